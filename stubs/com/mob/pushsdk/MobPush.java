// Stand-in for the MobPush SDK (not served): keeps the registered receivers; no push service runs.
// For tests, a notification can be delivered to them, and opened as the notification bar does.
package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {

    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * The stand-in posts no notifications, so there are none of its own to clear.
     */
    public static void clearAllNotification() {
    }

    /**
     * For tests only: a notification arrives; each registered receiver hears of it.
     */
    public static void deliverNotification(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver r : receivers) {
            r.onNotifyMessageReceive(context, message);
        }
    }

    /**
     * For tests only: the rider taps the notification. The receivers hear of it, and the app's
     * launcher starts with the message (its title and content, then its extras) as the plugin extra
     * MobPushUtils reads.
     */
    public static void openNotification(Context context, MobPushNotifyMessage message) throws Exception {
        for (MobPushReceiver r : receivers) {
            r.onNotifyMessageOpenedReceive(context, message);
        }
        JSONObject head = new JSONObject();
        head.put("title", message.getTitle());
        head.put("content", message.getContent());
        JSONObject extras = new JSONObject();
        if (message.getExtrasMap() != null) {
            for (Map.Entry<String, String> e : message.getExtrasMap().entrySet()) {
                extras.put(e.getKey(), e.getValue());
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra(MobPushUtils.EXTRA_PLUGIN, new JSONArray().put(head).put(extras).toString());
        context.startActivity(launch);
    }
}
