/*
 * Lets the user write a short post that invites a named friend, then sends it to either the
 * Tencent or the Sina microblog API. onCreate reads the friend's name and the "flag" extra. It
 * prefills the editor with a random cached template, or builds a default text from resources and
 * the base URL when no template is found. The nav bar's right button goes through
 * PublishClickListener to publish. publish enforces the 140-character limit, shows a progress
 * dialog and starts the request with a callback for the chosen network. The dialog is kept in a
 * package-visible field.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.ShareUtils;

public class InviteWeiboFriendsActivity extends BaseActivity {
	private EditText contentEdit;
	private String userName;
	private RalnenexApplication app;
	private String shareType;
	/**
	 * Post length limit: publish checks against it, and the same number is spliced into the
	 * warning toast between two resource strings.
	 */
	final int maxLength = 140;
	ProgressDialog progressDialog ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_weibo_friends);
		app = (RalnenexApplication) this.getApplicationContext();
		initNavBar();
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new FinishClickListener(InviteWeiboFriendsActivity.this));
		((TextView) findViewById(R.id.nav_rightbtn))
				.setOnClickListener(new PublishClickListener(
						InviteWeiboFriendsActivity.this));

		contentEdit = (EditText) findViewById(R.id.txt);
		contentEdit.addTextChangedListener(new ContentTextWatcher(
				InviteWeiboFriendsActivity.this));

		Intent intent = getIntent();
		userName = intent.getStringExtra("name");
		shareType = intent.getStringExtra("flag");
		// Templates are cached as a JSON array string in the private "user" preferences file (mode
		// 0).
		SharedPreferences ss = getSharedPreferences("user", 0);
		// Stays true unless a usable template is found, so a JSONException or an empty match list
		// falls through to the default text below.
		boolean isDefault = true;

		if (ss.contains("weiboTemplateCache")) {
			try {
				JSONArray jsonArray = new JSONArray(ss.getString(
						"weiboTemplateCache", "[]"));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					// Only entries whose "type" string is exactly "5" and that also carry "text"
					// become candidates; all other entries are skipped silently.
					if (obj.has("type") && obj.getString("type").equals("5")) {
						if (obj.has("text")) {
							list.add(obj.getString("text"));
						}
					}
				}
				if (list.size() > 0) {
					isDefault = false;
					// Uniform pick: with three candidates, nextInt(3) returns 0, 1 or 2, so each
					// template is equally likely.
					String text = list.get(new Random().nextInt(list.size()));
					// The placeholder has no regex metacharacters, so it matches literally. Every
					// occurrence is replaced, and a missing "name" extra yields "@null".
					String content = text.replaceAll("#username#", "@"
							+ userName);
					contentEdit.setText(content);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Default text is the first resource sentence, then the base URL, then the second resource
		// string, followed by "@name " with a trailing space.
		if (isDefault) {
			StringBuffer sb = new StringBuffer(
					RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.I_am_usingiRIDING_riding_developed_APP_remember_riding_riding_track_record_experience_sharing_riding_friends_socializing_this_treasure_in_hand_xxx_you_have_Mengchuo)
							+ AppConfig.getBaseUrl(this)+RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_1));
			sb.append("@").append(userName).append(" ");
			contentEdit.setText(sb.toString());
		}

	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle))
				.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_2));

		((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_3));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	public void publish() {
		// Counts characters currently in the editor. For example, 141 characters shows the toast
		// and returns without sending anything.
		if (contentEdit.length() > maxLength) {
			Toast.makeText(this, new StringBuffer(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_4)).append(maxLength).append(RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_5)).toString(), Toast.LENGTH_LONG).show();
			return;
		}
		
		// shareType comes from the "flag" extra. Any value other than "tencent" or "sina",
		// including null, makes publish do nothing after the length check.
		if ("tencent".equals(shareType)) {
			// The dialog is shown before the request starts and is stored in the field, so the
			// callback can reach it through the activity.
			progressDialog = ProgressDialog.show(InviteWeiboFriendsActivity.this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_6));
			// The Tencent post sends the edited text with a picture URL under the base URL, signed
			// with the app key and the current user's stored Tencent token and openid.
			HttpHelper
					.requestUrl("https://open.t.qq.com/api/t/add_pic_url",
							new TencentPostCallback(
									InviteWeiboFriendsActivity.this),
							new RequestParam("oauth_version", "2.a"),
							new RequestParam("scope", "all"),
							new RequestParam("format", "json"),
							new RequestParam("oauth_consumer_key",
								ShareUtils.tencentAppKey),
							new RequestParam("access_token", app.getUser_2()
									.getTencent_token()),
							new RequestParam("openid", app.getUser_2()
									.getTencent_openid()),
							new RequestParam("pic_url", AppConfig.getBaseUrl(this)
									+ "images/Default.png"),
							new RequestParam("content", contentEdit.getText()
									.toString()));

		} else if ("sina".equals(shareType)) {
			progressDialog = ProgressDialog.show(InviteWeiboFriendsActivity.this, null, RalnenexApplication.getAppContext().getResources().getString(R.string.InviteWeiboFriendsActivity_6));
			// The Sina post needs only the user's Sina token, the status text and the same image
			// URL.
			HttpHelper.requestUrl("https://api.weibo.com/2/statuses/upload_url_text.json",
					new SinaPostCallback(InviteWeiboFriendsActivity.this),
					new RequestParam("access_token", app.getUser_2().getSina_token()),
					new RequestParam("status", contentEdit.getText().toString()),
					new RequestParam("url", AppConfig.getBaseUrl(this) + "images/Default.png"));
		} 
	}

}
