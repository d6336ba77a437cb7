package cc.ralnenex.diff;

public class DealerUtil {

    /**
     * Scales then rounds, e.g. 1.2346 with bit 1000 gives 1235.
     */
    public static String double2Str(double num, long bit) {
        long div = Math.round(num * 1.0 * (bit));
        return long2Str(div);
    }

    /**
     * Encodes the magnitude in 7-bit groups; the leading char carries a
     * marker bit and a sign flag (0x80 for positive, 0xc0 otherwise).
     */
    public static String long2Str(long num) {
        long value = Math.abs(num);
        String res = "";
        // Example: 200 emits char 72, leaves 1, head 0x81. Zero gets 0xc0.
        while (value > 0x3f) {
            long b = 0x7f & value;
            char base = (char) b;
            res = base + res;
            value = value >> 7;
        }
        long base = 0;
        base = (num > 0) ? 0x80 : 0xc0;
        base = base | value;
        char head = (char) base;
        res = head + res;
        return res;
    }

}
