package cc.ralnenex.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.io.IOException;
import java.util.List;

/**
 * Finds the city of a position, or the position of a city, through Android's Geocoder off the main
 * thread; the listener gets the answer on the main thread (city and point null when none is known).
 */
public class CityGeocoder {
    public interface OnCityListener {
        void onCity(String city, GpsPoint point);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public CityGeocoder(Context context) {
        this.context = context.getApplicationContext();
    }

    public void geocode(GpsPoint point) {
        geocode(point, null);
    }

    public void geocode(final GpsPoint point, final OnCityListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                try {
                    List<Address> list = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        city = list.get(0).getLocality() != null ? list.get(0).getLocality() : list.get(0).getAdminArea();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                answer(listener, city, point);
            }
        }).start();
    }

    /**
     * Keeps the province and city of point in AppConfig.locationInfo once they are found.
     */
    public void locate(final GpsPoint point) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        AppConfig.LocationInfo info = new AppConfig.LocationInfo();
                        info.setProvince(list.get(0).getAdminArea());
                        info.setCity(list.get(0).getLocality());
                        AppConfig.locationInfo = info;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void geocodeCity(final String cityName, final OnCityListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GpsPoint point = null;
                try {
                    List<Address> list = new Geocoder(RalnenexApplication.getAppContext()).getFromLocationName(cityName, 1);
                    if (list != null && !list.isEmpty()) {
                        point = new GpsPoint(list.get(0).getLatitude(), list.get(0).getLongitude());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                answer(listener, cityName, point);
            }
        }).start();
    }

    private static void answer(final OnCityListener listener, final String city, final GpsPoint point) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCity(city, point);
                }
            });
        }
    }
}
