/*
 * Lets the user pick a destination on an AMap map and computes a route to it from a start marker.
 * onResume obtains the map once, centres it and, when S.getUserLocationPoint() returns a point,
 * places the start marker; each map tap places or moves the single destination marker. The finish
 * button hands both marker positions to searchRouteResult, which runs Route.calculateRoute on a
 * worker thread and reports to routeHandler on the main thread with message 2002 or 2004. On 2002
 * the handler flattens the first route into a point list, posts it through ObservingService under
 * "on_LoadNavigationFinish", draws the route and closes the activity.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.ObservingService;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Segment;
import com.selrario.cn.apis.util.AMapUtil;
import com.selrario.cn.apis.util.RouteOverlay;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NavigationMap extends BaseFragmentActivity implements AMap.OnMapClickListener
{
	//控件
	private AMap mMap;
	/**
	 * Start marker; stays null when no user position was available, which keeps the finish button
	 * from starting a search.
	 */
	private Marker defaultMarker;
	private com.amap.api.maps.model.LatLng nowLatLng;
	private ProgressDialog progDialog;
	private Marker targetMk;
	private RouteOverlay routeOverlay;
	//数据
	private RalnenexApplication appState;//応用管理
	/**
	 * Route mode passed unchanged to Route.calculateRoute.
	 */
	private int mode = 23;// 设置模式
	private LatLonPoint startPoint=null;
	private LatLonPoint endPoint=null;
	private Route route;
	private List<Route> routeResult;
	/**
	 * Filled in routeHandler; which of this list and dataGoogle gets filled depends on the
	 * application's map settings.
	 */
	private List<com.amap.api.maps.model.LatLng> data=new ArrayList<com.amap.api.maps.model.LatLng>();//路线地图上显示数据
	private List<LatLng> dataGoogle=new ArrayList<LatLng>();//路线地图上显示数据
	//函数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before setContentView inflates the layout, and with it the map fragment.
		MapsInitializer.sdcardDir = S.gaodemappath;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigationmap);		
		appState =(RalnenexApplication) this.getApplicationContext();	
		
		Button btnback=(Button) findViewById(R.id.btnBack);
		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NavigationMap.this.finish();
			}
		});
		Button btn=(Button) findViewById(R.id.btn_finish);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 起点或目的地尚未选定
				if (defaultMarker == null || targetMk == null) {
					return;
				}
				// Marker positions are converted from map LatLng to the search library's
				// LatLonPoint, the type Route.FromAndTo takes.
				startPoint=AMapUtil.convertToLatLonPoint(defaultMarker.getPosition());
				endPoint=AMapUtil.convertToLatLonPoint(targetMk.getPosition());
				searchRouteResult(startPoint, endPoint);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, but setUpMapIfNeeded does work only while mMap is null, so the
		// map is set up once.
		setUpMapIfNeeded();
		
	}
	@Override
	protected void onPause() {
		super.onPause();	
	}

	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// If getMap gives null, setUpMap is skipped and the next onResume tries again.
			mMap = ((SupportMapFragment) (Object) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		//更新位置，开启ui
		mMap.getUiSettings().setZoomControlsEnabled(true);
		//设置地图点击事件监听回调接口        
		mMap.setOnMapClickListener(this);
		// With a user position the camera zooms to 16 on it and the start marker is added; without
		// one a fixed fallback point is shown at zoom 4 and no start marker exists.
		if(S.getUserLocationPoint()!=null)
		{
			nowLatLng=new com.amap.api.maps.model.LatLng(S.getUserLocationPoint().getLatitude(),S.getUserLocationPoint().getLongitude());	
			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng).zoom(16).bearing(0).tilt(0).build()));
			defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
			    .icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));	
		}
		else
		{
			nowLatLng=new com.amap.api.maps.model.LatLng(30.658601,104.064855);	
			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng).zoom(4).bearing(0).tilt(0).build()));
		}	
	}
	@Override
	public void onMapClick(com.amap.api.maps.model.LatLng latng) {
		// Only one destination marker exists: the first tap creates it, later taps just move it.
		if(targetMk==null)
		{
			targetMk=mMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
					.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.routedetailend)).position(latng)
					.title("点击选择为目的地"));
	
		}
		else
		{
			targetMk.setPosition(latng);
		}
		
	}
    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(final LatLonPoint startPoint,final LatLonPoint endPoint) {
    	// Indeterminate and cancelable: if the user cancels it, isShowing turns false and the
    	// worker thread sends no success message.
    	progDialog = ProgressDialog.show(this, null, "正在获取线路", true,  
                true);
    	final Route.FromAndTo fromAndTo = new Route.FromAndTo(startPoint,endPoint);
    		new Thread(new Runnable() {
			@Override
			public void run() {
				try {      	
	            	// Runs the search off the main thread; routeResult is a field written here and
	            	// read later by routeHandler on the main thread.
	            	routeResult = Route.calculateRoute(NavigationMap.this,fromAndTo, mode);
	        		// A null or empty result sends no message, so no route is drawn and the dialog
	        		// stays until the user cancels it.
	        		if (progDialog.isShowing()&&(routeResult!=null && routeResult.size()>0)) {	        		
        	            routeHandler.sendMessage(Message.obtain(routeHandler, 2002));        			
	        		}
	    		}catch (AMapException e) {
		            // Failures carry the library's error text in obj, which case 2004 shows as a
		            // toast.
		            Message msg=new Message();
		            msg.what=2004;
		            msg.obj= e.getErrorMessage();
		            routeHandler.sendMessage(msg);
	    		}
				
			}}).start();
	    
    
    }    
    /**
     * Created on the main thread with the other field initialisers, so handleMessage runs there
     * and may touch the map and the dialog.
     */
    private Handler routeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 路线计算成功
                case 2002:{
                	progDialog.dismiss();
                	// The Google LatLng list is built when Google maps are enabled and AMap is not
                	// the default; otherwise the AMap list is built. Apart from the point type,
                	// both branches do the same work.
                	if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault())
                	{
                		if(routeResult != null && routeResult.size() > 0) {
	        				route = routeResult.get(0);
	        				for(int i=0;i<route.getStepCount();i++)
	        				{
	        					Segment s=route.getStep(i);
	        					LatLonPoint[] shapes=s.getShapes();
	        					// Stops one short of the end, so a segment with 3 shape points
	        					// adds 2; the route's target position is appended once after the
	        					// loop.
	        					for(int j=0;j<shapes.length-1;j++)
	        					{
	        						LatLng sLatLng=new LatLng(shapes[j].getLatitude(),shapes[j].getLongitude());
	        						dataGoogle.add(sLatLng);
	        					}
	        				}      		
		   					LatLng sLatLng=new LatLng(route.getTargetPos().getLatitude(),route.getTargetPos().getLongitude());
		   					dataGoogle.add(sLatLng);
		       				Log.i("send","数量>="+data.size());
	        				// Observers get the point list; the route is then drawn on this map
	        				// and the activity finished.
	        				ObservingService.postNotification("on_LoadNavigationFinish",dataGoogle);	
	        				if (route != null) {
	        					//抓取添加路线到地图
	        					routeOverlay = new RouteOverlay(NavigationMap.this,	mMap, route);
	        					// Clears what this overlay put on the map before adding the
	        					// route's markers and line.
	        					routeOverlay.removeFormMap();
	        					routeOverlay.addMarkerLine();
	        				}
	        				NavigationMap.this.finish();
        			    }
                	}
                	else
                	{
		    			if(routeResult != null && routeResult.size() > 0) {
		    				route = routeResult.get(0);
		    				for(int i=0;i<route.getStepCount();i++)
		    				{
		    					Segment s=route.getStep(i);
		    					LatLonPoint[] shapes=s.getShapes();
		    					// Same point rule as the Google branch: all but the last shape
		    					// point of each segment, then the target once.
		    					for(int j=0;j<shapes.length-1;j++)
		    					{
		    						com.amap.api.maps.model.LatLng sLatLng=new com.amap.api.maps.model.LatLng(shapes[j].getLatitude(),shapes[j].getLongitude());
		    						data.add(sLatLng);
		    					}
		    				}      		
			   				com.amap.api.maps.model.LatLng sLatLng=new com.amap.api.maps.model.LatLng(route.getTargetPos().getLatitude(),route.getTargetPos().getLongitude());
			   				data.add(sLatLng);
			       			Log.i("send","数量>="+data.size());
		    				ObservingService.postNotification("on_LoadNavigationFinish",data);	
		    				if (route != null) {
		    					//抓取添加路线到地图
		    					routeOverlay = new RouteOverlay(NavigationMap.this,	mMap, route);
		    					routeOverlay.removeFormMap();
		    					routeOverlay.addMarkerLine();
		    				}
		    				NavigationMap.this.finish();
                	    }
                	}
                	
                }
                    break;
                case 2004: {
                	// Error path: close the dialog and show the message; the activity stays open
                	// so the user can try again.
                	progDialog.dismiss();
                	Toast.makeText(NavigationMap.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                    break;
                default: {
                }
                    break;
            }
        }
	}; 
}
