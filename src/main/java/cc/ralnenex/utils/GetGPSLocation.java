/*
 * Gets the device position, stores it in the shared store S, and polls that store to tell a
 * caller. StartLocation starts either a BaiduLocation session or a LocationManager listener. That
 * listener passes each fix through GPSFix and saves it as the user's LocationPoint. A background
 * thread posts to a Handler every locTime milliseconds. The Handler checks S for a point, calls
 * the GetLocationListener if one was given, and stops after the first point unless long-time
 * location was requested. GetCountry sends the stored point to a server and saves a region code.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.location.Criteria;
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
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGPSLocation
{
	private Context context;
	public LocationManager locationManager;
	public LocationListener locationListener;
	public Location location;
	public Criteria criteria;

	private GPSFix gpfFix = new GPSFix();

	private String provider;

	private BaiduLocation baidulocation;

	/**
	 * When false, the first poll that finds a stored point calls stopLocation.
	 */
	private boolean isNeedLongTimeLocation = true;

	/**
	 * Polling period in milliseconds; it is read before each sleep, so a change applies from the
	 * next cycle.
	 */
	private int locTime = 10000;

	/**
	 * Loop condition for the polling thread; stopLocation clears it, and the loop ends after its
	 * current sleep.
	 */
	private boolean isNeedGetLocation = true;


	private GetLocationListener gl;

	private String cityName;

	private boolean hasgl;

	public GetGPSLocation(Context context,boolean isNeedLongTimeLocation)
	{
		this.context = context;
		this.isNeedLongTimeLocation = isNeedLongTimeLocation;


	}

	public int getLocTime() {
		return locTime;
	}

	public void setLocTime(int locTime) {
		this.locTime = locTime;
	}

	public boolean isNeedGetLocation() {
		return isNeedGetLocation;
	}

	public void setNeedGetLocation(boolean isNeedGetLocation) {
		this.isNeedGetLocation = isNeedGetLocation;
	}

	public  void StartLocation(GetLocationListener gl){
		this.isNeedGetLocation = true;
		this.gl = gl;
		this.hasgl = true;
		getLocation();
	}
	public  void StartLocation(){
		this.isNeedGetLocation = true;
		this.hasgl = false;
		getLocation();
	}

	private void getLocation()
	{
		// 得到一个LocationManager对象
		locationManager = (LocationManager) context
				.getSystemService(context.LOCATION_SERVICE);

		// 创建一个criteria对象
		criteria = new Criteria();

		// 设置高精确度
		criteria.setAccuracy(Criteria.ACCURACY_FINE);

		// 设置是否需要返回海拔信息
		criteria.setAltitudeRequired(false);

		// 设置是否需要返回方位信息
		criteria.setBearingRequired(false);

		// 设置是否允许付费服务
		criteria.setCostAllowed(true);

		// 设置电量消耗等级
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// 为获取地理位置信息时设置查询条件
		provider = locationManager.getBestProvider(criteria, true);

		// 绑定监听，有4个参数
		// 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
		// 参数2，位置信息更新周期，单位毫秒
		// 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
		// 参数4，监听
		if (locationListener != null)
		{
			// Drops a listener left by an earlier call so repeated starts do not keep two
			// registered.
			locationManager.removeUpdates(locationListener);
		}
		locationListener = new LocationListener()
		{

			@Override
			public void onLocationChanged(Location location)
			{
				Log.i("Alarm", "GPS定位成功");
				if(!S.isHasGetGPSLocation()){
					S.setHasGetGPSLocation(true);
				}
				// The stored point uses GPSFix's mgLat and mgLon rather than the raw coordinates,
				// and the raw altitude.
				gpfFix.transform(location.getLatitude(),
						location.getLongitude());
				LocationPoint tempLp = new LocationPoint((float) gpfFix.mgLat,
						(float) gpfFix.mgLon, (float) location.getAltitude());
				S.setUserLocationPoint(tempLp);

			}

			@Override
			public void onProviderDisabled(String provider)
			{

			}

			@Override
			public void onProviderEnabled(String provider)
			{

			}

			@Override
			public void onStatusChanged(String provider, int status,
										Bundle extras)
			{

			}
		};
		// With hasGetLocationByBaidu set, the listener above is built but never registered, and
		// the Baidu callback only raises the flag. Otherwise a null provider means no updates are
		// requested.
		if(S.hasGetLocationByBaidu){
			baidulocation = new BaiduLocation(context);
			baidulocation.setLocTime(5000);
			baidulocation.StartLocation(new BaiduLocation.GetLocationListener() {

				@Override
				public void onGetLocation() {
					Log.i("Test", "GetGPSLocatiion获取百度定位成功消息");
					Log.i("Test", "设置前 S.isHasGetGPSLocation()="+S.isHasGetGPSLocation());
					if(!S.isHasGetGPSLocation()){
						S.setHasGetGPSLocation(true);
					}
					Log.i("Test", "设置后 S.isHasGetGPSLocation()="+S.isHasGetGPSLocation());
				}
			});
		}else if (provider != null) {
			locationManager.requestLocationUpdates(provider, 1000, 0,
					locationListener);
		}
		// Each call starts another polling thread.
		Thread thread = new Thread(new myThread());
		thread.start();
	}

	class myThread implements Runnable
	{
		@Override
		public void run()
		{
			while (GetGPSLocation.this.isNeedGetLocation)
			{
				Log.i("Alarm", "GetGPS定位");
				// Posting to the handler makes updateToNewLocation run on the handler's thread,
				// not this one.
				handler.sendEmptyMessage(0);
				try
				{
					Thread.sleep(locTime);
				}
				catch (InterruptedException ex)
				{
					Log.e("Location", ex.getMessage());
				}
			}
		}
	}

	/**
	 * Built with the object, so it is bound to the constructing thread's Looper.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			if (msg.what == 0)
			{
				updateToNewLocation();
			}
		}

	};

	private void updateToNewLocation()
	{

		// Polls the shared point, so a point stored earlier by any source counts as a result.
		if (S.getUserLocationPoint() != null)
		{
			Log.i("Alarm", "定位成功" + S.getUserLocationPoint().getLatitude() +
					S.getUserLocationPoint().getLongitude());

			if(this.hasgl){
				gl.onGetLocation();
			}
			if (!isNeedLongTimeLocation)
			{
				stopLocation();
			}
		}
	}

	/**
	 * 停止监听
	 */
	public void stopLocation()
	{
		// Clearing the flag ends the polling loop; the listener is nulled so a later removeUpdates
		// is skipped.
		isNeedGetLocation = false;
		Log.i("Alarm", "停止监听");
		if (locationListener != null)
		{
			// 移除监听函数
			locationManager.removeUpdates(locationListener);
			locationListener = null;
		}
		if (baidulocation != null)
		{
			Log.i("Alarm", "百度停止监听");

			baidulocation.StopLocation();
		}
	}

	public void GetCountry()
	{
		Log.i("Alarm", "GetCountry");

		String urlString = "services/mobile/location/iscoordinateinchina.shtml";

		try
		{
			// Needs a stored user point: without one, building the latitude parameter throws
			// before the request, and the outer catch logs it.
			HTTPUtils.httpPost(urlString, new ResultJSONListener()
			{
				@Override
				public void getException(Exception ex)
				{
					Log.i("Alarm", "数据加载失败");

					super.getException(ex);
				}

				@Override
				public void getJSON(JSONObject json)
				{
					try
					{
						// Nothing is saved when success is false; a missing key throws
						// JSONException, which is only printed.
						if (json.getBoolean("success"))
						{
							int iscn = 0;
							if (json.getBoolean("inChina"))
							{
								iscn = 0;
							}
							else
							{
								iscn = 1;
							}
							// Codes are 0 when inChina is true and 1 otherwise, and -1 when
							// inHKorTWNorMAC is true, which overrides both. For example, inChina
							// false with inHKorTWNorMAC true saves -1.
							if (json.getBoolean("inHKorTWNorMAC"))
							{
								iscn = -1;
							}
							SPUtils.saveInt("isneedfixloc", iscn);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}, new BasicNameValuePair("latitude", S
							.getUserLocationPoint().getLatitude() + ""),
					new BasicNameValuePair("longitude", S
							.getUserLocationPoint().getLongitude() + ""));
		}
		catch (Exception e)
		{
			Log.i("Alarm", "数据加载失败");
			e.printStackTrace();
		}
	}
}
