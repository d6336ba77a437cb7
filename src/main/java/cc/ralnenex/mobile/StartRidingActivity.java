/*
 * Screen shown before starting a ride, which inflates its layout and keeps a reference to the
 * shared application state; its many fields for share buttons, ride and equipment choice, weather
 * and location text start at their declared defaults.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Several fields start with chosen defaults: _selEquipmentNo at -1, routeprivateconfig and
 * _iselridetype at 0, and _isStart at false.
 */
public class StartRidingActivity extends BaseActivity {
    private static final String TAG = "StartRidingActivity";
    private Button btnSina;
    private Button btnTencent;
    private Button btnWeixin;
    private AsynImageView aiv_sendconfig;
    private TextView tv_routetype;
    private TextView tv_loctype;
    private TextView tv_biketype;
    private TextView tv_sendconfig;
    private int routeprivateconfig = 0;
    private int _selEquipmentNo = -1;
    private int _iselridetype = 0;
    private String rideType = null;
    private List<Map<String, Object>> EquipmentListArrayData = null;
    private boolean onlyLocByGPS;
    private boolean _isStart = false;
    private CheckBox cb_outline;

    private final int _textLimitLength = 50;
    private RalnenexApplication appState;
    private TextView txtCity;
    private TextView txtTemperature;
    private TextView txtLength;
    private Button GoRidingbtn;
    private ImageView imgWeatherOne;
    private ImageView imgWeatherTwo;
    private ImageView imgLocationIcon;
    private String _temperature;
    private String _weather;
    private String _location;
    private String _brandDesc;
    private String _brand;
    private EditText etContent;
    private Button btnreturn;
    private Button btn_deletecontent;
    private Button btnGoRiding;

    private Observer needReloadDataObserver;


    /**
     * The layout must be set before any findViewById call on this screen, so it comes straight
     * after super.onCreate.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startriding);
        // The application class must be RalnenexApplication, or this cast throws. The same cast is
        // used elsewhere to reach shared app state.
        appState = (RalnenexApplication) getApplicationContext();
    }
}
