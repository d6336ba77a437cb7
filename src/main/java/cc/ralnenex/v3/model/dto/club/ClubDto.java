/*
 * Holds one club's data: counters as primitive ints, a double for member distance, a nested
 * official-user record, and three lists for chat messages, events and members. No method computes
 * or validates anything. Every getter returns its field and every setter overwrites it, so an
 * unset int reads as 0, the double as 0.0, and any String, bean or list as null. The three static
 * nested classes repeat this pattern for the official user, each chat message and each member, and
 * they hold no reference to the outer instance.
 */
package cc.ralnenex.v3.model.dto.club;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts with every default value
 * and is filled one property at a time through the setters.
 */
public class ClubDto {
    /**
     * Kept apart from the plain level field below, and nothing keeps the two in step.
     */
    private int club_level;
    /**
     * This is one of five live-count ints, with liveCount, sys_live_count, user_live_count and
     * totalLiveCount. None is derived from the others, so changing one never changes a total.
     */
    private int club_live_count;
    /**
     * Stored on its own rather than read from events.size(), so the count and the list can
     * disagree.
     */
    private int eventCount;
    private int level;
    private int liveCount;
    /**
     * Independent of both the members list and totalMemberCount; none of the three is computed
     * from the others.
     */
    private int memberCount;
    /**
     * The only double in the class, while totalDistance is an int, so casting a value from here
     * into it drops the fraction: 12.7 becomes 12.
     */
    private double memberTotalDistance;
    private int mileageCount;
    private String name;
    /**
     * Null until setOfficialUser is called, so a caller must check it before reading its fields.
     */
    private OfficialUserBean officialUser;
    /**
     * A separate int that no code links to the id inside officialUser; the two can hold different
     * values.
     */
    private int official_user_id;
    private int role_type;
    private int shop_count;
    private int sys_live_count;
    private int top;
    /**
     * An int, unlike memberTotalDistance, so it cannot hold a fractional value.
     */
    private int totalDistance;
    private int totalLiveCount;
    private int totalMemberCount;
    /**
     * A String where most other fields are ints; it is stored exactly as given, including null or
     * empty.
     */
    private String userStatus;
    private int user_live_count;
    /**
     * Null until set, and an empty list is stored as it is, so a caller should handle both null
     * and empty.
     */
    private List<ChatMessagesBean> chatMessages;
    /**
     * The wildcard element type means items read back are typed only as Object, and nothing but
     * null can be added through the reference getEvents returns.
     */
    private List<?> events;
    /**
     * Each element is a MembersBean; the list is null until setMembers is called.
     */
    private List<MembersBean> members;

    /**
     * Because the accessors keep the underscore, JavaBeans introspection sees a property named
     * club_level alongside a separate property named level. Renaming either accessor changes the
     * property name that callers use.
     */
    public int getClub_level() {
        return club_level;
    }

    public void setClub_level(int club_level) {
        this.club_level = club_level;
    }

    public int getClub_live_count() {
        return club_live_count;
    }

    public void setClub_live_count(int club_live_count) {
        this.club_live_count = club_live_count;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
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

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public double getMemberTotalDistance() {
        return memberTotalDistance;
    }

    public void setMemberTotalDistance(double memberTotalDistance) {
        this.memberTotalDistance = memberTotalDistance;
    }

    public int getMileageCount() {
        return mileageCount;
    }

    public void setMileageCount(int mileageCount) {
        this.mileageCount = mileageCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same nested instance that is held here, so changing its fields changes this
     * club's data too.
     */
    public OfficialUserBean getOfficialUser() {
        return officialUser;
    }

    public void setOfficialUser(OfficialUserBean officialUser) {
        this.officialUser = officialUser;
    }

    /**
     * Returns only the stored int; it never looks into officialUser.
     */
    public int getOfficial_user_id() {
        return official_user_id;
    }

    public void setOfficial_user_id(int official_user_id) {
        this.official_user_id = official_user_id;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getShop_count() {
        return shop_count;
    }

    public void setShop_count(int shop_count) {
        this.shop_count = shop_count;
    }

    public int getSys_live_count() {
        return sys_live_count;
    }

    public void setSys_live_count(int sys_live_count) {
        this.sys_live_count = sys_live_count;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalLiveCount() {
        return totalLiveCount;
    }

    public void setTotalLiveCount(int totalLiveCount) {
        this.totalLiveCount = totalLiveCount;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getUser_live_count() {
        return user_live_count;
    }

    public void setUser_live_count(int user_live_count) {
        this.user_live_count = user_live_count;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object's contents.
     */
    public List<ChatMessagesBean> getChatMessages() {
        return chatMessages;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setChatMessages(List<ChatMessagesBean> chatMessages) {
        this.chatMessages = chatMessages;
    }

    /**
     * Returns the stored reference, or null when no list was set.
     */
    public List<?> getEvents() {
        return events;
    }

    /**
     * Accepts a list of any element type, because the field is declared with a wildcard.
     */
    public void setEvents(List<?> events) {
        this.events = events;
    }

    /**
     * Returns the stored list itself, so sorting or editing it in place affects this object.
     */
    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * Stores the given reference, so the caller and this object share one list afterwards.
     */
    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Holds the club's official user as a flat record of ints plus one name String. Its field set
     * matches MembersBean except that it has name where MembersBean has avatar_path. The two
     * classes share no supertype, so moving data between them takes a field-by-field copy.
     */
    public static class OfficialUserBean {
        /**
         * Every int counter here defaults to 0, so a count of zero cannot be told apart from a
         * count that was never set.
         */
        private int clubCount;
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
         * A separate counter from followCount and fansCount; none of the three is derived from
         * another.
         */
        private int firendCount;
        private int followCount;
        /**
         * Held apart from fansCount, and no code keeps the two equal.
         */
        private int i_fanssum;
        /**
         * Held apart from followCount, and neither setter updates the other.
         */
        private int i_followsum;
        /**
         * A primitive int, so an unset id reads as 0 rather than null.
         */
        private int id;
        /**
         * Stored as an int, not a boolean; no code limits it to 0 or 1, so any int is accepted.
         */
        private int isDealerUser;
        /**
         * An int flag, set exactly as passed with no range check.
         */
        private int isFollow;
        /**
         * An int flag, independent of join_club_type further down.
         */
        private int isJoin;
        /**
         * An int with no range check, like the other is-prefixed fields.
         */
        private int isonline;
        private int isrelationid;
        private int join_club_type;
        private int level;
        private int manageClubCount;
        /**
         * Separate from totalMemberCount in this class and from the counts in ClubDto; nothing
         * links them.
         */
        private int member_count;
        /**
         * The only String in this nested class; it is null until set.
         */
        private String name;
        private int otherFollow;
        private int postCommentCount;
        private int postPraiseCount;
        private int rankCount;
        private int receiveCommentCount;
        private int receivePraiseCount;
        /**
         * An int set as passed; no code restricts which values are valid.
         */
        private int role;
        private int routeFavoriteCount;
        private int routebookCount;
        private int score;
        private int size;
        private int totalMemberCount;
        /**
         * Kept apart from totalSportTimeM, and neither setter touches the other field or checks a
         * range.
         */
        private int totalSportTimeH;
        private int totalSportTimeM;
        /**
         * Defaults to 0 like every other counter here.
         */
        private int unAuditCount;

        /**
         * All accessors in this class follow the field names exactly, underscores included, so the
         * property names that introspection sees match the field names.
         */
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

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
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

        public int getUnAuditCount() {
            return unAuditCount;
        }

        public void setUnAuditCount(int unAuditCount) {
            this.unAuditCount = unAuditCount;
        }
    }

    /**
     * Holds one entry of the club's chat list: Strings for the avatar, content, send time and
     * username, and ints for ids and types.
     */
    public static class ChatMessagesBean {
        /**
         * One of two separate picture-path Strings in this class, with userHeadPath; each is set
         * on its own and either may be null.
         */
        private String avatar_path;
        private String content;
        private int roleType;
        /**
         * Kept as the raw String it was given with no parsing, so sorting messages by this field
         * compares text rather than times.
         */
        private String send_time;
        /**
         * Independent of tag_id2; both default to 0.
         */
        private int tag_id1;
        private int tag_id2;
        /**
         * This field and target_type are two distinct fields with distinct accessors,
         * getTargetType and getTarget_type, so setting one leaves the other at 0.
         */
        private int targetType;
        private int target_id;
        /**
         * Read and written only through getTarget_type and setTarget_type, never through the
         * camel-case pair.
         */
        private int target_type;
        /**
         * Set separately from avatar_path; neither setter copies its value into the other.
         */
        private String userHeadPath;
        /**
         * An int that defaults to 0 and has no link to any MembersBean id.
         */
        private int user_id;
        private String username;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public int getTag_id1() {
            return tag_id1;
        }

        public void setTag_id1(int tag_id1) {
            this.tag_id1 = tag_id1;
        }

        public int getTag_id2() {
            return tag_id2;
        }

        public void setTag_id2(int tag_id2) {
            this.tag_id2 = tag_id2;
        }

        /**
         * Returns targetType only; it never falls back to target_type.
         */
        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        /**
         * Returns target_type only, even when only targetType has been set.
         */
        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public String getUserHeadPath() {
            return userHeadPath;
        }

        public void setUserHeadPath(String userHeadPath) {
            this.userHeadPath = userHeadPath;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Holds one element of ClubDto's members list. It has the same ints as OfficialUserBean but
     * carries avatar_path in place of name.
     */
    public static class MembersBean {
        /**
         * The only String in this class, which has no name field, unlike OfficialUserBean.
         */
        private String avatar_path;
        private int clubCount;
        /**
         * Stored as given; no code checks that it matches any club held by ClubDto.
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
        private int followCount;
        private int i_fanssum;
        private int i_followsum;
        /**
         * A primitive int, so an unset id reads as 0.
         */
        private int id;
        /**
         * An int flag with no range check, so values other than 0 and 1 are kept as they are.
         */
        private int isDealerUser;
        private int isFollow;
        private int isJoin;
        private int isonline;
        private int isrelationid;
        /**
         * Independent of isJoin; nothing derives one from the other.
         */
        private int join_club_type;
        private int level;
        private int manageClubCount;
        /**
         * Separate from totalMemberCount below, and neither is updated when the other changes.
         */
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
         * Stored apart from totalSportTimeM; no setter carries values between the two or checks a
         * range.
         */
        private int totalSportTimeH;
        private int totalSportTimeM;
        private int unAuditCount;

        /**
         * Returns null when no path has been set.
         */
        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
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

        /**
         * Returns 0 for a member whose id was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalMemberCount() {
            return totalMemberCount;
        }

        public void setTotalMemberCount(int totalMemberCount) {
            this.totalMemberCount = totalMemberCount;
        }

        /**
         * Returns only this field; it does not combine it with totalSportTimeM.
         */
        public int getTotalSportTimeH() {
            return totalSportTimeH;
        }

        public void setTotalSportTimeH(int totalSportTimeH) {
            this.totalSportTimeH = totalSportTimeH;
        }

        /**
         * Returns the stored int unchanged, however large it is.
         */
        public int getTotalSportTimeM() {
            return totalSportTimeM;
        }

        public void setTotalSportTimeM(int totalSportTimeM) {
            this.totalSportTimeM = totalSportTimeM;
        }

        /**
         * Returns 0 when no count was set, like every other counter in this class.
         */
        public int getUnAuditCount() {
            return unAuditCount;
        }

        /**
         * Overwrites the count with no check, so negative values are accepted.
         */
        public void setUnAuditCount(int unAuditCount) {
            this.unAuditCount = unAuditCount;
        }
    }
}
