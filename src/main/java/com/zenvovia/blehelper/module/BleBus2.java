/*
 * Keeps a registry of BLE devices by address, each mapped to the BluetoothGatt currently used for
 * it, and keeps those links alive. addDevice opens a connection, the GATT callback discovers
 * services on connect and marks the device ready, and any disconnect, error or empty discovery
 * goes through changeDeviceConnectGatt, which closes the old gatt and reconnects. A periodic
 * watchdog and a Bluetooth on/off receiver trigger the same reconnect path. Reads, writes and
 * notification setup look up the device's gatt in the shared map, while BleTask jobs run one at a
 * time on a single-thread executor.
 */
package com.zenvovia.blehelper.module;

import android.bluetooth.BluetoothAdapter;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Singleton built lazily by the BleBusInstance holder; the static mContext must be assigned before
 * the first getInstance call, because the constructor registers a broadcast receiver with it.
 */
public class BleBus2 {
    String TAG = "BleBus";
    /**
     * Static context used to register the receiver and to open every gatt connection.
     */
    public static Context mContext;


    /**
     * Device to gatt mapping; a null value means the device is registered but no gatt has been
     * created yet. Loops over its key set hold the map's lock, as a synchronizedMap requires for
     * iterating its views.
     */
    private Map<BleDevice, BluetoothGatt> mBleDevices = Collections.synchronizedMap(new HashMap<BleDevice, BluetoothGatt>());

    Handler mHandler = new Handler(Looper.getMainLooper()); // UI handler
    /**
     * Runs on its own HandlerThread so addBleTask can block while waiting on a task without
     * blocking the caller.
     */
    Handler poolHandler;                                    // Task hander

    BluetoothAdapter mBluetoothAdapter;
    /**
     * Single-thread executor, so submitted BleTasks run strictly one after another.
     */
    ExecutorService pool;
    /**
     * Watchdog timer; created only when BLE is on, and recreated on each STATE_ON broadcast.
     */
    ScheduledExecutorService timeService;

    private BleBus2() {
        pool = Executors.newSingleThreadExecutor();

        HandlerThread t = new HandlerThread("handler_thread");
        t.start();
        poolHandler = new Handler(t.getLooper());

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The watchdog first runs 6000 ms after start, then every 4000 ms.
        if (BleTool.isBLEEnabled()) {
            timeService = Executors.newScheduledThreadPool(1);
            timeService.scheduleAtFixedRate(scheduleTask, 6000, 4000, TimeUnit.MILLISECONDS);
        }

        registerBoradcastReceiver();
    }

    /**
     * Closes the gatt mapped to bd and drops bd from the registry, so the watchdog no longer
     * reconnects it.
     */
    public void stopDevice(BleDevice bd) {
        BluetoothGatt gatt = mBleDevices.get(bd);
        Log.e(TAG, "------1  删除 gatt " + gatt.hashCode());
        gatt.close();
        mBleDevices.remove(bd);
    }

    public static BleBus2 getInstance() {
        return BleBusInstance.single;
    }

    static class BleBusInstance {
        private static final BleBus2 single = new BleBus2();
    }


    /**
     * Stops both executors, then closes every gatt that exists and empties the registry; an
     * executor that has been shut down rejects tasks submitted to it later.
     */
    public void close() {
        // - 关闭线程池
        pool.shutdown();
        if (timeService != null) timeService.shutdown();
        // - 断开连接
        synchronized (mBleDevices) {
            for (BleDevice d : mBleDevices.keySet()) {
                BluetoothGatt g = mBleDevices.get(d);
                if (g != null) {
                    Log.e(TAG, "------3  删除 gatt " + g.hashCode());
                    g.close();
                }
            }
        }
        mBleDevices.clear();
    }

    /**
     * Returns the already registered device if one has the same address, so a second add with the
     * same address opens no second connection; otherwise registers this instance and connects it.
     */
    public BleDevice addDevice(BleDevice device) {
        synchronized (mBleDevices) {
            Iterator iterator = mBleDevices.keySet().iterator();
            while (iterator.hasNext()) {
                BleDevice d = (BleDevice) iterator.next();
                if (d.address.equals(device.address)) {
                    Log.d(TAG, "设备已经添加!");
                    return d;
                }
            }
        }
        Log.d(TAG, "新的设备");

        // The entry must exist before directConnect, which only connects devices already in the
        // map.
        mBleDevices.put(device, null);
        directConnect(device);
        return device;
    }

    /**
     * Same as the BleDevice overload, but builds the device from the address when it is new.
     */
    public BleDevice addDevice(String address) {
        synchronized (mBleDevices) {
            for (BleDevice d : mBleDevices.keySet()) {
                if (d.address.equals(address)) {
                    Log.d(TAG, "设备已经添加!");
                    return d;
                }
            }
        }
        Log.d(TAG, "新的设备");

        BleDevice device = new BleDevice(address);

        mBleDevices.put(device, null);
        directConnect(device);
        return device;
    }

    /**
     * Opens a non-autoConnect gatt for a registered device and stores it as that device's current
     * gatt; an unregistered device is ignored.
     */
    private void directConnect(BleDevice device) {
        if (mBleDevices.containsKey(device)) {
            // lastScan marks the connect attempt; changeDeviceConnectGatt skips reconnects within
            // 1000 ms of it and the watchdog waits 3000 ms after it.
            device.lastScan = System.currentTimeMillis();
            BluetoothGatt gatt = mBluetoothAdapter.getRemoteDevice(device.address).connectGatt(mContext, false, mGattCallback);
            // If connectGatt returns null, the previous mapping is left unchanged.
            if (gatt == null) return;
            Log.e(TAG, "新的Gatt " + gatt.hashCode());
            mBleDevices.put(device, gatt);
        }
    }


    /**
     * Posts the task to the handler thread, where it is submitted and waited on for up to 8000 ms;
     * the caller always gets null rather than a future.
     */
    public Future<BluetoothGattCharacteristic> addBleTask(final BleTask bleTask) {
        poolHandler.post(new Runnable() {
            @Override
            public void run() {
                addBleTask(bleTask, 8000);
            }
        });
        return null;
    }

    /**
     * Submits the task to the executor without waiting on it and returns null.
     */
    public Future<BluetoothGattCharacteristic> addNoResponseBleTask(final BleTask bleTask) {
        pool.submit(bleTask);
        return null;
    }

    /**
     * Submits the task and blocks until it finishes or timeout ms pass; on interruption, task
     * failure or timeout the future is cancelled (with interruption) and still returned.
     */
    private Future<BluetoothGattCharacteristic> addBleTask(final BleTask bleTask, int timeout) {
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
     * Watchdog pass over the registry, run by timeService.
     */
    Runnable scheduleTask = new Runnable() {
        @Override
        public void run() {
            synchronized (mBleDevices) {
                for (BleDevice d : mBleDevices.keySet()) {
                    long now = System.currentTimeMillis() - d.lastScan;
                    // Reconnects a device whose services are not yet found if its last connect
                    // attempt is over 3000 ms old or it has no gatt. Example: added at t=0 and
                    // never discovered, at the 6000 ms run the age is 6000, so it reconnects.
                    if (!d.isFoundService() && (now > 3000 || mBleDevices.get(d) == null)) {
                        Log.e(TAG, "Timer....超时 重连");
                        changeDeviceConnectGatt(d);
                    }
                }
            }
        }
    };

    /**
     * Follows the adapter's power state: restarts the watchdog and reconnects on STATE_ON, and
     * stops it and reports every device lost on STATE_OFF.
     */
    BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.getAction()) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        // A fresh scheduler is needed because STATE_OFF shut the previous one
                        // down; this time the first run is after 4000 ms.
                        timeService = Executors.newScheduledThreadPool(1);
                        timeService.scheduleAtFixedRate(scheduleTask, 4000, 4000, TimeUnit.MILLISECONDS);
                        Log.e(TAG, "重新连接: STATE_ON");
                        synchronized (mBleDevices) {
                            for (BleDevice d : mBleDevices.keySet()) {
                                BluetoothGatt g = mBleDevices.get(d);
                                // A device with an old gatt goes through the full switch (close,
                                // then reconnect); one that never got a gatt is simply connected.
                                if (g != null) {
                                    changeDeviceConnectGatt(g);
                                } else {
                                    directConnect(d);
                                }
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        timeService.shutdown();
                        Log.e(TAG, "blueState: STATE_OFF");
                        synchronized (mBleDevices) {
                            for (BleDevice d : mBleDevices.keySet()) {
                                // Only devices that had found services post a disconnect event
                                // here, but every device's listener is told Bluetooth closed.
                                if (d.isFoundService()) {
                                    d.setFoundService(false);
                                    EventBus.getDefault().post(new OnConnectedChange(d.address, false));
                                }
                                if (d.mOnReceiveData != null) {
                                    d.mOnReceiveData.onBLEclosed();
                                }
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Listens for adapter on/off broadcasts for the life of mContext.
     */
    void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    // 切换Gatt 的连接
    void changeDeviceConnectGatt(BleDevice deviceGatt) {
        // Clears the ready flag first, so the watchdog treats the device as not connected; the
        // listener hears of it only if it was ready before.
        if (deviceGatt.isFoundService()) {
            deviceGatt.setFoundService(false);
            if (deviceGatt != null && deviceGatt.mOnReceiveData != null) {
                deviceGatt.mOnReceiveData.onConnectChange(false);
            }
        }

        // Posted on every call, even when the device was already not ready.
        EventBus.getDefault().post(new OnConnectedChange(deviceGatt.address, false));


        // Throttle: if the last connect attempt was under 1000 ms ago, nothing is closed or
        // reopened, and the watchdog retries later.
        long now = System.currentTimeMillis() - deviceGatt.lastScan;
        if (now < 1000) {
            Log.e(TAG, "+++++++++++          两次扫描间隔太短");
            return;
        }

        if (!BleTool.isBLEEnabled()) {
            Log.e(TAG, "-------- 蓝牙没有打开 --------");
            return;
        }

        Log.e(TAG, "设备更换gatt");
        // Closes the current gatt before opening a new one, so at most one gatt per device is made
        // here.
        BluetoothGatt g = mBleDevices.get(deviceGatt);
        if (g != null) {
            Log.e(TAG, "------4  删除 gatt " + g.hashCode());
            g.close();
        }
        directConnect(deviceGatt);

    }

    /**
     * Finds the device that owns this gatt by identity; getUseDevice closes a gatt that no device
     * owns, and then nothing is reconnected.
     */
    void changeDeviceConnectGatt(BluetoothGatt gatt) {
        BleDevice ble = getUseDevice(gatt);
        if (ble != null) {
            changeDeviceConnectGatt(ble);
        }
    }


    /**
     * Shared by every connection; devices are found from the gatt object or its remote address.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery starts only if checkIfGattIsNeed accepts the gatt; lastScan is
            // reset so the watchdog allows a full 3000 ms for discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, gatt.hashCode() + "   连接上_" + status);
                BleDevice bleDevice = checkIfGattIsNeed(gatt);
                if (bleDevice != null) {
                    bleDevice.lastScan = System.currentTimeMillis();
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, gatt.hashCode() + "   XXXX 已断开");
                changeDeviceConnectGatt(gatt);
            } else { // 只要不正常，就切换另一个，然后 close 这个
                Log.e(TAG, gatt.hashCode() + "[" + gatt.getDevice().getAddress() + "]" + BleTool.getGattError(status));
                changeDeviceConnectGatt(gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "发现服务" + status + "  " + gatt.hashCode());
            // A failed discovery or one that returns no services is treated like a broken link and
            // triggers a reconnect.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "发现服务-无数据");
                changeDeviceConnectGatt(gatt);
                return;
            }

            List<BluetoothGattService> list = gatt.getServices();
            if (list == null || list.size() == 0) {
                Log.i(TAG, "发现服务-但无服务... ");
                changeDeviceConnectGatt(gatt);
            } else {
                // Only here does a device become ready, and only then does its listener get
                // onConnectChange(true) followed by onServicesDiscovered.
                BleDevice bleDevice = checkIfGattIsNeed(gatt);
                if (bleDevice != null) {
                    bleDevice.setFoundService(true);
                    if (bleDevice.mOnReceiveData != null) {
                        bleDevice.mOnReceiveData.onConnectChange(true);
                        bleDevice.mOnReceiveData.onServicesDiscovered();
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice == null || bleDevice.mOnReceiveData == null) {
                return;
            }
            bleDevice.mOnReceiveData.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The bus event is posted before the device lookup, so it goes out even when the gatt
            // belongs to no registered device (that gatt is then closed by getDevice).
            EventBus.getDefault().post(new OnDescriptorWriteEvent(descriptor, status));
            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice == null || bleDevice.mOnReceiveData == null) {
                return;
            }
            bleDevice.mOnReceiveData.onDescriptorWrite(descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new OnCharacteristicRead(characteristic, status));
            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice == null || bleDevice.mOnReceiveData == null) {
                return;
            }
            bleDevice.mOnReceiveData.onCharacteristicRead(characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new OnCharacteristicWrite(characteristic, status));
            BleDevice bleDevice = getDevice(gatt);
            if (bleDevice == null || bleDevice.mOnReceiveData == null) {
                return;
            }
            bleDevice.mOnReceiveData.onCharacteristicWrite(characteristic, status);
        }

    };

    /**
     * Linear search by address; returns null when no device matches.
     */
    BleDevice getDevice(String addrs) {
        synchronized (mBleDevices) {
            for (BleDevice d : mBleDevices.keySet()) {
                if (d.address.equals(addrs)) {
                    return d;
                }
            }
        }
        Log.e(TAG, "空指针 ?- ");
        return null;
    }

    /**
     * Matches by gatt identity, not address, so a device's stale gatt does not match it once a new
     * gatt has been stored.
     */
    BleDevice getUseDevice(BluetoothGatt gatt) {
        synchronized (mBleDevices) {
            for (BleDevice d : mBleDevices.keySet()) {
                if (mBleDevices.get(d) == gatt) {
                    return d;
                }
            }
        }
        // A gatt that no registered device holds is closed here as a side effect.
        gatt.close();
        Log.e(TAG, "空指针 ? ");
        return null;
    }

    /**
     * Matches by the gatt's remote address, so callbacks from a device's older gatt still reach
     * that device; a gatt whose address is unknown is closed.
     */
    BleDevice getDevice(BluetoothGatt gatt) {
        String addrs = gatt.getDevice().getAddress();
        synchronized (mBleDevices) {
            for (BleDevice d : mBleDevices.keySet()) {
                if (d.address.equals(addrs)) {
                    return d;
                }
            }
        }

        gatt.close();
        Log.e(TAG, "空指针 ? ");
        return null;
    }


    /**
     * Decides whether a newly connected gatt should be kept. A gatt already stored as a value is
     * kept as is; otherwise, if a device has the same address, its old gatt is closed and this one
     * takes its place; if not, the gatt is closed and null is returned.
     */
    private BleDevice checkIfGattIsNeed(BluetoothGatt g) {
        // containsValue is checked first because getUseDevice would close a gatt it cannot match.
        BleDevice d = mBleDevices.containsValue(g) ? getUseDevice(g) : null;
        if (d == null) {
            d = getDevice(g.getDevice().getAddress());
            if (d != null) {
                BluetoothGatt gatt = mBleDevices.get(d);
                if (gatt != null) {
                    Log.e(TAG, "------0  删除 gatt " + g.hashCode());
                    gatt.close();
                }
                mBleDevices.put(d, g);
            } else {
                Log.e(TAG, "无用的gatt");
                g.close();
                return null;
            }
        }
        return d;
    }

    // ----  读写特征

    public boolean read(String address, UUID service, UUID notify) {
        // An unknown address gives a null device and then a null gatt, so getCharacteristic
        // returns null and the read returns false.
        BluetoothGatt gatt = mBleDevices.get(getDevice(address));
        final BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, service, notify);
        if (characteristic != null) {
            final boolean b = gatt.readCharacteristic(characteristic);
            return b; // 这里只能根据返回值确定读特征的请求是否发出，并不表示读特征会成功
        }
        Log.e(TAG, "读失败!");
        return false;
    }

    /**
     * Returns false if the device has no gatt or the characteristic is missing; hasRep selects a
     * write with response (default type) or without response.
     */
    public boolean write(BleDevice device, UUID service, UUID write, byte[] bytes, boolean hasRep) {
        BluetoothGatt gatt = mBleDevices.get(device);
        if (gatt == null) return false;

        BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, service, write);
        if (characteristic != null) {
            characteristic.setWriteType(hasRep ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE); // no response
            characteristic.setValue(bytes);
            boolean b = gatt.writeCharacteristic(characteristic);

            return b; // 这里只能根据返回值确定写特征的请求是否发出，并不表示会写特征会成功
        }
        return false;
    }

    public boolean notify(BleDevice device, UUID service, UUID notify) {
        return notifyOrindicate(device, service, notify, false);
    }

    public boolean indicate(BleDevice device, UUID service, UUID notify) {
        return notifyOrindicate(device, service, notify, true);

    }

    /**
     * Enables local notification for the characteristic, then writes the client configuration
     * descriptor to the device with the notification or indication value; returns false if either
     * step cannot start or the descriptor is absent.
     */
    boolean notifyOrindicate(BleDevice device, UUID service, UUID notify, boolean isIndicate) {
        BluetoothGatt gatt = mBleDevices.get(device);
        final BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, service, notify);
        if (characteristic != null) {// 设置用于回调的地方
            // The descriptor is written only if the local enable succeeds.
            boolean b = gatt.setCharacteristicNotification(characteristic, true);
            if (b) {
                byte[] val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(Profile.UUID_CONFIG);
                if (clientConfig != null) {
                    if (isIndicate) {
                        val = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                    }
                    clientConfig.setValue(val);
                    return gatt.writeDescriptor(clientConfig);
                }
            }
        }
        return false;
    }

    /**
     * Returns the characteristic only when the gatt, the service and the characteristic all exist,
     * and null otherwise.
     */
    BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID service, UUID notify) {
        if (gatt != null) {
            final BluetoothGattService mService = gatt.getService(service);
            if (mService != null) {
                final BluetoothGattCharacteristic characteristic = mService.getCharacteristic(notify);
                if (characteristic != null) {
                    return characteristic;
                }
            }
        }
        return null;
    }
}
