// Stand-in for the Umeng common SDK (not served): keeps the app key and channel; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static boolean processEvent;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
        AnalyticsConfig.setChannel(channel);
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        AnalyticsConfig.setChannel(channel);
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }
}
