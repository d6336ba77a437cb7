/*
 * A custom view that shows one live sport metric as a background graphic, chosen by type, with
 * text drawn over it. Values arrive through setData: for most types a 500 ms animator sweeps from
 * the last shown value to the new one and feeds both parts, while pace values go straight to the
 * text. A second animator loops every second while the view is attached and focused, handing its
 * fraction to the background part and redrawing. setMoveFraction and setRotation share one scale
 * computation, and onDraw fades the background by the same move fraction.
 */
package cc.ralnenex.v3.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.sport.sporting.UiDataView;
import cc.ralnenex.v3.view.sport.part.BgAltitudePart;
import cc.ralnenex.v3.view.sport.part.BgCadencePart;
import cc.ralnenex.v3.view.sport.part.BgDistancePart;
import cc.ralnenex.v3.view.sport.part.BgHrPart;
import cc.ralnenex.v3.view.sport.part.BgPacePart;
import cc.ralnenex.v3.view.sport.part.BgPart;
import cc.ralnenex.v3.view.sport.part.BgSpeedPart;
import cc.ralnenex.v3.view.sport.part.BgSportTimePart;
import cc.ralnenex.v3.view.sport.part.TxtPart;
import cc.ralnenex.v3.view.sport.part.Type;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AutoBikeControlView extends View implements UiDataView {
    private String TAG = "AutoBikeControlView";
    /**
     * Last value reached by the progress animator, used as the start of the next sweep.
     */
    private float value = 0;
    private BgPart bgPart;
    private TxtPart mTxtPart;
    ValueAnimator progressValueAnimator;
    ValueAnimator continuedValueAnimator;
    Type type;
    /**
     * Pixels per unit of a 1080-wide layout; a 720 px screen gives about 0.667.
     */
    private float px1;
    private boolean onPause = false;
    /**
     * True while the one-second loop runs and redraws every frame, so the progress animator can
     * skip its own invalidate.
     */
    private boolean autoRefrash;
    /**
     * Another view that receives every value passed to setData before this one handles it.
     */
    private UiDataView lastDataView;
    private boolean isPaceView;

    public boolean isPaceView() {
        return isPaceView;
    }

    public boolean isTimeview() {
        return isTimeview;
    }

    public void setTimeview(boolean timeview) {
        isTimeview = timeview;
    }

    private boolean isTimeview;

    public boolean isOnPause() {
        return onPause;
    }

    @Override
    public void setOnPause(boolean onPause) {
        this.onPause = onPause;
        mTxtPart.setOnPause(onPause);
        bgPart.setOnPause(onPause);
        if (onPause) {
            if (bgPart instanceof BgSpeedPart) {
                // Only the speed background drops to zero on pause; other parts keep their last
                // value.
                bgPart.setValue(0);
            }
        }
        postInvalidate();
    }

    /**
     * Replaces the background part, so any day mode or size already given to the old part is not
     * carried over. The pace and time flags are only ever set to true here, and they decide the
     * height in onMeasure, so this should run before layout.
     */
    public void setType(Type type) {
        this.type = type;
        switch (type) {
            case speed:
                bgPart = new BgSpeedPart();
                break;
            case distance:
                bgPart = new BgDistancePart();
                break;
            case pace:
                isPaceView = true;
                bgPart = new BgPacePart();
                needTransitValue = false;
                break;
            case heartRate:
                bgPart = new BgHrPart();
                break;
            case datetime:
                isTimeview = true;
                bgPart = new BgSportTimePart();
                break;
            case sportTime:
                isTimeview = true;
                bgPart = new BgSportTimePart();
                break;
            case cadence:
                bgPart = new BgCadencePart();
                break;
            case altitude:
                bgPart = new BgAltitudePart();
                break;
            // mode and battery, which the string overload can pass, land here and keep the current
            // part.
            default:
                if (bgPart == null) {
                    bgPart = new BgSpeedPart();
                }
                break;
        }

    }

    public AutoBikeControlView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AutoBikeControlView(Context context) {
        super(context);
        init(context);
    }

    public AutoBikeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int screenW = DensityUtil.getScreenW(context);
        px1 = screenW / 1080f;
        // The pivot sits at the horizontal centre and at px1 * 612 down; on a 1080 px screen that
        // is 612 px.
        ViewHelper.setPivotX(this, screenW / 2);
        ViewHelper.setPivotY(this, (int) (px1 * 182 + px1 * 20 + px1 * 410));
        initValueAnimator();
        initContinuedAnimator();
        bgPart = new BgSpeedPart();
        mTxtPart = new TxtPart(context);
        setDayMode(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            // Without a type nothing has been configured, so the loop is not started.
            if (type == null) return;
            this.autoRefrash = true;
            continuedValueAnimator.start();
            mTxtPart.onWindowFocusChanged(true);
        } else {
            continuedValueAnimator.cancel();
            autoRefrash = false;
            mTxtPart.onWindowFocusChanged(false);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a view attached to a window that already has focus, where no focus change may
        // follow.
        if (type != null && hasWindowFocus()) {
            this.autoRefrash = true;
            continuedValueAnimator.start();
            mTxtPart.onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        continuedValueAnimator.cancel();
        autoRefrash = false;
        mTxtPart.onWindowFocusChanged(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: width is always the screen width. Time views are px1 *
        // 1062 tall and pace views px1 * 1012. Others use 920/1080 of the width, e.g. 920 px on a
        // 1080 px screen.
        int screenW = DensityUtil.getScreenW(getContext());
        if (isTimeview) {
            setMeasuredDimension(screenW, (int) (px1 * 182 + px1 * 450 + px1 * 20 + px1 * 410));
        } else if (isPaceView) {
            setMeasuredDimension(screenW, (int) (px1 * 450 + px1 * 172 + px1 * 390));
        } else {
            setMeasuredDimension(screenW, (int) (screenW * 920 / 1080f));
        }
    }

    private float moveFraction = 0f;

    public void setMoveFraction(float fraction, float transY) {
        this.moveFraction = fraction;
        float rate = 0.8519f * 0.58f;
        // Rate is about 0.4941. With width 1080 and fraction 1 the view moves up by transY plus
        // about 533.6 px.
        float y = -transY - (this.getWidth() * rate * moveFraction);
        ViewHelper.setTranslationY(this, y);
        setScaleValue();
        mTxtPart.setMoveFraction(fraction);
    }

    private void setScaleValue() {

        // The rotation scale ratio comes from the part and is weighted by the factor stored in
        // setRotation.
        float autoRotateScalePar = bgPart.getRotateScaleDeltaRatio();

        float scaleVaue = 1;
        if (isOnPause()) {
            // While paused the rotation term is dropped. A fraction of 1 gives 0.45 here, against
            // 0.3125 when running with no rotation term.
            scaleVaue = 1 - 0.55f * moveFraction;
        } else {
            scaleVaue = (1 - 0.6875f * moveFraction) * (1 + autoRotateScalePar * rotateScalePar);
        }
        ViewHelper.setScaleX(this, scaleVaue);
        ViewHelper.setScaleY(this, scaleVaue);
    }
    private float rotateScalePar = 0;
    /**
     * Stores the factor before rescaling, because setScaleValue reads it.
     */
    public void setRotation(float rotate ,float rotateScalePar) {
        this.rotateScalePar = rotateScalePar;
        ViewHelper.setRotation(this, rotate);
        setScaleValue();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bgPart.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Layer alpha falls as the view moves: a fraction of 0.5 gives 127. Only the
            // background is inside the layer; the text is drawn after restore at full opacity.
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (255 * (1 - moveFraction)));
        } else {
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (255 * (1 - moveFraction)), Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        }
        bgPart.draw(canvas);
        canvas.restore();
        mTxtPart.draw(canvas);
    }

    private void initValueAnimator() {
        progressValueAnimator = new ValueAnimator();
        progressValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Float) animation.getAnimatedValue();
                // The background gets every intermediate value. The text gets it only when values
                // are animated, which is every type except pace.
                bgPart.progressValue(value);
                if (needTransitValue) {
                    mTxtPart.setdata(value);
                }
                if (!autoRefrash)
                    postInvalidate();
            }
        });
    }

    private void initContinuedAnimator() {
        continuedValueAnimator = new ValueAnimator();
        // Runs 0 to 1 each second and restarts without end until cancelled on focus loss or
        // detach.
        continuedValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        continuedValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        continuedValueAnimator.setFloatValues(0, 1f);
        continuedValueAnimator.setDuration(1000);
        continuedValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                bgPart.continuedValue(value);
                postInvalidate();
            }
        });
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setBattery(int battery) {

    }

    private boolean needTransitValue = true;

    @Override
    public void setData(float data) {
        if (lastDataView != null) {
            // The linked view gets the raw value first, even if this view has no background part.
            lastDataView.setData(data);
        }
        if (bgPart == null) return;
        bgPart.setValue(data);
        // Pace shows the value at once. Other types animate from the current value, so a new value
        // arriving mid-sweep restarts from wherever the sweep stopped: at 3 of a 0 to 10 sweep, a
        // new 5 animates 3 to 5.
        if (!needTransitValue) {
            mTxtPart.setdata(data);
        } else {
            // An equal value starts no animation, so the text is not touched.
            if (data != value) {
                progressValueAnimator.setFloatValues(value, data);
                progressValueAnimator.setDuration(500);
                progressValueAnimator.start();
            }
        }
    }

    @Override
    public void setType(String s) {
        // The text part gets the raw string even when it matches no type. Unknown strings fall
        // back to speed.
        mTxtPart.setType(s);
        if (s.equals("distance")) {
            setType(Type.distance);
        } else if (s.equals("pace")) {
            setType(Type.pace);
        } else if (s.equals("speed")) {
            setType(Type.speed);
        } else if (s.equals("heartRate")) {
            setType(Type.heartRate);
        } else if (s.equals("datetime")) {
            setType(Type.datetime);
        } else if (s.equals("sportTime")) {
            setType(Type.sportTime);
        } else if (s.equals("cadence")) {
            setType(Type.cadence);
        } else if (s.equals("altitude")) {
            setType(Type.altitude);
        } else if (s.equals("ef1_mode")) {
            setType(Type.mode);
        } else if (s.equals("battery")) {
            setType(Type.battery);
        }else {
            setType(Type.speed);
        }
    }

    @Override
    public void setManualPause(boolean manualPause) {

    }

    @Override
    public void setText(String text) {
        mTxtPart.setText(text);
    }

    @Override
    public void setUiData(UiData uiData) {

    }

    @Override
    public void setlastDataView(UiDataView lastDataView) {
        this.lastDataView = lastDataView;
    }

    @Override
    public void setDayMode(boolean day) {
        // Applies only to the part present now; a part created later by setType does not receive
        // this call.
        bgPart.setDayMode(day);
        mTxtPart.setDayMode(day);
    }

    public void onAutoPause(boolean onAutoPause) {
        // Forwards the flag to both parts without requesting a redraw; the next frame shows it.
        mTxtPart.setOnAutoPause(onAutoPause);
        bgPart.setOnAutoPause(onAutoPause);
    }
}
