package cc.ralnenex.team;

import android.content.Intent;
import android.widget.Toast;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

class JoinCallback extends JsonCallback {
    final TeamCreateActivity activity;
    final JoinCodeType type;
    final String qrCode;
    final GpsPoint point;

    JoinCallback(TeamCreateActivity activity, JoinCodeType type, String qrCode, GpsPoint point) {
        this.activity = activity;
        this.type = type;
        this.qrCode = qrCode;
        this.point = point;
    }

    @Override
    public void getJSON(JSONObject json) {
        // joined 0: the join screen opens; joined 1: the old troop is left and the search repeated.
        if (json.optBoolean("success") && json.has("joined")) {
            if (json.optInt("joined") == 0) {
                dismiss();
                if (json.has("index_id") && json.has("users")) {
                    Intent intent = new Intent(activity, TeamJoinActivity.class);
                    intent.putExtra("join_inf", json.toString());
                    if (type == JoinCodeType.QR_CODE) {
                        intent.putExtra("qr_code", qrCode);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (json.optInt("joined") == 1 && json.optInt("troop_id", -1) >= 0) {
                activity.exitTroop(qrCode, type, point, json.optInt("troop_id"));
            } else {
                dismiss();
                Toast.makeText(activity, R.string.TeamCreateActivity_4, Toast.LENGTH_LONG).show();
            }
        } else {
            dismiss();
            Toast.makeText(activity, R.string.TeamCreateActivity_5, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        dismiss();
    }

    private void dismiss() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
