/*
 * Holds one page of feed items together with the last message id and timestamp that accompany it,
 * as plain mutable fields.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class UserFeed {

    private int last_msg_id;
    /**
     * The timestamp is an int, so it holds values up to 2147483647, and it reads 0 until set.
     */
    private int last_timestamp;

    private List<Feed> array;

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


    public List<Feed> getArray() {
        return array;
    }

    public void setArray(List<Feed> array) {
        this.array = array;
    }
}
