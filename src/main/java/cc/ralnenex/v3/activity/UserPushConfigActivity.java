/*
 * Shows the user's five push notification switches as loaded from the server and saves every
 * change back. loadConfig fetches the settings behind a progress dialog, sets each check box, and
 * only then attaches the click listener, so a tap can trigger a save only once the boxes show the
 * server state. Each tap posts the state of all five boxes, and if the save fails the tapped box
 * is flipped back. A failed load request shows a toast and closes the screen.
 */
package cc.ralnenex.v3.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPushConfigActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox chkEventComment;

    private LinearLayout llMain;

    private CheckBox chkTalk;
    private CheckBox chkTeamTalk;
    private CheckBox chkCommentLive;
    private CheckBox chkReplyComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_push_config);

        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_1));

        TextView tvRight = (TextView) findViewById(R.id.nav_rightbtn);
        // The right navigation button is left with empty text.
        tvRight.setText("");

        this.findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // Settings container, made visible as soon as any load reply arrives.
        llMain = (LinearLayout) findViewById(R.id.llMain);

        chkTalk = (CheckBox) findViewById(R.id.chkTalk);
        chkTeamTalk = (CheckBox) findViewById(R.id.chkTeamTalk);
        chkCommentLive = (CheckBox) findViewById(R.id.chkCommentLive);
        chkReplyComment = (CheckBox) findViewById(R.id.chkReplyComment);
        chkEventComment = (CheckBox) findViewById(R.id.chkEventComment);

        loadConfig();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the five check boxes are given this listener, so the cast holds.
        CheckBox chk = (CheckBox) v;
        uploadConfig(chk);
    }

    /**
     * Called only after a successful load, so taps before then never reach uploadConfig.
     */
    private void bindEventHandler() {
        chkTalk.setOnClickListener(this);
        chkTeamTalk.setOnClickListener(this);
        chkCommentLive.setOnClickListener(this);
        chkReplyComment.setOnClickListener(this);
        chkEventComment.setOnClickListener(this);
    }

    private void loadConfig() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_2));
        dialog.setIndeterminate(true);
        dialog.show();
        HTTPUtils.httpGet("services/mobile/user/getpushconfigs.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                dialog.dismiss();
                llMain.setVisibility(View.VISIBLE);
                try {
                    if (json.getBoolean("success")) {
                        JSONObject data = json.getJSONObject("data");
                        // getBoolean throws if any of these four keys is missing, which skips
                        // bindEventHandler and shows the load error; event_comment alone is
                        // optional and defaults to false.
                        chkTalk.setChecked(data.getBoolean("talk"));
                        chkTeamTalk.setChecked(data.getBoolean("team_talk"));
                        chkCommentLive.setChecked(data.getBoolean("comment_live"));
                        chkReplyComment.setChecked(data.getBoolean("comment_comment"));
                        chkEventComment.setChecked(data.optBoolean("event_comment", false));

                        bindEventHandler();
                    } else {
                        // The server's message is shown when present; the local string is only a
                        // fallback.
                        String msg = json.has("message") ? json.getString("message") : ResUtils.getString(R.string.UserPushConfigActivity_3);
                        ToastUtil.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.UserPushConfigActivity_3);
                }
            }

            @Override
            public void getException(Exception e) {
                dialog.dismiss();
                super.getException(e);
                ToastUtil.show(R.string.UserPushConfigActivity_3);
                // Unlike a false "success", a failed request closes the screen.
                finish();
            }
        });
    }

    /**
     * Saves the full set of five switches, not only the tapped one. The click has already toggled
     * the box when this runs, so flipping it back restores the old value: a box that was off and
     * is tapped on sends "true", then returns to off if the save fails.
     */
    private void uploadConfig(final CheckBox chk) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_4));
        dialog.setIndeterminate(true);
        // The non-cancelable dialog keeps the user from changing another switch while a save is
        // running.
        dialog.setCancelable(false);
        dialog.show();
        HTTPUtils.httpPost("services/mobile/user/changepushconfigs.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                dialog.dismiss();
                try {
                    // A true "success" needs no action, because the box already shows the new
                    // state.
                    if (!json.getBoolean("success")) {
                        String msg = json.has("message") ? json.getString("message") : ResUtils.getString(R.string.UserPushConfigActivity_5);
                        ToastUtil.show(msg);
                        chk.setChecked(!chk.isChecked());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.UserPushConfigActivity_5);
                    chk.setChecked(!chk.isChecked());
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                dialog.dismiss();
                ToastUtil.show(R.string.UserPushConfigActivity_5);
                chk.setChecked(!chk.isChecked());
            }
        }, new BasicNameValuePair("userjpush.talk", chkTalk.isChecked() + ""),
                new BasicNameValuePair("userjpush.team_talk", chkTeamTalk.isChecked() + ""),
                new BasicNameValuePair("userjpush.comment_live", chkCommentLive.isChecked() + ""),
                new BasicNameValuePair("userjpush.comment_comment", chkReplyComment.isChecked() + ""),
                new BasicNameValuePair("userjpush.event_comment", chkEventComment.isChecked() + ""),
                new BasicNameValuePair("userjpush.flag", "true")
        );
    }
}
