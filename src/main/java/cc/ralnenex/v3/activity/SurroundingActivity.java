/*
 * Shows nearby riders or bike shops on a map, with a swipeable card pager beneath it whose pages
 * line up index for index with the map markers. A location subscription supplies the user's
 * position. Once that position is known, loadRider or loadShops queries the server around the
 * camera centre, and updateRider or updateShops rebuilds the cards and markers from the sorted
 * result. Swiping a card centres the camera on its marker, and tapping a marker scrolls to its
 * card. A camera listener reloads data only after a large enough zoom or pan, and skips camera
 * moves that the pager itself caused. The tab buttons switch mode through isloadRider, and intent
 * extras can preselect a rider or shop by id.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.Rider;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.mapmodule.OnMapChange;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mapmodule.impl.MarkerClickListener;
import cc.ralnenex.mapmodule.impl.OnCameraChangeListener;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MathTool;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.transform.ZoomOutPageTransformer;
import cc.ralnenex.v3.activity.sport.sporting.MapActivity;
import cc.ralnenex.v3.adapter.MenuPagerAdapter;
import cc.ralnenex.v3.adapter.ViewPagerChangeAdapter;
import cc.ralnenex.v3.biz.ActivityAnimator;
import cc.ralnenex.v3.biz.RouteBookBiz;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.QuickViewPager;

import com.selrerix.helper.DensityUtil;
import com.selrerix.helper.view.SpannableText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The map object used throughout is inherited from MapActivity, which is given this screen's
 * layout id before its own onCreate runs.
 */
public class SurroundingActivity extends MapActivity {

    @BindView(R.id.tv_gotoshop)
    TextView tvGotoshop;
    @BindView(R.id.tvRiders)
    TextView tvRiders;
    @BindView(R.id.tvShop)
    TextView tvShop;
    //底部连续滑动页面
    @BindView(R.id.viewPager)
    QuickViewPager viewPager;
    //存储地图上点击的标记
    List<SMarkerOptions> dataMarkers = new ArrayList<>();
    //骑行者
    List<Rider> riders = new ArrayList<>();
    /**
     * Latest user fix, set only by updateUserPosition. Both loaders send no request while it is
     * null, and it is the start point for rider distances and shop route planning.
     */
    LocationPoint UserLocationPoint;
    //店返回的数据
    List<Shop> shops = new ArrayList<>();
    /**
     * Index of the highlighted card and marker. dataMarkers, mPagerViews and the current riders or
     * shops list are built in the same order, so one index addresses all three.
     */
    int selectIndex;
    //页面数据v
    List<View> mPagerViews = new ArrayList<>();
    /**
     * The adapter wraps mPagerViews itself, so clear() and the update methods change its pages by
     * editing that list and then notifying or reattaching the adapter.
     */
    private MenuPagerAdapter mMenuPagerAdapter = new MenuPagerAdapter(mPagerViews);
    //当前的位置
    SMarkerOptions userMarker;
    /**
     * Radius sent to the server with each load: either the visible map width or a target's
     * distance plus 1000. A third of it is also the pan distance that triggers a reload.
     */
    double filterDistance = 0;
    //移动位置的视图
    SCameraPosition mMoveLocCamera = new SCameraPosition();
    //缩放等级改变超过这个数，重新加载数据
    final int ZOOMDELTA = 1;
    /**
     * Example: with filterDistance 3000, the camera centre must move more than 3000 * 0.33 = 990
     * before onCameraChangeFinish reloads without a zoom change.
     */
    final float DISTANCERATIO = 0.33f;
    //划出屏幕的占比
    //移动多远的距离，重新加载周边骑行里
    //地图上一次ZOOM
    Float lastMapZoom;
    //上次位置
    LocationPoint lastMapCenterLocation;
    //是否通过Pager读取数据
    boolean isDragViewPagerToChangeCamera;
    //是否加载骑行者数据
    boolean isloadRider = true;
    //规划的路线
    SPolyline routeLine;

    boolean hasLoc = false;
    private Subscription locSubscription;
    /**
     * Kept so that a new avatar download run can cancel the previous one before it starts.
     */
    Subscription avatorSubscription;
    /**
     * Read from the intent. When true, loadRider widens its radius to reach the requested rider
     * and opens the page holding that rider's id.
     */
    boolean isFindUser = false;

    /**
     * Each tab acts only when it is not already selected. It sets isloadRider, which also steers
     * later camera-driven reloads, clears the old markers and cards, and loads the other kind of
     * data.
     */
    @OnClick({R.id.tvRiders, R.id.tvShop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRiders:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!tvRiders.isSelected()) {
                    isloadRider = true;
                    clear();
                    loadRider();
                    setTitleSelect(tvRiders, true);
                    setTitleSelect(tvShop, false);
                }
                break;
            case R.id.tvShop:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!tvShop.isSelected()) {
                    isloadRider = false;
                    clear();
                    loadShops();
                    setTitleSelect(tvShop, true);
                    setTitleSelect(tvRiders, false);
                }

                break;

        }
    }

    /**
     * The selected tab gets text size 16 against 14 for the other, plus its own colour; the
     * selected state is also what onClick checks to ignore repeat taps.
     */
    private void setTitleSelect(TextView tv, boolean isSelected){
        tv.setSelected(isSelected);
        tv.setTextSize(isSelected ? 16 : 14);
        tv.setTextColor(isSelected
                ? RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common)
                : RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setLayoutResID(R.layout.v3_activity_surrounding);
        super.onCreate(savedInstanceState);

        // Views are bound before doGetIntent runs. The animation type it reads is then used by the
        // open animation and by the close icon set in initNav.
        ButterKnife.bind(this);
        //*voice* 接收其他页面参数
        doGetIntent();
        //*voice* 界面打开动画
        startActivityAnim();
        //*text* 初始化导航栏
        initNav();
        typeface = Utils.getTypeFace(1);
        // The default avatar is scaled to 32dp wide, made circular, then scaled again to 20dp. For
        // example, a 200px-wide source with 32dp = 96px gets factor 0.48. The 20dp copy marks
        // unselected riders and the 32dp copy the selected one until real avatars arrive.
        Bitmap bmAvatorOrg = BitmapFactory.decodeResource(getResources(), R.drawable.icon_avatar);
        bmAvatorOrg = BitmapDeal.scaleBitmap(bmAvatorOrg, 1f * DensityUtil.dip2px(32f) / bmAvatorOrg.getWidth());

        avatorBm = AvatorTransform.getCircleBm(bmAvatorOrg, true);

        smallAvatorBm = BitmapDeal.scaleBitmap(avatorBm, 1f * DensityUtil.dip2px(20) / avatorBm.getWidth());

        // Riders start selected, so findPage's tvRiders.performClick hits the isSelected guard in
        // onClick and loads nothing; rider data then depends on a camera-finish reload.
        tvRiders.setSelected(true);
        tvShop.setSelected(false);
        isloadRider = true;
        setTitleSelect(tvRiders, true);
        setTitleSelect(tvShop, false);

        initPaint();
        // Location starts before initMap, so a cached fix places the user marker and camera before
        // the map listeners are attached.
        locOnResume();
        initMap();
        //*voice* 选择显示哪一页
        findPage();
    }
    /**
     * *voice*界面打开动画
     */
    private void startActivityAnim(){
        // Any value other than these two strings plays no open animation; the same two strings
        // also choose the close animation and the close icon.
        if(activityAnimType.equals("up_down")){
            ActivityAnimator.openUp(this);
        } else if (activityAnimType.equals("left_right")){
            ActivityAnimator.openLeft(this);
        }
    }
    /**
     * *voice*界面关闭动画
     */
    private void closeActivityAnim(){
        if(activityAnimType.equals("up_down")){
            ActivityAnimator.closeDown(this);
        } else if (activityAnimType.equals("left_right")){
            ActivityAnimator.closeRight(this);
        }
    }

    private void doGetIntent() {
        Intent intent = this.getIntent();
        // Each search flag pulls the target id (default -1) and its distance (default 0) from the
        // same mId and mDistance extras.
        if (intent != null) {
            if(intent.hasExtra("activity_anim_type")){
                activityAnimType = intent.getStringExtra("activity_anim_type");
            }
            isFindUser = intent.getBooleanExtra("isFindUser", false);
            isFindBikestore = intent.getBooleanExtra("isFindBikestore", false);
            if (isFindUser) {
                mUserId = intent.getIntExtra("mId", -1);
                mUserDistance = intent.getDoubleExtra("mDistance", 0);
            }
            if(isFindBikestore) {
                mShopId = intent.getIntExtra("mId", -1);
                mShopDistance = intent.getDoubleExtra("mDistance", 0);
            }
        }
    }
    /**
     * *voice*选择页面
     */
    private void findPage() {
        // Shop mode wins when both flags are set. The click goes through onClick with its
        // double-click and selection checks.
        if(isFindBikestore){
            tvShop.performClick();
        } else {
            tvRiders.performClick();
        }
    }
    
    /**
     * Set by loadRider to whether the requested rider id was found in the last response.
     */
    boolean isFindThisOne = false;
    private double mUserDistance = 0;
    private int mUserId;
    /**
     * Page to open after the next rider load; it ends at 0 when the requested id is not in the
     * list.
     */
    private int mUserIndex = 0;
    private int mShopId;
    boolean isFindBikestore = false;
    private double mShopDistance = 0;
    /**
     * Page to open after the next shop load; it ends at 0 when the requested id is not in the
     * list.
     */
    private int mShopIndex = 0;
    /**
     * *voice* 界面开启，关闭动画
     */
    private String activityAnimType = "up_down";

    protected void initNav() {
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
        setCloseBtnImg();
    }
    /**
     * *voice* 根据开启方向设置关闭按钮图标	
     */
    private void setCloseBtnImg() {
        if(activityAnimType.equals("up_down")){
            ((ImageView)findViewById(R.id.ivClose)).setImageResource(R.drawable.icon_close);
        } else if(activityAnimType.equals("left_right")){
            ((ImageView)findViewById(R.id.ivClose)).setImageResource(R.drawable.ic_v4_nav_leftbtn);
        }
    }

    /**
     * Stops location updates and nulls the handle, which is how onResume knows to subscribe again.
     */
    void locOnPause() {
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }

    }

    void locOnResume() {


        // Applies the last cached fix at once, so the user marker and camera do not wait for a
        // fresh reading.
        if (LocOnSubscribe.getLatestLocation() != null) {
            updateUserPosition(LocOnSubscribe.getLatestLocation());
        }

        // Every fix the observable emits goes to updateUserPosition; errors are only logged.
        locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getOption(2 * 60 * 1000)))
                .subscribe(new Action1<LocationPoint>() {
                    @Override
                    public void call(LocationPoint locationPoint) {
                        updateUserPosition(locationPoint);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate subscribes for the first showing; a return to this screen subscribes again
        // after the pause ended the last subscription.
        if (locSubscription == null) {
            locOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops whenever the screen is paused, and the closing animation is also played
        // here.
        locOnPause();
        closeActivityAnim();
    }

    void initMap() {
        map.setOnMapChange(new OnMapChange() {

            @Override
            public void onMapLoaded() {
                // Once the map has loaded, it switches the base map type and centres on the cached
                // fix if one exists.
                map.setMapBasicType(6);
                if (LocOnSubscribe.getLatestLocation() != null) {
                    map.moveCamera(mMoveLocCamera.setLoc(LocOnSubscribe.getLatestLocation()));
                }
            }
        });
        map.setZoomControlsEnabled(false);

        map.setOnCameraChangeListener(new OnCameraChangeListener() {
            @Override
            public void onCameraChange(SCameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(SCameraPosition position) {
                // The first event always reloads. After that, a camera move caused by the pager or
                // an update method only clears the flag. Any other move reloads when the zoom
                // changed by at least ZOOMDELTA or the centre moved beyond filterDistance *
                // DISTANCERATIO. Example: a zoom from 15.2 to 16.3 differs by 1.1, so it reloads
                // even without panning.
                float nowZoom = position.getZoom();
                LocationPoint nowLocation = new LocationPoint(position.getLoc()
                        .getLatitude(), position.getLoc().getLongitude());
                boolean shouldReload = false;
                if (lastMapZoom == null || lastMapCenterLocation == null) {
                    shouldReload = true;
                } else {
                    if (isDragViewPagerToChangeCamera) {
                        isDragViewPagerToChangeCamera = false;
                    } else {
                        if (Math.abs(nowZoom - (float) lastMapZoom) >= ZOOMDELTA) {
                            shouldReload = true;
                        } else if (MathTool.PointsDistance(lastMapCenterLocation, nowLocation) > filterDistance * DISTANCERATIO) {
                            shouldReload = true;
                        }
                    }
                }
                if (shouldReload) {
                    if (isloadRider) {
                        loadRider();
                    } else {
                        loadShops();
                    }
                    // The last zoom and centre are updated only on a reload, so small moves add up
                    // until one crosses a threshold.
                    lastMapZoom = nowZoom;
                    lastMapCenterLocation = nowLocation;
                }
            }
        });
        map.setMarkerClickListener(markerClickListener);
    }

    /**
     * A marker tap is mapped to a pager page by its position in dataMarkers; the page change then
     * highlights and centres the marker through onPageSelected. Markers outside dataMarkers, such
     * as the user's own, match nothing, and the method returns true either way.
     */
    MarkerClickListener markerClickListener = new MarkerClickListener() {
        @Override
        public boolean onMarkerClick(SMarkerOptions marker) {
            Object part = marker.getMarker();
            int index = 0;
            for (SMarkerOptions markerItem : dataMarkers) {
                if (markerItem.getMarker().equals(part)) {
                    viewPager.setCurrentItem(index, true);
                    return true;
                }
                index++;
            }
            return true;
        }
    };
    Paint paintFrame, paintBitmap;
    Bitmap avatorBm, smallAvatorBm;
    Typeface typeface;

    void initPaint() {
        paintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFrame.setColor(Color.WHITE);
        paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);

    }


    /**
     * @desc 获取重新过滤的距离
     */
    void refrashFilterDistance() {
        // Distance between the map points under the screen's top-left and top-right pixels, which
        // is the visible map width at the top edge. Zooming out widens it, and with it the search
        // radius.
        filterDistance = MathTool.PointsDistance(map.fromScreenLocation(new Point(0, 0)),
                map.fromScreenLocation(new Point(DensityUtil.getScreenW(), 0)));
    }

    /**
     * @desc 加载店
     */
    void loadShops() {
        // No request is sent without a user fix.
        if (UserLocationPoint == null)
            return;
        if (isFindBikestore) {
            // In find mode the radius is the target shop's distance plus 1000, so 2400 becomes
            // 3400, reaching the target whatever the visible width is.
            filterDistance = mShopDistance + 1000;
        } else {
            refrashFilterDistance();
        }
        // Both the user position and the current camera centre are sent. The radius goes as an
        // integer string, truncated by the cast, so 3400.8 becomes "3400".
        Call<Result<List<Shop>>> listCall = RetrofitHttp.getOldObject().getShops(
                UserLocationPoint.getLatitude(), UserLocationPoint.getLongitude(),
                map.getCameraPosition().getLatitude(), map.getCameraPosition().getLongitude(),
                "" + (int) filterDistance, "shop_life", "1", "20",RetrofitHttp.getUser());
        listCall.enqueue(new Callback<Result<List<Shop>>>() {
            @Override
            public void onResponse(Call<Result<List<Shop>>> call, Response<Result<List<Shop>>> response) {
                // Any failed layer of the response returns quietly, leaving the previous shops,
                // cards and markers in place.
                if (response == null)
                    return;
                if (!response.isSuccessful())
                    return;
                if (response.body() == null)
                    return;
                if (!response.body().isSuccess())
                    return;
                if (response.body().getData() == null)
                    return;

                shops = response.body().getData();
                // The list is sorted before the id search, so mShopIndex is a position in sorted
                // order. If no id matches, the index ends at 0 and updateShops opens the first
                // card.
                Collections.sort(shops);
                for (int i = 0; i < shops.size(); i++) {
                    if (shops.get(i).getId() == mShopId) {
                        mShopIndex = i;
                        break;
                    }
                    mShopIndex = 0;
                }
                updateShops(mShopIndex);
            }

            @Override
            public void onFailure(Call<Result<List<Shop>>> call, Throwable t) {
                // Network failures are only printed; the screen keeps what it showed.
                t.printStackTrace();
            }
        });
    }

    /**
     * @desc 获取车友
     */
    void loadRider() {
        if (UserLocationPoint == null)
            return;
        if (isFindUser) {
            // Same radius rule as loadShops, based on the requested rider's distance.
            filterDistance = mUserDistance + 1000;
        } else {
            refrashFilterDistance();
        }

        // Same request shape as the shop call, with a string resource in place of the fixed string
        // that call sends.
        Call<Result<List<Rider>>> listCall = RetrofitHttp.getOldObject().getRider(
                UserLocationPoint.getLatitude(), UserLocationPoint.getLongitude(),
                map.getCameraPosition().getLatitude(), map.getCameraPosition().getLongitude(),
                "" + (int) filterDistance, getString(R.string.xiamen), "1", "20",RetrofitHttp.getUser());
        listCall.enqueue(new Callback<Result<List<Rider>>>() {
            @Override
            public void onResponse(Call<Result<List<Rider>>> call, Response<Result<List<Rider>>> response) {
                if (response == null)
                    return;
                if (!response.isSuccessful())
                    return;
                if (response.body() == null)
                    return;
                if (!response.body().isSuccess())
                    return;
                if (response.body().getData() == null)
                    return;
                riders = response.body().getData();
                // After sorting, each rider's distance from the user is computed inside the loop.
                // Because the loop stops at the requested rider, setDistance runs only for riders
                // up to and including that one; later riders show the distance they arrived with.
                Collections.sort(riders);
                for (int i = 0; i < riders.size(); i++) {
                    riders.get(i).setDistance(MathTool.PointsDistance(UserLocationPoint,
                            new LocationPoint(riders.get(i).getLatitude(), riders.get(i).getLongitude())));
                    if (riders.get(i).getId() == mUserId) {
                        isFindThisOne = true;
                        mUserIndex = i;
                        break;
                    }
                    // Each non-matching rider resets the index and flag, so a full pass without a
                    // match leaves 0 and false.
                    mUserIndex = 0;
                    isFindThisOne = false;
                }
                //显示出来
                updateRider(mUserIndex);
            }

            @Override
            public void onFailure(Call<Result<List<Rider>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * @desc page界面加载
     */
    void updateShops(int i) {
        // Rebuilds from scratch: clear() drops the old markers and pages first, and an empty list
        // hides the pager instead of showing no card.
        clear();
        if (shops.size() == 0) {
            viewPager.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);


        for (Shop shop : shops) {
            // Each card is inflated with the pager as parent for its layout params but not
            // attached; the adapter adds it.
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_shop, viewPager, false);
            TextView tv_name = view.findViewById(R.id.tv_name);

            tv_name.setText(shop.getName());

            TextView tv_address = view.findViewById(R.id.tv_address);

            tv_address.setText(shop.getAddress());

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView tv_distance = view.findViewById(R.id.tv_distance);

            // The distance is truncated to a whole number. Above 999 it is divided by 1000 and
            // labelled km, so 1500 becomes 1.5 before formatting, while 850 stays 850 with m.
            int rounding = shop.getDistance().intValue();
            String number;
            String unit;
            if (rounding > 999) {
                number = String.format(S.formatStr2, (float) rounding / 1000);
                unit = "km";
            } else {
                number = "" + rounding;
                unit = "m";
            }

            // The number is drawn at 33.33dp and the unit at 13.33dp, both white in the chosen
            // typeface, then joined into one spanned string.
            SpannableText textNumber = new SpannableText(number)
                    .setTypeFace(typeface)
                    .setColor(Color.parseColor("#FFFFFF"))
                    .setTextSize(DensityUtil.dip2px(33.33f));
            SpannableText textUnit = new SpannableText(unit)
                    .setTypeFace(typeface)
                    .setColor(Color.parseColor("#FFFFFF"))
                    .setTextSize(DensityUtil.dip2px(13.33f));
            //2.创建一个SpannableStringBuilder
            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            //3。添加SpannableText
            textBuilder.append(textNumber).append(textUnit);

            tv_distance.setText(textBuilder);
            // Asks for a route from the user to this shop. A null or empty result keeps any
            // current line; otherwise the old polyline is removed and an 8dp line is drawn, so at
            // most one route shows at a time.
            view.findViewById(R.id.rlPlanRoute).setOnClickListener(v -> {
                LocationPoint locationPoint = new LocationPoint(shop.getLatitude().doubleValue(), shop.getLongitude().doubleValue());
                RouteBookBiz.getGooglePlanningRoute(UserLocationPoint, locationPoint, list -> {
                    if (list == null || list.size() == 0) {
                        return;
                    }

                    if (routeLine != null)
                        map.removePolyLine(routeLine);
                    routeLine = new SPolyline();
                    routeLine.setColor(ResUtils.getColor(cc.ralnenex.mobile.R.color.v4_orange_fill));
                    routeLine.setWidth(DensityUtil.dip2px(8));
                    map.drawLine(routeLine, list.toArray(new LocationPoint[list.size()]));
                });
            });
            // Page order matches the shops order, and the markers added below follow the same
            // order.
            mPagerViews.add(view);
        }
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mMenuPagerAdapter);
        // Old listeners are removed so that only one mode's listener reacts to swipes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPagerChangeAdapter() {
            @Override
            public void onPageSelected(int i) {
                // The flag is set first so the animated camera move does not reload. The old
                // marker gets its plain icon before selectIndex changes, then the new one gets the
                // highlighted icon and is raised above the others.
                isDragViewPagerToChangeCamera = true;
                updateSelectShopIcon(false);
                selectIndex = i;
                updateSelectShopIcon(true);

                map.setMarkerToTop(dataMarkers.get(selectIndex));
                map.animateCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(),
                        dataMarkers.get(selectIndex).getPosition().getLongitude())));
            }
        });
        for (Shop shop : shops) {
            addShopMarker(shop, R.drawable.icon_shop);

        }
        // The opening card and camera use the requested index; the flag also guards this
        // moveCamera against a reload.
        selectIndex = i;
        viewPager.setCurrentItem(i);
        isDragViewPagerToChangeCamera = true;
        map.moveCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(),
                dataMarkers.get(selectIndex).getPosition().getLongitude())));
        updateSelectShopIcon(true);

    }

    /**
     * @desc 跟新选择
     */
    void updateSelectShopIcon(boolean isSelect) {
        // Swaps the icon of the marker at selectIndex; callers set selectIndex before the call
        // that passes true.
        map.updateMarker(dataMarkers.get(selectIndex)
                .setIcon_resource(isSelect ? R.drawable.icon_shop_on : R.drawable.icon_shop));
    }

    /**
     * @desc 地图上标记
     */
    void addShopMarker(Shop shop, int icon_resource) {
        SMarkerOptions markerOptions = new SMarkerOptions();
        // Anchored at its centre and appended to dataMarkers, so its index matches the shop's
        // card.
        markerOptions.setPosition(new LocationPoint(shop.getLatitude(), shop.getLongitude()))
                .setIcon_resource(icon_resource)
                .setAnchorX(0.5f).setAnchorY(0.5f);
        map.addMarker(markerOptions);

        dataMarkers.add(markerOptions);
    }

    void clear() {
        // Removes only the list markers; the user marker and any route line stay on the map.
        map.removeMarker(dataMarkers.toArray(new SMarkerOptions[dataMarkers.size()]));
        mPagerViews.clear();
        dataMarkers.clear();
        // Notifying after emptying mPagerViews makes the pager drop the old cards before new ones
        // are added.
        mMenuPagerAdapter.notifyDataSetChanged();

    }

    void updateRider(int i) {
        clear();
        if (riders.size() == 0) {
            viewPager.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);

        for (Rider rider : riders) {
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_riders, viewPager, false);

            // Riders without an avatar path get the bundled avatar, cropped through
            // AvatorTransform at 32dp.
            if (rider.getAvatar_path() != null) {
                PhotoTool.loadAvator((ImageView) view.findViewById(R.id.aivAvatar), rider.getAvatar_path());
            } else {
                Picasso.with(this).load(R.drawable.icon_avatar)
                        .placeholder(R.drawable.icon_avatar)
                        .transform(new AvatorTransform(DensityUtil.dip2px(32)))
                        .into((ImageView) view.findViewById(R.id.aivAvatar));
            }

            TextView tv_name = view.findViewById(R.id.tvName);
            tv_name.setText(rider.getName());
            view.findViewById(R.id.tvName).setSelected("2".equals(rider.getSex()));
            view.findViewById(R.id.tvPersonalPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id 0 shows the account-cancelled toast instead of opening the profile; any
                    // other id opens PersonalTabActivity with user_id.
                    if(rider.getId() == 0) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", rider.getId());
                    startActivity(new Intent(SurroundingActivity.this, PersonalTabActivity.class).putExtras(bundle));
                }
            });

            TextView tv_distance = view.findViewById(R.id.tvDistance);
            tv_distance.setText("" + (int) rider.getDistance());

            TextView tvDistance = view.findViewById(R.id.tvDistance);
            // Same metre and km rule as the shop cards, but as plain text: 2345 gives 2.345 before
            // formatting plus "km", and 120 gives "120m".
            int rounding = (int) rider.getDistance();
            if (rounding > 999) {
                tvDistance.setText(String.format(S.formatStr2, (float) rounding / 1000) + "km");
            } else {
                tvDistance.setText(rounding + "m");
            }
            mPagerViews.add(view);
        }
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mMenuPagerAdapter);
        viewPager.clearOnPageChangeListeners();

        viewPager.addOnPageChangeListener(new ViewPagerChangeAdapter() {
            @Override
            public void onPageSelected(int i) {
                isDragViewPagerToChangeCamera = true;
                updateSelectRiderAvatar(false);
                selectIndex = i;
                updateSelectRiderAvatar(true);

                map.setMarkerToTop(dataMarkers.get(selectIndex));
                map.animateCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(),
                        dataMarkers.get(selectIndex).getPosition().getLongitude())));
            }
        });

        // Markers are added in list order, keeping each one at its rider's page index.
        for (int j = 0; j < riders.size(); j++) {
            addRiderMarker(riders.get(j));
        }
        // If the new list is not longer than the current selectIndex, the first rider opens;
        // otherwise the requested index i does.
        if (riders.size() > selectIndex)
            selectIndex = i;
        else selectIndex = 0;
        viewPager.setCurrentItem(selectIndex);
        updateSelectRiderAvatar(true);//选中
        isDragViewPagerToChangeCamera = true;//设置不更新位置
        map.moveCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(),
                dataMarkers.get(selectIndex).getPosition().getLongitude())));
        //获取图片
        loadRiderAvator(riders);

    }

    /**
     * The selected rider shows its full 32dp bitmap, and deselecting scales it by 20/32 = 0.625,
     * so 96px becomes 60px. It returns early when either bitmap is missing.
     */
    void updateSelectRiderAvatar(boolean isSelect) {
        Rider rider = riders.get(selectIndex);
        if (dataMarkers.get(selectIndex).getBm() == null || rider.bmAvator == null)
            return;
        map.updateMarker(dataMarkers.get(selectIndex)
                .setBm(isSelect ? rider.bmAvator : BitmapDeal.scaleBitmap(rider.bmAvator, 20f / 32f)));
    }

    void updateUserPosition(LocationPoint locationPoint) {

        // Null fixes are ignored.
        if (locationPoint == null)
            return;
        this.UserLocationPoint = locationPoint;
        // The first fix adds the user marker and centres the camera at zoom 16. Later fixes only
        // move the marker, so browsing is not interrupted.
        if (userMarker == null) {
            userMarker = new SMarkerOptions()
                    .setPosition(locationPoint)
                    .setIcon_resource(R.drawable.mypos_surrounding)
                    .setAnchorX(0.5f).setAnchorY(0.5f);
            map.addMarker(userMarker);
            map.moveCamera(new SCameraPosition(UserLocationPoint).setZoom(16f));

        } else
            map.setMarkerPosition(userMarker, locationPoint);
    }

    void addRiderMarker(Rider rider) {

        // Starts with the 20dp default avatar on the map and the 32dp one as the rider's full
        // bitmap, so selection works before downloads finish. sMarkerOptions links the rider back
        // to its marker for loadRiderAvator.
        SMarkerOptions markerOptions = new SMarkerOptions()
                .setPosition(new LocationPoint(rider.getLatitude(), rider.getLongitude()))
                .setBm(smallAvatorBm)
                .setAnchorX(0.5f).setAnchorY(0.5f);
        map.addMarker(markerOptions);
        rider.sMarkerOptions = markerOptions;
        rider.bmAvator = avatorBm;
        dataMarkers.add(markerOptions);


    }

    public void loadRiderAvator(List<Rider> list) {
        // Cancels a previous run so that avatars from an older list do not update markers.
        if (avatorSubscription != null && !avatorSubscription.isUnsubscribed()) {
            avatorSubscription.unsubscribe();
        }

        avatorSubscription = Observable.from(list)
                .map(new Func1<Rider, Rider>() {
                    @Override
                    public Rider call(Rider rider) {
                        // Riders without a path, or whose download fails, map to null, which the
                        // subscriber skips. Picasso's get() blocks, which is why this map runs on
                        // the io scheduler.
                        if (rider.getAvatar_path() == null)
                            return null;
                        try {
                            rider.bmAvator = Picasso.with(getBaseContext()).load(
                                    Utils.dealImageUrl(rider.getAvatar_path()))
                                    .resize(DensityUtil.dip2px(32), DensityUtil.dip2px(32))
                                    .transform(new AvatorTransform(DensityUtil.dip2px(32)))
                                    .get();
                            // The 20dp copy goes on the marker by default.
                            rider.sMarkerOptions.setBm(BitmapDeal.scaleBitmap(
                                    rider.bmAvator,
                                    20f / 32f));
                            return rider;
                        } catch (Exception e) {
                            e.printStackTrace();


                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Rider>() {
                    @Override
                    public void call(Rider rider) {
                        // Back on the main thread, the rider at selectIndex in the passed list
                        // gets the full-size avatar instead, then the marker is redrawn.
                        if (rider == null || rider.sMarkerOptions == null)
                            return;
                        if (list.get(selectIndex).equals(rider))
                            rider.sMarkerOptions.setBm(rider.bmAvator);
                        map.updateMarker(rider.sMarkerOptions);

                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped; markers that were not updated keep the default avatar.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

}
