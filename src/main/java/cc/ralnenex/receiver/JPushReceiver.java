/*
 * Turns JPush custom messages into a system notification whose tap opens either a live-detail
 * screen or a chat screen. onReceive reads the content type, title, message and JSON extra from
 * the broadcast, builds one notification, and picks the target screen from the content type. Any
 * other content type is logged and dropped. Every notification posted here uses id 0, so a new
 * message replaces the previous one instead of stacking.
 */
package cc.ralnenex.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.TalkActivity;
import cc.ralnenex.v3.model.Talk;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the custom-message action builds a notification here.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String flag = intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE);
			String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
			String content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
			String Extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(content);
			mBuilder.setOnlyAlertOnce(true);
			mBuilder.setAutoCancel(true);
			mBuilder.setSmallIcon(R.drawable.notification);
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			JSONObject js;
			Intent toIntent;
			// For "cmt_live" the extra must hold an integer "data", which is passed on as a
			// string: {"data":42} gives liveid "42".
			if ("cmt_live".equals(flag)) {
				try {
					js = new JSONObject(Extra);
					toIntent = new Intent(context, LiveDetailActivity.class);
					toIntent.putExtra("liveid", js.getInt("data") + "");
					toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mBuilder.setContentIntent(PendingIntent.getActivity(context, 0,
							toIntent, PendingIntent.FLAG_UPDATE_CURRENT));

				} catch (JSONException e) {
					// On a malformed extra the builder still has its title and text, so the
					// notification is posted below without a tap target.
					e.printStackTrace();
				}
			} else if ("talk".equals(flag)||"team_talk".equals(flag)) {
				try {
					// Here "data" must be an object with "id", "name" and "count", and the same
					// name fills both the user name and the team name.
					js = new JSONObject(Extra).getJSONObject("data");
					toIntent = new Intent(context, TalkActivity.class);
					// The chat opens on the sender (or the team) named in the push, as the v3 chat reads it.
					Talk talk = new Talk();
					talk.setTarget_id(js.getInt("id"));
					talk.setUsername(js.getString("name"));
					talk.setTeamname(js.getString("name"));
					// 1 only for "team_talk".
					talk.setIsTeamMessage("team_talk".equals(flag) ? 1 : 0);
					toIntent.putExtra("talk", talk);
					toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// count becomes the number shown on the notification.
					mBuilder.setNumber(js.getInt("count"));
					mBuilder.setContentIntent(PendingIntent.getActivity(context, 0,
							toIntent, PendingIntent.FLAG_UPDATE_CURRENT));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Log.e("backav", "无效的的通知flag:"+flag);
				return;
			}
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(0, mBuilder.build());

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
		}

		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
		}
	}
}
