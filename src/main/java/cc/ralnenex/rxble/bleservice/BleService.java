/*
 * Base for per-service handlers plugged into a device: a subclass fills notifyList in its
 * constructor, caches characteristics in onDiscoverServices, then decodes matching notifications
 * in onNotificationReceived and reports through mBleCallback.
 */
package cc.ralnenex.rxble.bleservice;

import cc.ralnenex.rxble.device.imp.BleCallback;

import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 封装成服务的一些基础回调
 * <p>
 * 将需要订阅notify的对象在onDiscoverServices获取出来
 * 需要订阅的特征UUID存储在getNotifyList中
 * 发现服务后，等待onNotificationReceived回调，
 * 在onNotificationReceived中解析数据并调用callback。
 */
public abstract class BleService<T extends BleCallback> {
    /**
     * Stays null until setBleCallback is called, so subclasses check it before each report.
     */
    T mBleCallback;
    List<UUID> notifyList = new ArrayList<>(); //订阅的特征列表

    public BleService() {
    }

    public void setBleCallback(T bleCallback) {
        this.mBleCallback = bleCallback;
    }

    public List<UUID> getNotifyList() {
        return notifyList;
    }

    public abstract void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices);

    public abstract void onNotificationReceived(UUID characteristicUuid, byte[] bytes);
}
