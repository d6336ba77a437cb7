/*
 * Backs a fragment pager entirely with a PagerModelManager, which supplies the fragments, their
 * count and optionally their titles, so this class only forwards the pager's calls.
 */
package cc.ralnenex.v3.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ModelPagerAdapter extends FragmentStatePagerAdapter {

    protected PagerModelManager pagerModelManager;

    public ModelPagerAdapter(@NonNull FragmentManager fm, PagerModelManager mPagerModelManager) {
        super(fm);
        this.pagerModelManager = mPagerModelManager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pagerModelManager.getItem(position);
    }

    @Override
    public int getCount() {
        return pagerModelManager.getFragmentCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the manager only when it reports having them; otherwise the base
        // class's default title is used.
        return pagerModelManager.hasTitles() ? pagerModelManager.getTitle(position) : super.getPageTitle(position);
    }
}
