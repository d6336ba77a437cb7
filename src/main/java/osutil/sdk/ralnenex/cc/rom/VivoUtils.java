/*
 * Matches when build.prop holds ro.vivo.os.version, and reports FuntouchOS_V followed by that
 * key's raw value.
 */
package osutil.sdk.ralnenex.cc.rom;

public class VivoUtils {
    private static final String KEY_FUNTOUCHOS_VERSION_NAME = "ro.vivo.os.version";

    public static boolean isFuntouchOS(BuildProperties prop) {
        return prop.isPropertiesExist(KEY_FUNTOUCHOS_VERSION_NAME);
    }

    public static String getVersion(BuildProperties prop) {
        return "FuntouchOS_V" + prop.getProperty(KEY_FUNTOUCHOS_VERSION_NAME);
    }
}
