// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): CameraPosition.Builder under its obfuscated name.
package com.google.android.gms.maps.model;

public final class c_2 {
    private final CameraPosition.Builder builder = new CameraPosition.Builder();

    public c_2 a(LatLng target) {
        builder.target(target);
        return this;
    }

    public c_2 a(float zoom) {
        builder.zoom(zoom);
        return this;
    }

    public c_2 b(float bearing) {
        builder.bearing(bearing);
        return this;
    }

    public c_2 c(float tilt) {
        builder.tilt(tilt);
        return this;
    }

    public CameraPosition a() {
        return builder.build();
    }
}
