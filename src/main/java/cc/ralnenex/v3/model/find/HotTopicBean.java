/*
 * Holds one topic entry for a hot list: title, content, author name and avatar, an image path and
 * three counters. Only plain getters and setters exist, and no value is computed from another.
 */
package cc.ralnenex.v3.model.find;

public class HotTopicBean {
    /**
     * browse_count : 287
     * object_id : 2
     * praise_count : 6
     * reply_count : 26
     * title : 不爽和防爽，能用攻倾么？
     */

    private String avatar_path;
    private int browse_count;
    private String content;
    /**
     * Null when the source omits it, as it does in the sample.
     */
    private String image_path;
    /**
     * The only id field here; no separate id exists as in ArticleBean, so object_id alone
     * identifies the topic.
     */
    private int object_id;
    private int praise_count;
    /**
     * Named reply_count rather than comment_count as in the other beans, so shared code cannot
     * read it through a common getter name.
     */
    private int reply_count;
    private String title;
    private String user_name;

    public String getAvatar_path() {
        return avatar_path;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public String getContent() {
        return content;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getObject_id() {
        return object_id;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
