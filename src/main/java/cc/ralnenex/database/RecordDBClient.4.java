package cc.ralnenex.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cc.ralnenex.cache.LogSPUtils;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.sport.Callback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class RecordDBClient extends SQLiteOpenHelper {

    private Logger log = Logger.getLogger(">ReD");

    // 同步老版本传感器数据库
    public void migrateSensorData(final Callback callback) {
        log.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Begin_migrating_data));
        // Runs off the caller's thread because it reads and rewrites every route's sensor rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 同步传感器数据
                Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Thread_begin_migrating_data));
                SQLiteDatabase db = RecordDBClient.this.getWritableDatabase();
                List<Integer> routeIndexList = new ArrayList<>();
                // Only routes with flag >= 0 are migrated, newest id first.
                Cursor cursor = db.rawQuery("select * from route where flag >= 0 order by id desc", null);
                int total = 0;
                try {
                    total = cursor.getCount();
                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data) + total);
                    // onResult(true, total) is sent only when at least one route exists. With
                    // none, the loop below does nothing and only the final onResult(true) is sent.
                    if (cursor != null && cursor.getCount() > 0) {
                        callback.onResult(true, total);
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndex("id"));
                            // Ids of zero or below are not collected and are never migrated.
                            if (id > 0) {
                                routeIndexList.add(id);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                } finally {
                    cursorClose(cursor);
                }
                List<BleCadence> sensorCrankList = new ArrayList<>();
                List<BleSpeed> sensorWheelList = new ArrayList<>();
                List<BleHeartrate> sensorHeartRateList = new ArrayList<>();
                int count = routeIndexList.size();
                // Starts below zero so that a first computed progress of 0 is still reported.
                int temProgress = -1;
                int progress;
                // The share of the range given to one route is num / count. With 1.0f and four
                // routes each route spans 25 points.
                float num = 1.0f;
                for (int i = 0; i < count; i++) {
                    //saveCSCSensorData
                    boolean flag = false;
                    cursor = db.rawQuery("select * from sensor_csc where route_index = " + routeIndexList.get(i), null);
                    int crankSensorTotal = 0;
                    try {
                        crankSensorTotal = cursor.getCount();
                        Log.i("send", new StringBuilder().append(RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_Data)).append(crankSensorTotal).toString());
                        if (cursor != null && cursor.getCount() > 0) {
                            flag = true;
                            callback.onResult(true, crankSensorTotal);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index += 1;
                                // Each route gets an equal share of 0 to 100 and rows fill that
                                // share in order. With count = 4, i = 1 and row 5 of 10, this is
                                // (0.25 + 0.5 * 0.25) * 100 = 37.5, cast to 37.
                                progress = (int) (((i * 1.0f) / count + (index * 1.0f / crankSensorTotal) * (num / count)) * 100);
                                Log.i("send", "index = " + index + "  progress = " + progress);
                                // Only a value above the last one reported goes out, so each
                                // route's CSC progress rises step by step and a repeated value is
                                // not sent twice.
                                if (progress > temProgress) {
                                    temProgress = progress;
                                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + temProgress);
                                    callback.onProgress(temProgress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));
                                }
                                //save sensor data
                                BleCadence cscCadence = new BleCadence();
                                BleSpeed cscSpeed = new BleSpeed();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int crank_recordtime = cursor.getInt(cursor.getColumnIndex("crank_recordtime"));
                                long wheel_count = cursor.getLong(cursor.getColumnIndex("wheel_count"));
                                int crank_count = cursor.getInt(cursor.getColumnIndex("crank_count"));
                                int wheel_recordtime = cursor.getInt(cursor.getColumnIndex("wheel_recordtime"));
                                float cadence = cursor.getFloat(cursor.getColumnIndex("cadence"));
                                float speed = cursor.getFloat(cursor.getColumnIndex("speed"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));
                                cscCadence.setRoute_index(route_index);
                                // The stored distance is divided by 1000, so 1500 becomes 1.5. The
                                // speed and heart rate rows are scaled the same way.
                                cscCadence.setDistance(distance / 1000);
                                cscCadence.setCadence(cadence);
                                cscCadence.setEvent_time(crank_recordtime);
                                cscCadence.setRevolution(crank_count);
                                cscSpeed.setRoute_index(route_index);
                                cscSpeed.setDistance(distance / 1000);
                                cscSpeed.setSpeed(speed);
                                cscSpeed.setEvent_time(wheel_recordtime);
                                cscSpeed.setRevolution(wheel_count);
                                // One parsed Date object is shared by the cadence and the speed
                                // entity.
                                Date recordTime = StringHelper.getChinaFormatDate(record_time);
                                cscCadence.setRecord_time(recordTime);
                                cscSpeed.setRecord_time(recordTime);

                                sensorCrankList.add(cscCadence);
                                sensorWheelList.add(cscSpeed);
                            }
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Start_saving_data));
                            // Inserts run before the DELETE below. If an insert throws, the catch
                            // skips the delete and the legacy sensor_csc rows stay for this route.
                            BleCadence.insertAll(sensorCrankList);
                            BleSpeed.insertAll(sensorWheelList);

                            // 删除临时老数据
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_CSC_data));
                            // Old rows are removed only after their copies were handed to
                            // insertAll without an exception.
                            db.execSQL("DELETE FROM sensor_csc where route_index = " + routeIndexList.get(i));
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Save_the_data_is_completed));
                        }
                    } catch (Exception e) {
                        // An error only ends the CSC part of this route. The heart rate part and
                        // the remaining routes still run.
                        LogUtil.e(e);
                    } finally {
                        cursorClose(cursor);
                    }
                    //saveHRSensorData
                    cursor = db.rawQuery("select * from sensor_hr where route_index = " + routeIndexList.get(i), null);
                    // heart rate progress is tracked apart from the CSC progress, starting at 0
                    int hrProgress = 0;
                    try {
                        int heartRateTotal = cursor.getCount();
                        if (cursor != null && cursor.getCount() > 0) {
                            flag = true;
                            callback.onResult(true, heartRateTotal);
                            int index = 0;
                            while (cursor.moveToNext()) {
                                index += 1;
                                progress = (int) (((i * 1.0f) / count + (index * 1.0f / heartRateTotal) * (num / count)) * 100);
                                if (progress > hrProgress) {
                                    callback.onProgress(progress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_heart_rate_data));
                                    hrProgress = progress;
                                }
                                //save sensor data
                                BleHeartrate hr = new BleHeartrate();
                                int route_index = cursor.getInt(cursor.getColumnIndex("route_index"));
                                float distance = cursor.getFloat(cursor.getColumnIndex("distance"));
                                int bpm = cursor.getInt(cursor.getColumnIndex("hr"));
                                String record_time = cursor.getString(cursor.getColumnIndex("record_time"));

                                Date recordTime = StringHelper.getChinaFormatDate(record_time);
                                hr.setRecord_time(recordTime);
                                hr.setRoute_index(route_index);
                                hr.setDistance(distance / 1000);
                                hr.setHr(bpm);
                                sensorHeartRateList.add(hr);
                            }
                            BleHeartrate.insertAll(sensorHeartRateList);

                            // 删除临时老数据
                            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Remove_the_heart_rate_data));
                            // Runs only after BleHeartrate.insertAll returned without an
                            // exception.
                            db.execSQL("DELETE FROM sensor_hr where route_index = " + routeIndexList.get(i));
                        }
                    } catch (Exception e) {
                        LogUtil.e(e);
                    } finally {
                        cursorClose(cursor);
                    }
                    // Start of this route's share. With i = 1 and count = 4 this is 25.
                    progress = (int) (((i * 1.0f) / count) * 100);
                    if (progress > hrProgress) {
                        temProgress = progress;
                        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Sensor_progress) + temProgress);
                        callback.onProgress(temProgress, RalnenexApplication.getAppContext().getResources().getString(R.string.Migration_sensor_data));

                    } else {
                        temProgress = hrProgress;
                    }
                    // flag is true only if sensor_csc or sensor_hr had rows for this route, so
                    // routes with no sensor rows keep their flag.
                    if (flag) {
                        updateRouteFlag(db, routeIndexList.get(i), "0");
                    }
                }

                log.info(RalnenexApplication.getAppContext().getResources().getString(R.string.Data_migration));
                // Set once the loop ends, even when single routes failed with a caught exception
                // or there were no routes at all.
                LogSPUtils.saveBoolean("hasmigrate", true);
                // All callbacks, this final one included, are called on the worker thread, not the
                // thread that called migrateSensorData.
                callback.onResult(true);
            }
        }).start();
    }

    /**
     * Inserts one route row from the JSON fields. A missing key is bound as SQL NULL, except
     * offline and sport_type, which become "0", and is_china, which becomes 1. db is supplied by
     * the caller and is not closed here.
     */
    public boolean insertRoute(JSONObject obj, SQLiteDatabase db) {
        try {
            String offline = obj.has("offline") ? obj.getString("offline") : "0";
            String isCreate = obj.has("isCreate") ? obj.getString("isCreate") : null;
            String liveContent = obj.has("liveContent") ? obj.getString("liveContent") : null;
            // getInt and getDouble throw if the key holds a value that cannot be read as a number.
            // The catch then makes the method return false and nothing is inserted.
            Integer routeId = obj.has("route_id") ? obj.getInt("route_id") : null;
            Double latitude = obj.has("latitude") ? obj.getDouble("latitude") : null;
            Double longitude = obj.has("longitude") ? obj.getDouble("longitude") : null;
            String recordTime = obj.has("record_time") ? obj.getString("record_time") : null;
            Integer userId = obj.has("user_id") ? obj.getInt("user_id") : null;
            Integer equipmentId = obj.has("equipment_id") ? obj.getInt("equipment_id") : null;
            Integer collectInterval = obj.has("collectInterval") ? obj.getInt("collectInterval") : null;
            Integer visibleType = obj.has("visibleType") ? obj.getInt("visibleType") : null;
            Integer sendInterval = obj.has("sendInterval") ? obj.getInt("sendInterval") : null;
            Integer year = obj.has("year") ? obj.getInt("year") : null;
            Integer month = obj.has("month") ? obj.getInt("month") : null;
            String weather = obj.has("weather") ? obj.getString("weather") : null;
            String temperature = obj.has("temperature") ? obj.getString("temperature") : null;
            int is_china = obj.has("is_china") ? obj.getInt("is_china") : 1;
            String sport_type = obj.has("sport_type") ? obj.getString("sport_type") : "0";
            String city = obj.has("city") ? obj.getString("city") : null;
            String device = obj.has("device") ? obj.getString("device") : null;
            String system_version = obj.has("system_version") ? obj.getString("system_version") : null;
            String soft_version = obj.has("soft_version") ? obj.getString("soft_version") : null;
            String title = obj.has("title") ? obj.getString("title") : null;
            Integer troop_id = obj.has("troop_id") ? obj.getInt("troop_id") : null;
            // Every new route starts with flag "0", which the migration query (flag >= 0) selects.
            String defaultFlag = "0";
            // The 25 columns, the 25 placeholders and the 25 values below must stay in the same
            // order. Adding a column means adding to all three.
            db.execSQL("insert into route(offline," +
                            "is_create," +
                            "live_content," +
                            "route_id," +
                            "latitude," +
                            "longitude," +
                            "record_time," +
                            "user_id," +
                            "equipment_id," +
                            "collectInterval," +
                            "visibleType," +
                            "sendInterval," +
                            "year," +
                            "month," +
                            "flag," +
                            "weather," +
                            "temperature," +
                            "is_china," +
                            "sport_type," +
                            "city," +
                            "device," +
                            "system_version," +
                            "soft_version," +
                            "title," +
                            "troop_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{offline,
                            isCreate,
                            liveContent,
                            routeId,
                            latitude,
                            longitude,
                            recordTime,
                            userId,
                            equipmentId,
                            collectInterval,
                            visibleType,
                            sendInterval,
                            year,
                            month,
                            defaultFlag,
                            weather,
                            temperature,
                            is_china,
                            sport_type,
                            city,
                            device,
                            system_version,
                            soft_version,
                            title,
                            troop_id
                    });
            return true;
        } catch (Exception e) {
            LogUtil.e(e);
            // false means the JSON could not be read or the insert failed. The cause is only
            // logged.
            return false;
        }
    }

}
