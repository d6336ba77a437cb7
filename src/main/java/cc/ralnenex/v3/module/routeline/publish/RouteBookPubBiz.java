/*
 * Builds and uploads route books. planGoogleRoute asks a directions service for a path between two
 * points, decodes each step's encoded polyline into LocationPoints, and stores the points and a
 * distance on a PlanRoute. publish joins the points of every PlanRoute in a repository, waits for
 * altitude requests on them, and encodes the list with DiffUtil. It then hands the bytes and the
 * summed distance to sendToRalnenex, which posts a multipart upload and reduces the reply or any
 * error to a message string. Everything is built as RxJava 1 Observables subscribed on the io
 * scheduler, so nothing runs until a caller subscribes. getElevationAPI is a separate asynchronous
 * lookup whose reply is only logged.
 */
package cc.ralnenex.v3.module.routeline.publish;

import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.upload.AltitudeFix;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.routeline.publish.Utils.DiffUtil;
import cc.ralnenex.v3.module.routeline.publish.model.PlanRoute;
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RouteBookPubBiz {

    /**
     * 获取规划路线的中间点
     */
    public static Observable<JSONObject> requestGoogleRoute(IGeoPoint fromPoint, IGeoPoint toPoint) {
        // Coordinates are formatted as "latitude,longitude" from the doubles' default string form,
        // e.g. 31.2 and 121.5 give "31.2,121.5".
        String from = fromPoint.getLatitude() + "," + fromPoint.getLongitude();
        String to = toPoint.getLatitude() + "," + toPoint.getLongitude();

        // The service is reached through its own base URL rather than the app's default one, and
        // the remaining arguments are passed unchanged to getPlanRoute.
        return RetrofitHttp.getRxJSONBaseUrl("http://ditu.google.cn/")
                .getPlanRoute(false, "walking", "highways", from, to);
    }

    /**
     * Emits true only when the reply has a non-empty routes array whose first route has a
     * non-empty legs array. In that case planRoute is given the decoded points and a distance
     * before true is emitted; otherwise it is left untouched and false is emitted. Only the first
     * route is read.
     */
    public static Observable<Boolean> planGoogleRoute(final PlanRoute planRoute, IGeoPoint startPoint,
                                                      IGeoPoint endPoint) {

        return requestGoogleRoute(startPoint, endPoint).subscribeOn(Schedulers.io())
                .flatMap(new Func1<JSONObject, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JSONObject jsonObject) {
                        Log.i("CZJ", "plan routebook google routes=" + jsonObject.toString());
                        // distance is reassigned, not added, on each leg that carries a value, so
                        // it ends as the last such leg's value, or 0 if none has one.
                        int distance = 0;
                        JSONArray routes = jsonObject.getJSONArray("routes");
                        if (routes != null && routes.size() > 0) {
                            JSONObject routeObj = routes.getJSONObject(0);
                            JSONArray legs = routeObj.getJSONArray("legs");

                            if (legs != null && legs.size() > 0) {
                                // The steps of all legs are decoded into this one list in reply
                                // order, so the PlanRoute's path is their concatenation.
                                List<LocationPoint> realPoints = new ArrayList<>();
                                for (int k = 0; k < legs.size(); k++) {
                                    JSONObject legObj = legs.getJSONObject(k);
                                    JSONObject disObj = legObj.getJSONObject("distance");
                                    if (disObj.containsKey("value")) {
                                        distance = disObj.getIntValue("value");
                                    }

                                    JSONArray steps = legObj.getJSONArray("steps");
                                    if (steps != null && steps.size() > 0) {
                                        for (int m = 0; m < steps.size(); m++) {
                                            JSONObject stepObj = steps.getJSONObject(m);
                                            JSONObject polyLineObj = stepObj.getJSONObject("polyline");
                                            String encode = polyLineObj.getString("points");
                                            // getPath appends to realPoints, and each polyline
                                            // string starts its own running offsets from zero.
                                            getPath(realPoints, encode);
                                        }
                                    }
                                }
                                planRoute.setDistance(distance);
                                planRoute.setPoints(realPoints);
                            } else {
                                return Observable.just(false);
                            }
                        } else {
                            Log.i("CZJ", ResUtils.getString(R.string.Google_failed));

                            return Observable.just(false);
                        }
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Decodes an encoded polyline, in which each coordinate is a zigzag-encoded difference from
     * the previous one. Each difference is written as 5-bit chunks, least significant first, each
     * stored in a character offset by 63, with bit 0x20 marking that another chunk follows.
     * Latitude and longitude alternate. Points are appended to path and never cleared, and a
     * string that ends mid-value makes charAt throw.
     */
    private static void getPath(List<LocationPoint> path, String encoded) {
        int len = encoded.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int shift = 0;
            int result = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative value. 'A' gives b=2, result 2, dlat 1 (one unit of
            // 1E-5 degrees); '@' gives result 1, so dlat is ~0 = -1.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;


            // lat and lng are running sums of every delta so far in this string, scaled from units
            // of 1E-5 degrees, so "A?" yields the single point (0.00001, 0).
            LocationPoint p = new LocationPoint((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            path.add(p);
        }
    }

    /**
     * Sums getDistance over the routes in a float and returns it widened to double; an empty list
     * gives 0.
     */
    public static double recountTotalDistance(List<PlanRoute> planRoutes) {
        float total = 0;

        for (PlanRoute planRoute : planRoutes) {
            total += planRoute.getDistance();
        }
        return total;
    }

    public static Observable<String> publish(final RouteBookPubRepository bookRepository, final String name) {
        // Only one list is built per call and captured by the later stages, so the altitude step
        // and the encoder see the same points.
        final List<LocationPoint> allPoints = new ArrayList<>();

        return Observable.just(bookRepository).subscribeOn(Schedulers.io())
                .concatMap(new Func1<RouteBookPubRepository, Observable<List<LocationPoint>>>() {
                    @Override
                    public Observable<List<LocationPoint>> call(RouteBookPubRepository routeBookPubRepository) {
                        parsePoints(allPoints, routeBookPubRepository);

                        // With at most one point a toast is shown and this stage emits nothing, so
                        // no upload follows.
                        if (allPoints.size() <= 1) {
                            ToastUtil.show("路书不完整!");
                            return Observable.empty();
                        }
                        return Observable.just(allPoints);
                    }
                })
                .concatMap(new Func1<List<LocationPoint>, Observable<AltitudeFix.AltitudeRequest>>() {
                    @Override
                    public Observable<AltitudeFix.AltitudeRequest> call(List<LocationPoint> locationPoints) {
                        return AltitudeFix.fixAltitude(locationPoints);
                    }
                })
                .toList()
                .flatMap(new Func1<List<AltitudeFix.AltitudeRequest>, Observable<byte[]>>() {
                    @Override
                    public Observable<byte[]> call(List<AltitudeFix.AltitudeRequest> altitudeRequests) {
                        if (allPoints.size() <= 1) {
                            return Observable.empty();
                        }
                        byte[] dif = getDiffBytes(allPoints);
                        Log.i("CZJ", "has get bytes");

                        return Observable.just(dif);
                    }
                })
                .flatMap(new Func1<byte[], Observable<String>>() {
                    @Override
                    public Observable<String> call(byte[] bytes) {

                        // The distance is recomputed from the repository's plans, not from the
                        // points.
                        return sendToRalnenex(name, recountTotalDistance(bookRepository.plans),
                                bytes, true);
                    }
                });
    }

    /**
     * @param isElevation 海拔是否准确
     */
    public static Observable<String> sendToRalnenex(String name, double distance, byte[] bytes,
                                                   boolean isElevation) {
        // Every part is plain text except the file. The Observable emits "success" when the
        // reply's success flag is true; otherwise it emits the reply's message, or "failed" when
        // there is none. Upload errors are also turned into a message, so subscribers get a string
        // rather than onError and must compare it.
        Log.i("TAG", "开始上传路书");
        String md5 = Utils.getFileMD5(bytes);
        RequestBody MD5 = RequestBody.create(MediaType.parse("text/plain"), md5);
        RequestBody mimeType = RequestBody.create(MediaType.parse("text/plain"), "application/x-gzip");
        RequestBody file =
                RequestBody.create(MediaType.parse("application/x-gzip"), bytes);
        RequestBody nameBody =
                RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody distanceBody =
                RequestBody.create(MediaType.parse("text/plain"), distance + "");
        RequestBody isElevationBody =
                RequestBody.create(MediaType.parse("text/plain"), isElevation ? "1" : "0");

        Map<String, RequestBody> map = new HashMap<>();
        map.put("MD5", MD5);
        map.put("mimeType", mimeType);
        // The key closes the quoted part name and appends a filename, so if the map is sent as a
        // multipart part map, the file part's disposition carries filename="file".
        map.put("file\"; filename=\"file\" ", file);
        map.put("name", nameBody);
        map.put("distance", distanceBody);
        map.put("is_elevation_integrity", isElevationBody);

        return RetrofitHttp.getRxJSON(S.connectTime, S.writeTime, S.readTime)
                .uploadRouteLine(map)
                .flatMap(new Func1<JSONObject, Observable<String>>() {
                    @Override
                    public Observable<String> call(JSONObject jsonObject) {
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            Log.i("TAG", "路书上传成功" + jsonObject);
                            return Observable.just("success");
                        }
                        Log.i("TAG", "路书上传失败" + jsonObject);
                        String msg = jsonObject.containsKey("message") ?
                                jsonObject.getString("message") : "failed";
                        return Observable.just(msg);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable e) {
                        Log.i("TAG", "路书上传失败2" + e);
                        // ThrowableUtil turns the error into text, and the fallback covers a null
                        // throwable.
                        String msg = (e != null) ? ThrowableUtil.parseThrowableMessage(e) : "failed";
                        return Observable.just(msg);
                    }
                });
    }

    /**
     * Appends the points of each plan in list order and never clears allPoints, so the caller must
     * pass a fresh list.
     */
    private static void parsePoints(List<LocationPoint> allPoints, RouteBookPubRepository bookRepository) {
        for (int i = 0; i < bookRepository.plans.size(); i++) {
            allPoints.addAll(bookRepository.plans.get(i).getPoints());
        }
    }

    /**
     * Encodes only the latitude, longitude and distance keys of each point, using the named
     * description loaded through the application context; publish uploads this result.
     */
    public static byte[] getDiffBytes(List<LocationPoint> points) {
        DiffUtil<LocationPoint> diff = new DiffUtil<>();
        diff.setUsedKeys("latitude", "longitude", "distance");
        return diff.startEncode(RalnenexApplication.getContext(), points, "segment_wgs84.xml");
    }

    /**
     * Works the same as getDiffBytes but uses the Diff encoder from the diff.tool package.
     */
    public static byte[] getDiffBytes2(List<LocationPoint> points) {
        Diff<LocationPoint> diff = new Diff<>();
        diff.setUsedKeys("latitude", "longitude", "distance");
        return diff.startEncode(RalnenexApplication.getContext(), points, "segment_wgs84.xml");
    }

    public static void getElevationAPI(List<LatLonPoint> latLonPoints) {
        // key starts as null and is set by the first point; later points are joined with "|", so
        // two points give "lat1,lng1|lat2,lng2".
        String key = null;
        for (int i = 0; i < latLonPoints.size(); i++) {
            if (i == 0) {
                key = String.valueOf(latLonPoints.get(i).getLatitude()) + "," + String.valueOf(latLonPoints.get(i).getLongitude());
            } else {
                key += "|" + String.valueOf(latLonPoints.get(i).getLatitude()) + "," + String.valueOf(latLonPoints.get(i).getLongitude());
            }
        }
        String url = "https://api.open-elevation.com/api/v1/lookup?locations=" + key;

        Log.i("TAG", "海拔请求地址=====" + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        // The request runs on OkHttp's own threads and the method returns at once; the response
        // body is only written to the log and nothing is passed back to the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TAG", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("TAG", "onResponse: " + response.body().string());
            }
        });
    }
}
