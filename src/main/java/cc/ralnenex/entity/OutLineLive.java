/*
 * Holds one activity record made offline: position, time, text, a photo, share targets, attached
 * media and the route it belongs to. Each field is stored and read through plain accessors with no
 * checks, so any mix of nulls can be kept. clone() gives a shallow copy, so the copy and the
 * original share the same photo array and attachment list.
 */
package cc.ralnenex.entity;

import cc.ralnenex.db.entity.LiveAttach;

import java.util.List;

/** 离线活动 **/
public class OutLineLive implements Cloneable {
	private Integer id;
	/**
	 * Unlike the other identifiers this is a primitive int, so it reads 0 until set and can never
	 * hold null.
	 */
	private int server_id;
	private Integer user_id;
	private Integer route_id;
	/**
	 * Nullable like route_id; nothing here checks that it agrees with route_id or with livetype.
	 */
	private Integer route_index;
	private Double longitude;
	private Double latitude;
	private Double altitude;
	private String city;
	private String address;
	private String live_time;
	private String live_content;
	private LiveType livetype;
	private byte[] photo;
	private String image_path;
	private String qzone;
	private String tencent;
	private String sina;
	private String weixin;
	private String vedio_address;
	/** 关联的多媒体文件列表 **/
	private List<LiveAttach> liveAttaches;

	/**
	 * The order of the constants sets their ordinal() and compareTo() results, so inserting or
	 * reordering constants changes them for any code that relies on that order.
	 */
	public enum LiveType
	{
		routestart,
		live,
		routeend;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies field values only; strings and enum values cannot change, but a
		// later write inside photo or liveAttaches shows in both objects.
		return super.clone();
	}


	public String getAddress() {
		return address;
	}


	public Double getAltitude() {
		return altitude;
	}


	public String getCity() {
		return city;
	}


	public Integer getId() {
		return id;
	}

	
	public String getImage_path() {
		return image_path;
	}


	public Double getLatitude() {
		return latitude;
	}

	public List<LiveAttach> getLiveAttaches() {
		return liveAttaches;
	}


	public String getLive_content() {
		return live_content;
	}

	
	public String getLive_time() {
		return live_time;
	}


	public LiveType getLivetype() {
		return livetype;
	}


	public Double getLongitude() {
		return longitude;
	}


	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this record and any
	 * clone made from it.
	 */
	public byte[] getPhoto() {
		return photo;
	}


	public String getQzone() {
		return qzone;
	}


	public Integer getRoute_id() {
		return route_id;
	}


	public Integer getRoute_index() {
		return route_index;
	}


	public int getServer_id() {
		return server_id;
	}


	public String getSina() {
		return sina;
	}


	public String getTencent() {
		return tencent;
	}


	public Integer getUser_id() {
		return user_id;
	}


	public String getVedio_address() {
		return vedio_address;
	}


	public String getWeixin() {
		return weixin;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}


	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


	/**
	 * The list reference is kept as given, so later changes to the caller's list are seen through
	 * getLiveAttaches.
	 */
	public void setLiveAttaches(List<LiveAttach> liveAttaches) {
		this.liveAttaches = liveAttaches;
	}


	public void setLive_content(String live_content) {
		this.live_content = live_content;
	}


	public void setLive_time(String live_time) {
		this.live_time = live_time;
	}


	public void setLivetype(LiveType livetype) {
		this.livetype = livetype;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}


	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}


	public void setQzone(String qzone) {
		this.qzone = qzone;
	}


	public void setRoute_id(Integer route_id) {
		this.route_id = route_id;
	}


	public void setRoute_index(Integer route_index) {
		this.route_index = route_index;
	}


	public void setServer_id(int server_id) {
		this.server_id = server_id;
	}


	public void setSina(String sina) {
		this.sina = sina;
	}


	public void setTencent(String tencent) {
		this.tencent = tencent;
	}


	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}


	public void setVedio_address(String vedio_address) {
		this.vedio_address = vedio_address;
	}


	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
}
