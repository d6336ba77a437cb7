/*
 * Paged loader contract: a load listener, a binder of type V, page and row counters, and load,
 * load-more and refresh calls.
 */
package cc.ralnenex.v3.itfc;

public interface ILoader<V> {
    void setOnLoadListener(IOnLoad onLoadListener);

    void loadData();

    void loadData(V v);

    void setItemBinder(V binder);

    void loadMore();

    void refresh();

    int getRows();

    void setRows(int rows);

    int getPage();

    void setPage(int page);
}
