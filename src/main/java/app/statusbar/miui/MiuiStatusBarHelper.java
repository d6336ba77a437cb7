/*
 * Detects MIUI version 6 or later from a system property, and switches MIUI's dark status bar text
 * and icons by reflection on its private Window API.
 */
package app.statusbar.miui;

import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 修改Miui状态栏颜色的helper类
 */
public class MiuiStatusBarHelper {

    public static boolean isMiuiV6() {
        boolean isV6 = false;
        try {
            final Class<?> c = Class.forName("android.os.SystemProperties");
            final Method get = c.getMethod("get", String.class);
            final String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            // Strips any v or V, so a name like V12 parses to 12. A missing property, a
            // non-numeric value or a reflection error leaves the result false.
            if (Integer.parseInt(version.replaceAll("[vV]", "")) >= 6) {
                isV6 = true;
            }
        } catch (final Exception e) {
        }
        return isV6;
    }

    /**
     * 设置Miui的状态栏文字颜色及icon
     * @param darkmode 是否把状态栏字体及icon颜色设置为深色
     */
    public static void setMiuiDarkMode(Window window, boolean darkmode){
        Class<? extends Window> clazz = window.getClass();
        try{
            @SuppressWarnings("rawtypes")
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,int.class);
            // Dark mode passes the flag as both arguments, while light mode passes 0 and then the
            // flag. Any reflection failure is printed and ignored.
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0 , darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
