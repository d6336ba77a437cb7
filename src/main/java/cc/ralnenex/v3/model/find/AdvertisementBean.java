/*
 * Holds one promoted item for a listing, pairing display text with an object id and two type codes
 * that point at the target; there is no logic beyond get and set.
 */
package cc.ralnenex.v3.model.find;

public class AdvertisementBean {
    /**
     * content : 手把手教你入门公路车、山地车。
     * object_id : 149
     * object_type : T
     * sub_type : T
     * title : 初学者骑自行车应该注意什么？新手骑车的五个技巧
     */

    private String content;
    /**
     * Defaults to 0 when not set, so 0 cannot be told apart from a missing id.
     */
    private int object_id;
    private String object_type;
    private String sub_type;
    /**
     * Not in the sample block, so it is null whenever the source omits it; image loading code
     * should check for that.
     */
    private String thumbnail_path;
    private String title;

    public String getContent() {
        return content;
    }

    public int getObject_id() {
        return object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
