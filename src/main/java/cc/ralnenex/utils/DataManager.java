package cc.ralnenex.utils;

import java.util.List;

import app.prefs.UserPrefs;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;

/**
 * The old ride screens' access to the sport display modes kept by SportUiModeManager.
 */
public class DataManager {
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * The items shown by the selected mode of the current sport.
     */
    public List<UiData> getDatas() {
        return getDefaultMode().getDatas();
    }

    public static UiMode getUiMode(int index) {
        SportUiModeManager.getModes2();
        return SportUiModeManager.getMode(index);
    }

    /**
     * The items a cycling (or running) mode can show.
     */
    public static List<UiData> getUiDatas(boolean isCycling) {
        return SportUiModeManager.getDataList(isCycling ? "ride" : "run");
    }

    /**
     * Puts the mode at the index and keeps the list (locally and on the server).
     */
    public static void setUiMode(UiMode mode, int index) {
        SportUiModeManager.getModes2();
        SportUiModeManager.replaceMode(mode, index).subscribe(ok -> {
        }, LogUtils::logError);
    }

    public static void saveUiModes() {
        SportUiModeManager.uploadModes();
    }

    /**
     * Goes back to the default modes (ride and run) once.
     */
    public static void resetDefaultMode() {
        SportUiModeManager.createDefaults();
        UserPrefs.putBoolean("SportUIMode_isUpdated", true);
    }

    /**
     * The selected mode of the current sport (sporttype 1 is running), else the first mode.
     */
    public static UiMode getDefaultMode() {
        String type = SportSPUtils.getInt("sporttype", 0) == 1 ? "run" : "ride";
        UiMode mode = SportUiModeManager.findSelectedMode(type);
        return mode != null ? mode : SportUiModeManager.getModes2().get(0);
    }
}
