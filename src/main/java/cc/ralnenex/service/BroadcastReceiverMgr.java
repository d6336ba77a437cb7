/*
 * Listens for broadcasts and, for phone-state ones, records in the static inCall flag whether a
 * call is ringing or in progress: 1 while ringing or off hook, 0 when idle.
 */
package cc.ralnenex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class BroadcastReceiverMgr extends BroadcastReceiver {

    private final String logTag = "MyBroadcastReceiver";
    /**
     * Static and shared across the process, so other code can poll the call state last seen here.
     */
    public static int inCall = 0;

    public BroadcastReceiverMgr() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(logTag, "[Broadcast]" + action);
        //电话监听
        if (action.equals("android.intent.action.PHONE_STATE")) {
            Log.i(logTag, "[Broadcast]PHONE_STATE");
            handlePhoneState(context, intent);
        }

    }

    //电话状态
    public void handlePhoneState(Context context, Intent intent) {
        // telephoneManager is used to listen phone status
        String incoming_number = intent.getStringExtra("incoming_number");
        // The state is read from TelephonyManager when the broadcast arrives, not from the intent.
        // The incoming_number extra appears only in log lines and is null when absent.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int callState = telephonyManager.getCallState();
        switch (callState) {
            case TelephonyManager.CALL_STATE_RINGING:
                inCall = 1;
                Log.i(logTag, "[Broadcast]等待接电话=" + incoming_number);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                inCall = 1;
                Log.i(logTag, "[Broadcast]通话中=" + incoming_number);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                inCall = 0;
                Log.i(logTag, "[Broadcast]电话挂断=" + incoming_number);
                break;
        }

    }

}
