package cc.ralnenex.v3.function.rxjava.message;

/**
 * Search event whose type is HISTORY_GO 0, HISTORY_DEL 1 or TOPIC_GO 2.
 */
public class SearchEvent {
    public static final int HISTORY_GO = 0;
    public static final int HISTORY_DEL = 1;
    public static final int TOPIC_GO = 2;

    public int type;
    public String id;
    public int index;

    public SearchEvent() {

    }

    public SearchEvent(int type) {
        this.type = type;
    }

    /**
     * Stores the text argument in id, so string payloads travel in id.
     */
    public SearchEvent(int type, String text) {
        this.type = type;
        this.id = text;
    }

    /**
     * Stores position in index, not id, so readers check index for this form.
     */
    public SearchEvent(int type, int position) {
        this.type = type;
        this.index = position;
    }
}
