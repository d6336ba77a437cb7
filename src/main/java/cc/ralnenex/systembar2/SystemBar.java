/*
 * Static helpers that switch status bar icons between dark and light and let content draw under a
 * transparent status bar. Dark and light modes choose a path by ROM. MIUI 6+ uses MiuiTool and
 * also sets the standard flag on M and later. Flyme 4+ uses StatusbarColorUtils. Other ROMs use
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on M and later only. The two methods test MIUI and Flyme in
 * opposite order, so a device matching both takes a different path for each.
 */
package cc.ralnenex.systembar2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cc.ralnenex.systembar2.flyme.FlymeTool;
import cc.ralnenex.systembar2.flyme.StatusbarColorUtils;
import cc.ralnenex.systembar2.miui.MiuiTool;

public class SystemBar {

    public static void setStatusBarDarkMode(Activity activity) {
        if (MiuiTool.isMIUI6Later()) {
            MiuiTool.setStatusBarDarkModeForMIUI6(activity.getWindow(),true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { setStatusBarDarkModeForM(activity.getWindow()); }
        } else if (FlymeTool.isFlyme4Later()) {
            StatusbarColorUtils.setStatusBarDarkIcon(activity, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { setStatusBarDarkModeForM(activity.getWindow()); }
    }

    public static void setStatusBarLightMode(Activity activity) {
        if (FlymeTool.isFlyme4Later()) {
            StatusbarColorUtils.setStatusBarDarkIcon(activity, false);
        } else if (MiuiTool.isMIUI6Later()) {
            MiuiTool.setStatusBarDarkModeForMIUI6(activity.getWindow(),false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { setStatusBarDarkModeForM(activity.getWindow(),false); }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { setStatusBarDarkModeForM(activity.getWindow(),false); }
    }

    /**
     * On L and later the bar becomes fully transparent, on KitKat translucent; below KitKat
     * nothing changes.
     */
    public static void immersiveStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            immersiveStatusBarForL(activity.getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            immersiveStatusBarForK(activity.getWindow());
        }
    }

    /** Android 4.4之后状态栏设为半透明 */
    @TargetApi(Build.VERSION_CODES.KITKAT) private static void immersiveStatusBarForK(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Android 5.0之后状态栏设为透明 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) private static void immersiveStatusBarForL(Window window) {
        // The translucent flag is cleared because setStatusBarColor has no effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // This replaces all system UI flags, including any light-status-bar flag set earlier, so
        // call immersiveStatusBar before the dark/light methods.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        //需要设置这个 flag 才能设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark mode means dark icons, which setStatusBarDarkModeForM gets by setting the
     * light-status-bar flag.
     */
    private static void setStatusBarDarkModeForM(Window window) {
        setStatusBarDarkModeForM(window, true);
    }

    private static void setStatusBarDarkModeForM(Window window, boolean dark) {
        // Also makes the bar transparent, since the light-status-bar flag needs the window to draw
        // the system bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        // Reads the current flags and toggles only LIGHT_STATUS_BAR, keeping the layout flags set
        // by immersiveStatusBarForL.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if(dark){
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }else{
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
