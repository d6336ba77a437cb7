package cc.ralnenex.v3.function.rxjava.message;

/**
 * Team change: 0 left or dissolved, 1 joined.
 */
public class TeamEvent {
    public int type;

    public TeamEvent(int type) {
        this.type = type;
    }
}
