package cc.ralnenex.view;

/**
 * XListView's pull-down refresh and pull-up load-more callbacks.
 */
public interface OnXListViewListener {
    void onRefresh();

    void onLoadMore();
}
