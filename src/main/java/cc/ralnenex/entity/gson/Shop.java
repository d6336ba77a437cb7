/*
 * Holds one shop's data as a mutable bean: name, address and region names, coordinates and a
 * distance, contact handles, logo and avatar details, tags, seat counts and several counters, each
 * with a plain getter and setter. The one behaviour beyond storage is compareTo, which orders
 * shops by distance so a list can be sorted nearest first. The class is Serializable with a fixed
 * version id.
 */
package cc.ralnenex.entity.gson;

import cc.ralnenex.entity.Tag;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable, Comparable<Shop> {

	/**
	 * Fixed at 1L so that serialized instances stay readable after compatible changes to the
	 * class; changing it makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	private String address;
	private String remark;

	private Integer type;
	private String flag;
	private Double latitude;// 纬度
	private Double longitude;// 经度
	/**
	 * The sort key for compareTo; it must be non-null on both shops before they are compared or
	 * sorted.
	 */
	private Double distance;
	private Integer city_id;

	private Integer logo_id;// logoid

	private String logo_path;// logo

	private Double logo_width;// logo宽

	private Double logo_height;// logo高

	private String avatar_path;// 用户头像

	private List<Tag> tags;
	/**
	 * The field has the same name as its type; Java keeps type names and variable names apart, so
	 * both resolve.
	 */
	private typeTag typeTag;
	private Integer seats;// 车位数目
	private Integer vacant;// 空位数
	private Integer id;
	private String cityname;
	/**
	 * Six String fields in one declaration, each null until its setter runs.
	 */
	private String telephone, online_mall, website, qq, sina_weibo, qq_weibo;
	private String provincename;
	private Integer sort_field;
	private int version;
	private String custom_url;// 自定义链接，如淘宝连接等
	private Integer official_user_id;// 官方用户id

	/**
	 * java.io.File serializes its path, not the file's contents.
	 */
	private File image;

	/**
	 * These primitive fields default to 0, not null, so an unset value cannot be told apart from
	 * an explicit 0.
	 */
	private int club_id;
	private int top;
	private int maxCount;
	private int exsitCount;

	private int user_live_count;

	private int bikedealer_live_count;

	private int sys_live_count;

	private int club_live_count;

	public String getAddress() {
		return address;
	}

	public String getAvatar_path() {

		return avatar_path;
	}

	public int getBikedealer_live_count() {
		return bikedealer_live_count;
	}

	public Integer getCity_id() {
		return city_id;
	}

	public String getCityname() {
		return cityname;
	}

	public int getClub_id() {
		return club_id;
	}

	public int getClub_live_count() {
		return club_live_count;
	}

	public String getCustom_url() {
		return custom_url;
	}

	public Double getDistance() {
		return distance;
	}

	public int getExsitCount() {
		return exsitCount;
	}

	public String getFlag() {
		return flag;
	}

	public Integer getId() {
		return id;
	}

	public File getImage() {
		return image;
	}

	public Double getLatitude() {
		return latitude;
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

	public int getMaxCount() {
		return maxCount;
	}

	public String getName() {
		return name;
	}

	public Integer getOfficial_user_id() {
		return official_user_id;
	}

	public String getOnline_mall() {
		return online_mall;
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

	public String getRemark() {
		return remark;
	}

	public Integer getSeats() {
		return seats;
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

	/**
	 * The getter and setter pass the list reference itself, so a caller's changes to it show up in
	 * this shop.
	 */
	public List<Tag> getTags() {
		return tags;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getTop() {
		return top;
	}

	public Integer getType() {
		return type;
	}

	public typeTag getTypeTag() {
		return typeTag;
	}

	public int getUser_live_count() {
		return user_live_count;
	}

	public Integer getVacant() {
		return vacant;
	}

	public int getVersion() {

		return version;
	}

	public String getWebsite() {
		return website;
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

	public void setCity_id(Integer city_id) {
		this.city_id = city_id;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public void setClub_live_count(int club_live_count) {
		this.club_live_count = club_live_count;
	}

	public void setCustom_url(String custom_url) {
		this.custom_url = custom_url;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setExsitCount(int exsitCount) {
		this.exsitCount = exsitCount;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage(File image) {
		this.image = image;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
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

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfficial_user_id(Integer official_user_id) {
		this.official_user_id = official_user_id;
	}

	public void setOnline_mall(String online_mall) {
		this.online_mall = online_mall;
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

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSeats(Integer seats) {
		this.seats = seats;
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

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setTypeTag(typeTag typeTag) {
		this.typeTag = typeTag;
	}

	public void setUser_live_count(int user_live_count) {
		this.user_live_count = user_live_count;
	}

	public void setVacant(Integer vacant) {
		this.vacant = vacant;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Sets only the name; every other field keeps its default.
	 */
	public Shop(String name) {
		this.name = name;
	}

	/**
	 * Leaves every object field null and every int field 0, including distance, which compareTo
	 * needs.
	 */
	public Shop() {
	}

	/**
	 * Defines the natural order as ascending distance, so Collections.sort on a list of shops puts
	 * the nearest first. Each Double is unboxed for the comparison, so a null distance on either
	 * side throws NullPointerException. A NaN distance fails both tests and compares as 0 to
	 * anything.
	 */
	@Override
	public int compareTo(Shop another) {

		// Returns 1 only when this distance is strictly greater, -1 when it is strictly less, and
		// 0 when they are equal. For example, 1.5 against 3.0 gives -1, and 3.0 against 1.5 gives
		// 1.
		if (this.getDistance() > another.getDistance()) {
			return 1;
		} else if (this.getDistance() < another.getDistance()) {
			return -1;
		} else {
			// Equal distances return 0, while equals is the identity check inherited from Object.
			// A TreeSet or TreeMap keyed on shops therefore keeps only one of several shops at the
			// same distance.
			return 0;
		}

	}

}
