/*
 * Stores Di2 readings (battery, front and rear gears and speeds) per route in the bledi2 table and
 * exports a route's rows that are not yet uploaded as a gzipped file. hasBleData tells whether a
 * route has such rows. selectByRouteIndexForUploadNew encodes them with RecordDealer(10), each row
 * against the previous one, and writes the compressed text under S.qijipath. hasColumn decides for
 * each value whether the stored value is used or the previous row's value is carried forward.
 */
package cc.ralnenex.db.entity;

import android.database.Cursor;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * di2前后档位
 */
public class BleDi2 extends DataSupport{
	private int id;
	private int battery;
	private int front_gears;
	private int front_speeds;
	private int rear_gears;
	private int rear_speeds;
	private Date record_time;
	private int uploadflag;
	private float distance;
	private int route_index;
	
	public float getDistance() {
		return distance;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBattery() {
		return battery;
	}
	public void setBattery(int battery) {
		this.battery = battery;
	}
	public int getFront_gears() {
		return front_gears;
	}
	public void setFront_gears(int front_gears) {
		this.front_gears = front_gears;
	}
	public int getFront_speeds() {
		return front_speeds;
	}
	public void setFront_speeds(int front_speeds) {
		this.front_speeds = front_speeds;
	}
	public int getRear_gears() {
		return rear_gears;
	}
	public void setRear_gears(int rear_gears) {
		this.rear_gears = rear_gears;
	}
	public int getRear_speeds() {
		return rear_speeds;
	}
	public void setRear_speeds(int rear_speeds) {
		this.rear_speeds = rear_speeds;
	}
	public Date getRecord_time() {
		return record_time;
	}
	public void setRecord_time(Date record_time) {
		this.record_time = record_time;
	}
	public int getRoute_index() {
		return route_index;
	}
	public void setRoute_index(int route_index) {
		this.route_index = route_index;
	}
	public int getUploadflag() {
		return uploadflag;
	}
	public void setUploadflag(int uploadflag) {
		this.uploadflag = uploadflag;
	}
	
	/**
	 * Counts the route's bledi2 rows, optionally only those with uploadflag null or not 1. Returns
	 * true when the count is positive, and false on zero or on error.
	 */
	public static boolean hasBleData(Route route, boolean isChooseUnUplouded) {
		boolean result = false;
		Cursor cursor = null;
		try {
			int count = 0;
			String sql = "select count(id) from bledi2 where route_index = ?";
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
	 * Only time, distance and the four gear and speed columns go into each record; battery is not
	 * encoded. Returns null when there are no rows to export.
	 */
	public static String selectByRouteIndexForUploadNew(Route route) {
		String result = null;
		StringBuffer sb = null;
		Cursor cursor = null;
		try {
			cursor = DataSupport.findBySQL("select * from bledi2 where route_index = ? and ( uploadflag is null or uploadflag != 1 )",
					route.getId() + "");
			if (cursor != null && cursor.getCount() > 0) {
				RecordDealer dealer = new RecordDealer(10);
				RecordData dataMove = dealer.minRecordData;
				StringBuffer head = new StringBuffer();
				head.append(dealer.getRecordHeadLengthStr());
				head.append(dealer.getRecordHeadString());
				// the buffer is only kept once its header is complete; rows encoded before a failure are still uploaded
				sb = head;
				while (cursor.moveToNext()) {
					// Each record starts as a copy of the previous one, so any column that is NULL
					// in this row keeps the last value seen. The first row falls back to
					// dealer.minRecordData.
					RecordData data = new RecordData();
					data.record_time = dataMove.record_time;
					data.distance  = dataMove.distance;
					data.rear_speeds = dataMove.rear_speeds;
					data.rear_gears = dataMove.rear_gears;
					data.front_gears = dataMove.front_gears;
					data.front_speeds = dataMove.front_speeds;
					if(hasColumn(cursor,"record_time")){
						// Milliseconds are integer-divided to whole seconds, so 61999 ms gives
						// 61.0.
						data.record_time = (double) (cursor.getLong(cursor.getColumnIndex("record_time"))/1000);
					}
					if(hasColumn(cursor,"distance")){
						data.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
					}
					if(hasColumn(cursor,"rear_speeds")){
						data.rear_speeds = cursor.getDouble(cursor.getColumnIndex("rear_speeds"));
					}
					if(hasColumn(cursor,"rear_gears")){
						data.rear_gears = cursor.getDouble(cursor.getColumnIndex("rear_gears"));
					}
					if(hasColumn(cursor,"front_speeds")){
						data.front_speeds = cursor.getDouble(cursor.getColumnIndex("front_speeds"));
					}
					if(hasColumn(cursor,"front_gears")){
						data.front_gears = cursor.getDouble(cursor.getColumnIndex("front_gears"));
					}
					
					String str = dealer.encode(data, dataMove).toString();
					sb.append(str);
					// This row becomes the reference that the next row is encoded against.
					dataMove = data;
				}		
			} 
		} catch (Exception e) {
			 e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		if(sb != null){
			byte [] data1 = RecordDealer.str2Bytes(sb.toString());
			byte [] data2 = GzipUtils.compress(data1);
			// The gzipped bytes are written as BleDi2upload_temp under S.qijipath, and result is
			// whatever byte2File returns.
			result = GzipUtils.byte2File(data2, S.qijipath, "BleDi2upload_temp");
		}
		return result;
	}
	
	/**
	 * True when the current row holds a non-NULL value in the named column. It tests the value,
	 * not whether the column exists.
	 */
	static boolean hasColumn(Cursor cursor, String columnName) {
		return !cursor.isNull(cursor.getColumnIndex(columnName));
	}
}
