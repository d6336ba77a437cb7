/*
 * Static helpers with no shared state: decimal rounding, in-memory gzip compression and
 * decompression, writing bytes to a file, narrowing a String to one byte per char, and Gson
 * serialisation of a head object. getRecordHeadLengthStr calls getRecordHeadString and encodes the
 * JSON length as two chars, which str2Bytes can turn into two bytes. On failure, compress,
 * decompress and byte2File print the stack trace and return null.
 */
package cc.ralnenex.diff;

import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * Math.round rounds halves toward positive infinity. For example, decimal(3.14159, 2) scales
     * to 314.159, rounds to 314 and divides back to 3.14, while decimal(-2.5, 0) gives -2.0. A
     * negative scale returns value unchanged.
     */
    public static double decimal(double value, int scale) {
        if (scale == 0) {
            return Math.round(value);
        } else if (scale > 0) {
            double number = Math.round(value * Math.pow(10, scale));//四舍五入
            value = number / Math.pow(10, scale);//注意类型转换
        }
        return value;
    }

    public static byte[] compress(byte[] in) {
        try {

            ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipOuputStream = new GZIPOutputStream(byteArrayOut);

            gzipOuputStream.write(in);
            // finish writes the gzip trailer into byteArrayOut; without it, toByteArray would
            // return a truncated stream. Null input ends in the catch and returns null.
            gzipOuputStream.finish();

            byte[] result = byteArrayOut.toByteArray();
            gzipOuputStream.close();
            byteArrayOut.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decompress(byte[] in) {
        try {
            ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(in);
            // The constructor reads the gzip header, so non-gzip input throws here and the method
            // returns null.
            GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayIn);
            ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();

            int count;
            byte data[] = new byte[1024];
            try {
                while ((count = gzipInputStream.read(data)) != -1) {
                    byteArrayOut.write(data, 0, count);
                }
            } finally {
                gzipInputStream.close();
            }
            byte[] result = byteArrayOut.toByteArray();
            byteArrayOut.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the bytes to outputStr/tempFileName, creating the directory if needed.
     * The returned path is the file written, outputStr/tempFileName.
     */
    public static String byte2File(byte[] b, String outputStr,
                                   String tempFileName) {
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        try {

            File directory = new File(outputStr);
            if (!directory.exists()){
                directory.mkdirs();
            }
            File tempFile = new File(outputStr + File.separator
                    + tempFileName);
            fstream = new FileOutputStream(tempFile);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new File(outputStr + File.separator + tempFileName).getPath();
    }

    public static byte[] str2Bytes(String str) {
        byte[] b = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            // Only the low 8 bits of each char are kept. Chars up to 0xFF map one to one, char
            // 0x4E2D becomes byte 0x2D, and the array length equals str.length().
            b[i] = (byte) (str.charAt(i) & 0x00FF);
        }
        return b;
    }

    /**
     * Returns the length of the serialized head as two chars (high, low).
     */
    public static String getRecordHeadLengthStr(RecordHead recordHead) {
        String headString = getRecordHeadString(recordHead);
        int headLength = headString.length();
        String headLengthString = "";
        // The length counts chars of the JSON, not encoded bytes. For example, 300 gives chars 1
        // and 44, and 100 gives 0 and 100. A null recordHead yields a null string, so length()
        // throws.
        if (headLength >= 256) {
            headLengthString += (char) (headLength / 256);
            headLengthString += (char) (headLength % 256);
        } else {
            headLengthString += (char) (0);
            headLengthString += (char) (headLength);
        }

        return headLengthString;
    }

    public static String getRecordHeadString(RecordHead recordHead) {
        if (recordHead != null) {
            // Gson serialises the object's fields by reflection and leaves out null fields by
            // default.
            Gson gson = new Gson();
            String headString = gson.toJson(recordHead);

            return headString;
        } else {
            return null;
        }


    }

}
