/*
 * Mutable data holder for one entry with three int counters, an id, an image path, text content
 * and a name, reached only through plain getters and setters with no checks. is_hot is an int
 * rather than a boolean, so any integer is stored and callers decide how to read it; all fields
 * start at 0 or null.
 */
package cc.ralnenex.v3.model.find;

public class SubjectsBean {

    private int is_hot;
    private int join_count;
    private int read_count;
    private int id;
    private String image_path;
    private String content;
    private String name;

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getJoin_count() {
        return join_count;
    }

    public void setJoin_count(int join_count) {
        this.join_count = join_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
