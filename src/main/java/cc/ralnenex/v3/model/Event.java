/*
 * Holds the data of one event as private fields, each with a plain setter and getter and no other
 * behaviour. Dates, times and location are stored as given, with no parsing, ordering check or
 * derived value, so the object reflects only what a caller last set.
 */
package cc.ralnenex.v3.model;

public class Event {
    private String address;

    private String avatar_path;

    /**
     * begin_date, begin_time, end_date and end_time are four separate strings; nothing combines
     * them or checks that the end follows the begin, so an end_date earlier than begin_date is
     * stored without complaint.
     */
    private String begin_date;

    private String begin_time;

    /**
     * Starts false, so an Event whose can_join was never set reads as false through isCan_join.
     */
    private boolean can_join;

    private String city;

    private int creator;

    private String end_date;

    private String end_time;

    /**
     * flag is a String here, unlike the int flag on Content, so one cannot be copied into the
     * other without conversion.
     */
    private String flag;

    private int id;

    private int image_id;

    /**
     * latitude and longitude default to 0.0, so an Event with no location set reports the point
     * 0.0, 0.0, which a reader cannot tell apart from a real coordinate there.
     */
    private double latitude;

    private double longitude;

    private String publisher_name;

    private String thumbnail_path;

    private String type;

    private String title;

    private String username;

    /**
     * userCount and totalUserCount are independent ints; nothing keeps userCount at or below
     * totalUserCount.
     */
    private int userCount;

    /**
     * A second thumbnail path kept beside thumbnail_path; each setter touches only its own field.
     */
    private String thumbnail_path_s;


    private int totalUserCount;

    private int commentCount;
    /**
     * Starts at 0.0 and is not computed from latitude and longitude here; it holds only what
     * setEventDistance last stored.
     */
    private double eventDistance;


    /**
     * An int rather than a boolean, so any value set is returned unchanged by getIsOfficial.
     */
    private int isOfficial;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getAvatar_path() {
        return this.avatar_path;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getBegin_date() {
        return this.begin_date;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getBegin_time() {
        return this.begin_time;
    }

    public void setCan_join(boolean can_join) {
        this.can_join = can_join;
    }

    /**
     * Uses the is prefix rather than get, following the JavaBeans naming for a boolean property.
     */
    public boolean isCan_join() {
        return this.can_join;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getCreator() {
        return this.creator;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public void setEventDistance(double eventDistance) {
        this.eventDistance = eventDistance;
    }

    public double getEventDistance() {
        return this.eventDistance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public int getImage_id() {
        return this.image_id;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsOfficial() {
        return this.isOfficial;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_name() {
        return this.publisher_name;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getThumbnail_path() {
        return this.thumbnail_path;
    }

    public void setThumbnail_path_s(String thumbnail_path_s) {
        this.thumbnail_path_s = thumbnail_path_s;
    }

    public String getThumbnail_path_s() {
        return this.thumbnail_path_s;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public int getTotalUserCount() {
        return this.totalUserCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserCount() {
        return this.userCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

}
