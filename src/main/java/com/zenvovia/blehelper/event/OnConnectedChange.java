package com.zenvovia.blehelper.event;

/**
 * EventBus event posted when a device's connection goes up or down.
 */
public class OnConnectedChange {
    public final String address;
    public final boolean connected;

    public OnConnectedChange(String address, boolean connected) {
        this.address = address;
        this.connected = connected;
    }
}
