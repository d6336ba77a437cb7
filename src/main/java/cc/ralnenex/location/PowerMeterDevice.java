/*
 * Reads power data from a BLE power meter through the blehelper library. Construction installs a
 * receive handler. Once services are discovered, the handler queues a notify task for the power
 * characteristic; after that, each characteristic change is decoded by dealPowerData and
 * connection changes are passed on. Decoded power values and connection state reach the caller
 * only through the PowerListener given to the constructor.
 */
package cc.ralnenex.location;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PowerMeterDevice extends BleDevice {

    int deviceType = 0x086B;

    long lastTime;
    float lastVoltage;

    PowerListener listener;

    public PowerMeterDevice(String macAddress, PowerListener listener) {
        super(macAddress);
        // The listener may be null; each callback checks it before use.
        this.listener = listener;
        init();
    }

    /**
     * Reads bytes start to start+3 little-endian as a signed int; for example, bytes 01 00 00 00
     * give 1.
     */
    public int convertFourBytesToLong(byte[] bs, int start) {
        return (ByteBuffer.wrap(bs, start, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
    }

    public int convertTwoBytesToInt(byte[] bs, int start) {
        // Reads two bytes little-endian and masks them to 0..65535, so bytes FF FF give 65535
        // rather than -1. The leading 0x0000 & 0xFFFF term evaluates to 0 and adds nothing.
        return (0x0000 & 0xFFFF | (ByteBuffer.wrap(bs, start, 2).order(ByteOrder.LITTLE_ENDIAN).getShort()) & 0xFFFF);
    }

    public void init() {

        setOnReceiveData(new OnReceiveDataAdapter() {
            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic c) {
                dealPowerData(c);
            }

            @Override
            public void onConnectChange(boolean paramBoolean) {
                if (listener != null) {
                    listener.OnConnect(paramBoolean);
                }
            }

            @Override
            public void onServicesDiscovered() {
                addBleTask(new BleNotify(PowerMeterDevice.this, Profile.UUID_SERVICE_POWER, Profile.UUID_C_POWER));
            }
        });
    }

    private void dealPowerData(BluetoothGattCharacteristic c) {
        byte[] data = c.getValue();
        // Frames shorter than 4 bytes are dropped. Byte 1 selects the frame layout.
        if (data == null || data.length < 4) {
            return;
        }
        // Layout 0x00 carries only the power, in bytes 2-3.
        if (data[1] == (byte) 0x0) {
            dispatchPower(data);
        } else if (data[1] == (byte) 0x10 && data.length >= 10) {
            int power = convertTwoBytesToInt(data, 0x02);

            long time = convertFourBytesToLong(data, 0x04);
            float newVoltage = convertTwoBytesToInt(data, 0x08) / 1024.0f;

            if (lastTime > 0) {
                int deltaTime = (int) (time - lastTime);
                if (deltaTime == 0) {
                    // same frame
                } else {
                    if (newVoltage != lastVoltage) {
                    }
                }
            }

            // The voltage and time from each 0x10 frame are kept for the next 0x10 frame.
            lastVoltage = newVoltage;
            lastTime = time;

            if (listener != null) {
                // The int power is widened to float for OnPower.
                listener.OnPower(power);
            }
        }
    }

    void dispatchPower(byte[] data) {
        int power = convertTwoBytesToInt(data, 0x02);
        if (listener != null)
            listener.OnPower(power);
    }

    public static interface PowerListener {
        public void OnPower(float newPower);

        public void OnConnect(boolean paramBoolean);
    }
}
