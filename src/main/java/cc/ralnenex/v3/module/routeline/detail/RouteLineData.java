/*
 * Holds the details of one route line as a mutable data object. It has scalar fields for the
 * route, its creator and its start and end cities, one nested RecordBean, and three lists of
 * nested beans for images, total ranks and weekly ranks. Every accessor stores or returns its
 * value as given, with no checks or conversion, so nothing enforces ranges or consistency between
 * fields. The two rank lists start as empty ArrayLists, while images and record start as null. A
 * fresh instance therefore has two different empty states depending on which member is read.
 */
package cc.ralnenex.v3.module.routeline.detail;

import java.util.ArrayList;
import java.util.List;

public class RouteLineData {

    /**
     * image_count is stored separately from images, and neither setter updates the other. The
     * count can differ from images.size(), or be nonzero while images is null.
     */
    private int image_count;
    private String description;
    private int elevation_gain;
    private String avatar_path;
    private int id;
    private String name;
    /**
     * distance and avg_riding_time are the only doubles on the route itself. This class stores
     * them exactly as given, with no rounding or unit conversion.
     */
    private double distance;
    private int type;
    /**
     * create_time is kept as a String rather than a parsed date, so sorting or comparing routes by
     * it compares text.
     */
    private String create_time;
    private int difficulty;
    /**
     * record stays null until setRecord is called, so code reading getRecord() must check for null
     * before touching its fields.
     */
    private RecordBean record;
    /**
     * is_favorite and is_official are plain ints rather than booleans. Any value, including
     * negatives or values above 1, is accepted unchanged.
     */
    private int is_favorite;
    private String image_path;
    private int popularity;
    private double avg_riding_time;
    private int is_official;
    private int user_id;
    private String share_url;
    private String end_city_name;
    private String user_name;
    private String start_city_name;
    /**
     * waypoints is a single String, not a list, and this class never parses or splits its
     * contents.
     */
    private String waypoints;
    /**
     * Starts as an empty list so a new instance can be iterated without a null check. For example,
     * getTotal_ranks().size() is 0 before any setter runs, and calling setTotal_ranks(null)
     * removes that guarantee.
     */
    private List<TotalRanksBean> total_ranks = new ArrayList<>();
    /**
     * Unlike the two rank lists, images has no initial value and is null until setImages is
     * called.
     */
    private List<ImagesBean> images;
    private List<WeekRanksBean> week_ranks = new ArrayList<>();

    /**
     * success is public and has no accessor, so callers assign and read it directly. It is false
     * on every new instance.
     */
    public boolean success = false;
    /**
     * localId and id are independent ints. Neither setter touches the other, and both are 0 on a
     * new instance.
     */
    private int localId;

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getElevation_gain() {
        return elevation_gain;
    }

    public void setElevation_gain(int elevation_gain) {
        this.elevation_gain = elevation_gain;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    /**
     * Reads is_favorite through a method named without the get prefix, while the setter is
     * setIs_favorite, so callers must use these exact names.
     */
    public int is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public double getAvg_riding_time() {
        return avg_riding_time;
    }

    public void setAvg_riding_time(double avg_riding_time) {
        this.avg_riding_time = avg_riding_time;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getEnd_city_name() {
        return end_city_name;
    }

    public void setEnd_city_name(String end_city_name) {
        this.end_city_name = end_city_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStart_city_name() {
        return start_city_name;
    }

    public void setStart_city_name(String start_city_name) {
        this.start_city_name = start_city_name;
    }

    public String getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's total ranks.
     */
    public List<TotalRanksBean> getTotal_ranks() {
        return total_ranks;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. Passing null
     * replaces the default empty list with null.
     */
    public void setTotal_ranks(List<TotalRanksBean> total_ranks) {
        this.total_ranks = total_ranks;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<WeekRanksBean> getWeek_ranks() {
        return week_ranks;
    }

    /**
     * Like setTotal_ranks, this keeps the given reference, and null replaces the empty default.
     */
    public void setWeek_ranks(List<WeekRanksBean> week_ranks) {
        this.week_ranks = week_ranks;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    /**
     * Has the same fields as the two rank beans except user_flag. The three nested classes share
     * no supertype, so code that handles all of them must deal with each type separately.
     */
    public static class RecordBean {

        private String avatar_path;
        /**
         * Both sport-time values are doubles stored as given, and nothing checks how the weekly
         * one relates to the other.
         */
        private double best_sport_time;
        private double best_weekly_sport_time;
        private int qr;
        private int user_id;
        private String user_name;
        private int id;
        private int pb;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public double getBest_sport_time() {
            return best_sport_time;
        }

        public void setBest_sport_time(double best_sport_time) {
            this.best_sport_time = best_sport_time;
        }

        public double getBest_weekly_sport_time() {
            return best_weekly_sport_time;
        }

        public void setBest_weekly_sport_time(double best_weekly_sport_time) {
            this.best_weekly_sport_time = best_weekly_sport_time;
        }

        public int getQr() {
            return qr;
        }

        public void setQr(int qr) {
            this.qr = qr;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPb() {
            return pb;
        }

        public void setPb(int pb) {
            this.pb = pb;
        }
    }

    /**
     * Type of each total_ranks entry. It matches WeekRanksBean field for field, yet the two are
     * distinct types, so converting between them means copying each field.
     */
    public static class TotalRanksBean {

        private String avatar_path;
        private double best_sport_time;
        private double best_weekly_sport_time;
        private int qr;
        private int user_id;
        /**
         * user_flag has a getter but no setter in this class, so the methods shown here give no
         * way to change it from 0.
         */
        private int user_flag;
        private String user_name;
        private int id;
        private int pb;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public double getBest_sport_time() {
            return best_sport_time;
        }

        public void setBest_sport_time(double best_sport_time) {
            this.best_sport_time = best_sport_time;
        }

        public double getBest_weekly_sport_time() {
            return best_weekly_sport_time;
        }

        public void setBest_weekly_sport_time(double best_weekly_sport_time) {
            this.best_weekly_sport_time = best_weekly_sport_time;
        }

        public int getQr() {
            return qr;
        }

        public void setQr(int qr) {
            this.qr = qr;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * This id belongs to the rank entry and is separate from the outer route's id; nothing in
         * this class links them.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPb() {
            return pb;
        }

        public void setPb(int pb) {
            this.pb = pb;
        }
    }

    /**
     * Pairs a full image path with a thumbnail path. Either can be null on its own, since neither
     * setter checks the other.
     */
    public static class ImagesBean {

        private String image_path;
        private String thumbnail_image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getThumbnail_image_path() {
            return thumbnail_image_path;
        }

        public void setThumbnail_image_path(String thumbnail_image_path) {
            this.thumbnail_image_path = thumbnail_image_path;
        }
    }

    /**
     * Type of each week_ranks entry. It has the same fields and accessors as TotalRanksBean, so
     * changes to one class's fields do not carry over to the other.
     */
    public static class WeekRanksBean {

        private String avatar_path;
        private double best_sport_time;
        private double best_weekly_sport_time;
        private int qr;
        private int user_id;
        /**
         * As in TotalRanksBean, user_flag can only be read here and stays 0 unless assigned
         * outside these methods.
         */
        private int user_flag;
        private String user_name;
        private int id;
        private int pb;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public double getBest_sport_time() {
            return best_sport_time;
        }

        public void setBest_sport_time(double best_sport_time) {
            this.best_sport_time = best_sport_time;
        }

        /**
         * Returns the weekly time exactly as stored. It is independent of best_sport_time, so the
         * weekly value may be larger, smaller or 0.
         */
        public double getBest_weekly_sport_time() {
            return best_weekly_sport_time;
        }

        public void setBest_weekly_sport_time(double best_weekly_sport_time) {
            this.best_weekly_sport_time = best_weekly_sport_time;
        }

        public int getQr() {
            return qr;
        }

        public void setQr(int qr) {
            this.qr = qr;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * pb is an int while the sport times are doubles; setPb stores the value unchanged, with
         * no range check.
         */
        public int getPb() {
            return pb;
        }

        public void setPb(int pb) {
            this.pb = pb;
        }
    }
}
