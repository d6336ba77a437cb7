/*
 * Shows the state of each social binding (Sina, Tencent, QQ, Weixin) and attaches a click listener
 * to each row. refreshBindStates fills the labels, and onActivityResult forwards every result to
 * the three ShareUtils result handlers. bindOAuth posts the credentials of a new binding to
 * connectoauth, and OAuthCallback handles the reply. finish posts "on_userSettingsChange" so
 * subscribers hear that settings may have changed.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.ShareUtils2;

public class SocialBindAcitivity extends BaseActivity {

	int bindRequestCode = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_socialbind);

		initNavBar();

		refreshBindStates();
	}

	@Override
	public void finish() {
		// Posted with a null payload before super.finish on every call, whether or not a binding
		// changed.
		EventBus2.post("on_userSettingsChange", (Object) null);
		super.finish();
	}
	/**
	 * 刷新绑定状态
	 * */
	private void refreshBindStates() {

		// 微博账号
		if (ShareUtils.isSinaBound()) {
			// Sina, Tencent and QQ each have three states. Bound and not expired shows the account
			// name from User.single, bound but expired asks the user to rebind, and unbound shows
			// the SocialBindAcitivity_1 text.
			if (!ShareUtils.isSinaExpired()) {
				((TextView) findViewById(R.id.tv_weiboState))
						.setText(User.single.getSina_name());
			} else {
				((TextView) findViewById(R.id.tv_weiboState))
						.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Please_rebind));
			}
		} else {
			((TextView) findViewById(R.id.tv_weiboState))
					.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		// The listener is attached whatever the state, so the row is clickable in all three
		// states.
		findViewById(R.id.rl_sinasocial).setOnClickListener(new SinaBindListener(this));

		// 腾讯微博账号
		if (ShareUtils.isTencentBound()) {
			// Same three-way check as Sina, using the Tencent flags and the Tencent name.
			if (!ShareUtils.isTencentExpired()) {
				((TextView) findViewById(R.id.tv_tencentState))
						.setText(User.single.getTencent_name());
			} else {
				((TextView) findViewById(R.id.tv_tencentState))
						.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Please_rebind));
			}
		} else {
			((TextView) findViewById(R.id.tv_tencentState))
					.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		findViewById(R.id.rl_tencentsocial).setOnClickListener(
				new TencentBindListener(this));
		// QQ账号
		if (ShareUtils.isQqBound()) {
			// Same pattern for QQ, shown in the txtQQ label.
			if (!ShareUtils.isQqExpired()) {
				((TextView) findViewById(R.id.txtQQ)).setText(User.single
						.getQq_name());
			} else {
				((TextView) findViewById(R.id.txtQQ))
						.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Please_rebind));
			}
		} else {
			((TextView) findViewById(R.id.txtQQ))
					.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		findViewById(R.id.rlQQ).setOnClickListener(new QqBindListener(this));

		// 微信
		if (ShareUtils2.isWeixinBound()) {
			((TextView) findViewById(R.id.tv_weixinname)).setText(RalnenexApplication.getCurrentUser().getWeixin_name());
		}
		else
		{
			((TextView) findViewById(R.id.tv_weixinname)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		// WeChat has only bound and unbound states, with no expiry check. Its name comes from
		// RalnenexApplication.getCurrentUser(), not User.single.
		findViewById(R.id.rlweixin).setOnClickListener(new WeixinBindListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each of the three handlers receives every result, and none is filtered by requestCode
		// here, so any filtering is left to ShareUtils. Weixin has no result handler in this
		// method.
		ShareUtils.onSinaActivityResult(requestCode, resultCode, data);
		ShareUtils.onTencentActivityResult(requestCode, resultCode, data);
		ShareUtils.onQqActivityResult(requestCode, resultCode, data);
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_3));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BackNavListener(this));
	}

	/**
	 * Posts uid, token, updateTime, nickname, flag and unionid as same-named parameters. The same
	 * six values go to OAuthCallback in a different order (flag, nickname, uid, token, updateTime,
	 * unionid), so keep the two lists in step when changing either.
	 */
	final void bindOAuth(String flag, String token, String uid, String updateTime, String nickname, String unionid) {
		HttpHelper.post("services/mobile/user/connectoauth.shtml", new OAuthCallback(this,
				flag, nickname, uid, token, updateTime, unionid),
				new RequestParam("uid", uid), new RequestParam("token", token),
				new RequestParam("updateTime", updateTime),
				new RequestParam("nickname", nickname), new RequestParam(
				"flag", flag), new RequestParam("unionid", unionid));
	}

	/**
	 * Helper for a toast with a caller-chosen duration such as Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	final void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

}
