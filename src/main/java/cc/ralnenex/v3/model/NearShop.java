/*
 * Holds one shop record with its location, counts and an optional tag, as a mutable bean with no
 * logic. Each getter returns the field as last set, and each setter overwrites it without checks.
 * Numeric fields start at 0 or 0.0 and reference fields start at null until set, so a reader
 * cannot tell a zero count from one never filled in. The nested TypeTagBean is kept by reference
 * in typeTag and is null unless setTypeTag is called.
 */
package cc.ralnenex.v3.model;

public class NearShop {

    private String address;
    private String avatar_path;
    private int bikedealer_live_count;
    private int club_id;
    private int club_live_count;
    /**
     * Stored as given, with no unit, rounding or range applied, and nothing here recomputes it
     * from latitude and longitude.
     */
    private double distance;
    private int id;
    /**
     * Latitude and longitude are separate doubles with no range check, so out-of-range or swapped
     * values are kept unchanged.
     */
    private double latitude;
    private double longitude;
    private String name;
    private int sys_live_count;
    private int top;
    /**
     * An int kept apart from typeTag; no code here keeps the two consistent.
     */
    private int type;
    private int user_live_count;

    /**
     * existCount, sort_field and maxCount are independent ints, and nothing here checks existCount
     * against maxCount.
     */
    private int existCount;
    private int sort_field;
    private int maxCount;
    private TypeTagBean typeTag;

    /**
     * A static nested holder, so it can be created without a NearShop instance; no code here ties
     * its shop_id to the outer id.
     */
    public static class TypeTagBean {

        private String icon;
        /**
         * An int flag rather than a boolean, so any value can be stored and is returned unchanged.
         */
        private int isJoin;
        private String name;
        private int shop_id;
        private int sort;

        public String getIcon() {
            return icon;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public String getName() {
            return name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getSort() {
            return sort;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public int getBikedealer_live_count() {
        return bikedealer_live_count;
    }

    public int getClub_id() {
        return club_id;
    }

    public int getClub_live_count() {
        return club_live_count;
    }

    public double getDistance() {
        return distance;
    }

    public int getExistCount() {
        return existCount;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public int getSort_field() {
        return sort_field;
    }

    public int getSys_live_count() {
        return sys_live_count;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same TypeTagBean object that was set, or null, so changes made through it show
     * up in this shop.
     */
    public TypeTagBean getTypeTag() {
        return typeTag;
    }

    public int getUser_live_count() {
        return user_live_count;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setBikedealer_live_count(int bikedealer_live_count) {
        this.bikedealer_live_count = bikedealer_live_count;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setClub_live_count(int club_live_count) {
        this.club_live_count = club_live_count;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExistCount(int existCount) {
        this.existCount = existCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_field(int sort_field) {
        this.sort_field = sort_field;
    }

    public void setSys_live_count(int sys_live_count) {
        this.sys_live_count = sys_live_count;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeTag(TypeTagBean typeTag) {
        this.typeTag = typeTag;
    }

    public void setUser_live_count(int user_live_count) {
        this.user_live_count = user_live_count;
    }
}
