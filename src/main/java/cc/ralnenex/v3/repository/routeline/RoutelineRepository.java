/*
 * Supplies route-line data as RxJava observables: one downloads a route's diff bytes into a
 * LoadData holder, the other turns a stored JSON array of "lat,lng" strings into GeoPoints. The
 * download never passes an error on to subscribers, so callers must check the sucess flag on the
 * emitted LoadData. Point parsing runs only on subscription and returns whatever points were read
 * before any failure.
 */
package cc.ralnenex.v3.repository.routeline;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.LoadData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;

public class RoutelineRepository {
    public RoutelineRepository() {
    }

    /**
     * Fills in and emits the caller's own LoadData object; sucess is set only after the body bytes
     * are read, so an IO error or a failed request leaves it at its earlier value.
     */
    public Observable<LoadData> loadDiffData(final LoadData loadData){
        return RetrofitHttp.getRxResponse().getRouteLineDiffData(loadData.routeId).flatMap(new Func1<ResponseBody, Observable<LoadData>>() {
            @Override
            public Observable<LoadData> call(ResponseBody responseBody) {
                try {
                    loadData.data=responseBody.bytes();
                    loadData.sucess=true;
                } catch (IOException e) {
                    LogUtil.e(e, "RouteBookDetail load diff data io error");
                }
                return Observable.just(loadData);
            }
        }).onErrorResumeNext(throwable -> Observable.just(loadData));
    }

    public Observable<List<GeoPoint>> getRouteLinePoints(){
        // fromCallable defers reading preferences until subscription, on whatever scheduler the
        // subscriber chooses.
        return Observable.fromCallable(this::getRoutebookPoints);
    }


    private List<GeoPoint> getRoutebookPoints() {
        List<GeoPoint> points = new ArrayList<>();
        String routeline = SPUtils.getString("followroute");
        if (routeline == null)
            return points;

        try {
            JSONArray array = new JSONArray(routeline);
            for (int i = 0; i < array.length(); i++) {
                String latitude = array.getString(i);
                String[] loc = latitude.split(",");
                if(loc!=null && loc.length>0){
                    // complete a truncated exponent such as "1.5E"
                    for(int ii=0;ii<loc.length && ii<2;ii++){
                        // For example "120.1E" becomes "120.1E0", which parseDouble reads as
                        // 120.1.
                        if (loc[ii].endsWith("E")) {
                            loc[ii] = loc[ii] + "0";
                        }
                    }
                }
                // Entries with fewer than two comma fields are skipped, and fields past the second
                // are ignored.
                if (loc.length >= 2) {
                    GeoPoint point = new GeoPoint(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
                    points.add(point);
                }
            }
        } catch (Exception e) {
            // Any JSON or number parse failure ends the loop early, so points parsed before the
            // bad entry are still returned.
            e.printStackTrace();
        }
        return points;
    }
}
