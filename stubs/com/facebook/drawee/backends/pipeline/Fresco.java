// Stand-in for Fresco (served only as a wrapper without its image pipeline): the app only calls
// initialize and loads no image through Fresco.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
