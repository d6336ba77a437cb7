/*
 * Plain holder for one user who praised an article, with avatar path, name, id and a user_flag
 * String.
 */
package cc.ralnenex.v3.model.vo.article;

@SuppressWarnings("all")
public class PraiseUser {
    /**
     * Kept as a String here, unlike User, where user_flag is an int.
     */
    private String user_flag;

    public String getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(String user_flag) {
        this.user_flag = user_flag;
    }

    /**
     * Delegates to the three-argument constructor for the shared fields, then sets user_flag,
     * which that constructor leaves null.
     */
    public PraiseUser(String avatarPath, String name, int id, String user_flag) {
        this(avatarPath, name, id);
        this.user_flag = user_flag;
    }

    private String avatarPath;
    private int id;
    private String name;

    /**
     * Leaves the strings null and id at 0 for the setters to fill.
     */
    public PraiseUser() {
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PraiseUser(String avatarPath, String name, int id) {
        this.avatarPath = avatarPath;
        this.name = name;
        this.id = id;
    }
}
