// Stand-in for Google Maps for Android (a map renderer/service, not runnable here): SDK start-up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    /** Returns 0 (ConnectionResult.SUCCESS): nothing needs starting here. */
    public static int initialize(Context context) {
        return 0;
    }
}
