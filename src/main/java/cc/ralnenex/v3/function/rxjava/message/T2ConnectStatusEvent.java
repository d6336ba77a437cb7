package cc.ralnenex.v3.function.rxjava.message;

/**
 * Connection status event, type CONNECTED 0 or DISCONNECT 1, carrying either an id or a mac
 * address depending on the constructor; the other stays 0 or null. No no-argument constructor
 * exists, so a type is always given.
 */
public class T2ConnectStatusEvent {
    //Ui
    public static final int CONNECTED = 0;
    public static final int DISCONNECT = 1;
    public int type;
    public int id;
    public String mac;

    public T2ConnectStatusEvent(int type) {
        this.type = type;
    }

    public T2ConnectStatusEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }

    public T2ConnectStatusEvent(int type, String mac) {
        this.type = type;
        this.mac = mac;
    }
}
