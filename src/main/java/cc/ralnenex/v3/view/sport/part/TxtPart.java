/*
 * Renders the centre text of a sport dial. This is a large value line (ct_data), a smaller title
 * (ct_title) and, for sensor-backed metrics, a Bluetooth icon. setType chooses the metric by key,
 * which sets the title from Type and the flags that decide how draw formats the value. Numeric
 * values arrive through setdata and setText. Elapsed-time and clock modes are instead updated by a
 * Timer that onWindowFocusChanged starts and that posts to the main looper. setOnPause switches
 * between the value layout and a pause message, and setMoveFraction fades the title and icons.
 */
package cc.ralnenex.v3.view.sport.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.NightModeUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.tool.TypeFaceTool;
import cc.ralnenex.v3.view.CText;

import com.zenvovia.blehelper.util.BleTool;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TxtPart implements Painter {


    /**
     * Layout comes from the screen width because onSizeChanged is empty here. It uses the same
     * centre formula as BgSpeedPart, so the text lines up with that arc. A 1080-pixel screen gives
     * centre (540, 612).
     */
    public TxtPart(Context context) {
        int pix = DensityUtil.getScreenW(context);
        px1 = pix / 1080f;
        bm_bluetooth_d = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_bluetooth_d);
        bm_bluetooth_n = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_bluetooth_n);
        float radius = 410 * px1;
        centerPoint = new Point();
        centerPoint.x = pix / 2;
        centerPoint.y = (int) (radius + px1 * 20 + px1 * 182);
        typeface = TypeFaceTool.getAkzi();
        ct_data = new CText();
        ct_data.setText(" ");
        ct_data.getPaint().setColor(Color.RED);
        ct_data.getPaint().setTypeface(typeface);

        ct_title = new CText();
        ct_title.getPaint().setColor(Color.RED);
        ct_title.getPaint().setTypeface(typeface);
        ct_title.setLeft(centerPoint.x);
        ct_title.setAlign(CText.TextAlign.center);
        ct_title.setSize((int) (54 * px1));
        ct_title.setText(title);
        // Both CText objects must exist before setDayMode and setOnPause touch them.
        // setOnPause(false) applies the running layout at the start.
        setDayMode(isDay);
        setOnPause(false);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private Bitmap bm_bluetooth_d;
    private Bitmap bm_bluetooth_n;
    private float par = 0f;
    private boolean isDay = true;

    Typeface typeface;

    private CText ct_data;
    private CText ct_title;
    private boolean onPause;


    public boolean isOnAutoPause() {
        return onAutoPause;
    }

    public void setOnAutoPause(boolean onAutoPause) {
        this.onAutoPause = onAutoPause;
    }

    private boolean onAutoPause;

    /**
     * Matches type against the Type keys to choose the title; a key with no match leaves the
     * previous title in place. type must not be null, because the switch below would throw
     * NullPointerException.
     */
    public void setType(String type) {
        for (Type value : Type.values()) {
            if (value.getKey().equals(type)) {
                title = value.getTitle();
                ct_title.setText(title);
                break;
            }
        }
        this.type = type;
        // Only these four keys set a mode flag. Every other key falls through to the numeric
        // formatting in draw.
        switch (type) {
            case "pace": //配速
                isPace = true;
                ct_data.setText("0'0''");
                break;
            case "ef1_mode": //EF1模式
                isMode = true;
                ct_data.setText("-");
                break;
            case "sportTime"://运动时间
                isSportTime = true;

                if (Sport.route != null) {
                    // show_value_s holds elapsed time in seconds, while getSportTime_h is in
                    // hours. For example, 1.5 h becomes 5400 s.
                    show_value_s = Sport.route.getSportTime_h() * 3600f;
                    ct_data.setText(StringHelper.phraseSimpleTime(Sport.route.getSportTime_h(), true));
                } else {
                    show_value_s = 0;
                    ct_data.setText(StringHelper.phraseSimpleTime(0f));
                }
                break;
            case "datetime"://本机时间
                isDataTime = true;
                ct_data.setText(StringHelper.DateToStringHM(new Date(), false));
                ct_data.setSize((int) (239 * px1));
                break;

        }
    }

    private boolean isSportTime;
    private boolean isDataTime;
    private boolean isPace;
    private boolean isMode;
    private boolean useSensorSpeed = false;

    private String title = "";
    private String type = "";


    /**
     * Stores the raw value for numeric modes; draw formats it again on every frame.
     */
    public void setdata(float par) {
        this.data = par;
    }

    float data;

    public void setText(String s) {

        this.sText = s;
    }

    public void setOnPause(boolean onPause) {
        this.onPause = onPause;
        // The running state restores the typeface, size and position. For time modes it also
        // rewrites the text at once, so the pause message does not stay until the next timer tick.
        if (!onPause) {
            ct_data.setTypeface(typeface);
            ct_data.setAlign(CText.TextAlign.center);
            if (isDay) {
                ct_data.setColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common));
            } else {
                ct_data.setColor(RalnenexApplication.getContext().getResources().getColor(R.color.white));
            }
            ct_data.setSize((int) (290 * px1));
            ct_data.setLeft(centerPoint.x);
            ct_data.setTop((int) (centerPoint.y - 100 * px1));
            if (isSportTime) {
                ct_data.setText(StringHelper.phraseSimpleTime(show_value_s / 3600f, true));
            } else if (isDataTime) {
                ct_data.setText(StringHelper.DateToStringHM(new Date(), true));
            }
            // Time modes use size 239 in place of the default 290.
            if (isSportTime || isDataTime) {
                ct_data.setSize((int) (239 * px1));
            }
        } else {
            // A null typeface means the default font. The pause message sits 50 scaled pixels
            // above centre at size 120, compared with 100 and 290 for values.
            ct_data.setTypeface(null);
            ct_data.setAlign(CText.TextAlign.center);
            ct_data.setText("暂停中");
            if (isDay) {
                ct_data.setColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common));
            } else {
                ct_data.setColor(RalnenexApplication.getContext().getResources().getColor(R.color.white));
            }
            ct_data.setSize((int) (120 * px1));
            ct_data.setLeft(centerPoint.x);
            ct_data.setTop((int) (centerPoint.y - 50 * px1));
        }
    }

    Point centerPoint;

    float px1;

    public void draw(Canvas canvas) {

        // While paused, only ct_data is drawn, so the title and icons are hidden.
        if (!onPause) {
            if (isPace) {
                // Pace treats data as decimal minutes. For example, 5.5 gives mins 5 and secs 30,
                // so the text is 5'30''. 5.05 gives 5'3'', because seconds have no zero padding.
                int mins = (int) (data);
                int secs = (int) ((data - mins) * 60);
                ct_data.setText(mins + "'" + secs + "''");
            } else if (isMode) {
                // The mode text is replaced by sText only when data is exactly 0. Otherwise the
                // text set earlier stays.
                if (data == 0) {
                    ct_data.setText(sText);
                }
                ct_data.setSize((int) (239 * px1));
            } else if (isSportTime || isDataTime) {
                // time texts are updated by the timer
            } else {
                // The format string from S is chosen by key, with one for these five counters, one
                // for speed and one for every other key.
                if (type.equals("calorie") || type.equals("altitude") || type.equals("di2") || type.equals("heartRate") || type.equals("battery")) {
                    ct_data.setText(String.format(S.formatStr, data));
                } else if (type.equals("speed")) {
                    ct_data.setText(String.format(S.formatStr1, data));
                } else {
                    ct_data.setText(String.format(S.formatStr2, data));
                }

            }
            ct_data.drawText(canvas);

            ct_title.setTop((int) (centerPoint.y - 225 * px1));
            // The title gets alphaPar, so setMoveFraction can fade it.
            ct_title.drawText(canvas, alphaPar);
            // The icon shows only for cadence, heart rate and speed, and only when the matching
            // sensor flag and BLE are on and the title is not fully faded. NightModeUtil chooses
            // the bitmap, not this part's isDay. Speed places the icon at offset 115 rather than
            // 58.
            if (type.equals("cadence") && Sport.isUserSensorCadence() && BleTool.isBLEEnabled() && alphaPar > 0) {
                if (NightModeUtil.isDayMode()) {
                    canvas.drawBitmap(bm_bluetooth_d, centerPoint.x + 58 * px1, centerPoint.y - 235 * px1, null);
                } else {
                    canvas.drawBitmap(bm_bluetooth_n, centerPoint.x + 58 * px1, centerPoint.y - 235 * px1, null);
                }
            }
            if (type.equals("heartRate") && Sport.isUserSensorHeartrate() && BleTool.isBLEEnabled() && alphaPar > 0) {
                if (NightModeUtil.isDayMode()) {
                    canvas.drawBitmap(bm_bluetooth_d, centerPoint.x + 58 * px1, centerPoint.y - 235 * px1, null);
                } else {
                    canvas.drawBitmap(bm_bluetooth_n, centerPoint.x + 58 * px1, centerPoint.y - 235 * px1, null);
                }
            }
            if (type.equals("speed") && Sport.isUserSensorSpd() && BleTool.isBLEEnabled() && alphaPar > 0) {
                if (NightModeUtil.isDayMode()) {
                    canvas.drawBitmap(bm_bluetooth_d, centerPoint.x + 115 * px1, centerPoint.y - 235 * px1, null);
                } else {
                    canvas.drawBitmap(bm_bluetooth_n, centerPoint.x + 115 * px1, centerPoint.y - 235 * px1, null);
                }
            }
        } else {
            ct_data.drawText(canvas);
        }
    }

    /**
     * 1 means fully visible. setMoveFraction sets it to 1 − f, so f = 0.25 gives 0.75.
     */
    protected float alphaPar = 1f;

    @Override
    public void setDayMode(boolean isDay) {
        this.isDay = isDay;
        if (!isDay) {
            // alpha << 24 puts the alpha in the top byte of an ARGB colour. With par at 0, night
            // mode gives alpha 75 on white and day mode gives a fully opaque 0xababab.
            int alpha = (int) ((1 - par) * 75);
            ct_title.setColor((0xffffff | alpha << 24));
        } else {
            int alpha = (int) ((1 - par) * 255);
            ct_title.setColor((0xababab | alpha << 24));
        }


    }

    private Handler mHandler;
    Timer timer;
    /**
     * This is elapsed seconds for the sportTime mode. setType sets it from the route or to 0.
     */
    private float show_value_s = -1;

    /**
     * When focus is gained, this starts a 500 ms repeating timer for the time modes; when focus is
     * lost, it cancels the timer. Each tick posts to the main looper, so ct_data changes on the
     * main thread rather than on the Timer thread.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isSportTime || isDataTime) {
            if (hasFocus) {
                timer = new Timer();
                if (isSportTime) {
                    // Resyncs from the route only when the route is ahead of the local count, so
                    // the shown time never goes backwards.
                    if (Sport.route != null && show_value_s / 3600f < Sport.route.getSportTime_h()) {
                        show_value_s = Sport.route.getSportTime_h() * 3600;
                    }
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onAutoPause || onPause) {
                                        showColon = true;
                                    }
                                    else {
                                        // Each tick adds 0.5 s, giving two ticks per second of
                                        // elapsed time. Under an hour the colon stays shown; from
                                        // 3600 s on, it toggles every tick. A pause or auto-pause
                                        // freezes both the count and the text.
                                        if (show_value_s < 3600) {
                                            showColon = true;
                                        } else {
                                            showColon = !showColon;
                                        }
                                        show_value_s += 0.5f;
                                        ct_data.setText(StringHelper.phraseSimpleTime(show_value_s / 3600.f, showColon));
                                    }
                                }
                            });
                        }
                    }, 500, 500);
                } else {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // In clock mode the colon toggles every 500 ms. While paused,
                                    // the flag is forced on but the text is not updated.
                                    if (onPause) {
                                        showColon = true;
                                    } else {
                                        showColon = !showColon;
                                        ct_data.setText(StringHelper.DateToStringHM(new Date(), showColon));
                                    }
                                }
                            });
                        }
                    }, 500, 500);
                }
            } else {
                timer.cancel();
            }
        }

    }


    private boolean showColon = true;

    /**
     * f = 0 leaves the title fully visible and f = 1 hides it, along with the icons.
     */
    public void setMoveFraction(float f) {
        alphaPar = 1 - f;
    }

    @Override
    public void onSizeChanged(int w, int h) {

    }

    /**
     * This is the fallback text for the mode metric, shown when data is 0.
     */
    private String sText = "-";
}
