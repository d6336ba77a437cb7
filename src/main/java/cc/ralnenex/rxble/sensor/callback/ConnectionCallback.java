/*
 * Lifecycle hooks that a device reports to its owner: connected, disconnected and ready.
 */
package cc.ralnenex.rxble.sensor.callback;

public interface ConnectionCallback {
    /**
     * 设备连接上
     */
    void onConnected();

    /**
     * 设备断开连接
     */
    void onDisconnected();

    /**
     * 设备准备完成
     */
    void onDeviceReady();
}
