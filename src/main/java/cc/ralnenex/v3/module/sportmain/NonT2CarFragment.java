/*
 * Drives the vehicle tab for the bike held in dbBike. It lays out four equal-width service tiles,
 * hides the repair and firmware tiles for models containing EF1 or EC1, and mirrors the voice
 * broadcast and GPS-tip switches stored in SPUtils, rebroadcasting any change to them. Help pages,
 * settings and ride actions open through the parent SportmainFragment. The repair and owner-rights
 * tiles share one async chain: getDeviceSN shows a blocking dialog and arms a 30-second timeout on
 * mHandle, CarSnUtils reports a serial, and getCycleMainSn asks the server for a main serial
 * before choosing which screen to open. onDestroyView undoes what afterOnCreate and the lookups
 * set up: the receiver, the pending timeout and the tagged request.
 */
package cc.ralnenex.v3.module.sportmain;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentCarNonT2Binding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.CarSnUtils;
import cc.ralnenex.v3.activity.CarOwnerRightActivity;
import cc.ralnenex.v3.activity.InputMainSNActivity;
import cc.ralnenex.v3.activity.MaintenanceServiceActivity;
import cc.ralnenex.v3.activity.SportUiEditActivity;
import cc.ralnenex.v3.activity.UserFeedbackActivity;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.view.MyWebViewNew;
import cc.ralnenex.v3.widgets.BottomItemDialog;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.ProcessDialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * Implements both listener interfaces itself, so one onClick and one onCheckedChanged switch on
 * the view id for every control wired in initListener.
 */
public class NonT2CarFragment extends BaseFragment<FragmentCarNonT2Binding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created lazily by showProcessDialog and reused for every serial lookup; null until the first
     * lookup.
     */
    private ProcessDialog processDialog;
    /**
     * Replaced on each getDeviceSN call, so it always holds the helper of the latest lookup.
     */
    private CarSnUtils carSnUtils;
    /**
     * Width in pixels of each of the four service tiles, computed once in init.
     */
    private int mServiceSpaceWidth;
    /**
     * Bike shown by this page, first taken from the bike_info argument and later replaced by
     * setBike. While it is null, the serial lookups are ignored and help URLs carry an empty mode.
     */
    private DbBike dbBike;

    /**
     * Refreshes both switches and the interval label whenever a voic_status_update broadcast
     * arrives, so changes made elsewhere show here. It is registered in afterOnCreate and
     * unregistered in onDestroyView with this same instance.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("voic_status_update".equals(intent.getAction())) {
                updateSwitchButton();
            }
        }
    };
    @Override
    public void afterOnCreate(View mRootView) {
        getContext().registerReceiver(broadcastReceiver, new IntentFilter("voic_status_update"));
        // Order matters: init calls updateSwitchButton before initListener attaches the switch
        // listeners, so the first setChecked calls do not fire onCheckedChanged and do not save or
        // rebroadcast the stored values again.
        init();
        initListener();
        initData();
    }

    private void init() {
        // Splits the screen width, less 20dp of margin, into four tiles with integer division. For
        // example, 1080px at density 3 gives (1080 - 60) / 4 = 255px.
        mServiceSpaceWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 4;
        initServiceWidth();
        // getArguments must be non-null or this throws; a missing bike_info entry only leaves
        // dbBike null.
        dbBike = getArguments().getParcelable("bike_info");
        if (dbBike != null){
            String mode = dbBike.getModel();
            if (!TextUtils.isEmpty(mode)) {
                // Models whose name contains EF1 or EC1 lose the repair and firmware tiles; the
                // two remaining tiles keep their fixed width.
                if (mode.contains("EF1") || mode.contains("EC1")) {
                    mDataBinding.repairMaintenanceTv.setVisibility(View.GONE);
                    mDataBinding.firmwareUpgradeTv.setVisibility(View.GONE);
                } else {
                    mDataBinding.repairMaintenanceTv.setVisibility(View.VISIBLE);
                    mDataBinding.firmwareUpgradeTv.setVisibility(View.VISIBLE);
                }
                // Switch state is loaded here only when the bike has a non-empty model; otherwise
                // the switches keep their layout defaults until a voic_status_update broadcast
                // arrives.
                updateSwitchButton();
            }
        }

    }

    private void initListener() {
        mDataBinding.broadcastIntervalRl.setOnClickListener(this);
        mDataBinding.stopwatchSettingsRl.setOnClickListener(this);
        mDataBinding.slideIv.setOnClickListener(this);
        mDataBinding.repairMaintenanceTv.setOnClickListener(this);
        mDataBinding.serviceOutletsTv.setOnClickListener(this);
        mDataBinding.firmwareUpgradeTv.setOnClickListener(this);
        mDataBinding.customerFeedbackTv.setOnClickListener(this);
        mDataBinding.beginnerGuideTv.setOnClickListener(this);
        mDataBinding.userManualTv.setOnClickListener(this);
        mDataBinding.commonProblemTv.setOnClickListener(this);
        mDataBinding.settingTv.setOnClickListener(this);
        mDataBinding.goRideFl.setOnClickListener(this);
        mDataBinding.voiceSw.setOnCheckedChangeListener(this);
        mDataBinding.gpsTipsSw.setOnCheckedChangeListener(this);
        mDataBinding.carOwnerRightsIv.setOnClickListener(this);
    }

    private void initServiceWidth() {
        // Mutates each tile's existing LayoutParams in place rather than assigning new ones.
        mDataBinding.repairMaintenanceTv.getLayoutParams().width = mServiceSpaceWidth;
        mDataBinding.serviceOutletsTv.getLayoutParams().width = mServiceSpaceWidth;
        mDataBinding.firmwareUpgradeTv.getLayoutParams().width = mServiceSpaceWidth;
        mDataBinding.customerFeedbackTv.getLayoutParams().width = mServiceSpaceWidth;
    }

    private void initData() {

    }

    /**
     * Swaps the bike after creation and reapplies the same EF1/EC1 tile rule as init, but leaves
     * the switches alone. A null bike is stored but changes no view. Any exception thrown by the
     * update is printed and swallowed.
     */
    public void setBike(DbBike dbBike){
        this.dbBike = dbBike;
        if (dbBike != null){
            try {
                MyLogger.d("my_bike",dbBike.getDescription() + "   " + dbBike.getService_id());
                String mode = dbBike.getModel();
                if (!TextUtils.isEmpty(mode)) {
                    if (mode.contains("EF1") || mode.contains("EC1")) {
                        mDataBinding.repairMaintenanceTv.setVisibility(View.GONE);
                        mDataBinding.firmwareUpgradeTv.setVisibility(View.GONE);
                    } else {
                        mDataBinding.repairMaintenanceTv.setVisibility(View.VISIBLE);
                        mDataBinding.firmwareUpgradeTv.setVisibility(View.VISIBLE);
                    }
                }

            }catch (Exception exception){
                exception.printStackTrace();
            }

        }
    }

    /**
     * Toggles between the go and riding icons. A value of 0 shows go; 1 shows riding only once a
     * bike is set; any other value leaves both icons as they are.
     */
    public void setRideStatus(int ride_state){
        MyLogger.d("my_bike","state:"+ride_state);
        if (ride_state == 0) {
            mDataBinding.goIv.setVisibility(View.VISIBLE);
            mDataBinding.ridingIv.setVisibility(View.GONE);
        } else if (ride_state == 1){
            if (dbBike == null){
                return;
            }
            mDataBinding.goIv.setVisibility(View.GONE);
            mDataBinding.ridingIv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies stored preferences into the UI: the voice switch and the rows it reveals, the
     * interval label, and the GPS tip switch. Once listeners are attached, a setChecked to a
     * different value fires onCheckedChanged, which saves the value again and sends a
     * voice_broadcast_operate broadcast.
     */
    private void updateSwitchButton(){
        boolean voice_broadcast_status = SPUtils.getBooleanDetrue("voice_broadcast_status");
        chageLayout(voice_broadcast_status);
        mDataBinding.voiceSw.setChecked(voice_broadcast_status);
        // The interval is stored as a float and cast to int for display, so any fraction is
        // truncated. Values written by the interval dialog are whole, so 5.0 shows as 5KM.
        int voice_mileage_distance = (int)SPUtils.getFloat2("default_voice_broadcast_MILEAGE",5f);
        mDataBinding.broadcastIntervalTv.setText(voice_mileage_distance + "KM");

         boolean gps_tips = SPUtils.getBooleanDetrue("gps_signal_weak_tips_status");
        mDataBinding.gpsTipsSw.setChecked(gps_tips);

    }

    /**
     * Shows the interval row and the GPS beep row only while voice broadcast is on.
     */
    private void chageLayout(boolean checked){
        if (checked){
            mDataBinding.broadcastIntervalRl.setVisibility(View.VISIBLE);
            mDataBinding.gpsBeepRl.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.broadcastIntervalRl.setVisibility(View.GONE);
            mDataBinding.gpsBeepRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case handles one control wired in initListener; unlisted ids do nothing.
        switch (v.getId()){
            case R.id.customer_feedback_tv:
                startActivity(new Intent(getContext(), UserFeedbackActivity.class));
                break;
            // This case and the setting and go-ride cases cast the parent, so the host must be a
            // SportmainFragment or they throw ClassCastException.
            case R.id.firmware_upgrade_tv:
                ((SportmainFragment)getParentFragment()).updateOta();
                break;
            case R.id.beginner_guide_tv:
                // Each help page passes the status bar height, Constants.titleBarHeight and the
                // trimmed model from getModeName as query parameters.
                String url = "https://appview.bikeapp.example/guides?statusBarHeight="+ BarUtils.getStatusBarHeight()+"&titleBarHeight="+ Constants.titleBarHeight+"&mode="+getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url",url));
                break;
            case R.id.user_manual_tv:
                String url2 = "https://appview.bikeapp.example/videolist?type=userManual&statusBarHeight="+ BarUtils.getStatusBarHeight()+"&titleBarHeight="+ Constants.titleBarHeight+"&mode="+getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url",url2));
                break;
            case R.id.common_problem_tv:
                String url3 = "https://appview.bikeapp.example/videolist?type=question&statusBarHeight="+ BarUtils.getStatusBarHeight()+"&titleBarHeight="+ Constants.titleBarHeight+"&mode="+getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url",url3));
                break;
            case R.id.setting_tv:
                ((SportmainFragment)getParentFragment()).goVehicleProfile();
                break;
            case R.id.broadcast_interval_rl:
                voiceBroadcastIntervalDialog();
                break;
            case R.id.stopwatch_settings_rl:
                Intent intent  = new Intent(getContext(), SportUiEditActivity.class);
                // The cast requires the fragment's context to be an Activity.
                GuestBiz.startActivity((Activity) getContext(),intent);
                break;
            case R.id.slide_iv:
                // The tag serves as the state flag: the string "0" means the list is expanded and
                // this tap collapses it. After setTag(1), the Integer's toString gives "1", so the
                // comparison keeps working across later toggles.
                if ("0".equals(mDataBinding.slideIv.getTag().toString())) {
                    mDataBinding.slideIv.setTag(1);
                    mDataBinding.slideIv.setImageResource(R.drawable.icon_voice_broadcast_slide_up);
                    mDataBinding.voiceBroadcastLl.setVisibility(View.GONE);
                } else {
                    mDataBinding.slideIv.setTag(0);
                    mDataBinding.slideIv.setImageResource(R.drawable.icon_voice_broadcast_slide_down);
                    mDataBinding.voiceBroadcastLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.car_owner_rights_iv:
                // Owner rights (type 1) and repair (type 0) both go through getDeviceSN and need a
                // bike; with none, the tap is ignored.
                if (dbBike != null){
                    getDeviceSN(1);
                }
                break;
            case R.id.repair_maintenance_tv:
                if (dbBike != null){
                    getDeviceSN(0);
                }
                break;
            case R.id.service_outlets_tv:
                // Unlike the help pages, the outlet page also carries S.serial as its serial
                // parameter.
                String url1 = "https://appview.bikeapp.example/serviceshop?serial="+ S.serial+"&statusBarHeight="+ BarUtils.getStatusBarHeight()+"&titleBarHeight="+ Constants.titleBarHeight+"&mode="+getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url",url1));
                break;
            case R.id.go_ride_fl:
                ((SportmainFragment)getParentFragment()).goRide();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.voice_sw:
                SPUtils.saveBoolean("voice_broadcast_status", isChecked);
                chageLayout(isChecked);
                getContext().sendBroadcast(new Intent("voice_broadcast_operate")
                        .putExtra("voice_switch",isChecked ? 1: 0));
                if (isChecked){
                    // A separate analytics event is sent for turning voice broadcast on and for
                    // turning it off.
                    MobclickAgent.onEvent(getContext(),"BG_Experience");
                }else    {
                    MobclickAgent.onEvent(getContext(),"BG_Refuse");
                }
                break;
            case R.id.gps_tips_sw:
                SPUtils.saveBoolean("gps_signal_weak_tips_status", isChecked);
                // Uses the same action as the voice switch but a different extra key, so a
                // receiver tells the two switches apart by that key.
                getContext().sendBroadcast(new Intent("voice_broadcast_operate")
                        .putExtra("voice_gps_tips",isChecked ? 1: 0));
                break;
        }

    }



    /**
     * Offers four fixed intervals; the chosen one is broadcast, saved and shown on the label.
     */
    public void voiceBroadcastIntervalDialog() {
        String[] items = new String[]{"1KM", "2KM", "5KM", "10KM"};
        BottomItemDialog bottomItemDialog = new BottomItemDialog(getContext(), items, R.style.ActionSheetDialogStyle);
        bottomItemDialog.show();
        bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomItemDialog.dismiss();
                // Parses the number before KM: for "10KM", indexOf returns 2, substring yields
                // "10" and the float is 10.0. The same parse feeds the saved value that
                // updateSwitchButton later reads back.
                getContext().sendBroadcast(new Intent("voice_broadcast_operate")
                        .putExtra("voice_mileage_distance",Float.parseFloat(items[position].substring(0,items[position].indexOf("KM")))));

                SPUtils.saveFloat("default_voice_broadcast_MILEAGE",Float.parseFloat(items[position].substring(0,items[position].indexOf("KM"))));
                // The label shows the item text directly, which matches what updateSwitchButton
                // rebuilds from the saved float.
                mDataBinding.broadcastIntervalTv.setText(items[position].toUpperCase());
            }
        });
    }

    /**
     * Cuts the model at its first -G: a model ABC-G2 yields ABC, a model without -G is returned
     * whole, and a missing bike or empty model gives an empty string.
     */
    private String getModeName() {
        String mode = "";
        if (dbBike != null && !TextUtils.isEmpty(dbBike.getModel())) {
            mode = dbBike.getModel();
            if (mode.contains("-G")) {
                mode = mode.substring(0, mode.indexOf("-G"));
            }
        }
        return mode;
    }

    /**
     * type is 0 for repair and maintenance and 1 for owner rights, and it is passed unchanged to
     * whichever screen finally opens.
     */
    private void getDeviceSN(int type) {
        showProcessDialog();
        carSnUtils = new CarSnUtils(dbBike, new CarSnUtils.DeviceSNListener() {
            @Override
            public void error(String msg) {
                // Both callbacks cancel the pending timeout so its toast cannot follow a real
                // result.
                mHandle.removeMessages(0);
                hideProcessDialog();
                MyToast.initIconSuccessToast(getContext(),msg, R.drawable.icon_toast_fail);
            }

            @Override
            public void deviceSN(String deviceSn) {
                mHandle.removeMessages(0);
                // A reported serial equal to EF1 skips the server and opens manual serial entry at
                // once. Any other value goes to getCycleMainSn, which leaves the dialog up until
                // its reply arrives.
                if ("EF1".equals(deviceSn)){
                    hideProcessDialog();
                    startActivity(new Intent(getContext(), InputMainSNActivity.class)
                            .putExtra("equipment_id", "" + dbBike.getService_id())
                            .putExtra("car_mode", dbBike.getModel())
                            .putExtra("function_type", type)
                            .putExtra("total_mileage", dbBike.getDistance()));
                }else {
                    getCycleMainSn(deviceSn,type);
                }
            }
        });
        // Shows a timeout toast if no serial number arrives within 30 seconds
        mHandle.sendEmptyMessageDelayed(0, 30000);
    }


    private void getCycleMainSn(String deviceSn,int type) {
        // The request is tagged with this fragment so that onDestroyView can cancel it with
        // cancelTag.
        GetRequest getRequest = OkGo.<String>get(S.host("https://newapi.bikeapp.example/app/guarantee/getMainSn")).headers("serial", S.serial);
        getRequest.params("headerSn", deviceSn);
        getRequest.tag(this).execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                // A reply or the cancel of onDestroyView arriving after the view is gone is dropped.
                if (getView() == null) return;
                try {
                    hideProcessDialog();
                    JSONObject jsonObject = new JSONObject(response.body());
                    // getInt and getString throw when code, msg or obj is missing, which lands in
                    // the catch and shows the parse error toast. The msg value is read but not
                    // used.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    String obj = jsonObject.getString("obj");
                    // Code 0 means obj holds the main serial, and type picks the target screen.
                    // Any other code falls back to manual serial entry with the same type.
                    if (code == 0) {
                        if (type == 0) {
                            startActivity(new Intent(getContext(), MaintenanceServiceActivity.class)
                                    .putExtra("main_sn", obj)
                                    .putExtra("equipment_id", "" + dbBike.getService_id())
                                    .putExtra("total_mileage", dbBike.getDistance()));
                        } else {
                            startActivity(new Intent(getContext(), CarOwnerRightActivity.class)
                                    .putExtra("main_sn", obj)
                                    .putExtra("equipment_id", "" + dbBike.getService_id())
                                    .putExtra("car_mode", dbBike.getModel()));

                        }

                    } else {
                        startActivity(new Intent(getContext(), InputMainSNActivity.class)
                                .putExtra("equipment_id", "" + dbBike.getService_id())
                                .putExtra("car_mode", dbBike.getModel())
                                .putExtra("function_type", type)
                                .putExtra("total_mileage", dbBike.getDistance()));
                    }

                } catch (Exception exception) {
                    hideProcessDialog();
                    exception.printStackTrace();
                    MyToast.initIconSuccessToast(getContext(),getString(R.string.parse_error), R.drawable.icon_toast_fail);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Hides the dialog, then maps the failure to a toast through toastError.
                if (getView() == null) return;
                hideProcessDialog();
                super.onError(response);
                toastError(response.getException());
            }
        });
    }



    /**
     * Only message 0 is posted, by getDeviceSN. handleMessage ignores what, so any message here
     * hides the dialog and shows the serial timeout toast. The handler is bound to the looper of
     * the thread that constructs the fragment.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProcessDialog();
            MyToast.initIconSuccessToast(getContext(),getString(R.string.get_sn_error_tips), R.drawable.icon_toast_fail);
        }
    };

    public void hideProcessDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    public void showProcessDialog() {
        // The dialog is built once and made non-cancelable, so the back key cannot dismiss it
        // mid-lookup; later calls reshow the same instance.
        if (processDialog == null) {
            processDialog = new ProcessDialog(getContext());
            processDialog.setCancelable(false);
            processDialog.show();
        } else if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    /**
     * When offline, the generic connection toast is always shown. When online, the UnknownHost,
     * Connect and SocketTimeout checks must stay ahead of IOException because all three extend it;
     * if reordered, they would show the service error toast instead.
     */
    private void toastError(Throwable throwable) {

        if (NetworkUtils.isConnected()) {
            if (throwable instanceof UnknownHostException) {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (throwable instanceof ConnectException) {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (throwable instanceof SocketTimeoutException) {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (throwable instanceof IOException) {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.service_connection_error), R.drawable.icon_toast_fail);
            } else if (throwable instanceof JsonSyntaxException) {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.parse_error), R.drawable.icon_toast_fail);
            } else {
                MyToast.initIconSuccessToast(getContext(),getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            }

        } else {
            MyToast.initIconSuccessToast(getContext(),getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLogger.d("NonT2CarFragment","onDestroyView");
        getContext().unregisterReceiver(broadcastReceiver);
        // Drops a pending timeout so that it cannot toast after the view is gone.
        mHandle.removeMessages(0);
        OkGo.getInstance().cancelTag(this);
        // Neither the timeout nor the request hides the dialog any more.
        hideProcessDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_non_t2;
    }
}
