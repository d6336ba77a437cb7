/*
 * RelativeLayout that turns every finger release inside it into a call to its own listener, while
 * other touch events pass through normally.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可以监听到事件分发的 RelativeLayout
 */
public class MyRelativeLayout extends RelativeLayout {
    private onClickListener listener;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Callback with no arguments, fired on each release; it does not say which child or point was
     * touched.
     */
    public interface onClickListener {
        void onClick();
    }

    /**
     * 重写事件分发，抬起时回调监听并消费该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_UP is consumed here and never dispatched, so children get down and move but not
        // the release, and their click handlers do not fire. It is consumed even with no listener
        // set.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onClick();
            }
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }


    /**
     * Overloads View.setOnClickListener with this class's interface; a listener set through the
     * View version is not triggered by touch, because the release never reaches onTouchEvent.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.listener = onClickListener;
    }

}
