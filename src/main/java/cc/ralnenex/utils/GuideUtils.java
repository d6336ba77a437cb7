/*
 * Keeps one-time flags for onboarding guides in the app's private "guide" SharedPreferences:
 * isGuideShown reads a key and treats an unset key as false, and markGuideShown stores true for
 * it, so callers check before showing a guide and mark it afterwards.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * 新手引导显示状态管理
 * 使用 SharedPreferences 持久化，确保每个引导页只显示一次
 */
public class GuideUtils {

    public static boolean isGuideShown(String prefKey) {
        Context context = RalnenexApplication.getAppContext();
        SharedPreferences sp =
                context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        return sp.getBoolean(prefKey, false);
    }


    public static void markGuideShown(String prefKey) {
        Context context = RalnenexApplication.getAppContext();
        SharedPreferences sp =
                context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(prefKey, true);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }
}
