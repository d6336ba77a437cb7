package com.zenvovia.blehelper.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.zenvovia.blehelper.event.OnCharacteristicRead;
import com.zenvovia.blehelper.event.OnCharacteristicWrite;
import com.zenvovia.blehelper.event.OnDescriptorWriteEvent;
import com.zenvovia.blehelper.module.BleDevice;

import de.greenrobot.event.EventBus;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * One GATT operation that the BleBus pool runs in turn. The subclasses start the operation on the
 * device's gatt and wait for the GATT callback event (posted on EventBus by the BleBus) of their
 * characteristic; the pool's timeout interrupts a wait that gets no answer.
 */
public class BleTask implements Callable<BluetoothGattCharacteristic> {
    public String action;
    protected BleDevice device;
    protected UUID serviceUUID;
    protected UUID characteristicUUID;
    /**
     * The characteristic the task ended on, once the GATT answered.
     */
    protected BluetoothGattCharacteristic ch;

    public BleTask() {
    }

    protected BleTask(BleDevice device, UUID serviceUUID, UUID characteristicUUID) {
        this.device = device;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
    }

    public BleTask setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public BluetoothGattCharacteristic call() throws Exception {
        return null;
    }

    /**
     * A short pause before the next GATT operation, since the stack takes one at a time.
     */
    protected void sleep() throws InterruptedException {
        Thread.sleep(50);
    }

    /**
     * The characteristic on the device's connected gatt, or null.
     */
    protected BluetoothGattCharacteristic characteristic() {
        BluetoothGatt gatt = device == null ? null : device.mGatt;
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(serviceUUID);
        return service == null ? null : service.getCharacteristic(characteristicUUID);
    }

    /**
     * Waits for the GATT answer about this task's characteristic: an EventBus subscriber for the
     * duration of one operation.
     */
    protected class Answer {
        private final CountDownLatch latch = new CountDownLatch(1);
        private final Class<?> eventType;
        int status = -1;

        Answer(Class<?> eventType) {
            this.eventType = eventType;
            EventBus.getDefault().register(this);
        }

        public void onEvent(OnDescriptorWriteEvent event) {
            answer(OnDescriptorWriteEvent.class, event.descriptor.getCharacteristic(), event.status);
        }

        public void onEvent(OnCharacteristicRead event) {
            answer(OnCharacteristicRead.class, event.characteristic, event.status);
        }

        public void onEvent(OnCharacteristicWrite event) {
            answer(OnCharacteristicWrite.class, event.characteristic, event.status);
        }

        private void answer(Class<?> type, BluetoothGattCharacteristic ch, int status) {
            if (type == eventType && ch != null && ch.getUuid().equals(characteristicUUID)) {
                this.status = status;
                latch.countDown();
            }
        }

        /**
         * True when the GATT answered with success.
         */
        boolean await() throws InterruptedException {
            try {
                latch.await();
            } finally {
                EventBus.getDefault().unregister(this);
            }
            return status == BluetoothGatt.GATT_SUCCESS;
        }

        void cancel() {
            EventBus.getDefault().unregister(this);
        }
    }
}
