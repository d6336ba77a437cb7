package ble.uart.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.os.Looper;

import com.zenvovia.ble.BleLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A UART device set up with Robolectric's Bluetooth shadows: a write is framed (0x22, 20-byte
 * pieces, 0x33) and a framed transfer from the device is reassembled.
 */
@RunWith(RobolectricTestRunner.class)
public class BleUartLinkTest {
    private static final String MAC = "00:11:22:33:44:55";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    private static final UUID WRITE = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    private static final UUID INDICATE = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");
    private static final UUID COMMAND = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        return ch;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A BleLink opened on the UART device, with its channels listened to. */
    private static BleLink readyBleLink() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleLink link = new BleLink(context, new BleLink.IReceiver() {
            public void receive(byte[] data) { }
            public void connected() { }
            public void disconnected() { }
            public void openBluetoothFailed() { }
            public void ready(boolean result, String reason) { }
        });
        link.open(MAC);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(BleLink.UUID_GOOWI_BLELINK_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        shadowOf(gatt).allowCharacteristicNotification(characteristic(service, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        characteristic(service, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE);
        shadowOf(gatt).allowCharacteristicNotification(characteristic(service, INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE));
        characteristic(service, COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        assertTrue(link.isReady());
        return link;
    }

    private static BleLink.IWriteResponse into(List<Boolean> complete) {
        return new BleLink.IWriteResponse() {
            public void response(boolean success) {
                complete.add(success);
            }

            public void progress(int completed, int total) {
            }
        };
    }

    @Test
    public void aBleLinkOpenedAgainRefusesWritesUntilItsChannelsListenAgain() {
        BleLink link = readyBleLink();
        link.open(MAC);
        List<Boolean> complete = new ArrayList<>();
        link.write(new byte[]{1, 2, 3}, into(complete));
        assertEquals(List.of(false), complete);
    }

    @Test
    public void aBleLinkPastSeqId32767StillHearsTheDeviceAcceptIt() {
        BleLink link = readyBleLink();
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic indicate = gatt.getService(BleLink.UUID_GOOWI_BLELINK_SERVICE).getCharacteristic(INDICATE);
        List<Boolean> complete = new ArrayList<>();
        for (int seqId = 1; seqId <= 32768; seqId++) {
            link.write(new byte[0], into(complete));
            idle();
            // the device accepts it (0x55), its seqId as it came on the wire
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate, new byte[]{(byte) seqId, (byte) (seqId >> 8), 0x55, 0, 0});
            idle();
        }
        assertEquals(32768, complete.size());
        assertTrue(complete.get(32767));
    }

    @Test
    public void framedPacketIsSplitAndReassembled() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        List<byte[]> received = new ArrayList<>();
        List<Boolean> ready = new ArrayList<>();
        List<Boolean> complete = new ArrayList<>();
        BleUartLink link = new BleUartLink(context, new BleUartLink.LinkCallback() {
            @Override
            public void openBluetoothFailed() {
            }

            @Override
            public void connected() {
            }

            @Override
            public void disconnected() {
            }

            @Override
            public void ready(boolean success, String reason) {
                ready.add(success);
            }

            @Override
            public void receive(byte[] data) {
                received.add(data);
            }
        });
        link.open(MAC);

        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(BleUartLink.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = characteristic(service, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(service, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic indicate = characteristic(service, INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        characteristic(service, COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).allowCharacteristicNotification(indicate);

        // record every write the link makes, in order
        BluetoothGattCallback linkCallback = shadowOf(gatt).getGattCallback();
        List<UUID> writtenTo = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                linkCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                linkCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                linkCallback.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                writtenTo.add(ch.getUuid());
                written.add(ch.getValue().clone());
                linkCallback.onCharacteristicWrite(g, ch, status);
            }
        });

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        assertEquals(Boolean.TRUE, ready.get(ready.size() - 1));

        // 45 bytes out: 0x22 prepare, pieces of 20 + 20 + 5, 0x33 end
        byte[] payload = new byte[45];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        link.write(payload, new BleUartLink.ProgressListener() {
            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onComplete(boolean success) {
                complete.add(success);
            }
        });
        idle();
        assertEquals(5, written.size());
        assertEquals(COMMAND, writtenTo.get(0));
        assertArrayEquals(new byte[]{1, 0, 0x22, 45, 0}, written.get(0));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 1; i <= 3; i++) {
            assertEquals(WRITE, writtenTo.get(i));
            body.write(written.get(i), 0, written.get(i).length);
        }
        assertEquals(20, written.get(1).length);
        assertArrayEquals(payload, body.toByteArray());
        assertArrayEquals(new byte[]{1, 0, 0x33, 45, 0}, written.get(4));

        // the device accepts it (0x55)
        linkCallback.onCharacteristicChanged(gatt, indicate, new byte[]{1, 0, 0x55, 45, 0});
        idle();
        assertTrue(complete.get(0));

        // 25 bytes in: 0x22 on the indicate channel, two pieces on the notify channel, 0x33
        byte[] incoming = new byte[25];
        for (int i = 0; i < incoming.length; i++) {
            incoming[i] = (byte) (100 + i);
        }
        linkCallback.onCharacteristicChanged(gatt, indicate, new byte[]{7, 0, 0x22, 25, 0});
        byte[] first = new byte[20];
        System.arraycopy(incoming, 0, first, 0, 20);
        byte[] second = new byte[5];
        System.arraycopy(incoming, 20, second, 0, 5);
        linkCallback.onCharacteristicChanged(gatt, notify, first);
        linkCallback.onCharacteristicChanged(gatt, notify, second);
        linkCallback.onCharacteristicChanged(gatt, indicate, new byte[]{7, 0, 0x33, 25, 0});
        idle();
        assertEquals(1, received.size());
        assertArrayEquals(incoming, received.get(0));
        // and tells the device it took them (0x55)
        assertArrayEquals(new byte[]{7, 0, 0x55, 25, 0}, written.get(written.size() - 1));
    }
}
