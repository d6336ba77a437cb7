package cc.ralnenex.find;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;

class AddressClickListener implements View.OnClickListener {
    final ClubFragment fragment;

    AddressClickListener(ClubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EventChooseCityActivity.class),
                ClubFragment.cityRequestCode);
    }
}
