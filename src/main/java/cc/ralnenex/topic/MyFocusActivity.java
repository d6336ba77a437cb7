/*
 * Shows two swipeable pages, followed topics at index 0 and live posts at index 1, with two tab
 * labels that switch pages and a line under them that slides to the chosen half of the screen.
 * Each page's list and adapter are built only the first time that page is selected. The live
 * list's request URL depends on a saved image-only preference. Two EventBus2 observers deliver
 * strings made of an action and a position, which handleUpdate uses to change comment and praise
 * counts in the backing lists before refreshing the adapters. Observers are added in onCreate and
 * removed in onDestroy.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.adapter.LiveListAdapter;
import cc.ralnenex.adapter.TopicListAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注/关注直播
 * 
 */
public class MyFocusActivity extends BaseActivity {

	ViewPager viewPager;
	private List<View> pageViews;
	TextView liveTab, topicTab;
	View indicatorLine;
	/**
	 * Starts at 1, so setupTabs opens the live page first.
	 */
	int currentTab = 1; // 动画完成后的当前标签index
	/**
	 * Half the screen width in pixels, the distance the indicator line travels between tabs.
	 */
	int halfWidth;
	MyXListView liveList, followList;

	private View livePageView;
	private View followPageView;
	/**
	 * Backing lists the adapters read; they are created by the init methods when a page is first
	 * selected, and handleUpdate edits them in place by position.
	 */
	List<Map<String, Object>> liveItems;
	ArrayList<JSONObject> topicItems;
	LiveListAdapter liveAdapter;
	TopicListAdapter topicAdapter;
	String liveUrl;

	private Observer updateObserver;
	private Observer praiseObserver;

	boolean onlyImageLive = false;
	boolean autoRefresh = true;
	/**
	 * When true, onResume reloads both lists once and clears it.
	 */
	boolean needsRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfocus);
		// Order matters: setupFilterButton sets liveUrl before any live list is built, setupPager
		// creates the pager and indicator that the tab clicks and page listener use, and setupTabs
		// comes last because its click selects the first page.
		setupFilterButton();
		setupPager();
		setupNavBar();
		setupTabs();
		registerObservers(true);
	}

	/**
	 * Passing true adds both observers and keeps them in fields; passing false removes those same
	 * instances, so removal relies on an earlier add on this object.
	 */
	private void registerObservers(boolean isReplay) {
		if (isReplay) {
			updateObserver = new UpdateListObserver(this);
			EventBus2.addObserver("MyFocusActivity_updateListView", updateObserver);
		} else {
			EventBus2.removeObserver("MyFocusActivity_updateListView", updateObserver);
		}
		if (isReplay) {
			praiseObserver = new PraiseReplyObserver(this);
			EventBus2.addObserver("MyFocusActivity_updatePraiseOrReply", praiseObserver);
		} else {
			EventBus2.removeObserver("MyFocusActivity_updatePraiseOrReply", praiseObserver);
		}
	}

	/**
	 * data is a string such as "addLiveReply 3": the word before the space names the change and
	 * the number is the row. Live rows keep their counts as strings in maps, so each count is
	 * parsed, changed by one and written back as a string. Topic rows are JSONObjects whose put
	 * may throw JSONException. Out-of-range positions are ignored.
	 */
	protected void handleUpdate(Object data) {
		String updateArg = (String) data;
		String[] arg = updateArg.split(" ");
		String action = arg[0];
		// Integer.valueOf throws NumberFormatException if the second word is not a number, and a
		// string with no space throws ArrayIndexOutOfBoundsException.
		int position = Integer.valueOf(arg[1]).intValue();
		if (action != null) {
			if (action.equals("addLiveReply")) {
				if (position < 0 || position >= liveItems.size())
					return;
				int cnt = Integer.valueOf(liveItems.get(position).get("commentCount").toString());
				cnt++;
				liveItems.get(position).put("commentCount", cnt + "");
				liveAdapter.notifyDataSetChanged();
			} else if (action.equals("deleteLiveReply")) {
				if (position < 0 || position >= liveItems.size())
					return;
				int cnt = Integer.valueOf(liveItems.get(position).get("commentCount").toString());
				cnt--;
				liveItems.get(position).put("commentCount", cnt + "");
				liveAdapter.notifyDataSetChanged();
			} else if (action.equals("addLivePraise")) {
				if (position < 0 || position >= liveItems.size())
					return;
				// Live rows store isPraise as "1" or "0", while topic rows use a boolean
				// isPraised.
				liveItems.get(position).put("isPraise", 1 + "");
				int cnt = Integer.valueOf(liveItems.get(position).get("praiseCount").toString());
				cnt++;
				liveItems.get(position).put("praiseCount", cnt + "");
				liveAdapter.notifyDataSetChanged();
			} else if (action.equals("deleteLivePraise")) {
				if (position < 0 || position >= liveItems.size())
					return;
				int cnt = Integer.valueOf(liveItems.get(position).get("praiseCount").toString());
				cnt--;
				liveItems.get(position).put("praiseCount", cnt + "");
				liveItems.get(position).put("isPraise", 0 + "");
				liveAdapter.notifyDataSetChanged();
			}
			// Topic actions pass through the live chain above without matching and are handled
			// here; live actions likewise match nothing here.
			try {
				if (action.equals("addTopicReply")) {
					if (position < 0 || position >= topicItems.size())
						return;
					int cnt = Integer.valueOf(topicItems.get(position).get("comment_count").toString());
					cnt++;
					topicItems.get(position).put("comment_count", cnt + "");
					topicAdapter.notifyDataSetChanged();
				} else if (action.equals("deleteTopicReply")) {
					if (position < 0 || position >= topicItems.size())
						return;
					int cnt = Integer.valueOf(topicItems.get(position).get("comment_count").toString());
					cnt--;
					topicItems.get(position).put("comment_count", cnt + "");
					topicAdapter.notifyDataSetChanged();
				} else if (action.equals("addTopicPraise")) {
					if (position < 0 || position >= topicItems.size())
						return;
					topicItems.get(position).put("isPraised", true);
					int cnt = Integer.valueOf(topicItems.get(position).get("praise_count").toString());
					cnt++;
					topicItems.get(position).put("praise_count", cnt + "");
					topicAdapter.notifyDataSetChanged();
				} else if (action.equals("deleteTopicPraise")) {
					if (position < 0 || position >= topicItems.size())
						return;
					int cnt = Integer.valueOf(topicItems.get(position).get("praise_count").toString());
					cnt--;
					topicItems.get(position).put("praise_count", cnt + "");
					topicItems.get(position).put("isPraised", false);
					topicAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		// Reloading only when flagged, then clearing the flag, makes each request for fresh data
		// cause one reload for each list that exists.
		if (needsRefresh) {
			needsRefresh = false;
			if (liveList != null) {
				liveList.onRefresh();
			}
			if (followList != null) {
				followList.onRefresh();
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate, passing the same observer instances.
		registerObservers(false);
		super.onDestroy();
	}

	/**
	 * 直播过滤button
	 */
	private void setupFilterButton() {
		ImageView iv_rightSec = (ImageView) findViewById(R.id.iv_rightbtn_sec);
		// Hidden at first; onPageSelected shows it only on the live page.
		iv_rightSec.setVisibility(View.INVISIBLE);
		// The saved flag adds imageFilter=true to the live list URL and sets the button's selected
		// state to match.
		onlyImageLive = SPUtils.getBoolean("sp_onlyimagelive");
		if (onlyImageLive) {
			iv_rightSec.setSelected(true);
			liveUrl = "services/mobile/live/search2.shtml?imageFilter=true";
		} else {
			iv_rightSec.setSelected(false);
			liveUrl = "services/mobile/live/search2.shtml";
		}
		iv_rightSec.setOnClickListener(new LiveFilterClickListener(this));
	}

	/**
	 * Builds the topic list when page 0 is first selected; the adapter is bound to topicItems,
	 * which handleUpdate later changes by position.
	 */
	final void initFollowList() {
		followList = (MyXListView) followPageView.findViewById(R.id.list);
		followList.setUrlString("services/mobile/community/followuserstopic.shtml");
		topicItems = new ArrayList<JSONObject>();
		topicAdapter = new TopicListAdapter(MyFocusActivity.this, topicItems);
		followList.setAdapter(topicAdapter);
		followList.setListViewListener(new FollowListViewListener(this));
	}

	final void initLiveList() {
		liveList = (MyXListView) livePageView.findViewById(R.id.list);
		// Uses liveUrl as it stands now, so this must run after setupFilterButton.
		liveList.setUrlString(liveUrl);
		liveItems = new ArrayList<Map<String, Object>>();
		liveAdapter = new LiveListAdapter(this, liveItems);
		liveList.setAdapter(liveAdapter);
		liveList.setListViewListener(new LiveListViewListener(this));
	}

	/**
	 * 设计title和button
	 */
	private void setupNavBar() {
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getInstance().getResources()
				.getString(R.string.MyFocusActivity_3));
		// 返回button
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the slide-out transition on every finish, including the back button above.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * 设计关注话题和关注直播标签
	 */
	private void setupTabs() {
		// 初始化标签位置
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a screen 1080 pixels wide gives 540.
		halfWidth = dm.widthPixels / 2;

		liveTab = (TextView) findViewById(R.id.tv_live);
		topicTab = (TextView) findViewById(R.id.tv_topic);
		// Tab index matches page index: the live label moves the pager to page 1, the topic label
		// to page 0.
		liveTab.setOnClickListener(new TabClickListener(1));
		topicTab.setOnClickListener(new TabClickListener(0));
		// With the default currentTab of 1 this is skipped; the follow list is otherwise built by
		// onPageSelected.
		if(currentTab == 0){
			initFollowList();
		}
		// Clicking the tab moves the pager, and the page change reaches onPageSelected, which
		// builds that page's list and places the indicator.
		switch (currentTab) {
		case 0:
			topicTab.performClick();
			break;
		case 1:
			liveTab.performClick();
			break;
		}
	}

	/**
	 * 话题和直播switch tab
	 */
	final class TabClickListener implements android.view.View.OnClickListener {

		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	private void setupPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		indicatorLine = findViewById(R.id.view_line);

		// The same layout is inflated twice so each page gets its own list with the id list.
		followPageView = inflater.inflate(R.layout.activity_myattention_topiclist, null);
		pageViews.add(followPageView);
		livePageView = inflater.inflate(R.layout.activity_myattention_topiclist, null);
		pageViews.add(livePageView);
		viewPager.setAdapter(new MyPagerAdapter(this, pageViews));
		// Page 0 is set before the listener is attached, so no callback fires here; the later tab
		// click that switches to page 1 triggers the first onPageSelected.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	/**
	 * Serves the prebuilt page views: instantiateItem adds a view and returns that view as the
	 * page key, so isViewFromObject compares by identity and destroyItem removes the same view.
	 * saveState returns null, so no pager state is saved.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		public List<View> views;
		final MyFocusActivity activity;

		public MyPagerAdapter(MyFocusActivity activity, List<View> views) {
			this.activity = activity;
			this.views = views;
		}

		@SuppressWarnings("deprecation")
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));

		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		final MyFocusActivity activity;
	
		public MyOnPageChangeListener(MyFocusActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Builds a slide from the old tab to the new one before updating currentTab, because the
		 * start point comes from the old value. Moving from tab 1 to 0 slides from halfWidth to 0,
		 * moving from 0 to 1 slides from 0 to halfWidth, and reselecting a tab holds the line in
		 * place.
		 */
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			switch (arg0) {
			case 0:
				if (activity.currentTab == 1) {
					animation = new TranslateAnimation(activity.halfWidth, 0, 0, 0);
				} else if (activity.currentTab == 0) {
					animation = new TranslateAnimation(0, 0, 0, 0);
				}
				// The image filter button applies only to live posts, so it is hidden on the topic
				// page.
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
			activity.currentTab = arg0;
			// TranslateAnimation moves only the drawing, so fillAfter keeps the line at its end
			// point instead of letting it jump back.
			animation.setFillAfter(true);
			animation.setDuration(200);
			activity.indicatorLine.startAnimation(animation);

		}

	}
}
