/*
 * Compresses a list of sport records into a gzip'd delta stream and expands it back into records.
 * startEncode writes a header (a two-character length, then the JSON of the RecordHead chosen for
 * the sport) and, for each kept record, the difference of every field from the previous kept
 * record, scaled by that field's magnification. decode reverses this: it reads the header length,
 * parses the JSON into one DataInfo per field, then rebuilds values by adding decoded deltas to
 * running totals. Values move between records and DataInfo through IDiffRecord getters and setters
 * matched on the key constants below, or through caller listeners. The field index is the shared
 * read cursor, set by decodeRecordHead and advanced by bytes2Long, so one instance must not run
 * two decodes at once.
 */
package cc.ralnenex.v3.module.routeline.publish.Utils;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.diff.DataInfo;
import cc.ralnenex.diff.DealerUtil;
import cc.ralnenex.diff.DiffData;
import cc.ralnenex.diff.GzipUtils;
import cc.ralnenex.diff.IDiffRecord;
import cc.ralnenex.diff.RecordHead;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.diff.tool.DiffTool;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiffUtil<T> {
    public static final String cadence_xml =
            "cadence.xml";
    public static final String speed_xml =
            "speed.xml";
    public static final String heart_rate_xml =
            "heart_rate.xml";
    public static final String bss_xml =
            "bss.xml";
    public static final String bcs_xml =
            "bcs.xml";
    public static final String gps_xml =
            "gps.xml";
    public static final String gps_wgs84_xml =
            "gps_wgs84.xml";
    public static final String segment_wgs84_xml =
            "segment_wgs84.xml";
    public static final String elevation_xml =
            "elevation.xml";
    public static final String di2_xml =
            "di2.xml";
    public static final String cpm_xml =
            "cpm.xml";
    public static final String hrt_xml =
            "hrt.xml";

    /**
     * The key constants are the labels matched in encodeData and decodeData; a header key must
     * equal one of them exactly to map to an IDiffRecord field.
     */
    public static final String latitude = "latitude";//纬度

    public static final String longitude = "longitude";//经度

    public static final String altitude = "altitude";//高度

    public static final String dev_time = "dev_time";//设备的时间

    public static final String record_time = "record_time";//采点时间

    public static final String accuracy = "accuracy";//精度

    public static final String cadence = "cadence";//踏频

    public static final String direction = "direction";//方向（磁北极方向）

    public static final String distance = "distance";//距离

    public static final String elevation = "elevation";//海拔

    public static final String front_speeds = "front_speeds";//前变速换档状态

    public static final String rear_gears = "rear_gears";//后变速档位

    public static final String front_gears = "front_gears";//前变速档位

    public static final String heart_rate = "heart_rate";//心率

    public static final String section = "section";//海拔段坡度分布（1-23范围）共23段

    public static final String power = "power";//功率

    public static final String rear_speeds = "rear_speeds";//后变速换档状态

    public static final String revolutions = "revolutions";//圈点

    public static final String speed = "speed";

    public static final String slope = "slope";//坡度

    public static final String seconds = "seconds";

    /**
     * Read position in the decompressed bytes; decodeRecordHead moves it past the header and each
     * bytes2Long call advances it. Encoding never touches it.
     */
    int index = 0;

    /**
     * Optional subset of header keys handed to DiffTool.getDiffData; when null or empty, the key
     * checks in startEncode are skipped.
     */
    public List<String> usedKeys;

    public DiffUtil<T> setUsedKeys(String... keys)
    {
        // Returns this so the call can be chained before startEncode; the list from Arrays.asList
        // has a fixed size.
        usedKeys = Arrays.asList(keys);
        return this;
    }

    public byte[] startEncode(Context context, List<T> records, String sportName)
    {
        return startEncode(context, records, sportName, null, null);
    }

    public byte[] startEncode(Context context, List<T> records, String sportName, Diff.RecordHeadListener recordHeadListener)
    {
        return startEncode(context, records, sportName, null, recordHeadListener);
    }

    public byte[] startEncode(Context context, List<T> records, String sportName, Diff.EncodeListener<T> encodeListener)
    {
        return startEncode(context, records, sportName, encodeListener, null);
    }

    public byte[] startEncode(Context context, List<T> records, String sportName, Diff.EncodeListener<T> encodeListener, Diff.RecordHeadListener recordHeadListener)
    {
        // Null or empty input is rejected up front, which also keeps the records.get(0) below in
        // range.
        if (records == null || records.size() == 0)
            throw new NullPointerException("数据为空,无法压缩");
        // Only the first record's type is checked: without an encodeListener, it must implement
        // IDiffRecord.
        if (!(records.get(0) instanceof IDiffRecord) && encodeListener == null)
            throw new NullPointerException("encodeListener为空,请设置encodeListener " +
                    "或 数据类使用IDiffRecord 接口");

        DiffTool diffTool = new DiffTool(context);

        StringBuffer sb = new StringBuffer();
        //头文件
        DiffData diffData = diffTool.getDiffData(sportName, usedKeys);
        if (recordHeadListener != null) recordHeadListener.get(diffData.recordHead);
        // When keys are restricted, the header's primary key and every requested key must be
        // present in the returned field list; otherwise a NullPointerException names the missing
        // key.
        if (usedKeys != null && usedKeys.size() != 0) {
            String primary_key = diffData.recordHead.getPrimary_key().attribute;
            boolean have = false;
            for (DataInfo item : diffData.dataInfos) if (item.key.equals(primary_key)) have = true;
            if (!have) throw new NullPointerException("缺少主键 " + primary_key);

            for (String key : usedKeys) {
                DataInfo dataInfo = null;
                for (DataInfo item : diffData.dataInfos) {
                    if (item.key.equals(key)) dataInfo = item;
                }
                if (dataInfo == null) throw new NullPointerException("默认diff头文件没有该key " + key);
            }
        }

        // Each field's starting lastValue is the minValue of the same key in the full default
        // list, so the first record is stored as an offset from that fixed minimum; a field whose
        // key is absent there keeps the lastValue it already had.
        List<DataInfo> allDataInfos = diffTool.getAllDataInfos();
        //从文件获取初始时的最小值 毕竟每次头文件内容可能不同 要保持一致  不能在录制过程中改变
        for (DataInfo dataInfo : diffData.dataInfos) {
            for (DataInfo info : allDataInfos) {
                if (info.key.equals(dataInfo.key)) dataInfo.lastValue = info.minValue;
            }
        }
        //头文件
        sb.append(GzipUtils.getRecordHeadLengthStr(diffData.recordHead)).append(GzipUtils.getRecordHeadString(diffData.recordHead));
        //记录点数据
        T tpoint;
        for (int i = 0; i < records.size(); i++) {
            tpoint = records.get(i);
            // A supplied encodeListener takes precedence even when the records implement
            // IDiffRecord.
            if (tpoint instanceof IDiffRecord && encodeListener == null) {
                // A record with any field outside its range is skipped before lastValue is
                // updated, so the next record's deltas are taken against the last record actually
                // written.
                boolean result = this.encodeData(diffData.dataInfos, (IDiffRecord) tpoint);
                //数据越界
                if (!result) continue;
            } else {
                encodeListener.encodeData(diffData.dataInfos, tpoint);
            }

            // encode emits value minus lastValue for every field; copying value into lastValue
            // afterwards makes the next record a delta against this one.
            sb.append(encode(diffData.dataInfos));
            for (DataInfo tempDataInfo :
                    diffData.dataInfos) {
                tempDataInfo.lastValue = tempDataInfo.value;
            }
        }
        Log.e("XXX", " " + sb.toString());
        // The whole text is turned into bytes and gzip'd once at the end, and only the compressed
        // bytes are returned.
        byte[] source = GzipUtils.str2Bytes(sb.toString());
        byte[] compress = GzipUtils.compress(source);
        return compress;
    }

    public byte[] byteMerger(byte[] byte_1, byte[] byte_2){
        // Concatenates in order: arrays of 3 and 2 bytes give a 5-byte array with byte_1 first.
        byte[] byte_3 = new byte[byte_1.length+byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * 头部长度
     *
     * @param recordHead
     * @return
     */
    public static String getRecordHeadLengthStr(RecordHead recordHead) {
        String result = "";
        String attributes = getRecordHeadString(recordHead);
        int attLen = attributes.length();
        // The length goes out as two characters, high then low in base 256: 300 gives chars 1 and
        // 44, and 200 gives 0 and 200; decodeRecordHead reads the first two bytes back the same
        // way.
        if (attLen >= 256) {
            result += (char) (attLen / 256) + "" + (char) (attLen % 256);
        } else {
            result += "\0" + (char) (attLen);
        }
        return result;
    }

    /**
     * 头数据转成json
     *
     * @param recordHead
     * @return
     */
    public static String getRecordHeadString(RecordHead recordHead) {
        String result = null;
        // A null head yields null rather than a JSON string.
        if (recordHead != null) result = new Gson().toJson(recordHead);
        return result;
    }

    /**
     * 编码data
     *
     * @param dataInfos
     * @param record
     * @return boolean 数据是否在范围内（超限时为false）
     */
    boolean encodeData(List<DataInfo> dataInfos, IDiffRecord record) {
        for (DataInfo dataInfo : dataInfos
                ) {
            // Each field's value comes from the getter for its key; a key that matches no constant
            // throws, so every header key used for IDiffRecord encoding must be one of them.
            switch (dataInfo.key) {
                case record_time:
                    dataInfo.value = record.getDiff_record_time();
                    break;
                case latitude:
                    dataInfo.value = record.getDiff_latitude();
                    break;
                case longitude:
                    dataInfo.value = record.getDiff_longitude();
                    break;
                case accuracy:
                    dataInfo.value = record.getDiff_accuracy();
                    break;
                case altitude:
                    dataInfo.value = record.getDiff_altitude();
                    break;
                case cadence:
                    dataInfo.value = record.getDiff_cadence();
                    break;
                case dev_time:
                    dataInfo.value = record.getDiff_dev_time();
                    break;
                case direction:
                    dataInfo.value = record.getDiff_direction();
                    break;
                case distance:
                    dataInfo.value = record.getDiff_distance();
                    break;
                case elevation:
                    dataInfo.value = record.getDiff_elevation();
                    break;

                case front_gears:
                    dataInfo.value = record.getDiff_front_gears();
                    break;
                case rear_gears:
                    dataInfo.value = record.getDiff_rear_gears();
                    break;
                case heart_rate:
                    dataInfo.value = record.getDiff_heart_rate();
                    break;
                case speed:
                    dataInfo.value = record.getDiff_speed();
                    break;
                case slope:
                    dataInfo.value = record.getDiff_slope();
                    break;
                case section:
                    dataInfo.value = record.getDiff_section();
                    break;
                case seconds:
                    dataInfo.value = record.getDiff_seconds();
                    break;
                case revolutions:
                    dataInfo.value = record.getDiff_revolutions();
                    break;
                case power:
                    dataInfo.value = record.getDiff_power();
                    break;
                case front_speeds:
                    dataInfo.value = record.getDiff_front_speeds();
                    break;
                case rear_speeds:
                    dataInfo.value = record.getDiff_rear_speeds();
                    break;
                default:
                    throw new NullPointerException("encodeData 无法解析" + dataInfo.key);
            }
            // The range check runs as each field is filled, so the first out-of-range field stops
            // the loop and returns false, leaving later fields holding the previous record's
            // values.
            if (dataInfo.value > dataInfo.maxValue || dataInfo.value < dataInfo.minValue) {
                Log.e("Diff", "数据值超限");
                return false;
            }
        }
        return true;
    }

    /**
     * double转换成byte
     *
     * @param d
     * @return
     */
    public static byte[] double2Bytes(double d) {
        // Eight bytes of the raw IEEE 754 bits, lowest byte first.
        long value = Double.doubleToRawLongBits(d);
        byte[] byteRet = new byte[8];
        for (int i = 0; i < 8; i++) {
            byteRet[i] = (byte) ((value >> 8 * i) & 0xff);
        }
        return byteRet;
    }

    /**
     * 将int转为高字节在前，低字节在后的byte数组
     */
    public static byte[] intToBytes2(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Most significant byte first, and the cast keeps the low 8 bits of each shift:
            // 0x01020304 gives {1, 2, 3, 4}.
            b[i] = (byte) (n >> (24 - i * 8));
        }
        return b;
    }

    public StringBuffer encode(List<DataInfo> dataInfos) {
        StringBuffer stringBuffer = new StringBuffer();
        for (DataInfo tempDataInfo : dataInfos) {
            // Both values are rounded to decimalDigits before subtracting, so rounding noise below
            // the stored precision stays out of the delta; DealerUtil.double2Str then writes it
            // using magnificationTimes.
            stringBuffer.append(DealerUtil.double2Str(
                    GzipUtils.decimal(tempDataInfo.value, tempDataInfo.decimalDigits) - GzipUtils.decimal(tempDataInfo.lastValue, tempDataInfo.decimalDigits)
                    , tempDataInfo.magnificationTimes));
        }
        return stringBuffer;
    }


    /**
     * Callback shape for point-by-point decoding: onResult per point with the field list, a
     * zero-based point number and the cursor position after that point, and onSuccess once at the
     * end.
     */
    public static interface DecodeListener {
        void onResult(List<DataInfo> infos, int pointNo, int idx);

        void onSuccess(boolean isSuccess);
    }

    public void decode(byte[] datas, Diff.DecodeListener decodeListener) {
        // decodeRecordHead also sets index to the first data byte, which the loop below relies on.
        byte[] compress = GzipUtils.decompress(datas);
        RecordHead record = decodeRecordHead(compress);
        List<DataInfo> dataInfos = readRecordHead(record);
        // init is called on every field before the first point; decoded deltas then accumulate
        // onto lastValue.
        for (DataInfo tempDataInfo : dataInfos) {
            tempDataInfo.init();
        }
        int pointNo = 0;
        while (index < compress.length) {
            if (index > compress.length) {
                return;
            }
            double result = 0;
            // One number per field in header order; each is a scaled delta, divided by
            // magnificationTimes, added to the previous value and rounded: lastValue 10.0, delta
            // 25 and magnification 10 give 12.5.
            for (DataInfo tempDataInfo : dataInfos) {
                long lastValue = bytes2Long(compress );
                //缩小倍数
                result = tempDataInfo.lastValue + lastValue * 1.0 / tempDataInfo.magnificationTimes;
                //精确到
                result = GzipUtils.decimal(result, tempDataInfo.decimalDigits);
                tempDataInfo.value = result;
                tempDataInfo.lastValue = result;
            }
            // The same DataInfo objects are reused for every point, so a listener must copy any
            // values it wants to keep.
            if (decodeListener != null) {
                decodeListener.onResult(dataInfos,pointNo, index);
            }
            pointNo++;
        }
        //成功回调
        if (decodeListener != null) {
            decodeListener.onSuccess(true);
        }
    }

    public static interface DiffDecodeListener<T> {
        void onDecode(T record, String key, double value);

        void afterDecode(T record);
    }

    public List<T> decode(byte[] datas, Class<T> clazz) {
        return decode(datas, clazz, null);
    }

    public List<T> decode(byte[] datas, Class<T> clazz, Diff.DiffDecodeListener<T> diffDecodeListener) {
        List<T> result = new ArrayList<>();

        // The header is handled as in the listener-based decode, and index again ends up at the
        // first data byte.
        byte[] compress = GzipUtils.decompress(datas);
        RecordHead record = decodeRecordHead(compress);
        List<DataInfo> dataInfos = readRecordHead(record);
        for (DataInfo tempDataInfo : dataInfos) {
            tempDataInfo.init();
        }
        while (index < compress.length) {
            if (index > compress.length) {
                return result;
            }
            double lastValue;
            double result_d = 0;
            for (DataInfo tempDataInfo : dataInfos) {
                lastValue = bytes2Long(compress );
                //缩小倍数
                result_d = tempDataInfo.lastValue + lastValue * 1.0 / tempDataInfo.magnificationTimes;
                //精确到
                result_d = GzipUtils.decimal(result_d, tempDataInfo.decimalDigits);
                tempDataInfo.value = result_d;
                tempDataInfo.lastValue = result_d;
            }
            // A fresh record is made for each point.
            T tData = createInstance(clazz);
            // IDiffRecord types get their fields through setters, with unknown keys passed to the
            // listener; other types receive every key through the listener and cannot be decoded
            // without one.
            if (tData instanceof IDiffRecord) {
                decodeData(dataInfos, tData, diffDecodeListener);
            } else {
                if (diffDecodeListener != null) {
                    for (DataInfo item :
                            dataInfos) {
                        diffDecodeListener.onDecode(tData, item.key, item.value);
                    }
                } else {
                    throw new NullPointerException("数据类必须实现IDiffRecord 接口或 DiffDecodeListener 不为空");
                }
            }
            result.add(tData);
            // afterDecode runs after the record is already in the result list.
            if (diffDecodeListener != null) diffDecodeListener.afterDecode(tData);
        }
        return result;
    }

    public T createInstance(Class<T> clazz) {
        T result = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor; any failure is
            // rethrown as a NullPointerException carrying the original message.
            result = clazz.newInstance();
        } catch (Exception e) {
            throw new NullPointerException(e.getMessage());
        }
        return result;
    }


    void decodeData(List<DataInfo> dataInfos, T record, Diff.DiffDecodeListener<T> listener) {
        IDiffRecord diffRecord = (IDiffRecord) record;
        for (DataInfo dataInfo : dataInfos
                ) {
            // Unlike encodeData, an unknown key does not throw here: it goes to the listener when
            // one is given and is otherwise dropped.
            switch (dataInfo.key) {
                case record_time:
                    diffRecord.setDiff_record_time(dataInfo.value);
                    break;
                case latitude:
                    diffRecord.setDiff_latitude(dataInfo.value);
                    break;
                case longitude:
                    diffRecord.setDiff_longitude(dataInfo.value);
                    break;
                case accuracy:
                    diffRecord.setDiff_accuracy(dataInfo.value);
                    break;
                case altitude:
                    diffRecord.setDiff_altitude(dataInfo.value);
                    break;
                case cadence:
                    diffRecord.setDiff_cadence(dataInfo.value);
                    break;
                case dev_time:
                    diffRecord.setDiff_dev_time(dataInfo.value);
                    break;
                case direction:
                    diffRecord.setDiff_direction(dataInfo.value);
                    break;
                case distance:
                    diffRecord.setDiff_distance(dataInfo.value);
                    break;
                case elevation:
                    diffRecord.setDiff_elevation(dataInfo.value);
                    break;

                case front_gears:
                    diffRecord.setDiff_front_gears(dataInfo.value);
                    break;
                case rear_gears:
                    diffRecord.setDiff_rear_gears(dataInfo.value);
                    break;
                case heart_rate:
                    diffRecord.setDiff_heart_rate(dataInfo.value);
                    break;
                case speed:
                    diffRecord.setDiff_speed(dataInfo.value);
                    break;
                case slope:
                    diffRecord.setDiff_slope(dataInfo.value);
                    break;
                case section:
                    diffRecord.setDiff_section(dataInfo.value);
                    break;
                case seconds:
                    diffRecord.setDiff_seconds(dataInfo.value);
                    break;
                case revolutions:
                    diffRecord.setDiff_revolutions(dataInfo.value);
                    break;
                case power:
                    diffRecord.setDiff_power(dataInfo.value);
                    break;
                case front_speeds:
                    diffRecord.setDiff_front_speeds(dataInfo.value);
                    break;
                case rear_speeds:
                    diffRecord.setDiff_rear_speeds(dataInfo.value);
                    break;
                default:
                    if (listener != null) {
                        listener.onDecode(record, dataInfo.key, dataInfo.value);
                    }
                    break;
            }
        }
    }

    /**
     * Reads one signed number: it starts at a byte with the top bit set, whose bit 0x40 is the
     * sign and whose low 6 bits begin the magnitude, and each following byte below 0x80 adds 7
     * more bits. For 0xC2 0x05 the sign is negative and the start bits give 2, then 2 << 7 + 5 =
     * 261, so the result is -261; bytes below 0x80 met before a start byte are skipped.
     */
    public long bytes2Long(byte[] bytes) {
        // 跳到下一个起始字节（最高位为1）
        while ((bytes[index] & 0xFF) < 0x80) {
            index++;
        }
        int negative = 1;
        if ((bytes[index] & 0x40) == 0x40) {
            negative = -1;
        }
        long result = (bytes[index] & 0x3f) ;
        index++;
        // Continuation stops at the next start byte or at the end of the array, leaving index on
        // the start of the next number.
        while (index < bytes.length && (bytes[index] & 0xFF) < 0x80) {
            result = result << 7;
            result = result + bytes[index];
            index++;
        }
        return negative * result;
    }

    public List<DataInfo> readRecordHead(RecordHead recordHead) {
        // Each attribute is an array [key, minValue, maxValue, decimalDigits, optional nullValue];
        // the numbers are cast to Double because Gson parses JSON numbers inside Object arrays as
        // Double.
        List<Object[]> attributes = recordHead.getAttributes();
        DataInfo dataInfo;
        List<DataInfo> dataInfos = new ArrayList<>();
        String key;
        Object[] atts;
        for (int i = 0; i < attributes.size(); i++) {
            atts = attributes.get(i);
            key = atts[0].toString();
            dataInfo = new DataInfo();
            dataInfo.key = key;
            dataInfo.minValue = (Double) atts[1];
            dataInfo.maxValue = (Double) atts[2];
            dataInfo.decimalDigits = ((Double) atts[3]).intValue();
            // The scale used to turn decoded integers back into decimals is set from
            // decimalDigits.
            dataInfo.setMagnificationTimesForDecimalDigit(dataInfo.decimalDigits);
            if (atts.length > 4) {
                dataInfo.nullValue = (Double) atts[4];
            }
            dataInfos.add(dataInfo);
        }
        return dataInfos;
    }

    /**
     * 解码头
     *
     * @param decompress
     * @return
     */
    public RecordHead decodeRecordHead(byte[] decompress) {
        if (decompress == null) return null;
        //头部两个字节是长度
        int attributeLen = (decompress[0] & 0xFF) * 256 + (decompress[1] & 0xFF);
        byte[] attributesBytes = new byte[attributeLen];
        System.arraycopy(decompress, 2, attributesBytes, 0, attributeLen);
        // The JSON bytes are decoded with the platform default charset.
        String attributesStr = new String(attributesBytes);
        RecordHead recordHead;
        try {
            recordHead = new Gson().fromJson(attributesStr, RecordHead.class);
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails, null is returned and index is left unchanged.
            return null;
        }
        // Points index at the first byte after the header, where the decode loops begin reading.
        index = 2 + attributeLen;
        return recordHead;
    }

    public static interface RecordHeadListener {
        void get(RecordHead recordHead);
    }

    /**
     * Lets callers fill dataInfos values for record types that do not implement IDiffRecord;
     * startEncode then encodes whatever values the listener set.
     */
    public static interface EncodeListener<T> {
        void encodeData(List<DataInfo> dataInfos, T record);
    }

}
