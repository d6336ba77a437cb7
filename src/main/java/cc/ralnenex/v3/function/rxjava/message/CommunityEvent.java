/*
 * Event for community post changes. type is one of eight constants, CREATE 0 through
 * COMMENT_DELETE 7, and position defaults to 0 unless the second constructor sets it. No
 * no-argument constructor exists, so every instance is created with an explicit type.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class CommunityEvent {
    public static final int CREATE = 0;
    public static final int DELETE = 1;
    public static final int PRAISE_ADD = 2;
    public static final int PRAISE_CANCEL = 3;
    /**
     * 社区页面刷新
     * 创建了一个针对本条微语的评论
     */
    public static final int REPLY_CREATE = 4;
    /**
     * 删除了一个针对本条微语里的一条评论
     */
    public static final int REPLY_DELETE = 5;
    /**
     * 微语评论页面刷新
     * 创建了一条评论
     */
    public static final int COMMENT_CREATE = 6;
    /**
     * 删除了一条评论
     */
    public static final int COMMENT_DELETE = 7;

    public int type;
    public int position;


    public CommunityEvent(int type) {
        this.type = type;
    }

    public CommunityEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
