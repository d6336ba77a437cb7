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
 */
class StandInHeartRateStrap implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String mac;
    final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic measurement;
    private boolean on;

    StandInHeartRateStrap(String mac, String name) {
        this.mac = mac;
        this.name = name;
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
        byte[] head = {2, 0x01, 0x06, 3, 0x03, 0x0D, 0x18, (byte) (label.length + 1), 0x09};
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
        if (!notifying()) {
            return;
        }
        byte[] value = {0x00, (byte) bpm};
        measurement.setValue(value);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        app.onCharacteristicChanged(gatt, measurement, value);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        measurement = new BluetoothGattCharacteristic(MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        handler.postDelayed(() -> shadowOf(gatt).notifyConnection(mac), 200);
    }
}
