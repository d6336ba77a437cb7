package cc.ralnenex.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final FindTabActivity activity;
    final FragmentManager fm;

    TabPagerAdapter(FindTabActivity activity, FragmentManager fm) {
        this.activity = activity;
        this.fm = fm;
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
