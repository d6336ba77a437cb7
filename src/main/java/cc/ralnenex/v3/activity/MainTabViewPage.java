/*
 * A ViewPager whose swipe paging can be turned off: while xScroll is true, both touch handling and
 * interception return false, so swipes pass on to the views below and pages change only from code.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager自定义类
 */
public class MainTabViewPage extends ViewPager {

    /**
     * True by default, so swiping stays off until setSlide(false) is called.
     */
    private boolean xScroll = true;//true:不可以滚动;false:可以滚动，如需ViewPager支持滑动，设置此参数变量

    public MainTabViewPage(Context context) {
        super(context);
    }

    public MainTabViewPage(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is stored as it is: true turns swiping off and false turns it on.
     */
    public void setSlide(boolean isT) {
        xScroll = isT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (xScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (xScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);

        }
    }

}
