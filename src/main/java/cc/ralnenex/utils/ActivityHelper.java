package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Set-up shared by the old screens that don't extend the v3 bases.
 */
public class ActivityHelper {

    /**
     * Puts the activity on the app's activity stack, so that closing all activities (sign-out,
     * exit) closes it too. Any other context is left alone.
     */
    public static void setup(Context context) {
        if (context instanceof Activity) {
            ActivityManagerUtils.getAppManager().addActivity((Activity) context);
        }
    }
}
