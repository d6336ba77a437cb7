/*
 * Wraps one BLE wristband, identified by its MAC address, as a BleDevice that queues GATT tasks
 * and routes incoming characteristic changes to an OnListen callback. Once services are
 * discovered, enableMiHr queues notification subscriptions, a user-info write, a clock sync and
 * several reads. Changes then arrive in the receive adapter, which decodes heart rate and step
 * counts and passes them to the listener. Connection changes are forwarded the same way, and stop
 * queues a heart-rate control-point write before handing over to the base class's stop.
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
import com.zenvovia.blehelper.task.BleWriteTask;
import com.zenvovia.blehelper.util.BleTool;

import java.util.Calendar;
import java.util.Timer;
import java.util.UUID;

public class Mi extends BleDevice {
    /**
     * Cancelled on disconnect and in stop, and both places check it for null first.
     */
    Timer notifyHr;
    /**
     * Receives decoded heart rate, steps and connection state. It may be null, so each call site
     * reads it into a local once before checking.
     */
    OnListen mOnListen;

    public Mi(String mac, OnListen onListen) {
        super(mac);
        mOnListen = onListen;
        setOnReceiveData(new OnReceiveDataAdapter() {
            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic g) {
                Log.e(TAG, "onCharacteristicChanged__" + g.getUuid());

                UUID u = g.getUuid();
                byte[] bytes = g.getValue();
                if (u.equals(Profile.UUID_C_HEARTRATE)) {
                    if (bytes != null && bytes.length > 1) {
                        // The heart rate is the second byte, read as unsigned. For example, bytes
                        // {0x00, 0x48} give 72, and 0xB4 gives 180 instead of -76 because of the
                        // 0xFF mask.
                        int hr_i = bytes[1] & 0xFF;
                        Log.i(TAG, "" + hr_i);

                        // The local copy keeps the null check and the call on the same reference
                        // even if the field changes in between.
                        OnListen onListen = mOnListen;
                        if (onListen != null) onListen.OnHr(hr_i);
                    }
                } else if (u.equals(Profile.UUID_CHAR_REALTIME_STEPS)) {
                    if (bytes.length == 4) {
                        // The step count is assembled little-endian. For example, {0x10, 0x27,
                        // 0x00, 0x00} gives 0x2710 = 10000. The top byte is not masked, so it
                        // keeps its sign.
                        int steps = (bytes[3] << 24) | ((bytes[2] & 0xFF) << 16) | ((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF);

                        Log.i(TAG, steps + "");

                        OnListen onListen = mOnListen;
                        if (onListen != null) onListen.OnStep(steps);
                    }
                } else if (u.equals(Profile.UUID_CHAR_NOTIFICATION)) {
                    Log.i(TAG, "----------------------收到通用通知 读 UUID_CHAR_DATA_TIME");
                    Log.e(TAG, "" + BleTool.toHexString(bytes));
                    //通知类型，暂未处理
                    byte type = bytes[0];

                } else if (u.equals(Profile.UUID_CHAR_ACTIVITY)) {
                    Log.i(TAG, "UUID_CHAR_ACTIVITY");
                } else {
                    Log.i(TAG, "");
                }
            }

            @Override
            public void onConnectChange(boolean isOn) {
                // On disconnect the timer is cancelled before the listener hears about the change.
                if (!isOn && notifyHr != null) notifyHr.cancel();
                OnListen onListen = mOnListen;
                if (onListen != null) onListen.OnConnect(isOn);
            }

            // Subscriptions and reads need the discovered GATT services, so the whole setup
            // sequence starts here.
            @Override
            public void onServicesDiscovered() {
//                给手环所有写入事件
                enableMiHr();
            }
        });
    }

    //同步时间
    private void writeDateTime() {
        Calendar c = Calendar.getInstance();
        // The year is sent as one byte counting from 2000.
        byte year = (byte) (c.get(Calendar.YEAR) - 2000);
        // Calendar.MONTH is zero-based, so January is sent as 0.
        byte month = (byte) c.get(Calendar.MONTH);
        byte day = (byte) c.get(Calendar.DAY_OF_MONTH);
        byte hour = (byte) c.get(Calendar.HOUR_OF_DAY);//24小时制使用HOUR_OF_DAY
        byte minute = (byte) c.get(Calendar.MINUTE);
        byte second = (byte) c.get(Calendar.SECOND);

        Log.i(TAG, "" + hour + ":" + minute + ":" + second);
        // Twelve bytes: six date and time fields followed by six 0xFF bytes.
        byte[] value = new byte[]{
                year, month, day, hour, minute, second,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF};
        BleWrite task = new BleWrite(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_DATA_TIME, value);
        task.setAction("");
        addBleTask(task);
    }

    //    写用户信息
    private void writeUserInfo() {
        byte[] value = new byte[]{};
        BleWrite task = new BleWrite(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_USER_INFO, value);
        task.setAction("");
        addBleTask(task);
    }

    public void alarm() {
        // Writes the single byte 1 to the alert characteristic.
        BleWrite task = new BleWrite(Mi.this, Profile.UUID_SERVICE_ALART, Profile.UUID_C_ALART, new byte[]{1});
        addBleTask(task);
    }

    /**
     * Queues the notification subscriptions first, then the user-info and time writes, then the
     * reads.
     */
    void enableMiHr() {
        //配置通知
        BleNotify task = new BleNotify(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_NOTIFICATION);
        task.setAction("_UUID_CHAR_NOTIFICATION");
        addBleTask(task);
        task = new BleNotify(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_REALTIME_STEPS);
        task.setAction("");
        addBleTask(task);
        task = new BleNotify(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_ACTIVITY);
        task.setAction("");
        addBleTask(task);
        task = new BleNotify(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_BATTERY);
        task.setAction("");
        addBleTask(task);
        task = new BleNotify(Mi.this, Profile.UUID_SERVICE_HEARTRATE, Profile.UUID_C_HEARTRATE);
        task.setAction("");
        addBleTask(task);


        //写用户信息
        writeUserInfo();
        //同步时间
        writeDateTime();

        // The clock characteristic is read after the time write has been queued.
        BleRead task1 = new BleRead(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_DATA_TIME);
        task1.setAction("");
        addBleTask(task1);

        task1 = new BleRead(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_BATTERY);
        task1.setAction("");
        addBleTask(task1);

        task1 = new BleRead(Mi.this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_TEST);
        task1.setAction("");
        addBleTask(task1);
    }

    @Override
    public void stop() {
        Log.w(TAG, "");
        // An empty write to the heart-rate control point is queued before the timer is cancelled
        // and the base stop runs.
        BleWriteTask task = new BleWriteTask(Mi.this, Profile.UUID_SERVICE_HEARTRATE, Profile.UUID_CP_HEARTRATE, new byte[]{});
        task.setAction("");
        addBleTask(task);
        Log.w(TAG, "--Timer 停止");
        if (notifyHr != null) notifyHr.cancel();

        Log.w(TAG, "");
        super.stop();
    }

    /**
     * Callbacks for decoded values, all invoked from the receive adapter.
     */
    public interface OnListen {
        void OnHr(int hr);

        void OnStep(int steps);

        void OnConnect(boolean isConnect);
    }
}
