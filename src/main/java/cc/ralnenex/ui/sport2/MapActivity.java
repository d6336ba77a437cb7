/*
 * A base activity that hosts one map view. Subclasses must call setLayoutResID before
 * super.onCreate, because onCreate inflates that layout and expects a LinearLayout with id
 * ll_mapcontent in it. A flag read through SportSPUtils picks one of two MapView2 implementations,
 * which fills the container, and map.init then receives the saved state. The save-state, pause,
 * resume and destroy callbacks are forwarded to the map, and the map-change listener is cleared
 * before destroy().
 */
package cc.ralnenex.ui.sport2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.mobile.R;

public class MapActivity extends FragmentActivity {
	private int layoutResID;
	public MapView2 map;

	public void setLayoutResID(int layoutResID) {
		this.layoutResID = layoutResID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutResID);
		LinearLayout ll_mapcontent = (LinearLayout) findViewById(R.id.ll_mapcontent);

		if (SportSPUtils.isEnabled("GaoDeMap")) {
			map = new GaoDeMapView2(this);
			ll_mapcontent.addView((GaoDeMapView2) map, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		} else {
			map = new DefaultMapView(this);
			ll_mapcontent.addView((DefaultMapView) map,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		}
		map.init(savedInstanceState, this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		map.saveState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		map.setOnMapChange(null);
		map.destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		map.resume();
	}

}
