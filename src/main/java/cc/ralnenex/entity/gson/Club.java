/*
 * Holds one club record as a flat set of private fields, each read by a getter and written by a
 * setter that stores the value unchanged, with no checks and no derived values. No field is
 * computed from another, so pairs such as club_id and id, or memberCount and totalMemberCount,
 * agree only if whoever fills the object keeps them in step. The class implements
 * java.io.Serializable, so a whole Club can be written to an object stream, including its nested
 * user, its event and member lists and its File.
 */
package cc.ralnenex.entity.gson;

import cc.ralnenex.entity.Event;

import java.io.File;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping any field or method changes that value, and streams written before the change then
 * fail to deserialize with InvalidClassException.
 */
public class Club implements java.io.Serializable {
	/**
	 * Field names mix snake_case (sina_weibo, club_id) and camelCase (clubName, userCount). Any
	 * mapper that matches keys to field names sees exactly these spellings, so renaming a field
	 * changes the key it reads and writes.
	 */
	private String sina_weibo;
	private Integer create_user;
	private String content;
	private Integer logo_id;
	private Integer official_user_id;
	/**
	 * officialUser and official_user_id are set separately, and neither setter touches the other,
	 * so an object can hold a user whose id differs from official_user_id.
	 */
	private User officialUser;
	private Integer icon;
	/**
	 * Primitive int fields like this one start at 0, so an unset value cannot be told apart from a
	 * real zero. The Integer and Double fields start at null instead.
	 */
	private int club_live_count;
	private String address;
	private String remark;
	private String qq_weibo;
	private String custom_url;
	private String path;
	private Double logo_width;
	private String join_time;
	private String clubName;
	private Integer club_id;
	private Double latitude;
	private String type;
	private int user_live_count;
	private String operation_time;
	private String bulletin;
	private String avatar_path;
	private String qq;
	private String manager_name;
	private int top;
	private String city;
	private Integer city_id;
	private String cityname;
	private Integer manager_user_id;
	private String apply_time;
	/**
	 * Because the accessors are isSelect() and setSelect(boolean), bean-style tools see this as a
	 * property named "select", not "isSelect".
	 */
	private boolean isSelect;
	private String image_path;
	private String website;
	private Double longitude;
	private int level;
	private Integer role_type;
	private int club_level;
	private Integer sort_field;
	private Integer userCount;
	private String object_type;
	private String quit_time;
	private Double logo_height;
	private String verify;
	private Double distance;
	private String iconPath;
	private String logo_path;
	private String name;
	/**
	 * A File holds only a path, not the file's bytes. Serializing a Club stores that path, and the
	 * file need not exist where the object is read back.
	 */
	private File image;
	private String userStatus;
	private String telephone;
	private int mileageCount;
	private int memberCount;
	private String flag;
	private int totalDistance;
	private int totalLiveCount;
	private int totalMemberCount;
	private String online_mall;
	private String create_date;
	private String provincename;
	private Double memberTotalDistance;
	private int shop_count;
	/**
	 * Writing a Club to an object stream also writes this list, so every Event in it must be
	 * serializable or writeObject throws NotSerializableException.
	 */
	private List<Event> events;
    private int sys_live_count;
	private Integer eventCount;
	private Integer id;
	/**
	 * The same rule applies here: every User in this list, and officialUser, must be serializable
	 * for a Club to be written to an object stream.
	 */
	private List<User> members;
	private int liveCount;
	private String create_user_name;
	private Integer isJoin;
	
	public String getAddress() {
		return address;
	}
	public String getApply_time() {
		return apply_time;
	}
	public String getAvatar_path() {
		return avatar_path;
	}
	public String getBulletin() {
		return bulletin;
	}
	public String getCity() {
		return city;
	}
	public Integer getCity_id() {
		return city_id;
	}
	public String getCityname() {
		return cityname;
	}
	public String getClubName() {
		return clubName;
	}
	public Integer getClub_id() {
		return club_id;
	}
	public int getClub_level() {
		return club_level;
	}
	public int getClub_live_count() {
		return club_live_count;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_date() {
		return create_date;
	}
	public Integer getCreate_user() {
		return create_user;
	}
	public String getCreate_user_name() {
		return create_user_name;
	}
	public String getCustom_url() {
		return custom_url;
	}
	public Double getDistance() {
		return distance;
	}
	public Integer getEventCount() {
		return eventCount;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes events changes this club's
	 * list. The result is null until setEvents is called.
	 */
	public List<Event> getEvents() {
		return events;
	}
	public String getFlag() {
		return flag;
	}
	public Integer getIcon() {
		return icon;
	}
	public String getIconPath() {
		return iconPath;
	}
	/**
	 * Returns null when id was never set. Assigning the result to an int, as in int k =
	 * club.getId(), then throws NullPointerException on unboxing, and the same holds for every
	 * Integer and Double getter here.
	 */
	public Integer getId() {
		return id;
	}
	public File getImage() {
		return image;
	}
	public String getImage_path() {
		return image_path;
	}
	public Integer getIsJoin() {
		return isJoin;
	}
	public String getJoin_time() {
		return join_time;
	}
	public Double getLatitude() {
		return latitude;
	}
	public int getLevel() {
		return level;
	}
	public int getLiveCount() {
		return liveCount;
	}
	public Double getLogo_height() {
		return logo_height;
	}
	public Integer getLogo_id() {
		return logo_id;
	}
	public String getLogo_path() {
		return logo_path;
	}
	public Double getLogo_width() {
		return logo_width;
	}
	public Double getLongitude() {
		return longitude;
	}
	public String getManager_name() {
		return manager_name;
	}
	public Integer getManager_user_id() {
		return manager_user_id;
	}
	public int getMemberCount() {
		return memberCount;
	}
	public Double getMemberTotalDistance() {
		return memberTotalDistance;
	}
	public List<User> getMembers() {
		return members;
	}
	public int getMileageCount() {
		return mileageCount;
	}
	public String getName() {
		return name;
	}
	public String getObject_type() {
		return object_type;
	}
	public User getOfficialUser() {
		return officialUser;
	}
	public Integer getOfficial_user_id() {
		return official_user_id;
	}
	public String getOnline_mall() {
		return online_mall;
	}
	public String getOperation_time() {
		return operation_time;
	}
	public String getPath() {
		return path;
	}
	public String getProvincename() {
		return provincename;
	}
	public String getQq() {
		return qq;
	}
	public String getQq_weibo() {
		return qq_weibo;
	}
	public String getQuit_time() {
		return quit_time;
	}
	public String getRemark() {
		return remark;
	}
	public Integer getRole_type() {
		return role_type;
	}
	public int getShop_count() {
		return shop_count;
	}
	public String getSina_weibo() {
		return sina_weibo;
	}
	public Integer getSort_field() {
		return sort_field;
	}
	public int getSys_live_count() {
		return sys_live_count;
	}
	public String getTelephone() {
		return telephone;
	}
	public int getTop() {
		return top;
	}
	/**
	 * totalDistance is an int while distance and memberTotalDistance are Double, so fractional
	 * distances cannot be kept in this field.
	 */
	public int getTotalDistance() {
		return totalDistance;
	}
	public int getTotalLiveCount() {
		return totalLiveCount;
	}
	public int getTotalMemberCount() {
		return totalMemberCount;
	}
	public String getType() {
		return type;
	}
	public Integer getUserCount() {
		return userCount;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public int getUser_live_count() {
		return user_live_count;
	}
	public String getVerify() {
		return verify;
	}
	public String getWebsite() {
		return website;
	}
	/**
	 * Reads the primitive flag, which is false until setSelect(true) is called.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}
	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCity_id(Integer city_id) {
		this.city_id = city_id;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public void setClub_id(Integer club_id) {
		this.club_id = club_id;
	}
	public void setClub_level(int club_level) {
		this.club_level = club_level;
	}
	public void setClub_live_count(int club_live_count) {
		this.club_live_count = club_live_count;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setCreate_user(Integer create_user) {
		this.create_user = create_user;
	}
	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}
	public void setCustom_url(String custom_url) {
		this.custom_url = custom_url;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public void setEventCount(Integer eventCount) {
		this.eventCount = eventCount;
	}
	/**
	 * Stores the caller's list by reference without copying, so later changes made through the
	 * caller's list also show in getEvents().
	 */
	public void setEvents(List<Event> events) {
		this.events = events;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setIcon(Integer icon) {
		this.icon = icon;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Stores only the File reference, and nothing checks that the path exists or can be read.
	 */
	public void setImage(File image) {
		this.image = image;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setIsJoin(Integer isJoin) {
		this.isJoin = isJoin;
	}
	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLiveCount(int liveCount) {
		this.liveCount = liveCount;
	}
	public void setLogo_height(Double logo_height) {
		this.logo_height = logo_height;
	}
	public void setLogo_id(Integer logo_id) {
		this.logo_id = logo_id;
	}
	public void setLogo_path(String logo_path) {
		this.logo_path = logo_path;
	}
	public void setLogo_width(Double logo_width) {
		this.logo_width = logo_width;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public void setManager_name(String manager_name) {
		this.manager_name = manager_name;
	}
	public void setManager_user_id(Integer manager_user_id) {
		this.manager_user_id = manager_user_id;
	}
	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	public void setMemberTotalDistance(Double memberTotalDistance) {
		this.memberTotalDistance = memberTotalDistance;
	}
	/**
	 * Stores the caller's list by reference without copying. Nothing updates memberCount or
	 * totalMemberCount to match the list's size.
	 */
	public void setMembers(List<User> members) {
		this.members = members;
	}
	public void setMileageCount(int mileageCount) {
		this.mileageCount = mileageCount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}
	public void setOfficialUser(User officialUser) {
		this.officialUser = officialUser;
	}
	public void setOfficial_user_id(Integer official_user_id) {
		this.official_user_id = official_user_id;
	}
	public void setOnline_mall(String online_mall) {
		this.online_mall = online_mall;
	}
	public void setOperation_time(String operation_time) {
		this.operation_time = operation_time;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setQq_weibo(String qq_weibo) {
		this.qq_weibo = qq_weibo;
	}
	public void setQuit_time(String quit_time) {
		this.quit_time = quit_time;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRole_type(Integer role_type) {
		this.role_type = role_type;
	}
	/**
	 * Set-only counterpart of isSelect(). No other field depends on this flag.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setShop_count(int shop_count) {
		this.shop_count = shop_count;
	}
	public void setSina_weibo(String sina_weibo) {
		this.sina_weibo = sina_weibo;
	}
	public void setSort_field(Integer sort_field) {
		this.sort_field = sort_field;
	}
	public void setSys_live_count(int sys_live_count) {
		this.sys_live_count = sys_live_count;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTop(int top) {
		this.top = top;
	}
	/**
	 * The caller must reduce a fractional total to an int before calling this. For example, (int)
	 * 12.7 gives 12, because the cast drops the fraction.
	 */
	public void setTotalDistance(int totalDistance) {
		this.totalDistance = totalDistance;
	}
	public void setTotalLiveCount(int totalLiveCount) {
		this.totalLiveCount = totalLiveCount;
	}
	public void setTotalMemberCount(int totalMemberCount) {
		this.totalMemberCount = totalMemberCount;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}
	public void setUser_live_count(int user_live_count) {
		this.user_live_count = user_live_count;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
}
