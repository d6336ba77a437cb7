package cc.ralnenex.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.Locale;

/**
 * The app's language, applied at start by the old Application.
 */
public class LanguageManager {

    private static LanguageManager instance;

    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Applies the language kept under "language" (a tag such as "en" or "zh-CN") to the app's
     * resources. With none kept, the system's language stays.
     */
    public void init() {
        String tag = SPUtils.getString("language");
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        Resources resources = RalnenexApplication.getAppContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
