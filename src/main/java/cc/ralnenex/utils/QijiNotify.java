/*
 * Posts and removes one persistent status-bar notification through a lazily created singleton.
 * showNotification builds an entry the user cannot dismiss and whose tap opens the main tab
 * screen, and cancelNotification removes it. Both use the same fixed id, so a second show replaces
 * the first and only a cancel clears it.
 */
package cc.ralnenex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.MainTabActivity;

public class QijiNotify {
    /**
     * Shared by show and cancel; the notification manager matches entries by this id, which is
     * what ties a cancel to the earlier show.
     */
    private static int notificationId = 93847029;

    private QijiNotify() {
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, only on the first
     * getInstance call, without explicit locking.
     */
    private static class QijiNotifyInstance {
        private final static QijiNotify single = new QijiNotify();
    }

    public static QijiNotify getInstance() {
        return QijiNotify.QijiNotifyInstance.single;
    }

    public void showNotification(Context context, String subtitle) {
        NotificationManager tNoticeManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotification = new Notification(R.drawable.ic_launcher3, context.getString(R.string.route_auto_uploading), java.lang.System.currentTimeMillis());

        // Ongoing plus no-clear keeps the entry out of swipe and "clear all" dismissal, so
        // cancelNotification must be called to remove it.
        mNotification.flags = mNotification.flags | Notification.FLAG_ONGOING_EVENT;  //Do not clean
        mNotification.flags |= Notification.FLAG_NO_CLEAR;

        Context appContext = RalnenexApplication.getAppContext();
        String appName = appContext.getString(cc.ralnenex.mobile.R.string.app_name);
        Intent appIntent = null;
        try {
            // Launcher-style intent aimed at MainTabActivity; with NEW_TASK and
            // RESET_TASK_IF_NEEDED a tap brings the app's task forward as tapping the launcher
            // icon would.
            appIntent = new Intent(Intent.ACTION_MAIN);
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final ComponentName cn = new ComponentName(RalnenexApplication.getContext(), MainTabActivity.class);
            appIntent.setComponent(cn);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            PendingIntent pitIntent = PendingIntent.getActivity(RalnenexApplication.getContext(), 0, appIntent, 0);
            mNotification.setLatestEventInfo(context, appName, subtitle, pitIntent);
            tNoticeManager.notify(notificationId, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotification(Context context) {
        try {
            NotificationManager tNoticeManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            tNoticeManager.cancel(notificationId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
