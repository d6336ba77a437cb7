/*
 * Resizes and shifts this background image through its FrameLayout.LayoutParams to follow a pull
 * distance, so it must sit in a FrameLayout for the cast to succeed.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class UserBgImageView extends ImageView {



	public UserBgImageView(Context context) {
		super(context);
		init();
	}

	public UserBgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public UserBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private Rect rect;

	private void init() {
		rect = new Rect(0, 0, 0, 0);
	}

	/**
	 * For puling ≥ 0 the height grows by puling, and topMargin centres the visible header band:
	 * screenWidth 1080 and headVisibleHeight 600 give -240. A negative value leaves the height
	 * alone and moves the image up by that amount.
	 */
	public void resetSize(int puling) {
		if (puling >= 0) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			params.height = MineBiz.screenWidth + puling;
			params.topMargin = -(int) ((MineBiz.screenWidth - MineBiz.headVisibleHeight) / 2f);
			setLayoutParams(params);
		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			params.topMargin = -(int) ((MineBiz.screenWidth - MineBiz.headVisibleHeight) / 2f) + puling;
			setLayoutParams(params);
		}
	}

}
