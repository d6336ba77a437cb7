/*
 * Models one event: its schedule, place, cost, route link, join state and counts, plus lists of
 * comments, map points and joined users. Getters and setters hold the values, and the title and
 * description read back as an empty string instead of null. The class can be passed between
 * Android components as a Parcelable. For that, writeToParcel and the Parcel constructor must
 * write and read the same fields in the same order. It is also marked Serializable for Java
 * serialization.
 */
package cc.ralnenex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.GeoPoint;

import java.io.Serializable;
import java.util.List;

/**
 * The three list fields declared below are not part of the parcel format, so an Event rebuilt from
 * a Parcel has commentList, locs and userList set to null.
 */
public class Event implements Parcelable,Serializable {
    /**
     * A primitive int, so it is 0 when never set and can never be null; it travels in the parcel
     * through writeInt and readInt.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds parcelled Events, so it must
     * stay public, static and final.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads values in exactly the order
            // writeToParcel wrote them.
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            // Used when an array of Events is unparcelled; it returns an array of nulls of the
            // requested size, which is then filled.
            return new Event[size];
        }
    };
    /**
     * 评论
     */
    private List<Comment> commentList;
    /**
     * 活动定位到地图上的点
     */
    List<GeoPoint> locs;
    /**
     * 参加该活动的用户
     */
    private List<User> userList;
    /**
     * Numbers declared as Integer or Double may be null. The parcel code keeps that distinction by
     * using writeValue and readValue for them instead of writeInt or writeDouble.
     */
    private Integer id;
    private Integer creator;
    private String title;
    private String description;
    private String frequency;
    private String begin_date;
    private String begin_time;
    private String end_date;
    private String end_time;
    private Integer club_id;
    private Integer limit_count;
    private String create_time;
    private String address;
    private String phone;
    private String city;
    private Double latitude;
    private Double longitude;
    private String url;
    /**
     * 活动费用
     */
    private Double amount;
    private String is_better;
    private String region;
    private String area;
    private Integer route_id;
    private Double distance;
    private String sign;
    private String verify;
    private String flag;
    private String related_route_id;
    private boolean related_route_isroutebook;
    /**
     * totalDistance and totalCount are primitives, so they default to 0.0 and 0 rather than null
     * and are parcelled with writeDouble and writeInt.
     */
    private double totalDistance;
    private int totalCount;
    private boolean canJoin;
    private String agreement_url;
    private String quick_code;
    private String share_url;
    private String related_route_name;
    private Integer commentCount;
    private Integer userCount;

    /**
     * Unlike the boolean canJoin, which is sent as one byte, this is a nullable Integer sent with
     * writeValue, so three states are possible: null, or any integer value.
     */
    private Integer isJoin;
    /**
     * 发布者名字
     */
    private String username;

    /**
     * 用户头像
     */
    private String avatar_path;

    /**
     * Leaves every field at its default, with references null and primitives 0 or false. It must
     * be declared because the Parcel constructor would otherwise be the only constructor.
     */
    public Event() {

    }

    public String getAddress() {
        return address;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public Double getAmount() {
        return amount;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCity() {
        return city;
    }

    public Integer getClub_id() {
        return club_id;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Integer getCreator() {
        return creator;
    }

    /**
     * Returns "" when the description is null, so callers can use the result without a null check.
     * The field itself stays null and is parcelled as null.
     */
    public String getDescription() {
        if (description != null)
            return description;
        return "";
    }

    public Double getDistance() {
        return distance;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFlag() {
        return flag;
    }

    public String getFrequency() {
        return frequency;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsJoin() {
        return isJoin;
    }

    public String getIs_better() {
        return is_better;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getLimit_count() {
        return limit_count;
    }

    public List<GeoPoint> getLocs() {
        return locs;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuick_code() {
        return quick_code;
    }

    public String getRegion() {
        return region;
    }

    public String getRelated_route_id() {
        return related_route_id;
    }

    public String getRelated_route_name() {
        return related_route_name;
    }

    public Integer getRoute_id() {
        return route_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Applies the same null-to-empty rule as getDescription. writeToParcel writes the raw field,
     * so a null title stays null across a parcel and becomes "" only when read through this
     * getter.
     */
    public String getTitle() {
        if (title != null)
            return title;
        return "";
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public List<User> getUserList() {
        return userList;
    }

    public String getUsername() {
        return username;
    }

    public String getVerify() {
        return verify;
    }

    public boolean isCanJoin() {
        return canJoin;
    }

    public boolean isRelated_route_isroutebook() {
        return related_route_isroutebook;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClub_id(Integer club_id) {
        this.club_id = club_id;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsJoin(Integer isJoin) {
        this.isJoin = isJoin;
    }

    public void setIs_better(String is_better) {
        this.is_better = is_better;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLimit_count(Integer limit_count) {
        this.limit_count = limit_count;
    }

    public void setLocs(List<GeoPoint> locs) {
        this.locs = locs;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuick_code(String quick_code) {
        this.quick_code = quick_code;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelated_route_id(String related_route_id) {
        this.related_route_id = related_route_id;
    }

    public void setRelated_route_isroutebook(boolean related_route_isroutebook) {
        this.related_route_isroutebook = related_route_isroutebook;
    }

    public void setRelated_route_name(String related_route_name) {
        this.related_route_name = related_route_name;
    }

    public void setRoute_id(Integer route_id) {
        this.route_id = route_id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Returning 0 tells the framework the parcel holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a write without the matching read shifts every later value
     * and breaks unparcelling. Strings use writeString, which also carries null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null Integer or Double is written as
        // a null tag and comes back as null rather than 0.
        dest.writeValue(this.id);
        dest.writeValue(this.creator);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.frequency);
        dest.writeString(this.begin_date);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_date);
        dest.writeString(this.end_time);
        dest.writeValue(this.club_id);
        dest.writeValue(this.limit_count);
        dest.writeString(this.create_time);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.city);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.url);
        dest.writeValue(this.amount);
        dest.writeString(this.is_better);
        dest.writeString(this.region);
        dest.writeString(this.area);
        dest.writeValue(this.route_id);
        dest.writeValue(this.distance);
        dest.writeString(this.sign);
        dest.writeString(this.verify);
        dest.writeString(this.flag);
        dest.writeString(this.related_route_id);
        // The flag goes out as one byte, 1 for true and 0 for false; canJoin further down uses the
        // same encoding.
        dest.writeByte(this.related_route_isroutebook ? (byte) 1 : (byte) 0);
        // Primitive fields need no null handling and use the matching typed writes, which the
        // constructor mirrors with readDouble and readInt.
        dest.writeDouble(this.totalDistance);
        dest.writeInt(this.totalCount);
        dest.writeByte(this.canJoin ? (byte) 1 : (byte) 0);
        dest.writeString(this.agreement_url);
        dest.writeString(this.quick_code);
        dest.writeString(this.share_url);
        dest.writeString(this.related_route_name);
        dest.writeValue(this.commentCount);
        dest.writeValue(this.userCount);
        dest.writeValue(this.isJoin);
        dest.writeString(this.username);
        // user_flag is the last field written. A new field goes after it here and after user_flag in
        // the constructor.
        dest.writeString(this.avatar_path);
        dest.writeInt(this.user_flag);

    }

    /**
     * Rebuilds an Event from a Parcel produced by writeToParcel, reading each value in the same
     * order. It is reached through CREATOR, and the three list fields are left null because they
     * are never written.
     */
    protected Event(Parcel in) {
        // The cast must match the type that was written, here Integer; a mismatch after a
        // reordering surfaces as a ClassCastException.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.creator = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.frequency = in.readString();
        this.begin_date = in.readString();
        this.begin_time = in.readString();
        this.end_date = in.readString();
        this.end_time = in.readString();
        this.club_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limit_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.create_time = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.city = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.url = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.is_better = in.readString();
        this.region = in.readString();
        this.area = in.readString();
        this.route_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.sign = in.readString();
        this.verify = in.readString();
        this.flag = in.readString();
        this.related_route_id = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written for
        // related_route_isroutebook.
        this.related_route_isroutebook = in.readByte() != 0;
        this.totalDistance = in.readDouble();
        this.totalCount = in.readInt();
        this.canJoin = in.readByte() != 0;
        this.agreement_url = in.readString();
        this.quick_code = in.readString();
        this.share_url = in.readString();
        this.related_route_name = in.readString();
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isJoin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.username = in.readString();
        // These pair with the last two writes in writeToParcel.
        this.avatar_path = in.readString();
        this.user_flag = in.readInt();
    }
}
