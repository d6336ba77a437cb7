package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event whose type is one of four constants, CREATE 0 through COMMENT_CREATE 3. The no-argument
 * constructor leaves type 0, which equals CREATE.
 */
public class BugEvent {
    //Ui
    public static final int CREATE = 0;
    public static final int DELETE = 1;
    /**
     * 有反馈
     */
    public static final int HAS_DEAL = 2;
    /**
     * 意见反馈评论页面刷新
     */
    public static final int COMMENT_CREATE = 3;

    public int type;


    public BugEvent() {

    }

    public BugEvent(int type) {
        this.type = type;
    }
}
