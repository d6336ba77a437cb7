package cc.ralnenex.v3.http;

import cc.ralnenex.config.S;
import cc.ralnenex.util.HttpHeaderUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.convert.JSONConverterFactory;
import cc.ralnenex.v3.http.convert.OrgJSONConverterFactory;

import com.lzy.okgo.model.HttpHeaders;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instances of HttpService (and IrPassPortApi). "Old" getters serve the legacy
 * services/mobile/*.shtml host, "Java"/"New" getters the newapi /app/ host, getRxPassport the
 * passport host and the rest the app REST host. Every instance reads fastjson and org.json
 * replies as JSON and every other type with Gson; Observable returns go through RxJava 1.
 */
public class RetrofitHttp {

    /** Version name plus "-a", sent as appVersion. */
    public static String appVersion = Utils.getAppVersionName(RalnenexApplication.getAppContext()) + "-a";

    private static DnsManager dnsManager;

    /** One pool for every client built here, as one client would have (each pool keeps its own cleanup thread). */
    private static final ConnectionPool CONNECTIONS = new ConnectionPool();

    /** serial and appVersion, for the legacy endpoints' @FieldMap / @QueryMap. */
    public static HashMap<String, String> getUser() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("serial", S.serial);
        map.put("appVersion", appVersion);
        return map;
    }

    private static String oldHost() {
        return S.getHttpServerHost(RalnenexApplication.getAppContext());
    }

    private static String newHost() {
        return ApiUrls.HOST_URL + "/";
    }

    /**
     * Client that adds the app headers (HttpHeaderUtils) to each request. Timeouts in seconds.
     */
    public static OkHttpClient genericAuthorClient(int connectTime, int writeTime, int readTime) {
        return new OkHttpClient.Builder()
                .connectionPool(CONNECTIONS)
                .connectTimeout(connectTime, TimeUnit.SECONDS)
                .writeTimeout(writeTime, TimeUnit.SECONDS)
                .readTimeout(readTime, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String path = request.url().encodedPath();
                        HttpHeaders headers = HttpHeaderUtils.getOldURLHeader(path.startsWith("/") ? path.substring(1) : path,
                                request.method());
                        Request.Builder builder = request.newBuilder();
                        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                            builder.header(e.getKey(), e.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    public static OkHttpClient genericAuthorClient() {
        return genericAuthorClient(S.connectTime, S.writeTime, S.readTime);
    }

    /** Client without the app headers. */
    public static OkHttpClient genericSimpleClient() {
        return new OkHttpClient.Builder()
                .connectionPool(CONNECTIONS)
                .connectTimeout(S.connectTime, TimeUnit.SECONDS)
                .writeTimeout(S.writeTime, TimeUnit.SECONDS)
                .readTimeout(S.readTime, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Client for the newapi host: sends the session as header serial. Its callers also name the app's own hosts
     * in absolute URLs (HTTPUtils.httpPostJava): each request's host goes through S.host too.
     */
    public static OkHttpClient genericSimpleClientForNew() {
        return new OkHttpClient.Builder()
                .connectionPool(CONNECTIONS)
                .connectTimeout(S.connectTime, TimeUnit.SECONDS)
                .writeTimeout(S.writeTime, TimeUnit.SECONDS)
                .readTimeout(S.readTime, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(S.host(chain.request().url().toString()))
                        .header("serial", S.serial != null ? S.serial : "").build()))
                .build();
    }

    private static Retrofit build(String baseUrl, OkHttpClient client, Converter.Factory first) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        if (first != null) {
            builder.addConverterFactory(first);
        }
        return builder.addConverterFactory(JSONConverterFactory.create())
                .addConverterFactory(OrgJSONConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static HttpService service(String baseUrl, OkHttpClient client) {
        return build(baseUrl, client, null).create(HttpService.class);
    }

    // ---- app REST host

    public static HttpService getRxHttp() {
        return service(S.getApiServerHost(), genericAuthorClient());
    }

    /** Another host (third-party APIs), without the app headers; its host goes through S.host too. */
    public static HttpService getRxHttp(String baseUrl) {
        return service(S.host(baseUrl), genericSimpleClient());
    }

    public static HttpService getRxHttp(String baseUrl, Converter.Factory factory) {
        return build(baseUrl, genericSimpleClient(), factory).create(HttpService.class);
    }

    public static HttpService getRxJSONBaseUrl(String baseUrl) {
        return build(baseUrl, genericSimpleClient(), JSONConverterFactory.create()).create(HttpService.class);
    }

    public static HttpService getObject() {
        return service(S.getApiServerHost(), genericAuthorClient());
    }

    public static HttpService getRxJSON() {
        return service(S.getApiServerHost(), genericAuthorClient());
    }

    /** Timeouts in seconds. */
    public static HttpService getRxJSON(int connectTime, int writeTime, int readTime) {
        return service(S.getApiServerHost(), genericAuthorClient(connectTime, writeTime, readTime));
    }

    public static HttpService getJSON() {
        return service(S.getApiServerHost(), genericAuthorClient());
    }

    /** Raw bodies (ResponseBody) of the binary endpoints. */
    public static HttpService getRxResponse() {
        return service(S.getApiServerHost(), genericAuthorClient());
    }

    // ---- legacy host

    public static HttpService getRxOldHttp() {
        return service(oldHost(), genericAuthorClient());
    }

    public static HttpService getOldObject() {
        return service(oldHost(), genericAuthorClient());
    }

    public static HttpService getRxOldJSON() {
        return service(oldHost(), genericAuthorClient());
    }

    public static HttpService getOldJSON() {
        return service(oldHost(), genericAuthorClient());
    }

    // ---- newapi host

    public static HttpService getRxJSONJava() {
        return service(newHost(), genericSimpleClientForNew());
    }

    public static HttpService getRxHttpNew() {
        return service(newHost(), genericSimpleClientForNew());
    }

    public static HttpService getJSONNew() {
        return service(newHost(), genericSimpleClientForNew());
    }

    // ---- passport and Qiniu

    public static IrPassPortApi getRxPassport() {
        return build(S.host(IrPassPortApi.baseHttp) + "/", genericSimpleClient(), null).create(IrPassPortApi.class);
    }

    /** uploadToQiniu posts to an absolute Qiniu URL; its host goes through S.host too. */
    public static HttpService getRxQiniu() {
        OkHttpClient client = genericSimpleClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(S.host(chain.request().url().toString())).build()))
                .build();
        return service(S.getApiServerHost(), client);
    }

    public static synchronized DnsManager getDnsManager() {
        if (dnsManager == null) {
            dnsManager = new DnsManager(NetworkInfo.normal,
                    new IResolver[]{AndroidDnsServer.defaultResolver(RalnenexApplication.getAppContext())});
        }
        return dnsManager;
    }

    /**
     * Uploads the user's background image (multipart part "file" plus serial and appVersion) to
     * the legacy host; the reply goes to callback on OkHttp's thread.
     */
    public static void ImageUpload(File file, Callback callback) throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("no image file");
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("serial", S.serial != null ? S.serial : "")
                .addFormDataPart("appVersion", appVersion)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder()
                .url(oldHost() + "services/mobile/user/changebackground.shtml")
                .post(body)
                .build();
        genericAuthorClient().newCall(request).enqueue(callback);
    }
}
