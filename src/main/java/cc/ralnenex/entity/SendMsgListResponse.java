package cc.ralnenex.entity;

import java.util.List;

/**
 * The reply of the follows list a private message can be sent to: success, and the users ("adds").
 */
public class SendMsgListResponse {
    private boolean success;
    private List<AddsBean> adds;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<AddsBean> getAdds() {
        return adds;
    }

    public void setAdds(List<AddsBean> adds) {
        this.adds = adds;
    }

    public static class AddsBean {
        private int id;
        private String name;
        private String avatar_path;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }
    }
}
