/*
 * Plain mutable data holder nested three levels deep: the outer object carries a type string, one
 * ContentBean and an untyped comments list, and ContentBean carries the scalar fields plus a list
 * of ImagesBean entries, each with a full and a mini image path. Every member is a private field
 * with a getter and setter, so no method checks, converts or defaults anything. Fields start at
 * Java defaults (null for references, 0 or 0.0 for numbers) until something assigns them. Getters
 * hand back the stored references, so lists and nested objects are shared with the caller, not
 * copied.
 */
package cc.ralnenex.v3.model.find;

import java.util.List;

public class LivesBean {

    private String type;

    /**
     * Null until setContent is called, so code that reads nested values through getContent must
     * handle a missing ContentBean.
     */
    private ContentBean content;
    /**
     * The wildcard element type means elements come out as Object, and through this reference only
     * null can be added; callers must cast elements or keep their own typed reference to the list.
     */
    private List<?> comments;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Returns the same list object that was set, so a caller holding a typed reference to it can
     * change this bean's contents.
     */
    public List<?> getComments() {
        return comments;
    }

    public void setComments(List<?> comments) {
        this.comments = comments;
    }

    /**
     * Static nested class, so instances exist without any enclosing LivesBean. Numeric fields
     * default to zero, so a zero value cannot be told apart from one that was never set.
     */
    public static class ContentBean {
        private int id;
        /**
         * Stored separately from the outer comments list; nothing here keeps the two consistent.
         */
        private int comment_count;
        /**
         * Independent of images: nothing updates it when the list changes, so it can disagree with
         * images.size().
         */
        private int image_count;
        private int user_id;
        /**
         * The same pair of path names appears in ImagesBean; this pair belongs to the content
         * entry itself and is not taken from the images list.
         */
        private String image_path;
        private String mini_image_path;
        private int sport_type;
        private String content;
        /**
         * These four measures are doubles while calorie is an int, so a fractional calorie value
         * cannot be stored.
         */
        private double distance;
        private double sport_time;
        private double avg_speed;
        private double avg_pace;
        private String user_name;
        private String avatar_path;
        private String city;
        private int sex;
        private int height;
        private int width;
        private int role;
        /**
         * Kept as raw text; no parsing into a date type happens here, so any ordering or
         * formatting is up to the caller.
         */
        private String post_time;
        private int calorie;
        private String equ_name;
        private String equ_image;
        private int praise_count;
        /**
         * An int, not a boolean, so any integer is accepted and callers decide which values mean
         * set.
         */
        private int is_praise;
        /**
         * Held as a String rather than a boolean, so checks against it need string equality, and
         * it is null when never set.
         */
        private String isStop;
        private String user_title;
        private int route_id;
        private String url;
        private String route_name;
        /**
         * Same String-as-flag form as isStop, with the same null case.
         */
        private String isEndSportLive;
        private int visibleType;

        /**
         * Null until set; a null list and an empty list are different states a caller may need to
         * check separately.
         */
        private List<ImagesBean> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getImage_count() {
            return image_count;
        }

        public void setImage_count(int image_count) {
            this.image_count = image_count;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getMini_image_path() {
            return mini_image_path;
        }

        public void setMini_image_path(String mini_image_path) {
            this.mini_image_path = mini_image_path;
        }

        public int getSport_type() {
            return sport_type;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getSport_time() {
            return sport_time;
        }

        public void setSport_time(double sport_time) {
            this.sport_time = sport_time;
        }

        public double getAvg_speed() {
            return avg_speed;
        }

        public void setAvg_speed(double avg_speed) {
            this.avg_speed = avg_speed;
        }

        public double getAvg_pace() {
            return avg_pace;
        }

        public void setAvg_pace(double avg_pace) {
            this.avg_pace = avg_pace;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public String getEqu_name() {
            return equ_name;
        }

        public void setEqu_name(String equ_name) {
            this.equ_name = equ_name;
        }

        public String getEqu_image() {
            return equ_image;
        }

        public void setEqu_image(String equ_image) {
            this.equ_image = equ_image;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public String getUser_title() {
            return user_title;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public int getRoute_id() {
            return route_id;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRoute_name() {
            return route_name;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }

        public void setIsEndSportLive(String isEndSportLive) {
            this.isEndSportLive = isEndSportLive;
        }

        public int getVisibleType() {
            return visibleType;
        }

        public void setVisibleType(int visibleType) {
            this.visibleType = visibleType;
        }

        /**
         * Returns the stored list itself; adding or removing entries through it changes this
         * ContentBean.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Static, so entries can be created on their own without a ContentBean; both paths start
         * null.
         */
        public static class ImagesBean {
            private String image_path;
            private String mini_image_path;

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public String getMini_image_path() {
                return mini_image_path;
            }

            public void setMini_image_path(String mini_image_path) {
                this.mini_image_path = mini_image_path;
            }
        }
    }
}
