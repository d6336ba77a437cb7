/*
 * Uploads images and videos to Qiniu storage and reports the result through a callback or an
 * RxJava Observable. Each upload method first builds a put policy naming bucket, key, a one-hour
 * deadline and the JSON the server should return. It signs that policy with HMAC-SHA1 into an
 * upload token, then hands token, key and data to upload, which parses the reply into a
 * QiniuUploadReturn. Video replies carry a duration, which triggers building frame-grab paths.
 * Token, upload and parse failures reach the callback's fail with the same localized message.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.utils.InputStreamAt;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class QiniuUtil {
    private static String appKey = "YOUR_QINIU_ACCESS_KEY";
    private static String appSecret = "YOUR_QINIU_SECRET_KEY";

    /**
     * Each token's scope is built as bucket:key from one of these; images use the first and videos
     * the second.
     */
    private static String imageBucket = "ralnenex";
    private static String videoBucket = "iridingvideo";

    /**
     * Observable.create runs the upload anew for each subscriber; success emits one
     * QiniuUploadReturn and then completes.
     */
    public static Observable<QiniuUploadReturn> toUploadImageObservable(final Context context,final String key,final File file){
        return Observable.create(emitter -> uploadImage(context, key, file, new UploadCallback() {
            @Override
            public void success(QiniuUploadReturn qiniuUploadReturn) {
                emitter.onNext(qiniuUploadReturn);
                emitter.onComplete();
            }

            @Override
            public void fail(String error) {
                // The failure text travels as the message of the exception handed to onError, so
                // subscribers read it with getMessage.
                emitter.onError(new NullPointerException(error));
            }
        }));
    }

    /**
     * Signs an image-bucket token for key, wraps the file in an InputStreamAt and delegates to
     * upload; if signing throws AuthException, no upload starts and fail is reported instead.
     */
    public static void uploadImage(Context context, String key, File imageFile, final UploadCallback callback) {

        try {
            upload(context, generateNormalUploadToken(context, imageBucket, key), key, new InputStreamAt(imageFile), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            // fail runs directly when already on the main thread and is otherwise posted to it, so
            // callers may touch views from it on this path.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Same flow as uploadImage, but reads the image from memory instead of a file.
     */
    public static void uploadImageWithBytes(Context context, String key, byte[] imageBytes, final UploadCallback callback) {

        try {
            upload(context, generateNormalUploadToken(context, imageBucket, key), key, new InputStreamAt(imageBytes), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Uses the video token, whose return body adds duration; upload relies on that field to build
     * the screenshot paths.
     */
    public static void uploadVideo(Context context, String key, File videoFile, final UploadCallback callback) {

        try {
            upload(context, generateVideoUploadToken(context, videoBucket, key), key, new InputStreamAt(videoFile), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
                    }
                });
            }
        }
    }

    public static void uploadVideoWithBytes(Context context, String key, byte[] videoBytes, final UploadCallback callback) {

        try {
            upload(context, generateVideoUploadToken(context, videoBucket, key), key, new InputStreamAt(videoBytes), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Sends data with Qiniu's IO.put and turns its reply into a QiniuUploadReturn; success and
     * fail run on whichever thread the library calls back on, with no hop to the main thread here.
     */
    private static void upload(Context context, String token, final String key, InputStreamAt fileInputStream, final UploadCallback callback) {
        PutExtra extra = new PutExtra();

        IO.put(token, key, fileInputStream, extra, new JSONObjectRet() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.e(e, "QiniuUtil_upload onFailure:" + (e != null ? e.toString() : ""));
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
            }

            @Override
            public void onSuccess(JSONObject response) {
                QiniuUploadReturn rr = new QiniuUploadReturn();
                try {
                    // getInt and getString throw when a field is missing or has the wrong type,
                    // and the catch below turns that into fail, so a reply lacking height, width,
                    // size or key never reaches success.
                    rr.setHeight(response.getInt("height"));
                    rr.setWidth(response.getInt("width"));
                    rr.setSize(response.getInt("size"));
                    rr.setKey(response.getString("key"));
                    // Only the video return body includes duration, so this branch separates video
                    // replies from image ones.
                    if (response.has("duration")) {
                        int screenshot_width = rr.getWidth();
                        int screenshot_height = rr.getHeight();

                        rr.setDuration(response.getString("duration"));
                        // Frame-grab query on the frame at offset 0, at the video's full size and
                        // auto-rotated.
                        rr.setScreenshot_path(key + "?vframe/png/offset/0/w/" + screenshot_width + "/h/" + screenshot_height + "/rotate/auto");

                        // Thumbnails keep the aspect ratio at 160 and 320 pixels wide: for a
                        // 1280x720 video the heights are (int)(160/1280f*720) = 90 and
                        // (int)(320/1280f*720) = 180.
                        rr.setScreenshot_path_s(key + "?vframe/png/offset/0/w/" + 160 + "/h/" + (int) ((160 / (float) screenshot_width) * screenshot_height) + "/rotate/auto");
                        rr.setScreenshot_path_s2(key + "?vframe/png/offset/0/w/" + 320 + "/h/" + (int) ((320 / (float) screenshot_width) * screenshot_height) + "/rotate/auto");
                    }
                    rr.setOrginalResponse(response);
                    callback.success(rr);
                } catch (Exception e) {
                    LogUtil.e(e, "QiniuUtil_upload parse return data Exception:" + (e != null ? e.toString() : ""));
                    e.printStackTrace();
                    callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.QiniuUtil_1));
                }
            }
        });
    }

    /**
     * Builds the policy JSON by hand, inserting bucket and key without escaping, so they must not
     * contain double quotes or backslashes.
     */
    public static String generateNormalUploadToken(Context context, String bucket, String key) throws AuthException {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("\"scope\":\"" + bucket + ":" + key + "\",");
        // Deadline is Unix seconds one hour ahead: at 1,000,000,000,000 ms now it is 1,000,000,000
        // + 3600 = 1,000,003,600.
        sb.append("\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + ",");
        sb.append("\"returnBody\":\"");
        // returnBody is a JSON string holding escaped JSON; the server fills each $(...) variable
        // with file size, image dimensions and key, and that reply is what upload parses.
        sb.append("{\\\"size\\\":$(fsize),\\\"width\\\":$(imageInfo.width),\\\"height\\\":$(imageInfo.height),\\\"key\\\":$(key)}\"");
        sb.append("}");
        String putPolicy = sb.toString();
        return generateTokenWithPutPolicy(context, putPolicy);
    }

    public static String generateVideoUploadToken(Context context, String bucket, String key) throws AuthException {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("\"scope\":\"" + bucket + ":" + key + "\",");
        sb.append("\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + ",");
        sb.append("\"returnBody\":\"");
        sb.append("{\\\"size\\\":$(fsize),\\\"width\\\":$(avinfo.video.width),\\\"height\\\":$(avinfo.video.height),\\\"duration\\\":$(avinfo.format.duration),\\\"key\\\":$(key)}\"");
        sb.append("}");
        String putPolicy = sb.toString();
        return generateTokenWithPutPolicy(context, putPolicy);
    }

    // Token layout: accessKey:urlsafeBase64(HmacSHA1(encodedPolicy)):encodedPolicy
    private static String generateTokenWithPutPolicy(Context context, String putPolicy) throws AuthException {
        try {
            byte[] accessKeyBytes = appKey.getBytes();
            byte[] secretKeyBytes = appSecret.getBytes();
            byte[] encodedPutPolicy = putPolicy.getBytes();
            // The signature is computed over the URL-safe Base64 of the policy rather than the raw
            // JSON, and that same encoded policy becomes the token's last segment.
            encodedPutPolicy = urlsafeEncodeBytes(encodedPutPolicy);

            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKey = new SecretKeySpec(secretKeyBytes, "HmacSHA1");
            mac.init(secretKey);
            byte[] encodedSignedData = mac.doFinal(encodedPutPolicy);
            encodedSignedData = urlsafeEncodeBytes(encodedSignedData);

            // Sized exactly for access key, colon, signature, colon and encoded policy, so the
            // copies below fill it with no gaps.
            byte[] token = new byte[accessKeyBytes.length + 1 + encodedSignedData.length + 1
                    + encodedPutPolicy.length];
            int offset = 0;
            System.arraycopy(accessKeyBytes, 0, token, offset, accessKeyBytes.length);
            offset += accessKeyBytes.length;
            token[offset] = ':';
            offset += 1;
            System.arraycopy(encodedSignedData, 0, token, offset, encodedSignedData.length);
            offset += encodedSignedData.length;
            token[offset] = ':';
            offset += 1;
            System.arraycopy(encodedPutPolicy, 0, token, offset, encodedPutPolicy.length);

            return new String(token);
        } catch (Exception e) {
            LogUtil.e(e, "QiniuUtil_generateTokenWithPutPolicy error:" + (e != null ? e.toString() : ""));
            // Any failure, such as an unavailable algorithm or an unusable key, becomes
            // AuthException, so callers handle one checked type.
            throw new AuthException("Fail to sign with data!", e);
        }
    }

    /**
     * Builds userId-prefix-seconds-random: userId 42 and prefix "a b" at 1,000,000,000,123 ms give
     * 42-a+b-1000000000.1230-<random>. A null userId becomes "null", and null is returned only
     * when UTF-8 encoding is reported unsupported.
     */
    public static String generateUniqueKey(Integer userId, String filePrefix) {
        String filename = "";
        try {
            StringBuffer filenameSb = new StringBuffer(userId + "");
            filenameSb.append("-");

            filenameSb.append(URLEncoder.encode(filePrefix, "utf-8"));
            filenameSb.append("-");

            // A fixed locale keeps '.' as the decimal separator, so keys do not pick up a comma on
            // devices whose locale uses one.
            filenameSb.append(String.format(Locale.CHINA, "%.4f", System.currentTimeMillis() / 1000.0));
            filenameSb.append("-");
            // The random suffix lowers the chance of a clash between keys from the same user and
            // prefix within one 0.1 ms tick.
            filenameSb.append(Math.abs(new Random().nextInt(Integer.MAX_VALUE)));

            filename = filenameSb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.e(e, "TopicPostActivity_generateUniqueKey:" + (e != null ? e.toString() : filename));
            return null;
        }
        return filename;
    }

    /**
     * Returns URL-safe Base64. When the encoder's output is not a multiple of four characters, the
     * array is widened to the next multiple and '=' is written into the first added slot, or the
     * first two when more than one was added.
     */
    private static byte[] urlsafeEncodeBytes(byte[] data) {
        int len = data.length;
        if (len % 3 == 0) {
            return encodeBase64Ex(data);
        } else {
            byte[] temp = encodeBase64Ex(data);
            // The Commons Codec encoder pads its own output, so a 20-byte HMAC-SHA1 digest already
            // comes back as 28 characters and returns here.
            if (temp.length % 4 == 0) {
                return temp;
            } else {
                // A 26-character output gives paddingCount 2 and becomes 28 characters ending in
                // "==".
                int paddingCount = 4 - temp.length % 4;
                byte[] ret = new byte[temp.length + paddingCount];
                System.arraycopy(temp, 0, ret, 0, temp.length);
                ret[temp.length] = '=';
                if (paddingCount > 1) {
                    ret[temp.length + 1] = '=';
                }
                return ret;
            }
        }
    }

    /**
     * Maps standard Base64 to the URL-safe alphabet by swapping '/' for '_' and '+' for '-' in
     * place; '=' padding is kept.
     */
    private static byte[] encodeBase64Ex(byte[] data) {
        byte[] ret = Base64.encodeBase64(data);
        for (int i = 0; i < ret.length; ++i) {
            if (ret[i] == '/') {
                ret[i] = '_';
            } else if (ret[i] == '+') {
                ret[i] = '-';
            }
        }
        return ret;
    }

    /**
     * Checked wrapper thrown by token generation, keeping the underlying cause.
     */
    public static class AuthException extends Exception {
        private static final long serialVersionUID = 1L;

        public AuthException(String message, Throwable e) {
            super(message, e);
        }
    }

    /**
     * Parsed upload reply: key, size and dimensions for every successful parse, plus duration and
     * screenshot paths (key plus frame-grab query) for videos; the raw JSON is kept as well.
     */
    public static class QiniuUploadReturn {
        private String key;
        private Integer size;
        private Integer width;
        private Integer height;
        private boolean success;
        private String error;

        private String duration;
        private JSONObject orginalResponse;

        private String screenshot_path;
        private String screenshot_path_s;
        private String screenshot_path_s2;

        /**
         * Package-private, so outside code can read instances while only code in this package
         * creates them.
         */
        QiniuUploadReturn() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getScreenshot_path() {
            return screenshot_path;
        }

        public void setScreenshot_path(String screenshot_path) {
            this.screenshot_path = screenshot_path;
        }

        public String getScreenshot_path_s() {
            return screenshot_path_s;
        }

        public void setScreenshot_path_s(String screenshot_path_s) {
            this.screenshot_path_s = screenshot_path_s;
        }

        public String getScreenshot_path_s2() {
            return screenshot_path_s2;
        }

        public void setScreenshot_path_s2(String screenshot_path_s2) {
            this.screenshot_path_s2 = screenshot_path_s2;
        }

        public JSONObject getOrginalResponse() {
            return orginalResponse;
        }

        public void setOrginalResponse(JSONObject orginalResponse) {
            this.orginalResponse = orginalResponse;
        }
    }

    /**
     * Receives the outcome of an upload: success with the parsed reply, or fail with a user-facing
     * message.
     */
    public interface UploadCallback {
        public void success(QiniuUploadReturn rr);

        public void fail(String error);
    }

}
