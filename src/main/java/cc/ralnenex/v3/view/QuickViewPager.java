/*
 * A ViewPager that claims a touch gesture once the horizontal movement between events exceeds 4
 * pixels. Past that point, its children no longer receive the gesture. Vertical movement is not
 * considered.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class QuickViewPager extends ViewPager {
    public QuickViewPager(Context context) {
        super(context);
    }

    public QuickViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float preX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called first so the ViewPager still tracks every event, including ones intercepted
        // below.
        boolean ret = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = ev.getX();
        } else {
            // Small moves reset preX, so slow drift doesn't add up. A down at x=100 followed by a
            // move to 103 only updates preX, but a next move to 108 differs by 5 and is
            // intercepted.
            if (Math.abs(ev.getX() - preX) > 4) {
                return true;
            } else {
                preX = ev.getX();
            }
        }
        return ret;
    }
}
