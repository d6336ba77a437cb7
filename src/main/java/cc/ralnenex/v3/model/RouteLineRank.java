/*
 * Holds one entry of a route ranking (the user, their best times and a few int fields) as a
 * mutable bean with no logic. Primitive fields start at 0 or 0.0, so an unset time reads the same
 * as a zero time.
 */
package cc.ralnenex.v3.model;

public class RouteLineRank {
    /**
     * Declared ahead of the other fields but an ordinary int like them, set and read only through
     * its accessors.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }


    private String avatar_path;
    private double best_sport_time;//你的最好位次的用时
    /**
     * Stored separately from best_sport_time, and nothing here derives one from the other or
     * checks their order.
     */
    private double best_weekly_sport_time;
    private int id;
    /**
     * pb and qr are plain ints, stored and returned as given.
     */
    private int pb;
    private int qr;
    private int user_id;
    private String user_name;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public double getBest_sport_time() {
        return best_sport_time;
    }

    public void setBest_sport_time(double best_sport_time) {
        this.best_sport_time = best_sport_time;
    }

    public double getBest_weekly_sport_time() {
        return best_weekly_sport_time;
    }

    public void setBest_weekly_sport_time(double best_weekly_sport_time) {
        this.best_weekly_sport_time = best_weekly_sport_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPb() {
        return pb;
    }

    public void setPb(int pb) {
        this.pb = pb;
    }

    public int getQr() {
        return qr;
    }

    public void setQr(int qr) {
        this.qr = qr;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
