package cc.ralnenex.topic;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;

/**
 * The fix asked for by the topic screen: its province and city are looked up.
 */
class LocationCallback implements cc.ralnenex.location.LocationCallback {
    final TopicPostActivity activity;

    LocationCallback(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetLocation(GpsPoint point) {
        if (activity.locationHelper != null) {
            activity.locationHelper.stop();
        }
        if (point != null) {
            new CityGeocoder(activity).locate(point);
        }
    }
}
