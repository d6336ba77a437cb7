package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event for route-book actions. type is one of ten constants, DELETE 0 through CLEAR 9, with
 * optional id, name, ownership flag and position. The constructors set type plus at most id and
 * either name or isMine; position has no constructor parameter and must be assigned directly.
 */
public class RouteBookEvent {
    //Ui
    public static final int DELETE = 0;
    public static final int EDIT = 1;
    //show
    public static final int COLLECT = 2;
    //show
    public static final int COLLECT_CANCEL = 3;
    //show 收藏跳转绑定的骑行
    public static final int USE = 4;//使用路书
    public static final int DOWNLOAD = 5;
    public static final int EVENT_CHOOSE_R0UTEBOOK = 6;

    public static final int CREATE = 7;
    public static final int CANCEL_USE = 8;
    public static final int CLEAR = 9;

    public int type;
    public int id;
    public String name;
    public boolean isMine;
    public int position;

    public RouteBookEvent() {

    }

    public RouteBookEvent(int type) {
        this.type = type;
    }

    public RouteBookEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    /**
     * Differs from the (int, int, String) constructor only in the third parameter, so a true or
     * false argument selects this one.
     */
    public RouteBookEvent(int type, int id, boolean isMine) {
        this.id = id;
        this.type = type;
        this.isMine = isMine;
    }

    public RouteBookEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
