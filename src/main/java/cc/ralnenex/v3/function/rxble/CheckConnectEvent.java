/*
 * Holds the address of a device whose connection is to be checked.
 */
package cc.ralnenex.v3.function.rxble;

/**
 * 检查连接
 */
public class CheckConnectEvent {
    public String address;

    public CheckConnectEvent(String address) {
        this.address = address;
    }
}
