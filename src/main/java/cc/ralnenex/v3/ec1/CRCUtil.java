package cc.ralnenex.v3.ec1;

import java.util.Arrays;

/**
 * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the EC1 frames, sent after the data with the
 * low byte first.
 */
public class CRCUtil {

    public static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    public static byte[] addCRC(byte[] data) {
        int crc = crc16(data, data.length);
        byte[] out = Arrays.copyOf(data, data.length + 2);
        out[data.length] = (byte) crc;
        out[data.length + 1] = (byte) (crc >> 8);
        return out;
    }

    /**
     * True when the last two bytes are the CRC of the bytes before them.
     */
    public static boolean isCRCValid(byte[] data) {
        if (data == null || data.length < 3) {
            return false;
        }
        int crc = crc16(data, data.length - 2);
        return (data[data.length - 2] & 0xff) == (crc & 0xff) && (data[data.length - 1] & 0xff) == (crc >> 8);
    }

    public static String ByteArrayToString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
