/*
 * Signs in with an existing email and password account, then links it to a third-party account
 * whose details come in as intent extras. login checks the fields, then posts to the login service
 * with a LoginResponseHandler. connectOAuth sends the user serial plus the intent's flag, token,
 * uid, name, updateTime and unionid to connectoauth.shtml, with a ConnectOAuthResponseHandler.
 * finishWithOk closes with RESULT_OK for the caller.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.StringUtils;

/**
 * 用已有账号登录并绑定第三方账号
 */
public class OAuthConnectExistsUserActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oauth_connect_exists_user);
		this.setNavTitle(RalnenexApplication.getAppContext().getResources().getString(
				R.string.OAuthConnectExistsUserActivity_1));
		this.hideRightButton();

		findViewById(R.id.iv_conformbtn).setOnClickListener(
				new LoginConfirmClickListener(this));

	}

	

	final void login() {
		EditText usernameView = (EditText) findViewById(R.id.et_username);
		EditText passwordView = (EditText) findViewById(R.id.et_password);
		// Checks run in order (empty username, username not an email, empty password); the first
		// failure shows a toast and no request is sent.
		if (usernameView.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(
					R.string.OAuthConnectExistsUserActivity_2),
					Toast.LENGTH_SHORT).show();
		} else if(!StringUtils.isEmail(usernameView.getText().toString())){
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(
					R.string.OAuthConnectExistsUserActivity_3),
					Toast.LENGTH_SHORT).show();
		} else if (passwordView.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(
					R.string.OAuthConnectExistsUserActivity_4),
					Toast.LENGTH_SHORT).show();
		} else {

			String urlParam = "services/mobile/user/login.shtml";
			// The device uuid goes with the email and password, in the POST body.
			HttpHelper.post(urlParam, new LoginResponseHandler(this),
					new RequestParam("user.email", usernameView.getText()
									.toString()), new RequestParam(
									"user.password", passwordView.getText()
											.toString()),
					new RequestParam("uuid", AppUtils.getUuid(this)));
		}
	}
	
	
	/**
	 * 把已登录的账户与第三方账号绑定
	 */
	final void connectOAuth(String strUserId) {
		// All values come from the intent that started this activity; any missing extra is read as
		// null.
		Intent intent = this.getIntent();
		String flag = intent.getStringExtra("flag");
		String token = intent.getStringExtra("token");
		String updateTime = intent.getStringExtra("updateTime");
		String uid = intent.getStringExtra("uid");
		// The "name" extra is sent as the "nickname" parameter.
		String nickname = intent.getStringExtra("name");
		String unionid = intent.getStringExtra("unionid");

		
		String urlParam = "services/mobile/user/connectoauth.shtml";
		// Sent as a GET with each value as its own request parameter, and withLoginData fixed to
		// "true".
		HttpHelper.get(urlParam, new ConnectOAuthResponseHandler(this),
				new RequestParam("serial", strUserId), new RequestParam("flag", flag),new RequestParam("token", token),
				new RequestParam("uid", uid),new RequestParam("nickname", nickname),
				new RequestParam("updateTime", updateTime),new RequestParam("withLoginData", "true"),
				new RequestParam("unionid", unionid)
				);
		
		
	}
	
	final void finishWithOk(){
		this.setResult(RESULT_OK);
		this.finish();
	}

	

}
