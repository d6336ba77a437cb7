package cc.ralnenex.v3.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * app REST reply of notification/praises: {success, message, data:[...]}.
 */
public class PraisesResponse {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {
        /**
         * 1 (the route layout) when the praised post carries ride data, else 0.
         */
        @Override
        public int getItemType() {
            return content != null && (content.getDistance() > 0 || content.getSport_time() > 0) ? 1 : 0;
        }

        private String object_type;
        private int object_id;
        private ContentBean content;

        public String getObject_type() {
            return object_type;
        }

        public void setObject_type(String object_type) {
            this.object_type = object_type;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private int user_id;

            public int getUser_id() {
                return user_id;
            }

            private String user_name;
            private String avatar_path;
            private String message;
            private String content;
            private String image_path;
            private String create_time;
            private String link_title;
            private String link_content;
            private double distance;
            private double sport_time;
            private double avg_speed;
            private String equ_name;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAvatar_path() {
                return avatar_path;
            }

            public void setAvatar_path(String avatar_path) {
                this.avatar_path = avatar_path;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLink_title() {
                return link_title;
            }

            public void setLink_title(String link_title) {
                this.link_title = link_title;
            }

            public String getLink_content() {
                return link_content;
            }

            public void setLink_content(String link_content) {
                this.link_content = link_content;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public double getSport_time() {
                return sport_time;
            }

            public void setSport_time(double sport_time) {
                this.sport_time = sport_time;
            }

            public double getAvg_speed() {
                return avg_speed;
            }

            public void setAvg_speed(double avg_speed) {
                this.avg_speed = avg_speed;
            }

            public String getEqu_name() {
                return equ_name;
            }

            public void setEqu_name(String equ_name) {
                this.equ_name = equ_name;
            }
        }
    }
}
