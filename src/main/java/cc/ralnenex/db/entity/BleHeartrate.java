/*
 * Stores heart-rate samples from a Bluetooth accessory in the bleheartrate table, one row per
 * sample, grouped by the route_index column, and provides static helpers over that table. Rows
 * arrive through insertAll with uploadflag 0, or through syncServerDatasToLocal with uploadflag 1.
 * The upload readers pick rows whose flag is null or not 1 and emit either JSON with time offsets
 * or a delta-encoded, gzip-compressed string. updataUploadFlag then sets the flag to 1 for the
 * whole route. The chart and statistic readers turn a route's rows into plot arrays or into min,
 * max and average values on the Route.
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
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * ble蓝牙配件心率表
 */
public class BleHeartrate extends DataSupport {
	private int id;
	private int route_index;
	/**
	 * Persisted as epoch milliseconds: insertAll writes getTime() and the readers use
	 * cursor.getLong.
	 */
	private Date record_time;
	/**
	 * The chart code divides this by 1000 to compare it with the route's kilometre total.
	 */
	private float distance;
	private int hr;
	private long sporttime_ms;
	/**
	 * Set to 0 by insertAll and to 1 by sync or by updataUploadFlag; queries treat null or any
	 * value other than 1 as not uploaded.
	 */
	private int uploadflag;

	/**
	 * 获取运动时长（毫秒）
	 */
	public long getSporttime_ms() {
		return sporttime_ms;
	}

	/**
	 * 设置运动时长（毫秒）
	 */
	public void setSporttime_ms(long sporttime_ms) {
		this.sporttime_ms = sporttime_ms;
	}

	/**
	 * 获取ble心率上传标记：null或0未上传，1已上传 
	 */
	public int getUploadflag() {
		return uploadflag;
	}

	/**
	 * 设置ble心率上传标记：null或0未上传，1已上传
	 */
	public void setUploadflag(int uploadflag) {
		this.uploadflag = uploadflag;
	}

	/**
	 * 获取数据记录ID
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置数据ID
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取数据所属骑行id 
	 */
	public int getRoute_index() {
		return route_index;
	}

	/**
	 * 设置数据所属骑行id 
	 */
	public void setRoute_index(int route_index) {
		this.route_index = route_index;
	}

	/**
	 * 获取数据记录时间 
	 */
	public Date getRecord_time() {
		return record_time;
	}

	/**
	 * 设置数据记录时间 
	 */
	public void setRecord_time(Date record_time) {
		this.record_time = record_time;
	}

	/**
	 * 获取里程
	 */
	public float getDistance() {
		return distance;
	}

	/**
	 * 设置里程
	 */
	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * 获取心率
	 */
	public int getHr() {
		return hr;
	}

	/**
	 * 设置心率
	 */
	public void setHr(int hr) {
		this.hr = hr;
	}

	/**
	 * 从蓝牙心率表中加载该骑行的心率图数据
	 */
	public static SportChartData selectChartData(Route route, int route_index,
			int line_maxcount) {
		Cursor cursor = DataSupport
				.findBySQL(
						"select * from bleheartrate where route_index = ?",
						route_index + "");

		double[] y_datas;
		double[] x_datas;
		// Stays null when the cursor is null, the route has no rows, or an exception is thrown
		// before the object is created.
		SportChartData sportChartData = null;
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					sportChartData = new SportChartData();
					// Max starts at 0 and min at 9999, so the first plotted value replaces both.
					sportChartData.setMax(0);
					sportChartData.setMin(9999);
					if (cursor.getCount() > line_maxcount) {//需要压缩数据
						// Each output point covers this many kilometres, for example 10 km over
						// 100 points gives 0.1 km per bucket.
						double line_distance = route.getTotalDistance_km()
								/ line_maxcount;
						y_datas = new double[line_maxcount];
						x_datas = new double[line_maxcount];
						int line_index = 0;
						int current_sum = 0;
						int current_count = 0;
						double sum_hr = 0;
						BleHeartrate bleheartrate = new BleHeartrate();
						// A starting distance of -1 ensures the first row never matches the
						// duplicate filter below.
						bleheartrate.setDistance(-1);
						while (cursor.moveToNext()) {
							// Rows whose distance is within 0.001 of the last kept row are
							// skipped, so repeated readings at one position are not averaged
							// twice.
							if (Math.abs(bleheartrate.getDistance()
									- cursor.getFloat(cursor
											.getColumnIndex("distance"))) < 0.001) {//过滤重复数据
								continue;
							}
							bleheartrate.setDistance(cursor.getFloat(cursor
									.getColumnIndex("distance")));
							bleheartrate.setHr(cursor.getInt(cursor
									.getColumnIndex("hr")));
							current_sum += bleheartrate.getHr();
							current_count += 1;
							// Emits a point once a sample passes the next bucket edge, averaging
							// every sample kept since the last point and truncating to int; with
							// 0.1 km buckets, samples at 0.05, 0.08 and 0.12 km give point 0 from
							// the first sample (0.05 > 0) and point 1 from the average of the 0.08
							// and 0.12 samples.
							if (bleheartrate.getDistance() / 1000f > line_distance
									* line_index
									&& line_index < line_maxcount) {
								y_datas[line_index] = (int) (current_sum / (float) current_count);
								x_datas[line_index] = bleheartrate
										.getDistance() / 1000f;
								if (y_datas[line_index] > sportChartData
										.getMax()) {
									sportChartData.setMax(y_datas[line_index]);
								}
								if (y_datas[line_index] < sportChartData
										.getMin()) {
									sportChartData.setMin(y_datas[line_index]);
								}
								sum_hr += y_datas[line_index];
								line_index += 1;
								current_sum = 0;
								current_count = 0;
							}
						}
						// Fewer buckets than line_maxcount may be filled, so both arrays are
						// trimmed to the filled length so that no trailing zeros are plotted.
						if (line_index < line_maxcount) {
							y_datas = decreasecopy(y_datas, line_index);
							x_datas = decreasecopy(x_datas, line_index);
						}
						// Math.max keeps the divisor at least 1 when no bucket was emitted.
						sportChartData.setAvg(sum_hr / Math.max(line_index, 1));
						Log.i("CZJ", "avg hr=" + sportChartData.getAvg());
						Log.i("CZJ", "min hr=" + sportChartData.getMin());
						Log.i("CZJ", "max hr=" + sportChartData.getMax());
						sportChartData.setX_datas(x_datas);
						sportChartData.setY_datas(y_datas);
					} else {
						// In this branch every row becomes one point, without the duplicate
						// filter, and distance is converted to km before it is stored.
						int line_index = cursor.getCount();
						y_datas = new double[line_index];
						x_datas = new double[line_index];
						line_index = 0;
						double sum_hr = 0;
						BleHeartrate bleheartrate = new BleHeartrate();
						bleheartrate.setDistance(-1);
						while (cursor.moveToNext()) {
							bleheartrate.setDistance(cursor.getFloat(cursor
									.getColumnIndex("distance")) / 1000f);
							bleheartrate.setHr(cursor.getInt(cursor
									.getColumnIndex("hr")));
							Log.i("CZJ", "distance=" + bleheartrate.getDistance());
							y_datas[line_index] = bleheartrate.getHr() ;
							x_datas[line_index] = bleheartrate.getDistance();
							if (y_datas[line_index] > sportChartData.getMax()) {
								sportChartData.setMax(y_datas[line_index]);
							}
							if (y_datas[line_index] < sportChartData.getMin()) {
								sportChartData.setMin(y_datas[line_index]);
							}
							sum_hr += y_datas[line_index];
							line_index++;
						}

						// line_index equals the row count here, which is above zero, so the
						// division is defined.
						sportChartData.setAvg(sum_hr / line_index);
						Log.i("CZJ", "avg hr=" + sportChartData.getAvg());
						Log.i("CZJ", "min hr=" + sportChartData.getMin());
						Log.i("CZJ", "max hr=" + sportChartData.getMax());
						sportChartData.setX_datas(x_datas);
						sportChartData.setY_datas(y_datas);
					}

				}

			} catch (Exception e) {
				// On error the partly filled chart object, if one was created, is still returned.
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}
		return sportChartData;
	}

	/**
	 * Returns the first real_count values; real_count must not exceed the array length.
	 */
	private static double[] decreasecopy(double[] double_datas, int real_count) {
		double[] new_data = new double[real_count];
		System.arraycopy(double_datas, 0, new_data, 0, real_count);
		return new_data;
	}

	/**
	 * 从数据库统计最大最小平均心率数据并填充到Route里
	 */
	public static boolean statistic(Route route, int route_index) {
		boolean hasdata = false;
		// Only rows with hr > 0 are aggregated, so zero readings do not drag the minimum or
		// average down; the aggregate query yields one row even when nothing matches.
		Cursor cursor = DataSupport
				.findBySQL(
						"select count(id) coundid,sum(hr) sumhr,max(hr) maxhr,min(hr) minhr from bleheartrate where route_index = ? and hr > 0",
						route_index + "");
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						int count = cursor.getInt(cursor
								.getColumnIndex("coundid"));
						// With no positive readings the Route is left unchanged and false is
						// returned.
						if (count > 0){
							route.setMaxHr((int) cursor.getFloat(cursor
									.getColumnIndex("maxhr")));
							route.setMinHr((int) cursor.getFloat(cursor
									.getColumnIndex("minhr")));
							// The average is truncated, for example a sum of 1500 over 11 rows
							// gives 136.
							route.setAvaHr((int) (cursor.getFloat(cursor
									.getColumnIndex("sumhr")) / count));
							hasdata = true;
						}
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}
		return hasdata;
	}
	
	/**
	 * 更新上传标记
	 */
	public static void updataUploadFlag(Route route, int route_index) {
		// The filter matches the route_index column against route.getId() and sets the flag on
		// every row of that route.
		ContentValues values = new ContentValues();
		values.put("uploadflag", 1);
		DataSupport.updateAll(BleHeartrate.class, values, "route_index = "
				+ String.valueOf(route.getId()));
	}

	/**
	 * 从数据库中获取某条骑行的心率数据为上传做准备
	 */
	public static JSONObject selectByRouteIndexForUpload(Route route) {
		// Stays null until the first pending row is read; still null afterwards means nothing to
		// upload, and null is returned.
		Long start_time = null;
		Cursor cursor = DataSupport
				.findBySQL(
						"select * from bleheartrate where route_index = ? and ( uploadflag is null or uploadflag != 1 )",
						route.getId() + "");
		JSONArray jsonArray = new JSONArray();
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						JSONArray jsondata = new JSONArray();
						// Each entry is [milliseconds since the first pending row, distance, hr];
						// record times 1000 and 3500 become offsets 0 and 2500.
						long record_time = cursor.getLong(cursor
								.getColumnIndex("record_time"));
						if (start_time != null) {
							jsondata.put((record_time - start_time));
						} else {
							start_time = record_time;
							jsondata.put(0);
						}
						jsondata.put(cursor.getString(cursor
								.getColumnIndex("distance")));
						jsondata.put(cursor.getString(cursor
								.getColumnIndex("hr")));
						jsonArray.put(jsondata);
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}
		if (start_time == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// The items array names the column order inside each data entry, which
			// syncServerDatasToLocal looks up by name.
			JSONObject metadataObject = new JSONObject();
			JSONArray items = new JSONArray();
			items.put("record_time");
			items.put("distance");
			items.put("hr");
			metadataObject.put("items", items);
			metadataObject.put("start_time", start_time);
			jsonObject.put("metadata", metadataObject);
			jsonObject.put("data", jsonArray);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return jsonObject;
	}

	/**
	 * 判断给定骑行是否有ble心率数据
	 */
	public static boolean hasBleHrData(Route route,boolean query_not_upload) {
		Cursor cursor = null;
		try {
			// With query_not_upload set, only rows not yet flagged 1 are counted; any error yields
			// false.
			String sql = "select count(id) from bleheartrate where route_index = ?";
			if(query_not_upload){
				sql += " and ( uploadflag is null or uploadflag != 1 )";
			}
			cursor =  DataSupport
					.findBySQL(sql, String.valueOf(route.getId()));
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				int sum = cursor.getInt(0);
				if(sum > 0){
					return true;
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 从数据库中获取某条骑行的心率数据为上传做准备
	 */
	public static String selectByRouteIndexForUploadNew(Route route) {
		Cursor cursor = null;
		StringBuffer sb;
		try {
			cursor = DataSupport
					.findBySQL(
							"select * from bleheartrate where route_index = ? and ( uploadflag is null or uploadflag != 1 )",
							route.getId() + "");
			if (cursor == null || cursor.getCount() <= 0) {
				return null;
			}
			sb = new StringBuffer();
			int count = 0;
			// Each record is encoded against the previous one, and minRecordData serves as the
			// reference for the first record.
			RecordDealer recordDealer = new RecordDealer(3);
			RecordData min_data = recordDealer.minRecordData;		
			sb.append(recordDealer.getRecordHeadLengthStr());
			sb.append(recordDealer.getRecordHeadString());
			RecordData last_record = min_data;
			Log.i("CZJ", "start encode hr data");
			while (cursor.moveToNext()) {
				RecordData sport_record_data = new RecordData();
				// 缺失的字段沿用上一条记录的值
				if (!cursor.isNull(cursor.getColumnIndex("record_time"))){
					// Integer division turns milliseconds into whole seconds before the cast, so
					// 1500 ms becomes 1.0.
					sport_record_data.record_time = (double) (cursor.getLong(cursor
							.getColumnIndex("record_time"))/1000);
				}else{
					sport_record_data.record_time = last_record.record_time;
				}
				if (!cursor.isNull(cursor.getColumnIndex("distance"))){
					sport_record_data.distance = cursor.getDouble(cursor
							.getColumnIndex("distance"));
				}else{
					sport_record_data.distance = last_record.distance;
				}
				if (!cursor.isNull(cursor.getColumnIndex("hr"))){
					sport_record_data.heart_rate = (double) (cursor.getLong(cursor
							.getColumnIndex("hr")));
				}else{
					sport_record_data.heart_rate = last_record.heart_rate;
				}
				sb.append(recordDealer.encode(sport_record_data, last_record));
				// The reference is advanced only after encoding, so each record is encoded against
				// the row just before it.
				last_record = sport_record_data;
				count += 1;
			}
			Log.i("CZJ", "encode hr data length=" + count);
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The encoded text becomes bytes and is gzip-compressed, then written to a file named
		// BleHeartrateupload_temp under S.qijipath; the result of byte2File is returned.
		byte[] src = RecordDealer.str2Bytes(sb.toString());
		byte[] srcgz = GzipUtils.compress(src);
		LogUtil.i("cc.ralnenex.db.entity.BleHeartrate_selectByRouteIndexForUploadNew:heartrate gzip length="+(srcgz !=null ? srcgz.length:"0"));
		return GzipUtils.byte2File(srcgz, S.qijipath,
				"BleHeartrateupload_temp");
	}
	
	/**
	 * 从数据库中获取心率内容
	 */
	public static byte[] getDiffBleHeartrateBytes(Route route) {
		Cursor cursor = null;
		StringBuffer sb;
		try {
			// Unlike the upload variant, this reads every row of the route whatever its flag, and
			// it returns the compressed bytes directly instead of writing a file.
			cursor = DataSupport
					.findBySQL(
							"select * from bleheartrate where route_index = ?",
							route.getId() + "");
			if (cursor == null || cursor.getCount() <= 0) {
				return null;
			}
			sb = new StringBuffer();
			int count = 0;
			RecordDealer recordDealer = new RecordDealer(3);
			RecordData min_data = recordDealer.minRecordData;		
			sb.append(recordDealer.getRecordHeadLengthStr());
			sb.append(recordDealer.getRecordHeadString());
			RecordData last_record = min_data;
			Log.i("CZJ", "start encode hr data");
			while (cursor.moveToNext()) {
				RecordData sport_record_data = new RecordData();
				// 缺失的字段沿用上一条记录的值
				if (!cursor.isNull(cursor.getColumnIndex("record_time"))){
					sport_record_data.record_time = (double) (cursor.getLong(cursor
							.getColumnIndex("record_time"))/1000);
				}else{
					sport_record_data.record_time = last_record.record_time;
				}
				if (!cursor.isNull(cursor.getColumnIndex("distance"))){
					sport_record_data.distance = cursor.getDouble(cursor
							.getColumnIndex("distance"));
				}else{
					sport_record_data.distance = last_record.distance;
				}
				if (!cursor.isNull(cursor.getColumnIndex("hr"))){
					sport_record_data.heart_rate = (double) (cursor.getLong(cursor
							.getColumnIndex("hr")));
				}else{
					sport_record_data.heart_rate = last_record.heart_rate;
				}
				sb.append(recordDealer.encode(sport_record_data, last_record));
				Log.i("CZJ", "distance=" + sport_record_data.distance);
				Log.i("CZJ", "hr=" + sport_record_data.heart_rate);
				last_record = sport_record_data;
				count += 1;
			}
			Log.i("CZJ", "encode hr data length=" + count);
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		byte[] src = RecordDealer.str2Bytes(sb.toString());
		byte[] srcgz = GzipUtils.compress(src);
		return srcgz;
	}
	
	/**
	 * 把服务器上的心率数据同步到本地，
	 * 同步成功返回true，否则返回false
	 */
	public static boolean syncServerDatasToLocal(JSONObject metaJsonObject,
			int route_index) {
		// A missing object, empty data, missing metadata or a zero start_time all return true,
		// meaning there is nothing to sync rather than a failure.
		if (metaJsonObject == null) { // 说明服务器上没有数据，不需要同步
			return true;
		}
		JSONArray channel_array = metaJsonObject.optJSONArray("data");
		if (channel_array == null || channel_array.length() < 1) {
			return true;
		}
		JSONObject metadataObject = metaJsonObject.optJSONObject("metadata");
		if (metadataObject == null) {
			return true;
		}
		Long start_time = metadataObject.optLong("start_time", 0);
		if(start_time == 0){
			return true;
		}
		JSONArray items = metadataObject.optJSONArray("items");
		// Column positions come from the item names, so entries work in any column order.
		int record_time_array_index = -1;
		int distance_array_index = -1;
		int hr_array_index = -1;
		for (int i = 0; i < items.length(); i++) {
			String item = items.optString(i,"");
			if(item.equals("record_time")){
				record_time_array_index  = i;
			}
			if(item.equals("distance")){
				distance_array_index  = i;
			}
			if (item.equals("hr")) {
				hr_array_index = i;
			}
		}
		// If any of the three columns is not named, nothing is inserted and true is returned.
		if(record_time_array_index< 0 || distance_array_index < 0 || hr_array_index < 0){
			return true;
		}
		SQLiteDatabase db = Connector.getDatabase();
		// All inserts share one transaction, so either every entry is stored or none are.
		db.beginTransaction();
		try {
			for (int i = 0; i < channel_array.length(); i++) {
				JSONArray array = channel_array.optJSONArray(i);
				// The stored offset plus start_time restores the absolute epoch milliseconds.
				long record_time = array.optLong(record_time_array_index) + start_time;
				db.execSQL(
								"insert into bleheartrate(record_time,distance,hr,route_index,uploadflag) values(?,?,?,?,?)",
								new Object[] {
										record_time,
										array.optString(distance_array_index),
										array.optString(hr_array_index),
										route_index,
										"1" });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.e(e);
			// Because setTransactionSuccessful was not reached, endTransaction in finally rolls
			// back every insert made so far.
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}
	
	/**
	 * 批量插入到实时心率数据表
	 */
	public static void insertAll(List<BleHeartrate> bleheartrates) {
		SQLiteDatabase db = Connector.getDatabase();
		// One transaction for the whole list; on any exception, for instance a null record_time,
		// the error is logged, nothing is committed and the caller is not told.
		db.beginTransaction();
		try {
			for (int i = 0; i < bleheartrates.size(); i++) {
				BleHeartrate bheartrate = bleheartrates.get(i);
				db.execSQL(
								"insert into bleheartrate(record_time,distance,hr,route_index,uploadflag) values(?,?,?,?,?)",
								new Object[] {
										bheartrate.getRecord_time().getTime(),
										bheartrate.getDistance(),
										bheartrate.getHr(),
										bheartrate.getRoute_index(), "0" });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 从心率数据库中取出列表
	 */
	public static List<Float> getUpToDatePoints(int number) {
		List<Float> datas_dis = new ArrayList<Float>();
		// Selects the newest number rows by id for the route currently given by
		// Sport.getRouteIndex().
		Cursor cursor = DataSupport.findBySQL("select * from bleheartrate where route_index = " + Sport.getRouteIndex() + " order by id desc limit 0," + number);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					// Placing the cursor past the last row and walking backwards reverses the
					// descending order: ids 10, 9, 8 give a list of hr values for 8, 9, 10, oldest
					// first.
					cursor.moveToPosition(cursor.getCount());
					while (cursor.moveToPrevious()) {
						datas_dis.add(cursor.getFloat(cursor
								.getColumnIndex("hr")));
					}
				}
			} catch (Exception e) {
				LogUtil.e(e);
			} finally {
				cursor.close();
			}
		}
		return datas_dis;
	}
}
