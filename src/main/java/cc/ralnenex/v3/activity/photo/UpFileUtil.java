/*
 * Uploads images, videos and plain-text files with the Qiniu SDK, building and signing each upload
 * token on the device. Each public upload method picks a bucket, writes a JSON put policy with a
 * one-hour deadline, and signs it through generateTokenWithPutPolicy. It then passes the data to
 * upload or uploadfile2, which turn the SDK's reply into a QiniuUploadReturn for the
 * UploadCallback. A signing failure is reported through callback.fail on the main thread. Every
 * token build reads the static key fields below.
 */
package cc.ralnenex.v3.activity.photo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.utils.InputStreamAt;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; its only state is the bucket names and the key pair below.
 */
public class UpFileUtil {

    /**
     * Bucket for uploadFile's text files.
     */
    private static String fileBucket = "selrerix-file";

    /**
     * Bucket for both image upload methods.
     */
    private static String imageBucket = "selrerix";

    /**
     * Bucket for both video upload methods.
     */
    private static String videoBucket = "sunvideo";

    /**
     * Written as-is before the first ':' of every upload token.
     */
    private static String appKey = "YOUR_QINIU_ACCESS_KEY";
    /**
     * Used only as the HMAC-SHA1 key for signing; it never appears in the token itself.
     */
    private static String appSecret = "YOUR_QINIU_SECRET_KEY";


    /**
     * 图片上传
     *
     * @param context  上下文对象
     * @param dataName 上传图片时的名称
     * @param avatar   图片文件
     * @param callback 上传完成回调
     */
    public static void uploadImage(final Context context, final String dataName, final File avatar, final UploadCallback callback) {
        // The caller's name is used unchanged both as the storage key and inside the signed scope,
        // so the two always match.
        final String key = dataName;
        try {
            // The token is built before any I/O, so an AuthException here means no upload was
            // started.
            upload(context, generateNormalUploadToken(context, imageBucket, key), key, new InputStreamAt(avatar), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            // Runs fail on the main thread: directly if already there, otherwise posted through a
            // Handler bound to the main Looper, so the callback can touch the UI either way.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Byte-array form of uploadImage, with the same bucket, key, token and failure handling.
     */
    public static void uploadImageWithBytes(final Context context, final String dataName, final byte[] avatar, final UploadCallback callback) {
        final String key = dataName;
        try {
            upload(context, generateNormalUploadToken(context, imageBucket, key), key, new InputStreamAt(avatar), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Stores the file under dataName plus ".txt" in fileBucket, e.g. "log1" becomes "log1.txt".
     * The suffixed name is also the name signed into the scope.
     */
    public static void uploadFile(final Context context,final String dataName, final File file, final UploadCallback callback){

        try {
            String name=dataName+".txt";
            // Uses the normal token, whose returnBody asks for image fields, but uploadfile2 never
            // reads the reply body.
            uploadfile2(context, generateNormalUploadToken(context, fileBucket, name), name, file, callback);

        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                    }
                });
            }
        }
    }



    /**
     * 视频上传
     *
     * @param context  上下文对象
     * @param dataName 上传视频时的名称
     * @param avatar   视频文件
     * @param callback 上传完成回调
     */
    public static void uploadVideo(final Context context, final String dataName, final File avatar, final UploadCallback callback) {
        // The video token's returnBody adds duration, which upload uses to detect a video and
        // build frame-grab paths.
        final String key = dataName;
        try {
            upload(context, generateVideoUploadToken(context, videoBucket, key), key, new InputStreamAt(avatar), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                    }
                });
            }
        }
    }

    /**
     * Byte-array form of uploadVideo, with the same bucket, token and failure handling.
     */
    public static void uploadVideoWithBytes(final Context context, final String dataName, final byte[] avatar, final UploadCallback callback) {
        final String key = dataName;
        try {
            upload(context, generateVideoUploadToken(context, videoBucket, key), key, new InputStreamAt(avatar), callback);
        } catch (AuthException e) {
            e.printStackTrace();
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                    }
                });
            }
        }
    }


    /**
     * 实现上传
     */
    private static void upload(final Context context, String token, final String key, InputStreamAt in, final UploadCallback callback) {
        // PutExtra is passed with no fields set; the outcome arrives only through the
        // JSONObjectRet below.
        IO.put(token, key, in, new PutExtra(), new JSONObjectRet() {
            public void onFailure(Exception ex) {
                // The exception is dropped, and the same localized message as for signing errors
                // is sent.
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            }

            public void onSuccess(JSONObject resp) {
                QiniuUploadReturn qur = new QiniuUploadReturn();
                try {
                    // getInt and getString throw JSONException when a field is missing or has the
                    // wrong type. The catch below then reports the whole result as a failure.
                    qur.setHeight(resp.getInt("height"));
                    qur.setWidth(resp.getInt("width"));
                    qur.setSize(resp.getInt("size"));
                    qur.setKey(resp.getString("key"));
                    // Only the video policy requests duration, so this branch runs for video
                    // replies.
                    if (resp.has("duration")) {
                        int width = qur.getWidth();
                        int height = qur.getHeight();

                        qur.setDuration(resp.getString("duration"));
                        // The full-size frame at offset 0 uses the reported size unchanged, e.g.
                        // key "v1" at 1280x720 gives
                        // "v1?vframe/png/offset/0/w/1280/h/720/rotate/auto".
                        qur.setScreenshot_path(key + "?vframe/png/offset/0/w/" + width + "/h/" + height + "/rotate/auto");
                        // The height keeps the aspect ratio through float math, then is truncated.
                        // At 1280x720, 160/1280*720 = 90, giving h/90. At 1080x1920, 160/1080*1920
                        // = 284.4, giving h/284.
                        qur.setScreenshot_path_s(key + "?vframe/png/offset/0/w/160/h/" + (int) ((float) 160 / width * height) + "/rotate/auto");
                        // Same scaling at width 320, so 1280x720 gives h/180.
                        qur.setScreenshot_path_s2(key + "?vframe/png/offset/0/w/320/h/" + (int) ((float) 320 / width * height) + "/rotate/auto");
                    }
                    // The raw reply is kept so callers can read fields not copied above.
                    qur.setOrginalResponse(resp);
                    callback.success(qur);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
                }
            }
        });
    }

    /**
     * Text-file path: sends the File itself through putFile, with the MIME type forced to
     * text/plain.
     */
    private static void uploadfile2(final Context context, String token, final String key, File file, final UploadCallback callback) {


        PutExtra extra = new PutExtra();
        extra.mimeType = "text/plain";

        IO.putFile(token, key, file, extra, new JSONObjectRet() {
            public void onSuccess(JSONObject resp) {
                QiniuUploadReturn qur = new QiniuUploadReturn();
                // Success carries an empty QiniuUploadReturn; key, size and the reply all stay
                // null, so the caller learns only that the upload worked.
                callback.success(qur);
            }

            public void onFailure(Exception ex) {
                callback.fail(RalnenexApplication.getAppContext().getResources().getString(R.string.UpFileUtil_1));
            }

        });
    }


    /**
     * 生成通用上传token
     * 过期时间为生成后一个小时
     */
    public static String generateNormalUploadToken(Context context, String bucket, String key) throws AuthException {
        // The put policy is built as JSON text by hand. Bucket and key go in without escaping, so
        // they must hold no quote or backslash for the JSON to stay valid.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"scope\":\"");
        sb.append(bucket);
        sb.append(":");
        sb.append(key);
        sb.append("\",\"deadline\":");
        // The deadline is Unix seconds one hour ahead: at 1700000000123 ms it writes 1700003600.
        sb.append((System.currentTimeMillis() / 1000) + 3600);
        // returnBody is a JSON string nested inside the policy, hence the escaped quotes. Its
        // $(...) variables ask for size, image width and height, and key in the reply that upload
        // parses.
        sb.append(",\"returnBody\":\"{\\\"size\\\":$(fsize),\\\"width\\\":$(imageInfo.width),\\\"height\\\":$(imageInfo.height),\\\"key\\\":$(key)}\"}");
        return generateTokenWithPutPolicy(context, sb.toString());
    }

    public static String generateVideoUploadToken(Context context, String bucket, String key) throws AuthException {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"scope\":\"");
        sb.append(bucket);
        sb.append(":");
        sb.append(key);
        sb.append("\",\"deadline\":");
        sb.append((System.currentTimeMillis() / 1000) + 3600);
        // Video form: width and height come from avinfo instead of imageInfo, and duration is
        // added, which upload checks for.
        sb.append(",\"returnBody\":\"{\\\"size\\\":$(fsize),\\\"width\\\":$(avinfo.video.width),\\\"height\\\":$(avinfo.video.height),\\\"duration\\\":$(avinfo.format.duration),\\\"key\\\":$(key)}\"}");
        return generateTokenWithPutPolicy(context, sb.toString());
    }

    /**
     * 生成通用token
     */
    private static String generateTokenWithPutPolicy(Context context, String jsonPolicy) throws AuthException {
        String ak = appKey;
        String sk = appSecret;
        try {
            // String.getBytes() uses the platform default charset, so any non-ASCII characters are
            // signed in that encoding.
            byte[] appkeyBytes = ak.getBytes();
            byte[] appsecretBytes = sk.getBytes();
            //第二步：把待签名的json格式PutPolicy通过UrlSafe Base64编码生成encodedPutPolicy。
            byte[] encodedPutPolicyBytes = urlsafeEncodeBytes(jsonPolicy.getBytes());
            //第三步：对通过UrlSafe Base64编码返回的encodedPutPolicy字符串用AppSecret来做HMAC-SHA1签名,并再进行一次UrlSafe Base64编码，获得最终的加密串encodedSign。
            Mac mac = Mac.getInstance("HmacSHA1");
            // The secret is the HMAC key, and the encoded policy is the signed message.
            SecretKeySpec signingKey = new SecretKeySpec(appsecretBytes, "HmacSHA1");
            mac.init(signingKey);
            // The Base64 policy bytes are signed, not the raw JSON. A 20-byte SHA-1 digest encodes
            // to 28 characters.
            byte[] digest = mac.doFinal(encodedPutPolicyBytes);
            byte[] encodedSignBytes = urlsafeEncodeBytes(digest);
            //第四步：把以上计算结果以规定的格式：${AppKey}:${EncodedSign}:${EncodedPutPolicy}生成用该公式,就得到了最重要的Upload Token。
            byte[] uploadTokenBytes = new byte[appkeyBytes.length + 1 + encodedSignBytes.length + 1 + encodedPutPolicyBytes.length];
            // Layout is key:sign:policy. A 20-char key, 28-char sign and 100-char policy give
            // 20+1+28+1+100 = 150 bytes, with colons at indexes 20 and 49.
            System.arraycopy(appkeyBytes, 0, uploadTokenBytes, 0, appkeyBytes.length);
            uploadTokenBytes[appkeyBytes.length] = ':';
            System.arraycopy(encodedSignBytes, 0, uploadTokenBytes, appkeyBytes.length + 1, encodedSignBytes.length);
            uploadTokenBytes[appkeyBytes.length + 1 + encodedSignBytes.length] = ':';
            System.arraycopy(encodedPutPolicyBytes, 0, uploadTokenBytes, appkeyBytes.length + 1 + encodedSignBytes.length + 1, encodedPutPolicyBytes.length);
            return new String(uploadTokenBytes);
        } catch (Exception e) {
            // Any failure, such as the algorithm being unavailable or the key being rejected, is
            // rewrapped so callers only handle AuthException.
            throw new AuthException("Fail to sign with data!", e);
        }
    }

    /**
     * Joins the URL-encoded nickname, uniqueInfo and current Unix seconds with '-'. Nickname "a b"
     * and info "42" at 1500 ms give "a+b-42-2", since %.0f rounds 1.5 up. Returns null only if
     * UTF-8 encoding throws.
     */
    public static String generateUniqueKey(String uniqueInfo, String nikename) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(URLEncoder.encode(nikename, "utf-8"));
            sb.append("-");
            sb.append(uniqueInfo);
            sb.append("-");
            // A fixed locale keeps the number format independent of the device default.
            sb.append(String.format(Locale.CHINA, "%.0f", (System.currentTimeMillis() / 1000.00)));
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64 in the URL-safe alphabet from encodeBase64Ex, with '=' padding up to a multiple of
     * four. Input whose length is a multiple of 3 needs no padding and is returned directly.
     */
    private static byte[] urlsafeEncodeBytes(byte[] bytes) {
        if (bytes.length % 3 == 0) {
            return encodeBase64Ex(bytes);
        }
        byte[] tmp = encodeBase64Ex(bytes);
        // Output that is already a multiple of four is returned as-is.
        if (tmp.length % 4 == 0) {
            return tmp;
        }
        // The pad count is 4 minus the remainder: a 26-byte encoding gets 2 and a 27-byte one gets
        // 1, matching the two '=' writes below.
        byte paddingBytes = (byte) (4 - tmp.length % 4);
        byte[] out = new byte[tmp.length + paddingBytes];
        System.arraycopy(tmp, 0, out, 0, tmp.length);
        out[tmp.length] = '=';
        if (paddingBytes > 1) {
            out[tmp.length + 1] = '=';
        }
        return out;
    }

    private static byte[] encodeBase64Ex(byte[] bytes) {
        // Rewrites the standard Base64 alphabet into the URL-safe one in place; any '=' padding
        // from the codec is left untouched.
        byte[] buf = Base64.encodeBase64(bytes);
        for (int i = 0; i < buf.length; ++i) {
            if (buf[i] == '/') {
                buf[i] = '_';
            } else if (buf[i] == '+') {
                buf[i] = '-';
            }
        }
        return buf;
    }

    /**
     * 七牛上传的异步回调类
     */
    public interface UploadCallback {
        /**
         * Receives the parsed reply; for text files every field is unset.
         */
        void success(QiniuUploadReturn returns);

        /**
         * Always the same localized message, whatever the failure.
         */
        void fail(String errReason);
    }

    /**
     * 自定义的异常类
     */
    public static class AuthException extends Exception {
        private static final long serialVersionUID = 1L;

        /**
         * The first argument becomes the message. generateTokenWithPutPolicy passes fixed text
         * plus the underlying cause.
         */
        public AuthException(String methodName, Throwable throwable) {
            super(methodName, throwable);
        }
    }

    //上传结果
    public static class QiniuUploadReturn {
        private String key;
        private Integer size;
        private Integer width;
        private Integer height;
        private boolean success;
        private String error;
        /**
         * Kept as the reply's string; set only when the reply has duration.
         */
        private String duration;
        /**
         * The frame-grab paths are the key plus a processing query, not full URLs.
         */
        private String screenshot_path;
        private String screenshot_path_s;
        private String screenshot_path_s2;
        /**
         * The complete reply from upload, including fields not copied into this object.
         */
        private JSONObject orginalResponse;

        /**
         * Private, so only UpFileUtil creates results.
         */
        private QiniuUploadReturn() {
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
}
