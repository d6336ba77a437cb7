package cc.ralnenex.utils;

/**
 * The ride screens' display setting: day or night mode, as NightModeUtil decides.
 */
public class SettingsUtil {

    public static boolean isDayMode() {
        return NightModeUtil.isDayMode();
    }
}
