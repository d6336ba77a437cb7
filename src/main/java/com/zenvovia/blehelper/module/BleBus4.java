/*
 * Keeps a process-wide set of BLE peripherals connected and offers GATT read, write and
 * notification calls on them. A timer started in the constructor walks mBleDevices every 8 s. For
 * each device whose mGatt is null, it keeps the scan cycle running and issues connectGatt. The
 * GATT callback discovers services on connect and only then stores the gatt in the device, while
 * closeGatt clears it on disconnect or error. A user scan mode filters advertisements by service
 * UUID and reports them through BleCallBack.
 */
package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.event.OnCharacteristicRead;
import com.zenvovia.blehelper.event.OnCharacteristicWrite;
import com.zenvovia.blehelper.event.OnConnectedChange;
import com.zenvovia.blehelper.event.OnDescriptorWriteEvent;
import com.zenvovia.blehelper.task.BleTask;
import com.zenvovia.blehelper.util.BleTool;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 维护与蓝牙设备的连接。
 *
 * 规则:
 * 1) 定时对没有连接的设备发起连接,并启动扫描.
 * 2) 设备断开连接即关闭gatt.
 * 3) 用户手动扫描时,只上报指定 UUID 的设备.
 */
public class BleBus4 {

    /**
     * Static so it can be assigned before the singleton is built. The constructor registers the
     * Bluetooth state receiver through it, and startScanDevice and connectGatt use it, so it must
     * be set before getInstance is first called.
     */
    public static Context mContext;
    /**
     * Devices the timer keeps connected, matched by address everywhere. Copy-on-write because the
     * timer thread, the main thread and GATT callbacks iterate it while other calls add or remove
     * entries.
     */
    public List<BleDevice> mBleDevices = new CopyOnWriteArrayList<>();
    String TAG = "BleBus";
    Handler mHandler;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * True from the moment startLeScan is issued until stopScan or the stop runnable runs.
     * checkToStartScan, startScan and the start runnable check it to avoid overlapping scans.
     */
    boolean mScanning = false;
    /**
     * Each scan window lasts SCAN_PERIOD seconds (8 s) before mStopScanRunnable ends it.
     */
    final int SCAN_PERIOD = 8;   // 单位秒
    /**
     * Doubled in startTimer, giving a reconnect pass every 4 * 1000 * 2 = 8000 ms.
     */
    final int CONNECT_GATT_PERIOD = 4;

    /**
     * While true, scan windows keep restarting even when every device is connected, and onLeScan
     * reports filtered results to mBleCallBack.
     */
    boolean userNeedScan = false; // 手动扫描,为false时,只做连接. true 只扫 UUID

    /**
     * Single worker, so BLE tasks run one at a time in the order they reach it.
     */
    ExecutorService pool;
    /**
     * Runs on its own HandlerThread and funnels addBleTask submissions to pool one by one.
     */
    Handler poolHandler;

    /**
     * The timer makes connection attempts only while this is true; stateChangeReceiver keeps it in
     * step with the adapter state.
     */
    boolean bleEnabled = false;

    Timer connectTimer = new Timer();
    BleCallBack mBleCallBack;
    /**
     * Reused lookup key: onLeScan sets only its address before passing it to
     * foundedDevices.indexOf, instead of building a new object per advertisement.
     */
    BleDevice mTempFindDevice = new BleDevice("");
    /**
     * Results of the current user scan. Cleared by startScanDevice and stopScanDevice, so a device
     * counts as new once per scan session.
     */
    List<BleDevice> foundedDevices = new ArrayList<>();

    /**
     * Order matters: a device's type is the index of the first entry it advertises, so CSC is 0,
     * heart rate 1, power 2 and the custom service 3; -1 means none matched.
     */
    private ParcelUuid[] uuidTypes = new ParcelUuid[]{// uuid
            new ParcelUuid(Profile.UUID_SERVICE_CSC),
            new ParcelUuid(Profile.UUID_SERVICE_HEARTRATE),
            new ParcelUuid(Profile.UUID_SERVICE_POWER),
            new ParcelUuid(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"))
    };// uuid
    public void setBleCallBack(BleCallBack bleCallBack){
        this.mBleCallBack = bleCallBack;
    }

    /**
     * Built once through BleBusInstance the first time getInstance runs; class initialisation
     * guarantees a single construction even with concurrent callers. It starts the timer and
     * registers the receiver at once.
     */
    private BleBus4() {
        pool = Executors.newSingleThreadExecutor();
        HandlerThread handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        poolHandler = new Handler(handlerThread.getLooper());


        mHandler = new Handler(Looper.getMainLooper());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null)
            Log.e(TAG, "mBluetoothAdapter 为空");

        // bleEnabled starts from the current adapter state; afterwards only stateChangeReceiver
        // changes it.
        if (BleTool.isBLEEnabled())
            bleEnabled = true;

        startTimer();
        registerBoradcastReceiver();
    }

    static class BleBusInstance {
        private static final BleBus4 single = new BleBus4();
    }

    public static BleBus4 getInstance() {
        return BleBusInstance.single;
    }

    /**
     * Takes a device out of reconnection. closeGatt clears its state and reports the disconnect
     * before the gatt is closed, and removing it from mBleDevices stops the timer from retrying
     * it. A device with no mGatt is only removed from the list.
     */
    public void stopDevice(BleDevice device) {
        // 关闭gatt 将资源释放
        BluetoothGatt gatt = device.mGatt;

        if (gatt != null) {
            closeGatt(gatt);

            try {
                gatt.close();
            } catch (Exception e) {
            }
        }

        // 移除设备列表...
        mBleDevices.remove(device);
    }

    /**
     * Decides whether another scan window is needed: yes during a user scan, otherwise only while
     * some device still has no gatt. It is called by the timer and at the end of each scan window,
     * which keeps scanning in cycles until every device is connected.
     */
    void checkToStartScan() {
        if (mScanning)
            return;
        if (userNeedScan) {
            startScan();
            return;
        }
        for (BleDevice device : mBleDevices) {
            if (device.mGatt == null) {
                startScan();// 立刻启动扫描，只是会有延迟.
                break;
            }
        }
    }

    //--------------- 给用户使用 搜索蓝牙设备..
    public void stopScanDevice() {
        // With userNeedScan cleared, later checkToStartScan calls restart scanning only for
        // unconnected devices.
        userNeedScan = false;
        stopScan();
        foundedDevices.clear();
        scanUUID = null;
    }

    /**
     * Devices the system already holds a GATT connection to may not appear in a scan, so they are
     * reported first, each as new, before the radio scan starts. These callbacks run on the
     * caller's thread, unlike scan results, which are posted to the main thread.
     */
    public void startScanDevice() {
        userNeedScan = true;
        foundedDevices.clear();

        BluetoothManager mBluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        List<BluetoothDevice> connectedDevices = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        Log.e(TAG,"已连接的设备 "+connectedDevices.size());
        for (BluetoothDevice device : connectedDevices) {
            Log.e(TAG,"设备 "+device.getName());
            int type = -1;
            // getUuids gives the cached service UUIDs or null. A device without them is skipped
            // when a scanUUID filter is set, and otherwise reported with type -1.
            ParcelUuid[] uuids = device.getUuids();
           if (uuids!=null){
                List<ParcelUuid> pus = Arrays.asList(uuids);

                if (!checkIfIsNeededDevice(device, pus))
                {
                    Log.e(TAG,"不需要的设备");
                    continue;
                }

                for (int t = 0; t < uuidTypes.length; t++) {
                    ParcelUuid uuid = uuidTypes[t];
                    if (pus != null && uuid != null && pus.contains(uuid)) {
                        type = t;
                        break;
                    }
                }
            } else {
                if (scanUUID!=null){
                    Log.e(TAG,"不需要的设备  2");
                    continue;
                }
           }
            Log.e(TAG,"发现设备");
            // Marked connected, unlike devices reported from advertisements.
            BleDevice bleDevice = new BleDevice(device).setConnected(true);
            bleDevice.setType(type);
            foundedDevices.add(bleDevice);

            if (mBleCallBack!=null) {
                Log.e(TAG,"发现设备 "+bleDevice.getName());
                mBleCallBack.onDeviceFound(bleDevice, true);
            }
        }

        startScan();
    }

    ParcelUuid[] scanUUID;

    /**
     * Filter for user-scan results. With scanUUID null every device passes; otherwise the device
     * must advertise at least one scanUUID entry or be named exactly "IR_DFU". Example: with only
     * the heart-rate service in scanUUID, a power meter lacking it is rejected unless it carries
     * that name.
     */
    boolean checkIfIsNeededDevice(BluetoothDevice device, List<ParcelUuid> pus) {
        if (scanUUID != null) {
            if (pus == null){
                Log.i(TAG, "pus == null");
                return false;
            }
            boolean find = false;
            for (ParcelUuid uuid : scanUUID) {
                if (pus.contains(uuid)) {
                    find = true;
                    break;
                }
            }
            if (!find) {   // 没找到 UUID   但是是 IR_DFU, 例外...
                if (device.getName() != null && device.getName().equals("IR_DFU")) {
                    find = true;
                }
            }
            return find;
        } else
            return true;
    }

    /**
     * Debounced start: the radio scan begins 500 ms later and the stop is scheduled 8 * 1000 =
     * 8000 ms from now. Both replace any pending copies, so repeated calls before the scan begins
     * still yield a single window.
     */
    void startScan() {
        if (!mScanning) {
            mHandler.removeCallbacks(mStopScanRunnable);
            mHandler.removeCallbacks(mStartScanRunnable);
            mHandler.postDelayed(mStopScanRunnable, SCAN_PERIOD * 1000);
            mHandler.postDelayed(mStartScanRunnable, 500);
        }
    }

    /**
     * Cancels both pending runnables so no delayed start can revive the scan, then stops the radio
     * scan directly.
     */
    void stopScan() {
        Log.e(TAG, "关掉蓝牙扫描");
        mHandler.removeCallbacks(mStartScanRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mBluetoothAdapter.stopLeScan(leScanCallback);
        mScanning = false;
    }



    // 框架内方法.
    Runnable mStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The mScanning check prevents a second startLeScan with the same callback while a
            // scan is running.
            if (mBluetoothAdapter != null && mScanning == false) {
                mBluetoothAdapter.startLeScan(leScanCallback);
                Log.i(TAG, "开始搜索设备");
                mScanning = true;
            }
        }
    };
    /**
     * Ends a scan window. mScanning is cleared before checkToStartScan so that call can open the
     * next window at once if one is still needed.
     */
    Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(leScanCallback);
            }
            mScanning = false;

            Log.i(TAG, "搜索超时,停止搜索");
            checkToStartScan();  // 扫描的回调,再次发起扫描.

        }
    };

    /**
     * Runs for every advertisement received. Each result updates lastScan on matching managed
     * devices; only during a user scan is the record also parsed, filtered and reported.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e(TAG, "扫描到设备" + device.getAddress());
            if (device.getName()!=null&&device.getName().startsWith("A776"))
            {
                Log.e("XXXXA", BleTool.toHexString(scanRecord));
            }
            // 根据uuid 选择性扫描
            if (userNeedScan) {
                // parseFromBytes may return null; pus is then null, and the device passes
                // checkIfIsNeededDevice only when there is no scanUUID filter.
                BleScanResult bleScanResult = BleScanResult.parseFromBytes(scanRecord);

                List<ParcelUuid> pus = bleScanResult != null ? bleScanResult.getmServiceUuids() : null;

                if (!checkIfIsNeededDevice(device, pus))
                    return;

                mTempFindDevice.address = device.getAddress();
                // indexOf matches through BleDevice.equals. A negative index means a first
                // sighting in this session and becomes isNew for the callback; a repeat updates
                // the same object's record, type and RSSI.
                int index = foundedDevices.indexOf(mTempFindDevice);
                BleDevice bleDevice;

                if (index < 0) {
                    bleDevice = new BleDevice(device);
                    foundedDevices.add(bleDevice);
                } else {     // 已发现过的设备,直接更新相关变量
                    bleDevice = foundedDevices.get(index);
                }

                int type = -1;

                for (int t = 0; t < uuidTypes.length; t++) {
                    ParcelUuid uuid = uuidTypes[t];
                    if (pus != null && uuid != null && pus.contains(uuid)) {
                        type = t;
                        break;
                    }
                }

                bleDevice.bleScanResult = bleScanResult;
                bleDevice.scanRecord = scanRecord;
                bleDevice.setType(type);
                bleDevice.setRssi(rssi);

                if (mBleCallBack != null) {
                    final BleDevice bleDevice_ = bleDevice; // 不然报错...
                    // Posted to the main thread. mBleCallBack is checked again there because
                    // setBleCallBack may replace or clear it before the post runs.
                    mHandler.post(new Runnable() {          // 在主线程回调
                        @Override
                        public void run() {
                            if (mBleCallBack != null)
                                mBleCallBack.onDeviceFound(bleDevice_, index < 0);
                        }
                    });
                }
            }
            // 我被扫描到了.在定时连接时去选择性忽略连接.
            for (BleDevice bleDevice : mBleDevices) {
                // lastScan feeds the timer's once-a-minute throttle: a device seen within the last
                // minute gets a connect attempt on every pass.
                if (device.getAddress().equals(bleDevice.getAddress())) {
                    bleDevice.lastScan = System.currentTimeMillis();
                }

                // An advertiser whose address equals a device's dfuAddress triggers that device's
                // onFindDFUDevice.
                if (bleDevice.dfuAddress != null && bleDevice.dfuAddress.equals(device.getAddress())) {
                    if (bleDevice.mOnReceiveData != null)
                        bleDevice.mOnReceiveData.onFindDFUDevice();
                }
            }
        }
    };
    // enableBLE 监听
    BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        // Turning Bluetooth on restarts the reconnect timer; turning it off drops every device's
        // gatt so devices are reconnected from scratch later.
        @Override
        public void onReceive(Context context, Intent arg1) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == arg1.getAction()) {
                int blueState = arg1.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        bleEnabled = true;
                        Log.e(TAG, "重新连接: STATE_ON");
                        startTimer();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bleEnabled = false;
                        Log.e(TAG, "blueState: STATE_OFF");
                        // Zeroed timestamps make the timer treat each device as newly unconnected,
                        // so it retries on every pass during the first minute after Bluetooth
                        // returns. mGatt is dropped here without close, and the listener is told.
                        for (BleDevice device : mBleDevices) {      // app say bye
                            device.setFoundService(false);
                            device.startScan = 0;
                            device.lastScan = 0;
                            device.lastConnectGatt = 0;
                            device.mGatt = null;
                            if (device.mOnReceiveData != null)
                                device.mOnReceiveData.onBLEclosed();
                        }
                        break;
                    // DISCONNECTING falls through to TURNING_OFF. Both only clear bleEnabled,
                    // which halts the timer's connection attempts without touching devices.
                    case BluetoothAdapter.STATE_DISCONNECTING:
                        bleEnabled = false;
                        Log.e(TAG, "blueState: STATE_DISCONNECTING");
                        // fall through
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bleEnabled = false;
                        Log.e(TAG, "blueState: STATE_TURNING_OFF");
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Shared by every connectGatt call, so each handler finds its device by the gatt's remote
     * address.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {// 不要在这里发连接指令.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // After a successful connect, services are discovered only for a managed device
            // without an active gatt, at most once per 4000 ms per device. Example: a connect at
            // t=10000 after one at t=7000 is ignored, since 3000 is not over 4000.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {

                Log.e(TAG, gatt.hashCode() + "   连接上_" + status);
                // 根据 mac地址 查找是否存在 device, 只对还没有 gatt 的设备调用 discoverServices()
                BleDevice bleDevice = getDevice(gatt.getDevice().getAddress());
                if (bleDevice != null && bleDevice.mGatt == null) {
                    long currentTime = System.currentTimeMillis();
                    // 限制连接的时间
                    if ((currentTime - bleDevice.lastConnectService) > 4000) {
                        bleDevice.lastConnectService = currentTime;
                        gatt.discoverServices();      // 连接
                    } else
                        Log.e(TAG, "没有用的连接");
                } else       // 其他的不要
                {
                    Log.e(TAG, "这个gatt不需要");
                }
            } else if (newState == 0 && status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, gatt.hashCode() + "   XXXX 已断开");
                closeGatt(gatt);
                gatt.close();
            } else {
                Log.e(TAG, gatt.hashCode() + BleTool.getGattError(status));
                closeGatt(gatt);
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "发现服务" + status+"  "+gatt.hashCode());
            // On a failed discovery mGatt stays unset, so the timer keeps treating the device as
            // disconnected.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                closeGatt(gatt);
                return;
            }

            List<BluetoothGattService> bluetoothGattServices = gatt.getServices();
            if (bluetoothGattServices == null || bluetoothGattServices.size() == 0) {
                Log.i(TAG, "发现服务-但无服务... ");
                closeGatt(gatt);
            } else {
                Log.i(TAG, "发现服务   服务数量 = " + bluetoothGattServices.size());
                BleDevice bleDevice = getDevice(gatt.getDevice().getAddress());
                if (bleDevice != null) {
                    bleDevice.setFoundService(true);
                    // The device gains its gatt only here, so read, write and notify start working
                    // and the timer stops reconnecting it.
                    bleDevice.mGatt = gatt;
                    if (bleDevice != null && bleDevice.mOnReceiveData != null) {
                        bleDevice.mOnReceiveData.onConnectChange(true);
                        bleDevice.mOnReceiveData.onServicesDiscovered();
                    }
                }
            }
        }

        @Override // 特征通知的数据
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice != null && bleDevice.mOnReceiveData != null)
                bleDevice.mOnReceiveData.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            // Each GATT result is published twice: as a global EventBus event that any subscriber
            // sees, and to the matching device's own listener.
            EventBus.getDefault().post(new OnDescriptorWriteEvent(descriptor, status));

            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice != null && bleDevice.mOnReceiveData != null)
                bleDevice.mOnReceiveData.onDescriptorWrite(descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            EventBus.getDefault().post(new OnCharacteristicRead(characteristic, status));

            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice != null && bleDevice.mOnReceiveData != null)
                bleDevice.mOnReceiveData.onCharacteristicRead(characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            EventBus.getDefault().post(new OnCharacteristicWrite(characteristic, status));

            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice != null && bleDevice.mOnReceiveData != null)
                bleDevice.mOnReceiveData.onCharacteristicWrite(characteristic, status);
        }
    };


    /*
    * 定时检查:
    * 1) 队列中的gatt没有连接,则启动扫描并连接
    * */
    private void startTimer() {
        // Cancels any previous Timer first, since a cancelled Timer cannot be scheduled again.
        // This lets the STATE_ON handler call startTimer again without leaving two reconnect loops
        // running.
        if (connectTimer != null) {
            try {
                connectTimer.cancel();
            } catch (Exception e) {
            }
        }
        connectTimer = new Timer();
        // First pass after 100 ms, then every 8000 ms on the Timer's own thread.
        connectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG,"connectTimer---------");
                if (bleEnabled)
                {
                    Log.e(TAG,"connectTimer---------2");
                    for (BleDevice bleDevice : mBleDevices) {
                        Log.e(TAG,"connectTimer---------3");
                        if (bleDevice.mGatt ==null)
                        {
                            checkToStartScan(); // 未连接时同时启动扫描.

                            // startScan records when this device was first seen unconnected; only
                            // the Bluetooth-off handler resets it.
                            if (bleDevice.startScan == 0) {
                                bleDevice.startScan = System.currentTimeMillis();
                            }

                            long now = System.currentTimeMillis();

                            // Throttle example: startScan 90 s ago, lastScan never (0), last
                            // connect 30 s ago, so all three hold and the device is skipped.
                            // Within the first minute after startScan, or once the device has
                            // advertised in the last minute, a connect is attempted on every pass.
                            if ((now - bleDevice.startScan) >= 60 * 1000 && // 如果启动扫描后,就一直没有扫到过
                            (now - bleDevice.lastScan) >= 60 * 1000 &&      // 最后一次扫到的事件,到现在差1分钟...
                            (now - bleDevice.lastConnectGatt) <= 60 * 1000)       // 最后一次连接的时间，到现在不到1分钟
                            {
                                continue;   // 每分钟只主动连接一次
                            }
                            // autoConnect is false, so each call is a single direct attempt; the
                            // timer does the retrying. The previous attempt's gatt is closed first,
                            // so each device holds at most one gatt client.
                            if (bleDevice.connectingGatt != null)
                                bleDevice.connectingGatt.close();
                            // The attempt is tracked in connectingGatt, apart from mGatt, which is
                            // set only after service discovery succeeds.
                            bleDevice.connectingGatt = mBluetoothAdapter.getRemoteDevice(bleDevice.getAddress()).connectGatt(mContext, false, mGattCallback);
                            bleDevice.lastConnectGatt = now;
                        }
                    }
                }
            }
        }, 100, CONNECT_GATT_PERIOD * 1000 * 2);
    }

    /**
     * Stops the user scan, releases every active gatt, then forgets all devices. The timer and
     * state receiver keep running, so devices added afterwards are reconnected as usual.
     */
    public void close(){
        Log.e(TAG,"BleBus close");
        userNeedScan = false;
        stopScan();
        for (BleDevice bleDevice : mBleDevices) {
            BluetoothGatt gatt = bleDevice.mGatt;
            if (gatt != null) {
                Log.e(TAG, "------3  删除 gatt " + gatt.hashCode());
                gatt.close();
            }
        }
        mBleDevices.clear();
    }
    /**
     * 业务： 主动连接
     */
    public BleDevice addDevice(final BleDevice bleDevice) {
        // Deduplicates by address and returns the already-registered object, so callers must use
        // the returned instance. No connection starts here; the next timer pass picks the device
        // up once Bluetooth is enabled.
        for (BleDevice device_ : mBleDevices) {
            if (device_.address.equals(bleDevice.address)) {
                Log.d(TAG, "设备已经添加!");
                return device_;
            }
        }
        Log.d(TAG, "新的设备");
        mBleDevices.add(bleDevice);
        if (!BleTool.isBLEEnabled()){
            Log.d(TAG,"蓝牙未开");
        }

        return bleDevice;
    }
    /**
     * 业务： 任务调用
     */
    public Future<BluetoothGattCharacteristic> addBleTask(BleTask bleTask) {
        // The submission goes through poolHandler, so it happens on one thread that can replace a
        // shut-down pool before submitting. The task then runs on the pool's single worker in
        // order. Returns null; no Future is given back.
        poolHandler.post(new Runnable() {
            @Override
            public void run() {

                // 单线程池,任务按提交顺序执行
                if (pool.isTerminated()) {
                    Log.e(TAG, "pool.isTerminated()");
                }

                if (pool.isShutdown()) {
                    Log.e(TAG, "pool.isShutdown()");
                    pool = Executors.newSingleThreadExecutor();
                }

                pool.submit(bleTask);
            }
        });
        return null;
    }
    /**
     * 业务： 任务调用 ,不需要response
     */
    public Future<BluetoothGattCharacteristic> addNoResponseBleTask(BleTask bleTask) {
        // Submitted straight from the caller's thread, bypassing poolHandler. It can therefore run
        // before addBleTask tasks that were posted earlier but not yet handed to the pool. Returns
        // null.
        pool.submit(bleTask);
        return null;
    }
    /**
     * 初始化
     */
    void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(stateChangeReceiver, filter);
    }

    /**
     * Linear search by address. Returns null for an unmanaged device, and every caller checks for
     * that.
     */
    BleDevice getDevice(String macAddress) {
        for (BleDevice device : mBleDevices) {
            if (device.address.equals(macAddress))
                return device;
        }
        Log.e(TAG,"空指针 ?- ");
        return null;
    }

    /**
     * Same lookup, keyed by the gatt's remote address, so any connection to a managed device
     * resolves to it.
     */
    BleDevice getDevice(BluetoothGatt gatt) {
        String macAddress = gatt.getDevice().getAddress();
        for (BleDevice device : mBleDevices) {
            if (device.address.equals(macAddress))
                return device;
        }
        Log.e(TAG,"空指针 ? ");
        return null;
    }

    /**
     * Clears connection state only when gatt is the device's active one, so closing an older or
     * still-connecting gatt leaves a working connection untouched. The client itself is not closed
     * here; callers do that.
     */
    void closeGatt(BluetoothGatt gatt) {
        for (BleDevice device : mBleDevices) {
            if (device.getAddress().equals(gatt.getDevice().getAddress()) && device.mGatt == gatt)  // 找到 设备
            {
                device.mGatt = null;
                device.setFoundService(false);      // 断开就不能在使用
                if (device.mOnReceiveData != null)
                    device.mOnReceiveData.onConnectChange(false);
                // 设备发送 通知变化.
                EventBus.getDefault().post(new OnConnectedChange(device.address, false));
                return;
            }
        }
        Log.i(TAG, "closeGatt 其他的gatt不用管");
    }

    /**
     * 读
     */
    public boolean read(String macAddress, UUID serviceUUID, UUID characteristicUUID) {
        // Returns false for an unknown device, no active gatt or a missing characteristic. True
        // only means the read was queued; the value arrives in onCharacteristicRead.
        BluetoothGatt gatt;
        BleDevice device = getDevice(macAddress);

        if (device != null) {
            gatt = device.mGatt;

            BluetoothGattCharacteristic characteristic = this.getCharacteristic(gatt, serviceUUID, characteristicUUID);
            if (characteristic != null) {
                return gatt.readCharacteristic(characteristic);
            } else
                Log.e(TAG, "读失败!");
        }

        return false;
    }

    /**
     * 写
     */
    public boolean write(BleDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, boolean withResponse) {
        BluetoothGatt gatt = device.mGatt;
        if (gatt == null)       // 断开时,writeTask 可能还在继续
            return false;

        BluetoothGattCharacteristic characteristic = this.getCharacteristic(gatt, serviceUUID, characteristicUUID);
        if (characteristic != null) {   // 没有连接情况下返回为空

            // The write type is changed only for no-response writes and restored after the write;
            // otherwise the characteristic keeps its current type.
            int writeType = characteristic.getWriteType();
            if (!withResponse)
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

            characteristic.setValue(value);

            // True means the write was queued; completion is reported through
            // onCharacteristicWrite.
            boolean result = gatt.writeCharacteristic(characteristic);
            characteristic.setWriteType(writeType);
            return result;
        } else
            return false;
    }

    /**
     * 通知
     */
    public boolean notify(BleDevice device, UUID serviceUUID, UUID characteristicUUID) {
        return notifyOrindicate(device, serviceUUID, characteristicUUID, false);
    }

    /**
     * 指示
     */
    public boolean indicate(BleDevice device, UUID serviceUUID, UUID characteristicUUID) {
        return notifyOrindicate(device, serviceUUID, characteristicUUID, true);
    }

    /**
     * Enables delivery in two steps. setCharacteristicNotification turns on local routing to
     * onCharacteristicChanged, then the Profile.UUID_CONFIG descriptor write asks the peripheral
     * to send, with the outcome in onDescriptorWrite. With no gatt, getCharacteristic returns null
     * and this returns false.
     */
    boolean notifyOrindicate(BleDevice device, UUID serviceUUID, UUID characteristicUUID, boolean indicate) {
        BluetoothGatt gatt = device.mGatt;
        BluetoothGattCharacteristic characteristic = this.getCharacteristic(gatt, serviceUUID, characteristicUUID);

        if (characteristic != null) {
            if (gatt.setCharacteristicNotification(characteristic, true)) {  // 设置该特征需要设备发送消息
                BluetoothGattDescriptor cccd = characteristic.getDescriptor(Profile.UUID_CONFIG);
                if (cccd != null) {
                    cccd.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE); // 允许设备向手机发送消息
                    return gatt.writeDescriptor(cccd);
                }
            }
        }
        return false;
    }

    /**
     * 获得gattCharacteristic
     */
    BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID) {
        // Returns null for a null gatt, an absent service or an absent characteristic, so callers
        // handle a dropped connection and a wrong UUID the same way.
        if (gatt == null)
            return null;

        BluetoothGattService service = gatt.getService(serviceUUID);

        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
            if (characteristic != null)
                return characteristic;
        }
        return null;
    }
}
