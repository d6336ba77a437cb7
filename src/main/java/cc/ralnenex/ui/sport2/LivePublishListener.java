package cc.ralnenex.ui.sport2;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile.LivePublishActivity;

/**
 * The live button posts a live report from the ride.
 */
class LivePublishListener implements View.OnClickListener {
    final SportUiFragment fragment;

    LivePublishListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), LivePublishActivity.class));
    }
}
