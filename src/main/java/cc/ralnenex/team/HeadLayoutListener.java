package cc.ralnenex.team;

import android.view.ViewTreeObserver;

class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TeamPullScrollLinearLayout layout;

    HeadLayoutListener(TeamPullScrollLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Once laid out, the header's full content height becomes the expanded height.
        int height = layout.headView.getChildCount() > 0 ? layout.headView.getChildAt(0).getHeight() : 0;
        if (height > 0) {
            layout.expandedHeight = height;
            layout.headView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
