/*
 * Matches when ro.rom.version, read through getprop, is non-empty and starts with OP3. getVersion
 * returns that fixed label without reading anything.
 */
package osutil.sdk.ralnenex.cc.rom;

/**
 * oneplus utils
 */
public class OneplusUtils {
    private static final String KEY_H2OS_VERSION_NAME = "ro.rom.version";

    public static boolean isH2OS_OP3() {
        String emuiVersion = RomUtil.getSystemProperty(KEY_H2OS_VERSION_NAME);
        return emuiVersion != null && !emuiVersion.isEmpty() && emuiVersion.startsWith("OP3");
    }

    public static String getVersion() {
        return "OP3";
    }
}
