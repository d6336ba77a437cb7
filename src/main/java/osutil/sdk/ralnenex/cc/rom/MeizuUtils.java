/*
 * Detects the ROM from Build fields or reflection and maps its version string to one of three
 * fixed labels.
 */
package osutil.sdk.ralnenex.cc.rom;

import android.os.Build;

public class MeizuUtils {

    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";

    public static boolean isFlyme() {
        try {
            if (Build.BRAND.equals("Meizu") && Build.DISPLAY.startsWith("Flyme")) {
                return true;
            }
            // This reflection check only runs when the brand and display check fails. getMethod
            // throws NoSuchMethodException when Build has no hasSmartBar, and the catch turns that
            // into false.
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static String getVersion(BuildProperties prop) {
        // Example: DISPLAY "Flyme 5.1" becomes "5.1" and maps to Flyme_V5. Any leading character
        // other than 5 or 4 maps to Flyme_other.
        String ver = Build.DISPLAY.startsWith("Flyme") ? Build.DISPLAY : prop.getProperty(KEY_FLYME_VERSION_NAME);
        ver = ver.replace("Flyme", "").trim();
        if (ver.startsWith("5")) {
            return "Flyme_V5";
        } else if (ver.startsWith("4")) {
            return "Flyme_V4";
        } else {
            return "Flyme_other";
        }
    }
}
