/*
 * Supplies the collect screen's three tabs, all, articles and live, each with its own list
 * fragment, plus the layout they are shown in; the two lifecycle hooks do nothing here.
 */
package cc.ralnenex.v3.activity.collect;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentCollectlistBinding;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class Fragment_CollectListContainer extends CollectTabFragment<FragmentCollectlistBinding> {
    @Override
    public List<TabItem> getTabItems(){
        // The order added here is the tab order and the index a title click passes to the pager.
        List<TabItem> list = new ArrayList<>();
        list.add(new TabItem(getString(R.string.all), new Fragment_Collectlist_All()));
        list.add(new TabItem(getString(R.string.article), new Fragment_Collectlist_Article()));
        list.add(new TabItem(getString(R.string.live), new Fragment_Collectlist_Live()));
        return list;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectlist;
    }
    @Override
    protected void initPrepare() {
    }
    @Override
    protected void onInvisible() {
    }
}
