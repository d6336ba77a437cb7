package cc.ralnenex.find;

/**
 * XListView's pull-down refresh and pull-up load-more callbacks.
 */
interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
