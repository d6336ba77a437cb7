/*
 * Builds the personal settings screen: it binds stored preferences to switches, sends taps on rows
 * to other screens or actions, and handles logout and diagnostic uploads. When the screen is
 * created, an asynchronous bike lookup sets an EC1 flag that the EC1 row reads later, then views
 * are bound, then data is filled in. The upload path runs in a fixed order: sendlog copies the
 * failed-point database, uploadLog sends the debug log, and sendSqData posts the database file.
 * Crash files are sent one at a time: chooseCrashFile reads one file and uploadCrashMsg posts it,
 * then moves on to the next after a successful save.
 */
package cc.ralnenex.v3.activity.personal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.SPHelper;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.AppVersionActivity;
import cc.ralnenex.v3.activity.EC1DeviceUpgradeActivity;
import cc.ralnenex.v3.activity.GpsconfActivity;
import cc.ralnenex.v3.activity.ImageQualitySettingActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LabActivity;
import cc.ralnenex.v3.activity.Navigation;
import cc.ralnenex.v3.activity.NightModeSettingActivity;
import cc.ralnenex.v3.activity.RouteErrorMethodActivity;
import cc.ralnenex.v3.activity.SettingNetLoc;
import cc.ralnenex.v3.activity.VoiceBroadcastActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.bug.BugListActivity;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapActivity;
import cc.ralnenex.v3.activity.photo.UpFileUtil;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.http.convert.ProgressRequestBody;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;
import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;

import com.clj.fastble.BleManager;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetActivity extends BaseActivity {
	private static final String TAG = "SetActivity";
	/**
	 * Application object cast from the context; initdata and uploadCrashMsg read the current user
	 * from it.
	 */
	private RalnenexApplication appState;
	private Toolbar toolbar;
	private RelativeLayout rl_quality_pic, rl_offlinemap, rl_message, rl_cache, rl_help, rl_version, rl_username, rl_correlation;
	private RelativeLayout rl_nethelp, rl_psw, rl_GPS, rl_yejian, rl_announce, rlLaboratory, voice_broadcast_rl;
	private RelativeLayout rl_biaopan, rl_upload_exception, rl_user_agreement, rl_user_privacy;
	private RelativeLayout rl_ec1_utils, rl_bug_feedback;
	private TextView tv_back, tv_title;
	private TextView tv_exit, tv_cache, tv_version, tv_user, nav_rightbtn;
	private SwitchButton sw_shengdian, sw_suoping, sw_light, sw_uploadlocation;
	/**
	 * Holds the latest database upload call, so that dismissing the upload progress dialog can
	 * cancel the request.
	 */
	Call<JSONObject> call = null;
	/**
	 * Starts false and is set only by the loadBikes callback, so a tap on the EC1 row before the
	 * bike list returns sees false.
	 */
	private boolean isHaveEc1Bike;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting);
		appState = (RalnenexApplication) getApplicationContext();
		// The bike request is asynchronous; initview must run before initdata because initdata
		// writes to the views it finds.
		loadBikes();
		initview();
		initdata();
		Log.i("dev", "shuchu=" + SPUtils.getNetString("all"));
	}

	/**
	 * 加载车辆，判断是否有EC1车辆
	 */
	private void loadBikes() {
		// A null or empty bike list leaves the EC1 flag at its default of false.
		BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
			@Override
			public void OnSuccess(List<DbBike> o) {
				super.OnSuccess(o);
				if (o != null && o.size() != 0) {
					// A null model is replaced by "1", so it never matches "EC1"; each matching
					// bike sets the flag true, and the switchIfEmpty branch sets it false when
					// none match.
					Observable.fromIterable(o)
							.filter(dbBike -> (dbBike.getModel() == null ? "1" : dbBike.getModel()).equals("EC1"))
							.switchIfEmpty(observer -> isHaveEc1Bike = false)
							.subscribe(dbBike -> isHaveEc1Bike = true);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initdata() {
		// Reads the user name without a null check, unlike uploadCrashMsg, so a user must already
		// be set when the screen opens.
		tv_user.setText(appState.getUser_2().getName());
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String version = packageInfo.versionName;
			int versionCode = packageInfo.versionCode;
			// The label is followed by the version name and then the version code in full-width
			// brackets; for example, name 2.1 and code 45 give "2.1（45）".
			tv_version.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_25) + version + "（" + versionCode + "）");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		//保持屏幕常亮
		sw_light.setChecked(SPUserUtils.getBooleanDefalse("isScreenWakeInRiding"));
		sw_light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean b) {
				// Turning the switch on is only stored after the user confirms; turning it off is
				// stored at once.
				if (b) {
					AlertDialog dialog = new AlertDialog.Builder(SetActivity.this, R.style.AlertDialogTheme).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_1)).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_2), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SPUserUtils.saveBoolean("isScreenWakeInRiding", b);
						}
					}).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_3), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Resetting the switch calls this listener again with false, and that
							// call is what writes false to storage.
							sw_light.setChecked(false);
						}
					}).create();
					// A tap outside the dialog does not close it, and the back key counts as the
					// negative button, so the switch and the stored value are brought into line.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setOnCancelListener(d -> sw_light.setChecked(false));
					dialog.show();
				} else {
					SPUserUtils.saveBoolean("isScreenWakeInRiding", b);
				}

			}
		});

		// Power saving defaults to on when nothing is stored.
		sw_shengdian.setChecked(SportSPUtils.getBooleanDetrue("powersaving"));
		sw_shengdian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				SportSPUtils.saveBoolean("powersaving", b);
			}
		});
		// Each time this screen is built, this flag is written as false, whatever it held before.
		SportSPUtils.saveBoolean("isAutoFront", false);
		// The switch shows the inverse of the stored flag; for example, a stored outlineswitch of
		// true shows the switch off, and turning it on stores false.
		sw_uploadlocation.setChecked(!SportSPUtils.getBooleanDefalse("outlineswitch"));
		sw_uploadlocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				// While the user is in a team or riding, the change is refused and the switch is
				// put back to its previous state; only the last branch writes to storage.
				if (SPUserUtils.getBooleanDefalse("myteam_haveJoinedTeam")) {
					ToastUtil.show(R.string.You_have_joined_the_team_you_can_not_turn_off_realtime_synchronization);
					sw_uploadlocation.setChecked(!b);
				} else if (S.isOnRiding) {
					ToastUtil.show(R.string.RunMainActivity_15);
					sw_uploadlocation.setChecked(!b);
				} else {
					SportSPUtils.saveBoolean("outlineswitch", !b);
				}

			}
		});


	}

	private void initview() {
		tv_exit = ((TextView) findViewById(R.id.tv_exit));
		tv_cache = ((TextView) findViewById(R.id.tv_cache));
		tv_version = ((TextView) findViewById(R.id.tv_version));
		rl_offlinemap = (RelativeLayout) findViewById(R.id.rl_offlinemap);
		rl_quality_pic = (RelativeLayout) findViewById(R.id.rl_quality_pic);
		rl_message = (RelativeLayout) findViewById(R.id.rl_message);
		rl_username = (RelativeLayout) findViewById(R.id.rl_username);
		rl_correlation = (RelativeLayout) findViewById(R.id.rl_correlation);
		rl_psw = (RelativeLayout) findViewById(R.id.rl_psw);
		rl_cache = (RelativeLayout) findViewById(R.id.rl_cache);
		rl_upload_exception = (RelativeLayout) findViewById(R.id.rl_upload_exception);
		rl_bug_feedback = findViewById(R.id.rl_bug_feedback);
		rl_help = (RelativeLayout) findViewById(R.id.rl_help);
		rl_version = (RelativeLayout) findViewById(R.id.rl_version);
		rl_nethelp = (RelativeLayout) findViewById(R.id.rl_nethelp);
		rl_GPS = (RelativeLayout) findViewById(R.id.rl_GPS);
		rl_yejian = (RelativeLayout) findViewById(R.id.rl_yejian);
		rl_announce = (RelativeLayout) findViewById(R.id.rl_announce);
		sw_shengdian = (SwitchButton) findViewById(R.id.sw_shengdian);
		sw_suoping = (SwitchButton) findViewById(R.id.sw_suoping);
		sw_light = (SwitchButton) findViewById(R.id.sw_light);
		sw_uploadlocation = (SwitchButton) findViewById(R.id.sw_uploadlocation);
		tv_user = (TextView) findViewById(R.id.tv_user);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		rlLaboratory = (RelativeLayout) findViewById(R.id.rlLaboratory);
		rl_ec1_utils = (RelativeLayout) findViewById(R.id.rl_ec1_utils);
		rl_biaopan = (RelativeLayout) findViewById(R.id.rl_biaopan);
		voice_broadcast_rl = (RelativeLayout)findViewById(R.id.voice_broadcast_rl);
		toolbar.setTitle(R.string.set1);

		// One listener instance serves every row below and picks the action by view id; the two
		// agreement rows use their own lambdas instead.
		MyClickListener listener = new MyClickListener();
		tv_exit.setOnClickListener(listener);
		rl_offlinemap.setOnClickListener(listener);
		rl_quality_pic.setOnClickListener(listener);
		rl_message.setOnClickListener(listener);
		rl_cache.setOnClickListener(listener);
		rl_upload_exception.setOnClickListener(listener);
		rl_help.setOnClickListener(listener);
		rl_version.setOnClickListener(listener);
		rl_username.setOnClickListener(listener);
		rl_correlation.setOnClickListener(listener);
		rl_psw.setOnClickListener(listener);
		rl_nethelp.setOnClickListener(listener);
		rl_GPS.setOnClickListener(listener);
		rl_yejian.setOnClickListener(listener);
		rl_announce.setOnClickListener(listener);
		rl_bug_feedback.setOnClickListener(listener);
		rlLaboratory.setOnClickListener(listener);
		rl_ec1_utils.setOnClickListener(listener);
		voice_broadcast_rl.setOnClickListener(listener);
		findViewById(R.id.rl_route_error_mthod).setOnClickListener(listener);
		rl_biaopan.setOnClickListener(listener);
		rl_user_agreement = findViewById(R.id.rl_user_agreement);
		rl_user_privacy = findViewById(R.id.rl_user_privacy);
		rl_user_agreement.setOnClickListener(v -> {
			toWebView(getString(R.string.auth_agrement3), S.host("http://static.example/privacy_policy/app/user_agreement.html"));
		});
		rl_user_privacy.setOnClickListener(v -> {
			toWebView(getString(R.string.privacyagreement), S.host("http://static.example/privacy_policy/app/privacy_policy.html"));
		});
		// The voice broadcast row is shown only when its flag is stored as true, and it stays
		// hidden when the flag is missing.
		if (SPUtils.getBooleanDefalse("voice_broadcast_support")) {
			voice_broadcast_rl.setVisibility(View.VISIBLE);
		} else {
			voice_broadcast_rl.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the in-app web page with the given title and URL as extras; the new-task flag is added
	 * to the intent.
	 */
	private void toWebView(String title, String url) {
		Intent intent = new Intent(SetActivity.this, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Routes a tap on a row to the screen or action for that view id; ids not listed fall through
	 * to the default branch and do nothing.
	 */
	class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_offlinemap:
				Intent intent7 = new Intent(SetActivity.this, OfflineMapActivity.class);
				startActivity(intent7);
				break;
			case R.id.rl_quality_pic:
				Intent intent6 = new Intent(SetActivity.this, ImageQualitySettingActivity.class);
				startActivity(intent6);
				break;
			case R.id.rl_yejian:
				Intent intent5 = new Intent(SetActivity.this, NightModeSettingActivity.class);
				startActivity(intent5);
				break;
			case R.id.rl_announce:
				Intent intent4 = new Intent(SetActivity.this, SetAnnounceActivity.class);
				startActivity(intent4);
				break;
			case R.id.rl_psw:
				Intent intent3 = new Intent(SetActivity.this, AccountSecurityActivity.class);
				startActivity(intent3);
				break;
			case R.id.rl_GPS:
				Intent intent2 = new Intent(SetActivity.this, GpsconfActivity.class);
				startActivity(intent2);
				break;
			case R.id.rl_nethelp:
				Intent intent1 = new Intent(SetActivity.this, SettingNetLoc.class);
				startActivity(intent1);
				break;
			case R.id.rl_upload_exception:
				// Starts the log and database upload with its progress dialogs and result toasts
				// shown.
				sendlog(false);
				break;
			case R.id.rlLaboratory:
				Intent intent = new Intent(SetActivity.this, LabActivity.class);
				startActivity(intent);
				break;

			case R.id.rl_ec1_utils:
				// When the flag is false, the filter emits nothing, so the switchIfEmpty branch
				// shows a toast saying no EC1 bike has been added; when it is true, the upgrade
				// screen opens.
				Observable.just(isHaveEc1Bike)
						.filter(isHave -> isHave)
						.switchIfEmpty(e -> ToastUtil.show("您还没有添加EC1车辆，请先去添加！"))
						.subscribe(isHave -> {
							Intent intent8 = new Intent(SetActivity.this, EC1DeviceUpgradeActivity.class);
							startActivity(intent8);
						});
				break;
			case R.id.rl_bug_feedback:
				// Bug mode runs the same upload chain with its dialogs and success toasts hidden,
				// and the bug list opens right away without waiting for the upload.
				sendlog(true);
				startActivity(new Intent(SetActivity.this, BugListActivity.class));
				break;
			case R.id.voice_broadcast_rl:
				Intent intent10 = new Intent(SetActivity.this, VoiceBroadcastActivity.class);
				startActivity(intent10);
				break;
			case R.id.rl_biaopan:
				SportMainBiz.enterSportUISet(SetActivity.this);
				break;
			case R.id.rl_route_error_mthod:
				Navigation.startActivity(SetActivity.this, RouteErrorMethodActivity.class);
				break;
			case R.id.rl_cache:
				// Neither this confirm dialog nor the spinner shown after confirming can be
				// cancelled with the back key or an outside tap.
				AlertDialog.Builder builder = new AlertDialog.Builder(SetActivity.this, R.style.AlertDialogTheme);
				builder.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_10));
				builder.setCancelable(false);
				builder.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_11), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						ProgressDialog localProgressDialog = new ProgressDialog(SetActivity.this);
						localProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						localProgressDialog.setIcon(android.R.drawable.btn_star);
						localProgressDialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_10) + "···");
						localProgressDialog.setIndeterminate(false);
						localProgressDialog.setCancelable(false);
						localProgressDialog.show();
					}
				});
				builder.setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_3), null);
				builder.create().show();
				break;
			case R.id.rl_message:
				Intent messageIntent = new Intent(SetActivity.this, MessageActivity.class);
				startActivity(messageIntent);
				break;
			case R.id.rl_help:
				Intent webintent = new Intent(SetActivity.this, WebActivity.class);
				webintent.putExtra("title", "帮助");
				webintent.putExtra("url", S.host("http://faq.example/"));
				webintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(webintent);
				break;
			case R.id.rl_version:
				startActivity(new Intent(SetActivity.this, AppVersionActivity.class));
				break;
			//关联设置
			case R.id.rl_correlation:
				startActivity(new Intent(SetActivity.this, CorrelationActivity.class));
				break;
			case R.id.tv_exit:
				//退出时候判断是否在骑行状态
				AlertDialog dialog = new AlertDialog.Builder(SetActivity.this, R.style.AlertDialogTheme)
						.setTitle("确定退出吗？")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton(getString(R.string.RouteBookGenerateActivity_9), null)
						.setNegativeButton(getString(R.string.RouteBookGenerateActivity_11), null)
						.create();
				// Both buttons are created with null listeners; the positive button can only be
				// fetched after show(), and replacing its click listener also stops the automatic
				// dismiss, which is why dismiss is called by hand at the end.
				dialog.show();
				Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This check reads the riding flag from sport storage, while the location
						// switch above checks the in-memory S.isOnRiding instead.
						if (SportSPUtils.getBooleanDefalse("isOnRiding")) {
							//骑行中退出不做处理
							ToastUtil.show(R.string.Please_finish_riding_to_exit_the_current_account);
						} else {
							// Clears push notifications, resets the user to a fixed built-in JSON
							// profile, stops push and logs out of chat; an exception in this block
							// is ignored, so the local cleanup below still runs.
							com.xiaomi.mipush.sdk.MiPushClient.clearNotification(SetActivity.this);
							try {
								S.clearUserInfo(SetActivity.this);
								S.initUserWithLoginResponseJsonData(new JSONObject("{\"clubCount\":0,\"club_id\":0,\"club_integral\":0,\"club_level\":0,\"dealer_id\":0,\"dialogueCount\":0,\"eachCount\":0,\"equipmentCount\":0,\"experience\":0,\"fansCount\":0,\"firendCount\":0,\"followCount\":0,\"i_fanssum\":0,\"i_followsum\":0,\"id\":0,\"isDealerUser\":0,\"isFollow\":0,\"isJoin\":0,\"isonline\":0,\"isrelationid\":0,\"join_club_type\":0,\"level\":0,\"liveCount\":0,\"manageClubCount\":0,\"member_count\":0,\"name\":\"游客模式\",\"otherFollow\":0,\"portalCover\":-5,\"postCommentCount\":0,\"postPraiseCount\":0,\"rankCount\":0,\"receiveCommentCount\":0,\"receivePraiseCount\":0,\"register_date\":\"2016-06-13 14:53:41.0\",\"role\":13,\"routeCount\":21,\"routeFavoriteCount\":0,\"routebookCount\":0,\"score\":0,\"serial\":\"SERIAL_PLACEHOLDER\",\"shoppingToken\":\"SHOPPING_TOKEN_PLACEHOLDER\",\"size\":0,\"totalMemberCount\":0,\"totalSportTimeH\":0,\"totalSportTimeM\":0,\"unAuditCount\":0,\"user_sequence\":\"STkZ2WtfvDKz\"}"), SetActivity.this);
								S.stopPush();
								RongIM.getInstance().logout();
							} catch (Exception e) {
							}
							//清除保存的个人的路线
							UserProfile.clearRouteBook();
							TeamUtils.saveUnjoinInfoToLocal();
							GuestBiz.postLogout();
							// Writing an empty string to the saved account key clears it; all
							// Bluetooth devices are then disconnected before the screen closes.
							SPHelper.putString(SetActivity.this, Constants.ACOUNT, "");
							//蓝牙连接关闭
							BleManager.getInstance().disconnectAllDevice();

							SetActivity.this.finish();
						}
						dialog.dismiss();
					}
				});
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Posts the failed-point database file with upload progress shown as a percentage; isBug hides
	 * the progress dialog and the success toast, but failure toasts still appear.
	 */
	private void sendSqData(boolean isBug) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog can be cancelled, and any dismissal, whether from the back key or from the
		// result callbacks, cancels the stored call if it is still running.
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(dialog -> {
			if (call != null) {
				if (!call.isCanceled()) {
					call.cancel();
				}
			}
		});
		progressDialog.setMessage(getString(R.string.location_loading));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		if (!isBug) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}

		File file = new File("data/data/cc.ralnenex.mobile/databases/faildPoint");

		// With no database file, a toast is shown and nothing is sent.
		if (!file.exists()) {
			ToastUtil.show(R.string.SettingsActivity_16);
			progressDialog.dismiss();
			return;
		}
		call = HTTPUtils.httpPostByteArray(180, "services/mobile/route/uploaddb.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				progressDialog.dismiss();
				// On success the local file is left in place; a missing or false "success" field
				// counts as a failure.
				if (json.optBoolean("success", false)) { //成功后不去清空本地文件
					if (!isBug) {
						ToastUtil.show(R.string.SettingsActivity_17);
					}
				} else {
					ToastUtil.show(R.string.SettingsActivity_18);
				}
			}

			@Override
			public void getException(Exception e) {
				progressDialog.dismiss();
				ToastUtil.show(R.string.SettingsActivity_19);
			}
		}, "file",file, new ProgressRequestBody.UploadCallbacks() {
			@Override
			public void onProgressUpdate(int percentage) {
				progressDialog.setProgress(percentage);
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Copies the failed-point database out, drops the old record table if the copy worked, and
	 * then uploads the log; a second tap in quick succession is ignored.
	 */
	private void sendlog(final boolean isBug) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		// The value is moved to the main thread before concatMap because copyDB creates and shows
		// a progress dialog.
		rx.Observable.just(1)
				.observeOn(AndroidSchedulers.mainThread())
				.concatMap(new Func1<Integer, rx.Observable<Boolean>>() {
					@Override
					public rx.Observable<Boolean> call(Integer integer) {
						return copyDB("data/data/cc.ralnenex.mobile/databases/faildPoint", Environment.getExternalStorageDirectory().getPath() + "/qiji/faildPoint", 1);
					}
				})
				.subscribeOn(Schedulers.io())
				.map(new Func1<Boolean, Boolean>() {
					@Override
					public Boolean call(Boolean bool) {
						// The table is dropped only after a successful copy; when the copy fails,
						// copyDB emits false, the table stays, and the upload still starts in
						// onCompleted.
						if (bool) {
							RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint").dropOldRecordTable();
						}
						return bool;
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
						uploadLog(isBug);
					}

					@Override
					public void onError(Throwable e) {
						// Reached only when something in the chain throws, for example while
						// dropping the table; in that case no upload happens.
						LogUtil.e(new Exception(e.getMessage()), "file copy filed");
					}

					@Override
					public void onNext(Boolean aBoolean) {

					}
				});
	}

	/**
	 * Uploads the debug log from the app files directory and, only on success, goes on to send the
	 * database via sendSqData.
	 */
	private void uploadLog(final boolean isBug) {
		final ProgressDialog syncDialog = new ProgressDialog(this);
		syncDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		syncDialog.setTitle(getString(R.string.prompt));
		syncDialog.setMessage(getString(R.string.log_uploading));
		syncDialog.setIndeterminate(true);
		syncDialog.setProgress(0);
		syncDialog.setMax(100);
		syncDialog.setCancelable(false);
		if (!isBug) {
			syncDialog.show();
		}
		final File file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/debugLog.txt");
		if (file.exists()) {
			// The upload key is built from the user's name and id joined by a hyphen, with "log"
			// as the second argument.
			String token = UpFileUtil.generateUniqueKey(RalnenexApplication.getAppUser().getName() + "-" + RalnenexApplication.getAppUser().getId(), "log");
			UpFileUtil.uploadFile(this, token, file, new UpFileUtil.UploadCallback() {
				@Override
				public void success(UpFileUtil.QiniuUploadReturn qur) {
					syncDialog.dismiss();
					sendSqData(isBug);
					if (!isBug) {
						ToastUtil.show(R.string.SettingsActivity_20);
					}
				}

				@Override
				public void fail(String s) {
					// In bug mode the dialog was never shown, so it is only dismissed here for a
					// normal upload; the failure toast appears in both modes.
					if (!isBug) {
						syncDialog.dismiss();
					}
					ToastUtil.show(R.string.SettingsActivity_21);
				}
			});
		} else {
			// Without a log file, the chain ends here and the database upload is never started.
			syncDialog.dismiss();
		}
	}

	/**
	 * Returns an observable that emits true when the copy finishes and false on any error, and
	 * shows a progress dialog while copying; position is appended to the dialog message, so 1
	 * gives the message followed by "1".
	 */
	private rx.Observable<Boolean> copyDB(String from, String path, int position) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getString(R.string.prompt));
		progressDialog.setMessage(getString(R.string.data_copying) + position);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The copy runs on the io scheduler; progress values are buffered if the main thread falls
		// behind, then each one updates the dialog on the main thread.
		return Utils.copyFile(from, path)
				.subscribeOn(Schedulers.io())
				.onBackpressureBuffer()
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<Integer, Integer>() {
					@Override
					public Integer call(Integer progress) {
						progressDialog.setProgress(progress);
						return progress;
					}
				})
				.last()
				.map(new Func1<Integer, Boolean>() {
					@Override
					public Boolean call(Integer integer) {
						return true;
					}
				})
				.doOnTerminate(new Action0() {
					@Override
					public void call() {
						progressDialog.dismiss();
					}
				})
				.onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends Boolean>>() {
					@Override
					public rx.Observable<? extends Boolean> call(Throwable throwable) {
						return rx.Observable.just(false);
					}
				});
	}


	/**
	 * Reads the whole file in 1000-byte chunks; it returns null when the file is missing, a read
	 * fails, or memory runs out.
	 */
	public byte[] getBytes(String filePath) {
		byte[] buffer = null;
		try {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError o) {
			o.printStackTrace();
		}
		return buffer;
	}


	/**
	 * Formats the date as year, month, day, hour, minute and second joined by hyphens, in the
	 * China time zone taken from StringHelper.
	 */
	private String getChinaDate(Date date) {
		return StringHelper.getFormatString("yyyy-MM-dd-HH-mm-ss", TimeZone.getTimeZone(StringHelper.TIMEZONE_CHINA), date);
	}

	/**
	 * Filled by collectDeviceInfo with version details and the Build field values, keyed by name.
	 */
	private Map<String, String> infos = new HashMap<>();

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			// A null version name is stored as the text "null"; if the package lookup fails, the
			// version entries are left out.
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Build fields are static, so each one is read with a null instance; a field that cannot
		// be read, or whose value is null, is skipped by the empty catch.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads the crash file at fileNo line by line, adding a newline after each line, then posts
	 * it; if the entry is not a regular file, or reading fails, nothing is sent and the chain
	 * stops.
	 */
	public void chooseCrashFile(File[] fileArray, int fileNo) {
		File file = fileArray[fileNo];
		if (file.isFile()) {
			try {
				InputStream instream = new FileInputStream(file);  //打开文件file
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				String log = "";
				//分行读取
				while ((line = buffreader.readLine()) != null) {
					log += line + "\n";
				}
				instream.close();  //关闭输入流
				uploadCrashMsg(fileArray, log, fileNo);
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 上传崩溃日志
	 *
	 * @param fileArray File[]
	 * @param log       String
	 * @param fileNo    int
	 */
	public void uploadCrashMsg(final File[] fileArray, String log, final int fileNo) {
		// The version code stays 0 when the package lookup fails, and the user id is sent as null
		// when there is no user.
		int versionCode = 0;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String userid = "";
		if (appState.getUser_2() != null) {
			userid = appState.getUser_2().getId() + "";
		} else {
			userid = null;
		}
		// Shows the position in the batch; for example, fileNo 1 in an array of 5 shows 2 and 5
		// between the string resources.
		ToastUtil.show(ResUtils.getString(R.string.SettingsActivity_39) + (fileNo + 1) + ResUtils.getString(R.string.SettingsActivity_40) + fileArray.length + ResUtils.getString(R.string.SettingsActivity_41));

		HTTPUtils.httpPost("services/mobile/log/save.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					Log.i("Test", json.toString());
					// A missing "success" field throws JSONException and stops the chain; a false
					// value also stops it, and the file is kept.
					if (json.getBoolean("success")) {//如果保存成功，删除次文件
						File file = fileArray[fileNo];
						if (file.exists()) {
							if (file.isFile()) {
								file.delete();
								// After the file is deleted, the next index is read and sent, so
								// files go up one at a time in array order; after the last one, a
								// completion toast is shown.
								if (fileNo + 1 < fileArray.length) {
									chooseCrashFile(fileArray, fileNo + 1);
								} else {
									ToastUtil.show(R.string.SettingsActivity_42);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
			}
		}, new BNVP("applog.user_id", userid), new BNVP("applog.log_time", getChinaDate(new Date())), new BNVP("applog.platform", Build.VERSION.RELEASE + ""), new BNVP("applog.app_version", versionCode + ""), new BNVP("applog.message", log), new BNVP("applog.route_id", S.getRouteId() + ""));
	}
}
