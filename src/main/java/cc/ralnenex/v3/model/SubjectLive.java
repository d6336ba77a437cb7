/*
 * Holds one subject record together with the entries attached to it, and each entry carries its
 * own image list and comment list as nested objects. Every class here is a mutable holder with
 * getters and setters and no other logic, so each value is exactly what was last set. Nothing is
 * checked or copied: the list getters return the stored reference, so changes made through it show
 * up in the holder. Until they are set, String and List fields are null and numeric fields are 0,
 * so readers must handle null lists.
 */
package cc.ralnenex.v3.model;

import java.util.List;

/**
 * Pairs one SubjectBean with its LivesBean entries. The two are set independently, so either one
 * may be null while the other is present.
 */
public class SubjectLive {

    private SubjectBean subject;
    /**
     * Keeps whatever List was passed to setLives, in that order. Its elements are never copied or
     * checked for null.
     */
    private List<LivesBean> lives;

    /**
     * Returns the stored list itself, so adding or removing through it changes this object. It
     * returns null when setLives was never called.
     */
    public List<LivesBean> getLives()
    {
        return lives;
    }

    public SubjectBean getSubject()
    {
        return subject;
    }

    public void setLives(List<LivesBean> lives)
    {
        this.lives = lives;
    }

    public void setSubject(SubjectBean subject)
    {
        this.subject = subject;
    }

    /**
     * Static nested, so it can be created without a SubjectLive instance. It holds the subject's
     * id, name, content, image path and int counters.
     */
    public static class SubjectBean
    {
        private String content;
        private int id;
        private String image_path;
        /**
         * is_hot is an int rather than a boolean, so any value can be stored, and an unset one
         * reads as 0.
         */
        private int is_hot;
        /**
         * These counts are plain ints with no bound check. Negative values are kept as given, and
         * unset counts read as 0.
         */
        private int join_count;
        private int live_count;
        private String name;

        public String getContent()
        {
            return content;
        }

        public int getId()
        {
            return id;
        }

        public String getImage_path()
        {
            return image_path;
        }

        public int getIs_hot()
        {
            return is_hot;
        }

        public int getJoin_count()
        {
            return join_count;
        }

        public int getLive_count()
        {
            return live_count;
        }

        public String getName()
        {
            return name;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setImage_path(String image_path)
        {
            this.image_path = image_path;
        }

        public void setIs_hot(int is_hot)
        {
            this.is_hot = is_hot;
        }

        public void setJoin_count(int join_count)
        {
            this.join_count = join_count;
        }

        public void setLive_count(int live_count)
        {
            this.live_count = live_count;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * read_count is declared after the accessors, but it is an ordinary field like the others,
         * and this position changes nothing at runtime.
         */
        private int read_count;

        public int getRead_count()
        {
            return read_count;
        }

        public void setRead_count(int read_count)
        {
            this.read_count = read_count;
        }


    }

    /**
     * Static nested holder for one entry under the subject: author, route, media and counters,
     * plus its own image list and comment list.
     */
    public static class LivesBean
    {
        /**
         * user_flag is an int with no range enforced, and an unset value reads as 0.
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
         * avg_speed, distance and sport_time are doubles, so fractional values survive. This class
         * fixes no unit for them.
         */
        private double avg_speed;
        private String city;
        /**
         * comment_count is stored apart from commentList. Setting the list does not update the
         * count, so the count and the list size can differ.
         */
        private int comment_count;
        private String content;
        private double distance;
        private String equ_image;
        private String equ_name;
        /**
         * height and width are ints stored apart from the image paths, and no code here ties them
         * to a particular image.
         */
        private int height;
        private int id;
        private String image_path;
        /**
         * is_follow and is_praise are ints rather than booleans. Any value is accepted, and unset
         * ones read 0.
         */
        private int is_follow;
        private int is_praise;
        private String post_time;
        /**
         * praise_count is a plain int with no link to is_praise. Changing one never adjusts the
         * other.
         */
        private int praise_count;
        private int role;
        /**
         * index is set only through setIndex. Nothing here fills it from the entry's position in
         * the lives list.
         */
        private int index;
        private int route_id;
        private String route_name;
        private int sex;
        private double sport_time;
        private String url;
        /**
         * user_id is an int here, while CommentListBean keeps the user it targets as a String.
         */
        private int user_id;
        private String user_name;
        private int video_id;
        private String user_title;
        private int width;
        /**
         * images and commentList are the only collections in an entry. Both stay null until set,
         * and an empty list is kept as empty.
         */
        private List<ImagesBean> images;
        private List<CommentListBean> commentList;
        /**
         * isStop is a String, unlike int flags such as is_follow, so its values are text and an
         * unset one is null rather than 0.
         */
        private String isStop;

        public String getAddress()
        {
            return address;
        }

        public String getAvatar_path()
        {
            return avatar_path;
        }

        public double getAvg_speed()
        {
            return avg_speed;
        }

        public String getCity()
        {
            return city;
        }

        public int getComment_count()
        {
            return comment_count;
        }

        public String getContent()
        {
            return content;
        }

        public double getDistance()
        {
            return distance;
        }

        public String getEqu_image()
        {
            return equ_image;
        }

        public String getEqu_name()
        {
            return equ_name;
        }

        public int getHeight()
        {
            return height;
        }

        public int getId()
        {
            return id;
        }

        public String getImage_path()
        {
            return image_path;
        }

        public int getIs_follow()
        {
            return is_follow;
        }

        public int getIs_praise()
        {
            return is_praise;
        }

        public String getPost_time()
        {
            return post_time;
        }

        public int getPraise_count()
        {
            return praise_count;
        }

        public int getRole()
        {
            return role;
        }

        public int getRoute_id()
        {
            return route_id;
        }

        public String getRoute_name()
        {
            return route_name;
        }

        public int getSex()
        {
            return sex;
        }

        public double getSport_time()
        {
            return sport_time;
        }

        public String getUrl()
        {
            return url;
        }

        public int getUser_id()
        {
            return user_id;
        }

        public String getUser_name()
        {
            return user_name;
        }

        public int getVideo_id()
        {
            return video_id;
        }

        public int getWidth()
        {
            return width;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<ImagesBean> getImages()
        {
            return images;
        }

        public void setAddress(String address)
        {
            this.address = address;
        }

        public void setAvatar_path(String avatar_path)
        {
            this.avatar_path = avatar_path;
        }

        public void setAvg_speed(double avg_speed)
        {
            this.avg_speed = avg_speed;
        }

        public void setCity(String city)
        {
            this.city = city;
        }

        public void setComment_count(int comment_count)
        {
            this.comment_count = comment_count;
        }


        public void setContent(String content)
        {
            this.content = content;
        }

        public void setDistance(double distance)
        {
            this.distance = distance;
        }

        public void setEqu_image(String equ_image)
        {
            this.equ_image = equ_image;
        }

        public void setEqu_name(String equ_name)
        {
            this.equ_name = equ_name;
        }

        public void setHeight(int height)
        {
            this.height = height;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setImage_path(String image_path)
        {
            this.image_path = image_path;
        }

        public void setIs_follow(int is_follow)
        {
            this.is_follow = is_follow;
        }

        public void setIs_praise(int is_praise)
        {
            this.is_praise = is_praise;
        }

        public void setPost_time(String post_time)
        {
            this.post_time = post_time;
        }

        public void setPraise_count(int praise_count)
        {
            this.praise_count = praise_count;
        }

        public void setRole(int role)
        {
            this.role = role;
        }

        public void setRoute_id(int route_id)
        {
            this.route_id = route_id;
        }

        public void setRoute_name(String route_name)
        {
            this.route_name = route_name;
        }

        public void setSex(int sex)
        {
            this.sex = sex;
        }

        public void setSport_time(double sport_time)
        {
            this.sport_time = sport_time;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public void setUser_id(int user_id)
        {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name)
        {
            this.user_name = user_name;
        }

        public void setVideo_id(int video_id)
        {
            this.video_id = video_id;
        }

        public void setWidth(int width)
        {
            this.width = width;
        }

        public void setImages(List<ImagesBean> images)
        {
            this.images = images;
        }

        /**
         * Null until setCommentList runs, so callers iterating it need a null check first.
         */
        public List<CommentListBean> getCommentList()
        {
            return commentList;
        }

        public String getUser_title()
        {
            return user_title;
        }

        public void setCommentList(List<CommentListBean> commentList)
        {
            this.commentList = commentList;
        }

        public void setUser_title(String user_title)
        {
            this.user_title = user_title;
        }

        public String getIsStop()
        {
            return isStop;
        }

        public void setIsStop(String isStop) {
            this.isStop = isStop;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * mini_image_path is independent of image_path, and setting one never updates the other.
         */
        private String mini_image_path;

        public String getMini_image_path() {
            return mini_image_path;
        }

        public void setMini_image_path(String mini_image_path) {
            this.mini_image_path = mini_image_path;
        }

        /**
         * Static nested inside LivesBean, so it is created as LivesBean.ImagesBean with no outer
         * instance. It holds a single image path.
         */
        public static class ImagesBean
        {
            private String image_path;

            public String getImage_path()
            {
                return image_path;
            }

            public void setImage_path(String image_path)
            {
                this.image_path = image_path;
            }
        }

        /**
         * Static nested holder for one comment: author, text, time and the user it targets.
         */
        public static class CommentListBean
        {
            private String avatar_path;
            private String comment_time;
            private String content;
            private int id;
            private String object_type;
            private int sex;
            /**
             * target_user_id is a String while user_id is an int, so comparing the two needs a
             * conversion.
             */
            private String target_user_id;
            private String target_user_name;
            /**
             * userImagePath and avatar_path are separate fields, and each is set on its own.
             */
            private String userImagePath;
            private int user_id;
            private String username;

            public String getAvatar_path()
            {
                return avatar_path;
            }

            public String getComment_time()
            {
                return comment_time;
            }

            public String getContent()
            {
                return content;
            }

            public int getId()
            {
                return id;
            }

            public String getObject_type()
            {
                return object_type;
            }

            public int getSex()
            {
                return sex;
            }

            public String getTarget_user_id()
            {
                return target_user_id;
            }

            public String getTarget_user_name()
            {
                return target_user_name;
            }

            public String getUserImagePath()
            {
                return userImagePath;
            }

            public int getUser_id()
            {
                return user_id;
            }

            public String getUsername()
            {
                return username;
            }

            public void setAvatar_path(String avatar_path)
            {
                this.avatar_path = avatar_path;
            }

            public void setComment_time(String comment_time)
            {
                this.comment_time = comment_time;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setObject_type(String object_type)
            {
                this.object_type = object_type;
            }

            public void setSex(int sex)
            {
                this.sex = sex;
            }

            public void setTarget_user_id(String target_user_id)
            {
                this.target_user_id = target_user_id;
            }

            public void setTarget_user_name(String target_user_name)
            {
                this.target_user_name = target_user_name;
            }

            public void setUserImagePath(String userImagePath)
            {
                this.userImagePath = userImagePath;
            }

            public void setUser_id(int user_id)
            {
                this.user_id = user_id;
            }

            public void setUsername(String username)
            {
                this.username = username;
            }
        }
    }
}
