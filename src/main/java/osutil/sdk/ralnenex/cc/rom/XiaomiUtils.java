package osutil.sdk.ralnenex.cc.rom;

public class XiaomiUtils {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    public static boolean isMIUI(BuildProperties prop) {
        return prop.isPropertiesExist(KEY_MIUI_VERSION_CODE) || prop.isPropertiesExist(KEY_MIUI_VERSION_NAME);
    }

    public static String getMIUIVersion(BuildProperties prop) {
        String ver = prop.getProperty(KEY_MIUI_VERSION_NAME);
        if (ver != null) {
            return "MIUI_" + ver.toUpperCase();
        }
        return "MIUI";
    }
}
