/*
 * Holds one article as plain data: a Header with the post's own fields and its author, the photos,
 * the replies as ArticleReplyDto objects, the users who praised it and the body text. Every field
 * is set and read only through its accessor pair, with no checks. Any part may stay null until a
 * caller sets it, and the calls can come in any order.
 */
package cc.ralnenex.v3.model.vo.article;

import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;

import java.util.List;

@SuppressWarnings("all")
public class Article {
    private Header header;
    private List<Photo> articlePhotos;
    private List<ArticleReplyDto> articleReplyDtos;
    private List<PraiseUser> praiseUsers;
    /**
     * Body text as an array. The getter and setter pass the same array reference, so edits made
     * through either one show up here.
     */
    private String[] contents;

    public List<Photo> getArticlePhotos() {
        return articlePhotos;
    }

    public List<ArticleReplyDto> getArticleReplyDtos() {
        return articleReplyDtos;
    }

    public String[] getContents() {
        return contents;
    }

    public Header getHeader() {
        return header;
    }

    public List<PraiseUser> getPraiseUsers() {
        return praiseUsers;
    }

    public void setArticlePhotos(List<Photo> articlePhotos) {
        this.articlePhotos = articlePhotos;
    }

    public void setArticleReplyDtos(List<ArticleReplyDto> articleReplyDtos) {
        this.articleReplyDtos = articleReplyDtos;
    }

    public void setContents(String[] contents) {
        this.contents = contents;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setPraiseUsers(List<PraiseUser> praiseUsers) {
        this.praiseUsers = praiseUsers;
    }

    /**
     * The article's top-level fields. type is meant to hold TYPE_ARTICLE (0) or TYPE_LIVE (1), but
     * setType stores any int unchanged.
     */
    public static class Header {
        public static final int TYPE_ARTICLE = 0;
        public static final int TYPE_LIVE = 1;

        private int id;
        /**
         * Stored as int flags; nothing here limits them to 0 or 1.
         */
        private int is_favorite;
        private int is_fine;
        /**
         * Kept as a raw String; no parsing or format check happens here.
         */
        private String post_time;
        private int praise_count;
        private String title;
        private String topic;
        private int type;
        private User user;

        /**
         * Kept apart from praise_count. setPraised changes only this flag, so a caller that
         * toggles praise must adjust the count itself.
         */
        private boolean isPraised;


        public int getId() {
            return id;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_fine() {
            return is_fine;
        }

        public String getPost_time() {
            return post_time;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public int getType() {
            return type;
        }

        public User getUser() {
            return user;
        }

        /**
         * The pair isPraised/setPraised makes JavaBeans tools see this property as praised, not
         * isPraised.
         */
        public boolean isPraised() {
            return isPraised;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_fine(int is_fine) {
            this.is_fine = is_fine;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setPraised(boolean praised) {
            isPraised = praised;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
