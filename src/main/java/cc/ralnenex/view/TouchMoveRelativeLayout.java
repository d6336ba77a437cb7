/*
 * A vertically draggable RelativeLayout that handles its own touches and moves itself with a
 * translation between aimTop (0) and aimBottom, which onMeasure sets to slideRange. slideRange is
 * 94dp minus the measured height, so it is usually negative and the layout slides upward. Each
 * ACTION_MOVE updates the translation and reports a ratio of the travel to onMove and to the
 * optional listener. The direction of the last move is kept in upTouch. ACTION_UP calls settle,
 * which copies upTouch into opened and animates to whichever end upTouch selects.
 */
package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.ScreenUtils;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class TouchMoveRelativeLayout extends RelativeLayout implements View.OnTouchListener {

	/**
	 * Finger raw Y minus the translation at ACTION_DOWN, so rawY - touchOffsetY gives the
	 * translation that keeps the same point under the finger.
	 */
	private int touchOffsetY;
	private float downY;
	private float lastY;
	private int screenHeight;
	/**
	 * True when the last movement went up; settle reads it to choose the aimBottom end, and
	 * ACTION_UP can overwrite it for short taps.
	 */
	private boolean upTouch = false;
	private int aimTop = 0;
	private int aimBottom = 300;
	public boolean opened = false;
	private boolean touching = false;
	int slideRange;

	public void setAim_bottom(int aim_bottom) {
		this.aimBottom = aim_bottom;
	}

	public void setAim_top(int aim_top) {
		this.aimTop = aim_top;
	}

	public void setUpTouch(boolean b) {
		this.upTouch = b;
	}

	public TouchMoveRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public TouchMoveRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TouchMoveRelativeLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setOnTouchListener(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		setAim_top(0);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: with dip2px(94) = 282 and a measured height of 1000, slideRange = -718, so the
		// layout can travel 718 px upward.
		slideRange=ScreenUtils.dip2px(getContext(), 94)-getMeasuredHeight();
		setAim_bottom(slideRange);
	}

	public boolean onTouch(View v, MotionEvent event) {
		float deltaY = 0;
		int rawY = (int) event.getRawY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
			// When opened, a press within 31.33dp of the bottom edge is rejected and clears
			// touching, so the MOVE events that follow are ignored.
			if (opened
					&& this.getHeight() - event.getY() < ScreenUtils.dip2px(
							getContext(), 31.33f))
				return  touching = false;
			touchOffsetY = (int) (rawY - ViewHelper.getTranslationY(this));
			lastY = event.getRawY();
			this.downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (opened == false) {
				// Tap test using integer division, e.g. aimBottom -718 gives 718 / 92 = 7 px; a
				// shorter finger travel is treated as a tap and picks its direction from the raw
				// Y.
				if (Math.abs(event.getRawY() - this.downY) < -aimBottom / 92) {
					if (event.getRawY() > -aimBottom) {
						upTouch = true;
					} else {
						upTouch = false;
					}
				}
				// Skipped only when the translation is 0 and the last direction was down.
				if (ViewHelper.getTranslationY(this) != 0.0f || upTouch) {
					settle();
				}
			} else {
				if (Math.abs(event.getRawY() - this.downY) < -aimBottom / 92) {
					upTouch = false;
				}
				settle();
			}
			return false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (!touching)
				return false;
			deltaY = event.getRawY() - lastY;
			if (deltaY > 0) {
				upTouch = false;
			} else {
				upTouch = true;
			}
			float temp = rawY - touchOffsetY;
			// Translation is applied only strictly inside (aimBottom, aimTop); ratio runs from 0
			// at the top to 1 at slideRange.
			if (temp < aimTop && temp > aimBottom) {
				ViewHelper.setTranslationY(this, rawY-touchOffsetY);
				float ratio = temp / slideRange;
				onMove(ratio, temp);
				if (moveListener != null) {
					moveListener.onMove(ratio, temp);
				}
			}
			lastY = event.getRawY();
		}
		return true;
	}

	public void settle() {
		opened = upTouch;
		float toY = upTouch ? aimBottom : aimTop;
		ValueAnimator animator = ValueAnimator
				.ofFloat(ViewHelper.getTranslationY(this), toY);
		// Duration scales with the remaining distance so a full 718 px travel takes 300 ms;
		// halfway (-359 to 0) gives 359 × 300 / 718 ≈ 150 ms.
		float factor = 300.0f / aimBottom;
		float offSet = (ViewHelper.getTranslationY(this) - toY) * factor;
		animator.setDuration((long) Math.abs(offSet));
		// Each animated value is handed to a SlideAnimListener built on this view.
		animator.addUpdateListener(new SlideAnimListener(this));
		animator.start();
	}


	OnMoveListener moveListener;

	public void setOnMoveListen(OnMoveListener listener) {
		this.moveListener = listener;
	}


	/**
	 * Empty hook; subclasses can override it to follow the drag with the same ratio and
	 * translation that moveListener receives.
	 */
	public void onMove(float ratio, float y) {
		
	}

}
