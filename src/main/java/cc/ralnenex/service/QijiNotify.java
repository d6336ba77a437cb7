/*
 * Shows and removes a single ongoing notification from an Activity context, always under id 0, so
 * each show replaces the last one and cancelNotification removes it. The tap target is looked up
 * by class name at run time. When anything in that block throws, the exception is printed and
 * nothing is posted.
 */
package cc.ralnenex.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cc.ralnenex.mobile.R;

public class QijiNotify {  
    /**
     * Used only for system services and as the PendingIntent context, and held for the object's
     * lifetime.
     */
    private Activity context;  
  
    public QijiNotify(Activity context) {  
        this.context = context;  
    }  
  
    /** 
     * 显示通知 
     *  
     * @param notificationContent 内容 
     */  
    @SuppressWarnings("deprecation")
	public void showNotification(String notificationContent) {  
        // 获得NotificationManager  
    	NotificationManager notificationManager = (NotificationManager) context  
                .getSystemService(Context.NOTIFICATION_SERVICE);  
        // 设置显示在手机最上边的状态栏的图标  
        int icon = R.drawable.ic_launcher;  
        //创建一个通知
        final Notification notification = new Notification(icon, notificationContent,  
                System.currentTimeMillis());  
  
        // 正在进行的通知  
        notification.flags |= Notification.FLAG_ONGOING_EVENT;  
        // 不可被清除  
        notification.flags |= Notification.FLAG_NO_CLEAR;  
  
        CharSequence contentTitle = "提示";
        CharSequence contentText = notificationContent;
        try {
        	Intent notificationIntent = new Intent(context, Class.forName("com.example.imagedemo.MainActivity"));
        	// SINGLE_TOP reuses the target activity if it is already on top of its task instead of
        	// stacking a new copy.
        	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
        			notificationIntent, 0);
        	notification.setLatestEventInfo(context, contentTitle, contentText,
        			contentIntent);
            // 通过notificationManager来发动通知。如果id不变，则每次发通知，会更新该id的通知  
            notificationManager.notify(0, notification);  
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }  
  
    /** 
     * 取消id为0的notification 
     */  
    public void cancelNotification() {  
        NotificationManager notificationManager = (NotificationManager)context  
                          .getSystemService(Context.NOTIFICATION_SERVICE);          
        // Uses the same id 0 as showNotification, so it removes whatever that method last posted.
        notificationManager.cancel(0);  
    }  
  
}
