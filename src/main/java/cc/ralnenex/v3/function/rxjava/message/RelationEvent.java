package cc.ralnenex.v3.function.rxjava.message;

/**
 * Follow-state event, type FOLLOW 0 or UNFOLLOW 1. A default instance holds 0, which equals
 * FOLLOW.
 */
public class RelationEvent {
    //Ui
    public static final int FOLLOW = 0;
    public static final int UNFOLLOW = 1;

    public int type;


    public RelationEvent() {

    }

    public RelationEvent(int type) {
        this.type = type;
    }
}
