/*
 * Holds one feed entry's data as mutable fields: the post, its author, attached media and their
 * sizes, sport figures, equipment, and praise and comment state. The only constructor takes the
 * username, so each instance starts with that set and everything else at Java defaults: ints 0,
 * doubles 0.0, and Strings and the comment list null. Setters store values as given and getters
 * return them unchanged, with no validation and no derived values.
 */
package cc.ralnenex.v3.model;

import org.json.JSONArray;

public class UserChoice {
    private int id;
    private int user_id;
    /**
     * Praise state is an int while isEndSportLive and isStop are Strings, so the three flags are
     * compared in different ways, and nothing restricts isPraise to 0 or 1.
     */
    private int isPraise;
    private String city;
    private String post_time;
    private String avatar_path;
    private String username;
    private String image_path;
    private String type;
    private String content;
    private int video_id;
    private String video_path;
    private String thumbnail_path;
    /**
     * All size fields are doubles with no unit or ratio check, and 0.0 is their unset state, so a
     * ratio such as width / height gives NaN or Infinity until both values are set.
     */
    private double thumbnailHeight;
    private double thumbnailWidth;
    private double height;
    private double width;
    private String route_name;
    private int route_id;
    private int sex;
    private double avg_speed;
    private double distance;
    private String equ_name;
    private String equ_image;
    private double sportTime;
    /**
     * These counts are stored apart from commentList, and setting one never updates the other, so
     * a commentCount of 3 alongside a list of 2 entries is kept as is.
     */
    private int praiseCount;
    private int commentCount;
    /**
     * Held by reference: the getter hands back this same JSONArray, so changes made through the
     * returned array show up in this object.
     */
    private JSONArray commentList;
    private double userHeadWidth;
    private double userHeadHeight;
    private String isEndSportLive;
    private String isStop;

    /**
     * There is no no-argument constructor, so code that creates instances must pass a username,
     * and null is accepted and stored.
     */
    public UserChoice(String username) {
        this.username = username;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public double getAvg_speed() {
        return avg_speed;
    }

    public String getCity() {
        return city;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public JSONArray getCommentList() {
        return commentList;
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

    public String getImage_path() {
        return image_path;
    }

    public String getIsEndSportLive() {
        return isEndSportLive;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getIsStop() {
        return isStop;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getPraiseCount() {
        return praiseCount;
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

    public double getSportTime() {
        return sportTime;
    }

    public double getThumbnailHeight() {
        return thumbnailHeight;
    }

    public double getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public String getType() {
        return type;
    }

    public double getUserHeadHeight() {
        return userHeadHeight;
    }

    public double getUserHeadWidth() {
        return userHeadWidth;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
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

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setAvg_speed(double avg_speed) {
        this.avg_speed = avg_speed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later changes the caller makes to it
     * also change this entry's list, and passing null clears it.
     */
    public void setCommentList(JSONArray commentList) {
        this.commentList = commentList;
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

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setIsEndSportLive(String isEndSportLive) {
        this.isEndSportLive = isEndSportLive;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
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

    public void setSportTime(double sportTime) {
        this.sportTime = sportTime;
    }

    public void setThumbnailHeight(double thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(double thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserHeadHeight(double userHeadHeight) {
        this.userHeadHeight = userHeadHeight;
    }

    public void setUserHeadWidth(double userHeadWidth) {
        this.userHeadWidth = userHeadWidth;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Replaces the name given at construction, and null is accepted.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    /**
     * Accepts any double, including negative values, NaN or 0.0, which puts the width back in its
     * unset state.
     */
    public void setWidth(double width) {
        this.width = width;
    }
}
