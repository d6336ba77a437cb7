package cc.ralnenex.utils;

/**
 * Route and record data come from the server gzip-packed; these unpack them.
 */
public class ByteUtils {

    public static byte[] decode(byte[] data) {
        return GzipUtils.decompress(data);
    }

    public static byte[] unpack(byte[] data) {
        return GzipUtils.decompress(data);
    }
}
