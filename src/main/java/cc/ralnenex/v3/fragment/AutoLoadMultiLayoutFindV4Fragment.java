/*
 * Base fragment for a multi-layout paged list with pull-to-refresh and scroll-triggered loading,
 * with no flag for the end of the data. onCreateView inflates or reuses the root view, looks up
 * the swipe layout and calls the afterOnCreateView hook; onViewCreated builds the adapter and
 * starts the first load through lazyLoad. checkLoadData clears old rows when asking for page 1 and
 * wraps the shared callback, so replies are dropped once refresh has moved loadSeq on. Accepted
 * replies go to onResult, which appends the rows and advances page.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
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

/**
 * 发现页主页
 */
public abstract class AutoLoadMultiLayoutFindV4Fragment<T> extends LazyFragment implements ContentView {

    @BindView(R.id.fastRecyclerView)
    FastRecyclerView mFastRecyclerView;
    final String TAG = "AutoLoadFragment";
    protected WeakReference<View> mRootView;

    List<T> data = new ArrayList<>();
    FastMultiAdapter<T> fastAdapter;

    boolean isLoadingMore = false;
    /**
     * Generation counter: refresh increments it, and each request remembers the value it started
     * with.
     */
    private int loadSeq = 0;
    /**
     * The 1-based page to request next; onResult advances it after every non-empty reply.
     */
    int page = 1;
    int rows = 30;

    Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
        @Override
        public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {

            // The guard is released whether or not the body holds any data.
            isLoadingMore = false;
            // A null or unsuccessful body adds nothing and leaves page unchanged, so the next
            // trigger asks for the same page.
            if (response.body() != null && response.body().isSuccess()) {
                List<T> temp = response.body().getData();
                onResult(temp);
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
            t.printStackTrace();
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
     * Found with findViewById in onCreateView rather than through a binding annotation, so it
     * stays null until then.
     */
    SwipeRefreshLayout swipe_layout;
    boolean onTop = true;

    private boolean isPrepared;


    public AutoLoadMultiLayoutFindV4Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.e(TAG, "onCreateView-AutoLoadMultiLayoutFragment");
        // Reuses the cached root if it is still alive, detaching it from any old parent first;
        // only a fresh inflate resets page.
        if (mRootView == null || mRootView.get() == null) {
            page = 1;
            final View view = inflater.inflate(getLayoutId(), null);
            mRootView = new WeakReference<>(view);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        ButterKnife.bind(this, mRootView.get());

        swipe_layout = mRootView.get().findViewById(R.id.swipe_layout);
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

                int firstPostion = ((LinearLayoutManager) mFastRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (dy > 10) {
                    IrBus.getInstance().post("down");
                } else if (dy < -10) {
                    IrBus.getInstance().post("up");
                }
            }



        });

        // Subclass hook, run after the listeners are set and before the view is returned.
        afterOnCreateView();

        return mRootView.get();
    }

    protected void afterOnCreateView() {

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows kept from an earlier view are shown again without a request; otherwise the list
        // starts empty at page 1 and lazyLoad decides whether to load now.
        if (data != null && data.size() > 0) {
            if (mFastRecyclerView.getAdapter() == null) {
                initView();
            } else if (fastAdapter != null) {
                fastAdapter.notifyDataSetChanged();
            } else {
                fastAdapter = getFastAdapter(data);
            }
        } else {
            page = 1;
            initView();
            isPrepared = true;
            lazyLoad();
        }
    }


    @Override
    protected void lazyLoad() {
        // Runs only when onViewCreated has prepared the view and the fragment is visible, then
        // clears isPrepared so the first load happens once per prepared view.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        checkLoadData();
    }

    /**
     * 处理此次返回有多少数据，要怎么处理
     */
    protected void onResult(List<T> data) {
        // Overridable. A non-empty page is added and page moves on, for example from 2 to 3. An
        // empty page leaves page as it is, so reaching the bottom again requests that same page.
        if (data != null && data.size() > 0) {
            if (fastAdapter == null) {
                fastAdapter = getFastAdapter(this.data);
            }
            fastAdapter.add(data);
            page++;
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // A refresh during a running request discards that request's reply.
        loadSeq++;
        // The guard is cleared so the reload below can start even while an earlier request is
        // pending.
        isLoadingMore = false;
        page = 1;
        // Subclass hook, called after page is reset and before the reload starts.
        init();
        checkLoadData();
    }

    public void init() {

    }

    private RecyclerView.OnScrollListener mLoadMoreScrollListener;

    /**
     * 初始化控件
     */
    void initView() {
        fastAdapter = getFastAdapter(data);
        View view = getHeadView();
        if (view != null) {
            fastAdapter.addHeadView(view);
        }
        view = getFootView();
        if (view != null) {
            fastAdapter.addFootView(view);
        }
        mFastRecyclerView.setAdapter(fastAdapter);
        // Drops the listener left by an earlier initView call, so only one load-more listener is
        // active.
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

                //取出最后一个可见的item位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) mFastRecyclerView.getLayoutManager();

                // Fires while scrolling down once the last visible position is within the last two
                // items; with 32 items, position 30 or later qualifies. Repeated scroll events are
                // absorbed by the isLoadingMore guard in checkLoadData.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2 && dy > 0) {
                    checkLoadData();
                }
            }
        };
        mFastRecyclerView.addOnScrollListener(mLoadMoreScrollListener);

    }


    void checkLoadData() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        // A page-1 load on a list that already has rows is a refresh, so the rows are cleared and
        // the adapter is redrawn before the request goes out.
        if (page == 1 && data.size() > 0) {
            data.clear();
            fastAdapter.notifyDataSetChanged();
        }
        // Example: a request starts with seq 3, and a refresh moves loadSeq to 4 before it
        // answers. Its reply then fails seq == loadSeq, so neither onResult nor the isLoadingMore
        // reset runs for it.
        final int seq = loadSeq;
        loadData(new Callback<Result<List<T>>>() {
            @Override
            public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
                if (seq == loadSeq) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<Result<List<T>>> call, Throwable t) {
                if (seq == loadSeq) {
                    callback.onFailure(call, t);
                }
            }
        });
        // Guarded because swipe_layout is only set in onCreateView.
        if (swipe_layout != null) {
            swipe_layout.post(new Runnable() {
                @Override
                public void run() {
                    swipe_layout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public boolean isOnTop() {
        return isRecyclerViewAttach(mFastRecyclerView);
    }

    public boolean isRecyclerViewAttach(RecyclerView rvContent) {
        // True when there is no list, no children, or the first laid-out child is not above the
        // top edge.
        return (rvContent == null || rvContent.getChildCount() <= 0 || rvContent.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void updateTopValue() {
        onTop = isRecyclerViewAttach(mFastRecyclerView);
    }


    /**
     * Must request the current page and report to the given callback, which is the seq-checking
     * wrapper from checkLoadData.
     */
    abstract void loadData(Callback<Result<List<T>>> callback);

    abstract FastMultiAdapter<T> getFastAdapter(List<T> listTemp);

    abstract View getHeadView();

    abstract View getFootView();

    abstract void loadBannerData();

    protected int getLayoutId() {
        return cc.ralnenex.mobile.R.layout.fragment_findhomepage_v4;
    }
}
