package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event for read-message state. type is one of PRAISE 0 through NEWSFALSE 6, with an optional id
 * and name. Constructors set type alone, type with id, or type with id and name, and a default
 * instance's type 0 equals PRAISE.
 */
public class ReadMsgEvent {
    //Ui
    public static final int PRAISE = 0;
    public static final int COMMENT = 1;
    public static final int UNUPLOAD_ROUTE = 2;
    public static final int TALK = 3;

    public static final int UNUPLOAD_ROUTE_TRUE = 4;

    public static final int NEWSTRUE = 5;
    public static final int NEWSFALSE = 6;


    public int type;
    public int id;
    public String name;

    public ReadMsgEvent() {

    }

    public ReadMsgEvent(int type) {
        this.type = type;
    }

    public ReadMsgEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public ReadMsgEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
