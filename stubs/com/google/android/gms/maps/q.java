// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): GoogleMap.OnMapLongClickListener under its obfuscated name.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface q {
    void a(LatLng point);
}
