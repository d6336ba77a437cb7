/*
 * Builds a static plate for one metric type. Each updateView call clears the children and inflates
 * a speed, di2 or generic layout, choosing the big or normal variant from isTopData. It then gives
 * tv_data and tv_unit the metric's placeholder value and unit label. The value text uses the DIN
 * typeface from TypeFaceTool.
 */
package cc.ralnenex.v3.function.sportuimode;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.tool.TypeFaceTool;

import com.selrerix.helper.DensityUtil;

public class SportDataPlateView extends FrameLayout {
    public SportDataPlateView(Context context) {
        super(context);
    }

    public SportDataPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportDataPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView tv_data;

    boolean isTopData = false;
    String type = "speed";
    /**
     * Shortcut that always builds the normal-size plate.
     */
    public void updateView(String type){
        updateView(false, type);
    }

    public void updateView(boolean isTopData,String type){
        // Clears the previous plate so repeated calls don't stack inflated layouts, since inflate
        // attaches each new layout to this view.
        removeAllViews();
        Typeface fontFAce = TypeFaceTool.getDIN();
        this.type = type;
        // Both fields must be stored before reSizeTimeType runs, because it reads isTopData.
        this.isTopData = isTopData;
        if("speed".equals(type)){
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_speed_big_plate, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_speed_plate, this,true);
            }
        } else if("di2".equals(type)) {
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_di2_big_plate, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_di2_plate, this,true);
            }
        } else {
            if(isTopData){
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_normal_big_plate, this,true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.v3_item_sport_normal_plate, this,true);
            }
        }
        // Both views are looked up again after every inflation. If the inflated layout lacks
        // tv_data or tv_unit, the calls below throw a NullPointerException.
        tv_data = findViewById(R.id.tv_data);
        tv_data.setTypeface(fontFAce);
        TextView tv_unit = findViewById(R.id.tv_unit);

        // Types not listed below keep whatever text the inflated layout supplies. Only listed
        // types get a placeholder value and unit label.
        if("power".equals(type)){
            tv_unit.setText(R.string.power_3s);
            tv_data.setText("0");
        } else if("speed".equals(type)){
            tv_unit.setText(R.string.speed_title);
            tv_data.setText("0.0");

            // Only the speed layouts are looked up for a second value view, and it gets the same
            // typeface and placeholder.
            TextView tv_data_2 = findViewById(R.id.tv_data_2);
            tv_data_2.setTypeface(fontFAce);
            tv_data_2.setText("0.0");
        } else if("avgSpeed".equals(type)){
            tv_unit.setText(R.string.avgspeed_title);
            tv_data.setText("0.0");
        } else if("di2".equals(type)){
            tv_unit.setText("Di2");
            tv_data.setText("0-0");
        } else if("distance".equals(type)){
            tv_unit.setText(R.string.distance_title);
            tv_data.setText("0.00");
        } else if("cadence".equals(type)){
            tv_unit.setText(R.string.cadence_title);
            tv_data.setText("0");
        } else if("sportTime".equals(type)){
            // reSizeTimeType must run after tv_data is found, which happens above, and it changes
            // anything only on the top plate.
            reSizeTimeType();
            tv_data.setText("00:00");
            tv_unit.setText(R.string.sporttime_title);
        }  else if("datetime".equals(type)){
            reSizeTimeType();
            tv_data.setText("00:00");
            tv_unit.setText(R.string.datetime_title);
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
            // This type shows fixed text instead of a number, so its size is set explicitly in sp:
            // 70 on the top plate and 31 otherwise.
            tv_data.setText("健身");
            if(isTopData){
                tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP,70f);
            } else {
                tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP,31f);
            }
            tv_unit.setText(R.string.model);
        }
    }
    /**
     * Enlarges time text on the top plate only. setTextSize(float) uses sp units, and the top
     * margin is 15 dp converted by DensityUtil.dip2px. LayoutParams here resolves to
     * FrameLayout.LayoutParams.
     */
    void reSizeTimeType(){
        if(isTopData){
            tv_data.setTextSize(80);
            ((LayoutParams)tv_data.getLayoutParams()).setMargins(0, DensityUtil.dip2px(15),0,0);
        }
    }
}
