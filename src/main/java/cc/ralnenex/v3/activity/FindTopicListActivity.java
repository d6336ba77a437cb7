/*
 * Opens a container screen whose tab fragment shows one topic tab backed by Fragment_FindTopicV4.
 * Slide transitions play when the screen starts, when the fragment is created and when it pauses.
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
import cc.ralnenex.v3.fragment.Fragment_FindTopicV4;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class FindTopicListActivity extends ContainerActivity<FindTopicListActivity.FindTopicFragment> {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FindTopicListActivity.class);
        activity.startActivity(intent);
        // Calling overridePendingTransition right after startActivity makes the new screen slide
        // in from the right.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    public static class FindTopicFragment extends V4TabFragment<FragmentLiveV4Binding> {

        @Override
        public List<TabItem> getTabItems() {
            List<TabItem> tabList = new ArrayList<>();
            // The tab title comes from the topic string resource, and it is the only tab.
            tabList.add(new TabItem(getString(R.string.topic), new Fragment_FindTopicV4()));
            return tabList;
        }

        @Override
        public int getLayoutId() {
            Log.i("TAG","第一个fragment_live_v4");
            return R.layout.fragment_live_v4;
        }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            // The same left-sliding animation is requested again once the view is created.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            View tv_v4 = view.findViewById(R.id.tv_postlive);
            // The post button inside the reused live layout is not wanted here, so it is removed
            // from layout with GONE.
            tv_v4.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            super.onPause();
            // On pause the right-sliding pair is set, so going back slides the screen out the
            // other way.
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }
    }

}
