/*
 * Lets the user pick an event location on a map and returns it as the activity result. onCreate
 * reads an optional serialized Event from the "event" extra and fills in its address. If there is
 * no address, it slides the address panel out of view. Each onResume asks for the map until
 * onMapReady stores it, and setUpMap then centres on the saved point, the user's location or a
 * fixed fallback. A long press places or moves the marker and starts a background reverse-geocode,
 * which sets city and sends the address text to the UI through mGeocoderHandler. Confirm returns
 * the text, the marker's coordinates and city, and refuses while city is null.
 */
package cc.ralnenex.v3.activity.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class EventChooseLocationGoogle extends BaseActivity implements
        GoogleMap.OnMapLongClickListener {
    private String logTitle = "google";

    private RalnenexApplication appState;

    private boolean isGaoDeMap = false;
    /**
     * Null until onMapReady assigns it, so the zoom buttons and setUpMapIfNeeded test it before
     * use.
     */
    private GoogleMap aMap;
    private LocationPoint.LocType loctype;
    private EditText tv_location;
    /**
     * The marker whose position becomes the returned latitude and longitude. setUpMap creates it
     * for a saved point, or the first long press does.
     */
    private Marker targetMk;
    private Marker defaultMarker;
    private int i_Rlayout = R.layout.activity_event_chooselocation_google;
    private Context context_this = this;
    private RelativeLayout rl_loc_content;
    /**
     * Camera target chosen in setUpMap. Only the saved-event branch also turns it into a marker.
     */
    private LatLng nowLatLng;
    private TextView tv_tixin;
    private ImageView iv_tixin;

    private String addressName = "";
    private Geocoder coder;

    /**
     * Read by the confirm button on the UI thread. It is written in setUpMap from the saved event,
     * or by the geocode thread after its staleness check.
     */
    private String city;

    private Event event = null;
    /**
     * True once the address panel is on screen. onMapLongClick uses it so the slide-in animation
     * and the enabling of the field happen only once.
     */
    private boolean editable = false;
    /**
     * Each lookup takes the next number on the UI thread. The worker thread compares its own
     * number with the current value, and volatile makes it see the latest one. For example,
     * presses one and two take seq 1 and 2, so if lookup 1 finishes after press two, 1 != 2 and
     * its result is dropped.
     */
    private volatile int geocodeSeq = 0;

    /**
     * Created during field initialisation on the UI thread, so handleMessage runs there. Code 3000
     * carries the address string for the field, and 1001 shows the failure toast.
     */
    private Handler mGeocoderHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 3000) {
                tv_location.setText((String) msg.obj);
            } else if (msg.what == 1001) {
                ToastUtil.show(R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address);
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.appState = (RalnenexApplication) this.getApplicationContext();

        if (isGaoDeMap)
            MapsInitializer.sdcardDir = S.gaodemappath;

        super.onCreate(savedInstanceState);

        this.setContentView(i_Rlayout);

        initNav();

        this.tv_location = (EditText) this.findViewById(R.id.tv_location);

        editable = false;
        // editable becomes true only when the passed event has a non-empty address, which keeps
        // the panel and the field usable.
        if (getIntent() != null && getIntent().getExtras() != null) {
            event = (Event) getIntent().getSerializableExtra("event");
            if(event.getAddress()!=null && !event.getAddress().isEmpty()){
                tv_location.setText(event.getAddress());
                editable = true;
            }
        }
        rl_loc_content = (RelativeLayout) findViewById(R.id.rl_loc_content);

        if (!editable) {
            // Moves the panel down by its own full height (0.0 to 1.0) over 500 ms, and
            // setFillAfter keeps it there. The field is disabled until a long press brings the
            // panel back.
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction.setDuration(500);
            mHiddenAction.setFillAfter(true);
            tv_location.setEnabled(false);
            rl_loc_content.startAnimation(mHiddenAction);
        }

        ((Button) this.findViewById(R.id.zoomin))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps the zoom down by one level, and only while it is above the map's
                        // minimum. Repeated taps stop at the minimum.
                        if (aMap == null)
                            return;
                        float i_current_zoom = aMap.getCameraPosition().zoom;
                        if (i_current_zoom > aMap.getMinZoomLevel())
                            aMap.animateCamera(CameraUpdateFactory.zoomTo(i_current_zoom - 1));
                    }

                });

        ((Button) this.findViewById(R.id.zoomout))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (aMap == null)
                            return;
                        // Steps the zoom up by one level, and only while it is below the map's
                        // maximum.
                        float i_current_zoom = aMap.getCameraPosition().zoom;
                        if (i_current_zoom < aMap.getMaxZoomLevel())
                            aMap.animateCamera(CameraUpdateFactory.zoomTo(i_current_zoom + 1));
                    }

                });

        this.findViewById(R.id.nav_leftbtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }

                });

        tv_tixin = (TextView) findViewById(R.id.tv_tixin);
        iv_tixin = (ImageView) findViewById(R.id.iv_tixin);

        // Tapping either the tip text or its image hides both of them.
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

        ((TextView) this.findViewById(R.id.nav_rightbtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // city is filled from the saved event or by a reverse-geocode result that
                        // has a locality. Until then, confirm shows a dialog and returns no result.
                        if (city == null) {
                            new AlertDialog.Builder(context_this,R.style.AlertDialogTheme)
                                    .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_1))
                                    .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.EVENTS_acquisition_failure_please_repress_the_Select_Location))
                                    .setIcon(null)
                                    .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_3),
                                            null)
                                    .create().show();
                        } else {
                            // Latitude, longitude and city are added only when a marker exists.
                            // Without one, the result carries just "content".
                            Intent i_result = new Intent();

                            // Whatever the field holds right now, so a manual edit made after the
                            // geocode result is what gets returned.
                            i_result.putExtra("content", tv_location.getText().toString());

                            if (targetMk != null) {
                                i_result.putExtra("latitude", targetMk.getPosition().latitude);
                                i_result.putExtra("longitude", targetMk.getPosition().longitude);
                                i_result.putExtra("city", city);
                            }

                            setResult(Activity.RESULT_OK, i_result);
                            finish();
                        }
                    }
                });

    }

    /**
     * Sets the title text and the text of the right-hand confirm button.
     */
    private void initNav() {

        ((TextView) this.findViewById(R.id.tv_navtitle))
                .setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_4));
        ((TextView) this.findViewById(R.id.nav_rightbtn))
                .setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_5));
    }


    /**
     * 如果地图未实例化，则调用setUpMap()方法
     */
    private void setUpMapIfNeeded() {

        // Check if we were successful in obtaining the map.
        if (aMap == null) {

            // The map arrives asynchronously. Until onMapReady runs, aMap stays null and later
            // onResume calls ask again.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {

                @SuppressWarnings("deprecation")
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    aMap = googleMap;

                    // 设置地图属性
                    setUpMap();
                }

            });

        }
    }


    /**
     * 地图的显示设置，并设置大头针的样式
     */
    private void setUpMap() {

        // 设置隐藏缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The long-press listener is registered only here, after aMap is set, so onMapLongClick
        // never sees a null map.
        aMap.setOnMapLongClickListener(this);

        // Only a non-zero latitude and a non-zero longitude count as a saved point. Zero values
        // fall through to the user's current position.
        if (event != null && event.getLatitude() != null && event.getLongitude() != null
                && event.getLatitude() != 0 && event.getLongitude() != 0) {
            // A saved point gives zoom 16, no bearing or tilt, and a blue marker anchored at
            // bottom-centre (0.5, 1) so the pin's tip sits on the point.
            nowLatLng = new LatLng(event.getLatitude(), event.getLongitude());
            city = event.getCity();
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().
                    target(nowLatLng)
                    .zoom(16f)
                    .bearing(0)
                    .tilt(0)
                    .build()));

            targetMk = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                        .position(nowLatLng)
                    .title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_6)));
        } else if (S.getUserLocationPoint() != null) {
            // Centres on the user's location without a marker. city stays null until a long press
            // gets a locality, so confirm is refused until then.
            nowLatLng = new LatLng(S.getUserLocationPoint().getLatitude(), S
                    .getUserLocationPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().
                    target(nowLatLng)
                    .zoom(16f)
                    .bearing(0)
                    .tilt(0)
                    .build()));

        } else {
            // With neither a saved point nor a user location, the camera goes to this fixed point
            // at the much wider zoom 4.
            nowLatLng = new LatLng(30.658601,104.064855);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(nowLatLng)
                    .zoom(4f)
                    .bearing(0)
                    .tilt(0)
                    .build()));
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. After the map has been obtained, it does nothing.
        setUpMapIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onMapLongClick(LatLng arg0) {
        // The first long press enables the field and slides a hidden panel back up from one full
        // height below (1.0 to 0.0). It creates the marker if none is there; later presses only
        // move the existing marker.
        if (!editable) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            tv_location.setEnabled(true);
            mHiddenAction.setFillAfter(true);
            rl_loc_content.startAnimation(mHiddenAction);
            editable = true;
        }
        if (targetMk == null) {
            targetMk = aMap
                    .addMarker(new MarkerOptions()

                            .anchor(0.5f, 1)
                            .icon(BitmapDescriptorFactory
                                    .defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                            .position(arg0)
                            .title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_6)));
        } else {
            // Reuses the existing marker so there is only ever one selected point.
            targetMk.setPosition(arg0);
        }

        // A new Geocoder with Locale.CHINA is made before each lookup. getAddressFromServer reads
        // this field from its thread, so it must be set before that call.
        coder = new Geocoder(this, Locale.CHINA);
        getAddressFromServer(arg0, mGeocoderHandler);
    }

    /**
     * 获得地址信息
     */
    public void getAddressFromServer(final LatLng latng, final Handler handler) {
        // Geocoder.getFromLocation blocks on network I/O, so it runs on its own thread. Results
        // reach the UI only through the handler, which shows the address on 3000 or a failure
        // toast on 1001.
        final int seq = ++geocodeSeq;
        new Thread() {

            public void run() {

                try {

                    // Asks for up to 3 results and uses only the first.
                    List<Address> list = coder.getFromLocation(latng.latitude,
                            latng.longitude, 3);

                    // A null or empty result sends the 1001 failure without the staleness check
                    // that successful results go through.
                    if (list != null && list.size() > 0) {
                        Address ads = list.get(0);

                        // Built anew by each lookup. The parts are concatenated with no separators,
                        // from country down to house number, so admin area "A", locality "B" and
                        // thoroughfare "C" give "ABC".
                        String addressName = "";
                        String foundCity = null;

                        // 得到国家信息
                        if (ads.getCountryName() != null
                                && !ads.getCountryName().equals(RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_7))) {
                            addressName += ads.getCountryName();
                        }

                        if (ads.getAdminArea() != null) {
                            addressName += ((ads.getAdminArea()));
                        }

                        if (ads.getSubAdminArea() != null) {
                            addressName += ((ads.getSubAdminArea()));
                        }

                        if (ads.getLocality() != null) {
                            // city is set only when the result has a locality. A result without
                            // one leaves city at its earlier value: the saved event's city, or null
                            // before the first successful lookup.
                            foundCity = ads.getLocality();
                            addressName += ((ads.getLocality()));
                        }

                        if (ads.getSubLocality() != null) {
                            addressName += (ads.getSubLocality());
                        }

                        if (null != ads.getThoroughfare())
                            addressName += (ads.getThoroughfare());

                        // A house number is preferred. The feature name is added only when the
                        // result has no house number.
                        if (null != ads.getSubThoroughfare())
                            addressName += (ads.getSubThoroughfare());
                        else if (ads.getFeatureName() != null)
                            addressName += (ads.getFeatureName());

                        // Only the result of the latest long press is kept.
                        if (seq != geocodeSeq)
                            return;
                        // city changes only after the staleness check, so an older lookup cannot
                        // overwrite the city of a newer press.
                        if (foundCity != null)
                            city = foundCity;
                        handler.sendMessage(Message.obtain(handler, 3000, addressName));
                    } else
                        handler.sendMessage(Message.obtain(handler, 1001));

                } catch (IOException e) {
                    // An IOException from the lookup gives the same 1001 toast as an empty result,
                    // and also writes a log line.
                    handler.sendMessage(Message.obtain(handler, 1001));
                    Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.EventChooseLocationGoogle_8));
                }

            }

        }.start();
    }

}
