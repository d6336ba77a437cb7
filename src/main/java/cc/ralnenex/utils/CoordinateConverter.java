package cc.ralnenex.utils;

import cc.ralnenex.location.FixGPS;

/**
 * Converts a GPS (WGS-84) position to the Chinese map grid (GCJ-02); the result is left in
 * latitude and longitude. Positions outside China stay as they are.
 */
public class CoordinateConverter {

    public float latitude;
    public float longitude;

    public void convert(float lat, float lng) {
        double[] converted = FixGPS.transform(lat, lng);
        latitude = (float) converted[0];
        longitude = (float) converted[1];
    }
}
