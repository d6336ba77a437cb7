package cc.ralnenex.event;

import android.view.View;

/**
 * Scrolls the avatar strip to its end once the newly added avatar has been laid out.
 */
class PostLayoutRunnable implements Runnable {
    private final View parentContainer;
    private final View childContainer;

    PostLayoutRunnable(View parentContainer, View childContainer) {
        this.parentContainer = parentContainer;
        this.childContainer = childContainer;
    }

    @Override
    public void run() {
        int offset = childContainer.getMeasuredWidth() - parentContainer.getWidth();
        parentContainer.scrollTo(Math.max(offset, 0), 0);
    }
}
