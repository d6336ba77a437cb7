/*
 * Registers a new account from third-party sign-in data that arrives as Intent extras, or lets the
 * user link that sign-in to an existing account instead. The nickname box starts filled with the
 * "name" extra. Pressing the confirm button posts the extras, the edited name and a device
 * identifier. On success it stores the returned user, starts push and finishes with RESULT_OK. The
 * link path forwards all extras to OAuthConnectExistsUserActivity. An OK result from that screen
 * also closes this one with RESULT_OK, so the caller sees success whichever path was taken.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboNewUserActivity extends BaseActivity {
	private final int REQ_RECOMMENEDUSER = 2;
	private final int req_connectuser=110;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_weibo_new_user);
		Intent intent = getIntent();
		
		TextView title = (TextView) findViewById(R.id.tv_navtitle);
		title.setText(R.string.WeiboNewUserActivity_1);

		View nav_rightbtn = findViewById(R.id.nav_rightbtn);
		nav_rightbtn.setVisibility(View.GONE);

		View nav_leftbtn = findViewById(R.id.nav_leftbtn);
		nav_leftbtn.setOnClickListener(v -> {
            finish();
        });
		EditText txtName = (EditText) findViewById(R.id.txtName);
		txtName.setText(intent.getStringExtra("name"));
		Button btnSure = (Button) findViewById(R.id.btnSure);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newUser();
			}
		});
		 //关联已有用户
		findViewById(R.id.rlConnect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent1=new Intent(WeiboNewUserActivity.this,OAuthConnectExistsUserActivity.class);
				// Forwards every incoming third-party extra so the linking screen has the same
				// identity data.
				intent1.putExtras(getIntent().getExtras());
				startActivityForResult(intent1,req_connectuser);
			}
		});

	}
	/**
	 * 使用第三方账号注册新用户
	 * */
	private void newUser() {
		EditText txtName = (EditText) findViewById(R.id.txtName);
		// Only an empty box is rejected; whitespace-only names pass this check.
		if (txtName.getText().length() <= 0) {
			ToastUtil.show(R.string.inputyournickname);
			return;
		}
		
        SVProgressHUD.showInView(this, RalnenexApplication.getAppContext().getResources().getString(R.string.WeiboNewUserActivity_2), true);

		Intent intent = getIntent();
		// "nickname" carries the original "name" extra, while "name" carries the possibly edited
		// text from the box.
		HTTPUtils.httpPost("services/mobile/user/registeropenuser.shtml", new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject obj) {
				// Dismissed first so the progress overlay is removed whatever the response holds.
				SVProgressHUD.dismiss(WeiboNewUserActivity.this);	
				try {
					boolean success = obj.getBoolean("success");					
					if (success) {
						JSONObject user = obj.getJSONObject("data");
						
						// The session is built from the returned user before push starts and
						// before the caller is told about success.
						S.initUserWithLoginResponseJsonData(user, WeiboNewUserActivity.this);
        				S.startJPush();
        				setResult(RESULT_OK);							
						finish();
						overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);											
					} else {						
						// On a failed registration the screen stays open and shows the server's
						// message.
						ToastUtil.show(obj.getString("message"));
					}
				} catch (JSONException e) {
					// A malformed response is only logged; the overlay is already gone and the
					// screen stays open.
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception e) {
				SVProgressHUD.dismiss(WeiboNewUserActivity.this);
				super.getException(e);
				Log.e("backav", RalnenexApplication.getAppContext().getResources().getString(R.string.WeiboNewUserActivity_3), e);
			}

		}, new BasicNameValuePair("flag", intent.getStringExtra("flag")),
				new BasicNameValuePair("nickname", intent.getStringExtra("name")),
				new BasicNameValuePair("uid", intent.getStringExtra("uid")),
				new BasicNameValuePair("updateTime", intent.getStringExtra("updateTime")),
				new BasicNameValuePair("token", intent.getStringExtra("token")),
				new BasicNameValuePair("name", txtName.getText().toString()),
				new BasicNameValuePair("uuid",Utils.getPhoneIMSI()),
				new BasicNameValuePair("unionid",intent.getStringExtra("unionid"))
				);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode -1 is Activity.RESULT_OK; any other result leaves this screen open.
		if(requestCode==REQ_RECOMMENEDUSER){
			if(resultCode==-1){
				setResult(RESULT_OK);
				finish();
			}
		}else if(requestCode==req_connectuser){
			if(resultCode==-1){
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
