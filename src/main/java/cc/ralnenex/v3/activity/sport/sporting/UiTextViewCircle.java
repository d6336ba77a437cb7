/*
 * A text view that shows one sports data field, selected by setType, as styled multi-line text
 * made of title, value and unit. Values arrive through setData, which also forwards them to a
 * linked view. Every string shown passes through setFormatText, which picks one of three layouts
 * from the bottom and circle flags. For the sport-time and clock types, a Timer started when the
 * window gains focus posts every half second to a main-looper Handler that advances or refreshes
 * the time; it is cancelled on focus loss and on detach. onDraw adds a battery gauge and, in EF
 * mode, paints the mode text itself before the normal text. setUiData and setType must run before
 * any text is set, because formatting reads the UiData and the timer posts through the Handler
 * that setType creates.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.NightModeUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.module.LogF;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UiTextViewCircle extends AppCompatTextView implements UiDataView {
    /**
     * Each style array holds a color at index 0 and a text size at index 1, which setTextSize
     * overwrites. title_bottom, data_bottom and unit_bottom style the circle layout, and
     * unit_bottom is also used by the default layout. data_bottom2 and unit_bottom2 serve the
     * bottom layout, and data_bottomGradient styles the default value line.
     */
    Object[] title_bottom = new Object[]{Color.parseColor("#7fffffff"), 12f, ""};
    Object[] data_bottom = new Object[]{Color.parseColor("#ffffff"), 44f, ""};
    Object[] unit_bottom = new Object[]{Color.parseColor("#7fffffff"), 12f, ""};
    Object[] data_bottom2 = new Object[]{Color.parseColor("#ffffff"), 50f, ""};
    Object[] unit_bottom2 = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    Object[] data_bottomGradient = new Object[]{Color.parseColor("#ffffff"), 60f, ""};
    private UiData uidata;
    private Handler mHandler;
    private boolean onpause;
    private String mLastData;
    private int position = 0;
    private String type = "";
    private boolean isBottom;
    private boolean isPoint1;
    private boolean isCadence;
    private boolean isHeartRate;
    private boolean isDi2;
    private boolean isBattery;
    private boolean isSportTime;
    private boolean isDataTime;
    private boolean isPace;
    private boolean isDrawCircle;
    private UiDataView lastDataView;
    private boolean isEFMode;
    private Paint paintEFMode;
    private Paint paintEFModeCenter;
    /**
     * Battery percentage from setBattery; while it stays null, onDraw draws no gauge.
     */
    Integer level = null;
    /**
     * Text that onDraw paints in EF mode; init also measures its starting value to get the text
     * heights used for centering.
     */
    String mode = "-";

    public UiTextViewCircle(Context context) {
        super(context);
        init();
    }

    public UiTextViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UiTextViewCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    Context context;

    /**
     * Sends plain strings through setFormatText, so they get the same title and unit layout as
     * numeric values.
     */
    @Override
    public void setText(String text) {
        setFormatText(text);
    }


    Bitmap bm_bluetooth_d, bm_bluetooth_n;
    Paint mPaint, mLevel;
    int strokeWidth;
    int batteryWidth;
    int batteryHeight;

    private void init() {
        bm_bluetooth_d = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_d);
        bm_bluetooth_n = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_n);

        setLineSpacing(0.0f, 0.9f);
        matchSmallScreen();
        // Both EF paints use 0.6 of the data size, for example 0.6 × 44 = 26.4 before conversion
        // to pixels.
        paintEFMode = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paintEFMode.setTextSize(DensityUtil.dip2px(getContext(), 0.6f * (float) data_bottom[1]));
        paintEFMode.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        paintEFMode.getTextBounds(mode, 0, mode.length(), rect);
        textHeight = rect.bottom - rect.top;

        paintEFModeCenter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paintEFModeCenter.setTextSize(DensityUtil.dip2px(getContext(), 0.6f * (float) data_bottom[1]));
        paintEFModeCenter.setTextAlign(Paint.Align.CENTER);
        paintEFModeCenter.getTextBounds(mode, 0, mode.length(), rect);
        textCenterHeight = rect.bottom - rect.top;
        setDayMode(true);

        // The gauge measures 27 by 13 stroke widths, and the stroke width is one converted dp.
        strokeWidth = DensityUtil.dip2px(1.0f);
        batteryWidth = strokeWidth * 27;
        batteryHeight = strokeWidth * 13;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#ffffff"));

        mLevel = new Paint();
        mLevel.setStyle(Paint.Style.FILL);
        mLevel.setColor(Color.parseColor("#ffffff"));
    }

    int textHeight;
    int textCenterHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        if (Connected) {
            if (type.equals("heartRate") || type.equals("cadence") || type.equals("speed")) {
                NightModeUtil.isDayMode();
            }
        }
        if (level != null && position > 2) {
            // battery outline, terminal and fill level at the bottom center
            canvas.save();
            // Shifts the origin so the gauge is centered horizontally and sits on the bottom edge
            // of the view.
            canvas.translate(canvas.getWidth() / 2 - batteryWidth / 2, canvas.getHeight() - batteryHeight);
            canvas.drawRect(strokeWidth / 2, strokeWidth / 2, batteryWidth - strokeWidth * 3 / 2, batteryHeight - strokeWidth / 2, mPaint);

            mPaint.setStrokeWidth(strokeWidth * 1.1f);
            canvas.drawLine(batteryWidth - strokeWidth / 2, strokeWidth * 3, batteryWidth - strokeWidth / 2, batteryHeight - strokeWidth * 3, mPaint);

            // The fill starts 2.5 strokes in and spans level percent of the 21-stroke inner width;
            // a level of 50 gives 10.5 strokes.
            canvas.drawRect(strokeWidth * 2.5f, strokeWidth * 2.5f, strokeWidth * 2.5f + (batteryWidth - strokeWidth * 6f) * (float) level / 100f, batteryHeight - strokeWidth * 2.5f, mLevel);
            canvas.restore();
        }
        // Above position 2 the mode text is centered vertically and nudged 6 px down. Positions 1
        // and 2 draw it near the bottom unless the title equals the literal shown. Positions of 0
        // or less draw nothing.
        if (isEFMode) {
            if (position > 2) {
                canvas.drawText(mode, canvas.getWidth() / 2, canvas.getHeight() / 2 + textHeight / 2 + 6, paintEFMode);
            } else {
                if (position > 0 && !"模式".equals(uidata.getTitle())) {
                    canvas.drawText(mode, canvas.getWidth() / 2, canvas.getHeight() - textCenterHeight / 2, paintEFModeCenter);
                }
            }
        }
        // Called last, so the view's own text is painted over the gauge and the mode text.
        super.onDraw(canvas);
    }

    /**
     * Shown sport time in seconds. A value of 0 or below means it is not yet seeded, so setData
     * fills it from the route.
     */
    private float show_value_s = -1;
    boolean showColon = false;

    @Override
    public void setData(float data) {
        // Forwards the raw value first, so the linked view gets it even when this view returns
        // early below.
        if (lastDataView != null) {
            lastDataView.setData(data);
        }
        // For sport time the incoming value is ignored; once seeded, only the timer advances the
        // counter.
        if (type.equals("sportTime")) {
            showColon = true;
            if (show_value_s <= 0) {
                show_value_s = 0;
                if (Sport.route != null) {
                    // Converts route hours to seconds; 1.5 h gives 5400 s.
                    show_value_s = Sport.route.getSportTime_h() * 3600;
                }
                LogF.i("ygb", "uiTextView---setData");
                MyLogger.d("UiTextView", "setData运动时间：" + show_value_s);
                setSportTime();
            }
            return;
        }
        String formatData = "";

        if (type.equals("datetime")) {
            showColon = true;
            uidata.setUnit("hh:mm");
            formatData = StringHelper.DateToStringHM(new Date(), true);
        } else if (type.equals("distance")) {
            // The thresholds pick one of three format strings: one for 10000 and up, one for 1000
            // up to 10000, and one below 1000.
            if (data >= 10000)
                formatData = String.format(S.formatStr, data);
            else if (data >= 1000)
                formatData = String.format(S.formatStr1, data);
            else
                formatData = String.format(S.formatStr2, data);
            MyLogger.d("UiTextView", "setData运动距离：" + formatData);
        } else if (isPace) {
            // The whole part is minutes and the fraction times 60 is seconds, so 5.5 becomes
            // "5'30''".
            formatData = "" + (int) data + "'" + (int) ((data - (int) data) * 60) + "''";
        } else if (isCadence) {
            formatData = "" + (int) data;
        } else if (isHeartRate) {
            formatData = "" + (int) data;
        } else if (isDi2) {
            setText("-");
            return;
        } else if (isEFMode) {
            setText("-");
            return;
        } else if (isPoint1) {
            formatData = String.format(S.formatStr, data);
        } else {
            formatData = String.format(S.formatStr1, data);
        }
        setFormatText(formatData);
    }

    /**
     * Above 3600 s the unit is hh:mm, otherwise mm:ss. The seconds are passed as hours, so 5400
     * becomes 1.5.
     */
    private void setSportTime() {
        if (show_value_s > 3600)
            uidata.setUnit("hh:mm");
        else
            uidata.setUnit("mm:ss");
        setFormatText(StringHelper.phraseSimpleTime(show_value_s / 3600, showColon));
    }

    Timer timer;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the timer at once when the window already has focus at attach time.
        if (hasWindowFocus()) {
            onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so no further ticks update a detached view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        LogF.i("ygb", "uiTextView---onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the sport-time and clock types run a timer.
        if (!(isSportTime || isDataTime)) {
            return;
        }
        if (hasWindowFocus) {
            // Cancels any earlier timer so two timers never tick at once.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            if (isSportTime) {
                // Moves the counter forward when the route's recorded time is ahead of it; it is
                // never moved back.
                if (Sport.route != null && show_value_s / 3600 < Sport.route.getSportTime_h()) {
                    show_value_s = Sport.route.getSportTime_h() * 3600;
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The tick runs on the Timer's thread, so the text change is posted to the
                        // main-looper Handler.
                        mHandler.post(() -> {
                            // While paused, the colon stays on and the time is frozen. Under an
                            // hour the colon always shows; above it, the colon toggles on each 500
                            // ms tick. Adding 0.5 s per 500 ms tick keeps the counter at real
                            // time.
                            if (onpause || ManualPause) {
                                showColon = true;
                            } else {
                                if (show_value_s < 3600) {
                                    showColon = true;
                                } else {
                                    showColon = !showColon;
                                }
                                show_value_s += 0.5f;
                            }
                            setSportTime();
                        });
                    }
                }, 500, 500);
            } else {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.post(() -> {
                            // Clock mode toggles the colon on each tick and reads the current time
                            // again from a new Date.
                            uidata.setUnit("hh mm");
                            showColon = !showColon;
                            setFormatText(StringHelper.DateToStringHM(new Date(), showColon));
                        });
                    }
                }, 500, 500);
            }
        } else {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void setFormatText(String data) {
        // The raw value is saved before the EF substitution, so replays from setTextSize and
        // setBottomMode show the same input.
        mLastData = data;
        MyLogger.d("UiTextViewCircle", "data:" + data + "     title:" + uidata.getTitle() + "     type:" + uidata.getType() + "    position:" + position + "     unit:" + uidata.getUnit() + "   textSize:" + data_bottom[1].toString());
        if (isEFMode) {
            // in EF mode the value is drawn in onDraw instead of as text
            mode = data;
            // A single space keeps a text line in place while onDraw paints the mode.
            data = " ";
        }
        // The bottom layout shows the value, then the title. The circle layout stacks title, value
        // and unit on three lines. The default layout shows the value, then title and unit on one
        // line.
        if (isBottom) {
            StringHelper.setFormatTextGradient(getContext(), this, data + "\n" + uidata.getTitle(), data_bottom2, unit_bottom2);
        } else if (isDrawCircle)
            StringHelper.setFormatText(getContext(), this, uidata.getTitle() + "\n" + data + "\n" + uidata.getUnit(), new Object[][]{title_bottom, data_bottom, unit_bottom});
        else
            StringHelper.setFormatTextGradient(getContext(), this, data + "\n" + uidata.getTitle() + " " + uidata.getUnit(), data_bottomGradient, unit_bottom);
    }

    @Override
    public void setType(String type) {
        MyLogger.d("UiTextViewCircle", type);
        this.type = type;
        // The speed, average speed and max speed types use the three-line circle layout.
        if ("speed".equals(type) || "avgSpeed".equals(this.type) || "maxSpeed".equals(this.type)) {
            isDrawCircle = true;
        } else isDrawCircle = false;

        // The else-if chain sets at most one type flag per call. The Handler is created here, so
        // setType must come before any timer starts.
        if (this.type.equals("sportTime")) {
            isSportTime = true;
        } else if (this.type.equals("datetime")) {
            isDataTime = true;
        } else if (this.type.equals("pace")) {
            isPace = true;
        } else if (this.type.equals("cadence")) {
            isCadence = true;
        } else if (this.type.equals("heartRate")) {
            isHeartRate = true;
        } else if (this.type.equals("di2")) {
            isDi2 = true;
        } else if (this.type.equals("ef1_mode")) {
            isEFMode = true;
        } else if (this.type.equals("calorie") || this.type.equals("altitude")) {
            isPoint1 = true;
        } else if (this.type.equals("battery")) {
            isBattery = true;
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setPosition(int uiPosition) {
        position = uiPosition;
    }

    private void matchSmallScreen() {
    }

    @Override
    public void setUiData(UiData uiData) {
        uidata = uiData;
    }

    @Override
    public void setlastDataView(UiDataView lastDataView) {
        this.lastDataView = lastDataView;
    }

    @Override
    public void setOnPause(boolean isOnpause) {
        onpause = isOnpause;
    }

    @Override
    public void setDayMode(boolean value) {
        paintEFMode.setARGB(255, 255, 255, 255);
        paintEFModeCenter.setARGB(255, 255, 255, 255);
    }

    boolean Connected;

    /**
     * Connected ends up equal to connect in both branches.
     */
    public void setDeviceConnect(boolean connect) {
        if (connect) {
            if (!Connected) {
                Connected = true;
            }
        } else {
            Connected = false;
        }
    }

    @Override
    public void setBattery(int power) {
        level = power;
    }

    boolean ManualPause;

    @Override
    public void setManualPause(boolean isManualPause) {
        ManualPause = isManualPause;
    }

    /**
     * Updates only the size slots of the style arrays. The default value line follows the data
     * size only outside the circle layout. Any last value is re-rendered with the new sizes.
     */
    public void setTextSize(float type, float data, float unit) {
        title_bottom[1] = type;
        data_bottom[1] = data;
        unit_bottom[1] = unit;
        if (!isDrawCircle)
            data_bottomGradient[1] = data;
        if (!TextUtils.isEmpty(mLastData))
            setFormatText(mLastData);
    }

    public void setBottomMode(boolean isBottom) {
        // Re-renders only when the flag actually changes and a value has already been shown.
        if (this.isBottom != isBottom) {
            this.isBottom = isBottom;
            if (!TextUtils.isEmpty(mLastData))
                setFormatText(mLastData);
        }
    }

    public boolean isBottomMode() {
        return isBottom;
    }

    public String getType() {
        return type;
    }
}
