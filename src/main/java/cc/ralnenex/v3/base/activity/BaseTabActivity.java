/*
 * Base activity for tabbed screens. It sets a data-binding layout, gets a list of TabItem and
 * shows the tabs in a ViewPager, with a MagicIndicator title strip when the layout has one. The
 * tab list is written to the instance-state bundle. On recreation it is rebuilt from those parcels
 * plus the fragments the fragment manager already restored, and if any fragment is missing,
 * getTabItems supplies a new list instead. Both adapters index into mTabItems, so page i and title
 * i share one item.
 */
package cc.ralnenex.v3.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.model.TabItem;
import cc.ralnenex.v3.view.ScaleTransitionPagerTitleView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class BaseTabActivity<V extends ViewDataBinding> extends BaseActivity {
    /**
     * Binding created in afterOnCreate; it is null before that call.
     */
    public V mDataBinding;
    public List<TabItem> mTabItems;

    ViewPager mViewPager;


    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        super.afterOnCreate(savedInstanceState);
        // DataBindingUtil inflates getLayout and sets it as the content view. The layout must
        // contain R.id.viewpager, while the indicator is optional.
        mDataBinding = DataBindingUtil.setContentView(this, getLayout());
        View root = mDataBinding.getRoot();
        View view = root.findViewById(R.id.magic_indicator);
        // Restoring runs before the fallback below, so after a successful restore getTabItems is
        // not called.
        if(savedInstanceState != null) {
            restoreTabItems(savedInstanceState);
        }
        if(mTabItems==null) {
            mTabItems = getTabItems();
        }
        mViewPager = root.findViewById(R.id.viewpager);
        // Uses the activity's support fragment manager, the same manager restoreTabItems searches
        // for the restored fragments.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        if (view != null && view instanceof MagicIndicator) {
            MagicIndicator magicIndicator = (MagicIndicator) view;
            magicIndicator.setNavigator(getCommonNavigator());
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
    }

    public abstract List<TabItem> getTabItems();
    public abstract int getLayout();

    public CommonNavigator getCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count, so a null list gives zero titles.
                return mTabItems ==null?0: mTabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#b4b4b4"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#202020"));
                simplePagerTitleView.setText(mTabItems.get(index).title);
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 5), 0, UIUtil.dip2px(context, 5), 0);
                // Tapping a title selects the pager page with the same index.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The underline is shifted by 8 dp and drawn in the toast_text_color colour.
                indicator.setYOffset(ConvertUtils.dp2px(8f));
                indicator.setColors(ContextCompat.getColor(BaseTabActivity.this, R.color.toast_text_color));
                return indicator;
            }
        });

        return commonNavigator;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // -1 records that there was no list, so restoring leaves mTabItems null.
        if (mTabItems == null) {
            outState.putInt("tabCount", -1);
        } else {
            outState.putInt("tabCount", mTabItems.size());
            // Each item is stored under "tab" plus its index; three tabs give tabCount 3 and keys
            // tab0, tab1 and tab2.
            for (int i = 0;i < mTabItems.size();i++) {
                outState.putParcelable("tab" + i, mTabItems.get(i));
            }
        }
    }

    protected void restoreTabItems(Bundle savedInstanceState) {
        int tabCount = savedInstanceState.getInt("tabCount", -1);
        // A missing key reads as -1 and returns here like a saved -1, leaving mTabItems untouched
        // for the getTabItems fallback.
        if (tabCount < 0) {
            return;
        }
        mTabItems = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            TabItem tabItem = savedInstanceState.getParcelable("tab" + i);
            // A null parcel is skipped, so the restored list can be shorter than tabCount.
            if (tabItem != null) {
                // The fragment is not part of the parcel. The pager adapter tags each fragment it
                // adds with the pager id and position, so the fragment is looked up by that tag.
                tabItem.fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
                if (tabItem.fragment == null) {
                    // A tab without a held fragment cannot be rebuilt here, so getTabItems supplies the tabs.
                    mTabItems = null;
                    return;
                }
                // Items are added in saved index order, so each page keeps its position.
                mTabItems.add(tabItem);
            }
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabItems.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // After a restore, this is the fragment instance the fragment manager already holds
            // under the pager tag for that position.
            return mTabItems.get(position).fragment;
        }
    }
}
