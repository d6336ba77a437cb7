/*
 * Holds one user's record as plain mutable fields, with a getter and setter for each field and a
 * nested class for the entries of the lives list. No method checks, converts or copies values:
 * each setter stores what it gets, and each getter returns it unchanged.
 */
package cc.ralnenex.v3.module.relation.model;

import java.util.List;

public class UserV4ItemData {
    /**
     * user_flag and flag are separate fields, so setting one leaves the other unchanged.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }


    /**
     * String fields stay null and int fields stay 0 until their setters are called.
     */
    private String avatar_path;
    private int flag;
    private int isfollow;
    /**
     * setLives keeps the caller's list by reference and getLives returns that same list, so a
     * change made through either is seen by both.
     */
    private List<LivesBean> lives;
    private String name;
    private int user_id;
    private String user_title;

    public String getAvatar_path() {
        return this.avatar_path;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getIsfollow() {
        return this.isfollow;
    }

    public List<LivesBean> getLives() {
        return this.lives;
    }

    public String getName() {
        return this.name;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public String getUser_title() {
        return this.user_title;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    /**
     * Static, so it holds no link to an enclosing UserV4ItemData and can be created on its own.
     */
    public static class LivesBean {

        private String image_path;
        private int live_id;

        public String getImage_path() {
            return this.image_path;
        }

        public int getLive_id() {
            return this.live_id;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }
    }
}
