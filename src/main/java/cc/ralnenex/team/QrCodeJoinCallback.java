package cc.ralnenex.team;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import org.json.JSONObject;

class QrCodeJoinCallback extends JsonCallback {
    final TeamListActivity activity;

    QrCodeJoinCallback(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        // The join QR code image URL comes back in "data".
        if (json.optBoolean("success") && json.has("data")) {
            AsynImageView image = (AsynImageView) activity.pullLayout.headView.findViewById(R.id.iv_picture);
            image.loadFromFullUrl(json.optString("data"));
            activity.qrProgress.setVisibility(View.INVISIBLE);
        } else {
            activity.qrProgress.setVisibility(View.INVISIBLE);
            Toast.makeText(activity, R.string.TeamListActivity_9, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        activity.qrProgress.setVisibility(View.INVISIBLE);
    }
}
