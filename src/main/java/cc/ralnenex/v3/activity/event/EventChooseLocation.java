/*
 * Lets the user pick an event's location on a map and returns the address text, coordinates and
 * city to the calling activity. onCreate reads an optional serialized Event: if it has an address,
 * the bottom address panel stays in place and editable; otherwise the panel slides off and the
 * field is disabled. onResume obtains the map once and centres it on the event's coordinates, on
 * S.getUserLocationPoint(), or on a fresh location request, in that order. A long press places or
 * moves the marker and starts an asynchronous reverse geocode, whose callback fills city and
 * addressName and posts to a Handler that writes the text field. The confirm button will not
 * finish until that callback has set a non-null city.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Event;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import rx.Observable;

/**
 * 选择地址坐标
 */
public class EventChooseLocation extends BaseActivity implements
        AMap.OnMapLongClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * 地图类型（是否高德地图）
     */
    private boolean isGaoDeMap = true;

    /**
     * 高德地图对象
     */
    private AMap aMap;
    /**
     * 栅格布局ID高德
     */
    private int i_Rlayout = R.layout.activity_event_chooselocation;

    /**
     * 本activity上下文
     */
    private Context context_this = this;
    /**
     * 获取到的地址名称
     */
    private String addressName = "";
    /**
     * 标识
     */
    private Marker targetMk;

    /**
     * Filled from the event's saved address or from a reverse geocode result. The confirm button
     * returns whatever text it holds, so manual edits are kept until the next geocode result
     * overwrites them.
     */
    private EditText tv_location;

    /**
     * Only onRegeocodeSearched sets this. An event opened with a saved address still leaves it
     * null, so confirming before any long press shows the failure dialog.
     */
    private String city; //市

    /**
     * Rebuilt on every long press, with this activity registered as its listener.
     */
    private GeocodeSearch coder;

    /**
     * Panel holding the address field; the two slide animations move it off screen and back.
     */
    private RelativeLayout rl_loc_content;

    /**
     * Hint text; tapping it or its image hides both for the rest of the activity's life.
     */
    private TextView tv_tixin;

    private ImageView iv_tixin;

    private LatLng nowLatLng;

    /**
     * Null unless the launching intent carries extras; it is then read from the "event" extra.
     */
    private Event event = null;

    /**
     * True once the panel is on screen and the field is enabled; it keeps the slide-in animation
     * from replaying on later long presses.
     */
    private boolean editable = false;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views even when a geocode result arrives elsewhere.
     */
    private Handler mGeocoderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // onRegeocodeSearched writes addressName just before sending this code, so the
                // field shows the newest result.
                case 3000: {
                    tv_location.setText(addressName);
                    break;
                }
                case 1001: {
                    ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the map SDK's storage directory is
        // fixed before the layout with the map fragment is inflated. The flag starts true and this
        // class never changes it.
        if (isGaoDeMap)
            MapsInitializer.sdcardDir = S.gaodemappath;
        super.onCreate(savedInstanceState);
        setContentView(i_Rlayout);
        // Must follow setContentView because it looks up the navigation bar views.
        initNav();
        tv_location = findViewById(R.id.tv_location);

        editable = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            event = (Event) getIntent().getSerializableExtra("event");
            // Only a non-empty saved address counts. The panel then stays visible and the field
            // editable from the start.
            if (event.getAddress() != null && !event.getAddress().isEmpty()) {
                tv_location.setText(event.getAddress());
                editable = true;
            }
        }
        rl_loc_content = findViewById(R.id.rl_loc_content);
        if (!editable) {
            // Moves the panel from its own position to one panel height lower, e.g. 120 px down
            // for a 120 px panel. The move takes 500 ms, and fill-after keeps the panel there once
            // the animation ends.
            Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0, TranslateAnimation.RELATIVE_TO_SELF, 0
                    , TranslateAnimation.RELATIVE_TO_SELF, 1);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            // The field stays disabled until the first long press re-enables it in onMapLongClick.
            tv_location.setEnabled(false);
            rl_loc_content.startAnimation(translateAnimation);
        }
        //放大缩小按钮监听
        ((Button) findViewById(R.id.zoomin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button with id zoomin lowers the zoom level by one, e.g. 16 to 15. It does
                // nothing once the map's minimum level is reached.
                float zoom = aMap.getCameraPosition().zoom;
                if (zoom > aMap.getMinZoomLevel()) {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom - 1));
                }
            }
        });
        ((Button) findViewById(R.id.zoomout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button with id zoomout raises the zoom level by one, up to the map's
                // maximum.
                float zoom = aMap.getCameraPosition().zoom;
                if (zoom < aMap.getMaxZoomLevel()) {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom + 1));
                }
            }
        });
        //导航栏返回按钮点击
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // no extras.
                EventChooseLocation.this.finish();
            }
        });

        tv_tixin = findViewById(R.id.tv_tixin);
        iv_tixin = findViewById(R.id.iv_tixin);
        tv_tixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tixin.setVisibility(View.GONE);
                iv_tixin.setVisibility(View.GONE);
            }
        });
        iv_tixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tixin.setVisibility(View.GONE);
                iv_tixin.setVisibility(View.GONE);
            }
        });

        ((TextView) findViewById(R.id.nav_rightbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null city means no reverse geocode has succeeded yet. The dialog keeps the
                // user on this screen to long-press a location.
                if (city == null) {
                    new AlertDialog.Builder(context_this, R.style.AlertDialogTheme)
                            .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_1))
                            .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.EVENTS_acquisition_failure_please_repress_the_Select_Location))
                            .setIcon(null)
                            .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_3), null)
                            .create().show();
                    // 返回设置定位并继续
                    return;
                }

                Intent intent = new Intent();
                // The field text is always returned, even if it was typed by hand.
                intent.putExtra("content", tv_location.getText().toString());

                // Coordinates and city are attached only when a marker exists. Every geocode that
                // can set city is started by a long press that first creates or moves the marker.
                if (targetMk != null) {
                    intent.putExtra("latitude", targetMk.getPosition().latitude);
                    intent.putExtra("longitude", targetMk.getPosition().longitude);
                    intent.putExtra("city", city);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sets the screen title and the confirm button label from string resources.
     */
    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_4));
        ((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_5));
    }

    private void setUpMapIfNeeded() {
        // The null check makes setUpMap run once across repeated onResume calls. If the fragment
        // returns no map, the next resume tries again.
        if (aMap == null) {
            aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (aMap != null) {
                setUpMap();
            }
        }
    }

    private void setUpMap() {
        // The layout supplies its own zoom buttons, so the map's built-in controls are hidden.
        aMap.getUiSettings().setZoomControlsEnabled(false);  //.setZoomControlsEnabled(false)隐藏高德地图控件
        aMap.setOnMapLongClickListener(this);

        // Only strictly positive latitude and longitude count as a saved position. For example,
        // 0.0 or -33.9 falls through to the next branches.
        if (event != null && event.getLatitude() != null && event.getLongitude() != null &&
                event.getLatitude() > 0 && event.getLongitude() > 0) {
            nowLatLng = new LatLng(event.getLatitude(), event.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(nowLatLng) //设置地图中心
                    .zoom(16) //设置地图缩放级别
                    .bearing(0) //设置顺时针旋转的角度，以正北方为零度
                    .tilt(0) //设置倾斜角度
                    .build()));
            // Blue pin anchored at bottom centre, so its tip sits on the saved point. Later long
            // presses move this marker rather than adding a second one.
            targetMk = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .position(nowLatLng).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_6)));
        } else if (S.getUserLocationPoint() != null) {
            // This branch centres the camera only and places no marker. The marker appears on the
            // first long press.
            nowLatLng = new LatLng(
                    S.getUserLocationPoint().getLatitude(),
                    S.getUserLocationPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(nowLatLng) //设置地图中心
                    .zoom(16) //设置地图缩放级别
                    .bearing(0) //设置顺时针旋转的角度，以正北方为零度
                    .tilt(0) //设置倾斜角度
                    .build()));
        } else {
            // One-off location request. A result without a city is ignored. The position is then
            // read from the static LocOnSubscribe.latestLocation, not from the result, and shown
            // at zoom 14, which is wider than the 16 used above. Errors go to LogUtil.e.
            Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                    .subscribe(result -> {
                        if (result.getCity() == null) {
                            return;
                        }
                        if (LocOnSubscribe.latestLocation != null) {
                            Double latitude = LocOnSubscribe.latestLocation.getLatitude();
                            Double longitude = LocOnSubscribe.latestLocation.getLongitude();
                            nowLatLng = new LatLng(latitude, longitude);
                            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(nowLatLng) //设置地图中心
                                    .zoom(14) //设置地图缩放级别
                                    .bearing(0) //设置顺时针旋转的角度，以正北方为零度
                                    .tilt(0) //设置倾斜角度
                                    .build()));
                        }
                    }, LogUtil::e);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map setup waits until resume, when the map fragment is attached and can hand out its
        // map.
        setUpMapIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The first long press slides a hidden panel back up from its own height and enables the
        // field; it drops the marker if none is there, later presses only move that marker.
        if (!editable) {
            // Mirrors the onCreate animation: the panel starts one panel height below its place
            // and ends back at its own position.
            Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0, TranslateAnimation.RELATIVE_TO_SELF, 1
                    , TranslateAnimation.RELATIVE_TO_SELF, 0);
            tv_location.setEnabled(true);
            translateAnimation.setFillAfter(true);
            rl_loc_content.startAnimation(translateAnimation);
            editable = true;
        }
        if (targetMk == null) {
            targetMk = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .position(latLng).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_6)));
        } else {
            //更新地址
            targetMk.setPosition(latLng);
        }
        //添加地址更新事件
        coder = new GeocodeSearch(this);
        coder.setOnGeocodeSearchListener(this);
        //获取逆地址编码
        LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(lp, 200f,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // Returns at once. The answer arrives later in onRegeocodeSearched on this activity.
        coder.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 is treated as success. Every other code, including the separately listed
        // 27 and 32, shows the same failure toast.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // A formatted address is required, but the city may still come back null, which
                // keeps the confirm button blocked.
                city = regeocodeResult.getRegeocodeAddress().getCity();
                String pro = regeocodeResult.getRegeocodeAddress().getProvince();

                // For a few provinces, city is replaced by a fixed string resource, matched by
                // exact equality with the localized province name. For example, a province equal
                // to the BeijingCity or Beijing string yields the Beijing string. Chongqing
                // instead yields the ChongqingCity string, and any other province keeps the
                // geocoder's city.
                if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Macao_Special_Administrative_Region))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Macao);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.HKSAR))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Hong_Kong);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Taiwan_Province))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taiwan_Province);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.BeijingCity)) ||
                        pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Beijing))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Beijing);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TianjinCity)) ||
                        pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Tianjin))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Tianjin);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.ShanghaiCity)) ||
                        pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Shanghai))) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.Shanghai);
                } else if (pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.Chongqing)) ||
                        pro.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.ChongqingCity))
                ) {
                    city = RalnenexApplication.getAppContext().getResources().getString(R.string.ChongqingCity);
                }

                // The stored address is the geocoder's formatted address followed by the
                // EventChooseLocation_19 suffix string.
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress() +
                        RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocation_19);
                // The field is written through the handler rather than here, so the update runs on
                // the main thread and replaces any text typed since.
                mGeocoderHandler.sendMessage(Message.obtain(mGeocoderHandler, 3000));
            } else {
                ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
            }
        } else if (rCode == 27) {
            ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
        } else if (rCode == 32) {
            ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
        } else {
            ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
        }
    }

    public void getAddressFromServer(LatLng latLng, Handler mgeocodeHandler) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
