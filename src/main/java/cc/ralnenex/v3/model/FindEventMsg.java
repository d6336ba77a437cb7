package cc.ralnenex.v3.model;

/**
 * EventBus message of the find tabs; code 1000 = a first page finished loading.
 */
public class FindEventMsg {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FindEventMsg(int code) {
        this.code = code;
    }

}
