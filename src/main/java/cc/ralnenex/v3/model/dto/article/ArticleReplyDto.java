package cc.ralnenex.v3.model.dto.article;

import cc.ralnenex.v3.model.vo.article.Photo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reply (floor) under a community topic, with its images and its first comments.
 */
public class ArticleReplyDto {

    private int id;
    private int rowNumber;
    private String content;
    private String reply_time;
    private int comment_count;
    private ArticleDto.UserBean user;
    private List<ImagesBean> images;
    private List<CommentsBean> comments;

    public int getId() {
        return id;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getContent() {
        return content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public int getComment_count() {
        return comment_count;
    }

    public ArticleDto.UserBean getUser() {
        return user;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * An image of the reply; index is the placeholder the content names it by.
     */
    public static class ImagesBean {
        private String index;
        private String image_path;
        private String thumbnail_path;
        private int width;
        private int height;

        public String getIndex() {
            return index;
        }

        public Photo transform() {
            Photo p = new Photo();
            p.setImagePath(image_path);
            p.setThumbnail_path(thumbnail_path);
            p.setWidth(width);
            p.setHeight(height);
            return p;
        }
    }

    public static class CommentsBean {
        @SerializedName("id")
        private int idX;
        @SerializedName("user_id")
        private int user_idX;
        private String username;
        @SerializedName("content")
        private String contentX;
        private String comment_time;

        public int getIdX() {
            return idX;
        }

        public int getUser_idX() {
            return user_idX;
        }

        public String getUsername() {
            return username;
        }

        public String getContentX() {
            return contentX;
        }

        public String getComment_time() {
            return comment_time;
        }
    }
}
