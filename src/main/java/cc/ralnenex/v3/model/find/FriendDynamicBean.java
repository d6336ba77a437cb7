/*
 * Holds one entry of a friends feed: a type tag, a comment list, and a ContentBean with the post's
 * text, author, media, route, challenge and counters. CommentsBean and ImagesBean are nested
 * holders for the lists. No method validates or derives anything; getters return the stored value
 * or reference, and setters overwrite it. Unset int fields read 0 and unset String and List fields
 * read null. Field names follow the underscore keys of the sample blocks, with a few camel-case
 * exceptions.
 */
package cc.ralnenex.v3.model.find;

import java.util.List;

/**
 * Same outer shape as Dynamic, but its comments are this class's own CommentsBean rather than
 * another class's comment type, so the two are not interchangeable.
 */
public class FriendDynamicBean {


    /**
     * comments : []
     * type : 0
     */

    private ContentBean content;
    /**
     * Text tag even though the sample shows 0, so checks must use string equality.
     */
    private String type;
    /**
     * Null until set, and distinct from an empty list; the getter hands back this same reference.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Post body; wider than Dynamic.ContentBean, adding follow state, route name, sport type,
     * challenge fields and a forward count.
     */
    public static class ContentBean {
        /**
         * Declared ahead of the sample block and absent from it, so it reads 0 whenever the source
         * omits it.
         */
        private int user_flag;

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }

        /**
         * user_title :
         * is_follow : 0
         * comment_count : 0
         * post_time : 07/06 01:37
         * image_count : 0
         * role : 0
         * city : 武汉市
         * route_name :
         * flag : 0
         * height : -1
         * width : -1
         * sex : 1
         * praise_count : 0
         * images : []
         * isEndSportLive : 2017-06-06 01:38:16
         * is_praise : 0
         * content : 6-6测试
         * route_id : 0
         * name :
         * id : 1580
         * sport_type : 1
         * visibleType : 0
         */

        private String user_title;
        /**
         * An int flag defaulting to 0, so 0 also covers the case where no value was supplied.
         */
        private int is_follow;
        private String avatar_path;
        private int comment_count;
        /**
         * Display text such as the sample's short day and time, not a parseable timestamp type.
         */
        private String post_time;
        private int image_count;
        private String content;
        private int role;
        private String city;
        /**
         * Empty text in the sample and null when omitted, so callers checking for a route name
         * need to handle both.
         */
        private String route_name;
        /**
         * Separate from user_flag and from is_follow; each is its own int and none is derived from
         * another.
         */
        private int flag;
        /**
         * The sample shows -1 for both height and width, and an unset field gives 0, so neither
         * value can be assumed positive.
         */
        private int height;
        private int width;
        private int user_id;
        private int sex;
        private int praise_count;
        /**
         * Stored as text; the sample holds a full date-time string here, so it is not a boolean
         * despite the name.
         */
        private String isEndSportLive;
        /**
         * Another text field not in the sample block, null until setIsStop runs.
         */
        private String isStop;
        /**
         * Only one praise flag here, unlike Dynamic.ContentBean, which keeps two.
         */
        private int is_praise;
        private String name;
        private int id;
        /**
         * Plain int code; the sample shows 1, and nothing here maps it to a meaning.
         */
        private int sport_type;
        private String user_name;
        private int visibleType;
        private String image_path;
        private String mini_image_path;
        private String url;
        private int video_id;
        /**
         * Kept apart from route_name; 0 in the sample, which is also the value an unset field
         * reads.
         */
        private int route_id;
        /**
         * challenge_id and challenge_name are set independently, so a nonzero id with a null name
         * is possible.
         */
        private int challenge_id;
        private String challenge_name;
        /**
         * Picture list for the post; its accessors sit near the end of the class, after the other
         * fields' getters and setters.
         */
        private List<ImagesBean> images;
        /**
         * Not in the sample block, so it reads 0 when the source omits it.
         */
        private int forward_count;

        public String getUser_title() {
            return user_title;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getPost_time() {
            return post_time;
        }

        public int getImage_count() {
            return image_count;
        }

        public String getContent() {
            return content;
        }

        public int getRole() {
            return role;
        }

        public String getCity() {
            return city;
        }

        public String getRoute_name() {
            return route_name;
        }

        public int getFlag() {
            return flag;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getSex() {
            return sex;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getSport_type() {
            return sport_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getVisibleType() {
            return visibleType;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getMini_image_path() {
            return mini_image_path;
        }

        public String getUrl() {
            return url;
        }

        public int getRoute_id() {
            return route_id;
        }

        public int getChallenge_id() {
            return challenge_id;
        }

        public String getChallenge_name() {
            return challenge_name;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public void setImage_count(int image_count) {
            this.image_count = image_count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setIsEndSportLive(String isEndSportLive) {
            this.isEndSportLive = isEndSportLive;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setVisibleType(int visibleType) {
            this.visibleType = visibleType;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setMini_image_path(String mini_image_path) {
            this.mini_image_path = mini_image_path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setChallenge_id(int challenge_id) {
            this.challenge_id = challenge_id;
        }

        public void setChallenge_name(String challenge_name) {
            this.challenge_name = challenge_name;
        }

        /**
         * Returns the stored list reference, so changes made through it show up in this
         * ContentBean.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public int getForward_count() {
            return forward_count;
        }

        public void setForward_count(int forward_count) {
            this.forward_count = forward_count;
        }

        public String getIsStop() {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        /**
         * One picture entry carrying both paths and its own size, unlike the image entry in
         * Dynamic.ContentBean, which has only paths.
         */
        public static class ImagesBean {

            private String mini_image_path;
            private String image_path;
            /**
             * Per-image height and width default to 0 when missing, so layout code should guard
             * before using them as divisors.
             */
            private int height;
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getMini_image_path() {
                return mini_image_path;
            }

            public void setMini_image_path(String mini_image_path) {
                this.mini_image_path = mini_image_path;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    /**
     * One comment under a feed post; target_user_id and target_user_name appear to describe the
     * comment's addressee, with 0 and empty text in the sample.
     */
    public static class CommentsBean {
        /**
         * comment_time : 今天 19:52
         * target_user_id : 0
         * content : 留言回复
         * id : 1367
         * role : 0
         * target_user_name :
         * sex : 0
         * object_type : T
         */

        private String avatar_path;
        /**
         * Display text as in the sample, not a date type.
         */
        private String comment_time;
        /**
         * A String here while user_id is an int, so comparing the two needs a conversion.
         */
        private String target_user_id;
        private String content;
        private int id;
        private int role;
        private String target_user_name;
        private int sex;
        private String object_type;
        /**
         * Absent from the sample block; reads 0 when the source omits it.
         */
        private int user_id;
        /**
         * Spelled username, unlike the user_name field in ContentBean, so the two classes do not
         * share an accessor name for the author.
         */
        private String username;

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getTarget_user_id() {
            return target_user_id;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getRole() {
            return role;
        }

        public String getTarget_user_name() {
            return target_user_name;
        }

        public int getSex() {
            return sex;
        }

        public String getObject_type() {
            return object_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setTarget_user_id(String target_user_id) {
            this.target_user_id = target_user_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setTarget_user_name(String target_user_name) {
            this.target_user_name = target_user_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
