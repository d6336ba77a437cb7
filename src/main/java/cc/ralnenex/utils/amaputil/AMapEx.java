/*
 * Turns orientation-sensor readings into a heading relative to the screen and passes changes to a
 * listener on the thread that created this object. After setRotateWithSensor(true) registers the
 * listener at game rate, each reading's azimuth (values[0]) is offset by the current display
 * rotation. Only changes above half a degree are posted as a Message to handler, which calls the
 * OnDegreeChange set through setOnRotationChange. The angle field holds the last posted value and
 * starts at 0. With no orientation sensor on the device, turning rotation on or off does nothing.
 */
package cc.ralnenex.utils.amaputil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

public class AMapEx {

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so listener
     * callbacks run there rather than on the sensor thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Float boxed from angle in onSensorChanged; if no listener is set, the
            // message is dropped.
            if (mOnRotationChange != null) mOnRotationChange.onChange((Float) msg.obj);
        }
    };
    OnDegreeChange mOnRotationChange;

    private float angle;
    private SensorManager mSensorManager;
    private Sensor mOrientationSensor;
    private Context context;
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float planeDegree = event.values[0];
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotationIndex = wm.getDefaultDisplay().getRotation();
            switch (rotationIndex) {
                case Surface.ROTATION_0:
                    //不需要改变角度
                    break;
                // Example: a raw reading of 300 in ROTATION_90 becomes (90 + 300) % 360 = 30.
                case Surface.ROTATION_90:
                    //横屏时角度为90+原角度再求得非负值
                    planeDegree = (90 + planeDegree) % 360;
                    break;
                case Surface.ROTATION_180:
                    //屏幕旋转180度时角度为180+原角度再求得非负值
                    planeDegree = (180 + planeDegree) % 360;
                    break;
                case Surface.ROTATION_270:
                    //横屏时角度为270+原角度再求得非负值
                    planeDegree = (270 + planeDegree) % 360;
                    break;
                default:
                    break;
            }
            // Example: with 10.0 last posted, 10.3 is ignored and 10.6 is stored and posted. The
            // difference does not wrap, so a move from 359.8 to 0.1 counts as 359.7 and is posted.
            if (Math.abs(angle - planeDegree) > 0.5) {
                angle = planeDegree;
                handler.obtainMessage(1, angle).sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public AMapEx(Context context) {
        this.context = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Stays null when the device has no such sensor; setRotateWithSensor checks for this.
        mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        angle = 0;

    }

    public void setRotateWithSensor(boolean on) {
        if (mOrientationSensor == null) {
            return;
        }
        if (on) {
            mSensorManager.registerListener(mSensorEventListener, mOrientationSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            // Unregisters this listener from every sensor it was registered for.
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    public void setOnRotationChange(OnDegreeChange onDegreeChange) {
        mOnRotationChange = onDegreeChange;
    }

    public interface OnDegreeChange {
        public void onChange(float degree);
    }
}
