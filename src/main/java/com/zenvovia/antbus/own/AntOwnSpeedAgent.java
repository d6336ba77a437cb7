/*
 * Connects to one ANT+ bike speed and distance sensor through the ANT+ plugin and reports its
 * calculated speed in km/h. start copies the product name and device number into the shared
 * SpeedData and CrankData holders and closes any earlier handle. When a device number is given, it
 * then requests plugin access with two receivers. Once access succeeds, the result receiver
 * subscribes to calculated speed using the wheel circumference in metres. Each event updates
 * SpeedData.Speed and posts a Runnable that stamps recordTime and hands the same SpeedData object
 * to the callback. A DEAD device state closes the handle.
 */
package com.zenvovia.antbus.own;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.zenvovia.antbus.AntAgent;
import com.zenvovia.antbus.AntUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumSet;

/**
 * Reads calculated speed from an ANT+ bike speed sensor.
 */
public class AntOwnSpeedAgent extends AntAgent {

    final String TAG = "AntSpeedAgent";

    public class CrankData{
        public String name;
        public Integer antDeviceNumber;
        public Date recordTime;

        public Integer CrankCount = null;
        public Long CrankEventTime = null;
        public int Crank = 0;
        public float totalDistanceM = 0.0f;
    };

    public class SpeedData {
        public String name;
        public Integer antDeviceNumber;
        public Date recordTime;

        public Long WheelCount = null;
        public Long WheelEventTime = null;
        public float Speed = 0.0f;	// km/h
        public float totalDistanceM = 0.0f;
    }

    OnAntSpeedCadenceResult mOnResult;
    /**
     * In metres; the public constructor replaces this default, e.g. 2095 mm becomes 2.095.
     */
    float circumference = 2.095f;
    /**
     * -1 marks that start received no device number; the value is used only in log output.
     */
    int devicenumber = -1;
    Context mcontext;

    SpeedData mSpeedData;
    CrankData mCrankData;
    Handler mHandler;

    private AntOwnSpeedAgent(){}

    // circumferencem is in millimetres; stored in metres
    public AntOwnSpeedAgent(float circumferencem, OnAntSpeedCadenceResult result){
        circumference = circumferencem / 1000;
        mSpeedData = new SpeedData();
        mCrankData = new CrankData();
        // Captures the constructing thread's Looper, so every speed result reaches mOnResult on
        // that thread; the agent should be built on a thread that has one.
        mHandler = new Handler(Looper.myLooper());
        mOnResult = result;
    }

    private void releaseHandle(){
        if (null != bsdReleaseHandle){
            bsdReleaseHandle.close();
        }
    }

    @Override
    public void start(Context context, String productName, Integer deviceNumber, Integer channleNumber) {
        // A null deviceNumber is stored as -1 because it cannot be unboxed into an int here.
        devicenumber = null != deviceNumber ? deviceNumber : -1;
        mSpeedData.name = productName;
        mSpeedData.antDeviceNumber = deviceNumber;
        mCrankData.antDeviceNumber = deviceNumber;
        mCrankData.name = productName;
        mcontext = context;
        // Closes any handle from an earlier start before requesting a new one, so a restart does
        // not keep two plugin connections.
        releaseHandle();

        // Without a device number no access is requested and no speed is ever reported. The false
        // argument asks for a speed-only sensor rather than a combined speed and cadence one.
        if (null != deviceNumber) {
            bsdReleaseHandle = AntPlusBikeSpeedDistancePcc.requestAccess(context, deviceNumber, 0, false, mSpeedDistanceResultReceiver, mDeviceStateChangeReceiver);
        }
    }


    /**
     * Holds the pending or granted plugin access; it is closed by stop, by a later start and when
     * the device goes DEAD.
     */
    PccReleaseHandle<AntPlusBikeSpeedDistancePcc> bsdReleaseHandle = null;

    @Override
    public void stop() {
        if (null != bsdReleaseHandle){
            bsdReleaseHandle.close();

        }
    }

    AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> mSpeedDistanceResultReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc>(){
        // Subscribes to calculated speed events once access is granted.
        @Override
        public void onResultReceived(AntPlusBikeSpeedDistancePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState){
            Log.e(TAG,"--------- onResultReceived");
            // Speed is subscribed only when AntUtil.dealOnResultReceived returns true for
            // resultCode; otherwise the agent stays silent.
            if(AntUtil.dealOnResultReceived(resultCode))
            {
                Log.i(TAG,result.getDeviceName() + ": " + initialDeviceState);
                // The circumference in metres lets the plugin turn wheel revolutions into a speed
                // in m/s.
                result.subscribeCalculatedSpeedEvent(new AntPlusBikeSpeedDistancePcc.CalculatedSpeedReceiver(new BigDecimal(circumference))
                {
                    // Runs for each speed event; for example, 5 m/s is stored as 5 × 3.6 = 18
                    // km/h.
                    @Override
                    public void onNewCalculatedSpeed(final long estTimestamp,final EnumSet<EventFlag> eventFlags,final BigDecimal calculatedSpeed)
                    {
                        // m/s to km/h
                        mSpeedData.Speed = calculatedSpeed.floatValue() * (float)3.6;
                        Log.i(TAG,devicenumber +"  \u8ba1\u7b97\u901f\u5ea6:" + mSpeedData.Speed+"-"+estTimestamp);
                        // Speed is written on the plugin's callback thread, while recordTime and
                        // the callback run on the handler's thread. The callback therefore sees
                        // whatever Speed holds when the Runnable runs.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSpeedData.recordTime = new Date();
                                mOnResult.onNewCalculatedSpeed(mSpeedData);
                            }
                        });
                    }
                });
            }
        }
    };

    // Releases the handle when the device dies.
    AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver(){
                @Override
                public void onDeviceStateChange(final DeviceState newDeviceState){
                    // Other states are ignored; after DEAD, only a new start requests access
                    // again.
                    if(newDeviceState == DeviceState.DEAD){
                        Log.e(TAG,"DeviceState.DEAD" );
                        releaseHandle();
                    }
                }
            };

}
