package cc.ralnenex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.diff.Attachments;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.util.Jni;
import cc.ralnenex.utils.DbUtil;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Record table flag states as these methods move them: 0 is not yet uploaded, -1 is marked for the
 * upload in progress, 1 is uploaded. Upload moves 0 to -1, then -1 to 1 on success or -1 back to
 * 0.
 */
public class RecordDBClient extends SQLiteOpenHelper {

    private Logger log = Logger.getLogger(">ReD");

    //是否有未上传的轨迹点
    public boolean hasUnuploadRecord(Route route, SQLiteDatabase db) {
        boolean result = false;
        // Any flag other than 1 counts as pending, so points still at -1 from an unfinished upload
        // also make this true. LIMIT 1 is enough because only existence matters.
        String sqlStr = "select id from record where flag != 1 and route_index = " + route.getId() + " limit 1";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            } else {
                LogUtil.i("RecordDBClient_hasUnuploadRecord cursor == null || cursor.getCount() <= 0___route.id=" + route.getId());
            }
        } catch (Exception e) {
            // A query error reports false, meaning nothing to upload.
            LogUtil.e(e, "RecordDBClient_hasUnuploadRecord error");
        } finally {
            cursorClose(cursor);
        }
        return result;
    }

    //查询record表的轨迹点，返回差分后的轨迹byte[]
    public byte[] getUnUploadDiffRecordFilePathFromRecordTab(Route route, SQLiteDatabase db) {
        //从record表查询待上传的点
        List<LocationPoint> list = getRecords(route, db);
        // getRecords returns an empty list when there is no pending id and null when the marked
        // range has no rows. Both end here as null.
        if (list == null || list.size() == 0) {
            return null;
        } else {
            Diff diff = new Diff();
            // These key names choose which LocationPoint diff fields the encoder writes.
            diff.setUsedKeys("seconds", "record_time", "longitude", "latitude", "altitude", "speed", "accuracy", "direction", "distance");
            byte[] gps_wgs84 = diff.startEncode(RalnenexApplication.getContext(), list, "gps_wgs84.xml", head -> {
                // 判断是否需要设置暂停信息
                if ((route.getIsStop() != null) && (route.getIsStop().equals("1"))) {
                    String stamp = getPauseTimeStampsFromRoute(route.getId());
                    if (stamp != null) {
                        Attachments attachments = new Attachments();
                        List<List<Long>> timestamps = new ArrayList<>();
                        try {
                            JSONArray jsonTime = new JSONArray(stamp);
                            for (int i = 0; i < jsonTime.length(); i++) {
                                JSONArray jsonObject = jsonTime.getJSONArray(i);
                                // Each stop segment must be a [start, end] pair. Entries of any
                                // other length are skipped.
                                if (jsonObject != null && jsonObject.length() == 2) {
                                    List<Long> timestamp = new ArrayList<>();
                                    long start = jsonObject.getLong(0);
                                    long end = jsonObject.getLong(1);

                                    timestamp.add(start);
                                    timestamp.add(end);
                                    timestamps.add(timestamp);
                                }
                            }
                        } catch (JSONException e) {
                            // On a JSON error, the pairs parsed so far are still attached below.
                            e.printStackTrace();
                        }
                        attachments.setStop_segments(timestamps);
                        head.setAttachments(attachments);
                    }
                }
            });
            return gps_wgs84;
        }
    }

    public byte[] getDiffRecord(Route route, SQLiteDatabase db, String sql) {
        StringBuffer builder = new StringBuffer();

        Cursor cursor = null;
        try {
            // recordData is always the previous kept point. Missing columns inherit its values,
            // and encode() writes the current point relative to it. It starts from the dealer's
            // minRecordData.
            RecordDealer recordDealer = new RecordDealer(0);
            RecordData recordData = recordDealer.minRecordData;

            // The head length string and the head string must come before any encoded point.
            builder.append(recordDealer.getRecordHeadLengthStr());
            builder.append(recordDealer.getRecordHeadString());

            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    RecordData currentData = new RecordData();

                    //时间不存在的问题
                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        currentData.seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    } else {
                        currentData.seconds = recordData.seconds;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        // The timestamp column holds milliseconds and is converted to seconds. For
                        // example, 1500000000000 becomes 1500000000.0. The text record_time column
                        // is used only when timestamp is null.
                        currentData.record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
                    } else if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        String time = cursor.getString(cursor.getColumnIndex("record_time"));
                        currentData.record_time = (Utils.parseDate(time).getTime()) / 1000d;
                    }

                    // A point with no time, or with a time before 1293811200, is dropped. It does
                    // not become the baseline for the next point.
                    if (null == currentData.record_time || currentData.record_time < 1293811200.00) { //2011-1-1:00:00:00
                        //过滤出错的轨迹点
                        log.error("时间戳出界 " + currentData.record_time);
                        continue;
                    } else if (currentData.record_time > Jni.getValidMaxTime() / 1000d) {
                        //超出有效时间：先取当前时间，有上一点时用上一点时间加运动时间来校准
                        currentData.record_time = System.currentTimeMillis() / 1000d;
                        // Replacing the time with the current time is only the fallback for the
                        // first point. When there is a previous time, the result is previous time
                        // plus this point's seconds. For example, 1500000000.0 + 30 gives
                        // 1500000030.0.
                        if (recordData != null && recordData.record_time != null) {
                            currentData.record_time = recordData.record_time + currentData.seconds;
                            log.error("时间戳溢出,以上一点加上运动时间来校准 " + currentData.record_time);
                        }
                    }


                    if (!cursor.isNull(cursor.getColumnIndex("real_longitude"))) {
                        currentData.longitude = cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                    } else {
                        currentData.longitude = recordData.longitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("real_latitude"))) {
                        currentData.latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                    } else {
                        currentData.latitude = recordData.latitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("raw_altitude"))) {
                        currentData.altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
                    } else {
                        currentData.altitude = recordData.altitude;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                        currentData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                    } else {
                        currentData.speed = recordData.speed;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("accuracy"))) {
                        currentData.accuracy = cursor.getDouble(cursor.getColumnIndex("accuracy"));
                    } else {
                        currentData.accuracy = recordData.accuracy;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                        currentData.direction = cursor.getDouble(cursor.getColumnIndex("direction"));
                    } else {
                        currentData.direction = recordData.direction;
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        currentData.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    } else {
                        currentData.distance = recordData.distance;
                    }

                    builder.append(recordDealer.encode(currentData, recordData));
                    // The baseline advances only after encoding, so the next delta is taken
                    // against this point.
                    recordData = currentData;
                }
            } else {
                // An empty result and any exception both return null rather than an empty payload.
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_getRecordStringWithRouteId error");
            return null;
        } finally {
            cursorClose(cursor);
        }
        // The built string is turned into bytes and gzip-compressed as the final payload.
        return GzipUtils.compress(RecordDealer.str2Bytes(builder.toString()));
    }

    public List<LocationPoint> getRecords(Route route, SQLiteDatabase db) {
        //先得到所有待上传的点的最小ID
        Integer minId = getMinIdFromUnUploadPoint(route, db);
        // Null means no pending point. -1 means the min-id query failed. In both cases there is
        // nothing to mark, so an empty list is returned.
        if (minId == null || minId < 0) {
            return new ArrayList<>();
        }
        //将某条轨迹从最小待上传点起的一段点打上待上传标记
        markRecordsToPrepareUpload(route, db, minId, minId + 50000);
        //从表中查询标记为待上传的点
        String sqlStr = "select * from record where flag = -1"
                + " and route_index = " + route.getId()
                + " and id >= " + minId
                + " and id <= " + (minId + 50000);


        List<LocationPoint> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0) {
                // lastPoint supplies values for null columns. Skipped rows never become lastPoint,
                // but they keep flag -1 and so are marked uploaded together with the batch.
                LocationPoint lastPoint = null;
                while (cursor.moveToNext()) {
                    LocationPoint point = new LocationPoint();

                    if (!cursor.isNull(cursor.getColumnIndex("sporttime"))) {
                        double seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                        point.setDiff_seconds(seconds);
                    } else {
                        // The first kept point must have its own seconds, longitude and latitude.
                        // Without them the row is skipped, because there is nothing to inherit.
                        if (lastPoint == null) {
                            log.error("上传时没有seconds");
                            continue;
                        }
                        point.setDiff_seconds(lastPoint.getDiff_seconds());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
                        double record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
                        point.setDiff_record_time(record_time);
                    } else if (!cursor.isNull(cursor.getColumnIndex("record_time"))) {
                        String time = cursor.getString(cursor.getColumnIndex("record_time"));
                        double record_time = (Utils.parseDate(time).getTime()) / 1000d;
                        point.setDiff_record_time(record_time);
                    }

                    // These time rules are the same as in getDiffRecord: drop times before
                    // 1293811200, and rebuild times past the valid maximum from the previous
                    // point.
                    if (null == point.getDiff_record_time() || point.getDiff_record_time() < 1293811200.00) {
                        log.error("时间戳出界 " + point.getDiff_record_time());
                        continue;
                    } else if (point.getDiff_record_time() > Jni.getValidMaxTime() / 1000d) {
                        //超出有效时间：先取当前时间，有上一点时用上一点时间加运动时间来校准
                        point.setDiff_record_time(System.currentTimeMillis() / 1000d);
                        if (lastPoint != null && lastPoint.getDiff_record_time() != null) {
                            point.setDiff_record_time(lastPoint.getDiff_record_time() + point.getDiff_seconds());
                            log.error("时间戳溢出,以上一点加上运动时间来校准 " + point.getDiff_record_time());
                        }
                    }


                    if (!cursor.isNull(cursor.getColumnIndex("real_longitude"))) {
                        point.setDiff_longitude(cursor.getDouble(cursor.getColumnIndex("real_longitude")));
                    } else {
                        if (lastPoint == null) {
                            log.error("上传时没有longitude");
                            continue;
                        }
                        point.setDiff_longitude(lastPoint.getDiff_longitude());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("real_latitude"))) {
                        point.setDiff_latitude(cursor.getDouble(cursor.getColumnIndex("real_latitude")));
                    } else {
                        if (lastPoint == null) {
                            log.error("上传时没有latitude");
                            continue;
                        }
                        point.setDiff_latitude(lastPoint.getDiff_latitude());
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("raw_altitude"))) {
                        point.setDiff_altitude(cursor.getDouble(cursor.getColumnIndex("raw_altitude")));
                    } else {
                        // Altitude, speed, accuracy, direction and distance fall back to 0 when
                        // there is no previous point, so those rows are still kept.
                        point.setDiff_altitude((lastPoint != null) ? lastPoint.getDiff_altitude() : 0);//如有缺失，用上个点的altitude来填充
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("speed"))) {
                        double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                        point.setDiff_speed(speed);
                    } else {
                        point.setDiff_speed((lastPoint != null) ? lastPoint.getDiff_speed() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("accuracy"))) {
                        point.setDiff_accuracy(cursor.getDouble(cursor.getColumnIndex("accuracy")));
                    } else {
                        point.setDiff_accuracy((lastPoint != null) ? lastPoint.getDiff_accuracy() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("direction"))) {
                        point.setDiff_direction(cursor.getDouble(cursor.getColumnIndex("direction")));
                    } else {
                        point.setDiff_direction((lastPoint != null) ? lastPoint.getDiff_direction() : 0);
                    }

                    if (!cursor.isNull(cursor.getColumnIndex("distance"))) {
                        point.setDiff_distance(cursor.getDouble(cursor.getColumnIndex("distance")));
                    } else {
                        point.setDiff_distance((lastPoint != null) ? lastPoint.getDiff_distance() : 0);
                    }

                    result.add(point);
                    lastPoint = point;
                }

            } else {
                // No rows in the marked range gives null, which differs from the empty list
                // returned when no minId is found.
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_getRecordStringWithRouteId error");
            return null;
        } finally {
            cursorClose(cursor);
        }

        return result;
    }


    /**
     * 获取差分（wgs84坐标系）之后的byte数组
     */
    public byte[] getGPS_WGS84DiffRecordBytesFromRecordTab(Route route, SQLiteDatabase db) {
        // Reads every point of the route except flag 2, whatever its upload state.
        String sqlStr = "select * from record where flag != 2 and route_index = " + route.getId();
        return getDiffRecord(route, db, sqlStr);
    }


    /**
     * 将某条轨迹的已上传的轨迹点做标记
     */
    public void markRecordsUploaded(Route route, SQLiteDatabase db) {
        // Only the batch marked -1 by markRecordsToPrepareUpload is finalised. Points added since
        // then stay at 0.
        String sqlStr = "update record set flag = 1 where flag = -1 and route_index = " + route.getId();
        Log.i("sync", "某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + sqlStr);
        log.info("某条轨迹的已上传的轨迹点做标记 markRecordsUploaded:" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markRecordsUploaded error:");
        }

    }

    /**
     * 将某条轨迹的待上传的轨迹点标记改为未上传
     */
    public void markPrepareUploadRecordsToUnUpload(Route route, SQLiteDatabase db) {
        // Returns an unfinished batch to 0 so the next getRecords marks it again.
        String sqlStr = "update record set flag = 0 where flag = -1 and route_index = " + route.getId();
        log.info("标记为未上传的点(markPrepareUploadRecordsToUnUpload):" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markPrepareUploadRecordsToUnUpload error:");
        }
        log.info("---------------------------");
    }

    /**
     * 标记某条轨迹的部分点为待上传点
     */
    public void markRecordsToPrepareUpload(Route route, SQLiteDatabase db, int firstId, int lastId) {
        // Only rows at 0 are claimed, so points already uploaded (1) or already in a batch (-1)
        // are left as they are.
        String sqlStr = "update record set flag = -1 where flag = 0 and route_index = " + route.getId() + " and id >= " + firstId + " and id <=" + lastId;
        log.info("标记为待上传的点(markRecordsToPrepareUpload):" + sqlStr);
        try {
            db.execSQL(sqlStr);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e, "RecordDBClient_markRecordsUploaded error:");
        }
    }


    private Integer getMinIdFromUnUploadPoint(Route route, SQLiteDatabase db) {
        // Points at both 0 and -1 count, so the minimum also covers a batch left unfinished.
        String sqlStr = "select min(id) 'minId' from record where route_index =  " + route.getId() + " and flag != 1";
        Integer result = null;//整形
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                result = DbUtil.getInt(cursor, "minId");
            }
        } catch (Exception e) {
            LogUtil.e(e, "RecordDBClient_hasUnuploadRecord error");
            // A failure is reported as -1, which getRecords treats the same as no pending points.
            result = -1;
        } finally {
            cursorClose(cursor);
        }

        return result;
    }


    /**
     * 从Route表中取
     */
    public byte[] getDiffBytesFromRouteTab(Integer routeId, int type) {
        // Integer.MAX_VALUE is rejected along with null and negative ids.
        if (routeId == null || routeId < 0 || routeId == Integer.MAX_VALUE) {
            return null;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        String columnName = null;
        // The type code selects the compressed column: 0 for records84, 4 for records, 5 for
        // elevations, 6 for ble speeds, 7 for ble cadences, 8 for ble heart rates. Any other code
        // gives null.
        switch (type) {
            case 0:
                columnName = "records84_compressed";
                break;
            case 4:
                columnName = "records_compressed";
                break;
            case 5:
                columnName = "elevations_compressed";
                break;
            case 6:
                columnName = "blespeeds_compressed";
                break;
            case 7:
                columnName = "blecadences_compressed";
                break;
            case 8:
                columnName = "bleheartrates_compressed";
                break;
            default:
                break;
        }
        if (columnName == null || routeId < 0) {
            return null;
        }
        // The column name only ever comes from the switch above, so this query can only name those
        // fixed columns.
        String sqlStr = "select " + columnName + " from route where id = " + routeId;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                return DbUtil.getBlob(cursor, columnName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursorClose(cursor);
        }
        // A missing row and a query error both return null.
        return null;
    }

}
