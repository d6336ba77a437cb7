/*
 * Holds one item's data as a mutable set of private fields with public getters and setters and no
 * other logic: each setter stores its argument unchanged and each getter hands back the stored
 * value. Besides scalar fields for the poster, counts, sport figures and subject text, it carries
 * two lists of nested beans that each wrap only an image path string. No method derives one field
 * from another or checks a value, so callers that set related fields, such as the images list and
 * image_count, must keep them consistent themselves.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class Content {
    /**
     * Stored as an int with no range check; unset it reads 0, so a caller cannot tell an unset
     * value from an explicit 0.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }


    /**
     * The int ids below also default to 0 when never set, so an unset id reads the same as an
     * explicit 0.
     */
    private int id;
    private int user_id;
    private String name;
    private String user_name;
    private String avatar_path;
    private int role;
    private String user_title;
    /**
     * is_follow and is_praise are ints, not booleans; nothing here limits them to 0 and 1, so any
     * int passes through their setters unchanged.
     */
    private int is_follow;
    private int is_praise;
    private int sex;
    /**
     * time and post_time are kept as raw strings with no parsing or format check, and either stays
     * null until set.
     */
    private String time;
    private String post_time;
    private int sport_type;
    /**
     * The sport figures are doubles that start at 0.0; no unit conversion happens here, and
     * distance, avg_pace and avg_speed are not derived from each other, so setting distance leaves
     * avg_pace unchanged.
     */
    private double distance;
    private double avg_pace;
    private double sport_time;
    private double calorie;
    private int route_id;
    private String route_name;
    private int challenge_id;
    private int challenge_status;
    private int video_id;
    private String title;
    private String content;
    /**
     * height and width are stored independently and no ratio is computed here; a caller that
     * divides height by width gets NaN or infinity while width is still 0.0 (0.0 / 0.0 is NaN,
     * 200.0 / 0.0 is infinity).
     */
    private double height;
    private double width;
    /**
     * image_path and mini_image_path are separate strings; setting one never fills in the other.
     */
    private String image_path;
    private String mini_image_path;
    /**
     * image_count is not tied to the images list: calling setImages with a three-element list
     * leaves image_count at its old value, for example 0.
     */
    private int image_count;
    private String city;
    private String address;
    /**
     * The counts start at 0 and have no increment helpers, so changing one means reading it,
     * adding and setting it back, and nothing guards against negative or overflowing values.
     */
    private int comment_count;
    private int browse_count;
    private int praise_count;
    private int forward_count;
    private String equ_name;
    private String equ_image;
    private String object_type;
    private int object_id;
    private int flag;
    private double avg_speed;
    private int subject_id;
    private String subject_name;
    private String subject_content;
    private String thumbnail_path;
    /**
     * isStop and isEndSportLive are Strings rather than ints or booleans, so callers compare text;
     * both stay null until set.
     */
    private String isStop;
    private String isEndSportLive;

    /**
     * Both lists start null rather than empty, so a reader must null-check getSubject_images and
     * getImages before iterating.
     */
    private List<SubjectImagesBean> subject_images;

    private List<ImagesBean> images;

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

    public int getBrowse_count() {
        return browse_count;
    }

    public double getCalorie() {
        return calorie;
    }

    public int getChallenge_id() {
        return challenge_id;
    }

    public int getChallenge_status() {
        return challenge_status;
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

    public int getFlag() {
        return flag;
    }

    public int getForward_count() {
        return forward_count;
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

    public String getIsStop() {
        return isStop;
    }

    public String getIsEndSportLive() {
        return isEndSportLive;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public String getMini_image_path() {
        return mini_image_path;
    }

    public String getName() {
        return name;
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

    public String getSubject_content() {
        return subject_content;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's list.
     */
    public List<SubjectImagesBean> getSubject_images() {
        return subject_images;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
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

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public double getWidth() {
        return width;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getUser_title() {
        return user_title;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getImages; passing null returns the field to its unset state.
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setSubject_images(List<SubjectImagesBean> subject_images) {
        this.subject_images = subject_images;
    }

    /**
     * ImagesBean and SubjectImagesBean have the same shape, one image_path string each, but are
     * distinct types, so a list of one cannot be assigned where the other is expected without
     * copying each path across.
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

    public static class SubjectImagesBean {
        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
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

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setChallenge_id(int challenge_id) {
        this.challenge_id = challenge_id;
    }

    public void setChallenge_status(int challenge_status) {
        this.challenge_status = challenge_status;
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

    /**
     * Sets only flag; user_flag is a separate int that this setter leaves untouched.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setForward_count(int forward_count) {
        this.forward_count = forward_count;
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

    /**
     * Sets only the top-level image_path; image paths inside the images or subject_images beans
     * stay as they were.
     */
    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setIsEndSportLive(String isEndSportLive) {
        this.isEndSportLive = isEndSportLive;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setMini_image_path(String mini_image_path) {
        this.mini_image_path = mini_image_path;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSubject_content(String subject_content) {
        this.subject_content = subject_content;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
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

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }
}
