/*
 * Static screen-metric helpers that read the display metrics of the AppContext application
 * context. Density and status bar height are cached in static fields on first success; a
 * non-positive value means not yet read, so a failed lookup is tried again on the next call.
 */
package com.selrerix.helper;

public class DisplayUtils {

    private static float density = -1000;
    public static int statusBarHeight = -1000;
    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncation rounds to nearest for positive input: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * getDensity() + 0.5f);
    }


    public static float getDensity() {
        if (density <= 0)
            density = AppContext.getContext().getResources().getDisplayMetrics().density;

        return density;
    }

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            try {
                // Looks up the status_bar_height dimension id by reflection on the framework's
                // internal R class; any failure prints the trace and returns the cached value,
                // still -1000 if never set.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = AppContext.getContext().getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
