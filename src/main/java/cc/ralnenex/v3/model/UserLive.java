/*
 * Holds one post record as a mutable bean: a block of plain String, int and double fields, two
 * lists (commentList, whose elements are typed by Live.CommentListBean, and images, whose elements
 * are typed by the nested ImagesBean), and a public getter and setter for each field. No method
 * checks or converts anything. Every setter stores its argument as given and every getter returns
 * the stored value, so fields read as 0, 0.0 or null until a setter runs. The accessor names keep
 * the fields' underscores, so under JavaBeans rules the property names match the field names; for
 * example, getUser_flag gives the property user_flag.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class UserLive {
    /**
     * Declared apart from the other fields, with its accessors next to it, but it behaves the same
     * as the rest and starts at 0.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }

    private String address;
    private String avatar_path;
    private double avg_pace;
    private double avg_speed;
    private double calorie;
    private String city;
    private int comment_count;
    private String content;
    private double distance;
    private String equ_image;
    private String equ_name;
    private double height;
    private int id;
    private int image_count;
    private String image_path;
    /**
     * Held as an int rather than a boolean, and no code here limits it to 0 or 1, so any int that
     * is set is kept.
     */
    private int is_praise;
    private String mini_image_path;
    private String post_time;
    private int praise_count;
    private int role;
    private int sex;
    private double sport_time;
    private int sport_type;
    private String thumbnail_path;
    private int user_id;
    private String user_name;
    private String user_title;
    private int video_id;
    private String video_path;
    private double width;
    /**
     * The element type comes from the class named Live, so this list shares that nested type
     * instead of declaring its own.
     */
    private List<Live.CommentListBean> commentList;
    /**
     * Each element carries only one image path. The list is kept separate from the image_path,
     * mini_image_path and thumbnail_path fields above, and nothing here fills those fields from
     * this list or the other way round.
     */
    private List<ImagesBean> images;
    private int route_id;
    private String route_name;
    /**
     * Both are Strings, not booleans, so callers compare text. A value that was never set reads as
     * null, not false.
     */
    private String isEndSportLive;
    private String isStop;

    public String getAddress() {
        return address;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public double getAvg_pace() {
        return avg_pace;
    }

    public double getAvg_speed() {
        return avg_speed;
    }

    public double getCalorie() {
        return calorie;
    }

    public String getCity() {
        return city;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public double getDistance() {
        return distance;
    }

    public String getEqu_image() {
        return equ_image;
    }

    public String getEqu_name() {
        return equ_name;
    }

    public double getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getImage_count() {
        return image_count;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public String getMini_image_path() {
        return mini_image_path;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public double getSport_time() {
        return sport_time;
    }

    public int getSport_type() {
        return sport_type;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_title() {
        return user_title;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public double getWidth() {
        return width;
    }

    /**
     * Returns the same list object the setter received, or null if none was set, so callers that
     * add or remove items change this bean's state.
     */
    public List<Live.CommentListBean> getCommentList() {
        return commentList;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public int getRoute_id() {
        return route_id;
    }

    public String getRoute_name() {
        return route_name;
    }

    /**
     * The bean property is named isEndSportLive, because the getter is getIsEndSportLive rather
     * than the boolean is-prefix form.
     */
    public String getIsEndSportLive() {
        return isEndSportLive;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setAvg_pace(double avg_pace) {
        this.avg_pace = avg_pace;
    }

    public void setAvg_speed(double avg_speed) {
        this.avg_speed = avg_speed;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEqu_image(String equ_image) {
        this.equ_image = equ_image;
    }

    public void setEqu_name(String equ_name) {
        this.equ_name = equ_name;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setMini_image_path(String mini_image_path) {
        this.mini_image_path = mini_image_path;
    }

    /**
     * Kept as raw text with no parsing or format check here, so any String, including an empty
     * one, is stored.
     */
    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSport_time(double sport_time) {
        this.sport_time = sport_time;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show
     * through getCommentList. Passing null clears the field.
     */
    public void setCommentList(List<Live.CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Follows the same rule as setCommentList: the list is not copied and null is accepted.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public void setIsEndSportLive(String isEndSportLive) {
        this.isEndSportLive = isEndSportLive;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    /**
     * Being static and nested, it can be created without a UserLive instance, which a reflective
     * binder needs when it builds list elements.
     */
    public static class ImagesBean {
        /**
         * This image_path belongs to one list entry and is independent of the outer field with the
         * same name.
         */
        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
