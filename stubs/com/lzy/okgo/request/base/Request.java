// Stand-in for OkGo 3 (com.lzy.okgo, not served): a request being built (url, headers, params, tag) and its execution.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        headers.put(httpHeaders);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace (default true) replaces an earlier value of the key; false adds another value. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = params.get(key);
            if (values == null || replace) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /** The url with the params as its query; its host goes through S.host, as the app's other requests do. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(cc.ralnenex.config.S.host(url)).newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                b.addQueryParameter(e.getKey(), v);
            }
        }
        return b.build();
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** Sends the request; the callback hears onStart, then onSuccess or onError, then onFinish, on the main thread. */
    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        final Handler main = OkGo.getInstance().getDelivery();
        final Request<T, R> self = this;
        final okhttp3.Request request;
        try {
            request = generateRequest(builder);
        } catch (final RuntimeException e) {
            main.post(() -> {
                callback.onStart(self);
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            });
            return;
        }
        main.post(() -> {
            callback.onStart(self);
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(main, callback, Response.<T>error(e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    if (!raw.isSuccessful()) {
                        raw.close();
                        deliver(main, callback, Response.<T>error(new HttpException(raw.code(), raw.message())));
                        return;
                    }
                    try {
                        T body = callback.convertResponse(raw);
                        deliver(main, callback, Response.success(body));
                    } catch (Throwable t) {
                        deliver(main, callback, Response.<T>error(t));
                    }
                }
            });
        });
    }

    private void deliver(Handler main, final Callback<T> callback, final Response<T> response) {
        main.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
