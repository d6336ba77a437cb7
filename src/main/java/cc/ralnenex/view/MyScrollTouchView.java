package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that reports swipes: a swipe up made while the view is scrolled to its end calls
 * toUp, a swipe down made at its top calls toDown (only while change is enabled). With scrolling
 * disabled it does not scroll but still reports.
 */
public class MyScrollTouchView extends ScrollView {

    public interface MoveListener {
        void toUp(int diffX, int diffY);

        void toDown();
    }

    private MoveListener moveListener;
    private boolean scrollEnable = true;
    private boolean changeEnable = true;
    private float downX;
    private float downY;
    private final int slop;

    public MyScrollTouchView(Context context) {
        this(context, null);
    }

    public MyScrollTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public MyScrollTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setChangeEnable(boolean changeEnable) {
        this.changeEnable = changeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            int diffX = (int) (ev.getX() - downX);
            int diffY = (int) (ev.getY() - downY);
            if (changeEnable && moveListener != null && Math.abs(diffY) > slop) {
                if (diffY < 0 && !canScrollVertically(1)) {
                    moveListener.toUp(diffX, diffY);
                } else if (diffY > 0 && !canScrollVertically(-1)) {
                    moveListener.toDown();
                }
            }
            break;
        default:
            break;
        }
        if (!scrollEnable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
