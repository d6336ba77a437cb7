package com.selrerix.helper;

import android.content.Context;

/** Holds the application context the helper classes work with (set by HelperUtil.initialize). */
public class AppContext {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
