package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event for route changes. type is CREATE_LOCAL 0 through DELETE 3, the UPTag values 5 to 8, or
 * REFRESH 9; no constant takes 4. Constructors set type alone, type with id, or type with id and
 * name, and a default type of 0 equals CREATE_LOCAL.
 */
public class RouteEvent {
    //Ui
    public static final int CREATE_LOCAL = 0;
    public static final int CREATE_SERVER = 1;
    public static final int UPDATE = 2;
    public static final int DELETE = 3;

    //Ui
    public static final int UPTagTrue = 5;
    public static final int UPTagFalse = 6;
    public static final int UPTagCreateTrue = 7;
    public static final int UPTagCreateFalse = 8;

    public static final int REFRESH = 9;

    public int type;
    public int id;
    public String name;


    public RouteEvent() {

    }

    public RouteEvent(int type) {
        this.type = type;
    }

    public RouteEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public RouteEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
