/*
 * Reads and writes a compact record stream: a two-byte big-endian length, a JSON head parsed with
 * Gson, then records made of signed variable-length numbers. The head's attribute list fixes which
 * fields each record carries and in what order (record_slt_index), and it supplies starting values
 * in minRecordData. encode writes each field as the scaled difference from a reference record, and
 * decode reads the values back and adds them to that reference. The shared cursor index moves
 * forward through bytes, so decoding must run in order from where the constructor left it.
 */
package cc.ralnenex.record;

import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ByteUtils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RecordDealer {

	/**
	 * Unpacked input; the head and every record are read from it through index.
	 */
	public byte[] bytes;
	/**
	 * Reference values taken from the head; the first record that decode(listener) reads is
	 * relative to these.
	 */
	public RecordData minRecordData = new RecordData();
	/**
	 * Read cursor shared by bytes2Long, str2Long and both decode methods; each read moves it past
	 * the value just read.
	 */
	public int index = 0;
	public int dataLength = 0;

	/**
	 * Scale factors: a difference is multiplied by its base and rounded before encoding, and
	 * divided by the base when decoding. For example, a longitude change of 0.000123 becomes 123.
	 */
	public final int BASE_STARTTIME = 1;
	public final int BASE_LONGITUDE = 1000000;
	public final int BASE_LATITUDE = 1000000;
	public final int BASE_ALTITUDE = 100;
	public final int BASE_SPEED = 100;
	public final int BASE_ACCURACY = 1;
	public final int BASE_DIRECTION = 100;
	public final int BASE_DISTANCE = 100;
	public final int BASE_SECONDS = 100;

	public final int BASE_DEV_TIME = 1;
	public final int BASE_REVOLUTIONS = 1;
	public final int BASE_CADENCE = 100;
	public final int BASE_HEART_RATE = 1;

	public final int BASE_ELEVATION = 100;
	public final int BASE_SECTION = 1;

	private RecordHead recordHead = null;
	/**
	 * Maps each head attribute position to a field code 0-14 (-1 for an unknown name), which fixes the field order within
	 * every encoded record.
	 */
	private int[] record_slt_index = null;
	

	/**
	 * Unpacks the data and parses the head, which leaves index at the first record byte, or at
	 * the end when no head can be read. readRecordHead needs a non-null head.
	 */
	public RecordDealer(byte[] barr) {
		bytes = ByteUtils.unpack(barr);
		recordHead = decodeRecordHead(bytes);
		if (recordHead != null)
			readRecordHead(recordHead);
		else if (bytes != null)
			index = bytes.length;
	}

	/**
	 * Builds the head from an int through RecordHead and maps its attributes; bytes stays null
	 * here, so decode(rcd) returns null.
	 */
	public RecordDealer(int head_ ) {
		recordHead = new RecordHead(head_);
		readRecordHead(recordHead);
	}

	public String encodeFromJson(JSONObject jsonObject) {
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}

	/**
	 * Writes one value per head attribute, in head order. Each value is the field's change from
	 * rcd, with both sides passed through AppUtils.round at the field's digit count and the
	 * difference scaled by its base. Unknown attributes get a zero, so decode still reads exactly
	 * one value per slot.
	 */
	public StringBuffer encode(RecordData data,
			RecordData rcd) {
		StringBuffer sb = new StringBuffer();// 增加新记录
		for (int i = 0; i < record_slt_index.length; i++)
			switch (record_slt_index[i]) {
			case 0:
				sb.append(double2Str(AppUtils.round(data.record_time, 0)
						- AppUtils.round(rcd.record_time, 0), BASE_STARTTIME));
				break;
			case 1:
				sb.append(double2Str(AppUtils.round(data.longitude , 6)
						- AppUtils.round(rcd.longitude, 6), BASE_LONGITUDE));
				break;
			case 2:
				sb.append(double2Str(AppUtils.round(data.latitude,6)
						- AppUtils.round(rcd.latitude,6), BASE_LATITUDE));
				break;
			case 3:
				sb.append(double2Str(AppUtils.round(data.altitude,2)
						- AppUtils.round(rcd.altitude,2), BASE_ALTITUDE));
				break;
			case 4:
				sb.append(double2Str(AppUtils.round(data.speed,2)
						- AppUtils.round(rcd.speed,2), BASE_SPEED));
				break;
			case 5:
				sb.append(double2Str(AppUtils.round(data.accuracy,0)
						- AppUtils.round(rcd.accuracy,0), BASE_ACCURACY));
				break;
			case 6:
				sb.append(double2Str(AppUtils.round(data.direction,2)
						- AppUtils.round(rcd.direction,2), BASE_DIRECTION));
				break;
			case 7:
				sb.append(double2Str(AppUtils.round(data.distance,2)
						- AppUtils.round(rcd.distance,2), BASE_DISTANCE));
				break;
			case 8:
				sb.append(double2Str(AppUtils.round(data.seconds,0)
						- AppUtils.round(rcd.seconds,0), BASE_SECONDS));
				break;
			case 9:
				sb.append(double2Str(AppUtils.round(data.dev_time,0)
						- AppUtils.round(rcd.dev_time,0), BASE_DEV_TIME));
				break;
			case 10:
				sb.append(double2Str(AppUtils.round(data.revolutions ,0)
						- AppUtils.round(rcd.revolutions ,0), BASE_REVOLUTIONS));
				break;
			case 11:
				sb.append(double2Str(AppUtils.round(data.cadence,2)
						- AppUtils.round(rcd.cadence,2), BASE_CADENCE));
				break;
			case 12:
				sb.append(double2Str(AppUtils.round(data.heart_rate,0)
						- AppUtils.round(rcd.heart_rate,0), BASE_HEART_RATE));
				break;
			case 13:
				sb.append(double2Str(AppUtils.round(data.elevation,2)
						- AppUtils.round(rcd.elevation,2), BASE_ELEVATION));
				break;
			case 14:
				sb.append(double2Str(AppUtils.round(data.section,2)
						- AppUtils.round(rcd.section,2), BASE_SECTION));
				break;
			default:
				sb.append(long2Str(0));
				break;
				
			}
		return sb;
	}

	/**
	 * Reads one value per head slot from index, divides it by the base, adds rcd's field and
	 * rounds. Values for unknown slots are read and then dropped. Returns null when bytes is null
	 * or index is already past its end.
	 */
	public RecordData decode( RecordData rcd) {
		RecordData data = null;
		if (bytes != null && index <= bytes.length) {
			data = new RecordData();
			for (int i = 0; i < record_slt_index.length; i++) {
				long szl = bytes2Long(bytes);
				switch (record_slt_index[i]) {
				case 0:
					data.record_time = AppUtils.round( (szl / (double) BASE_STARTTIME
							+ rcd.record_time) ,0);
					break;
				case 1:
					data.longitude =  AppUtils.round((szl / (double) BASE_LONGITUDE
							+ rcd.longitude) , 6);
					break;
				case 2:
					data.latitude =  AppUtils.round((szl / (double) BASE_LATITUDE
							+ rcd.latitude) , 6);
					break;
				case 3:
					data.altitude =  AppUtils.round((szl / (double) BASE_ALTITUDE
							+ rcd.altitude) ,2);
					break;
				case 4:
					data.speed =   AppUtils.round((szl / (double) BASE_SPEED
							+ rcd.speed) ,2);
					break;
				case 5:
					data.accuracy =  AppUtils.round((szl / (double) BASE_ACCURACY
							+ rcd.accuracy),0);
					break;
				case 6:
					data.direction =   AppUtils.round((szl / (double) BASE_DIRECTION
							+ rcd.direction) ,2);
					break;
				case 7:
					data.distance =   AppUtils.round((szl / (double) BASE_DISTANCE
							+ rcd.distance) ,2);
					break;
				case 8:
					data.seconds =   AppUtils.round((szl / (double) BASE_SECONDS
							+ rcd.seconds),0);
					break;
				case 9:
					data.dev_time =    AppUtils.round((szl / (double) BASE_DEV_TIME
							+ rcd.dev_time),0);
					break;
				case 10:
					data.revolutions =  AppUtils.round ((szl / (double) BASE_REVOLUTIONS
							+ rcd.revolutions),0);
					break;
				case 11:
					data.cadence =   AppUtils.round((szl / (double) BASE_CADENCE
							+ rcd.cadence) ,2);
					break;
				case 12:
					data.heart_rate =   AppUtils.round((szl / (double) BASE_HEART_RATE
							+ rcd.heart_rate),0);
					break;
				case 13:
					data.elevation =   AppUtils.round((szl / (double) BASE_ELEVATION
							+ rcd.elevation) ,2);
					break;
				case 14:
					data.section =   AppUtils.round((szl / (double) BASE_SECTION
							+ rcd.section) ,2);
					break;
				
				}
			}
		} else
			return null;
		return data;
	}

	/**
	 * For example, double2Str(-1.5, 100) rounds -150.0 to -150 and encodes that.
	 */
	public static String double2Str(double d, long base) {
		return long2Str(Math.round(1.0 * d * base));
	}
	
	// 7 bits per char; the lead char carries the high bit, sign bit (0x40) and top 6 bits
	public static String long2Str(long sl) {
		String result = "";
		long vl = Math.abs(sl);
		while (vl > 63) {
			result = (char) (vl & 0x7F) + result;
			vl >>= 7;
		}
		result = (char) ((sl > 0 ? 128 : 192) | vl) + result;
		return result;
	}
	/**
	 * Uses the same scheme as long2Str, for int values.
	 */
	public static String int2Str(int sl) {
		String result = "";
		int vl = Math.abs(sl);
		while (vl > 63) {
			result = (char) (vl & 0x7F) + result;
			vl >>= 7;
		}
		result = (char) ((sl > 0 ? 128 : 192) | vl) + result;
		return result;
	}

	/**
	 * Skips chars below 128 to reach the next lead char, takes the sign from bit 64 and six value
	 * bits from the lead, then shifts in 7 bits for each following char below 128. Returns 0 once
	 * the string is exhausted. For example, 129 followed by 72 gives 1 * 128 + 72 = 200.
	 */
	public long str2Long( String str) {
		while (index < str.length() && str.charAt(index) < 128)
			index++;
		if (index >= str.length())
			return 0;
		long sign = str.charAt(index) & 64;
		if (sign == 64)
			sign = -1;
		else
			sign = 1;

		long result = str.charAt(index) & 63;
		index++;
		while (index < str.length() && str.charAt(index) < 128) {
			result = (result << 7) + str.charAt(index);
			index++;
		}
		return sign * result;
	}

	/**
	 * Works like str2Long on bytes. The & 0xFF makes lead bytes, which are negative as Java bytes,
	 * compare as 128 to 255; continuation bytes pass the < 128 test, so they are added as
	 * non-negative values.
	 */
	public long bytes2Long(byte[] str) { // 解码
		while (index < str.length && (str[index] & 0xFF) < 128)
			index++;
		if (index >= str.length)
			return 0;
		long sign = str[index] & 64;
		if (sign == 64)
			sign = -1;
		else
			sign = 1;
		
		long result =  str[index]  & 63;
		
		index++;
		while (index < str.length && (str[index] & 0xFF ) < 128) {
			result = (result << 7) + str[index];
			index++;
		}
		return sign * result;
	}

	/**
	 * Keeps only the low 8 bits of each char, which is enough for every char that long2Str
	 * produces.
	 */
	public static byte[] str2Bytes(String szs) {

		byte[] bts = new byte[szs.length()];
		for (int i = 0; i < szs.length(); i++) {
			bts[i] = (byte) (szs.charAt(i) & 0xFF);
		}
		return bts;
	}

	/**
	 * Inverse of str2Bytes: each byte becomes a char from 0 to 255.
	 */
	public static String bytes2Str(byte[] bts) {
		if (bts == null)
			return null;
		String szs = "";
		for (int i = 0; i < bts.length; i++) {
			szs = szs + (char) (bts[i] & 0xff);
		}
		return szs;
	}

	public String getRecordHeadString() {
		String recordHeadString = null;
		if (recordHead != null) {
			recordHeadString = new Gson().toJson(recordHead);
		}
		return recordHeadString;
	}

	/**
	 * Produces two chars holding the head JSON length, high part then low, which is the layout
	 * decodeRecordHead reads; for example, 300 gives chars 1 and 44. Needs a non-null head.
	 */
	public String getRecordHeadLengthStr() {
		String recordHeadLengthStr = "";
		int sl = getRecordHeadString().length();
		if (sl >= 256) {
			recordHeadLengthStr = "" + (char) (sl / 256) + (char) (sl % 256);
		} else
			recordHeadLengthStr = "" + '\0' + (char) (sl);
		return recordHeadLengthStr;
	} 

	/**
	 * Reads a big-endian length from the first two bytes (0x01 0x2C gives 300), takes that many
	 * following bytes as the head JSON and parses them with Gson. Returns null for fewer than two
	 * bytes, a length beyond the data or a parse failure. Only on success does index move to the
	 * first record byte.
	 */
	public RecordHead decodeRecordHead( byte[] bts) {// 解码开始时调用
		
		if(bts == null || bts.length < 2)
			return null;
		// 读RecordHead
		RecordHead r = null;
		byte[] nb1 = new byte[2];
		System.arraycopy(bts, 0, nb1, 0, nb1.length);
		int nht1 = (((nb1[0] & 0xFF)) * 256)
				+ ((nb1[1] & 0xFF));
		if (nht1 > bts.length - 2)
			return null;

		byte[] nb = new byte[nht1];
		System.arraycopy(bts, 2, nb, 0, nb.length);

		String sth = new String(nb);
	
		try {

			r = new Gson().fromJson(sth, RecordHead.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
 
		index = 2 + nht1;
		return r;
	}

	/**
	 * For each head attribute, obj[0] names the field and obj[1], cast to Double, becomes that
	 * field's value in a fresh minRecordData. A name that matches no field leaves -1 in its slot,
	 * which encode writes as zero and decode skips.
	 */
	public void readRecordHead( RecordHead r) {
		List<Object[]> ox = r.getAttributes();
		record_slt_index = new int[ox.size()];
		Arrays.fill(record_slt_index, -1);
		minRecordData = new RecordData();
		for (int i = 0; i < ox.size(); i++) {
			Object[] obj = ox.get(i);
			if (((String) obj[0]).equals("record_time")) {
				record_slt_index[i] = 0;
				minRecordData.record_time = (Double) obj[1];
			} else if (((String) obj[0]).equals("longitude")) {
				record_slt_index[i] = 1;
				minRecordData.longitude = (Double) obj[1];
			} else if (((String) obj[0]).equals("latitude")) {
				record_slt_index[i] = 2;
				minRecordData.latitude= (Double) obj[1];
			} else if (((String) obj[0]).equals("altitude")) {
				record_slt_index[i] = 3;
				minRecordData.altitude = (Double) obj[1];
			} else if (((String) obj[0]).equals("speed")) {
				record_slt_index[i] = 4;
				minRecordData.speed = (Double) obj[1];
			} else if (((String) obj[0]).equals("accuracy")) {
				record_slt_index[i] = 5;
				minRecordData.accuracy = (Double) obj[1];
			} else if (((String) obj[0]).equals("direction")) {
				record_slt_index[i] = 6;
				minRecordData.direction = (Double) obj[1];
			} else if (((String) obj[0]).equals("distance")) {
				record_slt_index[i] = 7;
				minRecordData.distance = (Double) obj[1];
			} else if (((String) obj[0]).equals("seconds")) {
				record_slt_index[i] = 8;
				minRecordData.seconds = (Double) obj[1];
			} else if (((String) obj[0]).equals("dev_time")) {
				record_slt_index[i] = 9;
				minRecordData.dev_time = (Double) obj[1];
			} else if (((String) obj[0]).equals("revolutions")) {
				record_slt_index[i] = 10;
				minRecordData.revolutions = (Double) obj[1];
			} else if (((String) obj[0]).equals("cadence")) {
				record_slt_index[i] = 11;
				minRecordData.cadence = (Double) obj[1];
			} else if (((String) obj[0]).equals("heart_rate")) {
				record_slt_index[i] = 12;
				minRecordData.heart_rate = (Double) obj[1];
			} else if (((String) obj[0]).equals("elevation")) {
				record_slt_index[i] = 13;
				minRecordData.elevation = (Double) obj[1];
			} else if (((String) obj[0]).equals("section")) {
				record_slt_index[i] = 14;
				minRecordData.section = (Double) obj[1];
			}
			
		}
	}

	/**
	 * Decodes records until index reaches the end, each one relative to the record before it,
	 * starting from minRecordData. Each record goes to the listener with its ordinal from 0 and
	 * the cursor position after it. bytes must be non-null.
	 */
	public void decode( DecodeListener listener) {
		int count = 0;
		RecordData last = minRecordData;
		while (index < bytes.length) {
			last = decode( last);
			if(listener!=null)listener.onResult(last, count++,index);
		}
	}

	interface DecodeListener {
		void onResult(RecordData data, int location,int index);

	}

}
