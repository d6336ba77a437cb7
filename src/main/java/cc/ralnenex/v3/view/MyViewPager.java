/*
 * A ViewPager whose swiping can be switched off, making both touch hooks return false, and whose
 * height is set as a count of 50dp rows.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cc.ralnenex.utils.ScreenUtils;

public class MyViewPager extends ViewPager {
	/**
	 * Starts true, so swiping works until setScrollble(false).
	 */
	private boolean scrollble =true;
	public int currentPagerIndex;
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrollble() {
		return scrollble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		if(!scrollble){
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		if(!scrollble){
			return false;
		}
		return super.onTouchEvent(ev);
	}
	// 每项50dp
	public void resetViewHeight(int height){
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		// For example, 3 rows gives three times dpToPx(50) pixels. The cast requires the pager's
		// parent to be a LinearLayout.
		params.height = ScreenUtils.dpToPx(50)*height;
		setLayoutParams(params);
	}
	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}
}
