/*
 * Event with type SHOW_DETAIL 0 or SHOW_DETAIL_GO 1, plus a show flag that stays false unless the
 * two-argument constructor sets it.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class ShowBikeEvent {


    public static final int SHOW_DETAIL = 0;
    //show - 控制detail显示通知
    public static final int SHOW_DETAIL_GO = 1;

    public int type;
    public boolean show;


    public ShowBikeEvent(int type) {
        this.type = type;
    }

    public ShowBikeEvent(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

}
