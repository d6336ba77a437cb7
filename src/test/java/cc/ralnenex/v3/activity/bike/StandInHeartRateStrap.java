package cc.ralnenex.v3.activity.bike;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * A heart-rate strap on Robolectric's Bluetooth: while switched on it advertises the heart-rate
 * service (0x180D) under its name, takes a GATT connection offering the heart rate measurement
 * (0x2A37) and, once the app turned its notifications on, notifies each beat rate it is given.
 * Other sensors of the same build extend it with their service and measurement.
 */
class StandInHeartRateStrap implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String mac;
    final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic measurement;
    private boolean on;
    /** The 16-bit ids of its service and measurement. */
    private final int service;
    private final int measured;

    StandInHeartRateStrap(String mac, String name) {
        this(mac, name, 0x180D, 0x2A37);
    }

    StandInHeartRateStrap(String mac, String name, int service, int measured) {
        this.mac = mac;
        this.name = name;
        this.service = service;
        this.measured = measured;
    }

    /** Worn and awake: it advertises twice a second to whoever scans. */
    void switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        on = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!on) {
                    return;
                }
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, -61, advertisement());
                }
                handler.postDelayed(this, 500);
            }
        });
    }

    private byte[] advertisement() {
        byte[] label = name.getBytes();
        byte[] ad = new byte[62];
        byte[] head = {2, 0x01, 0x06, 3, 0x03, (byte) service, (byte) (service >> 8), (byte) (label.length + 1), 0x09};
        System.arraycopy(head, 0, ad, 0, head.length);
        System.arraycopy(label, 0, ad, head.length, label.length);
        return ad;
    }

    /** Whether the app listens to the measurements. */
    boolean notifying() {
        return measurement != null && Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, measurement.getDescriptor(CCC).getValue());
    }

    /** The strap measures the rider's heart: one measurement (flags 0, 8-bit rate) to the app. */
    void beat(int bpm) {
        send(new byte[]{0x00, (byte) bpm});
    }

    /** One measurement to the app, if it listens. */
    void send(byte[] value) {
        if (!notifying()) {
            return;
        }
        measurement.setValue(value);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        app.onCharacteristicChanged(gatt, measurement, value);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService offered = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        measurement = new BluetoothGattCharacteristic(uuid(measured), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        offered.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(offered);
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        handler.postDelayed(() -> shadowOf(gatt).notifyConnection(mac), 200);
    }

    private static UUID uuid(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }
}
