/*
 * Holds one club's list data as a plain mutable bean, with a no-argument constructor and a getter
 * and setter for each field. Values are stored and returned unchanged, so nothing here keeps
 * related counts consistent or checks their range.
 */
package cc.ralnenex.v3.module.club.model;

public class ClubItemData {
    /**
     * The Strings default to null until set. create_date and flag are kept as raw Strings, so no
     * parsing or format check happens here.
     */
    private String avatar_path;
    private String bulletin;
    private String create_date;
    private String flag;
    private String iconPath;
    private String name;
    /**
     * The ints default to 0, so an unset count reads the same as a count of zero.
     */
    private int club_level;
    /**
     * club_live_count, sys_live_count, user_live_count, liveCount and totalLiveCount are five
     * independent fields, and no method here sums the parts into a total.
     */
    private int club_live_count;
    private int id;
    private int isJoin;
    private int level;
    private int liveCount;
    /**
     * memberCount, userCount and totalMemberCount are also set separately and never cross-checked.
     */
    private int memberCount;
    private int mileageCount;
    private int role_type;
    private int shop_count;
    private int sys_live_count;
    private int top;
    /**
     * totalDistance is an int, so a caller holding a fractional value has to convert it before
     * setting it.
     */
    private int totalDistance;
    private int totalLiveCount;
    private int totalMemberCount;
    private int userCount;
    private int user_live_count;

    /**
     * Leaves every field at its default; callers fill the object through the setters.
     */
    public ClubItemData() {
    }

    public String getAvatar_path() {
        return this.avatar_path;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getBulletin() {
        return this.bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public int getClub_level() {
        return this.club_level;
    }

    public void setClub_level(int club_level) {
        this.club_level = club_level;
    }

    public int getClub_live_count() {
        return this.club_live_count;
    }

    public void setClub_live_count(int club_live_count) {
        this.club_live_count = club_live_count;
    }

    public String getCreate_date() {
        return this.create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * The class has no equals or hashCode, so two instances holding the same id are still unequal
     * under equals.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsJoin() {
        return this.isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLiveCount() {
        return this.liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMileageCount() {
        return this.mileageCount;
    }

    public void setMileageCount(int mileageCount) {
        this.mileageCount = mileageCount;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole_type() {
        return this.role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getShop_count() {
        return this.shop_count;
    }

    public void setShop_count(int shop_count) {
        this.shop_count = shop_count;
    }

    public int getSys_live_count() {
        return this.sys_live_count;
    }

    public void setSys_live_count(int sys_live_count) {
        this.sys_live_count = sys_live_count;
    }

    /**
     * top is returned as a raw int, and this class gives no meaning to any particular value.
     */
    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalLiveCount() {
        return this.totalLiveCount;
    }

    public void setTotalLiveCount(int totalLiveCount) {
        this.totalLiveCount = totalLiveCount;
    }

    public int getTotalMemberCount() {
        return this.totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public int getUserCount() {
        return this.userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUser_live_count() {
        return this.user_live_count;
    }

    /**
     * Like the other setters, this assigns without validation, so negative counts are accepted.
     */
    public void setUser_live_count(int user_live_count) {
        this.user_live_count = user_live_count;
    }

}
