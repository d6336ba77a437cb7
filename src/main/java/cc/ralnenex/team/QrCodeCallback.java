package cc.ralnenex.team;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.mobile.R;

class QrCodeCallback implements LocationCallback {
    final TeamListActivity activity;
    final int troopId;

    QrCodeCallback(TeamListActivity activity, int troopId) {
        this.activity = activity;
        this.troopId = troopId;
    }

    @Override
    public void onGetLocation(GpsPoint point) {
        if (activity.locationRequest != null) {
            activity.locationRequest.stop();
            activity.locationRequest = null;
        }
        if (point != null) {
            activity.createJoinQrCode(troopId, point.getLatitude(), point.getLongitude());
        } else {
            activity.qrProgress.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, R.string.TeamListActivity_3, Toast.LENGTH_SHORT).show();
        }
    }
}
