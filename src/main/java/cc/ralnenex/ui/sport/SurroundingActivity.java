/*
 * Shows nearby riders or shops as AMap markers and in a list, with sliding panels for choosing a
 * category, shop type, club or gender filter. onCreate builds the lists, views and map, requests
 * filter data and starts location updates; each fix and each filter response redraws markers from
 * the lists already held. The field markertype decides which query getRider or getShops builds,
 * which markers are drawn and how marker clicks resolve. Marker n in listMarker stands for element
 * n of users or shops. Panels move through performAnimClick, which treats a view's selected flag
 * as its open state and its clickable flag as a lock.
 */
package cc.ralnenex.ui.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.ClubAdapter;
import cc.ralnenex.adapter.ShopAdapter;
import cc.ralnenex.adapter.ShopTypeAdapter;
import cc.ralnenex.adapter.UserAdapter;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.gson.Club;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.location.LocationUpdateListener;
import cc.ralnenex.location.LocationUpdater;
import cc.ralnenex.location.MyLocation;
import cc.ralnenex.mobile.BikeShopDetailActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.WebActivity;
import cc.ralnenex.mobile2.UserDetailActivity;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.view.MyXListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself receives the map's marker clicks and info-window clicks; initMap registers
 * this instance for both, so onMarkerClick and onInfoWindowClick below run on the main thread with
 * the activity's current markertype and lists.
 */
public class SurroundingActivity extends FragmentActivity implements
        OnInfoWindowClickListener, OnMarkerClickListener {

    // 是否是高德地图
    private boolean isGaoDeMap = true;

    // 布局ID
    private int i_Rlayout = R.layout.activity_surrounding;

    // 地图
    AMap mMap;
    /**
     * Set to true only inside the map-loaded callback. ShowShops and ShowRider do nothing while it
     * is false, so location fixes or filter data that arrive before the map has loaded draw no
     * markers until a later redraw.
     */
    boolean isMapLoaded = false;

    /**
     * Each click slides view_filters and also re-requests the filter data, which replaces the
     * users, shops and clubs lists and redraws markers for the current type.
     */
    private Button nav_surround;// 附近按钮

    /**
     * Result list for the current type. getRider and getShops each swap its request URL, adapter,
     * load-more listener and row listener, so only the most recent of the two calls is wired to
     * it. Its visibility gates the refresh done when a category tab is tapped.
     */
    MyXListView lv_markers;
    /**
     * One list reused for two purposes: performFliterMoreClick fills it with either a
     * ShopTypeAdapter or a ClubAdapter, and its row listener decides what a tap means by checking
     * which adapter is currently set.
     */
    MyXListView lv_filters;
    /**
     * Bottom results panel. Its selected flag is its open state for performAnimClick, and loadData
     * only fetches while it is selected.
     */
    View view_users;
    /**
     * Gender filter button; it is shown for riders and made invisible for shops, since only the
     * rider query sends a gender parameter.
     */
    ImageView tv_sex;
    /**
     * Follow filter toggle; its selected state mirrors showFriends and, like tv_sex, is hidden
     * while shops are shown.
     */
    ImageView tv_friend;
    /**
     * Category panel; toggled by nav_surround, by map clicks and by the rider branch of
     * performFliterMoreClick.
     */
    View view_filters;
    /**
     * Panel holding lv_filters for choosing a shop type or a club; toggled by the shop and club
     * branches of performFliterMoreClick and by its cancel button.
     */
    View view_filters_more;
    private View btn_filter_more_cancel;
    DisplayMetrics Sdm;
    /**
     * Screen width in pixels, read once in onCreate. The gender popup is a quarter of it wide and
     * rider info-window titles are capped at three quarters of it; on a 1080-pixel screen that
     * gives 270 and 810 pixels.
     */
    int widthPixels;
    /**
     * Shows the name of the chosen shop type; typeRbClick copies the shop tab's stored name into
     * it and then onto the rider tab's tag.
     */
    TextView tv_ridertype;

    RelativeLayout sel_type;

    // 点集合
    List<Marker> listMarker = null;

    // 标记类别
    MarkerType markertype = MarkerType.other;

    // 是否只显示关注的好友
    boolean showFriends = false;
    // 0:全部 1：男 2：女
    int sexFilter = 0;
    // 搜索关键字
    private String search_key = null;
    /**
     * all queries nearriders2 by distance and the friend, gender and name filters; club queries
     * searchTeamUser by teamId alone. It is set to club only when a club row is picked and reset
     * to all whenever a category tab is tapped.
     */
    RiderType ridertype = RiderType.all;
    /**
     * Search radius sent as the distance parameter; initData sets it to "10000". The back button
     * stores it divided by 1000 as an int, so "10000" becomes 10.
     */
    String s_filter_distance;
    // 车友会的ID
    int teamId;

    /** 车友集合 */
    List<User> users;
    /** 车友俱乐部 */
    List<Club> clubs;
    /** 车店集合 */
    List<Shop> shops;
    /** 车店类别 */
    List<Shop> shoptypes;

    // 列表适配器
    /** 车友用户 */
    UserAdapter useradapter;
    /** 附近车店 */
    ShopAdapter shopadapter;

    View lastAnimView;
    /**
     * Holds only the marker most recently added by ShowShops or ShowRider; the complete,
     * index-aligned set lives in listMarker.
     */
    private Marker defaultMarker;

    // 列表选择
    RelativeLayout rl_ridertype;
    /**
     * These tab views also act as identity keys: typeRbClick, performFliterMoreClick and
     * resetTypeView compare the clicked view against them by reference.
     */
    RelativeLayout rl_clubtype;
    RelativeLayout rl_shoptype;
    RelativeLayout rl_routetype;
    // 车友类别过滤
    private View.OnClickListener filterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The four "more" buttons share this listener; performFliterMoreClick tells them apart
            // by view id and picks the panel and adapter to show.
            performFliterMoreClick(v);
        }
    };

    /**
     * Handles taps on the four category tabs. A tab that is already selected opens its filter list
     * instead of reloading; an unselected tab becomes selected, switches markertype, refreshes the
     * result list if it is showing, and finally slides a filter panel.
     */
    private View.OnClickListener typeRbClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The route tab never becomes selected here: it logs an event, opens HomeActivity with
            // tag 2 and finishes this activity, the same as the nav_live button.
            if (v.getId() == R.id.type_route) {
                MobclickAgent.onEvent(SurroundingActivity.this,
                        "bike_riding_live");
                Intent intent = new Intent(SurroundingActivity.this,
                        HomeActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
                finish();
                return;
            }
            // The tapped tab's icon and text are first reset to the unselected look; they are
            // highlighted again below only when the tab was not already selected.
            resetTypeView(v, false);
            // A second tap on the selected rider tab opens the rider filter panel instead of
            // reloading riders.
            if (v == rl_ridertype && v.isSelected()) {
                markertype = MarkerType.rider;
                performFliterMoreClick(v);
                return;
            }
            if (v == rl_shoptype && v.isSelected()) {
                Log.i("send", "点击：车店");
                performFliterMoreClick(v);
                return;
            }
            if (v == rl_clubtype && v.isSelected()) {
                Log.i("send", "点击：xx");
                performFliterMoreClick(v);
                return;
            }
            // From here on the tab was not selected before this tap, so it is marked selected and
            // highlighted before its category is applied.
            v.setSelected(true);
            resetTypeView(v, v.isSelected());
            Log.i("send", "点击：xx3");
            switch (v.getId()) {
                case R.id.type_rider:
                    // 隐藏店铺
                    findViewById(R.id.shoptype_more_view).setVisibility(
                            View.GONE);

                    Log.i("send", "点击：车友");
                    markertype = MarkerType.rider;
                    // The label takes the name stored on the shop tab, and that same text is then
                    // stored on the rider tab under tag_name.
                    tv_ridertype
                            .setText((CharSequence) rl_shoptype.getTag(R.id.tag_name));
                    findViewById(R.id.type_rider).setTag(R.id.tag_name,
                            tv_ridertype.getText());
                    ridertype = RiderType.all;
                    // Riders are fetched only while the result list is visible; otherwise only
                    // markertype and the filter buttons change and data loads on a later refresh.
                    if (lv_markers.getVisibility() == View.VISIBLE) {
                        tv_sex.setVisibility(View.VISIBLE);
                        tv_friend.setVisibility(View.VISIBLE);
                        getRider();
                    }
                    break;
                // The club tab opens ClubSearchActivity with the requestcode and flag extras set
                // to true; this activity stays open underneath and markertype is left unchanged.
                case R.id.type_club:

                    MobclickAgent.onEvent(SurroundingActivity.this,
                            "around_club");

                    Intent i = new Intent(SurroundingActivity.this,
                            ClubSearchActivity.class);
                    i.putExtra("requestcode", true);
                    i.putExtra("flag", true);
                    startActivity(i);
                    break;
                // Switching to shops shows the shop-type bar and hides the rider-only filter
                // buttons before fetching shops, so the gender and follow controls are never
                // visible beside shop results.
                case R.id.type_shop:

                    MobclickAgent.onEvent(SurroundingActivity.this,
                            "around_shop");

                    // 显示店铺
                    findViewById(R.id.shoptype_more_view).setVisibility(
                            View.VISIBLE);

                    Log.i("send", "点击：车店");
                    markertype = MarkerType.shop;
                    // 保存当前刷新前的车友会ID
                    findViewById(R.id.type_rider).setTag(R.id.tag_teamid,
                            teamId);
                    tv_ridertype
                            .setText((CharSequence) rl_shoptype.getTag(R.id.tag_name));
                    findViewById(R.id.type_rider).setTag(R.id.tag_name,
                            tv_ridertype.getText());

                    // 切换车友定位的时候，加载消息
                    if (lv_markers.getVisibility() == View.VISIBLE) {
                        tv_friend.setVisibility(View.INVISIBLE);
                        tv_sex.setVisibility(View.INVISIBLE);
                        getShops();
                    }
                    break;

                default:
                    break;
            }
            // Every non-route tab tap ends with the rider query reset to all, so a club chosen
            // earlier is dropped until a club row is picked again.
            ridertype = RiderType.all;
            // Shop mode slides the shop-type panel and presets the sort and type controls, with
            // price-up and all-shops marked selected; any other mode slides the category panel.
            if (markertype.equals(MarkerType.shop)) {
                performAnimClick(view_filters_more);
                findViewById(R.id.rb_priceup).setSelected(true);
                findViewById(R.id.rb_pricedown).setSelected(false);
                findViewById(R.id.rb_shopall).setSelected(true);
                findViewById(R.id.rb_shopvip).setSelected(false);
            } else {
                performAnimClick(view_filters);
            }
        }
    };

    /** 每三分钟更新一次位置 */
    private void Loc() {
        // The update interval is 3 * 60 * 1000 = 180000 ms. Each fix is stored in AppConfig with
        // its time, and markers of the current type are redrawn only for a logged-in user.
        LocationUpdater.getInstance().start(new LocationUpdateListener() {
            @Override
            public void onUpdated(AMapLocation aMapLocation) {
                // Each fix replaces the shared AppConfig location that getRider, getShops,
                // showMyPosition and the map-loaded callback all read.
                MyLocation mylocation = new MyLocation();
                mylocation.setLatitude(aMapLocation.getLatitude());
                mylocation.setLongitude(aMapLocation.getLongitude());
                mylocation.setMilliseconds(System.currentTimeMillis());
                AppConfig.setMyLocation(mylocation);
                // The redraw uses the lists already held and fetches nothing; any type other than
                // rider, including the starting value other, draws shops.
                if (AppConfig.isLoggedIn()) {
                    if (markertype.equals(MarkerType.rider)) {
                        ShowRider();
                    } else {
                        ShowShops();
                    }
                }
            }
        }, 3 * 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared updater that Loc started, so no further fixes reach this activity's
        // listener after it is destroyed.
        LocationUpdater.getInstance().stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking must be paired: each onResume call here is matched by the onPause
        // call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The map SDK's cache directory has to be set before setContentView inflates the layout
        // that holds the map fragment.
        if (isGaoDeMap)
            MapsInitializer.sdcardDir = AppConfig.sdcardDir;
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is set, so it must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Sdm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Sdm);
        setContentView(i_Rlayout);
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        // Order matters: initData creates the lists that adapters and markers read, initView binds
        // the views that initMap's callbacks use, and Loc starts last so its first fix finds the
        // map and lists ready.
        initData();
        initView();
        initMap();
        loadAroundFilterData();
        Loc();
    }

    /**
     * 通过当前界面中的类别进行加载数据
     */
    final void loadData() {
        // Fetching depends on view_users being selected, which performAnimClick toggles when the
        // panel opens or closes; with the panel closed, a gender change only updates sexFilter.
        if (view_users.isSelected()) {
            if (markertype.equals(MarkerType.rider)) {
                tv_sex.setVisibility(View.VISIBLE);
                tv_friend.setVisibility(View.VISIBLE);
                getRider();
            } else if (markertype.equals(MarkerType.shop)) {
                tv_sex.setVisibility(View.INVISIBLE);
                tv_friend.setVisibility(View.INVISIBLE);
                getShops();
            }

        }
    }

    /** 数据初始化 */
    private void initData() {
        // The default radius string; the back button later parses it as a number, so it must stay
        // numeric.
        s_filter_distance = "10000";
        users = new ArrayList<User>();
        clubs = new ArrayList<Club>();
        shops = new ArrayList<Shop>();

        // Four fixed shop-type entries built from string resources; they are the rows of the
        // shop-type filter list, and the first entry's name is also the starting tag_name of the
        // rider and shop tabs.
        shoptypes = new ArrayList<Shop>();
        shoptypes.add(new Shop(RalnenexApplication.getAppContext()
                .getResources().getString(R.string.SurroundingActivity_1)));
        shoptypes.add(new Shop(RalnenexApplication.getAppContext()
                .getResources().getString(R.string.SurroundingActivity_2)));
        shoptypes.add(new Shop(RalnenexApplication.getAppContext()
                .getResources().getString(R.string.SurroundingActivity_3)));
        shoptypes.add(new Shop(RalnenexApplication.getAppContext()
                .getResources().getString(R.string.SurroundingActivity_4)));

        // Starts empty so that onMarkerClick's indexOf calls work before any marker has been
        // drawn.
        listMarker = new ArrayList<Marker>();
    }

    /** 视图加载 */
    private void initView() {
        tv_ridertype = (TextView) findViewById(R.id.tv_ridertype);

        findViewById(R.id.ll_applyshop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Registering a shop needs a signed-in user; otherwise the login screen
                        // opens with flag set to true and nothing else happens.
                        if (!AppConfig.isLoggedIn()) {
                            Intent intent = new Intent(
                                    SurroundingActivity.this,
                                    LoginActivity.class);
                            intent.putExtra("flag", true);
                            startActivity(intent);
                        } else {
                            Intent i = new Intent(SurroundingActivity.this,
                                    RegistShopActivity.class);
                            startActivity(i);
                        }
                    }
                });
        findViewById(R.id.returnback).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before leaving, the current radius is saved as the default distance
                        // through a fresh AppConfig on the application context.
                        AppConfig c = new AppConfig(RalnenexApplication
                                .getAppContext());
                        // Double.valueOf followed by division by 1000d and an int cast truncates:
                        // "10000" gives 10, and "1500" would give 1.
                        c.setDefaultDistance((int) (Double
                                .valueOf(s_filter_distance) / 1000d));
                        finish();
                    }
                });
        findViewById(R.id.filter_distance).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
        // 打开过滤视图
        nav_surround = (Button) findViewById(R.id.nav_surround);
        nav_surround.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Slides the category panel and re-requests the filter data; the response redraws
                // markers for whichever type is current when it arrives.
                performAnimClick(view_filters);

                loadAroundFilterData();
            }
        });
        findViewById(R.id.nav_live).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MobclickAgent.onEvent(SurroundingActivity.this,
                                "bike_riding_live");

                        Intent intent = new Intent(SurroundingActivity.this,
                                HomeActivity.class);
                        intent.putExtra("tag", 2);
                        startActivity(intent);
                        finish();
                    }
                });

        // 打开过滤更多的按钮视图
        findViewById(R.id.nav_more).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MobclickAgent.onEvent(SurroundingActivity.this,
                                "around_more");

                        // Reloads only while view_users is visible, which this checks instead of
                        // the selected flag that loadData uses; the tv_sex and tv_friend
                        // visibility is set to match the type being loaded.
                        if (view_users.getVisibility() == View.VISIBLE) {
                            // 显示用户和店铺的位置
                            if (markertype.equals(MarkerType.rider)) {
                                tv_sex.setVisibility(View.VISIBLE);
                                tv_friend.setVisibility(View.VISIBLE);
                                getRider();
                            } else if (markertype.equals(MarkerType.shop)) {
                                tv_sex.setVisibility(View.INVISIBLE);
                                tv_friend.setVisibility(View.INVISIBLE);
                                getShops();
                            }

                        }
                    }
                });

        // 显示车友和店铺详情（附加有ADAPTER,有判定当前状态1.车友还是店铺,2.位置打点还是直接列表）

        view_users = findViewById(R.id.view_users);
        // performAnimClick only acts on clickable views, so the panel starts clickable, unselected
        // (closed) and invisible.
        view_users.setClickable(true);
        view_users.setSelected(false);
        view_users.setVisibility(View.INVISIBLE);
        // 是否显示好友标签
        tv_friend = (ImageView) findViewById(R.id.btn_friends);
        tv_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the follow filter and refetches riders at once; getRider always builds a
                // rider query, whatever markertype currently is.
                if (tv_friend.isSelected()) {
                    tv_friend.setSelected(false);
                    // 切换关注和附近
                    showFriends = false;

                } else {
                    tv_friend.setSelected(true);
                    // 切换关注和附近
                    showFriends = true;
                }
                getRider();
            }
        });
        // 是否显示性别筛选
        tv_sex = (ImageView) findViewById(R.id.btn_sex);
        tv_sex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new gender popup is built on every tap, anchored below the button and a
                // quarter of the screen wide; passing true makes it focusable so it takes input
                // while shown.
                View popupview = LayoutInflater.from(SurroundingActivity.this)
                        .inflate(R.layout.popup_gender, null);
                final PopupWindow pw = new PopupWindow(popupview,
                        widthPixels / 4,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw.showAsDropDown(v, 0, 0);
                pw.setBackgroundDrawable(new BitmapDrawable());

                View popupframe = popupview
                        .findViewById(R.id.popupframe_gender);
                // The radio buttons are preset from sexFilter before the change listener is
                // attached, so restoring the current choice does not trigger a reload. The frame
                // is selected only for the "all" choice.
                if (sexFilter == 0) {
                    popupframe.setSelected(true);
                    ((RadioButton) popupview.findViewById(R.id.rb_genderall))
                            .setChecked(true);
                } else if (sexFilter == 1) {
                    popupframe.setSelected(false);
                    ((RadioButton) popupview
                            .findViewById(R.id.rb_gendermale))
                            .setChecked(true);
                } else {
                    popupframe.setSelected(false);
                    ((RadioButton) popupview
                            .findViewById(R.id.rb_genderfemale))
                            .setChecked(true);
                }
                RadioGroup group = (RadioGroup) popupview
                        .findViewById(R.id.rg_popup_gender);
                // A new choice maps to 0 for all, 1 for male and 2 for female, then reloads
                // through loadData and closes the popup. Re-tapping the already checked button is
                // not a change, so the popup stays open.
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_genderall: {
                                sexFilter = 0;
                                break;
                            }
                            case R.id.rb_gendermale: {
                                sexFilter = 1;
                                break;
                            }
                            case R.id.rb_genderfemale: {
                                sexFilter = 2;
                                break;
                            }
                        }
                        loadData();
                        pw.dismiss();
                    }
                });
            }
        });
        // 显示车友的底部

        findViewById(R.id.btn_users_return).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggles the results panel and hides both filter panels at once without
                        // animation; their selected flags are left as they were.
                        performAnimClick(view_users);
                        view_filters.setVisibility(View.INVISIBLE);
                        view_filters_more.setVisibility(View.INVISIBLE);
                    }
                });
        // 显示更多和筛选的按钮项（筛选车友类别）
        view_filters = findViewById(R.id.view_filters);
        // The category panel starts closed and hidden, and clickable so its first performAnimClick
        // is accepted.
        view_filters.setClickable(true);
        view_filters.setVisibility(View.INVISIBLE);
        lastAnimView = view_filters;

        // 显示筛选更多
        view_filters_more = findViewById(R.id.view_filters_more);
        // The shop-type and club panel starts unselected, meaning closed, so its first toggle
        // slides it upward into view.
        view_filters_more.setClickable(true);
        view_filters_more.setSelected(false);
        view_filters_more.setVisibility(View.INVISIBLE);
        // 关闭筛选更多
        btn_filter_more_cancel = findViewById(R.id.btn_filter_more_cancel);
        // The cancel button simply toggles the panel again; when it is open this slides it back
        // down and clears its selected flag.
        btn_filter_more_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                performAnimClick(view_filters_more);
            }
        });

        // 初始化车友筛选
        rl_ridertype = (RelativeLayout) findViewById(R.id.type_rider);
        rl_ridertype.setOnClickListener(typeRbClick);
        rl_ridertype
                .setTag(
                        R.id.tag_name,
                        RalnenexApplication.getAppContext().getResources()
                                .getString(R.string.SurroundingActivity_1));
        // The rider tab starts highlighted by its selected flag alone, while markertype still
        // starts as other until a tab or filter row sets it.
        rl_ridertype.setSelected(true);
        // 初始化车友会筛选
        rl_clubtype = (RelativeLayout) findViewById(R.id.type_club);
        rl_clubtype.setOnClickListener(typeRbClick);
        rl_clubtype.setSelected(false);

        // 初始化店铺筛选
        rl_shoptype = (RelativeLayout) findViewById(R.id.type_shop);
        rl_shoptype.setOnClickListener(typeRbClick);
        // The shop tab starts with the same tag_name as the rider tab, the first shop-type name,
        // which typeRbClick later copies into tv_ridertype.
        rl_shoptype
                .setTag(
                        R.id.tag_name,
                        RalnenexApplication.getAppContext().getResources()
                                .getString(R.string.SurroundingActivity_1));
        rl_shoptype.setSelected(false);

        // 筛选路线
        rl_routetype = (RelativeLayout) findViewById(R.id.type_route);
        rl_routetype.setOnClickListener(typeRbClick);
        rl_routetype.setSelected(false);

        // 打开筛选车友列表
        findViewById(R.id.rider_more).setOnClickListener(filterClick);
        findViewById(R.id.club_more).setOnClickListener(filterClick);
        findViewById(R.id.shop_more).setOnClickListener(filterClick);
        findViewById(R.id.route_more).setOnClickListener(filterClick);

        lv_markers = (MyXListView) findViewById(R.id.ll_user);
        lv_filters = (MyXListView) findViewById(R.id.list_filters);
        // What a row means depends on the adapter currently set on lv_filters: club rows switch
        // the map to that club's riders, shop-type rows set the shop type tag and the label.
        lv_filters.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (parent.getAdapter() instanceof ClubAdapter) {
                    Club c = (Club) parent.getAdapter().getItem(position);
                    // A club whose distance is 0 is ignored and the panel stays open.
                    if (c.getDistance() == 0)
                        return;
                    // The chosen club is also returned as an activity result with code 1 and a
                    // "club" extra; this activity keeps running.
                    Intent i = new Intent();
                    i.putExtra("club", c);
                    setResult(1, i);
                    performAnimClick(view_filters_more);
                    // The highlight moves from the club tab to the rider tab, and teamId and
                    // RiderType.club are set before getRider so that the request goes to
                    // searchTeamUser with this club's id.
                    resetTypeView(rl_clubtype, false);
                    resetTypeView(rl_ridertype, true);
                    markertype = MarkerType.rider;
                    teamId = c.getId();
                    ridertype = RiderType.club;
                    getRider();
                    // The same club id is also kept on the rider tab's tag under tag_teamid.
                    findViewById(R.id.type_rider).setTag(R.id.tag_teamid,
                            teamId);
                } else if (parent.getAdapter() instanceof ShopTypeAdapter) {
                    // The type's tag string is stored for getShops, which sends it as shopType
                    // unless it equals "all".
                    Shop u = (Shop) parent.getAdapter().getItem(position);
                    s_search_shop_tag = u.getS_type_tag();
                    View v = null;
                    // In shop mode the shop tab is clicked programmatically and in rider mode the
                    // shop "more" button; both reach the shop branch of performFliterMoreClick,
                    // which sets shop mode and toggles view_filters_more again. With markertype
                    // other, v stays null and no click is simulated.
                    if (markertype == MarkerType.shop) {
                        Log.i("send", "模拟点击标签");
                        v = rl_shoptype;
                    } else if (markertype == MarkerType.rider) {
                        Log.i("send", "模拟点击车店筛选");
                        v = findViewById(R.id.shop_more);
                    }
                    // The chosen type's name becomes the shop tab's tag_name, which the next tab
                    // tap copies into tv_ridertype.
                    rl_shoptype.setTag(R.id.tag_name, u.getName());
                    if (v != null)
                        performFliterMoreClick(v);
                    resetTypeView(rl_shoptype, true);
                }
            }
        });
        // 布局完成后移除监听
        view_filters_more.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener only exists from API 16 (JELLY_BEAN); older
                        // devices need the deprecated removeGlobalOnLayoutListener. Each of these
                        // listeners removes itself on its first layout pass and does nothing else.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view_filters_more.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            view_filters_more.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        // Same one-shot layout listener for the results panel.
        view_users.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view_users.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            view_users.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        // Same one-shot layout listener for the category panel.
        view_filters.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view_filters.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            view_filters.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * 根据点击的类别切换对应的筛选视图
     *
     * @param v
     *            对应视图的控件引用
     */
    final void performFliterMoreClick(View v) {

        // Each branch matches either the tab itself, compared by reference, or its "more" button,
        // compared by id. The rider branch stores view_users as view_filters' tag and toggles the
        // category panel.
        if (v == rl_ridertype || v.getId() == R.id.rider_more) {
            markertype = MarkerType.rider;
            view_filters.setTag(view_users);
            performAnimClick(view_filters);
        } else if (v == rl_shoptype || v.getId() == R.id.shop_more) {
            // Shop types are a fixed, local list, so pull-to-refresh and load-more are turned off;
            // a new adapter over shoptypes is built on every call.
            markertype = MarkerType.shop;
            ShopTypeAdapter shoptypeadapter = new ShopTypeAdapter(
                    SurroundingActivity.this, shoptypes);
            // 设置车店类别
            lv_filters.setPullLoadEnable(false);
            lv_filters.setPullRefreshEnable(false);
            lv_filters.setAdapter(shoptypeadapter);
            performAnimClick(view_filters_more);
        } else if (v == rl_clubtype || v.getId() == R.id.club_more) {
            // Choosing a club leads to showing that club's riders, so markertype becomes rider.
            // The club rows come from the clubs list filled by loadAroundFilterData and are empty
            // until that response arrives.
            markertype = MarkerType.rider;
            ClubAdapter clubadapter = new ClubAdapter(SurroundingActivity.this, clubs);
            lv_filters.setPullLoadEnable(false);
            lv_filters.setPullRefreshEnable(false);
            lv_filters.setAdapter(clubadapter);
            performAnimClick(view_filters_more);
        }
    }

    /**
     * Sets one tab's look: selected gives the shared surround_sel icon and the opaque ARGB text
     * colour 0xff2fb95c; otherwise the tab's own icon and opaque black text. Any view other than
     * the rider, shop and club tabs falls to the route tab's views.
     */
    final void resetTypeView(View v, boolean selected) {

        if (selected) {
            if (v == rl_ridertype) {
                ((ImageView) findViewById(R.id.iv_rider))
                        .setImageResource(R.drawable.surround_sel);
                ((TextView) findViewById(R.id.tv_rider))
                        .setTextColor(0xff2fb95c);
            } else if (v == rl_shoptype) {
                ((ImageView) findViewById(R.id.iv_shop))
                        .setImageResource(R.drawable.surround_sel);
                ((TextView) findViewById(R.id.tv_shop))
                        .setTextColor(0xff2fb95c);
            } else if (v == rl_clubtype) {
                ((ImageView) findViewById(R.id.iv_club))
                        .setImageResource(R.drawable.surround_sel);
                ((TextView) findViewById(R.id.tv_club))
                        .setTextColor(0xff2fb95c);
            } else {
                ((ImageView) findViewById(R.id.iv_route))
                        .setImageResource(R.drawable.surround_sel);
                ((TextView) findViewById(R.id.tv_route))
                        .setTextColor(0xff2fb95c);
            }
        } else {
            if (v == rl_ridertype) {
                ((ImageView) findViewById(R.id.iv_rider))
                        .setImageResource(R.drawable.surround_rider);
                ((TextView) findViewById(R.id.tv_rider)).setTextColor(0xFF000000);
            } else if (v == rl_shoptype) {
                ((ImageView) findViewById(R.id.iv_shop))
                        .setImageResource(R.drawable.surround_shop);
                ((TextView) findViewById(R.id.tv_shop)).setTextColor(0xFF000000);
            } else if (v == rl_clubtype) {
                ((ImageView) findViewById(R.id.iv_club))
                        .setImageResource(R.drawable.surround_club);
                ((TextView) findViewById(R.id.tv_club)).setTextColor(0xFF000000);
            } else {
                ((ImageView) findViewById(R.id.iv_route))
                        .setImageResource(R.drawable.surround_route);
                ((TextView) findViewById(R.id.tv_route)).setTextColor(0xFF000000);
            }
        }
    }

    private void initMap() {
        // getMap can return null while the fragment has no map yet, so the camera is moved only
        // when a map came back. With no stored fix, moveCamera(null, 16) centres on its fixed
        // fallback point.
        if (mMap == null) {
            mMap = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMap();
            if (mMap != null) {
                if (AppConfig.getMyLocation() == null) {
                    this.moveCamera(null, 16);
                } else
                    this.moveCamera(
                            new LatLng(AppConfig.getMyLocation().getLatitude(), AppConfig
                                    .getMyLocation().getLongitude()), 16);
            }
            mMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // Listeners are set on every call, even when mMap was already present.
        mMap.setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The flag is set first so that the markers drawn once data arrives are no longer
                // skipped. With a stored fix the camera is re-centred and the current type's list
                // is fetched; without one nothing is fetched here, and later fixes from Loc only
                // redraw lists already held.
                isMapLoaded = true;
                // 获取当前位置
                if (AppConfig.getMyLocation() != null) {
                    moveCamera(
                            new LatLng(AppConfig.getMyLocation().getLatitude(), AppConfig
                                    .getMyLocation().getLongitude()), 16);
                    MobclickAgent.onEvent(SurroundingActivity.this,
                            "Around_open_mapmark");
                    if (markertype.equals(MarkerType.rider)) {

                        getRider();
                    } else if (markertype.equals(MarkerType.shop)) {
                        getShops();
                    }
                }
            }
        });
        // A tap on empty map space closes the results panel (false makes it invisible once the
        // animation ends) and toggles the category panel.
        mMap.setOnMapClickListener(new OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                MobclickAgent.onEvent(SurroundingActivity.this,
                        "Around_open_mapclick");
                performAnimClick(view_users, false);
                performAnimClick(view_filters);
            }
        });

        mMap.setOnMarkerClickListener(SurroundingActivity.this);
        mMap.setOnInfoWindowClickListener(SurroundingActivity.this);

        // Info windows come from CustomInfoWindowAdapter, which picks its layout from markertype
        // at the moment a marker is tapped.
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
    }

    /**
     * Toggle that keeps the view visible when the animation ends.
     */
    final void performAnimClick(final View v) {
        performAnimClick(v, true);
    }

    @SuppressLint("NewApi")
    final void performAnimClick(final View v, final boolean selected) {
        // Views are moved with ObjectAnimator on HONEYCOMB and later, and with a
        // TranslateAnimation before that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mapAnimBelowHONEYCOMB(v, selected);
        } else if (v.isClickable()) {
            // Clearing clickable works as a lock: a second call on the same view during the 300 ms
            // animation is ignored until onAnimationEnd restores it.
            v.setClickable(false);
            // An open (selected) view moves down by its own height and a closed one moves up by
            // it. Example: a 300-pixel panel at y 1000 that is closed animates to y 700 and
            // becomes selected; the next call moves it back to 1000 and clears selected.
            int i_vcolor = v.isSelected() ? v.getHeight() : (v.getHeight() * -1);
            float startx = 0;
            startx = v.getY(); // 取当前的y值
            ValueAnimator anim = ObjectAnimator.ofFloat(v, "y", new float[] {
                    startx, i_vcolor + startx });

            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animity) {
                    // Both branches flip the selected flag; only the closing call (selected false)
                    // also hides the view.
                    if (selected) {
                        // 显示
                        v.setSelected(!v.isSelected());
                    } else {
                        // 关闭
                        v.setSelected(!v.isSelected());
                        v.setVisibility(View.INVISIBLE);
                    }
                    v.setClickable(true);
                }
            });
            anim.start();
        }

    }

    /**
     * Before HONEYCOMB, a TranslateAnimation only draws the movement and changes no layout
     * position, and fillAfter false makes the view snap back after 250 ms; only the selected flag
     * and, when closing, the visibility change.
     */
    private void mapAnimBelowHONEYCOMB(final View v, final boolean selected) {
        if (v.isClickable()) {
            v.setClickable(false);
            int i_vcolor = v.isSelected() ? v.getHeight() : (v.getHeight() * -1);
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                    i_vcolor);
            animation.setDuration(250);
            // 动画执行完后回到原来的位置
            animation.setFillAfter(false);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (selected) {
                        // 显示
                        v.setSelected(!v.isSelected());
                    } else {
                        // 关闭
                        v.setSelected(!v.isSelected());
                        v.setVisibility(View.INVISIBLE);
                    }
                    v.setClickable(true);
                }
            });
            v.startAnimation(animation);
        }
    }

    /**
     * Points the result list at the nearby-shops query and rebinds its adapter and listeners.
     * Nothing happens without a stored location or while an earlier load is still flagged.
     */
    private void getShops() {
        if (AppConfig.getMyLocation() != null && !isOnLoading) {
            // The flag stays set until the list's load-more callback clears it; until then further
            // calls to getShops or getRider are ignored.
            isOnLoading = true;
            // Parameters are appended in a fixed order onto a relative path. Example with latitude
            // 30.0, longitude 120.0 and the default radius:
            // "services/mobile/location/nearbyshops.shtml?latitude=30.0&longitude=120.0&distance=10000",
            // followed by shopName, cityname and shopType only when each applies.
            StringBuffer url = new StringBuffer(
                    "services/mobile/location/nearbyshops.shtml?");
            url.append("latitude=" + AppConfig.getMyLocation().getLatitude());
            url.append("&longitude=" + AppConfig.getMyLocation().getLongitude());
            url.append("&distance=" + s_filter_distance);
            if (search_key != null)
                url.append("&shopName=" + search_key);
            // The city name is sent only when the current user has one.
            if (RalnenexApplication.getCurrentUser().getCityName() != null)
                url.append("&cityname="
                        + RalnenexApplication.getCurrentUser().getCityName());
            if (s_search_shop_tag != null && !s_search_shop_tag.equals("all"))
                url.append("&shopType=" + s_search_shop_tag);

            lv_markers.setUrlString(url.toString());
            lv_markers.set_page(1); // 不管是不是网络请求,首先要重置page
            // A new adapter is created over the shops list held at the time of this call.
            shopadapter = new ShopAdapter(SurroundingActivity.this,
                    shops);
            lv_markers.setAdapter(shopadapter);

            // The load-more callback posts a 1 ms delayed task on a Handler bound to the calling
            // thread's looper. The task clears isOnLoading, and while shops is non-empty keeps
            // load-more enabled and redraws the shop markers; otherwise it disables load-more.
            lv_markers.setLoadMoreListener(new MyXListView.IXListViewLoadMore() {
                @Override
                public void onLoadMore(final int page) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            isOnLoading = false;
                            if (shops != null && !shops.isEmpty()) {
                                lv_markers.setPullLoadEnable(true);
                                ShowShops();
                            } else {
                                lv_markers.setPullLoadEnable(false);
                            }

                            isOnLoading = false;
                        }
                    }, 1);

                }
            });
            lv_markers.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A non-null row highlights through the adapter at one less than the list
                    // position passed in, and is made unclickable while the adapter refreshes; the
                    // map and camera are left unchanged.
                    Shop u = (Shop) parent.getAdapter().getItem(position);
                    if (u != null) {
                        view.setClickable(false);
                        shopadapter.setSelectedPosition(position - 1);
                        shopadapter.notifyDataSetChanged();
                        view.setClickable(true);

                    }
                }
            });
        }
    }

    // 是否在加载中
    boolean isOnLoading = false;
    /**
     * "all" means no shopType parameter is sent; a shop-type row replaces it with that type's tag.
     */
    String s_search_shop_tag = "all";

    /**
     * 加载骑友数据
     */
    private void getRider() {
        // Same guard and list rewiring as getShops, but for riders; the query shape follows
        // ridertype.
        if (AppConfig.getMyLocation() != null && !isOnLoading) {
            isOnLoading = true;
            StringBuffer url = new StringBuffer("");
            // Example for all with the follow toggle on and sexFilter 2:
            // "services/mobile/location/nearriders2.shtml?latitude=30.0&longitude=120.0&distance=10000&follow=1&gender=2".
            // Club mode sends only latitude, longitude and teamId, so distance, follow, gender and
            // name are ignored there.
            if (ridertype.equals(RiderType.all)) {
                url.append("services/mobile/location/nearriders2.shtml?");
                url.append("latitude=" + AppConfig.getMyLocation().getLatitude());
                url.append("&longitude=" + AppConfig.getMyLocation().getLongitude());
                url.append("&distance=" + s_filter_distance);
                if (showFriends)
                    url.append("&follow=1");
                if (sexFilter != 0)
                    url.append("&gender=" + sexFilter);
                if (search_key != null)
                    url.append("&userName=" + search_key);
            } else if (ridertype.equals(RiderType.club)) {
                url.append("services/mobile/location/searchTeamUser.shtml?");
                url.append("latitude=" + AppConfig.getMyLocation().getLatitude());
                url.append("&longitude=" + AppConfig.getMyLocation().getLongitude());
                url.append("&teamId=" + teamId);
            }

            lv_markers.setUrlString(url.toString());
            lv_markers.set_page(1); // 不管是不是网络请求,首先要重置page
            useradapter = new UserAdapter(SurroundingActivity.this,
                    users);
            lv_markers.setAdapter(useradapter);

            // Same delayed callback as in getShops: redraw rider markers while users is non-empty,
            // otherwise disable load-more, and clear isOnLoading last.
            lv_markers.setLoadMoreListener(new MyXListView.IXListViewLoadMore() {

                @Override
                public void onLoadMore(int page) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            if (users != null && !users.isEmpty()) {
                                lv_markers.setPullLoadEnable(true);
                                ShowRider();
                            } else {
                                lv_markers.setPullLoadEnable(false);
                            }
                            isOnLoading = false;
                        }
                    }, 1);

                }
            });
            lv_markers.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Highlights the tapped rider row through useradapter using one less than the
                    // list position; the map is not re-centred on that rider.
                    User u = (User) parent.getAdapter().getItem(position);
                    if (u != null) {
                        view.setClickable(false);
                        useradapter.setSelectedPosition(position - 1);
                        useradapter.notifyDataSetChanged();
                        view.setClickable(true);

                    }
                }
            });
        }
    }

    /**
     * Asks for page 1 with up to 100 rows. Each of users, shops and clubs present in the response
     * replaces the matching list wholesale through Gson; a missing key keeps the old list. Markers
     * are then redrawn, which does nothing until the map has loaded.
     */
    private void loadAroundFilterData() {
        HttpHelper.request("services/getAroundFilterData.shtml",
                new HttpHelper.OnHttpResponse() {
                    @Override
                    public void onHttpResponse(String strJson) {
                        try {
                            JSONObject jsonobj = new JSONObject(strJson);
                            if (jsonobj.has("users")) {
                                String users_arr = jsonobj.getString("users");

                                users = new Gson().fromJson(users_arr,
                                        new TypeToken<List<User>>() {
                                        }.getType());
                            }
                            if (jsonobj.has("shops")) {
                                String shops_arr = jsonobj.getString("shops");
                                shops = new Gson()
                                        .fromJson(shops_arr,
                                                new TypeToken<List<Shop>>() {
                                                }.getType());
                            }
                            if (jsonobj.has("clubs")) {
                                String clubs_arr = jsonobj.getString("clubs");

                                clubs = new Gson()
                                        .fromJson(clubs_arr,
                                                new TypeToken<List<Club>>() {
                                                }.getType());
                            }
                            // Only the markers of the current type are drawn, along with the
                            // own position.
                            if (markertype.equals(MarkerType.shop)) {
                                ShowShops();
                            } else {
                                ShowRider();
                            }
                        } catch (JSONException e) {
                            // A JSONException is printed and nothing is redrawn; any list already
                            // parsed before the failure stays replaced.
                            e.printStackTrace();
                        }
                    }
                }, new BasicNameValuePair("page", "1"),
                new BasicNameValuePair("rows", "100"));
    }

    /** 根据地图画出车店点 */
    final void ShowShops() {
        // Rebuilds all shop markers: listMarker is emptied and the map cleared, then one marker
        // per shop is added in list order, with the marker's title set to its index so info-window
        // code can find the shop again.
        if (isMapLoaded) {
            if (listMarker == null) {
                listMarker = new ArrayList<Marker>();
            } else {
                listMarker.clear();
            }
            if (mMap != null) {
                mMap.clear();

                int index = 0;
                for (Shop shop : shops) {
                    String strTitle = shop.getAddress();
                    // A shop without an address gets an empty snippet.
                    if (strTitle == null) {
                        strTitle = "";
                    }
                    // The icon follows the type tag's icon string: "shop", "coffee" and "rent" get
                    // their own drawables; any other value, or no type tag, keeps aroundshop.
                    int icon = R.drawable.aroundshop;
                    if (shop.getTypeTag() != null) {
                        String iconstroverride = shop.getTypeTag().getIcon();
                        if ("shop".equals(iconstroverride)) {
                            icon = R.drawable.aroundbikeshop;
                        } else if ("coffee".equals(iconstroverride)) {
                            icon = R.drawable.aroundcoffee;
                        } else if ("rent".equals(iconstroverride)) {
                            icon = R.drawable.aroundrent;
                        }
                    }

                    defaultMarker = mMap.addMarker(new MarkerOptions()
                            .position(
                                    new LatLng(shop.getLatitude(), shop
                                            .getLongitude()))
                            .title(index + "").snippet(strTitle)
                            .icon(BitmapDescriptorFactory.fromResource(icon)));

                    // listMarker.get(i) and shops.get(i) describe the same shop; onInfoWindowClick
                    // depends on that alignment.
                    listMarker.add(defaultMarker);

                    index++;
                }
                // The own-position marker is added after the loop and never goes into listMarker,
                // so indexOf returns -1 for it.
                showMyPosition();
            }
        }
    }

    /**
     * 根据地图画出车友点
     */
    final void ShowRider() {
        // Rebuilds rider markers in the order of users, with title set to the index and snippet
        // set to the user's name, so listMarker.get(i) matches users.get(i).
        if (isMapLoaded) {
            if (listMarker == null) {
                listMarker = new ArrayList<Marker>();
            } else {
                listMarker.clear();
            }
            if (mMap != null) {

                Log.i("send", "1161");
                mMap.clear();
                Log.i("send", "1163");
                int index = 0;
                for (User user : users) {
                    LatLng latLng = new LatLng(user.getLatitude(),
                            user.getLongitude());
                    String avator_path = user.getAvatar_path();
                    // Riders whose isonline is 1 get a default marker with hue 0 and an active
                    // avatar; all others get hue 180 and an inactive avatar.
                    if (user.getIsonline() == 1) {

                        defaultMarker = mMap.addMarker(new MarkerOptions()
                                .position(latLng).title(index + "")
                                .snippet(user.getName())
                                .icon(BitmapDescriptorFactory.defaultMarker(0)));
                        listMarker.add(defaultMarker);

                        // The avatar view is built separately from the marker added above; the
                        // index is passed along with the path and online state.
                        SetIconAvator(index, avator_path, true);

                    } else {
                        defaultMarker = mMap.addMarker(new MarkerOptions()
                                .position(latLng).title(index + "")
                                .snippet(user.getName())
                                .icon(BitmapDescriptorFactory
                                        .defaultMarker(180)));
                        listMarker.add(defaultMarker);
                        SetIconAvator(index, avator_path, false);
                    }

                    index++;
                }
                // The own position is drawn last, which also moves the camera back to it at zoom
                // 16.
                showMyPosition();
            }
            Log.i("send", "1194");
        }
    }

    /**
     * 将自己的坐标画出来
     */
    final void showMyPosition() {
        // Adds a marker titled "-1" with a fixed string resource as its snippet and re-centres the
        // camera on it at zoom 16. Because every redraw calls this, each fix or list load brings
        // the view back to the user.
        if (AppConfig.getMyLocation() != null) {
            mMap.addMarker(new MarkerOptions().position(
                    new LatLng(AppConfig.getMyLocation().getLatitude(), AppConfig
                            .getMyLocation().getLongitude()))
                    .title("-1")
                    .snippet(
                            RalnenexApplication
                                    .getAppContext()
                                    .getResources()
                                    .getString(
                                            R.string.SurroundingActivity_17))
                    .icon(BitmapDescriptorFactory.defaultMarker(0)));
            moveCamera(
                    new LatLng(AppConfig.getMyLocation().getLatitude(), AppConfig
                            .getMyLocation().getLongitude()), 16);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int DP2PX(int dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the result rounds to nearest: 41 dp at density 1.5 is
        // 61.5 + 0.5 = 62 px, and at density 2.0 it is 82.5, which truncates to 82 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int PX2DP(int pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        // Inverse of DP2PX with the same rounding: 100 px at density 1.5 is 66.7 + 0.5, which
        // truncates to 67 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 为车友标记加载头像
     *
     * @param i
     * @param filepath
     */
    private void SetIconAvator(final int i, String filepath, Boolean isActive) {
        // Sizes in dp are turned into pixels before use; at density 2.0 the avatar scale is 82 px
        // and the marker view 100 by 118 px.
        final int scalesize = 41;
        final int dp = 50;
        final int dp2 = 59;
        final int scaleValue = DP2PX(scalesize);
        final int dpValue = DP2PX(dp);
        final int dpValue2 = DP2PX(dp2);
        // A new marker_avator view is inflated with no parent for each call, so its layout params
        // are set here by hand to the 50 by 59 dp size.
        final RelativeLayout view = (RelativeLayout) getLayoutInflater()
                .inflate(R.layout.marker_avator, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(dpValue, dpValue2));

        ImageView state = (ImageView) view.findViewById(R.id.iv_state);

        // The state image's selected flag reflects whether the rider is online.
        if (isActive)
            state.setSelected(true);
        else
            state.setSelected(false);

        // A rider without an avatar path falls back to the relative path "images/avator".
        if (filepath == null) {
            filepath = "images/avator";
        }
        AsynImageView avatorView = (AsynImageView) view
                .findViewById(R.id.marker_useravator);
        if (filepath != null) {
            // The avatar is loaded scaled to a square of scaleValue pixels, with the active flag
            // passed through; the callback given here does nothing with the bitmap.
            avatorView.loadFromUrlWithScale(isActive, filepath, scaleValue,
                    scaleValue, new AsynImageView.ImageLoadCallbackListener() {
                @Override
                public void onImageLoaded(Bitmap b) {
                }
            });
        }
    }

    // ///////////////////////////////显示摄像头基本操作////////////////////////////////////
    private void moveCamera(LatLng latlng, float zoom) {
        // Bearing and tilt are always reset to 0. With a null position the zoom argument is
        // ignored and the camera goes to a fixed fallback target at zoom 16.
        if (latlng != null) {
            mMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder()
                            .target(latlng).zoom(zoom).bearing(0).tilt(0)
                            .build()));
        } else {
            mMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder()
                            .target(new LatLng(24.489, 118.16451)).zoom(16)
                            .bearing(0).tilt(0).build()));
        }
    }

    // ///////////////////////////////地图点击事件////////////////////////////////////
    // 点击地图图标
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers held in listMarker count, so the own-position marker is skipped; in rider
        // mode the matching row is highlighted and scrolled to. Shop markers change no list state
        // here.
        if (listMarker.indexOf(marker) >= 0) {
            if (markertype.equals(MarkerType.rider)) {
                useradapter.setSelectedPosition(listMarker.indexOf(marker));
                useradapter.notifyDataSetChanged();
                lv_markers.setSelection(listMarker.indexOf(marker));
            }
        }
        // Returning false lets the map run its default marker-click handling as well, such as
        // showing the info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (markertype.equals(MarkerType.rider)) {

            // A marker not in listMarker is the own-position marker, so it opens the detail screen
            // for User.single's id.
            if (listMarker.indexOf(marker) < 0) {
                Intent intent = new Intent(SurroundingActivity.this,
                        UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", User.single.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);

            } else {
                // The marker's index in listMarker picks the rider, relying on users not having
                // been replaced since these markers were drawn.
                User u = users.get(listMarker.indexOf(marker));
                Intent intent = new Intent(SurroundingActivity.this,
                        UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", u.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
            }
        } else if (markertype.equals(MarkerType.shop)) {
            // In shop mode too, the own-position marker opens the detail screen for User.single's
            // id.
            if (listMarker.indexOf(marker) < 0) {
                Intent intent = new Intent(SurroundingActivity.this,
                        UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", User.single.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
            } else {

                Shop shop = shops.get(listMarker.indexOf(marker));

                // 跳转到店铺详情
                if (shop.getTypeTag() != null) {
                    String icon = shop.getTypeTag().getIcon();
                    int i_version = shop.getVersion();
                    // Only shops with a type tag, a non-null icon and version 1 open anything;
                    // others, and icons other than "shop" or "rent", leave the tap without effect.
                    if (icon == null || i_version != 1) {
                        return;
                    }
                    // Bike shops open their own detail screen with the shop id under
                    // "bikeshop_id".
                    if (icon.equals("shop")) {
                        Intent intent = new Intent(SurroundingActivity.this,
                                BikeShopDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("bikeshop_id", shop.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
                    } else if (icon.equals("rent")) {
                        Intent intent = new Intent(SurroundingActivity.this,
                                WebActivity.class);
                        Bundle bundle = new Bundle();
                        // The title is the user's city name, or "" when there is none, followed by
                        // a string resource, with newlines removed; the page URL is the server
                        // root plus "public/rental/index.html?id=" and the shop id.
                        String title = RalnenexApplication.getCurrentUser()
                                .getCityName();
                        title = (title == null ? "" : title)
                                + RalnenexApplication
                                .getAppContext()
                                .getResources()
                                .getString(
                                        R.string.SurroundingActivity_20);
                        bundle.putString("title", title.replaceAll("\n", ""));
                        bundle.putString("url",
                                AppConfig.getServerUrl(SurroundingActivity.this)
                                        + "public/rental/index.html?id="
                                        + shop.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);

                    }

                }

            }
        }
    }

    /**
     * Builds each info window from markertype at tap time. A null from getInfoWindow makes the map
     * use getInfoContents, which also returns null here, so the map falls back to its default
     * window.
     */
    private class CustomInfoWindowAdapter implements InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            if (markertype.equals(MarkerType.rider)) {
                // Rider windows show only the marker's snippet (a rider's name or the own-position
                // text) in white, capped at three quarters of the screen width.
                View popup = LayoutInflater.from(SurroundingActivity.this)
                        .inflate(R.layout.popup, null);
                TextView tv_title = ((TextView) popup
                        .findViewById(R.id.tv_title));
                tv_title.setMaxWidth(widthPixels * 3 / 4);
                tv_title.setText(marker.getSnippet());
                tv_title.setTextColor(Color.WHITE);
                return popup;
            } else if (markertype.equals(MarkerType.shop)) {
                View popup = LayoutInflater.from(SurroundingActivity.this)
                        .inflate(R.layout.shop_info, null);
                // The shop's index is read back from the marker title set in ShowShops; the
                // own-position marker's "-1" returns null, giving the default window.
                int shopIndex = Integer.parseInt(marker.getTitle());
                if (shopIndex < 0) {
                    return null;
                }
                Shop shop = shops.get(shopIndex);
                ((TextView) popup.findViewById(R.id.tv_title))
                        .setText(shop.getName());
                final RatingBar rb = (RatingBar) popup.findViewById(R.id.rb);
                // The two rating bars show the shop's grade and vipgrade.
                rb.setRating(shop.getGrade());
                final RatingBar rb_2 = (RatingBar) popup.findViewById(R.id.rb_2);
                rb_2.setRating(shop.getVipgrade());
                return popup;
            }
            return null;

        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    }

    // 标记类别
    enum MarkerType {
        /**
         * other is the starting value, used until a tab tap or filter row sets rider or shop.
         */
        rider, shop, other
    }

    /**
     * Selects the rider query in getRider: all for the nearby search with filters, club for the
     * members of the club in teamId.
     */
    enum RiderType {
        all, club
    }

}
