// Stand-in for the Qiniu SDK 6.x (only 7.x is served): a multipart form upload (token, key, file)
// over OkHttp to the host in the system property "ralnenex.upload" (default http://up.qiniu.com).
// The JSON reply goes to onSuccess; a failed request, a non-2xx status or a reply that isn't a
// JSON object goes to onFailure. Both are called on the main thread.
package com.qiniu.io;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.InputStreamAt;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IO {

    private static final OkHttpClient client = new OkHttpClient();

    public static void put(String uptoken, String key, InputStreamAt isa, PutExtra extra, JSONObjectRet ret) {
        MediaType type = MediaType.parse(extra != null && extra.mimeType != null ? extra.mimeType : "application/octet-stream");
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        form.addFormDataPart("token", uptoken);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", key != null ? key : "file", isa.toRequestBody(type));
        Request request = new Request.Builder()
                .url(System.getProperty("ralnenex.upload", "http://up.qiniu.com"))
                .post(form.build())
                .build();
        client.newCall(request).enqueue(new ReplyCallback(ret));
    }

    public static void putFile(String uptoken, String key, File file, PutExtra extra, JSONObjectRet ret) {
        put(uptoken, key, new InputStreamAt(file), extra, ret);
    }

    private static class ReplyCallback implements Callback {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final JSONObjectRet ret;

        ReplyCallback(JSONObjectRet ret) {
            this.ret = ret;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fail(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    fail(new IOException("upload failed: HTTP " + response.code() + " " + body));
                    return;
                }
                final JSONObject reply = new JSONObject(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ret.onSuccess(reply);
                    }
                });
            } catch (IOException | JSONException e) {
                fail(e);
            } finally {
                response.close();
            }
        }

        private void fail(final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ret.onFailure(e);
                }
            });
        }
    }
}
