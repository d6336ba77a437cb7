// Stand-in for LitePal 1.x (not served): opens the database named in assets/litepal.xml and keeps the mapped tables in step with the mapped classes.
package org.litepal.tablemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Connector {

    private static Helper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            Context context = LitePalApplication.getContext();
            String dbName = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<String>();
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                        if (e != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String value = parser.getAttributeValue(null, "value");
                        if ("dbname".equals(parser.getName())) {
                            dbName = value;
                        } else if ("version".equals(parser.getName())) {
                            version = Integer.parseInt(value.trim());
                        } else if ("mapping".equals(parser.getName())) {
                            classes.add(parser.getAttributeValue(null, "class"));
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("can not read assets/litepal.xml", e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            helper = new Helper(context, dbName, version, classes);
        }
        return helper.getWritableDatabase();
    }

    /** Table name of a mapped class: its simple name in lower case. */
    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** Stored fields of a mapped class by column name, id first; static, ignored and unsupported fields are left out. */
    public static Map<String, Field> columns(Class<?> modelClass) {
        Map<String, Field> map = new LinkedHashMap<String, Field>();
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || sqlType(f.getType()) == null) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                String name = f.getName().toLowerCase();
                if (map.containsKey(name)) {
                    continue;
                }
                f.setAccessible(true);
                map.put(name, f);
            }
        }
        Field id = map.remove("id");
        if (id != null) {
            Map<String, Field> withId = new LinkedHashMap<String, Field>();
            withId.put("id", id);
            withId.putAll(map);
            map = withId;
        }
        return map;
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == java.util.Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    /** Column definition used in create table and alter table. */
    static String columnDef(String name, Field f) {
        if ("id".equals(name)) {
            return "id integer primary key autoincrement";
        }
        String def = name + " " + sqlType(f.getType());
        Column column = f.getAnnotation(Column.class);
        if (column != null && column.defaultValue().length() > 0) {
            def += " default '" + column.defaultValue().replace("'", "''") + "'";
        }
        return def;
    }

    /** Puts the value of one field into values under its column name. */
    public static void put(ContentValues values, String name, Field f, Object model) throws IllegalAccessException {
        Object v = f.get(model);
        if (v == null) {
            values.putNull(name);
        } else if (v instanceof Boolean) {
            values.put(name, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof java.util.Date) {
            values.put(name, ((java.util.Date) v).getTime());
        } else if (v instanceof Character) {
            values.put(name, v.toString());
        } else if (v instanceof byte[]) {
            values.put(name, (byte[]) v);
        } else if (v instanceof Integer || v instanceof Short) {
            values.put(name, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(name, (Long) v);
        } else if (v instanceof Float) {
            values.put(name, (Float) v);
        } else if (v instanceof Double) {
            values.put(name, (Double) v);
        } else {
            values.put(name, v.toString());
        }
    }

    /** Sets one field from the cursor's current row; a NULL column leaves the field as it is. */
    public static void read(Cursor cursor, int index, Field f, Object model) throws IllegalAccessException {
        if (cursor.isNull(index)) {
            return;
        }
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(model, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(model, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            f.set(model, cursor.getShort(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, cursor.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            f.set(model, cursor.getDouble(index));
        } else if (t == String.class) {
            f.set(model, cursor.getString(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            if (s.length() > 0) {
                f.set(model, s.charAt(0));
            }
        } else if (t == byte[].class) {
            f.set(model, cursor.getBlob(index));
        } else if (t == java.util.Date.class) {
            f.set(model, new java.util.Date(cursor.getLong(index)));
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        private final List<String> classes;

        Helper(Context context, String name, int version, List<String> classes) {
            super(context, name, null, version);
            this.classes = classes;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            syncTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            syncTables(db);
        }

        /** Creates the tables of new mapped classes and adds columns for new fields; nothing is dropped. */
        private void syncTables(SQLiteDatabase db) {
            for (String className : classes) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    // A mapped class missing from this build gets no table.
                    continue;
                }
                String table = tableName(modelClass);
                Map<String, Field> columns = columns(modelClass);
                Set<String> existing = new HashSet<String>();
                Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
                    }
                } finally {
                    cursor.close();
                }
                if (existing.isEmpty()) {
                    StringBuilder sql = new StringBuilder("create table " + table + " (");
                    if (!columns.containsKey("id")) {
                        sql.append("id integer primary key autoincrement");
                    }
                    for (Map.Entry<String, Field> c : columns.entrySet()) {
                        if (sql.charAt(sql.length() - 1) != '(') {
                            sql.append(", ");
                        }
                        sql.append(columnDef(c.getKey(), c.getValue()));
                    }
                    db.execSQL(sql.append(")").toString());
                } else {
                    for (Map.Entry<String, Field> c : columns.entrySet()) {
                        if (!existing.contains(c.getKey())) {
                            db.execSQL("alter table " + table + " add column " + columnDef(c.getKey(), c.getValue()));
                        }
                    }
                }
            }
        }
    }
}
