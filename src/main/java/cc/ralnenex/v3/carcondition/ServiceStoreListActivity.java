/*
 * Shows a map screen of nearby riders and then nearby service shops, each as a swipeable card
 * pager kept in step with one map marker per card. onCreate reads the intent target, builds
 * default avatar bitmaps, starts location updates, sets map listeners and asks the server for
 * riders; two seconds later it switches to shops. Each server response is sorted, searched for the
 * intent's target id, and handed to updateRider or updateShops, which rebuild the pages and
 * markers so that page i and dataMarkers index i are the same item. Camera moves that end far
 * enough from the last load reload shops, except moves caused by the pager itself. Marker taps
 * select the matching page, and page changes move the camera.
 */
package cc.ralnenex.v3.carcondition;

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
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.sport.sporting.MapActivity;
import cc.ralnenex.v3.adapter.MenuPagerAdapter;
import cc.ralnenex.v3.adapter.ViewPagerChangeAdapter;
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
 * 类描述：服务店列表
 */

public class ServiceStoreListActivity extends MapActivity {


    /**
     * One page per rider or shop; the page index is also the index into dataMarkers and into
     * riders or shops.
     */
    @BindView(R.id.viewPager)
    QuickViewPager viewPager;

    /**
     * Markers for the current list, added in list order so a page position can look up its marker;
     * clear() removes them from the map and empties this list.
     */
    List<SMarkerOptions> dataMarkers = new ArrayList<>();

    List<Rider> riders = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<View> mPagerViews = new ArrayList<>();
    /**
     * The adapter shares mPagerViews, so any change to that list must be followed by
     * notifyDataSetChanged, as clear() does.
     */
    private MenuPagerAdapter mMenuPagerAdapter = new MenuPagerAdapter(mPagerViews);
    /**
     * Search radius in meters sent with each request; it is the intent distance plus 1000 in find
     * mode, otherwise the on-screen map width. It also scales the pan distance that triggers a
     * reload.
     */
    double filterDistance = 0.0; //meter
    /**
     * A single camera position object, given a new location and reused for every camera move on
     * this screen.
     */
    SCameraPosition mMoveLocCamera = new SCameraPosition();

    /**
     * Camera zoom and center at the last load; both stay null until the first camera-finish event,
     * which therefore always loads.
     */
    LocationPoint lastMapCenterLocation;
    Float lastMapZoom;
    /**
     * Set just before the pager or a list rebuild moves the camera, so the next camera-finish
     * event skips one reload and resets the flag.
     */
    boolean isDragViewPagerToChangeCamera;


    /**
     * Reload thresholds: a zoom change of at least one level, or a pan longer than a third of
     * filterDistance. With filterDistance 3000 m, moving the center 1000 m reloads and 900 m does
     * not.
     */
    final int ZOOMDELTA = 1;
    final float DISTANCERATIO = 0.33F;

    private Subscription locSubscription;
    boolean hasLoc = false;

    /**
     * Last known user position; loadRider and loadShops return early while it is null.
     */
    LocationPoint UserLocationPoint;
    SMarkerOptions userMarker;

    /**
     * Default circular avatar about 32 dp wide, and a 20 dp copy used as the rider marker icon
     * until a real avatar arrives.
     */
    Bitmap avatorBm;
    Bitmap smallAvatorBm;
    Typeface typeface;
    Paint paintBitmap;
    Paint paintFrame;
    SPolyline routeLine;
    /**
     * Position of the selected page and of its marker in dataMarkers.
     */
    int selectIndex;

    /**
     * Set from the intent; when true, the search radius is built from the target's distance and
     * the target id is searched in the results.
     */
    boolean isFindUser = false;
    boolean isFindBikestore = false;
    boolean isFindThisOne = false;
    private int mShopId;
    private int mUserId;
    private double mUserDistance = 0;
    /**
     * Index of the target rider in the sorted list, left at 0 when the id is not found; mShopIndex
     * works the same for shops.
     */
    private int mUserIndex = 0;
    private double mShopDistance = 0;
    private int mShopIndex = 0;

    private String activityAnimType = "up_down";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is handed to the base class before its onCreate runs.
        super.setLayoutResID(R.layout.activity_service_store_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        doGetIntent();
        initNav();
        typeface = Utils.getTypeFace(1);
        Bitmap myavator = BitmapFactory.decodeResource(getResources(), R.drawable.icon_avatar);
        // The scale factor is target width over source width; a 96 px icon with dip2px(32) of 64
        // gives 0.667, and the result is then cut to a circle.
        avatorBm = AvatorTransform.getCircleBm(BitmapDeal.scaleBitmap(myavator, DensityUtil.dip2px(32.0F) * 1.0F / myavator.getWidth()), true);
        smallAvatorBm = BitmapDeal.scaleBitmap(avatorBm, DensityUtil.dip2px(20.0F) * 1.0F / avatorBm.getWidth());
        initPaint();
        // Location starts before loadRider so a cached fix can set UserLocationPoint; without one,
        // loadRider returns at once and only the delayed shop load can succeed.
        locOnResume();
        initMap();
        loadRider();
        // After two seconds, the rider results are cleared and replaced by shop results on the main
        // thread, unless the screen is closing. loadShops still does nothing if no location fix has
        // arrived by then.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(2000);
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            clear();
                            loadShops();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Both find modes read the same "mId" and "mDistance" extras; the id defaults to -1 and the
     * distance to 0 when absent.
     */
    private void doGetIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("activity_anim_type")) {
                activityAnimType = intent.getStringExtra("activity_anim_type");
            }
            isFindUser = intent.getBooleanExtra("isFindUser", false);
            isFindBikestore = intent.getBooleanExtra("isFindBikestore", false);
            if (isFindUser) {
                mUserId = intent.getIntExtra("mId", -1);
                mUserDistance = intent.getDoubleExtra("mDistance", 0);
            }
            if (isFindBikestore) {
                mShopId = intent.getIntExtra("mId", -1);
                mShopDistance = intent.getDoubleExtra("mDistance", 0);
            }
        }
    }

    protected void initNav() {
        findViewById(R.id.ivClose).setOnClickListener(v -> finish());
    }

    /**
     * The subscription is set to null after unsubscribing, which is how onResume knows to
     * subscribe again.
     */
    void locOnPause() {
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
    }

    /**
     * A selected title gets 16 sp text and the common color; an unselected one gets 14 sp and the
     * faded color.
     */
    private void setTitleSelect(TextView select, boolean isSelect) {
        select.setSelected(isSelect);
        select.setTextSize(isSelect ? 16.0F : 14.0F);
        select.setTextColor(isSelect ? RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common) : RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect));
    }

    /**
     * The cached latest fix is applied at once so the map and searches need not wait for the first
     * update from the new subscription.
     */
    void locOnResume() {
        if (LocOnSubscribe.getLatestLocation() != null) {
            updateUserPosition(LocOnSubscribe.getLatestLocation());
        }

        locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getOption(120000))).subscribe(new Action1<LocationPoint>() {
            @Override
            public void call(LocationPoint s) {
                updateUserPosition(s);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Location errors are only logged; no retry is made here.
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
        locOnPause();
    }

    void initMap() {

        map.setOnMapChange(new OnMapChange() {
            @Override
            public void onMapLoaded() {
                // Once the map is ready it is centered on the cached fix, if one exists.
                map.setMapBasicType(6);
                if (LocOnSubscribe.getLatestLocation() != null) {
                    map.moveCamera(mMoveLocCamera.setLoc(LocOnSubscribe.getLatestLocation()));
                }
            }
        });
        map.setZoomControlsEnabled(false);
        map.setOnCameraChangeListener(new OnCameraChangeListener() {
            @Override
            public void onCameraChange(SCameraPosition sCameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(SCameraPosition sCameraPosition) {
                float zoom = sCameraPosition.getZoom();
                LocationPoint loc = new LocationPoint(sCameraPosition.getLoc().getLatitude(), sCameraPosition.getLoc().getLongitude());
                boolean shouldload = false;
                if (lastMapZoom == null || lastMapCenterLocation == null) {
                    shouldload = true;
                } else {
                    if (isDragViewPagerToChangeCamera) {
                        shouldload = false;
                        isDragViewPagerToChangeCamera = false;
                    } else if (Math.abs(zoom - lastMapZoom) >= ZOOMDELTA || MathTool.PointsDistance(lastMapCenterLocation, loc) > (filterDistance * DISTANCERATIO)) {
                        shouldload = true;
                    }
                }
                if (shouldload) {
                    loadShops();
                    // The reference zoom and center only change when a load happens.
                    lastMapZoom = zoom;
                    lastMapCenterLocation = loc;
                }


            }
        });
        // Marker taps go to markerClickListener, which maps the marker to a page.
        map.setMarkerClickListener(markerClickListener);

    }

    void initPaint() {
        paintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFrame.setColor(Color.WHITE);
        paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);
    }


    /**
     * Requests riders around the user, sending both the user position and the current camera
     * center, the radius as a whole number of meters, and fixed "1" and "20" strings.
     */
    void loadRider() {
        if (UserLocationPoint == null) {
            return;
        }
        if (isFindUser) {
            filterDistance = mUserDistance + 1000.0;
        } else {
            refrashFilterDistance();
        }
        RetrofitHttp.getOldObject().getRider(UserLocationPoint.getLatitude(), UserLocationPoint.getLongitude(), map.getCameraPosition().getLatitude(), map.getCameraPosition().getLongitude(), (int) filterDistance + "", getString(R.string.xiamen), "1", "20", RetrofitHttp.getUser()).enqueue(new Callback<Result<List<Rider>>>() {
            @Override
            public void onResponse(Call<Result<List<Rider>>> call, Response<Result<List<Rider>>> response) {
                // Any failed, empty or unsuccessful reply returns silently, keeping whatever the
                // screen already shows.
                if (response == null || !response.isSuccessful() || response.body() == null || !response.body().isSuccess() || response.body().getData() == null) {
                    return;
                }
                riders = response.body().getData();
                // Sorting happens before the search, so mUserIndex is a position in the sorted
                // list that updateRider will show.
                Collections.sort(riders);
                for (int i = 0; i < riders.size(); i++) {
                    // Distance from the user is computed only for riders the loop visits; it stops
                    // at the target id.
                    riders.get(i).setDistance(MathTool.PointsDistance(UserLocationPoint, new LocationPoint(riders.get(i).getLatitude(), riders.get(i).getLongitude())));
                    if (riders.get(i).getId() == mUserId) {
                        isFindThisOne = true;
                        mUserIndex = i;
                        break;
                    } else {
                        // Each non-matching rider resets the index to 0, so a missing id selects
                        // the first page; a match at index 2 sets 0, 0, then 2 and stops.
                        mUserIndex = 0;
                        isFindThisOne = false;
                    }
                }
                updateRider(mUserIndex);
            }

            @Override
            public void onFailure(Call<Result<List<Rider>>> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Rebuilds the rider pages and markers from riders and selects position; an empty list hides
     * the pager and leaves no markers.
     */
    void updateRider(int position) {
        // Removes the previous list's markers and pages first so indices start again at 0.
        clear();
        if (riders.size() == 0) {
            viewPager.setVisibility(View.GONE);
            return;
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }
        for (Rider rider : riders) {
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_riders, viewPager, false);
            if (rider.getAvatar_path() != null) {
                PhotoTool.loadAvator((ImageView) view.findViewById(R.id.aivAvatar), rider.getAvatar_path());
            } else {
                Picasso.with(this).load(R.drawable.icon_avatar).placeholder(R.drawable.icon_avatar).transform(new AvatorTransform(DensityUtil.dip2px(32.0F))).into((ImageView) view.findViewById(R.id.aivAvatar));
            }
            ((TextView) view.findViewById(R.id.tvName)).setText(rider.getName());
            // The name view is marked selected when sex is "2", so a state-based style can tell
            // the two values apart.
            view.findViewById(R.id.tvName).setSelected("2".equals(rider.getSex()));
            view.findViewById(R.id.tvPersonalPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An id of 0 shows the account-cancelled message instead of opening a profile.
                    if (rider.getId() == 0) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", rider.getId());
                    startActivity(new Intent(ServiceStoreListActivity.this, PersonalTabActivity.class).putExtras(bundle));
                }
            });
            ((TextView) view.findViewById(R.id.tvDistance)).setText((int) rider.getDistance() + "");
            int dis = (int) rider.getDistance();
            ((TextView) view.findViewById(R.id.tvDistance)).setText(dis > 999 ? String.format(S.formatStr2, (float) dis / 1000.0F) + "km" : dis + "m");
            mPagerViews.add(view);
        }
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mMenuPagerAdapter);
        // Old listeners are removed so only the listener bound to the current list reacts to page
        // changes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPagerChangeAdapter() {


            @Override
            public void onPageSelected(int position) {
                // The flag is set before the camera animates so the camera-finish handler does not
                // start a shop reload for this move.
                isDragViewPagerToChangeCamera = true;
                updateSelectRiderAvatar(false);
                selectIndex = position;
                updateSelectRiderAvatar(true);
                map.setMarkerToTop(dataMarkers.get(selectIndex));
                map.animateCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(), dataMarkers.get(selectIndex).getPosition().getLongitude())));
            }
        });

        // Markers are added in the same order as the pages, keeping page i and dataMarkers i
        // together.
        for (int i = 0; i < riders.size(); i++) {
            addRiderMarker(riders.get(i));
        }

        if (riders.size() > selectIndex) {
            selectIndex = position;
        } else {
            selectIndex = 0;
        }
        viewPager.setCurrentItem(selectIndex);
        updateSelectRiderAvatar(true);
        // The flag is set because the moveCamera below would otherwise count as a user pan and
        // reload.
        isDragViewPagerToChangeCamera = true;
        map.moveCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(), dataMarkers.get(selectIndex).getPosition().getLongitude())));
        // Real avatars replace the placeholders in the background after the markers exist, since
        // it writes into each rider's marker.
        loadRiderAvator(riders);
    }

    /**
     * The radius is the ground distance across the top edge of the screen, from pixel (0, 0) to
     * (screen width, 0).
     */
    void refrashFilterDistance() {
        filterDistance = MathTool.PointsDistance(map.fromScreenLocation(new Point(0, 0)), map.fromScreenLocation(new Point(DensityUtil.getScreenW(), 0)));
    }

    /**
     * Same flow as loadRider, but for shops in the "shop_life" category, with the shop target's
     * distance in find mode.
     */
    void loadShops() {
        if (UserLocationPoint == null) {
            return;
        }
        if (isFindBikestore) {
            filterDistance = mShopDistance + 1000.0;
        } else {
            refrashFilterDistance();
        }
        RetrofitHttp.getOldObject().getShops(UserLocationPoint.getLatitude(), UserLocationPoint.getLongitude(), map.getCameraPosition().getLatitude(), map.getCameraPosition().getLongitude(), (int) filterDistance + "", "shop_life", "1", "20", RetrofitHttp.getUser()).enqueue(new Callback<Result<List<Shop>>>() {
            @Override
            public void onResponse(Call<Result<List<Shop>>> call, Response<Result<List<Shop>>> response) {
                if (response == null || !response.isSuccessful() || response.body() == null || !response.body().isSuccess() || response.body().getData() == null) {
                    return;
                }
                shops = response.body().getData();
                Collections.sort(shops);
                for (int i = 0; i < shops.size(); i++) {
                    // Ids are boxed, so they are compared as int values; as for riders, a missing
                    // id leaves index 0.
                    if (shops.get(i).getId().intValue() == mShopId) {
                        mShopIndex = i;
                        break;
                    } else {
                        mShopIndex = 0;
                    }
                }
                updateShops(mShopIndex);
            }

            @Override
            public void onFailure(Call<Result<List<Shop>>> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

    /**
     * Rebuilds the shop pages and markers; it follows the same order rules as updateRider.
     */
    void updateShops(int position) {
        clear();
        if (shops.size() == 0) {
            viewPager.setVisibility(View.GONE);
            return;
        } else {
            viewPager.setVisibility(View.VISIBLE);
        }
        for (Shop shop : shops) {
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_shop, viewPager, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText(shop.getName());
            ((TextView) view.findViewById(R.id.tv_address)).setText(shop.getAddress());
            view.findViewById(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The server-sent distance is cut to whole meters before formatting.
            int dis = shop.getDistance().intValue();
            // The number and the unit are separate spans, so the unit can be drawn smaller (13.33
            // dp) than the number (33.33 dp) in the same white typeface.
            SpannableText time = new SpannableText((dis > 999 ? String.format(S.formatStr2, (float) dis / 1000.0F) : dis + "")).setTypeFace(typeface).setColor(Color.parseColor("#FFFFFF")).setTextSize(DensityUtil.dip2px(33.33f));
            SpannableText timeUnit = new SpannableText((dis > 999 ? "km" : "m")).setTypeFace(typeface).setColor(Color.parseColor("#FFFFFF")).setTextSize(DensityUtil.dip2px(13.33f));
            SpannableStringBuilder spannerTime = new SpannableStringBuilder();
            spannerTime.append(time).append(timeUnit);
            ((TextView) view.findViewById(R.id.tv_distance)).setText(spannerTime);
            // Requests a route from the user position to this shop and draws it on the map.
            view.findViewById(R.id.rlPlanRoute).setOnClickListener(view1 -> {
                LocationPoint end = new LocationPoint(shop.getLatitude().doubleValue(), shop.getLongitude().doubleValue());
                RouteBookBiz.getGooglePlanningRoute(UserLocationPoint, end, points -> {
                    // An empty or null route leaves any existing line in place.
                    if (points == null || points.size() == 0) {
                        return;
                    }
                    // The previous route line is removed so only one route is shown at a time.
                    if (routeLine != null) {
                        map.removePolyLine(routeLine);
                    }
                    routeLine = new SPolyline();
                    routeLine.setColor(ResUtils.getColor(R.color.v4_orange_fill));
                    routeLine.setWidth(DensityUtil.dip2px(8.0F));
                    map.drawLine(routeLine, points.toArray(new LocationPoint[points.size()]));
                });

            });
            mPagerViews.add(view);
        }
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mMenuPagerAdapter);
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPagerChangeAdapter() {


            @Override
            public void onPageSelected(int position) {
                isDragViewPagerToChangeCamera = true;
                updateSelectShopIcon(false);
                selectIndex = position;
                updateSelectShopIcon(true);
                map.setMarkerToTop(dataMarkers.get(selectIndex));
                map.animateCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(), dataMarkers.get(selectIndex).getPosition().getLongitude())));
            }
        });
        for (Shop shop : shops) {
            addShopMarker(shop, R.drawable.icon_shop);
        }
        // The position comes from the id search in loadShops, which returns an index within the
        // shop list or 0.
        selectIndex = position;
        viewPager.setCurrentItem(position);
        isDragViewPagerToChangeCamera = true;
        map.moveCamera(mMoveLocCamera.setLoc(new LocationPoint(dataMarkers.get(selectIndex).getPosition().getLatitude(), dataMarkers.get(selectIndex).getPosition().getLongitude())));
        updateSelectShopIcon(true);
    }

    /**
     * Switches the selected marker between the plain and highlighted shop icons; callers set false
     * before changing selectIndex and true after.
     */
    void updateSelectShopIcon(boolean selected) {
        map.updateMarker(dataMarkers.get(selectIndex).setIcon_resource(selected ? R.drawable.icon_shop_on : R.drawable.icon_shop));
    }

    void addShopMarker(Shop shop, int resourceId) {
        SMarkerOptions sMarkerOptions = new SMarkerOptions();
        // The icon is anchored at its center, so the marker's middle sits on the shop's
        // coordinates.
        sMarkerOptions.setPosition(new LocationPoint(shop.getLatitude().doubleValue(), shop.getLongitude().doubleValue())).setIcon_resource(resourceId).setAnchorX(0.5F).setAnchorY(0.5F);
        map.addMarker(sMarkerOptions);
        dataMarkers.add(sMarkerOptions);
    }


    /**
     * Only markers and pages are cleared; the riders and shops lists are kept until the next
     * response replaces them.
     */
    void clear() {
        map.removeMarker(dataMarkers.toArray(new SMarkerOptions[dataMarkers.size()]));
        mPagerViews.clear();
        dataMarkers.clear();
        mMenuPagerAdapter.notifyDataSetChanged();
    }

    /**
     * A selected rider marker shows the full avatar, others a 0.625 copy; a 64 px avatar becomes
     * 40 px. Nothing changes if either bitmap is missing.
     */
    void updateSelectRiderAvatar(boolean selected) {
        Rider rider = riders.get(selectIndex);
        if (dataMarkers.get(selectIndex).getBm() == null || rider.bmAvator == null) {
            return;
        }
        map.updateMarker(dataMarkers.get(selectIndex).setBm(selected ? rider.bmAvator : BitmapDeal.scaleBitmap(rider.bmAvator, 0.625F)));
    }

    /**
     * The first fix adds the user marker and centers the map at zoom 16; later fixes only move
     * that marker, leaving the camera alone.
     */
    void updateUserPosition(LocationPoint point) {
        if (point == null) {
            return;
        }
        UserLocationPoint = point;
        if (userMarker == null) {
            map.addMarker(userMarker = new SMarkerOptions().setPosition(point).setIcon_resource(R.drawable.mypos_surrounding).setAnchorX(0.5F).setAnchorY(0.5F));
            map.moveCamera(new SCameraPosition(UserLocationPoint).setZoom(Float.valueOf(16.0F)));
        } else {
            map.setMarkerPosition(userMarker, point);
        }
    }

    /**
     * Any earlier avatar load is cancelled first, so results for a replaced list are not applied
     * to the new markers.
     */
    public void loadRiderAvator(final List<Rider> riders) {

        if (avatorSubscription != null && !avatorSubscription.isUnsubscribed()) {
            avatorSubscription.unsubscribe();
        }
        avatorSubscription = Observable.from(riders).map(new Func1<Rider, Rider>() {
            @Override
            public Rider call(Rider rider) {
                // Riders without an avatar path, and failed downloads, emit null; the subscriber
                // below ignores nulls.
                if (rider.getAvatar_path() == null) return null;
                try {
                    // Picasso's get() blocks, which is why this map step runs on the io scheduler.
                    Bitmap icon = Picasso.with(ServiceStoreListActivity.this.getBaseContext()).load(Utils.dealImageUrl(rider.getAvatar_path())).resize(DensityUtil.dip2px(32.0F), DensityUtil.dip2px(32.0F))
                            .transform(new AvatorTransform(DensityUtil.dip2px(32.0F))).get();
                    rider.bmAvator = icon;
                    // Each downloaded avatar first goes on the marker at the unselected 0.625
                    // size.
                    rider.sMarkerOptions.setBm(BitmapDeal.scaleBitmap(icon, 0.625F));
                    return rider;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Rider>() {
                    @Override
                    public void call(Rider rider) {
                        if (rider != null && rider.sMarkerOptions != null) {
                            // The rider matching the current selection is switched to the
                            // full-size avatar before the marker is redrawn.
                            if (riders.get(selectIndex).equals(rider)) {
                                rider.sMarkerOptions.setBm(rider.bmAvator);
                            }
                            map.updateMarker(rider.sMarkerOptions);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * New markers show the small default avatar, and the rider is linked to its marker so the
     * avatar load can update it later.
     */
    void addRiderMarker(Rider rider) {
        SMarkerOptions info = new SMarkerOptions().setPosition(new LocationPoint(rider.getLatitude(), rider.getLongitude())).setBm(smallAvatorBm).setAnchorX(0.5F).setAnchorY(0.5F);
        map.addMarker(info);
        rider.sMarkerOptions = info;
        rider.bmAvator = avatorBm;
        dataMarkers.add(info);
    }

    /**
     * Finds the tapped marker's position in dataMarkers and selects that page; the page listener
     * then moves the camera. It returns true for every tap.
     */
    MarkerClickListener markerClickListener = new MarkerClickListener() {
        @Override
        public boolean onMarkerClick(SMarkerOptions sMarkerOptions) {
            Object marker = sMarkerOptions.getMarker();
            int count = 0;
            for (SMarkerOptions info : dataMarkers) {
                if (info.getMarker().equals(marker)) {
                    viewPager.setCurrentItem(count, true);
                    return true;
                }
                count++;
            }
            return true;
        }
    };


    /**
     * The running avatar download, kept so loadRiderAvator can cancel it before starting another.
     */
    Subscription avatorSubscription;
}
