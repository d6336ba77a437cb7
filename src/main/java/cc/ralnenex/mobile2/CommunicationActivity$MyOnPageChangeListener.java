package cc.ralnenex.mobile2;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

/**
 * Moves the tab indicator from the old page to the new one, marks the selected tab, and builds
 * that page's list on its first visit.
 */
public class CommunicationActivity$MyOnPageChangeListener
	implements OnPageChangeListener
{

	public CommunicationActivity$MyOnPageChangeListener(CommunicationActivity activity)
	{
		this.activity = activity;
	}

	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	public void onPageScrollStateChanged(int arg0)
	{
	}

	public void onPageSelected(int arg0)
	{
		// The animation runs from currentIndex * tabWidth to arg0 * tabWidth, e.g. with 270 px
		// tabs, page 1 to page 3 slides from 270 to 810 px.
		Animation animation = null;
		switch(arg0)
		{
		default:
			break;

		case 0:
			if(activity.currentIndex == 1)
				animation = new TranslateAnimation(activity.tabWidth, 0.0F, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 2)
				animation = new TranslateAnimation(activity.tabWidth * 2, 0.0F, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 3)
				animation = new TranslateAnimation(activity.tabWidth * 3, 0.0F, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 0)
				animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
			activity.friendsTab.setSelected(true);
			activity.followsTab.setSelected(false);
			activity.fansTab.setSelected(false);
			activity.clubsTab.setSelected(false);
			((ImageView)activity.findViewById(R.id.nav_morebtn)).setImageResource(R.drawable.btn_addfriend);
			// 0 is View.VISIBLE; only the friends page shows the search button. The other pages
			// pass 4 (View.INVISIBLE), which keeps its space.
			activity.findViewById(R.id.nav_sharebtn).setVisibility(0);
			// Null means this page has not been visited yet. The check keeps adapters and
			// listeners from being set up twice.
			if(activity.friendsList == null)
				activity.initFriendsList();
			break;

		case 1:
			if(activity.currentIndex == 0)
				animation = new TranslateAnimation(0.0F, activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 2)
				animation = new TranslateAnimation(activity.tabWidth * 2, activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 3)
				animation = new TranslateAnimation(activity.tabWidth * 3, activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 1)
				animation = new TranslateAnimation(activity.tabWidth, activity.tabWidth, 0.0F, 0.0F);
			activity.friendsTab.setSelected(false);
			activity.followsTab.setSelected(true);
			activity.fansTab.setSelected(false);
			activity.clubsTab.setSelected(false);
			((ImageView)activity.findViewById(R.id.nav_morebtn)).setImageResource(R.drawable.btn_addfriend);
			activity.findViewById(R.id.nav_sharebtn).setVisibility(4);
			if(activity.followsList == null)
				activity.initFollowsList();
			break;

		case 2:
			if(activity.currentIndex == 1)
				animation = new TranslateAnimation(1 * activity.tabWidth, 2 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 0)
				animation = new TranslateAnimation(0.0F, 2 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 3)
				animation = new TranslateAnimation(3 * activity.tabWidth, 2 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 2)
				animation = new TranslateAnimation(2 * activity.tabWidth, 2 * activity.tabWidth, 0.0F, 0.0F);
			activity.friendsTab.setSelected(false);
			activity.followsTab.setSelected(false);
			activity.fansTab.setSelected(true);
			activity.clubsTab.setSelected(false);
			((ImageView)activity.findViewById(R.id.nav_morebtn)).setImageResource(R.drawable.btn_addfriend);
			activity.findViewById(R.id.nav_sharebtn).setVisibility(4);
			if(activity.fansList == null)
				activity.initFansList();
			break;

		case 3:
			if(activity.currentIndex == 1)
				animation = new TranslateAnimation(1 * activity.tabWidth, 3 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 0)
				animation = new TranslateAnimation(0.0F, 3 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 2)
				animation = new TranslateAnimation(2 * activity.tabWidth, 3 * activity.tabWidth, 0.0F, 0.0F);
			else
			if(activity.currentIndex == 3)
				animation = new TranslateAnimation(3 * activity.tabWidth, 3 * activity.tabWidth, 0.0F, 0.0F);
			activity.friendsTab.setSelected(false);
			activity.followsTab.setSelected(false);
			activity.fansTab.setSelected(false);
			activity.clubsTab.setSelected(true);
			((ImageView)activity.findViewById(R.id.nav_morebtn)).setImageResource(R.drawable.btn_addclub);
			activity.findViewById(R.id.nav_sharebtn).setVisibility(4);
			if(activity.groupList == null)
				activity.initGroupList();
			break;
		}
		// Updated only after the switch, because every branch reads the previous page.
		activity.currentIndex = arg0;
		// Fill-after keeps the indicator at its end position; without it the indicator snaps back
		// when the 200 ms animation ends.
		animation.setFillAfter(true);
		animation.setDuration(200L);
		activity.indicator.startAnimation(animation);
	}

	final CommunicationActivity activity;
}
