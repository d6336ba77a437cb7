package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event with a type whose only constant is REFRESH 0, the value a default instance already holds.
 */
public class RideEvent {
    //show
    public static final int REFRESH = 0;

    public int type;


    public RideEvent() {

    }
    public RideEvent(int type) {
        this.type = type;
    }
}
