/*
 * Carries one comment record as plain nullable fields: the text and time, the author's id and
 * names, an image with its path and size, the object it is attached to, and details of a related
 * activity and that activity's author. Setters store values as given and getters return them
 * unchanged. Nothing is derived, validated or cross-checked. Fields that look related, such as the
 * several avatar and head-image paths, are set independently by whoever fills the object.
 */
package cc.ralnenex.entity;

public class Comment {

	/**
	 * 评论
	 * */
	private Integer id;
	
	/**
	 * Every field is a boxed or reference type, so each starts as null, and a getter returns null
	 * for anything never set; callers that unbox an Integer or Double must check for null first.
	 */
	private String content;
	private String flag;
	private Integer user_id;
	private String name;
	private String avatar_path;
	private Integer image_id;
	private String path;
	/**
	 * Width and height are stored apart from path, and nothing in this class ties them to the
	 * image they describe.
	 */
	private Double width;
	private Double height;
	private String comment_time;
	/**
	 * object_id and object_type are two separate values; the class does not check that a type
	 * string matches the id given with it.
	 */
	private Integer object_id;
	private String object_type;
	private String username;
	private String userImagePath;
	private Double userHeadWidth;
	private Double userHeadHeight;
	private String userHeadPath;
	private String postuser;
	/**
	 * A stored count only; nothing here recomputes it from any list of comments.
	 */
	private Integer commentCount;

	/**
	 * 评论关联的活动
	 * */
	private Integer commentliveid;
	/**
	 * The live-prefixed fields and commentliveid are filled independently of the comment's own
	 * flag, content and user fields, so the two groups can hold different authors and texts.
	 */
	private String liveflag;
	private String liveContent;
	private Integer live_userid;
	private String live_username;
	
	/**
	 * userHeadId sits apart from userHeadPath, userHeadWidth and userHeadHeight, and setting one
	 * of them does not update the others.
	 */
	private Integer userHeadId;
	public Integer getCommentCount() {
		return commentCount;
	}
	public Integer getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public String getFlag() {
		return flag;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public String getName() {
		return name;
	}
	public String getAvatar_path() {
		return avatar_path;
	}
	public Integer getImage_id() {
		return image_id;
	}
	public String getPath() {
		return path;
	}
	public Double getWidth() {
		return width;
	}
	public Double getHeight() {
		return height;
	}
	public String getComment_time() {
		return comment_time;
	}
	public Integer getObject_id() {
		return object_id;
	}
	public String getObject_type() {
		return object_type;
	}
	public String getUsername() {
		return username;
	}
	public String getUserImagePath() {
		return userImagePath;
	}
	public Double getUserHeadWidth() {
		return userHeadWidth;
	}
	public Double getUserHeadHeight() {
		return userHeadHeight;
	}
	public String getUserHeadPath() {
		return userHeadPath;
	}
	public String getPostuser() {
		return postuser;
	}
	public Integer getUserHeadId() {
		return userHeadId;
	}
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}
	public void setImage_id(Integer image_id) {
		this.image_id = image_id;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setWidth(Double width) {
		this.width = width;
	}
	public void setHeight(Double height) {
		this.height = height;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public void setObject_id(Integer object_id) {
		this.object_id = object_id;
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUserImagePath(String userImagePath) {
		this.userImagePath = userImagePath;
	}
	public void setUserHeadWidth(Double userHeadWidth) {
		this.userHeadWidth = userHeadWidth;
	}
	public void setUserHeadHeight(Double userHeadHeight) {
		this.userHeadHeight = userHeadHeight;
	}
	public void setUserHeadPath(String userHeadPath) {
		this.userHeadPath = userHeadPath;
	}
	public void setPostuser(String postuser) {
		this.postuser = postuser;
	}
	public void setUserHeadId(Integer userHeadId) {
		this.userHeadId = userHeadId;
	}
	public Integer getCommentliveid() {
		return commentliveid;
	}
	public void setCommentliveid(Integer commentliveid) {
		this.commentliveid = commentliveid;
	}
	public String getLiveflag() {
		return liveflag;
	}
	public void setLiveflag(String liveflag) {
		this.liveflag = liveflag;
	}
	public String getLiveContent() {
		return liveContent;
	}
	public void setLiveContent(String liveContent) {
		this.liveContent = liveContent;
	}
	public Integer getLive_userid() {
		return live_userid;
	}
	public void setLive_userid(Integer live_userid) {
		this.live_userid = live_userid;
	}
	public String getLive_username() {
		return live_username;
	}
	public void setLive_username(String live_username) {
		this.live_username = live_username;
	}

}
