/*
 * Parses power-measurement notifications: discovery caches the power characteristic and subscribes
 * to it. dealData reads the flags field, instantaneous power, and the optional wheel and crank
 * revolution blocks, whose positions depend on which earlier flags are set. Absent or truncated
 * blocks reach OnPower as null, with event times converted to seconds.
 */
package cc.ralnenex.rxble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import cc.ralnenex.rxble.device.imp.PowerCallbacks;
import cc.ralnenex.rxble.module.BleDevice;
import cc.ralnenex.rxble.module.Profile;
import cc.ralnenex.rxble.util.BleUtil;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.UUID;

public class Power extends BleDevice<PowerCallbacks> {

    private BluetoothGattCharacteristic mPowerCharacteristic;

    /**
     * The context argument is not used; only the MAC address reaches the base class.
     */
    public Power(Context context, String macAddress) {
        super(macAddress);


    }


    @Override
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        //获取功率服务
        BluetoothGattService mPowerGattService = BleUtil.getBluetoothGattService(rxBleDeviceServices, Profile.UUID_SERVICE_POWER);
        if (mPowerGattService != null) {
            mPowerCharacteristic = mPowerGattService.getCharacteristic(Profile.UUID_C_POWER);
        }
        addNotify(Profile.UUID_C_POWER);

        super.onDiscoverServices(rxBleDeviceServices);
    }


    @Override
    protected void onNotificationReceived(UUID characteristicUuid, byte[] bytes) {
        if (mPowerCharacteristic != null) {
            mPowerCharacteristic.setValue(bytes);
            dealData(mPowerCharacteristic);
        }

    }

    private void dealData(BluetoothGattCharacteristic characteristic) {

        byte[] data = characteristic.getValue();


        // Flags occupy offsets 0-1 and instantaneous power offsets 2-3, so optional fields start
        // at offset 4.
        int flags = (int) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0);

        boolean pedalPowerBalancePresent = ((flags & 0x01) > 0);
        boolean accumulatedTorquePresent = ((flags & 0x04) > 0);
        boolean wheelRevolutionDataPresent = ((flags & 0x10) > 0);
        boolean crankRevolutionDataPresent = ((flags & 0x20) > 0);
        boolean extremeForceMagnitudesPresent = ((flags & 0x40) > 0);
        boolean extremeTorqueMagnitudesPresent = ((flags & 0x80) > 0);
        boolean extremeAnglesPresent = ((flags & 0x100) > 0);
        boolean topDeadSpotAnglePresent = ((flags & 0x200) > 0);
        boolean bottomDeadSpotAnglePresent = ((flags & 0x400) > 0);
        boolean accumulatedEnergyPresent = ((flags & 0x800) > 0);


        int instantaneousPower = (int) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 2);


        //踏板功率平衡占1个字节
        int pos = pedalPowerBalancePresent ? 5 : 4;
        if (accumulatedTorquePresent && data.length >= pos + 2) {
            int mAccumulatedTorque = (int) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            pos += 2;
        }
        Integer cumulativeWheelRevolutions = null;
        Integer lastWheelEventTime = null;
        // Wheel data is a UINT32 revolution count plus a UINT16 event time, six bytes. Example:
        // flags 0x30 with no balance or torque puts wheel data at 4-9 and crank data at 10-13, so
        // a 14-byte value fills both.
        if (wheelRevolutionDataPresent && data.length >= pos + 6) {
            cumulativeWheelRevolutions = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
            pos += 4;
            lastWheelEventTime = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            pos += 2;
        }
        Integer cumulativeCrankRevolutions = null;
        Integer lastCrankEventTime = null;
        if (crankRevolutionDataPresent && data.length >= pos + 4) {
            // Crank data is two UINT16 values; pos is not advanced because nothing after it is
            // parsed.
            cumulativeCrankRevolutions = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
            lastCrankEventTime = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos + 2);
        }

        //轮圈时间单位 1/2048 秒，曲柄时间单位 1/1024 秒
        Float wheelEventTime = lastWheelEventTime != null ? Float.valueOf(lastWheelEventTime / 2048.0f) : null;
        Float crankEventTime = lastCrankEventTime != null ? Float.valueOf(lastCrankEventTime / 1024.0f) : null;
        if (mBleCallback != null) {
            mBleCallback.OnPower(instantaneousPower, cumulativeWheelRevolutions, wheelEventTime, cumulativeCrankRevolutions, crankEventTime);
        }
    }

}
