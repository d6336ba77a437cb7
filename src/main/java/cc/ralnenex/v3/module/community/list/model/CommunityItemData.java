/*
 * Holds one community list entry as plain mutable fields, each read and written through its own
 * getter and setter with no validation or derived values. An instance starts with every String
 * field null and image_count at 0 until setters fill it, and the class keeps no rule linking one
 * field to another.
 */
package cc.ralnenex.v3.module.community.list.model;

public class CommunityItemData {
    private String avatar_path;
    /**
     * The browse, comment and praise counts are kept as strings, so a caller needing arithmetic or
     * ordering must parse them and handle null or non-numeric text itself.
     */
    private String browse_count;
    private String comment_count;
    private String content;
    private String create_time;
    /**
     * The only primitive field; it stays 0 when never set, and nothing here keeps it in step with
     * how many of the three image paths are non-null.
     */
    private int image_count;
    /**
     * Image paths occupy three fixed slots, so an entry carries at most three here; any slot may
     * be null.
     */
    private String image_path;
    private String image_path2;
    private String image_path3;
    private String praise_count;
    private String target_id;
    private String title;
    private String user_gender;
    private String user_name;

    public String getAvatar_path() {
        return this.avatar_path;
    }

    public String getBrowse_count() {
        return this.browse_count;
    }

    public String getComment_count() {
        return this.comment_count;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public int getImage_count() {
        return this.image_count;
    }

    public String getImage_path() {
        return this.image_path;
    }

    public String getImage_path2() {
        return this.image_path2;
    }

    public String getImage_path3() {
        return this.image_path3;
    }

    public String getPraise_count() {
        return this.praise_count;
    }

    public String getTarget_id() {
        return this.target_id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUser_gender() {
        return this.user_gender;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Accepts any int, including negatives or values above three, without clamping.
     */
    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setImage_path2(String image_path2) {
        this.image_path2 = image_path2;
    }

    public void setImage_path3(String image_path3) {
        this.image_path3 = image_path3;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
