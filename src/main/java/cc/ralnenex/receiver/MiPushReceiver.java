/*
 * Handles push SDK callbacks by turning JSON message content into in-app navigation or event-bus
 * posts. A tapped notification is parsed for a "flag" that picks an activity to open with
 * NEW_TASK, and ids come from the message's "data" field. An arriving notification refreshes notes
 * through NoteUtil and posts numbered MiPushMsg events on IrBus. A pass-through message of type
 * "qd_info" becomes a Qc650InfoDto wrapped in a MountainBikeEvent. Registration and plain-message
 * callbacks only log after delegating to the base class.
 */
package cc.ralnenex.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.CommentListActivity;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.MyMedalsActivity;
import cc.ralnenex.v3.activity.PraisesListActivity;
import cc.ralnenex.v3.activity.TalkActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.function.rxjava.message.MiPushMsg;
import cc.ralnenex.v3.function.rxjava.message.MountainBikeEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.rxjava.message.callMessage;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.dto.push.Qc650InfoDto;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送
 */
public class MiPushReceiver extends PushMessageReceiver {

    /**
     * Log tag shared by every MyLogger call in this receiver.
     */
    private static final String TAG = "MY_MiPush";

    /**
     * Registration outcome is only logged after the base class handles it; no token is stored
     * here.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        MyLogger.d(TAG, "onReceiveRegisterResult  " + message.toString());
    }

    /**
     * Non-notification messages are only logged; their content is not parsed.
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
        MyLogger.d(TAG, "onReceiveRegisterResult  " + miPushMessage.toString());
    }

    /**
     * Opens a screen chosen by the payload's "flag" when the user taps a shown notification;
     * unknown flags are only logged.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        MyLogger.d(TAG, "onNotificationMessageClicked");
        super.onNotificationMessageClicked(context, miPushMessage);
        //未以通知形式展示的消息不作处理
        if (!miPushMessage.isNotified()) {
            return;
        }

        // The outer catch covers the top-level parsing, so a body that is not JSON or lacks
        // "title" or "flag" is logged and nothing opens.
        try {
            MyLogger.d(TAG, "onNotificationMessageClicked：" + miPushMessage.getContent());
            // 解析消息json，按flag打开对应页面
            JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
            // "title" is read with getString, so it must be present even though only the "url"
            // branch uses it.
            String title = jsonObject.getString("title");
            String flag = jsonObject.getString("flag");
            // The three article flags "topic", "praise_topic" and "cmt_topic" read the same nested
            // field, e.g. {"flag":"topic","data":{"data":1234}} opens ArticleActivity with id
            // "1234".
            if ("topic".equals(flag)) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context, ArticleActivity.class);
                    // The integer id is passed as a String extra by concatenating it with "".
                    intent.putExtra("id", "" + data.getInt("data"));
                    // NEW_TASK is needed because the receiver's context is not an Activity, and
                    // startActivity from such a context requires it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("praise_topic".equals(flag)) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context, ArticleActivity.class);
                    intent.putExtra("id", "" + data.getInt("data"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("cmt_topic".equals(flag)) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context, ArticleActivity.class);
                    intent.putExtra("id", "" + data.getInt("data"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("cmt_topic_reply".equals(flag)) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context, ArticleActivity.class);
                    intent.putExtra("id", "" + data.getInt("topic_id"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("praise_live".equals(flag)) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    intent.putExtra("liveid", "" + data.getInt("data"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("cmt_live".equals(flag)) {
                // Unlike "praise_live", the live id is read straight from the top-level "data" as
                // an int, e.g. {"flag":"cmt_live","data":55} gives liveid "55".
                try {
                    Intent intent = new Intent(context, LiveDetailActivity.class);
                    intent.putExtra("liveid", "" + jsonObject.getInt("data"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("talk".equals(flag) || "team_talk".equals(flag)) {
                // 私信或队伍消息，进入对话页
                try {
                    // Both direct and team messages build a Talk and pass it to TalkActivity as a
                    // Serializable extra.
                    JSONObject data = jsonObject.getJSONObject("data");
                    Talk talk = new Talk();
                    // The int is turned into a String and parsed back, so the target id equals
                    // data.id.
                    talk.setTarget_id(Integer.parseInt("" + data.getInt("id")));
                    talk.setUsername(data.getString("name"));
                    // For example {"flag":"team_talk","data":{"id":42,"name":"A"}} yields target
                    // 42 with isTeamMessage 1; "talk" gives 0.
                    talk.setIsTeamMessage("team_talk".equals(flag) ? 1 : 0);

                    Intent intent = new Intent();
                    intent.setClass(context, TalkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("talk", talk);
                    intent.putExtras(bundle);
                    intent.putExtra("newActivity", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("cmt_event".equals(flag)) {// 关于活动的评论
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // optString returns an empty string when "type" is absent, so such events fall
                    // through to EventDetailActivity.
                    String type = data.optString("type");
                    if ("bjbluesky".equals(type)) {
                        Intent intent = new Intent(context,
                                EventDetailBlueSkyActivity.class);
                        intent.putExtra("eventid", "" + data.getInt("id"));
                        intent.putExtra("newActivity", true);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // This branch sets only "eventid" and NEW_TASK, without the "newActivity"
                        // extra.
                        Intent intent = new Intent(context,
                                EventDetailActivity.class);
                        intent.putExtra("eventid", "" + data.getInt("id"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("challenge".equals(flag)) {// 关于挑战的通知
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(context,
                            ChallengeDetailActivity.class);
                    // The challenge id is passed as an int extra, not as a String like the article
                    // and live ids.
                    intent.putExtra("id", data.getInt("data"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("newActivity", true);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("new_medal".equals(flag)) {// 关于获得新勋章
                // The medal, praise-list and comment-list flags need no data field and open their
                // list screens directly.
                Intent intent = new Intent(context, MyMedalsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("mall".equals(flag)) {// 关于商城里商品发布的通知
                // 不作处理
            } else if ("praise_list".equals(flag)) {
                Intent intent = new Intent(context, PraisesListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("comment_list".equals(flag)) {
                Intent intent = new Intent(context, CommentListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("url".equals(flag)) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", title);
                // optString means a missing "data" does not throw; the page is opened regardless.
                intent.putExtra("url", jsonObject.optString("data"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Unrecognised flags open nothing; the flag is appended to a logged resource
                // string.
                MyLogger.d(TAG, "onNotificationMessageClicked：" + ResUtils.getString(R.string.MiPushReceiver_1) + flag);
            }
        } catch (Exception e) {
            MyLogger.d(TAG, "onNotificationMessageClicked：" + "报错");
            // The error tag is read from a string resource at runtime.
            Log.e(ResUtils.getString(R.string.MiPushReceiver_2),e.getMessage(),e);
        }
    }

    /**
     * 透传消息回调，处理 qd_info 类型的车辆状态消息。
     */
    @Override
    public void onReceivePassThroughMessage(Context context, final MiPushMessage message) {
        MyLogger.d(TAG, "onReceivePassThroughMessage：" + message.toString());
        super.onReceivePassThroughMessage(context, message);

        String msg = message.getContent();
        // A null or empty body is skipped before JSON parsing is attempted.
        if(msg == null || msg.isEmpty()){
            return;
        }

        try {
            JSONObject obj = new JSONObject(msg);
            // Each missing key returns early rather than throwing, so unrelated pass-through
            // messages are ignored quietly.
            if (!obj.has("data")) {
                return;
            }
            JSONObject dataObj = obj.getJSONObject("data");
            if(!dataObj.has("type")){
                return;
            }
            String type = dataObj.getString("type");
            if(type == null || !type.equals("qd_info")){
                return;
            }

            // getString throws when "imei" is missing, which the catch below absorbs.
            String imei = dataObj.getString("imei");
            if (imei == null) {
                return;
            }
            Qc650InfoDto dto = new Qc650InfoDto();
            dto.setImei(imei);
            // "handle_defense" and "power" are optional and left unset on the DTO when absent,
            // e.g. {"type":"qd_info","imei":"X","power":80} sets only imei and power.
            if (dataObj.has("handle_defense")){
                dto.setHandle_defense(dataObj.getInt("handle_defense"));
            }
            if (dataObj.has("power")){
                dto.setPower(dataObj.getInt("power"));
            }
            // Subscribers on IrBus receive the DTO wrapped in a MountainBikeEvent.
            IrBus.getInstance().post(new MountainBikeEvent(dto));
        } catch (Exception e) {
            // 错误不抛出
            e.printStackTrace();
        }
    }

    /**
     * 通知消息到达时，按flag更新提醒并分发消息事件。
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        MyLogger.d(TAG, "onNotificationMessageArrived");
        try {
            JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
            MyLogger.d(TAG, "onNotificationMessageArrived：" + miPushMessage.getContent());

            // talk----小纸条
            String flag = jsonObject.getString("flag");
            // Each flag maps to a fixed MiPushMsg code: talk 1, praise_live 2, cmt_live 3,
            // praise_topic 4, cmt_topic 5, new_medal 6, praise_list 7, comment_list 8. "talk" also
            // posts the full JSON in a callMessage.
            if ("talk".equals(flag)) {
                NoteUtil.updateNote();

                IrBus.getInstance().post(new MiPushMsg(1, true));
                IrBus.getInstance().post(new callMessage(1, jsonObject));
            }
            // praise_live---->LiveDetailActivity
            if ("praise_live".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(2, true));
            }
            // cmt_live---->LiveDetailActivity
            if ("cmt_live".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(3, true));
            }
            // praise_topic---->ArticleActivity
            if ("praise_topic".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(4, true));
            }
            // cmt_topic---->ArticleActivity
            if ("cmt_topic".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(5, true));
            }
            // praise_list---->我的点赞
            if ("praise_list".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(7, true));
            }
            // comment_list---->我的评论
            if ("comment_list".equals(flag)) {
                NoteUtil.updateNote();
                IrBus.getInstance().post(new MiPushMsg(8, true));
            }

            // New medals skip NoteUtil.updateNote and post UserInfoEditMsg(13) before
            // MiPushMsg(6).
            if ("new_medal".equals(flag)) {
                IrBus.getInstance().post(new UserInfoEditMsg(13));
                IrBus.getInstance().post(new MiPushMsg(6, true));
            }

        } catch (Exception e) {
            // Parse failures are logged three ways and then fall through so the base class still
            // runs.
            MyLogger.d(TAG, "onNotificationMessageArrived：" + "解析错误");
            e.printStackTrace();
            LogUtil.e(e, "#MiPushReceiver.onNotificationMessageArrived()#");
        }

        // The base class is called after the try block, so it runs even when the content could not
        // be parsed.
        super.onNotificationMessageArrived(context, miPushMessage);
    }

    /**
     * Command results are ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    }
}
