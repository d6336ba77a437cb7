/*
 * Reads a named column from the cursor's current row as a nullable value, returning null for SQL
 * NULL so that a NULL can be told apart from a zero or empty value.
 */
package cc.ralnenex.utils;

import android.database.Cursor;

public class CursorUtils {
    public static byte[] getBlobOrNull(Cursor data, String name) {
        // The name must be a column in the cursor's projection and the cursor must be on a row;
        // the index is looked up again for the read.
        if (!data.isNull(data.getColumnIndex(name))) {
            return data.getBlob(data.getColumnIndex(name));
        }
        return null;
    }

    public static Double getDoubleOrNull(Cursor data, String name) {
        if (!data.isNull(data.getColumnIndex(name))) {
            return data.getDouble(data.getColumnIndex(name));
        }
        return null;
    }

    public static Integer getIntOrNull(Cursor data, String name) {
        if (!data.isNull(data.getColumnIndex(name))) {
            return data.getInt(data.getColumnIndex(name));
        }
        return null;
    }

    public static String getStringOrNull(Cursor data, String name) {
        if (!data.isNull(data.getColumnIndex(name))) {
            return data.getString(data.getColumnIndex(name));
        }
        return null;
    }
}
