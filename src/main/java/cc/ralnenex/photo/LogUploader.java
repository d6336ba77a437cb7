package cc.ralnenex.photo;

import android.content.Context;

import cc.ralnenex.utils.QiniuUtil;

import java.io.File;
import java.util.Locale;
import java.util.Random;

/**
 * Uploads the app's debug log file to Qiniu under a key naming the sender.
 */
public class LogUploader {

    /**
     * For example "Anna-12-log-1700000000.1234-98765": the sender, the prefix, the time and a
     * random number.
     */
    public static String buildLogKey(String sender, String prefix) {
        return sender + "-" + prefix + "-"
                + String.format(Locale.US, "%.4f", System.currentTimeMillis() / 1000.0) + "-"
                + Math.abs(new Random().nextInt(Integer.MAX_VALUE));
    }

    public static void upload(Context context, String key, File logFile, QiniuUtil.UploadCallback callback) {
        QiniuUtil.uploadImage(context, key, logFile, callback);
    }
}
