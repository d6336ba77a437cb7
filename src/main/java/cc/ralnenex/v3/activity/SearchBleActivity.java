/*
 * Lets the user pick Bluetooth LE sensors to bind to the current bike and shows the ones already
 * bound. init() loads the bound heart-rate, CSC and power devices from the database, then either
 * asks the system to turn Bluetooth on or starts scanning; onActivityResult starts the scan once
 * Bluetooth is enabled. Each scan result is typed by its advertised service UUIDs and filtered,
 * and the rest are added to the adapter. Tapping a found device goes through saveDevice, which
 * stores it, shows it in its bound row and posts a BleBindMsg. Tapping a bound row puts the device
 * back into the list and posts an unbind message.
 */
package cc.ralnenex.v3.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;
import cc.ralnenex.rxble.BleManager;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.adapter.BleSensorAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.function.rxjava.message.BleBindMsg;
import cc.ralnenex.v3.module.sportmain.BikeData;
import cc.ralnenex.v3.view.WaveView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.BleScanResult;
import com.zenvovia.blehelper.util.BleTool;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.List;
import java.util.UUID;

import rx.functions.Action1;
import rx.functions.Func1;

public class SearchBleActivity extends MyBaseActivity {
    /**
     * Values of the "bike_model" extra; when either is set, power and CSC-only sensors are hidden
     * and fewer scan results are listed.
     */
    static final String BIKE_R1 = "R1";
    static final String BIKE_EF1 = "EF1";

    @BindView(R.id.tv_search_ble)
    LinearLayout tvSearchBle;
    @BindView(R.id.mFindView)
    RecyclerView mFindView;
    @BindView(R.id.rl_csc)
    RelativeLayout rlCsc;
    @BindView(R.id.line_hr)
    View lineHr;
    @BindView(R.id.rl_hr)
    RelativeLayout rlHr;
    @BindView(R.id.tv_csc_name)
    TextView tvCscName;
    @BindView(R.id.tv_hr_name)
    TextView tvHrName;
    @BindView(R.id.iv_power_type)
    ImageView ivPowerType;
    @BindView(R.id.tv_power_name)
    TextView tvPowerName;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.line_csc)
    View lineCsc;
    @BindView(R.id.waveview)
    WaveView waveView;
    //绑定的设备
    Device csc;
    Device power;
    Device hr;

    /**
     * Stays null unless the "bike_model" extra equals BIKE_R1 or BIKE_EF1.
     */
    String bikeModel;

    //原先绑定的设备的id
    int hrDeviceId;
    /**
     * Stay 0 when the extra is absent; saveDevice compares the newly chosen device id with these
     * to set the "changed" flag of the bind message.
     */
    int powerDeviceId;
    int spdCscDeviceId;

    /**
     * Request code for the system enable-Bluetooth dialog, matched in onActivityResult.
     */
    final int REQUESTCODE_OPEM_BLE = 222;

    RxBleClient rxBleClient;

    private BleSensorAdapter bleSensorAdapter;

    public SearchBleActivity() {

    }

    /**
     * Only R1 and EF1 bikes put a "bike_model" extra; other image types leave it out, and init()
     * then keeps bikeModel null. No heart-rate id is passed, because init() finds it on its own.
     */
    public static void start(Context context, BikeData bikeData) {
        Intent intent = new Intent(context, SearchBleActivity.class);
        switch (bikeData.getCurrentBikeImageType()) {
            case R1:
                intent.putExtra("bike_model", BIKE_R1);
                break;
            case EF1:
                intent.putExtra("bike_model", BIKE_EF1);
                break;
            default:
        }
        intent.putExtra("spdcsc_device_id", bikeData.getCurrentBikeCscDeviceId());
        intent.putExtra("power_device_id", bikeData.getCurrentBikePowerDeviceId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ble);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // The client must be set before scanBle() runs, which can happen later in this same
        // method.
        rxBleClient = BleManager.getRxBleClient();
        setTitle(R.string.Connecting_sensors);
        setToolBarBackground(R.color.page_bg_color_gray2);
        Intent intent = getIntent();
        if (intent != null) {
            // Each expected value is checked on its own, so any other string leaves bikeModel
            // null.
            if (intent.hasExtra("bike_model")) {
                if(BIKE_R1.equals(intent.getStringExtra("bike_model"))){
                    bikeModel = intent.getStringExtra("bike_model");
                }
                if(BIKE_EF1.equals(intent.getStringExtra("bike_model"))){
                    bikeModel = intent.getStringExtra("bike_model");
                }
            }
            if (intent.hasExtra("power_device_id")) {
                powerDeviceId = intent.getIntExtra("power_device_id", -100);
            }
            if (intent.hasExtra("spdcsc_device_id")) {
                spdCscDeviceId = intent.getIntExtra("spdcsc_device_id", -100);
            }
        }
        // CSC and power devices must match the ids passed in, but every type-120 device matches.
        // If there are several, the last one in the list ends up in hr and hrDeviceId.
        List<Device> devices = Device.getAllDevices();
        for (int i = 0; i < devices.size(); i++) {
            //遍历所有的设备
            Device device = devices.get(i);
            if (device.getType() == 121 && device.getId() == spdCscDeviceId) {
                csc = device;
                updateCsc(device);
            } else if (device.getType() == 120) {
                hrDeviceId = device.getId();
                hr = device;
                updateHr(device);
            } else if (device.getType() == 124 && device.getId() == powerDeviceId) {
                power = device;
                updatePower(device);
            }
        }

        // When Bluetooth is off, scanning waits until onActivityResult reports RESULT_OK. A
        // refusal leaves the wave idle and nothing is scanned.
        if (!BleTool.isBLEEnabled()) {
            Intent openIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(openIntent, REQUESTCODE_OPEM_BLE);
        } else {
            // ble 被打开，开始搜索设备
            waveView.start();
            scanBle();
        }
        // The adapter is created here, so initListener(), which uses it, has to run after init().
        bleSensorAdapter = new BleSensorAdapter();
        mFindView.setLayoutManager(new LinearLayoutManager(this));
        mFindView.setAdapter(bleSensorAdapter);
    }

    @Override
    protected void initListener() {
        bleSensorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The device is removed from the list by its position, so the position must still
                // point at the same item.
                saveDevice(position, bleSensorAdapter.getItem(position));//保存设备
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user declining, starts no scan.
        if (requestCode == REQUESTCODE_OPEM_BLE && resultCode == RESULT_OK) {
            // ble 被打开，开始搜索设备
            waveView.start();
            scanBle();
        }
    }

    /**
     * The row is made visible first and then hidden again for R1 bikes. The name text is set
     * either way.
     */
    void updateCsc(Device csc) {
        rlCsc.setVisibility(View.VISIBLE);
        tvCscName.setText(csc.getName());
        // Because of this, for an R1 bike a bound CSC device is recorded but never shown.
        if(BIKE_R1.equals(bikeModel)){
            rlCsc.setVisibility(View.GONE);
        }else{
            rlCsc.setVisibility(View.VISIBLE);
        }
        if (rlHr.getVisibility() == View.VISIBLE) {//不止一个设备就显示分割线
            lineHr.setVisibility(View.VISIBLE);
        } else {
            lineHr.setVisibility(View.GONE);
        }
    }

    /**
     * lineHr is shown only when another bound row is already visible, so the divider depends on
     * the order the update methods are called in.
     */
    void updateHr(Device hr) {
        rlHr.setVisibility(View.VISIBLE);
        tvHrName.setText(hr.getName());
        if (rlCsc.getVisibility() == View.VISIBLE || rlPower.getVisibility() == View.VISIBLE) {//不止一个设备就显示分割线
            lineHr.setVisibility(View.VISIBLE);
        } else {
            lineHr.setVisibility(View.GONE);
        }
    }

    void updatePower(Device power) {
        // For R1 bikes the power row stays hidden. The name is still set, so it appears if the row
        // is shown later.
        if(BIKE_R1.equals(bikeModel)){
            rlPower.setVisibility(View.GONE);
        }else{
            rlPower.setVisibility(View.VISIBLE);
        }
        tvPowerName.setText(power.getName());
        if (rlCsc.getVisibility() == View.VISIBLE || rlHr.getVisibility() == View.VISIBLE) {//不止一个设备就显示分割线
            lineCsc.setVisibility(View.VISIBLE);
        } else {
            lineCsc.setVisibility(View.GONE);
        }
    }

    /**
     * Type 121 and 124 devices go through saveDeviceToDb, which can reuse an existing row id.
     * Every other type is handled as heart rate: the previous hr row is deleted before the new one
     * is saved, so at most one is kept.
     */
    private void saveDevice(int position, Device device) {
        if (device.getType() == 121) {
            saveDeviceToDb(device);
            csc = device;
            updateCsc(device);

            // Worked example: the bike was opened with spdCscDeviceId 5. If the chosen sensor's
            // row already has id 5, changed is false; if it is saved as a new row with id 9,
            // changed is true.
            sendBleBindEvent(csc, true, csc.getId() != spdCscDeviceId);//车速设备是否改变
        } else if (device.getType() == 124) {
            saveDeviceToDb(device);
            power = device;
            updatePower(device);

            sendBleBindEvent(power, true, power.getId() != powerDeviceId);//功率设备是否改变
        } else {
            if (hr != null) {
                hr.delete();
            }
            device.save();
            hr = device;
            updateHr(device);

            sendBleBindEvent(hr, true, hr.getId() != hrDeviceId);//心率设备是否改变
        }
        // Removing the row stops the same device from being listed again as a candidate after it
        // is bound.
        bleSensorAdapter.remove(position);
    }

    //开始搜索蓝牙
    void scanBle() {
        rxBleClient.scanBleDevices()
                .distinct(new Func1<RxBleScanResult, Object>() {
                    @Override
                    public Object call(RxBleScanResult rxBleScanResult) {//mac地址去重
                        return rxBleScanResult.getBleDevice().getMacAddress();
                    }
                })
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<RxBleScanResult>() {
                    @Override
                    public void call(RxBleScanResult rxBleScanResult) {
                        final BleScanResult bleScanResult =
                                BleScanResult.parseFromBytes(rxBleScanResult.getScanRecord());
                        final BleDevice bleDevice = bluetoothDevice2BleDevice(rxBleScanResult);
                        Log.i("CZJ", "deviceType=2========" + bleDevice.getName());
                        // A device advertising exactly this name is always skipped.
                        if("MI1S".equals(bleDevice.getName())){
                            return;
                        }
                        Device device = new Device(bleDevice);
                        //过滤之前有加入过的设备
                        if (csc != null && bleDevice.getAddress().equals(csc.getAddress())) {
                            return;
                        }
                        if (hr != null && bleDevice.getAddress().equals(hr.getAddress())) {
                            return;
                        }
                        if (power != null && bleDevice.getAddress().equals(power.getAddress())) {
                            return;
                        }

                        // This check relies on Device equality, so a device already in the list is
                        // not added twice.
                        if (!bleSensorAdapter.getData().contains(device)) {

                            //过滤骑小兀的设备的测试
                            boolean isEF1Device= BikeBiz.isQicycleEF(bleScanResult);
                            boolean isR1Device= BikeBiz.isQicycleR1(bleScanResult);
                            if (bleDevice.getType()==2) {
                                Log.i("CZJ", "deviceType=2========");
                                Log.i("CZJ","isEF1Device="+isEF1Device);
                                Log.i("CZJ","isR1Device="+isR1Device);
                                Log.i("CZJ", "bikeModel="+bikeModel);
                            }

                            // Cadence (0) and power (2) sensors are listed only when no bike model
                            // is set and the scan record is not recognised as an EF or R1 bike.
                            // Heart-rate sensors (1) are always listed. Type 3 and -1 results are
                            // never added.
                            if (bleDevice.getType() == 0&&!isEF1Device&&!isR1Device&&!BIKE_R1.equals(bikeModel)&&!BIKE_EF1.equals(bikeModel)) {

                                bleSensorAdapter.addData(device);
                            }

                            if (bleDevice.getType() == 1) {
                                bleSensorAdapter.addData(device);
                            }

                            if (bleDevice.getType() == 2&&!isEF1Device&&!isR1Device&&!BIKE_R1.equals(bikeModel)&&!BIKE_EF1.equals(bikeModel)) {
                                bleSensorAdapter.addData(device);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Scan errors are ignored, and the wave animation is left running.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //转换成我们自己的
    BleDevice bluetoothDevice2BleDevice(RxBleScanResult scanResult) {
        // Turns a scan result into a BleDevice whose type is the index of the first entry in
        // uuidTypes found among its advertised services. The search order decides ties: a device
        // that advertises both the heart-rate and power services gets type 1.
        BleDevice result = new BleDevice(scanResult.getBleDevice().getBluetoothDevice());
        int deviceType = -1;//uuidTypes中的下标：0.SPEED_CADENCE车速,1.HEARTRATE心率,2.POWER功率
        BleScanResult bleScanResult =
                BleScanResult.parseFromBytes(scanResult.getScanRecord());
        // If the scan record cannot be parsed, uuids is null, no entry matches, and the type stays
        // -1.
        List<ParcelUuid> uuids = bleScanResult != null ? bleScanResult.getmServiceUuids() : null;
        //遍历该设备的所有支持的uuid，能找到则会非-1
        for (int i = 0; i < uuidTypes.length; i++) {
            ParcelUuid uuidType = uuidTypes[i];
            if (uuids != null && uuidType != null && uuids.contains(uuidType)) {
                deviceType = i;
                break;
            }
        }
        result.bleScanResult = bleScanResult;
        result.scanRecord = scanResult.getScanRecord();
        result.setType(deviceType);
        return result;
    }

    /**
     * The order of this array defines the device type codes used in scanBle, so reordering it
     * changes which sensors are listed.
     */
    private ParcelUuid[] uuidTypes = {
            new ParcelUuid(Profile.UUID_SERVICE_CSC),
            new ParcelUuid(Profile.UUID_SERVICE_HEARTRATE),
            new ParcelUuid(Profile.UUID_SERVICE_POWER),
            new ParcelUuid(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"))
    };

    @OnClick({R.id.rl_csc, R.id.rl_hr, R.id.rl_power})
    public void onClick(View view) {
        // Unbinding puts the device back into the found list and posts isBind=false. Only the
        // heart-rate device is also deleted from the database. CSC and power rows stay stored, and
        // their fields keep their values.
        switch (view.getId()) {
            case R.id.rl_csc://取消连接csc
                rlCsc.setVisibility(View.GONE);
                bleSensorAdapter.addData(csc);

                sendBleBindEvent(csc, false);
                break;
            case R.id.rl_hr://取消连接hr
                // The heart-rate row only becomes visible after hr is assigned, so hr is set
                // whenever this case runs.
                hr.delete();
                rlHr.setVisibility(View.GONE);
                bleSensorAdapter.addData(hr);

                sendBleBindEvent(hr, false);
                break;
            case R.id.rl_power:
                rlPower.setVisibility(View.GONE);
                bleSensorAdapter.addData(power);

                sendBleBindEvent(power, false);
                break;
        }
    }

    //发送绑定或取消绑定的的事件
    private void sendBleBindEvent(Device device, boolean isBind) {
        // Messages are posted on IrBus; whatever subscribes there reacts to bind and unbind.
        IrBus.getInstance().post(new BleBindMsg(device, isBind));
    }

    //发送绑定的事件
    private void sendBleBindEvent(Device device) {
        IrBus.getInstance().post(new BleBindMsg(device, true));
    }

    //发送绑定或取消绑定的的事件
    private void sendBleBindEvent(Device device, boolean isBind, boolean changed) {
        // changed tells receivers whether a different device from the one the bike was opened with
        // has been bound.
        IrBus.getInstance().post(new BleBindMsg(device, isBind, changed));
    }

    /**
     * Makes sure vo carries a database id. An existing row with the same type and address gives
     * its id; otherwise the device is saved and its new id is read back.
     */
    private void saveDeviceToDb(Device vo) {
        // With a null, empty or blank address nothing is saved and the id is left as it was.
        if (vo == null || vo.getAddress() == null || vo.getAddress().trim().equals("")) {
            return;
        }
        List<Device> list = Device.getAllDevices();
        boolean isExist = false;
        for (Device info : list) {
            // Duplicates are detected by type plus address, so the same address stored under two
            // types gives two rows.
            if (vo.getType() == info.getType() && vo.getAddress().equals(info.getAddress())) {
                isExist = true;
                vo.setId(info.getId());
                break;
            }
        }
        if (!isExist) {
            vo.save();
            // The id is looked up again by type and address after saving, since it is read from
            // the database.
            int newId = Device.findIdByAdress(vo.getType(), vo.getAddress());
            vo.setId(newId);
        }
    }
}
