package com.zenvovia.blehelper.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.device.Hr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A heart-rate strap found by BleBus4's scan is handed to an Hr device, which BleBus4 connects;
 * the strap's notification reaches the Hr listener as beats per minute.
 */
@RunWith(RobolectricTestRunner.class)
public class BleBus4ScanConnectTest {
    private static final String MAC = "00:11:22:33:44:66";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedStrapConnectsAndNotifiesHeartRate() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleBus4.mContext = RuntimeEnvironment.getApplication();
        BleBus4 bus = BleBus4.getInstance();

        List<BleDevice> found = new CopyOnWriteArrayList<>();
        bus.setBleCallBack(new BleCallBack() {
            @Override
            protected void onDeviceFound(BleDevice bleDevice, boolean isNew) {
                found.add(bleDevice);
            }
        });
        bus.startScanDevice();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // the strap advertises the heart-rate service (0x180D)
        BluetoothDevice strap = adapter.getRemoteDevice(MAC);
        byte[] advertisement = {2, 0x01, 0x06, 3, 0x03, 0x0D, 0x18};
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(strap, -60, advertisement);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals(MAC, found.get(0).getAddress());

        List<Integer> beats = new CopyOnWriteArrayList<>();
        List<Boolean> connected = new CopyOnWriteArrayList<>();
        Hr hr = new Hr(found.get(0), new Hr.OnListen() {
            @Override
            public void OnHr(int kcal) {
                beats.add(kcal);
            }

            @Override
            public void OnConnect(boolean isConnect) {
                connected.add(isConnect);
            }
        });
        hr.start();
        bus.stopScanDevice();

        // BleBus4's connect timer opens the gatt
        waitFor(() -> !shadowOf(strap).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(Profile.UUID_SERVICE_HEARTRATE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(Profile.UUID_C_HEARTRATE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE);
        measurement.addDescriptor(config);
        service.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(measurement);

        shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> config.getValue() != null);
        assertEquals(Boolean.TRUE, connected.get(0));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());

        // the strap notifies a measurement: flags 0, 72 bpm
        measurement.setValue(new byte[]{0x00, 72});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, measurement.getValue());
        assertTrue(beats.contains(72));
    }

    /** A registered strap that is out of range: each new connect attempt of the timer releases the one before. */
    @Test
    public void aStrapOutOfRangeHoldsOneGattAtATime() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleBus4.mContext = RuntimeEnvironment.getApplication();
        BleDevice away = new BleDevice("00:11:22:33:44:77");
        away.start();
        // the adapter the bus took when it was made
        BluetoothDevice strap = BleBus4.getInstance().mBluetoothAdapter.getRemoteDevice("00:11:22:33:44:77");
        waitFor(() -> shadowOf(strap).getBluetoothGatts().size() >= 2);
        away.stop();
        BleBus4.getInstance().stopScanDevice();
        assertTrue(shadowOf(strap).getBluetoothGatts().size() >= 2);
        assertTrue("the first attempt is closed", shadowOf(shadowOf(strap).getBluetoothGatts().get(0)).isClosed());
    }
}
