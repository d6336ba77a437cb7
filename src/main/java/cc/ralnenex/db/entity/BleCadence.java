/*
 * Stores cadence samples from a BLE sensor in the blecadence table and reads them back per route,
 * keyed by route_index. Rows written by insertAll start with uploadflag 0.
 * selectByRouteIndexForUpload and selectByRouteIndexForUploadNew export only rows whose flag is
 * not 1, and updataUploadFlag then sets the flag to 1 for the route. syncServerDatasToLocal reads
 * the JSON layout of selectByRouteIndexForUpload back into rows that are already flagged 1.
 * selectChartData and statistic derive chart series and min/max/average cadence from the stored
 * rows, and every cursor they open is closed in a finally block.
 */
package cc.ralnenex.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * cadence 来源于BLE的数据
 */
public class BleCadence extends DataSupport {
	private int id;

	/**
	 * Saved as epoch milliseconds by insertAll through getTime(), and the upload exports read it
	 * back as a long.
	 */
	private Date record_time;
	private int event_time;
	private int revolution;
	private int route_index; //记录所属的骑行
	private double cadence;
	private float distance;// 每次骑行的数据（精确到米,如果到了下一次骑行，从0计算）
	private int uploadflag;// 供同步时使用 0未上传1已上传
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public Date getRecord_time() {
		return record_time;
	}
	public void setRecord_time(Date record_time) {
		this.record_time = record_time;
	}
	public int getEvent_time() {
		return event_time;
	}
	public void setEvent_time(int event_time) {
		this.event_time = event_time;
	}
	public int getRevolution() {
		return revolution;
	}
	public void setRevolution(int revolution) {
		this.revolution = revolution;
	}
	public int getRoute_index() {
		return route_index;
	}
	public void setRoute_index(int route_index) {
		this.route_index = route_index;
	}
	public double getCadence() {
		return cadence;
	}
	public void setCadence(double cadence) {
		this.cadence = cadence;
	}
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public int getUploadflag() {
		return uploadflag;
	}
	public void setUploadflag(int uploadflag) {
		this.uploadflag = uploadflag;
	}
	
	/**
	 * Inserts every sample with raw SQL inside one transaction, always with uploadflag 0 so that
	 * the upload queries pick the rows up. If any insert throws (a null record_time, for example),
	 * the error is only logged. endTransaction then rolls back all rows, because
	 * setTransactionSuccessful was never reached.
	 */
	public static void insertAll(List<BleCadence> caces) {
		SQLiteDatabase db = Connector.getDatabase();
		db.beginTransaction();
		try {
			// 申明SQL语句
			String sql = "insert into blecadence(record_time,distance,event_time,revolution,cadence,route_index,uploadflag) values(?,?,?,?,?,?,?)";
			BleCadence bc;
			for (int i = 0; i < caces.size(); i++) {
				bc = caces.get(i);
				db.execSQL(
						sql,
						new Object[] { bc.getRecord_time().getTime(),bc.getDistance(), bc.getEvent_time(), bc.getRevolution(), bc.getCadence(), bc.getRoute_index(), "0" });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Sets uploadflag to 1 on every row whose route_index equals route.getId(), so later upload
	 * queries skip those rows.
	 */
	public static void updataUploadFlag(Route route,int flag){
		ContentValues values = new ContentValues();
		values.put("uploadflag", 1);
		DataSupport.updateAll(BleCadence.class, values,"route_index = "+route.getId());
	}
	
	/**
	 * Builds the cadence chart series for one route: x values are distances in km and y values are
	 * cadences. Returns null when the cursor is null or the route has no rows. With more rows than
	 * length, rows are folded into at most length buckets; otherwise each row becomes its own
	 * point. An exception midway is logged, and the partly filled object is returned.
	 */
	@SuppressWarnings("deprecation")
	public static SportChartData selectChartData(Route route,int route_index,int length) {
		SportChartData sportdata = null;
		Cursor cursor = DataSupport.findBySQL(
				"select * from blecadence where route_index = ? ",route_index+"");
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					sportdata = new SportChartData();
					// Max starts at 0 and min at 9999 as sentinels that the first real value
					// replaces.
					sportdata.setMax(0);
					sportdata.setMin(9999);
					double sum = 0;
					if (cursor.getCount() > length) {
						// Bucket width in km. Example: a 10 km route with length 5 gives 2 km, so
						// buckets close at the first rows past 0, 2, 4, 6 and 8 km.
						double chazhi = route.getTotalDistance_km()/length;
						double[] cadences = new double[length];
						double[] datas = new double[length];
						
						double tempsum = 0;
						int num = 0;
						int i = 0;
						BleCadence bch = new BleCadence();
						while (cursor.moveToNext()) {
							bch.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
							bch.setCadence(cursor.getFloat(cursor.getColumnIndex("cadence")));
							tempsum += bch.getCadence();
							num++;
							// A bucket closes on the first row beyond its start mark, and its x is
							// that row's distance in km. Its y is the mean of the cadences summed
							// since the previous close, truncated to an integer: 80, 84 and 87
							// give (int)(251/3) = 83. Because the first mark is 0, the first row
							// with a positive distance closes bucket 0 on its own.
							if (bch.getDistance() / 1000f > chazhi * i && i < length) {
								cadences[i] = (int) ((float) tempsum / num);
								datas[i] = bch.getDistance() / 1000f;
								if (cadences[i] > sportdata.getMax()) {
									sportdata.setMax(cadences[i]);
								}
								if (cadences[i] < sportdata.getMin()) {
									sportdata.setMin(cadences[i]);
								}
								sum += cadences[i];
								tempsum = 0;
								num = 0;
								i++;
							}
						}
						// Fewer marks were passed than length, for example when the stored
						// distances stop short of the route total. Both arrays are trimmed to the
						// i filled slots so no trailing zeros reach the chart.
						if(i<length){
							cadences = decreasecopy(cadences,i);
							datas = decreasecopy(datas,i);
						}
						// Average of the bucket means, not of the raw rows; 0 when no bucket
						// closed.
						sportdata.setAvg(i > 0 ? sum/i : 0);
						sportdata.setX_datas(datas);
						sportdata.setY_datas(cadences);						
					}else{
						int sum1 = cursor.getCount();
						double[] tempdata = new double[sum1];
						double[] datas = new double[sum1];
						int i = 0;
						BleCadence bch = new BleCadence();
						
						while (cursor.moveToNext()) {
							// Distance is converted from metres to km before it goes into the temp
							// entity, whereas the bucket branch divides when it compares and
							// stores.
							bch.setDistance(cursor.getFloat(cursor.getColumnIndex("distance"))/1000f);
							bch.setCadence(cursor.getFloat(cursor.getColumnIndex("cadence")));
							tempdata[i] = bch.getCadence();
							datas[i] = bch.getDistance();
							if (tempdata[i] > sportdata.getMax()) {
								sportdata.setMax(tempdata[i]);
							}
							if (tempdata[i] < sportdata.getMin()) {
								sportdata.setMin(tempdata[i]);
							}
							sum += tempdata[i];
							i++;
						}
						// i equals the row count here, which is above 0, so the division is
						// defined.
						sportdata.setAvg(sum/i);
						sportdata.setX_datas(datas);
						sportdata.setY_datas(tempdata);						
					}
				} else {
					sportdata = null;
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}else{
			sportdata = null;
		}
		return sportdata;
	}
	
	// 数组缩小方法
	private static double[] decreasecopy(double[] data,int acsize){
		// Keeps the first acsize elements. acsize must not exceed data.length, or arraycopy
		// throws.
		double[] newdata = new double[acsize];
		System.arraycopy(data, 0, newdata, 0, newdata.length);
		return newdata;
	}
	
	/**
	 * Exports the route's rows that are not yet uploaded as JSON. metadata.items names the columns
	 * and metadata.start_time is the first row's record_time. Each data entry is [time offset in
	 * ms, distance, event_time, revolution, cadence], so record_time values 1000 and 1500 give
	 * offsets 0 and 500. Returns null when there are no such rows.
	 */
	public static JSONObject selectByRouteIndexForUpload(Route route) {
		Long start_time = null;
		JSONObject jsonobject = new JSONObject();
		JSONArray data = new JSONArray();
		Cursor cursor = DataSupport.findBySQL(
				"select * from blecadence where route_index = ? and ( uploadflag is null or uploadflag != 1 )",
				route.getId() + "");
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					JSONArray j = null;
					while (cursor.moveToNext()) {
						j = new JSONArray();
						Long temp = cursor.getLong(cursor
								.getColumnIndex("record_time"));
						if(start_time ==null){
							start_time = temp;
							j.put(0);
						}else{
							temp = temp - start_time;
							j.put(temp);
						}					
						// Distance and cadence are put as strings taken straight from the cursor,
						// and syncServerDatasToLocal reads them back with optString.
						j.put(cursor.getString(cursor.getColumnIndex("distance")));
						j.put(cursor.getInt(cursor.getColumnIndex("event_time")));
						j.put(cursor.getInt(cursor.getColumnIndex("revolution")));
						j.put(cursor.getString(cursor.getColumnIndex("cadence")));

						data.put(j);
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		} else {
			start_time = null;
		}
		
		if(start_time != null){
			try {
				JSONObject obj = new JSONObject();
				
				JSONArray arr = new JSONArray();
				arr.put("record_time");
				arr.put("distance");
				arr.put("event_time");
				arr.put("revolution");
				arr.put("cadence");
				obj.put("items", arr);
				obj.put("start_time", start_time);
				jsonobject.put("metadata", obj);
				jsonobject.put("data", data);
			} catch (Exception ex) {
				LogUtil.e(ex);
			}
			
		}else{
			jsonobject =null;
		}
		return jsonobject;
	}
	
	/**
	 * Counts the route's rows, optionally only those with uploadflag null or not 1. Returns true
	 * when the count is positive, and false on zero or on any error.
	 */
	public static boolean hasBleCadenceData(Route route,boolean isChooseUnUplouded) {
		boolean result = false;
		Cursor cursor = null;
		try {
			int count = 0;
			String sql = "select count(id) from blecadence where route_index = ?";
			if(isChooseUnUplouded) sql += " and ( uploadflag is null or uploadflag != 1 )";
			cursor = org.litepal.crud.DataSupport.findBySQL(sql, route.getId()+"");
			if(cursor != null && cursor.getCount()>0){
				cursor.moveToFirst();
				int idx = 0;
				count = cursor.getInt(idx);	
				if(count >0){
					result = true;
				}else{
					result = false;
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
			Log.i("CZJ", "cursor error="+e.toString());
			result = false;
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Encodes the route's rows that are not yet uploaded with RecordDealer(2): first a header
	 * length string and the header, then each row encoded against the previous one, starting from
	 * dealer.minRecordData. The text is converted to bytes, gzipped and written under S.qijipath
	 * as BleCadenceupload_temp, and the method returns whatever GzipUtils.byte2File returns. No
	 * rows, or any exception, gives null.
	 */
	public static String selectByRouteIndexForUploadNew(Route route) {
		String result = null;
		StringBuffer sb = null;
		Cursor cursor = null;
		try {
			cursor = DataSupport.findBySQL("select * from blecadence where route_index = ? and ( uploadflag is null or uploadflag != 1 )",
					route.getId() + "");
			if (cursor != null && cursor.getCount() > 0) {
				RecordDealer dealer = new RecordDealer(2);
				RecordData dataMove = dealer.minRecordData;
				sb = new StringBuffer();
				sb.append(dealer.getRecordHeadLengthStr());
				sb.append(dealer.getRecordHeadString());
				while (cursor.moveToNext()) {
					RecordData data = new RecordData();
					// Milliseconds are integer-divided to whole seconds before the double cast, so
					// 1500 ms becomes 1.0. In this block, a NULL column repeats the previous row's
					// value.
					if(!cursor.isNull(cursor.getColumnIndex("record_time"))){
						data.record_time = (double) (cursor.getLong(cursor.getColumnIndex("record_time"))/1000);
					}else{
						data.record_time = dataMove.record_time;
					}
					if(!cursor.isNull(cursor.getColumnIndex("distance"))){
						data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
					}else{
						data.distance  = dataMove.distance;
					}
					if(!cursor.isNull(cursor.getColumnIndex("event_time"))){
						data.dev_time = (double) cursor.getInt(cursor.getColumnIndex("event_time"));
					}else{
						data.dev_time = dataMove.dev_time;
					}
					if(!cursor.isNull(cursor.getColumnIndex("revolution"))){
						data.revolutions = (double) cursor.getInt(cursor.getColumnIndex("revolution"));
					}else{
						data.revolutions = dataMove.revolutions;
					}
					if(!cursor.isNull(cursor.getColumnIndex("cadence"))){
						data.cadence = cursor.getDouble(cursor.getColumnIndex("cadence"));
					}else{
						data.cadence = dataMove.cadence;
					}
					String str = dealer.encode(data, dataMove).toString();
					sb.append(str);
					// The current row becomes the reference for encoding the next one.
					dataMove = data;
				}
			} 
		} catch (Exception e) {
			LogUtil.e(e);
			Log.i("CZJ", "cursor error="+e.toString());
			sb = null;
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		if(sb != null){
			byte [] data1 = RecordDealer.str2Bytes(sb.toString());
			byte [] data2 = GzipUtils.compress(data1);
			LogUtil.i("cc.ralnenex.db.entity.BleCadence_selectByRouteIndexForUploadNew:cadence gzip length="+(data2!=null?data2.length:"0"));
			result = GzipUtils.byte2File(data2, S.qijipath, "BleCadenceupload_temp");
		}
		return result;
	}
	
	/**
	 * 统计
	 * 
	 * @param route_index
	 */
	@SuppressWarnings("deprecation")
	public static boolean statistic(Route route, int route_index) {
		// Gets count, sum, max and min cadence in one query. When count > 0, it writes max, min
		// and sum/count into route and returns true; cadences 80, 90 and 100 give max 100, min 80
		// and average 90. With no rows it returns false and leaves route unchanged.
		boolean result = false;
		Cursor cursor = DataSupport.findBySQL(
				"select count(id) coundid,sum(cadence) sumcadence,max(cadence) maxcadence,min(cadence) mincadence from blecadence where route_index = ?",
				route_index + "");
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						int sum = cursor.getInt(cursor.getColumnIndex("coundid"));
						if(sum>0){
							result = true;
							route.setMaxCadence(cursor.getFloat(cursor.getColumnIndex("maxcadence")));
							route.setMinCadence(cursor.getFloat(cursor.getColumnIndex("mincadence")));	
							route.setAvaCandence(cursor.getFloat(cursor.getColumnIndex("sumcadence"))/sum);		
						}
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Rebuilds rows from JSON in the layout produced by selectByRouteIndexForUpload. Missing data
	 * or metadata, or a zero start_time, returns true with nothing written; false comes only from
	 * a failed insert.
	 */
	public static boolean syncServerDatasToLocal(JSONObject data,int route_index){		
		boolean result = true;
		if(data ==null)return result;
		JSONArray datas = data.optJSONArray("data");
		if(datas == null || datas.length()<1)return result;
		JSONObject md = data.optJSONObject("metadata");
		if(md == null)return result;
		Long start_time = md.optLong("start_time",(long) 0);
		if(start_time == 0)return result;
		JSONArray items = md.optJSONArray("items");
		int recordTimeCol=-1;int distanceCol=-1;int eventTimeCol=-1;int revolutionCol=-1;int cadenceCol =-1;
		// Column positions are found in metadata.items by name, so the fields may arrive in any
		// order. If any of the five names is absent, nothing is inserted.
		for (int i = 0; i < items.length(); i++) {
			String string = items.optString(i, "");
			if(string.equals("record_time"))recordTimeCol = i;
			if(string.equals("event_time"))eventTimeCol = i;
			if(string.equals("revolution"))revolutionCol = i;
			if(string.equals("distance"))distanceCol = i;
			if(string.equals("cadence"))cadenceCol = i;
		}
		if(recordTimeCol <0||distanceCol<0||eventTimeCol<0||revolutionCol<0||cadenceCol<0)return result;
		SQLiteDatabase dbd = Connector.getDatabase();
		dbd.beginTransaction();
		try {
			for (int i = 0; i < datas.length(); i++) {
				JSONArray jsonArray = datas.optJSONArray(i);
				String sql = "insert into blecadence(record_time,distance,event_time,revolution,cadence,route_index,uploadflag) values(?,?,?,?,?,?,?)";
				// The absolute time is the offset plus start_time, so offset 500 with start 1000
				// stores 1500. Rows are flagged 1 so the upload queries do not send them again.
				// All inserts commit together or roll back together.
				dbd.execSQL(
						sql,
						new Object[] { jsonArray.optLong(recordTimeCol) + start_time,jsonArray.optString(distanceCol), jsonArray.optInt(eventTimeCol), 
								jsonArray.optInt(revolutionCol), jsonArray.optString(cadenceCol), route_index, "1" });
			}
			dbd.setTransactionSuccessful();
		} catch (Exception ex) {
			LogUtil.e(ex);
			result = false;
		} finally {
			dbd.endTransaction();
		}
		return result;
	}
}
