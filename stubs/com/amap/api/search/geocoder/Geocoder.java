// Stand-in for the old AMap search API (a map renderer/service, not runnable here): reverse geocoding needs AMap's data: no address is found.
package com.amap.api.search.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.search.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Geocoder {
    public Geocoder(Context context) {
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws AMapException {
        return new ArrayList<>();
    }
}
