package cc.ralnenex.utils;

import cc.ralnenex.entity.gson.UiMode;

import java.util.List;

/**
 * The sport screen layouts (modes) as the old mode screen uses them; kept by SportUiModeManager.
 */
public class SportUiUtils {

    public static List<UiMode> getModes() {
        return SportUiModeManager.getModes2();
    }

    /**
     * Adds a run layout; its index.
     */
    public static int addRunMode() {
        return SportUiModeManager.addRunMode();
    }

    /**
     * Adds a ride layout; its index.
     */
    public static int addBikeMode() {
        return SportUiModeManager.addRideMode();
    }

    public static void deleteMode(int index) {
        SportUiModeManager.removeMode(index);
    }

    /**
     * Makes the layout at index the selected one of its kind (kept on the phone).
     */
    public static void setSelected(int index) {
        SportUiModeManager.selectMode(index);
    }

    /**
     * Sends the layouts to the server.
     */
    public static void save() {
        SportUiModeManager.uploadModes();
    }
}
