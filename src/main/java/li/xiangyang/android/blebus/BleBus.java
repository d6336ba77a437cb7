package li.xiangyang.android.blebus;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs BleService operations over Android's BluetoothGatt. It connects to a device on its first
 * operation, runs one GATT operation per device at a time, reconnects on its own while listens are
 * active, and reports every result and every notification to the IBusListener on the main thread.
 */
public class BleBus {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final IBusListener listener;
    private final ILogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private boolean stopped;

    public BleBus(Context context, IBusListener listener) {
        this(context, listener, null);
    }

    public BleBus(Context context, IBusListener listener, ILogger logger) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.logger = logger;
    }

    private void debug(Object msg) {
        if (logger != null) {
            logger.debug(msg);
        }
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Starts listening; false when Bluetooth is off or the address is not valid. The result comes
     * later through listenOperateResult.
     */
    public boolean listen(BleService service) {
        Link link = link(service.getDeviceAddress());
        if (link == null) {
            return false;
        }
        if (!link.listens.contains(service)) {
            link.listens.add(service);
        }
        link.enqueue(service);
        return true;
    }

    /**
     * Stops delivering notifications for this listen and turns them off on the device.
     */
    public void unlisten(BleService service) {
        if (service == null) {
            return;
        }
        Link link = links.get(service.getDeviceAddress());
        if (link == null || !link.listens.remove(service)) {
            return;
        }
        link.pending.remove(service);
        for (BleService other : link.listens) {
            if (other.getCharacteristicUUID().equals(service.getCharacteristicUUID())) {
                return;
            }
        }
        BluetoothGattCharacteristic ch = link.characteristic(service);
        if (link.ready && ch != null) {
            link.gatt.setCharacteristicNotification(ch, false);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                link.disables.add(descriptor);
                link.next();
            }
        }
    }

    public boolean write(BleService service) {
        Link link = link(service.getDeviceAddress());
        if (link == null) {
            return false;
        }
        link.enqueue(service);
        return true;
    }

    /**
     * Disconnects every device and forgets every operation.
     */
    public void stop() {
        stopped = true;
        for (Link link : new ArrayList<>(links.values())) {
            link.close();
        }
        links.clear();
    }

    private Link link(String address) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            handler.post(listener::openBluetoothFailed);
            return null;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        stopped = false;
        Link link = links.get(address);
        if (link == null) {
            link = new Link(adapter.getRemoteDevice(address));
            links.put(address, link);
        }
        link.connect();
        return link;
    }

    private class Link extends BluetoothGattCallback {
        final BluetoothDevice device;
        final List<BleService> listens = new ArrayList<>();
        final LinkedList<BleService> pending = new LinkedList<>();
        BluetoothGatt gatt;
        boolean ready;
        BleService current;
        BluetoothGattDescriptor disabling;
        final LinkedList<BluetoothGattDescriptor> disables = new LinkedList<>();
        boolean reconnecting;

        Link(BluetoothDevice device) {
            this.device = device;
        }

        void connect() {
            if (gatt == null) {
                debug("connect " + device.getAddress());
                gatt = device.connectGatt(context, false, this);
            }
        }

        void close() {
            pending.clear();
            current = null;
            ready = false;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        void enqueue(BleService service) {
            if (!pending.contains(service) && current != service) {
                pending.add(service);
            }
            next();
        }

        BluetoothGattCharacteristic characteristic(BleService service) {
            if (gatt == null) {
                return null;
            }
            BluetoothGattService gattService = gatt.getService(service.getServiceUUID());
            return gattService == null ? null : gattService.getCharacteristic(service.getCharacteristicUUID());
        }

        void next() {
            if (!ready || current != null || disabling != null) {
                return;
            }
            while (!disables.isEmpty()) {
                BluetoothGattDescriptor descriptor = disables.removeFirst();
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    disabling = descriptor;
                    return;
                }
            }
            if (pending.isEmpty()) {
                return;
            }
            BleService service = pending.removeFirst();
            current = service;
            BluetoothGattCharacteristic ch = characteristic(service);
            boolean started = false;
            if (ch != null) {
                if (service.getOperateType() == BleService.OperateType.Write) {
                    ch.setWriteType(service.isWithResponse() ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                            : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    ch.setValue(service.getWritingData());
                    started = gatt.writeCharacteristic(ch);
                } else if (gatt.setCharacteristicNotification(ch, true)) {
                    BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                    if (descriptor == null) {
                        finish(service, true);
                        return;
                    }
                    descriptor.setValue(service.getOperateType() == BleService.OperateType.Indicate
                            ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    started = gatt.writeDescriptor(descriptor);
                }
            }
            if (!started) {
                finish(service, false);
            }
        }

        void finish(BleService service, boolean success) {
            if (current != service) {
                return;
            }
            current = null;
            if (service.getOperateType() == BleService.OperateType.Write) {
                listener.writeOperateResult(service, service.getCharacteristicUUID(), success);
            } else {
                if (!success) {
                    listens.remove(service);
                }
                listener.listenOperateResult(service, service.getCharacteristicUUID(), success);
            }
            next();
        }

        private boolean current(BluetoothGatt g) {
            return !stopped && g == gatt && links.get(device.getAddress()) == this;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (!current(g)) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    listener.deviceConnected(device.getAddress());
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    boolean wasReady = ready;
                    BleService inFlight = current;
                    ready = false;
                    current = null;
                    disabling = null;
                    disables.clear();
                    g.close();
                    gatt = null;
                    if (inFlight != null && inFlight.getOperateType() == BleService.OperateType.Write) {
                        listener.writeOperateResult(inFlight, inFlight.getCharacteristicUUID(), false);
                    }
                    listener.deviceDisconnected(device.getAddress());
                    // listens come back by themselves once the device is reachable again
                    for (BleService service : listens) {
                        if (!pending.contains(service)) {
                            pending.add(service);
                        }
                    }
                    reconnecting = (wasReady || reconnecting) && !listens.isEmpty();
                    if (reconnecting) {
                        connect();
                    } else {
                        List<BleService> failed = new ArrayList<>(pending);
                        pending.clear();
                        for (BleService service : failed) {
                            current = service;
                            finish(service, false);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (!current(g) || ready) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    ready = true;
                    next();
                } else {
                    g.disconnect();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (current(g) && disabling != null) {
                    disabling = null;
                    next();
                } else if (current(g) && current != null && current.getOperateType() != BleService.OperateType.Write
                        && descriptor.getCharacteristic().getUuid().equals(current.getCharacteristicUUID())) {
                    finish(current, status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (current(g) && current != null && current.getOperateType() == BleService.OperateType.Write) {
                    finish(current, status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            received(g, characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(g, characteristic.getUuid(), value);
        }

        private void received(BluetoothGatt g, UUID uuid, byte[] value) {
            final byte[] data = value == null ? null : value.clone();
            handler.post(() -> {
                if (!current(g)) {
                    return;
                }
                for (BleService service : new ArrayList<>(listens)) {
                    if (service.getCharacteristicUUID().equals(uuid)) {
                        listener.dataReceived(service, uuid, data);
                    }
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            handler.post(() -> listener.deviceRssiRead(device.getAddress(), status == BluetoothGatt.GATT_SUCCESS, rssi));
        }
    }
}
