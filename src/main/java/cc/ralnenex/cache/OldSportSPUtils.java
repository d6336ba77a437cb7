/*
 * Offers a preferences-style get and save API whose values are kept as text in the database
 * reached through one static RecordDBClient, opened at class load with the name "faildPoint".
 * Every save turns its value into a string before calling updateRunningPar, and returns true
 * without checking the outcome.
 */
package cc.ralnenex.cache;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class OldSportSPUtils {

    public static RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");


    public static boolean saveBoolean(String key, boolean value) {
        // Booleans are stored as "1" or "0" so that the int readers below can parse them.
        if (value)
            dbClient.updateRunningPar(key, "1", dbClient.getSQLiteDatabase());
        else
            dbClient.updateRunningPar(key, "0", dbClient.getSQLiteDatabase());
        return true;
    }

    public static boolean getBooleanDefalse(String key) {

        return dbClient.getRunningParInt(key, dbClient.getSQLiteDatabase(), 0) != 0;
    }

    public static boolean getBooleanDetrue(String key) {
        // Only an exact 1 reads as true, so a stored 2 gives false here but true from
        // getBooleanDefalse.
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
        // String concatenation turns a null value into the text "null".
        dbClient.updateRunningPar(key, value + "", dbClient.getSQLiteDatabase());
        return true;
    }

    public static String getString(String key) {
        return dbClient.getRunningParString(key, dbClient.getSQLiteDatabase());
    }
}
