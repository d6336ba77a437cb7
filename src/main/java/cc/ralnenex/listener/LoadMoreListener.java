package cc.ralnenex.listener;

/**
 * Told when a paged list reached its last row and the next page should load.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
