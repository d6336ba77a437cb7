/*
 * Packs and unpacks a series of track samples as scaled per-field deltas in a variable-length
 * character code, inside a payload that GzipUtils decompresses and that begins with a
 * length-prefixed JSON header. readRecordHead turns the header's attribute list into the slot
 * order record_slt_index and the starting sample minRecordData. encode writes each slot's scaled
 * difference between two samples with long2Str, and decode reads one value per slot with
 * bytes2Long and adds it back onto the previous sample. Reading shares the index cursor, which
 * decodeRecordHead moves past the header, so samples must be read in order from minRecordData
 * onward.
 */
package cc.ralnenex.v3.function.record;

import cc.ralnenex.utils.GzipUtils;
import cc.ralnenex.utils.Utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RecordDealer {
    /**
     * Callback for decode(DecodeListener): onResult fires once per sample with its zero-based
     * position and the byte offset where reading stopped, then onSuccess fires once after the last
     * sample.
     */
    public static interface DecodeListener{
        void onResult(RecordData recordData,int position,int byteIndex);
        void onSuccess(boolean isSucess);
    }
    /**
     * Starting sample built by readRecordHead from each attribute's value; decode(DecodeListener)
     * uses it as the previous sample for the first delta.
     */
    public RecordData minRecordData = new RecordData();
    /**
     * Read cursor into bytes (or into the string given to str2Long); decodeRecordHead sets it just
     * past the header and every value read advances it, so it must not be reset between samples.
     */
    public int index = 0;
    public int dataLength = 0;

    private RecordHead recordHead = null;
    /**
     * Slot i holds the field code (0-19, -1 for an unknown name) of the i-th header attribute. Every sample's values are
     * packed and read in this order.
     */
    private int[] record_slt_index = null;

    /**
     * Scale factor per field, equal to the factor that encode and decode write inline: a value is
     * multiplied by it and rounded before packing, so longitude keeps 6 decimals and altitude 2.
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
    public final int BASE_POWER = 100;
    public final int BASE_FRONT_SPEED = 1;
    public final int BASE_FRONT_GEAR = 1;
    public final int BASE_REAR_SPEED = 1;
    public final int BASE_REAR_GEAR = 1;

    /**
     * Builds a header through RecordHead(size) and maps its attributes, for encoding; bytes stays
     * null here, so decode(RecordData) returns null.
     */
    public RecordDealer(int size){
        recordHead = new RecordHead(size);
        readRecordHead(recordHead);
    }
    /**
     * Decompresses the payload, then reads the header and leaves index at the first sample; if no
     * header can be parsed from non-null bytes, index jumps to the end so both decode methods read
     * no samples.
     */
    public RecordDealer(byte[] bytes) {
        this.bytes = GzipUtils.decompress(bytes);
        recordHead = decodeRecordHead(this.bytes);
        if (recordHead != null)
            readRecordHead(recordHead);
        else if (this.bytes != null)
            index = this.bytes.length;
    }

    public String encodeFromJson(JSONObject json) {
        String str = "";
        return str;
    }

    /**
     * Returns one sample as a run of coded values, one per header slot in record_slt_index order,
     * each the difference between nowRecordData and lastRecordData scaled by the field's factor.
     * readRecordHead must run first, and both samples need a non-null value for every field in the
     * header since each Double is unboxed. Example: longitudes 120.000123 and 120.0 differ by
     * 0.000123, which times 1000000 rounds to 123 and is coded as the two chars 0x80 0x7B.
     */
    public StringBuffer encode(RecordData nowRecordData,RecordData lastRecordData) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < record_slt_index.length; i++) {
            switch (record_slt_index[i]) {
                case 0:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.record_time, 0) - Utils.decimal(lastRecordData.record_time, 0), 1));
                    break;
                case 1:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.longitude, 6) - Utils.decimal(lastRecordData.longitude, 6), 1000000));
                    break;
                case 2:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.latitude, 6) - Utils.decimal(lastRecordData.latitude, 6), 1000000));
                    break;
                case 3:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.altitude, 2) - Utils.decimal(lastRecordData.altitude, 2), 100));
                    break;
                case 4:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.speed, 2) - Utils.decimal(lastRecordData.speed, 2), 100));
                    break;
                case 5:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.accuracy, 0) - Utils.decimal(lastRecordData.accuracy, 0), 1));
                    break;
                case 6:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.direction, 2) - Utils.decimal(lastRecordData.direction, 2), 100));
                    break;
                case 7:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.distance, 2) - Utils.decimal(lastRecordData.distance, 2), 100));
                    break;
                case 8:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.seconds, 2) - Utils.decimal(lastRecordData.seconds, 2), 100));
                    break;
                case 9:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.dev_time, 0) - Utils.decimal(lastRecordData.dev_time, 0), 1));
                    break;
                case 10:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.revolutions, 0) - Utils.decimal(lastRecordData.revolutions, 0), 1));
                    break;
                case 11:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.cadence, 2) - Utils.decimal(lastRecordData.cadence, 2), 100));
                    break;
                case 12:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.heart_rate, 0) - Utils.decimal(lastRecordData.heart_rate, 0), 1));
                    break;
                case 13:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.elevation, 2) - Utils.decimal(lastRecordData.elevation, 2), 100));
                    break;
                case 14:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.section, 2) - Utils.decimal(lastRecordData.section, 2), 1));
                    break;
                case 15:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.power, 2) - Utils.decimal(lastRecordData.power, 2), 100));
                    break;
                case 16:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.front_speeds, 0) - Utils.decimal(lastRecordData.front_speeds, 0), 1));
                    break;
                case 17:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.front_gears, 0) - Utils.decimal(lastRecordData.front_gears, 0), 1));
                    break;
                case 18:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.rear_speeds, 0) - Utils.decimal(lastRecordData.rear_speeds, 0), 1));
                    break;
                case 19:
                    str.append(double2Str(
                            Utils.decimal(nowRecordData.rear_gears, 0) - Utils.decimal(lastRecordData.rear_gears, 0), 1));
                    break;
                // Unknown slot: writes a coded zero (the single char 0xC0) so the slot still holds
                // one value and decode stays aligned with later slots.
                default:
                    str.append(long2Str(0));
            }
        }
        return str;
    }

    //    0 record_time
    //    1 longitude
    //    2 latitude
    //    3 altitude
    //    4 speed
    //    5 accuracy
    //    6 direction
    //    7 distance
    //    8 seconds
    //    9 dev_time
    //    10 revolutions
    //    11 cadence
    //    12 heart_rate
    //    13 elevation
    //    14 section
    //    15 power
    //    16 front_speeds
    //    17 front_gears
    //    18 rear_speeds
    //    19 rear_gears
    public RecordData decode(RecordData lastRecordData) {
        // Reads the next sample by taking one value per header slot from bytes at index, dividing
        // it by the field's factor and adding it onto the matching field of lastRecordData.
        // Returns null once the cursor has reached the end or no payload exists; lastRecordData
        // needs a non-null value for each header field. Example: a longitude slot value of 123 on
        // a previous 120.0 gives 120.000123.
        if (bytes==null || index>=bytes.length){
            return null;
        }
        RecordData nowRecordData = new RecordData();
        for (int i = 0; i < record_slt_index.length; i++) {
            // The value is read before the switch, so a slot with an unknown code (-1) still
            // consumes its value and leaves no field set.
            long l = bytes2Long(this.bytes);
            switch (record_slt_index[i]) {
                case 0:
                    nowRecordData.record_time = Utils.decimal(lastRecordData.record_time + (l * 1.0 / 1), 0);
                    break;
                case 1:
                    nowRecordData.longitude = Utils.decimal(lastRecordData.longitude + (l * 1.0 / 1000000), 6);
                    break;
                case 2:
                    nowRecordData.latitude = Utils.decimal(lastRecordData.latitude + (l * 1.0 / 1000000), 6);
                    break;
                case 3:
                    nowRecordData.altitude = Utils.decimal(lastRecordData.altitude + (l * 1.0 / 100), 2);
                    break;
                case 4:
                    nowRecordData.speed = Utils.decimal(lastRecordData.speed + (l * 1.0 / 100), 2);
                    break;
                case 5:
                    nowRecordData.accuracy = Utils.decimal(lastRecordData.accuracy + (l * 1.0 / 1), 0);
                    break;
                case 6:
                    nowRecordData.direction = Utils.decimal(lastRecordData.direction + (l * 1.0 / 100), 2);
                    break;
                case 7:
                    nowRecordData.distance = Utils.decimal(lastRecordData.distance + (l * 1.0 / 100), 2);
                    break;
                case 8:
                    nowRecordData.seconds = Utils.decimal(lastRecordData.seconds + (l * 1.0 / 100), 2);
                    break;
                case 9:
                    nowRecordData.dev_time = Utils.decimal(lastRecordData.dev_time + (l * 1.0 / 1), 0);
                    break;
                case 10:
                    nowRecordData.revolutions = Utils.decimal(lastRecordData.revolutions + (l * 1.0 / 1), 0);
                    break;
                case 11:
                    nowRecordData.cadence = Utils.decimal(lastRecordData.cadence + (l * 1.0 / 100), 2);
                    break;
                case 12:
                    nowRecordData.heart_rate = Utils.decimal(lastRecordData.heart_rate + (l * 1.0 / 1), 0);
                    break;
                case 13:
                    nowRecordData.elevation = Utils.decimal(lastRecordData.elevation + (l * 1.0 / 100), 2);
                    break;
                case 14:
                    nowRecordData.section = Utils.decimal(lastRecordData.section + (l * 1.0 / 1), 2);
                    break;
                case 15:
                    nowRecordData.power = Utils.decimal(lastRecordData.power + (l * 1.0 / 100), 2);
                    break;
                case 16:
                    nowRecordData.front_speeds = Utils.decimal(lastRecordData.front_speeds + (l * 1.0 / 1), 0);
                    break;
                case 17:
                    nowRecordData.front_gears = Utils.decimal(lastRecordData.front_gears + (l * 1.0 / 1), 0);
                    break;
                case 18:
                    nowRecordData.rear_speeds = Utils.decimal(lastRecordData.rear_speeds + (l * 1.0 / 1), 0);
                    break;
                case 19:
                    nowRecordData.rear_gears = Utils.decimal(lastRecordData.rear_gears + (l * 1.0 / 1), 0);
                    break;
                default:
            }
        }
        return nowRecordData;
    }

    //number-> 101110011
    //short integer->01011100 11
    public static String double2Str(double nd, long limit) {
        // Scales by limit and rounds to the nearest long before coding, e.g. a speed delta of 1.25
        // with limit 100 becomes 125.
        return long2Str(Math.round(nd * 1.0 * limit));
    }

    /**
     * Codes a signed value as a head char with bit 7 set, bit 6 as the sign flag and the top 6
     * magnitude bits, followed by 7-bit chars below 0x80 from high to low; readers find a value's
     * start by its head char. Example: 300 gives 0x82 then 0x2C, and -300 gives 0xC2 then 0x2C.
     */
    public static String long2Str(long nd) {
        String str = "";
        long abs = Math.abs(nd);
        while (abs > 0b00111111) {//当大于位数大于6（00111111）时加下一个区块 7 bit
            char c = (char) (abs & 0b01111111);
            str = c + str;
            abs = abs >> 7;
        }
        // Zero takes the 0xC0 head like a negative, which reads back as -0, that is 0.
        char c = (char) (abs | ((nd > 0) ? 0b10000000 : 0b11000000));
        str = c + str;
        return str;
    }

    /**
     * Same code as long2Str, for an int.
     */
    public static String int2Str(int nd) {
        String str = "";
        int abs = Math.abs(nd);
        while (abs > 0b00111111) {//当大于位数大于6（00111111）时加下一个区块 7 bit
            char c = (char) (abs & 0b01111111);
            str = c + str;
            abs = abs >> 7;
        }
        char c = (char) (abs | ((nd > 0) ? 0b10000000 : 0b11000000));
        str = c + str;
        return str;
    }

    //字符串转Long
    public long str2Long(String str) {
        // Same decoding as bytes2Long but over the chars of str, moving the shared index cursor,
        // so it resumes wherever the last read stopped.
        while (str.charAt(index) < '\u0080') {
            index++;//忽略前置位数
        }
        long l;
        l = str.charAt(index);
        boolean signed = (l & 0x40) == 0x40; //获得符号位
        int d = signed ? -1 : 1;
        l = l & 0x3f; //获得数值位
        for (index++; index < str.length(); index++) {
            if (str.charAt(index) >= '\u0080') {
                break;
            } else {
                // Each continuation char adds 7 low bits below the ones read so far.
                l = (l << 7) + str.charAt(index);
            }
        }
        return (d * l);
    }

    /**
     * Decompressed payload: two length bytes, the JSON header, then the coded samples.
     */
    public byte[] bytes;

    /**
     * Reads one value coded by long2Str starting at index and leaves index on the next head byte,
     * so consecutive calls walk the values in order. Returns 0, with index at the end, when no
     * head byte remains; example: bytes 0xC2 0x2C read as -((2 << 7) + 44) = -300.
     */
    public long bytes2Long(byte[] bytes) {
        long l = 0;
        while (this.index < bytes.length && (bytes[this.index]&0xFF) < 0x80) {
            this.index++;//忽略前置位数
        }
        if (this.index >= bytes.length) {
            return 0;
        }
        byte b = bytes[this.index];
        boolean signed = (b & 0x40) == 0x40; //获得符号位
        int d = signed ? -1 : 1;
        l = bytes[this.index] & 0x3f; //获得数值位
        for (this.index++; index < bytes.length; index++) {
            if ((bytes[index]&0xFF) >= 0x80) {
                break;
            } else {
                // Continuation bytes are below 0x80 here, so adding the signed byte is the same as
                // adding its 7 bits.
                l = (l << 7) + bytes[index];
            }
        }
        return (d * l);
    }

    /**
     * Keeps the low 8 bits of each char, which undoes bytes2Str and turns encode's output, whose
     * chars are all below 256, into bytes.
     */
    public static byte[] str2Bytes(String str) {
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            bytes[i] = (byte) (str.charAt(i)&0xFF);
        }
        return bytes;
    }

    /**
     * Maps each byte to the char with its unsigned value 0 to 255, the inverse of str2Bytes.
     */
    public static String bytes2Str(byte[] bytes) {
        if (bytes == null)
            return null;
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            // Reduces to 0xff & bytes[i], the byte's unsigned value.
            int b = (0 | (0xff & bytes[i])) << 0;
            str += (char) b;
        }
        return str;
    }

    /**
     * Header as JSON via Gson, or null when no header was set.
     */
    public String getRecordHeadString() {
        if (this.recordHead != null) {
            Gson gson = new Gson();
            return gson.toJson(recordHead);
        }
        return null;
    }

    /**
     * Two chars holding the header JSON's length, high then low, the prefix decodeRecordHead reads
     * back; e.g. 300 gives chars 1 and 44, and 20 gives 0 and 20.
     */
    public String getRecordHeadLengthStr() {
        String str = getRecordHeadString();
        int length = str.length();
        if (length < 256) {
            return "\0" + (char) length;
        }
        return "" + (char) (length / 256) + (char) (length % 256);
    }

    /**
     * Parses the header from the first 2 + length bytes, where length is a big-endian 16-bit count
     * in bytes 0 and 1, and on success moves index to the first sample. Returns null for fewer
     * than 2 bytes, a length past the payload or JSON that Gson rejects, leaving index unchanged.
     */
    public RecordHead decodeRecordHead(byte[] bytes) {
        if (bytes==null || bytes.length < 2)return null;
        // Example: bytes 0x01 0x2C give 300, so the header occupies bytes 2 to 301.
        int i = ((0xff & bytes[0]) << 8) + (0xff & bytes[1]);
        if (i > bytes.length - 2) return null;
        byte[] b = new byte[i];
        System.arraycopy(bytes, 2, b, 0, b.length);
        // Decodes with the platform's default charset.
        String str = new String(b);
        Gson gson = new Gson();
        RecordHead head = null;
        try {
            head = gson.fromJson(str, RecordHead.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        index = i + 2;
        return head;
    }

    /**
     * Rebuilds the slot order and minRecordData from the header's attribute list, where each entry
     * is [name, starting value], the name must be a String and the value a Double or null for the
     * casts to pass. Names match the 20 codes listed above; any other name leaves its slot at -1.
     * A name listed twice gets its code in both slots, and the later value wins in minRecordData.
     */
    public void readRecordHead(RecordHead recordHead) {
        List<Object[]> attributes = recordHead.getAttributes();
        //        0 record_time
        //        1 longitude
        //        2 latitude
        //        3 altitude
        //        4 speed
        //        5 accuracy
        //        6 direction
        //        7 distance
        //        8 seconds
        //        9 dev_time
        //        10 revolutions
        //        11 cadence
        //        12 heart_rate
        //        13 elevation
        //        14 section
        //        15 power
        //        16 front_speeds
        //        17 front_gears
        //        18 rear_speeds
        //        19 rear_gears
        record_slt_index = new int[attributes.size()];
        // -1 marks a slot whose name is unknown; encode and decode still write or consume one
        // value there.
        Arrays.fill(record_slt_index, -1);
        // Starts from a fresh sample so fields from an earlier header do not carry over.
        minRecordData = new RecordData();
        for (int i = 0; i < attributes.size(); i++) {
            Object[] objects = attributes.get(i);
            if (((String) objects[0]).equals("record_time")) {
                record_slt_index[i] = 0;
                minRecordData.record_time = (Double) objects[1];
            } else if (((String) objects[0]).equals("longitude")) {
                record_slt_index[i] = 1;
                minRecordData.longitude = (Double) objects[1];
            } else if (((String) objects[0]).equals("latitude")) {
                record_slt_index[i] = 2;
                minRecordData.latitude = (Double) objects[1];
            } else if (((String) objects[0]).equals("altitude")) {
                record_slt_index[i] = 3;
                minRecordData.altitude = (Double) objects[1];
            } else if (((String) objects[0]).equals("speed")) {
                record_slt_index[i] = 4;
                minRecordData.speed = (Double) objects[1];
            } else if (((String) objects[0]).equals("accuracy")) {
                record_slt_index[i] = 5;
                minRecordData.accuracy = (Double) objects[1];
            } else if (((String) objects[0]).equals("direction")) {
                record_slt_index[i] = 6;
                minRecordData.direction = (Double) objects[1];
            } else if (((String) objects[0]).equals("distance")) {
                record_slt_index[i] = 7;
                minRecordData.distance = (Double) objects[1];
            } else if (((String) objects[0]).equals("seconds")) {
                record_slt_index[i] = 8;
                minRecordData.seconds = (Double) objects[1];
            } else if (((String) objects[0]).equals("dev_time")) {
                record_slt_index[i] = 9;
                minRecordData.dev_time = (Double) objects[1];
            } else if (((String) objects[0]).equals("revolutions")) {
                record_slt_index[i] = 10;
                minRecordData.revolutions = (Double) objects[1];
            } else if (((String) objects[0]).equals("cadence")) {
                record_slt_index[i] = 11;
                minRecordData.cadence = (Double) objects[1];
            } else if (((String) objects[0]).equals("heart_rate")) {
                record_slt_index[i] = 12;
                minRecordData.heart_rate = (Double) objects[1];
            } else if (((String) objects[0]).equals("elevation")) {
                record_slt_index[i] = 13;
                minRecordData.elevation = (Double) objects[1];
            } else if (((String) objects[0]).equals("section")) {
                record_slt_index[i] = 14;
                minRecordData.section = (Double) objects[1];
            } else if (((String) objects[0]).equals("power")) {
                record_slt_index[i] = 15;
                minRecordData.power = (Double) objects[1];
            } else if (((String) objects[0]).equals("front_speeds")) {
                record_slt_index[i] = 16;
                minRecordData.front_speeds = (Double) objects[1];
            } else if (((String) objects[0]).equals("front_gears")) {
                record_slt_index[i] = 17;
                minRecordData.front_gears = (Double) objects[1];
            } else if (((String) objects[0]).equals("rear_speeds")) {
                record_slt_index[i] = 18;
                minRecordData.rear_speeds = (Double) objects[1];
            } else if (((String) objects[0]).equals("rear_gears")) {
                record_slt_index[i] = 19;
                minRecordData.rear_gears = (Double) objects[1];
            }
        }
    }


    /**
     * Reads every remaining sample from index to the end, chaining each result as the previous
     * sample for the next, starting from minRecordData. The constructor taking bytes must have set
     * up bytes, the header and index. A final sample cut short keeps the previous values for its
     * missing slots, because bytes2Long returns 0 at the end.
     */
    public void decode(DecodeListener listener) {
        RecordData last = minRecordData;
        RecordData next;
        int i=0;
        while (index<bytes.length){
            next = decode(last);
            if (listener!=null)listener.onResult(next,i,index);
            last = next;
            i++;
        }
        // Reports true whenever the loop finishes, including when no samples were read.
        if (listener!=null)listener.onSuccess(true);
    }
}
