/*
 * Mutable bean for sport main panel fields, with a getter and setter for each one and no other
 * logic.
 */
package cc.ralnenex.v3.module.sportmain;

import cc.ralnenex.db.entity.DbBike;

import java.util.List;

public class SportMainMd {
    private boolean success;
    /**
     * Typed as Object, so whatever a deserializer places here is kept without conversion.
     */
    private Object lastLive;
    private boolean newLive;
    private String rank;
    private Object badge;
    private int monthRank;
    private String monthRankDesc;
    private int monthFriendsRank;
    private String monthFriendRankDesc;
    /**
     * Defaults of -1 match the no-team sentinel that SportMainBiz writes to UserPrefs, so an unset
     * object reads as not in a troop.
     */
    private int troop_id = -1;
    private int troop_user_count =-1;
    /**
     * Holds the list reference handed to the setter, and stays null until one is set.
     */
    private List<DbBike> equipments;
    private double totalDistance;

    public Object getBadge() {
        return badge;
    }

    public List<DbBike> getEquipments() {
        return equipments;
    }

    public Object getLastLive() {
        return lastLive;
    }

    public String getMonthFriendRankDesc() {
        return monthFriendRankDesc;
    }

    public int getMonthFriendsRank() {
        return monthFriendsRank;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public String getMonthRankDesc() {
        return monthRankDesc;
    }

    public String getRank() {
        return rank;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTroop_id() {
        return troop_id;
    }

    public int getTroop_user_count() {
        return troop_user_count;
    }

    public boolean isNewLive() {
        return newLive;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBadge(Object badge) {
        this.badge = badge;
    }

    public void setEquipments(List<DbBike> equipments) {
        this.equipments = equipments;
    }

    public void setLastLive(Object lastLive) {
        this.lastLive = lastLive;
    }

    public void setMonthFriendRankDesc(String monthFriendRankDesc) {
        this.monthFriendRankDesc = monthFriendRankDesc;
    }

    public void setMonthFriendsRank(int monthFriendsRank) {
        this.monthFriendsRank = monthFriendsRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public void setMonthRankDesc(String monthRankDesc) {
        this.monthRankDesc = monthRankDesc;
    }

    public void setNewLive(boolean newLive) {
        this.newLive = newLive;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTroop_id(int troop_id) {
        this.troop_id = troop_id;
    }

    public void setTroop_user_count(int troop_user_count) {
        this.troop_user_count = troop_user_count;
    }
}
