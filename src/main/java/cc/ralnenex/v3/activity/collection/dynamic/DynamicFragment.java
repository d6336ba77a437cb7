/*
 * Shows a paged list of dynamics with pull-to-refresh and load-more. It gives the
 * SuperRecyclerView its adapter and layout manager, takes its refresh and load-more callbacks, and
 * asks its presenter for a page. It appends the dynamics passed to onGetDynamics. The page counter
 * and the ItemAdapter field are shared by the refresh, load-more and result paths.
 */
package cc.ralnenex.v3.activity.collection.dynamic;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentListBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.base.mvp.BaseLazyFragment;
import cc.ralnenex.v3.activity.collection.item.DynamicItem;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;
import cc.ralnenex.v3.view.SuperRecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseLazyFragment<FragmentListBinding, DynamicPresent> implements DynamicView, SuperRecyclerView.SuperAdapter {


    /**
     * One-based page number sent to the presenter; a refresh resets it to 1 and each load-more
     * adds one.
     */
    private int page = 1;

    private int limit = 15;

    ItemAdapter<DynamicItem> dynamicItemAdapterAdapter;


    @Override
    protected void initData() {
        // The start and end positions of the refresh spinner are given in dp and converted to
        // pixels.
        mDataBinding.recyclerView.getSwipeRefreshLayout().setProgressViewOffset(true, DensityUtil.dip2px(43f), DensityUtil.dip2px(80f));
        mDataBinding.recyclerView.setSuperAdapter(this);
        mDataBinding.recyclerView.getRecyclerView()
                .addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.parseColor("#F0F0F0"))
                        .size(DensityUtil.dip2px(10f))
                        .build());
        mDataBinding.recyclerView.startRefreshing();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
         // Each call replaces this field; onRefreshListener and onGetDynamics work on the field,
         // so they depend on getAdapter having run first.
         dynamicItemAdapterAdapter = new ItemAdapter<>();
        FastAdapter<DynamicItem> mFastAdapter = new FastAdapter<>();
        RecyclerView.Adapter wrappedAdapter = dynamicItemAdapterAdapter.wrap(mFastAdapter);
        return wrappedAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefreshListener() {
        page = 1;
        // Clearing before the request makes the page-1 results replace the list instead of being
        // appended to it.
        dynamicItemAdapterAdapter.clear();
        mPresent.getAllDynamic(page, limit);
    }

    @Override
    public void onLoadMore() {
        // The page advances without waiting for results: after a refresh, the first load-more asks
        // for page 2 with 15 items.
        page = page + 1;
        mDataBinding.recyclerView.showRefreshing();
        mPresent.getAllDynamic(page, limit);
    }


    @Override
    protected DynamicPresent getPresent() {
        return new DynamicPresent(this);
    }

    @Override
    public void onGetDynamics(List<Dynamic> dynamics) {
        List<DynamicItem> dynamicItemList = new ArrayList<>();
        for (Dynamic dynamic : dynamics) {
            dynamicItemList.add(new DynamicItem(getContext(), dynamic));
        }
        // Results are always appended; an empty list adds nothing but still ends the refreshing
        // indicator.
        dynamicItemAdapterAdapter.add(dynamicItemList);
        mDataBinding.recyclerView.stopRefreshing();

    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_list;
    }
}
