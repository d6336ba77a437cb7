// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): BitmapDescriptorFactory under its obfuscated name.
package com.google.android.gms.maps.model;

public final class b_2 {
    public static BitmapDescriptor a(float hue) {
        return BitmapDescriptorFactory.defaultMarker(hue);
    }
}
