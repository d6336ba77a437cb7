/*
 * Shows one live value cell on the sporting screen. updateView inflates a layout for the metric
 * type and size, resets the per-type flags and writes placeholder text. The setData family then
 * writes values, formatted according to those flags. The sportTime and datetime types ignore
 * setData and are driven instead by an Rx timer that onWindowFocusChanged starts, and that focus
 * loss and each updateView cancel. setMoveFraction shrinks and lifts the cell as a fraction grows,
 * and setOnPause swaps the values for a pause label on the top cell.
 */
package cc.ralnenex.v3.function.sportuimode;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.UiDataView;
import cc.ralnenex.v3.function.tool.TypeFaceTool;
import cc.ralnenex.v3.module.LogF;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportDataView extends FrameLayout implements UiDataView {
    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setUiData(UiData uiData) {

    }

    public SportDataView(Context context) {
        super(context);
    }

    public SportDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView tv_onpause;
    TextView tv_data;
    TextView tv_unit;
    TextView tv_data_2;
    Battery battery;
    boolean isTopData = false;
    String type = "speed";
    @Override
    public void setlastDataView(UiDataView view) {

    }

    public void updateView(String type){
        updateView(false, type);
    }

    @Override
    public void setType(String type) {

    }

    public void setDeviceConnect(boolean connect) {

    }

    @Override
    public void setDayMode(boolean isDayMode) {

    }

    public void updateView(boolean isTopData,String type){
        // The running clock is cancelled first so that a time cell switched to another type stops
        // writing into its views.
        if(timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
        }
        removeAllViews();
        this.type = type;
        removeAllViews();
        Typeface fontFAce = TypeFaceTool.getDIN();
        this.type = type;
        this.isTopData = isTopData;
        if("speed".equals(type)){
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_speed_big, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_speed, this,true);
            }
            // tv_data_2 and battery are looked up only for speed and di2 layouts respectively.
            // setMoveFraction, setOnPause, setData2 and setBattery each check them for null.
            tv_data_2 = findViewById(R.id.tv_data_2);
        } else if("di2".equals(type)) {
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_di2_big, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_di2, this,true);
            }
            battery = findViewById(R.id.battery);
        } else {
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_normal_big, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_normal, this,true);
            }
        }
        tv_data = findViewById(R.id.tv_data);
        tv_data.setTypeface(fontFAce);
        tv_unit = findViewById(R.id.tv_unit);
        tv_onpause = findViewById(R.id.tv_onpause);
        // The flags are cleared on every call so that only the branch below for the new type can
        // turn the clock or a special format on.
        isSportTime = false;
        isDataTime = false;

        isDistance = false;
        isSpeed = false;

        if("power".equals(type)){
            tv_unit.setText(R.string.power_3s);
            tv_data.setText("0");
        } else if("speed".equals(type)){
            // isSpeed makes setData and setData2 use S.formatStr1, and avgSpeed sets it too.
            // isDistance selects S.formatStr2, and every other type uses S.formatStr.
            isSpeed = true;
            tv_unit.setText(R.string.speed_title);
            tv_data.setText("0.0");

            TextView tv_data_2 = findViewById(R.id.tv_data_2);
            tv_data_2.setTypeface(fontFAce);
            tv_data_2.setText("0.0");
        } else if("avgSpeed".equals(type)){
            isSpeed = true;
            tv_unit.setText(R.string.avgspeed_title);
            tv_data.setText("0.0");
        } else if("di2".equals(type)){
            tv_unit.setText("Di2");
            tv_data.setText("0-0");
        } else if("distance".equals(type)){
            isDistance = true;
            tv_unit.setText(R.string.distance_title);
            tv_data.setText("0.00");
        } else if("cadence".equals(type)){
            tv_unit.setText(R.string.cadence_title);
            tv_data.setText("0");
        } else if("sportTime".equals(type)){
            tv_data.setText("00:00");
            tv_unit.setText(R.string.sporttime_title);
            isSportTime = true;
        }  else if("datetime".equals(type)){
            tv_data.setText("00:00");
            tv_unit.setText(R.string.datetime_title);
            isDataTime = true;
        } else if("heartRate".equals(type)){
            tv_data.setText("0");
            tv_unit.setText(R.string.heartrate_title);
        } else if("altitude".equals(type)){
            tv_data.setText("0");
            tv_unit.setText(R.string.altitude_title);
        } else if("maxSpeed".equals(type)){
            tv_data.setText("0.0");
            tv_unit.setText(R.string.maxspeed_title);
        } else if("calorie".equals(type)){
            tv_data.setText("0");
            tv_unit.setText(R.string.calorie_title);
        } else if("pace".equals(type)){
            tv_data.setText("0'0''");
            tv_unit.setText(R.string.pace_title);
        } else if("battery".equals(type)){
            tv_data.setText("0");
            tv_unit.setText(R.string.battery_blank_unit);
        } else if("ef1_mode".equals(type)){
            tv_data.setText("健身");
            if(isTopData){
                tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP,100f);
            } else {
                tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP,45f);
            }
            tv_unit.setText(R.string.model);
        }
        // A time cell starts ticking right away when the window already has focus, without waiting
        // for a focus change. For other types this call only returns.
        onWindowFocusChanged(hasWindowFocus());
    }

    /**
     * The animation is driven by fraction: at 0.5 the unit label is fully transparent, the scale
     * is 0.65 and the cell is raised by translateHeight plus about 0.38 of its height. At 1 the
     * scale is 0.3 and the rise is translateHeight plus about 0.77 of its height.
     */
    public void setMoveFraction(float fraction,float translateHeight){
        if(tv_data_2!=null){
            // The second value and the battery hide once fraction passes 0.5 and reappear at 0.5
            // or below. The visibility checks keep each change from being applied repeatedly while
            // fraction moves.
            if(fraction>.5&&tv_data_2.getVisibility()==VISIBLE){
                tv_data_2.setVisibility(GONE);
            } else if(fraction<=.5&&tv_data_2.getVisibility()==GONE) {
                tv_data_2.setVisibility(VISIBLE);
            }
        }
        if(battery!=null){
            if(fraction>.5&&battery.getVisibility()==VISIBLE){
                battery.setVisibility(GONE);
            } else if(fraction<=.5&&battery.getVisibility()==GONE) {
                battery.setVisibility(VISIBLE);
            }
        }
        // The alpha reaches 0 at fraction 0.5 and is clamped there for larger fractions.
        tv_unit.setAlpha(Math.max(0f,1-fraction*2f));
        setTranslationY(-translateHeight-getHeight()*0.76671f*fraction);
        float scale = 1+(-fraction)*0.7f;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Holds the sport time in seconds shown by the clock. It is raised only, up to Sport.route's
     * recorded time, and updateView does not reset it.
     */
    private float show_value_s = 0;
    @Override
    public void setData(float data) {
        // time values are updated by the timer in onWindowFocusChanged
        if(isDataTime || isSportTime) {
            return;
        }
        // tv_data is null until the first updateView, so values sent earlier are dropped.
        if(tv_data!=null) {
            if(isDistance) {
                tv_data.setText(String.format(S.formatStr2,data));
            } else if(isSpeed){
                tv_data.setText(String.format(S.formatStr1,data));
            } else {
                tv_data.setText(String.format(S.formatStr,data));
            }
        }
    }

    public void setData2(float data) {
        if(tv_data_2!=null) {
            if(isDistance) {
                tv_data_2.setText(String.format(S.formatStr2,data));
            } else if(isSpeed){
                tv_data_2.setText(String.format(S.formatStr1,data));
            } else {
                tv_data_2.setText(String.format(S.formatStr,data));
            }
        }
    }

    /**
     * The cast truncates toward zero, so 72.9 shows as "72" and -0.5 shows as "0".
     */
    public void setIntData(float data) {
        if(tv_data!=null) {
            tv_data.setText("" + (int) data);
        }
    }

    /**
     * Writes the text unchanged, and unlike setData it is not blocked for time types.
     */
    public void setDataString(String s) {
        if(tv_data!=null) {
            tv_data.setText(s);
        }
    }

    /**
     * Read by the sport-time ticker below, as well as driving the visibility swap.
     */
    boolean onPause;
    @Override
    public void setOnPause(boolean pause){
        onPause = pause;
        // Only the top cell swaps to the pause label, and other cells just store the flag.
        // INVISIBLE keeps each hidden view's space so the cell does not change size.
        if(isTopData) {
            if (pause) {
                tv_onpause.setVisibility(VISIBLE);
                tv_unit.setVisibility(INVISIBLE);
                tv_data.setVisibility(INVISIBLE);
                if (battery != null) {
                    battery.setVisibility(INVISIBLE);
                }
                if (tv_data_2 != null) {
                    tv_data_2.setVisibility(INVISIBLE);
                }
            } else {
                tv_onpause.setVisibility(INVISIBLE);
                tv_unit.setVisibility(VISIBLE);
                tv_data.setVisibility(VISIBLE);
                if (battery != null) {
                    battery.setVisibility(VISIBLE);
                }
                if (tv_data_2 != null) {
                    tv_data_2.setVisibility(VISIBLE);
                }
            }
        }
    }

    Subscription timeSubscription;
    private boolean isDataTime,isSportTime;
    private boolean isDistance,isSpeed;

    @Override
    public void setManualPause(boolean pause){

    }

    @Override
    public void setBattery(int battery) {
        // Only di2 layouts carry a battery view, so on other types the level is dropped.
        if(this.battery != null) {
            this.battery.setLevel(battery);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Cells that are not time cells ignore focus changes entirely.
        if(isSportTime || isDataTime){
            // Any existing timer is always cancelled so that at most one runs. After focus is
            // lost, none is started again.
            if(timeSubscription != null && !timeSubscription.isUnsubscribed()) {
                timeSubscription.unsubscribe();
            }
            if(!hasWindowFocus){
                return;
            }
            // ticks every half second; odd/even ticks toggle the blinking separator
            timeSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        // Datetime shows the current wall-clock hours and minutes. The second
                        // argument alternates true and false with each half-second tick.
                        if(isDataTime) {
                            Log.e("XXX","aLong"+aLong);
                            tv_data.setText(StringHelper.DateToStringHM(new Date(),aLong%2==0));
                        } else {
                            // show_value_s catches up to the route's recorded sport time when that
                            // time is ahead, converting hours to seconds, so 0.5 h becomes 1800 s.
                            // It is never lowered here.
                            if(Sport.route!=null && show_value_s/3600f<Sport.route.getSportTime_h()) {
                                show_value_s = Sport.route.getSportTime_h()*3600f;
                                LogF.i("devlog","sportdataview---aa:"+show_value_s);
                            }
                            LogF.i("devlog","sportdataview---bb:"+show_value_s);
                            // The label switches to hours:minutes once more than 3600 s are shown
                            // and uses minutes:seconds otherwise. At exactly 3600 s it still shows
                            // minutes:seconds.
                            tv_unit.setText(show_value_s>3600?getContext().getString(R.string.time_hhmm):getContext().getString(R.string.time_mmss));
                            // The non-short-circuit OR keeps the flag true on every tick while
                            // paused. Otherwise the flag alternates with tick parity.
                            tv_data.setText(StringHelper.phraseSimpleTime(show_value_s/3600f,onPause|aLong%2==0));
                        }

                    }, LogUtil::e);
        }
    }

    @Override
    public void setText(String s) {

    }
}
