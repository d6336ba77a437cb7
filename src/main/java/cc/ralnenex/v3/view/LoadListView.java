/*
 * A ConstraintLayout that shows a paged list through a FastAdapter inside a swipe-to-refresh
 * layout and a MultiStateView. All loading is handed to an ILoader. Pulling down calls refresh,
 * and scrolling near the bottom calls loadMore. The loader reports progress back through onLoad,
 * which drives the refresh spinner, an error toast and clearing of the list. An adapter data
 * observer, registered only while the view is attached, switches the MultiStateView between
 * content and empty whenever items are inserted, removed or changed.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewRecyclerviewBinding;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.base.ListLoader;
import cc.ralnenex.v3.itfc.ILoader;
import cc.ralnenex.v3.itfc.IOnLoad;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.widgets.MyToast;

import com.kennyc.view.MultiStateView;
import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.Comparator;
import java.util.List;

public class LoadListView extends ConstraintLayout implements IOnLoad {
    // 加载状态提示
    protected MultiStateView mMultiStateView;
    // 滑动刷新布局
    protected SwipeRefreshLayout swipeRefreshLayout;
    // ADAPTER观察者
    protected RecyclerView.AdapterDataObserver mDataObserver;
    public LoadRecyclerView recyclerView;
    public FastAdapter mFastAdapter;
    public ItemAdapter mItemAdapter;
    public ViewRecyclerviewBinding binding;
    private Comparator mComparator;
    private ILoader listLoader;

    public LoadListView(Context context) {
        super(context);
        init();
    }


    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_recyclerview, this, false);
        addView(binding.getRoot());
        mMultiStateView = binding.multiStateView;
        swipeRefreshLayout = binding.swipeLayout;
        recyclerView = binding.recyclerview;
        initMultiView();
        initRecyclerView();
        initSwipeRefreshLayout();
        // getComparator is an overridable hook. A subclass that returns null leaves the item
        // adapter with no comparator.
        mComparator = getComparator();
        if (mComparator != null) {
            mItemAdapter.withComparator(mComparator);
        }
        listLoader = new ListLoader();
        listLoader.setOnLoadListener(this);
    }

    public ILoader getLoader() {
        return listLoader;
    }

    /**
     * The scroll and refresh listeners read the listLoader field when they fire, so a loader
     * swapped in here handles every later refresh and load-more. The new loader is also registered
     * to report back to this view.
     */
    public void setLoader(ILoader loader) {
        listLoader = loader;
        listLoader.setOnLoadListener(this);
    }

    void initRecyclerView() {
        recyclerView.initRecycleView();
        recyclerView.setMyAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Asks for the next page once the last visible row is within three rows of the end and
            // the user scrolls down. For example, with 20 items, last visible position 17
            // satisfies 17 >= 20 - 3, so loadMore runs on every downward scroll event from there
            // on. This only works with a LinearLayoutManager; other managers never trigger it.
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (LoadListView.this.recyclerView.getMyLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) LoadListView.this.recyclerView.getMyLayoutManager();
                    int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                    int totalItemCount = lm.getItemCount();
                    if (lastVisibleItemPosition >= totalItemCount - 3 && dy > 0) {
                        listLoader.loadMore();
                    }
                }
            }
        });
        // The observer is only created here; it is registered and unregistered in
        // onAttachedToWindow and onDetachedFromWindow.
        mDataObserver = new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                this.updateViewShowState();
            }

            public void onItemRangeInserted(int positionStart, int itemCount) {
                this.updateViewShowState();
            }

            public void onItemRangeRemoved(int positionStart, int itemCount) {
                this.updateViewShowState();
            }

            // Uses the adapter the RecyclerView actually holds, so the count covers every item it
            // shows. Zero items switches the view to the empty state.
            private void updateViewShowState() {
                if (LoadListView.this.recyclerView.getMyAdapter().getItemCount() > 0) {
                    showContent();
                } else {
                    showEmpty();
                }

            }
        };
    }

    private void initMultiView() {
        this.addEmptyView();
        this.showContent();
    }

    /**
     * Puts a blank text view inside the rlContainer of the MultiStateView child at index 2, which
     * is the state that showEmpty selects.
     */
    private void addEmptyView() {
        Log.i("CZJ", "1232332323232323232");
        View vIndetermin = mMultiStateView.getView(2);
        RelativeLayout rlContainer = vIndetermin.findViewById(R.id.rlContainer);
        TextView tv = new TextView(getContext());
        tv.setText("");
        tv.setTextSize(18f);
        tv.setTextColor(ResUtils.getColor(R.color.v4_text_common));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-2, -2);
        rl.addRule(13);
        rlContainer.addView(tv, rl);
    }

    void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ResUtils.getColor(R.color.toast_text_color));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            listLoader.refresh();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering on attach and unregistering on detach pairs the two calls, so a detached
        // view keeps no observer on the adapter.
        this.recyclerView.getMyAdapter().registerAdapterDataObserver(this.mDataObserver);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.recyclerView.getMyAdapter().unregisterAdapterDataObserver(this.mDataObserver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLoad(State state, String str) {
        Log.i("CZJ", "LoadListView_onLoad():state=" + state + "; message=" + str);
        switch (state) {
            case START:
                swipeRefreshLayout.setRefreshing(true);
                break;
            case ERROR:
                swipeRefreshLayout.setRefreshing(false);
                MyToast.initIconSuccessToast(getContext(), getContext().getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                break;
            case END:
                swipeRefreshLayout.setRefreshing(false);
                break;
            case CLEAR:
                mItemAdapter.clear();
                break;
            default:
                break;
        }
    }

    public void clear() {
        mItemAdapter.clear();
    }

    /**
     * Every call builds a new FastAdapter and ItemAdapter pair and overwrites mFastAdapter and
     * mItemAdapter. All the item and state methods below act on whatever pair was built last.
     * Selection is enabled with multi-select, but a long click does not select.
     */
    public AbstractAdapter getAdapter() {
        mFastAdapter = new FastAdapter();
        mFastAdapter.withSelectable(true);
        mFastAdapter.withMultiSelect(true);
        mFastAdapter.withSelectOnLongClick(false);
        mItemAdapter = new ItemAdapter();
        return mItemAdapter.wrap(mFastAdapter);
    }

    public void notifyDataSetChanged() {
        this.mItemAdapter.notifyDataSetChanged();
    }

    public void addItem(List<? extends IItem> items) {
        mItemAdapter.add(items);
    }

    public void addItem(int pos, IItem item) {
        mItemAdapter.add(pos, new IItem[]{item});
    }

    public void addItem(IItem item) {
        mItemAdapter.add(new IItem[]{item});
    }

    public void removeItem(int pos) {
        mItemAdapter.remove(pos);
    }

    public void removeAll() {
        mItemAdapter.clear();
    }

    public void removeItem(IItem item) {
        // Looks up the item's adapter position first and removes by that position.
        int _postion = mItemAdapter.getAdapterPosition(item);
        this.mItemAdapter.remove(_postion);
    }

    public IItem getItem(int position) {
        return mItemAdapter.getItem(position);
    }

    public int getItemCount() {
        return mItemAdapter.getItemCount();
    }


    /**
     * The default comparator returns 1 for any pair. Subclasses can override this to sort items as
     * they are added.
     */
    public Comparator getComparator() {
        return (o1, o2) -> {
            return 1;
        };
    }

    public ItemAdapter getItemAdapter() {
        return mItemAdapter;
    }

    /**
     * Hands a saved Bundle to the FastAdapter so it can restore its state. Call it after init,
     * because mFastAdapter only exists once getAdapter has run.
     */
    public void withSavedInstanceStateForAdapter(@Nullable Bundle savedInstanceState) {
        mFastAdapter.withSavedInstanceState(savedInstanceState);
    }

    public Bundle saveInstanceStateForAdapter(Bundle outState) {
        return mFastAdapter.saveInstanceState(outState);
    }

    /**
     * The numbers 0, 2 and 1 used by showContent, showEmpty and showError are the MultiStateView
     * state values. The null check covers calls made before init has set the field.
     */
    public void showContent() {
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(0);
        }

    }

    public void showEmpty() {
        if (mMultiStateView != null) {
            Log.i("CZJ", "111212121212");
            mMultiStateView.setViewState(2);
        }

    }

    public void showError() {
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(1);
        }

    }

    public MultiStateView getMultiStateView() {
        return mMultiStateView;
    }

    /**
     * The list's item binder, paging and data loading all belong to the loader, so these methods
     * only forward to the current listLoader.
     */
    public void setItemBinder(ListItemBinder itemBinder) {
        listLoader.setItemBinder(itemBinder);
    }


    public void loadData() {
        listLoader.loadData();
    }

    public void refresh() {
        listLoader.refresh();
    }

    public int getPage() {
        return listLoader.getPage();
    }

    public void setPage(int pPage) {
        listLoader.setPage(pPage);
    }

    public int getRows() {
        return listLoader.getRows();
    }

    public void setRows(int rows) {
        listLoader.setRows(rows);
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setMyLayoutManager(manager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.setMyItemDecoration(decor);
    }
}
