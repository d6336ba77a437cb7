/*
 * Connects to an ANT+ bike speed sensor, cadence sensor or combined speed-and-cadence sensor
 * through the ANT+ plugin library, and passes calculated speed and cadence to an
 * OnAntSpeedCadenceResult on the handler's thread. start() stamps the name and device number into
 * the two shared data holders, releases earlier handles, then requests plugin access according to
 * the device type. Each access-result receiver subscribes to events only after AntUtil reports
 * success. Raw events fill in counts and timestamps, and distance events fill in distance for both
 * holders. Speed and cadence callbacks are posted only once a raw count has arrived, and the same
 * SpeedData and CrankData objects are passed on every callback.
 */
package com.zenvovia.antbus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.EnumSet;

public class AntSpeedCadenceAgent extends AntAgent {
    /**
     * Stays -1 when start() gets no device number, and is only used in log lines.
     */
    int devicenumber = -1;
    Context mcontext;

    /**
     * Speed is in km/h. WheelCount stays null until the first raw wheel event, and speed callbacks
     * wait for that.
     */
    public class SpeedData {
        public Long WheelCount = null;
        public Long WheelEventTime = null;
        public float Speed = 0f;
        public Date recordTime;
        public Integer antDeviceNumber;
        public String name;
        public float totalDistanceM = 0f;
    }

    /**
     * Crank holds whole-number cadence. CrankCount stays null until the first raw cadence event,
     * and cadence callbacks wait for that.
     */
    public class CrankData
    {
        public Integer CrankCount = null;
        public Long CrankEventTime = null;
        public int Crank = 0;
        public Date recordTime;
        public Integer antDeviceNumber;
        public String name;
        public float totalDistanceM = 0f;
    }

    SpeedData mSpeedData;
    CrankData mCrankData;

    /**
     * Hidden so that an agent can only be built with a circumference and a callback.
     */
    private AntSpeedCadenceAgent() {
    }

    /**
     * Converts millimetres to metres, for example 2095 mm becomes 2.095 m.
     */
    public AntSpeedCadenceAgent(float circumferenceMm, OnAntSpeedCadenceResult result) {
        circumference = circumferenceMm / 1000;
        mSpeedData = new SpeedData();
        mCrankData = new CrankData();
        // Binds to the calling thread's Looper, so the agent has to be built on a thread that has
        // one, and every callback runs there.
        mHandler = new Handler(Looper.myLooper());
        mOnResult = result;
    }

    final String TAG = "AntSpeedAgent";
    OnAntSpeedCadenceResult mOnResult;
    /**
     * Field initializers run before the constructor body, so the public constructor always
     * replaces this default.
     */
    float circumference = 2.095f;

    /**
     * Null until access is requested. They are not reset to null after being closed.
     */
    PccReleaseHandle<AntPlusBikeSpeedDistancePcc> bsdReleaseHandle = null;
    PccReleaseHandle<AntPlusBikeCadencePcc> bcReleaseHandle = null;

    Handler mHandler;

    /**
     * Called before each new request and when the device goes dead.
     */
    private void releaseHandle() {
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
        if (bcReleaseHandle != null)
            bcReleaseHandle.close();
    }

    @Override
    public void start(final Context mcontext, final String name, final Integer antDeviceNumber, Integer devicetype) {
        devicenumber = antDeviceNumber != null ? antDeviceNumber : -1;
        mSpeedData.name = name;
        mSpeedData.antDeviceNumber = antDeviceNumber;
        mCrankData.antDeviceNumber = antDeviceNumber;
        mCrankData.name = name;

        this.mcontext = mcontext;
        // Closes the connections from any earlier start() before new ones are opened.
        releaseHandle();


        // Without a device number nothing is requested, and only the name and number are recorded.
        if (null != antDeviceNumber) {
            // devicetype is unboxed for these comparisons, so it must be non-null whenever
            // antDeviceNumber is set.
            if (devicetype == DeviceType.BIKE_SPD.getIntValue()) {
                // The false flag requests a standalone speed sensor.
                bsdReleaseHandle = AntPlusBikeSpeedDistancePcc.requestAccess(mcontext, antDeviceNumber, 0,
                        false, mSpeedDistanceResultReceiver, mDeviceStateChangeReceiver);
            } else if (devicetype == DeviceType.BIKE_CADENCE.getIntValue()) {
                bcReleaseHandle = AntPlusBikeCadencePcc.requestAccess(mcontext, antDeviceNumber, 0,
                        false, mCadenceResultReceiver, mDeviceStateChangeReceiver);
            } else if (devicetype == DeviceType.BIKE_SPDCAD.getIntValue()) {
                // A combined sensor is first opened as a speed sensor with the combined flag set.
                // Its cadence half is requested in mSpeedDistanceResultReceiver once access
                // succeeds.
                bsdReleaseHandle = AntPlusBikeSpeedDistancePcc.requestAccess(mcontext, antDeviceNumber, 0,
                        true, mSpeedDistanceResultReceiver, mDeviceStateChangeReceiver);
            }
        }
    }

    /**
     * Closes the same handles as releaseHandle(), in the opposite order.
     */
    @Override
    public void stop() {
        if (bcReleaseHandle != null)
            bcReleaseHandle.close();
        if (bsdReleaseHandle != null)
            bsdReleaseHandle.close();
    }

    /**
     * On success it subscribes to calculated speed, accumulated distance and raw wheel data. For a
     * combined sensor it also opens the cadence side.
     */
    AntPlusBikeSpeedDistancePcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> mSpeedDistanceResultReceiver =
            new AntPlusBikeSpeedDistancePcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc>() {
                //Handle the result, connecting to events on success.
                @Override
                public void onResultReceived(AntPlusBikeSpeedDistancePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) {
                    Log.e(TAG, "--------- onResultReceived");
                    if (AntUtil.dealOnResultReceived(resultCode)) {

                        // This is the second access request for a combined sensor, on the same
                        // device number. It replaces bcReleaseHandle, and its events arrive
                        // through mCadenceResultReceiver.
                        if (result.isSpeedAndCadenceCombinedSensor()) {
                            bcReleaseHandle = AntPlusBikeCadencePcc.requestAccess(mcontext, result.getAntDeviceNumber(), 0,
                                    true, mCadenceResultReceiver, mDeviceStateChangeReceiver);
                        }
                        //noinspection ConstantConditions
                        Log.i(TAG, result.getDeviceName() + ": " + initialDeviceState);
                        // The library calculates speed from the wheel circumference in metres. new
                        // BigDecimal(float) takes the float's exact binary value, which is not
                        // exactly 2.095 for 2.095f.
                        result.subscribeCalculatedSpeedEvent(new AntPlusBikeSpeedDistancePcc.CalculatedSpeedReceiver(new BigDecimal(circumference)) {
                            //Receive speed events and post the results on the handler's thread
                            @Override
                            public void onNewCalculatedSpeed(final long estTimestamp,
                                                             final EnumSet<EventFlag> eventFlags, final BigDecimal calculatedSpeed) {
                                // The factor 3.6 converts metres per second to km/h, for example 5
                                // m/s becomes 18 km/h.
                                mSpeedData.Speed = calculatedSpeed.floatValue() * 3.6f;
                                Log.i(TAG, devicenumber + "  计算速度:" + mSpeedData.Speed + "-" + estTimestamp);
                                // No callback is posted until the raw-data subscription has set
                                // WheelCount at least once.
                                if (null != mOnResult && null != mSpeedData.WheelCount) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The time is taken when the handler runs the
                                            // callback, not when the sensor event arrived.
                                            mSpeedData.recordTime = new Date();
                                            mOnResult.onNewCalculatedSpeed(mSpeedData);
                                        }
                                    });

                                }
                            }
                        });

                        result.subscribeCalculatedAccumulatedDistanceEvent(new AntPlusBikeSpeedDistancePcc.CalculatedAccumulatedDistanceReceiver(new BigDecimal(circumference)) {
                            @Override
                            public void onNewCalculatedAccumulatedDistance(final long estTimestamp, final EnumSet<EventFlag> eventFlags, final BigDecimal calculatedAccumulatedDistance) {
                                mSpeedData.totalDistanceM = calculatedAccumulatedDistance.floatValue();
                                // The distance is copied so that cadence callbacks carry it as
                                // well.
                                mCrankData.totalDistanceM = mSpeedData.totalDistanceM;
                            }
                        });


                        result.subscribeRawSpeedAndDistanceDataEvent(new AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver() {
                            @Override
                            public void onNewRawSpeedAndDistanceData(final long estTimestamp, final EnumSet<EventFlag> eventFlags, final BigDecimal timestampOfLastEvent, final long cumulativeRevolutions) {
                                // Stores the event's estimated timestamp, not
                                // timestampOfLastEvent.
                                mSpeedData.WheelCount = cumulativeRevolutions;
                                mSpeedData.WheelEventTime = estTimestamp;
                            }

                        });


                    }
                }
            };

    /**
     * Handles both standalone cadence sensors and the cadence half of a combined sensor.
     */
    AntPlusBikeCadencePcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> mCadenceResultReceiver =
            new AntPlusBikeCadencePcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc>() {
                //Handle the result, connecting to events on success.
                @Override
                public void onResultReceived(AntPlusBikeCadencePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) {

                    if (AntUtil.dealOnResultReceived(resultCode)) {
                        result.subscribeRawCadenceDataEvent(new AntPlusBikeCadencePcc.IRawCadenceDataReceiver() {
                            @Override
                            public void onNewRawCadenceData(final long estTimestamp, final EnumSet<EventFlag> eventFlags, final BigDecimal timestampOfLastEvent, final long cumulativeRevolutions) {
                                // The cumulative count is narrowed from long to int, so values
                                // above Integer.MAX_VALUE wrap around.
                                mCrankData.CrankCount = (int) cumulativeRevolutions;
                                mCrankData.CrankEventTime = estTimestamp;
                            }
                        });
                        result.subscribeCalculatedCadenceEvent(new AntPlusBikeCadencePcc.ICalculatedCadenceReceiver() {
                            @Override
                            public void onNewCalculatedCadence(final long estTimestamp, final EnumSet<EventFlag> eventFlags, final BigDecimal calculatedCadence) {
                                // intValue() drops the fraction, for example 87.9 rpm becomes 87.
                                mCrankData.Crank = calculatedCadence.intValue();
                                Log.i(TAG, devicenumber + "  计算踏频:" + calculatedCadence + "-" + estTimestamp);
                                // Cadence callbacks wait until a raw cadence event has set
                                // CrankCount.
                                if (null != mOnResult && null != mCrankData.CrankCount) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCrankData.recordTime = new Date();
                                            mOnResult.onNewCalculatedCadence(mCrankData);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            };

    //Releases the plugin handles when the device goes dead
    AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver() {
                @Override
                public void onDeviceStateChange(final DeviceState newDeviceState) {
                    // Only DEAD releases the handles. Every other state change is ignored.
                    if (newDeviceState == DeviceState.DEAD) {
                        Log.e(TAG, "DeviceState.DEAD");
                        releaseHandle();
                    }
                }
            };
}
