package cc.ralnenex.ui.sport2;

import android.view.View;

import cc.ralnenex.cache.SportSPUtils;

/**
 * Pauses the ride: the recording reads "isOnPause", the panel shows its paused state and the
 * sport time stops.
 */
class PauseClickListener implements View.OnClickListener {
    final SportUiFragment fragment;

    PauseClickListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SportSPUtils.saveBoolean("isOnPause", true);
        if (fragment.sportTimeView != null) {
            fragment.sportTimeView.setOnPause(true);
        }
        fragment.pauseUi();
    }
}
