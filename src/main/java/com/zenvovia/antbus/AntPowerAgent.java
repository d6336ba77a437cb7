/*
 * Connects to one ANT+ bike power meter by device number, keeps the latest calculated power in a
 * single PowerData record and hands that record to an OnAntPowerResult callback on the
 * constructing thread's looper. The constructor turns a wheel circumference in millimetres into
 * metres for the wheel-distance subscription, whose values are only logged. start closes any
 * earlier connection and requests access; the result receiver subscribes both events after a
 * successful result, and the state receiver closes the connection on DEAD.
 */
package com.zenvovia.antbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumSet;

public class AntPowerAgent extends AntAgent {

    private AntPowerAgent(){

    }
    public AntPowerAgent(float mm, OnAntPowerResult evt) {
        mPowerData = new PowerData();
        // Millimetres to metres, e.g. 2095 mm gives 2.095 m.
        circumference = mm/1000f;//周长
        mOnResult = evt;//回调
        // Power updates are posted to this thread's looper, so construct on a thread that has one.
        mHandler= new Handler(Looper.myLooper());
    }

    int devicenumber=-1;

    /**
     * Default only; the public constructor always replaces it.
     */
    float circumference=2.095f;

    final  String TAG="AntSpeedAgent";

    OnAntPowerResult mOnResult;

    /**
     * One instance reused for every event; the callback gets this same object each time, holding
     * whatever values it has when the posted task runs.
     */
    PowerData mPowerData;//功率数据

    PccReleaseHandle<AntPlusBikePowerPcc> bsdReleaseHandle=null;
    Context mcontext;
    Handler mHandler;

    private void releaseHandle() {
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
    }

    @Override
    public void start(Context context, String name, Integer antDeviceNumber) {
        // Copied onto the record before connecting, so each delivered PowerData names its device.
        mPowerData.antDeviceNumber=antDeviceNumber;
        mPowerData.name=name;
        devicenumber = antDeviceNumber != null ? antDeviceNumber : -1;
        mcontext = context;
        // Closes any earlier connection before requesting a new one.
        releaseHandle();
        if (antDeviceNumber != null) {
            bsdReleaseHandle = AntPlusBikePowerPcc.requestAccess(context, antDeviceNumber, 0,
                    mSpeedDistanceResultReceiver, mDeviceStateChangeReceiver);
        }
    }


    @Override
    public void stop() {
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
    }

    public class PowerData
    {
        public Integer antDeviceNumber;
        public String name;//自定义的,可以不赋值，一些临时编号指定的配置
        public Date recordTime;//采样时间
        /**
         * Overwritten with each calculated-power event; 0 until the first one arrives.
         */
        public float InstantaneousPower=0;//定时-瞬时功率
    }


    AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc> mSpeedDistanceResultReceiver =
            new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc>() {
                @Override
                public void onResultReceived(final AntPlusBikePowerPcc antPlusBikePowerPcc, RequestAccessResult requestAccessResult, DeviceState deviceState) {
                    if (AntUtil.dealOnResultReceived(requestAccessResult))
                    {
                        antPlusBikePowerPcc.subscribeCalculatedPowerEvent(new AntPlusBikePowerPcc.ICalculatedPowerReceiver() {
                            @Override
                            public void onNewCalculatedPower(long estTimestamp, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, final BigDecimal bigDecimal) {
                                Log.i(TAG, devicenumber+"  >>计算功率:" + bigDecimal);
                                // Time of receipt on this device, not the sensor's estTimestamp.
                                mPowerData.recordTime=new Date();//记录下来得时间
                                // floatValue may lose precision from the BigDecimal.
                                mPowerData.InstantaneousPower=bigDecimal.floatValue();
                                if(mOnResult!=null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mOnResult.OnCalculatedPowerEvent(mPowerData);
                                        }
                                    });
                                }
                            }
                        });


                        // new BigDecimal(float) keeps the float's binary value, so 2.095f is not
                        // exactly 2.095; distances are only logged, never passed to the callback.
                        antPlusBikePowerPcc.subscribeCalculatedWheelDistanceEvent(
                                new AntPlusBikePowerPcc.CalculatedWheelDistanceReceiver(new BigDecimal(circumference)){
                                    @Override
                                    public void onNewCalculatedWheelDistance(long estTimestamp, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, final BigDecimal bigDecimal) {
                                        Log.i(TAG, devicenumber+"  >>计算距离:" +bigDecimal );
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
                   // After DEAD nothing reconnects until start runs again.
                   if(deviceState== DeviceState.DEAD) {
                       Log.e(TAG, "DeviceState.DEAD");
                       releaseHandle();
                   }
                }
            };
}
