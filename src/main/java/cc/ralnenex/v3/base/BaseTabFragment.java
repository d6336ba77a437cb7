/*
 * Sets up a ViewPager of tab fragments, with an optional MagicIndicator tab strip, the first time
 * the lazy-loading parent loads data. getTabItems supplies the title and fragment pairs once. The
 * pager adapter and the navigator adapter both read the shared mItems list. Tapping a title
 * selects its page and, for the first five positions, logs an analytics event.
 */
package cc.ralnenex.v3.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.TabItem;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public abstract class BaseTabFragment<V extends ViewDataBinding> extends BaseLazyFragment<V> {
    public ViewPager mViewPager;
    public List<TabItem> mItems;

    @Override
    protected void initData() {
        final View root = mDataBinding.getRoot();
        // The indicator is optional. The instanceof check skips binding when the id is missing or
        // belongs to another kind of view.
        View mMagicIndicator = root.findViewById(R.id.magic_indicator);

        mItems = getTabItems();

        mViewPager = root.findViewById(R.id.viewpager);
        // Up to five pages on each side of the current one stay alive. With six or fewer tabs,
        // every page is kept whichever one is selected.
        mViewPager.setOffscreenPageLimit(5);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        if (mMagicIndicator != null && mMagicIndicator instanceof MagicIndicator) {
            ((MagicIndicator) mMagicIndicator).setNavigator(getCommonNavigator());
            // Page scrolls and selections are passed on to the indicator, so title colors follow
            // swipes.
            ViewPagerHelper.bind((MagicIndicator) mMagicIndicator, mViewPager);
        }

        // initData runs only once, so the pager is put on the first tab only at the first load.
        mViewPager.setCurrentItem(0);
    }

    public CommonNavigator getCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null guard lets the navigator report zero tabs before getTabItems has run.
                return mItems == null ? 0 : mItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#b4b4b4"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#202020"));
                colorTransitionPagerTitleView.setText(mItems.get(index).title);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions past 4 still select their page but log no event.
                        mViewPager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                MobclickAgent.onEvent(context, "COMM_NAV_SELECTED_CLK");
                                break;
                            case 1:
                                MobclickAgent.onEvent(context, "COMM_NAV_FOLLOWED_CLK");
                                break;
                            case 2:
                                MobclickAgent.onEvent(context, "COMM_NAV_LOCASL_CLK");
                                break;
                            case 3:
                                MobclickAgent.onEvent(context, "COMM_NAV_ACTIVITY_CLK");
                                break;
                            case 4:
                                MobclickAgent.onEvent(context, "COMM_NAV_CHALLENGE_CLK");
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(0xFFFFFFFF);
                // The line indicator is built but hidden, so only the title color change marks the
                // selected tab.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        });
        return commonNavigator;
    }

    public abstract List<TabItem> getTabItems();

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // mItems is already set at this point, because initData assigns it before attaching
            // this adapter.
            return mItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mItems.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // The same fragment instance from the TabItem is returned. FragmentPagerAdapter asks
            // for it only when no fragment exists yet for that position.
            return mItems.get(position).fragment;
        }

    }
}
