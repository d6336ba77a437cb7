package cc.ralnenex.ui.sport2;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.v3.activity.SurroundingActivity;

/**
 * The around button shows the riders and shops nearby.
 */
class AroundClickListener implements View.OnClickListener {
    final SportUiFragment fragment;

    AroundClickListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SurroundingActivity.class));
    }
}
