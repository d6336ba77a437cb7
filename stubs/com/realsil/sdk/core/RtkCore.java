// Stand-in for the Realsil Bluetooth SDK (com.realsil.sdk, not served): keeps the application context and settings it is started with.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {

    private static Context context;
    private static RtkConfigure configure;

    public static void initialize(Context ctx, RtkConfigure rtkConfigure) {
        context = ctx.getApplicationContext();
        configure = rtkConfigure;
    }
}
