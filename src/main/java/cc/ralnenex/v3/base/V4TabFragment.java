/*
 * Base for fragments that show a set of swipeable tabs. After the view is created, it asks the
 * subclass for its TabItem list and gives that list to a child pager adapter. When the layout
 * holds a MagicIndicator, it also attaches a title navigator bound to the same pager. The pager
 * adapter and the navigator both read the shared mItems list by position, so title i and page i
 * come from the same item.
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
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.v3.model.TabItem;
import cc.ralnenex.v3.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class V4TabFragment<V extends ViewDataBinding> extends BaseFragment<V> {
    /**
     * Pager whose current page the title click handlers change; it is set in afterOnCreate before
     * the navigator is built.
     */
    ViewPager mViewPager;
    /**
     * Tab list that both adapters read by index; it is refilled from getTabItems on every
     * afterOnCreate call.
     */
    public List<TabItem> mItems;

    public abstract List<TabItem> getTabItems();


    @Override
    public void afterOnCreate(View root) {
        View view = root.findViewById(R.id.magic_indicator);
        // mItems must be set before the adapter is attached, because the pager asks the adapter
        // for getCount and getItem.
        mItems = getTabItems();
        mViewPager = root.findViewById(R.id.viewpager);
        // getChildFragmentManager makes the tab fragments children of this fragment instead of the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A layout without a MagicIndicator, either missing the id or using another view type,
        // still gets a working pager with no title strip.
        if (view != null && view instanceof MagicIndicator) {
            MagicIndicator magicIndicator = (MagicIndicator) view;
            magicIndicator.setNavigator(getCommonNavigator());
            // bind forwards pager scroll and selection events to the indicator, so the highlighted
            // title follows swipes.
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
    }

    public CommonNavigator getCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count, so a null list from the subclass gives zero titles.
                return mItems==null?0:mItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#b4b4b4"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#202020"));
                // index equals the pager position, so the title comes from the same TabItem as its
                // page.
                simplePagerTitleView.setText(mItems.get(index).title);
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 5), 0, UIUtil.dip2px(context, 5), 0);
                // Tapping a title moves the pager to that tab; each view captures its own index.
                simplePagerTitleView.setOnClickListener((BetterOnClickListener) v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                // The indicator line is built but hidden, so only the title colours and scaling
                // mark the selected tab.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        });
        return commonNavigator;
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mItems.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already stored in the item instead of creating one.
            return mItems.get(position).fragment;
        }


    }

}
