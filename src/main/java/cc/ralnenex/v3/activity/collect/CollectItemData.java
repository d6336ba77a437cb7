/*
 * Holds one collected item's values as plain fields: author details, sport statistics, post text
 * and counters, media paths and sizes, plus a nested list of image entries. Callers fill it
 * through the setters and read it back through the getters, and no method checks, converts or
 * derives any value. Until a setter runs, the int and double fields read as 0, and the String and
 * list fields read as null. ImagesBean is the element type of the images list and carries the same
 * four media fields per image.
 */
package cc.ralnenex.v3.activity.collect;

import java.util.List;

/**
 * Has no constructor and no equals, hashCode or toString, so two instances with identical values
 * compare unequal and print as object identities.
 */
public class CollectItemData {

    private String avatar_path;
    private double avg_pace;
    private double avg_speed;
    /**
     * The sport figures are split between double fields (pace, speed, distance, sport_time) and
     * int fields (calorie, sport_type). Values put into the int setters are already whole numbers,
     * so nothing here rounds them.
     */
    private int calorie;
    private String city;
    private int comment_count;
    private String content;
    private double distance;
    private String equ_image;
    private String equ_name;
    /**
     * This height and width describe the item as a whole. They sit beside image_path and
     * mini_image_path, and nothing links them to the dimensions stored in each ImagesBean.
     */
    private int height;
    private int id;
    /**
     * This count is stored on its own and is never compared with the images list. A value of 3 can
     * sit beside a null or empty list, so code that loops over pictures should use images.size()
     * rather than this number.
     */
    private int image_count;
    private String image_path;
    private int init_live;
    private String isEndSportLive;
    /**
     * isStop and isEndSportLive are Strings, while is_praise is an int. Tests on the first two
     * therefore need string equality and a null check, not numeric comparison.
     */
    private String isStop;
    private int is_praise;
    private String mini_image_path;
    private int object_id;
    private String object_type;
    private String post_time;
    private int praise_count;
    private int role;
    private int route_id;
    private String route_name;
    private int sex;
    private double sport_time;
    private int sport_type;
    private String topic_content;
    private String topic_image_path;
    private String url;
    private int user_id;
    /**
     * This field can be read but not written through this class: getUser_flag exists, but there is
     * no setUser_flag. Code in this class therefore never moves it off its default of 0.
     */
    private int user_flag;
    private String user_name;
    private String user_title;
    private int video_id;
    private String video_path;
    private int visibleType;
    private int width;
    /**
     * Stays null until setImages is called, so callers must check for null before they iterate.
     */
    private List<ImagesBean> images;

    public String getAvatar_path() {
        return avatar_path;
    }

    public double getAvg_pace() {
        return avg_pace;
    }

    public double getAvg_speed() {
        return avg_speed;
    }

    public int getCalorie() {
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

    public int getHeight() {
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
     * Returns the stored list reference itself, not a copy. A caller that adds or removes entries
     * changes this object's list directly.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public int getInit_live() {
        return init_live;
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

    public int getObject_id() {
        return object_id;
    }

    public String getObject_type() {
        return object_type;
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

    /**
     * sport_time is a double even though the counters around it are ints. Fractional values
     * therefore survive a set followed by a get without being truncated.
     */
    public double getSport_time() {
        return sport_time;
    }

    public int getSport_type() {
        return sport_type;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_image_path() {
        return topic_image_path;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_flag() {
        return user_flag;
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

    public int getVisibleType() {
        return visibleType;
    }

    public int getWidth() {
        return width;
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

    public void setCalorie(int calorie) {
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

    public void setHeight(int height) {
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
     * Stores the caller's list reference as it is. Later changes the caller makes to that list
     * show up through getImages, and passing null puts the field back to its unset state.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setInit_live(int init_live) {
        this.init_live = init_live;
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

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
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

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_image_path(String topic_image_path) {
        this.topic_image_path = topic_image_path;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Declared static, so an entry holds no reference to an enclosing CollectItemData and can be
     * created on its own. One instance describes one picture: its full and reduced paths plus its
     * own height and width, which default to 0 and null like the outer fields.
     */
    public static class ImagesBean {

        private int height;
        private String image_path;
        private String mini_image_path;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getMini_image_path() {
            return mini_image_path;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Like the outer class, these setters assign their value without range or null checks. A
         * zero or negative width or height is stored exactly as given.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setMini_image_path(String mini_image_path) {
            this.mini_image_path = mini_image_path;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


}
