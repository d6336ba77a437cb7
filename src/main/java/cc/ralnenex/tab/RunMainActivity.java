/*
 * Runs the sport home screen. onCreate binds the tiles, shows the panel JSON cached in SPUtils and
 * refreshes it from the server, then registers EventBus2 observers that onDestroy removes again.
 * These observers let other screens trigger a panel reload, a route-book reload or a recount of
 * this month's totals from the local FailedPointStore. onResume attaches a GPS-state listener to
 * LocationService, and onPause detaches it and stops the service. When LocationUpdater reports,
 * the user's city drives the download of loading-screen images and watermarks: watermark records
 * are saved through LitePal and their images prefetched.
 */
package cc.ralnenex.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import app.prefs.UserPrefs;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.db.entity.WaterMarkData;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteBookEntity;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.manager.LocationUpdater;
import cc.ralnenex.manager.ResultCallback;
import cc.ralnenex.manager.TaskExecutor;
import cc.ralnenex.http.HTTPNewUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.GpsDataListener;
import cc.ralnenex.service.LocationService;
import cc.ralnenex.team.TeamCreateActivity;
import cc.ralnenex.team.TeamListActivity;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.BleUtils;
import cc.ralnenex.utils.DataManager;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.NoteCounter;
import cc.ralnenex.utils.OnRefreshListener;
import cc.ralnenex.utils.RefreshableView;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.waterphoto.watermark.entity.GroupItem;
import cc.ralnenex.waterphoto.watermark.entity.ImageItem;
import cc.ralnenex.waterphoto.watermark.entity.LinearLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.TextItem;
import cc.ralnenex.waterphoto.watermark.entity.WaterMark;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;
import org.dialog.LoadingDialogUtil;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import cc.ralnenex.mobile2.NotificationsActivity;
import cc.ralnenex.mobile2.SearchBleActivity;
import cc.ralnenex.mobile2.SportUiModeActivity;
import cc.ralnenex.mobile.RouteListActivity;
import cc.ralnenex.event.EventdetailRank;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;

/**
 * 运动首页
 */
public class RunMainActivity extends BaseActivity implements OnRefreshListener {
	/**
	 * Logger that records the start-ride timestamp and the platform string sent at login.
	 */
	Logger log = Logger.getLogger("RuM");
	/**
	 * Request code for SearchBleActivity. When that screen returns, onActivityResult re-reads the
	 * saved devices whatever the result code.
	 */
	private static final int REQUEST_SEARCH_DEVICE = 10001;
	ImageView gps_view;
	/**
	 * Set when the start button begins a new ride. It is dismissed either by the 2000 ms Handler
	 * callback or by onPause, whichever comes first, and both null the field so the other skips
	 * it.
	 */
	ProgressDialog progressDialog;

	private RelativeLayout rl_rootbookbar, rl_sportui_mode, rl_note, rl_teambar,
			rl_chart, rl_bluetoothbar;
	private TextView tv_times, tv_startriding;

	private ImageView iv_sportui_sporttype, iv_note;
	/**
	 * Kept in a field so that registObserver(false) unregisters the same instance that
	 * registObserver(true) registered.
	 */
	private Observer UpdateMyNativeRoute;
	/**
	 * Created by getWeather only when no location is known. The callback stops it and nulls the
	 * field, so later fixes are ignored.
	 */
	LocationRequester baidulocationlisten;
	private LinearLayout ll_rundatabar;

	/**
	 * Application instance cast once in onCreate. getWeather reads the user's city name from it.
	 */
	private RalnenexApplication appState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_runmain_new);
		appState = (RalnenexApplication) getApplicationContext();
		// Must run before getDate: getDate calls showData, whose updateNote dereferences iv_note
		// and tv_note, and those fields are only assigned in initView.
		initView();
		getDate();
		checkForMapUpdate();
		// 检查同步的线路
		registObserver(true);
		checkSyncRoutes();
		// The unread-notes payload is cast to Integer and unboxed, so the posting side must send a
		// non-null Integer.
		EventBus2.addObserver("os_noteutil_socialnote", new Observer() {

			@Override
			public void update(Observable t, Object o) {
				// 更新未读信息
				int count = (Integer) o;
				updateNote(count);

			}
		});
	}

	/**
	 * 检查离线地图更新
	 */
	private void checkForMapUpdate() {
		// Asks the offline map manager to update each city already downloaded, by name. Any
		// exception, including one from iterating a null list, is reported and swallowed, so
		// onCreate carries on.
		try {
			OfflineMapManager offlineMapManager = new OfflineMapManager(
					RunMainActivity.this, null);
			List<OfflineMapCity> downloadOfflineMapCityList = offlineMapManager
					.getDownloadOfflineMapCityList();
			for (OfflineMapCity omc : downloadOfflineMapCityList) {
				offlineMapManager.updateOfflineCityByName(omc.getCity());
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

	}

	/**
	 * Observer for the pull-down refresh event. It is held so the same instance can be
	 * unregistered.
	 */
	private Observer updatePullDownOnRefresh;

	/**
	 * With true, creates and registers three observers (route stats, pull-down refresh, route-book
	 * change) on their EventBus2 keys. With false, unregisters the instances held in the fields.
	 * The true call must come first, or the false call passes null observers.
	 */
	private void registObserver(boolean register) {
		if (register) {
			UpdateMyNativeRoute = new Observer() {

				@Override
				public void update(Observable o, Object arg) {
					// Recomputes this month's distance, count and sport time from the local store
					// and rebroadcasts them.
					updataRouteinfo();

				}
			};
			EventBus2.register("UpdateMyNativeRoute", UpdateMyNativeRoute);
		} else {
			EventBus2.unregister("UpdateMyNativeRoute", UpdateMyNativeRoute);
		}

		// 下拉刷新动作
		if (register) {
			updatePullDownOnRefresh = new Observer() {
				@Override
				public void update(Observable o, Object arg) {
					// Same sequence as onRefresh: reload the panel, then stamp
					// lastRunMainRefrashTime 300 ms later.
					getDate();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// The delay runs on a worker thread so the UI thread is not
								// blocked. The SPUtils write is posted back with runOnUiThread.
								Thread.sleep(300);
								runOnUiThread(new Runnable() {// 刷新界面
											@Override
											public void run() {
												SPUtils
														.putString(
																"lastRunMainRefrashTime",
																AppUtils.now());
											}
										});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			};
			EventBus2.register("RunMainActivity_PullDownOnRefresh",
					updatePullDownOnRefresh);

		} else {
			EventBus2.unregister("RunMainActivity_PullDownOnRefresh",
					updatePullDownOnRefresh);
		}

		// 更新路书更新通知
		if (register) {
			// The payload is the selected route-book name. The localized "not selected" text
			// clears the riding route state; any other name turns the label colour and reloads the
			// route book.
			updateRouteBookoObserver = new Observer() {
				@Override
				public void update(Observable o, Object arg) {
					// instanceof is false for null, so null and non-String payloads are ignored
					// and the inner null check never fails.
					if (arg instanceof String) {
						if (arg != null) {
							final String routeBookName = (String) arg;
							TextView tv_rootbook_status = (TextView) findViewById(R.id.tv_rootbook_status);
							// Compares against the localized Not_selected string. A match clears
							// the route points and info, marks no book loaded and sets the book id
							// to -1.
							if (ToastUtils
									.getString(R.string.Not_selected).equals(
											routeBookName)) {
								tv_rootbook_status.setTextColor(getResources()
										.getColor(R.color.u2_gray_de));
								RidingStatus.routePoints = null;
								RidingStatus.routeInfo = null;
								RidingStatus.setRouteBookLoaded(false);
								RidingStatus.setRouteBookId(-1);
							} else {
								// A name equal to this literal text still gets the gray colour
								// here; any other name is shown green.
								if (!routeBookName.equals("未选择")) {// 中文互锁
									tv_rootbook_status.setTextColor(Color.rgb(
											46, 200, 78));
								} else {
									tv_rootbook_status.setTextColor(Color.rgb(
											222, 222, 222));
								}
								// Clears the cached points and info before RouteBookEntity.load
								// runs, so nothing reads the previous book while the new one
								// loads.
								RidingStatus.routePoints = null;
								RidingStatus.routeInfo = null;
								// The loading dialog opens on the base context and is dismissed
								// from the load callback whatever the complete flag is.
								LoadingDialogUtil.show(getBaseContext(),
										"正在加载路书", false);
								RouteBookEntity
										.load(new ResultCallback() {

											@Override
											public void onResult(
													boolean complete) {
												LoadingDialogUtil
														.dismiss(RunMainActivity.this);
											}
										});
							}
							// Set in both branches, so the label always shows the posted name.
							tv_rootbook_status.setText(routeBookName);
						}
					}
				}
			};
			EventBus2.register("RunMainActivity_RouteBookUpdate",
					updateRouteBookoObserver);
		} else {
			EventBus2.unregister("RunMainActivity_RouteBookUpdate",
					updateRouteBookoObserver);
		}
	}

	private Observer updateRouteBookoObserver;

	@Override
	protected void onDestroy() {
		// Detaches the GPS listener, then unregisters the three bus observers before
		// super.onDestroy.
		LocationService.instance.setListener(null);
		registObserver(false);
		super.onDestroy();
	}

	/**
	 * 获取运动首页数据
	 */
	final void getDate() {
		// The "time" parameter is the stamp of the last successful panel response, not the
		// pull-down stamp, which uses a different key. With no stamp yet, "2012-01-01" is sent.
		String lastRunMainRefrashTime = SPUtils
				.getString("lastRunMainData");

		if (lastRunMainRefrashTime == null) {
			lastRunMainRefrashTime = "2012-01-01";
		}
		// 显示缓存数据
		showNativeData();
		// The network fetch and the team label only run for a signed-in user with an id.
		if (User.single != null && User.single.getId() != null) {
			HttpHelper.post("services/mobile/user/dataforsportpanel.shtml",
					new JsonCallback() {

						@Override
						public void getException(Exception e) {
							super.getException(e);
						}

						@Override
						public void getJSON(JSONObject json) {
							try {
								// success is read as a string and compared with "true". Any other
								// value leaves the cache, the stamps and the team preferences
								// untouched.
								if (json.getString("success").equals("true")) {
									// Stamps the time and caches the whole response, so
									// showNativeData can show it on the next launch.
									SPUtils.putString("lastRunMainData",
											AppUtils.now());
									SPUtils.putString(
											"runmainactivity_data",
											json.toString());

									// Membership needs both troop_id and troop_user_count.
									// Otherwise the flag becomes false and both ints -1, which
									// enterTeamActivity reads as not joined.
									if (json.has("troop_id")
											&& json.has("troop_user_count")) {
										UserPrefs.putBoolean(
												"myteam_haveJoinedTeam",
												true);
										UserPrefs.putInt(
												"myteam_troopId",
												json.getInt("troop_id"));
										UserPrefs
												.putInt("myteam_troopUserCount",
														json.getInt("troop_user_count"));
									} else {
										UserPrefs.putBoolean(
												"myteam_haveJoinedTeam", false);
										UserPrefs
												.putInt("myteam_troopId", -1);
										UserPrefs.putInt(
												"myteam_troopUserCount", -1);
									}
									// Redraws the team label from the preferences just written:
									// green with RunMainActivity_1 when joined, gray with
									// RunMainActivity_2 otherwise.
									TextView team_status = (TextView) findViewById(R.id.tv_team_status);
									if (UserPrefs
											.getBoolean("myteam_haveJoinedTeam")) {
										team_status
												.setText(RalnenexApplication
														.getAppContext()
														.getResources()
														.getString(
																R.string.RunMainActivity_1));// 组队状态
										team_status.setTextColor(Color.rgb(
												51, 204, 101));
									} else {
										team_status
												.setText(RalnenexApplication
														.getAppContext()
														.getResources()
														.getString(
																R.string.RunMainActivity_2));
										team_status.setTextColor(Color.rgb(
												222, 222, 222));
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new BasicNameValuePair("id", User.single.getId() + ""),
					new BasicNameValuePair("time", lastRunMainRefrashTime));

			// Draws the team label at once from the stored flag. The response callback redraws it
			// if membership changed.
			TextView team_status = (TextView) findViewById(R.id.tv_team_status);
			if (UserPrefs.getBoolean("myteam_haveJoinedTeam")) {
				team_status.setText(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.RunMainActivity_1));
				team_status.setTextColor(Color.rgb(51, 204, 101));
			} else {
				team_status.setText(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.RunMainActivity_2));
				team_status.setTextColor(Color.rgb(222, 222, 222));
			}
		}

	}

	/**
	 * 显示原生数据
	 */
	private void showNativeData() {
		// Shows the cached response only if one exists and parses. A parse error is printed and
		// the screen keeps its current values.
		if (SPUtils.contains("runmainactivity_data")) {
			String oldData = SPUtils
					.getString("runmainactivity_data");
			if (oldData != null) {
				try {
					JSONObject jsondata = new JSONObject(oldData);
					showData(jsondata);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private TextView tv_note;

	/**
	 * Clamps the badge to 99 so it has at most two digits: 150 becomes 99. Only counts above 0
	 * select the icon. NoteCounter.count receives the clamped value.
	 */
	final void updateNote(int count) {
		// 显示未读信息
		if (count > 99)
			count = 99;
		iv_note.setSelected(count > 0);
		tv_note.setText(count + "");
		NoteCounter.count = count;
	}

	/**
	 * Opened when the activity object is constructed, before onCreate, with the application
	 * context. Shared by showData and updataRouteinfo.
	 */
	private FailedPointStore dbClient = FailedPointStore.open(
			RalnenexApplication.getAppContext(), "faildPoint");

	/**
	 * Acts only when success is true. The equipment list is cached under spuser_userbikes, which
	 * also makes loadUserEquipment skip its own fetch.
	 */
	private void showData(JSONObject jsondata) throws JSONException {
		if (jsondata.optBoolean("success")) {
			if (jsondata.has("equipments")) {
				UserPrefs.putString("spuser_userbikes",
						jsondata.getString("equipments"));
			}
			TextView tv_chart = (TextView) findViewById(R.id.tv_chart);// 月榜

			double totalDistance = 0;

			if (User.single != null && User.single.getId() != null) {
				// Lifetime distance comes from the local database, not from the response. Without
				// a user it stays 0 and the rank text from the server is used.
				totalDistance = dbClient.getTotalDistance(dbClient.getDatabase(),
						User.single.getId());
			}
			// Above 2000 the label shows totalDistance / 407.06, formatted by the resource pattern
			// in Locale.CHINA. For example, 4070.6 gives 10.0. Otherwise it shows monthRankDesc
			// when present, and leaves the label as it was when absent.
			if (totalDistance > 2000) {
				// 走过纪念文字更新
				double chinaPathPercent = totalDistance / 407.06;// 走完全程的百分比
				tv_chart.setText(String
						.format(Locale.CHINA,
								RalnenexApplication
										.getAppContext()
										.getResources()
										.getString(
												R.string.Around_the_world_the_target_has_been_completed_f),
								chinaPathPercent));
			} else {
				if (jsondata.has("monthRankDesc")) {
					tv_chart.setText(jsondata.getString("monthRankDesc"));
				}
			}

			// A missing badge counts as 0, which clears the note icon.
			int badge = jsondata.optInt("badge", 0);
			updateNote(badge);
			// Month totals are recomputed each time panel data is shown, whether cached or fresh.
			updataRouteinfo();
		}
	}

	/**
	 * 检查同步路线
	 */
	private void checkSyncRoutes() {
		// Runs a full sync once per user, keyed by hasUpdateRoute_<id>. With no current user it
		// does nothing.
		if (RalnenexApplication.getCurrentUser() == null) {
			return;
		}

		// While recording, or once the flag is set, no full sync runs. When not recording, a
		// lighter refresh is requested; while recording nothing is requested.
		if (AppConfig.inRoute
				|| SPUtils.getBoolean("hasUpdateRoute_"
						+ User.single.getId())) {
			if (!AppConfig.inRoute) {
				// 提取服务器数据域本地数据同步一次
				TaskExecutor.getInstance().refresh();
			}
			return;
		}
		// The flag is written before the sync starts, so this path never repeats the full sync for
		// this user, even if it does not finish.
		SPUtils.putBoolean(
				"hasUpdateRoute_" + User.single.getId(), true);
		// Horizontal dialog from 1 to 100 that cannot be cancelled, so the user waits for the
		// first sync.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置风格为水平进度条
		dialog.setTitle(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.RunMainActivity_3));
		dialog.setMessage(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.RunMainActivity_4));
		dialog.setIndeterminate(false);// 设置进度条是否为不明确
		dialog.setProgress(1);
		dialog.setMax(100);
		dialog.setCancelable(false);
		dialog.show();
		// 提取服务器数据域本地数据同步一次
		TaskExecutor.getInstance().submit(
				new ResultCallback() {
					@Override
					public void onResult(boolean complete) {
						runOnUiThread(new Runnable() {// 刷新界面
									@Override
									public void run() {
										dialog.cancel();
									}
								});
						// After the full sync reports, whether complete or not, a refresh is
						// queued.
						TaskExecutor.getInstance().refresh();
					}

					@Override
					public void onProgress(final int progressPercent,
							String message) {
						runOnUiThread(new Runnable() {// 刷新界面
									@Override
									public void run() {
										dialog.setProgress(progressPercent);
									}
								});
					}
				});
	}

	/**
	 * Does nothing while AppConfig.weather has a non-empty temperature and text. Otherwise it
	 * geocodes the first source it finds: the user's city name, then the recorded point while a
	 * route is recording, then the last known location, and finally a one-shot location request.
	 */
	final void getWeather() {

		// 获取天气
		if (AppConfig.weather == null
				|| AppConfig.weather.getTemperature() == null
				|| AppConfig.weather.getWeatherText() == null
				|| AppConfig.weather.getTemperature().equals("")
				|| AppConfig.weather.getWeatherText().equals("")) {
			if (appState.getUser_2() != null
					&& appState.getUser_2().getCityName() != null) {
				CityGeocoder.geocodeCity(appState.getUser_2().getCityName(), null);
			} else if (AppConfig.inRoute) {
				// A separate store instance over the same "faildPoint" database that dbClient
				// uses.
				FailedPointStore db = FailedPointStore.open(
						RalnenexApplication.getAppContext(), "faildPoint");

				// While recording, the route index and id are read back from SportSPUtils, and the
				// point at that index becomes the current location.
				AppConfig.routeIndex = SportSPUtils.getInt(
						"routeIndex", AppConfig.routeIndex);
				AppConfig.routeId = SportSPUtils.getInt(
						"routeid", AppConfig.getRouteId());
				// If no point exists at the saved index, the previous AppConfig location is kept,
				// and it is geocoded when not null.
				RoutePoint point = db.getRoutePoint(
						db.getDatabase(), AppConfig.routeIndex);
				// 跟新点的数据
				if (point != null) {
					AppConfig.setLocation(new GpsPoint(point));
					AppConfig.setLocationTime(System
							.currentTimeMillis());
				}
				if (AppConfig.getLocation() != null) {
					new CityGeocoder(this).geocode(AppConfig
							.getLocation());
				}

			} else if (AppConfig.getLocation() != null) {
				new CityGeocoder(this).geocode(AppConfig
						.getLocation());
			} else {
				// One-shot request: the callback stops and nulls the requester before geocoding,
				// so only the first callback geocodes, and only when its point is not null.
				baidulocationlisten = new LocationRequester(this, 5000);
				baidulocationlisten
						.setCallback(new LocationCallback() {
							@Override
							public void onGetLocation(GpsPoint point) {
								if (baidulocationlisten != null) {
									baidulocationlisten.stop();
									baidulocationlisten = null;
									if (point != null) {
										new CityGeocoder(
												RunMainActivity.this)
												.geocode(point);
									}
								}
							}
						});
			}

		}
	}

	@Override
	protected void onResume() {
		// Sets the GPS icon to the current state before attaching the listener, so the icon is
		// right even if no state change follows.
		gps_view.setImageLevel(LocationService.instance.getState());
		LocationService.instance.setListener(mBaiduOnListen);
		LocationService.instance.start();
		// Reports the login at most once per six hours; see loginLog.
		loginLog();
		// The selected state chosen here decides what the start button's click handler does: a
		// selected button resumes the ride, an unselected one starts a new ride.
		if (SportSPUtils.isEnabled("isOnRiding")) {
			tv_startriding.setSelected(true);
			tv_startriding.setText(RalnenexApplication.getAppContext()
					.getResources().getString(R.string.Return_motion));
		} else {
			tv_startriding.setSelected(false);
			tv_startriding.setText(RalnenexApplication.getAppContext()
					.getResources().getString(R.string.Begin));
		}
		super.onResume();

	}

	/**
	 * 定位监听
	 */
	GpsDataListener mBaiduOnListen = new GpsDataListener() {
		@Override
		public void onStateChange(int state) {
			gps_view.setImageLevel(state);
		}

		@Override
		public void onLoc(BDLocation location) {

		}
	};

	@Override
	protected void onPause() {
		// Detaches the listener and stops the service, so this screen keeps GPS running only while
		// it is resumed.
		LocationService.instance.setListener(null);
		LocationService.instance.stop();
		// Dismisses the start-ride dialog so it is not left attached to a paused window. Nulling
		// it makes the pending 2000 ms callback skip.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onPause();
	}

	/**
	 * 更新按月记录
	 */
	final void updataRouteinfo() {
		// Without a signed-in user the tiles and the broadcast are left unchanged.
		if (User.single == null || User.single.getId() == null)
			return;
		Calendar calendar = Calendar.getInstance();
		// Uses GMT+8 whatever the device zone, so 23:30 UTC on 31 January counts as February
		// (07:30 on 1 February at GMT+8).
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. The +1 gives the 1 to 12 value that getMonthStats
		// receives.
		int month = calendar.get(Calendar.MONTH) + 1;
		double distance = 0;
		double sportTime = 0;
		int times = 0;

		// Missing fields in the month stats default to 0.
		JSONObject monthStats = dbClient.getMonthStats(year, month,
				User.single.getId());
		distance = monthStats.optDouble("totalDistance", 0);
		times = monthStats.optInt("totalCount", 0);
		sportTime = monthStats.optDouble("totalSporttime", 0);

		// 显示本月骑行距离
		TextView tv_distance = (TextView) findViewById(R.id.tv_distance);
		// One decimal in Locale.CHINA: 12.345 is shown as 12.3.
		tv_distance
				.setText(String.format(Locale.CHINA, "%.1f", distance));
		((TextView) findViewById(R.id.tv_times)).setText(times + "");// 显示本月骑行次数
		// Broadcasts the month distance and sport time as floats and the ride count as an int. Any
		// receiver for this action reads these keys.
		Intent  intentBridge = new Intent();
		intentBridge.setAction("android.intent.action.gps");
		intentBridge.putExtra("widget-monthdistance", (float)distance);
		intentBridge.putExtra("widget-monthsporttime", (float)sportTime);
		intentBridge.putExtra("widget-monthtimes", times);
		RalnenexApplication.getAppContext().sendBroadcast(intentBridge);
	}

	/**
	 * Binds views and click handlers. It also starts a LocationUpdater update, fits the layout to
	 * short screens, loads equipment and checks for an app update. It must run after
	 * setContentView.
	 */
	private void initView() {
		gps_view = (ImageView) findViewById(R.id.gps_view);
		ll_rundatabar = (LinearLayout) findViewById(R.id.ll_rundatabar);
		rl_chart = (RelativeLayout) findViewById(R.id.rl_chart);
		rl_teambar = (RelativeLayout) findViewById(R.id.rl_teambar);
		rl_bluetoothbar = (RelativeLayout) findViewById(R.id.rl_bluetoothbar);
		rl_sportui_mode = (RelativeLayout) findViewById(R.id.rl_sportui_mode);
		tv_startriding = (TextView) findViewById(R.id.tv_startriding);
		iv_sportui_sporttype = (ImageView) findViewById(R.id.iv_sportui_sporttype);
		rl_note = (RelativeLayout) findViewById(R.id.rl_note);
		iv_note = (ImageView) findViewById(R.id.iv_note);
		tv_note = (TextView) findViewById(R.id.tv_note);
		rl_note.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RunMainActivity.this,
						NotificationsActivity.class);
				// REORDER_TO_FRONT brings an existing NotificationsActivity forward instead of
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		// Only the drawable is set here. onResume and the listener set its level.
		gps_view.setImageResource(R.drawable.level_gpsstate_night);
		String lastRunMainRefrashTime = SPUtils
				.getString("lastRunMainRefrashTime");// 获取用户信息、个人统计信息的最后刷新时间
		if (lastRunMainRefrashTime != null) {
		}
		ll_rundatabar.setOnClickListener(new OnClickListener() {// 点击 骑行纪录和走过纪念的情况
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(RunMainActivity.this,
								RunHistoryActivity.class);
						// myroute=true opens the history on the user's own rides.
						intent.putExtra("myroute", true);// 是否是我自己的骑行
						startActivity(intent);
					}
				});
		rl_chart.setOnClickListener(new OnClickListener() {// 显示月榜
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(RunMainActivity.this,
								EventdetailRank.class);
						// Opens the ranking for all users over the current month.
						intent.putExtra("type", "all");
						intent.putExtra("searchScope", "MONTH");
						startActivity(intent);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					}
				});

		// 直接跳转到默认组队
		TextView team_status = (TextView) findViewById(R.id.tv_team_status);
		// Draws the team label from the stored flag before the server has answered.
		if (UserPrefs.getBoolean("myteam_haveJoinedTeam")) {
			team_status
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.RunMainActivity_1));// 组队状态
			team_status.setTextColor(Color.rgb(51, 204, 101));
		} else {
			team_status
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.RunMainActivity_2));
			team_status.setTextColor(Color.rgb(222, 222, 222));
		}
		boolean haveJoinedTeam = UserPrefs
				.getBoolean("myteam_haveJoinedTeam");

		/**
		 * 点击组队图标
		 */
		findViewById(R.id.rl_teambar).setOnClickListener(
				new OnClickListener() {// 进入默认组队
					@Override
					public void onClick(View v) {
						enterTeamActivity();
					}
				});
		rl_rootbookbar = (RelativeLayout) findViewById(R.id.rl_rootbookbar);

		/**
		 * 点击了路书按钮
		 */
		rl_rootbookbar.setOnClickListener(new OnClickListener() {// 跳转到线路界面
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(RunMainActivity.this,
								RouteListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("myroutebook", true);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});

		initSportUiMode();

		// Restores the last selected route book: an id above 0 with a non-null name shows that
		// name in green. Anything else shows the gray "not selected" text.
		TextView tv_rootbook_status = (TextView) findViewById(R.id.tv_rootbook_status);
		int last_select_routebookid = -1;
		String last_select_routebookname = null;
		last_select_routebookname = SPUtils
				.getString("routebook_selectedRouteBookName");
		last_select_routebookid = SPUtils.getInt(
				"routebook_selectedRouteBookId", -1);
		// 如果曾经加载了路书,那么将路书显示为绿色
		if (last_select_routebookid > 0 && last_select_routebookname != null) {
			tv_rootbook_status.setTextColor(Color.rgb(46, 200, 78));
			tv_rootbook_status.setText(last_select_routebookname);
		} else {// 如果没有曾经加载的路书,那么显示为"未选择"
			tv_rootbook_status.setTextColor(Color.rgb(222, 222, 222));
			tv_rootbook_status.setText(RalnenexApplication.getAppContext()
					.getResources().getString(R.string.Not_selected));
		}

		// 设置字体
		Typeface font = AppUtils.loadTypeface(AppUtils.defaultFont);
		TextView tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_distance.setTypeface(font);
		tv_times = (TextView) findViewById(R.id.tv_times);
		tv_times.setTypeface(font);
		tv_startriding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a second tap within AppUtils' fast-click window.
				if (AppUtils.isFastClick()) {
					return;
				}
				if (v.isSelected()) {
					int last_select_routebookid = SPUtils.getInt(
							"routebook_selectedRouteBookId", -1);
					boolean last_select_isroutebook = SPUtils
							.getBoolean("routebook_selectedIsRouteBook");
					// 如果上次呢选中了路书,那么不显示对话框
					if (last_select_routebookid > 0) {
						Bundle extra = new Bundle();
						extra.putInt("followroute_id", last_select_routebookid);
						extra.putBoolean("isroutebook", last_select_isroutebook);
						LocationUpdater.getInstance().resumeRoute(
								RunMainActivity.this, extra);
					} else {
						LocationUpdater.getInstance().resumeRoute(
								RunMainActivity.this);
					}
				} else {

					// Blocking dialog shown while the ride starts. The Handler below dismisses it
					// after 2000 ms if onPause has not already.
					progressDialog = ProgressDialog
							.show(RunMainActivity.this,
									null,
									RalnenexApplication
											.getAppContext()
											.getResources()
											.getString(
													R.string.RunMainActivity_14),
									true, false);

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
								progressDialog = null;
							}
						}
					}, 2000);

					int last_select_routebookid = SPUtils.getInt(
							"routebook_selectedRouteBookId", -1);
					boolean last_select_isroutebook = SPUtils
							.getBoolean("routebook_selectedIsRouteBook");

					// With a saved book, the start extras carry a default content message,
					// riding_type 0, routePrivate 0, equipment_id -1, the book id and its
					// isroutebook flag.
					if (last_select_routebookid > 0) {
						Bundle extra = new Bundle();
						String message = RalnenexApplication.getAppContext()
								.getResources()
								.getString(R.string.FavRouteListAdaptor_4);
						extra.putBoolean("hascontent", true);
						extra.putString("content", message);
						extra.putInt("riding_type", 0);
						extra.putInt("routePrivate", 0);
						extra.putInt("equipment_id", -1);
						extra.putInt("followroute_id", last_select_routebookid);
						extra.putBoolean("isroutebook", last_select_isroutebook);
						LocationUpdater.getInstance().startRoute(
								RunMainActivity.this, extra);
					} else {
						LocationUpdater.getInstance().startRoute(
								RunMainActivity.this);
					}
					// Logs the time the start was requested.
					log.info("st####\n" + AppUtils.now());
				}
			}
		});
		// Must run before matchSmallScreen, which reads the Bluetooth bar's visibility that this
		// call may set to GONE.
		initBlueTooch();

		// When the location update finishes, the user's city starts the loading-image and
		// watermark refresh. Weather pressure is saved, and getWeather fills any gaps.
		LocationUpdater.getInstance().update(new ResultCallback() {

			@Override
			public void onResult(boolean complete) {
				if (RalnenexApplication.getCurrentUser() != null
						&& RalnenexApplication.getCurrentUser()
								.getCityName() != null) {
					loadAppLoadingPic(RalnenexApplication
							.getCurrentUser().getCityName());
				}
				// The weather step runs only when the update completed and weather text exists. It
				// is posted to the UI thread.
				if (complete
						&& AppConfig.weather != null
						&& AppConfig.weather.getWeatherText() != null) {
					runOnUiThread(new Runnable() {// 刷新界面
								@Override
								public void run() {
									// Stores the pressure as SealLevelPressure only when the
									// weather carries one.
									if (AppConfig.weather.getPressure() != null) {
										SportSPUtils.setFloat(
												"SealLevelPressure",
												AppConfig.weather
														.getPressure());
									}
									new StringBuilder()
											.append(AppConfig.weather
													.getCity())
											.append(" ")
											.append(AppConfig.weather
													.getWeatherText())
											.append(" ")
											.append(AppConfig.weather
													.getTemperature())
											.append("℃ ")
											.append(AppConfig.weather
													.getExtra() != null ? RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.RunMainActivity_18)
													+ AppConfig.weather
															.getExtra()
													: "")
											.toString();
								}
							});

				}
				// Runs whether or not the update completed. getWeather returns at once when the
				// weather is already filled.
				getWeather();
				super.onResult(complete);
			}

		});

		matchSmallScreen();
		// 更新默认的UIMODE
		if(!UserPrefs.contains("SportUIMode_isUpdated")){
			DataManager.resetDefaultMode();
		}
		
		loadUserEquipment();
		checkUpdata();
	}

	/**
	 * 从云端加载用户的自行车
	 */
	private void loadUserEquipment() {
		// Fetches the equipment list only when the cache is null or empty. A non-empty cache, such
		// as one written by showData, skips the request.
		if (User.single == null || User.single.getId() == null) {
			return;
		}
		String spuser_userbikes = UserPrefs
				.getString("spuser_userbikes"); // 加载用户设备
		if (spuser_userbikes == null
				|| (spuser_userbikes != null && "".equals(spuser_userbikes))) {
			HttpHelper.post("services/mobile/user/equipmentlist.shtml",
					new JsonCallback() {
						@Override
						public void getJSON(JSONObject result) {
							try {
								if (result.getBoolean("success")) {
									if (result.has("data")) {
										org.json.JSONArray data = result
												.getJSONArray("data");
										// An empty array writes nothing, so the next call fetches
										// again.
										if (data.length() > 0) {
											UserPrefs.putString(
													"spuser_userbikes",
													data.toString());
											// Each entry with isselbike equal to "1" is stored as
											// the selected bike with its id. If several match, the
											// last one wins.
											for (int i = 0; i < data.length(); i++) {
												JSONObject object = data
														.getJSONObject(i);
												if (object.has("isselbike")
														&& object.getString(
																"isselbike")
																.equals("1")) {
													UserPrefs
															.putString(
																	"spuser_userselbikes",
																	object.toString());
													UserPrefs
															.putInt(
																	"spuser_userselbikes_id",
																	object.getInt("id"));
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								ErrorReporter.report(e);
							}
						}

						@Override
						public void getException(Exception exception) {
							super.getException(exception);
						}
					}, new RequestParam("id", User.single.getId()));
		}
	}

	/**
	 * 初始化蓝牙
	 */
	private void initBlueTooch() {
		// On devices without BLE, hides the Bluetooth bar and its divider. Otherwise it shows the
		// saved sensor state and opens the device search on tap.
		if (!BleUtils.isSupported()) {
			findViewById(R.id.rl_bluetoothbar).setVisibility(View.GONE);
			findViewById(R.id.v_line_bluetoothbar).setVisibility(View.GONE);
		} else {
			initBleState();
			findViewById(R.id.rl_bluetoothbar).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(RunMainActivity.this,
									SearchBleActivity.class);
							startActivityForResult(intent,
									REQUEST_SEARCH_DEVICE);
						}
					});
		}
	}

	private void checkUpdata() {
		// Skips the update check while riding. Otherwise it requests a full-package update check.
		if (RidingStatus.isRiding()) {
			return;
		}
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(RunMainActivity.this);
	}

	/**
	 * Flags telling getOnewatermark whether to save a new record or overwrite the one passed in.
	 */
	private static final int WMINSERT = 0, WMUPDATE = 1;// 表示水印的插入,更新标志

	/**
	 * Fetches one watermark by index and copies its ten fields; absent fields become null. It
	 * saves a new record for WMINSERT or overwrites the given one for WMUPDATE, then prefetches
	 * all watermark images again.
	 */
	final void getOnewatermark(final String wmIndex, final int flag,
			final WaterMarkData waterMark) {

		HTTPNewUtils.get("/common/get_watermark/" + wmIndex,
				new JsonCallback() {

					@Override
					public void getJSON(JSONObject result) {
						try {
							if (result.getBoolean("success")) {
								JSONObject data = null;
								if (result.has("data")) {
									data = result.getJSONObject("data");
								}

								String wIndex = null, watermarks_id = null, thumbnail = null, city = null, price = null, start_time = null, ent_time = null, is_sport = null, type = null, json_content = null;

								if (data.has("index"))
									wIndex = data.getString("index");

								if (data.has("watermarks_id"))
									watermarks_id = data
											.getString("watermarks_id");

								if (data.has("thumbnail"))
									thumbnail = data.getString("thumbnail");

								if (data.has("city"))
									city = data.getString("city");

								if (data.has("price"))
									price = data.getString("price");

								if (data.has("start_time"))
									start_time = data.getString("start_time");

								if (data.has("ent_time"))
									ent_time = data.getString("ent_time");

								if (data.has("is_sport"))
									is_sport = data.getString("is_sport");

								if (data.has("type"))
									type = data.getString("type");

								if (data.has("json_content"))
									json_content = data
											.getString("json_content");
								WaterMarkData wm = new WaterMarkData();

								// Any flag other than WMUPDATE keeps the fresh object, so it is
								// saved as a new record.
								switch (flag) {
								case WMINSERT:
									wm = new WaterMarkData();
									break;
								case WMUPDATE:
									wm = waterMark;
									break;
								default:
									break;
								}

								wm.setWatermarks_index(wIndex);
								wm.setWatermarks_id(watermarks_id);
								wm.setThumbnail(thumbnail);
								wm.setCity(city);
								wm.setPrice(price);
								wm.setStart_time(start_time);
								wm.setEnt_time(ent_time);
								wm.setIs_sport(is_sport);
								wm.setType(type);
								wm.setJson_content(json_content);
								// Fields are set on the chosen object before saving, so WMUPDATE
								// persists the server values over the old ones.
								wm.save();

								loadWmPic();

								Log.i("popo", "更新该水印成功!");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception exception) {
						super.getException(exception);
					}
				});
	}

	/**
	 * Downloads every watermark for the city, maps each with the same ten fields as
	 * getOnewatermark, saves them in one saveAll, prefetches the images, then sets isDownload to
	 * false. The editor field must already be set, as loadAppLoadingPic does just before calling
	 * this.
	 */
	final void getAllwatermarks(final String city) {
		final List<WaterMarkData> wmlist = new ArrayList<WaterMarkData>();
		HTTPNewUtils.get("/common/get_watermarks?city=" + city,
				new JsonCallback() {

					@Override
					public void getJSON(JSONObject result) {
						try {
							if (result.getBoolean("success")) {
								org.json.JSONArray data = result.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									JSONObject obj = data.getJSONObject(i);
									String wIndex = null, watermarks_id = null, thumbnail = null, city = null, price = null, start_time = null, ent_time = null, is_sport = null, type = null, json_content = null;

									if (obj.has("index"))
										wIndex = obj.getString("index");

									if (obj.has("watermarks_id"))
										watermarks_id = obj
												.getString("watermarks_id");

									if (obj.has("thumbnail"))
										thumbnail = obj.getString("thumbnail");

									if (obj.has("city"))
										city = obj.getString("city");

									if (obj.has("price"))
										price = obj.getString("price");

									if (obj.has("start_time"))
										start_time = obj
												.getString("start_time");

									if (obj.has("ent_time"))
										ent_time = obj.getString("ent_time");

									if (obj.has("is_sport"))
										is_sport = obj.getString("is_sport");

									if (obj.has("type"))
										type = obj.getString("type");

									if (obj.has("json_content"))
										json_content = obj
												.getString("json_content");

									WaterMarkData wm = new WaterMarkData();

									wm.setWatermarks_index(wIndex);
									wm.setWatermarks_id(watermarks_id);
									wm.setThumbnail(thumbnail);
									wm.setCity(city);
									wm.setPrice(price);
									wm.setStart_time(start_time);
									wm.setEnt_time(ent_time);
									wm.setIs_sport(is_sport);
									wm.setType(type);
									wm.setJson_content(json_content);

									wmlist.add(wm);
								}
								DataSupport.saveAll(wmlist);
								loadWmPic();// 加载水印图片
								// Clearing isDownload sends later loadAppLoadingPic calls down the
								// per-watermark update path instead of a full download.
								editor.putBoolean("isDownload", false);
								editor.commit();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// On a parse error the flag stays true, so the next call tries the
							// full download again.
							ErrorReporter.report(e, "水印处理失败");
						}
					}

					@Override
					public void getException(Exception exception) {
						super.getException(exception);
						// Network failures are reported as well, and the flag is left unchanged.
						ErrorReporter.report(exception, "加载水印失败");
					}
				});
	}

	/**
	 * Walks every stored watermark. One AsynImageView loads each non-empty thumbnail and every
	 * image URL that phrase finds in the watermark's json_content.
	 */
	public void loadWmPic() {
		AsynImageView aiv = new AsynImageView(getBaseContext());
		List<WaterMarkData> wmlist = DataSupport.findAll(WaterMarkData.class);
		if (wmlist != null && wmlist.size() > 0) {

			String json = null;
			for (int i = 0; i < wmlist.size(); i++) {
				json = wmlist.get(i).getJson_content();
				if (wmlist.get(i).getThumbnail() != null
						&& wmlist.get(i).getThumbnail().length() > 0) {
					aiv.loadFromFullUrl(wmlist.get(i).getThumbnail());// 加载水印缩略图
					Log.i("popo", "水印缩略图加载" + (i));
				}
				List<String> imgList = new ArrayList<String>();
				com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject
						.parseObject(json);
				// Parsed twice: as a generic fastjson object for the tree walk, and as a typed
				// WaterMark that acts as the root group phrase fills.
				WaterMark wmData = JSON.parseObject(json, WaterMark.class);

				// Content that parses to null skips the walk, leaving imgList empty for this
				// record.
				if (parseObject != null) {
					phrase(wmData, parseObject, imgList);
				}

				for (int k = 0; k < imgList.size(); k++) {
					aiv.loadFromFullUrl(imgList.get(k));
					Log.i("popo", "水印图片加载" + (i) + "_" + k);
				}
			}
		}
		Log.i("popo", "水印加载完成!");
	}

	/**
	 * Rebuilds a group's children from the "items" array in their original order. Items without a
	 * type, or with an unknown type, are skipped. Image URLs are appended to imgList depth-first,
	 * so an image followed by a linearlayout holding one image yields two URLs in that order.
	 */
	public static void phrase(GroupItem groupItem,
			com.alibaba.fastjson.JSONObject jsonObject, List<String> imgList) {

		JSONArray jsonArray = jsonObject.getJSONArray("items");
		// Cleared first so the list ends up holding exactly the typed children built below,
		// whatever the earlier parse put there.
		groupItem.getItems().clear();
		for (int i = 0; i < jsonArray.size(); i++) {

			com.alibaba.fastjson.JSONObject jsonItem = jsonArray
					.getJSONObject(i);
			if (!jsonItem.containsKey("type")) {
				continue;
			}

			String cType = jsonItem.getString("type");
			// The raw text of the item is parsed again into its concrete class by type.
			String cJson = jsonArray.getString(i);
			switch (cType) {
			case "text":
				TextItem tiChild = JSON.parseObject(cJson, TextItem.class);
				groupItem.getItems().add(tiChild);
				break;
			case "image":
				ImageItem image = JSON.parseObject(cJson, ImageItem.class);
				groupItem.getItems().add(image);
				if (image.getImgUrl() != null)
					imgList.add(image.getImgUrl());
				break;
			case "relativelayout":
				RelativeLayoutItem childRL = JSON.parseObject(cJson,
						RelativeLayoutItem.class);
				// Recursion fills a nested layout's own children from its item object before the
				// layout is added, so nesting depth follows the JSON.
				phrase(childRL, jsonItem, imgList);
				groupItem.getItems().add(childRL);
				break;
			case "linearlayout":
				LinearLayoutItem childLL = JSON.parseObject(cJson,
						LinearLayoutItem.class);
				phrase(childLL, jsonItem, imgList);
				groupItem.getItems().add(childLL);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Posts the city name and reads two arrays from the reply. watermarks drives the watermark
	 * download or update, and data is the list of loading-screen images, compared with the copy
	 * cached in SPUtils.
	 */
	public void loadAppLoadingPic(final String cityName) {

		HttpHelper.post("services/getLoadingImage.shtml", new JsonCallback() {

			@Override
			public void getJSON(JSONObject result) {

				try {
					if (result.getBoolean("success")) {
						org.json.JSONArray jsonArray = result.getJSONArray("data");
						org.json.JSONArray watermarksArray = result
								.getJSONArray("watermarks");

						// 判断是否第一次获取城市水印
						SharedPreferences preference = getSharedPreferences(
								"allwatermarks", MODE_PRIVATE);
						// isDownload defaults to true, so the first call for a fresh install
						// downloads all watermarks for the city.
						Boolean isDownload = preference.getBoolean("isDownload",
								true);
						// Stored in the field because getAllwatermarks commits through it when it
						// finishes.
						editor = preference.edit();
						if (isDownload) {// 第一次获取城市水印
							Log.i("popo", "去加载水印>>");
							ErrorReporter.report("去加载水印");
							getAllwatermarks(cityName);
						} else {
							ErrorReporter.report("去更新水印");
							Log.i("popo", "去更新水印>>");
							/** 更新水印 */
							if (watermarksArray != null
									&& watermarksArray.length() >= 0) {

								// For each server entry the local record with the same index is
								// looked up. A non-empty local id that differs triggers an update.
								// No local record triggers an insert. A matching or empty local id
								// does nothing.
								for (int i = 0; i < watermarksArray.length(); i++) {
									String watermarks_id = watermarksArray
											.getJSONObject(i).getString(
													"watermark_id");
									String watermarks_index = watermarksArray
											.getJSONObject(i).getString("index");
									// 获取本地水印数据
									List<WaterMarkData> oldwmlist = DataSupport
											.where("watermarks_index = ?",
													watermarks_index).find(
													WaterMarkData.class);
									if (oldwmlist != null
											&& oldwmlist.size() > 0) {
										WaterMarkData owData = oldwmlist.get(0);
										String oldId = owData
												.getWatermarks_id();
										// 若id不同,则更新水印
										if (oldId != null
												&& oldId.length() > 0
												&& !owData.getWatermarks_id()
														.equals(watermarks_id)) {
											Log.i("popo", "去更新该水印>>");
											getOnewatermark(watermarks_index,
													WMUPDATE, owData);
										}
									} else {
										Log.i("popo", "去添加该水印>>");
										getOnewatermark(watermarks_index,
												WMINSERT, null);
									}
								}
							}
						}

						/** 启动页图片加载 */
						if (jsonArray != null && jsonArray.length() >= 0) {
							// With a cached list that differs textually, new ids are downloaded,
							// files for ids that are gone are deleted, and the list and counts are
							// replaced. Local ids [1,2] against server [2,3] download 3, delete
							// coverphoto_1.png and store [2,3] with counts {"2":0,"3":0}.
							if (SPUtils
									.getString("localLoadingImageData") != null) {
								String localLoadingImageData = SPUtils
										.getString("localLoadingImageData");
								if (!localLoadingImageData.equals(jsonArray
										.toString())) {// 如果服务器图片数据有更新
									org.json.JSONArray localLoadingJson = new org.json.JSONArray(
											localLoadingImageData);
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject temppObject = jsonArray
												.getJSONObject(i);
										int imageID = temppObject
												.getInt("image_id");
										boolean isOld = false;
										for (int j = 0; j < localLoadingJson
												.length(); j++) {
											if (imageID == localLoadingJson
													.getJSONObject(j).getInt(
															"image_id")) {
												isOld = true;
											}
										}
										if (!isOld) {// 服务器每条数据
											String imageUrl = "";
											// The URL is image_path when it is non-blank.
											// Otherwise it is path with the id appended.
											if ((temppObject.has("image_path") && !temppObject
													.getString("image_path")
													.trim().equals(""))) {
												imageUrl = temppObject
														.getString("image_path");
											} else {
												imageUrl = temppObject
														.getString("path")
														+ imageID;
											}
											BitmapUtils.downloadImage(
													RunMainActivity.this,
													imageUrl, "" + imageID);
										}
									}
									for (int j = 0; j < localLoadingJson
											.length(); j++) {
										JSONObject temppObject = localLoadingJson
												.getJSONObject(j);
										int imageID = temppObject
												.getInt("image_id");
										boolean isOld = false;
										for (int i = 0; i < jsonArray.length(); i++) {
											if (jsonArray.getJSONObject(i)
													.getInt("image_id") == imageID) {
												isOld = true;
											}
										}
										if (!isOld) {
											// Cover images are kept as imageDir + "coverphoto_" +
											// id + ".png". Only ids missing from the server list
											// are removed.
											File imageFile = new File(
													AppConfig.imageDir
															+ "coverphoto_"
															+ imageID + ".png");
											if (imageFile.exists()) {
												imageFile.delete();
											}
										}
									}
									SPUtils.putString(
											"localLoadingImageData",
											jsonArray.toString());
									// Every id in the new list, kept ones included, gets its count
									// reset to 0.
									JSONObject jsonObject = new JSONObject();
									for (int i = 0; i < jsonArray.length(); i++) {
										jsonObject
												.put(""
														+ jsonArray
																.getJSONObject(
																		i)
																.getInt(
																		"image_id"),
														0);
									}
									SPUtils.putString(
											"localLoadingImageCount",
											jsonObject.toString());
								}
							} else {
								// With no cached list, every image is downloaded from path plus
								// image_id (image_path is not consulted here), then the list and
								// zero counts are stored.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject temppObject = jsonArray
											.getJSONObject(i);
									String imageUrl = temppObject.getString("path")
											+ temppObject.getInt("image_id");
									BitmapUtils.downloadImage(
											RunMainActivity.this, imageUrl, ""
													+ temppObject
															.getInt("image_id"));
									// 下载的启动页图片
								}
								SPUtils.putString("localLoadingImageData",
										jsonArray.toString());
								JSONObject jsonObject = new JSONObject();
								for (int i = 0; i < jsonArray.length(); i++) {
									jsonObject.put(""
											+ jsonArray.getJSONObject(i)
													.getInt("image_id"), 0);

								}
								SPUtils.putString("localLoadingImageCount",
										jsonObject.toString());
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception exception) {
				super.getException(exception);
			}
		}, new RequestParam("cityName", cityName));
	}

	SharedPreferences.Editor editor;

	/**
	 * Reloads the panel, then writes the refresh stamp 300 ms later from a worker thread via
	 * runOnUiThread.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		getDate();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
					runOnUiThread(new Runnable() {// 刷新界面
								@Override
								public void run() {
									SPUtils.putString(
											"lastRunMainRefrashTime",
											AppUtils.now());
								}
							});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 登陆信息
	 */
	private void loginLog() {
		// Throttles the login report to one per 3600 * 6 * 1000 = 21,600,000 ms (6 hours). A
		// missing or unparseable stamp gives null, so the report goes ahead.
		Date lastLoginDate = AppUtils.parseDate(SPUtils
				.getString("lastLoginTime"));
		if (lastLoginDate != null) {
			if (new Date().getTime() - lastLoginDate.getTime() < 3600 * 6
					* 1000) {
				return;
			}
		}
		// Sends the analytics login event and posts the platform string, formed as
		// "android/<release>/v<versionCode>/<brand>/<model>/".
		MobclickAgent.onEvent(this, "user_login");
		PackageManager manager = getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			StringBuffer platform = new StringBuffer("android/");
			platform.append(android.os.Build.VERSION.RELEASE).append("/");
			platform.append("v").append(info.versionCode).append("/");
			platform.append(android.os.Build.BRAND).append("/");
			platform.append(android.os.Build.MODEL).append("/");
			if (RalnenexApplication.getCurrentUser() != null) {
				log.info("\n" + AppUtils.now() + "\n" + User.single.getId()
						+ "_log_" + platform.toString());
			} else {
				log.info("\n" + AppUtils.now() + "\n" + "_log_" + platform.toString());
			}
			// lastLoginTime is written only when the server answers, so a failed post is retried
			// on the next onResume.
			HttpHelper.post("services/mobile/user/iamlogin.shtml",
					new JsonCallback() {

						@Override
						public void getJSON(JSONObject json) {
							SPUtils.putString("lastLoginTime",
									AppUtils.now());
						}
					}, new RequestParam("platform", platform.toString()));
		} catch (Exception e) {
			// A missing package info or any other exception is reported and the login post is
			// skipped.
			ErrorReporter.report(e);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored: returning from device search re-reads the sensors, and
		// 921111, the code used by initSportUiMode, reloads the default UI mode.
		switch (requestCode) {
		case REQUEST_SEARCH_DEVICE:
			initBleState();
			break;
		case 921111:
			getDefaultUIMode();
			break;
		}

	}

	/**
	 * A saved device of type 0x79 selects the frequency icon and type 0x78 the heart icon. Other
	 * types are ignored. With no devices both stay unselected.
	 */
	private void initBleState() {
		boolean frequency = false;
		boolean heart = false;
		List<Device> devices = Device.getAllDevices();
		for (Device device : devices) {
			if (device.getType() == 0x79) {
				frequency = true;
			} else if (device.getType() == 0x78) {
				heart = true;
			}
		}
		findViewById(R.id.iv_bluetooth_frequency).setSelected(frequency);
		findViewById(R.id.iv_bluetooth_heart).setSelected(heart);
	}

	/**
	 * 进入团队界面
	 */
	public void enterTeamActivity() {
		// 如果已经加入组队
		if (UserPrefs.getBoolean("myteam_haveJoinedTeam")) {
			int troop_id = UserPrefs.getInt("myteam_troopId", -1);
			if (troop_id != -1) {
				Intent intent = new Intent(RunMainActivity.this,
						TeamListActivity.class);
				intent.putExtra("troop_id", troop_id);
				startActivity(intent);
			} else {
				ToastUtils.show(R.string.RunMainActivity_27);
				EventBus2.post("RunMainActivity_PullDownOnRefresh", null);// 进行重新刷新
			}
		} else {// 如果特还没有加入
			startActivity(new Intent(RunMainActivity.this,
					TeamCreateActivity.class));
			overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
		}
	}

	/**
	 * 运动界面样式选择
	 */
	private void initSportUiMode() {
		// The mode picker opens only while not riding. Its result comes back to onActivityResult
		// under 921111.
		findViewById(R.id.rl_sportui_mode).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!RidingStatus.isRiding()) {
							Intent intent = new Intent(RunMainActivity.this,
									SportUiModeActivity.class);
							startActivityForResult(intent, 921111);
						} else {
							ToastUtils.show("运动中不能切换码表!请结束运动后切换");
						}
					}
				});

		getDefaultUIMode();
	}

	@SuppressWarnings("deprecation")
	private void getDefaultUIMode() {
		// Selects the sport-type icon only when the default mode's type is "run", and shows the
		// mode's title beside it.
		UiMode defaultMode = DataManager.getDefaultMode();
		if (defaultMode.getType().equals("run")) {// 表示跑步
			iv_sportui_sporttype.setSelected(true);
		} else {
			iv_sportui_sporttype.setSelected(false);
		}
		((TextView) findViewById(R.id.tv_sportui_mode_choose)).setText(defaultMode.getTitle());
	}

	private int dp2px(float dp) {
		return AppUtils.dipToPx(this, dp);
	}

	/**
	 * Works in dp. delHeight is the screen height minus the status bar, and the target is 640 dp
	 * minus the status bar, less one bar when the Bluetooth bar is hidden. A shortfall is split
	 * evenly over the 7 shrinkable spacings, or 6 without Bluetooth. A 24 dp bar on a 592 dp
	 * screen gives 616 − 568 = 48, so each spacing loses about 6.86 dp.
	 */
	private void matchSmallScreen() {
		float density = getResources().getDisplayMetrics().density;
		float screenHeight = ScreenUtils.getStatusBarHeight(this) / density;
		float allHeight = ScreenUtils.getScreenHeight(this) / density;
		float delHeight = allHeight - screenHeight;
		float d = 640 - screenHeight;
		if (rl_bluetoothbar.getVisibility() == View.GONE) {
			d = d - 53.67f;
		}
		if (delHeight < d) {
			float f = 0;
			if (rl_bluetoothbar.getVisibility() == View.GONE) {
				f = (d - delHeight) / 6f;
			} else {
				f = (d - delHeight) / 7f;
			}
			int newPixels = dp2px(f);
			// 更新数据bar
			RelativeLayout.LayoutParams llparams = (RelativeLayout.LayoutParams) ll_rundatabar
					.getLayoutParams();
			// Each margin or height below is its base dp size converted to pixels minus the same
			// per-item shrink, so the seven (or six) reductions together cover the shortfall.
			llparams.topMargin = dp2px(28.67f) - newPixels;
			ll_rundatabar.setLayoutParams(llparams);
			// 月榜bar
			ViewGroup.LayoutParams params = rl_chart.getLayoutParams();
			params.height = dp2px(94.66f) - newPixels;
			rl_chart.setLayoutParams(params);
			// 团队bar
			ViewGroup.LayoutParams teamParams = rl_teambar.getLayoutParams();
			teamParams.height = dp2px(53.67f) - newPixels;
			rl_teambar.setLayoutParams(teamParams);
			// 蓝牙bar
			if (rl_bluetoothbar.getVisibility() != View.GONE) {
				ViewGroup.LayoutParams paramsbluetoothbar = rl_bluetoothbar
						.getLayoutParams();
				paramsbluetoothbar.height = dp2px(53.67f) - newPixels;
				rl_bluetoothbar.setLayoutParams(paramsbluetoothbar);
			}
			// 码表bar
			ViewGroup.LayoutParams paramsSportuiMode = rl_sportui_mode
					.getLayoutParams();
			paramsSportuiMode.height = dp2px(53.67f) - newPixels;
			rl_sportui_mode.setLayoutParams(paramsSportuiMode);
			// 更新路书bar
			ViewGroup.LayoutParams paramsRootbook = rl_rootbookbar
					.getLayoutParams();
			paramsRootbook.height = dp2px(53.67f) - newPixels;
			rl_rootbookbar.setLayoutParams(paramsRootbook);
			// 开始骑行
			RelativeLayout.LayoutParams tvRidingParams = (RelativeLayout.LayoutParams) tv_startriding
					.getLayoutParams();
			tvRidingParams.bottomMargin = dp2px(34f) - newPixels;
			tv_startriding.setLayoutParams(tvRidingParams);

		}
	}

}
