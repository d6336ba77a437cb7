package cc.ralnenex.ui.sport2;

import android.content.Intent;

import cc.ralnenex.v3.activity.sport.end.EndSportV4Activity;
import cc.ralnenex.v3.view.CircleProgressBarView;

/**
 * The ring is full: the ride ends and its end screen opens for the recorded route.
 */
class EndRidingListener implements CircleProgressBarView.OnListen {
    final SportUiFragment fragment;

    EndRidingListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(fragment.getActivity(), EndSportV4Activity.class);
        intent.putExtra("route_index", RidingStatus.getRouteIndex());
        fragment.startActivity(intent);
        fragment.endRidingProgress.resume();
    }
}
