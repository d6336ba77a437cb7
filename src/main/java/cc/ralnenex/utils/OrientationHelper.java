package cc.ralnenex.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Reports the device orientation, rounded to 0, 90, 180 or 270 degrees, each time it changes.
 */
public class OrientationHelper extends OrientationEventListener {

    public interface Listener {
        void onOrientationChanged(int orientation);
    }

    private Listener listener;
    private int last = -1;

    public OrientationHelper(Context context, Listener listener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || listener == null) {
            return;
        }
        int rounded = ((orientation + 45) / 90 % 4) * 90;
        if (rounded != last) {
            last = rounded;
            listener.onOrientationChanged(rounded);
        }
    }
}
