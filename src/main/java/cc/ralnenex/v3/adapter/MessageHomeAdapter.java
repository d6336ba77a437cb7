/*
 * Gives a ViewPager2 its pages from a list of fragments that the caller has built already, one
 * page per fragment in list order; a null list counts as no pages.
 */
package cc.ralnenex.v3.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MessageHomeAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public MessageHomeAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for that position instead of creating a new one.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
