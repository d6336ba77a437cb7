/*
 * Fills in altitudes for a list of geo points by querying a web elevation service in batches. The
 * points are cut into consecutive slices whose polyline-encoded URL fits a length limit, and each
 * slice becomes an AltitudeRequest that is fetched on the io scheduler. A reply with status OK
 * writes one elevation into each point of its slice, changing the caller's list in place. Any
 * other status triggers one retry against a second host with a key parameter before the stream
 * errors.
 */
package cc.ralnenex.v3.function.upload;

import android.util.Log;

import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.v3.http.UrlService;
import cc.ralnenex.v3.http.convert.JSONConverterFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AltitudeFix {
    /**
     * Number of batches built by the most recent fixAltitude call; being static, calls running
     * side by side overwrite each other's value.
     */
    public static int requestCount;

    /**
     * Emits one AltitudeRequest per successful batch. Because flatMap merges the inner streams,
     * batches can arrive out of order, and id and startIndex tell them apart. An empty list builds
     * no batches and completes without emitting.
     */
    public static Observable<AltitudeRequest> fixAltitude(List<? extends IGeoPoint> points) {

        return Observable.just(points)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<? extends IGeoPoint>, Observable<AltitudeRequest>>() {
                    @Override
                    public Observable<AltitudeRequest> call(List<? extends IGeoPoint> points) {

                        List<AltitudeRequest> datas = getAltitudeRequestDatas(points);
                        requestCount = datas.size();
                        return Observable.from(datas);
                    }
                })
                .flatMap(new Func1<AltitudeRequest, Observable<AltitudeRequest>>() {
                    @Override
                    public Observable<AltitudeRequest> call(AltitudeRequest o) {
                        return fixAltitude(o);
                    }
                });
    }

    /**
     * Cuts the points into slices of at most 500 that tile 0..size without gaps. If every URL fits
     * the limit, 1200 points yield starts 0, 500 and 1000 with counts 500, 500 and 200.
     */
    private static List<AltitudeRequest> getAltitudeRequestDatas(List<? extends IGeoPoint> points) {
        List<AltitudeRequest> datas = new ArrayList<>();
        int size = points.size();
        int start = 0;
        int id = 0;
        while (start < size) {
            int count = Math.min(500, size - start);
            String url = "http://ditu.google.cn/maps/api/elevation/json?locations=enc:"
                    + createEncodings(start, points, count) + "&sensor=true";

            // Shrinks the batch until the URL is at most 1860 characters. The count steps down
            // 500, 400, 300, 200, then jumps to 50; at 100 or less it halves, never below 1.
            while (url.length() > 1860) {
                count = count > 100 ? count - 100 : Math.max(1, count / 2);
                if (count == 100) count = 50;
                url = "http://ditu.google.cn/maps/api/elevation/json?locations=enc:"
                        + createEncodings(start, points, count) + "&sensor=true";
            }

            AltitudeRequest request = new AltitudeRequest();
            request.startIndex = start;
            request.count = count;
            request.requestUrl = url;
            request.id = id;
            request.points = points;

            Log.e("XXXX","startIndex = "+start +"   -  "+count+" - \n"+url);
            datas.add(request);
            id++;
            // Advancing by the possibly shrunk count makes the next slice start right after this
            // one.
            start += count;
        }
        return datas;
    }

    /**
     * Entry k of the results array belongs to point startIndex + k, and end is clamped to the list
     * size.
     */
    private static Observable<AltitudeRequest> onfixAltitudeSuccess(JSONObject result, AltitudeRequest request) {
        Log.e("XXXX","海拔校准成功  "+request.startIndex);
        JSONArray results = result.getJSONArray("results");
        request.success = true;
        request.resultJson = results.toString();

        int size = request.points.size();
        int start = request.startIndex;
        int end = Math.min(size, request.count + start);
        Log.i("CZJ", "海拔校准成功 id=" + request.id);
        for (int i = start; i < end; i++) {
            JSONObject element = results.getJSONObject(i- start);
            double altitude = element.getDouble("elevation");
            request.points.get(i).setAltitude(altitude);
            Log.i("CZJ", "altitude=" + altitude);

        }
        return Observable.just(request);
    }

    /**
     * Builds a fresh Retrofit client for each batch and fetches its URL. A missing or non-OK
     * status is not an error here: the host is swapped and fixAltitudeRetry makes one more
     * attempt. Transport or parse failures reach the stream as errors with no retry.
     */
    private static Observable<AltitudeRequest> fixAltitude(AltitudeRequest request) {
        return new Retrofit.Builder().baseUrl("http://ditu.google.cn/")
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JSONConverterFactory.create())
                .build()
                .create(UrlService.class)
                .getUrl(request.requestUrl)
                .flatMap(result -> {
                    if (!result.containsKey("status") || !"OK".equals(result.getString("status"))) {
                        // Rewrites the stored URL, so the retry and anything that reads requestUrl
                        // later see the second host.
                        request.requestUrl = request.requestUrl.replace("http://ditu.google.cn/maps/api/elevation/json",
                                "http://maps.googleapis.com/maps/api/elevation/json");
                        return fixAltitudeRetry(request);
                    }

                    return onfixAltitudeSuccess(result, request);
                });
    }

    /**
     * Last attempt: it appends a key parameter and turns a non-OK status into an error, which ends
     * the merged stream from fixAltitude.
     */
    private static Observable<AltitudeRequest> fixAltitudeRetry(AltitudeRequest request) {
        Log.i("AltitudeFix","retry fix altitude");
        return new Retrofit.Builder().baseUrl("http://ditu.google.cn/")
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JSONConverterFactory.create())
                .build()
                .create(UrlService.class)
                .getUrl(request.requestUrl+"&key=YOUR_API_KEY")
                .flatMap(result -> {
                    if (!result.containsKey("status") || !"OK".equals(result.getString("status"))) {
                        return Observable.error(new Throwable());
                    }

                    return onfixAltitudeSuccess(result, request);
                });
    }



    /**
     * Polyline-encodes the points in [start, start + count), clamped to the list size. Each point
     * is stored as its delta from the one before, and the first delta is taken from 0,0, so each
     * slice decodes on its own. The null return for an empty list is never reached from the
     * batching code, which only encodes when size > 0.
     */
    private static String createEncodings(int start, List<? extends IGeoPoint> points, int count) {
        if (points.size() < 1) return null;

        StringBuffer encodings = new StringBuffer();
        int lastLat = 0;
        int lastLng = 0;

        int size = points.size();
        int end = start + count;
        if (size < end) end = points.size();
        for (int i = start; i < end; i++) {
            IGeoPoint point = points.get(i);
            // Floors rather than rounds: 12.345678 becomes 1234567, and -0.000001 becomes -1.
            int lat = (int) Math.floor(point.getLatitude() * 1e5);
            int lng = (int) Math.floor(point.getLongitude() * 1e5);

            int dLat = lat - lastLat;
            int dLng = lng - lastLng;

            encodings.append(encodeSignedNumber(dLat) + encodeSignedNumber(dLng));
            lastLat = lat;
            lastLng = lng;
        }

        try {
            // The encoded characters run from 63 to 126 and include '?', '@' and '`', which must
            // be escaped inside a query string.
            return URLEncoder.encode(encodings.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Folds the sign into the low bit: 5 becomes 10, and -1 becomes ~(-2) = 1, so small values of
     * either sign stay small and non-negative.
     */
    private static String encodeSignedNumber(int num) {
        int sgn_num = num << 1; //shift the whole negative/positive number to left
        if (num < 0) { //negative?
            sgn_num = ~(sgn_num); //complement
        }
        return (encodeNumber(sgn_num));
    }

    /**
     * Emits 5-bit groups lowest first, each offset by 63, with 0x20 set on every group except the
     * last. For 40: 40 & 0x1f = 8, 8 | 0x20 = 40, plus 63 gives 'g'; then 40 >> 5 = 1 gives '@',
     * so the result is "g@".
     */
    private static String encodeNumber(int num) {
        String encodeString = "";

        while (num >= 0x20) //while another chunk follows
        {
            //OR value with 0x20, cast the decimal char value as char, add 63 to get the ASCII char and append to return string
            encodeString += (char) ((0x20 | (num & 0x1f)) + 63);
            num >>= 5; //shift the current value to right by 5
        }
        num += 63;
        encodeString += (char) (num);
        return encodeString;
    }

    /**
     * Carries one batch from construction through the network call to the result handler. points
     * is the caller's whole list, not just the slice, and success and resultJson are set only
     * after an OK reply has been applied.
     */
    public static class AltitudeRequest {
        public String requestUrl;
        public int startIndex;
        public int count;
        public String resultJson;
        public boolean success;
        public int id;
        public List<? extends IGeoPoint> points;
    }
}
