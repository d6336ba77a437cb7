package cc.ralnenex.v3.function.rxjava.message;

/**
 * Message with an integer type and id, both 0 unless set through the constructors; no type
 * constants are defined here.
 */
public class MineLoadedMsg {
    public int type;
    public int id;

    public MineLoadedMsg() {

    }

    public MineLoadedMsg(int type) {
        this.type = type;
    }

    public MineLoadedMsg(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
