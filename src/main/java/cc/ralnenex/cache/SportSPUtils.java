/*
 * Provides the same preferences-style API as OldSportSPUtils, but backed by the static UiDbHelper
 * obtained at class load. Saves store text through updateRunningPar and always report true. Reads
 * parse the stored text through the helper's typed getters, using the caller's default when
 * needed. The alias methods further down only forward to these methods, so each alias behaves
 * according to the method and default it forwards to.
 */
package cc.ralnenex.cache;

import cc.ralnenex.database.UiDbHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class SportSPUtils {

    public static UiDbHelper dbClient = UiDbHelper.getHelper(RalnenexApplication.getAppContext());


    public static boolean saveBoolean(String key, boolean value) {
        if (value)
            dbClient.updateRunningPar(key, "1", dbClient.getSQLiteDatabase());
        else
            dbClient.updateRunningPar(key, "0", dbClient.getSQLiteDatabase());
        return true;
    }

    public static boolean getBooleanDefalse(String key) {

        // Any non-zero stored value reads as true, and a missing key falls back to 0, so it reads
        // as false.
        return dbClient.getRunningParInt(key, dbClient.getSQLiteDatabase(), 0) != 0;
    }

    public static boolean getBooleanDetrue(String key) {
        return dbClient.getRunningParInt(key, dbClient.getSQLiteDatabase(), 1) == 1;
    }

    public static boolean saveInt(String key, int value) {
        dbClient.updateRunningPar(key, value + "", dbClient.getSQLiteDatabase());
        return true;
    }

    public static int getInt(String key, int defaultIntValue) {
        return dbClient.getRunningParInt(key, dbClient.getSQLiteDatabase(), defaultIntValue);
    }

    public static boolean saveFloat(String key, float value) {
        dbClient.updateRunningPar(key, value + "", dbClient.getSQLiteDatabase());
        return true;
    }

    public static float getFloat(String key, float defaultFloatValue) {
        return dbClient.getRunningParFloat(key, dbClient.getSQLiteDatabase(), defaultFloatValue);
    }

    public static boolean saveString(String key, String value) {
        // A null value is saved as the text "null" through concatenation.
        dbClient.updateRunningPar(key, value + "", dbClient.getSQLiteDatabase());
        return true;
    }

    public static String getString(String key) {
        return dbClient.getRunningParString(key, dbClient.getSQLiteDatabase());
    }

    // The FeatureFlags forms the older screens call, on the same ridingPar rows.

    public static boolean isEnabled(String key) {
        // isEnabled, getBoolean, getFlag and readFlag all forward to the default-false reader, so
        // each of them reads a missing key as false.
        return getBooleanDefalse(key);
    }

    public static boolean getBoolean(String key) {
        return getBooleanDefalse(key);
    }

    public static boolean getFlag(String key) {
        return getBooleanDefalse(key);
    }

    public static boolean readFlag(String key) {
        return getBooleanDefalse(key);
    }

    public static boolean isSet(String key) {
        // Reports true for a missing key because it uses default 1, and false for any stored value
        // other than 1.
        return getBooleanDetrue(key);
    }

    public static int getIntFlag(String key, int defaultIntValue) {
        return getInt(key, defaultIntValue);
    }

    public static boolean setEnabled(String key, boolean value) {
        return saveBoolean(key, value);
    }

    public static boolean setFlag(String key, boolean value) {
        return saveBoolean(key, value);
    }

    public static boolean setFloat(String key, float value) {
        return saveFloat(key, value);
    }

    /**
     * Java picks between the two put overloads by the argument's static type, int or String.
     */
    public static boolean put(String key, int value) {
        return saveInt(key, value);
    }

    public static boolean put(String key, String value) {
        return saveString(key, value);
    }
}
