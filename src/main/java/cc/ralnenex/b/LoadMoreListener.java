package cc.ralnenex.b;

/**
 * Asked for the next page of a list.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
