/*
 * Shows the detail page for one recorded sport route and its share card. init reads the intent
 * extras into the shared route field: either a local index or a server route id. With flag "3" it
 * replaces that route from the local database; otherwise getRoute fetches the server copy.
 * initData then runs loadRouteData on the same route, and that pipeline fills the views through
 * updateRouteView and then updateShareData. The toolbar menu deletes, reports, edits or shares the
 * route; edit results return through onActivityResult, and sharing renders shareLayout to a JPEG
 * that share hands to the chosen target.
 */
package cc.ralnenex.v3.synrecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.Equipment;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.bug.BugPublishActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailEditV4Activity;
import cc.ralnenex.v3.activity.team.TeamMember;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.LoadSportDataBiz;
import cc.ralnenex.v3.biz.SportDetailBiz;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.model.TeamData;
import cc.ralnenex.v3.widgets.BottomDeleteDialog;
import cc.ralnenex.v3.widgets.BottomMenuDialog;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 本地运动记录详情
 */
public class SynRunDetailNewActivity extends MyBaseActivity {
    /**
     * Tag used for the Log.e output of this screen.
     */
    private String TAG = "SynRunDetailNewActivity";

    private int REQUEST_LIVE = 9999;
    /**
     * Request code for the edit screen started from the menu; onActivityResult reacts to results
     * only for this code.
     */
    private int REQUEST_EDIT_ROUTE = 8888;
    /**
     * Local record database helper, used here to look up a route by id, delete local routes, write
     * server data back and reload editable fields after an edit.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Shared mutable state of the screen; init fills its ids, the flag "3" path replaces the
     * object, and the loaders, edit result and menu actions all read or change it.
     */
    private Route route = new Route();
    /**
     * Its memberList is emitted at the end of loadRouteData, and the subscriber only logs each
     * member.
     */
    private TeamData teamData = new TeamData();
    /**
     * The views below are bound by annotation to activity_syn_run_detail_new; tv_sporttime and
     * tv_distance are also read back as text when the share card is filled.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_sporttime)
    TextView tv_sporttime;
    @BindView(R.id.tv_tapin_rpm)
    TextView tv_tapin_rpm;
    //分享
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.share_name_tv)
    TextView shareNameTv;
    @BindView(R.id.share_date_tv)
    TextView shareDateTv;
    @BindView(R.id.car_img_iv)
    ImageView carImgIv;
    @BindView(R.id.car_name_tv)
    TextView carNameTv;
    @BindView(R.id.mileage_tv)
    TextView mileageTv;
    @BindView(R.id.share_minute_tv)
    TextView shareMinuteTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.time_zone_tv)
    TextView timeZoneTv;
    /**
     * Root of the share card; the share action renders this layout to a bitmap, so it must be
     * filled by updateShareData first.
     */
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    /**
     * Shown only when the intent model is T2 or T2-G, together with the time zone text.
     */
    @BindView(R.id.new_car_info_layout)
    LinearLayout newCarInfoLayout;
    /**
     * Bold condensed typeface, loaded once in init.
     */
    private Typeface typefaceDincondence;

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray);
        //加载字体样式
        typefaceDincondence = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);
        // Without extras nothing is loaded here, and route keeps its default empty state.
        Bundle bundleExtra = getIntent().getExtras();
        if (null != bundleExtra) {
            // A local index marks the route as the user's own record.
            if (bundleExtra.containsKey("route_index")) {
                route.setId(bundleExtra.getInt("route_index"));
                route.setMyRoute(true);
            }

            if (bundleExtra.containsKey("routeid")) {
                // The server id arrives as a string and is converted with Integer.valueOf, so a
                // non-numeric value throws NumberFormatException.
                route.setRoute_id(Integer.valueOf(bundleExtra.getString("routeid")));
                String flag = bundleExtra.getString("flag");
                Log.e(TAG, "flag:" + flag);
                // Flag "3" means the record is read from the local database; the assignment
                // replaces the whole route object, so an id set on the previous object above is
                // kept only if the stored record carries it.
                if (flag.equals("3")) {
                    String routeid = bundleExtra.getString("routeid");
                    String sportTime = bundleExtra.getString("sportTime");
                    Log.e(TAG, "sportTime:" + sportTime);
                    route = dbClient.selectBikeCyclingrecord(routeid, dbClient.getSQLiteDatabase());
                    // Called with null dates, so the time text comes from MyTimeUtils.getData with
                    // both arguments null.
                    updateRouteView(route, null, null);
                } else {
                    // Any other flag fetches the record from the server asynchronously through
                    // getRoute.
                    getRoute();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // The debounced listener ignores rapid repeat taps; the right button it belongs to is only
        // made visible by updateRouteView when the route belongs to the current user.
        setRightImgOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showBottomMenu();
            }
        });
    }

    @Override
    protected void initData() {
        // Model and time zone come from the intent extras, not from the route.
        String model = getIntent().getStringExtra("model");
        String timeZone = getIntent().getStringExtra("time_zone");
        if ("T2".equals(model) || "T2-G".equals(model)) {
            newCarInfoLayout.setVisibility(View.VISIBLE);
            try {
                // A negative number already carries its minus sign, so only non-negative values
                // get "+": "8" gives "UTC+8", "-5" gives "UTC-5" and "0" gives "UTC+0". A null or
                // non-numeric value throws, is caught, and leaves the text unset while the view is
                // still shown.
                int i = Integer.parseInt(timeZone);
                if (i >= 0) {
                    timeZoneTv.setText("UTC+" + i);
                } else {
                    timeZoneTv.setText("UTC" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            timeZoneTv.setVisibility(View.VISIBLE);
        } else {
            newCarInfoLayout.setVisibility(View.GONE);
            timeZoneTv.setVisibility(View.GONE);
        }
        // Loads local and then server data for the route that init prepared.
        loadRouteData(route, teamData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syn_run_detail_new);
    }

    private void showBottomMenu() {
        BottomMenuDialog dialog = new BottomMenuDialog(this, new int[]{0, 1, 2});
        // The single listener dispatches on the id of the tapped menu entry.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.delete_tv:
                        MyLogger.d("rgth", "delete");
                        BottomDeleteDialog deleteDialog = new BottomDeleteDialog(SynRunDetailNewActivity.this, R.style.ActionSheetDialogStyle);
                        deleteDialog.setMenuListener(new BottomDeleteDialog.DialogOnClickListener() {
                            @Override
                            public void onMenu1Click(View v, Dialog dialog) {
                                dialog.dismiss();
                                // A route with a server id other than -1 is deleted on the server;
                                // a route with a null or -1 id is removed only from the local
                                // stores.
                                if (route.getRoute_id() != null && route.getRoute_id() != -1) {
                                    LogUtil.i("RunDetailNewActivity_start delete routeId=" + route.getRoute_id() + "    " + route.getId());
                                    // The callback gets a success flag and a message; on failure
                                    // the message is shown as an error tip and the page stays
                                    // open.
                                    SportDetailBiz.deleteRoute(route.getRoute_id(), (flag, mail) -> {
                                        if (flag) {
                                            toastWithIconSuccess(R.string.RunDetailActivity_49);
                                            // On success, RouteEvent(3, id) and EventMessage 1003
                                            // are posted on the two event buses before the page
                                            // closes.
                                            IrBus.getInstance().post(new RouteEvent(3, route.getRoute_id().intValue()));
                                            EventUtils.post(new EventMessage<>(1003));
                                            finish();
                                        } else {
                                            ErrorTipsUtils.errorTips(mail);
                                        }
                                    });

                                } else {
                                    LogUtil.i("RunDetailNewActivity_start delete routeIndex=" + route.getId());
                                    // Deletes the local route row, then the BLE cadence, heart
                                    // rate and speed rows whose route_index matches the id passed
                                    // as a string, for example id 42 matches "42".
                                    dbClient.deleteRoute(route.getId(), dbClient.getSQLiteDatabase());
                                    DataSupport.deleteAll(BleCadence.class, "route_index = ? ", "" + route.getId());
                                    DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", "" + route.getId());
                                    DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", "" + route.getId());
                                    // The event carries -1 when the route never got a server id.
                                    IrBus.getInstance().post(new RouteEvent(3, route.getRoute_id() != null ? route.getRoute_id().intValue() : -1));
                                    EventUtils.post(new EventMessage<>(1003));
                                    finish();
                                }
                            }

                            @Override
                            public void onMenu2Click(View v, Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two menu
                        // buttons.
                        deleteDialog.setCancelable(false);
                        deleteDialog.show();
                        break;
                    case R.id.feedback_tv:
                        // The id extra is built by string concatenation, so a null route id
                        // arrives as the text "null".
                        Intent intent = new Intent(SynRunDetailNewActivity.this, BugPublishActivity.class);
                        intent.putExtra("title", route.getName());
                        intent.putExtra("id", "" + route.getRoute_id());
                        startActivity(intent);
                        break;
                    case R.id.edit_tv:

                        Intent editintent = new Intent(SynRunDetailNewActivity.this, RunDetailEditV4Activity.class);
                        // Each extra is added only when its source value is present, so the edit
                        // screen sees missing keys rather than nulls.
                        if (null != route.getId())
                            editintent.putExtra("route_index", route.getId());
                        if (null != route.getRoute_id())
                            editintent.putExtra("route_id", route.getRoute_id());
                        if (null != route.getEquipment_id())
                            editintent.putExtra("equipment_id", route.getEquipment_id());
                        // A positive id on the attached equipment overwrites the equipment_id
                        // extra set from the route, and a negative equipment distance is sent as
                        // 0.0.
                        if (null != route.getEquipment()) {
                            if (route.getEquipment().getId() > 0)
                                editintent.putExtra("equipment_id", route.getEquipment().getId());
                            if (route.getEquipment().getName() != null)
                                editintent.putExtra("equipment_name", route.getEquipment().getName());
                            if (route.getEquipment().getLogo() != null)
                                editintent.putExtra("bikeImage_path", route.getEquipment().getLogo());
                            if (route.getEquipment().getDistance() >= 0)
                                editintent.putExtra("bikeDistance", route.getEquipment().getDistance());
                            else
                                editintent.putExtra("bikeDistance", 0.0);
                        }
                        //是否通勤

                        editintent.putExtra("is_commute", route.getIs_commute());
                        editintent.putExtra("title", route.getName());
                        editintent.putExtra("visible_Type", route.getVisibleType());
                        editintent.putExtra("sport_type", route.getSport_type());
                        editintent.putExtra("route_remark", route.getRoute_remark());
                        // Fixed source value 1 passed to the edit screen with every request.
                        editintent.putExtra("source", 1);
                        // The edited values come back through onActivityResult under
                        // REQUEST_EDIT_ROUTE.
                        startActivityForResult(editintent, REQUEST_EDIT_ROUTE);

                        break;
                    case R.id.share_tv:
                        SportDetailBiz.showShareDialog(SynRunDetailNewActivity.this, new SportDetailBiz.ShareDialogListener() {

                            @Override
                            public void onClick(IRSDK.IRType type) {
                                // Target path under external storage in qiji/Screenshot, named by
                                // the current time in milliseconds so each share writes a new
                                // file.
                                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qiji" + File.separator + "Screenshot" + File.separator + System.currentTimeMillis() + ".jpg";

                                Log.i("YGB", "btnShareLongImageDIANJI:" + fileName);

                                // Renders the share card to a bitmap and saves it as JPEG; share
                                // is called only when saving succeeded, otherwise nothing happens.
                                boolean isSuccess = ImageUtils.save(ImageUtils.view2Bitmap(shareLayout), fileName, Bitmap.CompressFormat.JPEG);
                                if (isSuccess) {
                                    share(type, fileName);
                                }
                            }
                        });
                        break;


                    default:
                        break;
                }
            }
        });

        dialog.show();
    }

    private void updateShareData(JSONObject jData) {
        // The avatar is loaded asynchronously with a fallback drawable when loading fails.
        if (jData.containsKey("avatar_path")) {
            Glide.with(this).load(jData.getString("avatar_path")).error(R.drawable.avator_circle).into(ivAvator);
        }
        // Without a model key the empty string matches none of the image branches below, so the
        // car image stays as it was.
        String model = "";
        if (jData.containsKey("model")) {
            model = jData.getString("model");
        }
        // INVISIBLE keeps the name's space in the card layout when no equipment name is present.
        if (jData.containsKey("equipment_name")) {
            carNameTv.setVisibility(View.VISIBLE);
            carNameTv.setText(jData.getString("equipment_name"));
        } else {
            carNameTv.setVisibility(View.INVISIBLE);
        }

        jData.containsKey("");
        jData.containsKey("");
        jData.containsKey("");
        // Date and mileage are copied from views that updateRouteView fills, which is why both
        // callers run updateRouteView first.
        shareNameTv.setText(User.single.getName());
        shareDateTv.setText(tv_sporttime.getText().toString());
        mileageTv.setText(tv_distance.getText().toString());

        // Exact, case-sensitive matching: both "R1c" and "R1C" map to the same image, "EC2-G"
        // reuses the EC2 image, and any unlisted model leaves the current image unchanged.
        if ("EC1".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_ec1);
        } else if ("R1c".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if ("R1C".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_r1_qcl_forequip_sportmain);
        } else if ("EF1".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_ef1);
        } else if ("EF2".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_ef2);
        } else if ("EC2".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_ec2);
        } else if ("EC2-G".equals(model)) {
            carImgIv.setImageResource(R.drawable.bike_ec2);
        } else if ("T2-G".equals(model)) {
            carImgIv.setImageResource(R.drawable.default_car_bg);
        }
    }

    /**
     * 按格式输出数值
     */
    public static String formatData(String format, double date) {
        // Formats with Locale.CHINA, so the decimal separator is a dot whatever the device locale;
        // for example, a format of "%.2f" and 3.14159 give "3.14".
        return String.format(Locale.CHINA, format, date);
    }

    private void updateRouteView(Route route, String create_date, String stop_time) {
        // Both ids are unboxed, so the route needs a user id; only the owner gets the menu button.
        if (route.getUser_id().intValue() == User.single.getId().intValue()) {
            showRightButton();
            setRightButtonImg(R.drawable.more_black);
        }
        tv_title.setText(route.getName());

        MyLogger.d("sdgfhg", route.getSportTimeStr() + "     " + route.getRecord_time() + "      " + route.getEnd_date());

        // For EF1 only the part before the first space of the formatted time is shown; if the
        // result has no space, tv_sporttime keeps its previous text.
        if ("EF1".equals(route.getModel())) {
            String data = MyTimeUtils.getData(create_date, stop_time);
            if (!TextUtils.isEmpty(data)) {
                String[] time = data.split(" ");
                if (time != null && time.length > 1) {
                    tv_sporttime.setText(time[0]);
                }
            }
        } else {
            tv_sporttime.setText(MyTimeUtils.getData(create_date, stop_time));
        }

        // Distance, duration and average speed are refreshed from the route on every call,
        // including after an edit.
        tv_distance.setText(formatData(S.formatStr2, route.getTotalDistance_km()));
        Log.e(TAG, "route.getSportTime_h():" + route.getSportTime_h());
        tv_time.setText(Utils.formatHour(route.getSportTime_h()));
        tv_speed.setText(formatData(S.formatStr1, route.getAvaSpeed()));
    }

    private void loadRouteData(Route route, TeamData teamData) {
        // The progress dialog stays up until the server data is applied or the pipeline ends or
        // fails.
        showProcessDialog();
        // Steps alternate threads: local lookup on io, log on main, server fetch on io, then
        // parsing and view updates on main, ending with one emission per team member.
        Observable.just(route)
                .subscribeOn(Schedulers.io())
                .flatMap(LoadSportDataBiz::loadLocalRoute)//本地查找运动数据
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(localRoute -> {
                    Log.i("CZJ", "route----1111111:" + localRoute.toString());
                    return Observable.just(localRoute);
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Route, Observable<? extends JSONObject>>() {
                    @Override
                    public Observable<? extends JSONObject> call(Route route) {
                        // This route is the local result from the previous step, so the server
                        // fetch uses the route id found locally.
                        return LoadSportDataBiz.loadRouteDate(route.getRoute_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(JResponse -> {
                    // Any exception here becomes Observable.error, which reaches onError and only
                    // hides the dialog, leaving the views partly filled.
                    try {
                        JSONObject jData = JResponse.getJSONObject("data");//服务器获取具体运动数据
                        Log.i("CZJ", "jdata=" + jData.toString());
                        // Writes the route object passed into loadRouteData back to the local
                        // database before the equipment and model below are set on it.
                        dbClient.updateRouteFromServer(route);
                        if (jData.containsKey("equipment_id")) {
                            int equipment_id = jData.getIntValue("equipment_id");
                            // Equipment is attached only for a positive id; missing logo or name
                            // become empty strings rather than null.
                            if (equipment_id > 0) {
                                Equipment equipment = new Equipment();
                                equipment.setId(equipment_id);
                                equipment.setDistance(jData.getDoubleValue("equipment_distance"));
                                equipment.setLogo(jData.getString("equipment_logo") != null ? jData.getString("equipment_logo") : "");
                                equipment.setSportTime(jData.getDoubleValue("equipment_sport_time"));
                                equipment.setName(jData.getString("equipment_name") != null ? jData.getString("equipment_name") : "");
                                route.setEquipment(equipment);
                            }
                        }
                        Log.i("CZJ", "route----22222:" + jData.toJSONString());

                        // The model must be set before updateRouteView, which branches on EF1.
                        route.setModel(jData.getString("model"));
                        updateRouteView(route, jData.getString("create_date"), jData.getString("stop_time"));
                        updateShareData(jData);
                        hideProcessDialog();
                        // Emits each team member; with an empty list the subscriber goes straight
                        // to onCompleted.
                        return Observable.from(teamData.memberList);
                    } catch (Exception e) {
                        LogUtil.e(e, "#RunDetailNewActivity_loadServiceRoute()#");
                        return Observable.error(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamMember>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "onCompleted");
                        hideProcessDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProcessDialog();
                    }

                    @Override
                    public void onNext(TeamMember teamMember) {
                        // Members are only logged; each callback also hides the progress dialog.
                        Log.e(TAG, "teamMember:" + teamMember);
                        hideProcessDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GuestBiz receives every result first, whatever its request code or result code.
        GuestBiz.onActivityResult(SynRunDetailNewActivity.this, requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_ROUTE) {
                // Reloads the editable fields from the database into route, then the returned
                // extras below override them.
                dbClient.getRouteEditableInfo(route);
                    // Ensures the equipment setters below have an object to write into.
                    if (null == route.getEquipment()) {
                        route.setEquipment(new Equipment());
                        Log.e("TAG", "setEquipment111111111111");
                    }
                if (null != data) {
                    // Each value is applied only when its extra is present, so missing keys keep
                    // the reloaded values; a bikeId extra without an int value becomes -1.
                    if (data.hasExtra("bikeId"))
                        route.getEquipment().setId(data.getIntExtra("bikeId", -1));
                    if (data.hasExtra("bikeName"))
                        route.getEquipment().setName(data.getStringExtra("bikeName"));
                    if (data.hasExtra("bikeDescription"))
                        route.getEquipment().setName(data.getStringExtra("bikeDescription"));
                    if (data.hasExtra("bikeImage_path"))
                        route.getEquipment().setLogo(data.getStringExtra("bikeImage_path"));
                    if (data.hasExtra("bikeDistance"))
                        route.getEquipment().setDistance(data.getDoubleExtra("bikeDistance", 0));
                    if (data.hasExtra("title"))
                        route.setName(data.getStringExtra("title"));
                    if (data.hasExtra("route_remark"))
                        route.setRoute_remark(data.getStringExtra("route_remark"));
                    if (data.hasExtra("sportType"))
                        route.setSport_type(data.getStringExtra("sportType"));
                    if (data.hasExtra("visibleType")) {
                        route.setVisibleType(data.getIntExtra("visibleType", 0));
                    }
                    if (data.hasExtra("is_commute"))
                        route.setIs_commute(data.getIntExtra("is_commute", 0));
                    // Read without a presence check, so when the extra is missing the random key
                    // becomes null.
                    route.setRandomkey(data.getStringExtra("randmokey"));
                }
                Log.i("CZJ", "route----444444:" + route.toString());

                // Redraws with null dates, like the flag "3" path in init.
                updateRouteView(route, null, null);
            }
        }
    }

    /**
     * 从服务器上拿到数据
     */
    private void getRoute() {
        // Only a positive server id triggers a fetch; a null, zero or negative id leaves the
        // screen as it is.
        if (route.getRoute_id() != null && route.getRoute_id() > 0) {
            Observable.just(route.getRoute_id())
                    .subscribeOn(Schedulers.io())
                    .flatMap(LoadSportDataBiz::loadRouteDate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors of the fetch are shown through
                            // ErrorTipsUtils.
                            ErrorTipsUtils.errorTips(e);
                        }


                        @Override
                        public void onNext(JSONObject JResponse) {

                            // Exceptions while applying the response are only logged, so the
                            // fields set before the failure stay on route.
                            try {

                                JSONObject jData = JResponse.getJSONObject("data");//服务器获取具体运动数据
                                Log.e(TAG, "jsonobjectmsg:" + jData);

                                // Each field is copied only when its key exists, so absent keys
                                // keep the route's earlier values.
                                if (jData.containsKey("route_remark")) {
                                    route.setRoute_remark(jData.getString("route_remark"));
                                }

                                if (jData.containsKey("user_id"))
                                    route.setUser_id(jData.getIntValue("user_id"));
                                if (jData.containsKey("mall_url")) {
                                    route.setMallUrl(jData.getString("mall_url"));
                                }
                                if (jData.containsKey("name"))
                                    route.setName(jData.getString("name"));
                                if (jData.containsKey("sport_type"))
                                    route.setSport_type(jData.getString("sport_type"));
                                if (jData.containsKey("visibleType"))
                                    route.setVisibleType(jData.getInteger("visibleType"));
                                if (jData.containsKey("create_date"))
                                    route.setSportTimeStr(jData.getString("create_date"));
                                if (jData.containsKey("is_commute"))
                                    route.setIs_commute(jData.getInteger("is_commute"));
                                if (jData.containsKey("randomkey")) {
                                    route.setRandomkey(jData.getString("randomkey"));
                                }
                                if (jData.containsKey("sportTime")) {
                                    // sportTime is parsed from text; a non-numeric value throws
                                    // and skips every field after it.
                                    route.setSportTime_h(Float.parseFloat(jData.getString("sportTime")));
                                }
                                if (jData.containsKey("max_speed")) {
                                    // Speeds are overwritten only when positive, so a server value
                                    // of 0 keeps the earlier one.
                                    float maxSpeed = (float) jData.getDoubleValue("max_speed");
                                    if (maxSpeed > 0)
                                        route.setMaxSpeed(maxSpeed);
                                }
                                if (jData.containsKey("avg_speed")) {
                                    float aveSpeed = (float) jData.getDoubleValue("avg_speed");
                                    if (aveSpeed > 0)
                                        route.setAvaSpeed(aveSpeed);
                                }
                                if (jData.containsKey("distance")) {
                                    route.setTotalDistance_km((float) jData.getDoubleValue("distance"));
                                }


                                if (jData.containsKey("valid_distance")) {
                                    route.setValid_distance(Float.parseFloat(jData.getString("valid_distance")));
                                }

                                // Set without a presence check, so a missing model becomes null
                                // and only the non-EF1 time branch applies.
                                route.setModel(jData.getString("model"));
                                updateRouteView(route, jData.getString("create_date"), jData.getString("stop_time"));
                                // Runs after updateRouteView because the share card copies the
                                // time and distance texts from the views.
                                updateShareData(jData);

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e(e, " RunDetailNewActivity_loadRcordsDataFromRecordTab_LoadRouteDateGet ");
                            }
                        }
                    });
        }
    }


    /**
     * 分享内容
     */
    public void share(IRSDK.IRType type, String fileName) {
        // A plain file path parsed as a Uri has no scheme, so getRealFilePath returns the same
        // path.
        String file = getRealFilePath(this, Uri.parse(fileName));
        // Each IRType value goes to its own share call; any other type does nothing.
        if (type == IRSDK.IRType.qq) {
            IRSDK.shareToQQfriend(SynRunDetailNewActivity.this, file);
        } else if (type == IRSDK.IRType.qzone) {
            Log.i("ygb", "" + file.toString());
            IRSDK.shareToQQZoneImg(file, SynRunDetailNewActivity.this);
        } else if (type == IRSDK.IRType.wechat) {
            // The Weixin senders take a decoded bitmap rather than a path; session and timeline
            // pick the target.
            WeixinUtils.sendImage(SynRunDetailNewActivity.this,
                    WeixinUtils.WeixinType.session,
                    BitmapFactory.decodeFile(file),
                    ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31),
                    "null", "Um_Event_ridingrecord_shared");
        } else if (type == IRSDK.IRType.wechatzone) {
            WeixinUtils.sendImage(SynRunDetailNewActivity.this,
                    WeixinUtils.WeixinType.timeline,
                    BitmapFactory.decodeFile(file),
                    ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31),
                    "null", "Um_Event_ridingrecord_shared");
        } else if (type == IRSDK.IRType.weibo) {
            // The same file path is passed twice to shareToWeibo, along with the share text
            // resource.
            IRSDK.shareToWeibo(SynRunDetailNewActivity.this, ResUtils.getString(R.string.LiveDetailActivity_31), file, file);
        }

    }

    /**
     * 将内容 Uri 变成完整路径
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        // A null Uri gives null before any scheme check.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or the file scheme uses its path; the content scheme is resolved
        // through MediaStore; any other scheme returns null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row's DATA column is read; the cursor is closed whether or not a row
            // or column was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
