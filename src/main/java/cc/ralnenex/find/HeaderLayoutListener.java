package cc.ralnenex.find;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // The header content's height becomes the pull distance that triggers a refresh.
        int height = listView.headerContent.getHeight();
        if (height > 0) {
            listView.pullThreshold = height;
            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
