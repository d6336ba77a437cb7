package cc.ralnenex.adapter;

/**
 * The comment list of the older bike shop screen; the rows are cc.ralnenex.v3.adapter.CommentAdapter's.
 */
public class CommentAdapter extends cc.ralnenex.v3.adapter.CommentAdapter {

    public CommentAdapter() {
        super();
    }
}
