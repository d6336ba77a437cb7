/*
 * An event message whose type code is one of the five constants, with an int value, a String value
 * and an isselect int set afterwards through setters. Only msgType comes from the constructor;
 * val_int and isselect start at 0 and val_str at null. The constructor accepts any int, not only
 * the listed constants.
 */
package cc.ralnenex.v3.model;

public class LivepostEventMsg {
    public static final int MSG_LIVEPOST=10;
    public static final int MSG_FINISH=11;
    public static final int MSG_CHANGE=20;
    public static final int MSG_ALBUM=21;
    public static final int MSG_GALLERY=30;
    private int msgType = 0;
    public LivepostEventMsg(int msgType)
    {
        this.msgType = msgType;
    }
    public int getMsgType() {
        return msgType;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    private int val_int=0;
    private String val_str;
    private int isselect=0;

    public int getVal_int() {
        return val_int;
    }

    public void setVal_int(int val_int) {
        this.val_int = val_int;
    }

    public String getVal_str() {
        return val_str;
    }

    public void setVal_str(String val_str) {
        this.val_str = val_str;
    }

    public int getIsselect() {
        return isselect;
    }

    public void setIsselect(int isselect) {
        this.isselect = isselect;
    }
}
