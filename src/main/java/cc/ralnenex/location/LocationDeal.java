/*
 * Filters each incoming location fix and decides how it updates the shared last user point held in
 * S. Both entry points drop fixes whose latitude or longitude is within 0.1 degrees of zero, and
 * they store the first accepted fix with zero distance and speed. Each later fix is compared with
 * the stored point. When auto-stop is on, an identical or very close fix, or a nearly motionless
 * GPS fix, is stored as a repeat with zero distance. Otherwise distance over elapsed time gives a
 * speed, and an implausible fix is dropped by zeroing the stored point's distance rather than
 * replacing the point.
 */
package cc.ralnenex.location;

import android.location.Location;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;

public class LocationDeal {
    private static String logTitle="google";

	/**
	 * 处理每个新的点的状态
	 */
	public static boolean dealNewLocation(LocationPoint loc) {
		// 经纬度接近0,该点抛弃
		if ((float) Math.abs(loc.getLatitude()) < 0.1 || (float) Math.abs(loc.getLongitude()) < 0.1) {
			// This is the only false result; every other path returns true, including the ones
			// that drop the fix.
			return false;
		}

		// The first-fix branch also runs when the flag is set but no point is stored, so the later
		// branches can assume a stored point exists.
		if (!S.isHasGetGPSLocation() || S.getUserLocationPoint() == null) {
			// 首次定位
			Log.i("glocation", "第一次定位成功");
			S.setHasGetGPSLocation(true);
			loc.setSpeedbetweengps(0);
			loc.setDistanceFromLastLoc(0);
			S.setUserLocationPoint(loc);
			Log.i("glocation", "(第一次定位成功)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
		} else {
			// 细化定位点状态
			if (SPUtils.getBooleanDetrue("isAutoStop") && isLocationEqual(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude(), loc.getLatitude(), loc.getLongitude())) {
				// Only an identical fix with accuracy under 300 m counts as a pause; a coarser one
				// is stored as a non-repeat with zero distance, and its speed between fixes keeps
				// whatever value it already had.
				if (loc.getRadius() < 300) {
					// 自动暂停
					Log.i("glocation", "定位点重复,自动暂停");
					loc.setRepateLoc(true);
					loc.setDistanceFromLastLoc(0);
					loc.setSpeedbetweengps(0);
					S.setUserLocationPoint(loc);
					Log.i("glocation", "(定位点重复)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
				} else {
					loc.setRepateLoc(false);
					loc.setDistanceFromLastLoc(0);
					S.setUserLocationPoint(loc);
					Log.i("glocation", "(基站非定位点重复)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
				}
			} else {
				double distancebetweengps=getDistance(S.getUserLocationPoint().getLatitude(),
						S.getUserLocationPoint().getLongitude(),
						loc.getLatitude(),
						loc.getLongitude());
				// The threshold is read from preferences on each call and defaults to 3 m, so with
				// the default a 2.4 m move pauses.
				if (SPUtils.getBooleanDetrue("isAutoStop")) {
					// 判断停车状态
					if (distancebetweengps < SPUtils.getFloat("minAutoStopDistance", 3f)) {
						// 自动暂停
						Log.i("glocation", "1m/3s以内,自动暂停");
						// Copying the previous coordinates pins the stored point, so repeated
						// small jitter does not creep: the next distance is still measured from
						// the same spot.
						loc.setLatitude(S.getUserLocationPoint().getLatitude());
						loc.setLongitude(S.getUserLocationPoint().getLongitude());
						loc.setAltitude(S.getUserLocationPoint().getAltitude());
						loc.setRepateLoc(true);
						loc.setDistanceFromLastLoc(0);
						loc.setSpeedbetweengps(0);
						S.setUserLocationPoint(loc);
						Log.i("glocation", "(自动暂停)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
						return true;
					} else if (loc.getLoctype() == LocationPoint.LocType.gps && loc.getSpeed() < 0.1) {
						Log.i("location", "gps速度小于0.1m/s自动暂停");
						loc.setLatitude(S.getUserLocationPoint().getLatitude());
						loc.setLongitude(S.getUserLocationPoint().getLongitude());
						loc.setAltitude(S.getUserLocationPoint().getAltitude());
						loc.setRepateLoc(true);
						loc.setDistanceFromLastLoc(0);
						loc.setSpeedbetweengps(0);
						S.setUserLocationPoint(loc);
						Log.i("glocation", "(自动暂停)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
						return true;

					}
				}

				// 测量距离是否合理-------------------------------------------------
				double timebetweengps=(loc.getLocTime().getTime()-S.getUserLocationPoint().getLocTime().getTime())/1000.0;
				// Time is in seconds, so 50 m over 2 s gives 25 m/s (90 km/h, kept) and 60 m over
				// 2 s gives 30 m/s (108 km/h, dropped for wifi or gps). With equal timestamps,
				// double division gives Infinity, which exceeds the cut-off.
				double speedbetweengps=distancebetweengps/timebetweengps;
				Log.i("glocation", "距离=" + String.format("%.1fm", distancebetweengps)
						+" 时间="+String.format("%.1fs",timebetweengps)
						+" 本次速度="+String.format("%.1fm/s",speedbetweengps));
				// A dropped fix leaves the stored point as the reference but clears its repeat
				// flag and distance, so the rejected fix adds no distance.
				if (loc.getLoctype() == LocationPoint.LocType.wifi  ) {
					if(loc.getRadius()>300){
						Log.i("glocation", "定位精度= " + loc.getRadius() + ">300 抛弃");
						S.getUserLocationPoint().setRepateLoc(false);
						S.getUserLocationPoint().setDistanceFromLastLoc(0);
						Log.i("(抛弃)glocation", "经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
						return true;
					}
					if (speedbetweengps * 3.6 > 100) {
						Log.i("glocation", "计算速度非gps速度两点速度>100km/h,该点抛弃");
						S.getUserLocationPoint().setRepateLoc(false);
						S.getUserLocationPoint().setDistanceFromLastLoc(0);
						Log.i("(抛弃)glocation", "经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
						return true;
					}
				}

				// GPS fixes are checked only for speed here, and fixes of any other type pass both
				// checks unfiltered.
				if (loc.getLoctype() == LocationPoint.LocType.gps) {
					if (speedbetweengps * 3.6 > 100) {// gps计算的速度大于100km/h，抛弃
						Log.i("glocation", "计算速度非gps速度两点速度>100km/h,该点抛弃");
						S.getUserLocationPoint().setRepateLoc(false);
						S.getUserLocationPoint().setDistanceFromLastLoc(0);
						Log.i("(抛弃)glocation", "经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());
						return true;
					}
				}
				//计算加速度
				double accelerationCalc=((loc.getSpeed()-S.getUserLocationPoint().getSpeed())/timebetweengps);
				double netaccelerationCalc=((speedbetweengps-S.getUserLocationPoint().getSpeedbetweengps())/timebetweengps);
				Log.i("glocation", "gps速度= " +loc.getSpeed()+"m/s"+ "   计算速度="+String.format("%.1fm/s",speedbetweengps)+ "  时间间隔=" + timebetweengps);
				Log.i("glocation", "gps加速度= " + String.format("%.1fm/s2",accelerationCalc)+"    计算加速度="+String.format("%.1fm/s2",netaccelerationCalc));


				// An accepted fix carries its distance and speed and becomes the reference for the
				// next call.
				loc.setDistanceFromLastLoc((float) distancebetweengps);
				loc.setSpeedbetweengps((float) speedbetweengps);
				S.setUserLocationPoint(loc);
				Log.i("glocation", "(正常点)经度= " + S.getUserLocationPoint().getLatitude() + "  距离" + S.getUserLocationPoint().getDistanceFromLastLoc());

			}
		}
		return true;
	}

	/**
	 * 处理每个新的点的状态
	 */
	public static void dealLocation(LocationPoint loc) {
		// The flag is cleared first so a fix is never stored still carrying a stale repeat mark.
		loc.setRepateLoc(false);
		// The accuracy check applies only to GPS fixes; a negative radius is treated as unknown
		// accuracy and dropped too.
		if ((loc.getRadius() > 300 || loc.getRadius() < 0)
		 && loc.getLoctype() == LocationPoint.LocType.gps) {
				Log.i("glocation", ">>>    谷歌GPS定位精度gps精度" + loc.getRadius() + "该点抛弃");
				if (S.getUserLocationPoint() != null) {
					S.getUserLocationPoint().setRepateLoc(false);
					S.getUserLocationPoint().setDistanceFromLastLoc(0);
				}
		} else {
			// 接近0,0该点抛弃
			if ((float) Math.abs(loc.getLatitude()) < 0.1 || (float) Math.abs(loc.getLongitude()) < 0.1) {
				if (S.getUserLocationPoint() != null) {
					S.getUserLocationPoint().setRepateLoc(false);
					S.getUserLocationPoint().setDistanceFromLastLoc(0);
				}
				Log.i("glocation", "经纬度接近0,该点抛弃");
			} else {
				// Unlike dealNewLocation, only the flag is tested here, so if the flag is set but
				// no point is stored, the fix is silently ignored by the null check below.
				if (!S.isHasGetGPSLocation()) {
					// 首次定位
					Log.i("glocation", "第一次定位成功");
					S.setHasGetGPSLocation(true);
					loc.setSpeedbetweengps(0);
					loc.setDistanceFromLastLoc(0);
					S.setUserLocationPoint(loc);


				} else {
					// 细化定位点状态
					if (S.getUserLocationPoint() != null) {
						if (SPUtils.getBooleanDetrue("isAutoStop") && isLocationEqual(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude(), loc.getLatitude(), loc.getLongitude())) {
							// 定位点重复
							if (loc.getRadius() < 300) {
								// 自动暂停
								Log.i("glocation", "定位点重复,自动暂停");
								loc.setRepateLoc(true);
								loc.setDistanceFromLastLoc(0);
								loc.setSpeedbetweengps(0);
								S.setUserLocationPoint(loc);


							} else {
								loc.setRepateLoc(false);
								loc.setDistanceFromLastLoc(0);
								S.setUserLocationPoint(loc);
							}
						} else {
							double distancebetweengps = getDistance(S.getUserLocationPoint().getLatitude(),
									S.getUserLocationPoint().getLongitude(),
									loc.getLatitude(),
									loc.getLongitude());
							Log.i("glocation", "计算距离=" + distancebetweengps);




							if (SPUtils.getBooleanDetrue("isAutoStop")) {
								// 判断停车状态
								if (distancebetweengps < SPUtils.getFloat("minAutoStopDistance", 3f)) {
									// 自动暂停
									Log.i("glocation", "1m/3s以内,自动暂停");
									loc.setLatitude(S.getUserLocationPoint().getLatitude());
									loc.setLongitude(S.getUserLocationPoint().getLongitude());
									loc.setAltitude(S.getUserLocationPoint().getAltitude());
									loc.setRepateLoc(true);
									loc.setDistanceFromLastLoc(0);
									loc.setSpeedbetweengps(0);
									S.setUserLocationPoint(loc);
									return;
								} else if (loc.getLoctype() == LocationPoint.LocType.gps && loc.getSpeed() < 0.1) {
									Log.i("location", "gps速度小于1.2km/h自动暂停");
									// 0.1 m/s is 0.36 km/h. Unlike dealNewLocation, this branch
									// keeps the fix's own coordinates, so the next distance is
									// measured from the new spot.
									loc.setRepateLoc(true);
									loc.setDistanceFromLastLoc(0);
									loc.setSpeedbetweengps(0);
									S.setUserLocationPoint(loc);
									return;

								}

							}

							// 测量距离是否合理
							double timebetweengps=(loc.getLocTime().getTime()-S.getUserLocationPoint().getLocTime().getTime())/1000.0;
							double speedbetweengps=distancebetweengps/timebetweengps;
							Log.i("glocation", "距离=" + String.format("%.1fm", distancebetweengps)
									+"时间="+String.format("%.1fs",timebetweengps)
									+"本次速度="+String.format("%.1fkm/h",speedbetweengps*3.6));
							// This limit is stricter and covers every fix type: 40 m in 2 s is 20
							// m/s, which is 72 km/h, so the fix is dropped.
							if (speedbetweengps * 3.6 > 65) {
								Log.i("glocation", "计算两点速度>65km/h,该点抛弃");
								S.getUserLocationPoint().setRepateLoc(false);
								S.getUserLocationPoint().setDistanceFromLastLoc(0);
								return;
							} else {
								double netaccelerationCalc=((speedbetweengps-S.getUserLocationPoint().getSpeedbetweengps())/timebetweengps);
								// The acceleration limit applies only when the previous step was a
								// real move. For example, going from 5 m/s to 8 m/s over 2 s gives
								// 1.5 m/s², so the fix is dropped.
								if (netaccelerationCalc > 1 && S.getUserLocationPoint().getDistanceFromLastLoc() > 0) {
									Log.i("glocation", "加速度>1,该点抛弃");
									S.getUserLocationPoint().setRepateLoc(false);
									S.getUserLocationPoint().setDistanceFromLastLoc(0);
									return;
								}
							}
							loc.setDistanceFromLastLoc((float) distancebetweengps);
							loc.setSpeedbetweengps((float) speedbetweengps);
							S.setUserLocationPoint(loc);
						}
					}
				}
			}
		}
	}

	/**
	 * This is exact double equality, so coordinates differing in the last digit count as different
	 * and take the distance path instead.
	 */
	public static boolean isLocationEqual(double lat1, double lon1, double lat2, double lon2) {
		return lat1 == lat2 && lon1 == lon2;
	}

	/**
	 * Location.distanceBetween writes the distance in metres on the WGS84 ellipsoid into the first
	 * array slot; the float is widened to double on return.
	 */
	public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
		float[] distance = new float[1];
		Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, distance);
		return distance[0];
	}
}
