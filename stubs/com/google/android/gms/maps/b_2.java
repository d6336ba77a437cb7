// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): CameraUpdateFactory under its obfuscated name.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b_2 {
    public static CameraUpdate a(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(position);
    }
}
