/*
 * Message holding a push type, TALK 1 through qingchun 9, and a boolean value that defaults to
 * false. The constants start at 1, so a default-constructed message with type 0 matches none of
 * them.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class MiPushMsg {

    public int type;
    public boolean bValue = false;
    //影响首页tabUi显示
    public final static int TALK = 1;
    public final static int Live_PRAISE = 2;
    public final static int Live_COMMENT = 3;
    public final static int TOPIC_PRAISE = 4;
    public final static int TOPIC_COMMENT = 5;
    public final static int NEW_MEDAL = 6;

    /**
     * These two values follow on from NEW_MEDAL in the same numbering, so every constant in this
     * class is distinct.
     */
    public final static int PRAISE_LIST = 7;
    public final static int COMMENT_LIST = 8;
    public final static int qingchun = 9;


    public MiPushMsg() {
    }

    public MiPushMsg(int type) {
        this.type = type;
    }

    public MiPushMsg(int type, boolean bValue) {
        this.type = type;
        this.bValue = bValue;
    }
}
