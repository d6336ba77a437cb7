// Stand-in for OkGo 3 (com.lzy.okgo, not served): a request with a body (form params, or a JSON body with the params in the query).
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private String json;

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    protected abstract String method();

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        if (json != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            return builder.url(urlWithParams()).method(method(), body).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                form.add(e.getKey(), v);
            }
        }
        return builder.url(url).method(method(), form.build()).build();
    }
}
