/*
 * Author of an article as reached from Article.Header: avatar path, id, name, user_title, a male
 * flag and an int user_flag, all set and read without checks.
 */
package cc.ralnenex.v3.model.vo.article;

@SuppressWarnings("all")
public class User {
    /**
     * Defaults to 0 when never set. Note that PraiseUser keeps the same name as a String.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }

    private String avatarPath;
    private int id;
    /**
     * A boolean that defaults to false, so a User never given a value reads as not male. isMale is
     * its getter.
     */
    private boolean male;
    private String name;
    private String user_title;

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUser_title() {
        return user_title;
    }

    public boolean isMale() {
        return male;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }
}
