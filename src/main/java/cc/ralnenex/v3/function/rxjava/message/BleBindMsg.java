/*
 * Message pairing a database Device with two flags. Each constructor sets a leading subset of
 * device, toBind and hasChange, in that order, so any flag left out stays false and the
 * no-argument form leaves device null.
 */
package cc.ralnenex.v3.function.rxjava.message;

import cc.ralnenex.db.entity.Device;

public class BleBindMsg {

    public Device device;
    /**
     * need connect ?
     */
    public boolean toBind;
    /**
     * 是否有解绑操作
     */
    public boolean hasChange;

    public BleBindMsg() {

    }

    public BleBindMsg(Device device) {
        this.device = device;
    }

    public BleBindMsg(Device device, boolean toBind) {
        this.device = device;
        this.toBind = toBind;
    }

    public BleBindMsg(Device device, boolean toBind, boolean hasChange) {
        this.device = device;
        this.toBind = toBind;
        this.hasChange = hasChange;
    }

}
