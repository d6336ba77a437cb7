/*
 * Static byte helpers: toHex renders each byte as two uppercase hex characters, and the readUInt
 * methods decode little-endian unsigned values starting at an offset.
 */
package ble.uart.link;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {

    protected final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static String toHex(byte[] data) {
        char[] hexText = new char[data.length * 2];
        for (int i = 0; i < data.length; i += 1) {
            int b = data[i] & 0xFF;
            int idx = i * 2;
            hexText[idx] = HEX_DIGITS[b >>> 4];
            hexText[idx + 1] = HEX_DIGITS[b & 0x0F];
        }
        return new String(hexText);
    }

    public static long readUInt32(byte[] value, int offset) {
        ByteBuffer buffer = ByteBuffer.wrap(value, offset, 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Masking into a long keeps values at or above 2^31 positive; for example, bytes FF FF FF
        // FF read as 4294967295.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public static int readUInt16(byte[] value, int offset) {
        ByteBuffer buffer = ByteBuffer.wrap(value, offset, 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort() & 0xFFFF;
    }
}
