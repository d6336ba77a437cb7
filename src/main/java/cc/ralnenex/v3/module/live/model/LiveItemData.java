/*
 * Holds the values of one item as plain mutable fields that callers fill through setters and read
 * back through getters, with no validation, conversion or derived values in between. Each getter
 * returns exactly what the matching setter last stored, so nothing here keeps related numbers such
 * as distance, sport_time and avg_speed consistent. Until a setter runs, numeric fields read as 0
 * or 0.0 and the String and List fields read as null.
 */
package cc.ralnenex.v3.module.live.model;

import cc.ralnenex.v3.model.Live;
import cc.ralnenex.v3.model.UserLive;

import java.util.List;

public class LiveItemData {
    /**
     * Stored and returned unchanged; because an int defaults to 0, a reader cannot tell an unset
     * flag from one explicitly set to 0, and the same holds for every other int and double field
     * here.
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
    /**
     * The averages are stored independently of distance and sport_time, so changing either of
     * those leaves avg_pace and avg_speed untouched until the caller sets them too.
     */
    private double avg_pace;
    private double avg_speed;
    private double calorie;
    private String city;
    /**
     * comment_count is not derived from commentList; for example, a list holding 3 comments can
     * sit beside a comment_count of 0 unless the caller sets both.
     */
    private int comment_count;
    private String content;
    private double distance;
    private String equ_image;
    private String equ_name;
    private double height;
    private int id;
    /**
     * image_count is likewise independent of the images list, so the two can disagree if only one
     * is set.
     */
    private int image_count;
    private String image_path;
    /**
     * isEndSportLive and isStop hold text rather than booleans, so checks on them must compare
     * strings with equals, and an unset value is null rather than false.
     */
    private String isEndSportLive;
    private String isStop;
    /**
     * is_praise is an int, and praise_count is a separate counter that this class never adjusts
     * when is_praise changes.
     */
    private int is_praise;
    private int praise_count;
    private String mini_image_path;
    private String post_time;
    private int route_id;
    private String route_name;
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
     * Elements come from the UserLive.ImagesBean and Live.CommentListBean nested types, not from
     * the ImagesBean declared at the bottom of this class.
     */
    private List<UserLive.ImagesBean> images;
    private List<Live.CommentListBean> commentList;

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

    /**
     * Returns the stored list object itself, or null if none was set, so changes made through the
     * returned list also change this item.
     */
    public List<Live.CommentListBean> getCommentList() {
        return commentList;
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

    /**
     * Returns the stored list object itself, or null if none was set, so edits through it affect
     * this item directly.
     */
    public List<UserLive.ImagesBean> getImages() {
        return images;
    }

    public String getIsEndSportLive() {
        return isEndSportLive;
    }

    public String getIsStop() {
        return isStop;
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

    public int getRoute_id() {
        return route_id;
    }

    public String getRoute_name() {
        return route_name;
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

    /**
     * The reference is assigned without copying, so the caller and this object share one list;
     * passing null makes getCommentList return null.
     */
    public void setCommentList(List<Live.CommentListBean> commentList) {
        this.commentList = commentList;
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

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show up
     * through getImages.
     */
    public void setImages(List<UserLive.ImagesBean> images) {
        this.images = images;
    }

    public void setIsEndSportLive(String isEndSportLive) {
        this.isEndSportLive = isEndSportLive;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setMini_image_path(String mini_image_path) {
        this.mini_image_path = mini_image_path;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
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
     * A static nested holder for a single image path; being static, it can be created without any
     * enclosing LiveItemData instance, and its path starts as null until setImage_path runs.
     */
    public static class ImagesBean {
        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
