package cc.ralnenex.rxble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cc.ralnenex.rxble.device.imp.CscCallbacks;
import cc.ralnenex.rxble.module.BleDevice;
import cc.ralnenex.rxble.module.Profile;
import cc.ralnenex.rxble.util.BleUtil;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

/**
 * Cycling speed and cadence device (0x1816 / 0x2A5B). Speed in km/h and cadence in rpm come from
 * the differences between two successive measurements, as in com.zenvovia.blehelper.device.CSC.
 */
public class CSC extends BleDevice<CscCallbacks> {

    private BluetoothGattCharacteristic mCscCharacteristic;

    /**
     * 轮周长 mm
     */
    private int wheelPerimeter = 1123;

    private Long lastWheelRevolutions = null;
    private Integer lastWheelEventTime = null;
    private Integer lastCrankCount = null;
    private Integer lastCrankTime = null;

    public CSC(String macAddress) {
        super(macAddress);
    }

    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //获取速度踏频服务
        BluetoothGattService mCscGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, Profile.UUID_SERVICE_CSC);
        if (mCscGattService != null) {
            mCscCharacteristic = mCscGattService.getCharacteristic(Profile.UUID_C_CSC);
        }
        addNotify(Profile.UUID_C_CSC);
        super.onDiscoverServices(rxBleDeviceServices);
    }

    @Override
    protected void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {
        if (mCscCharacteristic != null) {
            mCscCharacteristic.setValue(bytes);
            dealData(mCscCharacteristic);
        }
    }

    private void dealData(BluetoothGattCharacteristic ch) {
        if (ch.getValue() == null || ch.getValue().length == 0) return;
        int flag = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        boolean wheelPresent = (flag & 0x01) != 0;
        int pos = 1;
        if (wheelPresent) {//车轮数据
            long rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos) & 0xffffffffL;
            pos += 4;
            int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            pos += 2;
            float speed = 0;
            if (lastWheelRevolutions != null && lastWheelEventTime != null && time != lastWheelEventTime) {
                //km/h, 时间单位 1/1024 秒
                speed = (getRec(rev, lastWheelRevolutions) * ((float) wheelPerimeter / 1000))
                        / (getRec(time, lastWheelEventTime) / 1024f) * 3.6f;
            }
            if (mBleCallback != null)
                mBleCallback.OnSpeed(speed, time, rev);
            lastWheelEventTime = time;
            lastWheelRevolutions = rev;
        }
        if ((flag & 0x02) != 0) {//曲柄数据
            int rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            pos += 2;
            int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            float cadence = 0;
            if (lastCrankCount != null && lastCrankTime != null && time != lastCrankTime) {
                //rpm
                cadence = (getRec(rev, lastCrankCount) * 1f) / ((getRec(time, lastCrankTime) / 1024f) / 60f);
            }
            if (mBleCallback != null)
                mBleCallback.OnCrank(cadence, time, rev, wheelPresent);
            lastCrankCount = rev;
            lastCrankTime = time;
        }
    }

    /**
     * 两次记录差值, uint32 回绕
     */
    private long getRec(long a, long b) {
        return a >= b ? a - b : a - b + 4294967296L;
    }

    /**
     * 两次记录差值, uint16 回绕
     */
    private int getRec(int a, int b) {
        return a >= b ? a - b : a - b + 65536;
    }
}
