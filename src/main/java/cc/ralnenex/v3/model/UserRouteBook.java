/*
 * Holds one route record as a mutable bean, with a getter and setter for each field and no logic
 * between them. Most fields are plain values. The one boolean, isDownload, follows the JavaBeans
 * boolean pattern with isDownload() and setDownload, so its property name is download rather than
 * isDownload. Unset fields read as 0, 0.0, null or false.
 */
package cc.ralnenex.v3.model;

public class UserRouteBook {
    private double best_riding_time;
    /**
     * Plain text with no parsing here.
     */
    private String create_time;
    private String description;
    private String difficulty;
    private double distance;
    private String end_city_name;
    private int id;
    private String image_path;
    /**
     * Both are ints rather than booleans, and nothing here restricts them to 0 or 1.
     */
    private int is_mine;
    private int is_official;
    private String name;
    private int popularity;
    private int riding_count;
    private String start_city_name;
    /**
     * An int kept beside the double distance field. The two are set separately, and nothing here
     * converts one into the other or keeps them in step.
     */
    private int t_distance;
    private int user_id;
    /**
     * The only boolean field; it stays false on a new instance until setDownload is called.
     */
    private boolean isDownload;

    public double getBest_riding_time() {
        return best_riding_time;
    }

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

    public int getRiding_count() {
        return riding_count;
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

    public boolean isDownload() {
        return isDownload;
    }

    public void setBest_riding_time(double best_riding_time) {
        this.best_riding_time = best_riding_time;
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

    /**
     * The setter drops the "is" from the field name and pairs with isDownload() as a single
     * property, so a binder looking for setIsDownload would not find it.
     */
    public void setDownload(boolean download) {
        isDownload = download;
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

    public void setRiding_count(int riding_count) {
        this.riding_count = riding_count;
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
