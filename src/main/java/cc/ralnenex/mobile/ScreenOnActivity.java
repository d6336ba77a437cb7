/*
 * Keeps the screen on, shows it over the lock screen, and displays distance, sport time and GPS
 * signal in a font loaded from assets. Starting values come from the "distance" and "sporttime"
 * extras. onResume overrides the distance and possibly the sport time from RidingStatus.current,
 * attaches a GPS listener to LocationService, registers LocReceiver on the application context and
 * starts a repeating refresh task. onPause undoes each of these, so the two calls must stay
 * paired. LocReceiver and the listener classes write to the package-private views.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.service.GpsDataListener;
import cc.ralnenex.service.LocationService;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.TimeFormatter;

import java.util.Timer;

public class ScreenOnActivity extends Activity{

	TextView sportTimeView;
	TextView distanceView;
	TextView speedView;
	Timer refreshTimer;
	boolean started;
	long sportTimeMillis;
	ImageView gpsView;
	private final String gpsAction = "android.intent.action.gps";
	private LocReceiver locReceiver = new LocReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win= this.getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON 
				|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_screen_on);
		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/akzi.otf");
		distanceView = (TextView)findViewById(R.id.tv_distance);
		sportTimeView = (TextView)findViewById(R.id.tv_sporttime);
		speedView = (TextView)findViewById(R.id.tv_speed);
		gpsView = (ImageView) findViewById(R.id.gps_view);
		distanceView.setTypeface(face);
		sportTimeView.setTypeface(face);
		speedView.setTypeface(face);
		if(getIntent() != null )
		{
			// Both extras are read as floats, defaulting to 0 when absent.
			double dis = getIntent().getFloatExtra("distance", 0);
			float spt = getIntent().getFloatExtra("sporttime", 0);
			distanceView.setText(String.format("%.1f", dis));
			sportTimeView.setText(TimeFormatter.format(spt));
			// The float is multiplied by 3600 and truncated; for example, a sporttime of 0.5 gives
			// 1800.
			sportTimeMillis = (int)(spt*3600);
		}
		findViewById(R.id.rl_main).setOnClickListener(new ScreenClickListener(this));
	}
	
	GpsDataListener locListener = new GpsDataListenerImpl(this);
	
	
	@Override
	protected void onResume() {
		gpsView.setImageLevel(LocationService.instance.getSignalLevel());
		LocationService.instance.setGpsListener(locListener);
		LocationService.instance.start();
		registerLocReceiver();
		RidingStatus.update();
		if(RidingStatus.current != null)
		{
			distanceView.setText(String.format("%.1f", RidingStatus.current.getDistance()));
			int millis = (int)(RidingStatus.current.getSportTime()*3600);
			// The larger value is kept, so returning to the screen never moves the time counter
			// backwards.
			if(millis > sportTimeMillis)
			{
				sportTimeMillis = millis;
			}
		}
		// A new Timer is built on every resume because onPause cancels the old one, and a
		// cancelled java.util.Timer cannot be scheduled again. The task first runs after 100 ms
		// and then every 1000 ms on the timer's thread.
		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTask(this), 100, 1000);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Unregistering must use the same application context that registerLocReceiver used.
		RalnenexApplication.getAppContext().unregisterReceiver(locReceiver);
		refreshTimer.cancel();
	    refreshTimer.purge();  
	    refreshTimer = null;
	    LocationService.instance.setGpsListener(null);
		LocationService.instance.stop();
		super.onPause();
	}

	
	private void registerLocReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(gpsAction);
		RalnenexApplication.getAppContext().registerReceiver(locReceiver, filter);
	}

}
