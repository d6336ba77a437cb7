/*
 * Holds one club event's listing data in mutable fields, each with a plain getter and setter.
 * Nothing is computed, checked or converted, so each getter returns exactly what its setter last
 * stored.
 */
package cc.ralnenex.v3.module.club.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with null strings,
 * zero counts and 0.0 distances until setters run; readers must handle those defaults.
 */
public class ClubEventItemData {
    private String address;
    private String avatar_path;
    /**
     * Begin and end dates and times are kept as separate, unparsed strings, so ordering or
     * comparing them needs parsing by the caller.
     */
    private String begin_date;
    private String begin_time;
    private String city;
    private int commentCount;
    private int creator;
    private String end_date;
    private String end_time;
    /**
     * Event and total distances are stored independently; nothing keeps the event distance within
     * the total.
     */
    private double eventDistance;
    private String flag;
    /**
     * An id that was never set reads as 0, the same as an id explicitly set to 0.
     */
    private int id;
    /**
     * Stored as an int rather than a boolean, so any int value is accepted, not just 0 and 1.
     */
    private int is_better;
    private String publisher_name;
    private String thumbnail_path;
    private String title;
    private double totalDistance;
    private int totalUserCount;
    private String type;
    /**
     * The user count and total user count are set separately; nothing guarantees the count stays
     * at or below the total.
     */
    private int userCount;
    private String username;

    public String getAddress() {
        return this.address;
    }

    /**
     * Accessor names keep the fields' underscores, so bean-style introspection sees this property
     * as avatar_path; renaming the method changes that name.
     */
    public String getAvatar_path() {
        return this.avatar_path;
    }

    public String getBegin_date() {
        return this.begin_date;
    }

    public String getBegin_time() {
        return this.begin_time;
    }

    public String getCity() {
        return this.city;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getCreator() {
        return this.creator;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public double getEventDistance() {
        return this.eventDistance;
    }

    public String getFlag() {
        return this.flag;
    }

    public int getId() {
        return this.id;
    }

    public int getIs_better() {
        return this.is_better;
    }

    public String getPublisher_name() {
        return this.publisher_name;
    }

    public String getThumbnail_path() {
        return this.thumbnail_path;
    }

    public String getTitle() {
        return this.title;
    }

    public double getTotalDistance() {
        return this.totalDistance;
    }

    public int getTotalUserCount() {
        return this.totalUserCount;
    }

    public String getType() {
        return this.type;
    }

    public int getUserCount() {
        return this.userCount;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEventDistance(double eventDistance) {
        this.eventDistance = eventDistance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * No range check is made here; negative or other unexpected values are stored as given.
     */
    public void setIs_better(int is_better) {
        this.is_better = is_better;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each setter changes only its own field, so updating this count leaves the total user count
     * as it was.
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
