/*
 * Connection state report for one device address. state takes DISCONNECTED (0), CONNECTING (1) or
 * CONNECTED (2).
 */
package cc.ralnenex.v3.function.rxble;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectEvent {
    public String address;
    /**
     * The constructor always overwrites this default with the value it is given.
     */
    public int state = DISCONNECTED;
    public static final int DISCONNECTED = 0;
    public final static int CONNECTING = 1;
    public final static int CONNECTED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {

    }

    public ConnectEvent(String address, @Action int state) {
        this.address = address;
        this.state = state;
    }
}
