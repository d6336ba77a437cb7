package cc.ralnenex.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Form requests to the legacy app server. A relative url ("services/mobile/...") is resolved
 * against S.getHttpServerHost; every parameter is sent as a form field.
 */
public class HttpHelper {
    private static final AsyncHttpClient client = new Client();
    private static final SecureRandom seedRandom = new SecureRandom();

    /** Lets HttpHelper hand a request built elsewhere (HTTPNewUtils) to the client. */
    private static class Client extends AsyncHttpClient {
        RequestHandle send(HttpUriRequest request, ResponseHandlerInterface handler) {
            return sendRequest((DefaultHttpClient) getHttpClient(), getHttpContext(), request, null, handler, null);
        }
    }

    public static String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return S.host(url);
        }
        String host = S.getHttpServerHost(null);
        if (host.endsWith("/") && url.startsWith("/")) {
            url = url.substring(1);
        }
        return host + url;
    }

    private static RequestParams toParams(NameValuePair... params) {
        RequestParams rp = new RequestParams();
        if (params != null) {
            for (NameValuePair p : params) {
                if (p != null && p.getValue() != null) {
                    rp.add(p.getName(), p.getValue());
                }
            }
        }
        return rp;
    }

    /**
     * The caller's fields plus serial (S.serial, unless the caller gave one) and appVersion
     * ("<versionName>-a").
     */
    private static RequestParams formParams(NameValuePair... params) {
        RequestParams rp = toParams(params);
        if (!rp.has("serial") && S.serial != null) {
            rp.add("serial", S.serial);
        }
        rp.put("appVersion", AppUtils.getVersionName(RalnenexApplication.getAppContext()) + "-a");
        return rp;
    }

    /**
     * User-Serial, App-Ver ("android_<versionName>") and Seed (0..1023). The Authorization
     * signature is made by native code that is not here, so it is not sent.
     */
    static Header[] headers() {
        String ver = AppUtils.getVersionName(RalnenexApplication.getAppContext());
        return new Header[]{
                new BasicHeader("User-Serial", S.serial != null ? S.serial : ""),
                new BasicHeader("App-Ver", "android_" + (ver != null ? ver : "2.3.0.0")),
                new BasicHeader("Seed", "" + seedRandom.nextInt(1024))};
    }

    /** The shared client, or one with the given timeouts. */
    private static AsyncHttpClient client(HttpParams p) {
        if (p == null) {
            return client;
        }
        AsyncHttpClient c = new AsyncHttpClient();
        c.setConnectTimeout(p.getConnectTimeout());
        c.setResponseTimeout(p.getReadTimeout());
        return c;
    }

    public static void post(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(null, url, handler, params);
    }

    public static void post(HttpParams p, String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        client(p).post(null, fullUrl(url), headers(), formParams(params), null, handler);
    }

    /**
     * The reply parsed as JSON goes to callBack.onSuccess; a failure to onFailure with its message.
     */
    public static void post(String url, final AjaxCallBack<Object> callBack, NameValuePair... params) {
        post(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callBack.onFailure(throwable, throwable != null ? throwable.getMessage() : null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                callBack.onFailure(throwable, throwable != null ? throwable.getMessage() : null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onFailure(throwable, responseString);
            }
        }, params);
    }

    public static void request(HttpParams p, String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(p, url, handler, params);
    }

    public static void requestJson(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(url, handler, params);
    }

    public static void requestService(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(url, handler, params);
    }

    /** GET with the fields in the query string. */
    public static void get(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        client.get(null, fullUrl(url), headers(), formParams(params), handler);
    }

    /**
     * Another site's API (e.g. api.weibo.com): the url as given, only the caller's fields, no app
     * headers; GET without fields, POST with them. An HttpCallback gets the reply as text.
     */
    public static void requestUrl(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        if (handler instanceof HttpCallback) {
            ((HttpCallback) handler).text = true;
        }
        if (params == null || params.length == 0) {
            client.get(url, handler);
        } else {
            client.post(url, toParams(params), handler);
        }
    }

    public static void upload(String url, AsyncHttpResponseHandler handler, String fieldName, byte[] data,
                              NameValuePair... params) {
        upload(null, url, handler, fieldName, data, params);
    }

    /**
     * Multipart POST: the fields plus data as the file part fieldName (image.png); without a
     * field name or data the fields go as a plain form.
     */
    public static void upload(HttpParams p, String url, AsyncHttpResponseHandler handler, String fieldName,
                              byte[] data, NameValuePair... params) {
        RequestParams rp = formParams(params);
        if (fieldName != null && data != null) {
            rp.put(fieldName, new ByteArrayInputStream(data), "image.png", "image/png");
        }
        client(p).post(null, fullUrl(url), headers(), rp, null, handler);
    }

    /** Sends a request HTTPNewUtils built (its url, headers and body already set). */
    static RequestHandle execute(String url, AsyncHttpResponseHandler listener, HttpUriRequest request, RequestOwner owner) {
        return ((Client) client).send(request, listener);
    }

    public static void request(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(url, handler, params);
    }

    public static void sendRequest(String url, AsyncHttpResponseHandler handler, NameValuePair... params) {
        post(url, handler, params);
    }

    /**
     * The reply text goes to onHttpResponse; a failure is only logged.
     */
    public static abstract class OnHttpResponse extends ResponseListener {
        public abstract void onHttpResponse(String strJson);

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            onHttpResponse(responseBody != null ? new String(responseBody, Charset.forName(getCharset())) : null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e("HttpHelper", "request failed: " + statusCode, error);
        }
    }

    /**
     * JSON answer handler: the parsed object goes to onSuccess(JSONObject); any failure, or an
     * exception thrown by onSuccess, goes to onFailure(Throwable, String).
     */
    public static abstract class JsonResponseHandler extends JsonHttpResponseHandler {
        protected final Context context;

        public JsonResponseHandler(Context context) {
            this.context = context;
        }

        public abstract void onSuccess(JSONObject json) throws Exception;

        public void onFailure(Throwable error, String content) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            try {
                onSuccess(response);
            } catch (Exception e) {
                onFailure(e, response == null ? null : response.toString());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            onFailure(throwable, errorResponse == null ? null : errorResponse.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            onFailure(throwable, errorResponse == null ? null : errorResponse.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(throwable, responseString);
        }
    }
}
