/*
 * Loads a list one page at a time from the HTTP Observable supplied by a ListItemBinder. It
 * subscribes on the io scheduler, delivers results on the main thread, and hands each successful
 * page to bindItem. The fields page, rows, isLoading and hasMore carry the paging state between
 * calls. A full page moves page forward by one, and a short page sets hasMore to false. loadMore
 * starts a request only when none is running and more pages remain. refresh cancels the running
 * request and restarts from page 1. setItemBinder must be called before loadData, loadMore or
 * refresh. Progress reaches the IOnLoad listener as START, CLEAR, END and ERROR.
 */
package cc.ralnenex.v3.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.ralnenex.v3.http.RxSubscribe;
import cc.ralnenex.v3.itfc.ILoader;
import cc.ralnenex.v3.itfc.IOnLoad;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加载数据并通知ListAdapter绑定
 *
 * @param <T>
 */
public class ListLoader<T> implements ILoader<ListItemBinder<T>> {

    private ListItemBinder<T> itemBinder;
    private Subscription mSubscription;
    /**
     * Set at the start of loadData and cleared on a result or an error. loadMore checks it so that
     * a second request does not overlap a running one.
     */
    private boolean isLoading = false;
    /**
     * Set to false when a page returns fewer than rows items. Only refresh sets it back to true.
     */
    private boolean hasMore = true;
    private IOnLoad onLoadListener;
    /**
     * The next page to request, counting from 1. It moves forward by one only after a full page.
     */
    public int page = 1;
    /**
     * Page size. A successful result with fewer items than this ends paging.
     */
    public int rows = 20;

    public ListLoader() {
    }

    /**
     * 如果当前的请求未获取到数据并且hasMore为true时，
     * 允许通过此方法加载下一页的数据。
     */
    @Override
    public synchronized void loadMore() {
        // Runs only if nothing is running and the last page has not been reached. The method is
        // synchronized, so concurrent loadMore callers cannot both pass this check.
        if (!isLoading && hasMore) {
            loadData();
        }
    }

    @Override
    public void setOnLoadListener(IOnLoad onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 设置将要加载第几页的数据，如第1页，第2页……
     *
     * @param page 将要加载第几页的数据
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 返回将要加载第几页的数据，如第1页，第2页……
     *
     * @return 加载第几页的数据
     */
    @Override
    public int getPage() {
        return page;
    }

    /**
     * 设置加载时一页加载的项数
     *
     * @param rows 一页加载的项数
     */
    @Override
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * 获取加载时一页加载的项数
     */
    @Override
    public int getRows() {
        return rows;
    }

    /**
     * 加载第一页。重新加载。
     */
    @Override
    public void refresh() {
        // Unsubscribes first so an old response cannot arrive after the reset. refresh does not
        // check isLoading.
        cancelNowRequest();
        setPage(1);
        hasMore = true;
        loadData();
    }

    public void cancelNowRequest() {
        if (null != mSubscription) {
            // After unsubscribe, the old subscriber's callbacks no longer fire.
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * 通过ItemBinder加载数据ListItemBinder<T><br>
     */
    @Override
    public void loadData() {
        loadData(itemBinder);
    }

    @Override
    public void loadData(ListItemBinder<T> itemBinder) {
        Log.i("CZJ", "ListLoader_loadData()");
        // START is reported before the request is subscribed.
        isLoading = true;
        if (null != onLoadListener) {
            onLoadListener.onLoad(IOnLoad.State.START, "start");
        }
        mSubscription = itemBinder.getHttpObservable()
                // 订阅线程
                .subscribeOn(Schedulers.io())
                // 结果回调线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Result<List<T>>>() {
                    @Override
                    protected void _onNext(Result<List<T>> listResult) {
                        Log.i("CZJ", "ListLoader_loadData():onNext page=" + getPage());
                        if (null != onLoadListener) {
                            // END is posted 200 ms later on the main looper, so it arrives after
                            // the CLEAR and bindItem calls that run right below.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    () -> onLoadListener.onLoad(IOnLoad.State.END, "end"),
                                    200);
                        }
                        isLoading = false;
                        // For an unsuccessful result only END is reported, and page and hasMore
                        // stay unchanged.
                        if (null != listResult && listResult.isSuccess()) {
                            List<T> list = listResult.getData();
                            Log.i("CZJ", "list.size=" + list.size());
                            // CLEAR comes before binding page 1 so the listener can drop old
                            // items. Later pages are bound without it and add to the list.
                            if (getPage() == 1 && null != onLoadListener) {
                                onLoadListener.onLoad(IOnLoad.State.CLEAR, "clear");
                            }
                            // Receives the items, the page they belong to, and their count, before
                            // page moves forward.
                            itemBinder.bindItem(list, getPage(), list.size());
                            isLoading = false;
                            // With rows 20: page 1 returns 20 items, so page becomes 2. Page 2
                            // then returns 7, so hasMore becomes false and page stays 2.
                            if (list.size() < getRows()) {
                                hasMore = false;
                            } else {
                                setPage(getPage() + 1);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String s) {
                        Log.i("CZJ", "ListLoader_loadData():error=" + s);
                        isLoading = false;
                        if (null != onLoadListener) {
                            onLoadListener.onLoad(IOnLoad.State.ERROR, s);
                        }
                    }


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The reference is dropped after completion, so cancelNowRequest later
                        // skips a finished subscription.
                        mSubscription = null;
                    }
                });
    }

    /**
     * 设置ListItemBinder
     *
     * @param itemBinder
     */
    @Override
    public void setItemBinder(ListItemBinder itemBinder) {
        // Supplies the Observable and the bind target that the no-argument loadData uses.
        this.itemBinder = itemBinder;
    }
}
