package com.selrario.cn.apis.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 高德地图功能扩展类
 * 目前有重力感应控制地图旋转
 */
public class AMapEx {

  private Context context;
  private AMap aMap;

  private SensorManager mSensorManager;
  private Sensor mOrientationSensor;

  private float angle;

  public AMapEx(Context context, AMap aMap) {
    this.context = context;
    this.aMap = aMap;
    mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    angle = aMap.getCameraPosition().bearing;
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      /*设置地图旋转角度*/
      float angle = (Float) msg.obj;
      CameraPosition cameraPosition = aMap.getCameraPosition();
      aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
              .target(cameraPosition.target).tilt(cameraPosition.tilt).zoom(cameraPosition.zoom)
              .bearing(angle).build()));
    }
  };

  private SensorEventListener mSensorEventListener = new SensorEventListener() {

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
      float bearing = event.values[0];
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      int rotation = wm.getDefaultDisplay().getRotation();
      Log.d("AMapDelegateImpGLSurfaceView", "rotation: " + rotation);
      // Readings at LOW or UNRELIABLE accuracy are dropped.
      if (event.accuracy > SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
        switch (rotation) {
          case Surface.ROTATION_0:
            break;
          case Surface.ROTATION_90:
            // Adds the screen rotation to the sensor heading, e.g. ROTATION_90 with a reading of
            // 300 gives (90 + 300) % 360 = 30.
            bearing = (90 + bearing) % 360;
            break;
          case Surface.ROTATION_180:
            bearing = (180 + bearing) % 360;
            break;
          case Surface.ROTATION_270:
            bearing = (270 + bearing) % 360;
            break;
        }
        // Only changes above 0.5 degrees from the last posted bearing are sent, so sensor jitter
        // does not trigger a camera move on every event.
        if (Math.abs(angle - bearing) > 0.5) {
          angle = bearing;
          // The camera is moved from the handler, on the looper of the thread that built this
          // object, not inside the sensor callback.
          Message msg = handler.obtainMessage(1, bearing);
          msg.sendToTarget();
        }
      }
    }
  };

  public void setRotateWithSensor(boolean isRotate) {
    // Without an orientation sensor this call does nothing.
    if (mOrientationSensor != null) {
      if (isRotate) {
        mSensorManager.registerListener(mSensorEventListener, mOrientationSensor,
                SensorManager.SENSOR_DELAY_GAME);
      } else {
        // Switching off resets the bearing to 0 and keeps target, tilt and zoom.
        mSensorManager.unregisterListener(mSensorEventListener);
        CameraPosition cameraPosition = aMap.getCameraPosition();
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(cameraPosition.target).tilt(cameraPosition.tilt).zoom(cameraPosition.zoom)
                .bearing(0).build()));
      }
    }
  }



}
