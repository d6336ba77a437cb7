/*
 * Draws a solid deep green bar from the left edge, width pixels wide and the view's full measured
 * height, and draws nothing while width is zero or less.
 */
package cc.ralnenex.vedio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ProgressView extends View {
	
	private final Paint paint = new Paint();
	private int width = 0;
	
	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ProgressView(Context context) {
		super(context);
		initPaint();
	}
	
	public void setWidth(int width) {
		// Does not call invalidate, so callers must request a redraw for the new width to show.
		this.width = width;
	}
	
	private void initPaint() {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.deepgreen));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (width > 0) {
			canvas.drawRect(0, 0, width, getMeasuredHeight(), paint);
		}
	}

}
