package cc.ralnenex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stops the app's background work when the user leaves the app.
 */
public class BackgroundManager {

    private static BackgroundManager instance;

    public static synchronized BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    /**
     * Stops every running service of this app.
     */
    public void stop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (context.getPackageName().equals(info.service.getPackageName())) {
                context.stopService(new Intent().setComponent(info.service));
            }
        }
    }
}
