package cc.ralnenex.ui.sport2;

import android.view.ViewTreeObserver;

/**
 * Once the sensor row has its size it turns about its own centre (rotateViews turns it in
 * landscape); asked once.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SportUiFragment fragment;

    LayoutListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.sensorLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.sensorLayout.setPivotX(fragment.sensorLayout.getWidth() / 2f);
        fragment.sensorLayout.setPivotY(fragment.sensorLayout.getHeight() / 2f);
    }
}
