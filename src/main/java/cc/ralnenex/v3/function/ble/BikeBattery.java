/*
 * Compound view that inflates its label and Battery child into itself; setBattery sets the label
 * text and passes the level to the Battery, which redraws.
 */
package cc.ralnenex.v3.function.ble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class BikeBattery extends RelativeLayout {
    TextView tvType;
    Battery battery;

    public BikeBattery(Context context) {
        super(context);
        init();
    }

    public BikeBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BikeBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init(){
        // attachToRoot is true, so the merge layout's children become direct children of this
        // RelativeLayout and can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_bike_battery,this,true);
        tvType = (TextView)findViewById(R.id.tv_type);
        battery = (Battery)findViewById(R.id.battery);

    }

    public void setBattery(String type,int level){
        tvType.setText(type);
        battery.setLevel(level);
    }
}
