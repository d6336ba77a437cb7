package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event carrying a type, NEW_MEDAL 0 or JOIN 1, and an unread flag. The flag stays false unless
 * the two-argument constructor sets it, and a default type of 0 equals NEW_MEDAL.
 */
public class ChallengeEvent {
    //Ui
    public static final int NEW_MEDAL = 0;
    public static final int JOIN = 1;

    public int type;
    /**
     * 有新勋章未读
     */
    public boolean hasUnRead;


    public ChallengeEvent() {

    }

    public ChallengeEvent(int type) {
        this.type = type;
    }

    public ChallengeEvent(int type, boolean hasUnRead) {
        this.type = type;
        this.hasUnRead = hasUnRead;
    }

}
