/*
 * Turns a list of sensor records into a compact byte stream and back. Encoding loads a field
 * layout through DiffTool, writes a length-prefixed JSON header describing the fields, then
 * appends, for each record and each field, the change from the previous record scaled to an
 * integer, and gzips the result. Decoding gunzips, rebuilds the field list from the header, and
 * reads variable-length signed integers, adding each to the field's running lastValue to restore
 * the values. The index field is a byte cursor shared by decodeRecordHead, hasNextValue and
 * bytes2Long, so an instance decodes one buffer at a time and decodeRecordHead must run first to
 * place the cursor after the header.
 */
package cc.ralnenex.diff.tool;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.diff.DataInfo;
import cc.ralnenex.diff.DealerUtil;
import cc.ralnenex.diff.DiffData;
import cc.ralnenex.diff.GzipUtils;
import cc.ralnenex.diff.IDiffRecord;
import cc.ralnenex.diff.RecordHead;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * diff工具
 */

public class Diff<T> {
    /* 定义所有字符串 防止字符串拼写错误*/
    public static final String record_time = "record_time";
    /**
     * These keys are what encodeData and decodeData switch on; encodeData throws for a key not
     * listed here, while decodeData hands such a key to the listener.
     */
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String accuracy = "accuracy";
    public static final String altitude = "altitude";
    public static final String cadence = "cadence"; //踏频
    public static final String dev_time = "dev_time";
    public static final String direction = "direction";
    public static final String distance = "distance"; //累计距离
    public static final String elevation = "elevation"; //海拔
    public static final String front_gears = "front_gears"; //前拨
    public static final String rear_gears = "rear_gears";//后拨
    public static final String heart_rate = "heart_rate";//心率
    public static final String speed = "speed";//时速
    public static final String slope = "slope";//坡度
    public static final String section = "section";
    public static final String seconds = "seconds";
    public static final String revolutions = "revolutions";
    public static final String power = "power";//瓦特
    public static final String front_speeds = "front_speeds";
    public static final String rear_speeds = "rear_speeds";
    /****************************************************************/
    /**
     * 每个字段的详细配置保存到 datainfos.xml 文件中
     */
    public static final String gps_wgs84_xml = "gps_wgs84.xml";
    /**
     * Layout file names under assets, usable as startEncode's configFileName; DiffTool appends
     * .xml when a name lacks it.
     */
    public static final String gps_xml = "gps.xml";
    public static final String segment_wgs84_xml = "segment_wgs84.xml";
    public static final String hrt_xml = "hrt.xml";
    public static final String bcs_xml = "bcs.xml";
    public static final String cpm_xml = "cpm.xml";
    public static final String bss_xml = "bss.xml";
    public static final String speed_xml = "speed.xml";
    public static final String heart_rate_xml = "heart_rate.xml";
    public static final String cadence_xml = "cadence.xml";
    public static final String di2_xml = "di2.xml";
    public static final String elevation_xml = "elevation.xml";
    /****************************************************************/
    int index = 0;
    //有效的数据id
    public List<String> usedKeys;

    //设置需要的key  如果不设置 默认全部
    public Diff setUsedKeys(String... keys) {
        // Arrays.asList gives a fixed-size view over the varargs array. Calling with no keys is
        // not the same as never calling: an empty list skips the key checks in startEncode, but
        // DiffTool then selects no field and throws for every field that lacks a nullValue.
        usedKeys = Arrays.asList(keys);
        return this;
    }

    /**
     * 封装解析步骤
     *
     * @param context
     * @param data
     * @param configFileName
     * @return
     */
    public byte[] startEncode(Context context, List<T> data, String configFileName, EncodeListener<T> encodeListener,
                              RecordHeadListener recordHeadListener) {
        // Empty input is rejected up front because record 0 decides the value source for the whole
        // list.
        if (data == null || data.size() == 0) {
            throw new NullPointerException("数据为空,无法压缩");
        }
        //判断是实现IDiffRecord 还是EncodeListener  必须实现其中一个才能进行编码
        boolean isDiffRecord = data.get(0) instanceof IDiffRecord;
        // Only the first record is checked; when encodeListener is set it takes over even for
        // IDiffRecord data, as the loop below shows.
        if (!isDiffRecord && encodeListener == null) {
            throw new NullPointerException("encodeListener为空,请设置encodeListener 或 数据类使用IDiffRecord 接口");
        }

        // Constructing DiffTool loads the static DiffTool.allDataInfos on first use, which
        // getDiffData needs in order to resolve each field named in the layout file.
        DiffTool diffTool = new DiffTool(context);
        StringBuffer stringBuffer = new StringBuffer();
        // The returned dataInfos are the same objects held in the static DiffTool.allDataInfos, so
        // the value and lastValue writes during encoding land on that shared list.
        DiffData diffData = diffTool.getDiffData(configFileName, usedKeys);
        //返回head的信息 接口获取
        if (recordHeadListener != null) {
            // The listener gets the header object before it is serialized, so changes it makes to
            // that object reach the written header.
            recordHeadListener.get(diffData.recordHead);
        }
        //数据校验 如果外部设置了usedkeys 那么 必须存在主键 才能进行diff编码
        if (usedKeys != null && usedKeys.size() != 0) {
            //如果外部设置了  那么就validate 主键是否使用 否则使用默认配置文件主键
            String primaryKey = diffData.recordHead.getPrimary_key().attribute;
            // The primary key named in the layout file must be among the selected fields; since
            // DiffTool selects only requested keys, this fails when usedKeys omits it.
            boolean validateSuccess = false;
            for (DataInfo d : diffData.dataInfos) {
                if (d.key.equals(primaryKey)) {
                    validateSuccess = true;
                }
            }
            if (!validateSuccess) {
                throw new NullPointerException("缺少主键 " + primaryKey);
            }
            //检查所有的数据字段是否遗漏数据
            for (String key : usedKeys) {
                // A requested key that the layout file does not list never reaches dataInfos, so
                // it is caught here rather than silently dropped.
                DataInfo dataInfo = null;
                for (DataInfo info : diffData.dataInfos) {
                    if (info.key.equals(key)) {
                        dataInfo = info;
                    }
                }
                if (dataInfo == null) {
                    throw new NullPointerException("默认diff头文件没有该key " + key);
                }
            }
        }
        //补充 主要是获取 minvalue
        List<DataInfo> all = diffTool.getAllDataInfos();
        // getAllDataInfos re-parses datainfos.xml into fresh objects; their minValue seeds
        // lastValue, so the first record's deltas are measured from each field's minimum, e.g.
        // minValue 0 and a first value of 25.5 encode a delta of 25.5.
        for (DataInfo info : diffData.dataInfos) {
            for (DataInfo c : all) {
                if (c.key.equals(info.key)) {
                    info.lastValue = c.minValue;
                }
            }
        }
        //获得头文件的长度
        stringBuffer.append(GzipUtils.getRecordHeadLengthStr(diffData.recordHead));
        stringBuffer.append(GzipUtils.getRecordHeadString(diffData.recordHead));  //开始编码

        for (T record : data) {
            //检查是否IdiffRecord 或者encodeListener为null 进行操作 否则直接返回到外部进行操作
            if (isDiffRecord && encodeListener == null) {
                // Out-of-range records are skipped entirely: no row is appended and lastValue
                // stays at the last written record, so the next delta is taken from that record,
                // which is also what the decoder holds.
                if (!encodeData(diffData.dataInfos, (IDiffRecord) record)) {
                    //校验失败 开始下一轮
                    continue;
                }
            } else {
                /**
                 * 其他数据类 需要外部进行校验 越界的数和实际不符 需要重新赋值
                 */
                encodeListener.encodeData(diffData.dataInfos, record);
            }

            // A row is every selected field in dataInfos order; the decoder reads values in the
            // header's attribute order, which DiffTool builds in that same order.
            StringBuffer stringBuffer1 = encode(diffData.dataInfos);
            stringBuffer.append(stringBuffer1);
            // Advancing lastValue only after a row is written keeps encoder and decoder on the
            // same base for the next delta.
            for (DataInfo info : diffData.dataInfos) {
                info.lastValue = info.value;
            }

        }
        Log.e("XXX", " " + stringBuffer.toString());
        // The text rows become bytes through GzipUtils and are gzipped; both decode methods start
        // with the matching decompress.
        byte[] bs = GzipUtils.str2Bytes(stringBuffer.toString());
        byte[] result = GzipUtils.compress(bs);
        return result;
    }

    /**
     * Convenience overloads; without an encodeListener the records must implement IDiffRecord or
     * startEncode throws.
     */
    public byte[] startEncode(Context context, List<T> drecord, String configFileName) {
        return startEncode(context, drecord, configFileName, null, null);
    }

    public byte[] startEncode(Context context, List<T> drecord, String configFileName, RecordHeadListener recordHeadListener) {
        return startEncode(context, drecord, configFileName, null, recordHeadListener);
    }

    public byte[] startEncode(Context context, List<T> drecord, String configFileName, EncodeListener<T> encodeListener) {
        return startEncode(context, drecord, configFileName, encodeListener, null);
    }

    /**
     * 从迭代器中获得diff数据
     */
    boolean encodeData(List<DataInfo> dataInfos, IDiffRecord diffRecord) {
        // Reads each selected field from the record through its getter; an unknown key throws.
        // Bounds are inclusive, so a value equal to minValue or maxValue passes. The first field
        // out of range ends the loop with false, leaving earlier fields' value already
        // overwritten; startEncode then skips the row and the next record overwrites them.
        for (DataInfo we : dataInfos) {
            double value = 0;
            switch (we.key) {
                case record_time:
                    value = diffRecord.getDiff_record_time();
                    break;
                case latitude:
                    value = diffRecord.getDiff_latitude();
                    break;
                case longitude:
                    value = diffRecord.getDiff_longitude();
                    break;
                case accuracy:
                    value = diffRecord.getDiff_accuracy();
                    break;
                case altitude:
                    value = diffRecord.getDiff_altitude();
                    break;
                case cadence:
                    value = diffRecord.getDiff_cadence();
                    break;
                case dev_time:
                    value = diffRecord.getDiff_dev_time();
                    break;
                case direction:
                    value = diffRecord.getDiff_direction();
                    break;
                case distance:
                    value = diffRecord.getDiff_distance();
                    break;
                case elevation:
                    value = diffRecord.getDiff_elevation();
                    break;
                case front_gears:
                    value = diffRecord.getDiff_front_gears();
                    break;
                case rear_gears:
                    value = diffRecord.getDiff_rear_gears();
                    break;
                case heart_rate:
                    value = diffRecord.getDiff_heart_rate();
                    break;
                case speed:
                    value = diffRecord.getDiff_speed();
                    break;
                case slope:
                    value = diffRecord.getDiff_slope();
                    break;
                case section:
                    value = diffRecord.getDiff_section();
                    break;
                case seconds:
                    value = diffRecord.getDiff_seconds();
                    break;
                case revolutions:
                    value = diffRecord.getDiff_revolutions();
                    break;
                case power:
                    value = diffRecord.getDiff_power();
                    break;
                case front_speeds:
                    value = diffRecord.getDiff_front_speeds();
                    break;
                case rear_speeds:
                    value = diffRecord.getDiff_rear_speeds();
                    break;
                default:
                    throw new NullPointerException("encodeData 无法解析" + we.key);
            }

            we.value = value;
            if (we.value > we.maxValue || we.value < we.minValue) {
                Log.e("Diff", "数据值超限");
                return false;
            }
        }
        return true;
    }

    /**
     * 开始压缩
     *
     * @param datas
     * @return
     */
    public StringBuffer encode(List<DataInfo> datas) {
        StringBuffer stringBuffer = new StringBuffer();
        for (DataInfo we : datas) {
            double c = we.value;
            /**
             * 这里的lastValue 需要注意 上一个被diff的位置 为了解码的时候计算好lastValue
             */
            double l = we.lastValue;
            // Both values are rounded to decimalDigits before subtracting, so rounding does not
            // accumulate across rows; double2Str turns the difference into the field's token using
            // magnificationTimes, which the decoder divides back out.
            double diff = GzipUtils.decimal(c, we.decimalDigits) - GzipUtils.decimal(l, we.decimalDigits);
            String diffStr = DealerUtil.double2Str(diff, we.magnificationTimes);
            stringBuffer.append(diffStr);
        }
        return stringBuffer;
    }

    /**
     * 解析文件  每调用一次 onResult 一次  解析完毕调用 onSuccess
     * OnResult 中获得 index 根据index可以 计算progress
     * {@link DecodeListener}
     *
     * @param bytes
     */
    public void decode(byte[] bytes, DecodeListener decodeListener) {
        // onSuccess(false) reports only a missing or unreadable header; a stream that ends mid-row
        // still finishes with onSuccess(true) after the complete rows.
        byte[] temp = GzipUtils.decompress(bytes);
        RecordHead recordHead = decodeRecordHead(temp);
        if (recordHead == null) {
            if (decodeListener != null) {
                decodeListener.onSuccess(false);
            }
            return;
        }
        //将recordHead 转变成 list
        List<DataInfo> dataInfos = readRecordHead(recordHead);
        for (DataInfo d : dataInfos) {
            // Decoded values equal the encoded ones only if init() starts lastValue at the base
            // startEncode used, each field's minValue.
            d.init();
        }
        int i = 0;
        // Each pass reads one row: one value per field, in header order.
        while (index < temp.length) {
            if (index > temp.length) {
                return;
            }
            boolean complete = true;
            for (DataInfo d : dataInfos) {
                // If the bytes run out partway through a row, the partial row is dropped and
                // reading stops.
                if (!hasNextValue(temp)) {
                    complete = false;
                    break;
                }
                long value = bytes2Long(temp);
                // Example with magnificationTimes 100 and decimalDigits 2: lastValue 30.00 and raw
                // value 133 give 30 + 1.33 = 31.33, which becomes the base for the next row.
                double value1 = d.lastValue + value * 1.0 / d.magnificationTimes;
                double v = GzipUtils.decimal(value1, d.decimalDigits);
                //这里取出所有的value 应当和编码的lastValue对应
                d.value = v;
                //计算好 lastvalue 为下一次解析做准备
                d.lastValue = d.value;
            }
            if (!complete) {
                break;
            }
            if (decodeListener != null) {
                // position is the zero-based row number and index the byte offset reached in the
                // decompressed buffer.
                decodeListener.onResult(dataInfos, i, index);
            }
            i++;
        }
        if (decodeListener != null) {
            decodeListener.onSuccess(true);
        }
    }

    /**
     * 直接解析成objects  根据Class解析  这里我们一般采用class 而不是 Type
     *
     * @param bytes
     * @param clazz
     * @return
     */
    public List<T> decode(byte[] bytes, Class<T> clazz) {
        // Without a listener, clazz must implement IDiffRecord or the first row throws.
        return decode(bytes, clazz, null);
    }


    public List<T> decode(byte[] bytes, Class<T> clazz, DiffDecodeListener<T> decodeListener) {
        List<T> result = new ArrayList<>();
        // Same row reading as the listener variant above; an unreadable header yields an empty
        // list instead of a callback.
        byte[] temp = GzipUtils.decompress(bytes);
        RecordHead recordHead = decodeRecordHead(temp);
        if (recordHead == null) {
            return result;
        }
        //将recordHead 转变成 list
        List<DataInfo> dataInfos = readRecordHead(recordHead);
        for (DataInfo d : dataInfos) {
            d.init();
        }
        while (index < temp.length) {
            if (index > temp.length) {
                return result;
            }
            boolean complete = true;
            for (DataInfo d : dataInfos) {
                if (!hasNextValue(temp)) {
                    complete = false;
                    break;
                }
                long value = bytes2Long(temp);
                double value1 = d.lastValue + value * 1.0 / d.magnificationTimes;
                double v = GzipUtils.decimal(value1, d.decimalDigits);
                //这里取出所有的value 应当和编码的lastValue对应
                d.value = v;
                //计算好 lastvalue 为下一次解析做准备
                d.lastValue = d.value;
            }
            if (!complete) {
                break;
            }
            /**
             * 直接反射处理数据
             */
            T t = createInstance(clazz);
            // IDiffRecord types get known keys through their setters and unknown keys through the
            // listener; other types get every key through onDecode, so the listener must then be
            // set.
            if (t instanceof IDiffRecord) {
                decodeData(dataInfos, t, decodeListener);
            } else {
                if (decodeListener == null) {
                    throw new NullPointerException("数据类必须实现IDiffRecord 接口或 DiffDecodeListener 不为空");
                } else {
                    for (DataInfo e : dataInfos) {
                        decodeListener.onDecode(t, e.key, e.value);
                    }
                }
            }
            // afterDecode runs once per row, after the object is already in the result list.
            result.add(t);
            if (decodeListener != null) {
                decodeListener.afterDecode(t);
            }
        }
        return result;
    }


    public T createInstance(Class<T> clazz) {
        try {
            // newInstance needs an accessible no-argument constructor; any reflection failure is
            // rethrown as a NullPointerException carrying the original message.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new NullPointerException(e.getMessage());
        }
    }

    /**
     * Copies each field value onto the record by key through the IDiffRecord setters; a key with
     * no setter goes to decodeListener.onDecode, or is dropped when decodeListener is null.
     */
    void decodeData(List<DataInfo> dataInfos, T info, DiffDecodeListener<T> decodeListener) {
        /**
         * IDiff 记录实现   如果不需要可以不用实现IDiff
         */
        IDiffRecord diffRecord = (IDiffRecord) info;
        for (DataInfo e : dataInfos) {
            switch (e.key) {
                case record_time:
                    diffRecord.setDiff_record_time(e.value);
                    break;
                case latitude:
                    diffRecord.setDiff_latitude(e.value);
                    break;
                case longitude:
                    diffRecord.setDiff_longitude(e.value);
                    break;
                case accuracy:
                    diffRecord.setDiff_accuracy(e.value);
                    break;
                case altitude:
                    diffRecord.setDiff_altitude(e.value);
                    break;
                case cadence:
                    diffRecord.setDiff_cadence(e.value);
                    break;
                case dev_time:
                    diffRecord.setDiff_dev_time(e.value);
                    break;
                case direction:
                    diffRecord.setDiff_direction(e.value);
                    break;
                case distance:
                    diffRecord.setDiff_distance(e.value);
                    break;
                case elevation:
                    diffRecord.setDiff_elevation(e.value);
                    break;
                case front_gears:
                    diffRecord.setDiff_front_gears(e.value);
                    break;
                case rear_gears:
                    diffRecord.setDiff_rear_gears(e.value);
                    break;
                case heart_rate:
                    diffRecord.setDiff_heart_rate(e.value);
                    break;
                case speed:
                    diffRecord.setDiff_speed(e.value);
                    break;
                case slope:
                    diffRecord.setDiff_slope(e.value);
                    break;
                case section:
                    diffRecord.setDiff_section(e.value);
                    break;
                case seconds:
                    diffRecord.setDiff_seconds(e.value);
                    break;
                case revolutions:
                    diffRecord.setDiff_revolutions(e.value);
                    break;
                case power:
                    diffRecord.setDiff_power(e.value);
                    break;
                case front_speeds:
                    diffRecord.setDiff_front_speeds(e.value);
                    break;
                case rear_speeds:
                    diffRecord.setDiff_rear_speeds(e.value);
                    break;
                default:
                    if (decodeListener != null) {
                        decodeListener.onDecode(info, e.key, e.value);
                    }
            }

        }
    }

    /**
     * Bytes below 128 continue a value and a byte with the high bit set starts one, so this skips
     * leftover continuation bytes up to the next start byte and reports whether one exists; it
     * moves index but leaves the start byte unread.
     */
    private boolean hasNextValue(byte[] b) {
        while (index < b.length && (b[index] & 0xff) < 128) {
            index++;
        }
        return index < b.length;
    }

    /**
     * Reads one signed value at index: the start byte carries the sign in bit 0x40 and six
     * magnitude bits, and each following byte under 128 adds seven more. Example: 0xC1 0x05 gives
     * a negative sign and magnitude 1, then (1 << 7) + 5 = 133, so -133. Returns 0 when no start
     * byte remains.
     */
    public long bytes2Long(byte[] b) {
        while (index < b.length && (b[index] & 0xff) < 128) {//跳到下一个起始字节
            index++;
        }
        if (index >= b.length) {
            return 0;
        }
        int flag = 1;
        if ((b[index] & 0x40) == 0x40) { // 符号位
            flag = -1;
        }
        long result = b[index] & 0x3f;
        index++;
        while (index < b.length && (b[index] & 0xff) < 128) { // 不是结束
            result = (result << 7) + b[index];
            index++;
        }
        return result * flag;

    }

    /**
     * 将recordHead 转换成dataInfos
     *
     * @param recordHead
     * @return
     */
    public List<DataInfo> readRecordHead(RecordHead recordHead) {
        // Each attribute is [key, minValue, maxValue, decimalDigits, optional nullValue], the
        // order DiffTool writes them in.
        List<Object[]> attrss = recordHead.getAttributes();
        List<DataInfo> list = new ArrayList<>();
        for (int i = 0; i < attrss.size(); i++) {
            Object[] objects = attrss.get(i);
            String key = objects[0].toString();
            DataInfo dataInfo = new DataInfo();
            dataInfo.key = key;

            // Gson reads numbers inside Object arrays back as Double, hence the Double casts even
            // for decimalDigits.
            dataInfo.minValue = ((Double) objects[1]);
            dataInfo.maxValue = ((Double) objects[2]);
            dataInfo.decimalDigits = ((Double) objects[3]).intValue();
            // magnificationTimes is derived from decimalDigits the same way DiffTool does when
            // reading datainfos.xml, so encoder and decoder scale by the same factor.
            dataInfo.setMagnificationTimesForDecimalDigit(dataInfo.decimalDigits);

            if (objects.length > 4) {
                dataInfo.nullValue = ((Double) objects[4]);
            }

            list.add(dataInfo);
        }
        return list;
    }

    /**
     * 开头第一个字符串 表示长度
     *
     * @param temp
     * @return
     */
    public RecordHead decodeRecordHead(byte[] temp) {
        // Two big-endian bytes give the header length: 0x01 0x2C means 256 + 44 = 300 bytes of
        // JSON starting at offset 2, so a header can be at most 65535 bytes.
        if (temp == null || temp.length < 2) {
            return null;
        }
        int length = (temp[0] & 0xff) * 256 + (temp[1] & 0xff);
        // A length larger than the rest of the buffer means a truncated or unrelated stream.
        if (length > temp.length - 2) {
            return null;
        }
        byte[] recordHeadBytes = new byte[length];
        RecordHead recordHead;
        System.arraycopy(temp, 2, recordHeadBytes, 0, length);
        // new String uses the platform default charset to turn the header bytes into JSON text.
        String recorHeadStr = new String(recordHeadBytes);
        try {
            recordHead = new Gson().fromJson(recorHeadStr, RecordHead.class);
        } catch (Exception e) {
            recordHead = null;
            e.printStackTrace();
            return recordHead;
        }
        // Puts the shared cursor on the first byte after the header; on a parse failure index is
        // left as it was.
        index = length + 2;
        return recordHead;
    }

    /**
     * 解析的监听 可以获取当前的解析结果
     */
    public interface DecodeListener {
        /**
         * position is the row number, index the byte offset in the decompressed data after that
         * row.
         */
        void onResult(List<DataInfo> dataInfos, int position, int index);

        /**
         * Called once at the end; false only when the header could not be read.
         */
        void onSuccess(boolean isSuccess);
    }

    /**
     * 设置每个字段的值
     */
    public interface EncodeListener<T> {
        //外部进行包装
        void encodeData(List<DataInfo> dataInfos, T t);
    }

    /**
     * 获取编码的头信息
     */
    public interface RecordHeadListener {
        /**
         * Called by startEncode before any record is encoded, with the header object that will be
         * written.
         */
        void get(RecordHead head);
    }

    /**
     * 获取diff的回调
     *
     * @param <T>
     */
    public interface DiffDecodeListener<T> {
        /**
         * Receives the fields an IDiffRecord has no setter for, or every field when the type does
         * not implement IDiffRecord.
         */
        void onDecode(T t, String key, double value);//直接解析
        /**
         * Called once per decoded object, after its fields are set and it is in the result list.
         */
        void afterDecode(T t);//解析完成
    }
}
