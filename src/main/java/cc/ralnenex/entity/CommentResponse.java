package cc.ralnenex.entity;

/**
 * Reply of app/live/comment: code 0 when the comment was posted.
 */
public class CommentResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
