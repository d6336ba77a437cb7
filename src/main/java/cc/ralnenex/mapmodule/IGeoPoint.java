package cc.ralnenex.mapmodule;

/**
 * A position in degrees as the map classes read and move it. LatLon (and so GeoPoint) is one.
 */
public interface IGeoPoint {
    double getLatitude();

    double getLongitude();

    void setLatitude(double latitude);

    void setLongitude(double longitude);

    void setAltitude(double altitude);
}
