package cc.ralnenex.find;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;

class SubtitleClickListener implements View.OnClickListener {
    final EventFragment fragment;

    SubtitleClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The chosen city comes back to onActivityResult under request code 999.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EventChooseCityActivity.class), 999);
    }
}
