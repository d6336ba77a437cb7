/*
 * Holds one route record as plain mutable fields, each read and written only through its own
 * getter and setter, with no validation, copying or derived values. Every getter returns exactly
 * what the last setter stored. A field that was never set keeps the Java default of 0, 0.0 or
 * null.
 */
package cc.ralnenex.v3.model;

public class AllRouteBook {
        private int id;
        private int user_id;
        /**
         * is_official, and is_mine further down, are plain ints. No setter limits them to 0 or 1,
         * so any int passed in is kept as it is.
         */
        private int is_official;
        private String name;//导览名称
        private String description;//描述
        /**
         * distance is a double, while t_distance on the next line is an int. The two are stored
         * separately and neither setter updates the other. Code that changes one must also set the
         * other if the two are meant to agree.
         */
        private double distance;//路径长度
        private int t_distance;//总距离
        private String difficulty;//如 ： 困难，中等
        private int popularity;//人气
        private String image_path_s;//导览缩略图
        private String image_path;//导览大图
        private String start_city_name;//始发地
        private String end_city_name;//目的地
        private int is_mine;
        /**
         * create_time is kept as a String and never parsed here. Any text, an empty string or null
         * is stored unchanged, and a reader that needs a real time must parse it.
         */
        private String create_time ;

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public double getDistance() {
        return distance;
    }

    public String getEnd_city_name() {
        return end_city_name;
    }

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getImage_path_s() {
        return image_path_s;
    }

    public int getIs_mine() {
        return is_mine;
    }

    public int getIs_official() {
        return is_official;
    }

    public String getName() {
        return name;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getStart_city_name() {
        return start_city_name;
    }

    public int getT_distance() {
        return t_distance;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnd_city_name(String end_city_name) {
        this.end_city_name = end_city_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setImage_path_s(String image_path_s) {
        this.image_path_s = image_path_s;
    }

    public void setIs_mine(int is_mine) {
        this.is_mine = is_mine;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setStart_city_name(String start_city_name) {
        this.start_city_name = start_city_name;
    }

    public void setT_distance(int t_distance) {
        this.t_distance = t_distance;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
