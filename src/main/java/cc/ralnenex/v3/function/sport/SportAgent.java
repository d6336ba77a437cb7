/*
 * Singleton that gates entry to SportActivity on the GPS provider and on sport permissions.
 * checkToOpenGpsPage and returnSport both read whether GPS is on; if so they ask PermissionBiz,
 * and on a grant they go on to SportMainBiz.goSport or naviToSportActivity, otherwise they offer
 * to open the location settings. startSport skips these checks and opens the activity directly.
 * naviToSportActivity brings an existing SportActivity to the front and logs an analytics event.
 */
package cc.ralnenex.v3.function.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.rxjava.RxDialog;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;

import com.umeng.analytics.MobclickAgent;

public class SportAgent {
    /**
     * The JVM initializes this holder on the first getInstance call, which creates the single
     * instance lazily without locking.
     */
    private static class SportAgentInstance {
        static final SportAgent single = new SportAgent();
    }

    private SportAgent() {
    }

    public static SportAgent getInstance() {
        return SportAgentInstance.single;
    }

    /**
     * @param gpsflag 为 true 时授权后不进入运动页面
     * @return 返回是否开启定位
     */
    public boolean checkToOpenGpsPage(final Activity context, final boolean gpsflag) {
        // Stays false if the service lookup throws, so a GPS state that cannot be read is treated
        // as GPS off and the settings dialog is shown.
        boolean gps = false;
        try {
            LocationManager manager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            gps = manager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        // The method returns the GPS state at once; permission and dialog answers arrive later
        // through the subscriptions, so true does not mean the sport page opened.
        if (gps) {
            PermissionBiz.checkSportPermission(context)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // With gpsflag true a grant only obtains permission; with false it
                            // continues to SportMainBiz.goSport.
                            if (!gpsflag) {
                                SportMainBiz.goSport(context);
                            }
                        }
                    }, LogUtil::e);
        } else {
            RxDialog.showConfirmDialog(context,
                    R.string.SportAgent_1,
                    R.string.Please_turn_on_your_phone_GPS_and_then_began_riding,
                    R.string.SportAgent_3,
                    R.string.cancel)
                    .subscribe(confirmed -> {
                        if (confirmed) {
                            try {
                                // If no activity handles the settings intent, startActivity throws
                                // and a toast is shown instead.
                                context.startActivity(new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            } catch (Exception e1) {
                                ToastUtil.show(R.string.SportAgent_4);
                            }
                        }
                    }, LogUtil::e);
        }
        return gps;
    }

    public void startSport(Activity activity) {
        startSport(activity, null);
    }
    /**
     * Opens the sport page with no GPS or permission check, unlike returnSport.
     */
    public void startSport(Activity activity, Bundle bundle) {
        naviToSportActivity(activity,bundle);
    }
    public void returnSport(Activity activity) {
        returnSport(activity, null);
    }
    /**
     * Runs the same checks as checkToOpenGpsPage, but a grant always opens SportActivity with the
     * bundle and nothing is returned.
     */
    public void returnSport(Activity activity, Bundle bundle) {

        boolean isGPS = false;
        try {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (isGPS) {
            PermissionBiz.checkSportPermission(activity)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            naviToSportActivity(activity,bundle);
                        }
                    }, LogUtil::e);
        } else {
            RxDialog.showConfirmDialog(activity, R.string.SportAgent_1, R.string.Please_turn_on_your_phone_GPS_and_then_began_riding, R.string.SportAgent_3, R.string.cancel)
                    .subscribe(confirmed -> {
                        if (confirmed) {
                            try {
                                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            } catch (Exception e1) {
                                ToastUtil.show(R.string.SportAgent_4);
                            }
                        }
                    }, LogUtil::e);
        }
    }
    private void naviToSportActivity(Context activity, Bundle bundle) {
        Intent intent = new Intent(activity, SportActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // REORDER_TO_FRONT brings an already running SportActivity forward instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The analytics event fires on every navigation, including returns to a sport already in
        // progress.
        MobclickAgent.onEvent(activity, "Um_Event_startriding");
        activity.startActivity(intent);
    }

}
