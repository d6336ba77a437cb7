/*
 * Holds one post record as plain fields, each with a getter and a setter that store and return the
 * value unchanged. A Live can hold another Live through liveref, so one post can nest a second
 * one, and the separate ref field holds an Integer alongside it. Unlike Club, this class does not
 * implement Serializable. Several numeric-looking values are kept as Strings (thumbnail sizes, the
 * sport-live flags), so readers must parse them.
 */
package cc.ralnenex.entity.gson;

public class Live {

	private Integer commentCount;
	private String post_time;
	private String userCityName;
	private String userImagePath;
	/**
	 * The field's type is Live itself, so objects can chain. If a chain loops back to an earlier
	 * object, any recursive walk or conversion that follows liveref will not terminate.
	 */
	private Live liveref;
	/**
	 * ref and liveref are set independently, and neither setter fills the other.
	 */
	private Integer ref;
	private String flag;
	private Integer praiseCount;
	/**
	 * A primitive boolean, so it reads false until setLocaldata(true) is called.
	 */
	private boolean localdata;
	private Double userHeadHeight;
	private String image_path;
	private Integer liveCount;
	private Double height;
    private Integer sportImageId;
    private Double sportImageWidth;
    private String googleMapAddress;
    
	private Double userHeadWidth;
	
	private Integer recordCount;
	/**
	 * Thumbnail sizes are Strings while width and height are Double. Reading one as a number needs
	 * parsing: Double.parseDouble("120") gives 120.0, a non-numeric string throws
	 * NumberFormatException, and null throws NullPointerException.
	 */
	private String thumbnailHeight;
	private String thumbnailWidth;
	private Double width;
	/**
	 * isPraise and ispraiselive are separate Integer fields with separate setters, so nothing
	 * keeps them equal.
	 */
	private Integer isPraise;
	
	private String username;
	private Double distance;
	private String thumbnail_path;
	private Double longitude;
	private Integer userHeadId;
	/**
	 * isStartSportLive, isEndSportLive and isStop are Strings, not booleans, so any test on them
	 * must compare text.
	 */
	private String isStartSportLive;
	private Double sportImageHeight;
	private String avatar_path;
	private Integer id;
	private Integer image_id;
	private Double sportTime;
	 private String path;
	private String video_path;
	private Integer imageCount;
	private Integer user_id;
	private String isEndSportLive;
	private Double latitude;
	
	//文章内容
	private String content;
	private String isStop;
	private String tencentweiboflag;
	private String userHeadPath;
	private Integer route_id;
	private String sinaweiboflag;
	private Integer ispraiselive;
	/**
	 * This array is held and handed out by reference. The getter and setter never copy it.
	 */
	private byte[] photo;
	private Integer praiseLiveSum;
	private String sportImagePath;
	private Integer video_id;

	public String getAvatar_path() {
		return avatar_path;
	}		

	public Integer getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public Double getDistance() {
		return distance;
	}

	public String getFlag() {
		return flag;
	}

	public String getGoogleMapAddress() {
		return googleMapAddress;
	}

	public Double getHeight() {
		return height;
	}

	/**
	 * Returns null when unset, and unboxing that null into an int throws NullPointerException. The
	 * same holds for every Integer and Double getter in this class.
	 */
	public Integer getId() {
		return id;
	}

	public Integer getImageCount() {
		return imageCount;
	}

	public Integer getImage_id() {
		return image_id;
	}

	public String getImage_path() {
		return image_path;
	}

	public String getIsEndSportLive() {
		return isEndSportLive;
	}

	public Integer getIsPraise() {
		return isPraise;
	}

	public String getIsStartSportLive() {
		return isStartSportLive;
	}

	public String getIsStop() {
		return isStop;
	}

	public Integer getIspraiselive() {
		return ispraiselive;
	}

	public Double getLatitude() {
		return latitude;
	}
	public Integer getLiveCount() {
		return liveCount;
	}
	/**
	 * Returns null when this post nests no other Live.
	 */
	public Live getLiveref() {
		return liveref;
	}
	public Double getLongitude() {
		return longitude;
	}
	public String getPath() {
		return path;
	}
	/**
	 * Returns the stored array itself, so writing into the result changes this object's photo
	 * bytes.
	 */
	public byte[] getPhoto() {
		return photo;
	}
	public String getPost_time() {
		return post_time;
	}
	public Integer getPraiseCount() {
		return praiseCount;
	}
	public Integer getPraiseLiveSum() {
		return praiseLiveSum;
	}
	public Integer getRecordCount() {
		return recordCount;
	}
	public Integer getRef() {
		return ref;
	}
	public Integer getRoute_id() {
		return route_id;
	}
	public String getSinaweiboflag() {
		return sinaweiboflag;
	}
	public Double getSportImageHeight() {
		return sportImageHeight;
	}
	public Integer getSportImageId() {
		return sportImageId;
	}
	public String getSportImagePath() {
		return sportImagePath;
	}
	public Double getSportImageWidth() {
		return sportImageWidth;
	}
	public Double getSportTime() {
		return sportTime;
	}
	public String getTencentweiboflag() {
		return tencentweiboflag;
	}
	

	public String getThumbnailHeight() {
		return thumbnailHeight;
	}

	public String getThumbnailWidth() {
		return thumbnailWidth;
	}


	public String getThumbnail_path() {
		return thumbnail_path;
	}


	public String getUserCityName() {
		return userCityName;
	}


	public Double getUserHeadHeight() {
		return userHeadHeight;
	}


	public Integer getUserHeadId() {
		return userHeadId;
	}


	public String getUserHeadPath() {
		return userHeadPath;
	}


	public Double getUserHeadWidth() {
		return userHeadWidth;
	}


	public String getUserImagePath() {
		return userImagePath;
	}


	public Integer getUser_id() {
		return user_id;
	}


	public String getUsername() {
		return username;
	}


	public Integer getVideo_id() {
		return video_id;
	}


	public String getVideo_path() {
		return video_path;
	}


	public Double getWidth() {
		return width;
	}


	/**
	 * Reads the primitive flag, which is false by default.
	 */
	public boolean isLocaldata() {
		return localdata;
	}


	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}


	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setDistance(Double distance) {
		this.distance = distance;
	}


	public void setFlag(String flag) {
		this.flag = flag;
	}


	public void setGoogleMapAddress(String googleMapAddress) {
		this.googleMapAddress = googleMapAddress;
	}


	public void setHeight(Double height) {
		this.height = height;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public void setImageCount(Integer imageCount) {
		this.imageCount = imageCount;
	}


	public void setImage_id(Integer image_id) {
		this.image_id = image_id;
	}


	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}


	public void setIsEndSportLive(String isEndSportLive) {
		this.isEndSportLive = isEndSportLive;
	}


	public void setIsPraise(Integer isPraise) {
		this.isPraise = isPraise;
	}


	public void setIsStartSportLive(String isStartSportLive) {
		this.isStartSportLive = isStartSportLive;
	}


	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}


	public void setIspraiselive(Integer ispraiselive) {
		this.ispraiselive = ispraiselive;
	}


	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


	public void setLiveCount(Integer liveCount) {
		this.liveCount = liveCount;
	}


	/**
	 * Passing this same object makes a one-step cycle through liveref. Nothing here prevents that.
	 */
	public void setLiveref(Live liveref) {
		this.liveref = liveref;
	}


	public void setLocaldata(boolean localdata) {
		this.localdata = localdata;
	}


	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}


	public void setPath(String path) {
		this.path = path;
	}


	/**
	 * Keeps the caller's array, not a copy, so later writes through the caller's reference also
	 * change this object's photo.
	 */
	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}


	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}


	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}


	public void setPraiseLiveSum(Integer praiseLiveSum) {
		this.praiseLiveSum = praiseLiveSum;
	}


	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}


	public void setRef(Integer ref) {
		this.ref = ref;
	}


	public void setRoute_id(Integer route_id) {
		this.route_id = route_id;
	}


	public void setSinaweiboflag(String sinaweiboflag) {
		this.sinaweiboflag = sinaweiboflag;
	}


	public void setSportImageHeight(Double sportImageHeight) {
		this.sportImageHeight = sportImageHeight;
	}


	public void setSportImageId(Integer sportImageId) {
		this.sportImageId = sportImageId;
	}


	public void setSportImagePath(String sportImagePath) {
		this.sportImagePath = sportImagePath;
	}


	public void setSportImageWidth(Double sportImageWidth) {
		this.sportImageWidth = sportImageWidth;
	}


	public void setSportTime(Double sportTime) {
		this.sportTime = sportTime;
	}


	public void setTencentweiboflag(String tencentweiboflag) {
		this.tencentweiboflag = tencentweiboflag;
	}


	/**
	 * Stores the text as given, without checking that it is numeric.
	 */
	public void setThumbnailHeight(String thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}


	public void setThumbnailWidth(String thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}


	public void setThumbnail_path(String thumbnail_path) {
		this.thumbnail_path = thumbnail_path;
	}


	public void setUserCityName(String userCityName) {
		this.userCityName = userCityName;
	}


	public void setUserHeadHeight(Double userHeadHeight) {
		this.userHeadHeight = userHeadHeight;
	}


	public void setUserHeadId(Integer userHeadId) {
		this.userHeadId = userHeadId;
	}


	public void setUserHeadPath(String userHeadPath) {
		this.userHeadPath = userHeadPath;
	}


	public void setUserHeadWidth(Double userHeadWidth) {
		this.userHeadWidth = userHeadWidth;
	}


	public void setUserImagePath(String userImagePath) {
		this.userImagePath = userImagePath;
	}


	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}


	public void setUsername(String username) {
		this.username = username;
	}


	public void setVideo_id(Integer video_id) {
		this.video_id = video_id;
	}


	public void setVideo_path(String video_path) {
		this.video_path = video_path;
	}


	public void setWidth(Double width) {
		this.width = width;
	}
}
