/*
 * Opens a topics screen hosting one tabbed fragment that lists community topics, with sliding
 * transitions when it opens and when the fragment pauses.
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
import cc.ralnenex.v3.fragment.Fragment_FindTopic;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends ContainerActivity<TopicListActivity.Fragment_Topic_v4> {

    /**
     * Launches the screen and applies a left-push transition right after `startActivity`.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Tab fragment supplying the single tab, its layout, and the transition and view tweaks.
     */
    public static class Fragment_Topic_v4 extends V4TabFragment<FragmentLiveV4Binding> {

        @Override
        public List<TabItem> getTabItems() {
            // Builds a list with one tab, titled with the community string and backed by a new
            // `Fragment_FindTopic`.
            List<TabItem> tabItemlList = new ArrayList<>();
            tabItemlList.add(new TabItem(getString(R.string.community), new Fragment_FindTopic()));
            return tabItemlList;
        }

        @Override
        public int getLayoutId() {
            Log.i("TAG", "第二个fragment_live_v4");
            return R.layout.fragment_live_v4;
        }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            // Applies the inbound transition once the view exists and hides the post-live button
            // in the shared layout.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft,
                    R.anim.activity_out_toleft);
            view.findViewById(R.id.tv_postlive).setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Sets the rightward transition that the hosting activity uses when it leaves.
            getActivity().overridePendingTransition(R.anim.activity_in_toright,
                    R.anim.activity_out_toright);
        }

    }
}
