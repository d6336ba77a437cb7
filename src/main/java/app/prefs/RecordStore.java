/*
 * Keeps settings as text values in a RidingDbHelper database, opening it writable on every call.
 * Booleans are stored as "1" or "0", and numbers are turned into text by string concatenation.
 * Every put method returns true whatever the update did.
 */
package app.prefs;

import app.db.route.RidingDbHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class RecordStore {

    public static RidingDbHelper store = RidingDbHelper.getInstance(RalnenexApplication.getAppContext());


    public static boolean getBoolean(String key) {
        // Any nonzero stored number reads as true. A missing key gets the default 0, so it reads
        // as false.
        int query = store.queryInt(key, store.openWritable(), 0);
        return query != 0;
    }

    public static boolean getBooleanOrTrue(String key) {
        // A missing key gets the default 1 and reads as true. Only exactly 1 counts as true: a
        // stored 2 reads as false.
        int query = store.queryInt(key, store.openWritable(), 1);
        return query == 1;
    }

    public static int getInt (String key, int def) {
        return store.queryInt(key, store.openWritable(), def);
    }

    public static String getString (String key) {
        return store.queryString(key, store.openWritable());
    }

    public static boolean putBoolean (String key, boolean value) {
        if (value) {
            store.updateValue(key, "1", store.openWritable());
        } else {
            store.updateValue(key, "0", store.openWritable());
        }
        return true;
    }

    public static boolean putFloat (String key, float value) {
        // For example, 1.5f is stored as the text "1.5".
        store.updateValue(key, "" + value, store.openWritable());
        return true;
    }

    public static boolean putInt (String key, int value) {
        store.updateValue(key, "" + value, store.openWritable());
        return true;
    }

    public static boolean putString (String key, String value) {
        // Concatenating a null value gives the four-letter text "null", not an empty value.
        store.updateValue(key, "" + value, store.openWritable());
        return true;
    }
}
