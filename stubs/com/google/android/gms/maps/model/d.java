// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): LatLngBounds.Builder under its obfuscated name.
package com.google.android.gms.maps.model;

public final class d {
    private final LatLngBounds.Builder builder = new LatLngBounds.Builder();

    public d a(LatLng point) {
        builder.include(point);
        return this;
    }

    public LatLngBounds a() {
        return builder.build();
    }
}
