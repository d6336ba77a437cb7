/*
 * Talks to an R1 over BleBus and turns its notifications into power, speed, cadence, gear and
 * battery figures. start() subscribes to the power characteristic, and each subscribe result in
 * listenOperateResult chains the next one: battery, then Di2, then setting. The last result fires
 * onDeviceReady, so subscriptions always happen in that fixed order. dataReceived routes each
 * packet by characteristic UUID to a parser, which reports through the R1Callbacks in mCallback.
 * Power parsing keeps the previous wheel count and event time to derive speed, and uses the gear
 * ratio stored by Di2 parsing to derive cadence.
 */
package cc.ralnenex.v3.function.rxble.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cc.ralnenex.rxble.module.Profile;
import cc.ralnenex.rxble.util.HexString;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import cc.ralnenex.v3.function.rxble.ble.r1.R1Callbacks;
import cc.ralnenex.v3.function.rxjava.message.R1Battery;

import com.selrerix.helper.LogUtil;
import com.polidea.rxandroidble.internal.RxBleLog;

import java.util.Arrays;
import java.util.UUID;

import li.xiangyang.android.blebus.BleBus;
import li.xiangyang.android.blebus.BleService;
import li.xiangyang.android.blebus.IBusListener;

/**
 * Reads an R1 over BleBus. Results leave as "cc.ralnenex.mobile.QiCYCLE_R1_BLE" broadcasts, with
 * "actionKey" naming the payload. isConnected() always returns false here.
 */
public class BleR1 implements IDevice, IBusListener {
    private static final String TAG = "BleR1";
    /**
     * The command characteristic: readBikeSN writes to it, and dataReceived sends its
     * notifications to dealUUID_C_R1.
     */
    public final static UUID UUID_C_R1 = UUID
            .fromString("46AC8176-71A9-4209-8F73-83B1622EE802");

    protected BleBus mBlebus;
    protected String mMacAddress;
    private R1Callbacks mCallback;
    /**
     * These two fields hold the previous power packet's wheel total and event time. A count of 0
     * means no earlier packet, so the first packet always yields speed 0.
     */
    private long lastWheelCount;
    private float lastWheelEventTime;
    /**
     * Holds both battery levels. OnBattery stores the BLE level only, and OnDi2 stores the Di2 and
     * power levels, then posts the whole object to IrBus. A BLE battery change is therefore posted
     * only with the next Di2 packet.
     */
    private R1Battery r1Battery;

    public BleR1(Context context, String macAddress) {
        mMacAddress = macAddress;
        mBlebus = new BleBus(context, this);
        r1Battery = new R1Battery();
        mCallback = new R1Callbacks() {

            @Override
            public void onResult(Integer power, Float cadence, Float speed) {
                Log.d(TAG, String.format("onResult: power = %1$d, crank = %2$f, speed = %3$f", power, cadence, speed));

                // "crank" and "cadence" carry the same derived cadence, so receivers reading
                // either key get it.
                RalnenexApplication.getAppContext().sendBroadcast(new Intent("cc.ralnenex.mobile.QiCYCLE_R1_BLE")
                        .putExtra("actionKey", "power")
                        .putExtra("power", power)
                        .putExtra("crank", cadence)
                        .putExtra("cadence", cadence)
                        .putExtra("speed", speed));
            }

            @Override
            public void OnDi2(int front, int rear, int battery, int powerBattery) {
                r1Battery.setDi2(battery);
                r1Battery.setPower(powerBattery);
                IrBus.getInstance().post(r1Battery);
                RalnenexApplication.getAppContext().sendBroadcast(new Intent("cc.ralnenex.mobile.QiCYCLE_R1_BLE")
                        .putExtra("actionKey", "di")
                        .putExtra("front", front)
                        .putExtra("rear", rear)
                        .putExtra("battery", battery)
                        .putExtra("power_battery", powerBattery));
                Log.d(TAG, String.format("onResult: front = %1$d, rear = %2$d, battery = %3$d, power_batter = %4$d", front, rear, battery, powerBattery));
            }



            @Override
            public void onConnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 2));
                LogUtil.log.d("R1 onConnected ");
            }

            @Override
            public void onDisconnected() {
                PublishEvent.connectEvent.onNext(
                        new ConnectEvent(macAddress, 0));
                // Sent with no extras, so receivers see a null actionKey on disconnect.
                RalnenexApplication.getAppContext().sendBroadcast(new Intent("cc.ralnenex.mobile.QiCYCLE_R1_BLE"));
                LogUtil.log.d("R1 onDisconnected");
            }

            @Override
            public void OnBattery(int battery) {
                Log.d(TAG, "battery " + battery);
                r1Battery.setBle(battery);
            }

            @Override
            public void onDeviceReady() {
                LogUtil.log.d("R1 onDeviceDisconnected: 设备已就绪");
            }
        };
    }

    @Override
    public void start() {
        // Only the power subscription starts here; listenOperateResult subscribes the rest one at
        // a time.
        mBlebus.listen(new BleService(mMacAddress, Profile.UUID_SERVICE_POWER, Profile.UUID_C_POWER, BleService.OperateType.Notify));
    }

    @Override
    public void stop() {
        mBlebus.stop();
    }

    @Override
    public String getUniqueKey() {
        return mMacAddress;
    }

    @Override
    public String getName() {
        return "R!";
    }

    @Override
    public void readOperateResult(BleService bleService, UUID uuid, boolean b) {

    }

    @Override
    public void writeOperateResult(BleService bleService, UUID uuid, boolean b) {

    }

    @Override
    public void deviceConnected(String s) {
        if (mCallback != null)
            mCallback.onConnected();
    }


    @Override
    public void deviceDisconnected(String s) {
        if (mCallback != null)
            mCallback.onDisconnected();
    }

    @Override
    public void deviceRssiRead(String s, boolean b, int i) {

    }

    @Override
    public void listenOperateResult(BleService bleService, UUID uuid, boolean b) {
        // The boolean result is not checked, so the chain advances on the UUID alone.
        if (uuid.equals(Profile.UUID_C_POWER)) {
            mBlebus.listen(new BleService(mMacAddress, Profile.UUID_SERVICE_BATTERY, Profile.UUID_C_BATTERY, BleService.OperateType.Notify));
        } else if (uuid.equals(Profile.UUID_C_BATTERY)) {
            mBlebus.listen(new BleService(mMacAddress, Profile.UUID_SETTING_SERVICE, Profile.UUID_C_DI2_NEW, BleService.OperateType.Notify));
        } else if (uuid.equals(Profile.UUID_C_DI2_NEW)) {
            mBlebus.listen(new BleService(mMacAddress, Profile.UUID_SETTING_SERVICE, Profile.UUID_C_SETTING, BleService.OperateType.Notify));
        } else if (uuid.equals(Profile.UUID_C_SETTING)) {
            if (mCallback != null)
                mCallback.onDeviceReady();
        }
    }

    public void readBikeSN() {
        // Type 0x03 matches the cmd_type that dealUUID_C_R1 handles with sub-id 0x0E, where the
        // bytes after the three-byte header are logged as text.
        byte type = 0x03;
        mBlebus.write ( new BleService( mMacAddress, Profile.UUID_SETTING_SERVICE, UUID_C_R1, ( new byte[]{type} ), true ) );
    }


    @Override
    public void dataReceived(BleService bleService, UUID uuid, byte[] bytes) {
        if (uuid.equals(Profile.UUID_C_POWER)) {
            dealPowerData(bytes);
        } else if (uuid.equals(Profile.UUID_C_BATTERY)) {
            Log.e("XXXX------", "电池的消息");
            dealBatteryData(bytes);
        } else if (uuid.equals(Profile.UUID_C_SETTING)) {
            RxBleLog.d("UUID_C_SETTING");
        } else if (uuid.equals(Profile.UUID_C_DI2_NEW)) {
            dealDi2(bytes);
        } else if (uuid.equals(Profile.UUID_C_CSC_CP)) {
            RxBleLog.d("UUID_C_POWER_CALIBRATE");
        } else if (uuid.equals(UUID_C_R1)) {
            dealUUID_C_R1(bytes);
        } else {
            RxBleLog.d("其他");
        }
    }

    private void dealBatteryData(byte[] data) {
        Log.e("XXXX------", "dealBatteryData");
        if (data == null || data.length < 1) {
            return;
        }
        if (mCallback != null) {
            // Only the first byte is used, and it is widened from a signed byte to int.
            byte battery = data[0];
            Log.e("XXXX------", "dealBatteryData" + battery);
            mCallback.OnBattery(battery);
        }
    }

    private void dealUUID_C_R1(byte[] data) {
        // Packets shorter than the three-byte header are dropped; any payload starts at index 3.
        if (data == null || data.length < 3) {
            return;
        }
        byte cmd_type = data[0]; // 命令分类
        byte cmd_reserve = data[1]; // 预留
        byte sub_id = data[2]; // 子命令

        if (cmd_type == (byte) 0x01) { // 功率花鼓命令分类
            RxBleLog.d("功率花鼓");
        } else if (cmd_type == (byte) 0x02) { // 电变地址命令分类
            RxBleLog.d("电变地址");
        } else if (cmd_type == (byte) 0x03) { // 车架号 ???
            RxBleLog.d("车架号 ???");
            if (cmd_reserve == (byte) 0x01) {
                if (sub_id == (byte) 0x0E) {
                    byte[] value = Arrays.copyOfRange(data, 3, data.length);
                    RxBleLog.d("车架号 ??" + new String(value));
                }
            }
        } else if (cmd_type == (byte) 0x04) { // 转换器序列号
            RxBleLog.d("转换器序列号");
            if (cmd_reserve == (byte) 0x01) {
                if (sub_id == (byte) 0x0C) {
                    byte[] value = Arrays.copyOfRange(data, 3, data.length);
                    RxBleLog.d("转换器序列号" + new String(value));
                }
            }
        } else if (cmd_type == (byte) 0xF1) { // 读取ota版本号
            RxBleLog.d("读取ota版本" + HexString.bytesToHex(data));
            if (cmd_reserve == (byte) 0x01) {
                byte[] value = Arrays.copyOfRange(data, 3, data.length);
            }
        } else if (cmd_type == (byte) 0xF0) {
            RxBleLog.d("读取app版本>" + HexString.bytesToHex(data));
            if (cmd_reserve == (byte) 0x01) {
                byte[] value = Arrays.copyOfRange(data, 3, data.length);
                RxBleLog.d("XXX", "读取app版本 = " + new String(value) + "-" + HexString.bytesToHex(value));
            }
        }
    }


    private void dealPowerData(byte[] data) {
        if (data == null || data.length < 10) {
            return;
        }
        // Only packets whose second byte is 0x10 are parsed as power data.
        byte command = data[1];
        if (command != 0x10) {
            return;
        }
        // The arguments 18 and 20 are FORMAT_UINT16 and FORMAT_UINT32. Power is a little-endian
        // uint16 at bytes 2-3, wheel revolutions a uint32 at 4-7, and the event time a uint16 at
        // 8-9, which is why 10 bytes are required.
        int power = getIntValue(data, 18, 2);
        int off = 4;
        Long accumulatedWheelRevolutions = getIntValue(data, 20, off).longValue();
        off += 4;
        // The event time counts in 1/1024 s, so in seconds it cycles through 0 to just under 64.
        float revolutionTime = getIntValue(data, 18, off).floatValue() / 1024.0f;

        float speed = 0.0f;
        if (this.lastWheelCount > 0) {
            Long wheelCount;
            // A smaller count than last time is taken as a wrap of the 32-bit counter.
            if (accumulatedWheelRevolutions < this.lastWheelCount) {
                wheelCount = 0x100000000L + accumulatedWheelRevolutions - this.lastWheelCount;
            } else {
                wheelCount = accumulatedWheelRevolutions - this.lastWheelCount;
            }

            // For example, 3 revolutions × 2.155 m gives 6.465 m. Over 0.5 s that is 12.93 m/s ×
            // 3.6 ≈ 46.5 km/h.
            float distance = wheelCount * (wheelPerimeter / 1000.0f);  // 单位 米
            // Equal event times leave speed at 0 and avoid dividing by zero.
            if (this.lastWheelEventTime != revolutionTime) {
                // Handles the 64 s wrap: last 63.5 and now 0.5 gives 64 + 0.5 − 63.5 = 1 s.
                float timeInSec = (this.lastWheelEventTime > revolutionTime) ?
                        (64f + revolutionTime - lastWheelEventTime)
                        : (revolutionTime - lastWheelEventTime);
                speed = distance / timeInSec * 3.6f; // km/h
            }

        }
        // Speeds above 100 km/h are reported as 0.
        if (speed > 100f) {
            speed = 0f;
        }

        // Stored after the speed check, so the next packet measures from this one even when this
        // speed was dropped.
        lastWheelEventTime = revolutionTime;
        lastWheelCount = accumulatedWheelRevolutions;
        float cadence = 0;

        // Needs power, speed and a gear ratio from Di2. For example, 36 km/h at 53/11: 10 m/s * 60
        // / 2.155 = 278.4, and 278.4 / 4.818 ≈ 58.
        if (power > 0 && speed > 0 && mCurrentGearRatio != 0) {
            cadence = Math.round(speed / 3.6 * 60.0 / (wheelPerimeter / 1000.0) / mCurrentGearRatio);
        }
        if (mCallback != null) {
            mCallback.onResult(power, cadence, speed);
        }
    }

    /**
     * Front-to-rear ratio from the last valid Di2 packet; it stays 0 until one arrives, which
     * keeps cadence at 0.
     */
    private float mCurrentGearRatio;
    private final int[] mGearsFront = new int[]{53, 39};
    private final int[] mGearsRear = {11, 12, 13, 14, 15, 17, 19, 21, 23, 25, 28};

    private void dealDi2(byte[] data) {
        if (data == null || data.length < 8) {
            return;
        }
        // Bytes 3, 4, 5 and 7 are read and byte 6 is skipped, hence at least 8 bytes.
        byte front = data[3];
        byte rear = data[4];
        byte battery = data[5];
        byte powerBattery = data[7];

        // Out-of-range positions keep the previous ratio but are still passed to OnDi2.
        if (front > 0 && rear > 0
                && front <= mGearsFront.length && rear <= mGearsRear.length) {
            // Positions are 1-based and counted from the end of each array. Front 2 with rear 11
            // picks 53 and 11, a ratio of 4.818; front 1 with rear 1 picks 39 and 28.
            mCurrentGearRatio = (float) mGearsFront[mGearsFront.length - front]
                    / (float) mGearsRear[mGearsRear.length - rear];
        }
        if (mCallback != null) {
            mCallback.OnDi2(front, rear, battery, powerBattery);
        }
    }


    /**
     * Handles only the two formats dealPowerData passes; any other returns null.
     */
    private Integer getIntValue(byte[] data, int formatType, int index) {
        switch (formatType) {
            case BluetoothGattCharacteristic.FORMAT_UINT32:
                return unsignedBytesToInt(data[index], data[index + 1], data[index + 2], data[index + 3]);
            case BluetoothGattCharacteristic.FORMAT_UINT16:
                return unsignedBytesToInt(data[index], data[index + 1]);
        }
        return null;
    }

    private int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    private int unsignedBytesToInt(byte b0, byte b1) {
        // Little-endian: bytes 0x34 then 0x12 give 0x1234, which is 4660.
        return (unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8));
    }

    private int unsignedBytesToInt(byte b0, byte b1, byte b2, byte b3) {
        // When b3 is 0x80 or more, the shift sets the int sign bit and the result is negative.
        return (unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8)
                + (unsignedByteToInt(b2) << 16) + (unsignedByteToInt(b3) << 24));
    }

    /**
     * Wheel circumference in millimetres; dealPowerData divides by 1000 to get metres.
     */
    private static final int wheelPerimeter = 2155;


    @Override
    public void openBluetoothFailed() {

    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
