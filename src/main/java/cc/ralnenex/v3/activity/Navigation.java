/*
 * Starts an activity of the given class from any context, with the intent built by
 * FragmentActivity.IntentBuilder.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;

import cc.ralnenex.v3.base.FragmentActivity;

/**
 * Activity导航跳转统一调用类
 */

public class Navigation {
    //此处为静态方法
    public static void startActivity(Context packageContext, Class<?> cls) {
        Intent intent = new FragmentActivity.IntentBuilder(packageContext, cls).create();
        packageContext.startActivity(intent);
    }
}
