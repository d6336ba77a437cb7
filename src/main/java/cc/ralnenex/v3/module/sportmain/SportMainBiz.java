/*
 * Static helpers behind the sport main screen. They scale RelativeLayout views by a screen-height
 * ratio, launch the settings, bike, route, history and team screens, and read this month's run and
 * ride distance from the local route database. They also check Bluetooth LE support and stored
 * devices, start a sport session, and report a login to the server. The methods keep no instance
 * state and share data only through static fields and the UserPrefs and SpUtils keys.
 * initTeamJoinState writes the "myteam_*" keys that enterTeamActivity later reads, so it has to
 * run first for the team entry to reach the team list.
 */
package cc.ralnenex.v3.module.sportmain;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.config.UserSession;
import app.db.route.RouteDbHelper;
import app.prefs.SpUtils;
import app.prefs.UserPrefs;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SportUiModeManager;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.NightModeSettingActivity;
import cc.ralnenex.v3.activity.SportUiModeActivity;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.team.TeamCreateActivity;
import cc.ralnenex.v3.activity.team.TeamListActivity;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.sport.SportAgent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.bikeroute.MyBikeRoutesFragment;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;

import com.zenvovia.blehelper.util.BleTool;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class SportMainBiz {
	/**
	 * Available height (screen minus status bar minus 43.33dp) divided by 573dp, computed once
	 * when the class loads. For example, 1000px available against 573dp = 1146px gives about
	 * 0.873, so a layout designed for a 573dp-tall area shrinks to fit.
	 */
	public static final float RATIO = (ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight()- ScreenUtils.dpToPx(43.33f))*1.0f/ScreenUtils.dpToPx(573);
	public static final float BIKE_TYPE_IMG_RATIO = 0.7155963f;
	public static final float BIKE_EMPTY_IMG_RATIO = 0.60684645f;
	public static final float RUNNING_DISTANCE = ScreenUtils.dpToPx(51);
	public static boolean showBikeDetail = false;
	public static boolean showBikeDetailChanged = false;
	/**
	 * Multiplies width, height and all four margins by RATIO, truncating each (100px at 0.873
	 * becomes 87px). The cast requires the view to sit in a RelativeLayout, and a second call on
	 * the same view scales it again.
	 */
	public static void resetRSize(View view){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.width = (int) (lp.width*RATIO);
		lp.height = (int) (lp.height*RATIO);
		lp.topMargin = (int) (lp.topMargin*RATIO);
		lp.bottomMargin = (int) (lp.bottomMargin*RATIO);
		lp.leftMargin = (int) (lp.leftMargin*RATIO);
		lp.rightMargin = (int) (lp.rightMargin*RATIO);
		view.setLayoutParams(lp);
	}
	/**
	 * The full variant forces the width to the whole screen instead of scaling it. It zeroes the
	 * side margins so the view spans edge to edge, while height and vertical margins are still
	 * scaled.
	 */
	public static void resetRSize(View view,boolean full){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if(full){
			lp.width = ScreenUtils.getScreenWidth();
		}else{
			lp.width = (int) (lp.width*RATIO);
		}
		lp.height = (int) (lp.height*RATIO);
		lp.topMargin = (int) (lp.topMargin*RATIO);
		lp.bottomMargin = (int) (lp.bottomMargin*RATIO);
		lp.leftMargin = 0;
		lp.rightMargin = 0;
		view.setLayoutParams(lp);
	}
	/**
	 * Scales any value by RATIO and truncates it; the result is in the same unit as the input.
	 */
	public static int resetSize(float dp){
		return (int)(dp*RATIO);
	}
	/**
	 * The context is cast to Activity, so callers must pass an Activity; launching goes through
	 * GuestBiz.startActivity.
	 */
	public static void enterShowMode(Context context) {
		Intent intent = new Intent(context,NightModeSettingActivity.class);
		GuestBiz.startActivity(((Activity)context), intent);
	}
	public static void enterSportUISet(Context context) {
		GuestBiz.startActivity(((Activity)context), new Intent(context,SportUiModeActivity.class));
	}
	
	/**
	 * Sport type 0 selects the "ride" mode list and any other value selects "run". A null title
	 * becomes "", and titles over 30 characters keep their first 29 plus "...", so a 35-character
	 * title returns 32 characters.
	 */
	public static String getSelectSportUIName() {
		String riding = Sport.getSportype() == 0 ? "ride" : "run";
		String title = SportUiModeManager.findSelectedMode(riding).getTitle();
		if(title == null){
			title = "";
		}else{
			if(title.length() > 30){
				title = title.substring(0, 29)+"...";
			}
		}
		return title ;
	}
	
	/**
	 * Year and month are taken in GMT+8, so the month boundary follows that zone rather than the
	 * device's. MONTH is zero-based, hence +1. The "totalDistance" entry must be a Double or the
	 * unboxing cast fails. User.single must be non-null.
	 */
	public static String getThisMothRunData() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		Map<String, Object> monthSummary = RouteDbHelper.getInstance(RalnenexApplication.getAppContext(),"faildPoint")
		.getRunMonthSummary(year,month,User.single.getId());
		double d = (Double) monthSummary.get("totalDistance");
		return String.format(Locale.CHINA, UserSession.twoDecimalFormat, d);
    }
	/**
	 * Same steps as the run summary but reads the ride summary through getMonthSummary.
	 */
	public static String getThisMothRideData() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		Map<String, Object> monthSummary = RouteDbHelper.getInstance(RalnenexApplication.getAppContext(),"faildPoint")
		.getMonthSummary(year,month,User.single.getId());
		double d = (Double) monthSummary.get("totalDistance");
		return String.format(Locale.CHINA, UserSession.twoDecimalFormat, d);
	}
	/**
	 * Refused with a toast while a sport is in progress. Otherwise the current bike's fields are
	 * copied into a Bike parcelable and opened with flag "edit". A null rear wheel perimeter
	 * becomes 0, and non-numeric text makes Integer.valueOf throw.
	 */
	public static void gotoBikeEdit(Context context,BikeData bikeData) {
		if (Sport.isOnSport()) {
			ToastUtils.show(R.string.sporting_cant_edit_bike);
		} else {
			Intent intent = new Intent(context, AddBikeActivity.class);
			Bike bike = new Bike();
			bike.setServer_id(bikeData.getCurrentBikeServiceId()+"");
			bike.setName(bikeData.getCurrentBikeName());
			bike.setDescription(bikeData.getCurrentBikeDescription());
			bike.setVin(bikeData.getCurrentBikeVin());
			bike.setType(bikeData.getCurrentBikeType());
			bike.setTypes(bikeData.getCurrentBikeTypes());
			bike.setModel(bikeData.getCurrentBikeModel());
			if(bikeData.getCurrentBikeRearWheelPerimeter() == null)
				bike.setRear_wheel_perimeter(0);
			else
				bike.setRear_wheel_perimeter(Integer.valueOf(bikeData.getCurrentBikeRearWheelPerimeter()));
			bike.setBrand_image_path(bikeData.getCurrentBikeImagePath());
			bike.setImei(bikeData.getCurrentBikeIMEI());
			Bundle b = new Bundle();
			b.putParcelable("bike", bike);
			b.putString("flag", "edit");
			intent.putExtras(b);
			context.startActivity(intent);
		}
	}

	/**
	 * The description is passed as the screen title alongside the bike's server id and distance.
	 */
	public static void gotoBikeRouteList(Context context,BikeData bikeData) {
		Intent intent = new FragmentActivity.IntentBuilder(context, MyBikeRoutesFragment.class).create();
		intent.putExtra("id", bikeData.getCurrentBikeServiceId());
		intent.putExtra("title", bikeData.getCurrentBikeDescription());
		intent.putExtra("distance", bikeData.getCurrentBikeDistance());
		context.startActivity(intent);
	}

	/**
	 * 检查手机是否支持蓝牙功能
	 */
	public static boolean isSupportBle(){
		// 检查设备上是否支持蓝牙功能
   		if (!BleTool.isBLESupported(RalnenexApplication.getAppContext())) {
   			return false;
   		}
		// BLE 需要 API 18 及以上
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
			return false;
		}
		// Returns true only when the LE feature is reported, the API level is at least 18, and a
		// default adapter exists; whether Bluetooth is switched on is not checked.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if(adapter != null){
			return true ;
		}else{
			return false ;
		}
	}
	
	/**
	 * 检查是否已有指定类型的设备
	 */
	public static boolean getBleState(int type) {
		// Only types 120, 121 and 124 are searched. Any other type leaves state at -1 and returns
		// false, and a known type returns true only when a stored device has exactly that type.
		int state = -1 ;
		boolean isBleError = false ;
		List<Device> devices = Device.getAllDevices();
		switch (type) {
			case 120:
				state = 0;
				for (Device device : devices) {
					if (device.getType() == 120) {
						state =1;
						break;
					}
				}
				break;
			case 121:
				state = 0;
				for (Device device : devices) {
					if (device.getType() == 121) {
						state =1;
						break;
					}
				}
				break;
			case 124:
				state = 0;
				for (Device device : devices) {
					if (device.getType() == 124) {
						state =1;
						break;
					}
				}
				break;
		}
		switch (state) {
			case 1:
				isBleError = true;
				break;
			default:
				isBleError = false;
				break;
		}
		return isBleError;
	}
	public static void initTeamJoinState(DataforSportPanel model) {
		/**
		 * 初始化团组加入状态
		 */
		if(model.getTroop_id()>0&&model.getTroop_user_count()>0&& UserPrefs.getBoolean("myteam_haveJoinedTeam")){
			// The joined state is kept only when the troop id and user count are both positive and
			// the flag is already true. In every other case the flag is cleared and the troop id
			// and count become -1, which enterTeamActivity treats as no usable team.
			UserPrefs.putBoolean("myteam_haveJoinedTeam", true);
			UserPrefs.putInt("myteam_troopId", model.getTroop_id());
			UserPrefs.putInt("myteam_troopUserCount", model.getTroop_user_count());
		}else{
			UserPrefs.putBoolean("myteam_haveJoinedTeam", false);
			UserPrefs.putInt("myteam_troopId", -1);
			UserPrefs.putInt("myteam_troopUserCount", -1);
		}
	}
	public static void enterSportDataList(Activity self) {
		Intent intent = new Intent(self, RunHistoryActivity.class);
		intent.putExtra("myroute", true);
		GuestBiz.startActivity(self, intent);
	}

	public static void enterRouteBookList(Activity self) {
		Intent intent = new FragmentActivity.IntentBuilder(self, MyRouteLineFragment.class).create();
		intent.putExtra("can_close_parent_activity", true);
		GuestBiz.startActivity(self, intent);
	}
	//进入团组
	public static void enterTeamActivity(Activity self) {
		// Runs only once the location permission check emits true, and a denial does nothing. A
		// joined user with a troop id goes to the team list, a joined flag with id -1 shows a
		// toast, and anyone not joined goes to team creation.
		PermissionBiz.checkLocation(self).subscribe((result) -> {
			if (result) {
				if (UserPrefs.getBoolean("myteam_haveJoinedTeam")) {
					int troopId = UserPrefs.getInt("myteam_troopId", -1);
					if (troopId != -1) {
						Intent intent = new Intent(self, TeamListActivity.class);
						intent.putExtra("from_SportMain", true);
						intent.putExtra("troop_id",troopId);
						self.startActivity(intent);
					} else {
						ToastUtils.show(R.string.RunMainActivity_27);
						return;
					}
				} else {
					GuestBiz.startActivity(self, new Intent(self, TeamCreateActivity.class));
				}
			}
		});

	}

	/**
	 * A positive stored route book id starts the sport following that route with fixed riding
	 * type, privacy and equipment values. The default -1, or 0, starts a plain session.
	 */
	public static void goSport(Activity self) {
		int routeBookId = SpUtils.getInt("routebook_selectedRouteBookId", -1);
		boolean isRouteBook = SpUtils.getBoolean("routebook_selectedIsRouteBook");
		if (routeBookId > 0) {
			Bundle bundle = new Bundle();
			String content = RalnenexApplication.getAppContext().getResources().getString(R.string.FavRouteListAdaptor_4);
			bundle.putBoolean("hascontent", true);
			bundle.putString("content", content);
			bundle.putInt("riding_type", 0);
			bundle.putInt("routePrivate", 0);
			bundle.putInt("equipment_id", -1);
			bundle.putInt("followroute_id", routeBookId);
			bundle.putBoolean("isroutebook", isRouteBook);
			SportAgent.getInstance().startSport(self, bundle);
		} else {
			SportAgent.getInstance().startSport(self);
		}
		LogUtils.log("SportMain_st####\n" + CommonUtils.nowString());
	}
	/**
	 * Skips the report when the last successful one is under six hours (21,600,000 ms) old: a
	 * login 5 hours ago gives 18,000,000 and returns. A missing or unparseable time lets it
	 * through.
	 */
	public static void loginLog(final Context context) {
		if (User.single == null) {
			return;
		}
		Date last = CommonUtils.parseDate(SpUtils.getString("lastLoginTime"));
		Date now = new Date();
		if(last  != null) {
			long diff = now.getTime() - last.getTime();
			if(diff < 6 * 60 * 60 * 1000) {//六小时内
				return;
			}
		}
		// The analytics event is sent before the post, on every call that passes the time check.
		MobclickAgent.onEvent(context, "user_login");
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			StringBuffer platform = new StringBuffer("android/");
			// Builds "android/<release>/v<versionCode>/<brand>/<model>/" as the platform value
			// sent with the login post.
			platform.append(Build.VERSION.RELEASE).append("/").append("v").append(info.versionCode).append("/");
			platform.append(Build.BRAND).append("/").append(Build.MODEL).append("/");
			
			if(User.single != null) {
				LogUtils.log("\n" + CommonUtils.nowString() + "\n" + User.single.getId() + "_log_" + platform.toString());
			} else {
				LogUtils.log("\n" + CommonUtils.nowString() + "\n" + "_log_" + platform.toString());
			}
			HTTPUtils.httpPost("services/mobile/user/iamlogin.shtml", new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject json) {
					// lastLoginTime is stored only in the success callback, so a failed post is
					// retried on the next call.
					SpUtils.putString("lastLoginTime", CommonUtils.nowString());
				}
			}, new BasicNameValuePair("platform",platform.toString()));
		} catch (Exception e) {
			LogUtils.logError(e);
		}
	}

}
