/*
 * Shows and controls a paired e-bike over Bluetooth LE. The fragment gets the bike record from its
 * arguments or from setBike, connects through the CycleT2Utils singleton, and renders the replies
 * that arrive in bleData. Every inbound frame goes through handleData, which branches on the
 * command byte at index 3. It updates the battery, lock and gear widgets and chains follow-up
 * requests through T2DataSender: the SN query, the unlock cipher and the history sync batches.
 * User taps on radio groups, switches and dialogs send commands the other way, each guarded by
 * isPressed so that widget updates made from device data never echo back to the device. Per-bike
 * reminder settings live in preferences keyed by the bike's service id; mSnType decides what an SN
 * reply is used for; mSyncdataList gathers synced rides until the device reports no more records.
 */
package cc.ralnenex.v3.module.sportmain;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentCarT2Binding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.CycleT2Utils;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.v3.activity.CarOwnerRightActivity;
import cc.ralnenex.v3.activity.ChangeLockPwdActivity;
import cc.ralnenex.v3.activity.InputMainSNActivity;
import cc.ralnenex.v3.activity.MaintenanceServiceActivity;
import cc.ralnenex.v3.activity.PhoneKeyActivity;
import cc.ralnenex.v3.activity.SportUiEditActivity;
import cc.ralnenex.v3.activity.UserFeedbackActivity;
import cc.ralnenex.v3.adapter.SmartAccessoryAdapter;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.ble.T2DataSender;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.DFUResult;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.SNModel;
import cc.ralnenex.v3.function.rxjava.message.T2ConnectStatusEvent;
import cc.ralnenex.v3.model.SmartAccessoryModel;
import cc.ralnenex.v3.model.SyncDataModel;
import cc.ralnenex.v3.view.MyWebViewNew;
import cc.ralnenex.v3.view.itemdecoration.ItemDecoration;
import cc.ralnenex.v3.widgets.BatteryLockDialog;
import cc.ralnenex.v3.widgets.BottomItemDialog;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.ProcessDialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable row and as the checked-change listener for the
 * switches, so onClick and onCheckedChanged each dispatch on the view id. The radio groups get
 * their own anonymous listeners in initListener.
 */
public class T2CarFragment extends BaseFragment<FragmentCarT2Binding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final static String TAG = "MyT2";
    /**
     * Scale and ceiling for the range estimate: battery percent × 120 / 90, capped at 120. So 45%
     * reads 60, 80% reads 107 after rounding, and anything from 90% up reads 120.
     */
    private final static int TOTAL_MILEAGE = 120;
    private String mBtAddress;

    private ProcessDialog processDialog;
    /**
     * True for the ten seconds after the user asks to open the battery lock. While it is set and
     * the link is up, changeBatteryLockStatus ignores device reports, so the open icon and its
     * flicker are not overwritten. Handler message 2 clears it.
     */
    private boolean isClickBatteryLock;
    private boolean isClickBluetoothSpeaker;
    private DbBike dbBike;

    private SmartAccessoryAdapter smartAccessoryAdapter;
    /**
     * Lower-case hex digit alphabet used by decode, where indexOf gives each digit's value, e.g.
     * 'c' gives 12. Inside handleData a local variable with the same name hides this field.
     */
    private final String hexString = "0123456789abcdef";

    /**
     * Rides parsed from successive 0x85 sync batches pile up here. They are handed to the parent
     * and the list is cleared once a batch reports zero records.
     */
    private List<SyncDataModel> mSyncdataList = new ArrayList<>();

    /**
     * Each flag lets its reminder toast show once. The low-battery flag stays set until a
     * disconnect or setBike. The full-battery flag also resets whenever the device reports the
     * battery as not full.
     */
    private boolean isShowBatteryReminder;
    private boolean isShowFullBatteryReminder;
    /**
     * Request code for the phone-key screen; onActivityResult refreshes the key label only for
     * this code with an OK result.
     */
    private final static int REQUEST_CODE_ONEKEYUNLOCK = 1;
    // 功能类型
    private int mSnType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_t2;
    }


    /**
     * Order matters here. init registers the receiver, sizes the layout, restores switch states
     * from preferences and may start a connection, and only after that are the listeners attached.
     */
    @Override
    public void afterOnCreate(View view) {
        MyLogger.d(TAG, "OnCreate");
        init();
        initListener();
        initData();
    }

    private void init() {
        registerBroadcast();
        // The accessory strip scrolls horizontally, and ItemDecoration(20) sets the spacing
        // between its cards.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        smartAccessoryAdapter = new SmartAccessoryAdapter();
        mDataBinding.accessoryLv.addItemDecoration(new ItemDecoration(20));
        mDataBinding.accessoryLv.setLayoutManager(linearLayoutManager);
        mDataBinding.accessoryLv.setAdapter(smartAccessoryAdapter);
        // 模拟数据
        List<SmartAccessoryModel> smartAccessoryModels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SmartAccessoryModel smartAccessoryModel = new SmartAccessoryModel();
            smartAccessoryModel.setImagRes(R.drawable.icon_qiji_chain_lock);
            smartAccessoryModel.setName("示例链条锁");
            smartAccessoryModels.add(smartAccessoryModel);
        }
        smartAccessoryAdapter.setNewData(smartAccessoryModels);

        // Three equal columns fill the screen width minus 50dp of margins. The lock tile spans two
        // columns plus a 15dp gap, and the phone-key tile spans one. On a 1080px screen at density
        // 3, 50dp is 150px, so a column is 310px, the lock tile is 665×310 and the phone-key tile
        // is 310×310.
        int computedWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(50)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(computedWidth * 2 + ConvertUtils.dp2px(15), computedWidth);
        layoutParams.leftMargin = ConvertUtils.dp2px(10);
        layoutParams.bottomMargin = ConvertUtils.dp2px(20);
        mDataBinding.lockLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(computedWidth, computedWidth);
        layoutParams2.rightMargin = ConvertUtils.dp2px(10);
        mDataBinding.phoneKeyLayout.setLayoutParams(layoutParams2);

        // Four square tiles share the width left after 81dp of margins. With 1080px at density 3
        // that is (1080 − 243) / 4 = 209px each, since integer division drops the remainder.
        int wdith = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(81)) / 4;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(wdith, wdith);
        layoutParams1.leftMargin = ConvertUtils.dp2px(2);
        layoutParams1.rightMargin = ConvertUtils.dp2px(2);
        layoutParams1.topMargin = ConvertUtils.dp2px(2);
        layoutParams1.bottomMargin = ConvertUtils.dp2px(2);
        mDataBinding.boosterIv.setLayoutParams(layoutParams1);
        mDataBinding.mechanicalGearIv.setLayoutParams(layoutParams1);
        mDataBinding.carLightsIv.setLayoutParams(layoutParams1);
        mDataBinding.ringIv.setLayoutParams(layoutParams1);
        mDataBinding.voiceBroadcastLl.setVisibility(View.GONE);

        // The four arrow indicators keep their existing RelativeLayout params, and only their left
        // margins are edited in place. This puts each arrow near the middle of its tile. In the
        // example above the booster arrow sits at 209 / 2 − 24 = 80px, and the others are shifted
        // by one, two and three tile widths plus growing dp offsets.
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mDataBinding.boosterArrowIv.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mDataBinding.carLightsArrowIv.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mDataBinding.ringArrowIv.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) mDataBinding.mechanicalGearArrowIv.getLayoutParams();

        layoutParams3.leftMargin = wdith / 2 - ConvertUtils.dp2px(8);
        layoutParams4.leftMargin = wdith + wdith / 2 + ConvertUtils.dp2px(12);
        layoutParams5.leftMargin = wdith * 2 + wdith / 2 + ConvertUtils.dp2px(30);
        layoutParams6.leftMargin = wdith * 3 + wdith / 2 + ConvertUtils.dp2px(45);


        // getArguments must be non-null at this point. is_add marks a bike that was just added,
        // and bike_info carries the bike record. Without a bike record nothing connects and no
        // lock or reminder state is drawn.
        Bundle bundle = getArguments();
        boolean isAdd = bundle.getBoolean("is_add", false);
        MyLogger.d(TAG, "是否绑定设备：" + isAdd);
        dbBike = bundle.getParcelable("bike_info");
        if (dbBike != null) {
            // The voice broadcast switches are restored only for a bike whose model string is
            // non-empty.
            if (!TextUtils.isEmpty(dbBike.getModel())) {
                updateSwitchButton();
            }
            if (isAdd) {
                // For a freshly added bike with the link already up, no reconnect happens. The
                // fragment announces status 0 with the device MAC (empty when there is no device
                // object), takes over the data callback and tells the parent the add is finished.
                if (isConnected()) {
                    IrBus.getInstance().post(new T2ConnectStatusEvent(0, CycleT2Utils.getInstance().getBleDevice() == null ? "" : CycleT2Utils.getInstance().getBleDevice().getMac()));
                    CycleT2Utils.getInstance().setBleDataCallBack(bleDataCallBack);
                    ((SportmainFragment) getParentFragment()).setAddT2Car(false);
                } else {
                    MyLogger.d(TAG, dbBike.getDescription() + "   " + dbBike.getService_id() + "  连接T2" + "   " + isAdd);
                    connectBle();
                }
                // Clock sync goes out for a freshly added bike whether it was already connected or
                // a connection was just started. For an existing bike, no sync is sent from here.
                T2DataSender.getInstance().synchronisedTime();
            } else {
                MyLogger.d(TAG, dbBike.getDescription() + "   " + dbBike.getService_id() + "  连接T2" + "  " + isAdd);
                connectBle();
            }
            // The reminder switches and the phone-key label come from preferences and are drawn
            // regardless of the link state.
            batteryStatus();
            changeKeyStatus();
        }

    }

    private void initListener() {
        mDataBinding.boosterLl.setOnClickListener(this);
        mDataBinding.mechanicalGearLl.setOnClickListener(this);
        mDataBinding.carLightsLl.setOnClickListener(this);
        mDataBinding.ringLl.setOnClickListener(this);
        mDataBinding.phoneKeyTv.setOnClickListener(this);
        mDataBinding.batteryLockTv.setOnClickListener(this);
        mDataBinding.carUnlockTv.setOnClickListener(this);
        mDataBinding.stopwatchSettingsRl.setOnClickListener(this);
        mDataBinding.slideIv.setOnClickListener(this);
        mDataBinding.changePasswordTv.setOnClickListener(this);
        mDataBinding.reminderValueTv.setOnClickListener(this);
        mDataBinding.btSpeakerTv.setOnClickListener(this);
        mDataBinding.mileageUnitTv.setOnClickListener(this);
        mDataBinding.repairMaintenanceTv.setOnClickListener(this);
        mDataBinding.serviceOutletsTv.setOnClickListener(this);
        mDataBinding.firmwareUpgradeTv.setOnClickListener(this);
        mDataBinding.customerFeedbackTv.setOnClickListener(this);
        mDataBinding.beginnerGuideTv.setOnClickListener(this);
        mDataBinding.userManualTv.setOnClickListener(this);
        mDataBinding.commonProblemTv.setOnClickListener(this);
        mDataBinding.settingTv.setOnClickListener(this);
        mDataBinding.goRideFl.setOnClickListener(this);
        mDataBinding.addAccessoryIv.setOnClickListener(this);
        mDataBinding.carOwnerRightsIv.setOnClickListener(this);
        mDataBinding.voiceSw.setOnCheckedChangeListener(this);
        mDataBinding.gpsTipsSw.setOnCheckedChangeListener(this);
        mDataBinding.chargingReminderSw.setOnCheckedChangeListener(this);
        mDataBinding.fullBatteryReminderSw.setOnCheckedChangeListener(this);

        mDataBinding.bluetoothSpeakerSw.setOnCheckedChangeListener(this);
        mDataBinding.broadcastIntervalRl.setOnClickListener(this);
        // 设置助力档
        mDataBinding.boosterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                View radioButton = mDataBinding.boosterRg.findViewById(id);
                // isPressed is true only for a real touch. check() calls made from handleData also
                // fire this listener but stop here, so state read from the device is not sent back
                // to it.
                if (!radioButton.isPressed()) return;
                // Neutral through third assist send gear values 0 to 3. handleData maps the same
                // values back from the 0x87 status bits and the 0x8D reply.
                if (id == R.id.neutral_gear_rb) {
                    T2DataSender.getInstance().setGear(0);
                } else if (id == R.id.st1_gear_rb) {
                    T2DataSender.getInstance().setGear(1);
                } else if (id == R.id.st2_gear_rb) {
                    T2DataSender.getInstance().setGear(2);
                } else if (id == R.id.st3_gear_rb) {
                    T2DataSender.getInstance().setGear(3);
                }
            }
        });
        // 设置机械档
        mDataBinding.mechanicalGearRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                View radioButton = mDataBinding.mechanicalGearRg.findViewById(id);
                if (!radioButton.isPressed()) return;
                // Flat road sends 4, mountain sends 3 and deep custom sends 1. The 0x8D branch of
                // handleData maps these same values back to the buttons. The mechanical_gear_rb
                // button sends nothing.
                if (id == R.id.ping_road_rb) { // 平路档
                    T2DataSender.getInstance().setMechanicalGear(4);
                } else if (id == R.id.mountain_road_rb) { // 登山档
                    T2DataSender.getInstance().setMechanicalGear(3);
                } else if (id != R.id.mechanical_gear_rb && id == R.id.manual_rb) { // 深度自定义
                    T2DataSender.getInstance().setMechanicalGear(1);
                }
            }
        });

        // 车灯
        mDataBinding.carLightsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                View radioButton = mDataBinding.carLightsRg.findViewById(id);
                if (!radioButton.isPressed()) return;
                // Auto, on and off send 1, 2 and 3, matching the light mode byte decoded from
                // 0x8D.
                if (id == R.id.auto_rb) {
                    T2DataSender.getInstance().setLight(1);
                } else if (id == R.id.turn_on_light_rb) {  // 开灯
                    T2DataSender.getInstance().setLight(2);
                } else if (id == R.id.turn_off_light_rb) {  // 关灯
                    T2DataSender.getInstance().setLight(3);
                }
            }
        });
        // 铃声
        mDataBinding.ringRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                View radioButton = mDataBinding.ringRg.findViewById(id);
                if (!radioButton.isPressed()) return;
                // The four ring styles send 0 to 3 in button order, matching the ring byte decoded
                // from 0x8D.
                if (id == R.id.ring_rb) {
                    T2DataSender.getInstance().setMusicType(0);
                } else if (id == R.id.insect_rb) {  // 虫鸣
                    T2DataSender.getInstance().setMusicType(1);
                } else if (id == R.id.electronica_rb) {  // 电子乐
                    T2DataSender.getInstance().setMusicType(2);
                } else if (id == R.id.jazz_rb) {  // 爵士乐
                    T2DataSender.getInstance().setMusicType(3);
                }
            }
        });
    }


    /**
     * Registered on the host context and unregistered in onDestroyView. voic_status_update is an
     * app-defined action spelled exactly as written, so any sender must use the same string.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("voic_status_update");
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A voice status update re-reads the voice and GPS switch states from the app
            // preferences.
            if ("voic_status_update".equals(intent.getAction())) {
                updateSwitchButton();
            }

            // Bond state changes are only logged; they neither start nor stop a connection.
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (bluetoothDevice.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        MyLogger.d(TAG, "取消配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        MyLogger.d(TAG, "正在配对......");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        MyLogger.d(TAG, "完成配对");
                        break;
                }
            }

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // The default of 0 matches none of the cases, so an intent without the extra is
                // ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        MyLogger.d(TAG, "蓝牙正在打开");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        MyLogger.d(TAG, "蓝牙已经打开");
                        MyLogger.d(TAG, "yyyyyyyyyyyyyyyyyy");
                        // Turning the adapter back on reconnects to the current bike. connectBle
                        // returns early if there is no bike, no address, or a link already up or
                        // in progress.
                        connectBle();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        MyLogger.d(TAG, "蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        MyLogger.d(TAG, "蓝牙已经关闭");
                        break;
                }
            }
        }
    };

    /**
     * Switching bikes resets every live reading to zero and clears both reminder flags, so the new
     * bike can warn again. Passing -1 to both lock helpers leaves their tags at -1 whether or not
     * a link is up, so the lock buttons do nothing until the device reports real states. No
     * connection is started here.
     */
    public void setBike(DbBike dbBike) {
        this.dbBike = dbBike;
        if (!TextUtils.isEmpty(dbBike.getModel())) {
            updateSwitchButton();
        }
        batteryStatus();
        changeKeyStatus();
        changeBatteryLockStatus(-1);
        changeCarLockStatus(-1);
        // 车信息
        mDataBinding.batteryValueTv.setText("0");
        mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_half);
        mDataBinding.batteryTemperatureTv.setText("0");
        mDataBinding.cruisingRangeTv.setText("0");
        isShowBatteryReminder = false;
        isShowFullBatteryReminder = false;
    }

    /**
     * Status 0 shows the go icon. Status 1 shows the riding icon, but only while a bike is set.
     * Any other value changes nothing.
     */
    public void setRideStatus(int status) {
        MyLogger.d("my_bike", "state:" + status);
        if (status == 0) {
            mDataBinding.goIv.setVisibility(View.VISIBLE);
            mDataBinding.ridingIv.setVisibility(View.GONE);
        } else if (status == 1) {
            if (dbBike != null) {
                mDataBinding.goIv.setVisibility(View.GONE);
                mDataBinding.ridingIv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reads the app's own preference store, not the library store that holds the per-bike
     * reminders. The saved interval is cast to int, so the default 5.0 reads 5KM and a saved 2.0
     * reads 2KM.
     */
    private void updateSwitchButton() {
        // 蓝牙语音盒
        boolean btStatus = SPUtils.getBooleanDetrue("voice_broadcast_status");
        chageLayout(btStatus);
        mDataBinding.voiceSw.setChecked(btStatus);
        int value = (int) SPUtils.getFloat2("default_voice_broadcast_MILEAGE", 5.0f);
        mDataBinding.broadcastIntervalTv.setText(value + "KM");

        // 读取GPS信号弱状态
        boolean gpsTipsStatus = SPUtils.getBooleanDetrue("gps_signal_weak_tips_status");
        mDataBinding.gpsTipsSw.setChecked(gpsTipsStatus);

    }

    /**
     * The interval and GPS beep rows are visible only while voice broadcast is on.
     */
    private void chageLayout(boolean visible) {
        if (visible) {
            mDataBinding.broadcastIntervalRl.setVisibility(View.VISIBLE);
            mDataBinding.gpsBeepRl.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.broadcastIntervalRl.setVisibility(View.GONE);
            mDataBinding.gpsBeepRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view id. The web page entries build their URL with the current
        // status-bar height and title-bar height, and most also pass the bike model from
        // getModeName, which is empty when no model is known.
        switch (view.getId()) {
            case R.id.go_ride_fl: // 骑行
                ((SportmainFragment) getParentFragment()).goRide();
                break;
            case R.id.booster_ll: // 助力档
            case R.id.mechanical_gear_ll: // 机械档
            case R.id.car_lights_ll: // 车灯
            case R.id.ring_ll: // 铃声
                changeOperateLayout(view.getId());
                break;
            case R.id.phone_key_tv:
                startActivityForResult(new Intent(getContext(), PhoneKeyActivity.class).putExtra("bike_info", dbBike), REQUEST_CODE_ONEKEYUNLOCK);
                break;
            case R.id.battery_lock_tv: // 电池锁
                // The battery lock dialog opens only when the system lock tag is 1 (unlocked) and
                // the battery lock tag is 1 (locked). A tag of 0, or -1 after a disconnect, blocks
                // it. Both tags are parsed from toString, so they must hold a number before the
                // first tap.
                if (Integer.parseInt(mDataBinding.carUnlockTv.getTag().toString()) == 1 &&
                        Integer.parseInt(mDataBinding.batteryLockTv.getTag().toString()) == 1) {
                    showBatteryLockDialog();
                }
                break;
            case R.id.car_unlock_tv: // 系统锁
                // Unlock starts only from tag 0, meaning connected and waiting to be unlocked.
                // mSnType is reset to -1 first, so the SN reply that comes later in the exchange
                // is turned into the unlock cipher rather than a firmware query.
                if (Integer.parseInt(mDataBinding.carUnlockTv.getTag().toString()) == 0) {
                    mSnType = -1;
                    CycleT2Utils.getInstance().oneClickUnlock();
                }
                break;
            case R.id.stopwatch_settings_rl: // 码表设置
                Intent intent = new Intent(getContext(), SportUiEditActivity.class);
                GuestBiz.startActivity((Activity) getContext(), intent);
                break;
            case R.id.slide_iv: // 滑动
                // The tag toggles the voice panel. A tag of "0" collapses it and stores 1;
                // anything else expands it and stores 0. setTag stores an Integer, but toString
                // makes the string comparison work either way.
                if ("0".equals(mDataBinding.slideIv.getTag().toString())) { // 收起
                    mDataBinding.slideIv.setTag(1);
                    mDataBinding.slideIv.setImageResource(R.drawable.icon_voice_broadcast_slide_up);
                    mDataBinding.voiceBroadcastLl.setVisibility(View.GONE);
                } else { // 展开
                    mDataBinding.slideIv.setTag(0);
                    mDataBinding.slideIv.setImageResource(R.drawable.icon_voice_broadcast_slide_down);
                    mDataBinding.voiceBroadcastLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.change_password_tv: // 修改密码
                // Changing the lock password needs a live link; otherwise only a not-connected
                // toast appears.
                if (CycleT2Utils.getInstance().isConnected()) {
                    startActivity(new Intent(getContext(), ChangeLockPwdActivity.class).putExtra("bike", dbBike));
                } else {
                    MyToast.initIconSuccessToast(getContext(), getString(R.string.vehicle_not_connected), R.drawable.icon_toast_fail);
                }
                break;
            case R.id.reminder_value_tv: // 充电提醒
                lowBatteryReminderDialog();
                break;
            case R.id.bt_speaker_tv: // bt语音盒
                // Opens the voice box help page in the in-app web view, passing bar heights so the
                // page can size its header.
                String url = "http://appview.vendor.example/voiceBoxHelp?statusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight;
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url", url));
                break;
            case R.id.add_accessory_iv: // 新增配件
                ((SportmainFragment) getParentFragment()).clickBleSearch();
                break;
            case R.id.mileage_unit_tv: // 公里
                mileageUnitDialog();
                break;
            case R.id.repair_maintenance_tv: // 维修保养
                MyToast.initIconSuccessToast(getContext(), "暂未开放", R.drawable.icon_toast_warn);
                break;
            case R.id.service_outlets_tv: // 服务网点
                String url1 = "http://appview.vendor.example/serviceshop?serial=" + S.serial + "&statusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight + "&mode=" + getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url", url1));
                break;
            case R.id.firmware_upgrade_tv: // 固件升级
                if (CycleT2Utils.getInstance().isConnected()) {
                    // mSnType must be 2 before the parent starts the upgrade, so any SN reply that
                    // follows posts the firmware versions instead of unlocking.
                    mSnType = 2;
                    ((SportmainFragment) getParentFragment()).updateOta();
                } else {
                    MyToast.initIconSuccessToast(getContext(), getString(R.string.vehicle_not_connected), R.drawable.icon_toast_fail);
                }
                break;
            case R.id.customer_feedback_tv: // 客户反馈
                startActivity(new Intent(getContext(), UserFeedbackActivity.class));
                break;
            case R.id.beginner_guide_tv: // 新手指南
                String url2 = "http://appview.vendor.example/guides?statusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight + "&mode=" + getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url", url2));
                break;
            case R.id.user_manual_tv: // 用户手册
                String url3 = "http://appview.vendor.example/videolist?type=userManual&statusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight + "&mode=" + getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url", url3));
                break;
            case R.id.common_problem_tv: // 常见问题
                String url4 = "http://appview.vendor.example/videolist?type=question&statusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight + "&mode=" + getModeName();
                startActivity(new Intent(getContext(), MyWebViewNew.class).putExtra("url", url4));
                break;
            case R.id.setting_tv: // 配置
                ((SportmainFragment) getParentFragment()).goVehicleProfile();
                break;
            case R.id.broadcast_interval_rl: // 语音播报间隔
                voiceBroadcastIntervalDialog();
                break;
            case R.id.car_owner_rights_iv: // 车主权益
                MyToast.initIconSuccessToast(getContext(), "暂未开放", R.drawable.icon_toast_warn);
                break;
        }
    }

    /**
     * First resets all four tiles to their normal icon and grey background, then highlights the
     * tapped tile and shows only its panel. An id outside the four leaves every tile grey without
     * changing which panel is visible.
     */
    private void changeOperateLayout(int id) {
        mDataBinding.boosterIv.setImageResource(R.drawable.icon_gear_normal);
        mDataBinding.mechanicalGearIv.setImageResource(R.drawable.icon_mechanical_gear_normal);
        mDataBinding.carLightsIv.setImageResource(R.drawable.icon_car_light_normal);
        mDataBinding.ringIv.setImageResource(R.drawable.icon_bird_call_normal);

        mDataBinding.boosterIv.setBackgroundResource(R.drawable.common_dialog_t2_bg_gray);
        mDataBinding.mechanicalGearIv.setBackgroundResource(R.drawable.common_dialog_t2_bg_gray);
        mDataBinding.carLightsIv.setBackgroundResource(R.drawable.common_dialog_t2_bg_gray);
        mDataBinding.ringIv.setBackgroundResource(R.drawable.common_dialog_t2_bg_gray);

        if (id == R.id.booster_ll) {
            mDataBinding.boosterIv.setImageResource(R.drawable.icon_gear_select);
            mDataBinding.boosterIv.setBackgroundResource(R.drawable.common_dialog_t2_bg);
            mDataBinding.boosterRl.setVisibility(View.VISIBLE);
            mDataBinding.mechanicalGearRl.setVisibility(View.GONE);
            mDataBinding.carLightsRl.setVisibility(View.GONE);
            mDataBinding.ringRl.setVisibility(View.GONE);
        } else if (id == R.id.mechanical_gear_ll) {
            mDataBinding.mechanicalGearIv.setImageResource(R.drawable.icon_mechanical_gear_select);
            mDataBinding.mechanicalGearIv.setBackgroundResource(R.drawable.common_dialog_t2_bg);
            mDataBinding.boosterRl.setVisibility(View.GONE);
            mDataBinding.mechanicalGearRl.setVisibility(View.VISIBLE);
            mDataBinding.carLightsRl.setVisibility(View.GONE);
            mDataBinding.ringRl.setVisibility(View.GONE);
        } else if (id == R.id.car_lights_ll) {
            mDataBinding.carLightsIv.setImageResource(R.drawable.icon_car_light_select);
            mDataBinding.carLightsIv.setBackgroundResource(R.drawable.common_dialog_t2_bg);
            mDataBinding.boosterRl.setVisibility(View.GONE);
            mDataBinding.mechanicalGearRl.setVisibility(View.GONE);
            mDataBinding.carLightsRl.setVisibility(View.VISIBLE);
            mDataBinding.ringRl.setVisibility(View.GONE);
        } else if (id == R.id.ring_ll) {
            mDataBinding.ringIv.setImageResource(R.drawable.icon_ring_select);
            mDataBinding.ringIv.setBackgroundResource(R.drawable.common_dialog_t2_bg);
            mDataBinding.boosterRl.setVisibility(View.GONE);
            mDataBinding.mechanicalGearRl.setVisibility(View.GONE);
            mDataBinding.carLightsRl.setVisibility(View.GONE);
            mDataBinding.ringRl.setVisibility(View.VISIBLE);
        }


    }

    private void initData() {
    }

    /**
     * A single callback instance, handed to CycleT2Utils when a connection is started or taken
     * over. Its methods update this fragment's views and reminder flags.
     */
    private CycleT2Utils.BleDataCallBack bleDataCallBack = new CycleT2Utils.BleDataCallBack() {
        @Override
        public void onConnected() {
            // Status 0 is announced with the device MAC, or an empty string when there is no
            // device object, matching the event posted from init.
            IrBus.getInstance().post(new T2ConnectStatusEvent(0, CycleT2Utils.getInstance().getBleDevice() == null ? "" : CycleT2Utils.getInstance().getBleDevice().getMac()));
            // 连接好后区分一键解锁的开关状态
            changeKeyStatus();
        }

        @Override
        public void onDisConnected() {
            // Status 1 is announced without a MAC. All live values go back to zero and both lock
            // tags to -1, and the reminder flags clear so that a later connection can warn again.
            IrBus.getInstance().post(new T2ConnectStatusEvent(1));
            changeKeyStatus();
            changeBatteryLockStatus(-1);
            changeCarLockStatus(-1);
            // 车信息
            mDataBinding.batteryValueTv.setText("0");
            mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_half);
            mDataBinding.batteryTemperatureTv.setText("0");
            mDataBinding.cruisingRangeTv.setText("0");
            isShowBatteryReminder = false;
            isShowFullBatteryReminder = false;
        }

        @Override
        public void changePassword() {
        }

        @Override
        public void setPassword() {
        }

        @Override
        public void bleData(byte[] data) {
            // Any parse failure ends in a toast instead of escaping the callback, for example a
            // frame too short for the byte or character offsets read in handleData. View changes
            // already made before the failure stay applied.
            try {
                handleData(data);
            } catch (Exception e) {
                MyToast.initIconSuccessToast(getContext(), "解析车辆数据错误", R.drawable.icon_toast_fail);
                e.printStackTrace();
            }
        }

        @Override
        public void error(BleException exception) {
            try {
                // Errors are toasted only while the parent fragment is visible to the user. If the
                // parent is not a SportmainFragment the cast fails, and the exception is just
                // printed.
                if (((SportmainFragment) getParentFragment()).getUserVisibleHint()) {
                    MyToast.initIconSuccessToastSync(getContext(), exception.getDescription(), R.drawable.icon_toast_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Picking Km or Mi only changes the label text; nothing is saved or sent.
     */
    public void mileageUnitDialog() {
        final String[] items = {"Km", "Mi"};
        BottomItemDialog bottomKidsDialog = new BottomItemDialog(getContext(), items, R.style.ActionSheetDialogStyle);
        bottomKidsDialog.show();
        bottomKidsDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomKidsDialog.dismiss();
                mDataBinding.mileageUnitTv.setText(items[position]);
            }
        });
    }

    public void lowBatteryReminderDialog() {
        final String[] items = {"20%", "15%", "10%"};
        BottomItemDialog bottomKidsDialog = new BottomItemDialog(getContext(), items, R.style.ActionSheetDialogStyle);
        bottomKidsDialog.show();
        bottomKidsDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen percentage is stored per bike under a key suffixed with the service
                // id, so "15%" stores 15. The 0x87 branch of handleData compares the battery
                // reading against it, defaulting to 10 when nothing was saved. dbBike must be set.
                com.blankj.utilcode.util.SPUtils.getInstance().put("charging_reminder_value" + dbBike.getService_id(), Integer.parseInt(items[position].replace("%", "")));
                bottomKidsDialog.dismiss();
                mDataBinding.reminderValueTv.setText(items[position]);
                mDataBinding.reminderValueTv.setTag(items[position].replace("%", ""));
            }
        });
    }

    public void voiceBroadcastIntervalDialog() {
        final String[] items = {"1KM", "2KM", "5KM", "10KM"};
        BottomItemDialog bottomItemDialog = new BottomItemDialog(getContext(), items, R.style.ActionSheetDialogStyle);
        bottomItemDialog.show();
        bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomItemDialog.dismiss();
                // 发送广播
                getContext().sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_mileage_distance", Float.parseFloat(items[position].substring(0, items[position].indexOf("KM")))));
                // 保存到本地
                SPUtils.saveFloat("default_voice_broadcast_MILEAGE", Float.parseFloat(items[position].substring(0, items[position].indexOf("KM"))));
                mDataBinding.broadcastIntervalTv.setText(items[position].toUpperCase());

            }
        });
    }


    private String getModeName() {
        // Returns the bike model, or an empty string when there is no bike or no model, so URLs
        // never contain "null".
        if (dbBike != null && !TextUtils.isEmpty(dbBike.getModel())) return dbBike.getModel();
        else return "";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // setChecked calls from batteryStatus, updateSwitchButton and handleData also reach this
        // method. The isPressed check lets only user touches save settings or send commands.
        if (!compoundButton.isPressed()) return;
        switch (compoundButton.getId()) {
            case R.id.voice_sw: // 播报开关
                SPUtils.saveBoolean("voice_broadcast_status", isCheck);
                chageLayout(isCheck);
                // The voice state goes out as 1 or 0 in the voice_switch extra of a
                // voice_broadcast_operate broadcast, and an analytics event records which way the
                // user chose.
                getContext().sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_switch", isCheck ? 1 : 0));
                if (isCheck) {
                    MobclickAgent.onEvent(getContext(), "BG_Experience");
                } else {
                    MobclickAgent.onEvent(getContext(), "BG_Refuse");
                }
                break;
            case R.id.gps_tips_sw: // 开关
                SPUtils.saveBoolean("gps_signal_weak_tips_status", isCheck);
                getContext().sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_gps_tips", isCheck ? 1 : 0));
                break;
            case R.id.charging_reminder_sw: // 低电量提醒
                // Both battery reminders are stored per bike in the library preference store.
                // batteryStatus and the 0x87 branch of handleData read them back.
                com.blankj.utilcode.util.SPUtils.getInstance().put("charging_reminder" + dbBike.getService_id(), isCheck);
                break;
            case R.id.full_battery_reminder_sw: // 满电提醒
                com.blankj.utilcode.util.SPUtils.getInstance().put("full_battery_reminder" + dbBike.getService_id(), isCheck);
                break;
            case R.id.bluetooth_speaker_sw: // 蓝牙开关
                if (isCheck) {
                    // Sends 1 to turn the classic Bluetooth speaker on and 0 to turn it off. The
                    // switch is later set again from bit 5 of the collection byte in each 0x87
                    // frame.
                    T2DataSender.getInstance().setClassicBluetoothStatus(1);
                } else {
                    T2DataSender.getInstance().setClassicBluetoothStatus(0);
                }
                break;
        }
    }

    /**
     * Creates the dialog once and reuses it. When it is already showing, the call changes nothing,
     * including the message text.
     */
    public void showProcessDialog(String msg) {
        if (processDialog == null) {
            processDialog = new ProcessDialog(getContext());
            processDialog.setCancelable(false);
            processDialog.show();
            processDialog.setTipTxt(msg);
        } else {
            if (!processDialog.isShowing()) {
                processDialog.setCancelable(false);
                processDialog.show();
                processDialog.setTipTxt(msg);
            }
        }
    }

    public void hideProcessDialog() {
        if (processDialog != null)
            if (processDialog.isShowing()) processDialog.dismiss();
    }



    /**
     * The bike's MAC takes priority over its R1 address, and with neither present nothing happens.
     * The method also returns when that address is already connected or CycleT2Utils is
     * mid-connection, so repeated calls from init and the adapter-on broadcast do not stack
     * connection attempts.
     */
    public void connectBle() {
        if (dbBike != null) {
            MyLogger.d(TAG, "目前T2连接的状态:" + CycleT2Utils.getInstance().isConnecting());
            String ble_address = "";
            if (TextUtils.isEmpty(dbBike.getMac())) {
                ble_address = dbBike.getR1_ble_address();
            } else {
                ble_address = dbBike.getMac();
            }
            if (TextUtils.isEmpty(ble_address)) {
                return;
            }
            if (BleManager.getInstance().isConnected(ble_address) || CycleT2Utils.getInstance().isConnecting()) {
                return;
            }
            // init runs before the callback is set and before connecting, so the helper knows the
            // bike first and the earliest connection events already reach this fragment.
            CycleT2Utils.getInstance().init(dbBike, false);
            CycleT2Utils.getInstance().setBleDataCallBack(bleDataCallBack);
            CycleT2Utils.getInstance().connectBle();
        }


    }

    /**
     * Byte 3 of every frame is the command code. The local hexString holds the same frame as two
     * hex characters per byte, so byte n sits at characters 2n to 2n+2; bytes 6 and 7, for
     * example, are substring(12, 16). Most reply branches pass the code to removeTask first and
     * read the payload only when byte 4 is 1.
     */
    private void handleData(byte[] bytes) throws Exception {
        String hexString = ByteUtil.bytesToHexString(bytes);
        // Unlike the other replies, 0x87 is handled without removeTask. It carries the battery
        // percent (byte 4), temperature (byte 5), remaining charge time (bytes 6 and 7), speed
        // (bytes 8 and 9), cadence (byte 10), remaining range (bytes 19 and 20), a status byte
        // (byte 21) and a collection byte (byte 22).
        if (bytes[3] == (byte) 0x87) {   // 0x87:仪表控制返回
            byte batteryValue = bytes[4];
            MyLogger.d("T2_param", "电池电量：" + batteryValue);
            mDataBinding.batteryValueTv.setText(String.valueOf(batteryValue));
            // A reading of 70 or more shows the full icon. The charger flag read further down in
            // this branch can replace it with the charging icon.
            if (batteryValue >= 70) { // 满电
                mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_full);
            } else {
                mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_half);
            }

            // The low-battery toast needs the per-bike reminder switch to be on and the reading to
            // be below the saved threshold, which defaults to 10. With a 15 threshold, a reading
            // of 14 warns and 15 does not, and the warning appears only once until the flag is
            // cleared.
            if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("charging_reminder" + dbBike.getService_id(), false)) { // 充电提醒开关
                int reminderValue = com.blankj.utilcode.util.SPUtils.getInstance().getInt("charging_reminder_value" + dbBike.getService_id(), 10);
                if (batteryValue < reminderValue && !isShowBatteryReminder) {
                    isShowBatteryReminder = true;
                    MyToast.initIconSuccessToastLong(getContext(), "充电提醒：电池电量已不足" + reminderValue + "%,请及时充电避免电池损伤！", R.drawable.icon_toast_warn);
                }
            }

            byte b5 = bytes[5];
            MyLogger.d("T2_param", "电池温度：" + b5);
            mDataBinding.batteryTemperatureTv.setText(String.valueOf(b5));
            int batteryCharge = ConvertUtils.hexString2Int(hexString.substring(12, 16));
            MyLogger.d("T2_param", "剩余充电时间：" + batteryCharge);
            int speed = ConvertUtils.hexString2Int(hexString.substring(16, 20));
            MyLogger.d("T2_param", "速度：" + speed);
            int step = ConvertUtils.hexString2Int(hexString.substring(20, 22));
            MyLogger.d("T2_param", "踏频：" + step);
            int surplusDistance = ConvertUtils.hexString2Int(hexString.substring(38, 42));
            MyLogger.d("T2_param", "剩余可续航里程：" + surplusDistance / 10);
            // At 10% or less the range shows 0. Above that, 60% gives 60 × 120 / 90 = 80, and 95%
            // gives 126.7, which is capped to 120.
            if (batteryValue > 10) {
                double totalDistance = batteryValue * ((float) TOTAL_MILEAGE / 90);
                if (totalDistance > TOTAL_MILEAGE) {
                    totalDistance = TOTAL_MILEAGE;
                }
                mDataBinding.cruisingRangeTv.setText(String.valueOf(Math.round(totalDistance)));
            } else {
                mDataBinding.cruisingRangeTv.setText("0");
            }
            // The status byte becomes an 8-character binary string. Character 0 is the charger
            // flag, character 1 is full charge, character 2 is the battery lock (1 means closed),
            // character 3 is the stem lock, and characters 4 to 7 are the assist gear.
            char[] status = cc.ralnenex.utils.ConvertUtils.conver2Binary(hexString.substring(42, 44), 8).toCharArray();
            if (status[0] == '0') {
                MyLogger.d("T2_param", "充电器未插入");
                mDataBinding.remainingChargeTv.setVisibility(View.GONE);
            } else if (status[0] == '1') {
                MyLogger.d("T2_param", "充电器已插入");
                mDataBinding.remainingChargeTv.setVisibility(View.VISIBLE);
                // While the charger is plugged in, the remaining charge time from bytes 6 and 7 is
                // shown and the charging icon replaces the level icon.
                mDataBinding.remainingChargeTv.setText(getString(R.string.remaining_charge_tips, batteryCharge));
                mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_charge);
            }
            if (status[1] == '0') {
                MyLogger.d("T2_param", "电池未充满");
                // A not-full report clears the full-battery flag, so the next full charge can warn
                // again.
                isShowFullBatteryReminder = false;
            } else if (status[1] == '1') {
                MyLogger.d("T2_param", "电池已充满");
                if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("full_battery_reminder" + dbBike.getService_id(), false) && !isShowFullBatteryReminder) { // 满电提醒开关
                    isShowFullBatteryReminder = true;
                    MyToast.initIconSuccessToastLong(getContext(), "满电提醒：电池已充满,请及时断电避免电池损伤！", R.drawable.icon_toast_warn);
                }
            }

            if (status[2] == '0') {
                MyLogger.d("T2_param", "电池锁已开");
                changeBatteryLockStatus(0);
            } else if (status[2] == '1') {
                MyLogger.d("T2_param", "电池锁已关");
                changeBatteryLockStatus(1);
            }

            if (status[3] == '0') {
                MyLogger.d("T2_param", "龙头锁已开");
            } else if (status[3] == '1') {
                MyLogger.d("T2_param", "龙头锁已关");
            }
            // 助力档位
            String boosterGear = String.valueOf(status[4]) + String.valueOf(status[5]) + String.valueOf(status[6]) + String.valueOf(status[7]);
            MyLogger.d("T2_param", "助力档位:" + boosterGear);
            byte[] booster = ConvertUtils.bits2Bytes(boosterGear);
            if (booster[0] == 0) {  // 空档
                mDataBinding.boosterRg.check(R.id.neutral_gear_rb);
            } else if (booster[0] == 1) { //1档
                mDataBinding.boosterRg.check(R.id.st1_gear_rb);
            } else if (booster[0] == 2) { //2档
                mDataBinding.boosterRg.check(R.id.st2_gear_rb);
            } else if (booster[0] == 3) { // 3档
                mDataBinding.boosterRg.check(R.id.st3_gear_rb);
            }

            // 获取集合状态
            char[] collectionStatus = cc.ralnenex.utils.ConvertUtils.conver2Binary(hexString.substring(44, 46), 8).toCharArray();
            if (collectionStatus[7] == '1') { // 有同步数据
                MyLogger.d("T2_param", "有同步数据，可以同步了");
                // Starting the sync leads to the 0x84 and 0x85 replies handled below. This check
                // repeats on every 0x87 frame that arrives with the flag set.
                T2DataSender.getInstance().startSyncData(0);
            } else {
                MyLogger.d("T2_param", "无同步数据!");
            }

            if (collectionStatus[5] == '0') { // 关闭状态
                mDataBinding.bluetoothSpeakerSw.setChecked(false);
                MyLogger.d("T2_param", "经典蓝牙状态：关闭");
            } else if (collectionStatus[5] == '1') { // 打开状态
                mDataBinding.bluetoothSpeakerSw.setChecked(true);
                MyLogger.d("T2_param", "经典蓝牙状态：打开");
            }

            if (collectionStatus[4] == '0') { // 未解锁
                MyLogger.d("T2_param", "系统锁状态：待解锁");
                changeCarLockStatus(0);
            } else if (collectionStatus[4] == '1') {
                MyLogger.d("T2_param", "系统锁状态：已解锁");
                changeCarLockStatus(1);
            }
        } else if (bytes[3] == (byte) 0x8D) { // 活跃返回
            // 活跃返回，数据是一大串的
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                MyLogger.d("T2Send", "获取仪表数据成功");
                byte b1 = bytes[5];  // 铃声模式
                byte b2 = bytes[7]; // 助力挡位
                byte b3 = bytes[8]; // 机械档位
                byte b4 = bytes[9]; // 车灯模式
                byte b5 = bytes[12]; // 电池电量
                byte b6 = bytes[13]; // 电池温度
                MyLogger.d("T2_param", "铃声模式：" + b1);
                MyLogger.d("T2_param", "助力挡位：" + b2);
                MyLogger.d("T2_param", "机械挡位：" + b3);
                MyLogger.d("T2_param", "车灯模式：" + b4);
                int zhouQuanZhouChang = ConvertUtils.hexString2Int(hexString.substring(20, 24));
                MyLogger.d("T2_param", "轮圈周长：" + zhouQuanZhouChang);
                MyLogger.d("T2_param", "电池电量：" + b5);
                MyLogger.d("T2_param", "电池温度：" + b6);
                int surplusDistance = ConvertUtils.hexString2Int(hexString.substring(28, 32));
                MyLogger.d("T2_param", "剩余可续航里程：" + surplusDistance / 10);
                char[] status = cc.ralnenex.utils.ConvertUtils.conver2Binary(hexString.substring(32, 34), 8).toCharArray();
                // When the system lock is pending and the bike's one-key unlock preference is on,
                // the device is asked for its unlock status. A pending 0x50 reply to that then
                // requests the SN, whose reply builds the unlock cipher.
                if (status[7] == '0') { // 待解锁
                    MyLogger.d("T2_param", "系统密码锁状态：待解锁");
                    changeCarLockStatus(0);
                    // 查询一键解锁的开关
                    if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("one_key_unlock" + dbBike.getService_id(), false)) {
                        T2DataSender.getInstance().getOneClickUnlockStatus();
                    }
                } else if (status[7] == '1') { // 已解锁
                    MyLogger.d("T2_param", "系统密码锁状态：已解锁");
                    changeCarLockStatus(1);
                }

                if (status[6] == '0') {
                    MyLogger.d("T2_param", "电池锁状态：开锁");
                    changeBatteryLockStatus(0);
                } else if (status[6] == '1') {
                    MyLogger.d("T2_param", "电池锁状态：关锁");
                    changeBatteryLockStatus(1);
                }
                if (status[5] == '0') {
                    MyLogger.d("T2_param", "龙头锁状态：开锁");
                } else if (status[5] == '1') {
                    MyLogger.d("T2_param", "龙头锁状态：关锁");
                }
                // 在这里设置 铃声、助力挡位、机械挡位、车灯。
                if (b1 == 0x00) { // 仪表_铃声
                    mDataBinding.ringRg.check(R.id.ring_rb);
                } else if (b1 == 0x01) {  // 虫鸣
                    mDataBinding.ringRg.check(R.id.insect_rb);
                } else if (b1 == 0x02) { // 电子乐
                    mDataBinding.ringRg.check(R.id.electronica_rb);
                } else if (b1 == 0x03) { // 爵士乐
                    mDataBinding.ringRg.check(R.id.jazz_rb);
                }
                if (b2 == 0x00) { // 空档
                    mDataBinding.boosterRg.check(R.id.neutral_gear_rb);
                } else if (b2 == 0x01) {  // 1档
                    mDataBinding.boosterRg.check(R.id.st1_gear_rb);
                } else if (b2 == 0x02) { // 2档
                    mDataBinding.boosterRg.check(R.id.st2_gear_rb);
                } else if (b2 == 0x03) { //3档
                    mDataBinding.boosterRg.check(R.id.st3_gear_rb);
                }
                // Mechanical values 1, 3 and 4 map back to the buttons that send them; any other
                // value leaves the group unchanged.
                if (b3 == 0x01) { // 深度自定义
                    mDataBinding.mechanicalGearRg.check(R.id.manual_rb);
                } else if (b3 == 0x03) { // 登山档
                    mDataBinding.mechanicalGearRg.check(R.id.mountain_road_rb);
                } else if (b3 == 0x04) { // 平路档
                    mDataBinding.mechanicalGearRg.check(R.id.ping_road_rb);
                }
                if (b4 == 0x01) {  // 自动车灯
                    mDataBinding.carLightsRg.check(R.id.auto_rb);
                } else if (b4 == 0x02) {  // 开灯
                    mDataBinding.carLightsRg.check(R.id.turn_on_light_rb);
                } else if (b4 == 0x03) {  // 关灯
                    mDataBinding.carLightsRg.check(R.id.turn_off_light_rb);
                }

                // 设置电池电量
                mDataBinding.batteryValueTv.setText(String.valueOf(b5));
                if (b5 >= 70) { // 满电
                    mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_full);
                } else {
                    mDataBinding.batteryIconIv.setImageResource(R.drawable.icon_battery_half);
                }
                mDataBinding.batteryTemperatureTv.setText(String.valueOf(b6));
                // Uses the same range estimate as the 0x87 branch: zero at 10% or less, otherwise
                // percent × 120 / 90 capped at 120.
                if (b5 > 10) {
                    double totalDistance = b5 * ((float) TOTAL_MILEAGE / 90);
                    if (totalDistance > TOTAL_MILEAGE) {
                        totalDistance = TOTAL_MILEAGE;
                    }
                    mDataBinding.cruisingRangeTv.setText(String.valueOf(Math.round(totalDistance)));
                } else {
                    mDataBinding.cruisingRangeTv.setText("0");
                }
            }
        } else if (bytes[3] == 0x22) { // SN返回
            // 检查SN
            T2DataSender.getInstance().removeTask(bytes[3]);
            // DFUResult splits the reply into SN entries. The first entry's SN is hex text, which
            // decode turns into the header string used below.
            if (bytes[4] == 0x01) { // 0没有版本号，1有版本号
                List<SNModel> list = DFUResult.querySNVersionT2(hexString);
                String sn = decode(list.get(0).getSn());
                MyLogger.d("T2Send", "车型表头:" + sn);

                if (mSnType == -1) { // 表示一键解锁
                    // AES加密
                    byte[] aesKey = EncryptUtils.encryptSHA256(sn.concat("T2").getBytes(StandardCharsets.UTF_8));
                    Calendar rightNow = Calendar.getInstance(Locale.getDefault());
                    rightNow.setTimeZone(TimeZone.getDefault());
                    int year = rightNow.get(Calendar.YEAR);
                    if (year < 2000) {
                        rightNow.set(2000, 0, 1, 0, 0, 0);
                        rightNow.setTimeZone(TimeZone.getDefault());
                    }
                    // The zone offset in whole hours is encoded as its absolute value when
                    // negative and as the offset plus 12 otherwise. UTC+8 becomes 20, UTC+0
                    // becomes 12, and UTC−5 becomes 5, which is padded to "05".
                    int timeZone = rightNow.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
                    if (timeZone < 0) {
                        timeZone = Math.abs(timeZone); // 绝对值
                    } else {
                        timeZone += 12;
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                    // 时区补足两位
                    String timeZoneText = (timeZone >= 10 ? String.valueOf(timeZone) : "0" + timeZone);
                    // The plaintext is the two-digit zone followed by the current local time as
                    // yyyyMMddHHmm, 14 characters in all.
                    String text = timeZoneText + TimeUtils.getNowString(simpleDateFormat);
                    MyLogger.d("T2Send", "一键解锁加密的时间:" + text);
                    // Setting the buffer capacity to 16 makes array() return a 16-byte array: the
                    // 14 text bytes followed by two zero bytes. That is exactly one block, as
                    // AES/ECB/NoPadding requires.
                    ByteBuf resultBuffer = Unpooled.buffer().capacity(16);
                    resultBuffer.writeBytes(text.getBytes(StandardCharsets.UTF_8));
                    byte[] messData = resultBuffer.array();
                    MyLogger.d("T2Send", "一键解锁加密内容:" + ConvertUtils.bytes2HexString(messData));
                    byte[] result = EncryptUtils.encryptAES(messData, aesKey, "AES/ECB/NoPadding", null);
                    MyLogger.d("T2Send", "AES加密后的内容:" + ConvertUtils.bytes2HexString(result));
                    T2DataSender.getInstance().oneClickUnlock(result);
                } else if (mSnType == 2) { // 固件升级
                    // For a firmware upgrade, the versions of the first three SN entries are
                    // posted as ota, mc and bms under event code 1004. The reply must therefore
                    // contain at least three entries.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ota", list.get(0).getVersion());
                    map.put("mc", list.get(1).getVersion());
                    map.put("bms", list.get(2).getVersion());
                    EventUtils.post(new EventMessage<HashMap<String, String>>(1004, map));
                } else {
                    // Any other mSnType value goes to the server lookup of the main SN, which
                    // opens a service screen.
                    getCycleMainSn(sn, mSnType);
                }

            }

        } else if (bytes[3] == 0x30) { // 设置铃声返回
            // Replies to ring, mechanical gear, bind, unbind, 0x3A, car lock and step sync only
            // clear their pending task here.
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                byte b1 = bytes[5];  // 设置状态
            }
        } else if (bytes[3] == 0x36) { // 设置机械档位返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                byte b1 = bytes[5];
            }
        } else if (bytes[3] == (byte) 0x80) { // 绑定返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                byte b1 = bytes[5];
            }
        } else if (bytes[3] == (byte) 0x81) { // 解绑返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                byte b1 = bytes[5];
            }
        } else if (bytes[3] == 0x3A) {
            T2DataSender.getInstance().removeTask(bytes[3]);
        } else if (bytes[3] == 0x3B) { // 设置电池锁
            // The battery lock reply is only logged. The lock icon follows the next status frame
            // once the ten-second click window ends.
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                if (bytes[5] == 0x00) { // 错误
                    MyLogger.d("T2Send", "电池锁错误");
                } else if (bytes[5] == 0x01) { // 开
                    MyLogger.d("T2Send", "电池锁开");
                } else if (bytes[5] == 0x02) { // 关
                    MyLogger.d("T2Send", "电池锁关");
                }
            }
        } else if (bytes[3] == 0x3C) { // 设置车锁
            T2DataSender.getInstance().removeTask(bytes[3]);
            byte b1 = bytes[4];
        } else if (bytes[3] == 0x3D) { // 设置经典蓝牙开关返回
            // The classic Bluetooth reply is only logged; the switch itself follows the collection
            // byte of the 0x87 frames.
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                if (bytes[5] == 0x00) { // 错误
                    MyLogger.d("T2Send", "经典蓝牙打开失败");
                } else if (bytes[5] == 0x01) { //  成功
                    MyLogger.d("T2Send", "经典蓝牙打开成功");
                }
            }
        } else if (bytes[3] == 0x2A) { // 同步计步数据返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            byte b1 = bytes[4];
        } else if (bytes[3] == (byte) 0x84) { // 检测是否有同步数据返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            // A positive answer shows the blocking progress dialog. It stays up until toRecords
            // receives an empty batch.
            if (bytes[4] == 0x01) {
                if (bytes[5] == 0x00) {
                    MyLogger.d("T2_param", "无同步数据---------------------------------------------------");
                } else if (bytes[5] == 0x01) {
                    MyLogger.d("T2_param", "有同步数据---------------------------------------------------");
                    byte b6 = bytes[6]; // 首索引
                    MyLogger.d("T2_param", "有同步数据，索引号:----------------------------------------------" + b6);
                    showProcessDialog("正在同步数据，请稍后");
                }
            }
        } else if (bytes[3] == (byte) 0x85) { // 同步计步数据返回
            // The whole frame goes to toRecords, which parses it and either requests the next
            // batch or finishes the sync.
            T2DataSender.getInstance().removeTask(bytes[3]);
            MyLogger.d("T2_param", "同步下一批数量:" + hexString);
            toRecords(hexString);
        } else if (bytes[3] == 0x50) { // 解锁状态返回
            // When byte 5 says the bike is waiting to be unlocked, the SN is requested. With
            // mSnType at -1, the 0x22 reply then sends the unlock cipher.
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                if (bytes[5] == 0x00) { // 待解锁
                    MyLogger.d("T2Send", "待解锁");
                    T2DataSender.getInstance().getSNCode();
                } else if (bytes[5] == 0x01) { // 已经解锁
                    MyLogger.d("T2Send", "已解锁");
                }
            }
        } else if (bytes[3] == 0x51) { // 密码正确返回
            T2DataSender.getInstance().removeTask(bytes[3]);
            if (bytes[4] == 0x01) {
                if (bytes[5] == 0x01) { // 成功
                    MyLogger.d("T2Send", "解锁成功！");
                }
            }
        }
    }

    /**
     * Asks the server for the main SN that matches a header SN, sending the app serial as a
     * header. Code 0 opens the maintenance screen for type 0, or the owner rights screen for any
     * other type, with obj as main_sn. Any other code opens the SN entry screen with the same
     * type. The request is tagged with this fragment, so it can be cancelled by that tag.
     */
    private void getCycleMainSn(String sn, int type) {
        OkGo.<String>get(S.host("http://newapi.vendor.example/app/guarantee/getMainSn"))
                .headers("serial", S.serial)
                .params("headerSn", sn)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            hideProcessDialog();
                            // A body that is not JSON, or that lacks code, msg or obj, lands in
                            // the catch, which hides the dialog and shows a parse error toast.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String result = jsonObject.getString("obj");
                            if (code == 0) { // 0跳转到维修保养或车主权益页面 ,否则跳转到输入SN页面
                                if (type == 0) { // 维修保养
                                    startActivity(new Intent(getContext(), MaintenanceServiceActivity.class).putExtra("main_sn", result)
                                            .putExtra("equipment_id", dbBike.getService_id() + "")
                                            .putExtra("total_mileage", dbBike.getDistance()));
                                } else { // 车主权益
                                    startActivity(new Intent(getContext(), CarOwnerRightActivity.class)
                                            .putExtra("main_sn", result)
                                            .putExtra("equipment_id", dbBike.getService_id() + "")
                                            .putExtra("car_mode", dbBike.getModel()));
                                }
                            } else {
                                startActivity(new Intent(getContext(), InputMainSNActivity.class)
                                        .putExtra("equipment_id", dbBike.getService_id() + "")
                                        .putExtra("car_mode", dbBike.getModel())
                                        .putExtra("function_type", type) // 0维修保养，1车主权益
                                        .putExtra("total_mileage", dbBike.getDistance()));
                            }
                        } catch (Exception e) {
                            hideProcessDialog();
                            e.printStackTrace();
                            MyToast.initIconSuccessToast(getContext(), getString(R.string.parse_error), R.drawable.icon_toast_fail);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure hides the progress dialog and hands the
                        // exception to the shared error toast helper.
                        hideProcessDialog();
                        super.onError(response);
                        ErrorTipsUtils.errorTips(response.getException());
                    }
                });
    }

    /**
     * Turns hex text into bytes two digits at a time, so "4142" gives 0x41 0x42 and the text "AB",
     * decoded with the platform default charset. The input must have an even length and lower-case
     * digits, because each digit's value comes from its index in the lower-case alphabet.
     */
    private String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2)
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString.indexOf(bytes.charAt(i + 1))));
        return new String(baos.toByteArray());
    }

    /**
     * Byte 4 of the frame is the batch start index and byte 5 is the record count. Records follow
     * from character 12, each taking 52 hex characters (26 bytes). A count of 0 ends the sync;
     * otherwise each record is parsed and the next batch is requested.
     */
    private void toRecords(String hexString) {
        int sIndex = FileSizeUtil.hexToDec(hexString.substring(8, 10));

        int count = FileSizeUtil.hexToDec(hexString.substring(10, 12));
        MyLogger.d("T2Send", "同步索引:" + sIndex);
        MyLogger.d("T2Send", "同步记录数:" + count);
        // The list is handed to the parent and then cleared in place, so the parent must take what
        // it needs before syncT2Data returns.
        if (count < 1) {
            T2DataSender.getInstance().syncDataComplete();
            ((SportmainFragment) getParentFragment()).syncT2Data(mSyncdataList);
            mSyncdataList.clear();
            hideProcessDialog();
        } else {
            String messageAll = hexString.substring(12);
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    // Each pass after the first drops the previous 52 characters, so messageAll
                    // always starts at the current record.
                    messageAll = messageAll.substring(52);
                }
                int timeZone = ConvertUtils.hexString2Int(messageAll.substring(0, 2));  // 时区
                // The start time is built from the year (byte 1 plus 2000), month (byte 2), day
                // (byte 4), then hour, minute and second (bytes 5 to 7); byte 3 is skipped. Parts
                // are not zero-padded, so 0x16, 0x05 and 0x03 for year, month and day give
                // 2022-5-3.
                String starDateTime = FileSizeUtil.hexToDec(messageAll.substring(2, 4)) + 2000 + "-" +
                        FileSizeUtil.hexToDec(messageAll.substring(4, 6)) + "-" +
                        FileSizeUtil.hexToDec(messageAll.substring(8, 10)) + " " +
                        FileSizeUtil.hexToDec(messageAll.substring(10, 12)) + ":" +
                        FileSizeUtil.hexToDec(messageAll.substring(12, 14)) + ":" +
                        FileSizeUtil.hexToDec(messageAll.substring(14, 16));
                MyLogger.d("T2Sync", "骑行起始时间：" + starDateTime);
                String startTime = getStartDate(starDateTime);
                if (TextUtils.isEmpty(startTime)) { // 返回空，说明时间无效，不做解析
                    MyLogger.d("T2Sync", "时间解析出错");
                } else {

                    MyLogger.d("T2Sync", "开始时间：" + startTime);

                    MyLogger.d("T2Sync", "骑行总时间:" + (float) (FileSizeUtil.hexToDec(messageAll.substring(16, 20)) * 0.1));
                    // Sport time and distance arrive in tenths. Sport time is in minutes, as the
                    // seconds added for the stop time show.
                    float sportTime = (float) (FileSizeUtil.hexToDec(messageAll.substring(20, 24)) * 0.1);
                    MyLogger.d("T2Sync", "骑行时间:" + sportTime);
                    float distance = (float) (FileSizeUtil.hexToDec(messageAll.substring(24, 28)) * 0.1);
                    MyLogger.d("T2Sync", "骑行距离：" + distance);
                    MyLogger.d("T2Sync", "最大速度：" + (float) FileSizeUtil.hexToDec(messageAll.substring(42, 46)));
                    MyLogger.d("T2Sync", "平均踏频：" + (float) FileSizeUtil.hexToDec(messageAll.substring(46, 48)));
                    MyLogger.d("T2Sync", "平均功率：" + (float) FileSizeUtil.hexToDec(messageAll.substring(48, 52)));
                    // Example: a raw sport time of 100 is 10.0 minutes, so the stop time is the
                    // start plus 600 seconds. The sport time then becomes 1/6 hour, and a raw
                    // distance of 50 (5.0) gives an average speed of 30.0.
                    String stopTime = timePastTenSecond(startTime, (int) (sportTime * 60));
                    MyLogger.d("T2Sync", "结束时间:" + stopTime);
                    sportTime = sportTime / 60;
                    // A zero sport time gives an average speed of 0 instead of a division by zero.
                    float avgSpeed = sportTime > 0 ? distance / sportTime : 0;
                    MyLogger.d("T2Sync", "平均速度:" + avgSpeed);
                    // The title takes the first ten characters of the start time with dashes
                    // turned into dots, so getStartDate's output must begin with a yyyy-MM-dd
                    // date.
                    String title = startTime.substring(0, 10).replace("-", ".") + "的骑行";
                    SyncDataModel syncDataModel = new SyncDataModel();
                    syncDataModel.setName(title);
                    syncDataModel.setCreate_date(startTime);
                    syncDataModel.setStop_time(stopTime);
                    syncDataModel.setDistance(distance);
                    syncDataModel.setSportTime(sportTime);
                    syncDataModel.setAvg_speed(avgSpeed);
                    syncDataModel.setEquipment_id(dbBike.getService_id());
                    // The device's zone byte is stored minus 12, so a raw 20 is saved as 8.
                    syncDataModel.setTimeZone(timeZone - 12);
                    syncDataModel.setRoute_remark("");
                    MyLogger.d("T2Sync", "发送的数据:" + new Gson().toJson(syncDataModel));
                    mSyncdataList.add(syncDataModel);
                }

            }
            // The next batch is requested from just past this batch's start index, even when some
            // records failed the date check and were skipped.
            T2DataSender.getInstance().syncNextDataNoRetry(count, sIndex + 1);
        }

    }




    /**
     * Adds the given number of seconds to a yyyy-MM-dd HH:mm:ss string, so 2022-05-03 09:07:01
     * plus 600 gives 2022-05-03 09:17:01. A string that does not parse returns null.
     */
    public static String timePastTenSecond(String dateTime, int time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, time);
            date = calendar.getTime();
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns an empty string for a month above 12 (checked before conversion), for a timestamp of
     * 0 from MyTimeUtils.dateToStamp, or for any exception, such as input without a dash.
     * toRecords skips records that get an empty result.
     */
    public String getStartDate(String utcDate) {
        try {
            String[] dates = utcDate.split("-");
            String date2s = dates[1];
            if (Integer.parseInt(date2s) > 12) { // 月份大于12
                return "";
            }
            long currentTime = MyTimeUtils.dateToStamp(utcDate);
            if(currentTime == 0) return "";
            return MyTimeUtils.getTime(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the phone-key screen refreshes the key label; other results and
        // request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ONEKEYUNLOCK) {
            changeKeyStatus();
        }


    }

    /**
     * Restores the reminder switches and threshold for the current bike, with the threshold
     * defaulting to 10. The tag holds the bare number, so 15 is shown as "15%" with tag 15. dbBike
     * must be set.
     */
    private void batteryStatus() {
        boolean isOpenCharging = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("charging_reminder" + dbBike.getService_id(), false);
        int value = com.blankj.utilcode.util.SPUtils.getInstance().getInt("charging_reminder_value" + dbBike.getService_id(), 10);
        boolean isOpenFull = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("full_battery_reminder" + dbBike.getService_id(), false);
        mDataBinding.chargingReminderSw.setChecked(isOpenCharging);
        mDataBinding.fullBatteryReminderSw.setChecked(isOpenFull);
        mDataBinding.reminderValueTv.setText(value + "%");
        mDataBinding.reminderValueTv.setTag(value);
    }

    /**
     * The phone-key label has three states. It reads closed when the bike's one_key_unlock
     * preference is off. When the preference is on, it reads connected or not connected depending
     * on the live link.
     */
    private void changeKeyStatus() {
        if (dbBike == null) return;
        boolean isOpen = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("one_key_unlock" + dbBike.getService_id(), false);
        if (isOpen) {
            if (isConnected()) {
                mDataBinding.phoneKeyTv.setText(R.string.connected);
                mDataBinding.phoneKeyTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mobile_phone_key_connect, 0, 0);
            } else {
                mDataBinding.phoneKeyTv.setText(R.string.lock_bluetooth_not_connected);
                mDataBinding.phoneKeyTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mobile_phone_key_unconnect, 0, 0);
            }
        } else {
            mDataBinding.phoneKeyTv.setText(R.string.closed);
            mDataBinding.phoneKeyTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mobile_phone_key_close, 0, 0);
        }
    }


    /**
     * The tag holds the state that onClick reads: 0 means waiting to be unlocked, 1 unlocked, and
     * -1 when the link is down. While connected, any status other than 0 shows the unlocked icon.
     */
    private void changeCarLockStatus(int status) {
        if (isConnected()) {
            if (status == 0) {
                mDataBinding.carUnlockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_car_lock, 0, 0);
            } else {
                mDataBinding.carUnlockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_car_unlock, 0, 0);
            }
            mDataBinding.carUnlockTv.setTag(status);
        } else {
            mDataBinding.carUnlockTv.setTag(-1);
            mDataBinding.carUnlockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_car_lock_unconnect, 0, 0);
        }
    }

    /**
     * While connected and inside the ten-second window after a lock tap, reports are ignored
     * entirely, tag included. Otherwise 0 shows the open icon and any other status the closed one,
     * and a down link sets tag -1 with the disconnected icon.
     */
    private void changeBatteryLockStatus(int status) {
        if (isConnected()) {
            if (isClickBatteryLock) return;
            if (status == 0) {
                mDataBinding.batteryLockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_battery_lock_open, 0, 0);
            } else {
                mDataBinding.batteryLockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_battery_lock_light, 0, 0);
            }
            mDataBinding.batteryLockTv.setTag(status);
        } else {
            mDataBinding.batteryLockTv.setTag(-1);
            mDataBinding.batteryLockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_battery_lock_close, 0, 0);
        }
    }

    private void startBatteryLockAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.flick);
        mDataBinding.batteryLockTv.startAnimation(animation);
    }

    private void stopBatteryLockAnim() {
        mDataBinding.batteryLockTv.clearAnimation();
    }

    /**
     * Uses the same address choice as connectBle, MAC first and the R1 address as fallback, and
     * asks BleManager directly rather than CycleT2Utils.
     */
    private boolean isConnected() {
        if (dbBike != null) {
            String ble_address;
            if (TextUtils.isEmpty(dbBike.getMac())) {
                ble_address = dbBike.getR1_ble_address();
            } else {
                ble_address = dbBike.getMac();
            }
            return BleManager.getInstance().isConnected(ble_address);
        }
        return false;
    }


    /**
     * 显示电池锁弹窗
     */
    private void showBatteryLockDialog() {
        // Only the first menu acts. It sets the click flag, shows the open icon with a flicker,
        // sends battery lock state 1, and schedules message 2 ten seconds later to end the window.
        // After that, the real state is drawn from the next status frame.
        BatteryLockDialog batteryLockDialog = new BatteryLockDialog(getContext());
        batteryLockDialog.setMenuListener(new BatteryLockDialog.DialogOnClickListener() {
            @Override
            public void onMenu1Click(View view, Dialog dialog) {
                isClickBatteryLock = true;
                mDataBinding.batteryLockTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_battery_lock_open, 0, 0);
                startBatteryLockAnim();
                T2DataSender.getInstance().setBatteryLockState(1);
                mHandler.sendEmptyMessageDelayed(2, 10 * 1000);
            }

            @Override
            public void onMenu2Click(View view, Dialog dialog) {

            }
        });
        batteryLockDialog.show();
    }

    /**
     * Message 2 ends the battery lock window and stops the flicker. Message 0 hides the progress
     * dialog and shows an SN error toast. Returning false lets the handler's own handleMessage run
     * as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideProcessDialog();
                    MyToast.initIconSuccessToast(getContext(), getString(R.string.get_sn_error_tips), R.drawable.icon_toast_fail);
                    break;
                case 2:
                    isClickBatteryLock = false;
                    stopBatteryLockAnim();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLogger.d(TAG, "onDestroyView");
        mHandler.removeMessages(0);
        mHandler.removeMessages(2);
        getContext().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Replaces the sync list with two fixed rides carrying the same fields toRecords sets, with
     * sport time in hours. dbBike must be set.
     */
    private void testCode() {
        mSyncdataList.clear();
        SyncDataModel firstModel = new SyncDataModel();
        firstModel.setName("2022.12.04的骑行");
        firstModel.setCreate_date("2022-12-05 11:09:01");
        firstModel.setStop_time("2022-12-05 11:12:01");
        firstModel.setDistance(0.2f);
        firstModel.setSportTime(0.013333334f);
        firstModel.setAvg_speed(15f);
        firstModel.setEquipment_id(dbBike.getService_id());
        firstModel.setTimeZone(8);
        firstModel.setRoute_remark("");

        SyncDataModel secondModel = new SyncDataModel();
        secondModel.setName("2022.12.04的骑行");
        secondModel.setCreate_date("2022-12-05 18:13:01");
        secondModel.setStop_time("2022-12-05 18:15:01");
        secondModel.setDistance(0.2f);
        secondModel.setSportTime(0.11833333f);
        secondModel.setAvg_speed(16f);
        secondModel.setEquipment_id(dbBike.getService_id());
        firstModel.setTimeZone(8);
        firstModel.setRoute_remark("");

        mSyncdataList.add(firstModel);
        mSyncdataList.add(secondModel);

    }
}
