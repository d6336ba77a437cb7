/*
 * Matches when build.prop holds ro.build.version.opporom, and narrows the returned label by the
 * value's prefix.
 */
package osutil.sdk.ralnenex.cc.rom;

public class OppoUtils {
    private static final String KEY_COLOROS_VERSION_NAME = "ro.build.version.opporom";

    public static boolean isColorOS(BuildProperties prop) {
        return prop.isPropertiesExist(KEY_COLOROS_VERSION_NAME);
    }

    public static String getVersion(BuildProperties prop) {
        String ver = prop.getProperty(KEY_COLOROS_VERSION_NAME);
        // Example: "V3.0" yields ColorOS_V3. A missing value or any other prefix yields plain
        // ColorOS.
        if (ver != null) {
            if (ver.startsWith("V2")) {
                return "ColorOS_V2";
            } else if (ver.startsWith("V3")) {
                return "ColorOS_V3";
            }
        }
        return "ColorOS";
    }
}
