/*
 * Wraps one feed item as a type string, a ContentBean with the post's details and a list of
 * comments, all mutable and with no logic. Comment and subject-image entries reuse the nested
 * CommentListBean and SubjectImagesBean types of Live, while image entries use the local
 * ImagesBean. Comments can sit in two places, the outer comments list and ContentBean's
 * commentList. These are separate fields, and nothing copies or merges one into the other. Every
 * list is stored and returned by reference, so a caller that mutates a returned list changes what
 * this object holds.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class NewLive {

    private ContentBean content;
    /**
     * A free String; no code here ties its value to which ContentBean fields are set.
     */
    private String type;
    /**
     * Null until setComments is called, so an empty list and no list at all are different states
     * for callers.
     */
    private List<Live.CommentListBean> comments;

    public List<Live.CommentListBean> getComments() {
        return comments;
    }

    public void setComments(List<Live.CommentListBean> comments) {
        this.comments = comments;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested bean holding the post itself; user_flag is declared ahead of the other
     * fields but is an ordinary int like them.
     */
    public static class ContentBean {
        private int user_flag;

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }


        private String address;
        private String avatar_path;
        private String city;
        private int comment_count;
        /**
         * Shares its name with the outer getContent, but this field is the post's text String,
         * while NewLive.getContent returns the whole ContentBean.
         */
        private String content;
        private int forward_count;
        /**
         * height and width are plain ints with no unit or check, so zero means either unset or a
         * real zero.
         */
        private int height;
        private int id;
        /**
         * A stored count that is not derived from images, so it can differ from images.size().
         */
        private int image_count;
        private String image_path;
        /**
         * isPraise and is_praise are two independent fields with separate accessors, and setting
         * one never updates the other.
         */
        private int isPraise;
        private int is_follow;
        private int is_praise;
        /**
         * The post keeps its own image_path and mini_image_path as well as those inside each
         * ImagesBean, and the two sets are not kept in step.
         */
        private String mini_image_path;
        /**
         * Kept as a raw String with no parsing or format check.
         */
        private String post_time;
        private int praise_count;
        private int role;
        private int route_id;
        private int sex;
        private String subject_content;
        private int subject_id;
        private String subject_name;
        private String url;
        private int user_id;
        private String user_name;
        private String user_title;
        private int video_id;
        private int visibleType;
        private int width;
        /**
         * images and subject_images stay null until set, so iterating them needs a null check
         * first.
         */
        private List<ImagesBean> images;
        private List<Live.SubjectImagesBean> subject_images;
        /**
         * A String rather than a boolean, so any text is accepted and returned as is.
         */
        private String isEndSportLive;
        /**
         * Separate from the outer NewLive comments list, so a comment added to one does not appear
         * in the other.
         */
        private List<Live.CommentListBean> commentList;

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<Live.CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<Live.CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        /**
         * comment_count is a stored number, not the size of commentList, and the two can disagree.
         */
        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getForward_count() {
            return forward_count;
        }

        public void setForward_count(int forward_count) {
            this.forward_count = forward_count;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getImage_count() {
            return image_count;
        }

        public void setImage_count(int image_count) {
            this.image_count = image_count;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getMini_image_path() {
            return mini_image_path;
        }

        public void setMini_image_path(String mini_image_path) {
            this.mini_image_path = mini_image_path;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getRoute_id() {
            return route_id;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSubject_content() {
            return subject_content;
        }

        public void setSubject_content(String subject_content) {
            this.subject_content = subject_content;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_title() {
            return user_title;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getVisibleType() {
            return visibleType;
        }

        public void setVisibleType(int visibleType) {
            this.visibleType = visibleType;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list show
         * through getImages.
         */
        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<Live.SubjectImagesBean> getSubject_images() {
            return subject_images;
        }

        public void setSubject_images(List<Live.SubjectImagesBean> subject_images) {
            this.subject_images = subject_images;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }

        public void setIsEndSportLive(String isEndSportLive) {
            this.isEndSportLive = isEndSportLive;
        }

        /**
         * A static nested pair of a full and a mini image path for one entry of the images list;
         * both are plain Strings set independently.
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
