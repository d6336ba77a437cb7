/*
 * Groups one page of live entries with the last message id and timestamp, plus lists of nearby
 * users and nearby shops. Each list is held by reference, so a getter returns the same List object
 * its setter received, and a change made through either side is visible to both.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class UserNewLive {

    private int last_msg_id;
    private int last_timestamp;

    private List<NewLive> array;
    private List<NearUser> near_users;

    private List<NearShop> near_shop;

    public int getLast_msg_id() {
        return last_msg_id;
    }

    public void setLast_msg_id(int last_msg_id) {
        this.last_msg_id = last_msg_id;
    }

    public int getLast_timestamp() {
        return last_timestamp;
    }

    public void setLast_timestamp(int last_timestamp) {
        this.last_timestamp = last_timestamp;
    }

    public List<NewLive> getArray() {
        return array;
    }

    public void setArray(List<NewLive> array) {
        this.array = array;
    }

    public List<NearUser> getNear_users() {
        return near_users;
    }

    /**
     * The parameter is named near_user, but it fills the near_users field.
     */
    public void setNear_users(List<NearUser> near_user) {
        this.near_users = near_user;
    }

    public List<NearShop> getNear_shop() {
        return near_shop;
    }

    public void setNear_shop(List<NearShop> near_shop) {
        this.near_shop = near_shop;
    }

    @Override
    public String toString() {
        // Builds a debug string from all five fields. List elements print through their own
        // toString, and a list that was never set prints as null.
        return "UserNewLive{" +
                "last_msg_id=" + last_msg_id +
                ", last_timestamp=" + last_timestamp +
                ", array=" + array +
                ", near_users=" + near_users +
                ", near_shop=" + near_shop +
                '}';
    }
}
