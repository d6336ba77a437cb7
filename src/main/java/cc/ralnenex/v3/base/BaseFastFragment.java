/*
 * Generic paged list fragment. A subclass supplies an Rx request for one page of T items, an
 * adapter, a clear step and a getData sink, and this class wires a RecyclerView and a
 * SwipeRefreshLayout around them. Pull-to-refresh resets page and hasMore and loads page 1.
 * Scrolling near the end calls checkLoadData, which loads the current page through reloadData and
 * load. Each successful response clears the list on page 1, moves page on after a full page or
 * sets hasMore to false after a short one, and hands the items to getData. isLoadingMore keeps
 * requests from overlapping, and an adapter observer switches the multi-state view between
 * content, empty and loading.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.widgets.MyToast;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.exception.HttpException;
import com.mikepenz.fastadapter.AbstractAdapter;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 基类
 */
public abstract class BaseFastFragment<T, V extends ViewDataBinding> extends BaseLoadFragment<V> {
    protected RecyclerView mRecyclerView;
    protected RecyclerView.AdapterDataObserver mDataObserver;

    protected AbstractAdapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * Subscription of the request in flight. It is set in load, dropped on completion, and
     * unsubscribed by refresh and onDestroyView.
     */
    protected Subscription mDataLoadSubscription;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected boolean enableRefresah = true;
    protected boolean enableReload = true;

    /**
     * True while a page request is pending. It is set before load runs and reset on success, on
     * error, on the no-request branch and when the view is destroyed. Scroll paging and
     * checkLoadData skip while it is set.
     */
    protected boolean isLoadingMore = false;

    /**
     * Becomes false once a page returns fewer than rows items. Only the pull-to-refresh listener
     * sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * One-based number of the page the next load requests. It advances by one after each full
     * page.
     */
    public int page = 1;
    /**
     * Page size that each response is compared with. With 15, a page of 15 items moves page from 1
     * to 2, while a page of 9 sets hasMore to false and leaves page at 1.
     */
    protected int rows = 15;

    /**
     * Static, so shared by every instance of every subclass in the process. Only the first load
     * after the class is loaded skips the stored network check in load.
     */
    public static boolean isFirst = true;

    protected RecyclerView.ItemDecoration itemDecoration;

    /**
     * Called afresh for every load. If it returns null, reloadData and swipeRefresh return without
     * loading.
     */
    public abstract Observable<Result<List<T>>> getHttpObservable();

    public abstract AbstractAdapter getAdapter();

    /**
     * Receives each successful page's items, after the page-1 clear. After a failed request it
     * receives null, so implementations must accept null.
     */
    public abstract void getData(List<T> data);

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * 禁用SwipeRefreshLayout并记录是否允许刷新
     */
    public void setEnableRefresah(boolean enableRefresah) {
        mSwipeRefreshLayout.setEnabled(false);
        this.enableRefresah = enableRefresah;
    }

    /**
     * 禁用SwipeRefreshLayout并记录是否允许重新加载
     */
    public void setEnableReload(boolean enableReload) {
        mSwipeRefreshLayout.setEnabled(false);
        this.enableReload = enableReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void afterOnCreate(View view) {
        super.afterOnCreate(view);
        // The layout must contain views with the ids recyclerview and swipe_layout, because the
        // setup below uses both.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        initRecycleView();
        initSwipeRefreshLayout();
    }

    void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        // A subclass may return null from getLayoutManager, in which case the linear default
        // applies.
        mLayoutManager = getLayoutManager();
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // Keeps the multi-state view in step with the adapter's item count. It is registered in
        // onViewCreated and removed in onDestroyView.
        mDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateMultiStateView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateMultiStateView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateMultiStateView();
            }

            private void updateMultiStateView() {
                if (mMultiStateView != null) {
                    Log.e("xxx", "mAdapter.getItemCount():" + mAdapter.getItemCount());
                    // Any items show the content. An empty adapter shows the empty state, except
                    // in the subclass whose simple class name is Fragment_Praises.
                    if (mAdapter.getItemCount() > 0) {
                        showContent();
                    } else if (mAdapter.getItemCount() == 0) {
                        if (!"Fragment_Praises".equals(BaseFastFragment.this.getClass().getSimpleName())) {
                            showEmpty();
                        }

                    } else {
                        if (!"Fragment_Praises".equals(BaseFastFragment.this.getClass().getSimpleName())) {
                            showLoading();
                        }

                    }
                } else {
                    Log.e("XXX", "mMultiStateView = null");
                }
            }
        };

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = 0;
                // Only a LinearLayoutManager or its subclasses report the last visible position.
                // With any other manager the value stays 0, so paging triggers only while the list
                // holds at most three items.
                if (mLayoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                }

                // Loads the next page when the user scrolls down to within three items of the end.
                // For example, with 30 items, reaching index 27 triggers it, as long as no load is
                // pending and more pages remain.
                if ((lastVisibleItem) >= mLayoutManager.getItemCount() - 3 &&
                        dy > 0 && !isLoadingMore && hasMore) {
                    checkLoadData();
                }
            }
        });
    }

    /**
     * 检查是否请求更多数据，如果正在请求或者没有数据则不请求，否则请求更多
     */
    protected synchronized void checkLoadData() {
        // Rechecks both flags under the fragment's lock and sets isLoadingMore before reloadData,
        // so repeated scroll events start only one request.
        if (!isLoadingMore && hasMore) {
            isLoadingMore = true;
            reloadData();
        }
    }

    /**
     * 下拉刷新布局初始化
     */
    void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
        // Restarts paging: hasMore goes back to true and page to 1 before the load, so the
        // response replaces the list.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            hasMore = true;
            page = 1;
            swipeRefresh();
        });
    }


    /**
     * Loads the current page with the spinner on. The caller resets page, as the refresh listener
     * does. Unlike reloadData, it also shows the loading state for Fragment_Praises.
     */
    public void swipeRefresh() {
        Log.i("CZJ", "BaseFastFragment_swipeRefresh()");
        if (getHttpObservable() == null) return;

        // The loading state is shown only over an empty list, so a refresh keeps existing items
        // visible.
        if (mMultiStateView != null && mAdapter.getItemCount() == 0) {
            showLoading();
        }
        isLoadingMore = true;
        mSwipeRefreshLayout.setRefreshing(true);

        SPUtils.getNetString("all");
        load();
    }

    protected void load() {
        String netString = SPUtils.getNetString("all");

        // The first load in the process sends its request unconditionally. Every later load first
        // requires the stored "all" network string to be non-null and not "0".
        if (isFirst) {
            isFirst = false;
            mDataLoadSubscription =
                    getHttpObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result) -> {
                                        Log.i("CZJ", "BaseFastFragment_load() return11");
                                        // The empty state is set only while the list is empty or
                                        // about to be replaced by page 1; the data observer
                                        // switches to content once items arrive.
                                        if (mAdapter.getItemCount() == 0 || (page == 1 && result.isSuccess())) {
                                            showEmpty();
                                        }

                                        isLoadingMore = false;
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        if (result.isSuccess()) {
                                            // On page 1, clear and beforeReload empty the list
                                            // before the new items reach getData.
                                            boolean firstPage = page == 1;
                                            if (firstPage) {
                                                clear();
                                                beforeReload();
                                            }

                                            List<T> data = result.getData();
                                            // A short page ends paging. A full page moves page on,
                                            // so the next reloadData asks for the following page.
                                            if (data.size() < rows) {
                                                hasMore = false;
                                            } else {
                                                page += 1;
                                            }

                                            getData(data);
                                            // firstPage was taken before page was advanced, so
                                            // this runs after every first page, short or full.
                                            if (firstPage) {
                                                afterReload();
                                            }
                                        }
                                    },
                                    (e) -> {
                                        e.printStackTrace();
                                        toastError(e);
                                        // An unknown host shows the network-error state, and any
                                        // other failure shows the general error state, whatever
                                        // the list holds.
                                        if (e instanceof UnknownHostException) {
                                            showNetworkError();
                                        } else {
                                            showError();
                                        }
                                        // getData receives null so the subclass can react to the
                                        // failure.
                                        getData(null);
                                        isLoadingMore = false;

                                        mSwipeRefreshLayout.setRefreshing(false);
                                    },
                                    () -> {
                                        // Runs only on completion. After an error, RxJava does not
                                        // call this callback.
                                        mDataLoadSubscription = null;
                                    });

        } else {
            if (netString != null && !netString.equals("0")) {
                Log.i("CZJ", "BaseFastFragment_load() start");
                mDataLoadSubscription =
                        getHttpObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Result<List<T>>>() {
                                               @Override
                                               public void call(Result<List<T>> result) {
                                                   Log.i("CZJ", "BaseFastFragment_load() return22");
                                                   if (mAdapter.getItemCount() == 0 || (page == 1 && result.isSuccess())) {
                                                       showEmpty();
                                                   }

                                                   isLoadingMore = false;
                                                   mSwipeRefreshLayout.setRefreshing(false);
                                                   if (result.isSuccess()) {
                                                       boolean firstPage = page == 1;
                                                       if (firstPage) {
                                                           clear();
                                                           beforeReload();
                                                       }

                                                       List<T> data = result.getData();
                                                       if (data.size() < rows) {
                                                           hasMore = false;
                                                       } else {
                                                           page += 1;
                                                       }

                                                       getData(data);
                                                       if (firstPage) {
                                                           afterReload();
                                                       }
                                                   }
                                               }
                                           },
                                        new Action1<Throwable>() {
                                               @Override
                                               public void call(Throwable e) {
                                                   e.printStackTrace();
                                                   toastError(e);
                                                   // Unlike the first-load branch, this error path
                                                   // changes the multi-state view only while the
                                                   // list is empty.
                                                   if (mAdapter.getItemCount() == 0) {
                                                       if (e instanceof UnknownHostException) {
                                                           showNetworkError();
                                                       } else {
                                                           showError();
                                                       }
                                                   }
                                                   getData(null);
                                                   isLoadingMore = false;

                                                   mSwipeRefreshLayout.setRefreshing(false);
                                               }
                                           },
                                        new Action0() {
                                               @Override
                                               public void call() {
                                                   mDataLoadSubscription = null;
                                               }
                                           }
                                );

            } else {
                // No request is sent. The flags and spinner are reset so later paging or refresh
                // can try again.
                isLoadingMore = false;
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }
    }

    /**
     * 完成刷新状态
     */
    public void finishRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs after page 1's items have reached getData. The default stops the spinner.
     */
    protected void afterReload() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancels any request in flight and rewinds to page 1. It starts no load and leaves hasMore
     * unchanged, so a following reloadData fetches the first page.
     */
    public void refresh() {
        if (mDataLoadSubscription != null) {
            mDataLoadSubscription.unsubscribe();
            mDataLoadSubscription = null;
        }
        page = 1;
    }

    @Override
    public void reloadData() {
        Log.i("CZJ", "BaseFastFragment_reload()");
        if (getHttpObservable() == null) return;

        // Fragment_Praises, matched by simple class name, never shows the loading state here.
        if (mMultiStateView != null && mAdapter.getItemCount() == 0 && !"Fragment_Praises".equals(this.getClass().getSimpleName())) {
            showLoading();
        }

        isLoadingMore = true;
        mSwipeRefreshLayout.setRefreshing(true);

        load();
    }


    /**
     * Hook run on a successful page 1, right after clear and before getData.
     */
    public void beforeReload() {

    }

    /**
     * Package-private, so only a subclass in this package can implement it. It must empty the
     * adapter's data before page 1 is added.
     */
    abstract void clear();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter must already be set, which afterOnCreate does through initRecycleView. Each
        // registration pairs with the removal in onDestroyView.
        mAdapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops a pending request's callbacks from reaching the destroyed views.
        // Clearing isLoadingMore lets the next view page again.
        if (mDataLoadSubscription != null) {
            mDataLoadSubscription.unsubscribe();
            mDataLoadSubscription = null;
            isLoadingMore = false;
        }
        mAdapter.unregisterAdapterDataObserver(mDataObserver);
    }

    private void toastError(Throwable e) {
        // When offline, every error gets the connection message. When online, the three socket
        // exceptions are tested before IOException, their superclass, so they keep the connection
        // message while other IO failures get the service message; parse errors get their own
        // message.
        if (NetworkUtils.isConnected()) {
            if (e instanceof UnknownHostException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (e instanceof ConnectException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (e instanceof SocketTimeoutException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            } else if (e instanceof IOException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.service_connection_error), R.drawable.icon_toast_fail);
            } else if (e instanceof HttpException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.service_connection_error), R.drawable.icon_toast_fail);
            } else if (e instanceof JsonSyntaxException) {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.parse_error), R.drawable.icon_toast_fail);
            } else {
                MyToast.initIconSuccessToast(getContext(), getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);
            }
        } else {
            MyToast.initIconSuccessToast(getContext(), getString(R.string.commont_connection_error), R.drawable.icon_toast_fail);

        }

    }

}
