package app.db.route;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.util.Jni;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.CursorUtils;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class RouteDbHelper extends SQLiteOpenHelper {
	private Logger logger = Logger.getLogger(">ReD");



    /**
     * 获取并存储压缩过的record增量数据
     * @param db
     * @param route
     * @return
     */
    public int saveDiffRecordBytes(SQLiteDatabase db, Route route){
        Log.i("CZJ","saveDiffRecordBytesToRoute");
        // Returned when the route has no positive id or no record bytes are produced. Otherwise
        // the result of saveCompressedBytes with type 0 is returned.
        int state = -100;
        if (route.getId() != null && route.getId()>0) {
            byte[] bytes = getRouteRecordBytes(route, db);
            if (bytes != null) {
                //回写到压缩数据中
                return saveCompressedBytes(route.getId(), bytes, 0);
            }
        }

        return state;
    }

    /**
     * 从本地指定route_id中拿出 压缩过的record 数据
     * @param route_id
     * @param type
     * @return
     */
    public byte[] getCompressedRecords(Integer route_id,int type){

        byte[] bytes=null;
        Cursor cursor=null;
        // Null, negative and Integer.MAX_VALUE ids return null without querying.
        if(route_id == null || route_id < 0 || route_id == Integer.MAX_VALUE) return bytes;

        SQLiteDatabase db=getWritableDb();
        String compressedName=null;
        // Only types 0, 4, 5, 6, 7 and 8 map to a column. Any other type returns null.
        switch (type){
            case 0:
                compressedName="records84_compressed";
                break;
            case 4:
                compressedName="records_compressed";
                break;
            case 5:
                compressedName="elevations_compressed";
                break;
            case 6:
                compressedName="blespeeds_compressed";
                break;
            case 7:
                compressedName="blecadences_compressed";
                break;
            case 8:
                compressedName="bleheartrates_compressed";
                break;
            default:
                break;
        }
        if(compressedName == null || route_id < 0) return bytes;


        String sql="select "+compressedName+" from route where id = "+route_id;
        try {

            cursor = db.rawQuery(sql,null);
            if(cursor != null && cursor.getCount() > 0){
                // Only the first row is read.
                while(cursor.moveToNext()) {
                    bytes=CursorUtils.getBlobOrNull(cursor,compressedName);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeCursor(cursor);
        }

        return bytes;

    }

    /**
     * 获取最近的一条记录id
     * @param db
     * @return
     */
    public Integer getLatestRouteId(SQLiteDatabase db){
        // Stays -1 when the table is empty or the query fails.
        Integer id=-1;
        // This is the highest id, not the latest by record time.
        String sql="select id from route order by id desc limit 0,1";
        Cursor cursor= db.rawQuery(sql,null);
        try{
            if(cursor!=null){
                if(cursor.getCount()>0){
                    cursor.moveToFirst();
                    id=cursor.getInt(0);
                }
            }
        }catch (Exception e){
            LogUtils.logException(e);
        }finally {
            closeCursor(cursor);

        }


        return id;
    }


    /**
     * Builds the gzip-compressed record stream for a route from the rows selected by sql. The
     * query must select sporttime, timestamp, record_time, real_longitude, real_latitude,
     * raw_altitude, speed, accuracy, direction and distance.
     */
    public byte[] getRecordBytesByRoute(Route t,SQLiteDatabase db,String sql){
        byte[] bytes=null;
		Cursor cursor = null;
		StringBuffer recordStr=new StringBuffer();

		try {
			RecordDealer recordDealer= new RecordDealer(0);
			RecordData prevData = recordDealer.minRecordData;

            // The header length and header always lead the stream. bytes is only set when the
            // query returns at least one row, so an empty result or any exception yields null.
            recordStr.append(recordDealer.getRecordHeadLengthStr());
            recordStr.append(recordDealer.getRecordHeadString());

            cursor=db.rawQuery(sql,null);
			if (cursor != null && cursor.getCount() > 0) {

				while (cursor.moveToNext()) {
					RecordData data = new RecordData();
					// Each nullable column falls back to the previous point's value, so a missing
					// field encodes as unchanged. For the first row the previous point is
					// recordDealer.minRecordData.
					if(!cursor.isNull(cursor.getColumnIndex("sporttime"))){
                        data.seconds = cursor.getDouble(cursor.getColumnIndex("sporttime"));
                    }else{
                        data.seconds=prevData.seconds;
                    }

					if(!cursor.isNull(cursor.getColumnIndex("timestamp"))){
						// timestamp holds milliseconds, so 1500000000123 becomes 1500000000.123
						// seconds. The record_time text is parsed only when timestamp is null.
						data.record_time = cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000d;
					}else{
						if(!cursor.isNull(cursor.getColumnIndex("record_time"))){
							data.record_time = CommonUtils.parseDate(cursor.getString(cursor
									.getColumnIndex("record_time"))).getTime() / 1000d;
						}
					}

					// Points whose time is missing or below this fixed floor are dropped entirely
					// and never become prevData, so the next kept point is encoded against the
					// last kept one.
					if (data.record_time == null || data.record_time < 1293811200d){
						logger.error("时间戳出界 " + data.record_time);
						continue;
					}
					// A time above Jni.e() (compared in seconds) is replaced. If a previous point
					// has a time, it becomes that time plus this point's seconds value, e.g. prev
					// 1500000000.0 and seconds 12.5 give 1500000012.5. Otherwise it becomes the
					// current clock.
					if(data.record_time > Jni.e() / 1000d){
						data.record_time = System.currentTimeMillis() / 1000d;
						if(prevData != null && prevData.record_time != null){
							data.record_time = prevData.record_time + data.seconds;
							logger.error("时间戳溢出,以上一点加上运动时间来校准 " + data.record_time);
						}
					}

                    if(!cursor.isNull(cursor.getColumnIndex("real_longitude"))){
                        data.longitude =  cursor.getDouble(cursor.getColumnIndex("real_longitude"));
                    }else{
                        data.longitude=prevData.longitude;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("real_latitude"))){
                        data.latitude = cursor.getDouble(cursor.getColumnIndex("real_latitude"));
                    }else{
                        data.latitude=prevData.latitude;
                    }

					if(!cursor.isNull(cursor.getColumnIndex("raw_altitude"))){
						data.altitude = cursor.getDouble(cursor.getColumnIndex("raw_altitude"));
					}else{
						data.altitude=prevData.altitude;
					}


                    if(!cursor.isNull(cursor.getColumnIndex("speed"))){
                        data.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                    }else{
                        data.speed=prevData.speed;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("accuracy"))){
                        data.accuracy = cursor.getDouble(cursor.getColumnIndex("accuracy"));
                    }else{
                        data.accuracy=prevData.accuracy;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("direction"))){
                        data.direction = cursor.getDouble(cursor.getColumnIndex("direction"));
                    }else{
                        data.direction=prevData.direction;
                    }

                    if(!cursor.isNull(cursor.getColumnIndex("distance"))){
                        data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                    }else{
                        data.distance=prevData.distance;
                    }

                    // Encoding is relative to prevData, so rows must be processed in the query's
                    // order and each encoded point must become the next point's base.
                    String sianString=recordDealer.encode(data, prevData);
                    recordStr.append(sianString);
					prevData=data;
				}

                String recordString=recordStr.toString();
                byte[] src=RecordDealer.str2Bytes(recordString);
                bytes=GzipUtils.compress(src);
			}
		} catch (Exception e) {
			LogUtils.logError(e, "RecordDBClient_getRecordStringWithRouteId error");
		}finally{
			closeCursor(cursor);
		}


        return bytes;
    }
	
    /**
     * Returns an empty list when there are no rows or on error. The username is "" when no current
     * user name is available.
     */
    public List<Live> getLivesByRouteIndex(int route_index,SQLiteDatabase db){
    	List<Live>result=new ArrayList<>();
    	Cursor cursor;
    	
    	String sql= "select * from live where route_index = " + route_index;
    	cursor=db.rawQuery(sql, null);
    	try{
    	if(cursor!=null){
    		if(cursor.getCount()>0){
    			while(cursor.moveToNext()){
    				Live live=new Live();
    				live.setThumbnail_path(CursorUtils.getStringOrNull(cursor, "image_path"));
    				live.setContent(CursorUtils.getStringOrNull(cursor, "live_content"));
    				live.setVideo_path(CursorUtils.getStringOrNull(cursor, "vedio_address"));
    				live.setLatitude(CursorUtils.getDoubleOrNull(cursor, "latitude"));
    				live.setLongitude(CursorUtils.getDoubleOrNull(cursor, "longitude"));
    				live.setUser_id(CursorUtils.getIntOrNull(cursor, "user_id"));
    				live.setId(CursorUtils.getIntOrNull(cursor, "id"));
    				live.setPost_time(CursorUtils.getStringOrNull(cursor, "record_time"));
    				String username = "";
                    if (User.single != null && User.single.getName() != null)
                        username = User.single.getName();
                    live.setUsername(username);
    				byte[]photo=CursorUtils.getBlobOrNull(cursor,"photo");
    				live.setPhoto(photo);
    				live.setAvatar_path(User.single.getUseravatar());
    				live.setLocaldata(true); 				
    				result.add(live);
    			}
    		}
    	}
    	}catch(Exception e){
    		LogUtils.logException(e);
    	
    	}finally{

    		closeCursor(cursor);
               
    	}
       
    	return result;
    }
    /**
     * 车辆里程统计
     */
	public void fillBikeDistances(List<DbBike> bikes) {
		SQLiteDatabase db =getWritableDb();
		Cursor cursor = null;
		try {
			// Sums route distance per equipment id, skipping null and 0 ids.
			cursor = db
					.rawQuery(
							"select equipment_id, sum(distance) as totol_distance "
									+ "from route where equipment_id is not null and "
									+ "equipment_id<>0 group by equipment_id", null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					int eqid = cursor.getInt(cursor
							.getColumnIndex("equipment_id"));
					// Every bike whose service id matches gets the sum. Bikes with no routes keep
					// their current distance. Only SQLException is caught.
					for (DbBike cta : bikes) {
						if (cta.getService_id() == eqid) {
							cta.setDistance(cursor.getDouble(cursor
									.getColumnIndex("totol_distance")));
						}
					}
				}
			}
		} catch (SQLException e) {
			LogUtils.logException(e);
		}finally{
			closeCursor(cursor);
		}
	}
	 /**
     * 本地直播todo
     * @param route_index
     * @param route_id
     * @param db
     * @return
     */
    public List<OutLineLive> getOutLineLives(int route_index,int route_id,SQLiteDatabase db){

        List<OutLineLive> lives=null;
        // Selects lives that have an id and either have no route_index, belong to a route whose
        // index and id are both positive, or match this route_index.
        final String sql="select * from live where id is not null and (route_index is null or (route_index > 0 and route_id > 0 ) or route_index = "+route_index+" )";
        Cursor cursor=db.rawQuery(sql,null);
        if(cursor != null){
            try{
                if(cursor.getCount()>0){
                    // The list is created only when rows exist, so the method returns null for no
                    // rows, a null cursor or an error, and never an empty list.
                    lives=new ArrayList<OutLineLive>();
                    while(cursor.moveToNext()){
                        OutLineLive live=new OutLineLive();

                        if(cursor.isNull(cursor.getColumnIndex("id")))
                            continue;
                        live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        live.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                        live.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                        live.setRoute_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                        if(!cursor.isNull(cursor.getColumnIndex("route_index")))
                            live.setRoute_index(cursor.getInt(cursor.getColumnIndex("route_index")));
                        // A live of this route_index without a valid route id takes the given
                        // route_id, but only when both arguments are positive.
                        if(route_id > 0 && route_index > 0 && live.getRoute_index() != null && live.getRoute_index().intValue() == route_index &&
                                (live.getRoute_id() == null || live.getRoute_id() < 0) && live.getRoute_index() == route_index)
                            live.setRoute_id(route_id);
                        live.setLive_content(cursor.getString(cursor.getColumnIndex("live_content")));
                        live.setLive_time(cursor.getString(cursor.getColumnIndex("record_time")));
                        live.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        live.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                        live.setImage_path(cursor.getString(cursor.getColumnIndex("image_path")));
                        live.setVedio_address(cursor.getString(cursor.getColumnIndex("vedio_address")));
                        if(!cursor.isNull(cursor.getColumnIndex("photo")))
                            live.setPhoto(cursor.getBlob(cursor.getColumnIndex("photo")));
                        if(!cursor.isNull(cursor.getColumnIndex("city")))
                            live.setCity(cursor.getString(cursor.getColumnIndex("city")));
                        if(!cursor.isNull(cursor.getColumnIndex("address")))
                            live.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        live.setSina(cursor.getString(cursor.getColumnIndex("sina")));
                        live.setTencent(cursor.getString(cursor.getColumnIndex("tencent")));
                        live.setWeixin(cursor.getString(cursor.getColumnIndex("weixin")));
                        live.setQzone(cursor.getString(cursor.getColumnIndex("qzone")));

                        lives.add(live);
                    }
                }
            }catch (Exception e){
                LogUtils.logException(e);
                lives=null;
            }finally {
                closeCursor(cursor);

            }
        }else {
            closeCursor(cursor);
            return null;
        }

        return lives;
    }



	/**
	 *后台直播todo
	 */
	public String getLastRecordTime(SQLiteDatabase db, int mRIndex) {
		// Prefers the last record's millisecond timestamp formatted as GMT, then its record_time
		// text, then the current date.
		String end_Date = null;
		String sql = "select timestamp,record_time from record where route_index = "
				+ mRIndex + " order by id desc limit 0,1";
		Long timest=null;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					if(!cursor.isNull(cursor.getColumnIndex("timestamp"))){
						long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
						timest=Long.valueOf(timestamp);
						end_Date=DateTextUtils.formatGmtMillis(timestamp);
						logger.info("end_Date timestamp"+end_Date);
					}
					if(end_Date==null){
						end_Date=cursor.getString(cursor.getColumnIndex("record_time"));
                        logger.info("end_Date record_time"+end_Date);
                    }
				}
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		} finally {
			closeCursor(cursor);
		}
        if(end_Date==null) {
            end_Date= DateTextUtils.formatGmtDate(new Date());
            logger.error("end_Date = new Date() " + end_Date);
        }
        else {
            // A stored time beyond Jni.e() is replaced with the current date.
            long milliseconds=timest==null?CommonUtils.parseDate(end_Date).getTime():timest;
            if(milliseconds > Jni.e()) {
                end_Date = DateTextUtils.formatGmtDate(new Date());
                logger.error("end_Date2 = new Date() " + end_Date);
            }
        }
		return end_Date;
	}

    /**
     * 后台直播todo，入栈备份直播数据
     * @param routeIndex
     * @param db
     * @return
     */
	public List<JSONObject> getLivesAsJson(String userName, int routeIndex, SQLiteDatabase db) {
		// Returns an empty list when there are no rows or on error.
		List<JSONObject> result=new ArrayList<JSONObject>();
		Cursor cursor;

		String sql= "select * from live where route_index = " + routeIndex;
		cursor=db.rawQuery(sql, null);
		try{
		if(cursor!=null){
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					JSONObject jaLive = new JSONObject();
					jaLive.put("route_index", routeIndex);
					jaLive.put("image_path", CursorUtils.getStringOrNull(cursor, "image_path"));
					jaLive.put("content", CursorUtils.getStringOrNull(cursor, "live_content"));
					jaLive.put("video_id", CursorUtils.getStringOrNull(cursor, "vedio_address"));
					jaLive.put("latitude", CursorUtils.getDoubleOrNull(cursor, "latitude"));
					jaLive.put("longitude", CursorUtils.getDoubleOrNull(cursor, "longitude"));
					jaLive.put("user_id", CursorUtils.getIntOrNull(cursor, "user_id"));
					jaLive.put("id", CursorUtils.getIntOrNull(cursor, "id"));
					jaLive.put("post_time", CursorUtils.getStringOrNull(cursor, "record_time"));

					jaLive.put("username", userName);


					// Only the presence of a photo is flagged; the blob itself is not put in the
					// JSON.
					boolean hasThumb = true;	//缩略图
					if (cursor.isNull(cursor.getColumnIndex("photo"))) {
						hasThumb = false;
					}

					if(hasThumb)
						jaLive.put("photo", true);
					else
						jaLive.put("photo", false);

					jaLive.put("avatar_path", User.single.getUseravatar());
					jaLive.put("isLocalLive", true);
					result.add(jaLive);
				}
			}
		}
		}catch(Exception e){
			LogUtils.logException(e);
			e.printStackTrace();
		}finally{
			closeCursor(cursor);
		}

		return result;
	}
}
