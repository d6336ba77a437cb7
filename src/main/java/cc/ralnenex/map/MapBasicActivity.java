/*
 * Hosts one map screen for Baidu, AMap or Google, chosen before onCreate, and exposes the map as a
 * MapControl. A subclass calls setup or one of its aliases before super.onCreate; onCreate then
 * inflates the layout, inserts the provider's map view into rl_mapcontent and calls initMap, and
 * the lifecycle callbacks pass on to the map.
 */
package cc.ralnenex.map;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.mobile.R;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.umeng.analytics.MobclickAgent;

public class MapBasicActivity extends FragmentActivity {

	/**
	 * Set only by setup and passed to setContentView in onCreate, so setup must run first.
	 */
	private int layoutResId;
	/**
	 * Google unless setup picks another provider.
	 */
	public MapProvider provider = MapProvider.google;
	public MapControl mapControl;
	/** The same map as mapControl, under the names the route-book screens use. */
	public MapControl mapView;
	public MapControl map;
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Every branch expects the screen layout to contain rl_mapcontent and the inserted map
		// layout to carry the id bmapView.
		if(provider.equals(MapProvider.baidu)){
			super.onCreate(savedInstanceState);
			BaiDuMapView.setContentView(this);
			setContentView(layoutResId);
			RelativeLayout mapcontent = (RelativeLayout)findViewById(R.id.rl_mapcontent);
			View rl = getLayoutInflater().inflate(R.layout.view_map_baidumap, null);
			mapcontent.addView(rl);
			mapControl = (BaiDuMapView) findViewById(R.id.bmapView);
		}else if(provider.equals(MapProvider.gaode)){
			// The AMap storage directory is set before super.onCreate and before any map view is
			// inflated.
			MapsInitializer.sdcardDir = AppConfig.sdcardDir;
			super.onCreate(savedInstanceState);
			setContentView(layoutResId);
			RelativeLayout mapcontent = (RelativeLayout)findViewById(R.id.rl_mapcontent);
			View rl = getLayoutInflater().inflate(R.layout.view_map_gaodemap, null);
			mapcontent.addView(rl);
			mapControl = (GaoDeMapView) findViewById(R.id.bmapView);
		}else{
			super.onCreate(savedInstanceState);
			setContentView(layoutResId);
			RelativeLayout mapcontent = (RelativeLayout)findViewById(R.id.rl_mapcontent);
			View rl = getLayoutInflater().inflate(R.layout.view_map_googlemap, null);
			mapcontent.addView(rl);
			SupportMapFragment mapview = (SupportMapFragment) (Object) 
								getSupportFragmentManager().findFragmentById(
								R.id.bmapView);
			// The Google map comes from a fragment, so GoogleMapFragment receives it through
			// setGoogleMap instead of being found as a view.
			mapControl = new GoogleMapFragment();
			mapControl.setGoogleMap(mapview.getMap());
		}
		mapView = mapControl;
		map = mapControl;
		// Runs for every provider, after both aliases point at the map.
		mapControl.initMap(savedInstanceState, this);
	}
	
	protected void setup(MapProvider mProvider, int resourceId){
		provider = mProvider;
		layoutResId = resourceId;
	}

	/**
	 * This and the next two methods are aliases of setup with the same effect.
	 */
	protected void setupMap(MapProvider mProvider, int resourceId){
		setup(mProvider, resourceId);
	}

	protected void initMap(MapProvider mProvider, int resourceId){
		setup(mProvider, resourceId);
	}

	protected void initMapLayout(MapProvider mProvider, int resourceId){
		setup(mProvider, resourceId);
	}
	
	@Override
	protected void onDestroy(){
			// Releases the map before the Activity itself is torn down.
			mapControl.releaseMap();
		super.onDestroy();
	}
	
    @Override
    protected void onPause() {
        mapControl.pauseMap();
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
    	mapControl.resumeMap();
        super.onResume(); 
        MobclickAgent.onResume(this);
    }
    
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
}
