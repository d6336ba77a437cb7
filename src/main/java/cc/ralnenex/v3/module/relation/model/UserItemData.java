/*
 * Holds one user record with its profile, club, social and activity figures as plain mutable
 * properties, each reached through a getter and setter pair that only reads or writes its field.
 * No method validates, converts or derives anything, so the object carries exactly what a caller
 * or a reflection-based mapper puts into it. Fields that are never set keep Java defaults: null
 * for the String fields, 0 for the int fields and 0.0 for the double fields.
 */
package cc.ralnenex.v3.module.relation.model;

/**
 * Accessor names copy field names verbatim, underscores included (user_flag gives getUser_flag and
 * setUser_flag), so under the JavaBeans convention the property names match the field names;
 * renaming a field or accessor changes the name any bean- or field-based serializer sees.
 */
public class UserItemData {

	/**
	 * flag is a String while user_flag is an int; they are separate fields and nothing in this
	 * class keeps them in step.
	 */
	private String flag;
	private int user_flag;
	private String title;
	private String avatar_path;
	private String city;
	/**
	 * The count fields are plain ints with no lower bound, so a negative value passed to a setter
	 * is stored as given.
	 */
	private int clubCount;
	/**
	 * club_id is an int, so an unset club reads as 0; callers cannot tell 0 from a missing value
	 * through this class alone.
	 */
	private int club_id;
	private int club_integral;
	private int club_level;
	private int dealer_id;
	private int dialogueCount;
	private int eachCount;
	private int equipmentCount;
	private int experience;
	private int fansCount;
	/**
	 * Spelled firendCount; the accessors follow it as getFirendCount and setFirendCount, so a
	 * mapper matching on the name must use this spelling.
	 */
	private int firendCount;
	private int followCount;
	private int i_fanssum;
	private int i_followsum;
	/**
	 * id is stored without any check, so duplicate or zero ids pass through unchanged; any
	 * uniqueness rests on whoever fills the object.
	 */
	private int id;
	private String image_path;
	/**
	 * The is-prefixed status fields are ints, not booleans, so their getters are getIsDealerUser,
	 * getIsFollow and so on rather than is-style accessors, and any int value, not just 0 or 1,
	 * can be stored.
	 */
	private int isDealerUser;
	private int isFollow;
	private int isFriend;
	private int isJoin;
	private int isonline;
	private int isrelationid;
	private int join_club_type;
	/**
	 * latitude and longitude default to 0.0, which cannot be told apart from a real position at
	 * 0,0 without other data.
	 */
	private double latitude;
	private int level;
	private int liveCount;
	private double longitude;
	private int manageClubCount;
	private int member_count;
	private String name;
	private int otherFollow;
	private int postCommentCount;
	private int postPraiseCount;
	private int rankCount;
	private int receiveCommentCount;
	private int receivePraiseCount;
	private int role;
	private int routeFavoriteCount;
	private int routebookCount;
	private int score;
	/**
	 * sex is held as a String, so comparisons against it must use string values rather than
	 * numbers.
	 */
	private String sex;
	private int size;
	/**
	 * totalDistance is the only double among the totals; it is stored as given with no conversion
	 * or rounding.
	 */
	private double totalDistance;
	private int totalMemberCount;
	/**
	 * totalSportTimeH and totalSportTimeM are independent ints; no code here links them, so
	 * setting one never changes the other.
	 */
	private int totalSportTimeH;
	private int totalSportTimeM;
	private int unAuditCount;

	/**
	 * Getters return the field as stored with no defaulting: a String property that was never set
	 * returns null, which callers showing text must handle.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getUser_flag() {
		return user_flag;
	}

	public void setUser_flag(int user_flag) {
		this.user_flag = user_flag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAvatar_path() {
		return avatar_path;
	}

	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getClubCount() {
		return clubCount;
	}

	public void setClubCount(int clubCount) {
		this.clubCount = clubCount;
	}

	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public int getClub_integral() {
		return club_integral;
	}

	public void setClub_integral(int club_integral) {
		this.club_integral = club_integral;
	}

	public int getClub_level() {
		return club_level;
	}

	public void setClub_level(int club_level) {
		this.club_level = club_level;
	}

	public int getDealer_id() {
		return dealer_id;
	}

	public void setDealer_id(int dealer_id) {
		this.dealer_id = dealer_id;
	}

	public int getDialogueCount() {
		return dialogueCount;
	}

	public void setDialogueCount(int dialogueCount) {
		this.dialogueCount = dialogueCount;
	}

	public int getEachCount() {
		return eachCount;
	}

	public void setEachCount(int eachCount) {
		this.eachCount = eachCount;
	}

	public int getEquipmentCount() {
		return equipmentCount;
	}

	public void setEquipmentCount(int equipmentCount) {
		this.equipmentCount = equipmentCount;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getFirendCount() {
		return firendCount;
	}

	public void setFirendCount(int firendCount) {
		this.firendCount = firendCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public int getI_fanssum() {
		return i_fanssum;
	}

	public void setI_fanssum(int i_fanssum) {
		this.i_fanssum = i_fanssum;
	}

	public int getI_followsum() {
		return i_followsum;
	}

	public void setI_followsum(int i_followsum) {
		this.i_followsum = i_followsum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public int getIsDealerUser() {
		return isDealerUser;
	}

	public void setIsDealerUser(int isDealerUser) {
		this.isDealerUser = isDealerUser;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getIsonline() {
		return isonline;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public int getIsrelationid() {
		return isrelationid;
	}

	public void setIsrelationid(int isrelationid) {
		this.isrelationid = isrelationid;
	}

	public int getJoin_club_type() {
		return join_club_type;
	}

	public void setJoin_club_type(int join_club_type) {
		this.join_club_type = join_club_type;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLiveCount() {
		return liveCount;
	}

	public void setLiveCount(int liveCount) {
		this.liveCount = liveCount;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getManageClubCount() {
		return manageClubCount;
	}

	public void setManageClubCount(int manageClubCount) {
		this.manageClubCount = manageClubCount;
	}

	public int getMember_count() {
		return member_count;
	}

	public void setMember_count(int member_count) {
		this.member_count = member_count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOtherFollow() {
		return otherFollow;
	}

	public void setOtherFollow(int otherFollow) {
		this.otherFollow = otherFollow;
	}

	public int getPostCommentCount() {
		return postCommentCount;
	}

	public void setPostCommentCount(int postCommentCount) {
		this.postCommentCount = postCommentCount;
	}

	public int getPostPraiseCount() {
		return postPraiseCount;
	}

	public void setPostPraiseCount(int postPraiseCount) {
		this.postPraiseCount = postPraiseCount;
	}

	public int getRankCount() {
		return rankCount;
	}

	public void setRankCount(int rankCount) {
		this.rankCount = rankCount;
	}

	public int getReceiveCommentCount() {
		return receiveCommentCount;
	}

	public void setReceiveCommentCount(int receiveCommentCount) {
		this.receiveCommentCount = receiveCommentCount;
	}

	public int getReceivePraiseCount() {
		return receivePraiseCount;
	}

	public void setReceivePraiseCount(int receivePraiseCount) {
		this.receivePraiseCount = receivePraiseCount;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getRouteFavoriteCount() {
		return routeFavoriteCount;
	}

	public void setRouteFavoriteCount(int routeFavoriteCount) {
		this.routeFavoriteCount = routeFavoriteCount;
	}

	public int getRoutebookCount() {
		return routebookCount;
	}

	public void setRoutebookCount(int routebookCount) {
		this.routebookCount = routebookCount;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(double totalDistance) {
		this.totalDistance = totalDistance;
	}

	public int getTotalMemberCount() {
		return totalMemberCount;
	}

	public void setTotalMemberCount(int totalMemberCount) {
		this.totalMemberCount = totalMemberCount;
	}

	public int getTotalSportTimeH() {
		return totalSportTimeH;
	}

	public void setTotalSportTimeH(int totalSportTimeH) {
		this.totalSportTimeH = totalSportTimeH;
	}

	public int getTotalSportTimeM() {
		return totalSportTimeM;
	}

	public void setTotalSportTimeM(int totalSportTimeM) {
		this.totalSportTimeM = totalSportTimeM;
	}

	/**
	 * Adding a field means adding a matching getter and setter in the same naming pattern, or
	 * mappers that go through accessors will not see it.
	 */
	public int getUnAuditCount() {
		return unAuditCount;
	}

	public void setUnAuditCount(int unAuditCount) {
		this.unAuditCount = unAuditCount;
	}

}
