/*
 * Drives a device exposing a power characteristic plus vendor setting characteristics. Discovery
 * caches the power, gear-shift and R1 characteristics and subscribes to four UUIDs, after which
 * onNotificationReceived dispatches by UUID. Gear-shift notifications update mCurrentGearRatio,
 * which the power handler later uses to turn wheel speed into cadence, so cadence stays 0 until a
 * valid gear report arrives. The power handler keeps the previous wheel count and event time
 * between notifications to derive speed from their differences.
 */
package cc.ralnenex.rxble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cc.ralnenex.rxble.device.imp.R1Callbacks;
import cc.ralnenex.rxble.module.BleDevice;
import cc.ralnenex.rxble.module.Profile;
import cc.ralnenex.rxble.util.BleUtil;
import cc.ralnenex.rxble.util.HexString;

import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.internal.RxBleLog;

import java.util.Arrays;
import java.util.UUID;

public class R1 extends BleDevice<R1Callbacks> {
    private BluetoothGattCharacteristic mPowerCharacteristic;//功率属性
    private BluetoothGattCharacteristic mDi2Characteristic;//电变
    private BluetoothGattCharacteristic mR1Characteristic;

    public R1(String macAddress) {
        super(macAddress);
        setCONNECT_TIMEOUT_SECOND(30);
    }


    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //获取功率服务
        BluetoothGattService mPowerGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, Profile.UUID_SERVICE_POWER);
        if (mPowerGattService != null) {
            mPowerCharacteristic = mPowerGattService.getCharacteristic(Profile.UUID_C_POWER);
        }
        //获取设置服务
        BluetoothGattService mSettingGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, Profile.UUID_SETTING_SERVICE);
        if (mSettingGattService != null) {
            mDi2Characteristic = mSettingGattService.getCharacteristic(UUID_C_DI2_NEW);
            mR1Characteristic = mSettingGattService.getCharacteristic(UUID_C_R1);
        }
        addNotify(Profile.UUID_C_POWER);
        addNotify(Profile.UUID_C_BATTERY);
        addNotify(Profile.UUID_C_DI2_NEW);
        addNotify(Profile.UUID_C_SETTING);
        super.onDiscoverServices(rxBleDeviceServices);
    }

    /**
     * 读取车架号
     */
    public void readBikeSN() {
        // Sends the single command byte 0x03 to the R1 characteristic; a reply that starts with
        // 0x03 is handled by the matching branch of dealUUID_C_R1.
        byte[] bytes = new byte[1];
        bytes[0] = 0x03;
        write(UUID_C_R1, bytes);
    }

    @Override
    protected void onWriteFailure(Throwable e) {
        RxBleLog.e(e, "onWriteFailure: 写失败");
        super.onWriteFailure(e);
    }

    @Override
    protected void onWriteSuccess(byte[] value) {
        RxBleLog.d( "onWriteSuccess: 写成功" + HexString.bytesToHex(value));
        super.onWriteSuccess(value);
    }

    @Override
    protected void onReadSuccess(byte[] device) {
        RxBleLog.d("onReadSuccess: 读取成功" + HexString.bytesToHex(device));
    }

    @Override
    protected void onReadFailure(Throwable e) {
        RxBleLog.e( e,"onReadFailure: 读取失败" + e.toString());
    }

    @Override
    protected void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {

        // Each UUID is routed to one handler; battery, setting and calibration notifications are
        // only logged.
        if (characteristicUuid.equals(Profile.UUID_C_POWER)) {
            dealPowerData(bytes);
        } else if (characteristicUuid.equals(Profile.UUID_C_BATTERY)) {
            RxBleLog.d(getMacAddress() + " 电池");
        } else if (characteristicUuid.equals(UUID_C_SETTING)) {
            RxBleLog.d("UUID_C_SETTING");
        } else if (characteristicUuid.equals(UUID_C_DI2_NEW)) {
            dealDi2(bytes);
        }else if(characteristicUuid.equals(UUID_C_POWER_CALIBRATE)){
            RxBleLog.d("UUID_C_POWER_CALIBRATE");
        }else if(characteristicUuid.equals(UUID_C_R1)) {
            dealUUID_C_R1(bytes);
        }else {
            RxBleLog.d("其他");
        }

    }

    /**
     * 处理R1特征的数据
     *
     * @param bytes
     */
    private void dealUUID_C_R1(byte[] bytes) {
        // The first byte selects the category, the second and third select the case, and payloads
        // start at offset 3, so shorter arrays are dropped.
        if (bytes == null || bytes.length < 3) {
            return;
        }
        // The bytes are stored in the cached characteristic so getIntValue can read UINT16 fields
        // at offset 3, which needs at least five bytes.
        final BluetoothGattCharacteristic characteristic = mR1Characteristic;
        if (characteristic != null) {
            characteristic.setValue(bytes);
        }
        byte one = bytes[0];
        byte two = bytes[1];
        byte three = bytes[2];

        if (one == 0x01) {
            RxBleLog.d("功率花鼓");
            if (two == 0x01) {
                if (three == 0x02 && characteristic != null && bytes.length >= 5) {
                    float junzhi = -1;
                    int data = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3);
                    junzhi = data;
                }
            }
        } else if (one == 0x02) {
            RxBleLog.d("电变地址");
            if (two == 0x01) {
                if (three == 0x02 && characteristic != null && bytes.length >= 5) {
                    int junzhi = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3);
                }
            }
        } else if (one == 0x3) {
            RxBleLog.d("车架号 ???");
            if (two == 0x1) {
                if (three == 0x0E) {
                    // Everything after the three header bytes is turned into text with the
                    // platform default charset.
                    byte[] bytes1 = Arrays.copyOfRange(bytes, 3, bytes.length);
                    RxBleLog.d("车架号 ??" + new String(bytes1));
                }
            }
        } else if (one == 0x4) {
            RxBleLog.d("转换器序列号");
            if (two == 0x1) {
                if (three == 0x0C) {
                    byte[] bytes1 = Arrays.copyOfRange(bytes, 3, bytes.length);
                    RxBleLog.d("转换器序列号" + new String(bytes1));
                }
            }
        } else if (one == -15) {
            RxBleLog.d("读取ota版本" + HexString.bytesToHex(bytes));
            if (two == 0x01) {
                byte[] bytes2 = Arrays.copyOfRange(bytes, 3, bytes.length);
            }
        } else if (one == -16) {
            RxBleLog.d("读取app版本>" + HexString.bytesToHex(bytes));
            if (two == 0x01) {
                byte[] bytes1 = Arrays.copyOfRange(bytes, 3, bytes.length);
                RxBleLog.d("XXX", "读取app版本 = " + new String(bytes1) + "-"
                        + HexString.bytesToHex(bytes1));
            }
        }
    }

    /**
     * Previous wheel count and event time, kept across notifications so the next one can compute a
     * difference; a count of 0 means no prior sample.
     */
    private long lastWheelCount;
    private float lastWheelEventTime;
    /**
     * Divided by 1000 below to give metres per wheel revolution.
     */
    private static final int wheelPerimeter = 2155;

    /**
     * 处理回调数据
     *
     * @param bytes
     */
    private void dealPowerData(byte[] bytes) {
        if (mPowerCharacteristic == null) {
            return;
        }
        // Ten bytes cover every field read below, through the UINT16 at offset 8; packets whose
        // second byte is not 0x10 are dropped after being stored.
        if (bytes == null || bytes.length < 10) {
            return;
        }
        mPowerCharacteristic.setValue(bytes);
        if (bytes[1] != 0x10) {
            return;
        }
        int crankCount = mPowerCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2);//曲柄圈数
        long wheelCount = mPowerCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);//轮圈数
        float wheelTime = mPowerCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 8) / 1024.0F;//上次轮圈时间
        float wheelSpeed = 0;
        // Speed needs a prior sample, so the first packet reports 0.
        if (lastWheelCount > 0) {
            float wheel = wheelCount - lastWheelCount;
            // The revolution counter is unsigned 32-bit, so a smaller count means it wrapped;
            // adding 2^32 restores the difference.
            if (wheelCount < lastWheelCount) {
                //超过最大值的情况
                wheel = (wheelCount + 4294967296L) - lastWheelCount;
            }
            // Example: 3 revolutions give 3 * 2155 / 1000 = 6.465 m; over 1.0 s that is 6.465 *
            // 3.6 = 23.27 km/h.
            float meters = wheel * wheelPerimeter / 1000;//冲出的路程 m
            float time = wheelTime - lastWheelEventTime;//当前-上次
            // A zero time difference leaves speed at 0 instead of dividing by zero.
            if (time != 0) {
                if (lastWheelEventTime > wheelTime) {
                    // The raw time is UINT16 in 1/1024 s, so it wraps every 65536 / 1024 = 64
                    // seconds; e.g. last 63.5 and now 0.5 gives 1.0 s.
                    time = (wheelTime + 64) - lastWheelEventTime;//有超出时间的最大值
                }
                float second = time;//秒
                wheelSpeed = (meters / second * 3.6f);//速度 km/h
            }
        }
        // Both are updated even when speed could not be computed, so the next packet is
        // differenced against this one.
        lastWheelEventTime = wheelTime;
        lastWheelCount = wheelCount;
        float cadence = 0;
        // Cadence comes from wheel speed and gear ratio, while crankCount only has to be non-zero;
        // with no gear report yet the ratio is 0 and cadence stays 0.
        if (crankCount > 0 && wheelSpeed > 0 && mCurrentGearRatio != 0) {
            // Example: 23.27 km/h is 6.465 m/s, giving 387.9 per minute, /2.155 = 180.0, and /(53/11)
            // = 37.36, which rounds to 37.
            cadence = Math.round((wheelSpeed / 3.6) * 60.0 / (wheelPerimeter / 1000.0) / mCurrentGearRatio);//转速rpm
        }
        if (mBleCallback != null) {
            mBleCallback.onResult(crankCount, cadence, wheelSpeed);
        }
    }

    /**
     * 处理电变
     *
     * @param bytes
     */
    private void dealDi2(final byte[] bytes) {
        // Gear reports are ignored until discovery has cached the gear-shift characteristic.
        if (mDi2Characteristic == null) {
            return;
        }
        mDi2Characteristic.setValue(bytes);
        byte[] data = mDi2Characteristic.getValue();
        if (data == null || data.length < 8) {
            return;
        }
        byte frontGear = data[3];//前变
        byte rearGear = data[4];//后变
        byte asker = data[5];//问答索引
        byte error = data[7];//错误
        // Gear positions are 1-based and counted from the end of each array. Example: front 2 and
        // rear 11 pick 53 and 11, giving 53/11 = 4.82; front 1 and rear 1 pick 39 and 28.
        // Out-of-range positions keep the previous ratio, but OnDi2 is still called.
        if (frontGear > 0 && rearGear > 0
                && frontGear <= mGearsFront.length && rearGear <= mGearsRear.length) {
            float temp = mGearsFront[mGearsFront.length - frontGear];//前变用
            temp = temp / mGearsRear[mGearsRear.length - rearGear];//后变用
            mCurrentGearRatio = temp;
        }
        if (mBleCallback != null) {
            mBleCallback.OnDi2(frontGear, rearGear, asker, error);
        }
    }

    /**
     * Written by dealDi2 and read by dealPowerData; 0 until the first valid gear report.
     */
    private float mCurrentGearRatio;
    private final int[] mGearsFront = {53, 39};
    private final int[] mGearsRear = {11, 12, 13, 14, 15, 17, 19, 21, 23, 25, 28};

    public static final UUID UUID_C_R1 = UUID.fromString("46AC8176-71A9-4209-8F73-83B1622EE802");

    private static final UUID UUID_C_POWER_CALIBRATE = UUID.fromString("00002A55-0000-1000-8000-00805f9b34fb");//校准
    private static final UUID UUID_C_DI2_NEW = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");//电变
    private static final UUID UUID_C_SETTING = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
}
