package cc.ralnenex.event;

import android.widget.Toast;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationCallback;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.mobile.R;

/**
 * Turns the fix into a city name and shows it in the current-city row (row index 1).
 */
class CityLocationCallback implements LocationCallback {
    private final EventChooseCityActivity activity;
    private final LocationRequester requester;

    CityLocationCallback(EventChooseCityActivity activity, LocationRequester requester) {
        this.activity = activity;
        this.requester = requester;
    }

    @Override
    public void onGetLocation(GpsPoint point) {
        requester.stop();
        if (point == null) {
            Toast.makeText(activity, R.string.Unable_to_locate_the_current_city_click_relocate, Toast.LENGTH_SHORT).show();
            return;
        }
        new CityGeocoder(activity).geocode(point, new CityGeocoder.OnCityListener() {
            @Override
            public void onCity(String city, GpsPoint p) {
                if (city == null || activity.cityList.size() < 2) {
                    return;
                }
                activity.cityList.get(1).put("name", activity.getString(R.string.EventChooseCityActivity_4) + city);
                if (activity.cityAdapter != null) {
                    activity.cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
