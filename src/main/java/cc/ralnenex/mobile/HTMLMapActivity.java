/*
 * Tracks the device position and draws the path on a map page held in a WebView. onCreate loads a
 * local HTML page with JavaScript enabled, exposes the activity to it as "activity", then starts
 * location updates through GetLocation. Each fix is passed through GPSFix.transform and compared
 * with the previous one kept in locold. From the second fix on, every fix makes the page's
 * drawLine join it to the previous point. onDestroy removes the same listener that GetLocation
 * registered.
 */
package cc.ralnenex.mobile;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.utils.GPSFix;

import java.util.ArrayList;
import java.util.HashMap;

public class HTMLMapActivity extends BaseActivity {
//控件
private WebView wv;
private ArrayList<HashMap<String, Object>> dataList;//列表数据
//staticData
private GPSFix gpfFix=new GPSFix();
/**
 * True until the first non-null fix arrives; that fix only seeds locold, since there is no earlier
 * point to join it to.
 */
private Boolean isFirstLocation=true;
private LocationPoint locold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.mapactivity2);
       wv=(WebView)findViewById(R.id.wv);
       WebSettings webSettings = wv.getSettings();       
	   webSettings.setJavaScriptEnabled(true); //设置WebView支持Javascript
	   wv.addJavascriptInterface(this, "activity");     
	   wv.loadUrl("file:///android_asset/restaurantMap.html");   
	   GetLocation();
    }
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }
    private void GetLocation() {
		String serviceName = Context.LOCATION_SERVICE;
		LocationManager locationManager;
		locationManager = (LocationManager) this.getSystemService(serviceName);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// getBestProvider with true picks only among enabled providers; if none matches, the
		// method returns before requesting updates, so nothing is ever drawn.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider == null) {
			return;
		}
		// The last known fix may be null, which updateWithNewLocation ignores; otherwise it
		// becomes the first point.
		Location location = locationManager.getLastKnownLocation(provider);
		updateWithNewLocation(location);

		// Updates come at most every 2000 ms and only after at least 10 metres of movement.
		locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);// 周期，最小距离
	}
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(android.location.Location location) {
			updateWithNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Passing null makes updateWithNewLocation do nothing, so locold keeps the last point
			// and drawing resumes from it.
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
	private void updateWithNewLocation(Location location) {

		if (location != null) {
			// transform writes its result into gpfFix.mgLat and gpfFix.mgLon, which are read right
			// after, so the call must come before building the point.
			gpfFix.transform(location.getLatitude(), location.getLongitude());
			LocationPoint loc=new LocationPoint(gpfFix.mgLat, gpfFix.mgLon, location.getAltitude());
			if(isFirstLocation)
			{
				isFirstLocation=false;
				locold=new LocationPoint(gpfFix.mgLat, gpfFix.mgLon, location.getAltitude());
			}
			else
			{
				
				Toast.makeText(this, "连线"+loc.getLongitude()+" "+ loc.getLatitude()+","+locold.getLongitude()+","+locold.getLatitude(), Toast.LENGTH_SHORT).show();
				// Arguments go new longitude, new latitude, old longitude, old latitude; fixes A,
				// B, C give the lines A to B, then B to C.
				wv.loadUrl("javascript:drawLine("+loc.getLongitude()+","+loc.getLatitude()+","+locold.getLongitude()+","+locold.getLatitude()+")"); 
				
			}
			// The new fix becomes the start of the next segment.
			locold=loc;
		
			
	}
  }
}
