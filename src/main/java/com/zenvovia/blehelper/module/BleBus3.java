/*
 * Keeps a singleton list of registered BLE devices, scans for the ones without a connection, opens
 * GATT links to them, and routes GATT callbacks to each device's listener and to EventBus. Adding
 * a device calls directConnect and checkToStartScan; scan hits call connectGatt; a successful
 * connection leads to service discovery, which stores the gatt in the device; any failure or
 * disconnect goes through closeGatt, which clears it and rescans. Scanning runs on the main looper
 * in repeated windows for as long as some device has no gatt. Tasks run one at a time on a
 * single-thread executor. The static mContext must be set before the first getInstance call,
 * because the constructor registers a receiver with it.
 */
package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.event.OnCharacteristicRead;
import com.zenvovia.blehelper.event.OnCharacteristicWrite;
import com.zenvovia.blehelper.event.OnConnectedChange;
import com.zenvovia.blehelper.event.OnDescriptorWriteEvent;
import com.zenvovia.blehelper.task.BleTask;
import com.zenvovia.blehelper.util.BleTool;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 蓝牙总线 把连接与任务执行进行分开,直接使用原生线程池
 */
public class BleBus3 {

    String TAG = "BleBus";
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Copy-on-write, so the loops in the callbacks and runnables iterate a snapshot and never
     * throw ConcurrentModificationException while addDevice or stopDevice change the list.
     */
    public List<BleDevice> mBleDevices = new CopyOnWriteArrayList<>();
    /**
     * Only mStartScanRunnable sets this true; the stop runnable and stopScan reset it. startScan
     * checks it so it does not reschedule a scan that is already running.
     */
    boolean mScanning = false;
    /**
     * In seconds; startScan multiplies it by 1000, giving an 8000 ms scan window.
     */
    final int SCAN_PERIOD = 8;
    /**
     * In seconds; connectGatt allows a new connect attempt only when more than 4000 ms have passed
     * since the device's lastScan.
     */
    final int CONNECT_GATT_PERIOD = 4;
    /**
     * When true, checkToStartScan keeps scanning even when every device already has a gatt.
     */
    boolean userNeedScan = false;
    /**
     * Follows the adapter state reported by stateChangeReceiver. It gates connect attempts and
     * every gatt.close call.
     */
    boolean bleEnabled = false;
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results repeat for the same device, so each matching hit calls connectGatt. The
            // mGatt check and the time throttle there decide whether a connection is really
            // opened.
            Log.e(TAG, "扫描到设备" + device.getAddress());
            for (BleDevice dev : mBleDevices) {
                if (dev.address.equals(device.getAddress())) {
                    connectGatt(dev, device);
                }
            }
        }
    };


    Runnable mStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 500 ms after startScan; the mScanning guard stops a second startLeScan while
            // one is running.
            if (mBluetoothAdapter != null && !mScanning) {
                mBluetoothAdapter.startLeScan(leScanCallback);
                Log.i(TAG, "开始搜索设备");
                mScanning = true;
            }
        }
    };
    Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(leScanCallback);
            }
            mScanning = false;
            Log.i(TAG, "搜索超时,停止搜索");
            // Rechecks after each window, so while a device still lacks a gatt scanning cycles.
            // Example: startScan at t posts a start at t+0.5 s and a stop at t+8 s; the stop calls
            // startScan again, which posts the next start at t+8.5 s.
            checkToStartScan();
        }
    };


    BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // Defaults to 0 when the extra is missing. That value matches no case, so the
                // intent is ignored.
                int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (intExtra) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // On power-on, connects the first unconnected device by address, then
                        // scans for the rest.
                        bleEnabled = true;
                        Log.e(TAG, "重新连接: STATE_ON");
                        directConnect();
                        checkToStartScan();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.e(TAG, "blueState: STATE_OFF");
                        bleEnabled = false;
                        // The adapter is already off, so gatt references are dropped without
                        // close, and each device listener is told through onBLEclosed.
                        for (BleDevice dev : mBleDevices) {
                            dev.setFoundService(false);
                            dev.mGatt = null;
                            if (dev.mOnReceiveData != null) dev.mOnReceiveData.onBLEclosed();
                        }
                        stopScan();
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                        bleEnabled = false;
                        Log.e(TAG, "blueState: STATE_DISCONNECTING");
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bleEnabled = false;
                        Log.e(TAG, "blueState: STATE_TURNING_OFF");
                        break;
                }
            }

        }
    };

    /**
     * Holder class: single is built once, when getInstance first touches BleBusInstance, because
     * the JVM initializes a class lazily and only once.
     */
    static class BleBusInstance {
        private static final BleBus3 single = new BleBus3();
    }

    public static Context mContext;

    public static BleBus3 getInstance() {
        return BleBusInstance.single;
    }

    /**
     * 构造函数
     */
    private BleBus3() {
        // Scan start and stop runnables run on the main thread through this handler.
        mHandler = new Handler(Looper.getMainLooper());
        // One worker thread, so BLE tasks run strictly one after another in submission order.
        pool = Executors.newSingleThreadExecutor();

        // A separate looper thread on which addBleTask blocks waiting for results, so neither the
        // caller nor the main thread waits.
        HandlerThread handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        poolHandler = new Handler(handlerThread.getLooper());


        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "mBluetoothAdapter 为空");
        }
        // The receiver reports only later state changes, so the starting state is read here.
        if (BleTool.isBLEEnabled()) {
            bleEnabled = true;
        }
        registerBoradcastReceiver();
    }

    /**
     * Scans if userNeedScan is set or any device has a null mGatt; otherwise it stops scanning. An
     * empty device list therefore stops scanning.
     */
    void checkToStartScan() {
        if (!bleEnabled) {
            Log.e(TAG, "蓝牙没有打开");
            return;
        }
        boolean openScan = false;
        if (userNeedScan) {
            openScan = true;
        } else {
            //有设备还没有gatt时开始搜索.
            for (BleDevice device : mBleDevices) {
                if (device.mGatt == null) openScan = true;
            }
        }

        if (openScan) {
            startScan();
        } else {
            stopScan();
        }
    }

    /**
     * 直接连接
     */
    private void directConnect() {
        //1 个gatt 开始连接.
        for (BleDevice device : mBleDevices) {
            // Connects only the first device without a gatt on each call. The rest are reached
            // through scan hits or later calls.
            if (device.mGatt == null) {
                Log.d(TAG, "已绑定的设备");
                // getRemoteDevice builds the device from the stored address, so no scan result is
                // needed.
                BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
                connectGatt(device, remoteDevice);
                break;
            }
        }
    }

    /**
     * 开始查找蓝牙
     */
    void startScan() {
        if (!mScanning) {
            // Removing both pending runnables before posting leaves at most one start/stop pair
            // queued. If a scan is running, nothing changes and the window is not extended.
            mHandler.removeCallbacks(mStopScanRunnable);
            mHandler.removeCallbacks(mStartScanRunnable);
            mHandler.postDelayed(mStopScanRunnable, SCAN_PERIOD * 1000);
            mHandler.postDelayed(mStartScanRunnable, 500);
        }
    }

    /**
     * 停止查找蓝牙
     */
    void stopScan() {
        Log.e(TAG, "stopScan");
        // Cancels queued runnables so a pending start cannot restart a scan that was just stopped.
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mStartScanRunnable);
        // The catch also covers a null adapter, which would otherwise throw NullPointerException
        // here.
        try {
            mBluetoothAdapter.stopLeScan(leScanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mScanning = false;
    }

    /**
     * 开始连接gatt
     *
     * @param device
     */
    synchronized void connectGatt(BleDevice device, BluetoothDevice remoteDevice) {
        // synchronized, so the lastScan read-and-update happens for one caller at a time.
        if (!bleEnabled) return;
        if (device.mGatt == null) {
            long scantime = System.currentTimeMillis();
            // Example: an attempt at t=10000 sets lastScan=10000. A hit at 12500 differs by 2500,
            // not over 4000, and is skipped. A hit at 14001 connects. mGatt is set only after
            // service discovery, so during that gap only this throttle keeps repeated hits from
            // opening extra connections.
            if ((scantime - device.lastScan) > CONNECT_GATT_PERIOD * 1000) { //4秒后才允许连接.
                if (!bleEnabled) return;
                Log.e(TAG, "开始连接---");
                device.lastScan = scantime;
                // Not auto-connect; the result arrives in mGattCallback, which is shared by all
                // connections.
                remoteDevice.connectGatt(mContext, false, mGattCallback);
            }
        } else {
            Log.e(TAG, "不用连接---");
        }
        // Keeps scanning going while this or another device still has no gatt.
        checkToStartScan();
    }

    /**
     * 这个会回调
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleDevice device = getDevice(gatt);
            if (device != null && device.mOnReceiveData != null) {
                device.mOnReceiveData.onCharacteristicChanged(characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The EventBus post comes before the device lookup, so subscribers get the event even
            // for an unregistered address.
            EventBus.getDefault().post(new OnDescriptorWriteEvent(descriptor, status));
            BleDevice device = getDevice(gatt);
            if (device != null && device.mOnReceiveData != null) {
                device.mOnReceiveData.onDescriptorWrite(descriptor, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new OnCharacteristicRead(characteristic, status));
            BleDevice device = getDevice(gatt);
            if (device != null && device.mOnReceiveData != null) {
                device.mOnReceiveData.onCharacteristicRead(characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new OnCharacteristicWrite(characteristic, status));
            BleDevice device = getDevice(gatt);
            if (device != null && device.mOnReceiveData != null) {
                device.mOnReceiveData.onCharacteristicWrite(characteristic, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt mGatt, int status) {
            Log.i(TAG, "发现服务" + status + "  " + mGatt.hashCode());
            // Discovery must succeed and return at least one service; otherwise the link is closed
            // and closeGatt rescans.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                closeGatt(mGatt);
                return;
            }
            List<BluetoothGattService> services = mGatt.getServices();
            if (services == null || services.size() == 0) {
                Log.i(TAG, "发现服务-但无服务... ");
                closeGatt(mGatt);
                return;
            }
            Log.i(TAG, "发现服务" + "   服务数量 = " + services.size());
            BleDevice device = getDevice(mGatt.getDevice().getAddress());
            if (device != null) {
                device.setFoundService(true);
                // This is the only place mGatt is assigned, so a device counts as connected only
                // after its services are known.
                device.mGatt = mGatt;
                if (device != null && device.mOnReceiveData != null) {
                    device.mOnReceiveData.onConnectChange(true);
                    device.mOnReceiveData.onServicesDiscovered();
                }
                checkToStartScan();
            } else {
                // The address is not registered (for example, removed meanwhile), so the
                // connection is closed without touching the list.
                if (bleEnabled) mGatt.close();
            }

        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, gatt.hashCode() + "   连接上_" + status);
                BleDevice device = getDevice(gatt.getDevice().getAddress());
                if (device == null) {
                    Log.e(TAG, "这个gatt不需要");
                    if (bleEnabled) gatt.close();
                } else {
                    long discoverTime = System.currentTimeMillis();
                    // Refreshing lastScan keeps scan hits within the next 4000 ms from opening a
                    // second connection.
                    device.lastScan = discoverTime;
                    // A second connected callback for the same device within 1000 ms is closed
                    // instead of starting another discovery. Example: connected at 5000 and again
                    // at 5600 means the second gatt is closed.
                    if ((discoverTime - device.lastConnectService) > 1000) {
                        device.lastConnectService = discoverTime;
                        gatt.discoverServices();
                    } else {
                        Log.e(TAG, "没有用的连接");
                        if (bleEnabled) gatt.close();
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                //设备断开...
                Log.e(TAG, gatt.hashCode() + "   XXXX 已断开");
                closeGatt(gatt);
            } else {
                // Any other status or state, including a failed connect, is logged and goes
                // through closeGatt.
                Log.e(TAG, gatt.hashCode() + BleTool.getGattError(status));
                closeGatt(gatt);
            }
        }
    };

    /**
     * 描述:关闭GATT
     */
    void closeGatt(BluetoothGatt gatt) {
        for (BleDevice dev : mBleDevices) {
            if (dev.getAddress().equals(gatt.getDevice().getAddress())) {
                // The device is reset only when its mGatt is this exact object, so closing a stray
                // duplicate connection leaves the working one intact.
                if (dev.mGatt == gatt) {
                    dev.mGatt = null;
                    dev.setFoundService(false);
                    if (dev.mOnReceiveData != null) dev.mOnReceiveData.onConnectChange(false);
                    EventBus.getDefault().post(new OnConnectedChange(dev.address, false));
                }
            }
        }
        if (bleEnabled) gatt.close();
        // The cleared device has a null mGatt again, so this restarts scanning for it.
        checkToStartScan();
    }


    Handler mHandler;

    /**
     * 停止一个设备通讯.
     *
     * @param dev
     */
    public void stopDevice(BleDevice dev) {
        // After removal the device no longer matches scan hits or callbacks, so a later closeGatt
        // for this gatt finds nothing to reset.
        BluetoothGatt gatt = dev.mGatt;
        if (gatt != null) {
            Log.e(TAG, "------1  删除 gatt " + gatt.hashCode());
            if (bleEnabled) gatt.close();
        }
        mBleDevices.remove(dev);
    }

    /**
     * 关闭蓝牙总线
     */
    public void close() {
        // shutdown lets queued tasks finish but accepts no new ones. Quitting the looper drops
        // addBleTask posts still waiting on the handler thread.
        pool.shutdown();
        poolHandler.getLooper().quit();
        // 删除所有的gatt.
        for (BleDevice device : mBleDevices) {
            BluetoothGatt gatt = device.mGatt;
            if (gatt == null) continue;
            Log.e(TAG, "------3  删除 gatt " + gatt.hashCode());
            if (bleEnabled) gatt.close();
        }
        mBleDevices.clear();
        stopScan();
        // Uses the same static mContext the receiver was registered with.
        mContext.unregisterReceiver(stateChangeReceiver);
    }


    /**
     * 添加设备
     *
     * @param device
     */
    public BleDevice addDevice(BleDevice device) {
        // Devices are unique by address. A duplicate returns the instance already listed, so
        // callers should keep the returned object.
        for (BleDevice dev : mBleDevices) {
            if (dev.address.equals(device.address)) {
                Log.d(TAG, "设备已经添加!");
                return dev;
            }
        }
        Log.d(TAG, "新的设备");
        mBleDevices.add(device);
        // With Bluetooth off the device is only listed; the STATE_ON branch of the receiver
        // connects it later.
        if (!BleTool.isBLEEnabled()) {
            Log.d(TAG, "蓝牙未开");
            return device;
        }
        directConnect();
        checkToStartScan();
        return device;
    }

    ExecutorService pool;
    Handler poolHandler;


    /**
     * 在后台线程中提交任务并等待完成, 超时 8 秒.
     *
     * @param bleTask
     * @return
     */
    public Future<BluetoothGattCharacteristic>  addBleTask(final BleTask bleTask) {
        // The call returns at once. On the handler thread each post blocks for up to 8000 ms, so a
        // queued task is submitted only after the previous one finished, failed or was cancelled.
        poolHandler.post(new Runnable() {
            @Override
            public void run() {
                addBleTask(bleTask, 8 * 1000);
            }
        });
        return null;
    }

    public Future<BluetoothGattCharacteristic> addNoResponseBleTask(BleTask bleTask) {
        // Submitted straight to the executor with no wait or timeout. It shares the single worker
        // thread with tasks from addBleTask.
        pool.submit(bleTask);
        return null;
    }

    private Future<BluetoothGattCharacteristic> addBleTask(BleTask bleTask, int timeout) {
        Future<BluetoothGattCharacteristic> submit = pool.submit(bleTask);
        try {
            // Blocks the handler thread, not the caller. cancel(true) in every failure branch
            // interrupts a task that overran, freeing the worker thread for the next one.
            submit.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "线程中断出错。");
            submit.cancel(true);
        } catch (ExecutionException e) {
            Log.e(TAG, "线程服务出错。");
            submit.cancel(true);
        } catch (TimeoutException e) {
            Log.e(TAG, "超时。" + bleTask.action);
            submit.cancel(true);
        } catch (Exception e) {
            Log.e(TAG, "其他。");
            submit.cancel(true);
        }
        return submit;
    }

//----------------------------------- 对于一些方法的描述 -------------------------

    /**
     * 注册广播
     */
    void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(stateChangeReceiver, intentFilter);
    }

    /**
     * 通过一个设备的地址进行查找
     *
     * @param btAddress
     * @return
     */
    BleDevice getDevice(String btAddress) {
        // Linear search by address; returns null when the address is not registered.
        for (BleDevice dev : mBleDevices) {
            if (dev.address.equals(btAddress)) {
                return dev;
            }
        }
        Log.e(TAG, "空指针 ?- ");
        return null;
    }

    BleDevice getDevice(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        for (BleDevice dev : mBleDevices) {
            if (dev.address.equals(address)) {
                return dev;
            }
        }
        Log.e(TAG, "空指针 ? ");
        return null;
    }

    /**
     * 读属性
     *
     * @param address
     * @param serivceUUid
     * @param characUUid
     * @return
     */
    public boolean read(String address, UUID serivceUUid, UUID characUUid) {
        // Returns false for an unknown address, a device without gatt (getCharacteristic returns
        // null for a null gatt) or a missing characteristic. True means only that the request was
        // queued; the value arrives in onCharacteristicRead.
        BleDevice device = getDevice(address);
        if (device != null) {
            BluetoothGatt gatt = getDevice(address).mGatt;
            BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, serivceUUid, characUUid);
            if (characteristic != null) {
                return gatt.readCharacteristic(characteristic);
            } else {
                Log.e(TAG, "读失败!");
            }
        }
        return false;
    }

    /**
     * 写数据
     *
     * @param device
     * @param serivceUUid
     * @param characUUid
     * @param value
     * @param isNeedResponse
     * @return
     */
    public boolean write(BleDevice device, UUID serivceUUid, UUID characUUid, byte[] value, boolean isNeedResponse) {
        BluetoothGatt gatt = device.mGatt;
        if (gatt == null) return false;
        BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, serivceUUid, characUUid);
        if (characteristic != null) {
            // The write type is set to no-response or default according to isNeedResponse.
            if (!isNeedResponse) {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            } else {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
            characteristic.setValue(value);
            return gatt.writeCharacteristic(characteristic);
        }
        return false;
    }

    public boolean notify(BleDevice device, UUID serivceUUid, UUID characUUid) {
        return notifyOrindicate(device, serivceUUid, characUUid, false);
    }

    public boolean indicate(BleDevice device, UUID serivceUUid, UUID characUUid) {
        return notifyOrindicate(device, serivceUUid, characUUid, true);
    }

    /**
     * Enables notifications locally first, then writes the client configuration descriptor with
     * the notify or indicate value. The result arrives in onDescriptorWrite. A null gatt or a
     * missing characteristic or descriptor returns false.
     */
    boolean notifyOrindicate(BleDevice device, UUID serivceUUid, UUID characUUid, boolean isIndication) {
        BluetoothGatt gatt = device.mGatt;
        BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, serivceUUid, characUUid);
        if (characteristic == null) return false;
        if (gatt.setCharacteristicNotification(characteristic, true)) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Profile.UUID_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(!isIndication ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }
        }
        return false;
    }


    /**
     * 描述:得到一个特征值
     *
     * @param gatt
     * @param serivceUUid
     * @param characUUid
     * @return
     */
    BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID serivceUUid, UUID characUUid) {
        // Returns null if the gatt, the service or the characteristic is missing, so callers need
        // only one null check.
        BluetoothGattCharacteristic gattCharacteristic = null;
        if (gatt != null) {
            BluetoothGattService gattService = gatt.getService(serivceUUid);
            if (gattService != null) {
                gattCharacteristic = gattService.getCharacteristic(characUUid);
                if (gattCharacteristic != null) {
                    return gattCharacteristic;
                }
            }
        }
        return null;
    }

}
