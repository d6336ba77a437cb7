// Stand-in for the Umeng update SDK (not served): there is no update server, so no update is found.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static boolean deltaUpdate = true;

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void update(Context context) {
    }
}
