/*
 * Draws groups of CubeData bars side by side and, on a tap, opens the run history with the tapped
 * group's date label. Each list entry is one group with an equal horizontal slot, and onDraw
 * divides part of that slot among the group's bars. setCubeDatas does not redraw; updateView does.
 */
package cc.ralnenex.v3.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;

import java.util.List;

public class CubeView extends View {

	private Context context;

	/**
	 * Share of each group's slot that its bars fill; the rest stays empty between groups.
	 */
	private float ratio = 0.738095238095f;
	private int viewWidth;
	private int viewHeight;
	private int screenWidth;
	private int screenHeight;
	private int cubeHeight;
	private int startXPos = 0;
	private int topYPos = 0;
	private List<CubeData[]> cubeDatas;
	private Paint paint;
	private RectF rect;

	private float downX;

	public CubeView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public CubeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CubeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();

	}

	public void setCubeDatas(List<CubeData[]> cubeDataArray) {

		cubeDatas = cubeDataArray;

	}

	public List<CubeData[]> getCubeDatas() {

		return cubeDatas;

	}

	protected void init() {

		paint = new Paint();
		this.screenWidth = DensityUtil.getScreenW();
		this.screenHeight = DensityUtil.getScreenH();
		cubeHeight = DensityUtil.dip2px(90);
		topYPos = DensityUtil.dip2px(37.33f);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (cubeDatas != null && cubeDatas.size() > 0) {

			viewHeight = this.getHeight();
			viewWidth = this.getWidth();
			// This local shadows the field: the chart area is the view height minus 37.33dp above
			// (topYPos) and 16.67dp below.
			float cubeHeight = viewHeight-DensityUtil.dip2px(16.67f)-DensityUtil.dip2px(37.33f);

			// Integer division, so leftover pixels stay unused at the right edge.
			float width = (viewWidth - startXPos) / cubeDatas.size();
			float width1 = ratio * width;
			for (int n = 0; n < cubeDatas.size(); n++) {
				CubeData[] data = cubeDatas.get(n);

				float width2 = width1 / data.length;

				for (int i = 0; i < data.length; i++) {
					// 绘制背板
					 paint.setColor(data[i].getBgColor());
					 rect = new RectF();
					 rect.left = startXPos + (width * n) + (width2 * i);
					 rect.top = topYPos;
					 rect.right = rect.left + width2;
					 rect.bottom = topYPos + cubeHeight;
					 canvas.drawRect(rect, paint);

					// 绘制立方体
					paint.setColor(data[i].getColor());
					rect = new RectF();
					rect.left = startXPos + (width * n) + (width2 * i);
					// The bar sits on the bottom of its backboard; a height ratio of 0.8 starts it
					// 20% of the way down.
					rect.top = topYPos + (1- data[i].getHeightRatio()) * cubeHeight;
					rect.right = rect.left + width2;
					rect.bottom = topYPos + cubeHeight;
					canvas.drawRect(rect, paint);
				}
			}
			super.onDraw(canvas);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (cubeDatas == null || cubeDatas.isEmpty()) {
			return true;
		}
		// Finds the slot with the same integer width as onDraw; e.g. a 1000px view with 7 groups
		// has 142px slots, so x = 995 gives 7, which the range check ignores.
		int n=(int)event.getX()/((getWidth()-startXPos)/ cubeDatas.size());
		switch (event.getAction()){
			case  MotionEvent.ACTION_UP:
			if(n>=0&&n< cubeDatas.size()) {
				String date = cubeDatas.get(n)[0].getDateLab();
				Intent i = new Intent(context, RunHistoryActivity.class);
				i.putExtra("myroute", true);
				if (date != null){
					i.putExtra("date", date);
				}
				context.startActivity(i);
			}
		}
		// Every event is consumed, ACTION_DOWN included, which is what lets the view receive the
		// matching ACTION_UP.
		return true;
	}

	public void updateView(){
		this.invalidate();

	}
}
