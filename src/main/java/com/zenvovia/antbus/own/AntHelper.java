/*
 * Reads unsigned and two's-complement signed integers of one to four bytes from a byte array at a
 * given offset, least significant byte first, and renders bytes as upper-case hex. The public
 * getters build on the package-private byte-widening helpers, and the signed getters pass the
 * unsigned result through unsignedToSigned.
 */
package com.zenvovia.antbus.own;

/**
 * Helpers for decoding ANT payload bytes (little-endian).
 */
public class AntHelper {

    /**
     * Indexed by a nibble value 0..15 to give its hex digit.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static Integer get1ByteUValue(int position, byte[] data) {
        return unsignedByteToInt(data[position]);
    }

    public static Integer get2BytesUValue(int position, byte[] data) {
        // Little-endian: for data {0x34, 0x12} at position 0 the result is 0x34 + (0x12 << 8) =
        // 0x1234 = 4660. Position + 1 must lie inside the array.
        return unsignedBytesToInt(data[position], data[position + 1]);
    }

    /**
     * Returned as Long because four unsigned bytes reach 4294967295, beyond int range; the long
     * helpers keep the top byte's shift from going negative.
     */
    public static Long get4BytesUValue(int position, byte[] data) {
        return unsignedByteToLong(data[position], data[position + 1], data[position + 2], data[position + 3]);
    }

    public static Integer get3BytesUValue(int position, byte[] data) {
        return unsignedByteToInt(data[position]) + (unsignedByteToInt(data[position + 1]) << 8) + (unsignedByteToInt(data[position + 2]) << 16);
    }

    public static Integer get1ByteValue(int position, int signMask, byte[] data) {
        int unsigned = unsignedByteToInt(data[position]);
        return unsignedToSigned(unsigned, 8);
    }

    public static Integer get2BytesValue(int position, byte[] data) {
        int unsigned = unsignedBytesToInt(data[position], data[position + 1]);
        return unsignedToSigned(unsigned, 16);
    }

    public static Integer get4BytesValue(int position, byte[] data) {
        int unsigned = unsignedBytesToInt(data[position], data[position + 1], data[position + 2], data[position + 3]);
        return unsignedToSigned(unsigned, 32);
    }

    /**
     * Converts bytes to an upper-case hex string.
     */
    public static String toHexString(byte[] buffer){
        char[] hexChars = new char[buffer.length * 2];
        int v;
        for ( int j = 0; j < buffer.length; j++ ) {
            // Masking turns a negative byte such as 0xA5 (-91) into 165, so both indexes stay
            // within 0..15: 165 >>> 4 = 10 gives 'A' and 165 & 0x0F = 5 gives '5'.
            v = buffer[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    static int unsignedBytesToInt(byte lsb, byte msb) {
        return unsignedByteToInt(lsb) + (unsignedByteToInt(msb) << 8);
    }

    static long unsignedByteToLong(byte b0, byte b1, byte b2, byte b3) {
        return unsignedByteToLong(b0)
                +     (unsignedByteToLong(b1) << 8)
                +     (unsignedByteToLong(b2) << 16)
                +     (unsignedByteToLong(b3) << 24);
    }

    static int unsignedBytesToInt(byte lsb, byte byte2, byte byte3, byte msb) {
        return unsignedByteToInt(lsb) +
                (unsignedByteToInt(byte2) << 8) +
                (unsignedByteToInt(byte3) << 16) +
                (unsignedByteToInt(msb) << 24);
    }

    static int unsignedByteToInt(byte value) {
        return value & 0xFF;
    }

    static long unsignedByteToLong(byte value) {
        return value & 0xFF;
    }

    // Two's-complement interpretation of the lowest "size" bits.
    private static int unsignedToSigned(int unsigned, int size) {
        // Tests bit size-1, the sign bit. For size 16 and 0xFFFE = 65534, bit 15 is set and the
        // low 15 bits are 32766, so the result is -(32768 - 32766) = -2.
        if ((unsigned & (1 << size - 1)) != 0) {
            unsigned = -1 * ((1 << size - 1) - (unsigned & ((1 << size - 1) - 1)));
        }
        return unsigned;
    }
}
