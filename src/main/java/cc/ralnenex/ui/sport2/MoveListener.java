package cc.ralnenex.ui.sport2;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.OnMoveListener;

import com.nineoldandroids.view.ViewHelper;

/**
 * Dragging the panel open shrinks the gauge towards the size pauseUi gives an opened panel
 * (0.45) and fades the data bar out; ratio 0 is closed, 1 open.
 */
class MoveListener implements OnMoveListener {
    final SportUiFragment fragment;

    MoveListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(float ratio, float y) {
        float scale = 1 - 0.55f * ratio;
        ViewHelper.setScaleX(fragment.circleView, scale);
        ViewHelper.setScaleY(fragment.circleView, scale);
        ViewHelper.setAlpha(fragment.findView(R.id.rl_databar), 1 - ratio);
    }
}
