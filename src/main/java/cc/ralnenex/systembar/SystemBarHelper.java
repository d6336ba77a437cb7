package cc.ralnenex.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import cc.ralnenex.systembar2.SystemBar;
import cc.ralnenex.systembar2.flyme.FlymeTool;
import cc.ralnenex.systembar2.miui.MiuiTool;

/**
 * Status bar colour and icon mode for the v3 screens, on top of the systembar2 tools.
 */
public class SystemBarHelper {

    public static boolean isMIUI6Later() {
        return MiuiTool.isMIUI6Later();
    }

    public static boolean isFlyme4Later() {
        return FlymeTool.isFlyme4Later();
    }

    /** Dark status bar icons. */
    public static void setStatusBarDarkMode(Activity activity) {
        SystemBar.setStatusBarDarkMode(activity);
    }

    /**
     * Colours the status bar; alpha (0..1) darkens the colour toward black, 0 keeps it as given. Below Lollipop nothing changes.
     */
    public static void tintStatusBar(Activity activity, int statusBarColor, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float keep = 1 - alpha;
        window.setStatusBarColor(Color.argb(Color.alpha(statusBarColor), (int) (Color.red(statusBarColor) * keep),
                (int) (Color.green(statusBarColor) * keep), (int) (Color.blue(statusBarColor) * keep)));
    }
}
