/*
 * Plain data holder for a response with a success flag, one user's profile counters and a list of
 * HistroyRouteMonth entries; it has no logic beyond getters and setters. The nested static
 * UserBean holds many numeric fields, each exposed through a matching getter and setter that store
 * and return the value unchanged. Neither class declares a constructor, so a new instance holds
 * false, null and zero until the setters are called.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class HistroyRoute {
    /**
     * Defaults to false, so an instance that was never filled in reads as unsuccessful.
     */
    private boolean success;
    private UserBean user;
    /**
     * Stays null until setData is called, so callers iterating getData() need a null check.
     */
    private List<HistroyRouteMonth> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through the returned list change
     * this object.
     */
    public List<HistroyRouteMonth> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, null included; later changes to that list show
     * up here.
     */
    public void setData(List<HistroyRouteMonth> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled without any HistroyRoute instance.
     */
    public static class UserBean {
        private int role;
        private int routeCount;
        private int firendCount;
        private int club_integral;
        private int experience;
        /**
         * Hours and minutes of sport time are kept in two separate fields (see totalSportTimeM
         * below); nothing here converts between them or keeps them consistent.
         */
        private int totalSportTimeH;
        private int club_level;
        private int dealer_id;
        /**
         * averageSpeed and totalDistance are the only double fields; every other counter is an int
         * and cannot hold fractions.
         */
        private double averageSpeed;
        private int size;
        /**
         * Flags such as isFollow, isonline, isJoin and isDealerUser are plain ints; nothing in
         * this class limits them to 0 or 1.
         */
        private int isFollow;
        private int level;
        private int isrelationid;
        private int routeFavoriteCount;
        private int i_followsum;
        private int isonline;
        private int followCount;
        private int score;
        private int club_id;
        private int isDealerUser;
        private int allCount;
        private int routebookCount;
        private int otherFollow;
        private int fansCount;
        private double totalDistance;
        private int i_fanssum;
        private int isJoin;
        private int rankCount;
        private int postCommentCount;
        private int postPraiseCount;
        private int receiveCommentCount;
        private int receivePraiseCount;
        private int eachCount;
        private int equipmentCount;
        private int dialogueCount;

        /**
         * Like every accessor in UserBean, this stores or returns the value exactly, with no range
         * check, so negative values are kept as given.
         */
        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getRankCount() {
            return rankCount;
        }

        public void setRankCount(int rankCount) {
            this.rankCount = rankCount;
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

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getRouteCount() {
            return routeCount;
        }

        public void setRouteCount(int routeCount) {
            this.routeCount = routeCount;
        }

        /**
         * Accessor names follow the field names exactly, including their spelling and underscores,
         * as in getFirendCount and getClub_integral.
         */
        public int getFirendCount() {
            return firendCount;
        }

        public void setFirendCount(int firendCount) {
            this.firendCount = firendCount;
        }

        public int getClub_integral() {
            return club_integral;
        }

        public void setClub_integral(int club_integral) {
            this.club_integral = club_integral;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getTotalSportTimeH() {
            return totalSportTimeH;
        }

        public void setTotalSportTimeH(int totalSportTimeH) {
            this.totalSportTimeH = totalSportTimeH;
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

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(double averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIsrelationid() {
            return isrelationid;
        }

        public void setIsrelationid(int isrelationid) {
            this.isrelationid = isrelationid;
        }

        public int getRouteFavoriteCount() {
            return routeFavoriteCount;
        }

        public void setRouteFavoriteCount(int routeFavoriteCount) {
            this.routeFavoriteCount = routeFavoriteCount;
        }

        /**
         * i_followsum and followCount are separate fields, as are i_fanssum and fansCount; no code
         * here derives one from the other.
         */
        public int getI_followsum() {
            return i_followsum;
        }

        public void setI_followsum(int i_followsum) {
            this.i_followsum = i_followsum;
        }

        public int getIsonline() {
            return isonline;
        }

        public void setIsonline(int isonline) {
            this.isonline = isonline;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getClub_id() {
            return club_id;
        }

        public void setClub_id(int club_id) {
            this.club_id = club_id;
        }

        public int getIsDealerUser() {
            return isDealerUser;
        }

        public void setIsDealerUser(int isDealerUser) {
            this.isDealerUser = isDealerUser;
        }

        public int getRoutebookCount() {
            return routebookCount;
        }

        public void setRoutebookCount(int routebookCount) {
            this.routebookCount = routebookCount;
        }

        public int getOtherFollow() {
            return otherFollow;
        }

        public void setOtherFollow(int otherFollow) {
            this.otherFollow = otherFollow;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public double getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getI_fanssum() {
            return i_fanssum;
        }

        public void setI_fanssum(int i_fanssum) {
            this.i_fanssum = i_fanssum;
        }

        public int getDialogueCount() {
            return dialogueCount;
        }

        public void setDialogueCount(int dialogueCount) {
            this.dialogueCount = dialogueCount;
        }

        /**
         * Reads a field declared near the end of the class. Java allows members to be used before
         * their declaration in the source, so the position of those declarations has no effect.
         */
        public int getClubCount() {
            return clubCount;
        }

        public void setClubCount(int clubCount) {
            this.clubCount = clubCount;
        }

        public int getTotalMemberCount() {
            return totalMemberCount;
        }

        public void setTotalMemberCount(int totalMemberCount) {
            this.totalMemberCount = totalMemberCount;
        }

        public int getUnAuditCount() {
            return unAuditCount;
        }

        public void setUnAuditCount(int unAuditCount) {
            this.unAuditCount = unAuditCount;
        }

        public int getManageClubCount() {
            return manageClubCount;
        }

        public void setManageClubCount(int manageClubCount) {
            this.manageClubCount = manageClubCount;
        }

        public int getJoin_club_type() {
            return join_club_type;
        }

        public void setJoin_club_type(int join_club_type) {
            this.join_club_type = join_club_type;
        }

        /**
         * Pairs with getTotalSportTimeH; a caller that wants a total must combine both, for
         * example 2 hours and 30 minutes as 2 * 60 + 30 = 150 minutes.
         */
        public int getTotalSportTimeM() {
            return totalSportTimeM;
        }

        public void setTotalSportTimeM(int totalSportTimeM) {
            this.totalSportTimeM = totalSportTimeM;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        /**
         * These seven fields belong to UserBean like the ones declared at the top and also start
         * at 0 until set.
         */
        private int clubCount;
        private int totalMemberCount;
        private int unAuditCount;
        private int manageClubCount;
        private int join_club_type;
        private int totalSportTimeM;
        private int member_count;
    }

}
