// Stand-in for FastBle (com.clj.fastble, not served): scans, connects, notifies and writes through Android's own BluetoothAdapter/BluetoothGatt, callbacks on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new LinkedHashMap<>();
    private Context context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private Runnable scanTimeout;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private boolean log;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The flag is only stored: nothing in this stub logs, whereas FastBle's enableLog switches the
     * library's own logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /**
     * The argument is ignored in this stub, so notify, indicate and write operations here never
     * time out, unlike FastBle, which uses this value as the timeout for such operations.
     */
    public BleManager setOperateTimeout(int time) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        final BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || scanState == BleScanState.STATE_SCANNING) {
            handler.post(() -> callback.onScanStarted(false));
            return;
        }
        final BleScanRuleConfig rule = scanRule;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        leScanCallback = (device, rssi, scanRecord) -> handler.post(() -> {
            if (scanState != BleScanState.STATE_SCANNING || found.containsKey(device.getAddress())
                    || !matches(rule, device)) {
                return;
            }
            BleDevice bleDevice = new BleDevice(device, rssi, scanRecord);
            found.put(device.getAddress(), bleDevice);
            callback.onScanning(bleDevice);
        });
        boolean started = adapter.startLeScan(leScanCallback);
        if (!started) {
            leScanCallback = null;
            handler.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        handler.post(() -> callback.onScanStarted(true));
        scanTimeout = () -> {
            stopScan();
            callback.onScanFinished(new ArrayList<>(found.values()));
        };
        handler.postDelayed(scanTimeout, rule.getScanTimeOut() > 0 ? rule.getScanTimeOut() : 10000);
    }

    private boolean matches(BleScanRuleConfig rule, BluetoothDevice device) {
        if (rule.getDeviceMac() != null && rule.getDeviceMac().length() > 0
                && !rule.getDeviceMac().equalsIgnoreCase(device.getAddress())) {
            return false;
        }
        String[] names = rule.getDeviceNames();
        if (names != null && names.length > 0) {
            String name = device.getName();
            if (name == null) {
                return false;
            }
            for (String n : names) {
                if (rule.isFuzzy() ? name.contains(n) : name.equals(n)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void stopScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        scanState = BleScanState.STATE_IDLE;
        BluetoothAdapter adapter = adapter();
        if (adapter != null && leScanCallback != null) {
            adapter.stopLeScan(leScanCallback);
        }
        leScanCallback = null;
    }

    /**
     * Ends a running scan at once; its onScanFinished then reports what was found so far.
     */
    public void cancelScan() {
        if (scanTimeout != null && scanState == BleScanState.STATE_SCANNING) {
            handler.removeCallbacks(scanTimeout);
            handler.post(scanTimeout);
        }
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothDevice device = adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)
                ? null : adapter.getRemoteDevice(mac);
        return connect(new BleDevice(device, 0, null), callback);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (bleDevice.getDevice() == null || !isBlueEnable()) {
            handler.post(() -> callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable or device not found!")));
            return null;
        }
        Link old = links.remove(bleDevice.getMac());
        if (old != null) {
            old.gatt.disconnect();
            old.gatt.close();
        }
        final Link link = new Link(bleDevice, callback);
        links.put(bleDevice.getMac(), link);
        callback.onStartConnect();
        link.timeout = () -> {
            if (!link.connected && links.get(bleDevice.getMac()) == link) {
                links.remove(bleDevice.getMac());
                link.gatt.disconnect();
                link.gatt.close();
                callback.onConnectFail(bleDevice, new TimeoutException());
            }
        };
        handler.postDelayed(link.timeout, connectOverTime);
        link.gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), link);
        return link.gatt;
    }

    public boolean isConnected(String mac) {
        Link link = mac == null ? null : links.get(mac);
        return link != null && link.connected;
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        final Link link = links.remove(bleDevice.getMac());
        if (link == null) {
            return;
        }
        handler.removeCallbacks(link.timeout);
        link.gatt.disconnect();
        link.gatt.close();
        if (link.connected) {
            link.connected = false;
            handler.post(() -> link.callback.onDisConnected(true, link.bleDevice, link.gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) {
            disconnect(link.bleDevice);
        }
    }

    public void destroy() {
        disconnectAllDevice();
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
        }
        stopScan();
    }

    private BluetoothGattCharacteristic characteristic(Link link, String serviceUuid, String characteristicUuid) {
        if (link == null || !link.connected) {
            return null;
        }
        try {
            BluetoothGattService service = link.gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private boolean setNotification(Link link, BluetoothGattCharacteristic ch, boolean enable, byte[] descriptorValue) {
        if (!link.gatt.setCharacteristicNotification(ch, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(descriptorValue);
        return link.gatt.writeDescriptor(descriptor);
    }

    /**
     * A null callback is not checked here and gives no IllegalArgumentException, unlike FastBle,
     * which throws one at once when the callback is null.
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(link, serviceUuid, characteristicUuid);
        if (ch == null || (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            handler.post(() -> callback.onNotifyFailure(new OtherException("this characteristic not support notify!")));
            return;
        }
        link.notifyCallbacks.put(ch.getUuid(), callback);
        if (setNotification(link, ch, true, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            handler.post(callback::onNotifySuccess);
        } else {
            link.notifyCallbacks.remove(ch.getUuid());
            handler.post(() -> callback.onNotifyFailure(new OtherException("gatt setCharacteristicNotification fail")));
        }
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleIndicateCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(link, serviceUuid, characteristicUuid);
        if (ch == null || (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            handler.post(() -> callback.onIndicateFailure(new OtherException("this characteristic not support indicate!")));
            return;
        }
        link.indicateCallbacks.put(ch.getUuid(), callback);
        if (setNotification(link, ch, true, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
            handler.post(callback::onIndicateSuccess);
        } else {
            link.indicateCallbacks.remove(ch.getUuid());
            handler.post(() -> callback.onIndicateFailure(new OtherException("gatt setCharacteristicNotification fail")));
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(link, serviceUuid, characteristicUuid);
        if (ch == null) {
            return false;
        }
        link.notifyCallbacks.remove(ch.getUuid());
        return setNotification(link, ch, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public boolean stopIndicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(link, serviceUuid, characteristicUuid);
        if (ch == null) {
            return false;
        }
        link.indicateCallbacks.remove(ch.getUuid());
        return setNotification(link, ch, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public void removeIndicateCallback(BleDevice bleDevice, String characteristicUuid) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link != null) {
            try {
                link.indicateCallbacks.remove(UUID.fromString(characteristicUuid));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Writes data in pieces of at most setSplitWriteNum bytes, one after the other; onWriteSuccess
     * reports each piece.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = characteristic(link, serviceUuid, characteristicUuid);
        if (ch == null || data == null || (ch.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            handler.post(() -> callback.onWriteFailure(new OtherException("this characteristic not support write!")));
            return;
        }
        List<byte[]> pieces = new ArrayList<>();
        for (int i = 0; i < data.length; i += splitWriteNum) {
            pieces.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + splitWriteNum)));
        }
        if (pieces.isEmpty()) {
            pieces.add(new byte[0]);
        }
        link.writeQueue.add(new Write(ch, pieces, callback));
        if (link.writeQueue.size() == 1) {
            link.writeNext();
        }
    }

    /**
     * Any mtu value goes straight to requestMtu in this stub, unlike FastBle, which reports
     * onSetMTUFailure without asking the device when the value is above 512 or below 23.
     */
    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac());
        if (link == null || !link.connected || !link.gatt.requestMtu(mtu)) {
            handler.post(() -> callback.onSetMTUFailure(new OtherException("gatt requestMtu fail")));
            return;
        }
        link.mtuCallback = callback;
    }

    private static class TimeoutException extends BleException {
        TimeoutException() {
            super(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
        }
    }

    private static class GattException extends BleException {
        GattException(int status) {
            super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
        }
    }

    private static class Write {
        final BluetoothGattCharacteristic ch;
        final List<byte[]> pieces;
        final BleWriteCallback callback;
        int index;

        Write(BluetoothGattCharacteristic ch, List<byte[]> pieces, BleWriteCallback callback) {
            this.ch = ch;
            this.pieces = pieces;
            this.callback = callback;
        }
    }

    /**
     * One connection: the GATT callbacks of one device.
     */
    private class Link extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();
        final List<Write> writeQueue = new ArrayList<>();
        BluetoothGatt gatt;
        boolean connected;
        Runnable timeout;
        BleMtuChangedCallback mtuCallback;

        Link(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        private boolean current() {
            return links.get(bleDevice.getMac()) == this;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> {
                if (!current()) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!gatt.discoverServices()) {
                        fail(new OtherException("GATT discover services exception occurred!"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    links.remove(bleDevice.getMac());
                    handler.removeCallbacks(timeout);
                    gatt.close();
                    if (connected) {
                        connected = false;
                        callback.onDisConnected(false, bleDevice, gatt, status);
                    } else {
                        callback.onConnectFail(bleDevice, new GattException(status));
                    }
                }
            });
        }

        private void fail(BleException e) {
            links.remove(bleDevice.getMac());
            handler.removeCallbacks(timeout);
            gatt.disconnect();
            gatt.close();
            callback.onConnectFail(bleDevice, e);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (!current() || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    handler.removeCallbacks(timeout);
                    callback.onConnectSuccess(bleDevice, gatt, status);
                } else {
                    fail(new GattException(status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic.getUuid(), value);
        }

        private void deliver(UUID uuid, byte[] value) {
            final byte[] data = value == null ? null : value.clone();
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(data);
                }
                BleIndicateCallback indicateCallback = indicateCallbacks.get(uuid);
                if (indicateCallback != null) {
                    indicateCallback.onCharacteristicChanged(data);
                }
            });
        }

        void writeNext() {
            if (writeQueue.isEmpty()) {
                return;
            }
            Write write = writeQueue.get(0);
            write.ch.setValue(write.pieces.get(write.index));
            if (!gatt.writeCharacteristic(write.ch)) {
                writeQueue.remove(0);
                handler.post(() -> write.callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail")));
                handler.post(this::writeNext);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (writeQueue.isEmpty()) {
                    return;
                }
                Write write = writeQueue.get(0);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeQueue.remove(0);
                    write.callback.onWriteFailure(new GattException(status));
                } else {
                    byte[] piece = write.pieces.get(write.index);
                    write.index++;
                    if (write.index >= write.pieces.size()) {
                        writeQueue.remove(0);
                    }
                    write.callback.onWriteSuccess(write.index, write.pieces.size(), piece);
                }
                writeNext();
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            handler.post(() -> {
                BleMtuChangedCallback mtuChangedCallback = mtuCallback;
                mtuCallback = null;
                if (mtuChangedCallback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuChangedCallback.onMtuChanged(mtu);
                } else {
                    mtuChangedCallback.onSetMTUFailure(new GattException(status));
                }
            });
        }
    }
}
