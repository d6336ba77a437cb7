/*
 * Defines twelve distinct integer event codes, numbered consecutively from 1000 to 1011. Each
 * value must stay unique so that code comparing against these constants can tell the events apart.
 */
package cc.ralnenex.eventbus;

public class EventCode {
    public final static int RECEIVE_PWD = 1000;
    public final static int RECEIVE_HISTORY_PWD = 1001;
    public final static int SET_PWD_SUCCESS = 1002;
    public final static int UPDATE_RECORDLIST = 1003;
    public final static int UPDATE_OTA_VERSION = 1004;
    public final static int UPDATE_ATTENTION = 1005;
    public final static int NEW_IM_MESSAGE = 1006;
    public final static int NEW_NOTICE_MESSAGE = 1007;
    public final static int NEW_MESSAGE = 1008;
    public final static int JUMP_NOTICE = 1009;
    public final static int CANCEL_SETPWD = 1010;
    public final static int BIND_COMPLETE = 1011;
}
