/*
 * Holds one conversation entry as a mutable Serializable holder with getters and setters and no
 * other logic: its sender, target, text, time, counters and the list of users taking part. Unset
 * ints read 0, and unset Strings and the users list read null. Serializing a Talk also writes
 * every TalkUser in users, and this works only while the stored List implementation is itself
 * serializable.
 */
package cc.ralnenex.v3.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java computes one from the class's members, so adding,
 * removing or changing fields or methods makes previously serialized Talk data unreadable.
 */
public class Talk implements Serializable {

    /**
     * is_top is text, while flags such as isSelfTalk and isTeamMessage are ints.
     */
    private String is_top;
    private String send_time;
    private int object_id;
    /**
     * isSelfTalk and isTeamMessage are ints, not booleans. Any value can be stored, and unset ones
     * read 0.
     */
    private int isSelfTalk;
    private int isTeamMessage;
    private String teamname;
    private int user_id;
    private String username;

    public int getIsSelfTalk() {
        return isSelfTalk;
    }

    public void setIsSelfTalk(int isSelfTalk) {
        this.isSelfTalk = isSelfTalk;
    }

    /**
     * user_count is kept apart from users. setUsers does not change it, so the count and the list
     * size can differ.
     */
    private int user_count;
    private String avatar_path;
    private String clubname;
    private String content;
    private int sender;

    private int role;

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    /**
     * badge is declared after its accessors, and field order here has no effect on them.
     */
    private int badge;

    private int poster;

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    private int target_id;

    public int getPoster() {
        return poster;
    }

    public void setPoster(int poster) {
        this.poster = poster;
    }

    public List<TalkUser> getUsers() {
        return users;
    }

    public void setUsers(List<TalkUser> users) {
        this.users = users;
    }

    /**
     * Holds the passed List itself, and getUsers returns that same reference, so edits made
     * through it change this Talk.
     */
    private List<TalkUser> users;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getIsTeamMessage() {
        return isTeamMessage;
    }

    public void setIsTeamMessage(int isTeamMessage) {
        this.isTeamMessage = isTeamMessage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }


    /**
     * TalkUser is an inner class, not a static one. Each instance needs an enclosing Talk, created
     * as talk.new TalkUser(). Serializing a TalkUser also serializes that enclosing Talk through
     * its hidden outer reference.
     */
    public class TalkUser implements Serializable {
        private String avatar_path;
        private int id;
        private String name;

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
