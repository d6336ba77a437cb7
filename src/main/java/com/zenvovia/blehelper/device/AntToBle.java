/*
 * Drives one BLE bridge device: it subscribes to its power, battery and setting characteristics
 * and turns incoming packets into OnListen callbacks. The constructor installs a receive adapter.
 * Once services are discovered, the adapter queues notify tasks, and later notifications are
 * routed by characteristic UUID. Power packets are parsed into power, speed and distance, and a
 * cadence is derived from the gear ratio that the latest DI2 notification stored in
 * mCurrentGearRatio. The previous wheel count and time are kept between packets. Cadence therefore
 * needs an earlier DI2 packet with valid gear positions and a second power packet. Public read and
 * write methods queue tasks against the setting service, and read results come back through
 * onCharacteristicRead.
 */
package com.zenvovia.blehelper.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;
import com.zenvovia.blehelper.task.BleRead;
import com.zenvovia.blehelper.task.BleWrite;
import com.zenvovia.blehelper.util.BleTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class AntToBle extends BleDevice {


    /**
     * Time of the previous wheel event in seconds (raw value / 1024), kept between power packets
     * to work out elapsed time.
     */
    float lastWheelEventTime;
    /**
     * Cumulative wheel revolutions from the previous power packet; 0 means no baseline, so a
     * packet that follows a reported count of 0 is treated like the first one.
     */
    long lastWheelCount;
    /**
     * Front teeth divided by rear teeth for the last valid DI2 gear positions; stays 0 until one
     * arrives, which keeps cadence at 0.
     */
    float mCurrentGearRatio;
    /**
     * Wheel circumference in millimetres; it is divided by 1000 to give metres per revolution. The
     * constructor overwrites this default.
     */
    int wheelPerimeter = 2155;

    public static final UUID UUID_ANT_DI2_SERVICE = UUID.fromString("00001878-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_DI2 = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");

    /**
     * Hosts the setting, serial-number, ANT-setting and new DI2 characteristics that every public
     * read and write method below targets.
     */
    public static final UUID UUID_SETTING_SERVICE = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_SETTING = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_PRODECT_SERIAL_NUMBER = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_BIKE_SERIAL_NUMBER = UUID.fromString("46AC8174-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_READ_ANT_SETTING = UUID.fromString("46AC8175-71A9-4209-8F73-83B1622EE802");

    public static final UUID UUID_C_DI2_NEW = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");

    /**
     * d goes to BleDevice, wheel is the circumference in millimetres, and onListen may be null
     * because every callback checks it first.
     */
    public AntToBle(String d, int wheel, OnListen onListen) {
        super(d);
        this.wheelPerimeter = wheel;

        mOnListen = onListen;
        TAG = "AntToBle";
        setOnReceiveData(new OnReceiveDataAdapter() {
            @Override
            public void onBLEclosed() {
                if (mOnListen != null) mOnListen.OnBleClosed();
            }

            @Override
            public void onConnectChange(boolean connected) {
                if (mOnListen != null) mOnListen.OnConnect(connected);
            }

            @Override
            public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status) {
                if (characteristic == null || characteristic.getValue() == null || characteristic.getValue().length == 0)
                    return;
                // The first four bytes split into pairs: bytes 0-1 go out as dtsCp and bytes 2-3
                // as power, so {a,b,c,d} yields power {c,d} and dtsCp {a,b}. Shorter values are
                // dropped.
                if (characteristic.getUuid().equals(UUID_READ_ANT_SETTING)) {
                    byte[] mAntNumber = characteristic.getValue();
                    if (mAntNumber.length < 4) return;
                    byte[] dtsCP = {mAntNumber[0], mAntNumber[1]};
                    byte[] power = {mAntNumber[2], mAntNumber[3]};

                    if (mOnListen != null) {
                        mOnListen.OnReadAntSetting(power, dtsCP);
                    }
                } else if (characteristic.getUuid().equals(UUID_PRODECT_SERIAL_NUMBER)) {
                    byte[] serialNumber = characteristic.getValue();
                    // Decoded with the platform default charset, the same one writeProductSN and
                    // writeBikeSN use through getBytes.
                    String str16 = new String(serialNumber);
                    Log.e("XXX", "产品序列号 = " + new String(serialNumber) + "  -  " + BleTool.toHexString(serialNumber));
                    if (mOnListen != null) {
                        mOnListen.OnReadProductSN(str16);
                    }
                } else if (characteristic.getUuid().equals(UUID_BIKE_SERIAL_NUMBER)) {
                    byte[] serialNumber = characteristic.getValue();
                    String str16 = new String(serialNumber);
                    Log.e("XXX", "产品序列号 = " + new String(serialNumber) + "  -  " + BleTool.toHexString(serialNumber));
                    if (mOnListen != null) {
                        mOnListen.OnReadBikeSN(str16);
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

                if (characteristic == null || characteristic.getValue() == null || characteristic.getValue().length == 0)
                    return;
                Log.e("XXXX", "收到信息" + BleTool.toHexString(characteristic.getValue()));

                // Branches by characteristic UUID; of these, onServicesDiscovered subscribes to
                // power, battery, setting and UUID_C_DI2_NEW.
                if (characteristic.getUuid().equals(Profile.UUID_C_POWER)) {
                    Log.e("XXXX", "功率");
                    dealPowerData(characteristic);
                } else if (characteristic.getUuid().equals(Profile.UUID_C_BATTERY)) {
                    Log.e("XXXX", "电池");
                    dealBatteryData(characteristic);
                } else if (characteristic.getUuid().equals(UUID_C_DI2)) {
                    Log.e("XXXX", "电变");
                    dealDi2Data(characteristic);
                } else if (characteristic.getUuid().equals(UUID_C_SETTING)) {
                    Log.e("XXXX", "设置..." + BleTool.toHexString(characteristic.getValue()));
                    if (mOnListen != null) {
                        if (mOnListen != null) {
                            mOnListen.OnAntScanResult(characteristic.getValue());
                        }

                    }
                } else if (characteristic.getUuid().equals(UUID_C_DI2_NEW)) {
                    Log.e("XXXX", "di2..." + BleTool.toHexString(characteristic.getValue()));

                    // Layout read here: byte 3 is the chainring position, 4 the sprocket, 5 the
                    // trim and 7 the battery. Java bytes are signed, so values of 0x80 and above
                    // arrive negative and fail the range check.
                    byte[] di2 = characteristic.getValue();
                    if (di2.length < 8) return;
                    int chainRing = di2[3];
                    int sprocket = di2[4];
                    int trim = di2[5];

                    int di2LeftBatt = di2[7];

                    // Gear positions count from the end of the tooth tables
                    if (chainRing > 0 && chainRing <= mGearsFront.length
                            && sprocket > 0 && sprocket <= mGearsRear.length) {
                        // Example: chainRing 2 gives mGearsFront[0] = 53, and sprocket 11 gives
                        // mGearsRear[0] = 11, so the ratio is about 4.82. chainRing 1 with
                        // sprocket 1 gives 39/28.
                        mCurrentGearRatio = (float) mGearsFront[mGearsFront.length - chainRing] / mGearsRear[mGearsRear.length - sprocket];
                    }

                    // Called even when the positions are out of range; in that case
                    // mCurrentGearRatio keeps its previous value.
                    if (mOnListen != null) {
                        mOnListen.OnDi2(chainRing, sprocket, trim, di2LeftBatt);
                    }

                } else {
                    Log.e("XXXX", "其他");

                }
            }


            @Override
            public void onServicesDiscovered() {
                Log.e(TAG, " 发送通知");
                // Four notify tasks are queued in this order; only the power task gets an action
                // tag.
                addBleTask(new BleNotify(AntToBle.this, Profile.UUID_SERVICE_POWER, Profile.UUID_C_POWER).setAction("antpower"));
                addBleTask(new BleNotify(AntToBle.this, Profile.UUID_SERVICE_BATTERY, Profile.UUID_C_BATTERY));
                addBleTask(new BleNotify(AntToBle.this, AntToBle.UUID_SETTING_SERVICE, UUID_C_SETTING));
                addBleTask(new BleNotify(AntToBle.this, UUID_SETTING_SERVICE, UUID_C_DI2_NEW));
            }
        });

    }

    /**
     * The value arrives through onCharacteristicRead and is split into OnReadAntSetting.
     */
    public void readAntNumber() {
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_READ_ANT_SETTING));
    }


    public void startScanAnt() {
        // startScanAnt and stopScanAnt write the same three-byte command, differing only in the
        // last byte (1 here, 0 to stop). Scan results come as UUID_C_SETTING notifications passed
        // raw to OnAntScanResult.
        addBleTask(new BleWrite(AntToBle.this, UUID_SETTING_SERVICE, AntToBle.UUID_C_SETTING, new byte[]{(byte) 0xff, 0x00, 0x01}));
    }

    public void writeProductSN(String str) {
        byte[] bytes = str.getBytes();
        addBleTask(new BleWrite(AntToBle.this, UUID_SETTING_SERVICE, AntToBle.UUID_PRODECT_SERIAL_NUMBER, bytes));
    }

    public void readProductSN() {
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_PRODECT_SERIAL_NUMBER));
    }

    /**
     * Raw bytes go to the same characteristic as the scan commands; the caller builds the payload.
     */
    public void writeAntNumber(byte[] bs) {
        addBleTask(new BleWrite(AntToBle.this, UUID_SETTING_SERVICE, AntToBle.UUID_C_SETTING, bs));
    }

    public void readBikeSN() {
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_BIKE_SERIAL_NUMBER));
    }

    public void writeBikeSN(String str) {
        byte[] bytes = str.getBytes();
        addBleTask(new BleWrite(AntToBle.this, UUID_SETTING_SERVICE, AntToBle.UUID_BIKE_SERIAL_NUMBER, bytes));
    }

    public void stopScanAnt() {

        addBleTask(new BleWrite(AntToBle.this, UUID_SETTING_SERVICE, AntToBle.UUID_C_SETTING, new byte[]{(byte) 0xff, 0x00, 0x00}));
    }

    /**
     * deal battery data
     *
     * @param characteristic
     */
    private void dealBatteryData(BluetoothGattCharacteristic characteristic) {
        // Only the first byte is used; it is a signed Java byte widened to int, so values above
        // 127 arrive negative. The empty-value guard ensures the byte exists.
        if (mOnListen != null) {
            mOnListen.OnBattery(characteristic.getValue()[0]);
        }
    }

    /**
     * Tooth counts indexed from the end by DI2 positions, so position 1 is the last entry: 39
     * front, 28 rear.
     */
    private final int[] mGearsFront = new int[]{53, 39};
    private final int[] mGearsRear = new int[]{11, 12, 13, 14, 15, 17, 19, 21, 23, 25, 28};


    /**
     * Reads an unsigned little-endian 16-bit value; bytes {0x2C, 0x01} give 300. Throws
     * IndexOutOfBoundsException if fewer than offset + 2 bytes exist.
     */
    public int convertTwoBytesToInt(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 2)
                .order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
    }

    /**
     * The mask is an int literal equal to -1, so the result stays signed; dealPowerData widens it
     * with & 0xffffffffL to get the unsigned count.
     */
    public int convertFourBytesToLong(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 4)
                .order(ByteOrder.LITTLE_ENDIAN).getInt() & 0x00000000ffffffff;
    }

    /**
     * deal power data
     *
     * @param characteristic
     */
    private void dealPowerData(BluetoothGattCharacteristic characteristic) {
        new StringBuffer("数据 = ");

        byte[] bs = characteristic.getValue();
        // Needs at least 10 bytes with byte 1 exactly 0x10. Bytes 2-3 hold power, 4-7 the
        // cumulative wheel revolutions, and 8-9 the wheel event time in 1/1024 s; other packets
        // are ignored.
        if (bs.length >= 10 && bs[1] == 0x10) {
            int value = convertTwoBytesToInt(bs, 2);//功率

            long wheelEventCount = convertFourBytesToLong(bs, 4) & 0xffffffffL;

            float wheelSpeed = 0;
            float wheelRevolutions = 0;

            float wheelEventTime = convertTwoBytesToInt(bs, 8) / 1024f;//数据时间

            float distance = 0;
            int cadence = 0;
            // On the first packet there is no baseline, so speed, distance and cadence are all
            // reported as 0.
            if (lastWheelCount > 0) {

                if (wheelEventCount < lastWheelCount) {
                    // Handles a 32-bit counter wrap: last 0xFFFFFFF0 and current 0x10 give 0x20 =
                    // 32 revolutions.
                    wheelRevolutions = (wheelEventCount + 0x100000000L - lastWheelCount);  //返回的轮转数总数 4个字节
                } else {
                    wheelRevolutions = wheelEventCount - lastWheelCount;
                }

                float elapsedTime;

                // Distance since the previous packet only, in metres: 3 revolutions × 2.155 m =
                // 6.465 m.
                distance = wheelRevolutions * (wheelPerimeter / 1000f);
                // When the event time has not changed, speed stays 0, which also avoids dividing
                // by zero. Example: 6.465 m in 1 s gives 23.27 km/h.
                if (wheelEventTime != lastWheelEventTime) {

                    // the event time rolls over after 64 seconds
                    if (lastWheelEventTime > wheelEventTime) {
                        // 65536 / 1024 = 64 s per wrap; last 63.5 s and current 0.5 s give 1.0 s.
                        elapsedTime = wheelEventTime + 64 - lastWheelEventTime;
                    } else {
                        elapsedTime = wheelEventTime - lastWheelEventTime;
                    }

                    // km/h
                    wheelSpeed = distance / elapsedTime * 3.6f;
                }
            }

            // The baseline is updated on every accepted packet, including the first.
            lastWheelEventTime = wheelEventTime;
            lastWheelCount = wheelEventCount;


            // km/h ÷ 3.6 × 60 gives metres per minute, ÷ circumference gives wheel rpm, and ÷ gear
            // ratio gives crank rpm. Example: 23.27 km/h → 387.9 m/min → 180 wheel rpm ÷ 4.82 ≈
            // 37.
            if (value > 0 && wheelSpeed > 0 && mCurrentGearRatio != 0) {
                cadence = (int) Math.round(((wheelSpeed / 3.6 * 60) / (wheelPerimeter / 1000f)) / mCurrentGearRatio);
            }
            if (mOnListen != null) {
                mOnListen.OnPower(value, wheelSpeed, cadence, distance);
            }
        }
    }

    /**
     * Difference of two 16-bit counters with wrap: current 5 and last 65530 give 5 − 65530 + 65536
     * = 11. The Integer overload below works the same way.
     */
    public float getRec(Float currPrt, Float lastPrt) {
        float rv;
        rv = currPrt - lastPrt;
        if (currPrt >= lastPrt) {
        } else {
            rv += 0xffff + 1;
        }
        return rv;
    }


    public int getRec(Integer currPrt, Integer lastPrt) {
        int rv;
        rv = currPrt - lastPrt;
        if (currPrt >= lastPrt) {
        } else {
            rv += 0xffff + 1;
        }
        return rv;
    }


    /**
     * deal Di2 data
     *
     * @param characteristic
     */
    private void dealDi2Data(BluetoothGattCharacteristic characteristic) {
    }

    OnListen mOnListen;

    /**
     * OnPower passes power, speed in km/h, cadence and the distance in metres since the previous
     * packet.
     */
    public interface OnListen {

        void OnConnect(boolean connected);

        void OnBleClosed();

        //功率(瓦)
        void OnPower(float power, float speed, float cad, float distance);

        //电量(百分比)
        void OnBattery(int power);

        //电变
        void OnDi2(int chainRing, int sprocket, int trim, int battery);

        //搜索ANT设备
        void OnAntScanResult(byte[] data);

        /**
         * The argument order is the reverse of the byte order: power comes from bytes 2-3 and
         * dtsCp from bytes 0-1.
         */
        void OnReadAntSetting(byte[] power, byte[] dtsCp);

        void OnReadProductSN(String str);

        void OnReadBikeSN(String str);
    }

}
