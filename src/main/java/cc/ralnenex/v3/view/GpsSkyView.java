/*
 * Draws a GPS sky plot: a rotating sweep wedge, range rings, a "used / found" satellite count, and
 * one dot per satellite, colored by signal strength and placed by elevation and azimuth. setSats
 * copies a GpsStatus into a reusable StaGps array, and onSensorChanged stores a heading offset.
 * onDraw translates the canvas to the plot center and reads both. The sweep animator starts on
 * attach if the window has focus and again on each focus gain. It is cancelled on focus loss and
 * on detach, and each tick stores the angle and invalidates, which also redraws the satellites.
 */
package cc.ralnenex.v3.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selrerix.helper.DensityUtil;
import com.selrerix.helper.view.CTText;

import java.util.Iterator;

public class GpsSkyView extends View implements SensorEventListener {

    /**
     * Infinite two-second animator that feeds ratioAngle; startAnimation replaces it with a new
     * one each time.
     */
    ValueAnimator bgAnim;
    private boolean mStarted;
    /**
     * Number of leading staGpsList slots filled by the last setSats; onDraw reads only these.
     */
    private int mSvCount;

    public int mUsedInFixSvCounts;
    /**
     * Allocated on the first setSats, sized by getMaxSatellites, and reused afterwards; slots past
     * mSvCount keep stale data that is ignored.
     */
    private StaGps[] staGpsList;
    /**
     * Degrees added to every satellite azimuth; taken from the first sensor value.
     */
    private float mOrientation = 0;
    /**
     * Half the canvas width, set in onDraw before any ring or satellite is placed.
     */
    private float mRadius;
    private Paint mHorizonActiveFillPaint;
    private Paint mHorizonInactiveFillPaint;
    private Paint mHorizonStrokePaint;
    private Paint mSatelliteFillPaint;
    private Paint mSatelliteStrokePaint;
    private Paint mTextPaint;
    /**
     * Static and overwritten with 5dp in pixels by every init, so all instances share one dot
     * radius.
     */
    private static int SAT_RADIUS = 5;
    /**
     * Thresholds pair with mSnrColors by index: SNR 0 or less is gray, 10 red, 20 yellow, 30 or
     * more green, and values in between are blended.
     */
    private final float[] mSnrThresholds = new float[]{0.0f, 10.0f, 20.0f, 30.0f};
    private final int[] mSnrColors = new int[]{Color.GRAY, Color.RED, Color.YELLOW, Color.GREEN};
    private Paint mGridStrokePaint;
    private CTText ctSlash;
    private CTText ctUse;
    private CTText ctFound;
    /**
     * Centered at the origin because it is drawn after the canvas is translated to the plot
     * center.
     */
    Shader mSweepGradient = null;
    private Paint mSweepPaint;
    /**
     * Sweep rotation in degrees, running from 360 down to 0.
     */
    int ratioAngle = 0;
    private float centerX;
    private float centerY;

    public GpsSkyView(Context context) {
        super(context);
        init();
    }

    public GpsSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GpsSkyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        SAT_RADIUS = DensityUtil.dip2px(5);
        mHorizonActiveFillPaint = new Paint();
        mHorizonActiveFillPaint.setColor(Color.WHITE);
        mHorizonActiveFillPaint.setStyle(Paint.Style.FILL);

        mHorizonInactiveFillPaint = new Paint();
        mHorizonInactiveFillPaint.setColor(Color.LTGRAY);
        mHorizonInactiveFillPaint.setStyle(Paint.Style.FILL);

        mHorizonStrokePaint = new Paint();
        mHorizonStrokePaint.setColor(Color.BLACK);
        mHorizonStrokePaint.setStyle(Paint.Style.STROKE);
        mHorizonStrokePaint.setStrokeWidth(2);

        mGridStrokePaint = new Paint();
        mGridStrokePaint.setAntiAlias(true);
        mGridStrokePaint.setColor(Color.parseColor("#F0F0F0"));
        mGridStrokePaint.setStyle(Paint.Style.STROKE);
        mGridStrokePaint.setStrokeWidth(DensityUtil.dip2px(1.33f));

        mSatelliteFillPaint = new Paint();
        mSatelliteFillPaint.setColor(Color.YELLOW);
        mSatelliteFillPaint.setAntiAlias(true);
        mSatelliteFillPaint.setStyle(Paint.Style.FILL);

        mSatelliteStrokePaint = new Paint();
        mSatelliteStrokePaint.setColor(Color.BLACK);
        mSatelliteStrokePaint.setStyle(Paint.Style.STROKE);
        mSatelliteStrokePaint.setStrokeWidth(2);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#202020"));
        mTextPaint.setTextSize(DensityUtil.dip2px(11));

        ctSlash = new CTText();
        ctSlash.setColor(Color.parseColor("#202020"));
        ctSlash.setTextSize(DensityUtil.dip2px(30));
        ctSlash.setAlign(CTText.Position.CENTER);

        ctUse = new CTText();
        ctUse.setColor(Color.parseColor("#202020"));
        ctUse.setTextSize(DensityUtil.dip2px(40));
        ctUse.setAlign(CTText.Position.RIGHTCENTER);

        ctFound = new CTText();
        ctFound.setColor(Color.parseColor("#202020"));
        ctFound.setTextSize(DensityUtil.dip2px(30));
        ctFound.setAlign(CTText.Position.LEFTBOTTOM);

        mSweepPaint = new Paint();
        // Alpha 26 at angle 0 fades to 0 by an eighth of a turn, so only a 45-degree wedge shows
        // behind the rings.
        mSweepGradient = new SweepGradient(0, 0,
                new int[]{
                        Color.argb(26, 125, 226, 183),
                        Color.argb(0, 125, 226, 183),
                        Color.TRANSPARENT},
                new float[]{0.0f, 0.125f, 1.0f});

        mSweepPaint.setShader(mSweepGradient);

        setFocusable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text helpers get the view size too, since they position their text relative to it.
        ctUse.onSizeChanged(w, h, oldw, oldh);
        ctSlash.onSizeChanged(w, h, oldw, oldh);
        ctFound.onSizeChanged(w, h, oldw, oldh);
    }

    public void setStarted() {
        mStarted = true;
    }

    /**
     * mUsedInFixSvCounts is left as it is; only the satellite dots stop being drawn.
     */
    public void setStopped() {
        mStarted = false;
        mSvCount = 0;
    }

    /**
     * Refills slots from index 0 on every call and counts the satellites used in the fix. The loop
     * stops early once the array is full, leaving the remaining satellites unread because next()
     * is called only inside the branch.
     */
    public void setSats(GpsStatus gpsStatus) {
        Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
        Iterator<GpsSatellite> satI = satellites.iterator();
        if (staGpsList == null) {
            staGpsList = new StaGps[gpsStatus.getMaxSatellites()];
        }
        mSvCount = 0;
        mUsedInFixSvCounts = 0;
        while (satI.hasNext()) {
            // If getMaxSatellites gave 0, the array is empty and the loop breaks on the first
            // satellite.
            if (staGpsList.length > 0 && mSvCount < staGpsList.length) {
                if (staGpsList[mSvCount] == null) {
                    staGpsList[mSvCount] = new StaGps();
                }
                StaGps staGps = staGpsList[mSvCount];
                GpsSatellite gpsSatellite = satI.next();
                if (gpsSatellite.usedInFix()) {
                    mUsedInFixSvCounts++;
                }
                staGps.mPrn = gpsSatellite.getPrn();
                staGps.mSnr = gpsSatellite.getSnr();
                staGps.mElev = gpsSatellite.getElevation();
                staGps.mAzim = gpsSatellite.getAzimuth();

                mSvCount++;
            } else {
                // no room left for further satellites
                break;
            }

        }

        mStarted = true;
    }

    private void startAnimation() {
        if (bgAnim != null && (bgAnim.isRunning() || bgAnim.isStarted())) {
            bgAnim.cancel();
        }
        // Values fall from 360 to 0, so the rotated sweep turns counter-clockwise on screen, one
        // full turn every 2000 ms.
        bgAnim = ValueAnimator.ofInt(360, 0);
        bgAnim.setRepeatCount(ValueAnimator.INFINITE);
        bgAnim.setInterpolator(new LinearInterpolator());
        bgAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ratioAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        bgAnim.setDuration(2000);
        bgAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without focus, the start waits for onWindowFocusChanged(true).
        if (hasWindowFocus()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bgAnim != null) {
            bgAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            Log.e("XXX--", "onWindowFocusChanged startAnimation");
            startAnimation();
        } else {
            Log.e("XXX--", "onWindowFocusChanged false");
            // Cancelling stops further ticks; the next focus gain builds a fresh animator.
            if (bgAnim != null && (bgAnim.isRunning() || bgAnim.isStarted())) {
                Log.e("XXX--", "onWindowFocusChanged removeAllListeners");
                bgAnim.removeAllListeners();
                bgAnim.cancel();
            }
        }
    }

    /**
     * Expects the canvas already translated to the plot center. Example: with mRadius 540 and
     * SAT_RADIUS 15, the horizon ring is 525, the 30° ring 350 and the 60° ring 175. The outer
     * ring is 840 and the sweep circle 1417.5. Only the sweep is rotated; restore keeps the rings
     * and text unrotated.
     */
    private void drawHorizon(Canvas canvas) {
        canvas.save();
        canvas.rotate(ratioAngle);
        canvas.drawCircle(0, 0, elevationToRadius(0) * 2.7f, mSweepPaint);
        canvas.restore();
        canvas.drawCircle(0, 0, elevationToRadius(60), mGridStrokePaint);
        canvas.drawCircle(0, 0, elevationToRadius(30), mGridStrokePaint);
        canvas.drawCircle(0, 0, elevationToRadius(0), mGridStrokePaint);
        canvas.drawCircle(0, 0, elevationToRadius(0) * 1.6f, mGridStrokePaint);

        // The three texts are placed around the center with the alignment set in init: the used
        // count to its left, the slash at it, and the found count to its right.
        ctUse.setPoint(-DensityUtil.dip2px(7), 0);
        ctUse.setText(mUsedInFixSvCounts + "");
        ctUse.onDraw(canvas);

        ctSlash.setPoint(0, DensityUtil.dip2px(3));
        ctSlash.setText("/");
        ctSlash.onDraw(canvas);

        ctFound.setPoint(DensityUtil.dip2px(5), DensityUtil.dip2px(16));
        ctFound.setText(mSvCount + "");
        ctFound.onDraw(canvas);
    }

    private void drawSatellite(Canvas canvas, float elevation, float azimuth,
                               float snr, int prn) {
        Paint satellitePaint = getSatellitePaint(mSatelliteFillPaint, snr);
        double radius = elevationToRadius(elevation);
        // sin for x and negated cos for y put azimuth 0 straight above the center, since canvas y
        // grows downward. Azimuth 90 lands right of the center.
        double theta = (float) Math.toRadians(azimuth + mOrientation);
        float x = (float) (radius * Math.sin(theta));
        float y = (float) (-radius * Math.cos(theta));
        canvas.drawCircle(x, y, SAT_RADIUS, satellitePaint);
        // The label starts two dot radii right of the dot; SAT_RADIUS / 2 is integer division.
        canvas.drawText("" + prn, x + SAT_RADIUS * 2, y + SAT_RADIUS / 2, mTextPaint);
    }

    /**
     * This method maps the 0 &lt;= elevation &lt;= 90" to a radial scale that goes
     * from the outer edge of the horizon (elevation==0) to the center point
     * (elevation=90)
     *
     * @param elevation number in the range of 0 to 90, where 0 is the horizon
     * @return float radius ranging from mRadius - SAT_RADIUS down to 0
     */
    private float elevationToRadius(float elevation) {
        // elevation is betwen 0 and 90

        float radius = mRadius - SAT_RADIUS;
        // Example with radius 525: elevation 45 gives e = 0.5 and a radius of 262.5, and elevation
        // 90 gives 0.
        float e = 1.0f - (elevation / 90);
        return e * radius;
    }

    /**
     * Works on a copy, so the shared fill paint keeps its color. Example: SNR 15 lies between 10
     * and 20, so f = 0.5, and red (255,0,0) blended with yellow (255,255,0) gives (255,127,0).
     * Magenta is reached only when every comparison fails, as with NaN.
     */
    private Paint getSatellitePaint(Paint paint, float snr) {
        Paint p = new Paint(paint);
        if (snr <= mSnrThresholds[0]) {
            p.setColor(mSnrColors[0]);
            return p;
        }
        int max = mSnrThresholds.length - 1;
        if (snr >= mSnrThresholds[max]) {
            p.setColor(mSnrColors[max]);
            return p;
        }
        for (int i = 0; i < max; i++) {
            float minT = mSnrThresholds[i];
            float maxT = mSnrThresholds[i + 1];
            if (snr >= minT && snr <= maxT) {
                int minC = mSnrColors[i];
                int minR = Color.red(minC);
                int minG = Color.green(minC);
                int minB = Color.blue(minC);
                int maxC = mSnrColors[i + 1];
                int maxR = Color.red(maxC);
                int maxG = Color.green(maxC);
                int maxB = Color.blue(maxC);
                float f = (snr - minT) / (maxT - minT);
                float F = 1.0f - f;
                int r = (int) (maxR * f + minR * F);
                int g = (int) (maxG * f + minG * F);
                int b = (int) (maxB * f + minB * F);

                p.setColor(Color.rgb(r, g, b));
                return p;
            }
        }

        //the color by default
        p.setColor(Color.MAGENTA);

        return p;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // No invalidate here; the new heading shows on the next animator-driven redraw.
        mOrientation = event.values[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example for 1080 by 1600: center and mRadius are 540, and centerY is 1600 - 1080 * 1.15
        // / 2 = 979, so the plot sits near the bottom.
        int width = canvas.getWidth();
        int center = width / 2;
        int height = canvas.getHeight();
        centerX = mRadius = center;
        centerY = (float) (height - width * 1.15 / 2.0);
        canvas.save();
        canvas.translate(centerX, centerY);

        drawHorizon(canvas);

        if (staGpsList != null) {
            int count = mSvCount;
            for (int i = 0; i < count; i++) {
                StaGps staGps = staGpsList[i];
                // Satellites with no signal, or with elevation and azimuth both zero, are left
                // out.
                if (staGps != null && staGps.mSnr > 0.0f &&
                        (staGps.mElev != 0 || staGps.mAzim != 0)) {
                    drawSatellite(canvas, staGps.mElev, staGps.mAzim,
                            staGps.mSnr, staGps.mPrn);
                }
            }
        }

        canvas.restore();
    }

    /**
     * Inner class with public fields, one per satellite, overwritten in place by setSats.
     */
    public class StaGps {
        public int mPrn;
        public float mSnr;
        public float mElev;
        public float mAzim;
    }


}
