/*
 * Hosts a map inside the ll_mapcontent container of a caller-chosen layout and passes lifecycle
 * events on to a MapDelegate. onCreate reads the values stored by initMapType, so they must be set
 * before onCreate runs. A maptype of 1 inflates map_google and wraps its SupportMapFragment's map
 * in a GoogleMapDelegate. Any other value adds a MapView2, which serves as both view and delegate.
 * onSaveInstanceState, onDestroy, onPause and onResume each forward to the delegate that onCreate
 * created.
 */
package cc.ralnenex.map2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.ralnenex.mobile.R;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * 地图基本页面
 * 
 */
public class MapBasicActivity extends FragmentActivity {

	/**
	 * 地图代理
	 */
	public MapDelegate map;
	/**
	 * Selects the map implementation: 1 selects the fragment-based map, and any other value,
	 * including the default 0, selects MapView2.
	 */
	private int maptype;

	/**
	 * Layout resource passed to setContentView. It must contain a LinearLayout with id
	 * ll_mapcontent.
	 */
	private int activity_xml;

	public void initMapType(int maptype, int activity_xml) {
		this.maptype = maptype;
		this.activity_xml = activity_xml;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (maptype != 1) {
			setContentView(activity_xml);
			LinearLayout container = (LinearLayout) findViewById(R.id.ll_mapcontent);
			// MapView2 is assigned to the MapDelegate field and then cast back to a view for
			// addView, so it must be both.
			map = new MapView2(this);
			container.addView((MapView2) map, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// init runs only after the view is attached to the container.
			map.init(savedInstanceState, this);
		} else if (maptype == 1) {
			setContentView(activity_xml);
			LinearLayout container = (LinearLayout) findViewById(R.id.ll_mapcontent);
			LayoutInflater inflater = getLayoutInflater();
			container.addView(inflater.inflate(R.layout.map_google, null));

			// The fragment with id map comes from the map_google layout inflated just above, so
			// this lookup must follow the inflate.
			SupportMapFragment map_fragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			this.map = new GoogleMapDelegate();
			this.map.setContext(this);
			this.map.setMap(map_fragment.getMap());
			map.init(savedInstanceState, this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		map.onSaveState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		map.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		map.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		map.onResume();
	}

	/**
	 * showentLong picks LENGTH_LONG when true and LENGTH_SHORT otherwise.
	 */
	public void showToast(String text, boolean showentLong) {
		if (showentLong)
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		else
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

}
