/*
 * Draws a white disc showing a percent value as a number followed by a small percent bitmap,
 * together with a light track ring and an arc whose length matches the percent. setTargetPercent
 * shows a value at once, while startAnim counts down from 100 to the target. During the countdown,
 * onDraw itself steps the value and reposts frames. Until either method is called, mCurrentPercent
 * is null and only the disc is drawn. The arc uses the first ring color above 20 percent and the
 * second at 20 or below.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.biz.TeamDataBiz;
import cc.ralnenex.v3.function.tool.TypeFaceTool;

public class CircleView extends View {
    private int mCircleX, mCircleY;
    private int mRadius;

    private int mBackgroundColor, mRingColor, mRingLessColor,mRingBgColor, mTextColor;

    /**
     * Sweep passed to drawArc. A percent p maps to -3.6*p, so 75 gives -270, and the arc runs
     * counterclockwise from twelve o'clock over three quarters of the ring.
     */
    private float mCurrentAngle = -360;
    private RectF mArcRectF = new RectF();
    private float mStartSweepValue = -90;

    private Paint mBackgroundPaint,mRingPaint,mRingBgPaint,mTextPaint;

    private int mTextSize = 0;
    private int mTargetPercent = 0;
    private Integer mCurrentPercent = null;

    public CircleView(Context context) {
        super(context);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRadius = DensityUtil.dip2px(30);

        mBackgroundColor = 0xffffffff;
        mRingColor = Color.parseColor("#00AF5F");
        mRingLessColor = Color.parseColor("#FF4D00");
        mRingBgColor = Color.parseColor("#EBEFF4");
        mTextColor = ResUtils.getColor(R.color.v4_text_common);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);


        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(TypeFaceTool.getDIN());
        mTextPaint.setTextSize(DensityUtil.dip2px(textSize));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(DensityUtil.dip2px(1.667f));

        mRingBgPaint = new Paint();
        mRingBgPaint.setAntiAlias(true);
        mRingBgPaint.setColor(mRingBgColor);
        mRingBgPaint.setStyle(Paint.Style.STROKE);
        mRingBgPaint.setStrokeWidth(DensityUtil.dip2px(3));

        mTextSize = (int) mTextPaint.getTextSize();

        percentBmp = BitmapFactory.decodeResource(getResources(), R.drawable.percent_battery);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions come from the width spec, so the view is always square and the height
        // spec is ignored.
        setMeasuredDimension(measure(widthMeasureSpec), measure(widthMeasureSpec));
    }

    private int measure(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Outside EXACTLY, the size is the diameter plus both stroke widths, e.g. 60 dp plus 2
            // × 1.667 dp; AT_MOST caps it at the offered size.
            result = (int) (mRadius * 2 + mRingPaint.getStrokeWidth() * 2);

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            } else {
                // UNSPECIFIED
            }
        }
        return result;
    }


    private Bitmap percentBmp;
    private float percentBmpSize = DensityUtil.dip2px(6);
    private float textSize = 13;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mCircleX = getWidth() / 2;
        mCircleY = getHeight() / 2;

        // Shrinks the radius when the view is narrower than the diameter. For a 50-pixel-wide
        // view, half is 25, and 25 - 1.875 truncates to 23. The field keeps the smaller value, so
        // later frames skip this step.
        if (mRadius > mCircleX) {
            mRadius = mCircleX;
            mRadius = (int) (mRadius - (mRadius * 0.075));
            mTextPaint.setTextSize(DensityUtil.dip2px(13));
            mTextSize = (int) mTextPaint.getTextSize();

        }
        mArcRectF.left = mCircleX - mRadius;
        mArcRectF.top = mCircleY - mRadius;
        mArcRectF.right = mCircleX + mRadius;
        mArcRectF.bottom = mCircleY + mRadius;

        canvas.drawCircle(mCircleX, mCircleY, mRadius, mBackgroundPaint);

        if (mCurrentPercent==null){
            return;
        }

        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();

        int textWidth = TeamDataBiz.getTextWidth(String.valueOf(mCurrentPercent),textSize, TypeFaceTool.getDIN());

        float baseline = 0;
        // Centers the number and bitmap as one unit: the start moves left by half the text width
        // plus half of percentBmpSize, and the bitmap goes 1 pixel after the text.
        float x = mCircleX-textWidth/2f-percentBmpSize/2f;
        // With baseline 0, subtracting top (which is negative) and bottom places the baseline so
        // the glyph box is centered vertically in the view.
        float y = (getHeight() + baseline
                - fontMetricsInt.top - fontMetricsInt.bottom) / 2;
        canvas.drawText(String.valueOf(mCurrentPercent), x, y, mTextPaint);

        float bmpY = (getHeight() - baseline
                -percentBmpSize ) / 2;
        canvas.drawBitmap(percentBmp,x+textWidth+1,bmpY,mTextPaint);

        canvas.drawArc(mArcRectF, 0, 360, false, mRingBgPaint);

        // Checked on every frame, so during a countdown the ring switches color once the shown
        // value reaches 20.
        if(mCurrentPercent>20){
            mRingPaint.setColor(mRingColor);
        }else {
            mRingPaint.setColor(mRingLessColor);
        }


        // onDraw drives the animation: each frame steps percent down by speed, stopping at the
        // target, and sets the sweep to match, reposting every 10 ms. From 100 to 51 this takes 25
        // steps, and the sweep goes from -360 to about -184.
        if (animing) {
            // The arc and the number drawn in this frame use the values from before this frame's
            // step, so each step appears on the next reposted frame.
            canvas.drawArc(mArcRectF, mStartSweepValue, mCurrentAngle, false, mRingPaint);
            if (mCurrentPercent>mTargetPercent){
                mCurrentPercent = Math.max(Integer.valueOf(mCurrentPercent)-(1*speed), mTargetPercent);
                if (mCurrentPercent<0){
                    mCurrentPercent = 0;
                }
                mCurrentAngle = -360+3.6f*(100-mCurrentPercent);
                if (mCurrentAngle>0){
                    mCurrentAngle = 0;
                }
                postInvalidateDelayed(10);
            }else {
                // Reached once the value is at or below the target; the frame that sets this has
                // drawn the final value, and no further frames are posted.
                animing = false;
            }
        } else {
            canvas.drawArc(mArcRectF, mStartSweepValue, mCurrentAngle, false, mRingPaint);

        }
    }


    /**
     * Ignored while a countdown runs. Otherwise it sets the value and sweep at once; e.g. 40 gives
     * a sweep of -144.
     */
    public void setTargetPercent(int percent){
        if (animing){
            return;
        }
        animing = false;
        mTargetPercent = percent;
        mCurrentPercent = percent;
        mCurrentAngle = -360+3.6f*(100-percent);
        postInvalidate();
    }

    private int speed = 2;
    private boolean animing = false;
    /**
     * Restarts from a full ring at 100 and leaves the stepping to onDraw, whose first frame comes
     * 100 ms later; a target of 100 or more ends the countdown on that first frame.
     */
    public void startAnim(int percent){
        mTargetPercent = percent;
        mCurrentAngle = -360;
        mCurrentPercent = 100;
        animing = true;
        postInvalidateDelayed(100);
    }


}
