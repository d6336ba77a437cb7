// Stand-in for the Realsil OTA/DFU SDK (com.realsil.sdk.dfu, not served): records that it was started; no Realsil device can be updated here.
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {

    private static Context context;
    private static boolean debug;

    public static void initialize(Context ctx, boolean isDebug) {
        context = ctx.getApplicationContext();
        debug = isDebug;
    }
}
