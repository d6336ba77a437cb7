/*
 * Decodes an encoded polyline string into GeoPoints. Each coordinate is a signed delta stored as
 * 5-bit groups in characters offset by 63, and the deltas are summed and divided by 1e5 to give
 * latitude and longitude.
 */
package cc.ralnenex.utils;

import cc.ralnenex.mapmodule.GeoPoint;

import java.util.ArrayList;

public class PolylineDecoder {

    public static ArrayList<GeoPoint> decodePolyline(String poly) {
        int len = poly.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        ArrayList<GeoPoint> decoded = new ArrayList<>();

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Groups arrive low bits first, and a group value of 0x20 or more means another
                // group follows; a string that ends in the middle of a value makes charAt throw.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Undoes the zigzag sign encoding, where an odd result is negative: 3 gives ~1 = -2,
            // while 4 gives 2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            double p1 = lat;
            double p2 = lng;
            GeoPoint p = new GeoPoint(p1 / 1E5, p2 / 1E5);
            decoded.add(p);
        }
        return decoded;
    }
}
