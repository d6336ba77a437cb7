/*
 * Builds the tab strip for collect pages: a CommonNavigator whose adapter turns each inherited tab
 * item into a title view that changes colour on selection and switches the inherited view pager
 * when clicked. Subclasses supply the tab items and the layout, and this navigator reads mItems
 * and mViewPager from the base class by index.
 */
package cc.ralnenex.v3.activity.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.base.BaseTabFragment;
import cc.ralnenex.v3.biz.TeamDataBiz;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public abstract class CollectTabFragment<V extends ViewDataBinding> extends BaseTabFragment<V> {

    @Override
    public CommonNavigator getCommonNavigator(){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null item list gives zero tabs, so no title view is asked for before the items
                // exist.
                return mItems == null ? 0 : mItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#b4b4b4"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#202020"));
                colorTransitionPagerTitleView.setText(mItems.get(index).title);
                colorTransitionPagerTitleView.setTextSize(16.0F);
                // Pads each title so its tab spans about a third of the screen width; for a
                // 1080-pixel screen and a 64-pixel title, (360 - 64) / 2 = 148 pixels go on each
                // side. The 16.0F here matches the text size set above, so the measured width fits
                // the drawn text.
                int widrh = ((DensityUtil.getScreenW()/3)-TeamDataBiz.getTextWidth(mItems.get(index).title,16.0F, Typeface.DEFAULT))/2;
                colorTransitionPagerTitleView.setPadding(widrh,0,widrh,0);
                // A click selects the page at the same index, so titles and pages must share one
                // order.
                colorTransitionPagerTitleView.setOnClickListener((v) -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(0xffffffff);
                // The line indicator is built but hidden, so selection shows only through the
                // title colour change.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        } ;
        commonNavigator.setAdapter(adapter);
        return commonNavigator;
    }
}
