/*
 * Holds one relationship record as plain mutable fields, each with a matching getter and setter
 * that do no checking or conversion. Any int or String, including null, is stored and returned as
 * given.
 */
package cc.ralnenex.db.entity;

public class RelationShip {
    /**
     * Kept apart from the other fields but handled the same way, and starts at 0 like every unset
     * int here.
     */
    private int user_flag;

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }


    private int id;
    private String name;
    private String pinyin_code;
    private String sort_char;
    private int user_id;
    /**
     * Defaults to 1 rather than 0, so a record whose sex is never set still reads back as 1.
     */
    private int sex = 1;
    private int type;
    private int role;
    private String avator_path;
    private int current_user_id;

    public String getAvator_path() {
        return avator_path;
    }

    public int getCurrent_user_id() {
        return current_user_id;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads is_friend, which is declared at the end of the class; Java allows this because a field
     * is visible throughout its class.
     */
    public int getIs_friend() {
        return is_friend;
    }

    public String getName() {
        return name;
    }

    public String getPinyin_code() {
        return pinyin_code;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public String getSort_char() {
        return sort_char;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAvator_path(String avator_path) {
        this.avator_path = avator_path;
    }

    public void setCurrent_user_id(int current_user_id) {
        this.current_user_id = current_user_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin_code(String pinyin_code) {
        this.pinyin_code = pinyin_code;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSort_char(String sort_char) {
        this.sort_char = sort_char;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Public, so callers can change it directly without going through setIs_friend; it starts at
     * 0.
     */
    public int is_friend = 0;
}
