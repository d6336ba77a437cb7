/*
 * Makes an activity's status bar transparent so content draws beneath it, and switches status bar
 * icons to their dark variant using whatever the ROM supports. On API 21+ translucency comes from
 * a transparent status bar colour, on API 19 and 20 from the translucent flag, and below that
 * nothing changes. Dark icons go through the MIUI extra flag (together with the standard
 * light-status-bar bit on API 23+), the Flyme helper, or the standard bit alone on API 23+.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.statusbar.impl.FlymeHelper;
import app.statusbar.impl.StatusBarIconHelper;
import app.statusbar.miui.MiuiStatusBarHelper;

public class StatusBarUtils {

    /**
     * 设置状态栏透明
     */
    public static void applyTranslucentStatus(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyLollipopTranslucent(activity.getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4到5.0
            addTranslucentFlag(activity.getWindow());
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void addTranslucentFlag(Window window){
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 5.x实现透明效果的开启方式.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void applyLollipopTranslucent(Window window){
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while
        // insets stay fixed. Passing this value directly replaces any visibility bits set earlier.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flag);
        // The status bar colour only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared, which is why the flag is cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setDarkStatusIcon(Activity activity){
        if(MiuiStatusBarHelper.isMiuiV6()){
            MiuiStatusBarHelper.setMiuiDarkMode(activity.getWindow(), true);
            //只有在6以上版本才修改颜色
            if (Build.VERSION.SDK_INT >= 23) {
                setLightStatusBar(activity.getWindow());
            }
        }else if(FlymeHelper.isFlyme()){
            StatusBarIconHelper.setDarkIcon(activity, true);
        }else{
            if (Build.VERSION.SDK_INT >= 23) {
                setLightStatusBar(activity.getWindow());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setLightStatusBar(Window w) {
        setStatusBarLightMode(w, true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setStatusBarLightMode(Window w, boolean enable){
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);

        // Reads and then ORs or masks the current bits, so other visibility flags such as the
        // layout flags set above are kept.
        int vis = w.getDecorView().getSystemUiVisibility();
        if (enable) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        w.getDecorView().setSystemUiVisibility(vis);
    }

}
