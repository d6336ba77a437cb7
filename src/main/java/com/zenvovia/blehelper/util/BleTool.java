/*
 * Decodes little-endian integer fields from BLE byte arrays, formats bytes as hex, queries and
 * toggles the default Bluetooth adapter, and maps GATT status codes to text. Each getter takes an
 * offset and delegates to helpers that mask each byte to 0–255 and shift each later byte 8 bits
 * further left. The signed getters then reinterpret that result through unsignedToSigned. No
 * getter checks bounds, so offset plus the field width must fit inside the array.
 */
package com.zenvovia.blehelper.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class BleTool {

    public static Integer get1ByteUValue(int offset, byte[] value){
        return BleTool.unsignedByteToInt(value[offset]);
    }
    public static Integer get2BytesUValue(int offset, byte[] value){
        // value[offset] is the low byte and value[offset+1] the high byte, so {0x34, 0x12} gives
        // 0x1234 = 4660.
        return BleTool.unsignedBytesToInt(value[offset], value[offset+1]);
    }
    /**
     * Returned as Long because four unsigned bytes can exceed Integer.MAX_VALUE: {0xFF, 0xFF,
     * 0xFF, 0xFF} gives 4294967295 rather than wrapping to -1.
     */
    public static Long get4BytesUValue(int offset, byte[] value){
        return BleTool.unsignedByteToLong(value[offset], value[offset+1], value[offset+2], value[offset+3]);
    }

    public static Integer get3BytesUValue(int offset, byte[] value){
        return BleTool.unsignedByteToInt(value[offset])
                + (BleTool.unsignedByteToInt(value[offset + 1]) << 8)
                + (BleTool.unsignedByteToInt(value[offset + 2]) << 16);
    }

    // 第二个参数未使用
    public static Integer get1ByteValue(int offset, int state, byte[] value){
        // Masks the byte to 0–255, then reads it as 8-bit two's complement, so 0xFF becomes -1 and
        // 0x7F stays 127.
        return unsignedToSigned(BleTool.unsignedByteToInt(value[offset]),8);
    }

    public static Integer get2BytesValue(int offset, byte[] value){
        return unsignedToSigned(BleTool.unsignedBytesToInt(value[offset], value[offset+1]),16);
    }

    public static Integer get4BytesValue(int offset, byte[] value){
        return unsignedToSigned(BleTool.unsignedBytesToInt(value[offset], value[offset+1], value[offset+2], value[offset+3]),32);
    }


    /**
     * Treats the low size bits as two's complement. If bit size-1 is set, the result is minus
     * (2^(size-1) minus the remaining lower bits). For size 16 and 0xFFFE, bit 15 is set and the
     * lower bits are 0x7FFE = 32766, so the result is -(32768 - 32766) = -2. Values whose top bit
     * is clear pass through unchanged.
     */
    private static int unsignedToSigned(int unsigned, int size) {
        if ((unsigned & (1 << size - 1)) != 0) {
            unsigned = -1 * ((1 << size - 1) - (unsigned & ((1 << size - 1) - 1)));
        }
        return unsigned;
    }

    /**
     * 无符号字节转 int
     */
    @Deprecated
    public static int byteToUInt(byte data) {
        return (int) data & 0xFF;
    }



    /**
     * 将单个 int 数据的低 8 位转为字节
     */
    @Deprecated
    public static byte intToByte(int data) {
        return (byte) (data & 0xFF);
    }


    /**
     * 字节无符号转为 int，(byte) & 0xFF 效果相同
     */
    static int unsignedByteToInt(byte b) {
        return (int) b & 0xFF;
    }

    static long unsignedByteToLong(byte b) {
        return (long) b & 0xFF;
    }

    /**
     * 2个字节无符号转 int
     *
     * @param firstByte 低字节
     * @param secondByte 高字节
     */
    static int unsignedBytesToInt(byte firstByte, byte secondByte) {
        return unsignedByteToInt(firstByte)
                + (unsignedByteToInt(secondByte) << 8);
    }

    static long unsignedByteToLong(byte firstByte, byte secondByte, byte thirdByte, byte forthByte) {
        return unsignedByteToLong(firstByte)
                + (unsignedByteToLong(secondByte) << 8)
                + (unsignedByteToLong(thirdByte) << 16)
                + (unsignedByteToLong(forthByte) << 24);
    }

    // 4个字节无符号转 int
    static int unsignedBytesToInt(byte firstByte, byte secondByte,byte thirdByte, byte forthByte) {
        return unsignedByteToInt(firstByte)
                + (unsignedByteToInt(secondByte) << 8)
                + (unsignedByteToInt(thirdByte) << 16)
                + (unsignedByteToInt(forthByte) << 24);
    }


    @Deprecated
    public static int getIntFromUnsignedShortBytes(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data);
        // 将数据转为小端模式
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // java short 为有符号数，使用 int 存储无符号 short
        int v = bb.getShort() & 0xFFFF;
        return v;
    }


    /**
     * 转为 2 个字节为有符号 short 类型
     */
    @Deprecated
    public static int getShortIntFromByte(byte[] data, int offset){
        // Copies two bytes starting at offset. If offset+1 is past the end, copyOfRange pads with
        // zero, so a lone trailing 0xFE reads as 254, while {0xFE, 0xFF} reads as -2.
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(data, offset,
                offset + 2));
        // 将数据转为小端模式
        bb.order(ByteOrder.LITTLE_ENDIAN);
        short value = bb.getShort();

        return (int) value;
    }

    // 判断是否支持 ble
    // 根据系统是否具有 FEATURE_BLUETOOTH_LE
    public static boolean isBLESupported(Context context) {
        // True only when the package manager reports the Bluetooth Low Energy system feature; it
        // says nothing about whether Bluetooth is switched on.
        return !(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }


    // 配置 BLE 有关
    // isBLEEnabled() BLEEnabled() BLEDisable()
    public static boolean isBLEEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, so that case reports false
        // instead of throwing.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    // 打开蓝牙
    public static void BLEEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }
    public static void BLEDisable(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.disable();
        }
    }


    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static String toHexString(byte[] bytes) {
        // Each byte yields two uppercase characters, high nibble first, with no separators. For
        // 0x3C, v = 60, 60 >>> 4 = 3 and 60 & 0x0F = 12, giving "3C". An empty array gives an
        // empty string.
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    // GATT 错误码描述
    public static String getGattError(int error)
    {
        // Codes not listed fall to the default and return " UNKNOWN", with a leading space and
        // without the numeric code. Listed codes return text that starts with the code in hex.
        String ret = "";
        switch (error)
        {
            case 0x0085:
                ret = "0x0085 GATT ERROR";
                break;
            case 0x3e:
                ret = "0x3E GATT CONN FAIL ESTABLISH";
                break;
            case 0x08:
                ret = "0x08 GATT CONN TIMEOUT";
                break;
            case 0x22:
                ret = "0x22 GATT CONN LMP TIMEOUT";
                break;
            case 0x0100:
                ret = "0x0100 GATT CONN CANCEL ";
                break;
            case 0x13:
                ret = "0x13 GATT CONN TERMINATE PEER USER";
                break;
            case 0x16:
                ret = "0x16 GATT CONN TERMINATE LOCAL HOST";
                break;
            case 0x01:
                ret = "0x01 GATT CONN L2C FAILURE";
                break;

            default:
                ret = " UNKNOWN";
                break;

        }
        return ret;
    }
}
