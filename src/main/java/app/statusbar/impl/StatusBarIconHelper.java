/*
 * Switches status bar icons to dark or light through reflection. It first tries an Activity method
 * setStatusBarDarkIcon(boolean). If that is absent, below API 23 it toggles a Meizu window flag,
 * and on API 23+ it sets the standard light-status-bar bit plus a transparent colour. The
 * reflective Method and Field are looked up once in the static initializer and stay null when the
 * platform lacks them. That null is what sends calls to the fallbacks, and lookup failures are
 * only printed.
 */
package app.statusbar.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarIconHelper {

    // Method {@link Activity#setStatusBarDarkIcon(boolean)}, if the system provides it
    private static Method darkIconMethod;
    // Field {@link WindowManager.LayoutParams#statusBarColor}
    private static Field statusBarColorField;

    static {
        try {
            Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the int constant named flagName and the meizuFlags bitfield, then sets or clears that
     * bit. Returns true only if the bitfield changed. For example, flags 0b0101 with bit 0b0010
     * enabled becomes 0b0111 and returns true, while disabling it leaves 0b0101 and returns false.
     * A missing field also returns false.
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams params, String flagName, boolean enable) {
        try {
            Field flagField = params.getClass().getDeclaredField(flagName);
            flagField.setAccessible(true);
            int flagValue = flagField.getInt(params);
            Field meizuFlagsField = params.getClass().getDeclaredField("meizuFlags");
            meizuFlagsField.setAccessible(true);
            int meizuFlags = meizuFlagsField.getInt(params);
            int newFlags;
            if (enable) {
                newFlags = meizuFlags | flagValue;
            } else {
                newFlags = ~flagValue & meizuFlags;
            }
            if (meizuFlags != newFlags) {
                meizuFlagsField.setInt(params, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the colour only when it differs, then calls setAttributes so the window applies the
     * changed params. Does nothing when the field lookup failed.
     */
    private static void setStatusBarColorValue(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                int value = statusBarColorField.getInt(layoutParams);
                if (value != color) {
                    statusBarColorField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDarkIcon(Activity activity, boolean darkIcon) {
        invokeDarkIcon(activity, darkIcon, true);
    }

    /**
     * The Activity method wins whenever it exists. Errors thrown by invoke are printed and do not
     * fall back to the window path. With useWindowFallback false, a missing method means nothing
     * happens.
     */
    private static void invokeDarkIcon(Activity activity, boolean darkIcon, boolean useWindowFallback) {
        if (darkIconMethod != null) {
            try {
                darkIconMethod.invoke(activity, darkIcon);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useWindowFallback) {
            setDarkIconMode(activity.getWindow(), darkIcon);
        }
    }

    /**
     * Compares against the current value so setSystemUiVisibility is only called when a bit
     * actually changes.
     */
    private static void setViewDarkIcon(View view, boolean darkIcon) {
        int systemUiVisibility = view.getSystemUiVisibility();
        if (darkIcon) {
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (systemUiVisibility != view.getSystemUiVisibility()) {
            view.setSystemUiVisibility(systemUiVisibility);
        }

    }

    public static void setDarkIconMode(Window window, boolean darkIcon) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions toggle the
        // Meizu private flag on the window attributes instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", darkIcon);
            return;
        }

        View decorView = window.getDecorView();
        if (decorView != null) {
            setViewDarkIcon(decorView, darkIcon);
            // Sets a transparent status bar colour alongside the icon bit.
            setStatusBarColorValue(window, Color.TRANSPARENT);
        }
    }

}
