package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event holding a single type; the only constant defined is edite, 1, and every instance needs an
 * explicit type.
 */
public class FollowYesOrNo {

    public static final int edite = 1;
    public int type;

    public FollowYesOrNo(int type) {
        this.type = type;
    }

}
