/*
 * Tracks the device position by combining Android GPS updates with a Baidu fallback, and stores
 * accepted fixes in the shared static state of S. StartLocation registers the GPS listener, may
 * start Baidu through the handler, and launches a polling thread. The listener drops a fix if it
 * is too soon, repeated, from another provider, imprecise, near zero, too fast or accelerating too
 * much. Every fix it keeps becomes S's user point and timestamp. The polling thread restarts Baidu
 * when fixes go stale and posts CALLBACK messages so the caller's listener runs on the handler's
 * thread. StopLocation ends the thread loop, stops Baidu and unregisters GPS.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.utils.BaiduLocationListen;
import cc.ralnenex.utils.GPSFix;

import java.util.Date;

public class MyLocationManager {
	private RalnenexApplication appState;
	private Context mContext;
	private LocationManager locationManager;
	private myListen myListenGPS;
	private String logTitle = "google";
	private myThread r;
	private GPSFix gpfFix = new GPSFix();
	/**
	 * Milliseconds. This value is the GPS minimum update interval, the Baidu interval and the
	 * polling thread's sleep. Fixes count as stale after twice this value, so 20000 ms by default.
	 */
	private int locTime = 10000;
	/**
	 * Set by startBaiduLocation and cleared by stopBaiduLocation, so the polling thread does not
	 * post a second start while Baidu is running.
	 */
	private boolean hasBaiduLocationStart = false;
	/**
	 * The polling loop runs only while this is true. StopLocation clears it, and the thread then
	 * exits after its current sleep.
	 */
	private boolean threadIsOn = true;
	private boolean isNeedBaiduLocation = true;
	private Handler mHandler;
	BaiduLocationListen baidulocationlisten;
	private GetGoogleMixLocationListener gl;
	private int CALLBACK = 1222;
	
	public int getLocTime() {
		return locTime;
	}
	public void setLocTime(int locTime) {
		this.locTime = locTime;
	}
	

	
	/**
	 * Built without an explicit Looper, so it uses the constructing thread's looper. Message 0
	 * starts Baidu and CALLBACK forwards to gl, which must already be set by StartLocation.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				startBaiduLocation();				
			}else if(msg.what==CALLBACK){
				gl.onGetLocation();
			}
		}		
	};
	
	
	/*
	 * 默认定位时间10秒
	 * */
	public MyLocationManager(Context c) {
		mContext = c;
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		appState = (RalnenexApplication)mContext.getApplicationContext();	
	}
	
	/*
	 * 设定定位时间
	 * */
	public MyLocationManager(Context c,int locTime) {
		this.locTime = locTime; 
		mContext = c;
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		appState = (RalnenexApplication)mContext.getApplicationContext();		
	}
	
	/*
	 * 自定义Handler
	 * */
	public MyLocationManager(Context c,Handler h) {
		mContext = c;
		mHandler = h;
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		appState = (RalnenexApplication)mContext.getApplicationContext();	
	}

	/**
	 * gl is assigned first because both handler messages and Baidu results call it.
	 */
	public void StartLocation(GetGoogleMixLocationListener l){
		gl = l;
		Log.i(logTitle,"谷歌开始定位");
		registerListen();
		// Baidu is created and started only when "onlylocbygps" is false and "isneedfixloc" is 0.
		// Otherwise baidulocationlisten can stay null, and the thread never starts Baidu.
		if(!SPUtils.getBooleanDefalse("onlylocbygps") && SPUtils.getInt("isneedfixloc",0)==0){
			baidulocationlisten = new BaiduLocationListen(mContext, locTime);
			handler.sendEmptyMessage(0);
			isNeedBaiduLocation=true;
		}else{
			isNeedBaiduLocation=false;
		}		
		// Reset so the method can be called again after StopLocation. Each call starts a new
		// thread.
		threadIsOn = true;
		r = new myThread();
		r.start();
	}	
	
	public void StopLocation(){
		Log.i(logTitle,"关闭谷歌定位");
		threadIsOn = false;
		stopBaiduLocation();
		unRegisterListen();
	}
	
	class myListen implements LocationListener{

		@Override
		public void onLocationChanged(Location location) {
			// A null fix falls back to Baidu, but only when "isneedfixloc" is 0, the same case in
			// which Baidu was created.
			if (location == null) {
				Log.i(logTitle,"google定位失败");
				if(SPUtils.getInt("isneedfixloc",0)==0)
					startBaiduLocation();				
			}else{
				Log.i(logTitle,"#########  google定位  ######");	
				stopBaiduLocation();	
				double timebetweengps = 0;
				// The threshold is half the configured location time in seconds. A config of 10000
				// gives 5, so a fix under 5 s after the last accepted one is dropped.
				if(S.getLastSuccessLocTime()!=null){
					Date now = new Date();
					timebetweengps = (now.getTime()-S.getLastSuccessLocTime().getTime())/1000.0;
					//过滤太短
					if(timebetweengps<appState.getConfigLocationTime()/1000/2){
						Log.i(logTitle,"两次定位时间太短= "+timebetweengps+" 抛弃");
						return;
					}
				}
				double dealLat = 0.0, dealLon=0.0;
				// With "isneedfixloc" at 0 the raw coordinates go through gpfFix.transform, and
				// its mgLat/mgLon fields hold the result. Otherwise the raw values are used.
				if(SPUtils.getInt("isneedfixloc",0)==0){
					gpfFix.transform((float)location.getLatitude(),(float)location.getLongitude());	
					dealLat = gpfFix.mgLat;
					dealLon = gpfFix.mgLon;
				}else{
					dealLat = location.getLatitude();
					dealLon = location.getLongitude();
				}
		
				// On a repeat point the timestamp is refreshed and both speeds are zeroed. The
				// thread then sees isRepeatLoc and skips the callback.
				S.setRepeatLoc(false);
				if(S.getUserLocationPoint()!=null &&
						S.isHasGetGPSLocation()){
					//地点重复
					if(isLocationEqual(S.getUserLocationPoint().getLatitude(),
							S.getUserLocationPoint().getLongitude(),
							dealLat,dealLon)){
						Log.i(logTitle,"定位点重复,抛弃");
						S.setRepeatLoc(true);
						S.setLastSuccessLocTime(new Date()); 
						S.getUserLocationPoint().setSpeedbetweengps(0);
						S.getUserLocationPoint().setSpeed(0);
						return;
					}
				}
				int i_locType = 0;
				
				// 161 marks network and 61 marks gps. These same codes are stored through
				// S.setBaiduLocType, and any other provider is dropped.
				if(location.getProvider().equals("network")){
					i_locType = 161;
				}else if(location.getProvider().equals("gps")){
					i_locType = 61;
				}else{
					Log.i(logTitle,"非基站或GPS定位,该点抛弃");
					return;
				}				

				double speedbetweengps = 0;
				if (location.hasAccuracy()) {
					//GPS
					if(location.getAccuracy()>300 && i_locType==61){
						Log.i(logTitle,"谷歌GPS定位精度"+location.getAccuracy()+
								">300m 该点抛弃");	
						return;
					}
					
					//经纬度接近0
					if((float)Math.abs(location.getLatitude())<0.1 || 
							(float)Math.abs(location.getLongitude())<0.1){
						Log.i(logTitle,"经纬度接近0,该点抛弃");	
						return;
					}		
					
					//上次是主基站，本次是gps,抛弃
					if(S.isHasGetGPSLocation() && S.getBaiduLocType()==161){
						if (i_locType == 61) {
							S.setBaiduLocType(61);
							Log.i(logTitle,"上一次是基站,本次是gps,该点抛弃");
							return;
						}
					}
					
					double a = 0;
					double distancebetweengps = 0;
					//计算两点时间的瞬时速度
					if(S.getUserLocationPoint() != null &&
							S.getLastSuccessLocTime() != null){
						//计算两点之间距离
						distancebetweengps = getDistance(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude(), dealLat, dealLon);
						//计算瞬时速度
						speedbetweengps = (distancebetweengps/timebetweengps);
						Log.i(logTitle,"距离="+String.format("%.1fm", distancebetweengps)+"时间="+String.format("%.1fs", timebetweengps)+"本次速度="+String.format("%.1fkm/h", (speedbetweengps*3.6)));
						//计算两点速度
						if(speedbetweengps*3.6>65){
							Log.i(logTitle,"计算两点速度>65km/h,该点抛弃");	
							return;
						}						
					}
					
					if(S.isHasGetGPSLocation() && 
							S.getLastSuccessLocTime() != null &&
							S.getUserLocationPoint() != null){
						Date now = new Date();
						long dcll = now.getTime()-S.getLastSuccessLocTime().getTime();
						//user 加速度
						a = (speedbetweengps-((double)S.getUserLocationPoint().getSpeedbetweengps())/3.6)/(dcll/1000.0);
						Log.i(logTitle,"加速度a="+a);
						if(a>1){
							Log.i(logTitle,"加速度>1,该点抛弃");	
							return;
						}						
					}					

				}else{
					Log.i(logTitle,"谷歌GPS取不到定位精度,该点抛弃");
					return;
				}	
				// Acceptance stores the provider code, speeds converted to km/h and the current
				// time. The first accepted fix sets hasGetGPSLocation, which lets the polling
				// thread leave its 1 s wait.
				S.setBaiduLocType(i_locType);
				LocationPoint tempLp = new LocationPoint(dealLat,dealLon, 
						location.getAltitude(), (float)(location.getSpeed()*3.6), location.getAccuracy(),
						(float)(speedbetweengps*3.6));						
				//更新时间
				S.setLastSuccessLocTime(new Date());
				//赋值
				S.setUserLocationPoint(tempLp);
				if(!S.isHasGetGPSLocation()){
					S.setHasGetGPSLocation(true);
				}
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.i(logTitle,"onProviderDisabled");	
		}

		@Override
		public void onProviderEnabled(String provider) {
			Log.i(logTitle,"onProviderEnabled");	
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Log.i(logTitle,"onStatusChanged");		
			switch (status) {				
	            case 0: //超出服务区
	        		Log.i(logTitle,"当前GPS状态为服务区外状态");
	                break;
	            case 1: //暂停服务
	        		Log.i(logTitle,"当前GPS状态为暂停服务状态");
	                break;
	            case 2: //可见
	        		Log.i(logTitle,"当前GPS状态为可见状态");
	                break;
	            default:
	                break;
			}			
		}		
	}
	
    /**
     * The null check keeps repeated calls from registering a second listener. Only GPS_PROVIDER is
     * requested, with minimum distance 0.
     */
    public void registerListen() {
    	if(myListenGPS==null){
    		myListenGPS = new myListen();
    		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
    				(long)locTime,(float)0.0,myListenGPS);    		
    	}
    }

    public void unRegisterListen() {
    	if(myListenGPS!=null){
    		locationManager.removeUpdates(myListenGPS);
    		myListenGPS=null;
    	}
    }
    	
    /**
     * Polls every second until a first fix is accepted, then every locTime ms.
     */
    class myThread extends Thread{

		@Override
		public void run() {
			while(threadIsOn){
				if(!S.isHasGetGPSLocation()){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.e("Location", e.getMessage());
					}
				}else{
					Date now = new Date();
					long lastLocationTime = now.getTime() - S.getLastSuccessLocTime().getTime();
					
					if(isNeedBaiduLocation){
						if(S.getLastSuccessLocTime()==null){
							//没有成功的google定位
							if(!hasBaiduLocationStart){
								Log.i(logTitle,"开始百度定位");
								handler.sendEmptyMessage(0);
							}
						}else{							
							Log.i(logTitle,"监测>上次定位时间差距"+(double)lastLocationTime/1000.0);
							// Example: with locTime at 10000, if no fix has been accepted for over
							// 20000 ms, Baidu starts unless it is already running.
							if(lastLocationTime>locTime*2){
								if(!hasBaiduLocationStart){
									Log.i(logTitle,"开始百度定位");
									handler.sendEmptyMessage(0);
								}
							}
						}
					}
					
					//非重复点
					if(!S.isRepeatLoc()){					
						handler.sendEmptyMessage(CALLBACK);													
						Log.i(logTitle,"定时器>记录轨迹点");
					}else{
						Log.i(logTitle,"定时器>重复点 不记录");
					}
					try {
						Thread.sleep(locTime);
					} catch (InterruptedException e1) {
						Log.e("Location", e1.getMessage());
					}							
				}
			}
		}
	
    }
    
    /**
     * Returns metres, taking the first element that Location.distanceBetween fills.
     */
    public double getDistance(double lat1,double lon1,double lat2,double lon2) 
    { 
        float[] results = new float[1]; 
        android.location.Location.distanceBetween(lat1,lon1,lat2,lon2,results); 
        return results[0]; 
    } 
    
    /**
     * Requires baidulocationlisten, which StartLocation creates only when Baidu is needed. Baidu
     * results go straight to gl.
     */
    public void startBaiduLocation(){
		Log.i(logTitle,"百度开始定位");
		hasBaiduLocationStart = true;
		baidulocationlisten.StartLocation(new BaiduLocationListen.GetLocationListener() {
			
			@Override
			public void onGetLocation() {
				gl.onGetLocation();
			}
		});
    }
    
    /**
     * The double guard makes repeated or premature calls no-ops, since every accepted GPS fix
     * calls this.
     */
    public void stopBaiduLocation(){
    	if(baidulocationlisten!=null){
	    	if(hasBaiduLocationStart){
	    		Log.i(logTitle,"百度停止定位");
	    		hasBaiduLocationStart = false;
	        	baidulocationlisten.StopLocation();
	    	}
    	}
    }
    
    /**
     * Uses exact double equality, so even a tiny coordinate change counts as a new point.
     */
    public boolean isLocationEqual(double alat,double alon,double blat,double blon){
    	boolean isRepeat = false;
    	if(alat == blat && alon == blon){
    		Log.i(logTitle,"lat1="+alat+"lat2="+blat+"lon1="+alon+"lon2="+blon);
    		isRepeat = true;
    	}
    	return isRepeat;
    }
    
    public interface GetGoogleMixLocationListener {
		public void onGetLocation();
	}
}
