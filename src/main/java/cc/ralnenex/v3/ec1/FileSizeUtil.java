package cc.ralnenex.v3.ec1;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and byte helpers of the EC1 file transfer. Numbers go out big-endian, as the device's hex
 * fields are read (hexToDec).
 */
public class FileSizeUtil {

    /**
     * Size in bytes of a file, or of all files under a directory; 0 when it doesn't exist.
     */
    public static double getFileOrFilesSize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += size(child);
                }
            }
            return total;
        }
        return file.exists() ? file.length() : 0;
    }

    public static String getFileName(String path) {
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    /**
     * The whole file, or null when it can't be read.
     */
    public static byte[] ReadFile(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] addBytes(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    public static int hexToDec(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Four bytes, big-endian.
     */
    public static byte[] IntToByte(int value) {
        return intToBytes(value, 4);
    }

    /**
     * The low byte.
     */
    public static byte[] IntToByte1(int value) {
        return new byte[]{(byte) value};
    }

    /**
     * The low length bytes of value, big-endian.
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[length - 1 - i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    /**
     * Two characters per byte; a character that is not a hex digit counts as 0.
     */
    public static byte[] hex2byte(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Math.max(0, Character.digit(hex.charAt(2 * i), 16));
            int lo = Math.max(0, Character.digit(hex.charAt(2 * i + 1), 16));
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
