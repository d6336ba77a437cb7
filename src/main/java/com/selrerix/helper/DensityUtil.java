package com.selrerix.helper;

/** Screen size and dp conversions on the app context's display metrics. */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        return DisplayUtils.dp2px(dpValue);
    }

    public static int getScreenW() {
        return DisplayUtils.getScreenWidth();
    }

    public static int statusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }
}
