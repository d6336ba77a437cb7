package cc.ralnenex.v3.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator bound to a ViewPager; it passes the pager's page events on to the listener set here.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
