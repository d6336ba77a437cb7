/*
 * Shows a vehicle's owner-rights screen: three rights windows in a header above a list of right
 * items fetched from the server. init inflates the header, keeps its text views and attaches it to
 * the adapter. initData reads the vehicle extras, fills the name and serial lines and starts
 * getBikeRights. On success, the adapter gets the returned items and setData restyles the header
 * rows from the returned dates. A bottom dialog behind the appeal button offers a phone call,
 * asking for the call permission first when it is missing.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.adapter.CarOwerRightAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.CarOwerRightEntity;
import cc.ralnenex.v3.widgets.BottomCarOwnerRightDialog;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Date;

public class CarOwnerRightActivity extends MyBaseActivity {
    @BindView(R.id.component_lv)
    RecyclerView componentLv;
    /**
     * Header view inflated in init; the text view fields below all come from it, not from the
     * activity layout, so they are null until init has run.
     */
    private View topLayout;
    private TextView car_name_tv;
    private TextView seven_day_tv;
    private TextView seven_status_tv;
    private TextView seven_time_tv;
    private TextView fifteen_day_tv;
    private TextView fifteen_status_tv;
    private TextView fifteen_time_tv;
    private TextView vehicle_warranty_tv;
    private TextView vehicle_warranty_status_tv;
    private TextView vehicle_warranty_time_tv;
    private TextView main_sn_tv;

    private CarOwerRightAdapter carOwerRightAdapter;
    /**
     * Model name from the car_mode extra; getModeName trims it in place.
     */
    private String mode;

    private double totalMileage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_owner_rights);
    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.transparent);
        setTitle(R.string.car_owner_rights);
        componentLv.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent because addHeaderView on the adapter, not the RecyclerView,
        // places it as a row above the items.
        topLayout = LayoutInflater.from(this).inflate(R.layout.car_owner_right_top, null);
        car_name_tv = topLayout.findViewById(R.id.car_name_tv);
        seven_day_tv = topLayout.findViewById(R.id.seven_day_tv);
        seven_status_tv = topLayout.findViewById(R.id.seven_status_tv);
        seven_time_tv = topLayout.findViewById(R.id.seven_time_tv);
        fifteen_day_tv = topLayout.findViewById(R.id.fifteen_day_tv);
        fifteen_status_tv = topLayout.findViewById(R.id.fifteen_status_tv);
        fifteen_time_tv = topLayout.findViewById(R.id.fifteen_time_tv);
        vehicle_warranty_tv = topLayout.findViewById(R.id.vehicle_warranty_tv);
        vehicle_warranty_status_tv = topLayout.findViewById(R.id.vehicle_warranty_status_tv);
        vehicle_warranty_time_tv = topLayout.findViewById(R.id.vehicle_warranty_time_tv);
        main_sn_tv = topLayout.findViewById(R.id.main_sn_tv);
        carOwerRightAdapter = new CarOwerRightAdapter();
        carOwerRightAdapter.addHeaderView(topLayout);
        componentLv.setAdapter(carOwerRightAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Uses the header views made in init, so init must have run first; main_sn and equipmentId
        // also become the query parameters of the rights request.
        String main_sn = getIntent().getStringExtra("main_sn");
        String equipmentId = getIntent().getStringExtra("equipment_id");
        mode = getIntent().getStringExtra("car_mode");
        totalMileage = getIntent().getDoubleExtra("total_mileage",0.0);
        car_name_tv.setText(getModeName());
        main_sn_tv.setText(getString(R.string.vehicle_code, main_sn));
        getBikeRights(main_sn, equipmentId);
    }

    private void getBikeRights(String main_sn, String equipmentId) {
        // Builds a GET that carries the serial header, with equipmentId and mainSn as query
        // parameters, and is tagged with this activity.
        GetRequest<CarOwerRightEntity> request = OkGo.<CarOwerRightEntity>get(S.host("http://api.example/app/maintenance/getBikeRights"))
                .headers("serial", S.serial)
                .tag(this)
                .params("equipmentId", equipmentId)
                .params("mainSn", main_sn)
                .tag(this);
        request.execute(new ResultCallback<CarOwerRightEntity>() {
            @Override
            public void onStart(Request<CarOwerRightEntity, ? extends Request> request) {
                super.onStart(request);
                showProcessDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProcessDialog();
            }

            @Override
            public void onSuccess(Response<CarOwerRightEntity> response) {
                // A body with code 0 fills the list and the header; any other code shows the
                // server's msg. A null body or null obj throws inside this try and ends in
                // toastError instead, after setNewData may already have replaced the list.
                try {
                    CarOwerRightEntity entity = response.body();
                    if (entity.getCode() == 0){
                        carOwerRightAdapter.setNewData(entity.getItems());
                        setData(entity);
                    }else {
                        toastWithIconfail(entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastError(e);
                }
            }

            @Override
            public void onError(Response<CarOwerRightEntity> response) {
                super.onError(response);
                toastError(response.getException());
            }
        });
    }

    private void setData(CarOwerRightEntity entity){
        // Each right ends a fixed number of days after the effective date, with a day unit of
        // 1000*60*60*24 = 86,400,000 ms. The date string is parsed with TimeUtils' default
        // pattern, so an effective day D gives D+7 and D+15 at the same clock time.
        Date date1 = TimeUtils.getDate(entity.getObj().getEffectiveDate(),7,1000 * 60 * 60 * 24);
        Date date2 = TimeUtils.getDate(entity.getObj().getEffectiveDate(),15,1000 * 60 * 60 * 24);
        String time1 = TimeUtils.date2String(date1);
        String time2 = TimeUtils.date2String(date2);
        // The span to now is counted in whole days, so a gap shorter than one day gives 0 and
        // takes the else branch. Only a positive span shows the expired-at text with a grey label
        // and red mark; otherwise the status text shows with a white label and white mark.
        if (TimeUtils.getTimeSpan(time1,TimeUtils.getNowString(), 1000 * 60 * 60 * 24) > 0){
            seven_status_tv.setVisibility(View.GONE);
            seven_time_tv.setVisibility(View.VISIBLE);
            seven_time_tv.setText(getString(R.string.car_owner_right_expired,time1));
            seven_day_tv.setTextColor(ContextCompat.getColor(this, R.color.title_sub_text_color));
            seven_day_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_red,0,0,0);
        }else {
            seven_status_tv.setVisibility(View.VISIBLE);
            seven_time_tv.setVisibility(View.GONE);
            seven_day_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            seven_day_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_white,0,0,0);
        }
        // Same test for the fifteen-day right, using time2.
        if (TimeUtils.getTimeSpan(time2,TimeUtils.getNowString(), 1000 * 60 * 60 * 24) > 0){
            fifteen_status_tv.setVisibility(View.GONE);
            fifteen_time_tv.setVisibility(View.VISIBLE);
            fifteen_time_tv.setText(getString(R.string.car_owner_right_expired,time2));
            fifteen_day_tv.setTextColor(ContextCompat.getColor(this, R.color.title_sub_text_color));
            fifteen_day_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_red,0,0,0);
        }else {
            fifteen_status_tv.setVisibility(View.VISIBLE);
            fifteen_time_tv.setVisibility(View.GONE);
            fifteen_day_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            fifteen_day_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_white,0,0,0);
        }

        // The warranty row uses the expired date string as sent, with no day offset, and shows
        // that raw string in its expired text.
        if (TimeUtils.getTimeSpan(entity.getObj().getExpiredDate(),TimeUtils.getNowString(), 1000 * 60 * 60 * 24) > 0){
            vehicle_warranty_status_tv.setVisibility(View.GONE);
            vehicle_warranty_time_tv.setVisibility(View.VISIBLE);
            vehicle_warranty_time_tv.setText(getString(R.string.car_owner_right_expired,entity.getObj().getExpiredDate()));
            vehicle_warranty_tv.setTextColor(ContextCompat.getColor(this, R.color.title_sub_text_color));
            vehicle_warranty_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_red,0,0,0);
        }else {
            vehicle_warranty_status_tv.setVisibility(View.VISIBLE);
            vehicle_warranty_time_tv.setVisibility(View.GONE);
            vehicle_warranty_tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            vehicle_warranty_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_mark_circle_white,0,0,0);
        }

        MyLogger.d("my_day","sevenDayStr:" + time1 + "      fifteenDayStr:" + time2);
    }

    @OnClick(R.id.appeal_btn)
    public void onClick() {
        BottomCarOwnerRightDialog bottomCarOwnerRightDialog = new BottomCarOwnerRightDialog(CarOwnerRightActivity.this, R.style.ActionSheetDialogStyle);
        bottomCarOwnerRightDialog.setMenuListener(new BottomCarOwnerRightDialog.DialogOnClickListener() {
            @Override
            public void onMenu1Click(View view, Dialog dialog) {
                dialog.dismiss();
                // Dials only if CALL_PHONE is already granted; otherwise only the permission
                // request is made here and no call is placed.
                if (PermissionBiz.checkPermission(CarOwnerRightActivity.this, Manifest.permission.CALL_PHONE)) {
                    PhoneUtils.call("4000000000");
                } else {
                    PermissionBiz.requestPermission(CarOwnerRightActivity.this, Manifest.permission.CALL_PHONE);
                }
            }

            @Override
            public void onMenu2Click(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
        bottomCarOwnerRightDialog.show();
    }

    /**
     * Builds the title as model plus the vehicle string, cutting the model at its first -G: a mode
     * of X5-G2 becomes X5 followed by the vehicle text. The cut is written back into mode, and an
     * empty or null mode leaves just the vehicle text.
     */
    private String getModeName(){
        String modeName = getString(R.string.vehicle);
        if (!TextUtils.isEmpty(mode)){
            if (mode.contains("-G")){
                mode = mode.substring(0,mode.indexOf("-G"));
            }
            modeName = mode + modeName;
        }
        return modeName;
    }

}
