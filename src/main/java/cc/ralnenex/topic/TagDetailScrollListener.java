package cc.ralnenex.topic;

import cc.ralnenex.view.ScrollTopOrDownListener;

/**
 * Slides the tag header away when a list scrolls down and back when it reaches the top.
 */
class TagDetailScrollListener implements ScrollTopOrDownListener {
    private final TagDetailActivity activity;

    TagDetailScrollListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTop() {
        if (activity.scrollLayout != null && !activity.scrollReady) {
            activity.scrollLayout.beginScroll(headerHeight(), false);
            activity.scrollReady = true;
        }
    }

    @Override
    public void onDown() {
        if (activity.scrollLayout != null && activity.scrollReady) {
            activity.scrollLayout.beginScroll(headerHeight(), true);
            activity.scrollReady = false;
        }
    }

    private int headerHeight() {
        return activity.scrollLayout.getChildCount() > 0 ? activity.scrollLayout.getChildAt(0).getHeight() : 0;
    }
}
