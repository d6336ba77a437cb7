// Stand-in for the Xiaomi MiPush SDK (not served): MiPushClient, the members the app calls
// (registerPush, getRegId, setAlias, unsetAlias, getAllAlias, clearNotification), and the
// push service's delivery of a message to the app's receiver (for tests only).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    private static final Set<String> aliases = new LinkedHashSet<>();
    private static String appId;

    /**
     * Keeps the app id. There is no push server here, so no registration id is ever issued.
     */
    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
    }

    /**
     * Null, because the stand-in never completes a registration.
     */
    public static synchronized String getRegId(Context context) {
        return null;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    /**
     * A copy, so callers may unset aliases while walking it.
     */
    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    /**
     * The stand-in never posts push notifications, so there is nothing of its own to clear.
     */
    public static void clearNotification(Context context) {
    }

    /**
     * For tests only: hands a message (its JSON content) to the app's PushMessageReceiver as the push
     * service does, by a broadcast to the app: kind "arrived" when its notification is shown,
     * "clicked" when the rider taps it, "pass_through" for a message without a notification.
     */
    public static void deliver(Context context, String kind, String content) {
        Intent intent = new Intent("arrived".equals(kind) ? ACTION_MESSAGE_ARRIVED : ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, kind);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(content, !"pass_through".equals(kind)));
        context.sendBroadcast(intent);
    }
}
