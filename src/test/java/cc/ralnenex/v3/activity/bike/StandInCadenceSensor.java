package cc.ralnenex.v3.activity.bike;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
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
 * A cadence sensor on the crank, on Robolectric's Bluetooth: while switched on it advertises the
 * speed and cadence service (0x1816) under its name, takes a GATT connection offering the CSC
 * measurement (0x2A5B) and, once the app turned its notifications on, notifies the crank's
 * revolutions and the time (1/1024 s) of the last one as the rider pedals.
 */
class StandInCadenceSensor implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    static final UUID SERVICE = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
    static final UUID MEASUREMENT = UUID.fromString("00002a5b-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String mac;
    final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic measurement;
    private int revolutions;
    private int time;

    StandInCadenceSensor(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** On the bike: it advertises twice a second to whoever scans. */
    void switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, -64, advertisement());
                }
                handler.postDelayed(this, 500);
            }
        });
    }

    private byte[] advertisement() {
        byte[] label = name.getBytes();
        byte[] ad = new byte[62];
        byte[] head = {2, 0x01, 0x06, 3, 0x03, 0x16, 0x18, (byte) (label.length + 1), 0x09};
        System.arraycopy(head, 0, ad, 0, head.length);
        System.arraycopy(label, 0, ad, head.length, label.length);
        return ad;
    }

    /** Whether the app listens to the measurements. */
    boolean notifying() {
        return measurement != null && Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, measurement.getDescriptor(CCC).getValue());
    }

    /** The rider turns the crank this many times in this many 1/1024 s: one measurement (flags 2, crank data) to the app. */
    void pedal(int turns, int ticks) {
        if (!notifying()) {
            return;
        }
        revolutions += turns;
        time += ticks;
        byte[] value = {0x02, (byte) revolutions, (byte) (revolutions >> 8), (byte) time, (byte) (time >> 8)};
        measurement.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, value);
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
