package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event carrying one string; the constructor stores its state argument into objectType.
 */
public class PushEvent {
    public String objectType;

    public PushEvent() {

    }

    public PushEvent(String state) {
        this.objectType = state;
    }
}
