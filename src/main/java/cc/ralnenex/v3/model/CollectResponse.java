package cc.ralnenex.v3.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * newapi reply of app/live/getFavoriteMeList: who collected the user's posts.
 */
public class CollectResponse {
    private int code;
    private String msg;
    private List<ItemsBean> items;
    private int totalItems;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public static class ItemsBean implements MultiItemEntity {
        private int userId;
        /**
         * The layout the reply marks the entry with: 1 the route layout, 0 (or absent) the plain one.
         */
        private int itemType;

        public int getUserId() {
            return userId;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        private String objectType;
        private int objectId;
        private String createTime;
        private String userName;
        private String avatarPath;
        private ContentBean content;

        public String getObjectType() {
            return objectType;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }

        public int getObjectId() {
            return objectId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private String message;
            private String imagePath;
            private String linkTitle;
            private String linkContent;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getLinkTitle() {
                return linkTitle;
            }

            public void setLinkTitle(String linkTitle) {
                this.linkTitle = linkTitle;
            }

            public String getLinkContent() {
                return linkContent;
            }

            public void setLinkContent(String linkContent) {
                this.linkContent = linkContent;
            }
        }
    }
}
