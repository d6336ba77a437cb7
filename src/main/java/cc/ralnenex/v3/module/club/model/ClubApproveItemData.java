/*
 * Holds one row of club and member data as a plain mutable bean, with a public no-argument
 * constructor and one getter and one setter per field. There is no logic, validation or derived
 * value, so callers fill the object field by field and read it back. Nothing here ties one field
 * to another, so any consistency between the counts is up to whoever sets them. Accessor names
 * keep each field's spelling, underscores included, so bean property names match the field names.
 */
package cc.ralnenex.v3.module.club.model;

/**
 * The class declares no equals, hashCode or toString. Two instances holding the same values are
 * therefore unequal under equals and print in the default object form.
 */
public class ClubApproveItemData {
    /**
     * The String fields stay null until set, and each getter returns the stored reference as is,
     * so a caller must handle null for any string that was never filled.
     */
    private String avatar_path;
    private String city;
    private String  clubName;
    private String description;
    private String name;
    private String sex;
    /**
     * The int fields start at 0, so a value of 0 cannot by itself tell an unset field from one set
     * to zero.
     */
    private int user_flag;
    private int clubCount;
    /**
     * club_id and id are separate fields with separate accessors, and setting one never changes
     * the other.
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
    private int firendCount;
    /**
     * firendCount has this spelling in the field and in getFirendCount and setFirendCount, so
     * renaming only one side would break callers that use the current names.
     */
    private int followCount;
    /**
     * i_fanssum and i_followsum are stored apart from fansCount and followCount, and no code here
     * keeps the pairs equal.
     */
    private int i_fanssum;
    private int i_followsum;
    private int id;
    private int isDealerUser;
    private int isFollow;
    private int isJoin;
    private int isonline;
    private int isrelationid;
    private int join_club_type;
    private int level;
    private int manageClubCount;
    private int member_count;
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
    private int size;
    private int totalMemberCount;
    /**
     * These two sport-time fields are doubles while every other numeric field is an int, so they
     * can hold fractional values; both start at 0.0.
     */
    private double totalSportTimeH;
    private double totalSportTimeM;
    private int unAuditCount;
    private int worker_id;

    /**
     * Leaves every field at its default value; an instance is then filled only through the
     * setters.
     */
    public ClubApproveItemData() {
    }

    public int getUser_flag() {
        return user_flag;
    }

    /**
     * Like every setter here, this stores the value without a range check, so negative or
     * out-of-range numbers are kept as given.
     */
    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }

    public String getAvatar_path() {
        return this.avatar_path;
    }

    /**
     * Stores the reference as passed, including null or an empty string.
     */
    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getClubCount() {
        return this.clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public String getClubName() {
        return this.clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getClub_id() {
        return this.club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public int getClub_integral() {
        return this.club_integral;
    }

    public void setClub_integral(int club_integral) {
        this.club_integral = club_integral;
    }

    public int getClub_level() {
        return this.club_level;
    }

    public void setClub_level(int club_level) {
        this.club_level = club_level;
    }

    public int getDealer_id() {
        return this.dealer_id;
    }

    public void setDealer_id(int dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDialogueCount() {
        return this.dialogueCount;
    }

    public void setDialogueCount(int dialogueCount) {
        this.dialogueCount = dialogueCount;
    }

    public int getEachCount() {
        return this.eachCount;
    }

    public void setEachCount(int eachCount) {
        this.eachCount = eachCount;
    }

    public int getEquipmentCount() {
        return this.equipmentCount;
    }

    public void setEquipmentCount(int equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getFansCount() {
        return this.fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFirendCount() {
        return this.firendCount;
    }

    public void setFirendCount(int firendCount) {
        this.firendCount = firendCount;
    }

    public int getFollowCount() {
        return this.followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getI_fanssum() {
        return this.i_fanssum;
    }

    public void setI_fanssum(int i_fanssum) {
        this.i_fanssum = i_fanssum;
    }

    public int getI_followsum() {
        return this.i_followsum;
    }

    public void setI_followsum(int i_followsum) {
        this.i_followsum = i_followsum;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDealerUser() {
        return this.isDealerUser;
    }

    public void setIsDealerUser(int isDealerUser) {
        this.isDealerUser = isDealerUser;
    }

    public int getIsFollow() {
        return this.isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsJoin() {
        return this.isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsonline() {
        return this.isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public int getIsrelationid() {
        return this.isrelationid;
    }

    public void setIsrelationid(int isrelationid) {
        this.isrelationid = isrelationid;
    }

    public int getJoin_club_type() {
        return this.join_club_type;
    }

    public void setJoin_club_type(int join_club_type) {
        this.join_club_type = join_club_type;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getManageClubCount() {
        return this.manageClubCount;
    }

    public void setManageClubCount(int manageClubCount) {
        this.manageClubCount = manageClubCount;
    }

    public int getMember_count() {
        return this.member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    /**
     * name and clubName are separate Strings, and reading one never falls back to the other when
     * it is null.
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOtherFollow() {
        return this.otherFollow;
    }

    public void setOtherFollow(int otherFollow) {
        this.otherFollow = otherFollow;
    }

    public int getPostCommentCount() {
        return this.postCommentCount;
    }

    public void setPostCommentCount(int postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public int getPostPraiseCount() {
        return this.postPraiseCount;
    }

    public void setPostPraiseCount(int postPraiseCount) {
        this.postPraiseCount = postPraiseCount;
    }

    public int getRankCount() {
        return this.rankCount;
    }

    public void setRankCount(int rankCount) {
        this.rankCount = rankCount;
    }

    public int getReceiveCommentCount() {
        return this.receiveCommentCount;
    }

    public void setReceiveCommentCount(int receiveCommentCount) {
        this.receiveCommentCount = receiveCommentCount;
    }

    public int getReceivePraiseCount() {
        return this.receivePraiseCount;
    }

    public void setReceivePraiseCount(int receivePraiseCount) {
        this.receivePraiseCount = receivePraiseCount;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRouteFavoriteCount() {
        return this.routeFavoriteCount;
    }

    public void setRouteFavoriteCount(int routeFavoriteCount) {
        this.routeFavoriteCount = routeFavoriteCount;
    }

    public int getRoutebookCount() {
        return this.routebookCount;
    }

    public void setRoutebookCount(int routebookCount) {
        this.routebookCount = routebookCount;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * size is only a stored int and is not computed from member_count or totalMemberCount.
     */
    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * totalMemberCount and member_count are independent, and nothing recalculates one from the
     * other.
     */
    public int getTotalMemberCount() {
        return this.totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    /**
     * No arithmetic links totalSportTimeH and totalSportTimeM; each is read and written on its
     * own.
     */
    public double getTotalSportTimeH() {
        return this.totalSportTimeH;
    }

    public void setTotalSportTimeH(double totalSportTimeH) {
        this.totalSportTimeH = totalSportTimeH;
    }

    public double getTotalSportTimeM() {
        return this.totalSportTimeM;
    }

    public void setTotalSportTimeM(double totalSportTimeM) {
        this.totalSportTimeM = totalSportTimeM;
    }

    public int getUnAuditCount() {
        return this.unAuditCount;
    }

    public void setUnAuditCount(int unAuditCount) {
        this.unAuditCount = unAuditCount;
    }

    public int getWorker_id() {
        return this.worker_id;
    }

    /**
     * worker_id, like dealer_id, is a plain int with no link to any other field.
     */
    public void setWorker_id(int worker_id) {
        this.worker_id = worker_id;
    }

}
