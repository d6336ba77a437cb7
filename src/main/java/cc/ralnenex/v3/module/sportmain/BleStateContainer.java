package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Row of sensor icons of the current bike ("csc", "hr", "power"). An icon blinks while its sensor
 * connects (startAnim) and shows selected once connected (stopAnim with true).
 */
public class BleStateContainer extends LinearLayout {

    private Map<String, ImageView> bleViews = new LinkedHashMap<>();

    public BleStateContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public BleStateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addBleView(String type) {
        if (bleViews.containsKey(type)) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        if ("hr".equals(type)) {
            imageView.setImageResource(R.drawable.heartbeat_sel);
        } else if ("power".equals(type)) {
            imageView.setImageResource(R.drawable.icon_power);
        } else {
            imageView.setImageResource(R.drawable.csc_sel);
        }
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, 0, pad, 0);
        bleViews.put(type, imageView);
        addView(imageView);
    }

    public void removeBleView(String type) {
        ImageView imageView = bleViews.remove(type);
        if (imageView != null) {
            imageView.clearAnimation();
            removeView(imageView);
        }
    }

    public void startAnim(String type) {
        ImageView imageView = bleViews.get(type);
        if (imageView == null) {
            return;
        }
        imageView.setSelected(false);
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }

    public void stopAnim(String type, boolean connected) {
        ImageView imageView = bleViews.get(type);
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.setSelected(connected);
    }
}
