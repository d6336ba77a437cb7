/*
 * Holds one route's summary (names, image paths, owner, creation date, duration and distance) as a
 * mutable bean with no logic or checks. Every field is an object type, so each starts as null.
 * time and create_date are kept as raw Strings with no parsing.
 */
package cc.ralnenex.v3.model;

public class RouteBook {

    private String avatar_path;
    private String create_date;
    /**
     * Double rather than double, so it is null until set, and unboxing it before then throws
     * NullPointerException; no unit is applied here.
     */
    private Double distance;
    /**
     * A String id, so comparisons need equals rather than ==.
     */
    private String id;
    /**
     * map_image_path and thumbnail_path are separate Strings, and neither is derived from the
     * other.
     */
    private String map_image_path;
    private String name;
    private String startCityName;
    private String thumbnail_path;
    private String time;
    private String username;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMap_image_path() {
        return map_image_path;
    }

    public void setMap_image_path(String map_image_path) {
        this.map_image_path = map_image_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
