/*
 * Message object carrying an event type code, one of the constants below, and an optional count.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class TabEvent {
    public int type;//0 tab mine 1 tab fine 2 点击自动跳批 3返回自动跳-记录点击
    public static final int NEW_MINE = 0;
    public static final int NEW_FINE = 1;
    public static final int AUTO_CLICK = 2;
    public static final int TAB_CLICK = 3;
    /**
     * Stays 0 unless the two-argument constructor is used.
     */
    public int count;

    public TabEvent() {
    }

    public TabEvent(int type) {
        this.type = type;
    }

    public TabEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
