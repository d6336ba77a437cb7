package cc.ralnenex.utils;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import cc.ralnenex.http.JsonCallback;

/**
 * Uploads the old screens' photos and videos to Qiniu (through QiniuUtil) under a key made of
 * the user's id, a prefix, the time and a random number.
 */
public class ImageUploader {

    public static String makeFileKey(Integer userId, String prefix) {
        return QiniuUtil.generateUniqueKey(userId, prefix);
    }

    public static String buildKey(Integer userId, String prefix) {
        return QiniuUtil.generateUniqueKey(userId, prefix);
    }

    public static String createUniqueKey(Integer userId, String prefix) {
        return QiniuUtil.generateUniqueKey(userId, prefix);
    }

    public static String generateKey(Integer userId, String prefix) {
        return QiniuUtil.generateUniqueKey(userId, prefix);
    }

    public static String buildUploadUrl(Integer userId, String prefix) {
        return QiniuUtil.generateUniqueKey(userId, prefix);
    }

    public static void upload(Context context, String key, File file, QiniuUtil.UploadCallback callback) {
        QiniuUtil.uploadImage(context, key, file, callback);
    }

    public static void upload(Context context, String key, byte[] bytes, QiniuUtil.UploadCallback callback) {
        QiniuUtil.uploadImageWithBytes(context, key, bytes, callback);
    }

    /**
     * Uploads a video; the callback gets Qiniu's reply ({key, size, width, height, duration ...})
     * as JSON.
     */
    public static void upload(Context context, String key, File file, final JsonCallback callback) {
        QiniuUtil.uploadVideo(context, key, file, new QiniuUtil.UploadCallback() {
            @Override
            public void success(QiniuUtil.QiniuUploadReturn rr) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("key", rr.getKey());
                    json.put("size", rr.getSize());
                    json.put("width", rr.getWidth());
                    json.put("height", rr.getHeight());
                    json.put("duration", rr.getDuration());
                    callback.getJSON(json);
                } catch (JSONException e) {
                    callback.getException(e);
                }
            }

            @Override
            public void fail(String error) {
                callback.getException(new Exception(error));
            }
        });
    }
}
