/*
 * Wraps a Baidu LocationClient to deliver filtered location fixes to a caller-supplied
 * GetLocationListener. StartLocation stops any existing client, creates a new one, registers the
 * inner listener, applies the options (GPS on, gcj02 coordinates, scan interval locTime) and
 * starts it. The inner listener drops fixes that are not network or GPS fixes, too coarse when
 * high accuracy is wanted, or near zero coordinates. It then records the success time in S and
 * forwards a LocationPoint.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.location.Location;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

public class BaiduLocationListener  {
	public LocationClient mLocationClient = null;
	private GetLocationListener gl;

	public MyLocationListenner myListener = new MyLocationListenner();
	private String logTitle = "google";

	private Context mContext;
	/**
	 * Scan interval in milliseconds, 10 s by default, used when options are applied at start.
	 */
	private int locTime = 1000 * 10;
	private boolean needHighAccurate = true;

	public interface GetLocationListener {
		public void onGetLocation(LocationPoint location);
	}

	@Deprecated
	public BaiduLocationListener(Context aty) {
		mContext = aty;
	}

	@Deprecated
	public BaiduLocationListener(Context aty, int minTiem){
		locTime = minTiem;
		mContext = aty;
	}

	/**
	 * Returns the distance in metres, computed with Android's Location.distanceBetween.
	 */
	public double getDistance(double lat1, double lng1, double lat2,
			double lng2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, results);
		return results[0];
	}

	/**
	 * 监听函数，有更新位置的时候回调给gl
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (bdLocation == null){
				return;
			}
			if (bdLocation != null) {
				if(S.getUserLocationPoint() != null){
					// Marks the shared user point as wifi for every non-null fix, before any
					// filter can reject it.
					S.getUserLocationPoint().setLoctype(LocationPoint.LocType.wifi);
				}

				if(bdLocation.getLocType()!=BDLocation.TypeNetWorkLocation
				&& bdLocation.getLocType() != BDLocation.TypeGpsLocation){
					return;
				}

				// With high accuracy on, fixes whose reported radius exceeds 300 m are dropped.
				if(bdLocation.hasRadius() && bdLocation.getRadius() > 300
						&& needHighAccurate){
					return;
				}

				// Latitude or longitude within 0.1 of zero counts as an invalid fix.
				if (Math.abs((float) bdLocation.getLatitude()) < 0.1
						|| Math.abs((float) bdLocation.getLongitude()) < 0.1) {
					return;
				}

				S.setLastSuccessLocTime(new Date());
				// Altitude is passed as 0 and accuracy as -1 when no radius is reported. The type
				// is wifi even for GPS fixes.
				LocationPoint location  = new LocationPoint(
						bdLocation.getLatitude(),
						bdLocation.getLongitude(),
						0,
						bdLocation.getSpeed(),
						bdLocation.hasRadius() ? bdLocation.getRadius() : -1,
						LocationPoint.LocType.wifi);
				gl.onGetLocation(location);

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setScanSpan(locTime);
		option.setPriority(1);
		option.setIsNeedAltitude(true);
		option.disableCache(true);
		mLocationClient.setLocOption(option);
	}
	/**
	 * gl is set before the client starts, so the first callback already has a target.
	 */
	public void StartLocation(GetLocationListener gl) {
		this.gl = gl;
		if (mLocationClient != null) {
			StopLocation();
		}
		mLocationClient = new LocationClient(mContext);
		// 声明LocationClient类
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		mLocationClient.start();
	}

	/**
	 * The needHighAccurate value persists, so later one-argument StartLocation calls keep it.
	 */
	public void StartLocation(GetLocationListener gl, boolean needHighAccurate) {
		this.needHighAccurate = needHighAccurate;
		this.gl = gl;
		if (mLocationClient != null) {
			StopLocation();
		}
		mLocationClient = new LocationClient(mContext);
		// 声明LocationClient类
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		mLocationClient.start();
	}



	/**
	 * An exception while stopping is printed, and the reference is cleared anyway so the next
	 * start builds a new client.
	 */
	public void StopLocation() {
		if(mLocationClient != null){
			try{
				mLocationClient.unRegisterLocationListener(myListener);
				mLocationClient.stop();
			}catch(Exception e){
				e.printStackTrace();
			}
			mLocationClient = null;
		}
	}

	/**
	 * Compares coordinates with exact double equality, with no tolerance.
	 */
	public boolean isLocationEqual(double blatitude, double blongitude, double blatitude2, double blongitude2){

		return ( blatitude == blatitude2)
				&&( blongitude == blongitude2 );

	}
}
