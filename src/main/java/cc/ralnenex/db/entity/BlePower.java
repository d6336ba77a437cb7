/*
 * Stores Bluetooth power samples, each tied to a route, as a LitePal table, and offers static
 * queries over that table. hasBleData counts a route's rows, optionally only those not yet
 * uploaded. selectByRouteIndexForUploadNew turns the unuploaded rows into a text stream of
 * records, each encoded against the row before it, then gzips the stream to a temporary file.
 * selectChartData reads a route's rows into distance and power arrays for a chart, averaging them
 * into distance buckets when there are more rows than requested points.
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

public class BlePower extends DataSupport {
	private int id;
	private float power;
	private int route_index;
	private Date record_time;
	private float distance;
	private int uploadflag;
	private long sporttime_ms;

	public long getSporttime_ms() {
		return sporttime_ms;
	}

	public void setSporttime_ms(long sporttime_ms) {
		this.sporttime_ms = sporttime_ms;
	}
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
	public float getPower() {
		return power;
	}

	public void setPower(float power) {
		this.power = power;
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
	 * When flag is true, rows whose uploadflag is 1 are left out of the count. Any exception is
	 * logged and gives false, the same result as zero matching rows.
	 */
	public static boolean hasBleData(Route route,boolean flag){
		Cursor cursor = null;
		String sql ="select count(id) from blepower where route_index = ?";
		try {
			if(flag){
				sql+=" and ( uploadflag is null or uploadflag != 1 )";
			}
			cursor = DataSupport.findBySQL(sql, route.getId()+"");
			if(cursor!=null&&cursor.getCount()>0){
				cursor.moveToFirst();
				int i= cursor.getInt(0);
				if(i>0){
					return true;
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
			Log.i("CZJ", "cursor error=" + e.toString());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return false;
	}
	public static String selectByRouteIndexForUploadNew(Route route){
		Cursor cursor = null;
		StringBuffer sbf = null;
		try{
		 String sql = "select * from blepower where route_index = ? and ( uploadflag is null or uploadflag != 1 )";
			cursor = DataSupport.findBySQL(sql, route.getId() + "");
			if(cursor!=null&&cursor.getCount()>0){
				// The first row is encoded against recordDealer.minRecordData, and each later row
				// against the row before it.
				RecordDealer recordDealer = new RecordDealer(9);
				RecordData recordData = recordDealer.minRecordData;
				RecordData tempRecordData = null;
				sbf = new StringBuffer();
				// The header's length string and the header itself come before all encoded
				// records.
				sbf.append(recordDealer.getRecordHeadLengthStr()).append(recordDealer.getRecordHeadString());
				while(cursor.moveToNext()){
					// A new record starts with the previous record's values, so a column that is
					// null in this row keeps the earlier value.
					tempRecordData = new RecordData();
					tempRecordData.record_time = recordData.record_time;
					tempRecordData.distance = recordData.distance;
					tempRecordData.power = recordData.power;
					
					if (hasColumn(cursor, "record_time")) {
						// The stored time is divided by 1000 with long division, so any remainder
						// is dropped before the value becomes a double.
						tempRecordData.record_time = (double) (cursor.getLong(cursor
								.getColumnIndex("record_time"))/1000);
					}
					if (hasColumn(cursor, "distance")) {
						tempRecordData.distance = cursor.getDouble(cursor
								.getColumnIndex("distance"));
					}
					if (hasColumn(cursor, "power")) {
						tempRecordData.power = cursor.getDouble(cursor
								.getColumnIndex("power"));
					}
					sbf.append(recordDealer.encode(tempRecordData, recordData));
					recordData = tempRecordData;
				}
				
				Log.e("XX", "功率数据=" + sbf.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		// sbf is still null when the query finds no rows or fails before the buffer is made; a
		// failure after that point still sends on the records built so far.
		if (sbf == null) {
			return null;
		}
		byte[] data = RecordDealer.str2Bytes(sbf.toString());
		byte[] compressByte = GzipUtils.compress(data);
		// The result is whatever byte2File returns for the compressed bytes written under
		// S.qijipath with this fixed name.
		return GzipUtils.byte2File(compressByte, S.qijipath,
				"BlePowerupload_temp");
	}
	public static SportChartData selectChartData(Route route, int route_index, int segment) {
		Cursor cursor = null;
		SportChartData chartData = null;
		String sql = "select * from blepower where route_index = ? ";

		cursor = DataSupport.findBySQL(sql, route_index + "");
		try {
			if (cursor != null && cursor.getCount() > 0) {
				chartData = new SportChartData();
				double[] y_datas = null;
				double[] x_datas = null;
				double total_y_datas = 0;
				chartData.setMax(0);
				// Min starts at 9999 and max at 0, so the first plotted value replaces at least
				// one of them.
				chartData.setMin(9999);
				// With more rows than segment, rows are averaged into at most segment buckets;
				// otherwise each row is plotted as it is.
				if (cursor.getCount() > segment) {
					double step = route.getTotalDistance_km() / segment;
					y_datas = new double[segment];
					x_datas = new double[segment];
					int index = 0;
					int y_datas_index = 0;
					double pre_y_datas_index = 0;
					BlePower power = new BlePower();
					while (cursor.moveToNext()) {
						power.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
						power.setPower(cursor.getFloat(cursor.getColumnIndex("power")));
						pre_y_datas_index+=power.getPower();
						index++;
						// Distances are divided by 1000 before comparing. For example, with a 10
						// km route and segment 5, step is 2. Bucket 0 closes at the first row with
						// a distance above 0, and bucket 1 closes at the first row past 2 km,
						// averaging every row since the last close.
						if (power.getDistance()/1000 > step * y_datas_index && y_datas_index < segment) {
							// The bucket average is cut to a whole number.
							y_datas[y_datas_index] = (int)(pre_y_datas_index/(float)(index));
							pre_y_datas_index=0;
							index=0;
							x_datas[y_datas_index] = power.getDistance()/1000;
							if (y_datas[y_datas_index] > chartData.getMax()) {
								chartData.setMax(y_datas[y_datas_index]);
							}
							if (y_datas[y_datas_index] < chartData.getMin()) {
								chartData.setMin(y_datas[y_datas_index]);
							}
							total_y_datas += y_datas[y_datas_index];
							y_datas_index++;
						}
					}
					// Bucket boundaries that are never crossed leave unused slots, so both arrays
					// are trimmed to the buckets actually filled.
					if(y_datas_index<segment){
						y_datas = decreasecopy(y_datas,y_datas_index);
						x_datas = decreasecopy(x_datas,y_datas_index);
					}
					chartData.setAvg(y_datas_index > 0 ? total_y_datas / y_datas_index : 0);
					chartData.setX_datas(x_datas);
					chartData.setY_datas(y_datas);
				} else {
					y_datas = new double[cursor.getCount()];
					x_datas = new double[cursor.getCount()];
					int index = 0;
					// A BleCadence object only carries each row's distance, divided by 1000, and
					// its power value.
					BleCadence cadence = new BleCadence();
					while (cursor.moveToNext()) {
						cadence.setDistance(cursor.getFloat(cursor.getColumnIndex("distance"))/1000);
						cadence.setCadence(cursor.getFloat(cursor.getColumnIndex("power")));
						y_datas[index] = cadence.getCadence();
						x_datas[index] = cadence.getDistance();
						if (y_datas[index] > chartData.getMax()) {
							chartData.setMax(y_datas[index]);
						}
						if (y_datas[index] < chartData.getMin()) {
							chartData.setMin(y_datas[index]);
						}
						total_y_datas += y_datas[index];
						index++;
					}
					chartData.setAvg(total_y_datas / index);
					chartData.setX_datas(x_datas);
					chartData.setY_datas(y_datas);
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}finally{
			cursor.close();
		}
		return chartData;
	}
	/**
	 * Returns true when the row's value in the named column is not SQL null.
	 */
	static boolean hasColumn(Cursor c, String columnName) {
		return !c.isNull(c.getColumnIndex(columnName));
	}
	/**
	 * Keeps the first newLength entries; newLength must not be greater than original.length.
	 */
	private static double[] decreasecopy(double[] original, int newLength) {  
        double[] copy = new double[newLength];  
        System.arraycopy(original, 0, copy, 0, newLength);  
        return copy;  
    }
}
