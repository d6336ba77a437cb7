/*
 * Turns a compact ASCII string into a list of latitude/longitude points, each coordinate stored as
 * a difference from the previous point.
 */
package cc.ralnenex.utils;

import cc.ralnenex.mapmodule.GeoPoint;

import java.util.ArrayList;

/**
 * Decodes an encoded polyline string into points.
 */
public class RouteDecoder {

	public static ArrayList<GeoPoint> getDecodePolyline(String encoded) {

		ArrayList<GeoPoint> poly = new ArrayList<GeoPoint>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		// The loop expects whole latitude/longitude pairs; a cut-off string makes charAt throw
		// StringIndexOutOfBoundsException.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Each character minus 63 carries 5 data bits, low bits first; a value of 32 or
				// more means another chunk follows.
				b = encoded.charAt(index++) - 63;
				result |= (b & 31) << shift;
				shift += 5;
			} while (b >= 32);
			// The low bit is the sign: odd values become the complement of the rest, so 3 gives ~1
			// = -2 and 4 gives 2.
			lat = lat + (((result & 1) != 0 ? (~(result >> 1)) : (result >> 1)));
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 31) << shift;
				shift += 5;
			} while (b >= 32);
			lng = lng
					+ (((result & 1) != 0 ? (~(result >> 1)) : (result >> 1)));

			// The running sums count in units of 1e-5 degrees.
			poly.add(new GeoPoint((double) lat / 1E5, (double) lng / 1E5));

		}

		return poly;
	}

}
