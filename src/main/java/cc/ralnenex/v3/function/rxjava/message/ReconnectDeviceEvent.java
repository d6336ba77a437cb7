package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event with a public type and one constant, CREATE 0, which a fresh instance already holds.
 */
public class ReconnectDeviceEvent {
    public static final int CREATE = 0;

    public int type;
}
