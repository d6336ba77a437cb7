/*
 * Receives MobPush callbacks and, for arriving notifications, posts the extras' "objectType" as a
 * PushEvent on IrBus. Custom messages, taps and alias results are only logged, and tag results are
 * ignored.
 */
package cc.ralnenex.receiver;

import android.content.Context;
import android.text.TextUtils;

import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.function.rxjava.message.PushEvent;

import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.util.HashMap;

public class MyMobPushReceiver implements MobPushReceiver {

    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage) {
        /**
         * 接收自定义消息，仅记录日志
         */
        long id = customMessage.getMessageId();
        String content = customMessage.getContent();
        MyLogger.d("MyMobPush", "接收到自定义消息:" + id + "," + content);
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
        /**
         * 接收通知消息，并把其中的objectType通过PushEvent分发
         */
        int notifyId = notifyMessage.getMobNotifyId();
        long messageId = notifyMessage.getMessageId();
        String title = notifyMessage.getTitle();
        String content = notifyMessage.getContent();
        HashMap<String, String> extrasMap = notifyMessage.getExtrasMap();
        MyLogger.d("MyMobPush", "接收到通知消息:" + notifyId + "," + messageId + "," + title + "," + content + ","
                + extrasMap);

        // Defaulting to an empty string means a PushEvent is still posted when extras are absent
        // or lack "objectType".
        String objectType = "";
        try {
            if (extrasMap != null) {
                // The link extra is only logged and does not affect what is posted.
                String link = extrasMap.get("mobpush_link_k");
                if(!TextUtils.isEmpty(link)){
                    MyLogger.d("MyMobPush", "link:"+link);
                }
                if(extrasMap.containsKey("objectType")) {
                    objectType = extrasMap.get("objectType");
                    MyLogger.d("MyMobPush", "objectType:"+ objectType);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Posted after the try block, so it runs even if reading the extras threw.
        IrBus.getInstance().post(new PushEvent(objectType));
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage notifyMessage) {
        /**
         * 通知被点击，仅记录日志
         */
        int notifyId = notifyMessage.getMobNotifyId();
        long messageId = notifyMessage.getMessageId();
        String title = notifyMessage.getTitle();
        String content = notifyMessage.getContent();
        MyLogger.d("MyMobPush", "通知被点击:" + notifyId + "," + messageId + "," + title + "," + content
               );

        // 自定义消息的额外字段
        HashMap extrasMap = notifyMessage.getExtrasMap();
        if (extrasMap != null) {
            String link = (String)extrasMap.get("mobpush_link_k");
            if(!TextUtils.isEmpty(link)){
                MyLogger.d("MyMobPush", "link:"+link);
            }
            if(extrasMap.containsKey("objectType")) {
                MyLogger.d("MyMobPush", "objectType:"+(String)extrasMap.get("objectType"));
            }
        }
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        MyLogger.d("MyMobPush", "别名:" + alias + "，状态:" + operation + "，错误码：" + errorCode);
    }

}
