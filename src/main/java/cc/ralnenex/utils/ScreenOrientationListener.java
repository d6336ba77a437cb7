/*
 * Debounces raw orientation-sensor angles into one of four screen orientations and animates a roll
 * value toward the new one through a callback. A reading more than 70 degrees from the current
 * orientation locks it and snaps currentOrientation to the nearest orientation. Readings that stay
 * within 20 degrees of it for more than 300 ms post animateTask, which animates from
 * pendingOrientation's roll to the new roll and unlocks when the animation ends.
 * pendingOrientation holds the last orientation animated to and is the fallback when a change is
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

public class ScreenOrientationListener extends OrientationEventListener {
    private int debounceMs = 300;//防抖去抖动时间

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    private OrientationCallback callback;

    private ScreenOrientation currentOrientation = ScreenOrientation.PORTRAIT;//当前朝向
    private ScreenOrientation pendingOrientation = currentOrientation;
    private ValueAnimator animator = ValueAnimator.ofFloat(0, 0);
    private long lastChangeTime;
    private boolean orientationLocked = false;

    public ScreenOrientationListener(Context context, OrientationCallback callback) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        setCallback(callback);
    }

    public interface OrientationCallback {
        void onOrientationChange(ScreenOrientation orientation, float roll, float progress);

        void onStart(float currentRoll);
    }

    public enum ScreenOrientation {
        /**
         * angle is the sensor reading in degrees that matches this orientation, and roll is the
         * rotation reported to the callback; both portrait orientations use roll 0.
         */
        REVERSED_LANDSCAPE(90, -90),
        LANDSCAPE(270, 90),
        PORTRAIT(0, 0),
        REVERSED_PORTRAIT(180, 0);

        private final int angle;
        private final int roll;

        ScreenOrientation(int angle, int roll) {
            this.angle = angle;
            this.roll = roll;
        }


        public int getAngle() {
            return angle;
        }

        public int getRoll() {
            return roll;
        }
    }

    private boolean animationQueued = false;
    /**
     * animateTask runs on the looper of the thread that constructs the listener.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onOrientationChanged(final int orientation) {
        if(orientation == -1){
            //手机平放时，检测不到有效的角度
            // 重置状态，防止平放时记录的方向的不正确
            if(orientationLocked && !animationQueued){
                // The sensor reports -1 when the device lies flat; an unconfirmed change is
                // dropped by returning to the last animated orientation.
                currentOrientation = pendingOrientation;
                orientationLocked = false;
            }
            return;
        }
        if (orientationLocked) {
            if (SystemClock.uptimeMillis() - lastChangeTime > debounceMs) {//锁定时间超过预期，重置为新的方向
                if(animationQueued)return;//避免旋转过程中角度的突变，造成多次重复调用和多次播放动画。
                animationQueued = true;
                handler.post(animateTask);
            } else {
                //在协定时间t0内没有超过 td度的旋转，则不会重置状态
                int diffAngle = Math.abs(currentOrientation.getAngle() - orientation);
                // Angle gaps wrap around the circle: a current angle of 0 and a reading of 350
                // give 350, which folds to 360 - 350 = 10.
                diffAngle = diffAngle > 180 ? 360 - diffAngle : diffAngle;
                if (diffAngle > 20) {//超过20度的旋转，恢复原来的方向
                    currentOrientation = pendingOrientation;
                    orientationLocked = false;
                }
            }
        } else {//触发临界角锁定
            int diffAngle = Math.abs(orientation - currentOrientation.getAngle());
            diffAngle = diffAngle > 180 ? 360 - diffAngle : diffAngle;
            // Example: in PORTRAIT a reading of 280 folds to 80, which passes 70, and LANDSCAPE at
            // 270 is 10 away, under 45, so LANDSCAPE becomes current. If no orientation is within
            // 45 degrees, the lock is still set and currentOrientation keeps its value.
            if (diffAngle > 70) {
                orientationLocked = true;
                animationQueued = false;
                lastChangeTime = SystemClock.uptimeMillis();
                for (ScreenOrientation sr : ScreenOrientation.values()) {
                    diffAngle = Math.abs(sr.getAngle() - orientation);
                    diffAngle = diffAngle > 180 ? 360 - diffAngle : diffAngle;
                    if (diffAngle < 45) {
                        if(sr!=currentOrientation)currentOrientation = sr;
                        return;
                    }
                }
            }
        }
    }
    Runnable animateTask = new Runnable() {
        @Override
        public void run() {
            if (callback == null)
                return;
            // Cancelling first stops a running animation from still reporting; the initial 0-to-0
            // animator gives the first run something to cancel.
            animator.cancel();
            //切换方向
            float from = pendingOrientation.roll;
            float to = currentOrientation.roll;
            pendingOrientation = currentOrientation;
            animator = ValueAnimator.ofFloat(from, to);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    orientationLocked = false;
                    super.onAnimationEnd(animation);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float roll = (float) animation.getAnimatedValue();
                    float progress;
                    // Progress is the share of a quarter turn: a roll of -45 toward
                    // REVERSED_LANDSCAPE and a roll of 45 toward LANDSCAPE both give 0.5.
                    if (roll < 0) {
                        progress = roll / -90f;
                    } else if (roll < 90) {
                        progress = roll / 90f;
                    } else {
                        progress = 1;
                    }
                    if (callback != null) callback.onOrientationChange(currentOrientation, roll, progress);
                }
            });
            animator.setDuration(300);
            animator.start();
            // onStart receives the target roll right after the animation starts, ahead of its
            // later update frames.
            if (callback != null) callback.onStart(currentOrientation.getRoll());//动画开始时，开始调整角度
        }
    };
}
