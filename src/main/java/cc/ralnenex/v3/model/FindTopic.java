/*
 * Holds one topic's text, id, name, image path, is_hot value and two counts, each with a plain
 * getter and setter and no checks. is_hot is an int rather than a boolean, and live_count and
 * read_count start at 0 and change only through their setters, so nothing here increments or
 * bounds them.
 */
package cc.ralnenex.v3.model;

public class FindTopic {
    private String content;
    private int id;
    private String image_path;
    private int is_hot;
    private int live_count;
    private String name;
    private int read_count;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getLive_count() {
        return live_count;
    }

    public String getName() {
        return name;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }
}
