// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
