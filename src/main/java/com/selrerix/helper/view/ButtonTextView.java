/*
 * A TextView that dims its compound drawables and background to about half alpha while pressed and
 * restores full alpha on release or cancel. The touch is then passed to TextView as usual, so
 * clicks still work.
 */
package com.selrerix.helper.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ButtonTextView extends TextView {
    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {//按下
            Drawable buttonTextViewDrawables[] = getCompoundDrawables();
            for (Drawable drawable : buttonTextViewDrawables) {
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so drawables shared with
                    // other views through resources are not dimmed too; 125 of 255 is about half.
                    drawable.mutate().setAlpha(125);
                }
            }
            Drawable buttonTextViewBg = getBackground();
            if (buttonTextViewBg != null) {
                buttonTextViewBg.mutate().setAlpha(125);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {//放开
            // Only ACTION_UP and ACTION_CANCEL restore alpha; move events leave the dimmed state
            // in place.
            Drawable buttonTextViewDrawables[] = getCompoundDrawables();
            for (Drawable drawable : buttonTextViewDrawables) {
                if (drawable != null) {
                    drawable.setAlpha(255);
                }
            }
            Drawable buttonTextViewBg = getBackground();
            if (buttonTextViewBg != null) {
                buttonTextViewBg.setAlpha(255);
            }
        }
        return super.onTouchEvent(event);
    }
}
