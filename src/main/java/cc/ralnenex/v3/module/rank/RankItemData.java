/*
 * Holds ranking data as plain mutable values: one user record and a list of user records, each
 * with the same id, title, name, sex, avatar path, distance and two rank numbers, with list
 * entries adding one flag. No method here computes or checks anything. Getters return exactly what
 * setters last stored, and unset fields keep Java defaults.
 */
package cc.ralnenex.v3.module.rank;

import java.util.List;

public class RankItemData
{

    private UserBean user;
    /**
     * Null until setUsers is called, so callers reading getUsers must handle null as well as an
     * empty list.
     */
    private List<UsersBean> users;

    public UserBean getUser() {
        return user;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up through getUsers, and the reverse.
     */
    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Each field stays zero or null until its setter runs. There is no validation, so negative or
     * out-of-range ints are kept as given.
     */
    public static class UserBean {

        private int user_id;
        private String user_title;
        private String name;
        private int sex;
        private String avatar_path;
        /**
         * Kept as a double, so the 0.0 of an unset field cannot be told apart from a real zero.
         */
        private double distance;
        /**
         * listRank and rank are separate fields that no code here links, and setting one leaves
         * the other unchanged.
         */
        private int listRank;
        private int rank;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_title() {
            return user_title;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public double getDistance() {
            return distance;
        }

        public int getListRank() {
            return listRank;
        }

        public int getRank() {
            return rank;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setListRank(int listRank) {
            this.listRank = listRank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * Repeats the fields of UserBean rather than extending it. Nothing ties the two classes
     * together, so a field added to one does not appear in the other, and user_flag exists only
     * here.
     */
    public static class UsersBean {
        private int user_flag;

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }


        private int user_id;
        private String user_title;
        private String name;
        private int sex;
        private String avatar_path;
        private double distance;
        private int listRank;
        private int rank;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_title() {
            return user_title;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public double getDistance() {
            return distance;
        }

        public int getListRank() {
            return listRank;
        }

        public int getRank() {
            return rank;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setListRank(int listRank) {
            this.listRank = listRank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
