/*
 * Converts between WGS coordinates and the shifted GCJ frame named by the methods. transform adds
 * an offset built by transformLat/transformLon and scaled into degrees. gcj2wgs subtracts the same
 * offset evaluated at the shifted point. gcj2wgs_exact instead bisects on transform until it
 * reproduces the input. Points outside a fixed lat/lon box are returned unchanged by transform and
 * gcj2wgs, and gcj2wgs_exact reaches the same result because transform leaves them as they are.
 */
package cc.ralnenex.location;

public class FixGPS {

	public static final double pi = 3.14159265358979324;

	// 长半轴
	public static final double a = 6378245.0;

	/**
	 * Enters each conversion as 1 - ee·sin²(lat), which sets the two curvature radii used to scale
	 * offsets into degrees.
	 */
	public static final double ee = 0.00669342162296594323;

	/**
	 *
	 * @param wgsLat
	 * @param wgsLon
	 * @return the input unchanged when out of China
	 */
	public static double[] transform(double wgsLat, double wgsLon) {
		double[] mgLatLon = new double[2];
		if (outOfChina(wgsLat, wgsLon)) {
			mgLatLon[0] = wgsLat;
			mgLatLon[1] = wgsLon;
			return mgLatLon;
		}
		// Both offsets are evaluated relative to longitude 105 and latitude 35.
		double dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0);
		double dLon = transformLon(wgsLon - 105.0, wgsLat - 35.0);
		double radLat = wgsLat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Divides the raw offsets by the degree length of the meridian and of the parallel, the
		// latter shrinking with cos(lat).
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		mgLatLon[0] = wgsLat + dLat;
		mgLatLon[1] = wgsLon + dLon;
		return mgLatLon;
	}

	public static double mgLat;
	public static double mgLon;

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * The box bounds are inside the box; for example, longitude 137.8347 is still treated as in.
	 */
	private static boolean outOfChina(double lat, double lon) {
		if (lon < 72.004 || lon > 137.8347) {
			return true;
		}
		if (lat < 0.8293 || lat > 55.8271) {
			return true;
		}
		return false;
	}

	/**
	 * Same offset as transform, but without the box check, so callers decide when it applies.
	 */
	public static double[] delta(double lat, double lon) {
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		return new double[] { dLat, dLon };
	}

	public static double[] gcj2wgs(double gcjLat, double gcjLon) {
		double[] wgsLatLon = new double[2];
		if (outOfChina(gcjLat, gcjLon)) {
			wgsLatLon[0] = gcjLat;
			wgsLatLon[1] = gcjLon;
			return wgsLatLon;
		}
		double[] d = delta(gcjLat, gcjLon);
		// Rounds to six decimals, e.g. 39.9087654 → 39.908765.
		d[0] = Math.round((gcjLat - d[0]) * 1000000) / 1000000.0;
		d[1] = Math.round((gcjLon - d[1]) * 1000000) / 1000000.0;
		return d;
	}

	private static double initDelta = 0.01;
	private static double threshold = 0.000001;

	/**
	 * Bisects latitude and longitude independently inside a ±0.01° bracket. It stops when
	 * transform lands within 1e-6° of the input on both axes, or after 30 rounds, when the bracket
	 * is 0.02/2³⁰ wide.
	 */
	public static double[] gcj2wgs_exact(double gcjLat, double gcjLon) {
		double initDelta = FixGPS.initDelta;
		double dLat = initDelta, dLon = initDelta;
		double tLat = gcjLat - dLat, tLon = gcjLon - dLon;
		double pLat = gcjLat + dLat, pLon = gcjLon + dLon;
		double wgsLat, wgsLon, i = 0;
		double[] tmp = new double[2];
		while (true) {
			wgsLat = (tLat + pLat) / 2;
			wgsLon = (tLon + pLon) / 2;
			tmp = transform(wgsLat, wgsLon);
			dLat = tmp[0] - gcjLat;
			dLon = tmp[1] - gcjLon;
			// Outside the box, the first midpoint is the input itself, the residual is 0, and it
			// returns at once.
			if (Math.abs(dLat) < threshold && Math.abs(dLon) < threshold)
				break;

			// A positive residual means the guess maps too far north or east, so the upper bound
			// moves down to it.
			if (dLat > 0)
				pLat = wgsLat;
			else
				tLat = wgsLat;
			if (dLon > 0)
				pLon = wgsLon;
			else
				tLon = wgsLon;

			if (++i >= 30)
				break;
		}
		return new double[] { Math.round(wgsLat * 1000000) / 1000000.0,
				Math.round(wgsLon * 1000000) / 1000000.0 };
	}

}
