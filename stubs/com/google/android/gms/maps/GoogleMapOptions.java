// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): the options a map view is made with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
