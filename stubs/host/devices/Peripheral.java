// Stand-in for a Bluetooth LE device (a device, not rebuilt here): a GATT peripheral on Robolectric's Bluetooth that a stand-in device defines by its advertisement, its services and what it does with the app's writes.
package devices;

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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * While switched on it advertises twice a second to whoever scans (LeScanCallback), takes a GATT
 * connection offering its services, hands each write of the app to {@link #written} and notifies
 * the app (after a radio's moment) with {@link #send}.
 */
public abstract class Peripheral implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    /** The Client Characteristic Configuration descriptor, through which the app turns notifications on. */
    public static final UUID CCC = uuid16(0x2902);

    public final String mac;
    public final String name;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean on;

    protected Peripheral(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** What it advertises: the scan record's AD structures. */
    protected abstract byte[] advertisement();

    /** The services it offers on each new connection. */
    protected abstract List<BluetoothGattService> services();

    /** The app wrote this value to one of its characteristics. */
    protected void written(BluetoothGattCharacteristic characteristic, byte[] value) {
    }

    /** The app's connection ended. */
    protected void disconnected() {
    }

    /** Powered: it advertises twice a second to whoever scans. */
    public void switchOn() {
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
                    scan.onLeScan(device, -60, advertisement());
                }
                handler.postDelayed(this, 500);
            }
        });
    }

    public void switchOff() {
        on = false;
    }

    /** Whether the app turned on the notifications of this characteristic of its current connection. */
    public boolean notifying(UUID characteristic) {
        BluetoothGattCharacteristic ch = characteristic(characteristic);
        return ch != null && ch.getDescriptor(CCC) != null
                && (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, ch.getDescriptor(CCC).getValue())
                || Arrays.equals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, ch.getDescriptor(CCC).getValue()));
    }

    /** The characteristic of the current connection, or null. */
    protected BluetoothGattCharacteristic characteristic(UUID uuid) {
        if (gatt == null) {
            return null;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic ch = service.getCharacteristic(uuid);
            if (ch != null) {
                return ch;
            }
        }
        return null;
    }

    /** The value changes on the characteristic: the app hears it a moment later. */
    protected void send(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic ch = characteristic(characteristic);
        BluetoothGatt to = gatt;
        BluetoothGattCallback listener = app;
        if (ch == null) {
            return;
        }
        handler.postDelayed(() -> {
            if (to == gatt && listener == app) {
                ch.setValue(value);
                listener.onCharacteristicChanged(to, ch, value);
            }
        }, 30);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        for (BluetoothGattService service : services()) {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(ch);
            }
        }
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Radio());
        handler.postDelayed(() -> shadowOf(newGatt).notifyConnection(mac), 200);
    }

    /** A characteristic with the descriptor that turns its notifications on. */
    protected static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return ch;
    }

    protected static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic ch : characteristics) {
            service.addCharacteristic(ch);
        }
        return service;
    }

    /** A 16-bit id on the Bluetooth base UUID. */
    public static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    /** A scan record of AD structures, each {type, data...}, in the 62 bytes of an advertisement and its scan response. */
    protected static byte[] scanRecord(byte[]... structures) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] s : structures) {
            out.write(s.length);
            out.write(s, 0, s.length);
        }
        return Arrays.copyOf(out.toByteArray(), 62);
    }

    /** The AD structure of its full name. */
    protected byte[] nameStructure() {
        byte[] label = name.getBytes();
        byte[] s = new byte[label.length + 1];
        s[0] = 0x09;
        System.arraycopy(label, 0, s, 1, label.length);
        return s;
    }

    /** Between the app's GATT client and the air: the device hears each write, the app hears the rest. */
    private class Radio extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                disconnected();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            byte[] value = ch.getValue();
            app.onCharacteristicWrite(g, ch, status);
            written(ch, value == null ? new byte[0] : value.clone());
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            app.onCharacteristicRead(g, ch, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
