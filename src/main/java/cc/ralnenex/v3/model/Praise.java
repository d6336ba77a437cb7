/*
 * Praise holds an object reference, as an int id plus a String type, together with one nested
 * ContentBean that carries the displayed details. Those details cover the user's name, title,
 * avatar and sex, message and content text, a link title and link content, and, for a route, its
 * id, image, distance, average speed, sport time and device name. Both classes only store values
 * through getters and setters. Nothing is computed or checked, so unset strings stay null and
 * unset numbers stay 0.
 */
package cc.ralnenex.v3.model;

public class Praise {
    /**
     * The nested details for this item; null until setContent is called, since no constructor here
     * creates one.
     */
    private ContentBean content;
    /**
     * Plain int id; it reads 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int object_id;
    private String object_type;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    /**
     * Static nested, so instances exist apart from any Praise and one can be swapped in or out
     * with setContent.
     */
    public static class ContentBean {
        /**
         * 头像路径
         */
        private String avatar_path;

        public String getObject_content() {
            return object_content;
        }

        public void setObject_content(String object_content) {
            this.object_content = object_content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink_content() {
            return link_content;
        }

        public void setLink_content(String link_content) {
            this.link_content = link_content;
        }

        /**
         * 内容
         */
        private String content;

        /**
         * Kept as a String, not a boolean, so the flag passes through as text and callers must
         * compare strings.
         */
        private String isEndSportLive;


        /**
         * Plain int with no encoding defined in this class; 0 is both the default and a possible
         * stored value.
         */
        private int sex;
        /**
         * 链接文字
         */
        private String link_title;

        public String getLink_title() {
            return link_title;
        }

        public void setLink_title(String link_title) {
            this.link_title = link_title;
        }

        /**
         * 链接内容，由构造方法赋值
         */
        private String link_content ;

        /**
         * The only constructor, so there is no no-argument form and every caller must pass the
         * link content, even if null; all other fields stay null or 0 until their setters run.
         */
        public ContentBean(String link_content) {
            this.link_content = link_content;
        }


        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        /**
         * 用户名
         */
        private String user_name;


        /**
         * 消息内容
         */
        private String message;

        /**
         * Independent of content and message; none of the three text fields is derived from
         * another.
         */
        private String object_content;

        /**
         * 创建时间
         */
        private String create_time;

        /**
         * 用户头衔
         */
        private String user_title;

        /**
         * 轨迹ID
         */
        private int route_id;
        /**
         * 图片路径
         */
        private String image_path;

        /**
         * 平均速度
         */
        private double avg_speed;

        /**
         * 运动时间
         */
        private double sport_time;

        /**
         * 里程
         */
        private double distance;

        /**
         * 设备名称
         */
        private String equ_name;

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


        public String getEqu_name() {
            return equ_name;
        }

        public void setEqu_name(String equ_name) {
            this.equ_name = equ_name;
        }

        /**
         * Distance, average speed and sport time are stored exactly as given; no unit conversion
         * or rounding happens in this class.
         */
        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getSport_time() {
            return sport_time;
        }

        public void setSport_time(double sport_time) {
            this.sport_time = sport_time;
        }

        public int getRoute_id() {
            return route_id;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public double getAvg_speed() {
            return avg_speed;
        }

        public void setAvg_speed(double avg_speed) {
            this.avg_speed = avg_speed;
        }

        public String getIsEndSportLive() {
            return isEndSportLive;
        }

        public void setIsEndSportLive(String isEndSportLive) {
            this.isEndSportLive = isEndSportLive;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
