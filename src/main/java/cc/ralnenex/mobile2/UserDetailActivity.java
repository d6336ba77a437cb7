/*
 * Shows a user's detail screen for a user id taken from the launching intent, with buttons to talk
 * to or follow that user. The id comes from the string extra "id" when the intent carries
 * "fromBrowser", and otherwise from the int extra "user_id". The follow button is hidden when the
 * id is the logged-in user's own. loadUserDetail makes the button visible again once the server
 * returns a non-null entity for another user.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.EntityWrapper;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.GsonHttpResponseHandler;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.apache.http.message.BasicNameValuePair;

public class UserDetailActivity extends BaseActivity {
	int userId;// 用户ID

	private boolean fromBrowser = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userdetail);
		// 若从外部浏览器进入的话,用户的id从intent.getStringExtra("id")中获取
		// 否则，用户的id从intent.getExtras().getInt("user_id")中获取

		if (!parseIntent(getIntent()))
			userId = this.getIntent().getExtras().getInt("user_id");

		// 如果登录用户和目标用户相同，关注按钮不可见
		if (((RalnenexApplication) getApplicationContext()).getUser_2() != null) {
			// getId() is checked for null first because comparing it with the int userId unboxes
			// it.
			if (User.single.getId() != null)
				if (userId == User.single.getId()) {
					((ImageView) findViewById(R.id.iv_isfollow))
							.setVisibility(View.INVISIBLE);
				}
		}

		initViews();
		loadUserDetail();
	}

	/**
	 * Returns true whenever the browser flag is present, even if the id cannot be parsed; in that
	 * case userId keeps its prior value (0 for a new activity) and the user_id extra is not read.
	 */
	private boolean parseIntent(Intent intent) {
		if (intent != null && intent.hasExtra("fromBrowser")) {
			fromBrowser = true;
			try {
				userId = Integer.valueOf(intent.getStringExtra("id"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.UserDetailActivity_1));

		((ImageView) findViewById(R.id.nav_forwardbtn)).setImageResource(R.drawable.btn_talk_userdetail);
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The talk screen and the follow screen both receive the current userId, under the keys
		// "user_id" and "tuser_id".
		findViewById(R.id.nav_forwardbtn).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent talk = new Intent(UserDetailActivity.this,
								UserTalkActivity.class).putExtra("user_id",
								userId);
						startActivity(talk);
					}
				});

		findViewById(R.id.iv_isfollow)
				.setOnClickListener(followClickListener);

	}

	// 跳转至请求
	private View.OnClickListener followClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent request = new Intent(
					UserDetailActivity.this,
					UserRequestActivity.class).putExtra(
					"tuser_id", userId);
			startActivity(request);
		}
	};

	private void loadUserDetail() {
		// Sends the id as a string form parameter, so userId 42 becomes id=42; no failure callback
		// is overridden here, so on failure the follow button keeps the state set in onCreate.
		HttpHelper.request("services/mobile/user/detail.shtml",
				new GsonHttpResponseHandler<EntityWrapper<User>>() {

					@Override
					protected void onSuccess(EntityWrapper<User> result) {
						// A non-null entity makes the follow button visible and sets its listener
						// again, unless the profile is the logged-in user's own.
						if (result.getEntity() != null
								&& !(((RalnenexApplication) getApplicationContext()).getUser_2() != null
										&& User.single.getId() != null
										&& userId == User.single.getId())) {
							((ImageView) findViewById(R.id.iv_isfollow))
									.setVisibility(View.VISIBLE);
							((ImageView) findViewById(R.id.iv_isfollow))
									.setOnClickListener(followClickListener);
						}

					}

				}, new BasicNameValuePair("id", userId + ""));
	}
}
