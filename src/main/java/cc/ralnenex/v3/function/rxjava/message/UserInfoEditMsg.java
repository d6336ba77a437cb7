package cc.ralnenex.v3.function.rxjava.message;

/**
 * A change to the user's profile. type names the field (1 name, 2 sex, 3 title, 4 clubs, 5 follows,
 * 6 events, 11 club members to approve, 13 medals, 14 score, 15 avatar, 19 signature,
 * 20 background); the value is in intValue, strValue or boolValue by the constructor used.
 */
public class UserInfoEditMsg {
    public int type;
    public int intValue;
    public String strValue;
    public boolean boolValue;

    public UserInfoEditMsg(int type) {
        this.type = type;
    }

    public UserInfoEditMsg(int type, int intValue) {
        this.type = type;
        this.intValue = intValue;
    }

    public UserInfoEditMsg(int type, String strValue) {
        this.type = type;
        this.strValue = strValue;
    }

    public UserInfoEditMsg(int type, boolean boolValue) {
        this.type = type;
        this.boolValue = boolValue;
    }
}
