package cc.ralnenex.v3.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The pages of a ModelPagerAdapter: their fragments and, if given, their titles (same order).
 */
public class PagerModelManager {

    private final List<Fragment> fragments;
    private final List<? extends CharSequence> titles;

    public PagerModelManager(List<Fragment> fragments, List<? extends CharSequence> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public boolean hasTitles() {
        return titles != null && !titles.isEmpty();
    }

    public CharSequence getTitle(int position) {
        return titles.get(position);
    }
}
