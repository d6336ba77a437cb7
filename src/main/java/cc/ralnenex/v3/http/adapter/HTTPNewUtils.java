/*
 * Sends GET, PUT, POST, multipart-upload and download requests to the API server asynchronously
 * and reports results through listener callbacks. Most request methods turn their name/value pairs
 * into a map with getPairs, which adds serial and appVersion. They resolve relative paths against
 * S.getApiServerHost() with dealUrl, build a fresh Retrofit instance on the
 * RetrofitHttp.genericAuthorClient() client with the org.json converter, and enqueue an OldService
 * call. A parsed JSONObject, or a raw byte stream for downloads, goes to the listener. Network and
 * conversion failures, and in the JSON methods anything the listener throws, come back through
 * getException. The *FullURL methods skip dealUrl, and overloads without HTTPUtilsOptions delegate
 * with null options.
 */
package cc.ralnenex.v3.http.adapter;

import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.OldService;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.convert.OrgJSONConverterFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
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

public class HTTPNewUtils {
    /**
     * Log4j logger used by every failure callback below; each entry is the URL prefixed with 失败
     * ("failed").
     */
    static Logger log = Logger.getLogger("HTTPUtils_");

    static {
        // The static initializer loads the library for stringFromJNI. libJoint is not in the tree:
        // without it only the native method is unusable, the requests here still work.
        try {
            System.loadLibrary("Joint");
        } catch (UnsatisfiedLinkError e) {
            log.error("libJoint not loaded", e);
        }
    }

    /**
     * Flattens the pairs into a HashMap, skipping null pairs and pairs with null values; a
     * repeated name keeps its last value. For example (page,"2"),(serial,"x") gives {page=2,
     * serial=x, appVersion=<version>-a}, while (page,"2") alone takes serial from S.serial.
     */
    static HashMap<String, String> getPairs(NameValuePair... params) {
        HashMap<String, String> pmap = new HashMap<String, String>();
        boolean serialContains = false;
        if (params != null) {
            for (NameValuePair pair : params) {
                if (pair != null && pair.getValue() != null) {
                    if ("serial".equals(pair.getName())) {
                        serialContains = true;
                    }
                    pmap.put(pair.getName(), pair.getValue());
                }
            }
            if (serialContains == false) {
                pmap.put("serial", S.serial);
            }
            // appVersion is put last, so it replaces any appVersion the caller passed; a version
            // name of 3.1 is sent as "3.1-a".
            pmap.put("appVersion", Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        } else {
            pmap.put("serial", S.serial);
            pmap.put("appVersion", Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        }
        return pmap;
    }

    public static void httpGet(String url, ResultJSONListener resultListener,
                               final NameValuePair... params) {

        // Delegates with null options; the pairs still go through getPairs.
        httpGet(null, url, resultListener, params);
    }

    public static void httpGet(HTTPUtilsOptions options, final String url,
                               final ResultJSONListener iResultListener, final NameValuePair... params) {
        HashMap<String, String> pmap = getPairs(params);

        String url_ = dealUrl(url);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();
        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.getUrl(url_, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {

                    // For non-2xx responses Retrofit leaves body() null, so the listener receives
                    // null rather than an exception. Anything the listener throws is caught and
                    // passed to getException, so both callbacks can fire for one response.
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                Log.e("XXX", "onFailure");
                // Converter errors as well as I/O failures arrive here; wrapping the Throwable
                // means the listener always receives an Exception.
                iResultListener.getException(new Exception(throwable));
                log.error("失败" + url, throwable);
            }
        });

    }

    public static void httpPut(String url, ResultJSONListener resultListener,
                               final NameValuePair... params) {

        httpPut(null, url, resultListener, params);

    }

    /**
     * Same flow as httpGet, but the map goes to OldService.putUrl.
     */
    public static void httpPut(HTTPUtilsOptions options, final String url,
                               final ResultJSONListener iResultListener, final NameValuePair... params) {
        HashMap<String, String> pmap = getPairs(params);

        String url_ = dealUrl(url);


        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();
        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.putUrl(url_, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                log.error("失败" + url, throwable);
                iResultListener.getException(new Exception(throwable));
            }
        });

    }

    public static void httpPost(String url, ResultJSONListener resultListener,
                                final NameValuePair... params) {

        httpPost(null, url, resultListener, params);
    }

    /**
     * Same flow as httpGet; how the map is sent is decided by OldService.postUrl.
     */
    public static void httpPost(HTTPUtilsOptions options, final String url,
                                final ResultJSONListener iResultListener, final NameValuePair... params) {
        HashMap<String, String> pmap = getPairs(params);

        String url_ = dealUrl(url);


        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();

        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.postUrl(url_, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {

                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                log.error("失败" + url, throwable);
                iResultListener.getException(new Exception(throwable));
            }
        });

    }

    /**
     * 经过公共header封装的Get请求
     */
    public static void getFromFullURL(final String url,
                                      final ResultJSONListener resultListener) {
        // Passes no pairs, which Java turns into an empty array, so getPairs still adds serial and
        // appVersion.
        getFromFullURL(null, url, resultListener);
    }

    /**
     * 经过公共header封装的Get请求
     */
    public static void getFromFullURL(HTTPUtilsOptions options, final String url,
                                      final ResultJSONListener iResultListener, final NameValuePair... params) {
        HashMap<String, String> pmap = getPairs(params);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();
        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.getUrl(url, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                log.error("失败" + url, throwable);
                iResultListener.getException(new Exception(throwable));
            }
        });

    }

    /**
     * Holds two timeout values, each defaulting to 20 * 1000 (20000) until a setter changes it;
     * the request overloads accept an instance as their first argument.
     */
    public static class HTTPUtilsOptions {
        private int requestTimeout = 20 * 1000;
        private int socketTimeout = 20 * 1000;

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

    /**
     * post请求已经带了公共header
     */
    public static void postToFullURL(final String url,
                                     final ResultJSONListener resultListener,
                                     final NameValuePair... params) {
        postToFullURL(null, url, resultListener, params);
    }

    /**
     * post请求已经带了公共header
     */
    public static void postToFullURL(HTTPUtilsOptions options, final String url,
                                     final ResultJSONListener iResultListener, final NameValuePair... params) {

        HashMap<String, String> pmap = getPairs(params);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();
        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.postUrl(url, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());
                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable throwable) {
                log.error("失败" + url, throwable);
                iResultListener.getException(new Exception(throwable));
            }
        });

    }

    /**
     * No converter factory is added because the body comes back raw as ResponseBody. serial and
     * appVersion are passed as separate arguments to downloadUrl instead of through getPairs.
     */
    public static void httpGet(String url,
                               final ResultInputStreamListener iResultListener) {
        String url_ = dealUrl(url);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient())
                .build();

        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<ResponseBody> call = request.downloadUrl(url_, S.serial, Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a");
        //发送网络请求(异步)
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("XXX", "onResponse");
                // Any successful status with a body is reported as HTTP_OK (200), and OkHttp's
                // contentLength() is -1 when the length is unknown. The body is not closed here,
                // so the listener owns the stream and must read and close it.
                if (response.isSuccessful() && response.body() != null) {
                    ResponseBody body = response.body();
                    InputStream responseResult = response.body().byteStream();
                    iResultListener.getInputStream(HttpURLConnection.HTTP_OK, responseResult,
                            body.contentLength());
                } else {
                    // A non-2xx status or a missing body yields an Exception with no message; the
                    // status code is not passed on.
                    iResultListener.getException(new Exception());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                log.error("失败" + url, t);
                iResultListener.getException(new Exception(t));
            }
        });


    }

    /**
     * @param url             http请求的url
     * @param httpContentName 请求参数的名称
     * @param httpContent     请求的参数
     */
    public static void httpPostByteArray(final String url, final ResultJSONListener resultListener,
                                         final String httpContentName, final byte[] httpContent, final NameValuePair... params) {
        httpPostByteArray(null, url, resultListener, httpContentName, httpContent, params);
    }

    /**
     * Builds a multipart request in which each pair becomes a text/plain part. serial and
     * appVersion are added after the caller's pairs, so same-named caller values are overwritten,
     * unlike getPairs, where a caller serial is kept. The pairs are not null-checked here, so
     * params and each pair must be non-null.
     */
    public static void httpPostByteArray(HTTPUtilsOptions options,
                                         final String url,
                                         final ResultJSONListener iResultListener,
                                         final String httpContentName,
                                         final byte[] httpContent,
                                         final NameValuePair... params) {
        Map<String, RequestBody> pmap = new HashMap<>();
        for (NameValuePair pair : params) {
            pmap.put(pair.getName(), RequestBody.create(MediaType.parse("text/plain"), pair.getValue()));
        }
        pmap.put("serial", RequestBody.create(MediaType.parse("text/plain"), S.serial));
        pmap.put("appVersion", RequestBody.create(MediaType.parse("text/plain"), Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a"));
        //这里的文件名是写死的
        pmap.put(httpContentName + "\"; filename=\"image.png", RequestBody.create(MediaType.parse("image/png"), httpContent));

        String url_ = dealUrl(url);

        //获取retrofit的实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(S.getApiServerHost())
                .client(RetrofitHttp.genericAuthorClient(S.connectTime, S.writeTime, S.readTime))
                .addConverterFactory(OrgJSONConverterFactory.create())
                .build();

        //创建 网络请求接口 的实例
        OldService request = retrofit.create(OldService.class);
        //对 发送请求 进行封装
        Call<JSONObject> call = request.uploadfile(url_, pmap);
        //发送网络请求(异步)
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "onResponse");
                try {
                    iResultListener.getJSON(response.body());

                } catch (Exception e) {
                    iResultListener.getException(e);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

                log.error("失败" + url, t);
                iResultListener.getException(new Exception(t));
            }
        });

    }

    /**
     * Null, empty and absolute http(s) URLs come back unchanged. Any other value loses one leading
     * slash and is appended to S.getApiServerHost(): "/user/info" becomes host + "user/info",
     * while "//x" becomes host + "/x" because only the first slash is removed.
     */
    private static String dealUrl(String url) {
        if (url != null && !url.equals("") &&
                !url.startsWith("https://") && !url.startsWith("http://")) {
            if (url.startsWith("/")) {
                url = url.replaceFirst("/", "");
            }
            StringBuffer sb = new StringBuffer();
            sb.append(S.getApiServerHost());
            sb.append(url);
            url = sb.toString();
        }
        return url;
    }

    /**
     * Implemented in the native library loaded by the static initializer; the seven strings are
     * handed to native code, which produces the returned String.
     */
    public native static String stringFromJNI(String unixTime, String unixTimeSec, String pkgKey, String platform, String imei, String mac, String cid);

}
