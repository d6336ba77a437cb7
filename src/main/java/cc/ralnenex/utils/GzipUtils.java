/*
 * Converts byte arrays to and from gzip format in memory, and writes raw bytes to a file under a
 * directory that it creates when absent. Each method catches every exception, prints its stack
 * trace and carries on. In that case compress and decompress return null, while the file writers
 * still return the target path whether or not the write succeeded.
 */
package cc.ralnenex.utils;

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
     * 将二进制字节写入文件，并返回最终的地址
     *
     * @param fileData 文件字节
     * @param dir      存储目录
     * @param filename 文件名
     * @return 最终地址
     */
    public static String writeBytesToFile(byte[] fileData, String dir, String filename) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File destDir = new File(dir);
            // Missing parent directories are created, but the result of mkdirs is not checked, so
            // a failure shows up as an exception from the FileOutputStream below.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            File file = new File(dir + File.separator + filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(fileData);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing bos closes the wrapped fos too; the separate fos close matters only when the
            // buffered stream was never created.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new File(dir + File.separator + filename).getPath();
    }

    /**
     * The same as writeBytesToFile: writes the bytes to dir/filename and returns that path.
     */
    public static String byte2File(byte[] fileData, String dir, String filename) {
        return writeBytesToFile(fileData, dir, filename);
    }

    /**
     * 压缩GZip
     */
    public static byte[] compress(byte[] data) {
        byte[] byteOutArray = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(data);
            // finish writes the gzip trailer before toByteArray reads the buffer; reading any
            // earlier would give truncated output.
            gzipOut.finish();
            byteOutArray = byteOut.toByteArray();
            gzipOut.close();
            byteOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteOutArray;
    }


    /**
     * 解压GZip
     */
    public static byte[] decompress(byte[] data) {
        byte[] byteOutArray = null;
        try {
            GZIPInputStream gzipIn = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            // Reads the inflated stream in 1024-byte chunks until read returns -1, appending only
            // the byte count that each read actually returned.
            byte[] arby = new byte[1024];
            int byteNum = 0;
            try {
                while ((byteNum = gzipIn.read(arby)) != -1) {
                    byteOut.write(arby, 0, byteNum);
                }
            } finally {
                // The inner finally closes the gzip stream even when reading corrupt input throws,
                // before the outer catch turns that failure into a null result.
                gzipIn.close();
            }
            byteOutArray = byteOut.toByteArray();
            byteOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteOutArray;
    }
}
