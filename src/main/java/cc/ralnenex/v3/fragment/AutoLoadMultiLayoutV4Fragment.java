/*
 * Shows a paged list in a FastRecyclerView with pull-to-refresh and loads the next page when the
 * user scrolls near the end. Subclasses supply the request, adapter, and optional head and foot
 * views. checkLoadData wraps each request in a callback that captures loadGeneration, and refresh
 * increments it, so replies to requests started before a refresh are dropped before they reach the
 * shared callback. A page-1 request while items are present clears them first. A FollowYesOrNo
 * event with type 1 also triggers checkLoadData.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.function.rxjava.message.FollowYesOrNo;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ContentView;

import com.selrerix.fastadapter.FastRecyclerView;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AutoLoadMultiLayoutV4Fragment<T> extends LazyFragment implements ContentView {
    final String TAG = "AutoLoadFragment";
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.fastRecyclerView)
    FastRecyclerView mFastRecyclerView;
    List<T> data = new ArrayList<>();
    protected WeakReference<View> mRootView;
    FastMultiAdapter<T> fastAdapter;
    boolean isLoadingMore = false;
    boolean hasMore = true;
    int page = 1;
    int rows = 20;
    /**
     * Compared against the value captured at request time. Example: a request starts at generation
     * 0, refresh raises it to 1, and the old reply is then ignored.
     */
    int loadGeneration = 0;
    /**
     * Reached only through the generation-checking wrapper in checkLoadData. A successful body
     * goes to onResult; an unsuccessful body changes only the loading flag and the spinner.
     */
    Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
        @Override
        public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
            isLoadingMore = false;
            if (response.body() != null && response.body().isSuccess()) {
                List<T> data = response.body().getData();
                // fastAdapter must exist when a successful reply arrives; onViewCreated builds it
                // through initView before lazyLoad requests.
                fastAdapter.notifyDataSetChanged();
                onResult(data);
            }
            swipe_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_layout.setRefreshing(false);
                }
            });
        }

        @Override
        public void onFailure(Call<Result<List<T>>> call, Throwable e) {
            // A failure keeps the loaded items; only the loading flag and the spinner are reset.
            e.printStackTrace();

            isLoadingMore = false;
            swipe_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_layout.setRefreshing(false);
                }
            });
        }
    };
    /**
     * Set by onViewCreated for a first load and cleared by lazyLoad when it loads.
     */
    private boolean isPrepared;

    abstract void loadData(Callback<Result<List<T>>> callback);

    abstract FastMultiAdapter<T> getFastAdapter(List<T> data);

    abstract View getHeadView();

    abstract View getFootView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView-AutoLoadMultiLayoutFragment");
        // Inflates only when there is no view yet or it has been collected, restarting paging at
        // page 1.
        if (mRootView == null || mRootView.get() == null) {
            page = 1;
            hasMore = true;
            View rootView = inflater.inflate(getLayoutId(), null);
            mRootView = new WeakReference<View>(rootView);

        } else {
            // Detaches a reused view from its old container, since a view can have only one
            // parent.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        //绑定初始化
        ButterKnife.bind(this, mRootView.get());
        swipe_layout = (SwipeRefreshLayout) mRootView.get().findViewById(R.id.swipe_layout);
        swipe_layout.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
        // A pull calls refresh and also hides the spinner after 3000 ms, whether or not the reply
        // has arrived.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_layout.setRefreshing(true);
                refresh();
                Log.d("Swipe", "Refreshing Number");
                ( new Handler()).postDelayed(new Runnable() {
                    @Override public void run() {
                        swipe_layout.setRefreshing(false);

                    }
                }, 3000);

            }
        });
        afterOnCreateView();
        return mRootView.get();
    }

    protected void afterOnCreateView() {
        // A type-1 event asks for another load. checkLoadData still does nothing while a request
        // is pending or hasMore is false, and subscription errors go to LogUtil.e.
        getEvent(FollowYesOrNo.class).subscribe(no->{
            if(no.type==1){
                checkLoadData();
            }
        }, LogUtil::e);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-empty data means items were already loaded. The adapter is reattached or refreshed,
        // and no request is made.
        if (data != null && data.size() > 0) { //判断是否已经加载过。如过已经存在，则不重复加载数据，而是修改视图的显示。
            if (mFastRecyclerView.getAdapter() == null)
                initView();
            else if (fastAdapter != null)
                fastAdapter.notifyDataSetChanged();
            else {
                fastAdapter = getFastAdapter(data);
            }


        } else {
            // Nothing loaded yet: reset paging, build the adapter, then let lazyLoad decide
            // whether to request now.
            page = 1;
            hasMore = true;

            initView();
            isPrepared = true;
            lazyLoad();
        }
    }


    @Override
    protected void lazyLoad() { //视图已准备好且可见时，再执行方法
        // Loads only when prepared and the isVisible flag is set; otherwise isPrepared stays true
        // for a later call.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;

        checkLoadData();
    }

    /**
     * The layout must contain fastRecyclerView and swipe_layout, which the binding and
     * onCreateView look up.
     */
    protected int getLayoutId() {
        return R.layout.fragment_findhomepage_v4;
    }

    /**
     * Only appends; the reload clear happens in checkLoadData before the request. With rows 20, a
     * 20-item reply advances page, while a shorter or empty reply stops further loads.
     */
    protected void onResult(List<T> list) {
        if (list != null && list.size() > 0) {
            if (fastAdapter == null) {
                fastAdapter = getFastAdapter(data);
            }
            fastAdapter.add(list);
            if (list.size() == rows) {
                hasMore = true;
                page++;
            } else {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }
    }

    /**
     * Incrementing loadGeneration before checkLoadData makes replies to earlier requests ignored.
     * With page back at 1, checkLoadData clears the current items.
     */
    public void refresh() {
        page = 1;
        hasMore = true;
        isLoadingMore = false;
        loadGeneration++;
        init();
        checkLoadData();
    }

    /**
     * Kept so initView can remove the previous load-more listener before adding a new one.
     */
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;

    void initView() {
        fastAdapter = getFastAdapter(data);
        View headView = getHeadView();
        if (headView != null)
            fastAdapter.addHeadView(headView);
        View footView = getFootView();
        if (footView != null)
            fastAdapter.addFootView(footView);
        mFastRecyclerView.setAdapter(fastAdapter);
        if (mLoadMoreScrollListener != null) {
            mFastRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
        }
        mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = ((LinearLayoutManager) mFastRecyclerView.getLayoutManager());
                // The layout manager must be a LinearLayoutManager. Scrolling down to within three
                // positions of the end requests the next page: with 23 items, position 20 triggers
                // it.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 3 &&
                        dy > 0 && !isLoadingMore && hasMore) {
                    checkLoadData();
                }
            }
        };
        mFastRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    /**
     * Proceeds only when idle and more pages remain, setting isLoadingMore before the request
     * starts.
     */
    synchronized void checkLoadData() {
        if (!isLoadingMore && hasMore) {
            isLoadingMore = true;
            // Requesting page 1 while items are shown means a reload, so the old items are dropped
            // and the adapter notified.
            if (this.page == 1 && data.size() > 0) { //重新加载时，清空数据
                data.clear();
                fastAdapter.notifyDataSetChanged();
            }
            // Captured now so the wrapper can compare it with loadGeneration when the reply
            // arrives.
            final int generation = loadGeneration;
            loadData(new Callback<Result<List<T>>>() {
                @Override
                public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
                    if (generation == loadGeneration) callback.onResponse(call, response);
                }

                @Override
                public void onFailure(Call<Result<List<T>>> call, Throwable e) {
                    if (generation == loadGeneration) callback.onFailure(call, e);
                }
            });
            if (swipe_layout != null) {
                swipe_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(true);
                    }
                });
            }
        }
    }

    /**
     * Hook called by refresh after the paging state is reset and before checkLoadData; empty here.
     */
    public void init() {
    }

    /**
     * Cached by updateTopValue; isOnTop recomputes the value instead of reading this field.
     */
    boolean onTop = true;

    @Override
    public boolean isOnTop() {
        return isRecyclerViewAttach(mFastRecyclerView);
    }

    /**
     * Returns true when the list is empty or its topmost laid-out child starts at or below the top
     * edge.
     */
    public boolean isRecyclerViewAttach(RecyclerView recyclerView) {

        if (recyclerView == null || recyclerView.getChildCount() <= 0) {
            return true;
        } else if (recyclerView.getChildAt(0).getTop() >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateTopValue() {
        onTop = isRecyclerViewAttach(mFastRecyclerView);
    }

}
