/*
 * Converts a byte array to uppercase hexadecimal text, two characters per byte; an empty array
 * gives an empty string.
 */
package cc.ralnenex.rxble.util;

public class HexUtils {
    protected final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, so the byte -1
            // becomes 255 and prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j*2] = HEX_DIGITS[v >>> 4];
            hexChars[j*2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
