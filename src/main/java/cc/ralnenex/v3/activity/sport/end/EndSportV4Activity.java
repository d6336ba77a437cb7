/*
 * Shows the summary screen after a ride or run ends and saves the finished route. On creation it
 * registers two receivers for the same broadcast action and reads the route index from the intent.
 * It then loads the finished route with its stats, fills the nav bar, stats, privacy selector and
 * map, and asks guests to log in. Tapping finish runs dealSport, which stops the sport and writes
 * weather, commute flag, visibility, title and description into the route on an io thread. Back on
 * the main thread it starts sync, posts a SportFinishEvent and closes the screen. Privacy changes
 * go through onclicklistener, which saves the choice both to preferences and to the route row.
 */
package cc.ralnenex.v3.activity.sport.end;

import cc.ralnenex.config.S;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mapmodule.LatLon;
import cc.ralnenex.mapmodule.MapController;
import cc.ralnenex.mapmodule.MarkerOptions2;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.PolygonOptions2;
import cc.ralnenex.mapmodule.PolylineOptions2;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityEndsportv4Binding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.DateTextUtils;
import cc.ralnenex.utils.GooglePlayUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.ResourceUtils;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.base.MultiLineCreater;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.model.SimpleModel;
import cc.ralnenex.v3.view.IrMapView;

import com.alibaba.fastjson.JSON;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.config.UserSession;
import app.db.route.RouteDbHelper;
import app.prefs.RecordStore;
import app.rxbus.RxEventBus;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EndSportV4Activity extends BaseActivity {

    /**
     * Current privacy choice, used as an index into list_privates and shareTitle: 0 is open, 1 is
     * friends, 2 is only myself, the same order as the dialog items. It starts from the
     * "visibletype" preference, changes in onclicklistener and is copied into the route by
     * dealSport.
     */
    private int visibleIndex;
    private String[] shareTitle;
    private TextView tv_share;
    /**
     * The three privacy icons in the order iv_open, iv_friend, iv_my. A view's position in this
     * list is its visibility value, so onclicklistener turns a tap into a value with indexOf.
     */
    private List<View> list_privates = new ArrayList<>();
    private ImageView iv_cursor;
    private EditText etContent;
    EditText et_title;
    /**
     * Database helper taken once when the activity is built. It is used to load the route, save
     * the visibility choice and save the finished route.
     */
    private RouteDbHelper dbClient = RouteDbHelper.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Stays -1 when the intent has no "route_index" extra. The map points and the visibility
     * update use this value, while endRoute is loaded by Sport.getRouteIndex().
     */
    private int routeIndex = -1;
    /**
     * Must be loaded before initView and updateTitle run, because initView reads its stats with no
     * null check.
     */
    Route endRoute;
    WebView mWebView;
    /**
     * Set to true by any change to the title text. The generated title is set in initView before
     * the watcher is attached, so it does not set this flag.
     */
    private boolean isChangeEdit = false;
    private String endRidingContent = "";
    private PolylineOptions2 solidLine = new PolylineOptions2();
    private PolylineOptions2 dottedLine = new PolylineOptions2();
    private TextView tv_tongqin;
    private ImageView ivTongqin;
    private TextView tv_distance;
    private TextView tv_sporttime;
    private TextView tv_avaspeed;
    /**
     * Created with the activity on the main thread. It runs the delayed keyboard popup and the
     * delayed web load, and onDestroy clears all of its pending callbacks.
     */
    Handler handler = new Handler();
    private ImageView iv_textedit;

    private ActivityEndsportv4Binding mDataBinding;
    private View rootView;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_endsportv4);
        rootView = mDataBinding.getRoot();

        // Both receivers are registered first. onDestroy unregisters both, and dealSport's
        // completion unregisters mBroadcastReceiver.
        regBroadcasr();
        registerBoradcastReceiver();

        // Reads routeIndex before the map and privacy listeners can use it.
        initData();
        endRoute = dbClient.loadRouteWithStats(dbClient.getWritableDb(), Sport.getRouteIndex());
        initNav(rootView);
        initView(rootView);
        // rootView is already set here, and onclicklistener later relies on it to find the share
        // title view.
        initVisibleType(rootView);
        initMap();
        checkGuest();
        // The base class's afterOnCreate runs last, after every view and listener is in place.
        super.afterOnCreate(savedInstanceState);
    }

    /**
     * Does nothing for logged-in users. For guests, "no" only closes the dialog and the neutral
     * button starts login, whose result comes back through onActivityResult.
     */
    void checkGuest() {
        if (GuestBiz.isGuest()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            dialogBuilder.setMessage(R.string.dialog_message_login_register);
            dialogBuilder.setPositiveButton(R.string.no, null);
            dialogBuilder.setNeutralButton(R.string.login_regester, (dialog, which) -> GuestBiz.startToLogin(EndSportV4Activity.this));
            dialogBuilder.create().show();
        }

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("route_index")) {
            routeIndex = intent.getIntExtra("route_index", -1);
        } else {
            LogUtils.log("EndSportActivity)_initData()_no routeIndex");
        }
    }

    private void initMap() {

        // All drawing waits for the map's loaded callback. The info window listeners below are set
        // at once.
        mDataBinding.mapView.setOnMapListener(new IrMapView.OnMapListener() {
            @Override
            public void onMapLoaded() {
                mDataBinding.mapView.mMap.setZoomControlsEnabled(false);
                mDataBinding.mapView.mMap.setMapBasicType(6);
                // A local helper is looked up again with the same arguments as the field, and it
                // shadows that field inside this callback.
                RouteDbHelper dbClient = RouteDbHelper.getInstance(RalnenexApplication.getAppContext(), "faildPoint");


                // Points are loaded for the intent's routeIndex and passed through
                // MultiLineCreater.setDiscardToSection before drawing.
                List<LocationPoint> routePoints = dbClient.loadSimplePoints(dbClient.getWritableDb(), routeIndex);
                MultiLineCreater.setDiscardToSection(routePoints);


                // With no points nothing is drawn: no line, no markers and no zoom.
                if (routePoints.size() > 0) {

                    mDataBinding.mapView.drawLine(routePoints, mDataBinding.mapView.getLineType());
                    MapController mapController1 = mDataBinding.mapView.mMap;
                    SMarkerOptions markerOptions1 = new SMarkerOptions();
                    // The first point gets the start marker and the last point gets the end
                    // marker. With a single point both markers sit on the same spot.
                    markerOptions1.setPosition(routePoints.get(0));
                    markerOptions1.setIcon_resource(R.drawable.routedetailbegin);
                    markerOptions1.setSnippet(getString(R.string.sniper_start));
                    mapController1.addMarker(markerOptions1);

                    MapController mapController2 = mDataBinding.mapView.mMap;
                    SMarkerOptions markerOptions2 = new SMarkerOptions();
                    markerOptions2.setPosition(routePoints.get(routePoints.size() - 1));
                    markerOptions2.setIcon_resource(R.drawable.routedetailend);
                    markerOptions2.setSnippet(getString(R.string.sniper_end));
                    mapController2.addMarker(markerOptions2);

                    // Zooms to fit the route into the full screen width and 80% of a 239dp height.
                    // For example, at 3 px per dp, 239dp is 717px, and 717 × 0.8 is 573.6, which
                    // is cut to 573.
                    mDataBinding.mapView.mMap.autoZoom(new SAutoZoom(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.dpToPx(239.0F) * 0.8f)));
                }

            }

            @Override
            public void onMapReady() {

            }


        });

        // Tapping a marker's info window hides it again.
        mDataBinding.mapView.mMap.setInfoWindowClickListener(marker -> mDataBinding.mapView.mMap.hideInfoWindow(marker));

        // The info window shows the marker's snippet, which is the start or end label set above.
        mDataBinding.mapView.mMap.setInfoWindowAdapter(marker -> GooglePlayUtils.createLabelView(this, marker.getSnippet()));

    }

    private void initNav(View nav) {
        // Back closes the screen without saving, and no result code is set.
        nav.findViewById(R.id.left_btn).setOnClickListener((v) -> EndSportV4Activity.this.finish());
        ((TextView) nav.findViewById(R.id.title)).setText(R.string.save_sport);
    }

    private void initView(final View parent) {
        tv_tongqin = parent.findViewById(R.id.tv_tongqin);
        ivTongqin = parent.findViewById(R.id.iv_tongqin);
        tv_distance = parent.findViewById(R.id.distance);
        tv_sporttime = parent.findViewById(R.id.sporttime);
        tv_avaspeed = parent.findViewById(R.id.avaspeed);

        et_title = parent.findViewById(R.id.et_title);
        mWebView = parent.findViewById(R.id.mWebView);

        iv_textedit = parent.findViewById(R.id.iv_textedit);
        // The title starts unfocused, and the edit icon below is the way to start editing it.
        et_title.clearFocus();
        iv_textedit.setOnClickListener(v -> {
            et_title.setFocusable(true);
            et_title.setFocusableInTouchMode(true);
            et_title.requestFocus();
            // Puts the cursor after the generated or typed title text.
            et_title.setSelection(et_title.length());
            // Posted through handler, so the pending popup is dropped if the activity is destroyed
            // within the 500 ms.
            handler.postDelayed(() -> {
                InputMethodManager inputManager = (InputMethodManager) et_title.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_title, 0);
            }, 500); //设置延迟弹出键盘
        });
        // The pencil icon is hidden while the title has focus and shown again when focus leaves.
        et_title.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                iv_textedit.setVisibility(View.GONE);
            } else
                iv_textedit.setVisibility(View.VISIBLE);
        });
        Typeface fontLight = CommonUtils.loadTypeface(CommonUtils.lightFont);
        tv_distance.setTypeface(fontLight);
        tv_sporttime.setTypeface(fontLight);
        tv_avaspeed.setTypeface(fontLight);

        // Using the CHINA locale keeps '.' as the decimal separator whatever the device locale.
        tv_distance.setText(String.format(Locale.CHINA, UserSession.twoDecimalFormat, endRoute.getTotalDistance_km()));
        // Converts the float hours to whole seconds. For example, 1.5 h becomes 5400 s.
        long sportTime_s = ((long) (endRoute.getSportTime_h() * 3600.0f));
        // Splits the seconds into hours, minutes and seconds. For 5400 s this gives 1, 90 % 60 =
        // 30 and 0. Hours are not wrapped at 24.
        tv_sporttime.setText(DateTextUtils.padLong(sportTime_s / 3600) + ":" + DateTextUtils.padLong(((sportTime_s / 60) % 60)) + ":" + DateTextUtils.padLong(sportTime_s % 60));
        tv_avaspeed.setText(String.format(Locale.CHINA, UserSession.oneDecimalFormat, endRoute.getAvaSpeed()));

        updateTitle();

        // The icon's selected state is itself the commute flag, which dealSport reads when saving.
        // The text colour follows the state.
        ivTongqin.setOnClickListener(v -> {
            if (ivTongqin.isSelected()) {
                tv_tongqin.setTextColor(getResources().getColor(R.color.gray_dark));
                ivTongqin.setSelected(false);
            } else {
                tv_tongqin.setTextColor(getResources().getColor(R.color.black));
                ivTongqin.setSelected(true);
            }
        });

        // Gives the description field focus at start, since the title field was cleared of focus
        // above.
        etContent = parent.findViewById(R.id.et_content);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        etContent.requestFocusFromTouch();
        parent.findViewById(R.id.iv_finish).setOnClickListener(v -> {
            // Ignores rapid repeat taps, so a double tap cannot start two saves.
            if (CommonUtils.isFastClick())
                return;
            // The result is set before dealSport, so the caller gets RESULT_OK when the save
            // finishes and closes the activity.
            setResult(RESULT_OK);
            dealSport();
        });

        mDataBinding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isChangeEdit = true;
            }
        });


    }

    /**
     * Registers bluetoothupdate as not exported, so only broadcasts from this app reach it.
     */
    private void regBroadcasr() {

        //初始化IntentFilter
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fengchi.broadcastreceiver.MYRECEIVER");
        registerReceiver(bluetoothupdate, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver bluetoothupdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "ID" extra as JSON. The first parse throws on bad input, and the catch
            // drops it. A parsed SimpleModel with a url loads that page into the web view.
            if (intent.getAction().equals("com.fengchi.broadcastreceiver.MYRECEIVER")) {
                String message = intent.getStringExtra("ID");
                try {
                    JSON.parseObject(message);
                    SimpleModel fast = JSON.parseObject(message, SimpleModel.class);
                    if (fast != null && fast.url != null) {
                        Log.i("TAG", "url===" + fast.url);
                        mWebView.loadUrl(fast.url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 上传骑行轨迹
     */
    private void uploadRoute() {
        // Starts sync, tells listeners the sport is finished, loads the route page for this
        // route's id, and closes the activity.
        LogUtils.log("EndSportActivity_uploadRoute()");
        SyncTool.single.startSync();
        RxEventBus.getInstance().post(new SportFinishEvent());
        mWebView.loadUrl(S.host("http://203.0.113.10:8764/amap/autonavi.html?routeId=") + endRoute.getRoute_id());
        finish();

    }

    /**
     * Same as uploadRoute but without loading the route page.
     */
    private void uploadRoute2() {
        LogUtils.log("EndSportActivity_uploadRoute()");
        SyncTool.single.startSync();
        RxEventBus.getInstance().post(new SportFinishEvent());
        finish();

    }

    /**
     * Registers a second receiver for the same action with the same handling, so each broadcast is
     * handled twice while both are registered.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.fengchi.broadcastreceiver.MYRECEIVER");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fengchi.broadcastreceiver.MYRECEIVER")) {
                String message = intent.getStringExtra("ID");
                try {
                    JSON.parseObject(message);
                    SimpleModel fast = JSON.parseObject(message, SimpleModel.class);
                    if (fast != null && fast.url != null) {
                        Log.i("TAG", "url===" + fast.url);
                        mWebView.loadUrl(fast.url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    void dealSport() {
        // All input is read from the widgets on the main thread before the work moves to the io
        // thread, so the background step touches no views.
        final boolean isCommute = ivTongqin.isSelected();
        final String inputTitle = mDataBinding.etTitle.getText().toString();
        final String inputContent = etContent.getText().toString();
        final KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .o(getString(R.string.waiting))
            .m(getString(R.string.loading))
            .l(false)
            .k(1)
            .n(0.5f)
            .q();

        // The io step runs in this order: save the route line id, close sport updates, stop the
        // sport, then finish the route. The weather, commute flag, visibility, title and
        // description are set afterwards, and updateRoute writes them all at the end.
        Observable.just(endRoute).
            subscribeOn(Schedulers.io()).
            map((r) -> {
                SportBiz.saveUsingRoutelineIdToRouteTab(Sport.getRouteIndex());

                // 先关闭骑行更新
                SportBiz.closeSportUpdate();

                // 停止骑行
                Sport.stopSport();

                // 结束骑行
                SportBiz.finishSport(endRoute);

                // 获取天气信息
                if (UserSession.weatherInfo != null
                    && UserSession.weatherInfo.getTemperature() != null
                    && !UserSession.weatherInfo.getTemperature().trim().equals("")
                    && DateTextUtils.isDigits(UserSession.weatherInfo.getTemperature())
                    && UserSession.weatherInfo.getWeather() != null
                    && !UserSession.weatherInfo.getWeather().trim().equals("")) {
                    // Weather is stored only when the temperature is non-blank digits and the
                    // weather text is non-blank. Otherwise the route keeps its previous values.
                    endRoute.setWeather(UserSession.weatherInfo.getWeather());
                    // The temperature is trimmed before parsing, so a value such as " 23 " becomes
                    // 23.
                    endRoute.setTemperature(Integer.parseInt(UserSession.weatherInfo.getTemperature().trim()));
                }

                // 设置是否通勤
                endRoute.setIs_commute(isCommute ? 1 : 0);

                //设置隐私
                endRoute.setVisibleType(visibleIndex);


                // 设置titile
                String title = isCommute ? getString(R.string.tongqin_split) : "";
                title += inputTitle;
                endRoute.setName(title);

                // 保存骑行
                endRidingContent = inputContent;
                // Saves the route together with the description text, which is also kept in
                // endRidingContent.
                dbClient.updateRoute(endRoute, endRidingContent);

                return true;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((r) -> {
                try {
                    hud.i();
                    // mBroadcastReceiver is unregistered here, which is why onDestroy guards its
                    // own unregister call with a catch.
                    unregisterReceiver(mBroadcastReceiver);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Being offline only shows a toast saying the upload will happen later. Saving and
                // closing continue anyway.
                if (!CommonUtils.isNetworkAvailable(EndSportV4Activity.this)) {
                    ToastUtils.show(R.string.no_net_connect_auto_upload_later);
                }
                // uploadRoute calls finish, so the activity closes once this callback returns.
                uploadRoute();
                Log.i("TAG", "----url------http://203.0.113.10:8764/amap/autonavi.html?routeId=" + endRoute.getRoute_id());
                try {
                    Runtime.getRuntime().exec("cmd /c start " + S.host("http://203.0.113.10:8764/amap/autonavi.html?routeId=") + endRoute.getRoute_id());
                } catch (IOException e) {
                    e.printStackTrace();
                }


            });
    }

    /**
     * Saves the route the same way as dealSport, but reads the widgets inside the io step. It
     * leaves mBroadcastReceiver registered and loads the route page again 2 s after uploadRoute.
     */
    void dealSport2() {
        final KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .o(getString(R.string.waiting))
            .m(getString(R.string.loading))
            .l(false)
            .k(1)
            .n(0.5f)
            .q();

        Observable.just(endRoute).
            subscribeOn(Schedulers.io()).
            map((r) -> {
                SportBiz.saveUsingRoutelineIdToRouteTab(Sport.getRouteIndex());

                // 先关闭骑行更新
                SportBiz.closeSportUpdate();

                // 停止骑行
                Sport.stopSport();

                // 结束骑行
                SportBiz.finishSport(endRoute);

                // 获取天气信息
                if (UserSession.weatherInfo != null
                    && UserSession.weatherInfo.getTemperature() != null
                    && !UserSession.weatherInfo.getTemperature().trim().equals("")
                    && DateTextUtils.isDigits(UserSession.weatherInfo.getTemperature())
                    && UserSession.weatherInfo.getWeather() != null
                    && !UserSession.weatherInfo.getWeather().trim().equals("")) {
                    endRoute.setWeather(UserSession.weatherInfo.getWeather());
                    endRoute.setTemperature(Integer.parseInt(UserSession.weatherInfo.getTemperature().trim()));
                }

                // 设置是否通勤
                endRoute.setIs_commute(ivTongqin.isSelected() ? 1 : 0);

                //设置隐私
                endRoute.setVisibleType(visibleIndex);


                // 设置titile
                String title = ivTongqin.isSelected() ? getString(R.string.tongqin_split) : "";
                title += mDataBinding.etTitle.getText().toString();
                endRoute.setName(title);

                // 保存骑行
                endRidingContent = etContent.getText().toString();
                dbClient.updateRoute(endRoute, endRidingContent);

                return true;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((r) -> {
                try {
                    hud.i();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!CommonUtils.isNetworkAvailable(EndSportV4Activity.this)) {
                    ToastUtils.show(R.string.no_net_connect_auto_upload_later);
                }
                uploadRoute();

                // Posted through handler, so onDestroy's callback clear cancels this load if it
                // has not run yet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(S.host("http://203.0.113.10:8764/amap/autonavi.html?routeId=") + endRoute.getRoute_id());
                    }
                }, 2000);  //延时2s执行



                try {
                    Runtime.getRuntime().exec("cmd /c start " + S.host("http://203.0.113.10:8764/amap/autonavi.html?routeId=") + endRoute.getRoute_id());
                } catch (IOException e) {
                    e.printStackTrace();
                }


            });
    }

    /**
     * Formats the date as "yyyy.MM.dd" in the device time zone and appends the sport word
     * directly, with no separator.
     */
    public String getLocalTimeString(Date date) {
        String timeStr = DateTextUtils.formatDate("yyyy.MM.dd", TimeZone.getDefault(), date);
        return timeStr + getSportTimeStr();
    }

    public String getSportTimeStr() {
        // A "sporttype" value of 0 gives the riding word, and any other value gives the running
        // word.
        int type = RecordStore.getInt("sporttype", 0);
        return ResourceUtils.getString((type == 0) ? R.string.Riding : R.string.Running);
    }


    public void initVisibleType(View nav) {

        shareTitle = getResources().getStringArray(R.array.shareprivate);
        tv_share = nav.findViewById(R.id.tv_private_name);
        iv_cursor = nav.findViewById(R.id.cursor);

        list_privates.add(nav.findViewById(R.id.iv_open));
        list_privates.add(nav.findViewById(R.id.iv_friend));
        list_privates.add(nav.findViewById(R.id.iv_my));
        for (View view : list_privates) {
            view.setOnClickListener(onclicklistener);
        }
        visibleIndex = RecordStore.getInt("visibletype", 0);
        // The stored value is used directly as a list index, so it must be 0, 1 or 2.
        list_privates.get(visibleIndex).setSelected(true);
        // For friends or only-myself, the cursor is left-aligned with the matching icon through a
        // layout rule. Both variables hold the same params object of the view. Open (0) keeps the
        // layout's default position.
        if (visibleIndex == 1) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_friend);
            iv_cursor.setLayoutParams(layoutParams1);
            tv_share.setText(R.string.friends);
        } else if (visibleIndex == 2) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_my);
            iv_cursor.setLayoutParams(layoutParams1);
            tv_share.setText(R.string.myself);
        }

        // Opens a single-choice privacy dialog preset to the current value.
        tv_share.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(EndSportV4Activity.this, R.style.AlertDialogTheme);
            builder.setTitle(R.string.Privacy);
            // The choice is kept in a one-element array so the item lambda can change it. Cancel
            // leaves visibleIndex unchanged.
            final int[] picked = {visibleIndex};
            builder.setSingleChoiceItems(new String[]{getString(R.string.open),
                getString(R.string.only_friends), getString(R.string.only_myself)
            }, visibleIndex, (dialog, which) -> {
                picked[0] = which;
            });
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                // Confirm sends the matching icon through onclicklistener, so dialog choices and
                // icon taps follow the same path before the label is refreshed.
                onclicklistener.onClick(list_privates.get(picked[0]));
                if (visibleIndex == 1)
                    tv_share.setText(R.string.friends);
                else if (visibleIndex == 2)
                    tv_share.setText(R.string.myself);
                else
                    tv_share.setText(R.string.open);
                builder.create().dismiss();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                builder.create().dismiss();
            });
            builder.show();
        });
        ((TextView) nav.findViewById(R.id.tv_title_sharetofriends)).setText(shareTitle[visibleIndex]);
    }

    //--------------------------------------------------------
    //  隐私点击事件
    //--------------------------------------------------------
    public View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the icon that is already selected does nothing.
            int index = list_privates.indexOf(v);
            if (visibleIndex == index)
                return;
            list_privates.get(visibleIndex).setSelected(false);
            v.setSelected(true);

            // The cursor moves from its current translation by offset times the left edge of the
            // middle icon, over 200 ms. For example, going from 0 to 2 with the middle icon at
            // 120px gives an offset of 2, so the cursor moves 240px.
            int offset = index - visibleIndex;
            float cursorStatX = ViewHelper.getTranslationX(iv_cursor);
            float cursorStepX = list_privates.get(1).getLeft();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> ViewHelper.setTranslationX(iv_cursor, cursorStatX + cursorStepX * animation.getAnimatedFraction() * offset));
            animator.start();
            // visibleIndex changes at once, while the animation uses the offset captured above.
            visibleIndex = index;
            // Saves the choice as the default for later screens and writes it to the route row for
            // routeIndex. dealSport also copies it into endRoute.
            RecordStore.putInt("visibletype", visibleIndex);
            dbClient.updateVisibleType(dbClient.getWritableDb(), routeIndex, visibleIndex);

            TextView tv_title = rootView.findViewById(R.id.tv_title_sharetofriends);
            tv_title.setText(shareTitle[visibleIndex]);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GuestBiz handles the login result before the base class does.
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending keyboard popup or delayed web load so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(bluetoothupdate);
        try {
            // dealSport may already have unregistered this receiver, so the exception from a
            // second unregister is caught.
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Builds the default title from the route's create date, parsed as GMT and shown in the device
     * time zone. It falls back to the current time when the route or its date is missing.
     */
    void updateTitle() {
        Date createDate = new Date();
        if (endRoute != null && endRoute.getCreate_date() != null)
            createDate = DateTextUtils.parseGmtDate(endRoute.getCreate_date());
        String title = getLocalTimeString(createDate);
        mDataBinding.etTitle.setText(title);
    }
}
