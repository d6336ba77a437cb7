package cc.ralnenex.utils;

import cc.ralnenex.location.FixGPS;

/**
 * Turns a GPS (WGS-84) position into the map's (GCJ-02) one: call transform, then read mgLat
 * and mgLon.
 */
public class GPSFix {
    public double mgLat;
    public double mgLon;

    public void transform(double wgsLat, double wgsLon) {
        double[] fixed = FixGPS.transform(wgsLat, wgsLon);
        mgLat = fixed[0];
        mgLon = fixed[1];
    }
}
