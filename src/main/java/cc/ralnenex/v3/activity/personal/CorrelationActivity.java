/*
 * Shows which login accounts are linked to the current user (phone, email and four social
 * providers) and lets the user link more. onCreate finds the views. initdata then fills the phone
 * and email rows from the application's user and calls initView, which labels each provider row
 * and installs its login handler. setBtnOnClick disables every row whose label no longer shows the
 * unbound text. A provider login ends in connectWeibo, which posts the credentials to the server
 * and, on success, stores them on the shared app user and writes the nickname into the row.
 * onResume repeats initdata and setBtnOnClick, so the rows refresh after returning from the bind
 * screens.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MiOauth;
import cc.ralnenex.utils.MiUser;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrelationActivity extends BaseActivity {
	private TextView tv_back, tv_title, nav_rightbtn;
	private RalnenexApplication appState;

	// 页面控件
	private RelativeLayout rl_bindphone, rl_bindemail, rl_sina, rl_qq, rl_weixin, rl_mi;
	private TextView tv_phone, tv_email, tv_sina, tv_qq, tv_weixin, tv_mi;
	/**
	 * Holds the bound phone number, or null when the user has none with exactly 11 characters; the
	 * phone row's click handler reads it to pick the screen to open.
	 */
	private String mobile;
	private String maskNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_correlation);
		appState = (RalnenexApplication) getApplicationContext();
		// initview must run first because initdata and setBtnOnClick read and write the views it
		// looks up.
		initview();
		initdata();
		setBtnOnClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading the user here picks up a phone or email bound in another screen; on first
		// launch this runs right after onCreate, so the rows are filled twice.
		initdata();
		setBtnOnClick();
	}

	private void initdata() {
		// 手机
		if (appState.getUser_2().getTelephone() != null && appState.getUser_2().getTelephone().length() == 11) {
			mobile = appState.getUser_2().getTelephone();
			String head = mobile.substring(0, 3);
			String tail = mobile.substring(7, mobile.length());
			maskNumber = head + "****" + tail;
			tv_phone.setText(maskNumber);
		} else {
			mobile = null;
			maskNumber = null;
			tv_phone.setText(R.string.no_bind);
		}
		// 邮箱
		if (appState.getUser_2().getEmail() != null && !appState.getUser_2().getEmail().equals("")) {
			tv_email.setText(appState.getUser_2().getEmail());
		} else {
			tv_email.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});
		}
		// The social rows are refreshed on every call, after the phone and email rows.
		initView();
	}

	// 第三方登录绑定到爱骑
	private void connectWeibo(final String flag, String token, final String openId, String updateTime, final String nickname, String unionid) {
		// Once a provider login has produced a token, registers the link with the server; flag
		// selects the provider ("sina", "qq", "wx" or "xiaomi") and unionid is sent as given,
		// which is an empty string for QQ.
		HTTPUtils.httpPost("services/mobile/user/connectoauth.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject result) {
				try {
					if (result.getBoolean("success")) {
						// id stays 0 for an unrecognised flag, so the success toast still shows
						// but no row text changes.
						int id = 0;
						if ("sina".equals(flag)) {
							id = R.id.tv_sina;
							User user = RalnenexApplication.getAppUser();
							user.setSina_name(nickname);
							user.setSina_openid(openId);
							user.setSina_token(token);
							user.setSina_updatetime(updateTime);
							// Besides the app user fields, the provider's own stored session is
							// reset from the same token, openId and parsed expiry.
							SocialUtils.initSina(null, null, null, token, openId, Utils.parseDate(updateTime));
						} else if ("qq".equals(flag)) {
							id = R.id.tv_qq;
							User user = RalnenexApplication.getAppUser();
							user.setQq_name(nickname);
							user.setQq_openid(openId);
							user.setQq_token(token);
							user.setQq_updatetime(updateTime);
							SocialUtils.initQQ(null, null, null, token, openId, Utils.parseDate(updateTime));
						} else if ("wx".equals(flag)) {
							id = R.id.tv_weixin;
							User user = RalnenexApplication.getAppUser();
							user.setWeixin_name(nickname);
							user.setWeixin_openid(openId);
							user.setWeixin_token(token);
							user.setWeixin_updatetime(updateTime);
							user.setWeixin_unionid(unionid);
							WeixinUtils.initWeixin(null, null, null, token, openId, Utils.parseDate(updateTime), unionid);
						} else if ("xiaomi".equals(flag)) {
							id = R.id.tv_mi;
							User user = RalnenexApplication.getAppUser();
							user.setMi_name(nickname);
							user.setMi_openid(openId);
							user.setMi_token(token);
							user.setMi_updatetime(updateTime);
							MiOauth.initMi(unionid, nickname, token, openId, Utils.parseDate(updateTime));
						}
						ToastUtil.show(R.string.SocialBindAcitivity_4);
						if (id != 0) {
							TextView tv = findViewById(id);
							tv.setText(nickname);
						}
					} else {
						// Prefers the server's message and falls back to the generic failure text
						// when the response has no message field.
						ToastUtil.show(result.has("message") ? result.getString("message") : ResUtils.getString(R.string.SocialBindAcitivity_5));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
				ToastUtil.show(R.string.SocialBindAcitivity_5);
			}
		}, new BasicNameValuePair("uid", openId), new BasicNameValuePair("token", token), new BasicNameValuePair("updateTime", updateTime), new BasicNameValuePair("nickname", nickname),
				new BasicNameValuePair("flag", flag), new BasicNameValuePair("unionid", unionid));
	}

	/**
	 * 设置第三方账号的显示和点击事件
	 */

	private void initView() {
		// Each row shows the stored nickname when the provider reports a connection, otherwise the
		// unbound label; the click handlers set here start that provider's login, whose result
		// ends in connectWeibo.
		if (SocialUtils.isSinaConnected()) {
			tv_sina.setText(User.single.getSina_name());
		} else {
			tv_sina.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		rl_sina.setOnClickListener(view -> IRSDK.sendWeiBoLogin(CorrelationActivity.this, token -> {
        }));

		if (MiOauth.isMiConnected()) {
			tv_mi.setText(RalnenexApplication.getAppUser().getMi_name());
		} else {
			tv_mi.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		rl_mi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a repeated tap inside the utility's double-click window, so a second
				// Xiaomi login is not started.
				if (Utils.isLongFastDoubleClick()) {
					return;
				}
				MiOauth.loginWithXiaomi(CorrelationActivity.this, new MiOauth.OnMiAuthListen() {
					@Override
					public void onSuccess(MiUser miUser) {
						try {
							String token = miUser.getAccessToken();
							String openId = miUser.getOpenId();
							// The SDK gives the expiry as epoch milliseconds; it is turned into a
							// date string here because connectWeibo sends and parses the expiry as
							// text.
							String expires = Utils.parseDateToString(new Date(miUser.getExpiresTime()));

							String name = miUser.getNickname();
							String miid = miUser.getMiid();
							// The Mi session is stored locally before the server call, so it
							// exists even if the link request then fails.
							MiOauth.initMi(miid, name, token, openId, Utils.parseDate(expires));
							connectWeibo("xiaomi", token, openId, expires, name, miid);
						} catch (Exception e) {
							// Any error while reading the Mi user, including a date that fails to
							// format or parse, ends in the login-failure toast.
							ToastUtil.show(R.string.LoginActivity_3);
						}

					}

					@Override
					public void onFailed(Exception e) {
						LogUtil.e(e, "小米关联");
					}
				});
			}
		});
		if (SocialUtils.isQQConnected()) {
			tv_qq.setText(User.single.getQq_name());
		} else {
			tv_qq.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		rl_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IRSDK.sendTencentLogin(CorrelationActivity.this, result -> {
                    Log.e("currentHandler", "qqactivity:" + isFinishing());
                    try {
                        // The QQ login result supplies the token, open id and expiry but not the
                        // nickname, so a second user-info request fetches it before linking.
                        final String token = result.getString("access_token");
                        final String idStr = result.getString("openid");
                        final String updateTime = result.getString("expires_time");
                        IRSDK.getUserInfo(CorrelationActivity.this, object -> {
                            try {
                                String name = object.getString("nickname");
                                // The raw expires_time is converted by Utils.getStringTime before
                                // being sent; QQ has no union id, so an empty string is passed.
                                connectWeibo("qq", token, idStr, Utils.getStringTime(updateTime), name, "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
			}
		});

		if (WeixinUtils.isWeixinConnected()) {
			tv_weixin.setText(RalnenexApplication.getAppUser().getWeixin_name());
		} else {
			tv_weixin.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SocialBindAcitivity_1));
		}
		rl_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeixinUtils.loginWithWeixin(CorrelationActivity.this, new WeixinUtils.Callback() {
					@Override
					public void success(JSONObject accessToken) {
						try {
							final String token = accessToken.getString("token");
							final String openId = accessToken.getString("openId");
							final String updateTime = accessToken.getString("expires");
							// The Weixin session is first stored with a null union id; the union
							// id comes only from the profile request below and is filled in by
							// connectWeibo.
							WeixinUtils.initWeixin(null, null, null, token, openId, Utils.parseDate(updateTime), null);
							WeixinUtils.getMyInfoByToken(token, new WeixinUtils.Callback() {
								@Override
								public void success(JSONObject userInfo) {
									try {
										String name = userInfo.getString("nickname");
										connectWeibo("wx", token, openId, updateTime, name, userInfo.getString("unionid"));
									} catch (JSONException e) {
										// A profile lacking nickname or unionid aborts the link
										// with an error toast.
										ToastUtil.show(R.string.SocialBindAcitivity_2);
									}
								}

								@Override
								public void fail(String errorMessage, Throwable errorData) {
									// A failed profile request shows the same
									// authorization-cancelled toast as a failed login.
									ToastUtil.show("取消授权");
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(String errorMessage, Throwable errorData) {
						ToastUtil.show("取消授权");
					}
				});
			}
		});
	}

	/**
	 * 初始化页面控件
	 */

	private void initview() {
		rl_bindphone = findViewById(R.id.rl_bindphone);
		rl_bindemail = findViewById(R.id.rl_bindemail);
		rl_sina = findViewById(R.id.rl_sina);
		rl_mi = findViewById(R.id.rl_mi);
		rl_qq = findViewById(R.id.rl_qq);
		rl_weixin = findViewById(R.id.rl_weixin);

		tv_phone = findViewById(R.id.tv_phone);
		tv_email = findViewById(R.id.tv_email);
		tv_sina = findViewById(R.id.tv_sina);
		tv_mi = findViewById(R.id.tv_mi);
		tv_qq = findViewById(R.id.tv_qq);
		tv_weixin = findViewById(R.id.tv_weixin);

		tv_back = findViewById(R.id.title);
		tv_back.setText("账号关联");
		findViewById(R.id.left_btn).setOnClickListener(v -> finish());

		rl_bindphone.setOnClickListener(v -> {
            // mobile is set by initdata; a non-empty value opens the bound-phone screen, otherwise
            // the phone-binding flow starts.
            if (mobile != null && mobile.length() > 0) {
                startActivity(new Intent(CorrelationActivity.this, BindedphoneActivity.class));
            } else {
                startActivity(new Intent(CorrelationActivity.this, BindPhoneV4Activity.class));
            }
        });
		rl_bindemail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current email is passed as "username" so the next screen can prefill it and
				// hide its save button until it changes; the request code brings the result back
				// to onActivityResult.
				startActivityForResult(new Intent(CorrelationActivity.this, EmailBindActivity.class).putExtra("username", appState.getUser_2().getEmail()), EmailBindActivity.REQUEST_EMAIL_BIND);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the Sina and Tencent SDK handlers, since their login
		// screens report back through this activity.
		IRSDK.handleSinaLoginActivityResult(requestCode, resultCode, data);
		IRSDK.handleTencentLoginActivityResult(requestCode, resultCode, data);
		if (requestCode == EmailBindActivity.REQUEST_EMAIL_BIND && resultCode == BaseActivity.RESULT_OK) {
			// On a successful email bind the label is re-read from the app user rather than from
			// the returned Intent.
			tv_email.setText(appState.getUser_2().getEmail());
		}
	}

	/**
	 * 已绑定的账号禁用点击
	 */

	public void setBtnOnClick() {

		// A row stays clickable only while its trimmed label is exactly the literal unbound text.
		// This method only ever disables rows, so a disabled row stays disabled for the life of
		// the activity.
		if (!tv_sina.getText().toString().trim().equals("未绑定")) {
			rl_sina.setEnabled(false);
		}
		if (!tv_mi.getText().toString().trim().equals("未绑定")) {
			rl_mi.setEnabled(false);
		}
		if (!tv_qq.getText().toString().trim().equals("未绑定")) {
			rl_qq.setEnabled(false);
		}
		if (!tv_weixin.getText().toString().trim().equals("未绑定")) {
			rl_weixin.setEnabled(false);
		}
	}

}
