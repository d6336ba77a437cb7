/*
 * Lets the user edit and post an invite message, addressed to the friend named in the "name"
 * extra, through the posting branch chosen by the "flag" extra. onCreate wires the navigation
 * buttons and a live remaining-character counter. It fills the initial text with a random cached
 * template from the "user" preferences, or otherwise with text built from string resources and the
 * server host. postWeibo, run from the right navigation button, enforces the 140-character limit
 * and posts the text with the signed-in user's stored tokens through HTTPUtils. Its response
 * callbacks dismiss the progress dialog and show a result toast, and on success they close the
 * screen.
 */
package cc.ralnenex.v3.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteWeiboFriendsActivity extends BaseActivity {

    /**
     * The application object, used to read the current user's access tokens when posting.
     */
    private RalnenexApplication appState;
    /**
     * Holds the progress dialog of the latest post so that the response callbacks can dismiss it.
     */
    private ProgressDialog dialog;
    private EditText _txt;
    private final int weiboLengthLimit = 140;
    /**
     * _name is the friend's name placed after "@" in the message; _flag selects the postWeibo
     * branch, either "tencent" or "sina".
     */
    private String _name, _flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_weibo_friends);

        appState = (RalnenexApplication) getApplicationContext();
        initNav();
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.nav_rightbtn))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        postWeibo();
                    }
                });
        _txt = (EditText) findViewById(R.id.txt);
        _txt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                ((TextView) findViewById(R.id.txtLength)).setText("" + (140 - arg0.length()));
            }
        });

        Intent it = getIntent();
        _name = it.getStringExtra("name");
        _flag = it.getStringExtra("flag");

        // Stays true unless a cached template is found and applied. The default text is therefore
        // used when the cache is absent, holds no matching entry, or fails to parse.
        boolean useDefault = true;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences("user", 0);
        if (pref.contains("weiboTemplateCache")) {
            try {
                JSONArray arr = new JSONArray(pref.getString(
                        "weiboTemplateCache", "[]"));
                List<String> templates = new ArrayList<String>();
                for (int i = 0; i < arr.length(); ++i) {
                    JSONObject j = arr.getJSONObject(i);
                    // Only objects whose "type" is the string "5" and that carry a "text" field
                    // are kept as templates.
                    if (j.has("type") && j.getString("type").equals("5")
                            && j.has("text")) {
                        templates.add(j.getString("text"));
                    }
                }
                if (templates.size() > 0) {
                    useDefault = false;
                    // Picks a uniformly random index; with three matching templates, nextInt(3)
                    // returns 0, 1 or 2.
                    String tpl = templates.get(new Random().nextInt(templates
                            .size()));
                    // Every literal "#username#" in the chosen template becomes "@" followed by
                    // the friend's name.
                    tpl = tpl.replaceAll("#username#", "@" + _name);
                    _txt.setText(tpl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (useDefault) {
            // The default message is a fixed resource text, then the server host, then a second
            // resource text, then "@" with the name and a trailing space.
            StringBuffer default_inviteContent = new StringBuffer(RalnenexApplication.getAppContext().getResources().getString(R.string.I_am_usingiRIDING_riding_developed_APP_remember_riding_riding_track_record_experience_sharing_riding_friends_socializing_this_treasure_in_hand_xxx_you_have_Mengchuo))
                    .append(S.getHttpServerHost(this))
                    .append(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_1))
                    .append("@").append(_name)
                    .append(" ");
            _txt.setText(default_inviteContent.toString());
        }

    }

    /**
     * Sets the title and the right button's label from string resources; it must run after
     * setContentView because it looks the views up.
     */
    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_2));
        ((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_3));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void postWeibo() {
        // Counts the characters of the current text. Anything over 140 shows a toast naming the
        // limit, and nothing is posted.
        if (_txt.length() > 140) {
            ToastUtil.show(new StringBuffer(ResUtils.getString(R.string.InviteWeiboFriendsActivity_4)).append(140).append(ResUtils.getString(R.string.InviteWeiboFriendsActivity_5)).toString());
            return;
        }
        // Any flag other than "tencent" or "sina" makes this method do nothing after the length
        // check.
        if ("tencent".equals(_flag)) {
            dialog = ProgressDialog.show(InviteWeiboFriendsActivity.this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_6));
            // Sends the text together with OAuth parameters, the user's Tencent token and openid,
            // and a picture address built from the server host.
            HTTPUtils.postToFullURL("https://open.t.qq.com/api/t/add_pic_url",
                    new ResultJSONListener() {

                        @Override
                        public void getJSON(final JSONObject json) {
                            dialog.dismiss();
                            try {
                                // Success means a "ret" field equal to 0. Anything else, including
                                // a missing field, shows the failure toast and leaves the screen
                                // open so the user can try again.
                                if (json.has("ret") && json.getInt("ret") == 0) {
                                    ToastUtil.show(R.string.InviteWeiboFriendsActivity_7);
                                    finish();
                                } else {
                                    ToastUtil.show(R.string.InviteWeiboFriendsActivity_8);
                                }
                            } catch (JSONException e) {
                                // A JSON error here leaves the dialog dismissed but shows no
                                // toast.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getException(final Exception e) {
                            // The dialog is dismissed first so it does not stay up after a network
                            // failure; then the listener's default handling runs and the failure
                            // toast is shown.
                            dialog.dismiss();
                            super.getException(e);
                            ToastUtil.show(R.string.InviteWeiboFriendsActivity_8);
                        }
                    },
                    new BasicNameValuePair("oauth_version", "2.a"),
                    new BasicNameValuePair("scope", "all"), new BasicNameValuePair("format", "json"),
                    new BasicNameValuePair("oauth_consumer_key", SocialUtils.tcKey),
                    new BasicNameValuePair("access_token", appState.getUser_2()
                            .getTencent_token()),
                    new BasicNameValuePair("openid", appState.getUser_2().getTencent_openid()),
                    new BasicNameValuePair("pic_url", S.getHttpServerHost(this) + "images/Default.png"),
                    new BasicNameValuePair("content", _txt.getText().toString()));
        } else if ("sina".equals(_flag)) {
            dialog = ProgressDialog.show(InviteWeiboFriendsActivity.this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_6));
            // Posts the status text with the user's Sina token and the same picture address as the
            // other branch.
            HTTPUtils.postToFullURL("https://api.weibo.com/2/statuses/upload_url_text.json",
                    new ResultJSONListener() {

                        @Override
                        public void getJSON(final JSONObject json) {
                            dialog.dismiss();
                            try {
                                // Here success means an "id" field greater than 0, for example
                                // 12345; a missing or zero id counts as failure.
                                if (json.has("id") && json.getLong("id") > 0) {
                                    ToastUtil.show(R.string.InviteWeiboFriendsActivity_7);
                                    finish();
                                } else {
                                    ToastUtil.show(R.string.InviteWeiboFriendsActivity_8);
                                }
                            } catch (JSONException e) {
                                // As in the other branch, a JSON error dismisses the dialog but
                                // shows no toast and keeps the screen open.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getException(final Exception e) {
                            dialog.dismiss();
                            super.getException(e);
                            ToastUtil.show(R.string.InviteWeiboFriendsActivity_8);
                        }
                    },
                    new BasicNameValuePair("access_token", appState.getUser_2()
                            .getSina_token()), new BasicNameValuePair("status", _txt
                    .getText().toString()), new BasicNameValuePair("url",
                    S.getHttpServerHost(this) + "images/Default.png"));
        }
    }
}
