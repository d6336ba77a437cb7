package app.db.route;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.prefs.LogPrefs;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.db.RouteTable;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.model.LoadData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class RouteDbHelper extends SQLiteOpenHelper {
    private static RouteDbHelper instance;
    private Logger logger = Logger.getLogger(">ReD");

    /**
     * Migrates the old sensor_csc and sensor_hr rows into BleCadence, BleSpeed and BleHeartrate on
     * a new background thread and returns at once. Results arrive only through the callback, and
     * the final onResult(true) comes after the "hasmigrate" preference is set.
     */
    public void startSensorMigration(Callback callback) {
        logger.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Begin_migrating_data));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Thread_begin_migrating_data));
                SQLiteDatabase database = getWritableDatabase();

                List<BleCadence> bleCadences = new ArrayList<BleCadence>();
                List<BleSpeed> bleSpeeds = new ArrayList<BleSpeed>();
                List<BleHeartrate> bleHeartrates = new ArrayList<BleHeartrate>();
                List<Integer> all_id_list = new ArrayList<Integer>();
                // Only routes with flag >= 0 are visited, newest id first. The first onResult
                // reports how many routes were found.
                Cursor cursor2 = database.rawQuery("select * from route where flag >= 0 order by id desc", null);
                try {
                    int all_size = cursor2.getCount();
                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + all_size);
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        callback.onResult(true, all_size);
                        while (cursor2.moveToNext()) {
                            int routeId = cursor2.getInt(cursor2.getColumnIndex("id"));
                            // Ids of zero or below are dropped, so size can be smaller than the
                            // route count reported above.
                            if (routeId > 0) {
                                all_id_list.add(routeId);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                } finally {
                    closeCursor(cursor2);
                }
                int current_progress = -1;
                int size = all_id_list.size();
                for (int id_index = 0; id_index < size; id_index++) {
                    boolean hasdelete = false;
                    Cursor cursor = database.rawQuery("select * from sensor_csc where route_index = " + all_id_list.get(id_index), null);
                    try {
                        int all_size = cursor.getCount();
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + all_size);
                        if (cursor != null && cursor.getCount() > 0) {
                            hasdelete = true;
                            callback.onResult(true, all_size);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index++;
                                // This is overall percent across all routes, with each route
                                // taking an equal 1/size share. For example, with size = 4,
                                // id_index = 1, all_size = 200 and index = 100, it gives (0.5 / 4
                                // + 0.25) * 100 = 37.
                                int progress = (int) ((index * 1.0f / all_size * 1.0f / size + id_index * 1.0f / size) * 100);
                                Log.i("send", "index = " + index + "  progress = " + progress);
                                // Progress is reported only when it rises, so callbacks are not
                                // sent once per row.
                                if (progress > current_progress) {
                                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + progress);
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                                    current_progress = progress;
                                }
                                BleSpeed bleSpeed = new BleSpeed();
                                BleCadence bleCadence = new BleCadence();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int crank_recordtime = cursor.getInt(cursor.getColumnIndex("crank_recordtime"));
                                long wheel_count = cursor.getLong(cursor.getColumnIndex("wheel_count"));
                                int crank_count = cursor.getInt(cursor.getColumnIndex("crank_count"));
                                int wheel_recordtime = cursor.getInt(cursor.getColumnIndex("wheel_recordtime"));
                                float cadence = cursor.getFloat(cursor.getColumnIndex("cadence"));
                                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                                bleCadence.setRoute_index(route_index);
                                // The new entities store distance divided by 1000. For example, a
                                // stored 2500 becomes 2.5.
                                bleCadence.setDistance(distance / 1000f);
                                bleCadence.setCadence(cadence);
                                bleCadence.setEvent_time(crank_recordtime);
                                bleCadence.setRevolution(crank_count);
                                bleSpeed.setRoute_index(route_index);
                                bleSpeed.setDistance(distance / 1000f);
                                bleSpeed.setSpeed(speed);
                                bleSpeed.setEvent_time(wheel_recordtime);
                                bleSpeed.setRevolution(wheel_count);
                                // Cadence and speed built from the same row share one parsed
                                // record time.
                                Date recordtime = DateTextUtils.parseGmtDate(record_time);
                                bleCadence.setRecord_time(recordtime);
                                bleSpeed.setRecord_time(recordtime);
                                bleCadences.add(bleCadence);
                                bleSpeeds.add(bleSpeed);
                            }
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Start_saving_data));
                            // Both inserts run before the delete. If either throws, the catch
                            // skips the delete and the source rows stay in sensor_csc.
                            BleCadence.insertAll(bleCadences);
                            BleSpeed.insertAll(bleSpeeds);
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_CSC_data));
                            database.execSQL("DELETE FROM sensor_csc where route_index = " + all_id_list.get(id_index));

                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Save_the_data_is_completed));
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    } finally {
                        closeCursor(cursor);
                    }
                    Cursor cursor1 = database.rawQuery("select * from sensor_hr where route_index = " + all_id_list.get(id_index), null);
                    int heart_progress = 0;
                    try {
                        int all_size = cursor1.getCount();
                        if (cursor1 != null && cursor1.getCount() > 0) {
                            hasdelete = true;
                            callback.onResult(true, all_size);
                            int index = 0;
                            while (cursor1.moveToNext()) {
                                index++;
                                // This uses the same per-route share formula as the CSC phase. Its
                                // threshold heart_progress restarts at 0 for every route.
                                int progress = (int) ((index * 1.0f / all_size * 1.0f / size + id_index * 1.0f / size) * 100);
                                if(progress > heart_progress){
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_heart_rate_data));
                                    heart_progress = progress;
                                }
                                BleHeartrate bleHeartrate = new BleHeartrate();
                                int route_index = cursor1.getInt(cursor1.getColumnIndex("route_index"));
                                float distance = cursor1.getFloat(cursor1.getColumnIndex("distance"));
                                int hr = cursor1.getInt(cursor1.getColumnIndex("hr"));
                                String record_time = cursor1.getString(cursor1.getColumnIndex("record_time"));
                                bleHeartrate.setRecord_time(DateTextUtils.parseGmtDate(record_time));
                                bleHeartrate.setRoute_index(route_index);
                                bleHeartrate.setDistance(distance / 1000f);
                                bleHeartrate.setHr(hr);
                                bleHeartrates.add(bleHeartrate);
                            }
                            BleHeartrate.insertAll(bleHeartrates);
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_the_heart_rate_data));
                            // Source heart-rate rows are removed only after insertAll returns
                            // without throwing.
                            database.execSQL("DELETE FROM sensor_hr where route_index = " + all_id_list.get(id_index));
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    } finally {
                        closeCursor(cursor1);
                    }
                    // This is the start of this route's share, not its end. For example, id_index
                    // = 1 with size = 4 gives 25.
                    int progress_final = (int) (id_index * 1.0f / size * 100);
                    if (progress_final > heart_progress) {
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + progress_final);
                        callback.onProgress(progress_final, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                        current_progress = progress_final;
                    } else {
                        current_progress = heart_progress;
                    }

                    // The flag is rewritten only for routes that had CSC or heart-rate rows.
                    // Routes with neither keep their flag unchanged.
                    if(hasdelete) {
                        updateRouteFlag(database, all_id_list.get(id_index), "0");
                    }
                }
                logger.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Data_migration));
                LogPrefs.putBoolean("hasmigrate", true);
                callback.onResult(true);
            }
        }).start();
    }

    /**
     * A null userId lists route_id for every user. This returns the route_id column, not the row
     * id.
     */
    public List<Integer> getRouteIds(Integer userId) {
        List<Integer> list;
        String sql = "select route_id from route";
        if (userId != null) {
            sql += " where user_id == " + userId;
        }
        Cursor cr = getWritableDb().rawQuery(sql, null);
        try {
            list = new ArrayList<Integer>(cr.getCount());
            while (cr.moveToNext()) {
                list.add(cr.getInt(0));
            }
        } finally {
            cr.close();
        }
        return list;
    }

    /**
     * Returns only stopped routes with flag = 0 for the user, newest record_time first.
     */
    public ArrayList<Route> getFinishedRoutes(int user_id) {

        int routeIndex = Sport.getRouteIndex();

        String sql;

        // The route index from Sport is excluded only when it is positive and not
        // Integer.MAX_VALUE. Otherwise no route is filtered out by id.
        if (routeIndex > 0 && routeIndex != Integer.MAX_VALUE) {
            sql = "SELECT * FROM route where user_id = " + user_id +
                    " and isStop = 1 and flag = 0" + " and id<>" + routeIndex + " order by record_time desc ";
        } else {
            sql = "SELECT * FROM route where user_id = " + user_id +
                    " and isStop = 1 and flag = 0 " + " order by record_time desc ";
        }

        SQLiteDatabase db = getWritableDb();
        Cursor cr = db.rawQuery(sql, null);
        // The list is pre-sized from the cursor count before any row is parsed.
        ArrayList<Route> result = new ArrayList<>(cr.getCount());
        try {
            while (cr.moveToNext()) {
                result.add(RouteTable.parse2Route(cr));
            }
        } finally {
            cr.close();
        }
        return result;
    }

    /**
     * Reads only the highest-id row of record. Returns null when the table is empty or either
     * value is missing or not positive.
     */
    public Record getLatestRecord() {
        SQLiteDatabase database = getWritableDb();
        Cursor cursor = null;
        Record record = null;
        int id = 0;
        long timestamp = 0;
        try {
            cursor = database.rawQuery("select id, timestamp from record order by id desc limit 1", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A NULL column leaves its value at 0, which then fails the check below and
                    // yields null.
                    if (!cursor.isNull(cursor.getColumnIndex("id"))) {
                        id = cursor.getInt(cursor.getColumnIndex("id"));
                    }
                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        if (id > 0 && timestamp > 0) {
            record = new Record();
            record.setId(id);
            record.setTimeStamp(timestamp);
        }
        return record;
    }

    /**
     * Synchronized, so concurrent saves on this helper run one at a time. A negative routeIndex
     * returns 0 without saving. Data types other than 4 and 5 return -100.
     */
    public synchronized int saveLoadData(LoadData loaddata) {
        int rest = -100;
        if (loaddata.routeIndex < 0) return 0;
        switch (loaddata.dataType) {
            case 4:
                rest = saveCompressedBytes(loaddata.routeIndex, loaddata.data, 4);
                break;
            case 5:
                rest = saveCompressedBytes(loaddata.routeIndex, loaddata.data, 5);
                break;
        }
        return rest;
    }

    /**
     * Returns the zero-based position of the first route on the given day, within the user's
     * routes for that month ordered newest first. The month is matched against the first 7
     * characters of record_time.
     */
    public int findRouteIndexByDay(String day, SQLiteDatabase sqLiteDatabase, int userid, String month) {
        int position = 0;
        // The month is bound as a query argument, while userid is concatenated into the SQL.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from route where substr(record_time,1,7) = ? and user_id = " + userid + " order by record_time desc", new String[]{String.valueOf(month)});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // position of the first route recorded on the given day, 0 if none
                int index = 0;
                while (cursor.moveToNext()) {
                    String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                    // day must be exactly two characters. It is compared with characters 9-10 of
                    // record_time, so the stored format must be zero-padded. Rows shorter than 10
                    // characters are skipped.
                    if (day != null && day.length() == 2 && record_time != null && record_time.length() >= 10) {
                        if (day.equals(record_time.substring(8, 10))) {
                            position = index;
                            break;
                        }
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            closeCursor(cursor);
        }
        return position;
    }
}
