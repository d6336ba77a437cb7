package cc.ralnenex.mobile2;

import android.widget.Toast;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

class OAuthCallback extends JsonCallback {
    final SocialBindAcitivity activity;
    final String flag;
    final String nickname;
    final String uid;
    final String token;
    final String updateTime;
    final String unionid;

    OAuthCallback(SocialBindAcitivity activity, String flag, String nickname, String uid, String token, String updateTime, String unionid) {
        this.activity = activity;
        this.flag = flag;
        this.nickname = nickname;
        this.uid = uid;
        this.token = token;
        this.updateTime = updateTime;
        this.unionid = unionid;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            // The bound account's name shows once the screen is opened again.
            EventBus2.post("on_userSettingsChange", null);
            activity.showToast(nickname, Toast.LENGTH_SHORT);
        } else {
            activity.showToast(json.optString("message"), Toast.LENGTH_LONG);
        }
    }
}
