/*
 * Event with type JOIN 0 or UNJOIN 1 and a list position that stays 0 unless the second
 * constructor sets it.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class ClubEvent {
    public static final int JOIN = 0;
    public static final int UNJOIN = 1;

    public int position;
    public int type;

    public ClubEvent(int type) {
        this.type = type;
    }

    public ClubEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

}
