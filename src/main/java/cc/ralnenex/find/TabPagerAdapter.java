package cc.ralnenex.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the find screen: the activity's four fragments in tab order.
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    final FindTabActivity activity;

    TabPagerAdapter(FindTabActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
