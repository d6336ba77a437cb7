/*
 * Process- and device-level helpers. They kill the app process, restore the logged-in user from
 * saved preferences into the static S state, compute an MD5 of the app's signing certificate, hide
 * the soft keyboard and check BLE support. closeSoftKeyBoard and isBleSupport take their system
 * services from RalnenexApplication.getAppContext() rather than from an argument.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.v3.activity.RalnenexApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SystemUtils {

	/**
	 * Ends the current process at once, without running Activity lifecycle callbacks first.
	 */
	public static void systemExit() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void loadUserCacheInfo(Context context) {
		// A reload runs when either the application's user object or S.serial is missing. So a
		// present user with no serial still reparses the saved login JSON.
		if (((RalnenexApplication) context.getApplicationContext()).getUser_2() == null || S.serial == null) {
			// The serial is taken from SportSPUtils only when S has none, and it stays null if
			// that store has none either.
			if (S.serial == null) {
				if (SportSPUtils.getString("serial") != null)
					S.serial = SportSPUtils.getString("serial");
			}
			SharedPreferences configToLoadData = context.getSharedPreferences("ralnenex_sputils",
					Activity.MODE_PRIVATE);
			// Nothing is restored when the saved login key is absent. startJPush runs only after
			// the user has been initialized from the JSON. A JSONException prints its trace and
			// skips both calls.
			if (configToLoadData.contains("sp_saveLoginUserInfo")) {
				try {
					JSONObject jsonObject = new JSONObject(
							configToLoadData.getString("sp_saveLoginUserInfo", null));
					S.initUserWithLoginResponseJsonData(jsonObject, context);
					S.startJPush();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static String getAppSignatureMD5String(Context context) {
		// 获得包管理器
		PackageManager manager = context.getPackageManager();
		// 返回包括在包中的签名信息
		int itemWHat = PackageManager.GET_SIGNATURES;

		// 获得包的所有内容信息类
		List<PackageInfo> infos = manager.getInstalledPackages(itemWHat);

		// Walks every installed package to find this app's own entry, hashes that entry's first
		// signature bytes with Utils.MD5 and lowercases the result. Returns null when no entry
		// matches.
		for (PackageInfo info : infos) {

			String packageName = info.packageName;

			if (packageName.equals(context.getPackageName())) {
				return (Utils.MD5(info.signatures[0].toByteArray())).toLowerCase();
			}
		}
		return null;
	}

	public static void closeSoftKeyBoard(Activity activity) {
		InputMethodManager mInputMethodManager = (InputMethodManager) RalnenexApplication.getAppContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input service is active and the Activity has a
		// focused view with a window token, since the hide call needs that token.
		if (mInputMethodManager.isActive() && activity.getCurrentFocus() != null) {
			if (activity.getCurrentFocus().getWindowToken() != null) {
				mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public static boolean isBleSupport() {
		boolean isSupport = false;
		// BLE support is checked only on API 18 and above; older devices return false without
		// querying the package manager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// 判断设备是否支持BLE
			PackageManager pm = RalnenexApplication.getAppContext().getPackageManager();
			isSupport = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
		}
		return isSupport;
	}
}
