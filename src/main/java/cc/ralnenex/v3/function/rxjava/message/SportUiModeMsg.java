package cc.ralnenex.v3.function.rxjava.message;

/**
 * Message for sport UI mode changes, with type DELETE 0, EDIT 1, CREATE 2 or CHANGE 3, plus id,
 * name and position. Position has no constructor parameter, so senders assign it directly, and a
 * default message's type 0 equals DELETE.
 */
public class SportUiModeMsg {

    public static final int DELETE = 0;
    public static final int EDIT = 1;
    public static final int CREATE = 2;
    public static final int CHANGE = 3;

    public int type;
    public int position;
    public int id;
    public String name;


    public SportUiModeMsg() {

    }

    public SportUiModeMsg(int type) {
        this.type = type;
    }

    public SportUiModeMsg(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public SportUiModeMsg(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
