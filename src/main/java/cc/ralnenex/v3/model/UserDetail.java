/*
 * Holds one user's profile values as mutable fields, each read and written through a plain getter
 * and setter pair with no checks, conversion or links between fields. Unset numbers read as zero
 * and unset text reads as null, so a caller cannot tell a missing value from a real zero or from
 * real empty text. Whatever a setter receives is exactly what the matching getter returns.
 */
package cc.ralnenex.v3.model;

public class UserDetail {

    private String signature;
    private String user_title;
    /**
     * praise_count is an int and praisenum is a long. They are stored independently, so setting
     * one never changes the other.
     */
    private int praise_count;
    private long praisenum;

    /**
     * Path fields such as avatar_path, image_path and portalcover_path are plain strings with no
     * format check, and they stay null until set.
     */
    private String avatar_path;
    private String city;
    /**
     * The club values are separate ints. Nothing here ties club_id to clubCount, member_count or
     * manageClubCount, so any combination can be stored.
     */
    private int clubCount;
    private int club_id;
    private int club_integral;
    private int club_level;

    /**
     * fansCount and followCount sit beside i_fanssum and i_followsum. No code keeps these pairs
     * equal, so each is read only from its own setter.
     */
    private int fansCount;
    private int firendCount;

    /**
     * Any int is accepted here, including negatives, because no setter in this class range-checks
     * its input.
     */
    private int otherFollow;

    /**
     * The route counters are independent ints. They do not total each other, so routeCount need
     * not equal routeFavoriteCount plus routebookCount.
     */
    private int routeCount;
    private int routeFavoriteCount;
    private int routebookCount;

    private int dealer_id;
    private String description;
    private int dialogueCount;
    private int eachCount;
    private int equipmentCount;
    private int experience;
    private String first_letter;
    private int followCount;
    private int i_fanssum;
    private int i_followsum;
    private int id;
    private String image_path;
    /**
     * The is-prefixed fields are ints rather than booleans, so any int can be stored. Which values
     * count as true is decided by the callers, not here.
     */
    private int isDealerUser;
    private int isFollow;
    private int isJoin;
    private int isonline;
    private int isrelationid;
    private int join_club_type;
    /**
     * level and experience are stored separately. Setting experience never recomputes level, and
     * setting level never changes experience.
     */
    private int level;
    private int liveCount;
    private int manageClubCount;
    private int member_count;
    private String name;
    private String pinyin_code;
    private int portalCover;
    private String portalcover_path;
    private int postCommentCount;
    private int postPraiseCount;
    private int rankCount;
    private int receiveCommentCount;
    private int receivePraiseCount;
    private int role;

    private int score;
    private String sex;
    private int size;
    /**
     * The distance is a double with no unit conversion or rounding, so NaN or negative values are
     * kept as given.
     */
    private double totalDistance;
    private int totalMemberCount;
    /**
     * Sport time is split into an hour field and a minute field that are set separately. Minutes
     * above 59 are never carried into hours, so H=1 and M=75 stay exactly that.
     */
    private int totalSportTimeH;
    private int totalSportTimeM;
    private int unAuditCount;

    /**
     * ubackground is declared after the other fields, but its accessors come first. The order has
     * no effect on behaviour.
     */
    private String ubackground;

    public String getUbackground() {
        return ubackground;
    }

    public void setUbackground(String ubackground) {
        this.ubackground = ubackground;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }
    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }
    /**
     * The value returned is a long, so counts above 2147483647 survive here, unlike in the
     * int-typed praise_count.
     */
    public long getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(long praisenum) {
        this.praisenum = praisenum;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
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

    /**
     * This returns 0 until setId is called, which is the same result as an explicit id of 0.
     */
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

    /**
     * No conversion takes place, so passing 2 stores 2 rather than being clamped to a flag value.
     */
    public void setIsDealerUser(int isDealerUser) {
        this.isDealerUser = isDealerUser;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    /**
     * This returns null until setName is called. Callers that concatenate or compare the result
     * must handle that case.
     */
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

    /**
     * pinyin_code and first_letter are stored independently. Neither is derived from name, so all
     * three can disagree.
     */
    public String getPinyin_code() {
        return pinyin_code;
    }

    public void setPinyin_code(String pinyin_code) {
        this.pinyin_code = pinyin_code;
    }

    /**
     * portalCover is an int kept apart from the string portalcover_path, and neither is used to
     * fill the other.
     */
    public int getPortalCover() {
        return portalCover;
    }

    public void setPortalCover(int portalCover) {
        this.portalCover = portalCover;
    }

    public String getPortalcover_path() {
        return portalcover_path;
    }

    public void setPortalcover_path(String portalcover_path) {
        this.portalcover_path = portalcover_path;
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

    /**
     * The role is stored as a raw int with no mapping to named roles inside this class.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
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

    /**
     * sex is free text rather than an enum, so any string, including empty or null, is accepted.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSize() {
        return size;
    }

    /**
     * size is an int with no link to the list-like counters above. It is stored exactly as passed.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    /**
     * Values are not validated. Negative, infinite or NaN distances are stored unchanged.
     */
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

    /**
     * Minutes are stored as given, and the hour field is left untouched even when the minute value
     * exceeds 59.
     */
    public void setTotalSportTimeM(int totalSportTimeM) {
        this.totalSportTimeM = totalSportTimeM;
    }

    public int getUnAuditCount() {
        return unAuditCount;
    }

    public void setUnAuditCount(int unAuditCount) {
        this.unAuditCount = unAuditCount;
    }
}
