// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): GoogleMap.InfoWindowAdapter under its obfuscated name.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface l {
    View a(Marker marker);

    View b(Marker marker);
}
