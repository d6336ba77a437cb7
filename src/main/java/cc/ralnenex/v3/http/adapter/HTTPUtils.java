/*
 * Static helpers that send GET, PUT, DELETE, POST and multipart upload requests through Retrofit
 * and report results to listener callbacks. Every request carries serial and appVersion alongside
 * any NameValuePair arguments from the caller. Each request method builds a new Retrofit instance
 * and OldService proxy with a RetrofitHttp client, then enqueues the call asynchronously. Relative
 * paths get a host prefix from dealUrl, from dealOldUrl or by plain concatenation, depending on
 * the method; the full-URL and fixed-base methods pass paths unchanged. Transport failures, and
 * exceptions thrown by getJSON or getByteArray, both reach the listener's getException.
 */
package cc.ralnenex.v3.http.adapter;

import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.OldService;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.convert.OrgJSONConverterFactory;
import cc.ralnenex.v3.http.convert.ProgressRequestBody;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.log4j.Logger;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HTTPUtils {
    /**
     * Shared log4j logger for request failures. Every failure callback logs the servicePath or url
     * with the throwable here, except getFromFullURL, which only forwards the error to the
     * listener.
     */
    static Logger log = Logger.getLogger("HTTPUtils_");

    /**
     * Builds the query or form map shared by the non-upload requests. Null pairs and pairs with a
     * null value are skipped. A later pair overwrites an earlier one with the same name. A
     * caller's serial is kept only if its value is non-null; otherwise S.serial is filled in.
     * appVersion is written last, so it always replaces any caller value. Example: pairs (page=1)
     * and (serial=null) give {page=1, serial=S.serial, appVersion=<version name>+"-a"}.
     */
    static HashMap<String, String> getPairs(NameValuePair... pairs) {
        HashMap<String, String> params = new HashMap<String, String>();// 请求参数
        if (pairs != null) {
            boolean serialFlag = false;
            for (NameValuePair pair : pairs) {
                if (pair == null || pair.getValue() == null) {
                    continue;
                }
                if ("serial".equals(pair.getName())) {
                    serialFlag = true;
                }
                params.put(pair.getName(), pair.getValue());
            }
            if (!serialFlag) {
                params.put("serial", S.serial);
            }
            params.put("appVersion",
                    Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        } else {
            // Only an explicit null varargs array lands here. Calling with no pairs passes an
            // empty array, which takes the first branch and ends with the same two entries.
            params.put("serial", S.serial);
            params.put("appVersion",
                    Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        }
        return params;
    }

    /**
     * Overload without options; it forwards opts as null.
     */
    public static void httpGet(String servicePath,
                               final ResultJSONListener listener, NameValuePair... pairs) {
        httpGet(null, servicePath, listener, pairs);
    }

    /**
     * GET that returns JSON. The path is resolved by dealOldUrl, so a relative path is prefixed
     * with S.getHttpServerHost rather than the API host. The call uses genericSimpleClient.
     */
    public static void httpGet(HTTPUtilsOptions opts, final String servicePath,
                               final ResultJSONListener iResultListener, NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数
        String url = dealOldUrl(servicePath);


        // Retrofit.Builder.build() requires a base URL even though every call here supplies its
        // own url, so the API host is always set.
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericSimpleClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).getUrl(url, params);
        call.enqueue(new Callback<JSONObject>() {
            // Retrofit also calls onResponse for HTTP error statuses, where body() is null, so
            // getJSON may receive null. Anything getJSON throws, such as a JSONException, goes to
            // getException instead of escaping the callback.
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            // Network errors, timeouts, cancellation and response conversion failures arrive here.
            // The Throwable is wrapped in an Exception so listeners see a single type.
            public void onFailure(Call<JSONObject> call, Throwable th) {
                Log.e("XXX", "onFailure");
                log.error("失败" + servicePath, th);
                iResultListener.getException(new Exception(th));
            }
        });
    }

    /**
     * GET that returns raw bytes. Only the default serial and appVersion are sent, because
     * getPairs() with no arguments sees an empty array. The path goes through dealUrl and the
     * client is genericAuthorClient. The Call is returned so the caller can cancel it.
     */
    public static Call<ResponseBody> httpGet(final String servicePath, final ResultByteArrayListener iResultListener) {
        HashMap<String, String> params = getPairs();
        String url = dealUrl(servicePath);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient()).build();
        OldService service = retrofit.create(OldService.class);

        Call<ResponseBody> call = service.getResponseBodyUrl(url, params);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {

                // Unlike the JSON methods, a non-2xx status or a missing body is reported as an
                // exception with no message. The status code and message only go to LogUtil.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // bytes() reads the whole body into memory. A read failure is routed to
                        // getException.
                        iResultListener.getByteArray(response.code(), response
                                .body().bytes());
                    } catch (Exception e) {
                        iResultListener.getException(e);

                    }
                } else {
                    LogUtil.i("访问出错 " + response.code() + " " + "message= "
                            + response.message());
                    iResultListener.getException(new Exception());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                iResultListener.getException(new Exception(t));
                Log.e("XXX", "onFailure");
                log.error("失败" + servicePath, t);
            }
        });
        return call;
    }

    public static void httpPut(String servicePath,
                               final ResultJSONListener listener, NameValuePair... pairs) {
        httpPut(null, servicePath, listener, pairs);
    }

    /**
     * PUT that returns JSON. It differs from the JSON httpGet by resolving the path with dealUrl
     * against S.getApiServerHost and by using genericAuthorClient.
     */
    public static void httpPut(HTTPUtilsOptions opts, final String servicePath,
                               final ResultJSONListener iResultListener, NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数
        String url = dealUrl(servicePath);
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).putUrl(url, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                iResultListener.getException(new Exception(th));
                log.error("失败" + servicePath, th);
            }
        });
    }

    /**
     * Public DELETE entry point. It returns the Call from httpDeleteNew so the caller can cancel
     * it.
     */
    public static Call<JSONObject> httpDelete(String servicePath,
                                              final ResultJSONListener listener, NameValuePair... pairs) {
        return httpDeleteNew(servicePath, listener, pairs);
    }

    /**
     * DELETE whose base URL is the result of S.host(...) on a fixed address, sent with
     * genericSimpleClientForNew. servicePath is passed unchanged, with no host prefix added here.
     */
    private static Call<JSONObject> httpDeleteNew(String servicePath,
                                                  final ResultJSONListener iResultListener, NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.host("http://newapi.example/"))
                .client(RetrofitHttp.genericSimpleClientForNew())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).deleteUrl(servicePath, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                iResultListener.getException(new Exception(th));
                log.error("失败" + servicePath, th);
            }
        });
        return call;
    }

    public static Call<JSONObject> httpPost(String servicePath,
                                            final ResultJSONListener listener, NameValuePair... pairs) {
        return httpPost(null, servicePath, listener, pairs);
    }

    /**
     * POST that returns JSON. The url is S.getHttpServerHost(context) + servicePath, appended as
     * given, without the slash stripping or absolute-URL check that dealOldUrl applies.
     * servicePath must therefore already fit that host string.
     */
    public static Call<JSONObject> httpPost(HTTPUtilsOptions opts, String servicePath,
                                            final ResultJSONListener iResultListener, NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数

        final String url = S.getHttpServerHost(RalnenexApplication.getAppContext()) + servicePath;
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericSimpleClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).postUrl(url, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    iResultListener.getJSON(response.body());
                    // The request log is written only after getJSON returns normally. If the
                    // listener throws, the log is skipped and the exception goes to getException.
                    Log.i("Request Log", "请求地址：" + url
                            + "  请求头：" + String.valueOf(params)
                            + "  返回参数：" + String.valueOf(response.body()));
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                iResultListener.getException(new Exception(th));
                log.error("失败" + servicePath, th);
            }
        });
        return call;
    }

    public static Call<JSONObject> httpPostJava(String servicePath,
                                                final ResultJSONListener listener, NameValuePair... pairs) {
        return httpPostJava(null, servicePath, listener, pairs);
    }

    /**
     * POST to the same base URL and client as httpDeleteNew. servicePath is used as-is, and the
     * failure log names that url.
     */
    public static Call<JSONObject> httpPostJava(HTTPUtilsOptions opts, String servicePath,
                                                final ResultJSONListener iResultListener, NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数

        final String url = servicePath;
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.host("http://newapi.example/"))
                .client(RetrofitHttp.genericSimpleClientForNew())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).postUrl(url, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    iResultListener.getJSON(response.body());
                    Log.i("Request Log", "请求地址：" + url
                            + "  请求头：" + String.valueOf(params)
                            + "  返回参数：" + String.valueOf(response.body()));
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                iResultListener.getException(new Exception(th));
                log.error("失败" + url, th);
            }
        });
        return call;
    }

    public static void getFromFullURL(String serviceFullPath,
                                      final ResultJSONListener listener) {
        getFromFullURL(null, serviceFullPath, listener);

    }

    /**
     * GET for an address built by the caller: serviceFullPath goes to getUrl untouched. The
     * two-argument overload reaches this method with an empty pairs array, so only serial and
     * appVersion are sent.
     */
    public static void getFromFullURL(HTTPUtilsOptions options,
                                      String serviceFullPath, final ResultJSONListener iResultListener,
                                      NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericSimpleClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).getUrl(serviceFullPath, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                iResultListener.getException(new Exception(th));
            }
        });
    }

    public static void postToFullURL(String serviceFullPath,
                                     final ResultJSONListener listener, NameValuePair... pairs) {
        postToFullURL(null, serviceFullPath, listener, pairs);

    }

    /**
     * POST counterpart of getFromFullURL, with the same client and base URL; serviceFullPath is
     * used untouched.
     */
    public static void postToFullURL(HTTPUtilsOptions options,
                                     String serviceFullPath, final ResultJSONListener iResultListener,
                                     NameValuePair... pairs) {

        HashMap<String, String> params = getPairs(pairs);// 请求参数
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericSimpleClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).postUrl(serviceFullPath, params);
        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                log.error("失败" + serviceFullPath, th);
                iResultListener.getException(new Exception(th));
            }
        });
    }

    /**
     * Streaming GET. The url is the HTTP server host plus servicePath by plain concatenation.
     * serial and appVersion go to downloadUrl as separate arguments instead of through getPairs,
     * so no other parameters can be sent.
     */
    public static void httpGet(String servicePath,
                               final ResultInputStreamListener iResultListener) {
        final String url = S.getHttpServerHost(RalnenexApplication.getAppContext()) + servicePath;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericSimpleClient()).build();
        OldService service = retrofit.create(OldService.class);
        Call<ResponseBody> call = service.downloadUrl(url, S.serial,
                Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                Log.e("XXX", "onResponse");
                if (response.isSuccessful() && response.body() != null) {
                    //获取输入流
                    ResponseBody body = response.body();
                    // The listener receives the live byteStream, which is not read or closed here.
                    // Consuming and closing it, which releases the connection, is left to the
                    // listener. The code is reported as 200 for any successful status, and
                    // contentLength is -1 when the server gives no length.
                    InputStream stream = response.body().byteStream();
                    iResultListener.getInputStream(200, stream,
                            body.contentLength());
                } else
                    iResultListener.getException(new Exception());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                log.error("失败" + servicePath, t);
                iResultListener.getException(new Exception(t));
            }
        });
    }

    /**
     * Overload without options; it forwards opts as null.
     */
    public static void httpPostByteArray(String servicePath,
                                         final ResultJSONListener listener, String fileFieldName,
                                         byte[] fileContent, NameValuePair... pairs) {
        httpPostByteArray(null, servicePath, listener, fileFieldName,
                fileContent, pairs);
    }

    /**
     * Multipart upload of in-memory bytes. Each usable name/value pair becomes a text/plain part.
     * serial and appVersion are put afterwards, so they always replace caller parts of the same
     * name, whereas getPairs keeps a caller's serial. Timeouts are S.connectTime, S.writeTime and
     * S.readTime, passed to genericAuthorClient.
     */
    public static void httpPostByteArray(HTTPUtilsOptions opts,
                                         String servicePath, final ResultJSONListener iResultListener,
                                         String fileFieldName, byte[] fileContent, NameValuePair... pairs) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();// 请求参数
        for (NameValuePair pair : pairs) {
            // Unlike getPairs, this loop also skips pairs with a null name.
            if (pair == null || pair.getValue() == null
                    || pair.getName() == null) {
                continue;
            }
            params.put(
                    pair.getName(),
                    RequestBody.create(MediaType.parse("text/plain"), pair.getValue()));
        }
        params.put(
                "serial",
                RequestBody.create(MediaType.parse("text/plain"),
                        S.serial));
        params.put(
                "appVersion",
                RequestBody.create(MediaType.parse("text/plain"),
                        Utils.getAppVersionName(RalnenexApplication
                                .getAppContext()) + "-a"));
        // The file part is added only for a non-null, non-empty array. It is always labelled
        // image/png, whatever the bytes are.
        if (fileContent != null && fileContent.length > 0) {
            RequestBody requestFileContent = RequestBody.create(MediaType.parse("image/png"), fileContent);
            // The key embeds the quote-closing filename text. When it is written into a part
            // header as name="key", a field named avatar reads name="avatar";
            // filename="image.png", which marks the part as a file.
            params.put(fileFieldName + "\"; filename=\"image.png", requestFileContent);
        }

        final String url = S.getHttpServerHost(RalnenexApplication.getAppContext()) + servicePath;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient(S.connectTime, S.writeTime,
                        S.readTime))
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();
        OldService service = retrofit.create(OldService.class);
        Call<JSONObject> call = service.uploadfile(url, params);

        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                log.error("失败" + servicePath, th);
                iResultListener.getException(new Exception(th));
            }
        });
    }

    /**
     * File upload with one timeoutMS value passed for the connect, write and read timeouts, plus
     * an optional progress callback. It returns the Call so the upload can be cancelled. The text
     * parts, serial and appVersion are built as in the byte-array overload.
     */
    public static Call<JSONObject> httpPostByteArray(int timeoutMS, String servicePath,
                                                     final ResultJSONListener iResultListener, String fileFieldName,
                                                     File fileContent, ProgressRequestBody.UploadCallbacks callback, NameValuePair... pairs) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();// 请求参数
        for (NameValuePair pair : pairs) {
            if (pair == null || pair.getValue() == null
                    || pair.getName() == null) {
                continue;
            }
            params.put(
                    pair.getName(),
                    RequestBody.create(MediaType.parse("text/plain"), pair
                            .getValue()));
        }
        params.put(
                "serial",
                RequestBody.create(MediaType.parse("text/plain"),
                        S.serial));
        params.put(
                "appVersion",
                RequestBody.create(MediaType.parse("text/plain"),
                        Utils.getAppVersionName(RalnenexApplication
                                .getAppContext()) + "-a"));
        // The file part is skipped when the file is null or does not exist, and the request then
        // goes out with only the text parts. With a callback the file is wrapped in
        // ProgressRequestBody; without one it is sent as image/png.
        if (fileContent != null && fileContent.exists()) {
            if (callback != null) {
                ProgressRequestBody body = new ProgressRequestBody(
                        fileContent, callback);
                params.put(fileFieldName + "\"; filename=\"image.png", body);
            } else {
                RequestBody requestFileContent = RequestBody.create(
                        MediaType.parse("image/png"), fileContent);
                params.put(fileFieldName + "\"; filename=\"image.png",
                        requestFileContent);
            }
        }

        final String url = S.getHttpServerHost(RalnenexApplication.getAppContext()) + servicePath;
        Call<JSONObject> call = new Retrofit.Builder().baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient(timeoutMS, timeoutMS, timeoutMS))
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build().create(OldService.class).uploadfile(url, params);

        call.enqueue(new Callback<JSONObject>() {
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            public void onFailure(Call<JSONObject> call, Throwable th) {
                log.error("失败" + servicePath, th);
                iResultListener.getException(new Exception(th));
            }
        });
        return call;
    }

    private static String dealUrl(String url) {
        if (url != null && !url.equals("") && !url.startsWith("https://")
                && !url.startsWith("http://")) {
            if (url.startsWith("/")) {
                url = url.replaceFirst("/", "");
            }
            url = new StringBuffer(S.getApiServerHost()).append(url)
                    .toString();
        }
        return url;
    }

    /**
     * Same rules as dealUrl, but the prefix is S.getHttpServerHost(context). Only the JSON httpGet
     * calls it.
     */
    private static String dealOldUrl(String url) {
        if (url != null && !url.equals("") && !url.startsWith("https://")
                && !url.startsWith("http://")) {
            if (url.startsWith("/")) {
                url = url.replaceFirst("/", "");
            }
            url = new StringBuffer(S.getHttpServerHost(RalnenexApplication.getAppContext())).append(url)
                    .toString();
        }
        return url;
    }

    /**
     * Options object taken by the opts and options parameters. Both timeouts start at 20000.
     */
    public static class HTTPUtilsOptions {
        private int requestTimeout;
        private int socketTimeout;

        public HTTPUtilsOptions() {
            requestTimeout = 20000;
            socketTimeout = 20000;
        }

        public int getRequestTimeout() {
            return requestTimeout;
        }

        public void setRequestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
        }

        public int getSocketTimeout() {
            return socketTimeout;
        }

        public void setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
        }

    }

}
