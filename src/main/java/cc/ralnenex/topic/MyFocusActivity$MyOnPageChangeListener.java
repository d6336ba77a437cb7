package cc.ralnenex.topic;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cc.ralnenex.mobile.R;

/**
 * Moves the tab indicator and creates each page's list on first selection.
 */
public class MyFocusActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
	final MyFocusActivity activity;
	
	public MyFocusActivity$MyOnPageChangeListener(MyFocusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The start x depends on the previous tab and the end x on the new one. For a 1080 px
		// screen (halfWidth 540), topic to live slides 0 → 540.
		Animation animation = null;
		switch (arg0) {
		case 0:
			if (activity.currentTab == 1) {
				animation = new TranslateAnimation(activity.halfWidth, 0, 0, 0);
			} else if (activity.currentTab == 0) {
				animation = new TranslateAnimation(0, 0, 0, 0);
			}
			activity.findViewById(R.id.iv_rightbtn_sec).setVisibility(View.INVISIBLE);
			activity.liveTab.setSelected(false);
			activity.topicTab.setSelected(true);
			if (activity.followList == null) {
				activity.initFollowList();
			}
			break;
		case 1:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.halfWidth - activity.halfWidth, activity.halfWidth, 0, 0);
			} else if (activity.currentTab == 1) {
				animation = new TranslateAnimation(activity.halfWidth, activity.halfWidth, 0, 0);
			}
			activity.findViewById(R.id.iv_rightbtn_sec).setVisibility(View.VISIBLE);
			activity.liveTab.setSelected(true);
			activity.topicTab.setSelected(false);
			if (activity.liveList == null) {
				activity.initLiveList();
			}
			break;
		}
		// Updated only after the animation is chosen, since that choice reads the previous tab.
		activity.currentTab = arg0;
		// Keeps the line at its end position after the animation finishes.
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.indicatorLine.startAnimation(animation);

	}

}
