/*
 * Shows a map with one marker for the user and one for a bike, moves them as new positions arrive,
 * and can draw a planned route between them. The activity builds a FindBikePresent from the bike's
 * imei and acts only as its view. The presenter starts requesting positions once the map reports
 * it has loaded, then pushes positions, the first combined fix, route lines and progress state
 * back through the FindBikeView callbacks. The latest positions are mirrored in userLoc and
 * bikeLoc so the toolbar buttons can check and reuse them. Markers and the route line are created
 * on first use and updated in place afterwards.
 */
package cc.ralnenex.v3.activity.bike.findbike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mapmodule.impl.InfoWindowAdapter;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityFindBikeBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.IrMapView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class FindBikeActivity extends BaseActivity implements FindBikeView {

    private ActivityFindBikeBinding mDataBinding;

    /**
     * Each marker is built on that party's first fix and later only repositioned with
     * updateMarker, so the map never holds more than one marker per party.
     */
    private SMarkerOptions mUserMarker;
    private SMarkerOptions mBikeMarker;

    private DbBike mBike;
    /**
     * Latest positions as pushed by the presenter; they stay null until the first fix, and the
     * route and camera buttons check them before use.
     */
    private GeoPoint userLoc;
    private GeoPoint bikeLoc;

    /**
     * A single route line is reused across plannings; it stays null until the first route is
     * drawn.
     */
    private SPolyline mPlanningSPolyline;
    private FindBikePresent mFindBikePresent;
    private KProgressHUD kProgressHUD;

    /**
     * The key "bike" must match the key read in afterOnCreate, and the extra is required because
     * the bike's imei is read immediately.
     */
    public static Intent getIntent(Context context, DbBike bike) {
        return new Intent(context, FindBikeActivity.class)
                .putExtra("bike", bike);
    }

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_find_bike);
        bindClickEvent();
        mBike = getIntent().getParcelableExtra("bike");
        // The presenter must exist before initMap, because the map's load callback calls into it.
        mFindBikePresent = new FindBikePresent(this, mBike.getImei());
        initNav(mDataBinding.getRoot());
        initMap();
        mFindBikePresent.subscribe();
        super.afterOnCreate(savedInstanceState);
    }

    private void initMap() {
        mDataBinding.mapView.setOnMapListener(new IrMapView.OnMapListener() {
            @Override
            public void onMapLoaded() {
                // Position requests start only here, so no marker or route can appear before the
                // map has loaded. The info window then renders each marker's title, either "车的位置"
                // or "我的位置".
                mFindBikePresent.onMaploaded();
                mDataBinding.mapView.mMap.setInfoWindowAdapter(new InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(SMarkerOptions sMarkerOptions) {
                        return MapUtils.getStarndardInfoWindowView(FindBikeActivity.this, sMarkerOptions.getTitle());
                    }
                });
            }

            @Override
            public void onMapReady() {

            }
        });
    }


    /**
     * 首次获得了用户的经纬度和自行车的经纬度
     *
     * @param bikeLoc 自行车经纬度
     * @param userLoc 用户经纬度
     */
    @Override
    public void onFirstGetBikeAndUserGPS(GeoPoint bikeLoc, GeoPoint userLoc) {
        startCameraWithBikeAndUser(userLoc, bikeLoc);
    }

    /**
     * 获得自行车最新的经纬度
     *
     * @param bikeLoc 自行车
     */
    @Override
    public void onGetBikeLatestGPS(GeoPoint bikeLoc) {
        this.bikeLoc = bikeLoc;
        // The first fix adds the marker with a centred anchor; later fixes only move it, so
        // repeated polls never add extra markers.
        if (mBikeMarker == null) {
            mBikeMarker = new SMarkerOptions();
            mBikeMarker.setAnchorX(0.5f).setAnchorY(0.5f)
                    .setIcon_resource(R.drawable.ic_findbike_bikeposition);
            mBikeMarker.setPosition(bikeLoc);
            mBikeMarker.setTitle("车的位置");
            mDataBinding.mapView.mMap.addMarker(mBikeMarker);
        } else {
            mBikeMarker.setPosition(bikeLoc);
            mDataBinding.mapView.mMap.updateMarker(mBikeMarker);
        }
    }


    /**
     * 获得用户最新的经纬度
     *
     * @param userLoc 用户位置
     */
    @Override
    public void onGetUserLatestGPS(GeoPoint userLoc) {
        this.userLoc = userLoc;
        // Same create-once-then-update pattern as the bike marker.
        if (mUserMarker == null) {
            mUserMarker = new SMarkerOptions();
            mUserMarker.setAnchorX(0.5f).setAnchorY(0.5f)
                    .setIcon_resource(R.drawable.ic_findbike_loc);
            mUserMarker.setPosition(userLoc);
            mUserMarker.setTitle("我的位置");
            mDataBinding.mapView.mMap.addMarker(mUserMarker);
        } else {
            mUserMarker.setPosition(userLoc);
            mDataBinding.mapView.mMap.updateMarker(mUserMarker);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with subscribe in afterOnCreate.
        mFindBikePresent.unsubscribe();
    }


    private void initNav(View view) {
        view.findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        ((TextView) view.findViewById(cc.ralnenex.mobile.R.id.title)).setText(R.string.nav_find_bike);
    }

    /**
     * 给点击按钮添加点击事件
     */
    void bindClickEvent() {
        mDataBinding.ivFindbikeRoute.setOnClickListener(v -> {
            // Both ends must be known before planning. The presenter stores each position before
            // notifying this view, so a non-null value here means the presenter's start and end
            // are set too.
            if (userLoc == null) {
                ToastUtil.show("请等待定位成功");
                return;
            }

            if (bikeLoc == null) {
                ToastUtil.show("请等待车辆定位成功");
                return;
            }

            // The positive button (骑车) plans with isCar false, which the presenter sends as
            // walking mode; the negative button (驾车) sends driving mode.
            new AlertDialog.Builder(FindBikeActivity.this, R.style.AlertDialogTheme)
                    .setTitle("路线规划")
                    .setPositiveButton("骑车", (dialog, which) -> {
                        mFindBikePresent.doStartRoutePlanning(false);
                    })
                    .setNegativeButton("驾车", (dialog, which) -> {
                        mFindBikePresent.doStartRoutePlanning(true);
                    })
                    .show();
        });

        mDataBinding.ivFindbikeMap.setOnClickListener(v -> {
            // The button's selected state doubles as the toggle state, flipped on each click.
            v.setSelected(!v.isSelected());
            // 2 为卫星图，1 为普通地图
            mDataBinding.mapView.mMap.setMapBasicType(v.isSelected() ? 2 : 1);
        });

        mDataBinding.ivFindbikeRouteState.setOnClickListener(v -> {
            boolean temp = mDataBinding.ivFindbikeRouteState.isSelected();
            mDataBinding.ivFindbikeRouteState.setSelected(!temp);
            // The traffic layer follows the button's selected state after it is flipped.
            mDataBinding.mapView.mMap.setTrafficEnabled(mDataBinding.ivFindbikeRouteState.isSelected());
        });

        mDataBinding.ivFindbikeLoc.setOnClickListener(v -> {
            // When selected, the camera centres on the bike at zoom 17; when unselected, it fits
            // both points again. The selection flips even if bikeLoc is still null, and in that
            // case the camera does not move.
            mDataBinding.ivFindbikeLoc.setSelected(!mDataBinding.ivFindbikeLoc.isSelected());
            if (mDataBinding.ivFindbikeLoc.isSelected()) {
                if (bikeLoc == null) return;
                mDataBinding.mapView.mMap.moveCamera(new SCameraPosition(bikeLoc).setZoom(17f));
            } else {
                startCameraWithBikeAndUser(bikeLoc, userLoc);
            }

        });
    }

    /**
     * Fits the camera to whichever points are known: if both are null it returns, and otherwise
     * the list holds one or two points. A 40dp padding, measured against the map container's
     * current size, keeps markers away from the edges.
     */
    private void startCameraWithBikeAndUser(GeoPoint bikeLocation, GeoPoint userLoc) {
        if (bikeLocation == null && userLoc == null) return;

        List<GeoPoint> list = new ArrayList<>();
        if (userLoc != null) list.add(userLoc);
        if (bikeLocation != null) list.add(bikeLocation);
        mDataBinding.mapView.mMap.autoZoom(new SAutoZoom(mDataBinding.llMapcontent.getWidth(),
                mDataBinding.llMapcontent.getHeight()).setGeoPoints(list).setPadding(DensityUtil.dip2px(40)));
    }


    @Override
    public void drawPlanningLine(List<GeoPoint> geoPointList) {
        // The first route creates the line with its colour and a 5.76dp width. Later routes
        // replace that same line's points, so only one route shows at a time, even after switching
        // between walking and driving.
        if (mPlanningSPolyline == null) {
            mPlanningSPolyline = new SPolyline();
            mPlanningSPolyline.setColor(Color.parseColor("#2EA4FF"));
            mPlanningSPolyline.setWidth(DensityUtil.dip2px(5.76f));
            mDataBinding.mapView.mMap.drawLine(mPlanningSPolyline, geoPointList);
        } else {
            mDataBinding.mapView.mMap.updateLine(mPlanningSPolyline, geoPointList);
        }
    }

    @Override
    public void showProgressHUD(boolean isShow) {
        if (isShow) {
            // Any HUD still showing is dismissed first, so repeated plannings never stack
            // spinners; hiding when no HUD exists does nothing.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDetailsLabel("路线规划中")
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
        } else {
            if (kProgressHUD != null) {
                kProgressHUD.dismiss();
            }
        }
    }
}
