/*
 * Connects to one ANT+ heart-rate sensor by device number and forwards each computed heart rate to
 * an OnAntHeartBeat callback on the constructing thread's looper. start closes any earlier
 * connection and requests plugin access; the result receiver subscribes to heart-rate data after a
 * successful result, and the state receiver closes the connection on DEAD.
 */
package com.zenvovia.antbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntHeartbeat extends AntAgent {

    /**
     * Hidden so instances are built through the constructor that sets mHandler.
     */
    private AntHeartbeat(){

    }
    public AntHeartbeat(OnAntHeartBeat evt) {
        mOnResult = evt;
        // Captures the looper of the constructing thread; heart-rate values are posted there, so
        // build this on a thread that has a looper.
        mHandler= new Handler(Looper.myLooper());
    }
    /**
     * Stays -1 before start and when start gets a null device number.
     */
    int devicenumber=-1;
    final  String TAG="AntHeartbeat";
    Handler mHandler;

    OnAntHeartBeat mOnResult;


    /**
     * Handle of the current plugin connection; start, stop and the DEAD handler all close it, and
     * it stays null until start gets a non-null number.
     */
    PccReleaseHandle<AntPlusHeartRatePcc> bsdReleaseHandle=null;
    Context mcontext;

    private void releaseHandle() {
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
    }

    @Override
    public void start(Context context, String name, Integer antDeviceNumber) {
        devicenumber = antDeviceNumber != null ? antDeviceNumber : -1;
        mcontext = context;
        // Drops any earlier connection first so a second start does not leave the old subscription
        // running.
        releaseHandle();
        if (antDeviceNumber != null) {
            // A null number skips the request, leaving the agent idle.
            bsdReleaseHandle = AntPlusHeartRatePcc.requestAccess(context, antDeviceNumber, 0,
                    mSpeedDistanceResultReceiver, mDeviceStateChangeReceiver);
        }
    }

    @Override
    public void stop() {
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
    }

    AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> mSpeedDistanceResultReceiver =
            new AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc>() {
                @Override
                public void onResultReceived(AntPlusHeartRatePcc antPlusHeartRatePcc, RequestAccessResult requestAccessResult, DeviceState deviceState) {
                    // Heart-rate events are subscribed only when AntUtil.dealOnResultReceived
                    // accepts the result.
                    if (AntUtil.dealOnResultReceived(requestAccessResult))
                    {
                        antPlusHeartRatePcc.subscribeHeartRateDataEvent(new AntPlusHeartRatePcc.IHeartRateDataReceiver() {
                            @Override
                            public void onNewHeartRateData(final long estTimestamp, EnumSet<EventFlag> eventFlags, final int computedHeartRate, final long heartBeatCount, final BigDecimal bigDecimal, final AntPlusHeartRatePcc.DataState dataState) {
                                // Only computedHeartRate is forwarded, posted through mHandler so
                                // the callback runs on the constructor's looper thread.
                                if (mOnResult != null)
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mOnResult.OnNewHeartRateData(computedHeartRate);
                                        }
                                    });
                            }
                        });
                    }
                }
            };


    AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver() {
                @Override
                public void onDeviceStateChange(final DeviceState deviceState)
                {
                   // Nothing reconnects after DEAD; start has to be called again.
                   if(deviceState== DeviceState.DEAD) {
                       Log.e(TAG, "DeviceState.DEAD");
                       releaseHandle();
                   }
                }
            };

}
