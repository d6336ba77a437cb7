/*
 * Holds one banner entry and, in a nested static class, one comment record. Both are plain mutable
 * fields behind getters and setters, with no checks. The two types share no state: BannerData has
 * no field of type Comment, and Comment, being static, can be created without any BannerData
 * instance. Fields that are never set keep Java defaults, 0 for ints and null for Strings.
 */
package cc.ralnenex.v3.model;

public class BannerData {
    private String content;
    /**
     * object_id is an int and object_type a String, and nothing here links a given type to a valid
     * range of ids. Only callers keep the pair consistent.
     */
    private int object_id;
    private String object_type;
    private String str_name;
    private String sub_type;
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

    public String getStr_name() {
        return str_name;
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

    public void setStr_name(String str_name) {
        this.str_name = str_name;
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


    /**
     * Declared static, so a Comment holds no hidden reference to an enclosing BannerData and can
     * be built on its own, for example new BannerData.Comment().
     */
    public static class Comment{

        private String avatar_path;
        private String comment_time;
        private String content;
        private int id;
        private String object_type;
        /**
         * sex is an int with no allowed range enforced, so whatever value is set is returned
         * unchanged.
         */
        private int sex;
        /**
         * target_user_id is a String while user_id below is an int, so comparing the two needs an
         * explicit conversion. For example, user_id 42 and target_user_id "42" do not match until
         * one side is converted.
         */
        private String target_user_id;
        private String target_user_name;
        private int user_id;
        private String username;

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getObject_type() {
            return object_type;
        }

        public int getSex() {
            return sex;
        }

        public String getTarget_user_id() {
            return target_user_id;
        }

        public String getTarget_user_name() {
            return target_user_name;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTarget_user_id(String target_user_id) {
            this.target_user_id = target_user_id;
        }

        public void setTarget_user_name(String target_user_name) {
            this.target_user_name = target_user_name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

}
