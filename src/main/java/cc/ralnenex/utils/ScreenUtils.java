package cc.ralnenex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Screen sizes and dp/px conversion.
 */
public class ScreenUtils {

    private static Context app() {
        return RalnenexApplication.getAppContext();
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return dp2px(app(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(app(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxWithContext(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth() {
        return getScreenWidth(app());
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return getScreenHeight(app());
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeightFromView(View view) {
        return getScreenHeight(view.getContext());
    }

    public static int getScreenWidth(View view) {
        return getScreenWidth(view.getContext());
    }

    public static int getScreenHeight(View view) {
        return getScreenHeight(view.getContext());
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(app());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A size in dp scaled to this screen's width, taking 360 dp as the design width.
     */
    public static int scaleToScreen(Context context, float dp) {
        DisplayMetrics m = metrics(context);
        return (int) (dp * m.widthPixels / 360f + 0.5f);
    }

    public static int getScreenDensityDpi() {
        return metrics(app()).densityDpi;
    }
}
