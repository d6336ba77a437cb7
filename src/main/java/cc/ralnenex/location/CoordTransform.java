/*
 * Converts points between WGS-84 and GCJ-02, using {latitude, longitude} arrays in both
 * directions. wgs84ToGcj02 adds offsets from the two transform helpers and leaves points outside a
 * fixed bounding box unchanged. gcj02ToWgs84 reverses this numerically by bisection, calling the
 * forward conversion again and again.
 */
package cc.ralnenex.location;

public class CoordTransform {
	/**
	 * Half-width in degrees of the first search window around the GCJ-02 input.
	 */
	private static double delta = 0.01;
	private static double epsilon = 0.000001;
	
	/**
	 * 国测局坐标系转wgs84坐标系（二分逼近）
	 * @param gcjX 纬度
	 * @param gcjY 经度
	 * @return {纬度, 经度}
	 */
	public static double[] gcj02ToWgs84(double gcjX, double gcjY) {
		double x0 = gcjX - delta;
		double x1 = gcjX + delta;
		double y0 = gcjY - delta;
		double y1 = gcjY + delta;

		double x = 0;
		double y = 0;
		double[] wgs = null;
		// Each pass halves both windows, so after 30 passes a width of 0.02 is about 1.9e-11 and
		// the loop ends even if epsilon is never met.
		for (int i = 0; i < 30; i++) {
			x = (x0 + x1) / 2;
			y = (y0 + y1) / 2;

			wgs = CoordTransform.wgs84ToGcj02(x, y);
			double tmpDeltaX = wgs[0] - gcjX;
			double tmpDeltaY = wgs[1] - gcjY;

			// Results are rounded to six decimals, so 39.1234567 becomes 39.123457.
			if (Math.abs(tmpDeltaX) < epsilon && Math.abs(tmpDeltaY) < epsilon)
				return new double[] { (double) Math.round(x * 1000000) / 1000000,
						(double) Math.round(y * 1000000) / 1000000 };

			// Assumes the forward offset grows with the input: a forward result above the target
			// means the guess is too high, so the upper bound moves down.
			if (tmpDeltaX > 0)
				x1 = x;
			else
				x0 = x;

			if (tmpDeltaY > 0)
				y1 = y;
			else
				y0 = y;
		}
		return new double[] { (double) Math.round(x * 1000000) / 1000000,
				(double) Math.round(y * 1000000) / 1000000 };
	}
	
	
	/**wgs84到国测局坐标系
	 * @param wgsX 纬度
	 * @param wgsY 经度
	 * @return {纬度, 经度}
	 * */
	public static double[] wgs84ToGcj02(double wgsX, double wgsY) {

		double[] gps = new double[2];

		// Outside the box no offset applies, so the inverse search converges back to its own
		// input.
		if (CoordTransform.outOfChina(wgsX, wgsY)) {
			gps[0] = wgsX;
			gps[1] = wgsY;
			return gps;
		}
		double a = 6378245.0;
		double ee = 0.00669342162296594323;
		// Both helpers take the longitude offset from 105 first and the latitude offset from 35
		// second.
		double dlat = transformLat(wgsY - 105.0, wgsX - 35.0);
		double dlng = transformLon(wgsY - 105.0, wgsX - 35.0);
		double radlat = wgsX / 180.0 * Math.PI ;
		double magic = Math.sin(radlat);
		magic = 1 - ee * magic * magic;
		double sqrtmagic = Math.sqrt(magic);
		// Turns the helper outputs into degrees by dividing by radii built from a, ee and the
		// latitude.
		dlat = (dlat * 180.0)
				/ ((a * (1 - ee)) / (magic * sqrtmagic) * Math.PI);
		dlng = (dlng * 180.0) / (a / sqrtmagic * Math.cos(radlat) * Math.PI);
		double mglat = wgsX + dlat;
		double mglng = wgsY + dlng;
		gps[0] = mglat;
		gps[1] = mglng;
		return gps;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
				+ 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI ) + 20.0 * Math
				.sin(2.0 * x * Math.PI )) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI ) + 40.0 * Math.sin(y / 3.0
				* Math.PI )) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI ) + 320 * Math.sin(y
				* Math.PI  / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
				+ 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI ) + 20.0 * Math
				.sin(2.0 * x * Math.PI )) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI ) + 40.0 * Math.sin(x / 3.0
				* Math.PI )) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI ) + 300.0 * Math
				.sin(x / 30.0 * Math.PI )) * 2.0 / 3.0;
		return ret;
	}
	
	private static boolean outOfChina(double lat, double lon) {
		if (lon < 72.004 || lon > 137.8347)
			return true;
		if (lat < 0.8293 || lat > 55.8271)
			return true;
		return false;
	}
}
