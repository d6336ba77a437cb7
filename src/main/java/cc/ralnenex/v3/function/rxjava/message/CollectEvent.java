package cc.ralnenex.v3.function.rxjava.message;

/**
 * Event for adding or removing collected items, with an optional id. The type constants run from 1
 * to 4, so a default-constructed event, whose type is 0, matches none of them, and id stays 0
 * unless given.
 */
public class CollectEvent {
    public static final int TYPE_LIVE_ADD = 1;
    public static final int TYPE_LIVE_DELETE = 2;
    public static final int TYPE_ARTICLE_ADD = 3;
    public static final int TYPE_ARTICLE_DELETE = 4;

    public int type;
    public int id;

    public CollectEvent() {

    }

    public CollectEvent(int type) {
        this.type = type;
    }

    public CollectEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

}
