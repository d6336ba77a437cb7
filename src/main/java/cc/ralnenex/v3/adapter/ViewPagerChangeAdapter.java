/*
 * No-op implementation of all three ViewPager page-change callbacks, so a listener can override
 * only the ones it needs.
 */
package cc.ralnenex.v3.adapter;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
