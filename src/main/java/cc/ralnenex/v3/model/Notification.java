/*
 * Holds comment and praise totals plus a list of Talk entries, as a mutable bean with no logic.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class Notification {
    /**
     * Integer rather than int, so these start as null, and unboxing an unset value into an int
     * throws NullPointerException.
     */
    private Integer comment_count;
    private Integer praise_count;
    private List<Talk> talks;


    public Integer getComment_count() {
        return comment_count;
    }

    public Integer getPraise_count() {
        return praise_count;
    }

    /**
     * The accessors are named getTalk and setTalk although the field is talks, so bean-style tools
     * see a property called talk.
     */
    public List<Talk> getTalk() {
        return talks;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    public void setTalk(List<Talk> talks) {
        this.talks = talks;
    }
}
