// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): a camera change, worked out against the current camera and the view size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
