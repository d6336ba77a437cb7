/*
 * Hosts the app's main tab screen: it builds one tab per entry in ConValue.mTabClassArray,
 * switches tabs from a row of bottom buttons and slides a full-screen publish menu (rl_pub) in and
 * out. When launched with the "autologin" extra, it logs in through an HTTP call. If that call
 * fails, it falls back to the user JSON cached under "sp_saveLoginUserInfo", or exits the process
 * after a delay. One-time guide overlays are recorded in the "guide" shared preferences so each
 * appears only once. The selected bottom button (sel_btn) is saved and restored across recreation.
 * The back key either hides the menu, goes to the home screen, or needs two presses to exit.
 */
package cc.ralnenex.tab;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import cc.ralnenex.c.FeatureFlags;
import cc.ralnenex.c.PrefsUtil;
import cc.ralnenex.bug.BugPublishActivity;
import cc.ralnenex.camera.CameraAty;
import cc.ralnenex.d.AppConfig;
import cc.ralnenex.event.EventJoinActivity;
import cc.ralnenex.event.EventPublishActivity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.GroupApplyActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.LaunchActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.RouteBookGenerateActivity;
import cc.ralnenex.tab.Constant.ConValue;
import cc.ralnenex.topic.TopicPostActivity;
import cc.ralnenex.ui.sport.SurroundingActivity;
import cc.ralnenex.utils.BackgroundManager;
import cc.ralnenex.utils.ScreenUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends TabActivity {

	Logger log = Logger.getLogger("Mtab");
	/**
	 * The bottom button currently shown as selected. btnclick and onRestoreInstanceState clear its
	 * selection before replacing it, so only one button is highlighted at a time.
	 */
	View btn_selected;
	RelativeLayout rl_pub;
	TabHost tabHost;
	private View ll_find_w, ll_run_w, ll_user_w;
	/**
	 * Set false when a menu entry opens another activity or when the hide animation ends. While it
	 * is false, onStop hides rl_pub.
	 */
	boolean isShowPubMenu = true;
	/**
	 * Index of the selected bottom button (0 run, 1 find, 2 user), written to the saved state
	 * under "selbtn".
	 */
	int sel_btn = 0;
	private OnClickListener btnclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A click on the already selected button does nothing, so its tab is not set again and
			// the find guide is not rechecked.
			if (!v.isSelected()) {
				if (btn_selected != null) {
					btn_selected.setSelected(false);
				}
				v.setSelected(true);
				btn_selected = v;
				switch (v.getId()) {
				case R.id.ll_run_w:
					sel_btn = 0;
					tabHost.setCurrentTabByTag(ConValue.mTextviewArray[0]);
					break;
				case R.id.ll_find_w:
					sel_btn = 1;
					addFindGuideImage();
					tabHost.setCurrentTabByTag(ConValue.mTextviewArray[1]);
					break;
				case R.id.ll_user_w:
					sel_btn = 2;
					// The user button maps to tag index 3, not 2. onRestoreInstanceState uses the
					// same mapping.
					tabHost.setCurrentTabByTag(ConValue.mTextviewArray[3]);
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		// The extra must be present and true. A missing extra or a false value skips the network
		// login entirely.
		if (getIntent() != null && getIntent().hasExtra("autologin")) {
			boolean isauto = getIntent().getBooleanExtra("autologin", false);
			if (isauto) {
				Autologin();
			}
		}
		initView();
		// Stored in a static field only after initView has run, so code reading
		// AppConfig.mainTabActivity sees a fully wired screen.
		AppConfig.mainTabActivity = this;
	}

	private void Autologin() {

		// The request is sent with no parameters. Every outcome ends in exactly one of four paths:
		// logged in from the server, logged out and sent to LaunchActivity, logged in from the
		// cached JSON, or a timed exit.
		HttpHelper.requestJson("services/mobile/user/autoLogin.shtml",
				new JsonCallback() {

					@Override
					public void getJSON(JSONObject results) {
						if (results.optBoolean("success", false)) {
							log.info("alogis");
							try {
								JSONObject obj = results
										.getJSONObject("data");
								AppConfig.saveUser(obj, MainTabActivity.this);
								AppConfig.onLoggedIn(MainTabActivity.this);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// The server asked for logout. The session is cleared, the launch
							// screen is opened and this activity is finished, so the tabs are not
							// used.
							if (results.optBoolean("logout", false)) {// 需要退出应用
								log.info("alogif" + results.optString("message"));
								Toast.makeText(MainTabActivity.this,
										results.optString("message", ""),
										Toast.LENGTH_LONG).show();
								AppConfig.logout(MainTabActivity.this);
								Intent intents = new Intent(
										MainTabActivity.this,
										LaunchActivity.class);
								startActivity(intents);
								overridePendingTransition(R.anim.push_up_in,
										R.anim.none);
								finish();
							} else {
								log.error("alogis_failed");
								// The server replied without success or logout. The last saved
								// user JSON is reused so the user can continue without a server
								// login.
								if (PrefsUtil.contains("sp_saveLoginUserInfo")) {

									try {
										JSONObject obj;
										obj = new JSONObject(
												PrefsUtil
														.getString("sp_saveLoginUserInfo"));
										AppConfig.saveUser(obj, MainTabActivity.this);
										AppConfig.onLoggedIn(MainTabActivity.this);
									} catch (JSONException e) {
										e.printStackTrace();
									}

								} else {
									Toast.makeText(
											MainTabActivity.this,
											RalnenexApplication
													.getInstance()
													.getResources()
													.getString(
															R.string.The_phone_is_not_connected_to_the_network_is_about_to_exit),
											Toast.LENGTH_LONG).show();
									// No cached user exists, so the toast is shown and the process
									// exits 7000 ms later, giving the message time to be read.
									exitApp(7000);
								}
							}
						}

					}

					@Override
					public void getException(Exception error) {
						super.getException(error);
						log.info("alogie"
								+ (error != null ? error.toString() : "fail"));
						// Same fallback as a plain failure reply: a transport error still lets a
						// previously logged-in user in from the cached data.
						if (PrefsUtil.contains("sp_saveLoginUserInfo")) {

							try {
								JSONObject obj;
								obj = new JSONObject(
										PrefsUtil.getString("sp_saveLoginUserInfo"));
								AppConfig.saveUser(obj, MainTabActivity.this);
								AppConfig.onLoggedIn(MainTabActivity.this);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(
									MainTabActivity.this,
									RalnenexApplication
											.getInstance()
											.getResources()
											.getString(
													R.string.The_phone_is_not_connected_to_the_network_is_about_to_exit),
									Toast.LENGTH_LONG).show();
							exitApp(7000);
						}

					}
				}, new NameValuePair[0]);

	}

	/**
	 * The Timer runs the task on its own background thread after time milliseconds. There it
	 * finishes this activity and then ends the whole process with System.exit(0).
	 */
	final void exitApp(int time) {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				finish();
				System.exit(0);
			}
		}, time);
	}

	/**
	 * Shows the find guide only if the layout has a guide_view anchor and the "find" key is unset.
	 * The key is written before the overlay is added, so the guide is never tried again even when
	 * the parent is not a FrameLayout.
	 */
	public void addFindGuideImage() {
		View guide_view = getWindow().getDecorView().findViewById(
				R.id.guide_view);
		if (guide_view != null && !isGuided("find")) {
			setGuided("find");

			ViewParent vp = guide_view.getParent();
			if (vp instanceof FrameLayout) {// 添加到FrameLayout
				final FrameLayout layout = (FrameLayout) vp;
				// Inflated with attachToRoot false so the FrameLayout's layout params apply, then
				// added on top of the existing children. A tap on the overlay removes it.
				View v = getLayoutInflater().inflate(R.layout.guide_find,
						layout, false);
				layout.addView(v);
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						layout.removeView(v);
					}
				});
			}

		}
	}

	public boolean isGuided(String key) {
		// Mode 0 is the same as Context.MODE_PRIVATE used in setGuided, so both read the same
		// "guide" file. Unknown keys read as false.
		return RalnenexApplication.getInstance().getSharedPreferences("guide", 0)
				.getBoolean(key, false);
	}

	public void setGuided(String key) {
		Editor editor = RalnenexApplication.getInstance().getSharedPreferences("guide",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, true);
		// commit writes synchronously, so the flag is on disk before the overlay is shown.
		editor.commit(); // 保存数据信息
	}

	/**
	 * Same one-time pattern as addFindGuideImage, keyed "pub", with the guide_pub layout.
	 */
	public void addPubGuideImage() {
		View guide_view = getWindow().getDecorView().findViewById(
				R.id.guide_view);
		if (guide_view != null && !isGuided("pub")) {// 从未添加过

			setGuided("pub");
			ViewParent vp = guide_view.getParent();
			if (vp instanceof FrameLayout) {// 添加到FrameLayout
				final FrameLayout layout = (FrameLayout) vp;
				View v = getLayoutInflater().inflate(R.layout.guide_pub,
						layout, false);
				layout.addView(v);
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						layout.removeView(v);
					}
				});
			}

		}
	}

	/**
	 * Chains three overlays. Each tap removes the current one and adds the next, and the last tap
	 * leaves none. The "run" key is set at the start, so leaving midway still counts as guided.
	 */
	public void addRunGuideImage() {
		View guide_view = getWindow().getDecorView().findViewById(
				R.id.guide_view);
		if (guide_view != null && !isGuided("run")) {// 从未添加过

			setGuided("run");
			ViewParent vp = guide_view.getParent();
			if (vp instanceof FrameLayout) {// 添加到FrameLayout
				final FrameLayout layout = (FrameLayout) vp;
				View v = getLayoutInflater().inflate(R.layout.guide_startsport,
						layout, false);
				layout.addView(v);
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						layout.removeView(v);

						View v1;
						// Below API 18 (JELLY_BEAN_MR2) the variant layout named for no Bluetooth
						// is shown instead.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
							v1 = getLayoutInflater().inflate(
									R.layout.guide_startsport2_nobluetooth,
									layout, false);
						} else {
							v1 = getLayoutInflater().inflate(
									R.layout.guide_startsport2, layout, false);
						}

						layout.addView(v1);
						v1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								layout.removeView(v);
								View v2 = getLayoutInflater().inflate(
										R.layout.guide_main, layout, false);
								layout.addView(v2);
								v2.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										layout.removeView(v);
									}
								});
							}
						});
					}
				});
			}
		}
	}

	@Override
	protected void onStop() {
		// If a menu entry opened another activity, the menu is hidden without animation. Returning
		// to this screen then shows the tabs rather than the menu.
		if (!isShowPubMenu)
			rl_pub.setVisibility(View.GONE);
		super.onStop();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate has called initView, so the buttons and tabHost exist. A value other
		// than 0, 1 or 2 leaves the run button selected as set by initView.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("selbtn")) {
			sel_btn = savedInstanceState.getInt("selbtn", 0);
			if (sel_btn == 0) {
				ll_run_w.setSelected(true);// 首先选择该按钮
				ll_find_w.setSelected(false);
				ll_user_w.setSelected(false);
				btn_selected = ll_run_w;
				tabHost.setCurrentTabByTag(ConValue.mTextviewArray[0]);
			} else if (sel_btn == 1) {
				ll_find_w.setSelected(true);// 首先选择该按钮
				ll_run_w.setSelected(false);
				ll_user_w.setSelected(false);
				btn_selected = ll_find_w;
				tabHost.setCurrentTabByTag(ConValue.mTextviewArray[1]);
			} else if (sel_btn == 2) {
				ll_user_w.setSelected(true);// 首先选择该按钮
				ll_find_w.setSelected(false);
				ll_run_w.setSelected(false);
				btn_selected = ll_user_w;
				tabHost.setCurrentTabByTag(ConValue.mTextviewArray[3]);
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("selbtn", sel_btn);
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		rl_pub = (RelativeLayout) findViewById(R.id.rl_pub);
		// A tap on the menu background closes it, and so does btn_back. Both go through
		// showMoreButton, which ignores taps during an animation.
		rl_pub.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showMoreButton(false);
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						showMoreButton(false);
					}
				});

		findViewById(R.id.rl_live).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(MainTabActivity.this,
								CameraAty.class);
						startActivity(i);
						// Each menu entry sets this flag after starting its activity, so onStop
						// hides the menu once the new screen covers this one.
						isShowPubMenu = false;
					}
				});
		findViewById(R.id.rl_event).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainTabActivity.this,
								EventPublishActivity.class));
						isShowPubMenu = false;
					}
				});

		findViewById(R.id.rl_route).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						startActivity(new Intent(MainTabActivity.this,
								RouteBookGenerateActivity.class));
						isShowPubMenu = false;
					}
				});

		findViewById(R.id.rl_topic).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(MainTabActivity.this,
								TopicPostActivity.class);
						i.putExtra("fromMainTabAct", true);
						startActivity(i);
						isShowPubMenu = false;
					}
				});

		findViewById(R.id.rl_join_event).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(MainTabActivity.this,
								EventJoinActivity.class);
						startActivity(i);
						isShowPubMenu = false;
					}
				});

		findViewById(R.id.rl_club).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainTabActivity.this,
								GroupApplyActivity.class);
						startActivity(intent);
						isShowPubMenu = false;
					}
				});

		findViewById(R.id.tv_pub_bug).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainTabActivity.this,
								BugPublishActivity.class);
						startActivity(intent);
						isShowPubMenu = false;
					}
				});

		// 发现
		ll_find_w = findViewById(R.id.ll_find_w);
		ll_find_w.setOnClickListener(btnclick);
		ll_find_w.setSelected(false);

		// 我的
		ll_user_w = findViewById(R.id.ll_user_w);
		ll_user_w.setOnClickListener(btnclick);
		ll_user_w.setSelected(false);

		// 运动
		ll_run_w = findViewById(R.id.ll_run_w);
		ll_run_w.setOnClickListener(btnclick);
		// The run button starts selected, matching the first tab added below. TabHost makes the
		// first added tab current by default.
		ll_run_w.setSelected(true);// 首先选择该按钮
		btn_selected = ll_run_w;

		// 地图
		findViewById(R.id.ll_map_w).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainTabActivity.this,
								SurroundingActivity.class));
					}
				});
		// 发布
		findViewById(R.id.ll_pub_w).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showMoreButton(true);
					}
				});

		// 获取TabHost 对象
		tabHost = getTabHost();
		// mTextviewArray must have at least as many entries as mTabClassArray. Each tab uses
		// mTextviewArray[i] both as its tag and as its indicator text.
		int count = ConValue.mTabClassArray.length;
		for (int i = 0; i < count; i++) {
			// 为每一个 Tab按钮 设置文字和内容
			TabSpec tabSpec = tabHost
					.newTabSpec(ConValue.mTextviewArray[i])
					.setIndicator(ConValue.mTextviewArray[i])
					.setContent(getTabItemIntent(i));

			// 将 Tab按钮 添加进 Tab选项卡 中
			tabHost.addTab(tabSpec);
		}
	}

	/**
	 * 
	 * 
	 * @param i
	 *            tab编号
	 * 
	 * @return Intent 对象
	 */

	private Intent getTabItemIntent(int i) {
		// Each tab's content is the activity class at the same index, which TabActivity runs
		// embedded in the tab.
		Intent intent = new Intent(this, ConValue.mTabClassArray[i]);
		return intent;
	}

	/**
	 * Counts back presses within a window. A first press shows a toast and starts a 3000 ms timer
	 * that resets the count, and a second press inside that window exits.
	 */
	int keyBackClickCount = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {// 在UI线程中调用

		// Only the back key's down event is handled here and consumed (returns true). Its up event
		// and all other keys go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (rl_pub.getVisibility() == View.VISIBLE) {
				showMoreButton(false);
			} else {
				// While the "isOnRiding" flag is on, back sends the user to the home screen
				// instead of exiting, so this activity stays alive.
				if (FeatureFlags.isEnabled("isOnRiding")) {
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(home);
				} else {
					// The post-increment tests the old value. The first press hits case 0 and the
					// second hits case 1. A third press before the reset lands in default and does
					// nothing.
					switch (keyBackClickCount++) {
					case 0:
						Toast.makeText(
								this,
								RalnenexApplication.getInstance().getResources()
										.getString(R.string.MainTabActivity_3),
								Toast.LENGTH_SHORT).show();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								keyBackClickCount = 0;
							}
						}, 3000);
						break;
					case 1:

						// Before exiting, analytics is paused and the background manager is
						// stopped, then the app manager's exit runs.
						MobclickAgent.onPause(this);// 关闭友盟统计
						BackgroundManager.getInstance()
								.stop(RalnenexApplication.getContext());

						RalnenexApplication.getAppManager().exit();

						break;

					default:
						break;
					}
				}
			}

		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/**
	 * Set while a show or hide animation runs. It is cleared on end or cancel, so calls during an
	 * animation are dropped rather than stacked.
	 */
	boolean onAnim = false;

	final void showMoreButton(final boolean show) {
		if (onAnim)
			return;
		onAnim = true;
		// The menu must be visible before the first frame, otherwise the slide-in would not be
		// seen. Hiding it waits for the animation to finish.
		if (show)
			rl_pub.setVisibility(View.VISIBLE);
		ValueAnimator va = null;

		if (show) {
			va = ValueAnimator.ofFloat(0f, 1f);
			va.setDuration(300);
		} else {
			va = ValueAnimator.ofFloat(1f, 0f);
			va.setDuration(400);
		}

		// Read on each call, so the slide distance follows the current screen height.
		final int height = ScreenUtils.getScreenHeight(this);

		va.setInterpolator(new DecelerateInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				if (show) {

					float value = (Float) animation.getAnimatedValue();

					// scrollTo with a negative y moves the content down. With height 1920 and
					// value 0, the offset is -1920 and the menu sits one screen below. At value
					// 0.5 the offset is -960, and at value 1 it is 0, fully in place.
					rl_pub.scrollTo(0, (int) ((value - 1) * height));
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						com.nineoldandroids.view.ViewHelper.setAlpha(rl_pub, value);
					}
				} else {
					float value = (Float) animation.getAnimatedValue();

					rl_pub.scrollTo(0, (int) ((value - 1) * height));
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						// When hiding, alpha only changes in the last third of the run. At value
						// 0.3, alpha is 0.9, and it reaches 0 at value 0, so the menu mostly
						// slides before fading.
						if (value < 0.33) {
							com.nineoldandroids.view.ViewHelper.setAlpha(rl_pub, value * 3f);
						}
					}
				}
			}
		});
		// Cancel and end do the same thing, so the guard flag is cleared and a hidden menu is
		// marked GONE even if the animation stops early.
		va.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationCancel(Animator animation) {

				onAnim = false;
				if (!show) {
					rl_pub.setVisibility(View.GONE);
					isShowPubMenu = false;
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				onAnim = false;
				if (!show) {
					rl_pub.setVisibility(View.GONE);
					isShowPubMenu = false;
				}
			}
		});
		va.start();
	}

}
