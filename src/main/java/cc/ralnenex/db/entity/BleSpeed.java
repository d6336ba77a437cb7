/*
 * Stores speed samples (distance, device event time, revolution count, speed) keyed by route index
 * in the blespeed table. It also turns those samples into chart series, route statistics and
 * upload payloads, and writes server data back into the table. Every static method first fills the
 * shared static db from LitePal's Connector if it is still null, then runs raw SQL on it. Rows
 * come in through insertAll or syncServerDatasToLocal and go out through
 * selectByRouteIndexForUpload (JSON) or through selectByRouteIndexForUploadNew and
 * getDiffBleSpeedBytes (encoded, gzipped records). The uploadflag column splits rows still to send
 * from rows with flag 1, which updataUploadFlag sets for a whole route.
 */
package cc.ralnenex.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * LitePal entity for one speed sample; the static helpers below bypass LitePal's CRUD and work on
 * the blespeed table directly.
 */
public class BleSpeed  extends DataSupport{

	private int id;
	private int route_index;
	private Date record_time;
	/**
	 * Kilometres on the entity: insertAll stores it multiplied by 1000, and the chart code divides
	 * the column by 1000 to get km back.
	 */
	private float distance;
	private int event_time;
	/**
	 * Cumulative count read from the device; the read paths take it with getInt, so values above
	 * int range would not come back intact.
	 */
	private long revolution;
	private float speed;
	/**
	 * 1 means the row is already on the server; 0 or null means it is still pending for the upload
	 * queries.
	 */
	private int uploadflag;

    /**
     * Shared by every static method and opened lazily; nothing here closes it.
     */
    public static SQLiteDatabase db;

	public int getUploadflag() {
		return uploadflag;
	}

	public void setUploadflag(int uploadflag) {
		this.uploadflag = uploadflag;
	}

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public int getRoute_index() {
		return route_index;
	}


	public void setRoute_index(int route_index) {
		this.route_index = route_index;
	}


	public long getRevolution() {
		return revolution;
	}


	public void setRevolution(long revolution) {
		this.revolution = revolution;
	}


	public int getEvent_time() {
		return event_time;
	}


	public void setEvent_time(int event_time) {
		this.event_time = event_time;
	}


	public float getSpeed() {
		return speed;
	}


	public void setSpeed(float speed) {
		this.speed = speed;
	}


	public float getDistance() {
		return distance;
	}


	public void setDistance(float distance) {
		this.distance = distance;
	}



	public Date getRecord_time() {
		return record_time;
	}


	public void setRecord_time(Date record_time) {
		this.record_time = record_time;
	}

	private float seconds;

	public float getSeconds() {
		return seconds;
	}


	public void setSeconds(float seconds) {
		this.seconds = seconds;
	}

	/**
	 * An aggregate query without GROUP BY returns exactly one row, so the loop runs once. Only
	 * when that row's count is positive is the route's max speed raised to the larger of its
	 * current value and the stored maximum, and true returned; a route with no rows leaves the
	 * Route untouched and returns false.
	 */
	public static boolean statistic(Route route,int pro_id) {
        if( db == null ) db = Connector.getDatabase();

		String selectsql = "select count(id) coundid,sum(speed) sumspeed,max(speed) maxspeed,min(speed) minspeed from blespeed where route_index = ?";
		Cursor cursor = db.rawQuery(selectsql, new String[]{pro_id + ""});
		boolean status = false;
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						if( cursor.getInt(cursor.getColumnIndex("coundid")) > 0 ) {
							float maxspeed = cursor.getFloat(cursor.getColumnIndex("maxspeed"));
							route.setMaxSpeed(Math.max(route.getMaxSpeed(), maxspeed));
							status = true;
						}
					}
				}
			} finally {
				cursor.close();
			}
		}
		return status;
	}
	/**
	 * Rows are matched on route.getId(), not on pro_id, and every row of that route gets
	 * uploadflag 1 in one UPDATE.
	 */
	public static void updataUploadFlag(Route route,int pro_id) {
        if( db == null ) db = Connector.getDatabase();

		ContentValues contentValues = new ContentValues();
		contentValues.put("uploadflag", 1);

		db.update("blespeed", contentValues, "route_index = ?", new String[]{route.getId()+""});

	}

	/**
	 * Builds chart x (km) and y (speed) arrays plus max, min and average for one route index. It
	 * returns null when the route has no rows.
	 */
	public static SportChartData selectChartData(Route route,int pro_id,int maxdata) {
        if( db == null ) db = Connector.getDatabase();
		/*
		 * 获得实时数据  
		 */

		String selectsql = "select * from blespeed where route_index = ? ";
		Cursor cursor = db.rawQuery(selectsql, new String[]{pro_id + ""});
		SportChartData scd = null;
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					scd = new SportChartData();
					int m = 0;
					int i = 0;
					float sumspeed = 0;//速度和

					double maxspeed = 0.0;//用于累加显示点的速度
					// The starting max of 0 and min of 9999 mean the first emitted point replaces
					// both unless its speed falls outside that range.
					double minspeed = 9999.0;
					scd.setMax(maxspeed);
					scd.setMin(minspeed);

					double mindistance = 0.0;
					double by = 0;
					
					// With more rows than maxdata the series is thinned by distance: the route's
					// total km is split into maxdata equal steps, and a point is emitted at the
					// first row past each step. Example: total 10 km, maxdata 5 gives a 2 km step;
					// points come at the first row beyond 0, 2, 4, 6 and 8 km.
					if( cursor.getCount() > maxdata ) {
						//当记录数大于指定的最大数据量时的处理
						
						// 获取前台显示当点的总记录数之后，要对其进行分段显示；之后对每段的数据点进行显示
						
						mindistance = route.getTotalDistance_km()/maxdata;
						
						sumspeed = 0;
						m = 0;
						double[] speeds = new double[maxdata];
						double[] distances = new double[maxdata];

						BleSpeed bs = new BleSpeed();
    					while (cursor.moveToNext()) {
							bs.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
    						bs.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
        					
                    	// Once maxdata points exist, later rows are read but ignored.
                    	if(m < maxdata) {
							//数据还未显示完；判断是否要显示
							sumspeed = sumspeed + bs.getSpeed();
							i ++;

    						// The column is in metres, hence the division by 1000 before comparing
    						// with the km threshold; by counts the thresholds already crossed.
    						if (bs.getDistance() / 1000.0F > mindistance*by && m < maxdata) {
								//当传入的记录的distance值大于某值时就要添加到显示数据中
    							speeds[m] = (int) (sumspeed / i);
    							distances[m] = bs.getDistance() / 1000.0F;
    							sumspeed = 0;
        						i = 0;
    							if( speeds[m] > scd.getMax() ) {
    								//前台显示最大速度
    								scd.setMax(speeds[m]);
    							}
    							if( speeds[m] < scd.getMin() ) {
    								//前台显示最小速度
    								scd.setMin(speeds[m]);
    							}
    							
    							by ++;
    							sumspeed = 0;
        						
        						// Despite its name, this accumulates the emitted point speeds so
        						// the average below is over points, not raw rows.
        						maxspeed += speeds[m];
        							
            					m ++;
    						}
    					}
    					}
    					
    					{
    						//计算平均数
                            scd.setAvg(m > 0 ? maxspeed / m : 0);
    					}
                        // Fewer points than maxdata can occur when later rows never pass the next
                        // threshold; both arrays are then trimmed to m so the chart gets no
                        // trailing zeros.
                        if( m < maxdata ) {
                            //减数组
							speeds = decreasecopy(speeds, m);
							distances = decreasecopy(distances, m);
                        }
                        scd.setX_datas(distances);
						scd.setY_datas(speeds);
					} else {
						//当记录数不大于指定的最大数据量时的处理
						
						sumspeed = 0;
						m = 0;
						// With maxdata rows or fewer, every row becomes a point and nothing is
						// averaged.
						double[] speeds = new double[cursor.getCount()];
						double[] distances = new double[cursor.getCount()];

						BleSpeed bs = new BleSpeed();
    					while (cursor.moveToNext()) {
							bs.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")) / 1000.0F);
    						bs.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
							speeds[m] = bs.getSpeed();
							distances[m] = bs.getDistance();
							
							if( speeds[m] > scd.getMax() ) {
								//前台显示最大速度
								scd.setMax(speeds[m]);
							}
							if( speeds[m] < scd.getMin() ) {
								//前台显示最小速度
								scd.setMin(speeds[m]);
							}
							
							maxspeed += speeds[m];
							
        					m ++;
        					
    					}
    					
    					{
    						//计算平均数
                            scd.setAvg(maxspeed / m);
    					}
						
						scd.setX_datas(distances);
						scd.setY_datas(speeds);
					}
			}
			}finally {
				cursor.close();
			}
		}
		return scd;
	}
	/**
	 * Copies the first size entries into a new array; size must not exceed arr.length or arraycopy
	 * throws.
	 */
	private static double[] decreasecopy(double[] arr, int size) {
		double[] newarr = new double[size];
		
		System.arraycopy(arr, 0, newarr, 0, size);
		
		return newarr;
	}
	/**
	 * Builds the JSON upload format for rows not yet flagged as uploaded. It returns null when
	 * none match.
	 */
	public static JSONObject selectByRouteIndexForUpload(Route route) {
		JSONObject speedjsonobj = new JSONObject();
		JSONArray datas = new JSONArray();
        if( db == null ) db = Connector.getDatabase();

		String selectsql = "select * from blespeed where route_index = ? and ( uploadflag is null or uploadflag != 1 )";
		Cursor cursor = db.rawQuery(selectsql, new String[]{route.getId() + ""});
		Long first_record_time = null;
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						JSONArray oneitem = new JSONArray();
						Long record_time = cursor.getLong(cursor.getColumnIndex("record_time"));
						// The first row's time becomes start_time in metadata and its own entry is
						// 0; later rows store their millisecond offset from it. For example, 1000
						// ms and then 3500 ms become 0 and 2500.
						if(first_record_time == null){
							first_record_time = record_time;
							oneitem.put(0);
						}else{
							oneitem.put(record_time-first_record_time);
						}
						// Each row array follows the order of the metadata items list, which
						// syncServerDatasToLocal uses to find the columns by name.
						oneitem.put(cursor.getString(cursor.getColumnIndex("distance")));//distance
						oneitem.put(cursor.getInt(cursor.getColumnIndex("event_time")));//event_time
						oneitem.put(cursor.getInt(cursor.getColumnIndex("revolution")));//revolution
						oneitem.put(cursor.getString(cursor.getColumnIndex("speed")));//speed
						datas.put(oneitem);
					}
				}
			} finally {
				cursor.close();
			}
		}
		if(first_record_time == null) return null;
		try {
			JSONObject speedmetadatajsonobj = new JSONObject();
			JSONArray speeditems = new JSONArray();
			speeditems.put("record_time");//记录时间
			speeditems.put("distance");//总里程 m
			speeditems.put("event_time");//时间差间
			speeditems.put("revolution");//总计圈数
			speeditems.put("speed");//当前速度 km/h
			speedmetadatajsonobj.put("items", speeditems);
			// Constant sent with every payload; no stored field feeds it.
			speedmetadatajsonobj.put("wheel_circumference", 2100);//轮径
			speedmetadatajsonobj.put("start_time", first_record_time);

			speedjsonobj.put("metadata", speedmetadatajsonobj);
			speedjsonobj.put("data", datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return speedjsonobj;
	}

	/**
	 * Counts a route's rows, limited to rows still pending upload when isUpload is true. Any
	 * exception is logged and reported as false.
	 */
	public static boolean hasBleSpeedData(Route route,boolean isUpload)
	{
		if( db == null ) db = Connector.getDatabase();

		String selectsql = "select count(id) from blespeed where route_index = ?";
		Cursor cursor = null;
		try {
			if(isUpload) selectsql += " and ( uploadflag is null or uploadflag != 1 )";
			cursor = db.rawQuery(selectsql, new String[]{route.getId() + ""});
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					int count = cursor.getInt(0);
					return count > 0;
				}
			}
			return false;
		}catch (Exception e){
			e.printStackTrace();
			LogUtil.e(e);
			return false;
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
	}

	/**
	 * Encodes the route's pending rows into a header plus one encoded record per row, gzips the
	 * text and writes it to a file under S.qijipath. It returns whatever byte2File returns, or
	 * null when no rows match or reading fails.
	 */
	public static String selectByRouteIndexForUploadNew(Route route){
        if( db == null ) db = Connector.getDatabase();
		String selectsql = "select * from blespeed where route_index = ? and ( uploadflag is null or uploadflag != 1 )";
		Cursor cursor = null;
		StringBuffer sb;
		try {
			cursor = db.rawQuery(selectsql, new String[]{route.getId() + ""});
			if (cursor == null || cursor.getCount() <= 0) {
				return null;
			}
			RecordDealer dealer = new RecordDealer(1);
			// Each record is encoded against the previous one, starting from the dealer's minimum
			// record. A null column therefore repeats the previous value instead of breaking the
			// chain.
			RecordData preRecordData = dealer.minRecordData;
			sb = new StringBuffer();
			sb.append(dealer.getRecordHeadLengthStr());
			sb.append(dealer.getRecordHeadString());

			while (cursor.moveToNext()) {
				RecordData data = new RecordData();
				// Milliseconds are divided as longs before the cast, so seconds are whole: 12345
				// ms becomes 12.0.
				if(!cursor.isNull(cursor.getColumnIndex("record_time")))
					data.record_time = (double) (cursor.getLong(cursor.getColumnIndex("record_time")) / 1000);
				else
					data.record_time = preRecordData.record_time;

				if(!cursor.isNull(cursor.getColumnIndex("distance")))
					data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
				else
					data.distance = preRecordData.distance;

				if(!cursor.isNull(cursor.getColumnIndex("event_time")))
					data.dev_time = (double) cursor.getInt(cursor.getColumnIndex("event_time"));
				else
					data.dev_time = preRecordData.dev_time;

				if(!cursor.isNull(cursor.getColumnIndex("revolution")))
					data.revolutions = (double) cursor.getInt(cursor.getColumnIndex("revolution"));
				else
					data.revolutions = preRecordData.revolutions;

				if(!cursor.isNull(cursor.getColumnIndex("speed")))
					data.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
				else
					data.speed = preRecordData.speed;

				sb.append(dealer.encode(data, preRecordData));
				// Must advance after encoding, since the next row's fallbacks and encoding both
				// read preRecordData.
				preRecordData = data;
			}

		}catch (Exception e){
			e.printStackTrace();
			LogUtil.e(e);
			Log.i("CZJ", "cursor error="+e.toString());
			return null;
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		// Reached only when the try block finished normally, so sb is set here.
		byte[] gzipgropresult = GzipUtils.compress(RecordDealer.str2Bytes(sb.toString()));
		LogUtil.i(BleSpeed.class.getName() + "_selectByRouteIndexForUploadNew:" + (gzipgropresult != null ? gzipgropresult.length : "0"));
		return GzipUtils.byte2File(gzipgropresult, S.qijipath, "BleSpeedupload_temp");
	}

	/**
	 * 将路线的全部速度数据编码并压缩，返回压缩后的字节
	 * */
	public static byte[] getDiffBleSpeedBytes(Route route){
		// Same encoding as selectByRouteIndexForUploadNew but over every row of the route, pending
		// or not, and the gzip bytes are returned instead of written to a file.
		if( db == null ) db = Connector.getDatabase();
		String selectsql = "select * from blespeed where route_index = ?";
		Cursor cursor = null;
		StringBuffer sb;
		try {
			cursor = db.rawQuery(selectsql, new String[]{route.getId() + ""});
			if (cursor == null || cursor.getCount() <= 0) {
				return null;
			}
			RecordDealer dealer = new RecordDealer(1);
			RecordData preRecordData = dealer.minRecordData;
			sb = new StringBuffer();
			sb.append(dealer.getRecordHeadLengthStr());
			sb.append(dealer.getRecordHeadString());

			while (cursor.moveToNext()) {
				RecordData data = new RecordData();
				if(!cursor.isNull(cursor.getColumnIndex("record_time")))
					data.record_time = (double) (cursor.getLong(cursor.getColumnIndex("record_time")) / 1000);
				else
					data.record_time = preRecordData.record_time;

				if(!cursor.isNull(cursor.getColumnIndex("distance")))
					data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
				else
					data.distance = preRecordData.distance;

				if(!cursor.isNull(cursor.getColumnIndex("event_time")))
					data.dev_time = (double) cursor.getInt(cursor.getColumnIndex("event_time"));
				else
					data.dev_time = preRecordData.dev_time;

				if(!cursor.isNull(cursor.getColumnIndex("revolution")))
					data.revolutions = (double) cursor.getInt(cursor.getColumnIndex("revolution"));
				else
					data.revolutions = preRecordData.revolutions;

				if(!cursor.isNull(cursor.getColumnIndex("speed")))
					data.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
				else
					data.speed = preRecordData.speed;

				sb.append(dealer.encode(data, preRecordData));
				preRecordData = data;
			}

		}catch (Exception e){
			e.printStackTrace();
			LogUtil.e(e);
			Log.i("CZJ", "cursor error="+e.toString());
			return null;
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		byte[] gzipgropresult = GzipUtils.compress(RecordDealer.str2Bytes(sb.toString()));
		LogUtil.i(BleSpeed.class.getName() + "_selectByRouteIndexForUploadNew:speed gzip length=" + (gzipgropresult != null ? gzipgropresult.length : "0"));
		return gzipgropresult;
	}

	/**
	 * Reverses the JSON format made by selectByRouteIndexForUpload. Returns true without writing
	 * when the payload, data, metadata, start_time or any of the five item names is missing, and
	 * false only when an insert fails.
	 */
	public static boolean syncServerDatasToLocal(JSONObject speedjsonobj,int route_index) {
		if(speedjsonobj==null)
			return true;
		JSONArray datas = speedjsonobj.optJSONArray("data");
		if(datas ==null || datas.length()<1)
			return true;

		JSONObject metadata = speedjsonobj.optJSONObject("metadata");
		if(metadata==null)
			return true;
		Long record_time_start = metadata.optLong("start_time", 0);//start_time
		if(record_time_start==0)
			return true;
		int record_time = -1;
		int distance = -1;
		int event_time = -1;
		int revolution = -1;
		int speed = -1;
		JSONArray items = metadata.optJSONArray("items");
		// Columns are located by name, so the server may order the items differently; a name that
		// appears twice keeps its last position.
		for(int i=0;i<items.length();i++) {
			String keyname = items.optString(i,"");
			if(keyname.equals("record_time"))
				record_time = i;
			if(keyname.equals("event_time"))
				event_time = i;
			if(keyname.equals("revolution"))
				revolution = i;
			if (keyname.equals("distance"))
				distance = i;
			if (keyname.equals("speed"))
				speed = i;
		}

		if(record_time <0 ||distance <0 ||event_time <0 ||revolution <0||speed <0)
			return true;

        if( db == null ) db = Connector.getDatabase();

		db.beginTransaction();
        try {

    		for (int j=0;j<datas.length();j++){
        		JSONArray onegroup = datas.optJSONArray(j);
        		// Absolute time is offset plus start_time, e.g. start 1000000 with offset 2500 is
        		// stored as 1002500.
        		Long recordtime = onegroup.optLong(record_time)+record_time_start;
        		String dist = onegroup.optString(distance);
        		Integer eventtime = onegroup.optInt(event_time);
        		Integer revo = onegroup.optInt(revolution);
        		String sped = onegroup.optString(speed);
                // Inserted rows get uploadflag 1, so the upload queries never send server data
                // back.
                db.execSQL("insert into blespeed(record_time,distance,event_time,revolution,speed,route_index,uploadflag) values(?,?,?,?,?,?,?)",
                		new Object[]{recordtime, dist, eventtime, revo, sped, route_index, "1"});
            }

            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
        	// Returning before setTransactionSuccessful makes endTransaction roll back every row
        	// of this sync, not just the failing one.
        	return false;
        }
        finally
        {
            db.endTransaction();
        }
		return true;
	}
	
	/**
	 * Writes device samples in one transaction with uploadflag 0, so they count as pending upload.
	 * Record time is stored as epoch milliseconds and distance in metres.
	 */
	public static void insertAll(List<BleSpeed> listbs) {
        if( db == null ) db = Connector.getDatabase();

		db.beginTransaction();
        try {
    		for (int i = 0; i < listbs.size(); i++) {
        		BleSpeed item = listbs.get(i);
                db.execSQL("insert into blespeed(record_time,distance,event_time,revolution,speed,route_index,uploadflag) values(?,?,?,?,?,?,?)",
                		new Object[]{item.getRecord_time().getTime(), item.getDistance() * 1000.0, item.getEvent_time(), item.getRevolution(), item.getSpeed(), item.getRoute_index(), "0"});
    		}
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
        	// Any failure, including a null record time, is only logged; the transaction stays
        	// unmarked and endTransaction discards the whole batch.
        	Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Failed_to_save)+e.toString());
        }
        finally
        {
            db.endTransaction();
        }
	}
}
