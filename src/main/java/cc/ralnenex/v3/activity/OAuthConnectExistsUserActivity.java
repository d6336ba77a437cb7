/*
 * Links an OAuth sign-in to an existing email account. login checks the email and password fields,
 * encrypts the password with AESUtils under a key built from fixed parts and the IMSI prefix, and
 * posts to the login endpoint. A successful response's serial goes to connectUser, which posts it
 * together with the OAuth fields from the launching Intent. On success, S initializes the user
 * from the returned data and the activity finishes with RESULT_OK. Failures toast the server's
 * message or a default text.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthConnectExistsUserActivity extends BaseActivity {

    /**
     * Rebuilt on every login attempt: the key used for encryption and the encrypted password sent
     * to the server.
     */
    private String loginKey = "";
    private String mPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oauth_connect_exists_user);

        TextView titleText = (TextView) findViewById(R.id.tv_navtitle);
        titleText.setText(R.string.OAuthConnectExistsUserActivity_1);

        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);

        // Confirming runs login, whose success chains into connectUser.
        findViewById(R.id.iv_conformbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 调用登录接口。
                // 再将登录结果连接到已登录帐户操作。
                login();
            }
        });

    }

    /**
     * Checks run in order (empty email, email format, empty password), and each failure toasts and
     * returns before any network call.
     */
    private void login() {
        EditText emailEdit = (EditText) findViewById(R.id.et_username);
        EditText passwordEdit = (EditText) findViewById(R.id.et_password);
        //邮箱检验
        if (emailEdit.getText().toString().equals("")) {
            ToastUtil.show(R.string.OAuthConnectExistsUserActivity_2);
            return;
        } else if (!DataCheckUtils.checkEmail(emailEdit.getText().toString())) {
            ToastUtil.show(R.string.OAuthConnectExistsUserActivity_3);
            return;
        }
        //密码检验
        if (passwordEdit.getText().toString().equals("")) {
            ToastUtil.show(R.string.OAuthConnectExistsUserActivity_4);
            return;
        }
        loginKey = "";
        mPassword = "";
        // key built from fixed parts and the first two IMSI digits
        loginKey = "<KEY_PART_1>" + Utils.getPhoneIMSI().substring(0, 2) + "<KEY_PART_2>"
                + Utils.getPhoneIMSI().substring(0, 2) + "<KEY_PART_3>";
        mPassword = AESUtils.encrypt(loginKey, passwordEdit.getText()
                .toString());
        // The full IMSI is sent as "uuid" alongside the email and encrypted password.
        HTTPUtils.httpPost("services/mobile/user/login.shtml",
                new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject resultJO)
                            throws JSONException {
                        if (resultJO.getBoolean("success")) {
                            // The login serial authorizes the follow-up connect request.
                            String serial = resultJO.getJSONObject("data").getString("serial");
                            connectUser(serial);
                        } else {
                            ToastUtil.show(resultJO.optString("message", ResUtils.getString(R.string.OAuthConnectExistsUserActivity_5)));
                        }
                    }

                    @Override
                    public void getException(Exception exception) {
                        super.getException(exception);
                        ToastUtil.show(R.string.OAuthConnectExistsUserActivity_5);
                    }
                }, new BasicNameValuePair("user.email", emailEdit.getText()
                .toString()), new BasicNameValuePair("user.password",
                mPassword), new BasicNameValuePair("uuid",
                Utils.getPhoneIMSI()));
    }

    /**
     * The launching Intent must carry flag, token, updateTime, uid, name and unionid; a missing
     * extra is passed as null. withLoginData asks the server to include the login data that
     * S.initUserWithLoginResponseJsonData reads.
     */
    private void connectUser(String serial) {
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        String token = intent.getStringExtra("token");
        String updateTime = intent.getStringExtra("updateTime");
        String uid = intent.getStringExtra("uid");
        String name = intent.getStringExtra("name");
        String unionid = intent.getStringExtra("unionid");
        HTTPUtils.httpPost("services/mobile/user/connectoauth.shtml",
                new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject resultJO)
                            throws JSONException {
                        if (resultJO.getBoolean("success")) {

                            S.initUserWithLoginResponseJsonData(resultJO.getJSONObject("data"), OAuthConnectExistsUserActivity.this);
                            loginSuccess();
                        } else {
                            ToastUtil.show(resultJO.optString("message", ResUtils.getString(R.string.OAuthConnectExistsUserActivity_5)));
                        }
                    }

                    @Override
                    public void getException(Exception exception) {
                        super.getException(exception);
                        ToastUtil.show( R.string.OAuthConnectExistsUserActivity_5);

                    }
                }, new BasicNameValuePair("serial", serial),
                new BasicNameValuePair("flag", flag), new BasicNameValuePair(
                "token", token), new BasicNameValuePair("uid", uid),
                new BasicNameValuePair("nickname", name),
                new BasicNameValuePair("updateTime", updateTime),
                new BasicNameValuePair("withLoginData", "true"),
                new BasicNameValuePair("unionid", unionid));
    }

    /**
     * RESULT_OK lets the caller tell that the account was linked and the user logged in.
     */
    private void loginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
