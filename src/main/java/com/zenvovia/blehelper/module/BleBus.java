/*
 * Keeps one shared registry that maps each registered BLE device to its current GATT connection,
 * or to null while it has none, and drives scanning, connecting and reconnecting from that map.
 * Devices added here connect at once when already bonded, and otherwise wait for a timed LE scan
 * whose callback connects any matching address. The shared GATT callback starts service discovery
 * after a connect, marks the device ready, and forwards reads, writes, notifications and
 * descriptor writes to the device's listener and to the default EventBus. A disconnect or failure
 * closes the GATT, stores null and checks again whether to scan, so scanning repeats while a
 * device lacks a connection.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BleBus {
    String TAG = "BleBus";

    /**
     * Its key set is the list of registered devices. A null value means the device has no live
     * connection and is a scan target. A non-null value is the GATT opened in connectGatt or
     * stored in checkIfGattIsNeed.
     */
    private Map<BleDevice, BluetoothGatt> mBleDevices = new HashMap<>();

    /**
     * Must be assigned before the first getInstance call, because the constructor registers the
     * state receiver through this context. connectGatt also uses it to open connections.
     */
    public static Context mContext;
    boolean mScanning = false;
    /**
     * In seconds. startScan multiplies it by 1000, so each scan window ends after 8000 ms, and the
     * public addBleTask reuses the same 8000 ms as its task timeout.
     */
    final int SCAN_PERIOD = 8; // 扫描时间

    /**
     * While true, stillNeedScan returns true whatever the devices' state, so scan windows keep
     * repeating.
     */
    boolean userNeedScan = false;

    /**
     * Posted 500 ms after startScan. The mScanning check stops a second startLeScan while one is
     * already running.
     */
    Runnable mStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothAdapter != null && !mScanning) {
                mBluetoothAdapter.startLeScan(leScanCallback);
                Log.i(TAG, "开始搜索设备");
                mScanning = true;
            }
        }
    };

    /**
     * Runs SCAN_PERIOD seconds after startScan to end the window, then calls checkToStartScan.
     * That call schedules a new window if a device is still unconnected, which gives a repeating
     * scan cycle.
     */
    Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(leScanCallback);
            }
            mScanning = false;
            Log.i(TAG, "搜索超时,停止搜索");
            checkToStartScan();
        }
    };

    void checkToStartScan() {
        if (stillNeedScan()) {
            startScan();
        } else {
            stopScan();
        }
    }

    /**
     * Returns true when userNeedScan is set or when any registered device maps to a null GATT. For
     * example, with one device connected and one mapped to null, it returns true. An empty map
     * returns false, so scanning stops.
     */
    synchronized boolean stillNeedScan() {
        if (userNeedScan) {
            return true;
        }

        // 当设备没有连上时
        boolean stillNeed = false;
        Iterator iter = mBleDevices.keySet().iterator();
        while (iter.hasNext()) {
            BleDevice BleDevice = (BleDevice) iter.next();
            BluetoothGatt bluetoothGatt = mBleDevices.get(BleDevice);
            if (bluetoothGatt == null)
                stillNeed = true;
        }

        return stillNeed;
    }

    BluetoothAdapter mBluetoothAdapter;
    /**
     * Locks on the BleBus instance because it walks the shared map. Adverts repeat while a scan
     * runs, but connectGatt ignores devices that already hold a GATT, so repeated sightings do not
     * open extra connections.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e(TAG, "扫描到设备" + device.getAddress());

            synchronized (BleBus.this) {
                for (BleDevice BleDevice : mBleDevices.keySet()) {
                    if (BleDevice.address.equals(device.getAddress())) {

                        // 连接
                        connectGatt(BleDevice, device);
                    }
                }
            }

        }
    };

    /**
     * Does nothing while a scan is running. Before scheduling, it removes any pending start and
     * stop runnables so that repeated calls do not stack windows. The start comes at 500 ms and
     * the stop at 8000 ms, so each active window lasts about 7.5 s.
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
     * Opens a connection only when the device holds no GATT, and then starts a 10 s watchdog. If
     * the device has not reached service discovery by then, the watchdog disconnects and closes
     * the GATT, stores null, and lets scanning resume.
     */
    synchronized void connectGatt(final BleDevice bleDevice, BluetoothDevice device) {
        final BluetoothGatt bluetoothGatt = mBleDevices.get(bleDevice);
        if (bluetoothGatt == null) {
            Log.e(TAG, "开始连接---");
            bleDevice.lastScan = System.currentTimeMillis();
            // autoConnect is false, so this is a single direct attempt. Every device shares
            // mGattCallback, which finds the device again by the GATT's remote address.
            BluetoothGatt gatt = device.connectGatt(mContext, false, mGattCallback);
            // If no GATT comes back, the value stays null and the device remains a scan target.
            if (gatt != null)
                mBleDevices.put(bleDevice, gatt);

            // 在后台等待一定时间，看一下设备是否会连上
            final Timer timer = new Timer();
            // Each attempt gets its own one-shot Timer, and run() cancels it so that its thread
            // ends after firing.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // The found-service flag is set true only in onServicesDiscovered, so the 10 s
                    // window covers both the connect and the discovery.
                    if (!bleDevice.isFoundService()) {
                        // 连不上设备
                        Log.e(TAG, "超时没有连上服务,则自动断开");
                        BluetoothGatt bluetoothGatt = mBleDevices.get(bleDevice);
                        if (bluetoothGatt != null) {
                            bluetoothGatt.disconnect();
                            bluetoothGatt.close();
                        }
                        // The device is stored with null rather than removed, so it stays
                        // registered and becomes a scan target again.
                        mBleDevices.put(bleDevice, null);
                        checkToStartScan();
                    }
                }
            }, 10000);
        } else {
            Log.e(TAG, "不用连接---");
        }
        // Runs in both branches, so scanning stops as soon as every registered device holds a
        // GATT.
        checkToStartScan();
    }

    /**
     * Shuts down the executor, closes every stored GATT, unregisters all devices and stops
     * scanning. After shutdown, the executor rejects any task submitted to it.
     */
    public synchronized void close() {
        pool.shutdown();
        for (BleDevice BleDevice : mBleDevices.keySet()) {
            BluetoothGatt gatt = mBleDevices.get(BleDevice);
            if (gatt != null) {
                Log.e(TAG, "------3  删除 gatt " + gatt.hashCode());

                gatt.close();
            }
        }
        mBleDevices.clear();
        stopScan();
    }

    /**
     * 处理蓝牙状态变化
     */
    BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On STATE_ON, it closes every leftover GATT and stores null, so all devices become
            // scan targets again. On STATE_OFF, it clears each device's found-service flag, tells
            // its listener through onBLEclosed, and stops scanning, but leaves the GATTs in the
            // map until STATE_ON. A missing extra reads as 0, which matches neither case.
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.getAction()) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Log.e(TAG, "重新连接: STATE_ON");
                        for (BleDevice BleDevice : mBleDevices.keySet()) {

                            BluetoothGatt gatt = mBleDevices.get(BleDevice);
                            if (gatt != null) {
                                gatt.close();
                                // Putting a value for a key that already exists does not change
                                // the HashMap's structure, so the keySet iteration can go on.
                                mBleDevices.put(BleDevice, null);
                            }
                        }
                        checkToStartScan();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.e(TAG, "blueState: STATE_OFF");
                        for (BleDevice BleDevice : mBleDevices.keySet()) {
                            BleDevice.setFoundService(false);
                            if (BleDevice.mOnReceiveData != null)
                                BleDevice.mOnReceiveData.onBLEclosed();
                        }
                        stopScan();
                        break;
                }
            }
        }
    };

    /**
     * Matches on address and returns the instance already registered, if any, so callers should
     * use the returned object. A new device is stored with null. If Bluetooth is off, it returns
     * without connecting or scanning. A bonded device with the same address connects at once, and
     * any other device waits for a scan.
     */
    public synchronized BleDevice addDevice(BleDevice BleDevice) {
        for (BleDevice device0 : mBleDevices.keySet()) {
            if (device0.address.equals(BleDevice.address)) {
                Log.d(TAG, "设备已经添加!");

                return device0;
            }
        }
        Log.d(TAG, "新的设备");
        mBleDevices.put(BleDevice, null);

        if (!BleTool.isBLEEnabled()) {
            Log.d(TAG, "蓝牙未开");
            return BleDevice;
        }

        boolean found = false;
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();

        Log.d(TAG, "已绑定的设备数量 = " + bondedDevices);
        for (BluetoothDevice device : bondedDevices) {
            if (device.getAddress().equals(BleDevice.getAddress())) {
                Log.d(TAG, "已绑定的设备");
                found = true;
                connectGatt(BleDevice, device);
                break;
            }
        }

        if (!found) {
            checkToStartScan();
        }

        return BleDevice;
    }

    /**
     * Follows the same address rule but builds the BleDevice itself. It skips the bonded-device
     * check and relies only on scanning to find the device.
     */
    public synchronized BleDevice addDevice(String address) {
        for (BleDevice device0 : mBleDevices.keySet()) {
            if (device0.address.equals(address)) {
                Log.d(TAG, "设备已经添加!");
                return device0;
            }
        }

        Log.d(TAG, "新的设备");
        BleDevice newDevice = new BleDevice(address);
        mBleDevices.put(newDevice, null);

        checkToStartScan();

        return newDevice;
    }

    /**
     * Removes both pending runnables so that no scheduled window restarts scanning. Any exception
     * from stopLeScan is caught, and mScanning is cleared either way.
     */
    private void stopScan() {
        Log.e(TAG, "stopScan");
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mStartScanRunnable);
        if (mBluetoothAdapter == null)
            Log.e(TAG, "stopScan-- mBluetoothAdapter null");
        if (leScanCallback == null)
            Log.e(TAG, "stopScan-- leScanCallback null");
        try {
            mBluetoothAdapter.stopLeScan(leScanCallback);
        } catch (Exception e) {
        }

        mScanning = false;
    }

    /**
     * A linear search by address. Returns null when no registered device has that address.
     */
    synchronized BleDevice getDevice(String address) {
        for (BleDevice BleDevice : mBleDevices.keySet()) {
            if (BleDevice.address.equals(address)) {
                return BleDevice;
            }
        }
        Log.e(TAG, "空指针 ?- ");
        return null;
    }

    /**
     * Resolves the device through the GATT's remote address, which lets the single shared callback
     * serve every device.
     */
    synchronized BleDevice getDevice(BluetoothGatt gatt) {
        String address = gatt.getDevice().getAddress();
        for (BleDevice BleDevice1 : mBleDevices.keySet()) {
            if (BleDevice1.address.equals(address)) {
                return BleDevice1;
            }
        }

        Log.e(TAG, "空指针 ? ");
        return null;
    }

    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Status 0 is GATT_SUCCESS. A connect only starts service discovery, and the device
            // counts as ready after onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == 0) {
                Log.e(TAG, gatt.hashCode() + "   连接上_" + status);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == 0) {
                Log.e(TAG, gatt.hashCode() + "   XXXX 已断开");
                closeGatt(gatt);

            } else {
                Log.e(TAG, gatt.hashCode() + BleTool.getGattError(status));
                closeGatt(gatt);
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            Log.i(TAG, "发现服务" + status + "  " + gatt.hashCode());
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "发现服务-无数据");
                closeGatt(gatt);
                return;
            }

            final List<BluetoothGattService> services = gatt.getServices();
            if (services != null && services.size() != 0) {
                Log.i(TAG, "发现服务   服务数量 = " + services.size());
                BleDevice BleDevice = checkIfGattIsNeed(gatt);
                if (BleDevice != null) {
                    BleDevice.setFoundService(true);

                    if (BleDevice != null && BleDevice.mOnReceiveData != null) {
                        BleDevice.mOnReceiveData.onConnectChange(true);
                        BleDevice.mOnReceiveData.onServicesDiscovered();
                    }
                } else {
                    closeGatt(gatt);
                }
            } else {
                Log.i(TAG, "发现服务-但无服务... ");
                closeGatt(gatt);
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Posts to the EventBus first and then calls the per-device listener, so both channels
            // see every read result.
            EventBus.getDefault().post(new OnCharacteristicRead(characteristic, status));

            BleDevice BleDevice = getDevice(gatt);
            if (BleDevice != null && BleDevice.mOnReceiveData != null)
                BleDevice.mOnReceiveData.onCharacteristicRead(characteristic, status);
        }

        // Notifications and indications turned on through notifyOrindicate arrive here. They go
        // only to the device's listener and are not posted to the EventBus.
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            BleDevice BleDevice = getDevice(gatt);
            if (BleDevice != null && BleDevice.mOnReceiveData != null)
                BleDevice.mOnReceiveData.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new OnCharacteristicWrite(characteristic, status));

            BleDevice BleDevice = getDevice(gatt);
            if (BleDevice != null && BleDevice.mOnReceiveData != null)
                BleDevice.mOnReceiveData.onCharacteristicWrite(characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            EventBus.getDefault().post(new OnDescriptorWriteEvent(descriptor, status));

            BleDevice BleDevice = getDevice(gatt);
            if (BleDevice != null && BleDevice.mOnReceiveData != null)
                BleDevice.mOnReceiveData.onDescriptorWrite(descriptor, status);
        }
    };

    /**
     * Returns the registered device whose address matches the GATT. When no device matches, it
     * returns null and the caller closes the GATT as unused.
     */
    private BleDevice checkIfGattIsNeed(BluetoothGatt gatt) {
        final String deviceAddr = gatt.getDevice().getAddress();
        BleDevice BleDevice = getDevice(gatt);

        if (BleDevice == null)
            BleDevice = getDevice(deviceAddr);
        else {
            // 存在
            return BleDevice;
        }
        if (BleDevice == null) {
            Log.e(TAG, "无用的gatt");
            return null;
        }

        BluetoothGatt oldgatt = mBleDevices.get(BleDevice);
        if (oldgatt != null) {
            Log.e(TAG, "------0  删除 gatt " + gatt.hashCode());
            oldgatt.close();
        }

        mBleDevices.put(BleDevice, gatt);

        return BleDevice;
    }

    /**
     * Posts a disconnected event, then closes the GATT. If the address is registered, it tells the
     * listener, clears the found-service flag, and stores null so the device becomes a scan
     * target. Last, it checks whether to scan again.
     */
    void closeGatt(BluetoothGatt gatt) {
        EventBus.getDefault().post(new OnConnectedChange(gatt.getDevice().getAddress(), false));

        gatt.close();
        BleDevice bleDevice = getDevice(gatt);
        if (bleDevice != null) {
            if (bleDevice.mOnReceiveData != null)
                bleDevice.mOnReceiveData.onConnectChange(false);
            bleDevice.setFoundService(false);
            mBleDevices.put(bleDevice, null);
        }


        checkToStartScan();
    }

    /**
     * Closes the device's GATT and removes the device from the map, so stillNeedScan no longer
     * counts it and it is never reconnected.
     */
    public synchronized void stopDevice(BleDevice bleDevice) {
        BluetoothGatt gatt = mBleDevices.get(bleDevice);
        Log.e(TAG, "------1  删除 gatt " + gatt.hashCode());

        gatt.close();
        mBleDevices.remove(bleDevice);
    }


    /**
     * pool is single-threaded, so BleTasks run one at a time. poolHandler runs on its own looper
     * thread, which is where the blocking waits in addBleTask happen.
     */
    ExecutorService pool = null;
    Handler poolHandler = null;

    /**
     * Posts the work to the handler thread and returns null at once. Each posted job blocks that
     * thread for up to 8000 ms while it waits for its task, so tasks queued here are submitted one
     * after another, each only after the previous one finishes or times out.
     */
    public Future<BluetoothGattCharacteristic> addBleTask(final BleTask bleTask) {
        poolHandler.post(new Runnable() {
            @Override
            public void run() {
                addBleTask(bleTask, SCAN_PERIOD * 1000);
            }
        });

        return null;
    }

    /**
     * Submits straight to the pool without the handler-thread wait or a timeout, and returns null.
     * It still runs in the pool's order.
     */
    public Future<BluetoothGattCharacteristic> addNoResponseBleTask(final BleTask bleTask) {
        pool.submit(bleTask);
        return null;
    }

    /**
     * 处理一个任务 可以设置超时时间
     *
     * @param bleTask
     * @param timeout
     */
    private Future<BluetoothGattCharacteristic> addBleTask(final BleTask bleTask, int timeout) {
        // Blocks the calling thread for up to timeout ms. Any exception cancels the task with an
        // interrupt. For example, with timeout 8000, a task still running after 8 s raises
        // TimeoutException and is cancelled, and the returned future is then done or cancelled.
        Future<BluetoothGattCharacteristic> future = pool.submit(bleTask);

        try {
            future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "线程中断出错。");
            future.cancel(true);
        } catch (ExecutionException e) {
            Log.e(TAG, "线程服务出错。");
            future.cancel(true);
        } catch (TimeoutException e) {
            Log.e(TAG, "超时。" + bleTask.action);
            future.cancel(true);
        } catch (Exception e) {
            Log.e(TAG, "其他。");
            future.cancel(true);
        }

        return future;
    }

    /**
     * Listens for the adapter turning on and off, which stateChangeReceiver handles.
     */
    void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    /**
     * 外部读取
     *
     * @param deviceAddress
     * @param serviceUUID
     * @param characterUUID
     * @return
     */
    public boolean read(String deviceAddress, UUID serviceUUID, UUID characterUUID) {
        // Returns false when the address is not registered, the device has no GATT, or the
        // characteristic is not among the discovered services. A true result only means the
        // request was queued, and the value arrives in onCharacteristicRead.
        BluetoothGatt gatt = mBleDevices.get(getDevice(deviceAddress));
        BluetoothGattCharacteristic gattCharacteristic = getCharacteristic(gatt, serviceUUID, characterUUID);

        if (gattCharacteristic != null) {
            return gatt.readCharacteristic(gattCharacteristic);
        }

        Log.e(TAG, "读失败!");
        return false;
    }

    /**
     * When ResponseOrnNot is false, it switches to WRITE_TYPE_NO_RESPONSE for this write only. The
     * earlier write type is restored afterwards, so later writes on the same characteristic object
     * keep their usual type.
     */
    public boolean write(BleDevice bleDevice, UUID serviceUUID, UUID characterUUID, byte[] value, boolean ResponseOrnNot) {
        BluetoothGatt gatt = mBleDevices.get(bleDevice);
        if (gatt == null) {
            return false;
        }

        BluetoothGattCharacteristic gattCharacteristic = getCharacteristic(gatt, serviceUUID, characterUUID);

        if (gattCharacteristic != null) {
            int writeType = gattCharacteristic.getWriteType();
            if (!ResponseOrnNot) {
                gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }
            gattCharacteristic.setValue(value);
            boolean result = gatt.writeCharacteristic(gattCharacteristic);
            gattCharacteristic.setWriteType(writeType);
            return result;
        }

        return false;
    }

    //启用设备通知，接收蓝牙端主动发送的消息，但蓝牙端必须是特定的characteristic才行
    public boolean notify(BleDevice bleDevice, UUID serviceUUID, UUID characterUUID) {
        return notifyOrindicate(bleDevice, serviceUUID, characterUUID, false);
    }

    //启用设备通知，接收蓝牙端主动发送的消息，但蓝牙端必须是特定的characteristic才行
    public boolean indicate(BleDevice bleDevice, UUID serviceUUID, UUID characterUUID) {
        return notifyOrindicate(bleDevice, serviceUUID, characterUUID, true);
    }

    /**
     * First turns on local notification for the characteristic, then writes the notify or indicate
     * value to the config descriptor. It returns false when the characteristic, the local enable
     * or the descriptor fails. The outcome of the descriptor write comes in onDescriptorWrite.
     */
    boolean notifyOrindicate(BleDevice bleDevice, UUID serviceUUID, UUID characterUUID, boolean indicate) {
        BluetoothGatt gatt = mBleDevices.get(bleDevice);
        BluetoothGattCharacteristic gattCharacteristic = getCharacteristic(gatt, serviceUUID, characterUUID);

        if (gattCharacteristic != null) {
            if (gatt.setCharacteristicNotification(gattCharacteristic, true) == false)
                return false;

            BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(Profile.UUID_CONFIG);

            if (gattDescriptor != null) {
                gattDescriptor.setValue(indicate == false ?
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                boolean result = gatt.writeDescriptor(gattDescriptor);
                return result;
            }
        }

        return false;
    }

    /**
     * Returns null for a null GATT, a missing service or a missing characteristic. It finds
     * something only after service discovery has filled the GATT's services.
     */
    BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID serviceUUID, UUID characterUUID) {
        if (gatt != null) {
            BluetoothGattService gattService = gatt.getService(serviceUUID);
            if (gattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = gattService.getCharacteristic(characterUUID);
                if (bluetoothGattCharacteristic != null) {
                    return bluetoothGattCharacteristic;
                }
            }
        }
        return null;
    }

    /**
     * Bound to the main looper, so the scan start and stop runnables always run on the main
     * thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private, and built once through the holder below. It creates the task executor and the
     * handler thread, gets the default adapter, and registers the state receiver, which needs
     * mContext to be set already.
     */
    private BleBus() {

        pool = Executors.newSingleThreadExecutor();

        HandlerThread handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        poolHandler = new Handler(looper);


        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            android.util.Log.e(TAG, "mBluetoothAdapter 为空");
            // Device does not support Bluetooth
        }
        BleTool.isBLEEnabled();

        registerBoradcastReceiver();
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, which creates the
     * single BleBus lazily. Class initialisation is thread-safe, so only one instance is ever
     * built.
     */
    static class BleBusInstance {
        private final static BleBus single = new BleBus();
    }

    static public BleBus getInstance() {
        return BleBusInstance.single;
    }
}
