/*
 * List container that inflates a RecyclerView inside a SwipeRefreshLayout and wires them to a
 * SuperAdapter, which supplies the adapter, the layout manager, and the refresh and load-more
 * callbacks. setSuperAdapter must run before notifyDataSetChanged, and before startRefreshing if
 * the refresh callback is to fire; load-more works only after enableLoadMore. Scroll position is
 * kept in three steps: save to a Bundle, read it back on restore, then apply it once through
 * restoreRecycleViewPosition.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;

import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

/**
 * Content: 封装基础列表布局，连同下拉刷新和上拉加载公用一个布局
 */

public class SuperRecyclerView extends ConstraintLayout {
    /**
     * Bundle key under which the layout manager state is saved and read back.
     */
    private static final String SAVED_LAYOUT_MANAGER = "layout-manager-state";
    private View mChildView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SuperAdapter mSuperAdapter;
    private RecyclerView.Adapter mAdapter;

    /**
     * Held from onRestoreRecycleViewInstanceState until restoreRecycleViewPosition applies it.
     */
    private Parcelable mLayoutManagerSavedState;

    private String TAG = "SuperRecyclerView";
    private int index = -1;

    public SuperRecyclerView(Context context) {
        super(context);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Deprecated
    public void setIndexTag(int i){
        // Only the first call sets the tag suffix; later calls only log.
        if(index==-1){
            TAG = TAG+"["+i+"]";
            index = i;
        }else{
            Log.i(TAG, "setIndexTag: "+i);
        }

    }
    void init() {
        if (mChildView == null) {
            // Inflating with this view as root attaches the layout's children here, and the
            // returned view is this view itself.
            mChildView = View.inflate(getContext(), R.layout.widget_super_recyclerview, this);
            mRecyclerView = mChildView.findViewById(R.id.normal_recycler_view);
            mSwipeRefreshLayout = mChildView.findViewById(R.id.swipe_layout);
            //设置下拉属性
            mSwipeRefreshLayout.setColorSchemeColors(ResUtils.getColor(R.color.toast_text_color));
        }
    }

    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    public void enableLoadMore() {
        // The previous listener is removed so repeated calls never stack listeners that would each
        // fire onLoadMore.
        if(endlessRecyclerOnScrollListener!=null) {
            mRecyclerView.removeOnScrollListener(endlessRecyclerOnScrollListener);
        }
        //新建loadMore监听器
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(3) {
            @Override
            public void onLoadMore(int currentPage) {
                Log.i(TAG, "onLoadMore: "+currentPage);
                if (mSuperAdapter != null) {
                    mSuperAdapter.onLoadMore();
                }
            }
        };

        //添加监听器
        mRecyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 手动刷新和设置刷新可以合在同一个方法
     */
    public void startRefreshing() {
        // The spinner is shown only when swipe refresh is enabled, but the refresh callback fires
        // either way.
        if (mSwipeRefreshLayout.isEnabled()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (mSuperAdapter != null) {
            mSuperAdapter.onRefreshListener();
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setSuperAdapter(final SuperAdapter superAdapter) {
        setSuperAdapter(superAdapter, true);
    }

    public void setSuperAdapter(final SuperAdapter superAdapter, boolean isEnableRefresh) {
        mSuperAdapter = superAdapter;
        // false turns off the swipe gesture; true installs a listener that forwards each swipe to
        // the adapter's refresh callback.
        if (!isEnableRefresh) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                if (superAdapter != null) {
                    superAdapter.onRefreshListener();
                }
            });
        }
        //绑定
        RecyclerView.LayoutManager layoutManager = superAdapter.getLayoutManager();
        // superAdapter must be non-null here; without its own layout manager the list uses a
        // vertical LinearLayoutManager.
        if (layoutManager == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }else{
            mRecyclerView.setLayoutManager(layoutManager);
        }
        RecyclerView.Adapter adapter = superAdapter.getAdapter();
        mAdapter = adapter;
        // A null adapter leaves the list's current adapter in place, while mAdapter becomes null.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 需要在下拉刷新请求完成的时候调用
     */
    public void notifyDataSetChanged() {
        // Needs a non-null adapter from an earlier setSuperAdapter.
        mAdapter.notifyDataSetChanged();
    }

    public interface SuperAdapter {
        void onRefreshListener();
        void onLoadMore();
        RecyclerView.Adapter getAdapter();
        RecyclerView.LayoutManager getLayoutManager();
    }

    public void onSaveRecycleViewInstanceState(Bundle outState) {
        // Nothing is written when there is no list or layout manager yet.
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return;
        }
        outState.putParcelable(SAVED_LAYOUT_MANAGER, mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    public void onRestoreRecycleViewInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState==null){
            return;
        }
        // Only stored here; the position changes when restoreRecycleViewPosition is called.
        mLayoutManagerSavedState = savedInstanceState.getParcelable(SAVED_LAYOUT_MANAGER);
    }

    public void restoreRecycleViewPosition() {
        if (mLayoutManagerSavedState != null && mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(mLayoutManagerSavedState);
            // Cleared so the saved position is applied only once.
            mLayoutManagerSavedState = null;
        }
    }
}
