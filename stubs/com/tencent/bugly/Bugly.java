// Stand-in for the Tencent Bugly SDK (crash report served only with native code; upgrade SDK not
// served): keeps the app id; no report leaves the device.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String appId;

    public static void init(Context context, String id, boolean debug) {
        appId = id;
    }
}
