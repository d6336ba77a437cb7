package cc.ralnenex.entity;

import java.util.List;

/**
 * Reply of notification/comments: the comments made on the user's lives and topics, one page.
 */
public class CommentListResponse {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One notification: what was commented on (object_type "live_reply"/"topic_reply"..., object_id)
     * and the comment itself.
     */
    public static class DataBean {
        private String object_type;
        private int object_id;
        private ContentBean content;

        public String getObject_type() {
            return object_type;
        }

        public int getObject_id() {
            return object_id;
        }

        public ContentBean getContent() {
            return content;
        }
    }

    public static class ContentBean {
        private int comment_id;
        private int comment_id2;
        private int user_id;
        private int owner_id;
        private String user_name;
        private String avatar_path;
        private String create_time;
        private String content;
        private String lastContent;
        private String image_path;
        private String isEndSportLive;

        public int getComment_id() {
            return comment_id;
        }

        public int getComment_id2() {
            return comment_id2;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getOwner_id() {
            return owner_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getLastContent() {
            return lastContent;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }
    }
}
