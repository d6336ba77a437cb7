/*
 * A DataView that draws one gauge, chosen by type, plus an InfoPanel, laid out from a 1080px-wide
 * design scaled to the screen width. setType(String) maps a name to a GaugeType, which picks the
 * BaseGauge and sets the timeView and paceMode flags that onMeasure reads for the height. setData
 * passes each value to a chained DataView and to the gauge, and either sends it straight to the
 * panel or animates it with fadeAnimator. onScrollProgress and onRatioChanged come from outside
 * and drive the translation, rotation, scale and gauge alpha. slideAnimator loops only while the
 * window has focus and a type is set.
 */
package cc.ralnenex.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.ui.sport2.DataView;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.view.sport.gauge.AltitudeGauge;
import cc.ralnenex.view.sport.gauge.BaseGauge;
import cc.ralnenex.view.sport.gauge.CadenceGauge;
import cc.ralnenex.view.sport.gauge.DistanceGauge;
import cc.ralnenex.view.sport.gauge.GaugeType;
import cc.ralnenex.view.sport.gauge.HeartRateGauge;
import cc.ralnenex.view.sport.gauge.InfoPanel;
import cc.ralnenex.view.sport.gauge.PaceGauge;
import cc.ralnenex.view.sport.gauge.SpeedGauge;
import cc.ralnenex.view.sport.gauge.TimeGauge;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AutoBikeControlView extends View implements DataView {

	public AutoBikeControlView(Context context) {
		super(context);
		init(context);
	}

	public AutoBikeControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public AutoBikeControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	boolean windowFocused;

	private String tag = "AutoBikeControlView";
	/**
	 * Screen width over 1080, e.g. a 720 px screen gives 0.667.
	 */
	private float scale;
	private boolean paceMode;

	public boolean isPaceMode() {
		return paceMode;
	}

	public boolean isTimeView() {
		return timeView;
	}

	public void setTimeview(boolean t) {
		this.timeView = t;
	}

	private boolean timeView;
	GaugeType gaugeType;

	public boolean isPaused() {
		return paused;
	}

	/**
	 * The flag is pushed to both the panel and the gauge; postInvalidate also works when called
	 * off the UI thread.
	 */
	public void setOnPause(boolean paused) {
		this.paused = paused;
		infoPanel.setPaused(paused);
		gauge.setPaused(paused);
		postInvalidate();
	}

	/**
	 * paceMode and timeView are only ever set to true here. The pace type also turns off value
	 * animation, so its values reach the panel directly. Unknown types keep the current gauge.
	 */
	public void setType(GaugeType type) {
		this.gaugeType = type;
		switch (type) {
		case distance:
			gauge = new DistanceGauge();
			break;
		case speed:
			gauge = new SpeedGauge();
			break;
		case pace:
			paceMode = true;
			gauge = new PaceGauge();
			this.animateValue = false;
			break;
		case heartRate:
			gauge = new HeartRateGauge();
			break;
		case datetime:
			this.timeView = true;
			gauge = new TimeGauge();
			break;
		case sportTime:
			this.timeView = true;
			gauge = new TimeGauge();
			break;
		case cadence:
			gauge = new CadenceGauge();
			break;
		case altitude:
			gauge = new AltitudeGauge();
			break;
		default:
			if (gauge == null) {
				gauge = new SpeedGauge();
			}
			break;
		}
	}

	private void init(Context context) {
		int screenWidth = ScreenUtils.getDisplayWidth(context);
		// layout is designed for a 1080px wide screen
		scale = screenWidth / 1080.0f;
		ViewHelper.setPivotX(this, screenWidth / 2);
		// The pivot sits 612 × scale down, the same sum as the first three terms of the time-view
		// height.
		ViewHelper.setPivotY(this, (int) (410 * scale + 20 * scale + 182 * scale));
		initFadeAnimator();
		initSlideAnimator();
		gauge = new SpeedGauge();
		infoPanel = new InfoPanel(context);
		setDayMode(true);
	}

	ValueAnimator fadeAnimator;
	ValueAnimator slideAnimator;

	/**
	 * Without a type the method returns at once and the looping slide animation never starts.
	 */
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			if (gaugeType == null) {
				return;
			}
			windowFocused = true;
			slideAnimator.start();
			infoPanel.setWindowFocused(true);
		} else {
			slideAnimator.cancel();
			windowFocused = false;
			infoPanel.setWindowFocused(false);
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (gaugeType != null && hasWindowFocus()) {
			windowFocused = true;
			slideAnimator.start();
			infoPanel.setWindowFocused(true);
		}
	}

	protected void onDetachedFromWindow() {
		slideAnimator.cancel();
		windowFocused = false;
		infoPanel.setWindowFocused(false);
		super.onDetachedFromWindow();
	}

	/**
	 * Ignores the measure specs. Example at 1080 px with scale 1: time view 1062, pace 1012,
	 * otherwise 920.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = ScreenUtils.getScreenWidth(this);
		if (timeView) {
			setMeasuredDimension(width, (int) (410 * scale + 20 * scale + 182
					* scale + scale * 450));
		}else if (paceMode) {
			setMeasuredDimension(width, (int) (390 * scale + 172 * scale + scale
					* 450));
		}else{
			int height=(int) (width * 920/ 1080.0f);
			setMeasuredDimension(width, height);
		}
	}

	/**
	 * This local scale shadows the field. Example not paused, with scrollProgress 0.5 and ratio 0:
	 * 1 - 0.34375 = 0.65625. Paused, full scroll shrinks the view to 45%.
	 */
	private void updateGaugeLayout() {
		float scale = 1;
		if (isPaused()) {
			scale = 1 - scrollProgress * 0.55f;
		} else {
			scale = 1 - scrollProgress * 0.6875f;
			scale *= 1 + gauge.getZoomFactor() * ratio;
		}
		ViewHelper.setScaleX(this, scale);
		ViewHelper.setScaleY(this, scale);
	}

	/**
	 * Example at width 1080 and progress 1: 0.8519 × 1080 × 0.58 ≈ 534 px upward, added to t.
	 */
	public void onScrollProgress(float p, float t) {
		scrollProgress = p;
			ViewHelper
					.setTranslationY(this,
							-t
									- 0.8519f
									* getWidth()
									* 0.58f
									* scrollProgress);
		updateGaugeLayout();
		infoPanel.setScrollProgress(p);
		if (!windowFocused) {

		}
	}

	private float ratio = 0;

	public void onRatioChanged(float offset, float ratio) {
		this.ratio = ratio;
		// ViewHelper takes the rotation in degrees, so offset is applied directly as an angle.
		ViewHelper.setRotation(this, offset);
		updateGaugeLayout();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		gauge.setSize(w, h);
	}

	float lastValue = 0;
	private boolean paused = false;
	boolean animateValue = true;

	/**
	 * The gauge is drawn in a layer with alpha (1 - progress) × 255, e.g. 127 at 0.5, so it fades
	 * as the view scrolls; the panel is drawn after restore at full opacity.
	 */
	protected void onDraw(Canvas canvas) {
		canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(),
				(int) ((1 - scrollProgress) * 255), Canvas.ALL_SAVE_FLAG);
		gauge.draw(canvas);
		canvas.restore();
		infoPanel.draw(canvas);
	}

	private void initFadeAnimator() {
		fadeAnimator = new ValueAnimator();
		fadeAnimator.addUpdateListener(new FadeUpdateListener(this));
	}

	private float scrollProgress = 0;

	private void initSlideAnimator() {
		slideAnimator = new ValueAnimator();
		// Mode 1 is RESTART and count -1 is INFINITE, so the value sweeps 0 to 1 every second
		// without end.
		slideAnimator.setRepeatMode(1);
		slideAnimator.setRepeatCount(-1);
		slideAnimator.setFloatValues(new float[] { 0, 1 });
		slideAnimator.setDuration(1000L);
		slideAnimator.addUpdateListener(new SlideUpdateListener(this));
	}

	private DataView lastDataView;
	BaseGauge gauge;
	InfoPanel infoPanel;

	@Override
	public void setData(float data) {
		if (lastDataView != null) {
			lastDataView.setData(data);
		}
		if (gauge != null) {
			gauge.setData(data);
			if (!animateValue) {
				infoPanel.setValue(data);
			} else {
				// An unchanged value does not restart the 500 ms animation from lastValue.
				if (data != lastValue) {
					fadeAnimator.setFloatValues(new float[] { lastValue, data });
					fadeAnimator.setDuration(500L);
					fadeAnimator.start();
				}
			}
		}
	}

	@Override
	public void setType(String type) {
		infoPanel.setType(type);
		// Any name not listed, including an empty string, falls back to the speed gauge.
		if (type.equals("distance")) {
			setType(GaugeType.distance);
		} else if (type.equals("pace")) {
			setType(GaugeType.pace);
		} else if (type.equals("speed")) {
			setType(GaugeType.speed);
		} else if (type.equals("heartRate")) {
			setType(GaugeType.heartRate);
		} else if (type.equals("datetime")) {
			setType(GaugeType.datetime);
		} else if (type.equals("sportTime")) {
			setType(GaugeType.sportTime);
		} else if (type.equals("cadence")) {
			setType(GaugeType.cadence);
		} else if (type.equals("altitude")) {
			setType(GaugeType.altitude);
		} else {
			setType(GaugeType.speed);
		}

	}

	@Override
	public void setPosition(int pagerPos) {
	}

	@Override
	public void setUiData(UiData uiData) {

	}

	@Override
	public void setlastDataView(DataView dataview) {
		this.lastDataView = dataview;

	}

	/**
	 * Applies only to the gauge that exists now; init calls it with true.
	 */
	public void setDayMode(boolean dayMode) {
		gauge.setDayMode(dayMode);
		infoPanel.setDayMode(dayMode);
	}

	public void setFlatMode(boolean flatMode) {
		infoPanel.setFlatMode(flatMode);
		gauge.setFlatMode(flatMode);
	}

}
