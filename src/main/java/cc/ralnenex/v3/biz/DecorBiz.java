/*
 * Puts a view into sticky immersive fullscreen with the navigation bar hidden. This happens only
 * on API 19 or later and only when a software navigation bar is detected. Detection starts from
 * the framework resource config_showNavigationBar. Through reflection, the system property
 * qemu.hw.mainkeys can then override it.
 */
package cc.ralnenex.v3.biz;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public class DecorBiz {


    public static void setDecorView(Context context, View view){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            if(checkDeviceHasNavigationBar(context)){
                int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                view.setSystemUiVisibility(uiFlags);
            }
        }
    }

    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar;
        Resources rs = context.getResources();
        // getIdentifier returns 0 for a missing resource, so that case counts as no navigation
        // bar.
        int navBarOverride = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (navBarOverride > 0) {
            hasNavigationBar = rs.getBoolean(navBarOverride);
        } else {
            hasNavigationBar = false;
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverrideStr = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" forces false and "0" forces true. Any other value, or a reflection failure
            // swallowed by the catch, keeps the resource result.
            if ("1".equals(navBarOverrideStr)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverrideStr)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }


        return hasNavigationBar;
    }
}
