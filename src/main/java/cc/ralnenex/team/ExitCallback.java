package cc.ralnenex.team;

import android.widget.Toast;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

class ExitCallback extends JsonCallback {
    final TeamCreateActivity activity;
    final String qrCode;
    final JoinCodeType type;
    final GpsPoint point;

    ExitCallback(TeamCreateActivity activity, String qrCode, JoinCodeType type, GpsPoint point) {
        this.activity = activity;
        this.qrCode = qrCode;
        this.type = type;
        this.point = point;
    }

    @Override
    public void getJSON(JSONObject json) {
        // Out of the old troop: the same search runs again.
        if (json.optBoolean("success")) {
            activity.joinTroop(qrCode, type, point);
        } else {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.TeamCreateActivity_4, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
