package cc.ralnenex.config;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it.
 */
public class C {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
