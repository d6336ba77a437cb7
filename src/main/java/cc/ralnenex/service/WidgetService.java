/*
 * Handles start commands from a home-screen widget carrying a "startsport" extra. If a ride is
 * already recorded as ongoing in SportSPUtils, it opens SportActivity. Otherwise it requires a
 * logged-in user and an enabled GPS provider, then broadcasts a GPS start action and calls
 * Sport.startSport. The service is not bindable.
 */
package cc.ralnenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;

/**
 * 桌面Widget相关服务
 */
public class WidgetService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false and shows a toast only when the GPS provider is reported disabled. If the
     * lookup throws, result stays true and the ride goes ahead.
     */
    private boolean openGPSSettingsIfNeed(final Context context) {
        boolean result = true;

        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            result = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        if (!result) {
            ToastUtil.show(R.string.Please_turn_on_your_phone_GPS_and_then_began_riding);
            return false;
        }

        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("startsport")) {
            // 1.从桌面启动骑行
            boolean isOnRiding = SportSPUtils.getBooleanDefalse("isOnRiding");

            if (!isOnRiding) {
                // 2.用户必须已经登录
                if (User.single == null || User.single.getId() == null
                        || User.single.getId() <= 0) {

                    ToastUtil.show(R.string.login_first);


                    return super.onStartCommand(intent, flags, startId);
                }

                // 3.开启GPS，与2的执行有先后关系
                if (openGPSSettingsIfNeed(this)) {
                    Intent startGPS = new Intent();
                    // 启动GPS
                    startGPS.setAction("android.intent.action.gps");
                    // The broadcast is sent before startSport; the extra marks it as coming from
                    // the widget.
                    startGPS.putExtra("widget-start", true);
                    RalnenexApplication.getAppContext().sendBroadcast(startGPS);
                    // 启动骑行
                    LogUtil.i("widgetService startSport >>>");
                    Sport.startSport(this);
                }

            } else {
                // 直接打开骑行界面
                Intent rt = new Intent(getBaseContext(), SportActivity.class);
                rt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(rt);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
