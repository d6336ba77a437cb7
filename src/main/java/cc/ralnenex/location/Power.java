/*
 * Wraps a BLE device that reports power readings. Once services are discovered, it queues a notify
 * task for the power characteristic. Each notification is then decoded in dealPowerData, and the
 * power value is forwarded to the OnListen, which also hears connection changes. Packets are told
 * apart by their second byte: 0x00 carries only power, while 0x10 also carries a wheel revolution
 * count and a wheel event time, whose previous values are kept in fields across packets.
 */
package cc.ralnenex.location;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Power extends BleDevice{
    OnListen mOnListen;
    int wheelPerimeter = 2155;
    /**
     * Copies the address and name from a scanned device and sets type 2. The address-only
     * constructor leaves the name and type unset. Both constructors install the receive handler
     * through init.
     */
    public Power(BleDevice dev, OnListen onListen){
        super(dev.getAddress());
        setName(dev.getName());
        setType(2);
        mOnListen = onListen;
        init();
    }
    public Power(String address, OnListen onListen){
        super(address);
        mOnListen = onListen;
        init();
    }
    /**
     * The listener may be replaced or cleared at any time, and every callback checks it for null.
     */
    public void setOnListen(OnListen l){
        mOnListen = l;
    }
    public void init() {
        setOnReceiveData(new OnReceiveDataAdapter() {
            @Override
            public void onConnectChange(boolean state) {
                if(mOnListen!=null){
                    mOnListen.OnConnect(state);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
                dealPowerData(characteristic);
            }

            @Override
            public void onServicesDiscovered() {
                // Subscribing only after discovery means the service is known when the notify task
                // runs. Notifications then arrive through onCharacteristicChanged.
                addBleTask(new BleNotify(Power.this, Profile.UUID_SERVICE_POWER, Profile.UUID_C_POWER));
            }
        });
    }

    /**
     * Previous wheel count and event time, overwritten on every 0x10 packet. A count of zero means
     * no earlier packet.
     */
    long lastWheelCount = 0;
    float lastWheelEventTime = 0;
    private void dealPowerData(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // Packets shorter than 2 bytes have no flag byte and are dropped.
        if (data == null || data.length < 2) {
            return;
        }

        if(data[1] == 0x00){
            //read power
            dealflag0x00(data);
        }else if(data[1]==0x10 && data.length >= 10){
            // 0x10 layout: bytes 2-3 hold power, bytes 4-7 the wheel count, and bytes 8-9 the
            // event time in 1/1024 s units, so a raw 2048 gives 2.0 seconds.
            int power = convertTwoBytesToInt(data,2);
            long wheelCount = convertFourBytesToLong(data,4);
            float wheelEventTime = convertTwoBytesToInt(data,8) / 1024f;
            if(lastWheelCount>0 ){
                if(wheelCount < lastWheelCount){
                }
                if(wheelEventTime != lastWheelEventTime){
                    if(lastWheelEventTime > wheelEventTime){
                    }
                }
            }
            lastWheelEventTime = wheelEventTime;
            lastWheelCount = wheelCount;

            if(mOnListen!=null){
                mOnListen.OnPower(power);
            }
        }
    }

    /**
     * Needs bytes 2 and 3, so shorter packets are ignored.
     */
    void dealflag0x00(byte[] data){
        if (data == null || data.length < 4) {
            return;
        }
        int power = convertTwoBytesToInt(data,2);
        if(mOnListen!=null){
            mOnListen.OnPower(power);
        }
    }

    /**
     * OnPower(float) receives the int power from either packet format.
     */
    public interface OnListen{
        void OnPower(float power, float cd, float sp);
        void OnPower(float p);
        void OnConnect(boolean b);
    }

    /**
     * Reads two little-endian bytes as an unsigned value. Masking with 0xFFFF undoes sign
     * extension, so bytes 0x2C,0x01 give 300, and 0xFF,0xFF give 65535 rather than -1.
     */
    public int convertTwoBytesToInt(byte[] bytes, int start) {
        int num = (int)ByteBuffer.wrap(bytes, start, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        return 0xFFFF & num;
    }

    /**
     * Reads four little-endian bytes as an int; for example, 0x10,0x27,0x00,0x00 gives 10000.
     */
    public  int convertFourBytesToLong(byte[] bytes, int start) {
        int num = ByteBuffer.wrap(bytes, start, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        return 0xFFFFFFFF & num;
    }
}
