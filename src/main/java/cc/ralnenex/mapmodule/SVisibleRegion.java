package cc.ralnenex.mapmodule;

/**
 * The four corners of the shown area (null when only the box is known) and the box around them.
 */
public class SVisibleRegion {
    public final GeoPoint nearLeft;
    public final GeoPoint nearRight;
    public final GeoPoint farLeft;
    public final GeoPoint farRight;
    public final SLatLngBounds latLngBounds;

    public SVisibleRegion(GeoPoint nearLeft, GeoPoint nearRight, GeoPoint farLeft, GeoPoint farRight,
                          SLatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
