/*
 * Static readers that fetch a named column from the cursor's current row and map SQL NULL to a
 * default: null for text and 0 for numbers.
 */
package cc.ralnenex.v3.function.db;

import android.database.Cursor;

/**
 * 操作数据库
 */
public class DbTool {

    /**
     * The key must name a column of the cursor's result set, because the index from getColumnIndex
     * is passed straight to isNull and to the getter.
     */
    public static String getString(Cursor cursor, String key) {
        if (cursor.isNull(cursor.getColumnIndex(key))) {
            return null;
        } else {
            return cursor.getString(cursor.getColumnIndex(key));
        }
    }

    public static int getInt(Cursor cursor, String key) {
        if (cursor.isNull(cursor.getColumnIndex(key))) {
            return 0;
        } else {
            return cursor.getInt(cursor.getColumnIndex(key));
        }
    }

    public static double getDouble(Cursor cursor, String key) {
        if (cursor.isNull(cursor.getColumnIndex(key))) {
            return 0;
        } else {
            return cursor.getDouble(cursor.getColumnIndex(key));
        }
    }

    public static float getFloat(Cursor cursor, String key) {
        if (cursor.isNull(cursor.getColumnIndex(key))) {
            return 0;
        } else {
            return cursor.getFloat(cursor.getColumnIndex(key));
        }
    }

}
