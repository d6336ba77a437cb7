package cc.ralnenex.v3.ec1;

import java.io.ByteArrayOutputStream;

/**
 * SLIP framing (RFC 1055) of the EC1 link: END 0xC0 closes a frame, ESC 0xDB escapes an END
 * (0xDB 0xDC) or an ESC (0xDB 0xDD) inside the data.
 */
public class Slip {
    private static final int END = 0xC0;
    private static final int ESC = 0xDB;
    private static final int ESC_END = 0xDC;
    private static final int ESC_ESC = 0xDD;

    public static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 2);
        for (byte b : data) {
            int v = b & 0xff;
            if (v == END) {
                out.write(ESC);
                out.write(ESC_END);
            } else if (v == ESC) {
                out.write(ESC);
                out.write(ESC_ESC);
            } else {
                out.write(v);
            }
        }
        out.write(END);
        return out.toByteArray();
    }

    /**
     * Drops END bytes and undoes the escapes; an ESC followed by anything else keeps that byte.
     */
    public static byte[] decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        boolean escaped = false;
        for (byte b : data) {
            int v = b & 0xff;
            if (escaped) {
                out.write(v == ESC_END ? END : v == ESC_ESC ? ESC : v);
                escaped = false;
            } else if (v == ESC) {
                escaped = true;
            } else if (v != END) {
                out.write(v);
            }
        }
        return out.toByteArray();
    }
}
