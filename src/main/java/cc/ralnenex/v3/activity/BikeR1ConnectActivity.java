/*
 * Runs the bike-binding screen: it reads the bike passed in the intent, checks Bluetooth, shows
 * model-specific text and image, and on the bind button routes the bike through a model-specific
 * path. The bind click posts mHandle message 2 one second later. EC1, EF2, EC2 and T2 bikes then
 * go straight to afterConnected with a stored address. R1 and EF1 bikes go through startBindBike,
 * whose BLE scan calls afterConnected with the MAC of the device whose VIN matches. afterConnected
 * fills in model defaults and then either returns a Bike to the caller, reads the head SN over BLE
 * and resolves it on the server, checks server binding and connects a T2 lock, or registers the
 * bike through addR1Bike. The flags OnBanding, hasFindDevice and isClickBind are shared by the
 * scan callback, the timeout runnable, the buttons and onDestroy.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.CycleC2Utils;
import cc.ralnenex.utils.CycleT2Utils;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.ReconnectDeviceEvent;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.widgets.MyToast;

import com.blankj.utilcode.util.NetworkUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.exception.BleException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zenvovia.blehelper.module.BleBus4;
import com.zenvovia.blehelper.module.BleCallBack;
import com.zenvovia.blehelper.module.BleDevice;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定车辆
 */
public class BikeR1ConnectActivity extends MyBaseActivity {

    @BindView(R.id.iv_bike)
    ImageView ivBike;
    @BindView(R.id.tv_con)
    TextView tvCon;
    @BindView(R.id.tv_con_en)
    TextView tvConEn;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Holds the RxBle connection started by requestConDevice for EC1 bikes. It is passed to
     * disconnect on cancel, on the back key and after an EC1 add succeeds, and stays null when
     * requestConDevice returns early.
     */
    Subscription subscription;
    /**
     * log4j logger used only to record whether the server add succeeded or failed.
     */
    Logger log = Logger.getLogger(BikeR1ConnectActivity.class);
    /**
     * Fetched only after a successful add, to count bikes for the analytics event.
     */
    BikeRepository bikeRepository;
    /**
     * Set true by mBleCallback once a device with the same VIN is seen; both scan runnables return
     * early while it is true, and OnBindToServiceFailed resets it so a later attempt can match
     * again.
     */
    boolean hasFindDevice = false;
    /**
     * True while a scan started by startBindBike is running. The timeout, cancel,
     * OnBindToServiceFailed and onDestroy clear it. The cancel button uses it to choose between
     * stopping the scan and closing the screen.
     */
    boolean OnBanding;
    /**
     * Once set by the bind button, every exit through the toolbar back, the back key or cancel
     * posts ReconnectDeviceEvent.
     */
    private boolean isClickBind;//是否点击了绑定
    /**
     * VIN copied in init before afterConnected may replace irBike with an empty DbBike; the new
     * object takes its VIN from here.
     */
    String r1BikeId; //车辆VIN
    /**
     * Created in init on the calling thread's looper; runs searchingRunnalbe and
     * searchWatchRunnable for the scan.
     */
    Handler mHandler;
    /**
     * The DbBike from the "bike" extra; its model checks pick every branch in this screen, and
     * afterConnected may swap it for a new object.
     */
    DbBike irBike;
    /**
     * When true, afterConnected hands a Bike back to the caller through setResult instead of
     * registering the bike on the server.
     */
    private boolean isEditBrand;//是否为编辑厂商
    /**
     * Installed by startBindBike. For each device it builds a DbBike with the EF matcher if irBike
     * is EF1, otherwise the R1 matcher. A match needs a non-null result with the same VIN. On a
     * match it stops the scan, cancels the 20-second timeout and calls afterConnected with the
     * device MAC. It then clears itself, so later scan results are not delivered to this screen.
     */
    BleCallBack mBleCallback = new BleCallBack() {
        @Override
        protected void onDeviceFound(BleDevice device, boolean isNewDev) {
            DbBike r1Bike;
            if (irBike.isEF1()) {
                r1Bike = BikeBiz.isQiCYCLEEFBike(device);
            } else {
                r1Bike = BikeBiz.isQiCYCLER1Bike(device);
            }
            // A null result means the advertisement did not match the model; a matching model with
            // another VIN is ignored, so only the bike passed in can bind.
            if (r1Bike != null && irBike.isSameVin(r1Bike)) {
                hasFindDevice = true;
                BleBus4.getInstance().stopScanDevice();
                mHandler.removeCallbacks(searchWatchRunnable);
                final String macAddress = device.getAddress();
                afterConnected(macAddress);
                BleBus4.getInstance().setBleCallBack(null);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_r1_connect);

    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray2);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("is_edit_brand")) {
            isEditBrand = intent.getBooleanExtra("is_edit_brand", false);
        }
        irBike = getIntent().getParcelableExtra("bike");
        // getVin is called immediately, so callers must always supply the "bike" parcelable.
        r1BikeId = irBike.getVin();
        MyLogger.d("my_ble", "绑定的蓝牙地址：" + irBike.getR1_ble_address());
        mHandler = new Handler(Looper.myLooper());
        // Clears any callback left from an earlier scan, so no results arrive until startBindBike
        // installs mBleCallback.
        BleBus4.getInstance().setBleCallBack(null);
        if (SystemUtils.isBleSupport()) {
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                MyToast.initIconSuccessToast(this, getString(R.string.no_drive), R.drawable.icon_toast_fail);
                finish();
                return;
            }
            // Request code 1 is answered in onActivityResult: OK shows a toast and CANCELED closes
            // the screen.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(i, 1);
            }
        } else {
            MyToast.initIconSuccessToast(this, getString(R.string.need_android4_3), R.drawable.icon_toast_fail);
            finish();
        }

        //EC1绑定
        if (irBike.isEC1()) {
            tvCon.setText(R.string.binding_ec1l);
            tvConEn.setText(R.string.binding_ec1l_en);
            ivBike.setImageResource(R.drawable.icon_car_c1_big);
        } else if (irBike.isEF1()) {
            tvCon.setText(R.string.binding_ef1);
            tvConEn.setText(R.string.binding_ef1_en);
            ivBike.setImageResource(R.drawable.icon_car_f1_big);
        } else if (irBike.isEF2()) {
            tvCon.setText(R.string.binding_ef2);
            tvConEn.setText(R.string.binding_ef2_en);
            ivBike.setImageResource(R.drawable.icon_car_f2_big);
        } else if (irBike.isEC2()) {
            tvCon.setText(R.string.binding_ec2l);
            tvConEn.setText(R.string.binding_ec2l_en);
            ivBike.setImageResource(R.drawable.icon_car_c2_big);
        } else if (irBike.isT2() || irBike.isT2_G()) {
            tvCon.setText(R.string.binding_t2);
            tvConEn.setText(R.string.binding_t2_en);
            ivBike.setImageResource(R.drawable.default_car_bg);
        } else {
            tvCon.setText(R.string.binding_r1);
            tvConEn.setText(R.string.binding_r1_en);
            ivBike.setImageResource(R.drawable.icon_car_r1_big);
        }
        // Only EC1 bikes connect at this point; every other model waits for the bind button.
        requestDevicesAddr();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The bind click calls disconnectAllDevice, so once bind was clicked, leaving posts
        // ReconnectDeviceEvent for other listeners on IrBus.
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBind) {
                    IrBus.getInstance().post(new ReconnectDeviceEvent());
                }
                finish();
            }
        });
    }

    /**
     * 从后台返回的MAC地址获取扫描到的设备
     */
    private void requestDevicesAddr() {
        // Non-EC1 models do nothing here.
        if (irBike.isEC1()) {
            requestConDevice();
        }
    }

    /**
     * Reached from requestConDevice, both on a successful connection and on an error when the
     * device state still reads as connected.
     */
    public void connectBikeSuccess() {

    }

    /**
     * 设置背景框的大小
     */
    private void setIvSize(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        float per = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.MarginLayoutParams viewGroup = new ViewGroup.MarginLayoutParams(ivBike.getLayoutParams());
        // RelativeLayout params are built from the view's current ones, so ivBike's parent must be
        // a RelativeLayout for these params to apply.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewGroup);
        params.height = (int) (per * displayMetrics.widthPixels);
        params.width = displayMetrics.widthPixels;
        ivBike.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Result codes other than OK and CANCELED leave the screen open without a toast.
                if (resultCode == Activity.RESULT_OK) { //蓝牙被成功开启
                    MyToast.initIconSuccessToast(this, getString(R.string.ble_open), R.drawable.icon_toast_warn);
                } else if (resultCode == Activity.RESULT_CANCELED) { //蓝牙没有被开启成功
                    MyToast.initIconSuccessToast(this, getString(R.string.ble_close), R.drawable.icon_toast_fail);
                    finish();
                }
                break;
            case 2://密码
                finish();
                break;
            case 8278:
                startBindBike();
                break;
        }
    }

    @OnClick({R.id.btn_band, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_band:
                BleManager.getInstance().disconnectAllDevice();
                showProcessDialog();
                mHandle.sendEmptyMessageDelayed(2, 1000);
                isClickBind = true;
                break;
            case R.id.btn_cancel:
                if (irBike.isEC1()) {
                    RxBleClientUtils.getInstance().disconnect(subscription);
                    if (isClickBind) {
                        //通知重连设备
                        IrBus.getInstance().post(new ReconnectDeviceEvent());
                    }
                    finish();
                } else {
                    //点击的时候正在绑定，停止扫描，回调置空，清空扫描时间，清空扫描的方法
                    if (OnBanding) {
                        BleBus4.getInstance().setBleCallBack(null);
                        mHandler.removeCallbacks(searchWatchRunnable);
                        OnBanding = false;
                        BleBus4.getInstance().stopScanDevice();
                    } else {
                        BleBus4.getInstance().setBleCallBack(null);
                        if (isClickBind) {
                            //通知重连设备
                            IrBus.getInstance().post(new ReconnectDeviceEvent());
                        }
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posted one second after scanning starts and removed in onDestroy; it returns at once when
     * the device was already found.
     */
    private Runnable searchingRunnalbe = new Runnable() {
        @Override
        public void run() {
            if (hasFindDevice) {
                return;
            }
            if (OnBanding)
                ;
            {
            }
        }
    };

    /**
     * Fires 20 seconds after startBindBike. If no matching device was seen, it stops the scan,
     * clears OnBanding, hides the dialog and shows a retry toast, so the user can press bind
     * again.
     */
    private Runnable searchWatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasFindDevice) {
                return;
            }
            OnBanding = false;
            BleBus4.getInstance().stopScanDevice();// 停止扫描
            hideProcessDialog();
            toastWithIconfail(getString(R.string.less_retry) + getString(R.string.failed_restart));
        }
    };

    /**
     * Resets both scan flags so a new bind attempt starts clean; a null message becomes the
     * check-network string before the toast.
     */
    void OnBindToServiceFailed(String msg) {
        {
            OnBanding = false;
            hasFindDevice = false;
            if (msg == null) {
                msg = getString(R.string.check_net);
            }
            toastWithIconfail(msg);
        }
    }

    /**
     * Fills model defaults into irBike. EC1, EF2 and EC2 keep the intent's object and its stored
     * address. EF1, T2 and any other model get a fresh DbBike with only r1BikeId as VIN and ip as
     * BLE address. T2 and T2_G both store model "T2-G". It then routes by mode and model:
     * edit-brand returns a result, EC2/EF2 read the head SN, T2 checks the server, and the rest
     * add the bike directly.
     */
    private void afterConnected(String ip) {
        if (irBike.isEC1()) {
            irBike.setRear_wheel_perimeter("1558");
            irBike.setType(5);
            irBike.setVin(irBike.getVin());
            irBike.setName("Cyclo电动助力自行车 C1");
            irBike.setDescription("Cyclo电动助力自行车 C1");
            irBike.setModel("EC1");
        } else if (irBike.isEF2()) {
            irBike.setRear_wheel_perimeter("1250");
            irBike.setVin(irBike.getVin());
            irBike.setType(5);
            irBike.setName(getString(R.string.ef2_bike));
            irBike.setDescription(getString(R.string.ef2_bike));
            irBike.setModel("EF2");
        } else if (irBike.isEC2()) {
            irBike.setRear_wheel_perimeter("1558");
            irBike.setVin(irBike.getVin());
            irBike.setType(5);
            irBike.setName("Cyclo电动助力自行车 C2");
            irBike.setDescription("Cyclo电动助力自行车 C2");
            irBike.setModel("EC2");
        } else if (irBike.isEF1()) {
            // A new DbBike starts empty, which is why the VIN comes from r1BikeId rather than from
            // the object being replaced.
            irBike = new DbBike();
            irBike.setRear_wheel_perimeter("1250");
            irBike.setVin(r1BikeId);
            irBike.setR1_ble_address(ip);
            irBike.setType(3);
            irBike.setName("Nova电助力折叠自行车 F1");
            irBike.setDescription("Nova电助力折叠自行车 F1");
            irBike.setModel("EF1");
        } else if (irBike.isT2() || irBike.isT2_G()) {
            irBike = new DbBike();
            irBike.setRear_wheel_perimeter("2168");
            irBike.setVin(r1BikeId);
            irBike.setR1_ble_address(ip);
            irBike.setType(5);
            irBike.setName("Cyclo电助力自行车 T2");
            irBike.setDescription("Cyclo电助力自行车 T2");
            irBike.setModel("T2-G");
        } else {
            irBike = new DbBike();
            irBike.setRear_wheel_perimeter("2105");
            irBike.setVin(r1BikeId);
            irBike.setR1_ble_address(ip);
            irBike.setType(1);
            irBike.setModel("R1");
            irBike.setName("Cyclo R1");
            irBike.setDescription("Cyclo R1");
        }
        // Edit-brand mode builds a Bike with brand id 89 from irBike's fields and returns it with
        // RESULT_OK. Only R1 and EF1 get a types value ("1" and "3"); other models leave it unset.
        if (isEditBrand) {
            Intent intent = new Intent();
            Bike bikerepositoryBike = new Bike();
            bikerepositoryBike.setBrand_id(Integer.valueOf("89"));
            bikerepositoryBike.setBrand_image_path(irBike.getImage_path());
            bikerepositoryBike.setModel(irBike.getModel());
            bikerepositoryBike.setVin(irBike.getVin());
            // Integer.valueOf parses the perimeter strings set above, for example "2105" becomes
            // 2105.
            bikerepositoryBike.setRear_wheel_perimeter(Integer.valueOf(irBike.getRear_wheel_perimeter()));
            bikerepositoryBike.setName(irBike.getName());
            bikerepositoryBike.setType(irBike.getType());
            if (irBike.getModel().equals("R1")) {
                bikerepositoryBike.setTypes("1");
            } else if (irBike.getModel().equals("EF1")) {
                bikerepositoryBike.setTypes("3");
            }
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("bike", bikerepositoryBike);
            intent.putExtras(mBundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (irBike.isEC2() || irBike.isEF2()) {
            showProcessDialog();
            getDeviceSNFromChinaC2();
            mHandle.sendEmptyMessageDelayed(0, 15000);
        } else if (irBike.isT2() || irBike.isT2_G()) {
            showProcessDialog();
            checkBind(ip);
        } else {
            showProcessDialog();
            // runOnUiThread runs the add at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(() -> addR1Bike());
        }
    }

    /**
     * 再次添加车辆数据接口
     *
     * @param r1BikeId
     */
    private void addBike(String r1BikeId) {
        // Cleared before the request and set true only on success, so readers of Utils.isAddBike
        // see true only after a completed add.
        Utils.isAddBike = false;
        OkGo.<String>post(S.host("https://newapi.cycling.example/app/equipment"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .params("mainSn", r1BikeId)
                .params("name", irBike.getName())
                .params("rearWheelPerimeter", irBike.getRear_wheel_perimeter())
                .params("type", irBike.getType())
                .params("brandId", 89)
                .params("model", irBike.getModel())
                .params("vin", irBike.getVin())
                .params("bleAddress", irBike.getR1_ble_address())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            //添加成功
                            if (code == 0) {
                                MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.bike_add_success), R.drawable.icon_toast_success);
                                log.info("车辆添加成功!");
                                // "obj.id" is the server-side id, stored as service_id and carried
                                // in the BikeEvent.
                                JSONObject obj = jsonObject.getJSONObject("obj");
                                int id = obj.getInt("id");

                                irBike.setCurrent_user_id(User.single.getId());
                                irBike.setService_id(id);
                                irBike.save();

                                //判断是否添加ef模式
                                SportUiMode.checkAddEFMode();
                                BikeEvent bikeEvent = new BikeEvent();
                                bikeEvent.type = 4;
                                bikeEvent.id = id;
                                IrBus.getInstance().post(bikeEvent);

                                setResult(RESULT_OK);
                                Utils.isAddBike = true;
                                bikeRepository = RalnenexApplication.getInstance().getBikeRepository();
                                if (bikeRepository != null) {
                                    // Two or more bikes in the repository (size 2 gives 1 > 0) log
                                    // the "two" event; a size of 1 gives 0 and logs "one", as does
                                    // a missing repository.
                                    if (bikeRepository.getBikes().size() - 1 > 0) {
                                        UMengSetPoint("Um_Event_bind_two", "Binding_device_succeeded_two");
                                    } else {
                                        UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                                    }
                                } else {
                                    UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                                }
                                finish();
                                //添加失败
                            } else {
                                log.info("车辆添加失败!");
                                MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, msg, R.drawable.icon_toast_fail);
                                OnBindToServiceFailed(msg);
                                MobclickAgent.onEvent(BikeR1ConnectActivity.this, "Binding_device_failed_one");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or a missing "code", "msg" or "obj", lands
                            // here and shows the parse-error toast.
                            MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.parse_error), R.drawable.icon_toast_fail);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(BikeR1ConnectActivity.this, "Binding_device_failed_one");
                        toastError(response.getException());
                    }
                });
    }

    /**
     * Same success and failure handling as addBike, but the request goes through
     * BikeBiz.addNewBikeNew with irBike itself. On success it also picks the sport mode by model:
     * EC1, then EF1/EF2/EC2, then power mode for the rest. EC1 also drops its Rx connection.
     */
    private void addR1Bike() {
        Utils.isAddBike = false;

        BikeBiz.addNewBikeNew(irBike, new HttpCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void OnError(String errorMsg) {
                hideProcessDialog();
                OnBindToServiceFailed(errorMsg);
                MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, errorMsg, R.drawable.icon_toast_fail);
                MobclickAgent.onEvent(BikeR1ConnectActivity.this, "Binding_device_failed_one");
            }

            @Override
            public void OnSuccess(com.alibaba.fastjson.JSONObject response) {
                hideProcessDialog();
                int code = response.getIntValue("code");
                String msg = response.getString("msg");
                //添加成功
                if (code == 0) {
                    com.alibaba.fastjson.JSONObject obj = response.getJSONObject("obj");
                    int id = obj.getIntValue("id");
                    MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.bike_add_success), R.drawable.icon_toast_success);
                    log.info("车辆添加成功!");

                    irBike.setCurrent_user_id(User.single.getId());
                    irBike.setService_id(id);
                    irBike.save();

                    //EC1绑定成功后断开ble连接
                    if (irBike.isEC1()) {
                        Log.i("BindLog", "添加EC1码表");
                        RxBleClientUtils.getInstance().disconnect(subscription);
                        //判断是否添加ec1模式
                        SportUiMode.checkAddEC1Mode();
                    } else if (irBike.isEF1() || irBike.isEF2() || irBike.isEC2()) {
                        //判断是否添加ef模式
                        Log.i("BindLog", "添加EF1码表");
                        SportUiMode.checkAddEFMode();
                    } else {
                        //判断是否添加r1模式
                        Log.i("BindLog", "添加R1码表");
                        SportUiMode.checkAddPowerMode();
                    }
                    BikeEvent bikeEvent = new BikeEvent();
                    bikeEvent.type = 4;
                    // Without an "id" key, bikeEvent.id keeps its default value.
                    if (obj.containsKey("id")) {
                        bikeEvent.id = obj.getIntValue("id");
                    }
                    IrBus.getInstance().post(bikeEvent);

                    setResult(RESULT_OK);
                    Utils.isAddBike = true;
                    bikeRepository = RalnenexApplication.getInstance().getBikeRepository();
                    if (bikeRepository != null) {
                        if (bikeRepository.getBikes().size() - 1 > 0) {
                            UMengSetPoint("Um_Event_bind_two", "Binding_device_succeeded_two");
                        } else {
                            UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                        }
                    } else {
                        UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                    }
                    finish();
                    //添加失败
                } else {
                    log.info("车辆添加失败!");
                    MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, msg, R.drawable.icon_toast_fail);
                    OnBindToServiceFailed(msg);
                    MobclickAgent.onEvent(BikeR1ConnectActivity.this, "Binding_device_failed_one");
                }
            }
        });
    }

    /**
     * Created by getDeviceSNFromChinaC2 for EC2/EF2. checkGuarantee disconnects and clears it
     * before addBike and before opening the phone or SN screens, and onDestroy does the same.
     */
    private CycleC2Utils cycleC2Utils;

    /**
     * 连接码表获取SN
     */
    private void getDeviceSNFromChinaC2() {
        // The listener's deviceSN reports the head SN read from the bike and drives the rest of
        // the EC2/EF2 flow.
        cycleC2Utils = new CycleC2Utils(irBike, new CycleC2Utils.DeviceSNListener() {
            @Override
            public void deviceSN(String sn) {
                // Cancels the 15-second SN timeout posted by afterConnected.
                mHandle.removeMessages(0);
                MyLogger.d("MyBlueTooth", "车辆表头SN号:" + sn);
                //表头SN为1215或1220时直接添加
                if ("1215".equals(sn) || "1220".equals(sn)) {
                    hideProcessDialog();
                    runOnUiThread(() -> addR1Bike());
                    return;
                }
                getCycleMainSn(sn);
            }
        });
    }

    /**
     * 根据表头Sn获取设备MainSn
     *
     * @param headerSn
     */
    private void getCycleMainSn(final String headerSn) {
        OkGo.<String>get(S.host("https://newapi.cycling.example/app/guarantee/getMainSn"))
                .headers("serial", S.serial)
                .params("headerSn", headerSn)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            String mainSn = jsonObject.getString("obj");

                            if (code == 0) {
                                checkGuarantee(mainSn);
                            } else {
                                //失败
                                hideProcessDialog();
                                MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, msg, R.drawable.icon_toast_fail);
                            }
                        } catch (Exception e) {
                            hideProcessDialog();
                            MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.parse_error), R.drawable.icon_toast_fail);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProcessDialog();
                        toastError(response.getException());
                    }
                });
    }

    /**
     * 检查设备保修状态
     */
    private void checkGuarantee(final String mainSn) {
        OkGo.<String>get(S.host("https://newapi.cycling.example/app/guarantee/checkGuarantee"))
                .headers("serial", S.serial)
                .params("mainSn", mainSn)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");


                            if (code == 0) {
                                //操作成功
                                int obj = jsonObject.getInt("obj");
                                // All three branches drop the BLE link before leaving this
                                // request, so the next step does not start with the head still
                                // connected.
                                if (obj == 2 || obj == 3) {
                                    if (cycleC2Utils != null) {
                                        cycleC2Utils.disconnectDevice();
                                        cycleC2Utils = null;
                                    }
                                    addBike(mainSn);
                                } else {
                                    if (TextUtils.isEmpty(User.single.getTelephone())) {
                                        //未绑定手机号，跳到绑定手机号页面
                                        if (cycleC2Utils != null) {
                                            cycleC2Utils.disconnectDevice();
                                            cycleC2Utils = null;
                                        }
                                        startActivity(new Intent(BikeR1ConnectActivity.this, BindPhoneV4Activity.class).putExtra("cycle_bind_phone", true).putExtra("bike", irBike).putExtra("device_sn", mainSn));
                                        finish();
                                    } else {
                                        if (cycleC2Utils != null) {
                                            cycleC2Utils.disconnectDevice();
                                            cycleC2Utils = null;
                                        }
                                        //已绑定手机号，跳到绑定SN页面
                                        startActivity(new Intent(BikeR1ConnectActivity.this, BindCycleSNActivity.class).putExtra("bike", irBike).putExtra("phone", User.single.getTelephone()).putExtra("device_sn", mainSn));
                                        finish();
                                    }
                                }
                            } else {
                                //失败
                                MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, msg, R.drawable.icon_toast_fail);
                            }
                        } catch (Exception e) {
                            MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.parse_error), R.drawable.icon_toast_fail);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toastError(response.getException());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideProcessDialog();
                    }
                });
    }

    /**
     * Created in a field initializer with the no-argument Handler constructor, so it is bound to
     * the looper of the thread creating the activity. Message 0 is the SN timeout, 1 the T2 bind
     * timeout and 2 the delayed dispatch after the bind click.
     */
    private Handler mHandle = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProcessDialog();
                    MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.get_sn_error_tips), R.drawable.icon_toast_fail);
                    break;
                case 1:
                    hideProcessDialog();
                    MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.cycle_c2_bind_failed_title), R.drawable.icon_toast_fail);
                    break;
                case 2:
                    // These models bind without scanning, using getMac when it is not empty and
                    // otherwise the stored BLE address. R1, EF1 and any other model scan through
                    // startBindBike; for example, an EF1 bike scans with the EF matcher in
                    // mBleCallback.
                    if (irBike.isEC1() || irBike.isEF2() || irBike.isEC2() || irBike.isT2() || irBike.isT2_G()) {
                        afterConnected(TextUtils.isEmpty(irBike.getMac()) ? irBike.getR1_ble_address() : irBike.getMac());
                    } else {
                        startBindBike();
                    }
                    break;
            }
        }
    };

    /**
     * Sends an analytics event whose only attribute is "outcome".
     */
    void UMengSetPoint(String event, String outcome) {
        Map<String, Object> map = new HashMap<>();
        map.put("outcome", outcome);
        MobclickAgent.onEventObject(BikeR1ConnectActivity.this, event, map);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending mHandle message and scan runnable, so no timeout toast or dispatch
        // runs after the screen is gone.
        mHandle.removeMessages(0);
        mHandle.removeMessages(1);
        mHandle.removeMessages(2);
        mHandler.removeCallbacks(searchingRunnalbe);
        mHandler.removeCallbacks(searchWatchRunnable);
        // When the device was found, mBleCallback already stopped the scan and cleared the
        // callback, so this only covers a scan still running.
        if (OnBanding && !hasFindDevice) {
            BleBus4.getInstance().stopScanDevice();
            BleBus4.getInstance().setBleCallBack(null);
            OnBanding = false;
        }
        if (cycleC2Utils != null) {
            cycleC2Utils.disconnectDevice();
            cycleC2Utils = null;
        }
        // Cancels the pending OkGo requests tagged with this activity and the one tagged
        // "checkbind".
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag("checkbind");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //断开蓝牙连接
            RxBleClientUtils.getInstance().disconnect(subscription);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isClickBind) {
            //通知重连设备
            IrBus.getInstance().post(new ReconnectDeviceEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the VIN-matching scan. On API 23 and above, openGPSSettingsIfNeed returning false
     * stops here, and the result for code 8278 calls this method again. It then sets OnBanding,
     * installs mBleCallback, starts scanning and schedules the 1-second and 20-second runnables.
     */
    public void startBindBike() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionBiz.openGPSSettingsIfNeed(this, 8278)) {
                return;
            }
        }
        OnBanding = true;
        BleBus4.getInstance().setBleCallBack(mBleCallback);
        BleBus4.getInstance().startScanDevice();
        mHandler.postDelayed(searchingRunnalbe, 1000);
        // 20000 ms is the scan timeout handled by searchWatchRunnable.
        mHandler.postDelayed(searchWatchRunnable, 20000);
    }

    /**
     * 通过后台返回的MAC地址匹配的到设备
     * 后台返回的MAC地址发现设备
     */
    private void requestConDevice() {
        if (irBike.getR1_ble_address() == null || irBike.getR1_ble_address().isEmpty()) {
            MyToast.initIconSuccessToast(this, getString(R.string.ec1_no_edit_address), R.drawable.icon_toast_fail);
            return;
        }
        subscription = RxBleClientUtils.getInstance()
                .getCurrentConnectBike(irBike.getR1_ble_address())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> connectBikeSuccess(),
                        throwable -> {
                            // On error, the device's state text decides the result. "DISCONNECTED"
                            // also contains "CONNECTED", so both checks are needed; only
                            // "CONNECTED" itself counts as connected.
                            String status = RxBleClientUtils.getInstance().getDevice(irBike.getR1_ble_address()).getConnectionState().toString();
                            if (status.contains("CONNECTED") && !status.contains("DISCONNECTED")) {
                                connectBikeSuccess();
                            } else {
                                Log.e("blueConnect", throwable.toString());
                                MyToast.initIconSuccessToast(this, getString(R.string.device_disconnected), R.drawable.icon_toast_fail);
                            }
                        });
    }

    /**
     * Asks the server whether the BLE address ip is already bound, tagged "checkbind" so onDestroy
     * can cancel it. obj true shows an already-bound toast. obj false connects the lock and posts
     * message 1 after 15000 ms. The dialog then stays up until setPassword, an error or that
     * timeout.
     */
    private void checkBind(final String ip) {
        OkGo.<String>get(S.host("https://newapi.cycling.example/app/equipment/checkBind")).tag("checkbind")
                .headers("serial", S.serial)
                .params("ble", ip)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                boolean data = jsonObject.getBoolean("obj");
                                if (data) {
                                    hideProcessDialog();
                                    toastWithIconfail("此车辆已被绑定");
                                } else {
                                    bindT2();
                                    mHandle.sendEmptyMessageDelayed(1, 15000);
                                }
                            } else {
                                hideProcessDialog();
                                String msg = jsonObject.getString("msg");
                                toastWithIconfail(msg);
                            }
                        } catch (Exception e) {
                            hideProcessDialog();
                            MyToast.initIconSuccessToast(BikeR1ConnectActivity.this, getString(R.string.parse_error), R.drawable.icon_toast_fail);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProcessDialog();
                        ErrorTipsUtils.errorTips(response.getException());
                    }
                });
    }

    /**
     * Sets up the shared CycleT2Utils with irBike and installs the callback before connectBle, so
     * events from that connection reach this screen. setPassword cancels the timeout and opens
     * SetLockPwdActivity with code 2. error hides the dialog, shows the exception description and
     * cancels both timeouts.
     */
    private void bindT2() {
        CycleT2Utils.getInstance().init(irBike, true);
        CycleT2Utils.getInstance().setBleDataCallBack(new CycleT2Utils.BleDataCallBack() {

            @Override
            public void onConnected() {

            }

            @Override
            public void onDisConnected() {

            }

            @Override
            public void setPassword() {
                mHandle.removeMessages(1);
                hideProcessDialog();
                pushActivityForResult(new Intent(BikeR1ConnectActivity.this, SetLockPwdActivity.class).putExtra("bike", irBike), 2);
            }

            @Override
            public void changePassword() {

            }

            @Override
            public void error(BleException exception) {
                hideProcessDialog();
                toastWithIconfail(exception.getDescription());
                mHandle.removeMessages(0);
                mHandle.removeMessages(1);
            }

            @Override
            public void bleData(byte[] data) {

            }
        });
        CycleT2Utils.getInstance().connectBle();
    }

    @Override
    public void toastError(Throwable exception) {
        if (NetworkUtils.isConnected()) {
            if (exception instanceof UnknownHostException) {
                MyToast.initIconSuccessToast(this, this.getString(R.string.network_error), R.drawable.icon_toast_fail);
            } else if (exception instanceof ConnectException) {
                MyToast.initIconSuccessToast(this, this.getString(R.string.connection_error), R.drawable.icon_toast_fail);
            } else if (exception instanceof SocketTimeoutException) {
                MyToast.initIconSuccessToast(this, this.getString(R.string.network_timeout), R.drawable.icon_toast_fail);
            } else if (exception instanceof IOException) {
                MyToast.initIconSuccessToast(this, this.getString(R.string.service_connection_error), R.drawable.icon_toast_fail);
            } else {
                MyToast.initIconSuccessToast(this, exception.getMessage(), R.drawable.icon_toast_fail);
            }
        } else {
            MyToast.initIconSuccessToast(this, this.getString(R.string.network_error), R.drawable.icon_toast_fail);
        }
    }
}
