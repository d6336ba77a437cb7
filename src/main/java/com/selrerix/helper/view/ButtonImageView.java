/*
 * An ImageView that drops to half opacity while pressed and returns to full opacity when the touch
 * ends or is cancelled.
 */
package com.selrerix.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ButtonImageView extends ImageView {
    public ButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {//按下
            this.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {//放开
            this.setAlpha(1f);
        }

        // The event still goes to ImageView, so click handling and its return value stay
        // unchanged.
        return super.onTouchEvent(event);
    }
}
