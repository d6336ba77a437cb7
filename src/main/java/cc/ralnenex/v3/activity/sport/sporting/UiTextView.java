/*
 * Shows one sports metric (ride time, clock, distance, pace, cadence, heart rate, battery, a mode
 * string, and others) as styled title, value and unit lines whose layout depends on the slot
 * position. setType sets the metric flag and creates the main-thread Handler, and setUiData must
 * come before any text is set, because setFormatText reads the title and unit from it. setData
 * turns a raw float into a string by metric, then setFormatText lays it out. For the two time
 * metrics, a Timer started on window focus posts half-second ticks through the Handler. onDraw
 * paints a battery gauge and the mode text under the normal text.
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
import android.util.Log;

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

public class UiTextView extends AppCompatTextView implements UiDataView{
    private UiData uidata;
    boolean Connected;
    boolean ManualPause;
    Context context;
    private boolean onpause;
    /**
     * Metric flags set by setType; each call sets at most one of them and none is ever cleared.
     */
    private boolean isSportTime, isDataTime, isPace, isCadence, isHeartRate, isDi2, isBattery, isEFMode, isPoint1, isBottom;
    /**
     * Each style array is handed to StringHelper.setFormatText, one per text line, in line order;
     * index 0 is a colour and index 1 is read by init as a size in dp.
     */
    Object[] title_center = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    Object[] data_center = new Object[]{Color.parseColor("#ffffff"), 33f, ""};
    Object[] title_bottom = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    Object[] data_bottom = new Object[]{Color.parseColor("#ffffff"), 33f, ""};
    Object[] unit_bottom = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    /**
     * Slot index: above 2 selects the bottom layouts and enables the battery gauge, 1 and 2 the
     * centre layout, and 0 makes setFormatText set no text.
     */
    private int position = 0;
    private String type = "";
    private UiDataView lastDataView;
    /**
     * Last string given to setFormatText, replayed by setBottomMode when the layout changes.
     */
    private String mLastData;
    /**
     * Stays null until setBattery is called; onDraw draws the gauge only when it is non-null.
     */
    Integer level = null;
    /**
     * Text drawn by onDraw for the ef1_mode metric; setFormatText overwrites it with each new
     * value.
     */
    String mode = "-";
    private Paint paintEFMode;
    private Paint paintEFModeCenter;
    /**
     * Measured once in init against the initial "-" mode text and reused for every later mode
     * string.
     */
    private int textHeight, textCenterHeight;
    int batteryWidth, batteryHeight;
    Paint mPaint;
    Paint mLevel;
    int strokeWidth;
    Bitmap bm_bluetooth_d, bm_bluetooth_n;

    public UiTextView(Context context) {
        super(context);
        init();
    }


    public UiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor stores the context field; the other two leave it null.
        this.context = context;
        init();
    }

    private void init() {
        bm_bluetooth_d = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_d);
        bm_bluetooth_n = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_n);
        setLineSpacing(0f, 0.9f);
        matchSmallScreen();

        paintEFMode = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // Mode text is 60% of the value size, e.g. 33 dp * 0.6 = 19.8 dp, converted to pixels.
        paintEFMode.setTextSize(DensityUtil.dip2px(getContext(), (float) data_bottom[1] * 0.6f));
        paintEFMode.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paintEFMode.getTextBounds(mode, 0, mode.length(), bounds);
        textHeight = bounds.bottom - bounds.top;

        paintEFModeCenter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paintEFModeCenter.setTextSize(DensityUtil.dip2px(getContext(), (float) data_center[1] * 0.6f));
        paintEFModeCenter.setTextAlign(Paint.Align.CENTER);
        paintEFModeCenter.getTextBounds(mode, 0, mode.length(), bounds);
        textCenterHeight = bounds.bottom - bounds.top;

        // Must run after both mode paints exist, since it sets their colour.
        setDayMode(true);

        // One dp in pixels is the unit for the whole gauge: the outline is 27 by 13 units, e.g. 81
        // by 39 px at 3 px per dp.
        strokeWidth =  DensityUtil.dip2px(1f);
        batteryWidth = 27 * strokeWidth;
        batteryHeight = 13 * strokeWidth;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mLevel = new Paint();
        mLevel.setStyle(Paint.Style.FILL);
        mLevel.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(Connected&&((type.equals("heartRate") || type.equals("cadence") || type.equals("speed")))) {
            NightModeUtil.isDayMode();
        }
        // The gauge sits horizontally centred against the bottom edge, in bottom slots only.
        if (level != null && position > 2){
            canvas.save();
            canvas.translate(canvas.getWidth()/2 - batteryWidth/2, canvas.getHeight() - batteryHeight);
            // The body stops 1.5 units short of the right edge to leave room for the terminal line
            // drawn next at batteryWidth minus half a unit.
            canvas.drawRect(strokeWidth / 2, strokeWidth / 2, batteryWidth - strokeWidth * 3 / 2, batteryHeight - strokeWidth / 2, mPaint);
            // The new stroke width stays in mPaint, so later frames also draw the body outline
            // with it.
            mPaint.setStrokeWidth(strokeWidth * 1.1f);
            canvas.drawLine(batteryWidth - strokeWidth / 2, strokeWidth * 3, batteryWidth - strokeWidth / 2, batteryHeight - strokeWidth * 3, mPaint);
            // Fill is inset 2.5 units and spans (batteryWidth - 6 units) * level / 100, e.g. 3 px
            // units, 81 px wide, level 50: (81 - 18) * 0.5 = 31.5 px starting at x = 7.5.
            canvas.drawRect(strokeWidth * 2.5f, strokeWidth * 2.5f, strokeWidth * 2.5f + (batteryWidth - strokeWidth * 6f) * level / 100f, batteryHeight - strokeWidth * 2.5f, mLevel);
            canvas.restore();
        }

        // Bottom slots centre the mode vertically with a 6 px downward shift, while centre slots
        // put it near the bottom edge unless the title is the literal checked here.
        if(isEFMode && position > 2) {
            canvas.drawText(mode, canvas.getWidth() / 2, canvas.getHeight() / 2 + textHeight / 2 + 6, paintEFMode);
        } else if(isEFMode && position > 0 && !"模式".equals(uidata.getTitle())) {
            canvas.drawText(mode, canvas.getWidth() / 2, canvas.getHeight() - textCenterHeight / 2, paintEFModeCenter);
        }
        // The text is drawn last, so it lies over the gauge and the mode string.
        super.onDraw(canvas);
    }

    @Override
    public void setText(String data) {
        setFormatText(data);
    }

    @Override
    public void setData(float data) {
        // The chained view gets the same raw value before this view formats its own.
        if(lastDataView != null)
            lastDataView.setData(data);
        String sData;
        // The value is ignored for ride time: the counter starts at -1 and is seeded from the
        // route's hours only while it is not positive, after which the timer advances it.
        if(type.equals("sportTime")) {
            showColon = true;
            if(show_value_s <= 0 ) {
                show_value_s = 0;
                if (Sport.route != null)
                    show_value_s = Sport.route.getSportTime_h() * 3600;

                LogF.i("ygb","uiTextView---setData");
                MyLogger.d("UiTextView","setData运动时间："+show_value_s);
                setSportTime();
            }
            return;
        }else if(type.equals("datetime")) {
            showColon = true;
            uidata.setUnit("hh:mm");
            sData = StringHelper.DateToStringHM(new Date(),true);
        } else if(type.equals("distance")) {
            // The format string is picked by magnitude: 10000 and up, 1000 and up, or below.
            if (data >= 10000)
                sData = String.format(S.formatStr, data);
            else if (data >= 1000)
                sData = String.format(S.formatStr1, data);
            else
                sData = String.format(S.formatStr2, data);
            MyLogger.d("UiTextView","setData运动距离："+sData);
        } else if(isPace) {
            // Whole minutes, then the fraction times 60 truncated to seconds, e.g. 5.75 gives
            // 5'45''.
            int strPace_m = (int) (data);
            sData = strPace_m + "'" + (int) (60 * (data - strPace_m)) + "''";
        } else if(isCadence) {
            sData = "" + ((int) data);
        } else if(isHeartRate) {
            sData = "" + ((int) data);
        } else if(isDi2) {
            // Both di2 and ef1_mode ignore the value and show "-"; for ef1_mode setFormatText
            // moves that "-" into mode.
            setText("-");
            return;
        } else if(isEFMode) {
            setText("-");
            return;
        } else if(isPoint1) {
            sData = String.format(S.formatStr, data);
        } else {
            sData = String.format(S.formatStr1, data);
        }
        setFormatText(sData);
    }

    private Handler mHandler;
    Timer timer;
    boolean showColon = false;
    /**
     * Elapsed ride time in seconds, where -1 means not yet seeded.
     */
    private float show_value_s = -1;

    private void setSportTime() {
        // Above one hour the unit switches to hours and minutes.
        if (show_value_s > 3600) {
            uidata.setUnit("hh:mm");
        } else {
            uidata.setUnit("mm:ss");
        }
        // The helper is given hours, so seconds are divided by 3600.
        setFormatText(StringHelper.phraseSimpleTime(show_value_s / 3600, showColon));
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        LogF.i("ygb","uiTextView---onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the ride-time and clock metrics run a timer.
        if (!isSportTime && !isDataTime) return;
        if (hasWindowFocus) {
            // The old timer is cancelled first so that regaining focus never leaves two timers
            // ticking.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            if (isSportTime) {//计时模式
                // Catches up to the route's recorded hours but never moves the counter back.
                if (Sport.route != null && (show_value_s / 3600) < Sport.route.getSportTime_h()) {
                    show_value_s = Sport.route.getSportTime_h() * 3600;
                }
                // Timer threads cannot touch views, so each tick is posted to the main looper.
                // Every 500 ms adds 0.5 s; the colon blinks only past one hour and stays shown
                // while paused, and pausing also stops the count.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.post(() -> {
                            if (!onpause && !ManualPause) {
                                if (show_value_s >= 3600) {
                                    showColon = !showColon;
                                } else {
                                    showColon = true;
                                }
                                show_value_s += 0.5;
                            } else {
                                showColon = true;
                            }
                            setSportTime();
                        });
                    }
                }, 500, 500);
            } else {
                // The clock blinks its colon by flipping it on every 500 ms tick.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.post(() -> {
                            uidata.setUnit("hh mm");
                            showColon = !showColon;
                            setFormatText(StringHelper.DateToStringHM(new Date(), showColon));
                        });
                    }
                }, 500, 500);
            }
        } else if(timer != null) {
            // On focus loss the timer is cancelled but kept; the next focus gain cancels it again
            // before replacing it.
            timer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels and drops the timer so no tick can reach a detached view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setFormatText(String data) {
        mLastData = data;
        Log.d("my_testaa","data:"+data+"     title:"+uidata.getTitle()+"     type:"+uidata.getType()+"    position:"+position+"     unit:"+uidata.getUnit());
        // For ef1_mode the real text goes to mode for onDraw, and the TextView itself gets a
        // single space as its value.
        if(isEFMode) {
            mode = data;
            data = " ";
        }

        // The bottom slot shows value over title in bottom mode, otherwise title, value and unit
        // on three lines; centre slots show value over title.
        if (position > 2) {
            if(isBottom) {
                StringHelper.setFormatText(getContext(),this, data + "\n" + uidata.getTitle(), new Object[][]{data_bottom, title_bottom});
            } else {
                StringHelper.setFormatText(getContext(),this, uidata.getTitle() + "\n" + data + "\n" + uidata.getUnit(), new Object[][]{title_bottom, data_bottom, unit_bottom});
            }
        } else if (position > 0) {
            // A centre slot whose title equals this literal always shows "-".
            if("模式".equals(uidata.getTitle())) {
                data = "-";
            }
            StringHelper.setFormatText(getContext(),this, data + "\n" + uidata.getTitle(), new Object[][]{data_center, title_center});
        }
        // For battery and cadence the layout is applied a second time, replacing the earlier text;
        // a "0" or "0.0" value becomes "-", and the non-bottom zero case drops the unit line.
        if(isBattery||isCadence) {
            if(data.equals("0")||data.equals("0.0")) {
                if (position > 2) {
                    if(isBottom) {
                        StringHelper.setFormatText(getContext(),this, "-" + "\n" + uidata.getTitle(), new Object[][]{data_bottom, title_bottom});
                    } else {
                        StringHelper.setFormatText(getContext(),this, uidata.getTitle() + "\n" + "-", new Object[][]{title_bottom, data_bottom});
                    }
                } else if (position > 0) {
                    StringHelper.setFormatText(getContext(),this, "-" + "\n" + uidata.getTitle(), new Object[][]{data_center, title_center});
                }
            } else {
                if (position > 2) {
                    if(isBottom) {
                        StringHelper.setFormatText(getContext(),this, data + "\n" + uidata.getTitle(), new Object[][]{data_bottom, title_bottom});
                    } else {
                        StringHelper.setFormatText(getContext(),this, uidata.getTitle() + "\n" + data + "\n" + uidata.getUnit(), new Object[][]{title_bottom, data_bottom, unit_bottom});
                    }
                } else if (position > 0) {
                    StringHelper.setFormatText(getContext(),this, data + "\n" + uidata.getTitle(), new Object[][]{data_center, title_center});
                }
            }
        }
    }
    @Override
    public void setType(String type) {
        this.type = type;
        // Because flags are only ever set, two calls with different types leave both set, and
        // setData's branch order then decides, e.g. pace before cadence.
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
        }else if (this.type.equals("di2")) {
            isDi2 = true;
        }else if (this.type.equals("ef1_mode")) {
            isEFMode = true;
        }else if (this.type.equals("calorie") ||
                this.type.equals("altitude")) {
            isPoint1 = true;
        } else if (this.type.equals("battery")) {
            isBattery = true;
        }
        // Ties timer callbacks to the UI thread; onWindowFocusChanged's ticks depend on this
        // having run.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setUiData(UiData uidata){this.uidata = uidata;}


    @Override
    public void setlastDataView(UiDataView dataView) {
        lastDataView = dataView;
    }

    @Override
    public void setOnPause(boolean onpause) {
        this.onpause = onpause;
    }
    @Override
    public void setDayMode(boolean dayMode) {
        // Both branches set opaque white, so the mode colour never changes.
        if(dayMode) {
            paintEFMode.setARGB(255,255,255,255);
            paintEFModeCenter.setARGB(255,255,255,255);
        } else {
            paintEFMode.setARGB(255,255,255,255);
            paintEFModeCenter.setARGB(255,255,255,255);
        }
    }
    /**
     * The flag is read only in onDraw.
     */
    public void setDeviceConnect(boolean connect) {
        if(connect) {
            if (!Connected) {
                Connected = true;
            }
        } else {
            Connected = false;
        }
    }

    @Override
    public void setBattery(int battery) {
        // Taken as a percentage of the gauge's fill width; nothing here triggers a redraw.
        level = battery;
    }

    @Override
    public void setManualPause(boolean manualPause){
        this.ManualPause = manualPause;
    }

    private void matchSmallScreen() {
    }

    /**
     * The text is laid out again only when the mode actually changes and a previous value exists.
     */
    public void setBottomMode(boolean isBottomMode){
        if(this.isBottom != isBottomMode) {
            this.isBottom = isBottomMode;
            if(!TextUtils.isEmpty(mLastData)) {
                setFormatText(mLastData);
            }
        }
    }

    public boolean isBottomMode(){
        return isBottom;
    }
}
