/*
 * Shows a paged list in a FastRecyclerView inside a SwipeRefreshLayout, and fetches further pages
 * as the user scrolls down. Subclasses supply the request through loadData, the adapter, and
 * optional head and foot views. Every request starts in checkLoadData, which is guarded by
 * isLoadingMore and hasMore, and every reply goes to one shared callback that hands successful
 * pages to onResult. onResult appends items, advances page after a full page and clears hasMore
 * otherwise, and refresh resets that state before calling checkLoadData again. The root view is
 * held weakly and reused when the view is created again while it is still alive.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public abstract class AutoLoadMultiLayoutFragment<T> extends LazyFragment implements ContentView {
    /**
     * Hook run at the end of onCreateView, after views are bound and both scroll and refresh
     * listeners are set; empty here.
     */
    public void afterCreateView() {
    }

    /**
     * Hook called by refresh after the paging state is reset and before checkLoadData; empty here.
     */
    public void init() {
    }

    /**
     * Called first by refresh, before init and the new load; empty here.
     */
    public void cancelNowRequest() {
    }

    final String TAG = "AutoLoadFragment";
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.fastRecyclerView)
    FastRecyclerView mFastRecyclerView;
    @BindView(R.id.tv_none)
    TextView tvNone;
    /**
     * Backing list handed to getFastAdapter. onResult clears it on a non-empty first page, and
     * onViewCreated checks its size to tell whether a page was already loaded.
     */
    List<T> data = new ArrayList<>();

    FastMultiAdapter<T> fastAdapter;
    /**
     * isLoadingMore is true while a request is pending and blocks a second one. hasMore turns
     * false after a short or empty page. page starts at 1 and rises after each full page. rows is
     * the full-page size compared against each result.
     */
    boolean isLoadingMore = false;
    boolean hasMore = true;
    int page = 1;
    int rows = 20;
    /**
     * Shared by every request. Both outcomes clear isLoadingMore so the next scroll or refresh can
     * load again, and both post setRefreshing(false) to hide the spinner.
     */
    Callback<Result<List<T>>> callback = new Callback<Result<List<T>>>() {
        @Override
        public void onResponse(Call<Result<List<T>>> call, Response<Result<List<T>>> response) {
            isLoadingMore = false;
            // On an unsuccessful or empty body, the empty-state text is shown only when nothing
            // was loaded before; otherwise the existing items stay and the text is hidden.
            if (response.body() != null && response.body().isSuccess()) {
                // This local shadows the field data, which is reached below as
                // AutoLoadMultiLayoutFragment.this.data.
                List<T> data = response.body().getData();
                onResult(data);
            } else if (AutoLoadMultiLayoutFragment.this.data == null || AutoLoadMultiLayoutFragment.this.data.size() == 0) {
                tvNone.setText(R.string.no_date);
                tvNone.setVisibility(View.VISIBLE);
            } else {
                // The items already loaded stay shown.
                if (tvNone != null) {
                    tvNone.setVisibility(View.GONE);

                }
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
            // A transport or conversion failure leaves the items and tvNone unchanged; only the
            // loading flag and the spinner are reset.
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
     * Subclass issues the request, and its outcome must arrive through the given callback's
     * onResponse or onFailure.
     */
    abstract void loadData(Callback<Result<List<T>>> callback);

    /**
     * Called by initView, and by onResult and onViewCreated when no adapter exists yet, to build
     * an adapter over data.
     */
    abstract FastMultiAdapter<T> getFastAdapter(List<T> data);

    /**
     * initView skips a null head or foot view.
     */
    abstract View getHeadView();

    abstract View getFootView();

    /**
     * Held weakly. While the view is still reachable, onCreateView reuses it instead of inflating
     * a new one.
     */
    protected WeakReference<View> mRootView;
    /**
     * Set by onViewCreated for a first load and cleared by lazyLoad when it loads, so one setup
     * triggers at most one lazy load.
     */
    private boolean isPrepared;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView-AutoLoadMultiLayoutFragment");
        // Inflates only when there is no view yet or it has been collected; paging then restarts
        // at page 1.
        if (mRootView == null || mRootView.get() == null) {
            page = 1;
            hasMore = true;
            View rootView = inflater.inflate(getLayoutId(), null);
            mRootView = new WeakReference<View>(rootView);

        } else {
            // A view can have only one parent, so a reused view is detached from its old container
            // before the framework attaches it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        //绑定初始化
        ButterKnife.bind(this, mRootView.get());
        // Looked up by hand because swipe_layout has no @BindView annotation.
        swipe_layout = (SwipeRefreshLayout) mRootView.get().findViewById(R.id.swipe_layout);
        swipe_layout.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
        // A pull calls refresh and also hides the spinner after 3000 ms, even if the request has
        // not finished by then.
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
        // Posts "down" to IrBus when one scroll step moves more than 10 px down, and "up" for more
        // than 10 px up. A step of dy = 8 posts nothing.
        mFastRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 10) {
                    IrBus.getInstance().post("down");
                } else if (dy < -10) {
                    IrBus.getInstance().post("up");
                }
            }
        });

        afterCreateView();
        return mRootView.get();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-empty data means an earlier view already loaded items. The adapter is reattached or
        // refreshed, and no request is made.
        if (data != null && data.size() > 0) { //判断是否已经加载过。如过已经存在，则不重复加载数据，而是修改视图的显示。
            // A newly inflated RecyclerView has no adapter, so initView builds one over the
            // existing data and attaches it.
            if (mFastRecyclerView.getAdapter() == null)
                initView();
            else if (fastAdapter != null)
                fastAdapter.notifyDataSetChanged();
            else {
                fastAdapter = getFastAdapter(data);
            }
        } else {
            // Nothing loaded yet: start from page 1, mark the fragment prepared and let lazyLoad
            // decide whether to request now.
            page = 1;
            hasMore = true;
            initView();
            isPrepared = true;
            lazyLoad();
        }
    }


    @Override
    protected void lazyLoad() { //视图已准备好且可见时，再执行方法
        // Loads only when onViewCreated has prepared the view and the isVisible flag is set.
        // Otherwise isPrepared stays true for a later lazyLoad call.
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        checkLoadData();
    }

    /**
     * An overriding layout must still contain fastRecyclerView, tv_none and swipe_layout, which
     * the binding and onCreateView look up.
     */
    protected int getLayoutId() {
        return R.layout.fragment_findhomepage;
    }

    /**
     * On page 1, an empty list shows the empty-state text and keeps the old items. A non-empty
     * list clears data before adding and hides the text, and the list scrolls to the top either
     * way.
     */
    protected void onResult(List<T> list) {
        if (page == 1) {
            if (list == null || list.size() == 0) {
                tvNone.setText(R.string.no_date);
                tvNone.setVisibility(View.VISIBLE);
            } else {
                if (data != null) {
                    data.clear();
                }
                if (tvNone != null) {
                    tvNone.setVisibility(View.GONE);
                }
            }
            mFastRecyclerView.scrollToPosition(0);
        }
        if (list != null && list.size() > 0) {
            if (fastAdapter == null) {
                fastAdapter = getFastAdapter(data);
            }
            fastAdapter.add(list);
            // A full page means more may remain. With rows 20, a reply of 20 items moves page from
            // 1 to 2, while 12 items set hasMore to false.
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
     * Clearing isLoadingMore lets checkLoadData start a new request even while an earlier one is
     * still pending.
     */
    public void refresh() {
        page = 1;
        hasMore = true;
        isLoadingMore = false;
        cancelNowRequest();
        init();
        checkLoadData();
    }

    /**
     * Kept so initView can remove the previous load-more listener before adding a new one, so
     * repeated initView calls do not stack listeners.
     */
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;

    /**
     * Builds a fresh adapter over data, adds the optional head and foot views, attaches it, and
     * installs the load-more listener.
     */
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
                // The layout manager must be a LinearLayoutManager or the cast above throws. A
                // load is requested when scrolling down brings the last visible position within
                // three of the end: with 23 items, position 20 or later triggers it.
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 3 &&
                        dy > 0 && !isLoadingMore && hasMore) {
                    checkLoadData();
                }
            }
        };
        mFastRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }

    /**
     * Single entry point for requests. It proceeds only when no request is pending and more pages
     * remain, then sets isLoadingMore before calling loadData and shows the spinner.
     */
    synchronized void checkLoadData() {
        if (!isLoadingMore && hasMore) {
            isLoadingMore = true;
            loadData(callback);
            // swipe_layout is null until onCreateView first assigns it.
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
     * Cached by updateTopValue; isOnTop computes the value afresh rather than reading this field.
     */
    boolean onTop = true;

    @Override
    public boolean isOnTop() {
        return isRecyclerViewAttach(mFastRecyclerView);
    }

    /**
     * Returns true when the list has no children, or when its topmost laid-out child starts at or
     * below the list's top edge. getChildAt(0) is the first laid-out view, not necessarily adapter
     * item 0.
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
