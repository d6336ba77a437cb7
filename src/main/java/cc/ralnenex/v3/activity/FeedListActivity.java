/*
 * Opens a container screen whose tab fragment holds a single tab with the feed fragment. Slide
 * animations play on entry, when the fragment is created and when it pauses.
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
import cc.ralnenex.v3.fragment.FeedHomeV4;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class FeedListActivity extends ContainerActivity<FeedListActivity.FeedHomeV4Fragment> {

    public static void start(Activity activity){
        Intent intent = new Intent(activity, FeedListActivity.class);
        activity.startActivity(intent);
        // The transition override must follow startActivity to apply to that launch.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    public static class FeedHomeV4Fragment extends V4TabFragment<FragmentLiveV4Binding> {

        @Override
        public List<TabItem> getTabItems() {
            List<TabItem> items = new ArrayList<>();
            // Only one tab is returned, so the tab bar shows a single feed page.
            items.add(new TabItem("好友动态", new FeedHomeV4()));
            return items;
        }

        @Override
        public int getLayoutId() {
            Log.i("TAG","第五个fragment_live_v4");
            return R.layout.fragment_live_v4;
        }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            // The left-sliding animation is set again once the fragment's view exists.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            View tv_v4 = view.findViewById(R.id.tv_postlive);
            // The shared fragment_live_v4 layout has a post button that this screen hides.
            tv_v4.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pausing sets the right-sliding animation, so leaving the screen plays the reverse
            // slide.
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }
    }

}
