/*
 * Supplies the collection screen's pages: the page count and tab labels come from a fixed
 * three-entry title array, and every page is a new DynamicFragment.
 */
package cc.ralnenex.v3.activity.collection.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cc.ralnenex.v3.activity.collection.dynamic.DynamicFragment;

public class CollectionFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MyFragmentPagerAdapter";
    Fragment[] fragments = new Fragment[6];
    public FragmentManager fm;
    /**
     * The page count is this array's length, so adding a title adds both a tab and a page.
     */
    private String mTitles[] = new String[]{"全部", "文章", "动态",};

    public CollectionFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Log.i(TAG, "getItem: "+position);
        // Every position gets a new DynamicFragment, which is also recorded in the fragments array
        // at that index.
        DynamicFragment fragment = new DynamicFragment();
        fragments[position] = fragment;
        Log.i(TAG, "getItem: end");
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}
