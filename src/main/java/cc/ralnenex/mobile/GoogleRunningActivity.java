/*
 * Runs the live ride screen on a Google map. It starts or resumes a recording through the ride
 * service, receives location broadcasts, and draws the ride's track, markers and running totals
 * from the local record database. Ride state is shared through S and SPUtils: isOnRiding,
 * routeIndex and routeId decide in onCreate whether to start fresh (mode dialog and countdown) or
 * resume, and the end paths clear isOnRiding and routeIndex before handler message 11 closes the
 * screen. GetLocationReceiver extends the track point by point while needUpdate is true, and
 * onResume rebuilds everything from the database through reDrawLineAndMarker. A followed route,
 * fetched over HTTP or handed in through ObservingService, is drawn red over the blue own track
 * and framed by a one-time camera re-zoom.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RunMenuAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.TimerTextView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;

import com.amap.api.maps.MapsInitializer;
import com.selrario.cn.apis.util.AMapGoogleEx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleRunningActivity extends BaseFragmentActivity {
    
    /**
     * Map obtained once in setUpMap and used for all drawing; aMap.clear() drops every polyline
     * and marker, which is why each redraw method re-adds the own track and markers after
     * clearing.
     */
    private GoogleMap aMap;
    /**
     * Created in setUpMap only when the map returns UiSettings; here it is used just to switch map
     * rotation with the device sensor on and off from the compass and zoom buttons.
     */
    private AMapGoogleEx aMapEx;
    private String logTitle = "google";
    private boolean isGaoDeMap = false;
    private RalnenexApplication appState;
    private int i_Rlayout = R.layout.activity_ridingrunning_new_google;
    private Context context_this = this;
    /**
     * Progress overlay shown while a followed route is fetched or drawn, and closed again at the
     * end of each of those paths, including their error branches.
     */
    private CountProgress countprogressDialog;
    /**
     * Receives broadcasts with action android.intent.action.gps; registered by StartRunning for a
     * new ride or in the resume branch of onCreate, and unregistered when a ride is dropped or
     * stopped and in onDestroy.
     */
    private GetLocationReceiver receiver;
    private ProgressDialog progressDialog;

    private RelativeLayout rl_map;
    private LinearLayout ll_run_bigmap_par;
    private LinearLayout ll_mainbtn;
    private RelativeLayout rl_maincontent;
    private RelativeLayout rl_semicolo;
    /**
     * Start-of-track marker; the receiver adds it and centres the camera at zoom 16 when it is
     * still null at the first tracked point.
     */
    private Marker defaultMarker;
    private ListView lv_morelist;
    /**
     * Current-position marker; the receiver creates it when still null and otherwise moves it to
     * each new point.
     */
    private Marker nowMarker;
    /**
     * True while the followed route is hidden through the menu; reDrawLineAndMarker skips the red
     * line while it is set and the menu toggle inverts it.
     */
    private boolean isFavRouteHide = false;
    /**
     * Becomes true once the menu holds its second entry (hide or show route), so LoadRouteDateGet
     * replaces that entry instead of appending another one.
     */
    private boolean hasLoadRoundRoute = false;
    private PopupWindow popupWindow;
    private boolean isStartRidingSuccess = false;
    private Route mainRoute;
    /**
     * Guard against opening a second screen from one click burst; the go-riding, live-publish and
     * around buttons clear it, and onResume restores it when this screen comes back.
     */
    private boolean _singleClickEnable = true;
    /**
     * When isCrash or isRestart is true, CountDownTimeAnim hides the countdown instead of playing
     * it; isRestart is set from the ReStart extra in onCreate.
     */
    private boolean isCrash = false;
    private boolean isRestart = false;
    /**
     * Zoom level driven by the two zoom buttons; -1 means not yet read, so the first press copies
     * the camera's current zoom before stepping.
     */
    private float nowZoom = -1;
    /**
     * Countdown digit shown by CountDownTimeAnim, decremented on each animation repeat from 5 down
     * to 0.
     */
    private int tvi = 5;
    private TimerTextView tv_cm_time,tv_cm_time_big;
    /**
     * Local store opened under the name faildPoint; it holds the recorded points and the route
     * summaries, keyed by S.routeIndex.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(this, "faildPoint");
    private TextView tv_totaldistance,tv_totalspeed,tv_rundistance_big,tv_currentspeed,tv_runavaspeed_big;
    private TextView tv_nowspeed;
    private boolean isAutoPause = false;
    /**
     * Ride distance; it is seeded from the route summary in reDrawLineAndMarker, grown by each
     * received point's getDistanceFromLastLoc, and divided by 1000 for every on-screen value.
     */
    private double totaldistance = 0;
    /**
     * Ride time taken from the route summary and re-read from the database when an auto-pause
     * starts or ends; the average speed shown is distance / time * 3.6.
     */
    private double totaltime = 0;
    private double maxSpeedBetweenGps = 0;
    private double nowSpeedBetweenGps = 0;
    private double maxAltitude = 0;
    private ImageView iv;
    private ImageView iv_loctype;
    private LocationPoint nowLocation;
    private boolean isNeedSendWeibo;
    /**
     * Message codes for handler; the literals 0 and 11 are used alongside these.
     */
    private int iSendWeibo = 10000;
    private int iAfterSendBeginRidingSuccess = 10001;
    private int iSendEndRidingWeibo = 10002;
    /**
     * recordList array from the last successful route-detail response; DrawRouteLine reads it.
     */
    private JSONArray jsonobjectridingdata;
    /**
     * Gate for GetLocationReceiver: set in onResume and cleared in onStop, so broadcasts are
     * ignored while the screen is not visible and onResume catches up from the database.
     */
    public boolean needUpdate = true;
    /**
     * Last tracking state the receiver reacted to, so each change to weak or stop refreshes the
     * timers and icon once instead of on every broadcast.
     */
    private LocState locstate = LocState.normal;
    /**
     * One-shot flag for the camera-change listener the route draw methods install: set just before
     * their first moveCamera so only the change caused by that move triggers the re-zoom.
     */
    private boolean isNeedReZoom;
    private String startRidingContent = "";
    /**
     * End-of-ride texts filled from template extras in onNewIntent; weiboText takes
     * endWeiboRidingContent just before the end posts are sent.
     */
    private String endRidingContent = "";
    private String endWeiboRidingContent = "";
    private String weiboText = "";

    private Button returnBtn;
    private Button locationBtn,zoomBtn,compassBtn;
    private Button goRidingBtn,livePublishbtnBtn;
    private Button aroundBtn,moreBtn;
    private Button mapZoomIn,mapZoomOut;

    /**
     * Id of the followed route, -1 when none; it is also saved under the SPUtils key
     * followRoute_id so a resumed ride can load it again.
     */
    private int followRoute_id = -1;
    /**
     * Followed route points in order, with consecutive duplicates removed by DrawRouteLine; drawn
     * as the red line.
     */
    private List<LatLng> follow_data = new ArrayList<LatLng>();
    /**
     * The ride's own track, loaded from the database in reDrawLineAndMarker and extended by the
     * receiver; drawn as the blue line.
     */
    private ArrayList<LatLng> locList;
    /**
     * lastLatLng is the end of the most recently drawn own segment; nowLatLng is the latest known
     * position, used by the markers and the location button.
     */
    private LatLng lastLatLng,nowLatLng;
    /**
     * Backing list of the more-menu: index 0 is the import or change route entry, index 1, added
     * once a route is loaded, toggles hiding and showing it.
     */
    private List<Map<String, Object>> listMoreBtn;
    private RunMenuAdapter lv_more_adapter;
    /**
     * Makes the first non-empty redraw centre at zoom 16; later redraws keep whatever zoom the
     * user has set.
     */
    private boolean hasFirstLoc = false;

    /**
     * Registered in observingService and removed in onDestroy under the same keys.
     */
    private Observer onBeginRidingSuccess ,onLoadRouteFinish,onLoadNavigationFinish;
    /**
     * Tracking state derived from the autostop and weakgps broadcast extras.
     */
    public enum LocState
    {
    	stop,weak,normal
    }
    
    /**
     * Shared click handler for the screen's buttons, dispatched by view id; a click that
     * Utils.isFastDoubleClick flags as too quick after the previous one is ignored.
     */
    View.OnClickListener btnonclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick() == false) {
                switch (v.getId()) {
                    case R.id.returnbtn:
                        onBackPressed();
                        break;
                    // The mapzoomin button lowers the tracked zoom by one level while above the
                    // map's minimum; with the camera at 16 the first press animates to 15.
                    case R.id.mapzoomin:
                        if (nowZoom < 0) {
                            nowZoom = aMap.getCameraPosition().zoom;
                        }
                        if (nowZoom > aMap.getMinZoomLevel()) {
                            nowZoom -= 1;
                            aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
                        }
                        break;
                    // The mapzoomout button raises the tracked zoom by one level while below the
                    // map's maximum.
                    case R.id.mapzoomout:
                        if (nowZoom < 0) {
                            nowZoom = aMap.getCameraPosition().zoom;
                        }
                        if (nowZoom < aMap.getMaxZoomLevel()) {
                            nowZoom += 1;
                            aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
                        }
                        break;
                    // Opens the end-of-ride screen through handler message 0; with the guard
                    // cleared, further taps do nothing until onResume.
                    case R.id.ridingrunnig_goridingbtn:
                        Log.i(logTitle, "EndRidingActivity 启动");
                        if (_singleClickEnable) {
                            _singleClickEnable = false;
                            handler.sendEmptyMessage(0);
                        }
                        break;
                    case R.id.livepublishbtn:
                        if (_singleClickEnable) {
                            _singleClickEnable = false;
                            Intent in = new Intent(context_this, LivePublishActivity.class);
                            startActivity(in);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                    // Toggles follow mode; turning it on recentres at once on the latest position,
                    // and while it is on the receiver recentres on each new point.
                    case R.id.locationbtn:
                        locationBtn.setSelected(!locationBtn.isSelected() ? true : false);
                        if (locationBtn.isSelected() && nowLatLng != null) {
                            moveCamera(nowLatLng);
                        }
                        break;
                    // The compass toggle has an effect only in the expanded map mode, where
                    // zoomBtn is selected, and there switches rotation with the device sensor.
                    case R.id.compassbtn:
                        if (zoomBtn.isSelected()) {
                            if (compassBtn.isSelected()) {
                                compassBtn.setSelected(false);
                                aMapEx.setRotateWithSensor(false);
                            } else {
                                compassBtn.setSelected(true);
                                aMapEx.setRotateWithSensor(true);
                            }
                        }
                        break;
                    case R.id.aroundbtn:
                        if (_singleClickEnable) {
                            _singleClickEnable = false;

                            Intent in = null;
                            // GMapRoundDetailActivity is chosen when the Google map is enabled and
                            // the other map is not the default; otherwise RoundDetailActivity.
                            if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()) {
                                in = new Intent(context_this, GMapRoundDetailActivity.class);
                            } else {
                                in = new Intent(context_this, RoundDetailActivity.class);
                            }
                            // REORDER_TO_FRONT brings an existing instance of the target forward
                            // instead of stacking a new one.
                            in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(in);
                        }
                        break;
                    case R.id.morebtn:
                        // The dim overlay appears with the popup and is hidden again by the
                        // popup's dismiss listener.
                        rl_semicolo.setVisibility(View.VISIBLE);
                        showPopupWindow();
                        break;
                }
            }
        }
    };


	/**
	 * Main-thread message handler: 0 opens the end screen with ride figures, 11 leaves for
	 * MainActivity and finishes, iSendWeibo posts the start-of-ride text, and iSendEndRidingWeibo
	 * posts the end-of-ride image and then sends 11.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
            if (msg.what == 0) {
                Intent intent_it = new Intent(context_this, EndRidingActivity.class);
                // EndRidingActivity receives strings: the distance divided by 1000 with two
                // decimals (12340 gives 12.34), the max values with two decimals, and the current
                // text of the timer and speed views.
                intent_it.putExtra("time", totaltime);
                intent_it.putExtra("tv_time", tv_cm_time.getText().toString());
                intent_it.putExtra("distance", String.format("%.2f", totaldistance / 1000));
                intent_it.putExtra("maxspeed", String.format("%.2f", maxSpeedBetweenGps));
                intent_it.putExtra("avaspeed", tv_currentspeed.getText());
                // The alatitude extra carries the text of tv_totalspeed, which the receiver fills
                // with the latest point's altitude.
                intent_it.putExtra("alatitude", tv_totalspeed.getText());
                intent_it.putExtra("maxalatitude", String.format("%.2f", maxAltitude));
                startActivity(intent_it);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else if (msg.what == 11) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                S.setHasGetGPSLocation(false);
                Intent setIntent = new Intent(context_this, MainActivity.class);
                setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(setIntent);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                Log.i(logTitle, "关闭骑行页面");
            } else if (msg.what == iSendWeibo) {
                if (isNeedSendWeibo == true) {
                    SharedPreferences sp = getSharedPreferences("usersDefaults", Activity.MODE_PRIVATE);
                    // Each service needs its usersDefaults switch on and the account connected;
                    // with a positive route id the text gets the route page link and live id,
                    // otherwise it is posted alone.
                    if (sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false) && appState.getUser_2().isSinaWeiboConnected() == true) {

                        if (S.getRouteId() > 0) {
                            Utils.postSina(weiboText + " " + S.getHttpServerHost(context_this) + "user/route/" + S.getRouteId() + ".shtml" + "?live_id=" + msg.arg1, null, msg.arg1 + "", weiboHandler);
                        } else {
                            Utils.postSina(weiboText, null, msg.arg1 + "", weiboHandler);
                        }
                    }
                    if (sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false) && appState.getUser_2().isTencentWeiboConnected() == true) {
                        if (S.getRouteId() > 0) {
                            Utils.postTencent(weiboText + " " + S.getHttpServerHost(context_this) + "user/route/" + S.getRouteId() + ".shtml" + "?live_id=" + msg.arg1, null, msg.arg1 + "", tencentWeiboHandler);
                        } else {
                            Utils.postTencent(weiboText, null, msg.arg1 + "", tencentWeiboHandler);
                        }
                    }
                }

            } else if (msg.what == iSendEndRidingWeibo) {
                Log.i(logTitle, "准备发送结束微博");
                weiboText = endWeiboRidingContent;
                Bundle b = msg.getData();
                final String liveId = b.getString("liveId");
                final String mapAddress = b.getString("mapAddress");
                SharedPreferences sp = getSharedPreferences("usersDefaults", Activity.MODE_PRIVATE);
                // The Sina and Tencent posts need the same switches and connections as the start
                // post; Weixin needs liveSendToWeixin and a client that supports the API.
                final Boolean isNeedSinaWeibo = sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false) && appState.getUser_2().isSinaWeiboConnected();
                final Boolean isNeedQQWeibo = sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false) && appState.getUser_2().isTencentWeiboConnected();
                Boolean isNeedWeixin = false;
                if (sp.getBoolean("liveSendToWeixin", false)) {
                    isNeedWeixin = WeixinUtils.isWXAppSupportAPI(context_this);
                }
                final Boolean sendWeixin = isNeedWeixin;
                // Nothing is downloaded when no channel is enabled; in both cases message 11 is
                // sent afterwards to close the screen.
                if (isNeedSinaWeibo || isNeedQQWeibo || isNeedWeixin) {

                    // Figures are read from the fields and views now and passed to downLoadMap for
                    // the composed image.
                    final String endDistance = String.format("%.2f", totaldistance / 1000);
                    final String endAvaspeed = "" + tv_currentspeed.getText().toString();
                    final String endTime = "" + tv_cm_time.getText().toString();

                    // The callback posts to each enabled channel; the Sina and Tencent calls get
                    // the saved image file path, while Weixin gets composeBitmap directly.
                    BitmapDeal.downLoadMap(context_this, mapAddress, new BitmapDeal.endWeiboPhotoStateListener() {
                        @Override
                        public void onEndWeiboPhoto(boolean result, Bitmap composeBitmap) {

                            if (S.getRouteId() > 0) {
                                if (isNeedSinaWeibo) {
                                    Utils.postSinaImage(weiboText + " " + S.getHttpServerHost(context_this) + "user/route/" + S.getRouteId() + ".shtml" + "?live_id=" + liveId, "/sdcard/qiji/endweibo.png", liveId, weiboHandler);
                                }
                                if (isNeedQQWeibo) {
                                    Utils.postTencent(weiboText + " " + S.getHttpServerHost(context_this) + "user/route/" + S.getRouteId() + ".shtml" + "?live_id=" + liveId, "/sdcard/qiji/endweibo.png", liveId + "", tencentWeiboHandler);
                                }

                            } else {
                                if (isNeedSinaWeibo) {
                                    Utils.postSinaImage(weiboText, "/sdcard/qiji/endweibo.png", liveId, weiboHandler);
                                }
                                if (isNeedQQWeibo) {
                                    Utils.postTencent(weiboText, "/sdcard/qiji/endweibo.png", liveId, tencentWeiboHandler);
                                }

                            }
                            // A failed Weixin send shows a toast; the other channels report back
                            // through weiboHandler and tencentWeiboHandler.
                            if (sendWeixin) {
                                boolean res = WeixinUtils.sendBitmap(context_this, WeixinUtils.WeixinType.timeline, composeBitmap, weiboText, weiboText);
                                if (!res) {
                                    Toast.makeText(context_this, "发送到微信失败了", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }, endAvaspeed, endDistance, endTime);
                }

                handler.sendEmptyMessage(11);
            }

		}
	};
    /**
     * Reports a Tencent post result: msg.obj must be a HashMap whose flag value prints as 1 for
     * success, anything else shows the failure toast.
     */
    private Handler tencentWeiboHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> maps = (HashMap<String, Object>) msg.obj;
            if (maps.get("flag").toString().equals("1")) {
                Toast.makeText(context_this, "腾讯微博发送成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context_this, "腾讯微博发送失败", Toast.LENGTH_LONG).show();
            }
        }

        ;
    };
    /**
     * Reports a Sina post result from the boolean flag in the message data; a missing flag reads
     * as false and shows the failure toast.
     */
    private Handler weiboHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean b = msg.getData().getBoolean("flag");
            if (b) {
                Toast.makeText(context_this, "微博发送成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context_this, "微博发送失败", Toast.LENGTH_LONG).show();
            }
        }

        ;
    };

    /**
     * Runs on each return to the screen: re-arms the click guard, resumes broadcast handling and
     * rebuilds the map and totals from the database, because broadcasts after onStop were ignored.
     */
    @Override
    protected void onResume() {
        _singleClickEnable = true;
        needUpdate = true;
        reDrawLineAndMarker();
        super.onResume();
    }

    /**
     * Stops broadcast handling while the screen is not visible; the receiver itself stays
     * registered.
     */
    @Override
    protected void onStop() {
        needUpdate = false;
        super.onStop();
    }

    /**
     * Rebuilds the own track, markers, totals and followed route from the database for the current
     * S.routeIndex.
     */
    private void reDrawLineAndMarker() {
        // Integer.MAX_VALUE is what the end paths put into S.routeIndex; with it nothing is loaded
        // or drawn.
        if (S.routeIndex != Integer.MAX_VALUE){
            locList = dbClient.selectAllRecordFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
            if (locList == null) {
                locList = new ArrayList<>();
            }

            // The map is cleared only when there are stored points; a single point gives both
            // markers but no line.
            if (locList.size() > 0) {
                aMap.clear();
                if (locList.size() > 1) {
                    aMap.addPolyline(new PolylineOptions()
                            .addAll(locList).color(Color.BLUE).width(7));
                }

                // lastLatLng and nowLatLng both start at the last stored point, so the receiver's
                // next segment joins the redrawn line.
                lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
                nowLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
                defaultMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(locList.get(0).latitude, locList.get(0).longitude)).title("我在这里")
                        .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
                nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                        .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
                // The first redraw uses zoom 16; later ones move to the last point keeping the
                // current zoom, with bearing and tilt reset to 0.
                if (!hasFirstLoc) {
                    hasFirstLoc = true;
                    aMap.moveCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(lastLatLng)
                                    .zoom(16)
                                    .bearing(0)
                                    .tilt(0)
                                    .build()));

                } else {
                    aMap.moveCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(lastLatLng)
                                    .zoom(aMap.getCameraPosition().zoom)
                                    .bearing(0)
                                    .tilt(0)
                                    .build()));
                }
            }


            // Totals come from the route summary and replace whatever the receiver accumulated;
            // the timers re-read their value through refreshTimer.
            mainRoute = dbClient.getRouteResultPar(dbClient.getSQLiteDatabase(), S.routeIndex);
            this.totaldistance = mainRoute.getTotalDistance();
            this.totaltime = mainRoute.getTotalTime();
            tv_cm_time.refreshTimer();
            tv_cm_time_big.refreshTimer();
            // Average speed is distance / time * 3.6 with one decimal, e.g. 5000 and 1000 give
            // 18.0; a zero time shows 0.0 instead of dividing.
            if (totaltime > 0) {
                tv_currentspeed.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
                tv_runavaspeed_big.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
            }else{
                tv_currentspeed.setText("0.0");
                tv_runavaspeed_big.setText("0.0");
            }
            // Distance is shown divided by 1000 with two decimals, e.g. 12340 gives 12.34.
            tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
            tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));

            // The followed route is drawn red with start and end markers when one is set, not
            // hidden and holding at least two points.
            if (followRoute_id > 0 && isFavRouteHide == false) {

                if (follow_data != null && follow_data.size() > 1) {
                    aMap.addPolyline(new PolylineOptions()
                            .addAll(follow_data).color(Color.RED).width(7));
                    LatLng liveLatLng = follow_data.get(0);

                    aMap.addMarker(new MarkerOptions()
                            .position(liveLatLng)
                            .title("开始骑行")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));

                    liveLatLng = follow_data.get(follow_data.size() - 1);
                    aMap.addMarker(new MarkerOptions()
                            .position(liveLatLng)
                            .title("结束骑行")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
                }
            }




        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Decides between starting a fresh ride and resuming one that SPUtils marks isOnRiding, after
     * the layout and views are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appState = (RalnenexApplication) this.getApplicationContext();
        RalnenexApplication.getInstance().addActivity(this);

        if (isGaoDeMap) {
            MapsInitializer.sdcardDir = S.gaodemappath;
        }

        super.onCreate(savedInstanceState);

        setContentView(i_Rlayout);
        appState = (RalnenexApplication) this.getApplicationContext();
        Bundle bundle = this.getIntent().getExtras();
        // A ReStart extra recreates a ride from the route_index and route_id extras: they go into
        // SPUtils and S, the ride is marked active and the service is asked to restart, so the
        // resume branch below is taken.
        if (bundle != null && bundle.containsKey("ReStart") && bundle.getBoolean("ReStart")) {
            isRestart = true;
            SPUtils.saveBoolean("isOnRiding", true);
            S.isOnRiding = true;
            SPUtils.saveInt("routeIndex", bundle.getInt("route_index"));
            S.routeIndex = bundle.getInt("route_index");
            SPUtils.saveInt("routeid", bundle.getInt("route_id"));
            S.routeId = bundle.getInt("route_id");
            Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
            intent.putExtra("reStart", true);
            startService(intent);
        }

        // init must come before the branches below, which use the views, the menu list and
        // countprogressDialog it creates.
        init();

        // New ride: register for locations, then show the mode dialog, or without a network force
        // offline GPS-only recording and start at once.
        if (!SPUtils.getBooleanDefalse("isOnRiding")) {
            StartRunning();
            if (S.hasNetWork) {
                useOutLineLiveStart();
            } else {
                Toast.makeText(context_this, "无网络,自动进入离线模式", Toast.LENGTH_LONG).show();
                SPUtils.saveBoolean("outlineswitch", true);
                SPUtils.saveBoolean("onlylocbygps", true);
                SPUtils.saveBoolean("isOnRiding", true);
                S.isOnRiding = true;
                StartRecord();
                CountDownTimeAnim();
            }
            // Deletes files under S.livephotopath before the new ride.
            File dir = new File(S.livephotopath);
            BitmapDeal.deleteFile(dir);

            // The saved follow id is reset; a followroute_id extra then loads that route, and
            // LoadRouteDateGet saves its id again.
            SPUtils.saveInt("followRoute_id", -1);
            if (bundle != null && bundle.containsKey("followroute_id")) {
                followRoute_id = bundle.getInt("followroute_id");
                LoadRouteDateGet(bundle.getInt("followroute_id"));
            }
        } else {
            // Resume without ReStart: route index and id are read back from SPUtils, defaulting to
            // Integer.MAX_VALUE and -1.
            if (bundle == null || (bundle != null && !bundle.containsKey("ReStart"))) {
                S.routeIndex = SPUtils.getInt("routeIndex", Integer.MAX_VALUE);
                S.routeId = SPUtils.getInt("routeid", -1);
            }
            ((RelativeLayout) findViewById(R.id.rl_chrometime)).setVisibility(View.GONE);
            if (iv.getContentDescription().equals("true") != true) {
                iv.clearAnimation();
                iv.setBackgroundResource(R.drawable.autostop_gone);
                iv.setContentDescription("true");
            }
            // Loads again a followed route whose id was saved earlier in the ride.
            if (SPUtils.getInt("followRoute_id", -1) > 0) {
                followRoute_id = SPUtils.getInt("followRoute_id", -1);
                LoadRouteDateGet(followRoute_id);
            }
            receiver = new GetLocationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.gps");
            context_this.registerReceiver(receiver, filter);
        }

        observingService();
    }


    /**
     * Builds the map, the more-menu and its popup, wires the buttons to btnonclicklistener
     * (zoomBtn has its own listener) and sizes the panels from the screen metrics.
     */
    private void init() {
        countprogressDialog = new CountProgress(context_this);
        setUpMap();
        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        ll_run_bigmap_par = (LinearLayout) findViewById(R.id.ll_run_bigmap_par);

        // The menu starts with a single entry at index 0; initPopupWindow builds its adapter on
        // this list, so the list must exist first.
        listMoreBtn = new ArrayList<>();
        new HashMap<String, Object>();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", "导入轨迹");
        map.put("icon", R.drawable.slt_btn_run_loadroute);
        listMoreBtn.add(map);
        initPopupWindow();

        rl_semicolo = (RelativeLayout) findViewById(R.id.rl_run_semicolor);

        goRidingBtn = (Button) findViewById(R.id.ridingrunnig_goridingbtn);
        goRidingBtn.setOnClickListener(btnonclicklistener);
        returnBtn = (Button) findViewById(R.id.returnbtn);
        returnBtn.setOnClickListener(btnonclicklistener);

        locationBtn = (Button) findViewById(R.id.locationbtn);
        // Follow mode starts on.
        locationBtn.setSelected(true);
        locationBtn.setOnClickListener(btnonclicklistener);

        aroundBtn = (Button) findViewById(R.id.aroundbtn);
        aroundBtn.setOnClickListener(btnonclicklistener);

        moreBtn = (Button) findViewById(R.id.morebtn);
        moreBtn.setOnClickListener(btnonclicklistener);
        // The dynamicrunmore flag shows a badge on the more button; choosing the first menu entry
        // hides it and clears the flag.
        if (SPUtils.getBooleanDefalse("dynamicrunmore")) {
            ImageView icon_dynamic = (ImageView) findViewById(R.id.icon_dynamic);
            icon_dynamic.setVisibility(View.VISIBLE);
        }

        livePublishbtnBtn = (Button) findViewById(R.id.livepublishbtn);
        livePublishbtnBtn.setOnClickListener(btnonclicklistener);

        tv_cm_time = (TimerTextView) findViewById(R.id.tv_rectime);
        tv_cm_time_big = (TimerTextView) findViewById(R.id.tv_rectime_big);
        tv_totaldistance = (TextView) findViewById(R.id.tv_distance);
        tv_rundistance_big = (TextView) findViewById(R.id.tv_rundistance_big);
        tv_totalspeed = (TextView) findViewById(R.id.tv_speed);
        tv_currentspeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        tv_runavaspeed_big = (TextView) findViewById(R.id.tv_runavaspeed_big);
        tv_nowspeed = (TextView) findViewById(R.id.tv_nowspeed);
        mapZoomIn = (Button) findViewById(R.id.mapzoomin);
        mapZoomIn.setOnClickListener(btnonclicklistener);
        mapZoomOut = (Button) findViewById(R.id.mapzoomout);
        mapZoomOut.setOnClickListener(btnonclicklistener);
        compassBtn = (Button) findViewById(R.id.compassbtn);
        compassBtn.setOnClickListener(btnonclicklistener);
        // The compass button stays invisible until zoomBtn expands the map.
        compassBtn.setVisibility(View.INVISIBLE);
        compassBtn.setSelected(false);

        rl_maincontent = (RelativeLayout) findViewById(R.id.rl_maincontent);
        zoomBtn = (Button) findViewById(R.id.zoom);
        zoomBtn.setSelected(false);
        // Switches between the split layout and the expanded map; expanding shows the compass and
        // resumes sensor rotation if the compass was selected, collapsing hides it and turns
        // rotation off.
        zoomBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!zoomBtn.isSelected()) {
                    compassBtn.setVisibility(View.VISIBLE);

                    if(compassBtn.isSelected()){
                        aMapEx.setRotateWithSensor(true);
                    }

                    zoomBtn.setBackgroundResource(R.drawable.run_zoomin);
                    zoomBtn.setSelected(true);
                    zoom(true);
                }else{
                    compassBtn.setVisibility(View.INVISIBLE);

                    aMapEx.setRotateWithSensor(false);
                    zoomBtn.setBackgroundResource(R.drawable.run_zoomout);
                    zoom(false);
                    zoomBtn.setSelected(false);
                }
            }
        });

        // The GPS-search icon fades between alpha 0.1 and 1 every 500 ms until the first broadcast
        // or a resume replaces it.
        this.iv = (ImageView) findViewById(R.id.gpssearching);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        this.iv.startAnimation(alphaAnimation1);

        this.iv.setContentDescription("false");

        ll_mainbtn = (LinearLayout) this.findViewById(R.id.ll_mainbtn);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_mainbtn.getLayoutParams();
        // Button bar height is a quarter of the screen width times 0.675, e.g. 1080 px wide gives
        // 270 * 0.675 = 182 px.
        lp.height = (int) ((appState.getDmwidthPixels() / 4) * 0.675);
        ll_mainbtn.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
        // In the split layout the map takes the top third of the screen and the content panel
        // starts right below it.
        lp2.height = appState.getDmheightPixels() / 3;
        rl_map.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
        lp_content.setMargins(0, appState.getDmheightPixels() / 3, 0, 0);
        rl_maincontent.setLayoutParams(lp_content);

    }

    /**
     * Animates the content panel: true slides it down by its own height to expand the map; false
     * shows it at its off-screen margin and slides it up by its height, then restores the split
     * layout.
     */
    private void zoom(final boolean value) {
        int position = 0;
        if (value) {
            position = rl_maincontent.getHeight();
        } else {
            position = rl_maincontent.getHeight() * -1;
        }

        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, position);
        translate.setDuration(250);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // On expand the map grows at the start of the slide to screen height minus the
                // button bar and the status bar, taken from the visible frame's top; e.g. 1920 -
                // 182 - 75 = 1663.
                if (!value) {
                    rl_maincontent.setVisibility(View.VISIBLE);
                    ll_run_bigmap_par.setVisibility(View.INVISIBLE);
                } else {
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
                    lp.height = appState.getDmheightPixels() - ll_mainbtn.getHeight()  - statusBarHeight;
                    rl_map.setLayoutParams(lp);
                    Log.i("send", "appState.getDmheightPixels()=" + appState.getDmheightPixels() + "lp.map height=" + lp.height + "  ll_mainbtn=" + ll_mainbtn.getHeight() );
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // setFillAfter only keeps the drawn offset, so the animation is cleared and the
                // real position is set through margins: a third of the screen height after
                // collapse, the full screen height, off-screen, after expand.
                rl_maincontent.clearAnimation();
                if (!value) {
                    RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
                    lp_content.setMargins(0, appState.getDmheightPixels() / 3, 0, 0);
                    rl_maincontent.setLayoutParams(lp_content);
                } else {
                    ll_run_bigmap_par.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
                    lp_content.setMargins(0, appState.getDmheightPixels(), 0, 0);
                    rl_maincontent.setLayoutParams(lp_content);
                }

                // After collapse the map returns to a third of the screen; after expand the panel
                // is hidden.
                if (!value) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
                    lp.height = appState.getDmheightPixels() / 3;
                    rl_map.setLayoutParams(lp);
                } else {
                    rl_maincontent.setVisibility(View.INVISIBLE);
                }
            }
        });
        rl_maincontent.startAnimation(translate);
    }


    /**
     * Builds the more-menu popup as a full-width sheet a quarter of the screen tall, backed by
     * listMoreBtn.
     */
    public void initPopupWindow() {

        this.popupWindow = new PopupWindow(this.context_this);

        int height = (int) (this.appState.getDmheightPixels() / 4.0);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context_this).inflate(R.layout.run_more_dialog, null);

        RelativeLayout rl_closemore = (RelativeLayout) layout.findViewById(R.id.rl_close_more);
        rl_closemore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        this.lv_morelist = (ListView) layout.findViewById(R.id.run_more_list);

        this.lv_more_adapter = new RunMenuAdapter(context_this, listMoreBtn);
        lv_morelist.setAdapter(lv_more_adapter);
        lv_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 opens the route list, passing the current follow id when there is one,
                // and clears the dynamicrunmore badge.
                if (position == 0) {

                    if (SPUtils.getBooleanDefalse("dynamicrunmore")) {
                        ImageView icon_dynamic = (ImageView) findViewById(R.id.icon_dynamic);
                        icon_dynamic.setVisibility(View.GONE);
                        SPUtils.saveBoolean("dynamicrunmore", false);
                    }

                    Intent in = new Intent(context_this, RouteListActivity.class);
                    if (followRoute_id > 0) {
                        in.putExtra("followRoute_id", followRoute_id);
                    }

                    startActivity(in);
                }
                // Entry 1 toggles the followed route: hiding redraws the map without it, showing
                // adds its red line and end markers again; the entry title changes to match and
                // isFavRouteHide is inverted after either branch.
                if (position == 1) {
                    if (!isFavRouteHide) {
                        HideRouteLine();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("title", "显示轨迹");
                        map.put("icon", R.drawable.slt_btn_run_loadroute);
                        listMoreBtn.set(1, map);
                        lv_more_adapter.notifyDataSetChanged();
                        hasLoadRoundRoute = true;

                    } else {
                        if (followRoute_id > 0) {

                            if (follow_data != null && follow_data.size() > 1) {
                                aMap.addPolyline(new PolylineOptions()
                                        .addAll(follow_data).color(Color.RED).width(7));
                                LatLng liveLatLng = follow_data.get(0);

                                aMap.addMarker(new MarkerOptions()
                                        .position(liveLatLng)
                                        .title("开始骑行")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));

                                liveLatLng = follow_data.get(follow_data.size() - 1);
                                aMap.addMarker(new MarkerOptions()
                                        .position(liveLatLng)
                                        .title("结束骑行")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
                            }
                        }
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("title", "隐藏轨迹");
                        map.put("icon", R.drawable.slt_btn_run_loadroute);
                        listMoreBtn.set(1, map);
                        lv_more_adapter.notifyDataSetChanged();
                        hasLoadRoundRoute = true;
                    }


                    isFavRouteHide = !isFavRouteHide ? true : false;
                }

                // Any choice closes the popup.
                popupWindow.dismiss();
            }
        });

        // Hides the dim overlay however the popup closes.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rl_semicolo.setVisibility(View.GONE);
            }
        });

        // The background drawable, together with setOutsideTouchable and setFocusable, lets a
        // touch outside the popup dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setWidth(this.getWindowManager().getDefaultDisplay().getWidth());
        this.popupWindow.setHeight(height);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setContentView(layout);
        this.popupWindow.setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * Shows the popup at the bottom-left of the rl_run_main view.
     */
    public void showPopupWindow() {
        this.popupWindow.showAtLocation((View) this.findViewById(R.id.rl_run_main), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Subscribes to three ObservingService keys: on_beingridingsuccess marks the start as
     * confirmed, on_chooseroutefinish loads a chosen route by its route_id, and
     * on_LoadNavigationFinish draws a list of LatLng as a navigation route.
     */
    protected void observingService() {
        onBeginRidingSuccess = new Observer() {
            @Override
            public void update(Observable observable, Object extra) {
                isStartRidingSuccess = true;
            }
        };
        ObservingService.addObserver("on_beingridingsuccess", onBeginRidingSuccess);

        onLoadRouteFinish = new Observer() {
            @Override
            public void update(Observable observable, Object extra) {
                // extra must be a Bundle; without route_id nothing happens.
                Bundle b = (Bundle) extra;
                if (b.containsKey("route_id")) {
                    followRoute_id = b.getInt("route_id");
                    LoadRouteDateGet(b.getInt("route_id"));
                }
            }
        };
        ObservingService.addObserver("on_chooseroutefinish", onLoadRouteFinish);

        onLoadNavigationFinish = new Observer() {
            @Override
            public void update(Observable observable, Object extra) {
                // extra must be a non-empty List of LatLng, as DrawNavigationRouteLine reads its
                // first element.
                List<LatLng> data = (List<LatLng>) extra;
                DrawNavigationRouteLine(data);
            }
        };
        ObservingService.addObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
    }

    /**
     * Unregisters the receiver and removes each observer under the key it was added with.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            try {
                context_this.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered when the ride was dropped or stopped.
            }
        }
        ObservingService.removeObserver("on_beingridingsuccess", onBeginRidingSuccess);
        ObservingService.removeObserver("on_chooseroutefinish", onLoadRouteFinish);
        ObservingService.removeObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
        super.onDestroy();
    }

	/**
	 * During a ride, back keeps this activity alive and brings MainActivity forward, so the
	 * receiver stays registered; otherwise the screen finishes.
	 */
	@Override
	public void onBackPressed()
	{
		if (SPUtils.getBooleanDefalse("isOnRiding"))
		{
            Log.i(logTitle, "isOnRiding返回onBackPressed Called");
            Intent setIntent = new Intent(context_this, MainActivity.class);
            setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(setIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else
		{
			Log.i(logTitle, "isNotOnRiding返回finish");
            finish();
		}

	}

    /**
     * Takes the map from the map fragment, hides zoom controls, enables the compass and centres on
     * the user's last location at zoom 16 with a start marker, or on a fixed coordinate at zoom 4
     * without one.
     */
    private void setUpMap() {
        if (aMap == null) {
            aMap = ((SupportMapFragment) (Object) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        }

        if (aMap.getUiSettings() != null) {
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
            aMapEx = new AMapGoogleEx(context_this, aMap);
        }

        if (S.getUserLocationPoint() != null) {
            nowLatLng = new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder()
                            .target(nowLatLng)
                            .zoom(16)
                            .bearing(0)
                            .tilt(0)
                            .build()));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
        } else {
            nowLatLng = new LatLng(30.658601,104.064855);
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder()
                            .target(nowLatLng)
                            .zoom(4)
                            .bearing(0)
                            .tilt(0)
                            .build()));
        }
    }

    /**
     * Asks the ride service to start recording points; called once the recording mode is chosen.
     */
    private void StartRecord() {

        Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
        intent.putExtra("startrecord", true);
        startService(intent);
    }

	/**
	 * Registers the location receiver and asks the ride service to switch location updates on;
	 * locSwitch false in onNewIntent switches them off again.
	 */
	private void StartRunning()
	{


		receiver = new GetLocationReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gps");
		context_this.registerReceiver(receiver, filter);
        Intent intent1 = new Intent("cc.ralnenex.service.ralnenexService");
        intent1.putExtra("locSwitch", true);
        startService(intent1);
  
	}

    /**
     * Lets the user pick offline or real-time live mode; both set isOnRiding, start recording and
     * play the countdown, but only offline also sets onlylocbygps, and at stop offline mode keeps
     * the route locally instead of uploading.
     */
    private void useOutLineLiveStart() {
        new AlertDialog.Builder(context_this).setTitle("请选择直播发布模式")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("离线直播无流量,结束后手动上传\r\n实时直播耗流量,让好友如影随形")
                .setPositiveButton("离线", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtils.saveBoolean("outlineswitch", true);
                        Log.i("send", "离线模式= " + (SPUtils.getBooleanDefalse("outlineswitch") ? "离线" : "在线"));

                        SPUtils.saveBoolean("onlylocbygps", true);
                        SPUtils.saveBoolean("isOnRiding", true);
                        S.isOnRiding = true;

                        StartRecord();

                        CountDownTimeAnim();

                    }

                    ;
                }).setNegativeButton("实时", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                SPUtils.saveBoolean("outlineswitch", false);
                SPUtils.saveBoolean("isOnRiding", true);
                S.isOnRiding = true;

                StartRecord();

                CountDownTimeAnim();
            }

            ;
        }).show();
    }

    /**
     * Plays the start countdown over rl_chrometime, or hides it at once after a crash or restart.
     */
    private void CountDownTimeAnim() {
        final RelativeLayout rl_time = (RelativeLayout) this.findViewById(R.id.rl_chrometime);
        final TextView tv = (TextView) this.findViewById(R.id.chrometime);
        if (isCrash || isRestart) {
            rl_time.setVisibility(View.GONE);
        } else {
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation2.setDuration(1000);
            // Repeat count 5 gives six one-second fades; each repeat lowers tvi and shows 4, 3, 2,
            // 1 and then Go!, and the overlay hides when the last fade ends.
            alphaAnimation2.setRepeatCount(5);

            alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                    tvi--;
                    if (tvi == 0) {
                        tv.setText("Go!");
                    } else {
                        tv.setText("" + tvi);
                    }
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_time.setVisibility(View.GONE);
                }
            });
            tv.startAnimation(alphaAnimation2);
        }
    }

    /**
     * Handles requests sent to the running screen: isdrop abandons the ride, isneedstop ends it
     * and uploads or saves the remaining data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(logTitle, "回到骑行页面");
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Drop: the flags and S.routeIndex are cleared without touching the stored data,
            // locations are switched off and message 11 closes the screen.
            if (bundle.get("isdrop") != null && bundle.getBoolean("isdrop")) {

                progressDialog = ProgressDialog.show(context_this, null, "正在放弃轨迹中", true, false);


                S.isOnRiding = false;
                SPUtils.saveBoolean("isOnRiding", false);

                S.routeIndex = Integer.MAX_VALUE;


                context_this.unregisterReceiver(receiver);
                Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
                intentclose.putExtra("locSwitch", false);
                startService(intentclose);

                progressDialog.dismiss();
                handler.sendEmptyMessage(11);

            } else if (bundle.get("isneedstop") != null && bundle.getBoolean("isneedstop") == true) {
                // Stop: locations are switched off first, so no new point arrives while the final
                // record is written.
                Log.i(logTitle, "收到结束骑行的消息了");
                progressDialog = ProgressDialog.show(context_this, null, "正在结束骑行中", true, false);


                context_this.unregisterReceiver(receiver);
                Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
                intentclose.putExtra("locSwitch", false);
                startService(intentclose);
                Log.i(logTitle, "准备发送数据剩余轨迹数据");

                // Templates get #distance# as the distance divided by 1000 with one decimal and
                // #time# as hours with at most one decimal, e.g. 12340 and 5400 give 12.3 and 1.5.
                if (bundle.getBoolean("hascontent")) {
                    DecimalFormat formater = new DecimalFormat();
                    formater.applyPattern("#0.#");
                    endRidingContent = bundle.getString("content").replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
                    endWeiboRidingContent = bundle.getString("weibocontent").replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
                    float time = (float) (this.totaltime / 3600);
                    endRidingContent = endRidingContent.replaceAll("#time#", formater.format(time));
                    endWeiboRidingContent = endWeiboRidingContent.replaceAll("#time#", formater.format(time));
                }


                // Without any recorded point the ride is discarded: its records and route are
                // deleted, the flags cleared and the screen closed.
                final Record nowrecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);
                if (nowrecord == null) {

                    dbClient.deleteRecord(S.routeIndex, dbClient.getSQLiteDatabase());
                    dbClient.deleteRoute(S.routeIndex, dbClient.getSQLiteDatabase());
                    S.routeIndex = Integer.MAX_VALUE;
                    S.isOnRiding = false;
                    SPUtils.saveBoolean("isOnRiding", false);
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }

                    handler.sendEmptyMessage(11);

                } else {
                    // A record without a time gets the current time formatted as yyyy-MM-dd
                    // HH:mm:ss in the Asia/Shanghai zone.
                    if (nowrecord.getRecord_time() == null || nowrecord.getRecord_time().equals("")) {
                        Date nowTime = new Date();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        String nowTimeStr = format.format(nowTime);
                        nowrecord.setRecord_time(nowTimeStr);
                    }
                    // The final record repeats the last point's position, altitude and speed with
                    // isStop 1 and distance 0, plus routeTitle when given, and is stored with the
                    // other records before sending.
                    JSONObject user = new JSONObject();

                    try {

                        if (bundle.getString("routeTitle") != null) {
                            user.put("routeTitle", bundle.getString("routeTitle"));
                        }
                        user.put("isStop", "1");
                        user.put("liveContent", endRidingContent);
                        user.put("distance", "0");
                        user.put("altitude", nowrecord.getAltitude());
                        user.put("record_time", nowrecord.getRecord_time());
                        user.put("route_id", S.getRouteId());
                        user.put("route_index", S.routeIndex);
                        user.put("longitude", nowrecord.getLongitude());
                        user.put("latitude", nowrecord.getLatitude());
                        user.put("speed", nowrecord.getSpeed());
                        dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("send", "离线模式= " + (SPUtils.getBooleanDefalse("outlineswitch") ? "离线" : "在线"));
                    // Uploads only with a network and in real-time mode; otherwise the route stays
                    // in the local store.
                    if (S.hasNetWork && !SPUtils.getBooleanDefalse("outlineswitch")) {

                        // Without a positive route id there is nowhere to send to, so the ride is
                        // just closed.
                        if (S.getRouteId() > 0) {
                            List<Record> recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient.getSQLiteDatabase(), S.getRouteId());
                            // Sends the records still waiting for upload for this route; the
                            // callback decides whether the local data is kept.
                            Utils.sendCacheLocation(S.getRouteId(), recordListWaitForSend, new Utils.onSendCacheLocationCallback() {
                                @Override
                                public void done(boolean result, Bundle b) {
                                    Log.i(GoogleRunningActivity.this.logTitle, "发送剩余数据回调");
                                    // On failure the records are marked with state 0 and the route
                                    // state updated, keeping the local data, and the screen
                                    // closes.
                                    if (result == false)
                                    {
                                        dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(), 0);
                                        dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
                                        S.routeIndex = Integer.MAX_VALUE;
                                        S.isOnRiding = false;
                                        SPUtils.saveBoolean("isOnRiding", false);

                                        handler.sendEmptyMessage(11);
                                    } else {
                                        dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(), 1);
                                        // On success the records are marked with state 1; only
                                        // when the route state update returns 1 are the local
                                        // records and route deleted.
                                        if (dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex).equals("1")) {
                                            dbClient.deleteRecord(S.routeIndex, dbClient.getSQLiteDatabase());
                                            dbClient.deleteRoute(S.routeIndex, dbClient.getSQLiteDatabase());
                                        }

                                        ObservingService.postNotification("UpdateRidingData", null);

                                        Log.i(logTitle, "发送结束骑行成功");
                                        // The end posts are queued with the callback's bundle
                                        // before the flags are cleared; that message sends 11
                                        // itself, so none is sent here.
                                        Message msg = new Message();
                                        msg.what = iSendEndRidingWeibo;
                                        msg.setData(b);
                                        handler.sendMessage(msg);

                                        S.routeIndex = Integer.MAX_VALUE;
                                        S.isOnRiding = false;
                                        SPUtils.saveBoolean("isOnRiding", false);

                                        Log.i(logTitle, "通知首页更新数据");
                                        ObservingService.postNotification("on_liveReflash", null);

                                    }
                                    if (progressDialog != null) {
                                        progressDialog.cancel();
                                    }
                                }
                            });
                        } else {
                            S.routeIndex = Integer.MAX_VALUE;
                            S.isOnRiding = false;
                            SPUtils.saveBoolean("isOnRiding", false);
                            handler.sendEmptyMessage(11);
                        }


                    } else {
                        // Offline or no network: the route state is updated and the data kept,
                        // then the flags are cleared and the screen closed.
                        Toast.makeText(context_this, "当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
                        dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
                        S.routeIndex = Integer.MAX_VALUE;
                        S.isOnRiding = false;
                        SPUtils.saveBoolean("isOnRiding", false);
                        handler.sendEmptyMessage(11);

                    }

                }
            }
        }
    }


    /**
     * Saves the follow id, updates the menu entries, then posts the route id to searchRouteDetail;
     * with success true the recordList is stored and drawn by DrawRouteLine.
     */
    private void LoadRouteDateGet(final int route_id) {

        SPUtils.saveInt("followRoute_id", route_id);
        countprogressDialog.show("正在导入轨迹");
        // First load: entry 0 becomes change route and a hide route entry is appended at index 1;
        // later loads only reset index 1 to hide, since the new route is shown.
        if (!hasLoadRoundRoute) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", "更换轨迹");
            map.put("icon", R.drawable.slt_btn_run_loadroute);
            this.listMoreBtn.set(0, map);
            hasLoadRoundRoute = true;

            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("title", "隐藏轨迹");
            map1.put("icon", R.drawable.slt_btn_run_loadroute);
            this.listMoreBtn.add(map1);
            lv_more_adapter.notifyDataSetChanged();
            isFavRouteHide = false;
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", "隐藏轨迹");
            map.put("icon", R.drawable.slt_btn_run_loadroute);
            this.listMoreBtn.set(1, map);
            lv_more_adapter.notifyDataSetChanged();
            isFavRouteHide = false;
        }

        String urlString = "services/mobile/route/searchRouteDetail.shtml";
        try {
            HTTPUtils.httpPost(urlString, new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject jsonobject) {
                    try {
                        // Any parse error is logged, and the progress overlay closes either way.
                        if (jsonobject.getString("success").equals("true")) {
                            JSONObject jsonobjectmsg = jsonobject.getJSONObject("data");
                            jsonobjectridingdata = jsonobjectmsg.getJSONArray("recordList");
                            DrawRouteLine();
                        } else {
                            Log.i("Alarm", "数据加载失败");
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    countprogressDialog.closeProgress();

                }

                // Transport errors close the overlay and are passed on to the listener's default
                // handling.
                @Override
                public void getException(Exception ex) {
                    Log.i("Alarm", "数据加载失败");
                    countprogressDialog.closeProgress();
                    super.getException(ex);
                }

            }, new BasicNameValuePair("id", route_id + ""));
        } catch (Exception e) {
            Log.i("Alarm", "数据加载失败");
            countprogressDialog.closeProgress();
            e.printStackTrace();

        }

    }

    /**
     * Redraws the own track and markers on a cleared map, then draws the fetched followed route
     * and frames it on screen.
     */
    private void DrawRouteLine() {
        countprogressDialog.show();
        follow_data.clear();
        aMap.clear();
        if (locList == null) {
            locList = new ArrayList<>();
        }

        LatLng nowLatLng;
        // With at least two own points the blue line and both markers are drawn; otherwise both
        // markers go on the nowLatLng field, not the local of the same name.
        if (locList.size() > 1) {
            nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions()
                    .addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));

            new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
        }else if (this.nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }


        JSONObject temObject;

        try {
            // An empty recordList makes getJSONObject(0) throw, which lands in the catch that
            // closes the overlay.
            temObject = jsonobjectridingdata.getJSONObject(0);
            double nowLat = temObject.getDouble("latitude");
            double nowLng = temObject.getDouble("longitude");
            nowLatLng = new LatLng(nowLat, nowLng);
            follow_data.add(nowLatLng);

            LatLng lastLatLng = nowLatLng;

            double maxLat = nowLat;
            double minLat = nowLat;
            double maxLng = nowLng;
            double minLng = nowLng;

            // A point is added only when it differs from the one before it, e.g. A, A, B gives A,
            // B; the bounding box still takes every point.
            if (jsonobjectridingdata.length() != 1) {
                for (int i = 1; i < jsonobjectridingdata.length(); i++) {
                    temObject = jsonobjectridingdata.getJSONObject(i);
                    nowLat = temObject.getDouble("latitude");
                    nowLng = temObject.getDouble("longitude");

                    if (nowLat > maxLat) maxLat = nowLat;
                    if (nowLng > maxLng) maxLng = nowLng;
                    if (nowLat < minLat) minLat = nowLat;
                    if (nowLng < minLng) minLng = nowLng;

                    LatLng nextLatLng = new LatLng(nowLat, nowLng);
                    if (!nextLatLng.equals(lastLatLng)) {
                        follow_data.add(nextLatLng);
                    }
                    lastLatLng = nextLatLng;
                }
                LatLng liveLatLng = follow_data.get(0);

                aMap.addMarker(new MarkerOptions()
                        .position(liveLatLng)
                        .title("开始骑行")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));

                liveLatLng = follow_data.get(follow_data.size() - 1);
                aMap.addMarker(new MarkerOptions()
                        .position(liveLatLng)
                        .title("结束骑行")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
                if (follow_data.size() > 1) {
                    aMap.addPolyline(new PolylineOptions()
                            .addAll(follow_data).color(Color.RED).width(7));
                }
                // The camera first centres on the box middle at zoom 15, so the listener below can
                // measure the box in pixels at that zoom.
                final LatLng CenterLatLng = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
                // LeftTopLatLng holds the (maxLat, maxLng) corner of the box.
                final LatLng LeftTopLatLng = new LatLng(maxLat, maxLng);

                float mapZoom = 15f;


                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, mapZoom));

                isNeedReZoom = true;
                // The re-zoom runs once, in the first camera change after the move above; the
                // listener stays installed with the flag cleared.
                aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        if (isNeedReZoom) {
                            isNeedReZoom = false;
                            Projection proj = aMap.getProjection();
                            Point startPoint = proj.toScreenLocation(LeftTopLatLng);
                            Point centerPoint = proj.toScreenLocation(CenterLatLng);
                            double xZoom;
                            // centerPoint.x and .y are the pixel distances from the left and top
                            // edges to the box centre; dividing by the centre-to-corner pixel
                            // distance gives how many times the half box fits on each axis, and
                            // the smaller is kept, e.g. 540/200 = 2.7 and 800/100 = 8 keep 2.7.
                            if ((Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x)) > Math.abs((double) centerPoint.y) / (centerPoint.y - startPoint.y))) {
                                xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
                            } else {
                                xZoom = Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x));
                            }

                            // Each zoom level doubles the scale, so log2 of the factor is added to
                            // 15: 2.7 gives about 16.43 and 0.5 gives 14; taking off 0.7 leaves a
                            // margin, so 2.7 ends at about 15.73.
                            if (xZoom >= 1) {
                                xZoom = 15 + Math.log(xZoom) / Math.log(2);
                            } else if (xZoom < 1) {
                                xZoom = 15 - Math.log(1 / xZoom) / Math.log(2);
                            }
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom - 0.7f));
                        }
                    }
                });

            } else {
                // A single-point route is centred at zoom 15 without markers or line.
                float mapZoom = 15f;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));
            }

            countprogressDialog.closeProgress();
        } catch (JSONException e) {
            countprogressDialog.closeProgress();
            e.printStackTrace();

        }

    }


    /**
     * Like DrawRouteLine for a navigation route handed in as LatLng points: own track redrawn, red
     * line, start and end markers and the one-time re-zoom; data must hold at least one point and
     * locList must be set.
     */
    private void DrawNavigationRouteLine(List<LatLng> data) {
        int id = data.size();
        Log.i("send", "数量=" + id);

        countprogressDialog.show();

        aMap.clear();


        LatLng nowLatLng;

        if (locList.size() > 1) {
            nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions()
                    .addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));

            lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
        }else if (this.nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }

        double nowLat;
        double nowLng;
        nowLatLng = data.get(0);
        lastLatLng = nowLatLng;


        double maxLat = nowLatLng.latitude;
        double minLat = nowLatLng.latitude;
        double maxLng = nowLatLng.longitude;
        double minLng = nowLatLng.longitude;

        // Unlike DrawRouteLine, repeated consecutive points are kept and nothing is copied into
        // follow_data.
        if (data.size() != 1) {
            for (int i = 1; i < data.size(); i++) {
                nowLatLng = data.get(i);
                nowLat = nowLatLng.latitude;
                nowLng = nowLatLng.longitude;

                if (nowLat > maxLat) maxLat = nowLat;
                if (nowLng > maxLng) maxLng = nowLng;
                if (nowLat < minLat) minLat = nowLat;
                if (nowLng < minLng) minLng = nowLng;

                lastLatLng = nowLatLng;
            }

            LatLng liveLatLng = data.get(0);

            aMap.addMarker(new MarkerOptions()
                    .position(liveLatLng)
                    .title("开始骑行")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));

            liveLatLng = data.get(data.size() - 1);
            aMap.addMarker(new MarkerOptions()
                    .position(liveLatLng)
                    .title("结束骑行")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
            if (data.size() > 1) {
                aMap.addPolyline(new PolylineOptions()
                        .addAll(data).color(Color.RED).width(7));
            }
            final LatLng CenterLatLng = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
            final LatLng LeftTopLatLng = new LatLng(maxLat, maxLng);

            float mapZoom = 15f;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, mapZoom));

            isNeedReZoom = true;
            aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    if (isNeedReZoom) {
                        isNeedReZoom = false;
                        Projection proj = aMap.getProjection();
                        Point startPoint = proj.toScreenLocation(LeftTopLatLng);
                        Point centerPoint = proj.toScreenLocation(CenterLatLng);
                        double xZoom;
                        if ((Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x)) > Math.abs((double) centerPoint.y) / (centerPoint.y - startPoint.y))) {
                            xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
                        } else {
                            xZoom = Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x));
                        }

                        if (xZoom >= 1) {
                            xZoom = 15 + Math.log(xZoom) / Math.log(2);
                        } else if (xZoom < 1) {
                            xZoom = 15 - Math.log(1 / xZoom) / Math.log(2);
                        }
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom - 0.7f));
                    }
                }
            });


            countprogressDialog.closeProgress();
        } else {
            float mapZoom = 15f;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));
            countprogressDialog.closeProgress();
        }



    }

    /**
     * Redraws only the own track and markers on a cleared map; follow_data is kept so the menu can
     * show the route again.
     */
    private void HideRouteLine() {
        countprogressDialog.show();
        aMap.clear();

        LatLng nowLatLng;

        if (locList.size() > 1) {
            nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions()
                    .addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));

            lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
        }else if (this.nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(this.nowLatLng).title("我在这里")
                    .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }

        countprogressDialog.closeProgress();
    }

    /**
     * Recentres keeping the current zoom; both overloads reset bearing and tilt to 0.
     */
    private void moveCamera(LatLng moveLatLng) {
        moveCamera(moveLatLng, aMap.getCameraPosition().zoom);
    }

    private void moveCamera(LatLng moveLatLng, float xzoom) {
        aMap.moveCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(moveLatLng)
                        .zoom(xzoom)
                        .bearing(0)
                        .tilt(0)
                        .build()));
    }


    /**
     * Handles each location broadcast: updates the pause state and timers and, for a normal fix,
     * reads the newest stored record to extend the track, totals and markers.
     */
    public class GetLocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts between onStop and onResume are dropped; onResume rebuilds from the
            // database.
            if (needUpdate == true) {
                if (iv.getContentDescription().equals("true") != true) {
                    iv.clearAnimation();
                    iv.setBackgroundResource(R.drawable.autostop_gone);
                    iv.setContentDescription("true");
                }

                // autostop or weakgps pauses the ride; totaltime is re-read from the database once
                // on entering the pause.
                if (intent.getBooleanExtra("autostop", false) || intent.getBooleanExtra("weakgps", false)) {
                    if (!isAutoPause) {
                        totaltime = dbClient.getRouteTotalTimeFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
                        isAutoPause = true;
                    }

                    // Weak is chosen when the weakgps extra is present at all, stop otherwise;
                    // each state applies its icon, speed text and timer refresh once.
                    if (locstate.equals(LocState.weak) != true && intent.hasExtra("weakgps")) {
                        tv_cm_time.refreshTimer();
                        tv_cm_time_big.refreshTimer();
                        iv.setBackgroundResource(R.drawable.weakgps);
                        locstate = LocState.weak;
                        tv_nowspeed.setText("---");
                    }else if (locstate.equals(LocState.stop) != true && !intent.hasExtra("weakgps") ) {
                        tv_cm_time.refreshTimer();
                        tv_cm_time_big.refreshTimer();
                        iv.setBackgroundResource(R.drawable.autostop);
                        locstate = LocState.stop;
                        tv_nowspeed.setText("0.00");
                    }

                } else {
                    // A normal fix ends a pause by refreshing the timers and totaltime from the
                    // database; otherwise each broadcast adds one to the timers.
                    locstate = LocState.normal;
                    if (isAutoPause) {
                        tv_cm_time.refreshTimer();
                        tv_cm_time_big.refreshTimer();
                        totaltime = dbClient.getRouteTotalTimeFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
                        isAutoPause = false;
                        iv.setBackgroundResource(R.drawable.autostop_gone);
                    } else {
                        tv_cm_time.addOneTimer();
                        tv_cm_time_big.addOneTimer();
                    }

                    // With no own points yet, the whole view is rebuilt from the database instead.
                    if (locList == null || locList.size() == 0) {
                        reDrawLineAndMarker();
                    } else {
                        Record record = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);

                        if (record != null) {
                            nowLocation = new LocationPoint(record);
                            nowLatLng = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
                            // Distance grows by the record's distance from the previous point;
                            // average speed uses the timer's seconds, e.g. 3000 over 600 gives
                            // 18.0.
                            totaldistance += nowLocation.getDistanceFromLastLoc();

                            long time = tv_cm_time.getTime_sec();
                            if (time > 0) {
                                tv_currentspeed.setText(String.format("%.1f", (totaldistance / time) * 3.6));
                                tv_runavaspeed_big.setText(String.format("%.1f", (totaldistance / time) * 3.6));
                            }else{
                                tv_currentspeed.setText("0.0");
                                tv_runavaspeed_big.setText("0.0");
                            }

                            tv_nowspeed.setText(String.format("%.2f", nowLocation.getSpeed()));
                            // tv_totalspeed shows the altitude with one decimal.
                            tv_totalspeed.setText(String.format("%.1f", nowLocation.getAltitude()));

                            tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
                            tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));

                            // The first tracked point places the start marker and centres the
                            // camera at zoom 16.
                            if (defaultMarker == null) {
                                defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                                        .snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
                                aMap.moveCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder()
                                                .target(nowLatLng)
                                                .zoom(16)
                                                .bearing(0)
                                                .tilt(0)
                                                .build()));
                            }
                            // The current marker moves to each point, and the camera follows while
                            // follow mode is on.
                            if (nowMarker == null) {
                                nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里")
                                        .snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
                            } else {
                                nowMarker.setPosition(nowLatLng);
                                if (locationBtn.isSelected()) {
                                    if (nowLatLng != null) {
                                        moveCamera(nowLatLng);
                                    }
                                }
                            }

                            // Each point adds one two-point segment from the previous point, so
                            // the line grows without redrawing the whole track; for user id 180
                            // wifi-located segments are red, all other segments blue.
                            if (lastLatLng != null) {
                                if (appState.getUser_2().getId() == 180) {
                                    if (nowLocation.getLoctype() == LocationPoint.LocType.wifi) {
                                        aMap.addPolyline(new PolylineOptions()
                                                .add(nowLatLng, lastLatLng).color(Color.RED).width(7));
                                    }else{
                                        aMap.addPolyline(new PolylineOptions()
                                                .add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
                                    }
                                }else{
                                    aMap.addPolyline(new PolylineOptions()
                                            .add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
                                }
                            }
                            lastLatLng = nowLatLng;
                            // The point joins locList unless it equals its last entry, keeping the
                            // list in step with the drawn line for later redraws.
                            if (locList.size() > 0) {
                                if (!locList.get(locList.size() - 1).equals(nowLatLng)) {
                                    locList.add(nowLatLng);
                                }
                            } else {
                                locList.add(nowLatLng);
                            }
                        }
                    }

                }
            }

        }

    }



}
