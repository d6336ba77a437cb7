package com.zenvovia.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Byte helpers for the EF link: hex text for the logs and little-endian unsigned reads.
 */
public class Utils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Two bytes at start, little-endian, unsigned: 0xFF 0xFF gives 65535.
     */
    public static int unsignedShortToInt(byte[] bytes, int start) {
        ByteBuffer wrap = ByteBuffer.wrap(bytes, start, 2);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getShort() & 0xffff;
    }

    /**
     * Four bytes at start, little-endian, unsigned.
     */
    public static long unsignedIntToLong(byte[] bytes, int start) {
        ByteBuffer wrap = ByteBuffer.wrap(bytes, start, 4);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getInt() & 0xffffffffL;
    }
}
