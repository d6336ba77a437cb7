package app.statusbar.impl;

import android.os.Build;

public class FlymeHelper {

    /**
     * True on Meizu's Flyme, told by its display id or its smart bar method.
     */
    public static boolean isFlyme() {
        if (Build.DISPLAY != null && Build.DISPLAY.startsWith("Flyme")) {
            return true;
        }
        try {
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            return false;
        }
    }
}
