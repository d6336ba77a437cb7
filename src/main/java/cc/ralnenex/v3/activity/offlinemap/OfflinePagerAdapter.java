package cc.ralnenex.v3.activity.offlinemap;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The two pages of the offline map screen: page 0 all maps, page 1 the downloaded ones.
 */
public class OfflinePagerAdapter extends PagerAdapter {
    private ViewPager mContentViewPage;
    private View[] pages;

    public OfflinePagerAdapter(ViewPager contentViewPage, View allMapsView, View downloadedView) {
        this.mContentViewPage = contentViewPage;
        this.pages = new View[]{allMapsView, downloadedView};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
