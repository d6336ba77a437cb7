// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): Play services check.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    /** There are no Play services here: always SERVICE_MISSING, so callers take their non-Google path. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
