/*
 * Pairs a type string with one Content and a list of BannerData.Comment entries, each with a
 * getter and setter that store and return the same references, so all three start null until set.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class Feed {

    private String type;

    private Content content;

    private List<BannerData.Comment> comments;

    public List<BannerData.Comment> getComments() {
        return comments;
    }

    public Content getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setComments(List<BannerData.Comment> comments) {
        this.comments = comments;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
