/*
 * Base fragment for a paged list with pull-to-refresh and scroll-triggered loading; subclasses
 * supply the request, adapter, header and footer, and this class keeps the page state.
 * onCreateView inflates or reuses the root view and binds the views, onViewCreated builds the
 * adapter in initView and starts the first load through lazyLoad, and a scroll listener calls
 * checkLoadData near the bottom of the list. checkLoadData sets isLoadingMore and hands the shared
 * callback to loadData; the callback applies rows on the main thread after a 200 ms delay,
 * advances page when a full page arrived and clears isLoadingMore. refresh resets page, hasMore
 * and isLoadingMore and reloads from page 1.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.model.FindEventMsg;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ContentView;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发现页主页
 */
public abstract class AutoLoadFragment<T> extends LazyFragment implements ContentView {

    @BindView(R.id.fastRecyclerView)                FastRecyclerView        mFastRecyclerView;
    @BindView(R.id.tv_none)                         TextView                tvNone;
    @BindView(R.id.swipe_layout)                    SwipeRefreshLayout      swipe_layout;
    @BindView(R.id.nav)                             RelativeLayout          nav;
    @BindView(R.id.left_btn)                        ImageView               left_btn;
    @BindView(cc.ralnenex.mobile.R.id.title)               TextView                title;
    @BindView(R.id.right_btn)                       ImageView               right_btn;

    /**
     * Held weakly so onCreateView can reuse the root when the fragment's view is recreated,
     * without this field keeping the view alive on its own.
     */
    protected WeakReference<View> mRootView;

    /**
     * Set by onViewCreated when no rows are loaded yet; lazyLoad runs the first load only while it
     * is true, then clears it.
     */
    public boolean isPrepared;

    /**
     * Rows received so far; a page-1 reply clears it before the new rows are added.
     */
    List<T> datas = new ArrayList<>();
    FastAdapter<T> fastAdapter;

    /**
     * isLoadingMore blocks a second request while one is pending, page is the 1-based page to ask
     * for next, hasMore turns false once a reply is shorter than rows, and rows is the full-page
     * size used for that test.
     */
    boolean isLoadingMore = false;
    int page = 1;
    boolean hasMore = true;
    int rows = 20;

    String TAG = "CZJ";

    /**
     * Shared by every loadData call; on page 1 it posts the end-of-refresh event, then defers the
     * list update by 200 ms on the main thread, and it always queues a spinner stop at the end.
     */
    Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
        @Override
        public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {

            Log.i(TAG, "onResponse");
            if (page==1) {
                //下拉刷新结束
                EventBus.getDefault().post(new FindEventMsg(1000));
            }

            if (response.body() != null && response.body().isSuccess()) {
                // This raw local shadows the field datas, so the field is reached through
                // AutoLoadFragment.this.
                final List datas = response.body().getData();
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                        // Page 1 means a first load or a refresh, so old rows are dropped; an
                        // empty page 1 shows tvNone instead of the rows.
                        if (page == 1) {
                            if (datas==null || datas.size() == 0) {
                                if (AutoLoadFragment.this.datas != null) {
                                    AutoLoadFragment.this.datas.clear();
                                    AutoLoadFragment.this.fastAdapter.notifyDataSetChanged();
                                }
                                if (tvNone!=null) {
                                    tvNone.setVisibility(View.VISIBLE);
                                }
                                swipe_layout.setVisibility(View.VISIBLE);
                            } else {
                                if(AutoLoadFragment.this.datas!=null){
                                    AutoLoadFragment.this.datas.clear();
                                }
                                if(tvNone!=null){
                                    tvNone.setVisibility(View.GONE);
                                }
                                swipe_layout.setVisibility(View.VISIBLE);
                            }
                        }

                        if (datas != null && datas.size() > 0) {
                            //TODO 让子类去识别数据
                            getData(datas);
                            Log.e(TAG,"数据长度 "+datas.size());
                            Log.e(TAG,"数据首条 "+datas.get(0).toString());
                            if (fastAdapter == null) {
                                fastAdapter = getFastAdapter(AutoLoadFragment.this.datas);
                            }
                            fastAdapter.add(datas);
                            // A full page means more may follow. With rows 20, a reply of 20 items
                            // moves page from 1 to 2 and keeps hasMore; a reply of 13 items sets
                            // hasMore false and leaves page unchanged.
                            if(datas.size() == rows) {
                                Log.e(TAG,"还有数据");
                                hasMore = true;
                                page++;
                            }else{
                                Log.e(TAG,"最后一页了...");
                                hasMore = false;
                            }
                        }else{
                            Log.e(TAG,"没有数据了...");
                            hasMore = false;
                        }
                        Log.i(TAG,"isLoadingMore = false _3");
                        // Cleared only after the deferred update runs, so no new load can start
                        // during the 200 ms delay.
                        isLoadingMore = false;
                            }
                        }, LogUtil::e);

            } else {
                // A null or unsuccessful body leaves page and hasMore as they were, so the next
                // trigger asks for the same page again.
                Log.i(TAG, "isLoadingMore = false _4");
                isLoadingMore = false;
            }

            swipe_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_layout.setRefreshing(false);
                }
            });

        }

        @Override
        public void onFailure(Call<Result<List<T>>> call, Throwable t) {
            // A failure only releases the load guard; page and hasMore stay put, so scrolling near
            // the end retries the same page.
            t.printStackTrace();
            Log.i(TAG, "isLoadingMore = false _2");
            isLoadingMore = false;

            if (page == 1) {
                //下拉刷新结束
                EventBus.getDefault().post(new FindEventMsg(1000));
            }
            swipe_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_layout.setRefreshing(false);
                }
            });
        }
    };
    boolean onTop = true;

    private RecyclerView.OnScrollListener mLoadMoreScrollListener;


    public AutoLoadFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A new view is inflated only when none is cached or the weak reference was cleared, and
        // that is the only path here that resets page and hasMore.
        if (mRootView == null || mRootView.get() == null) {
            page = 1;
            hasMore = true;
            final View view = inflater.inflate(getLayoutId(), null);
            mRootView = new WeakReference<>(view);
        } else {
            // A cached view may still be attached to its old parent, and Android will not add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        // Rebinds the view fields to the current root on every call.
        ButterKnife.bind(this, mRootView.get());

        swipe_layout.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_layout.setRefreshing(true);
                refresh();
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                }, 3000);

            }
        });
        mFastRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A scroll of more than 10 px in one event posts down or up on IrBus; smaller
                // moves post nothing.
                if (dy > 10) {
                    IrBus.getInstance().post("down");
                } else if (dy < -10) {
                    IrBus.getInstance().post("up");
                }
            }
        });





        return mRootView.get();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows kept from an earlier view are shown again without a request: a new adapter is
        // attached if the list has none, otherwise the existing one is redrawn.
        if (datas != null && datas.size() > 0) {
            if (mFastRecyclerView.getAdapter() == null) {
                initView();
            } else if (fastAdapter != null) {
                fastAdapter.notifyDataSetChanged();
            } else {
                fastAdapter = getFastAdapter(datas);
            }
        } else {
            // Nothing is loaded yet, so the list starts over at page 1 and lazyLoad decides
            // whether to request now.
            page = 1;
            hasMore = true;
            initView();

            isPrepared = true;
            lazyLoad();
        }
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared and the fragment is visible; clearing isPrepared
        // makes later calls return early until onViewCreated sets it again.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        checkLoadData();
    }



    /**
     * 初始化控件
     */
    void initView() {
        // The adapter is built over the fragment's own datas list, then header and footer views
        // are added if the subclass supplies any.
        fastAdapter = getFastAdapter(datas);
        View view = getHeadView();
        if (view != null) {
            fastAdapter.addHeadView(view);
        }
        view = getFootView();
        if (view != null) {
            fastAdapter.addFootView(view);
        }
        mFastRecyclerView.setAdapter(fastAdapter);
        // initView can run more than once, so the previous load-more listener is removed before a
        // new one is added.
        if (mLoadMoreScrollListener != null) {
            mFastRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
        }
        mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //发送fragment滑动状态的事件
                EventBus.getDefault().post(isOnTop());

                //取出最后一个可见的item位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) mFastRecyclerView.getLayoutManager();

                // Triggers while scrolling down once the last visible position is within the last
                // three items; with 22 items in the adapter, position 19 or later qualifies. The
                // layout manager must be a LinearLayoutManager, or the cast throws.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3 && dy > 0) {

                    if (!isLoadingMore && hasMore) {
                        Log.e(TAG,"数据页数>checkLoadData()_a " + page+"  isLoadingMore= "+isLoadingMore);
                        checkLoadData();
                    }
                }
            }
        };
        mFastRecyclerView.addOnScrollListener(mLoadMoreScrollListener);

    }

    /**
     * 刷新
     */
    public void refresh() {
        // Empty in this class; a subclass may override it to stop a pending request before the
        // state is reset.
        cancelNowRequest();
        page = 1;
        hasMore = true;
        Log.e(TAG,"isLoadingMore = false _1");
        // Clearing the flag lets checkLoadData pass its guard even while an earlier request is
        // pending, and that request's reply still reaches the same callback.
        isLoadingMore = false;
        checkLoadData();
    }


    /**
     * Synchronized so two callers cannot both pass the guard. isLoadingMore is set before
     * loadData, so scroll events during the request return early, and only the callback clears it.
     */
    synchronized void checkLoadData() {
        Log.e(TAG,"数据页数>loadData() start----"+page);
        if(isLoadingMore || !hasMore){
            return;
        }

        Log.e(TAG,"数据页数>loadData()  -----" + page);
        isLoadingMore = true;
        loadData(callback);
        Log.e(TAG,"数据页数>loadData() end ---- " + page+"  isLoadingMore ="+isLoadingMore);
        // The spinner is shown for every load, including load-more pages.
        swipe_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_layout.setRefreshing(true);
            }
        });


    }

    @Override
    public boolean isOnTop() {
        return isRecyclerViewAttach(mFastRecyclerView);
    }

    public boolean isRecyclerViewAttach(RecyclerView rvContent) {
        // True when there is no list, no children, or the first laid-out child starts at or below
        // the top edge, meaning the list is scrolled to its top.
        return (rvContent == null || rvContent.getChildCount() <= 0 || rvContent.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void updateTopValue() {
        // Stores the same top check in onTop.
        onTop = isRecyclerViewAttach(mFastRecyclerView);
    }


    public void cancelNowRequest() {

    }

    /**
     * Must start the request for the current page and report the outcome to the given callback.
     */
    abstract void loadData(Callback<Result<List<T>>> callback);

    abstract FastAdapter<T> getFastAdapter(List<T> listTemp);

    abstract View getHeadView();

    abstract View getFootView();


    protected int getLayoutId(){
        return R.layout.fragment_findhomepage;
    }

    /**
     * Hook called with each non-empty page before it is added to the adapter; it does nothing
     * here.
     */
    protected void getData(List<T> data) {
    }

}
