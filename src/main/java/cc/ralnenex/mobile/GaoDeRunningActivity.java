/*
 * Runs the live ride screen. It starts or resumes a recording session through a background service
 * and listens for that service's location broadcasts. It draws the rider's own track in blue and
 * an optional followed route in red on an AMap map. Each ordinary broadcast reads the newest
 * stored record from RecordDBClient, adds its distance to the running totals and extends the line,
 * while autostop and weak-signal broadcasts switch the on-screen state. Ending or dropping a ride
 * arrives through onNewIntent, which stops location updates, writes a final record, uploads
 * pending points when online and then closes through Handler message 11. Ride state is shared
 * through the static fields of S and the SPUtils preferences isOnRiding, routeIndex and routeid,
 * and Integer.MAX_VALUE in S.routeIndex means no active route.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RunMenuAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.TimerTextView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.selrario.cn.apis.util.AMapEx;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GaoDeRunningActivity extends BaseFragmentActivity {
	/**
	 * Guards the buttons that open another screen or the end-ride flow against a second tap. The
	 * first tap clears it, and only onResume sets it back to true, so each such button acts once
	 * per visit.
	 */
	private boolean _singleClickEnable=true;
	/**
	 * Both totals are reloaded from the stored route in reDrawLineAndMarker. After that,
	 * totaldistance grows with each received fix, while totaltime is re-read from the database
	 * only when an autopause starts or ends.
	 */
	private double totaldistance=0,totaltime=0.0;//总路程m，总时间s
	private AMap aMap;
	/**
	 * Stays null until the map reports loaded in setUpMap; it switches sensor-based map rotation
	 * for the compass button.
	 */
	private AMapEx aMapEx;
	private CountProgress countprogressDialog;
	private String logTitle="google";
	private RalnenexApplication appState;
	private Route mainRoute;
	private ImageView iv_loctype,iv;
	private TextView tv_currentspeed,tv_totalspeed,tv_nowspeed,tv_runavaspeed_big,tv_totaldistance,tv_rundistance_big;
	private String startRidingContent="",endRidingContent="",endWeiboRidingContent="",weiboText="";
	private boolean isGaoDeMap=true;   
	private int i_Rlayout=R.layout.activity_ridingrunning_new;
	private Context context_this=this;
	private Button goRidingBtn,returnBtn,locationBtn,compassBtn,livePublishbtnBtn,aroundBtn,moreBtn,zoomBtn;
	private GetLocationReceiver receiver;
	/**
	 * isFavRouteHide tells whether the followed route is currently hidden. hasLoadRoundRoute
	 * records that the menu already holds the hide/show entry at index 1. isNeedReZoom arms the
	 * one-shot zoom fit in the camera listeners. isStartRidingSuccess is set by the
	 * on_beingridingsuccess observer.
	 */
	private boolean isFavRouteHide=false,isStartRidingSuccess=false,hasLoadRoundRoute=false,isNeedReZoom,isCrash=false,isRestart=false;
	private TimerTextView tv_cm_time,tv_cm_time_big;
	/**
	 * Countdown digit shown by CountDownTimeAnim; it starts at 5 and drops by one on each
	 * animation repeat.
	 */
	private int tvi=5;
	private Marker defaultMarker,nowMarker;
	/**
	 * -1 means the zoom has not been read yet. The zoom buttons read the camera zoom on first use
	 * and then step this cached value.
	 */
	private float nowZoom=-1;
	/**
	 * Points of the rider's own track. reDrawLineAndMarker loads them from the database and the
	 * receiver appends to them. The redraw methods rebuild the blue line from this list after
	 * aMap.clear().
	 */
	private ArrayList<LatLng> locList;
	private RelativeLayout rl_semicolo,rl_map,rl_maincontent;
	/**
	 * lastLatLng is the previously drawn fix and the start of the next blue segment. nowLatLng is
	 * the latest position, and it also places the markers when the track has fewer than two
	 * points.
	 */
	private LatLng lastLatLng,nowLatLng;
	/**
	 * Local store of records and routes for the ride, queried here by S.routeIndex.
	 */
	private RecordDBClient dbClient=RecordDBClient.getHelper(this, "faildPoint");
    private boolean isAutoPause=false;
    private ProgressDialog progressDialog;
	private double maxSpeedBetweenGps=0,nowSpeedBetweenGps=0,maxAltitude=0;
	private LocationPoint nowLocation;
	private LocationPoint.LocType loctype;
	/**
	 * Handler message codes; codes 0 and 11 are used as literals for opening the end screen and
	 * closing this one.
	 */
	private int iSendWeibo=10000,iAfterSendBeginRidingSuccess=10001,iSendEndRidingWeibo=10002;
	private boolean isNeedSendWeibo;
	private ListView lv_morelist;
	private RunMenuAdapter lv_more_adapter ;
	private List<Map<String,Object>> listMoreBtn ;
	private LinearLayout ll_mainbtn,ll_run_bigmap_par;
	/**
	 * Display state of the GPS indicator: stop for autostop broadcasts, weak for weak-signal ones,
	 * normal for ordinary fixes. The receiver refreshes the timers only when the state changes.
	 */
	public static enum LocState{stop,weak,normal};
	
	private LocState locstate=LocState.normal;
	private PopupWindow popupWindow;
	private Button mapZoomIn,mapZoomOut;
	private JSONArray jsonobjectridingdata;
	private Observer onLoadRouteFinish,onBeginRidingSuccess,onLoadNavigationFinish;
	/**
	 * -1 means no followed route. A positive value is the route id whose points are loaded into
	 * follow_data and drawn in red.
	 */
	private int followRoute_id=-1;
	private List<LatLng> follow_data=new ArrayList<LatLng>();
	/**
	 * Cleared in onStop and set again in onResume, so broadcasts that arrive while the screen is
	 * not visible are ignored. onResume then rebuilds the map from the database instead.
	 */
	public boolean needUpdate=true;
	/**
	 * Lets the first redraw centre the camera at zoom 16, while later redraws keep whatever zoom
	 * the user chose.
	 */
	private boolean hasFirstLoc=false;  
	/**
	 * 定义点击跳转事件
	 */
	View.OnClickListener btnonclicklistener = new View.OnClickListener() {
		public void onClick(View v) {
			// Utils.isFastDoubleClick filters rapid repeated taps before any button is handled.
			if(!Utils.isFastDoubleClick()){
			switch(v.getId()){
			case R.id.returnbtn:
				onBackPressed();
				break;		
			case R.id.mapzoomin:
				// The first press reads the current camera zoom into nowZoom, and later presses
				// step from that cached value. The mapzoomin button lowers the level by one, for
				// example from 16 to 15, and stops at the map's minimum.
				if(nowZoom<0){
					nowZoom = aMap.getCameraPosition().zoom;
				}
				if(nowZoom>aMap.getMinZoomLevel()){
					nowZoom=nowZoom-1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
				
				break;		
			case R.id.mapzoomout:
				if(nowZoom<0){
					nowZoom = aMap.getCameraPosition().zoom;
				}
				// The mapzoomout button raises the level by one and stops at the map's maximum.
				if(nowZoom<aMap.getMaxZoomLevel()){
					nowZoom=nowZoom+1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
				
				break;		
			case R.id.ridingrunnig_goridingbtn:
				Log.i(logTitle, "EndRidingActivity 启动");
				// The end screen is opened through handler message 0, so it reads the totals and
				// text views at the moment the message is handled.
				if(_singleClickEnable){
					_singleClickEnable=false;
					handler.sendEmptyMessage(0);
				}
				break;			
			case R.id.livepublishbtn://实时发布
				if(_singleClickEnable){
					_singleClickEnable=false;
					Intent in = new Intent(context_this, LivePublishActivity.class);//定义Intent对象，跳转到另一界面
					startActivity(in);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out); 
				}
				
				break;	
			case R.id.locationbtn://定位
				// Toggles follow mode. Turning it on jumps the camera to the latest position, and
				// while it stays selected the receiver recentres on every new fix.
				locationBtn.setSelected(!locationBtn.isSelected());
				if(locationBtn.isSelected()){
					if(nowLatLng != null)
						moveCamera(nowLatLng);
				}
				break;	
			case R.id.compassbtn:
				// Sensor rotation can only be toggled while zoomBtn's enlarged map mode is active;
				// in the normal layout the compass button is invisible.
				if (zoomBtn.isSelected()){
					if(compassBtn.isSelected()){
						compassBtn.setSelected(false);	
						aMapEx.setRotateWithSensor(false);
					}else{
						compassBtn.setSelected(true);
					    aMapEx.setRotateWithSensor(true);
					}
				}
				break;	
			case R.id.aroundbtn://周边
				if(_singleClickEnable){
					_singleClickEnable=false;
					Intent in;
					// Opens the GMap variant of the nearby screen only when isGoogleMapEnable is
					// true and isGaoDeMapDefault is false, and the AMap variant otherwise.
					// REORDER_TO_FRONT brings an existing instance forward.
					if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
						in = new Intent(context_this, GMapRoundDetailActivity.class);
					else
						in = new Intent(context_this, RoundDetailActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(in);//开始周边搜索页面
				}
				
				break;	
			case R.id.morebtn:
				// Shows the dimming overlay behind the menu popup; the popup's dismiss listener
				// hides it again.
				rl_semicolo.setVisibility(View.VISIBLE);
				showPopupWindow();
				break;	
			}
			}
		}
	};

	@Override
	protected void onResume() {
		// Re-enables the one-shot buttons and rebuilds the map from stored data, because
		// broadcasts were ignored while needUpdate was false.
		_singleClickEnable=true;
		needUpdate=true;
		reDrawLineAndMarker();
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		needUpdate=false;
		super.onStop();
	}
	
	/**
	 * Rebuilds the map and the statistics from the database for the current route index. Nothing
	 * happens while S.routeIndex holds Integer.MAX_VALUE, the value set once a ride is dropped or
	 * ended.
	 */
	private void reDrawLineAndMarker(){
		if(!(S.routeIndex==Integer.MAX_VALUE))  
		{  
		locList = dbClient.selectAllGaoDeRecordFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex); 
		if(locList==null)locList=new ArrayList<LatLng>();
	    
	    // aMap.clear() removes every overlay, including the followed route, so the red line is
	    // redrawn at the end. With a single stored point only the markers are drawn, because a
	    // polyline needs two points.
	    if(locList.size()>0){
        	aMap.clear();//先清空再加载
		    if(locList.size()>1){
		    	aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7)); 
		    }
		    // Both positions take the last stored point, so the next received fix draws its
		    // segment from there.
		    lastLatLng=new LatLng(locList.get(locList.size()-1).latitude,locList.get(locList.size()-1).longitude);
		    nowLatLng=new LatLng(locList.get(locList.size()-1).latitude,locList.get(locList.size()-1).longitude);
		    // defaultMarker marks the first point of the track, and nowMarker marks the current
		    // position.
		    defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(new LatLng(locList.get(0).latitude,locList.get(0).longitude))
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
		
		    nowMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.defaultMarker()));

			if(!hasFirstLoc){
			hasFirstLoc=true;
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(lastLatLng).zoom(16).bearing(0).tilt(0)
					.build()));
			}else{
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
				.target(lastLatLng).zoom(aMap.getCameraPosition().zoom).bearing(0).tilt(0)
				.build()));
			}
	    }
	    // Totals come from the stored route, so the display matches what the background service
	    // recorded while this screen was not updating.
	    mainRoute=dbClient.getRouteResultPar(dbClient.getSQLiteDatabase(),S.routeIndex);
		totaldistance=mainRoute.getTotalDistance();
		totaltime=mainRoute.getTotalTime();
		tv_cm_time.refreshTimer();
		tv_cm_time_big.refreshTimer();
		// Average speed in km/h is metres per second times 3.6. For example, 1500 m over 600 s is
		// 2.5 m/s and shows as 9.0. A total time of zero shows 0.0 instead of dividing by zero.
		if(totaltime>0){
			tv_currentspeed.setText(String.format("%.1f", totaldistance/totaltime*3.6));	
			tv_runavaspeed_big.setText(String.format("%.1f", totaldistance/totaltime*3.6));	
		}else{
			tv_currentspeed.setText("0.0");	
			tv_runavaspeed_big.setText("0.0");	
		}
		// Distance is shown in kilometres with two decimals, so 1234 m becomes 1.23.
		tv_totaldistance.setText(String.format("%.2f", totaldistance/1000.0));
		tv_rundistance_big.setText(String.format("%.2f", totaldistance/1000.0));
		
		// The followed route is redrawn only when one is loaded, not hidden from the menu, and has
		// at least two points.
		if(followRoute_id>0&&!isFavRouteHide && follow_data!=null){
			if (follow_data.size()>1)
			{
				aMap.addPolyline((new PolylineOptions()).addAll(follow_data).color(Color.RED).width(7));
				LatLng Liv_points = follow_data.get(0);
				aMap.addMarker(new MarkerOptions()
		        .position(Liv_points)
		        .title("开始骑行")
		        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
				Liv_points = follow_data.get(follow_data.size()-1);
		        aMap.addMarker(new MarkerOptions()
		        .position(Liv_points)
		        .title("结束骑行")
		        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			}
		}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Main-thread message hub. Message 0 opens the end-ride screen with the current statistics,
	 * and 11 leaves for MainActivity and finishes. iSendWeibo posts the start-ride text, and
	 * iSendEndRidingWeibo posts the end-ride text with a map image and then sends 11.
	 */
	private Handler handler = new Handler(){
		
        @Override
        public void handleMessage(Message msg) {	
            super.handleMessage(msg);
            if (msg.what == 0) {
				// Extras are taken from the displayed text where possible, so the average speed
				// and the tv_totalspeed value (which the receiver fills with altitude) pass
				// exactly as shown.
				Intent intent_it = new Intent(context_this, EndRidingActivity.class);
				intent_it.putExtra("time", totaltime);
				intent_it.putExtra("tv_time", tv_cm_time.getText().toString());
				intent_it.putExtra("distance", String.format("%.2f", totaldistance/1000.0));
				intent_it.putExtra("maxspeed", String.format("%.2f", maxSpeedBetweenGps));
				intent_it.putExtra("avaspeed", tv_currentspeed.getText());
				intent_it.putExtra("alatitude",tv_totalspeed.getText());
				intent_it.putExtra("maxalatitude", String.format("%.2f", maxAltitude));
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out); 	
			}
			else if(msg.what==11)
			{
				if(progressDialog != null)progressDialog.dismiss();
				S.setHasGetGPSLocation(false);////确保下次进来的时候重新定位
				// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
				// new one, and finish() then removes this screen.
				Intent setIntent = new Intent(context_this,MainActivity.class);
				setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(setIntent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 
				Log.i(logTitle, "关闭骑行页面");
			}else if(msg.what==iSendWeibo)
			{
				// msg.arg1 carries the live id. It is passed to each post call, and when the route
				// already has a server id it is also appended as the live_id query of the route
				// page link.
				if(isNeedSendWeibo)
				{
				SharedPreferences sp = getSharedPreferences("usersDefaults",
						MODE_PRIVATE);
					// Each target is posted to only when its preference is true and the user's
					// account reports that service connected.
					if(sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false) && appState.getUser_2().isSinaWeiboConnected()){
						if (S.getRouteId()>0)
						{
							Utils.postSina(weiboText+" "+S.getHttpServerHost(context_this)+"user/route/"+S.getRouteId()+".shtml"+"?live_id="+msg.arg1, null,msg.arg1+"", weiboHandler);
						}
						else
						{
							Utils.postSina(weiboText, null,msg.arg1+"", weiboHandler);
						}
					}

					if(sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false) && appState.getUser_2().isTencentWeiboConnected()){
						if (S.getRouteId()>0)
						{
							Utils.postTencent(weiboText+" "+S.getHttpServerHost(context_this)+"user/route/"+S.getRouteId()+".shtml"+"?live_id="+msg.arg1, null,msg.arg1+"", tencentWeiboHandler);
						}
						else
						{
							Utils.postTencent(weiboText, null,msg.arg1+"", tencentWeiboHandler);
						}
					}					
				}
			}else if(msg.what==iSendEndRidingWeibo)
			{
				Log.i(logTitle, "准备发送结束微博");
				// The end-of-ride text prepared in onNewIntent replaces weiboText, so every target
				// below posts the same text.
				weiboText=endWeiboRidingContent;
				///发送微博
				    Bundle b = msg.getData();
					// The bundle is the one handed to the upload callback in onNewIntent and is
					// read for liveId and mapAddress.
					final String liveId = b.getString("liveId");
					String mapAddress = b.getString("mapAddress");
					SharedPreferences sp = getSharedPreferences("usersDefaults",
							MODE_PRIVATE);
					final Boolean isNeedSinaWeibo=(sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false) && appState.getUser_2().isSinaWeiboConnected());
					final Boolean isNeedQQWeibo=(sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false) && appState.getUser_2().isTencentWeiboConnected());
					Boolean isNeedWeixin;
					// This target needs both the liveSendToWeixin preference and a positive
					// WeixinUtils.isWXAppSupportAPI check.
					if(sp.getBoolean("liveSendToWeixin", false)){
						if(WeixinUtils.isWXAppSupportAPI(context_this))
							isNeedWeixin=true;
						else
							isNeedWeixin=false;
					}
					else
						isNeedWeixin=false;
					// The map image is fetched and composed only when at least one target is
					// wanted. Values are copied into final locals because the listener runs later.
					if(isNeedSinaWeibo || isNeedQQWeibo || isNeedWeixin){
						final String endDistance = String.format("%.2f", totaldistance/1000.0);
				        final String endAvaspeed = tv_currentspeed.getText().toString();
				        final String endTime = tv_cm_time.getText().toString();
				        final Boolean b1 = isNeedWeixin;
				         		BitmapDeal.downLoadMap(context_this, mapAddress, new BitmapDeal.endWeiboPhotoStateListener(){

							@Override
							public void onEndWeiboPhoto(boolean result,Bitmap composeBitmap) {
				            	 // Once the image is ready, each enabled account gets the composed
				            	 // image from a fixed path on external storage, plus the route
				            	 // page link when a server route id exists. The bitmap itself goes
				            	 // to the timeline, with a toast if that send fails.
				            	 if (S.getRouteId()>0)
									{
									if(isNeedSinaWeibo)
										Utils.postSinaImage(weiboText+" "+S.getHttpServerHost(context_this)+"user/route/"+S.getRouteId()+".shtml"+"?live_id="+liveId, "/sdcard/qiji/endweibo.png", liveId, weiboHandler);
									if(isNeedQQWeibo)
										Utils.postTencent(weiboText+" "+S.getHttpServerHost(context_this)+"user/route/"+S.getRouteId()+".shtml"+"?live_id="+liveId, "/sdcard/qiji/endweibo.png", liveId+"", tencentWeiboHandler);
									}
									else
									{
										if(isNeedSinaWeibo)
											Utils.postSinaImage(weiboText, "/sdcard/qiji/endweibo.png", liveId, weiboHandler);
										if(isNeedQQWeibo)
											Utils.postTencent(weiboText, "/sdcard/qiji/endweibo.png", liveId, tencentWeiboHandler);
									}
				            	 if(b1){
				            		 boolean res = WeixinUtils.sendBitmap(context_this, WeixinUtils.WeixinType.timeline, composeBitmap, weiboText, weiboText);
				            		 if(!res){
				            			 Toast.makeText(context_this, "发送到微信失败了", Toast.LENGTH_LONG).show();
				            		 }
				            	 }
							}},endAvaspeed,endDistance,endTime);
					}
				// Closing is requested at once; the posts above complete later through their own
				// listeners and handlers.
				handler.sendEmptyMessage(11);
			}
		}
	};
	
	/**
	 * Result handler for postTencent. msg.obj must be a HashMap whose flag entry equals "1" on
	 * success.
	 */
	private Handler tencentWeiboHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HashMap<String, String> map = (HashMap<String, String>) msg.obj;
			if(map.get("flag").toString().equals("1")){
				Toast.makeText(context_this, "腾讯微博发送成功", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context_this, "腾讯微博发送失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Result handler for postSina and postSinaImage; it reads a boolean flag from the message
	 * bundle.
	 */
	private Handler weiboHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			boolean flag;
			Bundle b = msg.getData();
			flag = b.getBoolean("flag");
			if(flag){
				Toast.makeText(context_this, "微博发送成功", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context_this, "微博发送失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        appState=(RalnenexApplication) this.getApplicationContext();
        RalnenexApplication.getInstance().addActivity(this);
		// 设置高德地图的缓存目录
		if(isGaoDeMap)
			MapsInitializer.sdcardDir=S.gaodemappath;
		
		// The map cache directory is assigned before setContentView inflates the layout that holds
		// the map fragment.
		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);	
		appState=(RalnenexApplication) this.getApplicationContext();
		//传递骑行状态
		Bundle bundle = getIntent().getExtras();
		// A ReStart intent revives a ride: the route index and id from the extras are written to
		// both S and the preferences, and the service is restarted with reStart. Because
		// isOnRiding is saved as true here, the check below then always takes the resume branch.
		if(bundle!=null&&bundle.containsKey("ReStart")&&bundle.getBoolean("ReStart"))
		{
			isRestart=true;
			SPUtils.saveBoolean("isOnRiding",true);//支持崩溃后重启后由后台唤起
			S.isOnRiding=true;
			SPUtils.saveInt("routeIndex",bundle.getInt("route_index"));
			 S.routeIndex=bundle.getInt("route_index");
			 //routeid一起存
			 SPUtils.saveInt("routeid",bundle.getInt("route_id"));
			 S.routeId=bundle.getInt("route_id");
			 //启动后台服务
			 Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
			 intent.putExtra("reStart", true);
			 startService(intent);	
		}
		
		init();
		// A new ride starts when the isOnRiding preference is false. The location service is
		// switched on, and with a network the user picks offline or live mode. With no network,
		// offline and GPS-only mode are forced and recording starts directly.
		if(!SPUtils.getBooleanDefalse("isOnRiding"))
		{	
			StartRunning();
			
					
			if(S.hasNetWork)
			{
				useOutLineLiveStart();
			}else{
				Toast.makeText(context_this, "无网络,自动进入离线模式", Toast.LENGTH_LONG).show();
				SPUtils.saveBoolean("outlineswitch", true);
				SPUtils.saveBoolean("onlylocbygps", true);
				SPUtils.saveBoolean("isOnRiding",true);
				S.isOnRiding=true;
				StartRecord();
				CountDownTimeAnim();			
			}

			   File dir=new File (S.livephotopath);//先清除拍过的废照片
			   BitmapDeal.deleteFile(dir);
			   
			
			// A new ride starts with no followed route unless the launching intent names one in
			// followroute_id.
			SPUtils.saveInt("followRoute_id",-1);
			if(bundle!=null&&bundle.containsKey("followroute_id"))
			{
				followRoute_id=bundle.getInt("followroute_id");
				LoadRouteDateGet(bundle.getInt("followroute_id"));
			}
			
		}		
		else
		{
			// 非崩溃重启进入时，从缓存恢复当前路线
			if(bundle==null||(bundle!=null&&!bundle.containsKey("ReStart")))
			{
				// Integer.MAX_VALUE and -1 are the defaults when nothing was saved, and with them
				// reDrawLineAndMarker draws nothing.
				S.routeIndex=SPUtils.getInt("routeIndex",Integer.MAX_VALUE);
				S.routeId=SPUtils.getInt("routeid",-1);
			}			
		((RelativeLayout) findViewById(R.id.rl_chrometime)).setVisibility(View.GONE);		
		
		// A resumed ride already has fixes, so the blink is stopped at once. The content
		// description records whether that has been done.
		if(!iv.getContentDescription().equals("true"))//停止搜索GPS图标的闪烁
		{
			iv.clearAnimation();
			iv.setBackgroundResource( R.drawable.autostop_gone);
			iv.setContentDescription("true");
		}
		
		// Reloads a followed route that LoadRouteDateGet saved during this ride.
		if(SPUtils.getInt("followRoute_id",-1)>0)
		{
			followRoute_id=SPUtils.getInt("followRoute_id",-1);
			LoadRouteDateGet(followRoute_id);
		}
		 // On resume the receiver is registered here without switching location on again; a new
		 // ride registers it in StartRunning instead.
		 receiver = new GetLocationReceiver();
		 IntentFilter filter = new IntentFilter();
		    filter.addAction("android.intent.action.gps");
		   context_this.registerReceiver(receiver, filter);
			
			
		}
		// Observers are registered on both paths and removed in onDestroy.
		observingService();
		}
	
	/**
	 * Builds the map, the popup menu and all views, then sizes the layout from the screen size
	 * stored in the application. The menu list starts with a single entry; LoadRouteDateGet later
	 * renames it and adds the hide/show entry at index 1.
	 */
	private void init(){	
		countprogressDialog=new CountProgress(context_this);
		setUpMap();
		rl_map=(RelativeLayout)findViewById(R.id.rl_map);
		ll_run_bigmap_par=(LinearLayout) findViewById(R.id.ll_run_bigmap_par);
		
		listMoreBtn=new ArrayList<Map<String,Object>>();//加载/隐藏轨迹按钮
		Map<String,Object>   map = new HashMap<String,Object>();
		
		map = new HashMap<String,Object>();
		map.put("title", "导入轨迹");
		map.put("icon", R.drawable.slt_btn_run_loadroute);
		listMoreBtn.add(map);
		// The popup's adapter is given listMoreBtn, and later edits to that list are followed by
		// notifyDataSetChanged.
		initPopupWindow();
		
		rl_semicolo = (RelativeLayout) findViewById(R.id.rl_run_semicolor);
		
		goRidingBtn = (Button) findViewById(R.id.ridingrunnig_goridingbtn);
		goRidingBtn.setOnClickListener(btnonclicklistener);
		
		returnBtn = (Button) findViewById(R.id.returnbtn);
		returnBtn.setOnClickListener(btnonclicklistener);

		locationBtn = (Button) findViewById(R.id.locationbtn);
		// Follow mode is on by default.
		locationBtn.setSelected(true);
		locationBtn.setOnClickListener(btnonclicklistener);

		aroundBtn = (Button) findViewById(R.id.aroundbtn);
		aroundBtn.setOnClickListener(btnonclicklistener);

		moreBtn = (Button) findViewById(R.id.morebtn);
		moreBtn.setOnClickListener(btnonclicklistener);
		
		// The badge on the more button stays until the user opens the route list from the menu.
		if(SPUtils.getBooleanDefalse("dynamicrunmore")){
			ImageView icon_dynamic = (ImageView) findViewById(R.id.icon_dynamic);
			icon_dynamic.setVisibility(View.VISIBLE);
		}

		livePublishbtnBtn = (Button) findViewById(R.id.livepublishbtn);
		livePublishbtnBtn.setOnClickListener(btnonclicklistener);
		
		tv_cm_time = (TimerTextView) findViewById(R.id.tv_rectime);
		tv_cm_time_big = (TimerTextView) findViewById(R.id.tv_rectime_big);
		
		tv_totaldistance = (TextView) findViewById(R.id.tv_distance);
		tv_rundistance_big = (TextView) findViewById(R.id.tv_rundistance_big);
		
		tv_totalspeed = (TextView) findViewById(R.id.tv_speed);
		
		tv_currentspeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		tv_runavaspeed_big = (TextView) findViewById(R.id.tv_runavaspeed_big);
		
		tv_nowspeed = (TextView) findViewById(R.id.tv_nowspeed);
		
		mapZoomIn= (Button) findViewById(R.id.mapzoomin);
		mapZoomIn.setOnClickListener(btnonclicklistener);
		
		mapZoomOut= (Button) findViewById(R.id.mapzoomout);
		mapZoomOut.setOnClickListener(btnonclicklistener);
		
		compassBtn = (Button) findViewById(R.id.compassbtn);
		compassBtn.setOnClickListener(btnonclicklistener);
		// The compass button stays hidden until the enlarged map mode is entered.
		compassBtn.setVisibility(View.INVISIBLE);
		compassBtn.setSelected(false);
		
		rl_maincontent = (RelativeLayout) findViewById(R.id.rl_maincontent);
		
		zoomBtn=(Button) findViewById(R.id.zoom);
		zoomBtn.setSelected(false);
		// Toggles the enlarged map. Entering shows the compass button and reapplies sensor
		// rotation if the compass was selected. Leaving hides the button and always turns rotation
		// off, so the compass selection only takes effect inside the enlarged mode.
		zoomBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				
				if(!zoomBtn.isSelected()){					
					compassBtn.setVisibility(View.VISIBLE);
					if(compassBtn.isSelected())
					aMapEx.setRotateWithSensor(true);
					zoomBtn.setBackgroundResource(R.drawable.run_zoomin);
					zoomBtn.setSelected(true);	
					zoom(true);
				}else{		
					compassBtn.setVisibility(View.INVISIBLE);
					aMapEx.setRotateWithSensor(false);
					zoomBtn.setBackgroundResource(R.drawable.run_zoomout);
					zoom(false);
					zoomBtn.setSelected(false);	
				}
			
				}
			});
		
		// The GPS indicator pulses between 10% and full opacity every 500 ms until the first
		// broadcast. Its content description, "false" or "true", records whether the pulse has
		// been stopped.
		iv = (ImageView)findViewById(R.id.gpssearching);
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation1.setDuration(500);
		alphaAnimation1.setRepeatCount(Animation.INFINITE);
		alphaAnimation1.setRepeatMode(Animation.REVERSE);
		iv.startAnimation(alphaAnimation1);
		iv.setContentDescription("false");
		
		ll_mainbtn = (LinearLayout) findViewById(R.id.ll_mainbtn);
		 // The button bar is a quarter of the screen width times 0.675, so 1080 px gives 270 *
		 // 0.675 = 182 px. The map takes a third of the screen height (640 of 1920 px), and the
		 // content panel's top margin places it directly below the map.
		 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_mainbtn.getLayoutParams();//设置父view的位置
		 lp.height=(int) (appState.getDmwidthPixels()/4*0.675);
		 ll_mainbtn.setLayoutParams(lp);
		 
		 lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();//设置父view的位置
		 lp.height=appState.getDmheightPixels()/3;
		 rl_map.setLayoutParams(lp);
		 
		 lp = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();//设置父view的位置
		 lp.setMargins(0, appState.getDmheightPixels()/3, 0, 0);
		 rl_maincontent.setLayoutParams(lp);
		
	}

	/**
	 * Slides the statistics panel by its own height to enter or leave the enlarged map. Entering
	 * grows the map when the animation starts and parks the panel below the screen when it ends.
	 * Leaving shows the panel at the start and restores the one-third layout at the end.
	 */
	private void zoom(final boolean value){
		 int position;
		 if(value)
			 position=rl_maincontent.getHeight();
		 else
			 position=rl_maincontent.getHeight()*-1;
		 // setFillAfter holds the moved position until onAnimationEnd clears the animation and
		 // applies the matching layout margin, so the panel does not jump back.
		 TranslateAnimation translate = new TranslateAnimation(0,0,0,position);
		 translate.setDuration(250);
		 translate.setFillAfter(true);
		 translate.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					rl_maincontent.clearAnimation();
						RelativeLayout.LayoutParams lp;
						if(value){
						ll_run_bigmap_par.setVisibility(View.VISIBLE);
						lp = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();//设置父view的位置
						// A top margin equal to the screen height puts the panel fully off screen
						// before it is made invisible.
						lp.setMargins(0, appState.getDmheightPixels(), 0, 0);
						rl_maincontent.setLayoutParams(lp);}else{
							lp = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();//设置父view的位置
							lp.setMargins(0, appState.getDmheightPixels()/3, 0, 0);
							rl_maincontent.setLayoutParams(lp);
						}
						if(!value){
							lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();//设置父view的位置
							 lp.height=appState.getDmheightPixels()/3;
							 rl_map.setLayoutParams(lp);
						}else {
							rl_maincontent.setVisibility(View.INVISIBLE);
						}						
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
					if(!value){
						rl_maincontent.setVisibility(View.VISIBLE);
						ll_run_bigmap_par.setVisibility(View.INVISIBLE);
				 }else{
					 // The enlarged map fills the screen minus the button bar and the status bar,
					 // whose height is the top of the visible frame. For example, 1920 - 182 - 72
					 // = 1666 px.
					 Rect frame = new Rect();
					 getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
					 int statusBarHeight = frame.top;
					 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();//设置父view的位置
					 lp.height=appState.getDmheightPixels()-ll_mainbtn.getHeight()-statusBarHeight;
					 Log.i("send", "appState.getDmheightPixels()="+appState.getDmheightPixels()+"lp.map height="+lp.height+"  ll_mainbtn="+ll_mainbtn.getHeight());
					 rl_map.setLayoutParams(lp);
				 }
				}
		 });
		 rl_maincontent.startAnimation(translate);
	}
	
	/**
	 * Builds the bottom menu once; showPopupWindow only displays it. The popup is as wide as the
	 * display and a quarter of the screen height tall.
	 */
	public void initPopupWindow() {
		
		popupWindow = new PopupWindow(context_this);
		int height = (int) (appState.getDmheightPixels()/4.0);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context_this).inflate(R.layout.run_more_dialog, null);
		//点击空白区域关闭
		RelativeLayout rl_closemore = (RelativeLayout) layout.findViewById(R.id.rl_close_more);
		rl_closemore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}});
		
		lv_morelist = (ListView) layout.findViewById(R.id.run_more_list);
		lv_more_adapter=new RunMenuAdapter(context_this, listMoreBtn);
		lv_morelist.setAdapter(lv_more_adapter);
		lv_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is always the import or change-route entry. It opens the route list
				// and passes the current followed route id when there is one; a chosen route comes
				// back through the on_chooseroutefinish observer.
				if(arg2==0)
				{if(SPUtils.getBooleanDefalse("dynamicrunmore")){
					ImageView icon_dynamic = (ImageView) findViewById(R.id.icon_dynamic);
					icon_dynamic.setVisibility(View.GONE);
						SPUtils.saveBoolean("dynamicrunmore", false);
				 }
				Intent in = new Intent(context_this,RouteListActivity.class);
				if(followRoute_id>0)
					in.putExtra("followRoute_id", followRoute_id);
				startActivity(in);}
				// Position 1 exists only after a route was loaded and toggles that route's
				// visibility. Hiding redraws the map without the red line, showing adds the line
				// and its markers back, and the entry label switches to the opposite action.
				if(arg2==1){
					if(!isFavRouteHide){	
					HideRouteLine();
					Map<String,Object>   map;	
					map = new HashMap<String,Object>();
					map.put("title", "显示轨迹");
					map.put("icon", R.drawable.slt_btn_run_loadroute);
					listMoreBtn.set(1,map);
					lv_more_adapter.notifyDataSetChanged();
					hasLoadRoundRoute=true;}
					else{
						if(followRoute_id>0 && follow_data!=null && follow_data.size()>1)
						{  
							aMap.addPolyline((new PolylineOptions()).addAll(follow_data).color(Color.RED).width(7));
							LatLng liveLatLng = follow_data.get(0);
							aMap.addMarker(new MarkerOptions()
					        .position(liveLatLng)
					        .title("开始骑行")
					        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
							liveLatLng = follow_data.get(follow_data.size()-1);
					        aMap.addMarker(new MarkerOptions()
					        .position(liveLatLng)
					        .title("结束骑行")
					        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
						}
						Map<String,Object>   map;
						map = new HashMap<String,Object>();
						map.put("title", "隐藏轨迹");
						map.put("icon", R.drawable.slt_btn_run_loadroute);
						listMoreBtn.set(1,map);
						lv_more_adapter.notifyDataSetChanged();
						hasLoadRoundRoute=true;
					}
					// The flag flips after the redraw, so the branch above reads the state from
					// before this tap.
					isFavRouteHide = isFavRouteHide?false:true;					
				}
				popupWindow.dismiss();
			}
		});	
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {
				rl_semicolo.setVisibility(View.GONE);				
			}});
		
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 不许此项可以点击PopupWindow外部关闭
		popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth()); 
		popupWindow.setHeight(height);
		// Outside touches and focus let a tap outside or the back key dismiss the menu, which also
		// hides the overlay.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		
	}	
	
	/**
	 * 弹出窗口
	 */
	public void showPopupWindow() {
		// Anchored at the bottom left of the root layout, matching the popup's full display width.
		popupWindow.showAtLocation((View) findViewById(R.id.rl_run_main), Gravity.BOTTOM
				| Gravity.LEFT, 0, 0);
	}
	//注册观察者
	protected void observingService() {		
		// Each observer is kept in a field so onDestroy can remove the same instance under the
		// same key.
		onBeginRidingSuccess=new Observer(){//开始骑行计时 后台开始录制
			@Override
			public void update(Observable observable, Object d) {
				isStartRidingSuccess=true;
			}};
			ObservingService.addObserver("on_beingridingsuccess", onBeginRidingSuccess);//添加通报观察中心，方便页面观察处理		
		onLoadRouteFinish = new Observer() {//选择轨迹完成
			@Override
			public void update(Observable observable, Object d) {
				// A chosen route arrives as a Bundle; a bundle without route_id is ignored.
				Bundle b = (Bundle) d;
				if (b.containsKey("route_id")) {
					followRoute_id=b.getInt("route_id");
					LoadRouteDateGet(b.getInt("route_id"));
				}

			}
		};
		ObservingService.addObserver("on_chooseroutefinish", onLoadRouteFinish);
		onLoadNavigationFinish= new Observer() {
			@Override
			public void update(Observable observable, Object d) {
				// Navigation results are drawn in red but not stored in follow_data, so
				// reDrawLineAndMarker does not bring them back.
				List<LatLng> data=(List<LatLng>)d;
				DrawNavigationRouteLine(data);

			}
		};
		ObservingService.addObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
		
	}

	@Override
	protected void onDestroy() {
		ObservingService.removeObserver("on_beingridingsuccess", onBeginRidingSuccess);
		 ObservingService.removeObserver("on_chooseroutefinish", onLoadRouteFinish);
		 ObservingService.removeObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
		// receiver is set to null after a drop or stop in onNewIntent, and in that case it is not
		// unregistered again here.
		if(receiver!=null)context_this.unregisterReceiver(receiver);
		super.onDestroy();
	}	
	
    @Override
    public void onBackPressed(){
    	// During an active ride this screen is not finished. MainActivity is brought forward, and
    	// this activity stays alive with its receiver and observers.
    	if(SPUtils.getBooleanDefalse("isOnRiding"))
    	{
    		Log.i(logTitle, "isOnRiding返回onBackPressed Called");
    		Intent setIntent = new Intent(context_this,MainActivity.class);
    		setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		startActivity(setIntent);
    			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);    		    		
    	}		
    	else{
    		Log.i(logTitle, "isNotOnRiding返回finish");
    		finish();
    	}    	
    }
	
	private void setUpMap() {
		if (aMap == null) {
			// The map comes from the SupportMapFragment in the layout, so this must run after
			// setContentView.
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		}
		if(aMap.getUiSettings()!=null)
		{
			aMap.getUiSettings().setZoomControlsEnabled(false); //缩放
			aMap.getUiSettings().setCompassEnabled(true); //指南针
			// aMapEx is created only once the map reports loaded.
			aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener(){
				@Override
				public void onMapLoaded() {
					aMapEx = new AMapEx(context_this, aMap);					
				}});
		}			
		//以上设定显示一个地图
		if(S.getUserLocationPoint()!=null)
		{
			//显示自己的位置
			nowLatLng =new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude());
			// A known user position is shown at zoom 16 with the start marker; otherwise the
			// camera goes to a fixed fallback coordinate at zoom 4 with no marker.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(nowLatLng).zoom(16).bearing(0).tilt(0)
					.build()));
			defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));

		}
		else{
			nowLatLng =new LatLng(30.658601,104.064855);
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(nowLatLng).zoom(4).bearing(0).tilt(0)
					.build()));
		}
	}
	
	//启动记录服务
	private void StartRecord() {
		// Asks the background service to begin recording; the intent action names the service.
		Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
		intent.putExtra("startrecord", true);
		startService(intent);
							
	}
	
	//启动定位服务
    private void StartRunning(){
		// Registers for android.intent.action.gps broadcasts before switching the service's
		// location on with locSwitch, so the first fixes are not missed.
		receiver = new GetLocationReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gps");
		context_this.registerReceiver(receiver, filter); //waiting for the LocationService to send a message
		Intent intent1 = new Intent("cc.ralnenex.service.ralnenexService");
		intent1.putExtra("locSwitch", true);
		startService(intent1);
    }
 
	//定位元素类定义
	public class GetLocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {	
		if(!needUpdate)
			return;
			// The first broadcast of any kind ends the GPS search pulse.
			if(!iv.getContentDescription().equals("true"))
			 {
				//停止搜索GPS图标的闪烁
			iv.clearAnimation();
		    iv.setBackgroundResource( R.drawable.autostop_gone);
		    iv.setContentDescription("true");
			 }				 						
			if(intent.getBooleanExtra("autostop",false) || intent.getBooleanExtra("weakgps",false)){
				// Total time is re-read from the database once, when the pause starts, not on
				// every paused broadcast.
				if(!isAutoPause){
					totaltime = dbClient.getRouteTotalTimeFromRouteIndex(
							dbClient.getSQLiteDatabase(),
							S.routeIndex); 
				    isAutoPause=true;	
				}
				// The weak state depends on whether the weakgps extra is present, not on its
				// value, so a broadcast with autostop true and weakgps false still shows weak. The
				// timers are refreshed only when the state changes.
				if(!locstate.equals(LocState.weak)  && intent.hasExtra("weakgps")){
					tv_cm_time.refreshTimer();
					tv_cm_time_big.refreshTimer();
					iv.setBackgroundResource( R.drawable.weakgps);
					locstate=LocState.weak;
					tv_nowspeed.setText("---");
					
				}
				else if(!locstate.equals(LocState.stop) && !intent.hasExtra("weakgps")){
					tv_cm_time.refreshTimer();
					tv_cm_time_big.refreshTimer();
					iv.setBackgroundResource( R.drawable.autostop); 
					locstate=LocState.stop;
					tv_nowspeed.setText("0.00");
				}
				
				
			}
			else
			{
				 locstate=LocState.normal;
				 // Leaving a pause refreshes the timers and reloads the stored time instead of
				 // counting. During normal riding, each broadcast calls addOneTimer on both
				 // timers.
				 if(isAutoPause){
					    tv_cm_time.refreshTimer();
					    tv_cm_time_big.refreshTimer();
					    totaltime = dbClient.getRouteTotalTimeFromRouteIndex(
								dbClient.getSQLiteDatabase(),
								S.routeIndex);
					 	isAutoPause=false;	
					 	iv.setBackgroundResource( R.drawable.autostop_gone );
					}
				 else
				 {
					tv_cm_time.addOneTimer(); 
					tv_cm_time_big.addOneTimer(); 
				 }
					 // With no track in memory, the whole map is rebuilt from the database instead
					 // of being drawn point by point.
					 if(locList==null || locList.size()==0)
					 {
						 reDrawLineAndMarker();
					 }else{
					 // A null record leaves the map and statistics unchanged.
					 Record nowrecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);
					 if(nowrecord!=null)
					 {
						 nowLocation = new LocationPoint(nowrecord);
						 nowLatLng = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
						 // Distance grows by each record's distance from the previous fix.
						 totaldistance += nowLocation.getDistanceFromLastLoc(); 
						 // 计算平均速度
						    long time=tv_cm_time.getTime_sec();
							if(time>0){
								tv_currentspeed.setText(String.format("%.1f", totaldistance/time*3.6));	
								tv_runavaspeed_big.setText(String.format("%.1f", totaldistance/time*3.6));	
							}else{
								tv_currentspeed.setText("0.0");	
								tv_runavaspeed_big.setText("0.0");	
							}
							tv_nowspeed.setText(String.format("%.2f", nowLocation.getSpeed()));
							tv_totalspeed.setText(String.format("%.1f", nowLocation.getAltitude()));
							tv_totaldistance.setText(String.format("%.2f", totaldistance/1000.0));
							tv_rundistance_big.setText(String.format("%.2f", totaldistance/1000.0));
							
							// If no start marker exists yet, one is placed on this fix and the
							// camera centres on it at zoom 16.
							if(defaultMarker==null){
								defaultMarker = aMap.addMarker(new MarkerOptions()
								.position(nowLatLng)
								.title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
								aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
								.target(nowLatLng).zoom(16).bearing(0).tilt(0)
								.build()));
							}
							
							
							if(nowMarker==null){
								nowMarker = aMap.addMarker(new MarkerOptions()
								.position(nowLatLng)
								.title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.defaultMarker()));
							}
							else
							{
								// An existing marker is moved rather than adding a new one on
								// every fix, and the camera follows only while the location button
								// is selected.
								nowMarker.setPosition(nowLatLng);
								if(locationBtn.isSelected()){
									if(nowLatLng != null)
										moveCamera(nowLatLng);	
								}
							}
							// Each fix adds one two-point polyline from the previous fix; the full
							// line is rebuilt from locList on the next redraw.
							if(lastLatLng!=null)
							{
								
							   if(appState.getUser_2().getId()==180)//测试账号点画线不一样
							   {
								// For that account, fixes whose getLoctype is wifi are drawn red
								// and all others blue; every other account always gets blue.
								if(nowLocation.getLoctype()==LocationPoint.LocType.wifi)//wifi定位 为红色					
								{
									aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.RED).width(7));
								}
								else{
									aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));	
								}
								
							   }
							   else{
							   aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));							
							   }}					    
						    lastLatLng=nowLatLng;
						    // A fix equal to the last stored point is not appended, so locList
						    // never holds the same point twice in a row.
						    if(locList.size()>0)
						    {
							    if (!locList.get(locList.size()-1).equals(nowLatLng))
							    {			
									 locList.add(nowLatLng);
									 
							    }
						    }
						    else
						    	locList.add(nowLatLng);
					 }
					 }	
			}			
		 }	
	}
	
	/**
	 * Asks for offline or live mode. Both choices mark the ride active and start recording and the
	 * countdown; only offline also forces GPS-only location. Recording starts only after a button
	 * is pressed.
	 */
	private void useOutLineLiveStart()
	{
		new AlertDialog.Builder(context_this)
		.setTitle("请选择直播发布模式")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setMessage("离线直播无流量,结束后手动上传\r\n实时直播耗流量,让好友如影随形")
		.setPositiveButton("离线", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	SPUtils.saveBoolean("outlineswitch", true);	  
	        	Log.i("send", "离线模式= " + (SPUtils.getBooleanDefalse("outlineswitch") ? "离线" : "在线"));
	        	SPUtils.saveBoolean("onlylocbygps",true);
				SPUtils.saveBoolean("isOnRiding",true);
				S.isOnRiding=true;
				StartRecord();	
				CountDownTimeAnim();
	        }
	    })
	    .setNegativeButton("实时", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	SPUtils.saveBoolean("outlineswitch", false);
	        	SPUtils.saveBoolean("isOnRiding",true);
				S.isOnRiding=true;
				StartRecord();
				CountDownTimeAnim();
	        }
	    })
		.show();
	}
	
	/**
	 * Plays the countdown. With a repeat count of 5 the one-second fade runs six times, and each
	 * of the five repeats lowers tvi, showing 4, 3, 2, 1 and then Go!. The overlay is hidden at
	 * the end, or at once when isCrash or isRestart is set.
	 */
	private void CountDownTimeAnim(){
		final RelativeLayout rl_time = (RelativeLayout) findViewById(R.id.rl_chrometime);
		final TextView tv = (TextView)findViewById(R.id.chrometime);
		
		if(!isCrash && !isRestart){
		AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation2.setDuration(1000);
		alphaAnimation2.setRepeatCount(5);
		alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				rl_time.setVisibility(View.GONE);				
			}
			public void onAnimationRepeat(Animation animation) {
				tvi--;
				if(tvi==0)
					tv.setText("Go!");
				else
					tv.setText(""+tvi);
			}
			public void onAnimationStart(Animation animation) {
			}
		});
		tv.startAnimation(alphaAnimation2);
		}else{
			rl_time.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		//处理放弃或结束骑行
		Log.i(logTitle, "回到骑行页面");
		super.onNewIntent(intent);
		// Ending screens return here with extras: isdrop abandons the ride without saving, and
		// isneedstop ends it and uploads it. Both paths stop location updates before anything
		// else.
		if(intent.getExtras() != null)
		{
			Bundle bundle = intent.getExtras();
			if(bundle.get("isdrop")!=null && bundle.getBoolean("isdrop"))
			{
				// Dropping resets S and the isOnRiding preference, unregisters the receiver, turns
				// the service's location off and then closes through message 11.
				progressDialog= ProgressDialog.show(context_this, null, "正在放弃轨迹中", true,false);
				S.isOnRiding=false;
				SPUtils.saveBoolean("isOnRiding",false);
				S.routeIndex=Integer.MAX_VALUE;
				context_this.unregisterReceiver(receiver);
				receiver=null;
				Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
				intentclose.putExtra("locSwitch", false);
				startService(intentclose);
				progressDialog.dismiss();
				handler.sendEmptyMessage(11);
			}
			
			else if(bundle.get("isneedstop")!=null && bundle.getBoolean("isneedstop")) 
			{
				Log.i(logTitle, "收到结束骑行的消息了");
				progressDialog= ProgressDialog.show(context_this, null, "正在结束骑行中", true,false);
				context_this.unregisterReceiver(receiver);
				receiver=null;
				Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
				intentclose.putExtra("locSwitch", false);
				startService(intentclose);
				Log.i(logTitle, "准备发送数据剩余轨迹数据");
				// When hascontent is set, #distance# becomes kilometres with one decimal and
				// #time# becomes hours through the pattern #0.#. For example, 12345 m and 5400 s
				// give 12.3 and 1.5.
				if(bundle.getBoolean("hascontent"))
				{    	
				DecimalFormat formater = new DecimalFormat(); 
				formater.applyPattern("#0.#");
				endRidingContent = bundle.getString("content").replaceAll("#distance#", String.format("%.1f", totaldistance/1000.0));
				endWeiboRidingContent = bundle.getString("weibocontent").replaceAll("#distance#", String.format("%.1f", totaldistance/1000.0));
				float time=(float) (totaltime/3600.0);
				endRidingContent =endRidingContent .replaceAll("#time#",formater.format(time)); 
				endWeiboRidingContent =endWeiboRidingContent .replaceAll("#time#",formater.format(time));
				}
				 // A route with no stored record is deleted together with its records instead of
				 // being uploaded.
				 Record nowrecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);
				 if(nowrecord==null)//当前轨迹没记录点
				 {
					 dbClient.deleteRecord(S.routeIndex,dbClient.getSQLiteDatabase());
					 dbClient.deleteRoute(S.routeIndex,dbClient.getSQLiteDatabase());
					  S.routeIndex = Integer.MAX_VALUE;
					  S.isOnRiding=false;
				      SPUtils.saveBoolean("isOnRiding",false);
					  if(progressDialog!=null)
				      progressDialog.cancel();
					  handler.sendEmptyMessage(11);
				 }else{
					 
				  				 
				 // A last record without a time gets the current time, formatted as yyyy-MM-dd
				 // HH:mm:ss in the Asia/Shanghai zone.
				 if(nowrecord.getRecord_time()==null || nowrecord.getRecord_time().equals(""))
				 {
				 // 设定结束记录点的时间
				  Date nowTime = new Date();
				  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				  format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				  String nowTimeStr = format.format(nowTime);
				  nowrecord.setRecord_time(nowTimeStr);
				 }
				 // A closing record is appended with isStop "1" and distance "0", copying
				 // position, altitude, speed and time from the last record. If building the JSON
				 // throws, the error is only printed and no record is inserted.
				 JSONObject user = new JSONObject();//结束记录点构建
				 try{	 
					 if(bundle.getString("routeTitle")!=null)
				      user.put("routeTitle", bundle.getString("routeTitle"));
				     user.put("isStop","1");
				     user.put("liveContent", endRidingContent);
				     user.put("distance", "0");
					 user.put("altitude",nowrecord.getAltitude()); 
					 user.put("record_time",nowrecord.getRecord_time());    
					 user.put("route_id", S.getRouteId());
					 user.put("route_index",S.routeIndex);
					 user.put("longitude",nowrecord.getLongitude());
					 user.put("latitude",nowrecord.getLatitude());
					 user.put("speed",nowrecord.getSpeed());		
					 dbClient.insertRecord(user,dbClient.getSQLiteDatabase());
				 }  catch (JSONException e) {
					e.printStackTrace();
				   }	
					//拼装发布轨迹数据
				 	
				 	Log.i("send", "离线模式= "+(SPUtils.getBooleanDefalse("outlineswitch") ? "离线" : "在线"));
				 	// Upload happens only with a network in live mode. Offline mode or no network
				 	// keeps the route locally and marks it through updateSendRouteSuccessState.
				 	if(S.hasNetWork && !SPUtils.getBooleanDefalse("outlineswitch"))
				 	{
				 		if (S.getRouteId()>0)
				 		{
				 		// All records still waiting for this server route id are sent in one call;
				 		// the callback runs later and decides the cleanup.
				 		List<Record> recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient.getSQLiteDatabase(), S.getRouteId());
				 		Utils.sendCacheLocation(S.getRouteId(),recordListWaitForSend,new Utils.onSendCacheLocationCallback(){
					
							@Override
							public void done( boolean result, Bundle b) 
							{
								Log.i(logTitle, "发送剩余数据回调");
								// On failure, the records are marked with state 0 and the route
								// state is updated. The ride flags are then cleared and the screen
								// closes without posting.
								if(!result)
								{
									dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(),0);
								dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(),S.routeIndex);							
								S.routeIndex=Integer.MAX_VALUE;
								S.isOnRiding=false;
								SPUtils.saveBoolean("isOnRiding",false);
								handler.sendEmptyMessage(11);
								}
								else{
								// On success, the records are marked with state 1, and local data
								// is deleted only when updateSendRouteSuccessState returns "1".
								// The end-weibo message carries the callback bundle and requests
								// message 11 itself, so this branch does not send 11 directly.
								dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(),1);										
								String returnValue = dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);							
							    if(returnValue.equals("1"))
							    {
							    dbClient.deleteRecord(S.routeIndex,dbClient.getSQLiteDatabase());
								dbClient.deleteRoute(S.routeIndex,dbClient.getSQLiteDatabase());		
							    }
							    ObservingService.postNotification("UpdateRidingData", null);
								Log.i(logTitle, "发送结束骑行成功");
								Message msg = new Message();
								msg.what=iSendEndRidingWeibo;
								msg.setData(b);
								handler.sendMessage(msg);
								S.routeIndex=Integer.MAX_VALUE;
								S.isOnRiding=false;
								SPUtils.saveBoolean("isOnRiding",false);
								Log.i(logTitle, "通知首页更新数据");
								ObservingService.postNotification("on_liveReflash", null);
								}
								if(progressDialog!=null)
									progressDialog.cancel();	
							}});
				 		}else{
							  // A route without a server id is not uploaded; the ride is only
							  // cleared and the screen closed.
							  S.routeIndex=Integer.MAX_VALUE;
							 S.isOnRiding=false;
							 SPUtils.saveBoolean("isOnRiding", false);
							 handler.sendEmptyMessage(11);
				 		}
				 	}else{				 							
						Toast.makeText(context_this, "当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
						dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(),S.routeIndex);						
						S.routeIndex=Integer.MAX_VALUE;
						S.isOnRiding=false;
						SPUtils.saveBoolean("isOnRiding",false);
						handler.sendEmptyMessage(11);
				}
				}								    	
			}
		}
	}
	
	
	/**
	 * Loads a followed route from the server by id. The id is saved first so a resumed screen
	 * reloads it, and the menu is updated before the request.
	 */
	private void LoadRouteDateGet(int route_id){
		SPUtils.saveInt("followRoute_id",route_id);
		countprogressDialog.show("正在导入轨迹");
		// The first load renames entry 0 and appends the hide entry at index 1. Later loads only
		// reset entry 1 to hide, because the new route starts visible.
		if(!hasLoadRoundRoute){
		    Map<String,Object>   map ;
		    map = new HashMap<String,Object>();
			map.put("title", "更换轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.set(0, map);
			hasLoadRoundRoute=true;
			map = new HashMap<String,Object>();
			map.put("title", "隐藏轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.add(  map);
			lv_more_adapter.notifyDataSetChanged();
			isFavRouteHide = false;}
		else{
			Map<String,Object>   map ;
			map = new HashMap<String,Object>();
			map.put("title", "隐藏轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.set(1,map);
	    	lv_more_adapter.notifyDataSetChanged();
			isFavRouteHide = false;}

		// Success requires the success field to equal the string "true", and the points come from
		// data.recordList. The progress view is closed on every outcome.
		String urlString="services/mobile/route/searchRouteDetail.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {				
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if(jsonobject.getString("success").equals("true"))
						{
							JSONObject jsonobjectmsg = jsonobject.getJSONObject("data");	
							jsonobjectridingdata=jsonobjectmsg.getJSONArray("recordList");								
							DrawRouteLine();
						}
						else
						{
							Log.i("Alarm","数据加载失败");
						}
						
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					countprogressDialog.closeProgress();
				}

				@Override
				public void getException(Exception e) {
					Log.i("Alarm","数据加载失败");
					countprogressDialog.closeProgress();
					super.getException(e);
				}
				
			}, new BasicNameValuePair("id",route_id+""));
		}catch(Exception e){
			Log.i("Alarm","数据加载失败");
			countprogressDialog.closeProgress();
			
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the map with the rider's track and the followed route from jsonobjectridingdata,
	 * then fits the camera to that route's bounds.
	 */
	private void DrawRouteLine(){
			countprogressDialog.show();
			// follow_data is rebuilt from scratch, and aMap.clear() removes every overlay, so the
			// blue track and markers are drawn again first.
			follow_data.clear();
			aMap.clear();
			if(locList==null)locList=new ArrayList<LatLng>();
			if(locList.size()>1)
			{
				LatLng nowLatLng =new LatLng(locList.get(0).latitude, locList.get(0).longitude);
			
				aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7)); 
				defaultMarker = aMap.addMarker(new MarkerOptions()
				.position(nowLatLng)
				.title("我在这里").snippet("Marker")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions()
				.position(new LatLng(locList.get(locList.size()-1).latitude, locList.get(locList.size()-1).longitude))
				.title("我在这里").snippet("Marker")
				.icon(BitmapDescriptorFactory.defaultMarker()));
				LatLng	lastLatLng=new LatLng(locList.get(locList.size()-1).latitude, locList.get(locList.size()-1).longitude);
			}
			else if(nowLatLng!=null){
				defaultMarker = aMap.addMarker(new MarkerOptions()
				.position(nowLatLng)
				.title("我在这里").snippet("Marker")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions()
				.position(nowLatLng)
				.title("我在这里").snippet("Marker")
				.icon(BitmapDescriptorFactory.defaultMarker()));
			}
			// An empty recordList makes getJSONObject(0) throw; the catch then closes the progress
			// view with no route drawn.
			try {
				double nowLat=jsonobjectridingdata.getJSONObject(0).getDouble("latitude");
				double nowLng=jsonobjectridingdata.getJSONObject(0).getDouble("longitude");
				LatLng nowLatLng =new LatLng(nowLat, nowLng);
				follow_data.add(nowLatLng);
				LatLng lastLatLng=nowLatLng;
				double maxLat=nowLat;
				double minLat=nowLat;
				double maxLng=nowLng;
				double minLng=nowLng;
				// A single point is shown at zoom 15, without markers or a line.
				if(jsonobjectridingdata.length()==1)
				{
					float mapZoom=15;
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));					
				}
				else
				{
					// The loop tracks the bounding box and appends a point only when it differs
					// from the previous one, so repeats collapse: A, A, B yields A, B.
					for(int i=1;i<jsonobjectridingdata.length();i++)
					{
						nowLat=jsonobjectridingdata.getJSONObject(i).getDouble("latitude");
						nowLng=jsonobjectridingdata.getJSONObject(i).getDouble("longitude");
						if(nowLat>maxLat)
							maxLat=nowLat;
						if(nowLng>maxLng)
							maxLng=nowLng;
						if(nowLat<minLat)
							minLat=nowLat;
						if(nowLng<minLng)
							minLng=nowLng;
						nowLatLng =new LatLng(nowLat, nowLng);
				      	if(!nowLatLng.equals(lastLatLng))
						 follow_data.add(nowLatLng);	
						lastLatLng = nowLatLng;
					}
					LatLng liveLatLng = follow_data.get(0);
					aMap.addMarker(new MarkerOptions()
			        .position(liveLatLng)
			        .title("开始骑行")
			        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
					liveLatLng = follow_data.get(follow_data.size()-1);
			        aMap.addMarker(new MarkerOptions()
			        .position(liveLatLng)
			        .title("结束骑行")
			        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
					
					 if(follow_data.size()>1)
						aMap.addPolyline((new PolylineOptions()).addAll(follow_data).color(Color.RED).width(7));
					
					/**
					 * 确定中心点位置依据规则，获取最大梯度东西南北四个点 分别为
					 * maxLat,maxLon,minLat,minLon;
					 * 
					 */
					final LatLng CenterLatLng=new LatLng((maxLat+minLat)/2, (maxLng+minLng)/2);
					// The box centre and its north-east corner drive the zoom fit. The camera
					// first moves to the centre at zoom 15, and the next camera change computes
					// the final level.
					final LatLng LeftTopLatLng=new LatLng(maxLat, maxLng);
					 
					 aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
					 isNeedReZoom=true;
					 aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener(){
						@Override
						public void onCameraChangeFinish(
								CameraPosition arg0) {
							
						}
						@Override
						public void onCameraChange(CameraPosition arg0) {
							// isNeedReZoom makes this one-shot: only the first camera change after
							// the move adjusts the zoom.
							if(isNeedReZoom)
							{
								isNeedReZoom=false;
								Projection proj=aMap.getProjection();
								Point startPoint=proj.toScreenLocation(LeftTopLatLng);
								Point centerPoint=proj.toScreenLocation(CenterLatLng);
								double xZoom;
								// Each ratio divides the centre's screen offset by the corner's
								// offset from the centre, that is, how many times the half-box
								// fits in the half-screen; the y ratio is used when the x ratio is
								// larger. Both branches equal 15 + log2(ratio). Ratios of 2 and
								// 1.5 give 15 + 0.585 - 0.7 = 14.885, and a ratio of 0.5 gives
								// 13.3.
								if(Math.abs((double)centerPoint.x/(centerPoint.x-startPoint.x))>Math.abs((double)centerPoint.y)/(centerPoint.y-startPoint.y))
									xZoom=Math.abs((double)centerPoint.y/(centerPoint.y-startPoint.y));
								else
									xZoom=Math.abs((double)centerPoint.x/(centerPoint.x-startPoint.x));

								if(xZoom >= 1) {
									xZoom = 15 + Math.log(xZoom)/Math.log(2);
								}else if(xZoom < 1){
									xZoom = 15 - Math.log(1/xZoom)/Math.log(2);
								}
								aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float)xZoom-0.7f));

							}					
						}});
		        	
					
				}
		    	 countprogressDialog.closeProgress();
			} catch (JSONException e) {
				countprogressDialog.closeProgress();
				e.printStackTrace();
			}		
	}
	
	/**
	 * Draws a navigation result in red over the rider's track and fits the camera the same way
	 * DrawRouteLine does. data must hold at least one point, because data.get(0) is read without a
	 * check; consecutive duplicates are kept.
	 */
	private void DrawNavigationRouteLine(List<LatLng> data){
		int id=data.size();
		Log.i("send", "数量=" + id );
		countprogressDialog.show();
		aMap.clear();
		// Here both markers of the rider's track are placed on the track's first point.
		if(locList.size()>1)
		{
			LatLng nowLatLng =new LatLng(locList.get(0).latitude, locList.get(0).longitude);		
			aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7)); 
			defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.defaultMarker()));
			lastLatLng=new LatLng(locList.get(locList.size()-1).latitude, locList.get(locList.size()-1).longitude);
		}
		else if(nowLatLng!=null){
			defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.defaultMarker()));
		}		
		LatLng	nowLatLng =data.get(0);
		LatLng lastLatLng=nowLatLng;
		double maxLat=nowLatLng.latitude;
		double minLat=nowLatLng.latitude;
		double maxLng=nowLatLng.longitude;
		double minLng=nowLatLng.longitude;
		if(data.size()==1)
		{
			float mapZoom=15;
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));					
		}
		else
		{
			for(int i=1;i<data.size();i++)
			{
				LatLng liveLatLng=data.get(i);
				double nowLat=liveLatLng.latitude;
				double nowLng=liveLatLng.longitude;
				if(nowLat>maxLat)
					maxLat=nowLat;
				if(nowLng>maxLng)
					maxLng=nowLng;
				if(nowLat<minLat)
					minLat=nowLat;
				if(nowLng<minLng)
					minLng=nowLng;
				lastLatLng = liveLatLng;
		
			}
			LatLng liveLatLng = data.get(0);
			aMap.addMarker(new MarkerOptions()
	        .position(liveLatLng)
	        .title("开始骑行")
	        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			liveLatLng = data.get(data.size()-1);
	        aMap.addMarker(new MarkerOptions()
	        .position(liveLatLng)
	        .title("结束骑行")
	        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));			
			 if(data.size()>1)
				aMap.addPolyline((new PolylineOptions()).addAll(data).color(Color.RED).width(7));
			
			/**
			 * 确定中心点位置依据规则，获取最大梯度东西南北四个点 分别为
			 * maxLat,maxLon,minLat,minLon;
			 * 
			 */
			final LatLng CenterLatLng=new LatLng((maxLat+minLat)/2, (maxLng+minLng)/2);
			final LatLng LeftTopLatLng=new LatLng(maxLat, maxLng);
			 
			 aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
			 isNeedReZoom=true;
			 aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener(){
				@Override
				public void onCameraChangeFinish(
						CameraPosition arg0) {
					
				}
				@Override
				public void onCameraChange(CameraPosition arg0) {
					if(isNeedReZoom)
					{
						isNeedReZoom=false;
						Projection proj=aMap.getProjection();
						Point startPoint=proj.toScreenLocation(LeftTopLatLng);
						Point centerPoint=proj.toScreenLocation(CenterLatLng);
						double xZoom;
						if(Math.abs((double)centerPoint.x/(centerPoint.x-startPoint.x))>Math.abs((double)centerPoint.y)/(centerPoint.y-startPoint.y))
							xZoom=Math.abs((double)centerPoint.y/(centerPoint.y-startPoint.y));
						else
							xZoom=Math.abs((double)centerPoint.x/(centerPoint.x-startPoint.x));

						if(xZoom >= 1) {
							xZoom = 15 + Math.log(xZoom)/Math.log(2);
						}else if(xZoom < 1){
							xZoom = 15 - Math.log(1/xZoom)/Math.log(2);
						}
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float)xZoom-0.7f));

					}					
				}});
        	
			
			
		}
        
    	countprogressDialog.closeProgress();
	}				
		

	/**
	 * Hides the followed route by clearing the map and redrawing only the rider's track and
	 * markers. follow_data is kept, so the menu can show the route again.
	 */
	private void HideRouteLine()
	{
	   countprogressDialog.show();
	   aMap.clear();
	   if(locList.size()>1)
		{
      	   LatLng nowLatLng =new LatLng(locList.get(0).latitude, locList.get(0).longitude);
      	  		
           aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7)); 
           defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
           nowMarker = aMap.addMarker(new MarkerOptions()
			.position(new LatLng(locList.get(locList.size()-1).latitude, locList.get(locList.size()-1).longitude))
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.defaultMarker()));
           lastLatLng=new LatLng(locList.get(locList.size()-1).latitude, locList.get(locList.size()-1).longitude);
		}
		else if(nowLatLng!=null){
			defaultMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions()
			.position(nowLatLng)
			.title("我在这里").snippet("Marker")
			.icon(BitmapDescriptorFactory.defaultMarker()));
		}
		countprogressDialog.closeProgress();
	}
			
	/**
	 * Recentres at the current zoom; bearing and tilt are set to 0.
	 */
	private void moveCamera(LatLng moveLatLng){
		moveCamera(moveLatLng,aMap.getCameraPosition().zoom);
	}
	
	private void moveCamera(LatLng moveLatLng,float xzoom){
		   //改变地图大小比例方式如下
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
            .target(moveLatLng).zoom(xzoom).bearing(0).tilt(0)
            .build()));
	}
}
