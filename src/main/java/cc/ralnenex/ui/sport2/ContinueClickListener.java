package cc.ralnenex.ui.sport2;

import android.view.View;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.mobile.R;

import com.nineoldandroids.view.ViewHelper;

/**
 * Goes on with a paused ride: undoes what pauseUi shows and lets the sport time run again.
 */
class ContinueClickListener implements View.OnClickListener {
    final SportUiFragment fragment;

    ContinueClickListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SportSPUtils.saveBoolean("isOnPause", false);
        if (fragment.sportTimeView != null) {
            fragment.sportTimeView.setOnPause(false);
        }
        fragment.circleView.setOnPause(false);
        fragment.pauseRidingButton.setSelected(false);
        ViewHelper.setAlpha(fragment.findView(R.id.rl_databar), 1f);
        ViewHelper.setScaleX(fragment.circleView, 1f);
        ViewHelper.setScaleY(fragment.circleView, 1f);
        ViewHelper.setAlpha(fragment.sensorLayout, 1f);
        ViewHelper.setAlpha(fragment.findView(R.id.iv_arrow_up), 1f);
        fragment.toastIcon.setVisibility(View.VISIBLE);
        fragment.pauseLine.setVisibility(View.GONE);
        fragment.findView(R.id.rl_continue).setVisibility(View.GONE);
        fragment.findView(R.id.rl_ridingrunnig_goridingbtn).setVisibility(View.GONE);
        fragment.findView(R.id.rl_ridingrunnig_pauseridingbtn).setVisibility(View.VISIBLE);
    }
}
