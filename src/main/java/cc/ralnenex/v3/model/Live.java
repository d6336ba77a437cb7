/*
 * Holds a record of text content, author details, route and sport figures, praise and comment
 * counts, plus three lists of nested bean types for images, subject images and comments. There is
 * no logic beyond getters and setters, so each value is exactly what a caller last stored. Unset
 * numbers read as 0 or 0.0, and unset strings and lists read as null. Field names mix snake_case
 * and camelCase, and each accessor keeps the field's spelling after get or set.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class Live {

	private int id;
	private int role;
	private String type;
	private String content;
	/**
	 * image_count is stored on its own and is never computed from images, so it can disagree with
	 * images.size() when only one of them is set.
	 */
	private int image_count;
	private double width;
	private double height;
	private int user_id;
	private int user_flag;
	private String username;
	private int sex;
	private String avatar_path;
	/**
	 * post_time is kept as the raw String given to setPost_time; no parsing or format check
	 * happens here.
	 */
	private String post_time;
	private String route_name;
	private String city;
	private String image_path;
	private String thumbnail_path;
	/**
	 * isStop and isEndSportLive are Strings while isPraise is an int, so checks on these three
	 * flags need different comparisons; this class does not interpret any of their values.
	 */
	private String isStop;
	private String isEndSportLive;
	private int isPraise;
	/**
	 * praiseCount and commentCount are plain stored counts; nothing here updates them when
	 * isPraise or commentList changes.
	 */
	private int praiseCount;
	private int commentCount;
	/**
	 * avg_speed, distance and sportTime are independent doubles; avg_speed is not derived from the
	 * other two, so all three must be set separately.
	 */
	private double avg_speed;
	private double distance;
	private double sportTime;
	/**
	 * The three lists stay null until their setters are called, so callers must null-check before
	 * iterating.
	 */
	private List<ImagesBean> images;
	private List<CommentListBean> commentList;
	private List<SubjectImagesBean> subject_images;
	private int video_id;
	private int route_id;

	/**
	 * These four sizes are independent of width and height and default to 0.0 when never set;
	 * nothing here checks them for zero or negative values.
	 */
	private double userHeadWidth;
	private double userHeadHeight;
	private double thumbnailWidth;
	private double thumbnailHeight;

	/**
	 * subject_id, subject_name and subject_content sit beside subject_images, but nothing in the
	 * class ties them together or checks that they agree.
	 */
	private int subject_id;
	private String subject_name;
	private String subject_content;


	public String getAvatar_path() {
		return avatar_path;
	}

	public double getAvg_speed() {
		return avg_speed;
	}

	public String getCity() {
		return city;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns the stored list itself rather than a copy, so edits made through the result change
	 * this object's list as well.
	 */
	public List<CommentListBean> getCommentList() {
		return commentList;
	}

	public String getContent() {
		return content;
	}

	public double getDistance() {
		return distance;
	}

	public double getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public int getImage_count() {
		return image_count;
	}

	public String getImage_path() {
		return image_path;
	}

	public List<ImagesBean> getImages() {
		return images;
	}

	public String getIsEndSportLive() {
		return isEndSportLive;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public String getIsStop() {
		return isStop;
	}

	public String getPost_time() {
		return post_time;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public int getRole() {
		return role;
	}

	public int getRoute_id() {
		return route_id;
	}

	public String getRoute_name() {
		return route_name;
	}

	public int getSex() {
		return sex;
	}

	public double getSportTime() {
		return sportTime;
	}

	public String getSubject_content() {
		return subject_content;
	}

	public int getSubject_id() {
		return subject_id;
	}

	public List<SubjectImagesBean> getSubject_images() {
		return subject_images;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public double getThumbnailHeight() {
		return thumbnailHeight;
	}

	public double getThumbnailWidth() {
		return thumbnailWidth;
	}

	public String getThumbnail_path() {
		return thumbnail_path;
	}

	public String getType() {
		return type;
	}

	public double getUserHeadHeight() {
		return userHeadHeight;
	}

	public double getUserHeadWidth() {
		return userHeadWidth;
	}

	public int getUser_id() {
		return user_id;
	}

	public int getUser_flag() {
		return user_flag;
	}

	public String getUsername() {
		return username;
	}

	public int getVideo_id() {
		return video_id;
	}

	public double getWidth() {
		return width;
	}

	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}

	public void setAvg_speed(double avg_speed) {
		this.avg_speed = avg_speed;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list by the caller show through
	 * getCommentList; passing null clears it.
	 */
	public void setCommentList(List<CommentListBean> commentList) {
		this.commentList = commentList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage_count(int image_count) {
		this.image_count = image_count;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public void setImages(List<ImagesBean> images) {
		this.images = images;
	}

	public void setIsEndSportLive(String isEndSportLive) {
		this.isEndSportLive = isEndSportLive;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}

	public void setPost_time(String post_time) {
		this.post_time = post_time;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setRoute_id(int route_id) {
		this.route_id = route_id;
	}

	public void setRoute_name(String route_name) {
		this.route_name = route_name;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSportTime(double sportTime) {
		this.sportTime = sportTime;
	}

	public void setSubject_content(String subject_content) {
		this.subject_content = subject_content;
	}

	public void setSubject_id(int subject_id) {
		this.subject_id = subject_id;
	}

	public void setSubject_images(List<SubjectImagesBean> subject_images) {
		this.subject_images = subject_images;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public void setThumbnailHeight(double thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}

	public void setThumbnailWidth(double thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}

	public void setThumbnail_path(String thumbnail_path) {
		this.thumbnail_path = thumbnail_path;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserHeadHeight(double userHeadHeight) {
		this.userHeadHeight = userHeadHeight;
	}

	public void setUserHeadWidth(double userHeadWidth) {
		this.userHeadWidth = userHeadWidth;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVideo_id(int video_id) {
		this.video_id = video_id;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	/**
	 * SubjectImagesBean and ImagesBean have the same single image_path field, yet stay separate
	 * types so a list of one cannot be passed where the other is expected.
	 */
	public static class SubjectImagesBean {
		private String image_path;

		public String getImage_path() {
			return image_path;
		}

		public void setImage_path(String image_path) {
			this.image_path = image_path;
		}
	}

	public static class ImagesBean {
		private String image_path;

		public String getImage_path() {
			return image_path;
		}

		public void setImage_path(String image_path) {
			this.image_path = image_path;
		}
	}

	/**
	 * One entry of commentList, carrying the commenter's details, the comment time and text, and
	 * target user fields.
	 */
	public static class CommentListBean {
		private int id;
		private int user_id;
		private String username;
		private int sex;
		private String avatar_path;
		private String object_type;
		/**
		 * target_user_id is a String although user_id is an int, so matching a comment's target
		 * against a user id needs a conversion first.
		 */
		private String target_user_id;
		private String target_user_name;
		private String comment_time;
		private String userImagePath;
		private String content;

		public String getAvatar_path() {
			return avatar_path;
		}

		public String getComment_time() {
			return comment_time;
		}

		public String getContent() {
			return content;
		}

		public int getId() {
			return id;
		}

		public String getObject_type() {
			return object_type;
		}

		public int getSex() {
			return sex;
		}

		public String getTarget_user_id() {
			return target_user_id;
		}

		public String getTarget_user_name() {
			return target_user_name;
		}

		public String getUserImagePath() {
			return userImagePath;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getUsername() {
			return username;
		}

		public void setAvatar_path(String avatar_path) {
			this.avatar_path = avatar_path;
		}

		public void setComment_time(String comment_time) {
			this.comment_time = comment_time;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setObject_type(String object_type) {
			this.object_type = object_type;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setTarget_user_id(String target_user_id) {
			this.target_user_id = target_user_id;
		}

		public void setTarget_user_name(String target_user_name) {
			this.target_user_name = target_user_name;
		}

		public void setUserImagePath(String userImagePath) {
			this.userImagePath = userImagePath;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}
}
