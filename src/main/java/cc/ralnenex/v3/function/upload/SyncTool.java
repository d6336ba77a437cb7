/*
 * Uploads locally recorded routes to the server and pulls server-side route changes back into the
 * local database, using RxJava chains that run on the io scheduler. startSync reads the user's
 * pending routes. It posts those whose create and end dates match to the second as one JSON batch,
 * and feeds the rest one by one through uploadSingleRouteObservable. That chain creates the server
 * route when there is no server id, uploads point chunks until none remain, uploads sensor files,
 * updates live data and then sends the route summary. startSyncByService only makes sure the
 * server route exists. The shared onSync flag makes each start method and syncRouteDate return
 * early while a run is marked as in progress, and syncSubscription holds the running chain so
 * stopSync can cancel it.
 */
package cc.ralnenex.v3.function.upload;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleDi2;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BlePower;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.RouteHr;
import cc.ralnenex.db.entity.RoutePower;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.service.ToastService;
import cc.ralnenex.util.Jni;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.RoundTool;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.HrBiz;
import cc.ralnenex.v3.biz.LoadSportDataBiz;
import cc.ralnenex.v3.biz.PowerBiz;
import cc.ralnenex.v3.exception.NoUnUploadPointException;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.model.LoadData;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.SyncDataModelEF1;
import cc.ralnenex.v3.module.LogF;
import cc.ralnenex.v3.module.sportmain.SportMainRepository;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.log4j.Logger;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One shared instance is kept in single, but the constructor is public, so other instances can be
 * built; each one asks RecordDBClient for the "faildPoint" helper when it is constructed.
 */
public class SyncTool {
    /**
     * Created when the class is first loaded, so the constructor, and with it the getAppContext()
     * call, runs at that moment.
     */
    public static SyncTool single = new SyncTool();
    /**
     * Holds the most recent chain started by startSync or startSyncByService. syncRouteDate does
     * not store its subscription here, so stopSync cannot cancel it.
     */
    Subscription syncSubscription;
    private Logger log = Logger.getLogger("SyncTool");

    /**
     * Cancels the held chain and clears onSync, but only while that chain is still subscribed. A
     * finished chain has already cleared the flag in its own terminal callback.
     */
    public void stopSync() {
        if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
            syncSubscription.unsubscribe();
            // After unsubscribe, neither onCompleted nor onError of that chain runs, so this is
            // the only place that can clear the flag for a cancelled run.
            this.onSync = false;
        }
    }

    /**
     * Set to true when a run starts and cleared by that run's terminal callbacks. While it is
     * true, startSync and startSyncByService return at once and syncRouteDate answers false to its
     * callback.
     */
    boolean onSync = false;
    public String TAG = "SyncTool";
    public RecordDBClient dbClient;
    /**
     * Only startSync resets this flag; startSyncByService and syncRouteDate leave it as it is.
     */
    boolean isSuss = false;

    public SyncTool() {
        // Most database work in this class goes through this helper. The exceptions are the sensor
        // upload flags written through DataSupport and the dbManager calls in syncRouteDate and
        // deal.
        this.dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    }

    /**
     * Makes sure one route has a server-side id, without uploading points, sensor files or the
     * summary. It returns silently when there is no logged-in user with a positive id, when the
     * route is null, when there is no network, or when a run is already in progress. The work runs
     * on io, results arrive on the main thread, and the uploading toast is hidden on both
     * completion and error.
     */
    public synchronized void startSyncByService(Route route) {
        if (User.single == null || User.single.getId() == null || User.single.getId() <= 0) {
            return;
        }
        if (route == null)return;

        //如果没有网络直接退出
        if(!Utils.isNetworkAvailable())return;

        if (onSync) {

            return;
        }
        // Reaching this line means onSync is false. Any chain still held in syncSubscription is
        // cancelled before the field is overwritten by the new one.
        stopSync();
        // Set before subscribing, so a later call returns at the onSync check. The method is
        // synchronized on this instance, as startSync is, so two callers cannot both pass the
        // check.
        onSync = true;
        log.info("startSyncByService");
        MyLogger.d("LocUtils","和服务器同步线路1");
        ToastService.show(R.string.route_uploading);
        MyLogger.d("LocUtils","和服务器同步线路2");

        // createRoute turns its own failures into an empty stream. A failed creation therefore
        // ends here in onCompleted, not in onError, and onSync is cleared either way.
        syncSubscription = uploadSingleRouteObservable2(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Route>() {
                    @Override
                    public void onCompleted() {
                        MyLogger.d("LocUtils","和服务器同步线路3");
                        onSync = false;
                        log.info("startSyncByService_onCompleted");
                        ToastService.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSync = false;
                        e.printStackTrace();
                        log.info("startSyncByService_onError " + e.toString());
                        ToastService.hide();
                    }

                    @Override
                    public void onNext(Route route) {
                        Log.i(TAG, "SyncTool_onNext()");
                    }
                });
    }

    /**
     * Uploads all pending routes of the logged-in user. The guards are the same as in
     * startSyncByService except that there is no route argument. The routes are split into the
     * same-second batch and per-route uploads. When no per-route upload is needed, only the live
     * status check runs.
     */
    public synchronized void startSync() {

        if (User.single == null || User.single.getId() == null || User.single.getId() <= 0) {
            return;
        }
        if(!Utils.isNetworkAvailable())return;
        if (onSync)
            return;
        stopSync();
        log.info("前台startSync");
        onSync = true;
        // Cleared so that the first route with flag "3" in this run can again be sent through
        // sendRecords1 in updateRoute.
        isSuss = false;
        // This query runs on the thread that called startSync, because it sits outside any Rx
        // chain.
        List<Route> routes = RouteBiz.selectAllRouteForUpload(dbClient.getSQLiteDatabase(), User.single.getId());
        List<Route> uploadRoutes = new ArrayList<>();
        List<SyncDataModelEF1> rountsForEF1 = new ArrayList<>();//要同步的EF1的轨迹

        // Each route goes to exactly one of the two lists. A create or end date of 18 characters
        // or fewer, or an empty one, always sends the route to uploadRoutes.
        int size = routes.size();
        for (int i = 0; i < size; i++) {
            Route route = routes.get(i);
            //创建时间与结束时间相同(精确到秒)的轨迹按EF1轨迹同步
            if (!TextUtils.isEmpty(route.getCreate_date())
                    && route.getCreate_date().length() > 18
                    && !TextUtils.isEmpty(route.getEnd_date())
                    && route.getEnd_date().length() > 18) {

                // Only the first 19 characters of each date are compared. Two dates that differ
                // only after that point, for example in a fractional-second part, count as equal
                // and send the route to the batch.
                if (route.getCreate_date().substring(0, 19).equals(route.getEnd_date().substring(0, 19))) {
                    // Copies the summary fields into the batch model. A null equipment id is sent
                    // as 0.
                    SyncDataModelEF1 data = new SyncDataModelEF1();
                    data.setRouteId(route.getId());
                    data.setUserId(route.getUser_id() + "");
                    data.setName(route.getName());
                    data.setCreateDate(route.getCreate_date());
                    data.setStop_time(route.getEnd_date());
                    data.setDistance(route.getTotalDistance_km());
                    data.setSportTime(route.getSportTime_h());
                    data.setAvgSpeed(route.getAvaSpeed());
                    data.setCalorie(route.getCalorie());
                    data.setEquipmentId(route.getEquipment_id() != null ? route.getEquipment_id().intValue() : 0);
                    rountsForEF1.add(data);
                } else {
                    uploadRoutes.add(route);
                }
            } else {
                uploadRoutes.add(route);
            }
        }

        Log.d(TAG, "EF1需要同步的轨迹的数量 = " + rountsForEF1.size());

        // The batch is posted asynchronously through OkGo and tagged with this instance. Its
        // result never touches onSync or syncSubscription, so the per-route upload below starts
        // without waiting for it.
        if (rountsForEF1.size() > 0) {

            OkGo.<String>post(S.host("http://newapi.example/app/route/upload"))
                    .headers("serial", S.serial)
                    .params("userId", User.single.getId().intValue())
                    .upJson(new Gson().toJson(rountsForEF1))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                MyLogger.d(TAG, "ef1数据自动上传完毕:" + response.body());
                                // The body is parsed with org.json. Any parse failure or missing
                                // key is caught below and only printed, which leaves the local
                                // state of the batched routes unchanged.
                                JSONObject resultJSon = new JSONObject(response.body());
                                int code = resultJSon.getInt("code");
                                resultJSon.getString("msg");
                                if (code == 0) {//成功
                                    // This local helper shadows the field of the same name; the
                                    // state updates below go through it.
                                    RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
                                    for (int i = 0; i < rountsForEF1.size(); i++) {
                                        // When the first update returns 0, it is retried with ".0"
                                        // appended to the stop time. This matches rows whose
                                        // stored stop time carries that suffix.
                                        int i1 = dbClient.updateEF1RouteState(1, rountsForEF1.get(i).getUserId(), rountsForEF1.get(i).getCreateDate(), rountsForEF1.get(i).getStop_time());
                                        if (i1 == 0) {
                                            dbClient.updateEF1RouteState(1, rountsForEF1.get(i).getUserId(), rountsForEF1.get(i).getCreateDate(), rountsForEF1.get(i).getStop_time() + ".0");
                                        }
                                    }
                                    // Posted once after all batch rows are updated, and only when
                                    // the server code is 0.
                                    IrBus.getInstance().post(new RouteEvent(9));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A failed batch post is only logged. Those routes are left as they
                            // are for a later run.
                            super.onError(response);
                            Log.d(TAG, "ef1数据自动上传错误");
                        }
                    });
        }

        //如果不存在需要同步的,检测直播状态
        if (uploadRoutes.size() == 0) {
            // Even with nothing to upload, the live status is still checked.
            log.info("没有需要同步的轨迹");
            // This Route is built only to give LivePub.updateLives an argument; its id and
            // route_id are both -1.
            Route route = new Route();
            route.setId(-1);
            route.setRoute_id(-1);
            //检查直播状态
            syncSubscription = LivePub.updateLives(route)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Route>() {
                        @Override
                        public void onCompleted() {
                            onSync = false;
                            log.info("直播上传完毕");
                        }

                        @Override
                        public void onError(Throwable e) {
                            onSync = false;
                            log.info("直播上传onError" + e.toString());
                        }

                        @Override
                        public void onNext(Route route) {
                        }
                    });
            // Returns before the uploading toast below, so it is shown only when at least one
            // route needs a per-route upload.
            return;
        }
        Log.d(TAG, "需要同步的轨迹的数量 = " + uploadRoutes.size());
        ToastService.show(R.string.route_uploading);
        // uploadAllRoutesObservable already subscribes on io, so only the observeOn for the
        // main-thread callbacks is added here.
        syncSubscription = uploadAllRoutesObservable(uploadRoutes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Route>() {
                    @Override
                    public void onCompleted() {
                        onSync = false;
                        log.info("startSync_onCompleted");
                        ToastService.hide();
                        // Runs only after every route chain has completed, not after an error.
                        // Download errors are swallowed into an empty stream, and the result is
                        // not used here.
                        SportMainRepository.downloadServerData().onErrorResumeNext(throwable -> Observable.empty()).subscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onSync = false;
                        e.printStackTrace();
                        log.info("startSync_onError " + e.toString());
                        ToastService.hide();
                    }

                    @Override
                    public void onNext(Route route) {
                        Log.d(TAG, "onNext");
                    }
                });
    }

    /**
     * concatMap subscribes to one route chain at a time, in list order, so the server sees the
     * routes strictly one after another. Most failures inside a route chain end as an empty
     * stream, so the next route still runs. An empty list completes at once.
     */
    public Observable<Route> uploadAllRoutesObservable(List<Route> rs) {
        return Observable.from(rs)
                .subscribeOn(Schedulers.io()).doOnCompleted(() -> Log.i("CZJ", "upload route doOnCompleted"))
                .doOnError(throwable -> Log.i("CZJ", "upload route doOnError"))
                .concatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route route) {
                        LogF.i("TAG", "------333单条轨迹点击上传3333------");
                        return uploadSingleRouteObservable(route);
                    }
                });
    }


    /**
     * Runs only the creation step of uploadSingleRouteObservable. The toast is shown when this
     * method is called, not when the chain is subscribed.
     */
    public Observable<Route> uploadSingleRouteObservable2(Route r) {
        ToastService.show(R.string.route_uploading);
        return Observable.just(r)
                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route r) {

                        // A null or non-positive route_id means there is no server route yet.
                        // createRoute fills it in and stores it locally; otherwise the route
                        // passes through unchanged.
                        if (r.getRoute_id() == null || r.getRoute_id() <= 0) { //线路未创建
                            return createRoute(r);
                        } else {
                            return Observable.just(r);
                        }
                    }
                });
    }

    /**
     * Chains creation, point upload, sensor upload, live update and summary update for one route.
     * Each step passes the route to the next. When a step ends empty, every later flatMap has
     * nothing to work on and is skipped. For example, a failed point upload means no sensor files
     * and no summary are sent for that route in this run.
     */
    public Observable<Route> uploadSingleRouteObservable(Route r) {
        ToastService.show(R.string.route_uploading);
        //创建线路
        return Observable.just(r)
                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route r) {

                        if (r.getRoute_id() == null || r.getRoute_id() <= 0) { //线路未创建
                            return createRoute(r);
                        } else {
                            return Observable.just(r);
                        }
                    }
                })
                //上传轨迹点
                .flatMap(route -> {

                    // With no un-uploaded records, the point upload is skipped and the route goes
                    // straight to the sensor step.
                    if (!dbClient.hasUnuploadRecord(route, dbClient.getSQLiteDatabase())) {
                        Log.i(TAG, "(0)没有未上传轨迹数据");
                        return Observable.just(route);
                    } else {
                        Log.i(TAG, "(0)准备上传轨迹数据");
                        // Runs before uploadPoints, which then reads the records to send through
                        // getUnUploadDiffRecordFilePathFromRecordTab.
                        dbClient.markPrepareUploadRecordsToUnUpload(route, dbClient.getSQLiteDatabase());
                        return uploadPoints(route);
                    }

                })

                //上传蓝牙数据
                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route r) {
                        Log.i(TAG, "上传蓝牙数据");
                        // For a route that is not stopped, updateBLE returns it unchanged, so the
                        // chain goes on to the live update.
                        return updateBLE(r);
                    }
                })
                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route r) {
                        return LivePub.updateLives(r);
                    }
                })
                .toList()

                .flatMap(new Func1<List<Route>, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(List<Route> routes) {
                        if (routes != null && routes.size() > 0)
                            return Observable.just(routes.get(0));
                        else
                            return Observable.empty();
                    }
                })

                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route route) {
                        return updateRoute(route);
                    }
                });
    }

    /**
     * Creates the server-side route from the local route, with defaults for missing fields. On
     * success with a positive route_id, the id is put on the route, cached in SportSPUtils and
     * written to the local route, live and record data, and the route is emitted. Every other
     * outcome, including network errors, shows the failure toast or posts RouteEvent(6) and ends
     * empty, so callers never receive an error from this method.
     */
    Observable<Route> createRoute(Route route) {
        Log.i("TAG", "创建轨迹11");
        MyLogger.d("LocUtils","创建服务器上的轨迹:"+route.toString());

        if (route == null) {
            log.error("route = null");
            return Observable.empty();
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // A null name is sent as the default text; a null live content is sent as an empty value.
        jsonObject.put("name", getString(route.getName(), "我的运动"));
        jsonObject.put("create_date", route.getCreate_date());
        jsonObject.put("startLiveContent", getString(route.getLive_content(), ""));
        jsonObject.put("isIOS", "0");
        jsonObject.put("device_detail", route.getDevice());
        jsonObject.put("collectInterval", "5");
        jsonObject.put("sendInterval", "300");
        // Sends "1" when the stored "isneedfixloc" int is 0, which is also the default when it is
        // missing, and "0" for any other stored value.
        jsonObject.put("is_china", SportSPUtils.getInt("isneedfixloc", 0) == 0 ? "1" : "0");
        // A null equipment id is sent as "0" through the Integer overload of getString.
        jsonObject.put("equipment_id", getString(route.getEquipment_id(), "0"));
        //离线数据用1 有网用0
        if (route.getOffline()!=null && route.getOffline().equals("1"))
           jsonObject.put("offline", getString(route.getOffline(), "1"));

        else
            jsonObject.put("offline", getString(route.getOffline(), "0"));
        jsonObject.put("sport_type", getString(route.getSport_type(), "0"));//运动类型

        jsonObject.put("visibleType", getString(route.getVisibleType(), "0"));//路线可见类型

        // troop_id is sent only when it is present and positive. Zero, negative or null values
        // leave the field out.
        if(route.getTroop_id() != null) {
            if (route.getTroop_id() > 0) {
                jsonObject.put("troop_id", route.getTroop_id() +"");
            }
        }

        if(route.getCity() != null) {
            jsonObject.put("city", route.getCity());
        }

        String json = jsonObject.toString();
        Log.e("TAG", "创建轨迹");
        return RetrofitHttp.getRxJSON()
                .createRoute(json)
                .flatMap(object -> {
                    log.info("轨迹创建回调");
                    LogF.i(TAG, "轨迹创建回调:" + object.toString());

                    // With success false, RouteEvent(6) is posted here. It is posted again by
                    // onErrorResumeNext below, because the error raised at the end of this block
                    // lands there.
                    boolean success = object.getBooleanValue("success");
                    if (success) {
                        LogF.i(TAG, "轨迹创建成功");

                        com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");
                        // getIntValue yields 0 when "route_id" is missing, and that case falls
                        // through to the failure toast. A missing "data" object makes this line
                        // throw, and that error is handled by onErrorResumeNext.
                        int rid = data.getIntValue("route_id");
                        if (rid > 0) {
                            MyLogger.d("LocUtils","创建服务器上的轨迹成功，服务器上的轨迹ID是:"+rid);
                            route.setRoute_id(rid);
                            // Caches the new server id under "routeid" in SportSPUtils.
                            SportSPUtils.saveInt("routeid", rid);//缓存发布的路线ID

                            // Writes the server id against the local route id in the route, live
                            // and record data, so later reads of this route see route_id set.
                            dbClient.updateRoute(route.getId(), rid, null, dbClient.getSQLiteDatabase());
                            dbClient.updateLive(route.getId(), rid, dbClient.getSQLiteDatabase());
                            dbClient.updateRecord(route.getId(), rid, dbClient.getSQLiteDatabase());

                            ToastService.show(R.string.route_uploading_success, "routePub", 3000);
                            MyLogger.d("LocUtils","创建服务器上的轨迹成功后的本地轨迹是："+route.toString());
                            IrBus.getInstance().post(new RouteEvent(7));

                            return Observable.just(route);
                        }
                    } else {
                        LogF.i(TAG, "UPTagFalse:bbbbb");
                        IrBus.getInstance().post(new RouteEvent(6));
                    }

                    ToastService.show(R.string.route_uploading_fail, "routePub", 3000);
                    // The failure toast is shown here, and the error is then swallowed into an
                    // empty stream by the handler below.
                    return Observable.error(new Throwable());
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Route>>() {
                    @Override
                    public Observable<? extends Route> call(Throwable throwable) {
                        throwable.printStackTrace();
                        log.error("创建轨迹失败:" + throwable.toString());
                        LogF.i(TAG, "UPTagFalse:ccccc");
                        IrBus.getInstance().post(new RouteEvent(6));
                        return Observable.empty();
                    }
                });
    }

    /**
     * Sends an app-wide broadcast whose action is the given status string, with the route id as
     * the int extra "RouteId".
     */
    public void SendBroadcast(String status, int RouteId) {
        Intent broadcastintent = new Intent();
        broadcastintent.setAction(status);
        broadcastintent.putExtra("RouteId", RouteId);
        RalnenexApplication.getAppContext().sendBroadcast(broadcastintent);
    }

    /**
     * Uploads un-uploaded records in chunks. Each round reads one gzip chunk from dbClient and
     * posts it as a multipart body with its MD5. A successful round marks the records as uploaded
     * and completes empty, and repeatWhen then starts another round while records remain. When
     * none remain, the chain emits the route once. A null chunk, a failed response or a network
     * error ends the chain empty, so later steps for the route are skipped.
     */
    Observable<Route> uploadPoints(final Route route) {
        Log.i("TAG", "上传轨迹点111");
        log.info("uploadPoints");
        return Observable.just(route)
                .flatMap(new Func1<Route, Observable<Route>>() {

                    @Override
                    public Observable<Route> call(Route r) {
                        // A null chunk ends the round with an error. That error is not
                        // NoUnUploadPointException, so it ends the whole upload as empty.
                        byte[] data = dbClient.getUnUploadDiffRecordFilePathFromRecordTab(route, dbClient.getSQLiteDatabase());
                        if (data == null) {
                            log.info("data == null");
                            return Observable.error(new Throwable());
                        }

                        MediaType plainText = MediaType.parse("text/plain");
                        MediaType octetStream = MediaType.parse("application/x-gzip");
                        // The MD5 of the exact bytes being sent goes in its own plain-text part.
                        RequestBody md5RB = RequestBody.create(plainText, Utils.getFileMD5(data));
                        RequestBody mimeTypeRB = RequestBody.create(plainText, "application/x-gzip");
                        RequestBody gzPart = RequestBody.create(octetStream, data);

                        Map<String, RequestBody> params = new HashMap<>();
                        params.put("MD5", md5RB);
                        params.put("mimeType", mimeTypeRB);
                        // The part map key is written into the part's Content-Disposition
                        // name="..." header. This key closes the name and adds filename="file", so
                        // the gzip bytes are sent as a file part named "file".
                        params.put("file\"; filename=\"file\" ", gzPart);


                        LogF.i("TAG", "上传轨迹点--RouteId:" + route.getRoute_id());

                        // Uses the getRxJSON overload that takes connect, write and read timeouts,
                        // unlike createRoute and updateRoute, which use the default one.
                        return RetrofitHttp.getRxJSON(S.connectTime, S.writeTime, S.readTime)
                                .uploadRecord(route.getRoute_id(), params)
                                .flatMap(new Func1<com.alibaba.fastjson.JSONObject, Observable<? extends Route>>() {
                                    @Override
                                    public Observable<? extends Route> call(com.alibaba.fastjson.JSONObject object) {
                                        // A successful response completes empty rather than
                                        // emitting the route. The completion is what triggers
                                        // repeatWhen, and the route itself is emitted only once,
                                        // after the last round.
                                        if (object != null && object.getBooleanValue("success") == true) {
                                            String msg = object.getString("message");
                                            if (object.getBooleanValue("success")) {
                                                LogF.i(TAG, "轨迹点上传完成");
                                                log.info("轨迹点上传完成(1)");
                                                // The chunk's records must be marked uploaded before
                                                // the next hasUnuploadRecord check. Otherwise the
                                                // check stays true and the same records are read
                                                // again on every round.
                                                dbClient.markRecordsUploaded(route, dbClient.getSQLiteDatabase());
                                                IrBus.getInstance().post(new RouteEvent(5));
                                                return Observable.empty();
                                            } else {
                                                log.info("上传失败" + msg);
                                                LogF.i(TAG, "（轨迹）上传失败" + msg);
                                                LogF.i(TAG, "UPTagFalse:ddddd");
                                                IrBus.getInstance().post(new RouteEvent(6));
                                            }
                                        }
                                        log.info("轨迹点上传失败");
                                        LogF.i(TAG, "轨迹点上传失败");
                                        LogF.i(TAG, "UPTagFalse:eeeeee");
                                        IrBus.getInstance().post(new RouteEvent(6));
                                        // An error skips repeatWhen entirely and goes straight to
                                        // onErrorResumeNext, which ends this route's upload as
                                        // empty.
                                        return Observable.error(new Throwable());
                                    }

                                });

                    }
                })
                //还有未上传的轨迹点时重复上传
                .repeatWhen(observable -> observable.flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        // Called after each completed round. Returning the route resubscribes the
                        // whole upload so the next chunk is read; the exception stops the repeats.
                        // With three chunks, rounds one and two find records left and repeat, and
                        // round three finds none, so the exception turns into a single emission of
                        // the route.
                        if (dbClient.hasUnuploadRecord(route, dbClient.getSQLiteDatabase())) {
                            LogF.i(TAG, "还有未上传的轨迹点,准备继续发送");
                            return Observable.just(route);

                        } else {
                            LogF.i(TAG, "没有未上传的轨迹点");
                            return Observable.error(new NoUnUploadPointException());
                        }
                    }
                }))
                .onErrorResumeNext(throwable -> {
                    // Only this exception stands for a normal finish. Every other error ends
                    // empty, so the sensor and summary steps are skipped for this route.
                    if (throwable instanceof NoUnUploadPointException) {
                        LogF.i(TAG, "没有未上传的轨迹点,继续后面的动作");
                        return Observable.just(route);
                    }
                    LogF.i(TAG, "上传轨迹点失败" + (throwable != null ? throwable.toString() : "失败"));
                    log.error("上传轨迹点失败" + (throwable != null ? throwable.toString() : "失败"));
                    return Observable.empty();
                });
    }

    /**
     * Sends the route summary: distances, speeds, altitudes, heart rate, cadence, flags,
     * per-kilometre positions, paces, troop id, power and heart-rate JSON, and battery usage. When
     * the update succeeds for a stopped route, the route is marked uploaded locally and
     * altitude-difference loading starts, and then the route is emitted. Routes with flag "3" take
     * the sendRecords1 path described below. All other failures show the failure toast and end
     * empty.
     */
    Observable<Route> updateRoute(final Route route) {
        Log.i("TAG", "上传Route数据");

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        jsonObject.put("isStop", route.getIsStop());
        jsonObject.put("is_china", SportSPUtils.getInt("isneedfixloc", 0) == 0 ? "1" : "0");

        //结束时间大于有效的最大值时,从数据库取结束时间
        if (route.getEnd_date() != null) {
            try {
                // The end date is parsed. If it lies after Jni.getValidMaxTime(), it is replaced
                // with the end time dbClient stores for this local route id. A parse failure is
                // logged and the original end date is kept.
                long time = Utils.parseDate(route.getEnd_date()).getTime();
                if (time > Jni.getValidMaxTime()) {
                    String et = dbClient.getEndTime(dbClient.getSQLiteDatabase(), route.getId());
                    log.error("结束时间" + route.getEnd_date() + "异常...修复..." + et);
                    route.setEnd_date(et);
                }
            } catch (Exception e) {
                log.error("出错" + e.toString());
            }
        }

        // A route with no end date is sent with the current time from getNowTime as stop_time.
        jsonObject.put("stop_time", getString(route.getEnd_date(), getNowTime()));
        jsonObject.put("temperature", "" + route.getTemperature());

        if(route.getCity() != null) {
            jsonObject.put("city", route.getCity());
        }
        if(route.getWeather() != null) {
            jsonObject.put("weather", route.getWeather());
        }
        if (route.getName() != null) {
            jsonObject.put("name", route.getName());
        }
        jsonObject.put("distance", "" + route.getTotalDistance_km());
        jsonObject.put("sportTime", "" + route.getSportTime_h());

        // Locale.CHINA keeps the decimal separator a dot whatever the device locale is, so the
        // server always gets the same number format.
        jsonObject.put("avg_speed", String.format(Locale.CHINA, S.formatStr1, route.getAvaSpeed()));
        jsonObject.put("avg_pace", String.format(Locale.CHINA, S.formatStr1, route.getAvamSpeed()));
        jsonObject.put("max_speed", String.format(Locale.CHINA, S.formatStr1, route.getMaxSpeed()));
        jsonObject.put("max_altitude", String.format(Locale.CHINA, S.formatStr, route.getMaxAltitude()));
        jsonObject.put("min_altitude", String.format(Locale.CHINA, S.formatStr, route.getMinAltitude()));
        // The cast drops the fraction, so a calorie value of 123.9 is sent as "123".
        jsonObject.put("calorie", "" + (int) (route.getCalorie()));

        // Heart-rate fields are sent only when average, maximum and minimum are all present; if
        // any one is missing, all three are left out.
        if (route.getAvaHr() != null && route.getMaxHr() != null && route.getMinHr() != null) {
            jsonObject.put("avg_heartrate", "" + (route.getAvaHr()));
            jsonObject.put("max_heartrate", "" + (route.getMaxHr()));
            jsonObject.put("min_heartrate", "" + (route.getMinHr()));
        }

        // Cadence values are truncated to whole numbers through intValue.
        if (route.getAvaCandence() != null && route.getMaxCadence() != null) {
            jsonObject.put("avg_cadence", "" + route.getAvaCandence().intValue());
            jsonObject.put("max_cadence", "" + route.getMaxCadence().intValue());
        }

        if (route.getEquipment_id() != null && route.getEquipment_id() > 0) {
            jsonObject.put("equipment_id", route.getEquipment_id().toString());
        }

        // offline is sent only for a stopped route with a non-null offline value. "1" is sent as
        // "1" and every other value as "0".
        if (route.getIsStop() != null && route.getIsStop().equals("1")) {
            if (route.getOffline() != null) {
                if ("1".equals(route.getOffline())) {
                    jsonObject.put("offline", "1");
                } else  {
                    jsonObject.put("offline", "0");
                }

            }
        }

        jsonObject.put("uphill_distance", String.format(Locale.CHINA, S.formatStr2, route.getUphill()));
        jsonObject.put("downhill_distance", String.format(Locale.CHINA, S.formatStr2, route.getDownhill()));
        jsonObject.put("up_elevation", String.format(Locale.CHINA, S.formatStr, route.getUpelevation()));
        jsonObject.put("down_elevation", String.format(Locale.CHINA, S.formatStr, route.getDownelevation()));

        if (route.getVisibleType() != null) {
            jsonObject.put("visibleType", route.getVisibleType().toString());
        }
        jsonObject.put("is_commute", route.getIs_commute());

        // all_uploaded is added only for stopped routes; it is never sent as false.
        if (route.getIsStop() != null && route.getIsStop().equals("1")) {
            Log.d(TAG, "all_uploaded");
            jsonObject.put("all_uploaded", true);
        }

        if(route.getEnd_Live_Content()!=null){
            jsonObject.put("end_live_content", route.getEnd_Live_Content());
        }

        if(route.getRoute_remark() != null) {
            jsonObject.put("route_remark",route.getRoute_remark());
        }

        // The route line id is sent as route_book_id only when it is positive.
        if(route.getRouteline_id() > 0) {
            jsonObject.put("route_book_id", route.getRouteline_id());
            Log.i("CZJ", "upload route routeline_id=" + route.getRouteline_id());
        }
        Log.i("CZJ", "upload route routeline_id=" + route.getRouteline_id());

        // positionsJson stays null when the route has no per-kilometre positions.
        String positionsJson = null;
        if (route.getPositionsPerKm() != null) {
            positionsJson = route.getPositionsPerKm();
        }


        // With no paces, an empty array is sent. Otherwise each pace is passed through
        // RoundTool.value, keeping its index.
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        if (route.getPaces() != null && route.getPaces().size() > 0) {
            List<Float> paces = route.getPaces();
            jsonArray = new com.alibaba.fastjson.JSONArray();
            for (int i = 0; i < paces.size(); i++) {
                jsonArray.add(i, RoundTool.value(paces.get(i)));
            }
        }
        // troopId stays null unless the route's troop id is positive; the logging branches below
        // do not change it.
        Integer troopId = null;

        if(route.getTroop_id() != null) {
            if (route.getTroop_id() > 0) {
                troopId = route.getTroop_id();
                Log.i("CZJ", "troop_id=" + troopId);
            }  else {
                Log.i("CZJ", "troop_id=" + troopId);
            }
        }  else {
            Log.i("CZJ", "troop_id=" + troopId);
        }

        //功率
        RoutePower routePower = null;
        // Any exception while building the power and heart-rate JSON is swallowed. The request
        // then goes out with whatever JSON had been built up to that point.
        JSONObject routePowerJSON = new JSONObject();
        try {
            if (User.single != null) {
                routePowerJSON.put("weight", User.single.getWeight());
            }
            routePower = PowerBiz.getRoutePower(route.getId());
            if (routePower != null) {
                routePowerJSON = PowerBiz.getRoutePowerJSON(routePowerJSON, routePower);
            }
            RouteHr routeHr = HrBiz.getRouteHr(route.getId());
            if (routeHr != null)
                routePowerJSON = HrBiz.getRouteHrJSON(routePowerJSON, routeHr);
        } catch (Exception e) {

        }

        // Routes with flag "3" never reach the updateRoute request and are sent through
        // sendRecords1 instead. isSuss is set after a successful response and cleared when
        // startSync begins, so later flag-3 routes in the same run are not sent.
        if (route.getFlag().equals("3")) {  //未同步过且无网结束的轨迹
            if (!isSuss) {
                Log.e(TAG, "route-----无网未同步记录：" + route.toString());
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("name", route.getName());
                hashMap.put("create_date", route.getCreate_date());
                hashMap.put("stop_time", route.getEnd_date());
                hashMap.put("distance", route.getTotalDistance_km());
                hashMap.put("sportTime", route.getSportTime_h());
                hashMap.put("avg_speed", route.getAvaSpeed());
                hashMap.put("equipment_id", route.getEquipment_id());
                hashMap.put("route_remark","");
                RetrofitHttp.getObject().sendRecords1(hashMap).enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, retrofit2.Response<Result> response) {
                        try {
                            String response1 = new JSONObject(response.body().getData().toString()).getString("route_id");
                            Log.e(TAG, "response:" + response1);
                            if (response1.contains(".")) {
                                String s = response1.substring(0, response1.indexOf("."));
                                int route_id = Integer.parseInt(s);
                                route.setRoute_id(route_id);
                                dbClient.updateUpRouteID(dbClient.getSQLiteDatabase(), route.getId(), route_id, true);
                            } else {
                                int route_id = Integer.parseInt(response1);
                                route.setRoute_id(route_id);
                                dbClient.updateUpRouteID(dbClient.getSQLiteDatabase(), route.getId(), route_id, true);
                            }
                            //更新上传状态
                            dbClient.updateUploadStatus(dbClient.getSQLiteDatabase(), route.getId(), true);
                            isSuss = true;
                            IrBus.getInstance().post("upSynRecord");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        IrBus.getInstance().post("upSynRecordError");
                    }
                });


            }
            // This route ends here as empty, outside the onErrorResumeNext further down. Inside
            // uploadAllRoutesObservable the routes after this one are still uploaded in this run.
            return Observable.empty();
        }

        // Sent as it is, and may be null.
        Integer battery_usage = route.getBattery_usage();

        LogF.e(TAG, "更新轨迹");
        com.alibaba.fastjson.JSONArray finalJsonArray = jsonArray;
        String finalPositionsJson = positionsJson;
        Integer finalTroopId = troopId;
        JSONObject finalRoutePowerJSON = routePowerJSON;
        Integer finalBattery_usage = battery_usage;
        return RetrofitHttp.getRxJSON()
                .updateRoute(route.getRoute_id(), jsonObject.toString(), finalPositionsJson, finalJsonArray.toJSONString(), finalTroopId, finalRoutePowerJSON.toString(), finalBattery_usage)
                .flatMap(new Func1<com.alibaba.fastjson.JSONObject, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(com.alibaba.fastjson.JSONObject object) {
                        // A success response emits the route whether or not it is stopped. The
                        // local upload status and the altitude-difference loading are set only for
                        // stopped routes.
                        if (object != null && object.getBooleanValue("success") == true) {
                            String msg = object.getString("message");
                            if (object.getBooleanValue("success")) {
                                LogF.d(TAG, "轨迹更新完成");
                                if (route.getIsStop() != null && route.getIsStop().equals("1")) {
                                    //缓存上传状态
                                    dbClient.updateUploadStatus(dbClient.getSQLiteDatabase(), route.getId(), true);

                                    // Started on its own subscription. Its result and errors do
                                    // not affect this chain.
                                    loadAltDiffData(route);
                                }
                                return Observable.just(route);

                            } else {
                                LogF.d(TAG, "(更新轨迹)上传失败" + msg);
                                ToastService.show(R.string.route_uploading_success, "routePub", 3000);
                            }
                        } else {
                            ToastService.show(R.string.route_uploading_fail, "routePub", 3000);
                        }
                        // This error reaches onErrorResumeNext below, which shows the failure
                        // toast and ends empty. With a null response the failure toast is
                        // therefore shown twice.
                        return Observable.error(new Throwable("失败"));
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Route>>() {
                    @Override
                    public Observable<? extends Route> call(Throwable throwable) {
                        LogF.e(TAG, "更新轨迹失败");
                        ToastService.show(R.string.route_uploading_fail, "routePub", 3000);
                        return Observable.empty();
                    }
                });
    }

    /**
     * 加载高程差数据
     */
    private void loadAltDiffData(Route route) {
        // Builds the load request from the local id and the server route id, using -1 for either
        // one when it is null. The stored local diff data is tried first, and the server is asked
        // only when that gives no data. The result is discarded and errors are only printed.
        Observable.just(new LoadData(route.getId() != null ? route.getId() : -1, route.getRoute_id() != null ? route.getRoute_id() : -1, 5, route.isMyRoute()))
                .observeOn(Schedulers.io())
                //本地读取数据
                .flatMap(LoadSportDataBiz::loadLocalDiffData)
                //本地读取失败,服务器请求
                .flatMap(loadData -> {
                    if (loadData.data != null)
                        return Observable.just(loadData);
                    return LoadSportDataBiz.loadDiffPoint2(loadData);
                })
                .subscribe(data -> { }, Throwable::printStackTrace);
    }


    /**
     * Integer to text with a fallback. For example, 12 becomes "12", and null returns ret
     * unchanged.
     */
    public String getString(Integer old, String ret) {
        if (old != null) {
            return old + "";
        } else {
            return ret;
        }
    }

    /**
     * Formats the current time with StringHelper.getChinaFormatTime; updateRoute uses it when the
     * route has no end date.
     */
    public String getNowTime() {
        String strTime;
        Date now = new Date();
        strTime = StringHelper.getChinaFormatTime(now);
        return strTime;
    }

    /**
     * Sensor files are uploaded only for stopped routes; a route that is not stopped is returned
     * at once. For each sensor type that has a data file for this route, the bytes and their MD5
     * are added as parts, and a single request carries all of them. When no type has a file, the
     * route passes through without a request.
     */
    Observable<Route> updateBLE(Route r) {
        if (!(r.getIsStop() != null && r.getIsStop().equals("1"))) {
            log.debug("未结束不用上传蓝牙数据");
            return Observable.just(r);
        }
        Log.i("TAG", "上传蓝牙数据11");

        Map<String, RequestBody> map = new HashMap<>();
        List<BLE> ble = new ArrayList<>();

        // The types are visited in enum declaration order: speed, cadence, hr, power, di2.
        for (BLE b : BLE.values()) {

            String dataPath = null;
            String fileName = "";
            String apiName = "";
            switch (b) {
                case speed:
                    dataPath = BleSpeed.selectByRouteIndexForUploadNew(r);
                    fileName = "speedMD5";
                    apiName = "speedFile";
                    break;
                case cadence:
                    dataPath = BleCadence.selectByRouteIndexForUploadNew(r);
                    fileName = "cadenceMD5";
                    apiName = "cadenceFile";
                    break;
                case hr:
                    dataPath = BleHeartrate.selectByRouteIndexForUploadNew(r);
                    fileName = "heartrateMD5";
                    apiName = "heartrateFile";
                    break;
                case power:
                    dataPath = BlePower.selectByRouteIndexForUploadNew(r);
                    fileName = "powerMD5";
                    apiName = "powerFile";
                    break;
                case di2:

                    dataPath = BleDi2.selectByRouteIndexForUploadNew(r);
                    fileName = "di2MD5";
                    apiName = "di2File";
                    break;
            }

            if (dataPath != null) {
                // Records which types are in the request, so that only those types are flagged as
                // uploaded after success.
                ble.add(b);
                byte[] data = Utils.File2byte(dataPath);
                if (data == null) {
                    log.error("ble data为空");
                    // This error is returned before the onErrorResumeNext of the overload below is
                    // ever reached. It therefore goes up through uploadSingleRouteObservable, and
                    // inside uploadAllRoutesObservable it ends the whole run through onError.
                    return Observable.error(new Throwable());
                }
                MediaType plainText = MediaType.parse("text/plain");
                MediaType octetStream = MediaType.parse("application/x-gzip");
                RequestBody MD5 = RequestBody.create(plainText, Utils.getFileMD5(data));
                RequestBody file = RequestBody.create(octetStream, data);

                map.put(fileName, MD5);
                // Uses the same key form as uploadPoints, so the part goes out as a file named
                // "file" under the type's field name.
                map.put(apiName + "\"; filename=\"file\" ", file);
            }
        }
        if (ble.size() == 0) {
            return Observable.just(r);
        }
        // A null offline value is sent as "0" through the String overload of getString.
        map.put("offline", RequestBody.create(MediaType.parse("text/plain"), getString(r.getOffline(), "0")));

        return updateBLE(ble, map,r);
    }
    /**
     * Posts the collected parts with the long-timeout client. On success, uploadflag is set to "1"
     * on every row of each included type whose route_index equals the local route id, and the
     * route is emitted. Any failure or error ends empty, which skips the live and summary steps
     * for this route.
     */
    Observable<Route> updateBLE(final List<BLE> ble ,final Map<String, RequestBody> map, final Route r) {
        return RetrofitHttp.getRxJSON(S.connectTime, S.writeTime, S.readTime)
                .uploadBLE(r.getRoute_id(), map)
                .flatMap(
                        new Func1<com.alibaba.fastjson.JSONObject, Observable<Route>>() {
                            @Override
                            public Observable<Route> call(com.alibaba.fastjson.JSONObject object) {
                                Log.d(TAG, "轨迹点上传完成");
                                if (object != null && object.getBooleanValue("success") == true) {
                                    String msg = object.getString("message");
                                    if (object.getBooleanValue("success")) {
                                        ContentValues values = new ContentValues();
                                        values.put("uploadflag", "1");
                                        for (BLE b : ble) {
                                            switch (b) {
                                                case speed:
                                                    log.info("更新速度数据状态");
                                                    // The rows are matched by the local id r.getId(),
                                                    // not by the server route_id.
                                                    DataSupport.updateAll(BleSpeed.class,values, "route_index = ? ", ""+r.getId());
                                                    break;
                                                case cadence:
                                                    log.info("更新踏频数据状态");
                                                    DataSupport.updateAll(BleCadence.class,values, "route_index = ? ", ""+r.getId());
                                                    break;
                                                case hr:
                                                    log.info("更新心率数据状态");
                                                    DataSupport.updateAll(BleHeartrate.class,values, "route_index = ? ", ""+r.getId());
                                                    break;
                                                case power:
                                                    log.info("更新功率数据状态");
                                                    DataSupport.updateAll(BlePower.class,values, "route_index = ? ", ""+r.getId());
                                                    break;
                                                case di2:
                                                    log.info("更新电变数据状态");
                                                    DataSupport.updateAll(BleDi2.class,values, "route_index = ? ", ""+r.getId());
                                                    break;
                                            }
                                        }
                                        return Observable.just(r);
                                    } else {
                                        Log.d(TAG, "上传失败" + msg);
                                    }

                                }
                                Log.d(TAG, "上传蓝牙数据失败");
                                return Observable.error(new Throwable());
                            }

                        }
                ).onErrorResumeNext(throwable -> {
                    log.error("上传蓝牙数据失败");
                    Log.e(TAG, "上传蓝牙数据失败");
                    return Observable.empty();
                });
    }

    /**
     * Each constant maps, in updateBLE, to one entity class, one MD5 part key and one file part
     * key.
     */
    enum BLE {
        speed,
        cadence,
        hr,
        power,
        di2;
    }

    /**
     * Sends the server ids of already uploaded routes, saves the routes the server returns and
     * deletes the ones it lists as deleted. The callback gets false only when onSync is already
     * set. After success or error it gets true, and deal may also report the count of received
     * routes first. This method is not synchronized and does not use syncSubscription.
     */
    public void syncRouteDate(cc.ralnenex.v3.function.sport.Callback callback) {
        if(onSync) {
            callback.onResult(false);
            return;
        }
        onSync = true;
        Observable.just(RalnenexApplication.getInstance().getDbManager())
                .concatMap(dbManager -> {
                    // A missing database manager or user ends the chain in the subscriber's error
                    // path. That path clears onSync and still reports true.
                    if(dbManager == null) {
                        return Observable.error(new NullPointerException("syncRouteDate dbManager == null"));
                    }
                    if(RalnenexApplication.getAppUser() == null) {
                        return Observable.error(new NullPointerException("syncRouteDate RalnenexApplication.getAppUser() == null"));
                    }
                    return dbManager.queryAllUploadedRoutesServerId();
                })
                //拼接已上传轨迹的服务器ID
                .map(ids -> {
                    // Builds a bracketed, comma-separated list. Ids 12 and 34 give "[12,34]", and
                    // no ids give "[]".
                    StringBuffer sb = null;
                    if (ids != null && ids.size() > 0) {
                        sb = new StringBuffer("[");
                        for (int i = 0; i < ids.size(); i++) {
                            sb.append(ids.get(i));
                            if (i + 1 < ids.size()) sb.append(",");
                        }
                        sb.append("]");
                    }

                    String idsStr = sb != null ? sb.toString() : "[]";
                    // totalCount is the length of the built string, not the number of ids.
                    // "[12,34]" gives 7, and the empty case gives 0.
                    int count = sb != null ? sb.length() : 0;

                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("routeIdsJson", idsStr);
                    paramsMap.put("totalCount", count + "");
                    return paramsMap;
                })
                .concatMap(paramsMap -> {
                    String routeIdsJson = paramsMap.get("routeIdsJson");
                    String totalCount = paramsMap.get("totalCount");
                    Log.e("TAG", "查询所有运动历史记录");
                    return RetrofitHttp.getRxOldJSON()
                            .syncRouteDate(routeIdsJson, totalCount, RetrofitHttp.getUser());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscribe<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    protected void _onNext(com.alibaba.fastjson.JSONObject object) {
                        SyncTool.this.deal(object,callback);
                        // Cleared only after deal has returned, so the insert of server routes
                        // happens while onSync is still set.
                        onSync = false;
                        callback.onResult(true);
                    }

                    @Override
                    protected void _onError(String message) {
                        onSync = false;
                        callback.onResult(true);
                    }
                });
    }

    /**
     * Does nothing unless "success" is true. The "data" array goes to insertRoutesFromServer, and
     * its size is reported to the callback when it is positive. Ids in "deletes" are removed
     * through the database manager, and RouteEvent(2) is posted. With a non-empty "data" array,
     * RouteEvent(2) is posted both here and at the end.
     */
    private void deal(com.alibaba.fastjson.JSONObject object,cc.ralnenex.v3.function.sport.Callback callback) {
        boolean success = object.getBooleanValue("success");
        if (success != true) return;
        JSONArray synRoutes = object.getJSONArray("data");

        if (synRoutes != null) {
            int count = synRoutes.size();
            if (count > 0) callback.onResult(true,count);
            // Runs even for an empty array; only the callback and the event depend on the count.
            this.dbClient.insertRoutesFromServer(synRoutes);
            if (synRoutes.size() > 0) IrBus.getInstance().post(new RouteEvent(2));
        }

        JSONArray otherRoutes = object.getJSONArray("deletes");

        if (otherRoutes != null && otherRoutes.size() > 0) {

            Integer[] ids = new Integer[otherRoutes.size()];
            for (int i = 0; i < otherRoutes.size(); i++) {
                ids[i] = otherRoutes.getInteger(i);
            }
            // Subscribed on io and not awaited, so the RouteEvent(2) below can be posted before
            // the deletion finishes.
            RalnenexApplication.getInstance().getDbManager().deleteSyncRoute(ids)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }

        if ((otherRoutes != null && otherRoutes.size() > 0)
                || (synRoutes != null && synRoutes.size() > 0)) {
            IrBus.getInstance().post(new RouteEvent(2));
        }

    }

    /**
     * String to text with a fallback: null returns ret, and any other value is returned as it is.
     */
    public String getString(String old, String ret) {
        if (old == null) {
            return ret;
        } else {
            return old;
        }
    }


}
