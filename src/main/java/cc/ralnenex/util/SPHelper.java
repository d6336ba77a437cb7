package cc.ralnenex.util;

import android.content.Context;

/**
 * Strings in the app's default shared preferences file.
 */
public class SPHelper {
    private static final String NAME = "ralnenex_sphelper";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
