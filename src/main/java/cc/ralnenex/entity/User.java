/*
 * Holds one user's profile, activity totals and the tokens for two linked microblog accounts,
 * mostly through plain getters and setters. The two isConnected methods treat each account's
 * updatetime string as the moment its token expires. They report the account as connected only
 * while it has a non-empty token and that moment is more than one minute ahead of the device
 * clock.
 */
package cc.ralnenex.entity;

import com.tencent.mm.sdk.platformtools.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class User {
	private String name;
	private String description;   //描述
	
	private String email;
	private String registerDate;
	private String useravatar;
	private String sex;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Integer id;
	private String serial;
	
	private String tencent_openid;
	private String tencent_name;
	private String tencent_token;
	/**
	 * Parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone by
	 * isTencentWeiboConnected; text in any other form counts as not connected.
	 */
	private String tencent_updatetime;
	
	private String sina_openid;
	private String sina_name;
	private String sina_token;
	/**
	 * Read the same way as tencent_updatetime, by isSinaWeiboConnected.
	 */
	private String sina_updatetime;
	
	private int liveCount;    //肾上腺素
	private int routeCount;   //路线
	private double totalDistance;   //累计里程
	private double totalSportTime;   //运动时间
	/**
	 * Boxed like id, so it is null until set.
	 */
	private Integer portalCover;   //封面ID
	private String portalcover_path;   //封面服务器
	private String cityName;    //所在地
	/**
	 * Boxed, but it starts at -1 rather than null, so getRouteId returns -1 until set.
	 */
	private Integer routeId=-1;   //最爱的路线软件内部使用，-1表示没有
	
	
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getSina_updatetime() {
		return sina_updatetime;
	}
	public void setSina_updatetime(String sina_updatetime) {
		this.sina_updatetime = sina_updatetime;
	}
	public String getTencent_updatetime() {
		return tencent_updatetime;
	}
	public void setTencent_updatetime(String tencent_updatetime) {
		this.tencent_updatetime = tencent_updatetime;
	}
	public String getSina_openid() {
		return sina_openid;
	}
	public void setSina_openid(String sina_openid) {
		this.sina_openid = sina_openid;
	}
	public String getSina_name() {
		return sina_name;
	}
	public void setSina_name(String sina_name) {
		this.sina_name = sina_name;
	}
	public String getSina_token() {
		return sina_token;
	}
	public void setSina_token(String sina_token) {
		this.sina_token = sina_token;
	}
	public String getTencent_openid() {
		return tencent_openid;
	}
	public void setTencent_openid(String tencent_openid) {
		this.tencent_openid = tencent_openid;
	}
	public String getTencent_name() {
		return tencent_name;
	}
	public void setTencent_name(String tencent_name) {
		this.tencent_name = tencent_name;
	}
	public String getTencent_token() {
		return tencent_token;
	}
	public void setTencent_token(String tencent_token) {
		this.tencent_token = tencent_token;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getUseravatar() {
		return useravatar;
	}
	public void setUseravatar(String useravatar) {
		this.useravatar = useravatar;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public int getLiveCount() {
		return liveCount;
	}
	public void setLiveCount(int liveCount) {
		this.liveCount = liveCount;
	}
	public double getTotalDistance() {
		return totalDistance;
	}
	public void setTotalDistance(double totalDistance) {
		this.totalDistance = totalDistance;
	}
	public double getTotalSportTime() {
		return totalSportTime;
	}
	public void setTotalSportTime(double totalSportTime) {
		this.totalSportTime = totalSportTime;
	}
	
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	/**
	 * Example: an updatetime of 10:00:00 with the clock at 09:58:30 gives 90000 ms, above 60000,
	 * so the result is true; at 09:59:30 it gives 30000, so expiry is logged. A null or empty
	 * token, a null time or a time that will not parse all give false.
	 */
	public boolean isSinaWeiboConnected(){
		if (this.sina_token!=null && ! "".equals(this.sina_token) && this.sina_updatetime!=null){
			// SimpleDateFormat is not thread-safe, so a new one is built on each call and no
			// formatter is shared.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA); 
			long st;
			try {
				st = df.parse(sina_updatetime).getTime();
				long ct = new Date().getTime();
				// Both values are epoch milliseconds, so the margin is exactly one minute of clock
				// time.
				if (st-ct > 60000){//提前一分钟失效
					return true;
				} else {
					Log.v("UserEntity","新浪微博token过期了");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Same rule as isSinaWeiboConnected, applied to the tencent token and updatetime fields.
	 */
	public boolean isTencentWeiboConnected(){
		if (this.tencent_token!=null && ! "".equals(this.tencent_token) && this.tencent_updatetime!=null){
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA); 
			long st;
			try {
				st = df.parse(tencent_updatetime).getTime();
				long ct = new Date().getTime();
				if (st-ct > 60000){//提前一分钟失效
					return true;
				} else {
					Log.v("UserEntity","腾讯微博token过期了");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	public Integer getPortalCover() {
		return portalCover;
	}
	public void setPortalCover(Integer portalCover) {
		this.portalCover = portalCover;
	}
	public Integer getRouteId() {
		return routeId;
	}
	public void setRouteId(Integer routeId) {
		this.routeId = routeId;
	}
	public String getPortalcover_path() {
		return portalcover_path;
	}
	public void setPortalcover_path(String portalcover_path) {
		this.portalcover_path = portalcover_path;
	}
	public int getRouteCount() {
		return routeCount;
	}
	public void setRouteCount(int routeCount) {
		this.routeCount = routeCount;
	}
	
	
}
