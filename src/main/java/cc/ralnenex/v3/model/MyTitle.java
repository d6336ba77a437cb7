/*
 * A flat record for one user title: an id, the title text and four ints named stateType,
 * is_deadline, read and selected, each 0 when unset. The ints are not booleans, so any value, not
 * only 0 or 1, is stored as given. Nothing here ties one field to another.
 */
package cc.ralnenex.v3.model;

public class MyTitle {
    private int stateType;
    private int id;
    private int is_deadline;
    private int read;
    private int selected;
    private String user_title;

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_deadline() {
        return is_deadline;
    }

    public void setIs_deadline(int is_deadline) {
        this.is_deadline = is_deadline;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }
}
