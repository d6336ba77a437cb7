package cc.ralnenex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access for the relation_user table, where each row is a user relation stored under a
 * current_user_id. Every read is limited to the current User.single id.
 */
public class RecordDBClient extends SQLiteOpenHelper {

    /**
     * Compares dot-separated numeric versions and returns -1, 0 or 1. Parts are compared as
     * integers, not text: "1.10" vs "1.9" gives 1, and "1.2" vs "1.2.0" gives 0. A part that is
     * not a decimal integer throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int minLength = Math.min(parts1.length, parts2.length);
        int index = 0;
        int diff = 0;
        for (; index < minLength; index++) {
            diff = Integer.parseInt(parts1[index]) - Integer.parseInt(parts2[index]);
            if (diff != 0) {
                break;
            }
        }
        // diff is still 0 here only if the loop ran past every shared part, so index equals
        // minLength.
        if (diff == 0) {
            // Common parts are equal: the longer version wins only if one of its extra parts is non-zero
            for (int i = index; i < parts1.length; i++) {
                if (Integer.parseInt(parts1[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < parts2.length; i++) {
                if (Integer.parseInt(parts2[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    /**
     * Writes all items in one transaction. A null or empty list is a no-op.
     */
    public void insertAllRelation(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }

        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        try {
            // Items are written last-to-first. Reads order by rowid desc, so the first list item
            // comes back first. "replace into" gives a re-inserted row a new rowid, so an existing
            // relation moves to its new list position.
            for (int i = relationShips.size() - 1; i >= 0; i--) {
                RelationShip item = relationShips.get(i);
                db.execSQL(
                        "replace into "
                                + "relation_user"
                                + " (name,current_user_id,user_id,avator_path,type,pinyin_code,sort_char,sex,is_friend,role"
                                + ") values (?,?,?,?,?,?,?,?,?,?)",
                        new Object[] { item.getName(),
                                item.getCurrent_user_id(), item.getUser_id(),
                                item.getAvator_path(), item.getType(),
                                item.getPinyin_code(), item.getSort_char(),
                                item.getSex(), item.getIs_friend(),item.getRole() });
            }
            // Reached only if every statement ran. Any exception skips this line, so
            // endTransaction rolls back the whole batch and the error is only logged.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ" , e.toString());
            LogUtil.e(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row matching each item's user_id, type and current_user_id, all in one
     * transaction. An exception rolls back every delete in the batch.
     */
    public void deleteAllRelation(List<RelationShip> relationShips) {
        if (relationShips == null || relationShips.size() <= 0) {
            return;
        }
        Log.i("CZJ" , "delete relation size="+relationShips.size());
        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < relationShips.size(); i++) {
                RelationShip item = relationShips.get(i);
                // Items with a user_id of 0 or less are skipped, not treated as errors.
                if(item.getUser_id() > 0){
                    db.delete("relation_user", "user_id=? and type=? and current_user_id=?",
                            new String[] { String.valueOf(item.getUser_id()),
                                    String.valueOf(item.getType()),
                                    String.valueOf(item.getCurrent_user_id()) });
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i("CZJ" , e.toString());
            LogUtil.e(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns rows of type 3 for the current user, newest rowid first. Returns null, not an empty
     * list, when there are no rows or any exception occurs. That includes a null User.single id,
     * because the lookup runs inside the try. is_friend is not read here.
     */
    public List<RelationShip> getAllFriends() {
        List<RelationShip> ret = new ArrayList<RelationShip>();
        SQLiteDatabase db = getSQLiteDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor= db.rawQuery("select * from "
                            + "relation_user"
                            + " where type = 3 and current_user_id = ? order by rowid desc",
                            new String[] { String.valueOf(User.single.getId().intValue()) });
            Log.i("CZJ" , "current_user_id="+User.single.getId());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RelationShip item = new RelationShip();
                    // Each field is set only when its column is non-null. A null column leaves the
                    // RelationShip default in place.
                    if (!cursor.isNull(cursor.getColumnIndex("user_id"))){
                        item.setUser_id(cursor.getInt(cursor
                                .getColumnIndex("user_id")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("name"))) {
                        item.setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))) {
                        item.setAvator_path(cursor.getString(cursor
                                .getColumnIndex("avator_path")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("type"))) {
                        item.setType(cursor.getInt(cursor
                                .getColumnIndex("type")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))) {
                        item.setPinyin_code(cursor.getString(cursor
                                .getColumnIndex("pinyin_code")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))) {
                        item.setSort_char(cursor.getString(cursor
                                .getColumnIndex("sort_char")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sex"))) {
                        item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("role"))) {
                        item.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }

                    if (!cursor.isNull(cursor
                            .getColumnIndex("current_user_id"))) {
                        item.setCurrent_user_id(cursor.getInt(cursor
                                .getColumnIndex("current_user_id")));
                    }

                    ret.add(item);
                }
                // This is a read-only transaction. When there are no rows this line is never
                // reached, and endTransaction simply discards the empty transaction.
                db.setTransactionSuccessful();

                return ret;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns rows of type 1 for the current user, newest rowid first, including is_friend. Like
     * getAllFriends, it returns null when there are no rows or on an exception. No transaction is
     * opened here.
     */
    public List<RelationShip> getAllFollows() {
        List<RelationShip> ret = new ArrayList<RelationShip>();
        SQLiteDatabase db = getSQLiteDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from "
                            + "relation_user"
                            + " where type = 1 and current_user_id = ? order by rowid desc",
                    new String[] { String.valueOf(User.single.getId().intValue()) });
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("CZJ" , "follow cursor count="+cursor.getCount());
                while (cursor.moveToNext()) {
                    RelationShip item = new RelationShip();
                    if (!cursor.isNull(cursor.getColumnIndex("user_id")))
                        item.setUser_id(cursor.getInt(cursor
                                .getColumnIndex("user_id")));
                    if (!cursor.isNull(cursor.getColumnIndex("name")))
                        item.setName(cursor.getString(cursor
                                .getColumnIndex("name")));
                    if (!cursor.isNull(cursor.getColumnIndex("avator_path"))){
                        item.setAvator_path(cursor.getString(cursor
                                .getColumnIndex("avator_path")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("type"))){
                        item.setType(cursor.getInt(cursor
                                .getColumnIndex("type")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("pinyin_code"))){
                        item.setPinyin_code(cursor.getString(cursor
                                .getColumnIndex("pinyin_code")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sort_char"))){
                        item.setSort_char(cursor.getString(cursor
                                .getColumnIndex("sort_char")));
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("sex"))){
                        item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("is_friend"))){
                        item.setIs_friend(cursor.getInt(cursor
                                .getColumnIndex("is_friend")));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("role"))){
                        item.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    }
                    if (!cursor.isNull(cursor
                            .getColumnIndex("current_user_id"))){
                        item.setCurrent_user_id(cursor.getInt(cursor
                                .getColumnIndex("current_user_id")));
                    }

                    ret.add(item);
                }

                return ret;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


}
