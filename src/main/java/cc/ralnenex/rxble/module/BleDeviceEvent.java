/*
 * Enumerates four device events: start, stop, connected and disconnected.
 */
package cc.ralnenex.rxble.module;

/**
 *
 * 事件设备
 */
public enum BleDeviceEvent {
    START,
    STOP,
    CONNECTED,
    DISCONNECTED
}
