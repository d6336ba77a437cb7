package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event whose type is one of seven constants, CREATE 0 through UNJOIN 6. The no-argument
 * constructor leaves type 0, which equals CREATE.
 */
public class EvtEvent {
    public static final int CREATE = 0;
    public static final int CANCEL = 1;
    public static final int EDIT = 2;
    public static final int COMMENT_CREATE = 3;
    public static final int COMMENT_DELETE = 4;
    public static final int JOIN = 5;
    public static final int UNJOIN = 6;

    public int type;

    public EvtEvent() {

    }

    public EvtEvent(int type) {
        this.type = type;
    }
}
