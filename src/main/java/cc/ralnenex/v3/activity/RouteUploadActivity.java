/*
 * Lists the current user's routes that have not been uploaded and uploads them one at a time or
 * all together. reload() reads pending routes from the local "faildPoint" database and turns each
 * into a RouteUploadItem. The item callbacks and the toolbar action sort routes by their create
 * and end dates. EF1-shaped routes are posted as JSON to the route upload endpoint, and the rest
 * go through SyncTool observables. Each path first halts automatic sync, and every successful
 * upload ends in a reload so the list matches the database.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityListBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.DialogUtil;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.fragment.items.RouteUploadItem;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.function.rxjava.message.ReadMsgEvent;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.upload.RouteBiz;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.SyncDataModelEF1;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Hosts the upload list fragment; the only state kept at class level is the static count of
 * pending routes passed in by the caller.
 */
public class RouteUploadActivity extends ContainerActivity<RouteUploadActivity.Fragment_RouteUpload> {
    private static final String TAG = "NotificationsActivity";
    /**
     * Static, so it is shared with the fragment; startWithIntent sets it, and reload compares it
     * with the number of pending routes it finds.
     */
    private static int uploadCount;


    /**
     * Resets the count to 0 before reading "upload_route_count", so a launch without that extra
     * never keeps the previous launch's value.
     */
    public static void startWithIntent(Activity activity, Intent intent) {
        uploadCount = 0;
        if (intent.hasExtra("upload_route_count")) {
            uploadCount = intent.getIntExtra("upload_route_count", 0);
        }
        activity.startActivity(intent);
    }


    /**
     * Does not load its data over HTTP; reload() fills the list from the database and rebuilds it
     * after each upload or "upSynRecord" event.
     */
    public static class Fragment_RouteUpload extends BaseListFastFragment<Route, ActivityListBinding> {
        DbManager dbManager;
        /**
         * Holds the latest reload() result, which may be null or empty; the toolbar "upload all"
         * action reads it to decide what to send.
         */
        List<Route> unUploadRoutes;
        /**
         * Passed to every RouteUploadItem so it can upload one route. The route takes one of three
         * paths depending on its dates, and each success removes the item.
         */
        RouteUploadItem.OnReUpload mOnUpload = (route, item) -> {
            //单条上传
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Uploads are refused while a sport session is running, so a route being recorded is
            // not sent half-written.
            if (Sport.isOnSport()) {
                ToastUtil.show("请结束当前运动后,尝试重新上传");
                return;
            }
            SyncTool.single.stopSync();  //停止自动上传
            // Dates of 18 characters or fewer use the legacy path. This check also guarantees that
            // substring(0, 19) below cannot run past the end of either string.
            if (TextUtils.isEmpty(route.getCreate_date()) || route.getCreate_date().length() <= 18
                    || TextUtils.isEmpty(route.getEnd_date()) || route.getEnd_date().length() <= 18) {
                //如果开始时间和结束时间为空，用老的方式
                DialogUtil.showProgressHUD(getActivity(), "请稍后", "轨迹上传中").flatMap((Func1<Boolean, Observable<Route>>) aBoolean -> {
                    Log.i("TAG", "------单条轨迹点击上传------");
                    // Legacy path: the progress HUD observable is mapped to SyncTool's
                    // single-route upload, and results come back on the main thread.
                    return SyncTool.single.uploadSingleRouteObservable(route);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(route1 -> {
                    ToastUtil.show("上传完成了");
                    sendUploadMsg();
                    // remove() also reloads from the database, so the list shows what stayed
                    // pending rather than just dropping this row.
                    remove(item);
                }, e -> {
                    ToastUtil.show("上传失败了");
                });
            } else {
                // Example: create and end dates that share their first 19 characters take the EF1
                // branch; any difference in those characters sends the route to the legacy path
                // below.
                if (route.getCreate_date().substring(0, 19).equals(route.getEnd_date().substring(0, 19))) {
                    //如果是新表
                    List<SyncDataModelEF1> rountsForEF1 = new ArrayList<>();

                    // Copies the summary fields into an EF1 model; the user id becomes a String by
                    // concatenation, and the list sent holds exactly this one entry.
                    SyncDataModelEF1 rountforef1 = new SyncDataModelEF1();
                    rountforef1.setRouteId(route.getId());
                    rountforef1.setUserId(route.getUser_id() + "");
                    rountforef1.setName(route.getName());
                    rountforef1.setCreateDate(route.getCreate_date());
                    rountforef1.setStop_time(route.getEnd_date());
                    rountforef1.setDistance(route.getTotalDistance_km());
                    rountforef1.setSportTime(route.getSportTime_h());
                    rountforef1.setAvgSpeed(route.getAvaSpeed());
                    rountforef1.setCalorie(route.getCalorie());
                    rountforef1.setEquipmentId(route.getEquipment_id().intValue());

                    rountsForEF1.add(rountforef1);
                    // The HUD is cancellable by the user, but the request is not tied to it;
                    // onFinish dismisses it when the request ends.
                    KProgressHUD hud = KProgressHUD.create(getContext())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("请稍后")
                            .setDetailsLabel("轨迹上传中")
                            .setCancellable(true)
                            .setAnimationSpeed(1)
                            .setDimAmount(0.5f)
                            .show();
                    // The user id goes as a form parameter, while the routes travel as the JSON
                    // body set just below.
                    PostRequest<String> request = OkGo.<String>post(S.host("https://api.routes.example/app/route/upload"))
                            .headers("serial", S.serial)
                            .params("userId", User.single.getId().intValue(), new boolean[]{});
                    // Tagging with the enclosing listener groups this request under that tag in
                    // OkGo.
                    request.upJson(new Gson().toJson(rountsForEF1))
                            .tag(this)
                            .execute(new StringCallback() {

                                // Runs after onSuccess or onError, so the HUD is dismissed on
                                // either outcome.
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    hud.dismiss();
                                }


                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        MyLogger.d(TAG,"ef1数据自动上传完毕:" + response.body());
                                        // The body must be a JSON object with an int "code" and a
                                        // String "msg"; a missing key or bad JSON throws and ends
                                        // in the catch below.
                                        JSONObject json = new JSONObject(response.body());
                                        int code = json.getInt("code");
                                        String msg = json.getString("msg");

                                        // Only code 0 counts as success; any other code leaves the
                                        // database untouched and shows an error toast.
                                        if (code == 0) {
                                            // 上传成功
                                            RecordDBClient db = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
                                            for (int i = 0; i < rountsForEF1.size(); i++) {
                                                // Marks the route as uploaded with state 1. If no
                                                // row matches, it retries with ".0" appended to the
                                                // stop time, so rows whose end date has that suffix
                                                // still match.
                                                int kk = db.updateEF1RouteState(1,
                                                        rountsForEF1.get(i).getUserId(),
                                                        rountsForEF1.get(i).getCreateDate(),
                                                        rountsForEF1.get(i).getStop_time());
                                                if (kk == 0) {
                                                    kk = db.updateEF1RouteState(1,
                                                            rountsForEF1.get(i).getUserId(),
                                                            rountsForEF1.get(i).getCreateDate(),
                                                            rountsForEF1.get(i).getStop_time() + ".0");
                                                }
                                            }
                                            ToastUtil.show("上传完成了");
                                            sendUploadMsg();
                                            remove(item);
                                            // RouteEvent(9) is posted after the list is updated,
                                            // for any bus subscriber that tracks route uploads.
                                            IrBus.getInstance().post(new RouteEvent(9));
                                        } else {
                                            //上传出错
                                            ToastUtil.show("上传出错了");
                                        }
                                    } catch (Exception e) {
                                        // A parse failure or database exception here is reported
                                        // with the same toast as a server-side error code.
                                        e.printStackTrace();
                                        ToastUtil.show("上传出错了");
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Network or HTTP failures land here; the HUD is still
                                    // dismissed in onFinish.
                                    super.onError(response);
                                    ToastUtil.show("上传出错了");
                                }
                            });


                } else {
                    // Dates are long enough but differ in their first 19 characters, so the route
                    // takes the same SyncTool path as the short-date case.
                    DialogUtil.showProgressHUD(getActivity(), "请稍后", "轨迹上传中").flatMap((Func1<Boolean, Observable<Route>>) aBoolean -> {
                        Log.i("TAG", "------单条轨迹点击上传------");
                        return SyncTool.single.uploadSingleRouteObservable(route);
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(route1 -> {
                        ToastUtil.show("上传完成了");
                        sendUploadMsg();
                        remove(item);
                    }, e -> {
                        ToastUtil.show("上传失败了");
                    });
                }

            }

        };


        @Override
        public void afterOnCreate(View v) {
            super.afterOnCreate(v);
            // Slide-in animation on entry; onPause applies the reverse pair.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            // The base refresh and reload are turned off because the rows come only from reload()
            // here.
            setEnableRefresah(false);
            setEnableReload(false);
            initNav();
            dbManager = ((RalnenexApplication) getActivity().getApplication()).getDbManager();
            reload();
            getEvent(String.class).subscribe(event -> {

                if (event.equals("upSynRecord")) {//接收完上传成功的数据后 就更新一下
                    reload();
                } else if (event.equals("upSynRecordError")) {//上传失败

                }

            }, e -> {

            });
        }


        @Override
        public int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public boolean onClick(View view, IAdapter adapter, IItem item, int position) {
            return false;
        }

        @Override
        public void onPause() {
            super.onPause();
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }

        @Override
        public void getData(List<Route> data) {
            // Only reacts to an empty list by showing the empty view; non-empty lists are added by
            // reload().
            if (data.size() == 0) {
                Log.e(TAG, "无数据");
                showEmpty();
            }
        }

        @Override
        public Observable<Result<List<Route>>> getHttpObservable() {
            // No HTTP source is supplied; reload() is the data source.
            return null;
        }

        /**
         * Observable.just with observeOn moves removal and reload onto the main thread, since the
         * callers run in network or Rx callbacks.
         */
        void remove(RouteUploadItem model) {
            Observable.just(model).observeOn(AndroidSchedulers.mainThread()).subscribe(m -> {
                removeItem(m);
                reload();
            });
        }

        void reload() {
            // Queries pending routes for the current user from the "faildPoint" database on the
            // calling thread, replacing unUploadRoutes with the result.
            List<Route> routes = RouteBiz
                    .selectAllRouteForUpload(
                            RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint").getSQLiteDatabase(),
                            User.single.getId());
            Log.e("RouteUploadActivity","routes:"+routes);

            // Null and empty results are treated alike: the list is cleared and the empty view
            // shown.
            if (routes == null || routes.size() == 0) {
                unUploadRoutes = routes;
                clear();
                showEmpty();
            } else {
                unUploadRoutes = routes;
                // Example: opened with upload_route_count 3, a reload that finds 2 posts
                // ReadMsgEvent(4) and refreshes the note. uploadCount is not updated, so later
                // reloads with 2 post again.
                if (uploadCount != routes.size()) {
                    sendUploadMsg();
                }
                if (routes.size() > 0) {
                    // The "upload all" action is only set in this non-empty branch.
                    mDataBinding.toolbar.setAction(R.string.all_upload);
                }else {
                    IrBus.getInstance().post(new ReadMsgEvent(4));
                }
                // Clearing before adding keeps rows from duplicating when reload runs after each
                // upload.
                clear();

                List<IItem> items = new ArrayList<>();
                for (Route route : routes) {
                    RouteUploadItem item = new RouteUploadItem(mOnUpload, route);
                    items.add(item);
                }
                addItem(items);
            }

        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            return new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#E4E4E4"))
                    .sizeResId(R.dimen.list_divider)
                    .build();
        }

        /**
         * Posts ReadMsgEvent(4) and refreshes the note so other screens re-read the pending count;
         * called after every successful upload and when the count changes.
         */
        void sendUploadMsg() {
            IrBus.getInstance().post(new ReadMsgEvent(4));
            NoteUtil.updateNote();
        }

        // init toolbar
        void initNav() {
            // Sets the title and action colour, and wires the "upload all" action, which splits
            // pending routes into one EF1 batch and one legacy list.
            mDataBinding.toolbar.setTitle(R.string.route_upload_list);
            mDataBinding.toolbar.setActionTextColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common));
            mDataBinding.toolbar.setActionListener(v -> {

                // 全部上传
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (Sport.isOnSport()) {
                    ToastUtil.show("请结束当前运动后,尝试重新上传");
                    return;
                }
                // Automatic sync is stopped before manual upload begins.
                SyncTool.single.stopSync();

                final List<Route> routeList = new ArrayList<>();
                List<SyncDataModelEF1> rountsForEF1 = new ArrayList<>();
                // Each route is sorted by the same date rules as single uploads. Short or empty
                // dates and differing 19-character prefixes go to routeList, and matching prefixes
                // go to the EF1 batch.
                if (unUploadRoutes != null && unUploadRoutes.size() > 0) {
                    //把旧表和新表的上传分开判断好
                    for (int i = 0; i < unUploadRoutes.size(); i++) {
                        Route route = unUploadRoutes.get(i);

                        if (TextUtils.isEmpty(route.getCreate_date()) || route.getCreate_date().length() <= 18
                                || TextUtils.isEmpty(route.getEnd_date()) || route.getEnd_date().length() <= 18) {
                            //如果开始时间和结束时间为空，用老的方式
                            routeList.add(route);
                        } else {
                            if (route.getCreate_date().substring(0, 19).equals(route.getEnd_date().substring(0, 19))) {
                                //如果是新表
                                SyncDataModelEF1 rountforef1 = new SyncDataModelEF1();
                                rountforef1.setRouteId(route.getId());
                                rountforef1.setUserId(route.getUser_id() + "");
                                rountforef1.setName(route.getName());
                                rountforef1.setCreateDate(route.getCreate_date());
                                rountforef1.setStop_time(route.getEnd_date());
                                rountforef1.setDistance(route.getTotalDistance_km());
                                rountforef1.setSportTime(route.getSportTime_h());
                                rountforef1.setAvgSpeed(route.getAvaSpeed());
                                rountforef1.setCalorie(route.getCalorie());
                                rountforef1.setEquipmentId(route.getEquipment_id().intValue());

                                rountsForEF1.add(rountforef1);
                            } else {
                                //如果是老表
                                routeList.add(route);
                            }
                        }


                    }
                }

                // All EF1 routes go in one request. On success each is marked uploaded and the
                // list is reloaded; a non-zero code leaves all of them pending.
                if (rountsForEF1.size() > 0) {
                    KProgressHUD hud = KProgressHUD.create(getContext())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("请稍后")
                            .setDetailsLabel("轨迹上传中")
                            .setCancellable(true)
                            .setAnimationSpeed(1)
                            .setDimAmount(0.5f)
                            .show();
                    PostRequest<String> request = OkGo.<String>post(S.host("https://api.routes.example/app/route/upload"))
                            .headers("serial", S.serial)
                            .params("userId", User.single.getId().intValue(), new boolean[]{});
                    request.upJson(new Gson().toJson(rountsForEF1))
                            .tag(this)
                            .execute(new StringCallback() {

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    hud.dismiss();
                                }


                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        MyLogger.d(TAG,"ef1数据自动上传完毕:" + response.body());
                                        JSONObject json = new JSONObject(response.body());
                                        int code = json.getInt("code");
                                        String msg = json.getString("msg");

                                        if (code == 0) {
                                            // 上传成功
                                            RecordDBClient db = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
                                            // Same two-step state update as the single upload: if
                                            // the exact stop time matches no row, it retries with
                                            // ".0" appended.
                                            for (int i = 0; i < rountsForEF1.size(); i++) {
                                                int kk = db.updateEF1RouteState(1,
                                                        rountsForEF1.get(i).getUserId(),
                                                        rountsForEF1.get(i).getCreateDate(),
                                                        rountsForEF1.get(i).getStop_time());
                                                if (kk == 0) {
                                                    kk = db.updateEF1RouteState(1,
                                                            rountsForEF1.get(i).getUserId(),
                                                            rountsForEF1.get(i).getCreateDate(),
                                                            rountsForEF1.get(i).getStop_time() + ".0");
                                                }
                                            }
                                            ToastUtil.show("上传完成了");
                                            sendUploadMsg();
                                            // Rebuilds the list from the database after an EF1
                                            // batch succeeds, so routes still pending stay shown.
                                            reload();
                                            IrBus.getInstance().post(new RouteEvent(9));
                                        } else {
                                            //上传出错
                                            ToastUtil.show("上传出错了");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.show("上传出错了");
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    ToastUtil.show("上传出错了");
                                }
                            });
                }

                // The legacy chain starts right after the EF1 request is queued without waiting
                // for it, so both uploads can run at once with two HUDs shown.
                DialogUtil.showProgressHUD(getActivity(), "请稍后", "轨迹上传中")
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap((Func1<Boolean, Observable<List<Route>>>) aBoolean -> {
                            // An empty routeList yields Observable.empty(). The "no pending
                            // routes" toast appears only when the EF1 batch is also empty.
                            if (routeList != null && routeList.size() > 0) {
                                return Observable.just(routeList);
                            } else {
                                if (rountsForEF1.size() < 1) {  //如果新表旧表都没有数据了
                                    ToastUtil.show("没有未上传轨迹");
                                }
                                return Observable.empty();
                            }
                        }).flatMap((Func1<List<Route>, Observable<Route>>) listObservable -> {
                    // The argument is ignored; routeList from the enclosing scope is uploaded
                    // directly, emitting one Route per upload.
                    return SyncTool.single.uploadAllRoutesObservable(routeList);
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    // toList() still emits an empty list when nothing was sent, so reload() runs
                    // either way. The success toast is shown only if legacy routes were uploaded.
                    if (routeList != null && routeList.size() > 0) {
                        ToastUtil.show("上传完成了");
                    }
                    reload();
                }, e -> ToastUtil.show("上传失败了"));


            });
        }

    }
}
