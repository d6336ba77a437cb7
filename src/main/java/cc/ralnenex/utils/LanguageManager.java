package cc.ralnenex.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's language, applied at start by the old Application; the languages it offers are those
 * the app's texts are written in.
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

    /** Each language as {"name": the string resource of its name}. */
    public List<Map<String, Integer>> getLanguages() {
        List<Map<String, Integer>> languages = new ArrayList<>();
        for (int name : new int[] {R.string.language_chinese, R.string.language_english}) {
            Map<String, Integer> language = new HashMap<>();
            language.put("name", name);
            languages.add(language);
        }
        return languages;
    }
}
