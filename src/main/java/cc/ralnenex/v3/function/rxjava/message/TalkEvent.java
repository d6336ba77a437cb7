package cc.ralnenex.v3.function.rxjava.message;

/**
 * Talk (private message) change.
 */
public class TalkEvent {
    public int type;

    public TalkEvent(int type) {
        this.type = type;
    }
}
