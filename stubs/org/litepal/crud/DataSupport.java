// Stand-in for LitePal 1.x (not served): base of the mapped entity classes, storing their fields in SQLite by reflection (table = simple class name).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DataSupport {

    /** Row id once saved or loaded; 0 while the object has no row. Transient so Gson leaves it out. */
    transient long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = Connector.tableName(getClass());
        Map<String, Field> columns = Connector.columns(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> c : columns.entrySet()) {
                if (!"id".equals(c.getKey())) {
                    Connector.put(values, c.getKey(), c.getValue(), this);
                }
            }
            if (baseObjId > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long rowId = db.insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            baseObjId = rowId;
            Field id = columns.get("id");
            if (id != null) {
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(this, (int) rowId);
                } else {
                    id.set(this, rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Connector.getDatabase().delete(Connector.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static synchronized Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** conditions: the where clause, then the values of its ? placeholders. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.getDatabase().delete(Connector.tableName(modelClass), clause(conditions), args(conditions));
    }

    /** conditions: the where clause, then the values of its ? placeholders. */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Connector.getDatabase().update(Connector.tableName(modelClass), values, clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Loads the rows of modelClass's table that match where (all rows when null), in id order unless where orders them. */
    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        Map<String, Field> columns = Connector.columns(modelClass);
        String sql = "select * from " + Connector.tableName(modelClass);
        if (where != null && where.trim().length() > 0) {
            sql += " where " + where;
        }
        List<T> list = new ArrayList<T>();
        Cursor cursor = Connector.getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Map.Entry<String, Field> c : columns.entrySet()) {
                    int index = cursor.getColumnIndex(c.getKey());
                    if (index >= 0) {
                        Connector.read(cursor, index, c.getValue(), model);
                    }
                }
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                }
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + modelClass.getName(), e);
        }
    }
}
