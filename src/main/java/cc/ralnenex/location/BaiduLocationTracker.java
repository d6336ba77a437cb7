/*
 * Wraps the Baidu LocationClient to deliver periodic fixes to one caller-supplied listener. start
 * stores the listener, stops any existing client, then builds, registers, configures and starts a
 * new one, and stop unregisters and discards it. The inner receiver drops unusable fixes and
 * forwards the rest as LocationPoint objects after stamping the session sync date.
 */
package cc.ralnenex.location;

import android.content.Context;

import app.config.UserSession;
import cc.ralnenex.entity.LocationPoint;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

public class BaiduLocationTracker
{
	private String	                	mapProvider					= "google";
	public LocationClient				locationClient				= null;
	public LocationReceiver				receiver					= new LocationReceiver();    // 定位数据监听器。
	private OnLocationListener			locationListener;
	/**
	 * Interval in milliseconds passed to setScanSpan; defaults to 10000 and is replaced by the
	 * constructor.
	 */
	private int							scanSpan					= 10000;
	private boolean						filterInaccurate			= true;

	private Context	context;
	
	public interface OnLocationListener
	{
		public void onGetLocation(LocationPoint newloc);
	}

	@Deprecated
	public BaiduLocationTracker(Context context,int scanSpan)
	{
		this.scanSpan = scanSpan;
		this.context = context;
	}
	

	/**
	 * Needs locationClient to exist already, because it ends by calling setLocOption on it.
	 */
	private void configureClient(){
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开GPS
		option.setCoorType("gcj02"); // 设置返回值的坐标类型。
		// 设置定位服务的client实现
		option.setServiceName("com.baidu.location_event.service_v2.9");

		option.setScanSpan(this.scanSpan); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
		option.setPriority(1); // 设置定位优先级
		option.disableCache(true); // 禁止启用缓存定位
		locationClient.setLocOption(option);
	}

	public void start(OnLocationListener listener)
	{
		this.locationListener = listener;

		// The same receiver is reused, so the old client is unregistered first and two clients
		// never feed it at once.
		if (locationClient != null)
		{
			stop();
		}

		locationClient = new LocationClient(context);

		locationClient.registerLocationListener(receiver);
		configureClient();

		locationClient.start();
	}

	public void stop()
	{
		if (locationClient != null)
		{
			try
			{
				locationClient.unRegisterLocationListener(receiver);
				locationClient.stop();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Cleared even if stopping threw, so a second stop does nothing.
			locationClient = null;
		}
	}
	
	/**
	 *  接收定位数据。
	 *
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) return;

			if ( UserSession.getLastLocation() != null  )
			{
				UserSession.getLastLocation().setLoctype(LocationPoint.LocType.wifi);
			}
			
			// 只接受网络定位和GPS定位结果
			if ( location.getLocType()!=BDLocation.TypeNetWorkLocation && location.getLocType()!=BDLocation.TypeGpsLocation)
			{
				return;
			}

			// Only GPS and network fixes get here; for example, a fix with radius 450 is dropped
			// while filterInaccurate is set, and a fix without a radius passes.
			if ( location.hasRadius() && (location.getRadius() > 300) && filterInaccurate ) {
				return;
			}
			// Rejects near-zero coordinates: a latitude of 0.05 or a longitude of -0.08 drops the
			// fix.
			if((float)Math.abs(location.getLatitude())<0.1||(float)Math.abs(location.getLongitude())<0.1){
				return;
			}
			UserSession.setSyncDate( new Date() );
			// Altitude is fixed at 0.0, and a missing radius is stored as -1.
			LocationPoint newloc = new LocationPoint(location.getLatitude(), location.getLongitude(), 0.0, location.getSpeed(), location.hasRadius() ? location.getRadius() : -1.0F,LocationPoint.LocType.wifi);
			locationListener.onGetLocation(newloc);
		}

	}

}
