/*
 * Hosts a tabbed screen whose layout supplies a ViewPager and a TabLayout; setup fills the pager
 * with the pages from the collection pager adapter and ties the tabs to it.
 */
package cc.ralnenex.v3.activity.collection;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityCollectionBinding;
import cc.ralnenex.systembar2.SystemBar;
import cc.ralnenex.v3.activity.base.mvp.BaseBindingActivity;
import cc.ralnenex.v3.activity.collection.adapter.CollectionFragmentPagerAdapter;

public class CollectionActivity extends BaseBindingActivity<ActivityCollectionBinding, CollectionPresent> implements CollectionView {
    @Override
    protected CollectionPresent getPresent() {
        return new CollectionPresent(this);
    }

    @Override
    protected void initData() {
        SystemBar.setStatusBarDarkMode(this);

        // The support fragment manager owns the page fragments; setupWithViewPager then builds one
        // tab per page, labelled from the adapter's getPageTitle.
        CollectionFragmentPagerAdapter adapter = new CollectionFragmentPagerAdapter(getSupportFragmentManager());
        mDataBinding.viewPager.setAdapter(adapter);
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_collection;
    }
}
