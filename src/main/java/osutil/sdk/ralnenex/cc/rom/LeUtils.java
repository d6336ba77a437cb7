/*
 * Matches when build.prop holds ro.letv.eui, and reports the version as "EUI " followed by that
 * key's raw value.
 */
package osutil.sdk.ralnenex.cc.rom;

public class LeUtils {
    private static final String KEY_EUI_VERSION_NAME  = "ro.letv.eui";

    public static boolean isEUI(BuildProperties prop) {
        return prop.isPropertiesExist(KEY_EUI_VERSION_NAME);
    }

    public static String getVersion(BuildProperties prop) {
        return "EUI " + prop.getProperty(KEY_EUI_VERSION_NAME);
    }
}
