package cc.ralnenex.utils;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's height as XListView's refresh threshold once the header is laid out.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final XListView listView;

    HeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        int height = listView.headerContent.getHeight();
        if (height > 0) {
            listView.headerHeight = height;
            listView.headerContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
