/*
 * Mutable latitude/longitude contract that GoogleMapView converts to and from Google LatLng.
 */
package cc.ralnenex.mapmodule;

public interface LatLon extends IGeoPoint {
    double getLatitude();

    double getLongitude();

    void setLatitude(double latitude);

    void setLongitude(double longitude);

    void setAltitude(double altitude);

}
