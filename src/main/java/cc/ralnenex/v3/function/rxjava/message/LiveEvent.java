package cc.ralnenex.v3.function.rxjava.message;

/**
 * Generic event for live-post changes. type is one of CREATE 0 through SHARE 6, and the other
 * fields are filled only by the constructor chosen: a position, a payload of type T, or a change
 * count.
 */
public class LiveEvent<T> {
    //show
    public static final int CREATE = 0;

    //show
    public static final int DELETE = 1;

    //show
    public static final int PRAISE_ADD = 2;

    //show
    public static final int PRAISE_CANCEL = 3;

    //show  直播评论页面刷新必须删除发送评论
    public static final int COMMENT_CREATE = 4;

    //show  直播评论页面刷新
    public static final int COMMENT_DELETE = 5;

    //分享次数增减 直播详情页
    public static final int SHARE = 6;

    public int type;
    /**
     * -1
     * 代表 未读直播删除这条
     */
    public int position;
    /**
     * Stays 0 unless the (int, int, int) constructor is used.
     */
    public int changeCount;
    /**
     * Payload of the caller's chosen type; null unless the (int, int, T) constructor is used.
     */
    public T data;

    public LiveEvent() {

    }

    public LiveEvent(int type) {
        this.type = type;
    }

    public LiveEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public LiveEvent(int type, int position, T t) {
        this.type = type;
        this.position = position;
        this.data = t;
    }

    /**
     * With T as Integer, passing an int third argument picks this constructor over the T one,
     * because Java prefers a match that needs no boxing.
     */
    public LiveEvent(int type, int position, int changeCount) {
        this.type = type;
        this.position = position;
        this.changeCount = changeCount;
    }
}
