/*
 * Login screen offering email and password sign-in plus Sina, Tencent, QQ and WeChat sign-in
 * buttons, each wired to a listener that gets this activity. login posts the credentials, and
 * thirdPartyLogin picks an endpoint and parameter names from the provider name; both show progress
 * through runOnUiThread. onActivityResult passes every result to ShareUtils, then finishes with
 * RESULT_OK for the four known request codes.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.common.AppGlobals;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.http.RequestTimeouts;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ShareUtils;

public class LoginActivity extends BaseActivity {

	/**
	 * These request codes are matched in onActivityResult to decide whether to finish and with
	 * which newUser flag.
	 */
	private final int requestCodeSina = 252;
	private final int requestCodeTencent = 253;
	private final int requestCodeQq = 255;
	private final int requestCodeBindQq = 456;

	EditText emailBox;
	EditText passwordBox;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_login);

		// The saved serial is copied into AppGlobals before any request is made from this screen.
		if (SportSPUtils.getString("serial") != null) {
			AppGlobals.serial = SportSPUtils.getString("serial");
		}

		((TextView) this.findViewById(R.id.tv_navtitle))
				.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.LoginActivity_1));
		TextView button = (TextView) this.findViewById(R.id.nav_rightbtn);
		button.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.LoginActivity_2));
		button.setOnClickListener(new RegisterClickListener(this));

		// 新浪微博登录
		ImageView btn = (ImageView) this.findViewById(R.id.btnLoginWithSinaWeibo);
		btn.setOnClickListener(new SinaLoginListener(this));

		// 腾讯微博登录
		ImageView btnTencentbtn = (ImageView) this.findViewById(R.id.btnLoginWithTencentWeibo);
		btnTencentbtn.setOnClickListener(new TencentLoginListener(this));

		// QQ登录
		View btnQq = this.findViewById(R.id.btnLoginWithQQ);
		btnQq.setOnClickListener(new QqLoginListener(this));

		// 微信登录
		View btnWx = this.findViewById(R.id.btnLoginWithWeixin);
		btnWx.setOnClickListener(new WeixinLoginListener(this));

		this.emailBox = (EditText) this.findViewById(R.id.txtEmailBox);
		this.passwordBox = (EditText) this.findViewById(R.id.txtPasswordBox);

		ImageView btnLogin = (ImageView) this.findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new LoginClickListener(this));

		((TextView) this.findViewById(R.id.txtForgot)).setOnClickListener(new ForgotClickListener(this));

		// 如果执行绑定QQ操作
		if (this.getIntent() != null && this.getIntent().hasExtra("needBindQQ")) {
			boolean needBindQQ = this.getIntent().getBooleanExtra("needBindQQ", false);
			if (needBindQQ) {
				View btnQqL = this.findViewById(R.id.btnLoginWithQQ);
				btnQqL.performClick();
			}
		}
	}

	final void login() {
		RequestTimeouts params = new RequestTimeouts();
		// Connect timeout is 4 s and read timeout 6 s; email and password are trimmed before
		// sending.
		params.setConnectTimeout(4 * 1000);
		params.setReadTimeout(6 * 1000);

		showProgress(null, RalnenexApplication.getAppContext().getResources().getString(R.string.LoginActivity_7));
		HttpHelper.post(params, "services/mobile/user/login.shtml", new LoginCallback(this),
				new RequestParam("user.email", this.emailBox.getText().toString().trim()),
				new RequestParam("user.password", this.passwordBox.getText().toString().trim()),
				new RequestParam("uuid", AppUtils.getDeviceId(this)));

	}

	final void dismissProgress() {
		// Guarded because the progressDialog field may still be null.
		if (this.progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void showProgress(String title, String message) {
		// Posted to the UI thread so callers on any thread can use it.
		this.runOnUiThread(new ShowProgressRunnable(this, title, message));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// All three ShareUtils handlers see every result before the local request-code checks.
		ShareUtils.handleActivityResult(requestCode, resultCode, data);
		ShareUtils.handleAuthResult(requestCode, resultCode, data);
		ShareUtils.handleShareResult(requestCode, resultCode, data);

		// Tencent and Sina results finish with newUser true, QQ and bind-QQ with false; any other
		// code or non-OK result leaves the screen open.
		if (requestCode == requestCodeTencent) {
			if (resultCode == Activity.RESULT_OK) {
				finishWithResult(true);
			}
		} else if (requestCode == requestCodeSina) {
			if (resultCode == Activity.RESULT_OK) {
				finishWithResult(true);
			}
		} else if (requestCode == requestCodeQq) {
			if (resultCode == Activity.RESULT_OK) {
				finishWithResult(false);
			}
		} else if (requestCode == requestCodeBindQq) {
			if (resultCode == Activity.RESULT_OK) {
				finishWithResult(false);
			}
		}
	}

	/**
	 * QQ and WeChat share the same parameter names and differ only in endpoint. An unknown
	 * provider is logged and returns before any progress dialog or request, e.g. "wx" posts
	 * uid=openId and token=authToken to loginwithwxconnect.
	 */
	final void thirdPartyLogin(String authToken, String expiresTime, String openId, String displayName,
			String unionId, String providerName) {

		String nameKey, timeKey, idKey, tokenKey, subUrl;

		if ("sina".equals(providerName)) {
			subUrl = "services/mobile/user/loginwithsina.shtml";

			nameKey = "sina_username";
			timeKey = "sina_updatetime";
			idKey = "sinauid";
			tokenKey = "sina_token";
		} else if ("tencent".equals(providerName)) {
			subUrl = "services/mobile/user/loginwithtencent.shtml";

			nameKey = "tencent_username";
			timeKey = "tencent_updatetime";
			idKey = "tencent_id";
			tokenKey = "tencent_token";
		} else if ("qq".equals(providerName)) {
			subUrl = "services/mobile/user/loginwithqqconnect.shtml";

			nameKey = "nickname";
			timeKey = "updateTime";
			idKey = "uid";
			tokenKey = "token";
		} else if ("wx".equals(providerName)) {
			subUrl = "services/mobile/user/loginwithwxconnect.shtml";

			nameKey = "nickname";
			timeKey = "updateTime";
			idKey = "uid";
			tokenKey = "token";
		} else {
			Log.e("backav", RalnenexApplication.getAppContext().getResources().getString(R.string.LoginActivity_10)
					+ providerName);
			return;
		}

		showProgress(null, RalnenexApplication.getAppContext().getResources().getString(R.string.LoginActivity_7));
		// The callback is given every identity value so it can act on the response with them.
		HttpHelper.post(subUrl, new ThirdPartyLoginCallback(this, providerName, openId, displayName, expiresTime, authToken, unionId),
				new RequestParam(idKey, openId), new RequestParam(tokenKey, authToken),
				new RequestParam(timeKey, expiresTime), new RequestParam(nameKey, displayName),
				new RequestParam("from", "android"), new RequestParam("uuid", AppUtils.getDeviceId(this)), new RequestParam("unionid",unionId));

	}

	void showToast(String message) {
		this.runOnUiThread(new ShowToastRunnable(this, message));
	}

	void finishWithResult(boolean newUser) {
		Intent data = new Intent();
		// The newUser extra is added only when true, so a reader using default false sees the same
		// value either way.
		if (newUser) {
			data.putExtra("newUser", newUser);
		}
		setResult(RESULT_OK, data);
		this.finish();
	}

}
