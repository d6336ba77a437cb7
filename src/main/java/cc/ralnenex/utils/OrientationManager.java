/*
 * Turns raw sensor angles into one of four screen orientations and animates a rotation value
 * toward the new one. A change starts when the angle moves more than 70° from the current
 * orientation, and must then stay within 20° of its target for 300 ms before animationTask is
 * posted. That task animates from the last applied view angle to the new one and reports each step
 * to the listener. onRunning marks a pending or running change and onAnim that the animation was
 * posted; lastScreenOrientation is the last applied orientation, restored when a change is
 * abandoned.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.OrientationEventListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class OrientationManager extends OrientationEventListener {

    /**
     * Degrees the angle must move from the current orientation before a change starts.
     */
    private final int sensitiveValue = 70;
    /**
     * Milliseconds a new orientation must hold, and also the animation's length.
     */
    private int delayTime = 300;

    public enum ScreenOrientation {
        /**
         * The first value is the sensor angle at the middle of the orientation, the second the
         * view rotation it animates to; both portraits use 0.
         */
        REVERSED_LANDSCAPE(90, -90),
        LANDSCAPE(270, 90),
        PORTRAIT(0, 0),
        REVERSED_PORTRAIT(180, 0);

        private final int orientation;
        private final int viewOrientation;

        ScreenOrientation(int orientation, int viewOrientation) {
            this.orientation = orientation;
            this.viewOrientation = viewOrientation;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getViewOrientation() {
            return viewOrientation;
        }

    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation, float orientation,
                                 float transY);

        void onStart(float viewOrientation);
    }

    private ScreenOrientation screenOrientation = ScreenOrientation.PORTRAIT;
    private ScreenOrientation lastScreenOrientation = ScreenOrientation.PORTRAIT;
    private OrientationListener listener;
    private ValueAnimator valueAnimator =
            ValueAnimator.ofFloat(0f, 0f);
    private boolean onRunning = false;
    private long taskTime;
    private boolean onAnim = false;
    Runnable animationTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                valueAnimator.cancel();
                float start = lastScreenOrientation.getViewOrientation();
                float end = screenOrientation.getViewOrientation();
                // Updated when the animation starts, so the next change animates from this
                // orientation.
                lastScreenOrientation = screenOrientation;
                valueAnimator = ValueAnimator.ofFloat(start, end);
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared only at the end of the animation; until then events past the
                        // delay return early, so no new change starts mid-animation.
                        onRunning = false;
                        super.onAnimationEnd(animation);
                    }
                });
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        float percent;
                        // Folds the angle into a 0 to 1 fraction: -45 gives 0.5, 45 gives 0.5, 90
                        // or more gives 1.
                        if (value < 0) percent = value / -90f;
                        else if (value < 90) percent = value / 90f;
                        else percent = 1;
                        if (listener != null) {
                            listener.onOrientationChange(screenOrientation, value, percent);
                        }
                    }
                });
                valueAnimator.setDuration(delayTime).start();
                if (listener != null) {
                    listener.onStart(screenOrientation.getViewOrientation());
                }
            }
        }
    };

    private Handler mHandler;

    public OrientationManager(Context context, OrientationListener l) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        // Uses the calling thread's looper, so the manager has to be built on a thread that has
        // one.
        mHandler = new Handler(Looper.myLooper());
        setListener(l);
    }

    @Override
    public void onOrientationChanged(int i) {
        // -1 means no usable angle; a pending change that has not been posted yet is dropped.
        if (i == -1) {
            if (onRunning && !onAnim) {
                screenOrientation = lastScreenOrientation;
                onRunning = false;
            }
            return;
        }

        if (onRunning) {
            // Once the new orientation has held for 300 ms, the animation is posted exactly once.
            if (SystemClock.uptimeMillis() - taskTime > delayTime) {
                if (!onAnim) {
                    onAnim = true;
                    mHandler.post(animationTask);
                }
                return;
            } else {
                // The difference is folded into 0 to 180, so 350 against 0 counts as 10; drifting
                // more than 20° before the delay ends abandons the change.
                int r = i - screenOrientation.getOrientation();
                r = Math.abs(r);
                if (r > 180) {
                    r = 360 - r;
                }
                if (r > 20) {
                    screenOrientation = lastScreenOrientation;
                    onRunning = false;
                }
                return;
            }
        }
        int r = i - screenOrientation.getOrientation();
        r = Math.abs(r);
        if (r > 180) {
            r = 360 - r;
        }
        // E.g. in PORTRAIT (0), an angle of 80 gives 80 > 70 and starts a change, while 60 is
        // ignored.
        if (r > sensitiveValue) {
            onRunning = true;
            onAnim = false;
            taskTime = SystemClock.uptimeMillis();
        } else {
            return;
        }

        // Picks the orientation whose middle is within 45° of the angle; e.g. 80 is 10 from 90, so
        // REVERSED_LANDSCAPE. An angle exactly 45° from two middles matches none and leaves the
        // target as it was.
        for (ScreenOrientation screenOrientation : ScreenOrientation.values()) {
            int v = screenOrientation.getOrientation() - i;
            v = Math.abs(v);
            if (v > 180) {
                v = 360 - v;
            }
            if (v < 45) {
                if (screenOrientation != this.screenOrientation) {
                    this.screenOrientation = screenOrientation;

                }
                return;
            }
        }
    }

    public void setListener(OrientationListener l) {
        listener = l;
    }
}
