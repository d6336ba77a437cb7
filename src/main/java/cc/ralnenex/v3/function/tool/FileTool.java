package cc.ralnenex.v3.function.tool;

import android.graphics.Bitmap;

import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.function.upload.LivePub;

/**
 * File and byte helpers for uploads; both pass to the helpers the tree already has.
 */
public class FileTool {

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] file2byte(String path) {
        return Utils.File2byte(path);
    }

    /**
     * The decoded bitmap, or null for empty or undecodable bytes.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        return b == null ? null : LivePub.Bytes2Bimap(b);
    }
}
