package cc.ralnenex.team;

import android.widget.Toast;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.mobile.R;

class QueryCallback implements LocationCallback {
    final TeamCreateActivity activity;
    final String qrCode;
    final JoinCodeType type;

    QueryCallback(TeamCreateActivity activity, String qrCode, JoinCodeType type) {
        this.activity = activity;
        this.qrCode = qrCode;
        this.type = type;
    }

    @Override
    public void onGetLocation(GpsPoint point) {
        if (activity.locationLoader != null) {
            activity.locationLoader.stop();
            activity.locationLoader = null;
        }
        if (point != null) {
            activity.currentPoint = point;
            activity.joinTroop(qrCode, type, point);
        } else {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.TeamCreateActivity_3, Toast.LENGTH_LONG).show();
        }
    }
}
