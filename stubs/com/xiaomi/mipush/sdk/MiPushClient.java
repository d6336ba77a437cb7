// Stand-in for the Xiaomi MiPush SDK (not served): MiPushClient, only the member the app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /**
     * The stand-in never posts push notifications, so there is nothing of its own to clear.
     */
    public static void clearNotification(Context context) {
    }
}
