package cc.ralnenex.v3.model.dto.article;

import cc.ralnenex.v3.model.vo.article.Photo;
import cc.ralnenex.v3.model.vo.article.PraiseUser;
import cc.ralnenex.v3.model.vo.article.User;

import java.util.List;

/**
 * A community topic as the server sends it (data of the article detail reply).
 */
public class ArticleDto {

    private int id;
    private String topic;
    private String content;
    private String post_time;
    private int praise_count;
    private boolean praised;
    private int is_fine;
    private int is_favorite;
    private UserBean user;
    private List<ImagesBean> images;
    private List<PraiseUsersBean> praiseUsers;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public boolean isPraised() {
        return praised;
    }

    public int getIs_fine() {
        return is_fine;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public UserBean getUser() {
        return user;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<PraiseUsersBean> getPraiseUsers() {
        return praiseUsers;
    }

    /**
     * The author; sex 1 = male.
     */
    public static class UserBean {
        private int id;
        private String name;
        private String avatar_path;
        private int sex;
        private String user_title;

        public User transform() {
            User u = new User();
            u.setId(id);
            u.setName(name);
            u.setAvatarPath(avatar_path);
            u.setMale(sex == 1);
            u.setUser_title(user_title);
            return u;
        }
    }

    public static class ImagesBean {
        private String image_path;
        private String thumbnail_path;
        private int width;
        private int height;

        public Photo transform() {
            Photo p = new Photo();
            p.setImagePath(image_path);
            p.setThumbnail_path(thumbnail_path);
            p.setWidth(width);
            p.setHeight(height);
            return p;
        }
    }

    public static class PraiseUsersBean {
        private int id;
        private String name;
        private String avatar_path;

        public PraiseUser transform() {
            return new PraiseUser(avatar_path, name, id);
        }
    }
}
