/*
 * Login state event, LOGIN 0 or LOGOUT 1, with an optional id and name. A default instance has
 * type 0, which equals LOGIN.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class LoginEvent {
    //Ui
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;

    public int type;
    public int id;
    public String name;

    public LoginEvent() {

    }

    public LoginEvent(int type) {
        this.type = type;
    }

    public LoginEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public LoginEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
