/*
 * Holds one community item as a mutable bean of fourteen scalar fields with matching getters and
 * setters and no logic, validation or derived values. Strings default to null and numbers to zero
 * until set. Equality is Object identity, since equals is not overridden.
 */
package cc.ralnenex.v3.model;

public class Community {

    private String avatar_path;
    /**
     * browse_count, comment_count and praise_count are independent ints with no lower bound. The
     * setters accept negatives, and nothing in the class increments them.
     */
    private int browse_count;
    private int comment_count;
    private String content;
    private int id;
    /**
     * object_id and object_type are set independently and nothing ties a given id to a type, so a
     * caller reading object_id should read object_type alongside it.
     */
    private int object_id;
    private String object_type;
    private int praise_count;
    private int sort;
    private String sub_type;
    private String thumbnail_path;
    /**
     * time is kept as a String with no parsing, so sorting items by it compares text, not
     * instants. sort is a separate int that is not derived from time or from any of the counts.
     */
    private String time;
    private String title;
    private String user_name;

    public String getAvatar_path() {
        return avatar_path;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getObject_id() {
        return object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getSort() {
        return sort;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public String getTime() {
        return time;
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

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
