/*
 * Shows the summary screen at the end of a ride or run and lets the user keep or drop the recorded
 * route. onCreate sizes the map, tells the foreground service to stop location, leaves any joined
 * team, clears the route-book choice, loads the route record for RidingStatus's route index and
 * fills the summary, title, share text, equipment row and visibility selector. The finish button
 * writes weather, bike and title into that record, saves it and hands a bundle to stopSport.
 * stopSport stores the end point and content, then uploads when the network is up and no other
 * upload is flagged. The drop button deletes the local records and, when a server id exists, the
 * server copy; both paths close the page through finishSport, which resets RidingStatus.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.http.StringCallback;
import cc.ralnenex.map2.MapBasicActivity;
import cc.ralnenex.map2.overlay.OnMapLoadedCallback;
import cc.ralnenex.map2.overlay.RouteOptions;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile2.EquipMentActivity;
import cc.ralnenex.prefs.FeatureFlags;
import cc.ralnenex.prefs.PrefStore;
import cc.ralnenex.prefs.PrefsUtil;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.storage.FailedPointStore;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.upload.ResultCallback;
import cc.ralnenex.upload.TaskExecutor;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SettingsUtil;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.TimeFormatter;
import cc.ralnenex.utils.ToastUtils;

import com.amap.api.maps.MapsInitializer;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;
import org.dialog.LoadingDialogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * The map field and initMapType are used unqualified here and are not declared in this class. No
 * setContentView call appears, so the layout handed to initMapType is what later findViewById
 * calls rely on.
 */
public class EndSportActivity extends MapBasicActivity {

    private String _brand;
    private String _brandDesc;
    private TextView tv_sporttime;
    private TextView tv_distance;
    private TextView tv_avaspeed;
    private TextView tv_title_sporttime;
    private TextView tv_title_distance;
    private TextView tv_title_avaspeed;
    private TextView tv_title_sharetofriends;
    private TextView tv_title_synctomedia;
    RelativeLayout rl_title;
    private RelativeLayout rl_content;
    private TextView tv_equipment_lab, tv_equipment;
    private View v_sporttime_line, v_distance_line;
    private View line_equipment, line_share, line_data, line_title;
    private LinearLayout ll_data;
    private LinearLayout ll_share;
    private RelativeLayout rl_equipment;
    private RelativeLayout rl_bottom;
    private ImageView btnSina, btnQZone, btnTencent, btnWeixin;
    private ImageView iv_bg;
    private View v_bottom_blank;
    EditText et_title;
    EditText etContent;
    /**
     * The three visibility buttons in the order open, friend, my. A button's position in this list
     * is the visibility type that is stored and used as an index into shareTitle.
     */
    List<View> list_privates = new ArrayList<View>();
    ImageView iv_cursor;
    /**
     * Labels from R.array.shareprivate, read by visibleIndex, so the array needs at least as many
     * entries as list_privates.
     */
    String[] shareTitle;
    /**
     * The record for RidingStatus.getRouteIndex(), loaded in onCreate. initView, the finish
     * button, stopSport and convertWeiboText all read it without a null check, so it must be set
     * before initView runs.
     */
    RouteInfo endRoute;
    Logger log = Logger.getLogger("EnR");
    /**
     * Created as a field initializer, before onCreate, with the application context rather than
     * the activity.
     */
    FailedPointStore dbClient = FailedPointStore.create(
            RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Shown by stopSport and closed by finishSport or by the short-track branch of stopSport.
     */
    ProgressDialog progressDialog;
    /**
     * Request code for EquipMentActivity. No result handler uses it here; the refresh is driven by
     * refrashEquipment in onResume instead.
     */
    int REQUEST_EQUIPEMNT = 111;
    /**
     * Set just before EquipMentActivity is launched. onResume then rereads the equipment once and
     * clears the flag.
     */
    boolean refrashEquipment = false;
    /**
     * The currently selected visibility, 0 to 2, mirrored in FeatureFlags under "visibletype" and
     * in the route record.
     */
    int visibleIndex;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mapType=0:高德地图
        // mapType=1:百度
        if (FeatureFlags.isEnabled("GaoDeMap")) {
            // The AMap storage directory is set before initMapType(0, ...) so that the AMap branch
            // has it from the start.
            MapsInitializer.sdcardDir = AppConfig.sdcardDir;
            initMapType(0, R.layout.activity_endsport);
        } else {
            initMapType(1, R.layout.activity_endsport);
        }
        // initMapType has to be called before super.onCreate, because the base class receives the
        // layout and map type that every findViewById below depends on.
        super.onCreate(savedInstanceState);

        // 地图高度 = 屏幕高度 - 状态栏高度 - 下方内容高度
        int clear_height = ScreenUtils.dp2px(this, 370);
        int map_height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - clear_height;
        LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_mapcontent);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_map.getLayoutParams();
        params.height = map_height;
        ll_map.setLayoutParams(params);


        // The extra locSwitch=false is sent to the already known ForegroundService to turn
        // location off now that the sport is over.
        Intent intentCloseLocSwitch = new Intent(this, ForegroundService.class);
        intentCloseLocSwitch.putExtra("locSwitch", false);
        startService(intentCloseLocSwitch);

        // 组队结束
        unjoinMyTeam();

        clearRouteBookInf();

        // Only a positive index other than Integer.MAX_VALUE is treated as a real route. Any other
        // value is reported and the page closes.
        if (RidingStatus.getRouteIndex() > 0 && RidingStatus.getRouteIndex() != Integer.MAX_VALUE) {
            endRoute = dbClient.findRouteInfo(dbClient.getDatabase(),
                    RidingStatus.getRouteIndex());
        } else {
            // Nothing is loaded for an invalid index, so the page reports the value and closes.
            // The return skips initView, which would dereference the null endRoute.
            ErrorReporter.report(null, EndSportActivity.class.getName()
                    + "_onCreate:Sport.getRouteIndex()=" + RidingStatus.getRouteIndex());
            finishSport();
            return;
        }
        // initView has to run first: initEquipment sets a listener on rl_equipment, and nightUI
        // recolors views, and both of those fields are assigned in initView.
        initView();
        initVisibleType();
        initEquipment();

        initMap();
        if (!SettingsUtil.isDayMode()) {
            nightUI();
        }
    }

    /**清除线路书选定项
     */
    private void clearRouteBookInf() {
        // An id of -1, a false flag and the "not selected" label together mark that no route book
        // is chosen. The event carries the same label so the main screen can update its display.
        PrefsUtil.put("routebook_selectedRouteBookId", -1);
        PrefsUtil.put("routebook_selectedIsRouteBook", false);
        PrefsUtil.put("routebook_selectedRouteBookName", RalnenexApplication.getAppContext().getResources().getString(R.string.Not_selected));
        EventBus2.post("RunMainActivity_RouteBookUpdate", RalnenexApplication.getAppContext().getResources().getString(R.string.Not_selected));
    }

    @Override
    protected void onResume() {
        // The flag is true only after the user was sent to EquipMentActivity, so equipment is
        // reread only on the resume that follows that screen.
        if (refrashEquipment) {
            refrashEquipment = false;
            initEquipment();
        }
        super.onResume();
    }

    @Override
    public void finish() {
        // Every close path goes through finish, so the main screen always gets this
        // pull-to-refresh event before the page goes away.
        EventBus2.post("RunMainActivity_PullDownOnRefresh", (Object) null);
        super.finish();
    }

    private void initMap() {
        map.setZoomControlsEnabled(false);
        // The route line is 5dp wide, converted to pixels for this screen.
        map.setMainLineOption(new RouteOptions().setLineWidth(ScreenUtils.dp2px(this, 5)));
        // The route is drawn only after the map reports it has loaded. The index is read from
        // RidingStatus at that moment.
        map.setOnMapLoaded(new OnMapLoadedCallback() {
            @Override
            public void onResult(boolean re) {
                LinearLayout ll_map = (LinearLayout) findViewById(R.id.ll_mapcontent);
                map.showRoute(new RouteOptions().setRouteIndex(RidingStatus.getRouteIndex()).setVisible(true));
                // The title bar is laid over the map, so the fit height is reduced by 2.1 title
                // heights. For example, a 738 px map under a 150 px title fits the route into 738
                // - 315 = 423 px.
                map.fitBounds(ll_map.getWidth(), (int) (ll_map.getHeight() - 2.1 * rl_title.getHeight()));
            }
        });
    }

    /**
     * 退出当前组队并清除本地保存的组队信息
     */
    public void unjoinMyTeam() {
        // The local team state is cleared before the request is sent, so it stays cleared even if
        // the server call fails. The success callback writes the same values again. outlineswitch
        // is reset to the value stored under outlineswitch_defaultvalue.
        if (PrefStore.getBoolean("myteam_haveJoinedTeam")) {
            int troopId = PrefStore.getInt("myteam_troopId", -1);

            PrefStore.putBoolean("myteam_haveJoinedTeam", false);
            PrefStore.putInt("myteam_troopId", -1);
            PrefStore.putInt("myteam_troopUserCount", -1);
            FeatureFlags.put("outlineswitch", PrefsUtil.getString("outlineswitch_defaultvalue"));


            String uri = null;
            // A stored troop id of -1 means no id was saved. In that case only a toast is shown
            // and no exit URI is built.
            if (troopId != -1) {
                uri = "services/mobile/troop/exittroop.shtml?troop_id=" + troopId;
            } else {
                ToastUtils.showToast(R.string.EndRidingActivity_25);
            }

            HttpHelper.post(uri, new JsonCallback() {
                @Override
                public void getJSON(JSONObject json) {
                    if (json.optBoolean("success", false)) {
                        PrefStore.putBoolean("myteam_haveJoinedTeam", false);
                        PrefStore.putInt("myteam_troopId", -1);
                        PrefStore.putInt("myteam_troopUserCount", -1);
                    } else {
                        ToastUtils.showToast(R.string.EndRidingActivity_26);
                    }
                }

                @Override
                public void getException(Exception e) {
                    ToastUtils.showError(e);
                }
            });
        }
    }

    /**
     * Works in two modes. If a selected bike is stored as JSON, its description is shown, its id
     * is cached, and a tap opens a single-choice list built from spuser_userbikes. If nothing is
     * stored, a tap opens EquipMentActivity and sets up a refresh for onResume.
     */
    private void initEquipment() {
        String selbikesjson = PrefStore.getString("spuser_userselbikes");
        if (selbikesjson != null) {
            try {
                JSONObject userselbikesObj = new JSONObject(selbikesjson);
                if (userselbikesObj.has("description"))
                    ((TextView) findViewById(R.id.tv_equipment)).setText(userselbikesObj
                            .getString("description"));
                // getInt throws when "id" is missing. The exception is caught and reported, and
                // any description already shown stays in place.
                PrefStore.putInt("spuser_userselbikes_id", userselbikesObj.getInt("id"));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            rl_equipment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no bike id is cached this is -1, so no list entry matches and the
                    // dialog preselects the first item.
                    int defaultBike = PrefStore.getInt("spuser_userselbikes_id", -1);
                    String bikesStr = PrefStore.getString("spuser_userbikes");
                    if (bikesStr != null) {
                        JSONArray bikes = null;
                        try {
                            bikes = new JSONArray(bikesStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (bikes != null) {
                            final JSONArray lastbikes = bikes;
                            // Preselects the entry whose id equals the cached id. If several
                            // match, the last one wins; if none match, it stays at 0.
                            int choice = 0;
                            String[] res = new String[bikes.length()];
                            for (int i = 0; i < bikes.length(); i++) {
                                JSONObject bike = bikes.optJSONObject(i);
                                if (bike != null && bike.optInt("id") == defaultBike) {
                                    Log.i("send", "11");
                                    choice = i;
                                }
                                // res and lastbikes are filled in the same order, so the dialog's
                                // which index selects the matching JSON object below.
                                res[i] = bike.optString("description", "");
                            }
                            new AlertDialog.Builder(EndSportActivity.this)
                                    .setTitle(getString(R.string.EndRidingActivity_10))
                                    .setSingleChoiceItems(res, choice,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The chosen bike is written to prefs and to the
                                                    // label right away. The finish button later reads
                                                    // this id from prefs.
                                                    JSONObject selbike = lastbikes
                                                            .optJSONObject(which);
                                                    if (selbike != null) {
                                                        PrefStore.putInt("spuser_userselbikes_id",
                                                                selbike.optInt("id"));
                                                        ((TextView) findViewById(R.id.tv_equipment)).setText(selbike.optString("description",
                                                                ""));
                                                    }

                                                    dialog.dismiss();
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.cancel), null).show();
                        }
                    }

                }
            });
        } else {
            rl_equipment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before launching EquipMentActivity so that onResume rereads the
                    // selection when the user comes back.
                    refrashEquipment = true;
                    startActivityForResult(new Intent(EndSportActivity.this,
                                    EquipMentActivity.class).putExtra("myEquipment", true),
                            REQUEST_EQUIPEMNT);
                }
            });
        }
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ll_data = (LinearLayout) findViewById(R.id.ll_data);
        line_data = findViewById(R.id.line_data);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        rl_equipment = (RelativeLayout) findViewById(R.id.rl_equipment);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_title_distance = (TextView) findViewById(R.id.tv_title_distance);
        tv_distance = (TextView) findViewById(R.id.distance);
        tv_title_sporttime = (TextView) findViewById(R.id.tv_title_sporttime);
        tv_sporttime = (TextView) findViewById(R.id.sporttime);
        tv_title_avaspeed = (TextView) findViewById(R.id.tv_title_avaspeed);
        tv_avaspeed = (TextView) findViewById(R.id.avaspeed);
        v_distance_line = findViewById(R.id.v_distance_line);
        v_sporttime_line = findViewById(R.id.v_sporttime_line);
        line_share = findViewById(R.id.line_share);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_title_sharetofriends = (TextView) findViewById(R.id.tv_title_sharetofriends);
        tv_equipment_lab = (TextView) findViewById(R.id.tv_equipment_lab);
        tv_equipment = (TextView) findViewById(R.id.tv_equipment);
        line_equipment = findViewById(R.id.line_equipment);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        line_title = findViewById(R.id.line_title);
        v_bottom_blank = findViewById(R.id.v_bottom_blank);

        // The three summary numbers share one custom font loaded from AppUtils.fontPath.
        Typeface fontFace = AppUtils.getTypeface(AppUtils.fontPath);
        tv_distance.setTypeface(fontFace);
        tv_sporttime.setTypeface(fontFace);
        tv_avaspeed.setTypeface(fontFace);

        // Locale.CHINA is given so the decimal separator is always '.', whatever the device
        // locale.
        tv_distance.setText(String.format(Locale.CHINA, "%.1f", endRoute.getDistance()));
        // Duration is stored in hours. For example, 1.5 h gives 5400 s, which is split into 1, 30
        // and 0, and each part goes through TimeFormatter.pad before being joined with ':'.
        long sec = (long) (endRoute.getDuration() * 3600);
        tv_sporttime.setText(TimeFormatter.pad(sec / 3600) + ":"
                + TimeFormatter.pad((sec / 60) % 60) + ":"
                + TimeFormatter.pad(sec % 60));
        tv_avaspeed.setText(String.format(Locale.CHINA, "%.1f", endRoute.getAvgSpeed()));

        //sportType=0:骑行
        //sportType=1:跑步
        int sportType = FeatureFlags.getInt("sporttype", 0);
        et_title = (EditText) findViewById(R.id.et_title);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. A month value of 2 is written as 3.
        et_title.setText(c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "."
                + c.get(Calendar.DATE) +
                (sportType == 0 ? RalnenexApplication.getAppContext().getResources().getString(R.string.Riding) : RalnenexApplication.getAppContext().getResources().getString(R.string.Running)));
        // Places the caret after the default title so the user can append to it.
        et_title.setSelection(et_title.getText().toString().length());
        // Tapping anywhere on the title bar focuses the title field and toggles the soft keyboard.
        rl_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_title.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) et_title.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        etContent.requestFocusFromTouch();

        // The template text is built once here. Location, weather and temperature are null when
        // AppConfig.weatherInfo is missing, and the content argument is a single space.
        String convertWeiboText = convertWeiboText(sec,
                " ",
                AppConfig.weatherInfo != null?AppConfig.weatherInfo.getLocation():null,
                AppConfig.weatherInfo != null?AppConfig.weatherInfo.getWeather():null,
                AppConfig.weatherInfo != null?AppConfig.weatherInfo.getTemperature():null,
                "",_brand, _brandDesc);

        // Riding uses the template text, running uses a fixed string resource, and any other
        // sportType leaves the field empty.
        if (sportType == 0) {
            etContent.setText(convertWeiboText);
        } else if (sportType == 1)//sportType=1:跑步
            etContent.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.I_just_finished_running_I_use_the_following_figure_recorded_legs_measure_the_trajectory_of_the_world_I_do_not_care_how_much_the_world_with_a_record_ride_to_record_once_every_departure_Ha_ha_praise));

        // cursorIndex is set by convertWeiboText to the position of the #content# slot. It is
        // clamped to the text length because the text is changed and trimmed after that position
        // is measured.
        if (cursorIndex > 0) {
            etContent.setSelection(Math.min(cursorIndex, etContent.getText().length()));
        }


        // Dropping needs a confirmation dialog. Only the positive button deletes; cancel does
        // nothing.
        findViewById(R.id.iv_drop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(EndSportActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(getString(R.string.EndRidingActivity_6))
                        .setMessage(getString(R.string.EndRidingActivity_7))
                        .setPositiveButton(getString(R.string.EndRidingActivity_8), // 确定按钮事件监听
                                new DialogInterface.OnClickListener() { // 事件处理
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        log.info("drop");
                                        log.info("Del_Re" + RidingStatus.getRouteIndex());
                                        deleteRouteData();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), null)
                        // 显示对话框
                        .show();
            }
        });
        findViewById(R.id.iv_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while AppUtils.isBusy() reports true.
                if (AppUtils.isBusy())
                    return;

                // Weather is copied only when both strings are non-blank and the temperature
                // passes TimeFormatter.isNumeric. The temperature is trimmed before it is parsed,
                // so " 23" is stored as 23.
                if (AppConfig.weatherInfo != null
                        && AppConfig.weatherInfo.getTemperature() != null
                        && !AppConfig.weatherInfo.getTemperature()
                        .trim().equals("")
                        && TimeFormatter.isNumeric(AppConfig.weatherInfo
                        .getTemperature())
                        && AppConfig.weatherInfo.getWeather() != null
                        && !AppConfig.weatherInfo.getWeather().trim()
                        .equals("")) {
                    endRoute.setWeather(AppConfig.weatherInfo.getWeather());
                    endRoute.setTemperature(Integer.parseInt(AppConfig.weatherInfo
                            .getTemperature().trim()));
                }

                // Only a positive cached bike id is attached. The server is told only when the
                // route already has a server id above 0.
                int bike_id = PrefStore.getInt("spuser_userselbikes_id", -1);
                if (bike_id > 0) {
                    endRoute.setEquipmentId(bike_id);

                    if (AppConfig.getRouteId() > 0)
                        updateBike(bike_id);
                }
                endRoute.setTitle(et_title.getText().toString());

                // The route is saved before stopSport, whose later updateRouteEnd and
                // updateRouteInfo calls act on this saved record.
                dbClient.saveRoute(endRoute);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("hascontent", true);
                String content = etContent.getText().toString();
                // Removes doubled punctuation left where a template slot was filled with a blank.
                // For example, "， ，" and "，，" both become "，", and "。，" becomes "。".
                content = content.replaceAll("， ，", "，");
                content = content.replaceAll("。 ，", "。");
                content = content.replaceAll("，，", "，");
                content = content.replaceAll("。，", "。");

                // The same text goes into both keys. isneedstop=true is required, because
                // stopSport returns without doing anything otherwise.
                bundle.putString("content", content);
                bundle.putString("weibocontent", content);
                bundle.putBoolean("isneedstop", true);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // The intent is never started. It only carries the bundle into stopSport.
                stopSport(intent);
            }
        });
    }

    /**
     * Removes everything stored locally for the current route index: points, route info, and the
     * cadence, heart-rate and speed rows. After that, either branch ends in finishSport, directly
     * here or from every callback of deleteRoute.
     */
    final void deleteRouteData() {
        dbClient.deletePoints(RidingStatus.getRouteIndex(),
                dbClient.getDatabase());
        dbClient.deleteRouteInfo(RidingStatus.getRouteIndex(),
                dbClient.getDatabase());
        // LitePal's deleteAll takes the where clause as the first array element and its arguments
        // after it. Here the single argument is the route index as a string.
        DataSupport.deleteAll(BleCadence.class, new String[]{"route_index = ? ", ""
                + RidingStatus.getRouteIndex()});
        DataSupport.deleteAll(BleHeartrate.class, new String[]{"route_index = ? ",
                "" + RidingStatus.getRouteIndex()});
        DataSupport.deleteAll(BleSpeed.class, new String[]{"route_index = ? ", ""
                + RidingStatus.getRouteIndex()});

        if (AppConfig.getRouteId() > 0) {
            deleteRoute();
        } else {
            finishSport();
        }
    }

    /**
     * Asks the server to drop the route with AppConfig.getRouteId(). finishSport runs on success,
     * on a false success flag, on a parse error and on a request exception, so the page closes
     * whatever the server answers.
     */
    private void deleteRoute() {
        HttpHelper.post("services/mobile/dropRoute.shtml", new StringCallback() {
            @Override
            public void getString(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    Log.i("Alarm",getResources().getString(R.string.EndRidingActivity_29)+s);
                    if (json.getBoolean("success")){
                        Log.i("Alarm",getResources().getString(R.string.EndRidingActivity_30));
                        Toast.makeText(EndSportActivity.this,getResources().getString(R.string.EndRidingActivity_30),Toast.LENGTH_SHORT).show();
                        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
                        // Only after a successful server delete are the live and user-history
                        // lists told to refresh.
                        EventBus2.post("on_liveReflash",(Object) null);
                        EventBus2.post("on_userHistoryReflash",(Object) null);
                    } else {
                        Log.i("Alarm",getResources().getString(R.string.EndRidingActivity_31));
                    }
                    finishSport();
                } catch (Exception e) {
                    Log.i("Alarm",getResources().getString(R.string.EndRidingActivity_31));
                    finishSport();
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception err) {
                Log.i("Alarm",getResources().getString(R.string.EndRidingActivity_31));
                finishSport();
                super.getException(err);
            }
        }, new BasicNameValuePair("routeId", "" + AppConfig.getRouteId()));
    }

    /**
     * The request is sent and the result is not handled: both callbacks are empty, so a failure
     * leaves the server's equipment unchanged and the user is not told.
     */
    final void updateBike(int bike) {
        HttpHelper.post("services/mobile/route/setEquipment.shtml",
                new JsonCallback() {
                    @Override
                    public void getException(Exception err) {
                    }

                    @Override
                    public void getJSON(JSONObject json) {
                    }
                }, new BasicNameValuePair("equipmentId", "" + bike),
                new BasicNameValuePair("id", "" + AppConfig.getRouteId()));
    }

    public View.OnClickListener socialButton = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getSharedPreferences("usersDefaults", MODE_PRIVATE).edit();
        }
    };

    /**
     * Moves the selection marker between the three visibility buttons and stores the new choice.
     * The cursor is moved by translation, so its start comes from its layout rule and each move is
     * relative to where it is now.
     */
    public View.OnClickListener onclicklistener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = list_privates.indexOf(v);
            if (visibleIndex != index) {
                list_privates.get(visibleIndex).setSelected(false);
                v.setSelected(true);

                // div is negative when moving left. For example, going from 2 to 0 gives -2.
                final int div = index - visibleIndex;
                final float startX = ViewHelper.getTranslationX(iv_cursor);
                // The left edge of the second button is used as the step between neighbouring
                // buttons, which assumes the first button sits at x = 0. For example, with dis =
                // 240, moving from 0 to 2 shifts the cursor by 480 px over 200 ms.
                final float dis = list_privates.get(1).getLeft();
                ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
                anim.setDuration(200);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float ratio = animation.getAnimatedFraction();
                        ViewHelper.setTranslationX(iv_cursor, ratio * dis * div + startX);
                    }

                });
                anim.start();
                // The listener captured startX, dis and div as final locals, so changing
                // visibleIndex right after start does not affect the running animation.
                visibleIndex = index;
                // The choice is kept both as the default for later sessions and on this route's
                // record, then the label text is swapped to match.
                FeatureFlags.put("visibletype", visibleIndex);
                dbClient.updateVisibleType(dbClient.getDatabase(), RidingStatus.getRouteIndex(), visibleIndex);

                ((TextView) findViewById(R.id.tv_title_sharetofriends)).setText(shareTitle[visibleIndex]);
            }
        }
    };

    /**
     * Registers the button listeners and restores the last visibility choice. The stored value
     * must be 0, 1 or 2, because it indexes both list_privates and shareTitle.
     */
    public void initVisibleType() {
        shareTitle = getResources().getStringArray(R.array.shareprivate);
        iv_cursor = (ImageView) findViewById(R.id.cursor);
        list_privates.add(findViewById(R.id.iv_open));
        list_privates.add(findViewById(R.id.iv_friend));
        list_privates.add(findViewById(R.id.iv_my));
        for (View v : list_privates) {
            v.setOnClickListener(onclicklistener);
        }
        visibleIndex = FeatureFlags.getInt("visibletype", 0);
        list_privates.get(visibleIndex).setSelected(true);
        if (visibleIndex == 1) {
            // Index 0 keeps the cursor at its layout position. For 1 and 2, an ALIGN_LEFT rule
            // places it under the matching button, so translationX starts at 0 from there.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            ((RelativeLayout.LayoutParams) iv_cursor.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_friend);
            iv_cursor.setLayoutParams(params);
        } else if (visibleIndex == 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            ((RelativeLayout.LayoutParams) iv_cursor.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_my);
            iv_cursor.setLayoutParams(params);
        }
        ((TextView) findViewById(R.id.tv_title_sharetofriends)).setText(shareTitle[visibleIndex]);
    }

    /**
     * Filled by stopSport from the bundle and saved as the route's content. endWeiboRidingContent
     * is built the same way.
     */
    private String endRidingContent = "";
    private String endWeiboRidingContent = "";
    /**
     * Caret position inside the share text, set by convertWeiboText and read by initView. As a
     * field initializer it is already 0 before onCreate runs.
     */
    private int cursorIndex = 0;

    String logTitle = "endSport";

    /**
     * Chooses a random cached template for the share text and fills its tokens. It first tries a
     * strict filter, then a relaxed one. If there is no cache, the JSON fails to parse or no
     * template matches, it returns content unchanged.
     */
    private String convertWeiboText(long seconds,
                                    String content,
                                    String location,
                                    String weather,
                                    String temperature,
                                    String ridingtype,
                                    String brand, String branddescription) {
        boolean bok = true;
        String weibotext = null;
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        if (sharedPreferences.contains("weiboTemplateCache")) {
            try {
                // 从缓存的模板库中选取文字
                JSONArray array = new JSONArray(sharedPreferences.getString("weiboTemplateCache", "[]"));

                // The strict pass needs a template to use every field that has a value. The
                // relaxed pass drops that rule but still rejects templates that need a field that
                // is empty.
                List<String> weiboTextList = filterWeiboText(array, true, content, location, weather, temperature, ridingtype, brand, branddescription);
                if (weiboTextList.size() < 1) {
                    weiboTextList = filterWeiboText(array, false, content, location, weather, temperature, ridingtype, brand, branddescription);
                }
                if (weiboTextList.size() > 0) {
                    weibotext = weiboTextList.get(new Random().nextInt(weiboTextList.size()));

                    if (User.single != null
                            && User.single.getRegisterDate() != null
                            && !User.single.getRegisterDate().equals("")) {
                        Date registerDate = AppUtils.parseDate(User.single.getRegisterDate());
                        Date now = new Date();
                        // Whole days since registration, rounded down. A gap of 36 hours gives 1.
                        // The divisor 86,400,000 fits in an int.
                        int dateNum = (int) ((now.getTime() - registerDate.getTime()) / (1000 * 60 * 60 * 24));
                        weibotext = weibotext.replaceAll("#day#", dateNum + "");
                    } else {
                        weibotext = weibotext.replaceAll("#day#", "N");
                    }

                    // A token whose value is empty is left in the text as it is.
                    if (TimeFormatter.isNotEmpty(location)) {
                        weibotext = weibotext.replaceAll("#location#", location);
                    }
                    if (TimeFormatter.isNotEmpty(weather)) {
                        weibotext = weibotext.replaceAll("#weather#", weather);
                    }
                    if (TimeFormatter.isNotEmpty(temperature)) {
                        weibotext = weibotext.replaceAll("#temperature#", temperature);
                    }
                    if (TimeFormatter.isNotEmpty(brand)) {
                        weibotext = weibotext.replaceAll("#brand#", brand);
                    }
                    if (TimeFormatter.isNotEmpty(branddescription)) {
                        weibotext = weibotext.replaceAll("#branddescription#", branddescription);
                    }
                    if (TimeFormatter.isNotEmpty(ridingtype)) {
                        weibotext = weibotext.replaceAll("#ridingtype#", ridingtype);
                    }

                    // Distance has one decimal in the default locale. Time is converted to hours,
                    // so 5400 s becomes "1.5".
                    weibotext = weibotext.replaceAll("#distance#",
                            String.format("%.1f", endRoute.getDistance()));
                    weibotext = weibotext.replaceAll("#time#", String.format("%.1f", (double) seconds
                            / 3600.0));

                    // The caret goes where #content# sits: split[0] is the text before the first
                    // slot. If the text is only the token, split returns an empty array and
                    // cursorIndex keeps its old value.
                    if (weibotext.contains("#content#")) {
                        String[] split = weibotext.split("#content#");
                        if (split != null && split.length > 0) {
                            cursorIndex = split[0].length();
                        }
                    }
                    if (TimeFormatter.isNotEmpty(content)) {
                        weibotext = weibotext.replaceAll("#content#", content);
                    }
                    // 去掉开头的逗号，以空格代替
                    if (weibotext.startsWith(" ，")
                            || weibotext.startsWith("，"))
                        weibotext = weibotext.replaceFirst("，", " ");

                    weibotext = weibotext.trim();
                } else {
                    bok = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bok = false;
            }
        } else {
            bok = false;
        }

        // 没有可用模板时使用原内容
        if (!bok)
            weibotext = content;

        return weibotext;
    }

    /**
     * Keeps templates whose "type" is "2" and which have a "text" key. "hascontent" must match
     * whether content has a value, in both passes. For each other field, the strict pass (hasall)
     * needs the flag "1" when the field has a value, and both passes reject a flag "1" when the
     * field is empty. For example, with a location and no weather, the strict pass keeps only
     * haslocation=1 with hasweather not 1.
     */
    private List<String> filterWeiboText(JSONArray array, boolean hasall, String content, String location, String weather, String temperature,
                                         String ridingtype, String brand, String branddescription) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                // If a template lacks a flag key that gets read, getString throws JSONException,
                // which is caught below, and only that template is skipped.
                JSONObject weibo = array.getJSONObject(i);
                if (!weibo.has("type") || !weibo.getString("type").equals("2"))
                    continue;
                if (!weibo.has("text"))
                    continue;
                //选过内容，精准排除内容
                if (TimeFormatter.isNotEmpty(content)) {
                    if (!"1".equals(weibo.getString("hascontent")))
                        continue;
                }
                if (TimeFormatter.isEmpty(content)) {
                    if ("1".equals(weibo.getString("hascontent")))
                        continue;
                }

                //尽可能保持模板与已选内容一致，精准度逐级递减
                //地点
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(location)) {
                        if (!"1".equals(weibo.getString("haslocation")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(location)) {
                    if ("1".equals(weibo.getString("haslocation")))
                        continue;
                }
                //天气
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(weather)) {
                        if (!"1".equals(weibo.getString("hasweather")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(weather)) {
                    if ("1".equals(weibo.getString("hasweather")))
                        continue;
                }
                //气温
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(temperature)) {
                        if (!"1".equals(weibo.getString("hastemperature")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(temperature)) {
                    if ("1".equals(weibo.getString("hastemperature")))
                        continue;
                }
                //品牌、型号
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(brand)) {
                        if (!"1".equals(weibo.getString("hasbrand")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(brand)) {
                    if ("1".equals(weibo.getString("hasbrand")))
                        continue;
                }
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(branddescription)) {
                        if (!"1".equals(weibo.getString("hasbranddescription")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(branddescription)) {
                    if ("1".equals(weibo.getString("hasbranddescription")))
                        continue;
                }
                //骑行形式
                if (hasall) {
                    if (TimeFormatter.isNotEmpty(ridingtype)) {
                        if (!"1".equals(weibo.getString("hasridingtype")))
                            continue;
                    }
                }
                if (TimeFormatter.isEmpty(ridingtype)) {
                    if ("1".equals(weibo.getString("hasridingtype")))
                        continue;
                }

                result.add(weibo.getString("text"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back-key down event is consumed, so back never closes this page. The user has to
        // choose drop or finish; other keys and actions pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends the sport for a bundle from the finish button. It returns early unless isneedstop is
     * true, saves the end state, then either uploads or closes.
     */
    protected void stopSport(final Intent data) {
        if (data.getExtras() != null) {
            Intent intent = data;
            Bundle bundle = intent.getExtras();
            if (bundle.get("isneedstop") == null
                    || !bundle.getBoolean("isneedstop")) {
                return;
            }
            // The dialog is indeterminate and cannot be cancelled. It stays up until finishSport
            // or the short-track branch closes it.
            progressDialog = ProgressDialog
                    .show(this, null,
                            getString(R.string.GaoDeRunningActivity_20), true,
                            false);
            // Any #distance# still in the text is filled with the distance divided by 1000. #time#
            // is filled with endRoute.getDuration() in the pattern "#0.#", so 2.0 becomes "2" and
            // 1.26 becomes "1.3".
            if (bundle.getBoolean("hascontent")) {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.applyPattern("#0.#");
                endRidingContent = bundle
                        .getString("content")
                        .replaceAll(
                                "#distance#",
                                String.format(Locale.CHINA, "%.1f",
                                        endRoute.getDistance() / 1000));
                endWeiboRidingContent = bundle
                        .getString("weibocontent")
                        .replaceAll(
                                "#distance#",
                                String.format(Locale.CHINA, "%.1f", endRoute.getDistance() / 1000));
                float distance = endRoute.getDuration();
                endRidingContent = endRidingContent.replaceAll("#time#",
                        decimalFormat.format(distance));
                endWeiboRidingContent = endWeiboRidingContent.replaceAll(
                        "#time#", decimalFormat.format(distance));
            }

            // A null result is treated as a track too short to keep. The route is removed locally,
            // and on the server when it has an id, and the page closes.
            RoutePoint oldPoint = dbClient.loadRoute(
                    dbClient.getDatabase(), RidingStatus.getRouteIndex());

            if (oldPoint == null) {
                if (AppConfig.getRouteId() > 0) {
                    deleteRoute();
                }
                log.error("delRe" + RidingStatus.getRouteIndex());
                Toast.makeText(RalnenexApplication.getAppContext(),
                        RalnenexApplication.getAppContext().getResources().getString(R.string.Track_is_too_short_Invalid_track_automatically_deleted),
                        Toast.LENGTH_LONG).show();
                deleteRouteData();
                if (progressDialog != null)
                    progressDialog.cancel();
                finishSport();
                return;
            }
            oldPoint.setDistance(oldPoint.getDistance());
            // Builds an end marker of type "1" at the last loaded point's position, altitude and
            // distance, with the motion values zeroed. Its temperature and pressure fields take
            // oldPoint's speed and time.
            GpsPoint point = new GpsPoint();
            point.setType("1");
            point.setDistance(0);
            point.setLatitude(oldPoint.getLatitude());
            point.setDistance((float) oldPoint.getDistance());
            point.setLongitude(oldPoint.getLongitude());
            point.setAltitude(oldPoint.getAltitude());
            point.setSpeed(0);
            point.setMaxSpeed(0);
            point.setAvgSpeed(0);
            point.setHeartRate(0);
            point.setCadence(0);
            point.setPower(0);
            point.setTemperature(oldPoint.getSpeed());
            point.setPressure(oldPoint.getTime());
            point.setPower(0);
            point.setSlope(0);
            point.setBearing(0);
            point.setAccuracy(0);

            // The end point, the text and the route info are written in this order, all against
            // the current route index.
            dbClient.updateRouteEnd(endRoute, point, dbClient
                    .getDatabase());
            dbClient.saveRouteContent(dbClient.getDatabase(),
                    RidingStatus.getRouteIndex(), endRidingContent);
            dbClient.updateRouteInfo(dbClient.getDatabase(), endRoute);

            // Auto-upload starts only with a network and when isAutoUploadingRecord is false. The
            // flag is set before the upload starts and cleared in onResult, so a second upload
            // does not start while one is running.
            boolean isConnect = AppUtils.isNetworkAvailable(this);
            if (isConnect) {
                if (!PrefsUtil.getBoolean("isAutoUploadingRecord")) {
                    PrefsUtil.put("isAutoUploadingRecord", true);
                    TaskExecutor.getInstance().upload(
                            RidingStatus.getRouteIndex(),
                            new ResultCallback() {
                                @Override
                                public void onResult(final boolean z) {
                                    PrefsUtil.put("isAutoUploadingRecord",
                                            false);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogUtil.dismiss(EndSportActivity.this);
                                            finishSport();
                                            // Sync runs only after a successful upload with sync
                                            // enabled and a non-empty title. Titles longer than 10
                                            // characters are cut to the first 10 and trimmed, so a
                                            // 14-character title is shared as 10 characters or
                                            // fewer.
                                            if (z
                                                    && ShareUtils.isSyncEnabled()) {
                                                String title = endRoute
                                                        .getTitle();
                                                if (title != null
                                                        && !title.equals("")) {
                                                    String newTitle;
                                                    if (title.length() > 10) {
                                                        newTitle = title
                                                                .substring(
                                                                        0, 10)
                                                                .trim();
                                                    } else {
                                                        newTitle = title;
                                                    }
                                                    Map<String, String> para = dbClient
                                                            .loadShareParams(
                                                                    User.single.getId() + "",
                                                                    newTitle);
                                                    ShareUtils
                                                            .syncToWeibo(
                                                                    EndSportActivity.this,
                                                                    para);
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int size,
                                                       final String msg) {
                                    // Each progress message from the uploader replaces the loading
                                    // dialog's text on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogUtil.show(msg);
                                        }
                                    });
                                }
                            });
                } else {
                    // Another upload is flagged as running, so this route is left saved and the
                    // page just closes.
                    finishSport();
                }

            } else {

                // No network: the record stays in local storage and the page closes after the
                // toast.
                Toast.makeText(this, "没有网络连接，稍后会为您自动上传", Toast.LENGTH_LONG)
                        .show();

                finishSport();
            }
        }
    }

    /**
     * Posts its work to the UI thread so it can be called from HTTP and upload callbacks. It may
     * be reached more than once, and each call repeats the broadcast, reset, event and finish.
     */
    final void finishSport() {
        ErrorReporter.log(EndSportActivity.class.getSimpleName() + "_finishSport");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BroadStopToWidget();
                // Anything that still needs this route's index from RidingStatus has to run before
                // this reset.
                RidingStatus.reset();
                if (progressDialog != null)
                    progressDialog.dismiss();

                EventBus2.post("UpdateMyNativeRoute", (Object) null);
                // finish also posts RunMainActivity_PullDownOnRefresh, after UpdateMyNativeRoute
                // has been posted.
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                Log.i(logTitle, RalnenexApplication.getAppContext().getResources().getString(R.string.Close_sports_page));
            }
        });
    }

    /**
     * 夜间模式
     */
    public void nightUI() {
        int txtColor = Color.rgb(0xff, 0xff, 0xff);
        int backColor = Color.rgb(0x32, 0x32, 0x38);
        int lineColor = Color.rgb(0x24, 0x24, 0x28);
        int textFont = Color.rgb(0x80, 0x80, 0x80);
        // The title bar uses alpha 230 of 255, so in night mode the map still shows slightly
        // through it.
        rl_title.setBackgroundColor(Color.argb(230, 0x32, 0x32, 0x38));
        ll_data.setBackgroundColor(backColor);
        line_data.setBackgroundColor(Color.rgb(0x2b, 0x2b, 0x30));
        ll_share.setBackgroundColor(backColor);
        rl_equipment.setBackgroundColor(backColor);
        rl_bottom.setBackgroundColor(backColor);
        tv_title_distance.setTextColor(txtColor);
        tv_distance.setTextColor(txtColor);
        tv_title_sporttime.setTextColor(txtColor);
        tv_sporttime.setTextColor(txtColor);
        tv_title_avaspeed.setTextColor(txtColor);
        tv_avaspeed.setTextColor(txtColor);
        v_distance_line.setBackgroundColor(lineColor);
        v_sporttime_line.setBackgroundColor(lineColor);
        line_share.setBackgroundColor(lineColor);
        rl_content.setBackgroundColor(backColor);
        // The share text uses the same grey as the labels, not the white used for the numbers.
        etContent.setTextColor(Color.rgb(0x80, 0x80, 0x80));
        tv_title_sharetofriends.setTextColor(textFont);
        tv_equipment_lab.setTextColor(textFont);
        tv_equipment.setTextColor(txtColor);
        line_equipment.setBackgroundColor(lineColor);
        iv_bg.setImageResource(R.drawable.endriding_visible_bg);
        line_title.setBackgroundColor(lineColor);
        v_bottom_blank.setBackgroundColor(backColor);
    }

    /**
     * Uses the application context to broadcast the "android.intent.action.gps" action with
     * widget-stop=true, so a listening widget can show that the sport has ended.
     */
    final void BroadStopToWidget() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("widget-stop", true);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }

}
