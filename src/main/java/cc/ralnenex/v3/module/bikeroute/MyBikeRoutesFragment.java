/*
 * Shows the list of routes ridden with one bike, with the bike's title and total riding distance
 * in the header. On creation it reads title, id and distance from the fragment arguments, closes
 * the activity when the id is negative, and, for a logged-in user not in a sport, syncs routes
 * behind a spinner before the first load. loadData reads the bike's routes from the local record
 * database on an io thread, then on the main thread getData sorts them, creates one RouteItem per
 * route and sums their distances into the header. A RouteEvent of type 3 removes a route's
 * distance and reloads the list.
 */
package cc.ralnenex.v3.module.bikeroute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.LogSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentMybikeroutelistBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.BikeRoutes;
import cc.ralnenex.v3.model.Result;

import com.alibaba.fastjson.JSONArray;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyBikeRoutesFragment extends BaseListFastFragment<BikeRoutes.RoutesBean, FragmentMybikeroutelistBinding> {

    private String TAG = "MyBikeRoutesFragment";
    /**
     * Shared model for the whole screen: initData fills its title, id and distance, loadLocalData
     * passes it to the database query whose routes getData reads, and getData and the deletion
     * handler overwrite its total distance.
     */
    BikeRoutes bikeRoutes = new BikeRoutes();

    @Override
    public void afterOnCreate(View view) {
        // Plays the left-slide entry animation; onPause plays the matching right-slide animation.
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
        super.afterOnCreate(view);
        Log.e(TAG, "bikeRoutes.getRouteList():" + bikeRoutes.getRouteList());
        // Type 3 events mean a route was deleted: its distance is subtracted before the list is
        // rebuilt, so the header shows the reduced figure at once. Example: total 50.0 km and a
        // deleted route of 12.5 km gives 37.5 km, which getData later recomputes from the reloaded
        // routes.
        getEvent(RouteEvent.class).subscribe(event -> {
            if (event.type == 3) {
                Log.e(TAG, "删除刷新：" + event.id);
                List<BikeRoutes.RoutesBean> routeList = bikeRoutes.getRouteList();
                for (int i = 0; i < routeList.size(); i++) {
                    BikeRoutes.RoutesBean routesBean = routeList.get(i);
                    // The loop stops at the first matching id, so only one route's distance is
                    // subtracted; if no id matches, the total stays unchanged.
                    if (event.id == routesBean.getRoute_id()) {
                        double disntance = bikeRoutes.getTotalDistance() - routesBean.getDistance();
                        bikeRoutes.setTotalDistance(disntance);
                        mDataBinding.tvDistance.setText(getString(R.string.mybike_totalriding) + String.format(S.formatStr2, disntance) + " km");
                        break;
                    }
                }
                // Both the cached route list and the adapter items are emptied, so getData's
                // empty-adapter check recreates items from the freshly loaded routes instead of
                // keeping the deleted one.
                bikeRoutes.getRouteList().clear();
                clear();
                loadData();
                notifyDataSetChanged();
            }
        }, e -> LogUtil.e(e, "#RunHistoryActivity_rxRouteEvent()#"));

        resetListViewScrollListner();
        // initData must run before initNav, because initNav reads the title and distance that
        // initData copies from the arguments.
        initData();
        initNav();
        // Sync runs only for a logged-in user with a positive id; otherwise this method starts
        // neither a sync nor loadData.
        if (User.single != null && User.single.getId() > 0) {
            SyncRoute();
        }

    }

    /**
     * Returns without syncing while a sport is being recorded. Otherwise it shows a non-cancelable
     * spinner and asks SyncTool to sync route data; the single-argument onResult dismisses the
     * spinner and runs loadData once, with isFirstloadData stopping a later result from loading
     * again. The result flag is not checked, so the list loads whether or not the sync succeeded.
     */
    private void SyncRoute() {
        if (Sport.isOnSport()) {
            return;
        }
        syncDialog = new ProgressDialog(getContext());
        syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        syncDialog.setMessage(getString(R.string.RunHistoryActivity_3));
        syncDialog.setIndeterminate(true);
        syncDialog.setCancelable(false);
        syncDialog.show();
        SyncTool.single.syncRouteDate(new cc.ralnenex.v3.function.sport.Callback() {
            @Override
            public void onResult(boolean result) {
                syncDialog.dismiss();
                if (!isFirstloadData) {
                    loadData();
                    isFirstloadData = true;
                }
                Log.e(TAG, "onResult111111");
            }

            @Override
            public void onResult(boolean result, int nextAction) {
                Log.e(TAG, "onResult222222");
            }

            @Override
            public void onProgress(int beginPosition, String dateTime) {
                Log.e(TAG, "onProgress33333");
            }
        });
    }

    private ProgressDialog syncDialog;

    private void initData() {
        // Page size for getHttpObservable: each page covers 20 route ids.
        rows = 20;

        // Each key is copied only if present, so a missing key leaves the BikeRoutes default for
        // that field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                bikeRoutes.setTitle(bundle.getString("title"));
            }
            if (bundle.containsKey("id")) {
                bikeRoutes.setId(bundle.getInt("id", -1));
            }
            if (bundle.containsKey("distance")) {
                bikeRoutes.setTotalDistance(bundle.getDouble("distance", 0));
            }
        }
        Log.e(TAG, "bikeRoutes---:" + bikeRoutes.toString());

        // A negative id, such as the -1 fallback when the id entry is not an int, closes the host
        // activity.
        if (bikeRoutes.getId() < 0) {
            getActivity().finish();
        }
    }

    private void resetListViewScrollListner() {
        Log.e(TAG, "resetListViewScrollListner");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= rows * (page - 1) - 3 && dy > 0 && !isLoadingMore && !hasMore) {
                }
            }
        });
    }

    /**
     * Set after the first sync-triggered load so repeated sync results do not load again.
     */
    private boolean isFirstloadData;

    /**
     * Runs the database read through loadLocalData, which moves to an io thread, then switches to
     * the main thread before getData because getData touches the adapter and views. The subscriber
     * only logs.
     */
    private void loadData() {
        Observable<BikeRoutes> observable = Observable.just(bikeRoutes)
                .flatMap(new Func1<BikeRoutes, Observable<BikeRoutes>>() {
                    @Override
                    public Observable<BikeRoutes> call(BikeRoutes bikeRoutes) {
                        Observable local = loadLocalData();
                        return local;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<BikeRoutes, Observable<BikeRoutes>>() {
                    @Override
                    public Observable<BikeRoutes> call(BikeRoutes bikeRoutes) {
                        getData(bikeRoutes.getRouteList());
                        return null;
                    }
                });

        Subscriber subscriber = new Subscriber<BikeRoutes>() {
            @Override
            public void onCompleted() {
                Log.i("CZJ", "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("CZJ", "onError() e=" + e.getMessage());
            }

            @Override
            public void onNext(BikeRoutes bikeRoutes) {
                Log.i("CZJ", "onNext()");
                Log.i("CZJ", "onNext()--bikeRoutes:" + bikeRoutes.toString());
            }
        };
        observable.subscribe(subscriber);
    }

    private void initNav() {
        // Titles longer than 12 characters are cut to their first 11 followed by an ellipsis; a
        // 15-character title shows 11 characters plus "...".
        mDataBinding.tvTitle.setText(bikeRoutes.getTitle().length() > 12 ? bikeRoutes.getTitle().substring(0, 11) + "..." : bikeRoutes.getTitle());


        // Shows the distance passed in the arguments until getData recomputes it from the loaded
        // routes.
        mDataBinding.tvDistance.setText(getString(R.string.mybike_totalriding) + String.format(S.formatStr2, bikeRoutes.getTotalDistance()) + " km");
        mDataBinding.ivBack.setOnClickListener(v -> {
            getActivity().finish();
        });
    }

    /**
     * Returns false without handling the click; navigation is done by the listener RouteItem sets
     * on its own row.
     */
    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {

        return false;
    }


    @Override
    public Observable<Result<List<BikeRoutes.RoutesBean>>> getHttpObservable() {
        Log.e("CZJ", "getHttpObservable()");
        JSONArray routeArray = new JSONArray();
        // Page slice of the route list: page 1 with rows 20 covers indices 0 to 19; the end is
        // clipped to the list size, so with 25 routes page 2 covers 20 to 24.
        int startIndex = rows * (page - 1);
        int endIndex = startIndex + rows;
        if (bikeRoutes.getRouteList().size() < endIndex) {
            endIndex = bikeRoutes.getRouteList().size();
            Log.e("CZJ", "endIndex11111:" + endIndex);
        }
        for (int i = startIndex; i < endIndex; i++) {
            routeArray.add(bikeRoutes.getRouteList().get(i).getRoute_id());
        }
        Log.e("CZJ", "routeArray.toString():" + routeArray.toString());
        // The page's route ids are sent as one JSON array string, for example [12,11].
        return RetrofitHttp.getRxHttp().getBikeRouteImage(routeArray.toString());
    }

    @Override
    public void getData(List<BikeRoutes.RoutesBean> dataList) {
        // An empty route list shows the empty state and leaves the header and adapter untouched.
        if (dataList.size() == 0) {
            Log.e("MyBike", "imageRoutes==null");
            showEmpty();
            return;
        }
        // Sorts the list in place by descending route id, so ids 5, 9, 7 become 9, 7, 5; when the
        // list is bikeRoutes' own, addRouteItem then creates rows in that order.
        Collections.sort(dataList, new Comparator<BikeRoutes.RoutesBean>() {
            @Override
            public int compare(BikeRoutes.RoutesBean routesBean, BikeRoutes.RoutesBean t1) {
                Log.e(TAG, "routesBean.getRoute_id():" + routesBean.getRoute_id());
                Log.e(TAG, "t1.getRoute_id()" + t1.getRoute_id());
                return t1.getRoute_id() - routesBean.getRoute_id();
            }
        });
        if (dataList.size() <= 0) {
            return;
        }
        // Items are created only while the adapter is empty, so a call with items present updates
        // existing rows instead of adding duplicates.
        if (getItemCount() <= 0) {
            addRouteItem();
        }
        // Each route copies its image path onto every row with the same route id and adds its
        // distance to the total, which replaces the stored total. Example: routes of 10.2 and 5.3
        // km give 15.5 km.
        double total = 0;
        for (BikeRoutes.RoutesBean bean : dataList) {
            for (int i = 0; i < getItemCount(); i++) {
                RouteItem routeItem = (RouteItem) getItem(i);
                if (bean.getRoute_id() == routeItem.getItemData().getRoute_id()) {
                    routeItem.getItemData().setImage_path(bean.getImage_path());
                }

            }
            total = total + bean.getDistance();
        }
        bikeRoutes.setTotalDistance(total);
        mDataBinding.tvDistance.setText(getString(R.string.mybike_totalriding) + String.format(S.formatStr2, total) + " km");
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the right-slide exit animation each time the fragment pauses.
        getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
    }

    /**
     * Message codes for dialogHandler: show the sync dialog, close it, update its progress, or
     * check whether sensor data still needs migrating.
     */
    private final int showDialog = 111;
    private final int closeDialg = 112;
    private final int onProgressDialog = 113;
    private final int checkMigrate = 114;

    /**
     * Database helper used by the migration branch of dialogHandler.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");

    /**
     * On checkMigrate it migrates sensor data unless the hasmigrate flag is set, feeding progress,
     * show and close messages back into this same handler; when migration is already done it
     * starts SyncTool's sync and cancels the dialog. Show, close and progress only act on a
     * non-null dialog in the matching visible state.
     */
    private MyHandler dialogHandler = new MyHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                if (msg.what == showDialog) {
                    if (null != syncDialog && !syncDialog.isShowing()) {
                        syncDialog.show();
                    }
                } else if (msg.what == checkMigrate) {
                    if (!LogSPUtils.getBooleanDefalse("hasmigrate")) {
                        dbClient.migrateSensorData(new cc.ralnenex.v3.function.sport.Callback() {
                            @Override
                            public void onProgress(int beginPosition, String dateTime) {
                                Log.i("send", "更新传感器进度 " + beginPosition);
                                Message msg = new Message();
                                msg.what = onProgressDialog;
                                msg.arg1 = beginPosition;
                                dialogHandler.sendMessage(msg);
                            }

                            @Override
                            public void onResult(boolean result) {
                                getActivity().runOnUiThread(() -> {
                                    Message msg = new Message();
                                    msg.what = closeDialg;
                                    dialogHandler.sendMessage(msg);
                                });
                            }


                            @Override
                            public void onResult(boolean result, int nextAction) {
                                // A true result re-shows the sync dialog if it is hidden; false
                                // does nothing.
                                if (result == true) {
                                    Message msg = new Message();
                                    msg.what = showDialog;
                                    dialogHandler.sendMessage(msg);
                                }
                            }
                        });
                    } else {
                        LogUtil.i("histroy-startSync");
                        SyncTool.single.startSync();
                        if (null != syncDialog && syncDialog.isShowing()) {
                            syncDialog.cancel();
                        }
                    }
                } else if (msg.what == closeDialg) {
                    if (null != syncDialog && syncDialog.isShowing()) {
                        syncDialog.cancel();
                    }
                } else if (msg.what == onProgressDialog) {
                    int bProgress = msg.arg1;
                    if (null != syncDialog && syncDialog.isShowing()) {
                        syncDialog.setProgress(bProgress);
                    }
                }
            }
        }
    };

    /**
     * Keeps the activity only through a weak reference; this base handleMessage just returns once
     * the activity has been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
        }
    }

    /**
     * Switches to an io thread, passes the fragment's own bikeRoutes to getOneBikeAllRoutes and
     * emits that same object, so getData afterwards reads its route list.
     */
    private Observable<BikeRoutes> loadLocalData() {
        return Observable.just(bikeRoutes).observeOn(Schedulers.io())
                .flatMap(new Func1<BikeRoutes, Observable<BikeRoutes>>() {
                    @Override
                    public Observable<BikeRoutes> call(BikeRoutes bikeRoutes) {
                        RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint").getOneBikeAllRoutes(bikeRoutes);
                        return Observable.just(bikeRoutes);
                    }
                });
    }

    /**
     * Builds one RouteItem per route in the current list order and adds them in a single call;
     * each row holds the same RoutesBean instance, so image paths set later in getData reach the
     * row.
     */
    private void addRouteItem() {
        List<RouteItem> routeItems = new ArrayList<>();
        for (BikeRoutes.RoutesBean bean : bikeRoutes.getRouteList()) {
            RouteItem routeItem = new RouteItem(getContext());
            routeItem.setItemData(bean);;
            routeItems.add(routeItem);
        }
        addItem(routeItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mybikeroutelist;
    }
}
