package cc.ralnenex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Number and stream conversions.
 */
public class ConvertUtils {

    /**
     * A number with two decimals, e.g. 12.345 gives "12.35".
     */
    public static String getTwoFormat(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String toString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * A hex number as binary digits, left padded with zeros to the given length, e.g. ("0A", 8)
     * gives "00001010".
     */
    public static String conver2Binary(String hex, int length) {
        String bits = Integer.toBinaryString(Integer.parseInt(hex, 16));
        StringBuilder sb = new StringBuilder();
        for (int i = bits.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(bits).toString();
    }
}
