/*
 * Opens a community screen that uses the tabbed V4 layout with a single article tab. The static
 * start method and the fragment's lifecycle callbacks each set slide transitions.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLiveV4Binding;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.base.V4TabFragment;
import cc.ralnenex.v3.fragment.Fragment_FindCommunity;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class CommunityListActivity extends ContainerActivity<CommunityListActivity.CommunityFragment> {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommunityListActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity, because overridePendingTransition applies to the transition
        // just requested.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static class CommunityFragment extends V4TabFragment<FragmentLiveV4Binding> {


        @Override
        public List<TabItem> getTabItems() {
            List<TabItem> lists = new ArrayList<>();
            // Exactly one tab, titled "文章", backed by Fragment_FindCommunity.
            lists.add(new TabItem("文章", new Fragment_FindCommunity()));
            return lists;
        }

        @Override
        public int getLayoutId() {
            Log.i("TAG","第三个fragment_live_v4");
            // The live screen's layout is reused here.
            return R.layout.fragment_live_v4;
        }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            // The reused layout's tv_postlive view is hidden, since this screen keeps it out of
            // view.
            view.findViewById(R.id.tv_postlive).setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Sets the opposite slide so leaving mirrors the entry animation.
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }
    }
}
