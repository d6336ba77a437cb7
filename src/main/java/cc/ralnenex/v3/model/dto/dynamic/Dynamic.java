/*
 * Plain data holders for one feed post: the outer object carries a type tag, a comment list and a
 * ContentBean, and ContentBean carries the post's text, author, counters and media. Nothing here
 * computes or checks anything; each getter returns the field as stored and each setter overwrites
 * it. Fields stay at Java defaults until set, which is 0 for int and null for String and List.
 * Field names follow the underscore spelling of the keys shown in the sample blocks.
 */
package cc.ralnenex.v3.model.dto.dynamic;

import cc.ralnenex.v3.model.Live;

import java.util.List;

public class Dynamic {

    /**
     * comments : []
     * type : 0
     */

    private ContentBean content;
    /**
     * The tag is a String even though the sample shows 0, so callers must compare it as text
     * ("0".equals(type)), not as a number.
     */
    private String type;
    /**
     * Stays null until setComments runs; an empty list as in the sample is a different state from
     * null, so iterating callers must handle both.
     */
    private List<Live.CommentListBean> comments;


    /**
     * Returns the stored list reference itself, so adding to the result changes this object's
     * comments too.
     */
    public List<Live.CommentListBean> getComments() {
        return comments;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setComments(List<Live.CommentListBean> comments) {
        this.comments = comments;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Body of the post; the outer Dynamic holds it by reference, and a Dynamic whose content was
     * never set returns null from getContent.
     */
    public static class ContentBean {
        /**
         * comment_count : 0
         * post_time : 今天 20:33
         * image_count : 0
         * role : 0
         * city : 珠海市
         * user_title :
         * sex : 1
         * praise_count : 0
         * images : []
         * is_praise : 0
         * content : test content
         * id : 416
         */

        private String avatar_path;
        private String city;
        /**
         * Kept separately from commentList and from the outer comments list; nothing here keeps
         * the count equal to either list's size.
         */
        private int comment_count;
        private String content;
        /**
         * A second comment list, independent of the outer Dynamic.comments; setting one never
         * touches the other.
         */
        private List<Live.CommentListBean> commentList;
        /**
         * With width, defaults to 0 when never set, so code that computes an aspect ratio from
         * them must guard against dividing by zero.
         */
        private int height;
        private int width;
        private int id;
        /**
         * Set on its own, not derived from images, so it can disagree with images.size(), and
         * images may still be null when this is 0.
         */
        private int image_count;
        /**
         * The post-level image pair sits beside the images list; each ImagesBean carries its own
         * copy of the same two path names.
         */
        private String image_path;
        private List<ImagesBean> images;
        /**
         * Two separate praise flags exist, this one and isPraise below; each has its own getter
         * and setter, and writing one leaves the other unchanged.
         */
        private int is_praise;
        /**
         * Kept as display text such as the sample's day word plus clock time, so no date parsing
         * or ordering happens in this class.
         */
        private String post_time;
        private int praise_count;
        private int role;
        private int route_id;
        private int sex;
        private int subject_id;
        private String subject_name;
        private String subject_content;
        private List<Live.SubjectImagesBean> subject_images;
        /**
         * Held as a String rather than a boolean, so a null value and any text value are the only
         * states this class knows about.
         */
        private String isEndSportLive;
        /**
         * Camel-case twin of is_praise; a caller reading the wrong one sees 0 even when the other
         * was set.
         */
        private int isPraise;
        private String mini_image_path;
        private String url;
        private int user_id;
        private String user_name;
        private String user_title;
        private int video_id;
        /**
         * Plain int with default 0; this class attaches no meaning to its values.
         */
        private int visibleType;

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getCity() {
            return city;
        }

        public List<Live.CommentListBean> getCommentList() {
            return commentList;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getContent() {
            return content;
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

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }

        public int getIsPraise() {
            return isPraise;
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

        public int getSex() {
            return sex;
        }

        public String getSubject_content() {
            return subject_content;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public List<Live.SubjectImagesBean> getSubject_images() {
            return subject_images;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getUrl() {
            return url;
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

        public int getVisibleType() {
            return visibleType;
        }

        public int getWidth() {
            return width;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentList(List<Live.CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setContent(String content) {
            this.content = content;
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

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setIsEndSportLive(String isEndSportLive) {
            this.isEndSportLive = isEndSportLive;
        }

        /**
         * Writes only isPraise; is_praise keeps whatever value it had.
         */
        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        /**
         * Writes only is_praise; isPraise keeps whatever value it had.
         */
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSubject_content(String subject_content) {
            this.subject_content = subject_content;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public void setSubject_images(List<Live.SubjectImagesBean> subject_images) {
            this.subject_images = subject_images;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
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

        public void setVisibleType(int visibleType) {
            this.visibleType = visibleType;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * One picture entry of the images list, holding a full path and a small-version path; both
         * are null until set.
         */
        public static class ImagesBean {

            private String image_path;
            private String mini_image_path;

            public String getImage_path() {
                return image_path;
            }

            public String getMini_image_path() {
                return mini_image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public void setMini_image_path(String mini_image_path) {
                this.mini_image_path = mini_image_path;
            }
        }
    }
}
