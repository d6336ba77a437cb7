/*
 * Loads data page by page through the item binder's observable: it fetches on an IO thread,
 * delivers on the main thread, and lets the binder turn each response into items and decide
 * whether more pages exist. The listener hears START, then CLEAR for page one, END, or ERROR. A
 * generation counter tags each request so that only the newest one changes state. setItemBinder
 * must be called before any load.
 */
package cc.ralnenex.v3.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.itfc.CommonItemBinder;
import cc.ralnenex.v3.itfc.ILoader;
import cc.ralnenex.v3.itfc.IOnLoad;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonLoader<T> implements ILoader<CommonItemBinder<T>> {
    private boolean isLoading = false;
    private boolean hasMore = true;
    private int requestGeneration = 0;
    public int page = 1;
    /**
     * Only stored and returned here. The loader itself never reads it when fetching.
     */
    public int rows = 20;

    private CommonItemBinder<T> itemBinder;

    @Override
    public synchronized void loadMore() {
        // Stops overlapping loads, and stops paging after the binder has reported no more pages.
        if (isLoading || !hasMore) return;
        loadData();
    }

    private IOnLoad onLoadListener;

    @Override
    public void setOnLoadListener(IOnLoad onLoad) {
        onLoadListener = onLoad;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setRows(int rows) {
        this.rows = rows;
    }

    @Override
    public int getRows() {
        return this.rows;
    }

    @Override
    public void refresh() {
        // Resets paging but not isLoading, so it can start a request while another is running;
        // the earlier request's response is then ignored.
        setPage(1);
        hasMore = true;
        loadData();
    }

    @Override
    public void loadData() {
        loadData(itemBinder);
    }

    @Override
    public void loadData(CommonItemBinder<T> itemBinder) {
        Log.i("CZJ", "ListLoader_loadData()");
        // Each call bumps the generation, and both callbacks compare against it. If refresh starts
        // request 3 while request 2 is still running, request 2's response returns early and
        // leaves isLoading, page and the listener untouched.
        final int requestId = ++requestGeneration;
        isLoading = true;
        if (onLoadListener != null)
            onLoadListener.onLoad(IOnLoad.State.START, "start");
        itemBinder.getHttpObservable().subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<T>() {
            @Override
            protected void _onNext(T t) {
                Log.i("CZJ", "ListLoader_loadData():onNext");
                if (requestId != requestGeneration) return;
                isLoading = false;
                if (onLoadListener != null) {
                    // END is posted 200 ms later on the main looper, so it arrives after the CLEAR
                    // and binding that follow in this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> onLoadListener.onLoad(IOnLoad.State.END, "end"), 200);
                }
                if (t != null) {
                    // CLEAR fires only for page 1, so a refresh replaces the list while later
                    // pages add to it.
                    if (getPage() == 1 && onLoadListener != null) {
                        onLoadListener.onLoad(IOnLoad.State.CLEAR, "clear");
                    }
                    // Uses the binder passed to this call and takes its verdict on paging. Say
                    // page 1 binds and returns true: page moves to 2 and loadMore may fetch it. If
                    // it returns false, page stays at 1 and loadMore is blocked until refresh.
                    hasMore = itemBinder.bindItem(t, getPage(), 0);
                    if (hasMore) setPage(getPage() + 1);
                } else if (onLoadListener != null) {
                    // A null response is reported as an error with the message "empty", and page
                    // and hasMore keep their values.
                    onLoadListener.onLoad(IOnLoad.State.ERROR, "empty");
                }
            }

            @Override
            protected void _onError(String error) {
                Log.i("CZJ", "ListLoader_loadData():error=" + error);
                if (requestId != requestGeneration) return;
                isLoading = false;
                if (onLoadListener != null) onLoadListener.onLoad(IOnLoad.State.ERROR, error);
            }
        });
    }

    @Override
    public void setItemBinder(CommonItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
    }
}
