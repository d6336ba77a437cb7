/*
 * Value holder for a sport panel screen: overall and monthly rankings with their texts, friend
 * ranking, total distance, expression version, troop membership, badge, success and live flags,
 * and the user's equipment list. It only stores what is set on it, and no field is derived from
 * another.
 */
package cc.ralnenex.v3.model.vo;

import cc.ralnenex.db.entity.DbBike;

import java.util.List;

public class DataforSportPanel {
    private String rank;//总排名
    private String monthRankDesc;
    /**
     * monthRank holds the number and monthRankDesc its text form, and the two are set
     * independently.
     */
    private int monthRank;
    private int expression_version;
    private String monthFriendRankDesc;
    private int monthFriendsRank;
    /**
     * Defaults to false, so a panel that was never filled reads as unsuccessful.
     */
    private boolean success;
    private boolean newLive;
    /**
     * The troop fields start at -1 so an unset value differs from a real id or count of 0, and
     * callers should check for -1 before using them.
     */
    private int troop_id=-1;
    private int troop_user_count=-1;

    public int getTroop_id() {
        return troop_id;
    }

    public void setTroop_id(int troop_id) {
        this.troop_id = troop_id;
    }

    public int getTroop_user_count() {
        return troop_user_count;
    }

    public void setTroop_user_count(int troop_user_count) {
        this.troop_user_count = troop_user_count;
    }

    /**
     * Boxed, unlike the other numbers, so it stays null when it is never set.
     */
    private Integer badge;

    public Integer getBadge() {
        return badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public int getExpression_version() {
        return expression_version;
    }

    public void setExpression_version(int expression_version) {
        this.expression_version = expression_version;
    }

    public String getMonthFriendRankDesc() {
        return monthFriendRankDesc;
    }

    public void setMonthFriendRankDesc(String monthFriendRankDesc) {
        this.monthFriendRankDesc = monthFriendRankDesc;
    }

    public int getMonthFriendsRank() {
        return monthFriendsRank;
    }

    public void setMonthFriendsRank(int monthFriendsRank) {
        this.monthFriendsRank = monthFriendsRank;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public String getMonthRankDesc() {
        return monthRankDesc;
    }

    public void setMonthRankDesc(String monthRankDesc) {
        this.monthRankDesc = monthRankDesc;
    }

    public boolean isNewLive() {
        return newLive;
    }

    public void setNewLive(boolean newLive) {
        this.newLive = newLive;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Backed by totalDistance, which is declared below its accessors; field order has no effect
     * here.
     */
    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    private double totalDistance;//总里程

    public List<DbBike> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<DbBike> equipments) {
        this.equipments = equipments;
    }

    /**
     * DbBike entities from the database layer; null until setEquipments is called.
     */
    private List<DbBike> equipments;
}
