/*
 * Runs the main sport panel. It builds the view model and the bike carousel, reacts to bus events
 * about bikes, route books, teams, login and display settings, and keeps BLE sessions for the
 * selected bike and its csc, power and heart-rate sensors in line with what is shown.
 * afterOnCreate wires the repositories, presenter and handlers, onViewCreated adds the battery
 * subscriptions, and onResume redraws the bikes and restarts sensor sessions. Each BLE session
 * lives in its own Subscription field, and a connect method opens a new one only when that field
 * is null or already unsubscribed. The results drive the start button's numbered states, and
 * isOnPause lets a session end on its next failure while the fragment is paused.
 */
package cc.ralnenex.v3.module.sportmain;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.SportMainBinding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.NightModeHelper;
import cc.ralnenex.utils.RxSchedulerUtil;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.EquipMentChooseActivity;
import cc.ralnenex.v3.activity.FirmWareActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.SearchBleActivity;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.activity.main.sportmain.SportMainPresent;
import cc.ralnenex.v3.activity.main.sportmain.SportMainView;
import cc.ralnenex.v3.activity.main.sportmain.view.StartView;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapActivity;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapHelper;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.exception.ConnectException;
import cc.ralnenex.v3.function.loc.GpsOnSubscribe;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.BleBindMsg;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.rxjava.message.MountainBikeEvent;
import cc.ralnenex.v3.function.rxjava.message.OfflineMapEvent;
import cc.ralnenex.v3.function.rxjava.message.R1Battery;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.function.rxjava.message.ShowBikeEvent;
import cc.ralnenex.v3.function.rxjava.message.ShowModeEvent;
import cc.ralnenex.v3.function.rxjava.message.SportUiModeMsg;
import cc.ralnenex.v3.function.rxjava.message.TeamEvent;
import cc.ralnenex.v3.function.sport.SportAgent;
import cc.ralnenex.v3.function.tool.TypeFaceTool;
import cc.ralnenex.v3.model.SyncDataModel;
import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.routeline.list.AllRouteLineFragment;
import cc.ralnenex.v3.module.sportmain.module.BikeAdapter;
import cc.ralnenex.v3.module.sportmain.module.CircleLayoutManager;
import cc.ralnenex.v3.module.sportmain.module.ImageDialog;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;
import cc.ralnenex.v3.view.ActionDialog;
import cc.ralnenex.v3.view.MyToast;

import cc.ralnenex.sdk.irbus.IrBus;

import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrerix.helper.ToastHelper;
import com.zenvovia.blehelper.util.BleTool;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.prefs.RecordStore;
import app.prefs.SpUtils;
import app.prefs.UserPrefs;
import app.rxbus.RxEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述:运动页面，即主控制面板
 *
 */
public class SportmainFragment extends BaseFragment<cc.ralnenex.mobile.databinding.SportMainBinding> implements SportMainView,
        BikeAdapter.OnBikeStatusListen,
        SportMainRepository.SportMainModelBinder, BikeRepository.BindBikeData, ImageDialog.OnDialogClick {

    /**
     * Set up in initBikeView. Its position listener animates the distance of the bike in the
     * middle, and showBikeDetail switches it between circular and horizontal layout.
     */
    CircleLayoutManager circleLayoutManager;
    /**
     * Assigned only by the start view's go button when the user has bikes. onClickReConnect reads
     * it, so until then it is null and a reconnect takes the non-EC1 path.
     */
    DbBike bike;
    /**
     * Found in initRunView. onResume rewrites it, so initRunView must run before the first
     * onResume.
     */
    TextView tvRunDistance;
    BikeModel bikeModel;
    /**
     * Replaced as a whole by loadBikeData(), which drops the selected index and connection states.
     * Most handlers dereference it without a null check, so they rely on initBikeView having run.
     */
    BikeData bikes;
    SportMainViewModel mainVm;
    /**
     * The sport type last applied by updateSportType. It starts false, so a first call with false
     * returns at once without applying the ride layout.
     */
    boolean isRunning;
    SportMainPresent sportMainPresent;
    SportMainRepository sportMainRepository;
    BikeRepository bikeRepository;
    BikeAdapter myAdapter;
    ActionDialog dialog;
    BleDeviceRepository deviceRepository;
    /**
     * Static, so all instances share it. It holds the EC1/EF2 connection opened by connectDevices,
     * which replaces it on each call, and onDestroy ends it.
     */
    public static Subscription subscription;
    public static BleDevice connectDevice;
    //region 蓝牙连接变量
    Subscription timer;
    /**
     * Session with the selected bike's own BLE link. connectQicycle starts a new one only when
     * this is null or unsubscribed, so dropping it is what allows a reconnect.
     */
    Subscription bikeSubscription;
    Subscription cscSubscription;
    Subscription powerSubscription;
    Subscription hrSubscription;
    /**
     * Time of the last power broadcast or the last successful bike connect. The R1 watchdog in
     * registerR1Receiver measures its 10-second gap from this value.
     */
    private long mLastReceiverPowerTime;
    Subscription locSubscription;
    /**
     * Non-null while the R1 watchdog is registered. registerR1Receiver uses it as a guard so the
     * receiver and GPS stream are set up once, and unregisterR1Receiver clears it.
     */
    BroadcastReceiver mR1BleReceiver;
    BroadcastReceiver bleSwitchReceiver;
    /**
     * Set by onPause and cleared by onResume. The connect streams read it to end when a session
     * fails while the fragment is paused.
     */
    boolean isOnPause;
    //endregion
    int hrStateConnect = 0;
    boolean isRestart;
    Logger log = Logger.getLogger("SportmainFragment");
    /**
     * Last carousel position whose distance was animated. It starts at -1, so the first position
     * reported always animates and repeated reports of the same position are skipped.
     */
    private int lastBikeIndexTmp = -1;

    @Override
    public void afterOnCreate(View v) {
        // Order matters: the view model is bound before initView reads it, initView builds bikes
        // through initBikeView, and only then does loadModel run, because its callback
        // bindSportMainModel reads bikes.
        Log.i("CZJ", "SportmainFragment_afterOnCreate()");
        // This local and the field set two lines below come from the same application getter. The
        // presenter gets the local one.
        BikeRepository bikeRepository = ((RalnenexApplication) this.getActivity().getApplication()).getBikeRepository();
        this.sportMainPresent = new SportMainPresent(this, bikeRepository);
        this.bikeRepository = ((RalnenexApplication) getActivity().getApplication()).getBikeRepository();
        deviceRepository = ((RalnenexApplication) getActivity().getApplication()).getBleDeviceRepository();
        sportMainRepository = new SportMainRepository();
        mainVm = new SportMainViewModel();
        mDataBinding.setSportMainViewModel(mainVm);
        mDataBinding.setClickEvent(new ClickEvent());
        mDataBinding.stateMap.setAnimateLayoutChanges(true);
        isBikeShow = false;
        initView();
        sportMainRepository.loadModel(this);
        addEvnt();
    }

    /**
     * Called when the sport tab is shown: reloads the panel model, as afterOnCreate does. Before
     * the view is created there is nothing to refresh.
     */
    public void getDefault() {
        if (sportMainRepository != null) {
            sportMainRepository.loadModel(this);
        }
    }


    /**
     * Routes each bus event type to its handler and watches the system Bluetooth switch. The
     * receiver registered here is unregistered in onDestroy.
     */
    private void addEvnt() {
        getEvent(ShowBikeEvent.class).subscribe(showBikeEvent -> showBikeDetail(showBikeEvent.show));
        getEvent(RouteBookEvent.class).subscribe(m -> {
            // Only route-book events of types 0, 1, 4, 8 and 9 refresh the description. Other
            // types are ignored.
            if (m.type == 0
                    || m.type == 1
                    || m.type == 4
                    || m.type == 8
                    || m.type == 9) {
                mainVm.setRouteBookDesc();
                // The dialog exists only after the settings sheet has been opened once, and its
                // route-book row is updated in place. A row counts as selected only when the
                // stored id is positive.
                if (dialog != null) {
                    ActionDialog.TextContent tc = new ActionDialog.TextContent();
                    tc.description = UserProfile.getSelectedRouteBookInfo();
                    tc.hasSelect = UserProfile.getRouteBookeId() > 0;
                    dialog.setRouteBookDesc(tc);
                }
            }
        }, t -> {
        });

        getEvent(SportUiModeMsg.class).subscribe(res -> dealSportUIMsg(res));
        getEvent(TeamEvent.class).subscribe(res -> dealJoinTeamMsg(res));
        getEvent(BleBindMsg.class).subscribe(res -> dealBleBindMsg(res));
        getEvent(BikeEvent.class).subscribe(res -> dealBikeMsg(res));
        getEvent(LoginEvent.class).subscribe(res -> dealLogoutMsg(res), t -> {
        });
        getEvent(ShowModeEvent.class).subscribe(event -> dealShowModeMsg(event));
        getEvent(OfflineMapEvent.class).subscribe(event -> dealOfflineMapMsg(event));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bleSwitchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the switch to off is handled. Turning Bluetooth on just logs, and sessions
                // restart when the connect methods next run, because their subscriptions were
                // dropped here.
                if (!isBluetoothEnabled()) {
                    Log.i("CZJ", "ble disable");
                    if (bikes != null && bikes.bikeList.size() > 0) {
                        DbBike bike = bikes.getCurrentBike();
                        if (bike != null) {
                            // A bike on its own BLE link that was connected (2) is marked failed
                            // (3). Other bikes drop their csc and power sessions and reset both
                            // states to 0. The icons are stopped with false, as in the
                            // Bluetooth-off branches of the connect methods, rather than with the
                            // true used on connect.
                            if (bike.isQicycleBLE() && bike.bleStateConnect == 1) {
                                setQicycleState(bike, 3);
                            }
                            if (!bike.isQicycleBLE()) {
                                mDataBinding.bleContainer.stopAnim("csc", false);
                                getRunBleView().stopAnim("csc", false);
                                mDataBinding.bleContainer.stopAnim("power", false);
                                getRunBleView().stopAnim("power", false);
                                RxSchedulerUtil.unsubscribe(cscSubscription);
                                RxSchedulerUtil.unsubscribe(powerSubscription);
                                bike.cscStateConnect = 0;
                                bike.powerStateConnect = 0;
                            }

                        }
                    }
                    // The heart-rate session is dropped whatever bike is selected, even when there
                    // is none.
                    hrStateConnect = 0;
                    RxSchedulerUtil.unsubscribe(hrSubscription);
                    mDataBinding.bleContainer.stopAnim("hr", false);
                    getRunBleView().stopAnim("hr", false);
                } else {
                    Log.i("CZJ", "ble enable");
                }
            }
        };
        getActivity().registerReceiver(bleSwitchReceiver, intentFilter);
    }

    private void bindEvent() {
        // Called from onViewCreated. throttleFirst keeps the first event of each 2-second window:
        // events at 0 s, 1 s and 2.5 s pass as 0 s and 2.5 s. onErrorResumeNext ends the stream
        // quietly on error, and the filter drops events that arrive before bikes and the adapter
        // exist.
        getEvent(R1Battery.class)
                .throttleFirst(2, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .onErrorResumeNext(t -> Observable.empty())
                .filter(battery -> bikes != null && myAdapter != null)
                .subscribe(battery -> {
                    List<DbBike> bikeList = bikes.getBikeList();
                    if (bikeList != null) {
                        // The reading is copied into every R1 bike in the list, not only the
                        // selected one.
                        for (DbBike b : bikeList) {
                            if (b.isR1()) {
                                b.battery = battery.getBle();
                                b.di2Battery = battery.getDi2();
                                b.powerBattery = battery.getPower();
                            }
                        }
                    }
                    // The carousel is redrawn only when the selected bike is an R1. Other R1
                    // entries show the new values on the next redraw.
                    DbBike current = bikes.getCurrentBike();
                    if (current != null && current.isR1()) {
                        myAdapter.notifyDataSetChanged();
                    }
                }, t -> Log.i("CZJ", "SportmainFragment_R1Battery:error=" + t.toString()));
        // Mountain-bike reports are matched to XC650 bikes by IMEI. A null battery or defense
        // field in the event leaves the stored value as it was.
        getEvent(MountainBikeEvent.class)
                .onErrorResumeNext(t -> Observable.empty())
                .filter(event -> bikes != null && myAdapter != null)
                .subscribe(event -> {
                    Log.i("CZJ", "SportmainFragment_MountainBikeEvent:event=" + String.valueOf(event));
                    Log.i("CZJ", "imei=" + event.getImei());
                    Log.i("CZJ", "battery=" + event.getBattery());
                    Log.i("CZJ", "defense=" + event.getBikeProtected());
                    List<DbBike> bikeList = bikes.getBikeList();
                    if (bikeList != null) {
                        for (DbBike b : bikeList) {
                            if (b.isQicycleXC650() && b.getImei() != null && b.getImei().equals(event.getImei())) {
                                if (event.getBattery() != null) {
                                    b.battery = event.getBattery();
                                }
                                if (event.getBikeProtected() != null) {
                                    b.defense = event.getBikeProtected();
                                }
                            }
                        }
                    }
                    DbBike current = bikes.getCurrentBike();
                    if (current != null) {
                        Log.i("CZJ", "SportmainFragment_MountainBikeEvent:currentBike.isQicycleXC650=" + current.isQicycleXC650());
                        Log.i("CZJ", "SportmainFragment_MountainBikeEvent:currentBike.getImei=" + current.getImei());
                        Log.i("CZJ", "SportmainFragment_MountainBikeEvent:currentBike.isQicycleXC650=" + current.isQicycleXC650());
                    } else {
                        Log.i("CZJ", "SportmainFragment_MountainBikeEvent:currentBike==null");
                    }
                    // The start button follows the report only when it is for the selected bike:
                    // state 4 when defended, 0 otherwise.
                    if (current != null && current.isQicycleXC650() && current.getImei() != null
                            && current.getImei().equals(event.getImei())) {
                        myAdapter.notifyDataSetChanged();
                        mDataBinding.startView.setState(bikes.getCurrentBike().defense ? 4 : 0);
                    }
                }, t -> Log.i("CZJ", "SportmainFragment_MountainBikeEvent:error=" + t.toString()));
    }

    /**
     * The map row is refreshed only while a settings dialog exists.
     */
    private void dealOfflineMapMsg(OfflineMapEvent event) {
        if (dialog != null) {
            dialog.setMapDesc(OfflineMapHelper.getMapTextContent());
        }
    }

    /**
     * Rebuilds the show-mode label from the event's mode and open flag.
     */
    private void dealShowModeMsg(ShowModeEvent event) {
        if (dialog != null) {
            dialog.setShowModeDesc(NightModeHelper.getModeLabelFor(event.mode, event.hasOpen));
        }
    }

    private void dealJoinTeamMsg(TeamEvent event) {
        mainVm.setJoinTeam();
        mainVm.setTeamName();
    }

    private void dealSportUIMsg(SportUiModeMsg event) {
        if (dialog != null) {
            dialog.setSportUIDesc(SportMainBiz.getSelectSportUIName());
        }
    }

    /**
     * On login change, the detail view closes, every label is rebuilt, and reload is set so that
     * the next bindSportMainModel rebuilds the bike list for the new account.
     */
    private void dealLogoutMsg(LoginEvent res) {
        showBikeDetail(false);
        mainVm.setSportUiDesc();
        mainVm.setJoinTeam();
        mainVm.setTeamName();
        mainVm.setRouteBookDesc();
        mainVm.setHasRouteBook();
        if (bikes != null)
            bikes.reload = true;
        sportMainRepository.loadModel(this);
    }

    /**
     * Type 0 deletes a bike, 1 reloads an edited bike and 4 adds one. Other types are ignored.
     * Edits and additions come back through bindBikeData.
     */
    private void dealBikeMsg(BikeEvent res) {
        switch (res.type) {
            case 0:
                DbBike b = bikes.getCurrentBike();
                // A deletion is applied only while a bike is selected. When the deleted id is the
                // selected bike's service id, its BLE session is dropped first so it does not
                // outlive the bike.
                if (b != null) {
                    if (res.id == b.getService_id()) {
                        Log.i("CZJ", "unsubscribed: 2");
                        RxSchedulerUtil.unsubscribe(bikeSubscription);
                    }
                    bikes.deleteBike(res);
                    // With the last bike gone, the detail view closes before the panel redraws
                    // into its empty state.
                    if (bikes.bikeList == null || bikes.bikeList.size() <= 0) {
                        showBikeDetail(false);
                    }
                    updateBikeView();
                }
                break;
            case 1:
                BikeRepository.loadBikeData(this, BikeRepository.LoadType.EDIT, res.id);
                break;
            case 4:
                BikeRepository.loadBikeData(this, BikeRepository.LoadType.ADD, res.id);
                break;
        }
    }

    /**
     * Types 120, 121 and 124 are the heart-rate, csc and power sensors, matching the sessions they
     * drop. A changed binding drops the live session so that the next connect call uses the new
     * device. Heart rate is not tied to a bike; checkAndConnectHr reads it from the Device table.
     */
    private void dealBleBindMsg(BleBindMsg res) {
        switch (res.device.getType()) {
            case 120:
                if (res.hasChange) {
                    RxSchedulerUtil.unsubscribe(hrSubscription);
                }
                break;
            case 121:
                if (res.hasChange) {
                    RxSchedulerUtil.unsubscribe(cscSubscription);
                }
                bikes.bindBleCscDeviceToCurrentBike(res.device, res.toBind);
                break;
            case 124:
                if (res.hasChange) {
                    RxSchedulerUtil.unsubscribe(powerSubscription);
                }
                bikes.bindBlePowerDeviceToCurrentBike(res.device, res.toBind);
                break;
        }
    }

    /**
     * Bound to the layout through setClickEvent. The fragment also calls onStartSportClick on it
     * directly from goRide, connectDevices and the start view.
     */
    public class ClickEvent {
        public void onBackToMainPanel() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // The flag lives in SportMainBiz. The posted ShowBikeEvent comes back to this
            // fragment's own subscriber, which runs the animation.
            SportMainBiz.showBikeDetail = false;
            SportMainBiz.showBikeDetailChanged = true;
            RxEventBus.getInstance().post(new ShowBikeEvent(0, SportMainBiz.showBikeDetail));
        }

        public void onBleSearchClick() {
            clickBleSearch();
        }

        public void onGotoBikeEdit() {
            SportMainBiz.gotoBikeEdit(getContext(), bikes);
        }

        public void onGotoBikeRouteList() {
            SportMainBiz.gotoBikeRouteList(getContext(), bikes);
        }

        public void onGotorouteEdit() {
            Intent data = new FragmentActivity.IntentBuilder(getContext(), AllRouteLineFragment.class).create();
            data.putExtra("iseventchooseroute", false);
            data.putExtra("can_close_parent_activity", true);
            GuestBiz.startActivity(getActivity(), data);
        }

        /**
         * 月排行榜
         */
        public void onMonthRankClick() {
            Intent i = new Intent(getContext(), RankListActivity.class);
            i.putExtra("time_type", 1);
            i.putExtra("range_type", 0);
            GuestBiz.startActivity(getActivity(), i);
        }

        public void onMoveToLeftBikeClick() {
            if (bikes.getBikeList().size() > 0) {
                // Scrolling only moves the carousel. Its page-change listener then calls
                // changeBike, which switches the selection.
                int backward = bikes.getBackwardIndex();
                mDataBinding.bikeList.smoothScrollToPosition(backward);
            }
        }

        public void onMoveToRightBikeClick() {
            if (bikes.getBikeList().size() > 0) {
                int forward = bikes.getForwardIndex();
                mDataBinding.bikeList.smoothScrollToPosition(forward);
            }
        }

        public void onReconnect() {
            // Resetting to 0 clears a failed state 3. updateBikeView then runs
            // updateSelectBikeInfo without a bike change, and for EF1 and R1 bikes that calls
            // connectQicycle again.
            bikes.getCurrentBike().bleStateConnect = 0;
            updateBikeView();
        }

        public void onSettingClick() {
            if (CommonUtils.isFastClick()) {
                return;
            }
            showSetDialog();
        }

        public void onShowBikeDetail() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            SportMainBiz.showBikeDetail = true;
            SportMainBiz.showBikeDetailChanged = true;

            RxEventBus.getInstance().post(new ShowBikeEvent(0, SportMainBiz.showBikeDetail));
        }

        public void onSportDataClick() {
            SportMainBiz.enterSportDataList(getActivity());
        }

        public void onSportTypeClick() {
            showSportTypeDialog();
        }

        public void onStartSportClick() {
            if (CommonUtils.isFastClick()) {
                return;
            }

            // During a ride this returns to the running sport. The stored route-book id is passed
            // on only when it is positive; the default is -1.
            if (Sport.isOnSport()) {

                int routeBookId = SpUtils.getInt4("routebook_selectedRouteBookId", -1);
                boolean isRouteBook = SpUtils.getBoolean5("routebook_selectedIsRouteBook");
                if (routeBookId > 0) {
                    Bundle b = new Bundle();
                    b.putInt("followroute_id", routeBookId);
                    b.putBoolean("isroutebook", isRouteBook);
                    SportAgent.getInstance().returnSport(getActivity(), b);

                } else {
                    SportAgent.getInstance().returnSport(getActivity());
                }
            } else {
                // Sport type 0 is the ride check: a bike on its own BLE link must be in state 2
                // when BLE is supported, or a toast is shown and nothing starts.
                if (Sport.getSportype() == 0) {
                    DbBike b = bikes.getCurrentBike();
                    if (b != null) {
                        if (b.isQicycleBLE() && SportMainBiz.isSupportBle()
                                && bikes.getCurrentBike().bleStateConnect != 2) {
                            MyToast.show(R.string.sportmain_shaodeng);
                            return;
                        }
                        // The R1 watchdog is armed before the ride starts, so lost power readings
                        // during the ride cause a reconnect.
                        if (b.isR1()) {
                            registerR1Receiver();
                        }
                    }
                    // The selected bike is saved only for sport type 0. Starting a run leaves the
                    // saved choice alone.
                    bikes.saveCurrentSelectedBike();
                }

                // The preference defaults to true, so network location stays off unless it is
                // stored as false.
                boolean usenet = !UserPrefs.getBooleanOrTrue("cache_laboratory_usenetloc");
                SportAgent.getInstance().checkToOpenGpsPage(getActivity(), usenet);
            }
        }
        public void onTeamClick() {
            SportMainBiz.enterTeamActivity(getActivity());
        }

        public void onBlankClick() {

        }
    }
    /**
     * Connect path for EC1 and EF2 bikes by stored address. A null address shows an error toast
     * and connects nothing.
     */
    public void connectDevices(String address) {
        if (address == null) {
            ToastUtils.showText(getString(R.string.sportmain_error));
            return;
        }
        // Any earlier EC1 connection is ended before the static field is replaced.
        RxSchedulerUtil.unsubscribe(subscription);
        subscription = RxBleClientUtils.getInstance().getCurrentConnectBike(address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxBleConnection -> {
                    // Marking the bike as 2 lets onStartSportClick pass its connected check when
                    // it is called again here. The connection is kept in RxBleClientUtils for
                    // later use.
                    bikes.getCurrentBike().setBleStateConnect(2);
                    mDataBinding.getClickEvent().onStartSportClick();
                    RxBleClientUtils.rxBleConnection = rxBleConnection;
                }, throwable -> {
                    // An error can arrive while the device still reports a connection. Such a case
                    // is treated as success, and only a real failure shows the toast and start
                    // state 3.
                    String status = RxBleClientUtils.getInstance().getDevice(address).getConnectionState().toString();
                    // Both tests are needed because "DISCONNECTED" contains "CONNECTED". For that
                    // text the first test passes and the second rejects it.
                    if (status.contains("CONNECTED") && !status.contains("DISCONNECTED")) {
                        bikes.getCurrentBike().setBleStateConnect(2);
                        mDataBinding.getClickEvent().onStartSportClick();
                        return;
                    }
                    Log.e("blueConnect", throwable.toString());
                    ToastUtils.showTextRes(R.string.search_device_error);
                    mDataBinding.startView.setState(3);
                });
    }

    @Override
    protected void subscribe() {
        // The presenter follows the base fragment's subscribe and unsubscribe, and unSubscribe
        // also tears down the R1 watchdog.
        super.subscribe();
        if (this.sportMainPresent != null) {
            this.sportMainPresent.subscribe();
        }
    }

    @Override
    protected void unSubscribe() {
        super.unSubscribe();
        if (this.sportMainPresent != null) {
            this.sportMainPresent.unsubscribe();
        }
        unregisterR1Receiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_sport;
    }

    void connectQicycle(DbBike bike) {
        // A live session blocks a new attempt. After completion, an error or an unsubscribe,
        // isUnsubscribed is true and the next call connects again.
        if (bikeSubscription == null || bikeSubscription.isUnsubscribed()) {
            Log.i("CZJ", "connectQicycle()_start connect");
            checkToTurnOnBluetooth();
            // State 0 shows the connecting look: start state 2, or 1 during a ride.
            setQicycleState(bike, 0);
            // distinct suppresses events equal to one already seen, and bindUntilEvent ends the
            // session when the fragment detaches.
            bikeSubscription = deviceRepository.connectBike(bike).distinct()
                    .compose(this.<ConnectEvent>bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(res -> {
                        log.error("连接状态更新" + res.state);
                        // While paused, a non-R1 bike gives up on any state other than connected.
                        // An R1 keeps trying, and each non-connected state puts it back to 0.
                        if (isOnPause && 2 != res.state && !bike.isR1()) {

                            return Observable.error(new ConnectException(0));
                        }
                        if (bike.isR1() && 2 != res.state) {
                            setQicycleState(bike, 0);
                        }
                        log.error("连接状态更新>" + res.state);
                        return Observable.just(res);
                    })
                    .flatMap(res -> {
                        // For a non-R1 bike, state 0 after it was connected (2) ends the session
                        // as a disconnect. Other events map to true only for state 2.
                        if (res.state == 0 && bike.bleStateConnect == 2 && !bike.isR1()) {
                            if (bike.isR1())
                                onR1Disconnected();
                            return Observable.error(new ConnectException(0));
                        } else {
                            return Observable.just(res.state == 2);
                        }
                    })
                    .filter(connected -> connected)
                    .compose(RxSchedulerUtil.<Boolean>timeout(30, TimeUnit.SECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((connected) -> {
                        log.error("车辆已连接");
                        // The success time also resets the R1 watchdog's clock, so it waits 10 s
                        // from a fresh connect before it looks for power data.
                        mLastReceiverPowerTime = System.currentTimeMillis();
                        if (connected)
                            setQicycleState(bike, 2);
                    }, (e) -> {
                        log.error("车辆连接超时");
                        // Any failure, whether a disconnect, a timeout or another error, marks the
                        // bike failed (3). The kind only changes the log line. Because state 3
                        // blocks automatic connects in updateSelectBikeInfo, a retry then needs
                        // onReconnect or a bike change.
                        setQicycleState(bike, 3);
                        if (e instanceof ConnectException) {
                            Log.i("CZJ", "connectQicycle: 连接断开");
                        } else if (e instanceof TimeoutException) {
                            Log.i("CZJ", "connectQicycle: 连接超时");
                        } else {
                            Log.i("CZJ", "connectQicycle: 连接错误");
                        }
                    }, () -> log.info("finished connect"));
        }
    }

    /**
     * 连接cscDevice
     */
    void connectCscDevice(DbBike bike) {
        // Without a bound csc device, the session, state and icons are removed and nothing
        // connects.
        if (bike.cscDevice == null) {
            RxSchedulerUtil.unsubscribe(cscSubscription);
            bike.cscStateConnect = 0;
            mDataBinding.bleContainer.removeBleView("csc");
            getRunBleView().removeBleView("csc");
            return;
        } else {
            mDataBinding.bleContainer.addBleView("csc");
            getRunBleView().addBleView("csc");
        }
        // Before any session starts, the icon reflects the current state: stopped in the
        // not-connected look when Bluetooth is off, or in the connected look if the state is
        // already 2.
        if (!isBluetoothEnabled()) {
            mDataBinding.bleContainer.stopAnim("csc", false);
            getRunBleView().stopAnim("csc", false);
        } else {
            if (bike.cscStateConnect == 2) {
                mDataBinding.bleContainer.stopAnim("csc", true);
                getRunBleView().stopAnim("csc", true);
            }
        }

        // A new session starts only when none is live. It resets the state to 0 and animates the
        // icon until the device answers.
        if (cscSubscription == null || cscSubscription.isUnsubscribed()) {
            Log.i("CZJ", "start connect csc");
            checkToTurnOnBluetooth();
            RxSchedulerUtil.unsubscribe(cscSubscription);
            bike.cscStateConnect = 0;
            mDataBinding.bleContainer.startAnim("csc");
            getRunBleView().startAnim("csc");
            String address = bike.cscDevice.getAddress();
            int type = bike.cscDevice.getType();
            // takeUntil passes the failure event that meets its test and then completes. A session
            // that fails while paused therefore shows the failure and stops until the next connect
            // call.
            cscSubscription = deviceRepository.connectDevice(address, type).distinct()
                    .compose(this.<ConnectEvent>bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(resp -> isOnPause && resp.state == 0)
                    .subscribe(res -> {
                        // Only states 0 and 2 change anything. Other states pass without effect.
                        switch (res.state) {
                            case 0:
                                Log.i("CZJ", "csc 连接失败");
                                bike.cscStateConnect = 0;
                                mDataBinding.bleContainer.startAnim("csc");
                                getRunBleView().startAnim("csc");
                                break;
                            case 2:
                                Log.i("CZJ", "csc 已连接");
                                bike.cscStateConnect = 2;
                                mDataBinding.bleContainer.stopAnim("csc", true);
                                getRunBleView().stopAnim("csc", true);
                                break;
                        }
                    });
        }
    }

    /**
     * 连接powerDevcie
     */
    void connectPowerDevice(DbBike bike) {
        // Follows the csc flow for the bound power device: remove everything when none is bound,
        // otherwise set the icon, then start a session only if none is live.
        if (bike.powerDevcie == null) {
            RxSchedulerUtil.unsubscribe(powerSubscription);
            mDataBinding.bleContainer.removeBleView("power");
            getRunBleView().removeBleView("power");
            bike.powerStateConnect = 0;
            return;
        } else {
            mDataBinding.bleContainer.addBleView("power");
            getRunBleView().addBleView("power");
        }

        if (!isBluetoothEnabled()) {
            mDataBinding.bleContainer.stopAnim("power", false);
            getRunBleView().stopAnim("power", false);
        } else {
            if (bike.powerStateConnect == 2)
                mDataBinding.bleContainer.stopAnim("power", true);
            getRunBleView().stopAnim("power", true);
        }


        // The reset to 0 and the animation mark the connecting state until the session reports 0
        // or 2.
        if (powerSubscription == null || powerSubscription.isUnsubscribed()) {
            Log.i("CZJ", "start connect power");
            checkToTurnOnBluetooth();
            RxSchedulerUtil.unsubscribe(powerSubscription);

            bike.powerStateConnect = 0;
            mDataBinding.bleContainer.startAnim("power");
            getRunBleView().startAnim("power");
            String address = bike.powerDevcie.getAddress();
            int type = bike.powerDevcie.getType();

            // Here takeUntil sits before observeOn, so the pause test runs on the thread that
            // emits the event.
            powerSubscription = deviceRepository.connectDevice(address, type).distinct()
                    .compose(this.<ConnectEvent>bindUntilEvent(FragmentEvent.DETACH))
                    .takeUntil(resp -> isOnPause && resp.state == 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        switch (res.state) {
                            case 0:
                                Log.i("CZJ", "power 连接失败");
                                bike.powerStateConnect = 0;
                                mDataBinding.bleContainer.startAnim("power");
                                getRunBleView().startAnim("power");
                                break;
                            case 2:
                                Log.i("CZJ", "power 已连接");
                                bike.powerStateConnect = 2;
                                mDataBinding.bleContainer.stopAnim("power", true);
                                getRunBleView().stopAnim("power", true);
                                break;
                        }
                    });
        }
    }

    /**
     * 连接hrDevice
     */
    void checkAndConnectHr() {
        // Does nothing when the phone does not support BLE. Heart rate is not part of a bike: any
        // stored Device row of type 120 turns on the icon and session.
        if (!SportMainBiz.isSupportBle()) return;
        // LitePal query on the local database.
        List<Device> hr = DataSupport.where("type =  120").find(Device.class);
        if (hr != null && hr.size() > 0) {
            mDataBinding.bleContainer.addBleView("hr");
            getRunBleView().addBleView("hr");
            if (!isBluetoothEnabled()) {
                mDataBinding.bleContainer.stopAnim("hr", false);
                getRunBleView().stopAnim("hr", false);
            } else {
                if (hrStateConnect == 2)
                    mDataBinding.bleContainer.stopAnim("hr", true);
                getRunBleView().stopAnim("hr", true);
            }
            // Like the other sensors, an attempt starts only when no session is live.
            // connectHrDevice takes no device, so the repository chooses it.
            if (hrSubscription == null || hrSubscription.isUnsubscribed()) {
                Log.i("CZJ", "start connect hr");
                checkToTurnOnBluetooth();
                RxSchedulerUtil.unsubscribe(hrSubscription);
                hrStateConnect = 0;
                mDataBinding.bleContainer.startAnim("hr");
                getRunBleView().startAnim("hr");
                hrSubscription = deviceRepository.connectHrDevice().distinct()
                        .compose(this.<ConnectEvent>bindUntilEvent(FragmentEvent.DETACH))
                        .takeUntil(resp -> isOnPause && resp.state == 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> {
                            switch (res.state) {
                                case 0:
                                    Log.i("CZJ", "hr 连接失败");
                                    mDataBinding.bleContainer.startAnim("hr");
                                    getRunBleView().startAnim("hr");
                                    hrStateConnect = 0;
                                    break;
                                case 2:
                                    Log.i("CZJ", "hr 已连接");
                                    mDataBinding.bleContainer.stopAnim("hr", true);
                                    getRunBleView().stopAnim("hr", true);
                                    hrStateConnect = 2;
                                    break;
                            }
                        });
            }
        } else {
            // With no heart-rate device stored, the session is dropped and both icons are removed.
            RxSchedulerUtil.unsubscribe(hrSubscription);
            mDataBinding.bleContainer.removeBleView("hr");
            getRunBleView().removeBleView("hr");
            hrStateConnect = 0;
        }
    }

    /**
     * Device search is blocked during a ride and on phones without BLE support. Otherwise it opens
     * with the current bike data.
     */
    public void clickBleSearch() {
        if (Sport.isOnSport()) {
            MyToast.show(R.string.sporting_cant_change_ble);
        } else if (!SportMainBiz.isSupportBle()) {
            MyToast.show(R.string.device_cant_fit_ble_use_request);
        } else {
            SearchBleActivity.start(getActivity(), bikes);
        }
    }

    /**
     * The bike panels (T2CarFragment, NonT2CarFragment, NormalCarFragment) start a ride the way the
     * start button does.
     */
    public void goRide() {
        mDataBinding.getClickEvent().onStartSportClick();
    }

    public void onGotoBikeEdit() {
        SportMainBiz.gotoBikeEdit(getContext(), bikes);
    }

    /**
     * The bike panels' settings item: the selected bike's profile.
     */
    public void goVehicleProfile() {
        SportMainBiz.gotoBikeEdit(getContext(), bikes);
    }

    /**
     * Firmware upgrade of the selected bike.
     */
    public void updateOta() {
        // The selected bike is assumed to exist. Its model and R1 BLE address go to the firmware
        // screen.
        DbBike bike = bikes.getCurrentBike();
        Intent intent = new Intent(getContext(), FirmWareActivity.class);
        intent.putExtra("model", bike.getModel());
        intent.putExtra("address", bike.getR1_ble_address());
        startActivity(intent);
    }

    /**
     * Whether a T2 bike panel is opened for a newly added bike ("is_add"); the panel clears it once
     * the bike is connected.
     */
    boolean addT2Car;

    public void setAddT2Car(boolean addT2Car) {
        this.addT2Car = addT2Car;
    }

    /**
     * Uploads the rides a T2 bike kept (read out by T2CarFragment) for the current user. The list
     * is written out before this returns, so the caller may clear it.
     */
    public void syncT2Data(List<SyncDataModel> rides) {
        // Posts the rides as a JSON body under the current user's id. The tag lets OkGo cancel
        // requests by this fragment. Only success is handled, and failures produce no message.
        OkGo.<String>post(S.host("http://newapi.example/app/route/upload"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .upJson(new Gson().toJson(rides))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        log.info("T2 rides uploaded: " + response.body());
                        // Success is announced on IrBus, a different bus from the RxEventBus the
                        // fragment listens on, as a RouteEvent of type 9.
                        IrBus.getInstance().post(new RouteEvent(9));
                    }
                });
    }

    boolean isBluetoothEnabled() {
        // With no adapter, as on a device without Bluetooth, this reports disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null)
            return adapter.isEnabled();
        else
            return false;
    }

    void checkToTurnOnBluetooth() {
        boolean isEnable = BleTool.isBLEEnabled();
        // BluetoothAdapter.enable() returns before the radio is on, so the connect that follows
        // may start while Bluetooth is still coming up.
        if (!isEnable) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.enable();
            }
        }
    }

    @Override
    public void bindBikeData(List<DbBike> bikes, boolean success, BikeRepository.LoadType type, int id) {
        // Callback from BikeRepository.loadBikeData for add and edit events. On success the change
        // is applied to the existing BikeData and the panel redraws; otherwise a toast reports it.
        if (success) {
            loadBikeData(type, id);
            updateBikeView();
        } else {
            ToastUtils.showText(getString(R.string.sportmain_em_error));
        }
    }

    @Override
    public void bindSportMainModel(DataforSportPanel sportModel, boolean success) {
        // Callback from sportMainRepository.loadModel. Nothing changes unless the model says
        // success.
        if (sportModel != null && sportModel.isSuccess()) {
            // Bikes are rebuilt only when there are none, the list is empty or a login change set
            // reload. The reload flag is cleared only when success is passed.
            if (bikes == null || bikes.bikeList.size() <= 0 || bikes.reload) {
                if (success) {
                    bikes.reload = false;
                }
                loadBikeData();
                updateBikeView();
            }
            // The team-join state must be stored before mainVm reads it in setJoinTeam.
            SportMainBiz.initTeamJoinState(sportModel);
            mainVm.setJoinTeam();
            mainVm.setFriendsRank(sportModel.getMonthFriendsRank());
        }
    }

    private void showSetDialog() {
        // Guests are sent to login instead of getting the sheet.
        if (GuestBiz.ifStartLogin(getActivity())) {
            return;
        }

        // Four rows, each with its current label and the screen it opens: display mode, sport UI,
        // route book and offline map.
        List<ActionDialog.SheetItem> items = new ArrayList<>();
        items.add(new ActionDialog.SheetItem(
                ActionDialog.Type.SHOW,
                new ActionDialog.TextContent(NightModeHelper.getModeLabel(), true),
                view -> SportMainBiz.enterShowMode(getActivity())));
        items.add(new ActionDialog.SheetItem(
                ActionDialog.Type.UI,
                new ActionDialog.TextContent(SportMainBiz.getSelectSportUIName(), true),
                view -> SportMainBiz.enterSportUISet(getActivity())));
        items.add(new ActionDialog.SheetItem(
                ActionDialog.Type.ROUTEBOOK,
                new ActionDialog.TextContent(UserProfile.getSelectedRouteBookInfo(), UserProfile.getRouteBookeId() > 0),
                view -> SportMainBiz.enterRouteBookList(getActivity())));
        items.add(new ActionDialog.SheetItem(
                ActionDialog.Type.MAP,
                OfflineMapHelper.getMapTextContent(),
                view -> startActivity(new Intent(getActivity(), OfflineMapActivity.class))));

        // Kept in a field so the bus handlers can update its rows while it is open.
        this.dialog = new ActionDialog(this.getActivity())
                .builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItems(items);
        dialog.show();
    }

    private void initView() {
        // The run view and carousel must exist before updateSportType, because it calls
        // updateBikeView.
        initRunView();
        initBikeView();
        updateSportType(!mainVm.getIsRiding());
        mDataBinding.startView.setState(Sport.isOnSport() ? 1 : 0);
        mDataBinding.startView.setState(mainVm.getIsRiding() ? 6 : 7);
        resetSize();
        mDataBinding.imageDialog.setOnImageClick(this);
        mDataBinding.startView.setOnStartViewListen(new StartView.OnStartViewListen() {
            @SuppressLint("CheckResult")
            @Override
            public void onClickGo() {
                // Guests are sent to login. In ride mode a bike is required; running starts with
                // no bike checks.
                if (GuestBiz.isGuest()) {
                    GuestBiz.startToLogin(getActivity());
                } else {
                    if (mainVm.getIsRiding()) {
                        if (bikes.bikeList.size() > 0) {
                            Log.i("ygb", "youche");
                            bike = bikes.getCurrentBike();
                            // EC1 and EF2 bikes must connect by stored address first. The ride
                            // then starts from connectDevices' success handler, with state 2 shown
                            // while it connects.
                            if (bike.isEC1() || bike.isEF2()) {  //ec1判断
                                Log.i("ygb", "ec1");
                                mDataBinding.startView.setState(2);
                                if (bike.getR1_ble_address() == null) {
                                    ToastUtils.showText(getString(R.string.sportmain_null));
                                } else {
                                    connectDevices(bike.getR1_ble_address());
                                }
                            } else {
                                Log.i("ygb", "onStartSportClick");
                                mDataBinding.getClickEvent().onStartSportClick();
                            }
                        } else {
                            // With no bikes, the user is sent to pick equipment instead of
                            // starting.
                            ToastUtils.showText(getString(R.string.sportmain_go));
                            startActivity(new Intent(getActivity(), EquipMentChooseActivity.class));
                        }
                    } else {
                        mDataBinding.getClickEvent().onStartSportClick();
                    }
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onClickReConnect() {
                // An EC1 bike reconnects by its stored BLE address. Other bikes reset to state 0 and let
                // updateBikeView run the normal connect path.
                isRestart = true;
                mDataBinding.startView.setState(2);
                if (bike != null && bike.isEC1()) {
                    mDataBinding.startView.setState(2);
                    connectDevices(bike.getR1_ble_address());
                } else {
                    mDataBinding.getClickEvent().onReconnect();
                }
            }

            @Override
            public void onClickUnDefence() {
                // State 5 shows while the disarm request runs. The result arrives in
                // onUnDefenceResult.
                mDataBinding.startView.setState(5);
                sportMainPresent.requestUndefanceMountainBike(bikes.getCurrentBike());
            }
        });
    }

    void initBikeView() {
        // The carousel radius scales from a 1080-pixel-wide design: at width 1080 it is
        // 1080/1080*1771/2 = 885.5, stored as 885.
        float radius = ScreenUtils.getScreenWidth() / 1080.0F * 1771.0F / 2.0F;
        circleLayoutManager = new CircleLayoutManager(this.getActivity());
        circleLayoutManager.setRadius((int) radius);
        circleLayoutManager.setPositionListner(position -> {
            // Out-of-range positions and repeats are ignored. The distance is rounded to two
            // places and floored at 0, so -3.2 shows as 0.
            if (position < 0 || bikes.bikeList == null || position >= bikes.bikeList.size()
                    || lastBikeIndexTmp == position) {
                return;
            }
            lastBikeIndexTmp = position;
            float distance = (float) CommonUtils.round(bikes.bikeList.get(position).getDistance(), 2);
            if (distance < 0) {
                distance = 0;
            }
            mDataBinding.animText.startTextAnim(distance);
        });
        mDataBinding.bikeList.setLayoutManager(circleLayoutManager);
        // Swiping to a new page is the user bike change. changeBike passes isChangeBike = true,
        // which restarts connections.
        mDataBinding.bikeList.setOnPageChangeListener(i -> changeBike(i));
        loadBikeData();
    }

    private void loadBikeData() {
        // A fresh BikeData loses the selected index and connection states. The model and adapter
        // are rebuilt below so they hold the new object rather than the old one.
        bikes = new BikeData();
        bikes.setBikeList(bikeRepository.getBikes());
        if (bikes.bikeList.size() > 0) {
            bikeRepository.resetBikeDistance(bikes.bikeList);
        }
        // The empty state (2) shows for guests as well as for users with no bikes. Its image opens
        // equipment choice through GuestBiz.
        mDataBinding.stateView.setViewState(bikes.isEmptyBike() || GuestBiz.isGuest() ? 2 : 0);
        mDataBinding.stateView.getStateView(2).findViewById(R.id.emptyImage)
                .setOnClickListener(view -> GuestBiz.startActivity(getActivity(),
                        new Intent(getContext(), EquipMentChooseActivity.class)));
        bikeModel = new BikeModel(bikes, getActivity());
        mDataBinding.setBikeModel(bikeModel);
        myAdapter = new BikeAdapter(getActivity(), bikes);
        myAdapter.setOnBikeStatusListen(this);
        mDataBinding.bikeList.setAdapter(myAdapter);
    }

    private void loadBikeData(BikeRepository.LoadType type, int id) {
        // ADD appends the stored bike with that id and EDIT replaces it. Other load types do
        // nothing.
        switch (type) {
            case ADD:
                bikes.addNewBike(bikeRepository.getBikes(id));
                break;
            case EDIT:
                bikes.editBike(bikeRepository.getBikes(id));
                break;
            default:
                break;
        }
    }

    BleStateContainer getRunBleView() {
        // BLE icons of the run layout, stateMap's view 2. Each BLE change in this class is applied
        // both here and to bleContainer, so the two rows stay alike.
        return (BleStateContainer) getRunView().findViewById(R.id.rlRunBle);
    }

    View getRunView() {
        return mDataBinding.stateMap.getStateView(2);
    }

    void initRunView() {
        View runView = getRunView();
        BleStateContainer ble = (BleStateContainer) runView.findViewById(R.id.rlRunBle);
        // The run layout starts without a csc icon.
        ble.removeBleView("csc");
        tvRunDistance = (TextView) runView.findViewById(R.id.tvRunDistance);
        tvRunDistance.setTypeface(TypeFaceTool.getDIN());
        tvRunDistance.setText(SportMainBiz.getThisMothRunData());
        // In the run layout, tapping the BLE row opens device search, or login for guests.
        ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GuestBiz.isGuest()) {
                    GuestBiz.startToLogin(getActivity());
                } else {
                    clickBleSearch();
                }
            }
        });
    }

    private void showBikeDetail(Boolean isShow) {
        // Opening the detail moves the speed and bottom panels 360 dp down and items 3 and 8 150
        // dp up while fading them out, and fades icon 10 in. Offsets are scaled by resetSize;
        // closing returns all of them to 0.
        mDataBinding.layoutSpeed.animate().translationY(isShow ? SportMainBiz.resetSize(ScreenUtils.dpToPx(360f)) : 0f);
        mDataBinding.layoutBottom.animate().translationY(isShow ? SportMainBiz.resetSize(ScreenUtils.dpToPx(360f)) : 0f);
        mDataBinding.layoutItem3.animate().translationY(isShow ? SportMainBiz.resetSize(-ScreenUtils.dpToPx(150f)) : 0f)
                .alpha(isShow ? 0f : 1f);
        mDataBinding.layoutItem8.animate().translationY(isShow ? SportMainBiz.resetSize(-ScreenUtils.dpToPx(150f)) : 0f)
                .alpha(isShow ? 0f : 1f);
        mDataBinding.stateView.animate().translationY(isShow ? SportMainBiz.resetSize(ScreenUtils.dpToPx(70f)) : 0f);
        mDataBinding.ivIcon10.animate().translationY(isShow ? SportMainBiz.resetSize(ScreenUtils.dpToPx(160f)) : 0f).alpha(isShow ? 1f : 0f);

        // The detail shows with a horizontal carousel and the main panel with the circular one.
        isBikeShow = isShow;
        mainVm.setShowBikeDetail(isShow);
        setBikeScollType(isShow);

    }

    private void setBikeScollType(boolean isHorizontal) {
        // The position is read before the layout switch and restored after it, so the same bike
        // stays centred.
        int position = circleLayoutManager.getCurrentPosition();
        circleLayoutManager.setHorizion(isHorizontal);
        myAdapter.notifyDataSetChanged();
        mDataBinding.bikeList.moveToPosition(position);
    }

    @Override
    public void notifyBikeView() {
        // Called by the presenter through SportMainView. A defended XC650 shows start state 4;
        // other XC650 states show 0.
        RecyclerView.Adapter adapter = myAdapter;
        if (myAdapter != null)
            adapter.notifyDataSetChanged();
        DbBike b = bikes.getCurrentBike();
        if (bikes.getCurrentBike().isQicycleXC650()) {
            mDataBinding.startView.setState(b.defense ? 4 : 0);
        }
    }

    private void resetSize() {
        RelativeLayout.LayoutParams p_1 = (RelativeLayout.LayoutParams) mDataBinding.layoutTop.getLayoutParams();
        // Margins scale by SportMainBiz.RATIO; for example a 100-pixel margin with a ratio of 0.9
        // becomes 90.
        p_1.topMargin = (int) (p_1.topMargin * SportMainBiz.RATIO);
        mDataBinding.layoutTop.setLayoutParams(p_1);

        p_1 = (RelativeLayout.LayoutParams) mDataBinding.layoutMiddle.getLayoutParams();
        p_1.topMargin = (int) (p_1.topMargin * SportMainBiz.RATIO);
        mDataBinding.layoutMiddle.setLayoutParams(p_1);

        // resetRSize and resetSize scale views and text to the same ratio as the margins above.
        SportMainBiz.resetRSize(mDataBinding.layoutSpeed, true);
        SportMainBiz.resetRSize(mDataBinding.layoutItem1, true);
        SportMainBiz.resetRSize(mDataBinding.layoutDistance, true);
        SportMainBiz.resetRSize(mDataBinding.ivIcon6);
        mDataBinding.tvValue8.setTextSize(SportMainBiz.resetSize(10f));
        mDataBinding.tvValue7.setTextSize(SportMainBiz.resetSize(14f));
        SportMainBiz.resetRSize(mDataBinding.ivIcon13);
        SportMainBiz.resetRSize(mDataBinding.ivIcon11);
        SportMainBiz.resetRSize(mDataBinding.ivIcon5);
        SportMainBiz.resetRSize(mDataBinding.ivIcon4);
        SportMainBiz.resetRSize(mDataBinding.bleContainer, true);
        SportMainBiz.resetRSize(mDataBinding.stateView, true);
        SportMainBiz.resetRSize(mDataBinding.ivIcon14);
        SportMainBiz.resetRSize(mDataBinding.ivIcon12);
        SportMainBiz.resetRSize(mDataBinding.viewLeft);
        SportMainBiz.resetRSize(mDataBinding.divider2);
        SportMainBiz.resetRSize(mDataBinding.startView);
        mDataBinding.tvValue5.setTextSize(SportMainBiz.resetSize(11f));
        mDataBinding.tvValue3.setTextSize(SportMainBiz.resetSize(11f));
        mDataBinding.tvValue4.setTextSize(SportMainBiz.resetSize(33.33f));
        mDataBinding.tvValue2.setTextSize(SportMainBiz.resetSize(33.33f));
        SportMainBiz.resetRSize(mDataBinding.ivIcon10, true);

        mDataBinding.tvValue6.setTextSize(SportMainBiz.resetSize(11f));
        mDataBinding.animText.setTextSize(SportMainBiz.resetSize(33f));
        SportMainBiz.resetRSize(mDataBinding.ivIcon9);
        SportMainBiz.resetRSize(mDataBinding.ivIcon1);
        SportMainBiz.resetRSize(mDataBinding.ivIcon3);
        SportMainBiz.resetRSize(mDataBinding.ivIcon8);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                mDataBinding.layoutItem8.getLayoutParams();
        // Items 8 and 3 sit 21% of the screen width from the left and right edges, 216 px each on
        // a 1080-pixel screen.
        param.leftMargin = (int) (ScreenUtils.getScreenWidth() * 0.21f);
        param.topMargin = SportMainBiz.resetSize(ScreenUtils.dpToPx(40f));
        mDataBinding.layoutItem8.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams)
                mDataBinding.layoutItem3.getLayoutParams();
        param.rightMargin = (int) (ScreenUtils.getScreenWidth() * 0.21f);
        param.topMargin = SportMainBiz.resetSize(ScreenUtils.dpToPx(40f));
        mDataBinding.layoutItem3.setLayoutParams(param);
        SportMainBiz.resetRSize(mDataBinding.viewRight);


        ImageView iv = (ImageView) mDataBinding.stateView.getStateView(2).findViewById(R.id.emptyImage);
        param = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // The empty image keeps a height-to-width ratio of 0.60684645. If its scaled height comes
        // to 585 px, the width is 585 / 0.60684645, about 964.
        param.height = (int) SportMainBiz.resetSize(ScreenUtils.dpToPx(195f));
        param.width = (int) (param.height / 0.60684645f);
        // When that width would pass the screen width minus a 36 dp margin, the width is capped
        // there and the height recomputed from it, keeping the ratio.
        if (param.width > ScreenUtils.getScreenWidth() - SportMainBiz.resetSize(ScreenUtils.dpToPx(36f))) {
            param.width = (int) (ScreenUtils.getScreenWidth() - SportMainBiz.resetSize(ScreenUtils.dpToPx(36f)));
            param.height = (int) (param.width * 0.60684645f);
        }
        param.bottomMargin = (int) SportMainBiz.resetSize(ScreenUtils.dpToPx(171.67f));
        iv.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams)
                mDataBinding.bottomBackground.getLayoutParams();
        // The bottom background is a quarter of the screen width tall (720/2880), 270 px on a
        // 1080-pixel screen.
        param.width = ScreenUtils.getScreenWidth();
        //底部高度为宽度相应比例
        param.height = (int) (param.width * 720 / 2880.00);
        mDataBinding.bottomBackground.setLayoutParams(param);
    }


    /**
     * 更新车辆列表内容
     */
    public void updateBikeView() {
        // Before initBikeView there are no bikes to draw.
        if (bikes == null) return;
        // The add-bike icon in the empty state is shown only when the list is empty.
        ImageView addBike = (ImageView) mDataBinding.stateView.getStateView(2).findViewById(R.id.ivAddBike);
        addBike.setVisibility(View.GONE);

        // As in loadBikeData, guests always get the empty state.
        mDataBinding.stateView.setViewState(bikes.isEmptyBike() || GuestBiz.isGuest() ? 2 : 0);
        if (bikes.bikeList != null && bikes.bikeList.size() > 0) {
            mainVm.setHasBike(true); //当前用户有车辆
            mainVm.setShowBikeArrow();
            mainVm.setShowBleView();
            mainVm.setShowBikeDesc(true);
            mainVm.setShowNoBikeDesc();
            myAdapter.notifyDataSetChanged();
            // The current index is applied again without marking a bike change. Sessions are kept,
            // or resumed where updateSelectBikeInfo sees a bike that is not connected, rather than
            // restarted.
            updateSelectBikeInfo(bikes.getCurrentSelectedIndex(), false);
            mDataBinding.bikeList.moveToPosition(bikes.getCurrentSelectedIndex());
        } else {
            // With no bikes, initState still resets the start button and the csc and power icons.
            initState();
            mainVm.setHasBike(false);
            mainVm.setShowBikeArrow();
            mainVm.setShowBleView();
            mainVm.setShowBikeDesc(false);
            mainVm.setShowNoBikeDesc();
            addBike.setVisibility(View.VISIBLE);
        }
    }

    private void setRideState() {
        mDataBinding.imageDialog.setSelect(1);
        // Sport type 0 (ride) is stored. setRunState stores 1.
        RecordStore.putInt("sporttype", 0);
        mDataBinding.layoutBottom.setTranslationY(0f);
        mDataBinding.stateMap.setTranslationY(0f);
        mDataBinding.layoutDistance.setAlpha(1f);
        mDataBinding.stateMap.setViewState(0);
        setRunBleViewVisible(false);
        mainVm.setShowBleView();
        mainVm.setShowBikeDesc();
        mainVm.setShowNoBikeDesc();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The battery and mountain-bike filters check bikes and myAdapter, so events that arrive
        // before those exist are dropped.
        bindEvent();
    }

    void setRunBleViewVisible(boolean isVisible) {
        getRunBleView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    void updateSportType(boolean isRunning) {
        // A repeat call for the current type does nothing, so the labels, layout and animation run
        // only on a change.
        if (this.isRunning == isRunning)
            return;
        mainVm.updateSportType();
        mainVm.setSportUiDesc();
        mainVm.setJoinTeam();
        mainVm.setRouteBookDesc();
        // The field is updated before the layout switch, after the view model has rebuilt its
        // labels.
        this.isRunning = isRunning;
        if (isRunning) {
            setRunState();
            mDataBinding.layoutBottom.setVisibility(View.GONE);
        } else {
            setRideState();
            mDataBinding.layoutBottom.setVisibility(View.VISIBLE);
        }
        // The start button shows 6 in ride mode and 7 in run mode.
        mDataBinding.startView.setState(mainVm.getIsRiding() ? 6 : 7);
        updateBikeView();
        //动画
        Animation animation = new AlphaAnimation(0.1f, 1f);
        // Icon 8 fades in from 10% to full opacity over 100 ms to mark the switch.
        animation.setDuration(100);
        mDataBinding.ivIcon8.setAnimation(animation);
    }

    private void setRunState() {
        mDataBinding.imageDialog.setSelect(2);
        RecordStore.putInt("sporttype", 1);
        // The run layout shifts the bottom panel by RUNNING_DISTANCE; updateSportType also hides
        // it.
        mDataBinding.layoutBottom.setTranslationY(SportMainBiz.RUNNING_DISTANCE);
        mDataBinding.stateMap.setTranslationY(0f);
        mDataBinding.layoutDistance.setAlpha(0f);
        mDataBinding.stateMap.setViewState(2);
        setRunBleViewVisible(true);
        mainVm.setShowBleView();
        mainVm.setShowBikeDesc();
        mainVm.setShowNoBikeDesc();
    }


    void showSportTypeDialog() {
        // The choice comes back through ImageDialog.OnDialogClick as onRunClick or onRideClick.
        mDataBinding.imageDialog.showAnim(true, -1);
    }


    @Override
    public void onRunClick() {
        // Picked from the sport-type dialog. It switches only if the type differs.
        updateSportType(true);
    }

    @Override
    public void onRideClick() {
        updateSportType(false);
    }

    /**
     * Whether the bike detail is open. showBikeDetail keeps it in step with the animation.
     */
    boolean isBikeShow;


    private void registerR1Receiver() {
        // One watchdog at a time. unregisterR1Receiver clears the guard.
        if (mR1BleReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter("cc.ralnenex.mobile.QiCYCLE_R1_BLE");
        mR1BleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only broadcasts whose actionKey is "power" count as proof the R1 is alive.
                if (intent.getExtras() != null && "power".equals(intent.getStringExtra("actionKey"))) {
                    mLastReceiverPowerTime = System.currentTimeMillis();
                }
            }
        };
        // The GPS stream only serves as a clock. Dropped fixes are logged, and sampling keeps at
        // most one fix every 5 seconds.
        locSubscription = Observable.create(new GpsOnSubscribe())
                .onBackpressureDrop(gpsLocationData -> {
                    LogUtils.logError(new NullPointerException("onBackpressureDrop"), "sportR1Ui->onBackpressureDrop");
                })
                .sample(5, TimeUnit.SECONDS)
                .filter((t) -> {
                    // The check fires only during a ride when no power has arrived for over 10 s.
                    // With the last power at 0 s and a sample at 15 s, 15 s > 10 s, so it passes.
                    if (System.currentTimeMillis() - mLastReceiverPowerTime > 10 * 1000 && Sport.isOnSport()) {
                        return true;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(v -> {
                    // Only a bike shown as connected is reset to 0 with its session dropped. A
                    // bike already connecting is left to its own session.
                    DbBike b = bikes.getCurrentBike();
                    if (b.bleStateConnect == 2) {
                        log.error("R1运动中超时未接收到功率，重连蓝牙");
                        b.bleStateConnect = 0;
                        RxSchedulerUtil.unsubscribe(bikeSubscription);
                        return true;
                    }
                    return false;
                })
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // The reconnect runs 3 s after the reset, and only if the selected bike is
                    // still an R1. With the session dropped, connectQicycle can open a new one.
                    log.error("开始重连R1");
                    DbBike b = bikes.getCurrentBike();
                    if (b.isR1()) {
                        connectQicycle(b);
                    }
                }, x -> {
                    log.info("出错" + x.toString());
                });
        getContext().registerReceiver(mR1BleReceiver, intentFilter);
    }

    private void onR1Disconnected() {
        // Broadcasts zero power, speed and cadence on the gps action so that listeners stop
        // showing the last values.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("power", (double) 0);
        intent.putExtra("power_speed", (double) 0);
        intent.putExtra("power_cadence", (double) 0);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }

    private void unregisterR1Receiver() {
        if (mR1BleReceiver != null) {
            // Unregistering a receiver that is not registered throws, and that case is ignored.
            // The GPS stream is ended either way.
            try {
                getContext().unregisterReceiver(mR1BleReceiver);
                mR1BleReceiver = null;
            } catch (Exception ignore) {

            }

        }
        // Nulling both fields lets registerR1Receiver set the watchdog up again on the next ride.
        if (locSubscription != null) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
    }

    private void changeBike(int index) {
        // Swipes are user bike changes, so isChangeBike is true and every session restarts for the
        // new bike.
        updateSelectBikeInfo(index, true);
    }

    private void updateSelectBikeInfo(int index, boolean isChangeBike) {
        // initState resets the icons, the carousel lock and the start button before the new
        // selection is applied.
        initState();
        bikes.setCurrentSelectedIndex(index);
        bikeModel.notifyCurrentBike();
        mDataBinding.startView.setState(mainVm.getIsRiding() ? 6 : 7);
        DbBike d = bikes.getCurrentBike();
        // The selection is stored even when null. Everything after needs a bike.
        bikeRepository.setSelBike(d);
        if (d == null) {
            return;
        }
        // During a ride in ride mode the carousel is locked, and the display follows the bound
        // devices without opening sessions. A non-R1 bike's session is dropped, and an R1 is
        // reconnected only if it is not connected.
        if (Sport.isOnSport()) {
            if (mainVm.getIsRiding()) {
                mDataBinding.animText.startTextAnim((float) bikes.getCurrentBikeDistance()); //显示车辆里程
                Log.i("CZJ", "unsubscribed: 3");
                if (!d.isR1()) {
                    RxSchedulerUtil.unsubscribe(bikeSubscription);
                    d.bleStateConnect = 0;
                } else {
                    if (d.bleStateConnect != 2) {
                        RxSchedulerUtil.unsubscribe(bikeSubscription);
                        connectQicycle(d);
                    }
                }
                // csc and power sessions are dropped. A bound device's icon is then drawn as
                // connected (2), an unbound one's icon is removed.
                RxSchedulerUtil.unsubscribe(cscSubscription);
                RxSchedulerUtil.unsubscribe(powerSubscription);
                d.cscStateConnect = 0;
                d.powerStateConnect = 0;
                // Without BLE support no icons change. An EF1 is shown as connected.
                if (SportMainBiz.isSupportBle()) {
                    if (d.isEF1()) {
                        setQicycleState(d, 2);
                    } else {
                        if (d.cscDevice != null) {
                            d.cscStateConnect = 2;
                            mDataBinding.bleContainer.addBleView("csc");
                            mDataBinding.bleContainer.stopAnim("csc", true);
                            getRunBleView().addBleView("csc");
                            getRunBleView().stopAnim("csc", true);
                        } else {
                            d.cscStateConnect = 0;
                            mDataBinding.bleContainer.removeBleView("csc");
                            getRunBleView().removeBleView("csc");
                        }
                        if (d.powerDevcie != null) {
                            d.powerStateConnect = 2;
                            mDataBinding.bleContainer.addBleView("power");
                            mDataBinding.bleContainer.stopAnim("power", true);
                            getRunBleView().addBleView("power");
                            getRunBleView().stopAnim("power", true);
                        } else {
                            d.powerStateConnect = 0;
                            mDataBinding.bleContainer.removeBleView("power");
                            getRunBleView().removeBleView("power");
                        }
                    }
                }
            }
        } else { //未处于运动状态
            // Outside a ride in ride mode, the presenter learns of the bike and its distance
            // animates. In run mode nothing more happens after the reset.
            if (mainVm.getIsRiding()) {
                sportMainPresent.onBikeChange(d);
                mDataBinding.animText.startTextAnim((float) bikes.getCurrentBikeDistance()); //显示车辆里程
                // A user change drops all three sessions and resets their states, then reconnects
                // by bike type: its own link for BLE bikes, csc and power for others. An XC650
                // also gets its defense state.
                if (isChangeBike) {
                    Log.i("CZJ", "updateSelectBikeInfo: isChangeBike");
                    RxSchedulerUtil.unsubscribe(bikeSubscription);
                    RxSchedulerUtil.unsubscribe(cscSubscription);
                    RxSchedulerUtil.unsubscribe(powerSubscription);
                    d.cscStateConnect = 0;
                    d.powerStateConnect = 0;
                    d.bleStateConnect = 0;
                    if (SportMainBiz.isSupportBle()) {
                        if (d.isQicycleBLE()) {
                            connectQicycle(d);
                        } else {
                            if (d.isQicycleXC650()) {
                                Log.i("XXX", "(2) updateSelectBikeInfo: " + d.defense);
                                mDataBinding.startView.setState(d.defense ? 4 : 0);
                            }
                            connectCscDevice(d);
                            connectPowerDevice(d);
                        }
                    }
                } else {
                    // A redraw keeps EF1 and R1 sessions. The start button shows 2 until the bike
                    // is connected.
                    if (d.isEF1() || d.isR1()) {
                        myAdapter.notifyDataSetChanged();
                        if (SportMainBiz.isSupportBle()) {
                            Log.i("CZJ", "updateSelectBikeInfo: bleConnectState=" + d.bleStateConnect);
                            if (d.bleStateConnect != 2) {
                                mDataBinding.startView.setState(2);
                            } else {
                                mDataBinding.startView.setState(0);
                            }
                            // Failed bikes (3) are not retried here, so a failed link stays failed
                            // until onReconnect or a bike change resets it. Other states call
                            // connectQicycle, which does nothing while a session is live.
                            if (d.bleStateConnect != 3) {
                                checkToTurnOnBluetooth();
                                connectQicycle(d);
                            } else {
                                Log.i("CZJ", "unsubscribed: 1");
                                RxSchedulerUtil.unsubscribe(bikeSubscription);
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An XC650 shows only its defense state, with no sensor sessions. Other
                        // bikes reconnect csc and power when BLE is supported.
                        if (d.isQicycleXC650()) {
                            Log.i("XXX", "(1) updateSelectBikeInfo: " + d.defense);
                            mDataBinding.startView.setState(d.defense ? 4 : 0);
                        } else if (SportMainBiz.isSupportBle()) {
                            connectCscDevice(d);
                            connectPowerDevice(d);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置sportView的蓝牙状态显示
     */
    private void initState() {
        // Removes the csc and power icons from both rows. The connect methods add them back when a
        // device is bound.
        mainVm.setIsSporting();
        mDataBinding.bleContainer.removeBleView("csc");
        getRunBleView().removeBleView("csc");
        mDataBinding.bleContainer.removeBleView("power");
        getRunBleView().removeBleView("power");
        // During a ride the bike cannot be changed: scrolling is off and the start button shows 1.
        if (Sport.isOnSport()) {
            circleLayoutManager.setScrollEnabled(false);
            mDataBinding.startView.setState(1);
        } else {
            circleLayoutManager.setScrollEnabled(true);
            mDataBinding.startView.setState(0);
        }
    }

    private synchronized void setQicycleState(DbBike d, int state) {
        // States 0 (connecting), 2 (connected) and 3 (failed) set the bike and the start button.
        // During a ride the button stays at 1 for 0 and 2. Other values only redraw.
        switch (state) {
            case 0:
                d.bleStateConnect = 0;
                mDataBinding.startView.setState(Sport.isOnSport() ? 1 : 2);
                break;
            case 2:
                d.bleStateConnect = 2;
                mDataBinding.startView.setState(Sport.isOnSport() ? 1 : 0);
                break;
            case 3:
                d.bleStateConnect = 3;
                mDataBinding.startView.connectBikeResult(false);
                break;
        }
        // The adapter is redrawn for every call, so the carousel shows the new state.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBikeDefenceChange(boolean isDefence) {
        // Defense changes affect the start button only when the selected bike is an XC650.
        if (bikes.getCurrentBike().isQicycleXC650()) {
            mDataBinding.startView.setState(isDefence ? 4 : 0);
        }
    }

    @Override
    public void onUnDefenceResult(boolean action, String msg) {
        // Answer to the disarm request. It is shown only if the selected bike is still an XC650,
        // and a failure also shows the returned message.
        if (bikes.getCurrentBike().isQicycleXC650()) {
            if (action) {
                mDataBinding.startView.unDefenceResult(true);
            } else {
                mDataBinding.startView.unDefenceResult(false);
                ToastHelper.show(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered on the activity, where addEvnt registered it.
        if (bleSwitchReceiver != null) {
            getActivity().unregisterReceiver(bleSwitchReceiver);
            bleSwitchReceiver = null;
        }
        // The static EC1 connection shared by all instances is ended here.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.i("CZJ", "SportmainFragment_onResume()");
        // The login log runs unless the main-tab preference is set.
        if (!UserPrefs.getBoolean4("cache_laboratory_maintabfirstpage"))
            SportMainBiz.loginLog(getContext());
        // The flag is cleared before any connect call below, so the new sessions are not ended by
        // their pause tests.
        isOnPause = false;

        // Redrawing the bikes resumes connections where updateSelectBikeInfo finds them not
        // connected. checkAndConnectHr then does the same for heart rate.
        updateBikeView();
        checkAndConnectHr();
        mainVm.setIsShowSportType();
        mainVm.setMonthDistnce();
        mainVm.setFriendsRank();
        tvRunDistance.setText(SportMainBiz.getThisMothRunData());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing does not close sessions. They end on their next failure, through the isOnPause
        // tests in the connect streams.
        isOnPause = true;
        super.onPause();
    }
}
