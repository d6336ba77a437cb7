/*
 * Opens a one-tab screen listing challenges, hosted in a ContainerActivity whose content is
 * ChallengeFragment. start launches the activity with a left-slide transition. The fragment
 * supplies the tab layout and a single challenge tab backed by Fragment_FindChallenge. It also
 * hides the tv_postlive view and sets the transitions used on entry and when it pauses.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLiveV4Binding;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.base.V4TabFragment;
import cc.ralnenex.v3.fragment.Fragment_FindChallenge;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class ChallengeActivity extends ContainerActivity<ChallengeActivity.ChallengeFragment> {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ChallengeActivity.class));
        // overridePendingTransition has to follow startActivity to apply to that launch.
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static class ChallengeFragment extends V4TabFragment<FragmentLiveV4Binding> {

        @Override
        public int getLayoutId() {
            return R.layout.fragment_live_v4;
        }

        @Override
        public List<TabItem> getTabItems() {
            List<TabItem> list = new ArrayList<>();
            list.add(new TabItem(getString(R.string.challenge), new Fragment_FindChallenge()));
            return list;
        }

        @Override
        public void afterOnCreate(View mView) {
            super.afterOnCreate(mView);
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            // tv_postlive must exist in fragment_live_v4, or findViewById returns null here.
            mView.findViewById(R.id.tv_postlive).setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            super.onPause();
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }
    }
}
