package cc.ralnenex.entity;

/**
 * One message row of the chat (TalkActivity, ChatMsgViewAdapter). msgType false is a message the
 * user sent, true one received; user_flag 0 marks a cancelled account.
 */
public class ChatMsgEntity {

    private Integer user_id;
    private String name;
    private String userhead;
    private String date;
    private String text;
    private boolean msgType;
    private boolean showMessageTime;
    private int user_flag;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(boolean msgType) {
        this.msgType = msgType;
    }

    public boolean isShowMessageTime() {
        return showMessageTime;
    }

    public void setShowMessageTime(boolean showMessageTime) {
        this.showMessageTime = showMessageTime;
    }

    public int getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(int user_flag) {
        this.user_flag = user_flag;
    }
}
