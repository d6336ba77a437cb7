/*
 * A queued BLE task that turns on indication for one characteristic and busy-waits until EventBus
 * delivers either a descriptor write for that characteristic or a disconnect of its device. It
 * registers with EventBus in the constructor and unregisters on both return paths of call. The
 * onWait flag is shared between the event-delivery thread and the thread running call.
 */
package cc.ralnenex.location;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovia.blehelper.event.OnConnectedChange;
import com.zenvovia.blehelper.event.OnDescriptorWriteEvent;
import com.zenvovia.blehelper.module.BleBus4;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.task.BleTask;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class BleIndicate extends BleTask {

    final String TAG = "BleIndicate";
    UUID serviceUUID;
    UUID chUUID;
    BleDevice bleDevice;
    /**
     * Volatile so that the waiting loop sees the update made on the event thread.
     */
    volatile boolean onWait;

    public BleIndicate(BleDevice bleDevice, UUID serviceUUID, UUID chUUID) {
        this.bleDevice = bleDevice;
        this.serviceUUID = serviceUUID;
        this.chUUID = chUUID;
        EventBus.getDefault().register(this);
    }

    public void onEvent(OnDescriptorWriteEvent evt) {
        // Matches on the characteristic UUID only, not on the device address.
        if (evt.descriptor.getCharacteristic().getUuid().equals(chUUID)) {
            ch = evt.descriptor.getCharacteristic();
            Log.e(TAG, "收到indicate事件");
            onWait = false;
        }
    }

    public void onEvent(OnConnectedChange c) {
        if (!c.connected) {
            if (c.address.equals(bleDevice.getAddress())) {
                Log.e(TAG, "断开");
                onWait = false; // 取消等待
            }
        }
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        Log.e(TAG, "NOTIFY" + action+"....");
        // Without discovered services, the task ends at once without requesting indication.
        if (!bleDevice.isFoundService()) {
            Log.e(TAG, "未发现服务,退出任务");
            EventBus.getDefault().unregister(this);
            return super.call();
        }
        sleep();
        // Set before the request, so an event arriving before the loop starts has already cleared
        // the flag and the loop ends at once.
        onWait = true;
        boolean toReplyResult = BleBus4.getInstance().indicate(bleDevice, serviceUUID, chUUID);
        if (toReplyResult) {
            while(onWait){

            }
        }else{
            // A rejected request is reported through onIndicateTask with false instead of waiting.
            if(bleDevice.mOnReceiveData!=null){
                bleDevice.mOnReceiveData.onIndicateTask(serviceUUID, chUUID, false);
            }
            Log.e(TAG, "indicate"+action+"失败....");
        }
        Log.e(TAG, "indicate"+action+"结束....");
        EventBus.getDefault().unregister(this);
        return super.call();
    }
}
