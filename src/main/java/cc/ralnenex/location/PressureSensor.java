/*
 * Keeps the latest barometer reading from the device's pressure sensor in a lazily created
 * singleton. startListening registers a listener at the normal rate. The listener overwrites the
 * stored value on each pressure event, getPressure returns that value, and stopListening
 * unregisters the listener.
 */
package cc.ralnenex.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cc.ralnenex.v3.activity.RalnenexApplication;

@SuppressLint("NewApi")
public class PressureSensor {

    /**
     * Set only by startListening, and stopListening dereferences it, so stopListening must follow
     * a startListening call.
     */
    private SensorManager sensorManager = null;
    private Sensor sensor = null;
    private float pressure;
    private Context context;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @SuppressLint("NewApi")
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Sensor.TYPE_PRESSURE == event.sensor.getType()) {
                // Only the first value of the event is kept, and each event replaces the previous
                // one with no averaging.
                pressure = event.values[0];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public static PressureSensor getInstance() {
        return InstanceHolder.instance;
    }

    private PressureSensor() {
        this.context = RalnenexApplication.getAppContext();
    }

    private static class InstanceHolder {
        /**
         * The holder idiom creates the single instance on the first getInstance call, with thread
         * safety coming from JVM class initialization.
         */
        static final PressureSensor instance = new PressureSensor();
    }

    /**
     * Returns false and registers nothing when the device has no pressure sensor.
     */
    public boolean startListening() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (sensor != null) {
            // 注册监听器,数据以正常频率返回
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        }
        return false;
    }

    public void stopListening() {
        // The listener object is a final field, so this removes exactly the registration that
        // startListening made.
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Returns the latest barometer reading in hPa, or 0 before the first reading arrives.
     */
    public float getPressure() {
        return pressure;
    }
}
