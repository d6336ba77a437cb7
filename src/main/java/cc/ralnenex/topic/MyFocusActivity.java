package cc.ralnenex.topic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
	 * Starts on the live tab (page 1). setupTabs clicks it once the pager exists.
	 */
	int currentTab = 1; // 动画完成后的当前标签index
	int halfWidth;
	MyXListView liveList, followList;

	private View livePageView;
	private View followPageView;
	List<Map<String, Object>> liveItems;
	ArrayList<JSONObject> topicItems;
	LiveListAdapter liveAdapter;
	TopicListAdapter topicAdapter;
	String liveUrl;

	private Observer updateObserver;
	private Observer praiseObserver;

	boolean onlyImageLive = false;
	boolean autoRefresh = true;
	boolean needsRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfocus);
		// Must run before the pager and tabs: it sets liveUrl, which initLiveList reads when the
		// live page is first shown.
		setupFilterButton();
		// The pager has to exist before setupTabs, because tab clicks only move the pager.
		setupPager();
		setupNavBar();
		setupTabs();
		registerObservers(true);
	}

	/**
	 * true registers both observers and false removes them. Removal uses the stored instances, so
	 * it must pair with a previous registration. onCreate and onDestroy do this once each.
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
	 * data is "<action> <position>", e.g. "addLivePraise 3". A missing second token or a
	 * non-number throws. Positions outside the list are ignored.
	 */
	protected void handleUpdate(Object data) {
		String updateArg = (String) data;
		String[] arg = updateArg.split(" ");
		String action = arg[0];
		int position = Integer.valueOf(arg[1]).intValue();
		if (action != null) {
			if (action.equals("addLiveReply")) {
				if (position < 0 || position >= liveItems.size())
					return;
				// Counts are kept as strings, e.g. "4" is written back as "5".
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
			// JSONObject.put declares JSONException, so only the topic updates need the try.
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
					// Topic items store isPraised as a boolean, while live items use "1"/"0"
					// strings.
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
		// Consumed once per resume, and only lists that have already been created are refreshed.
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
		registerObservers(false);
		super.onDestroy();
	}

	/**
	 * 直播过滤button
	 */
	private void setupFilterButton() {
		ImageView iv_rightSec = (ImageView) findViewById(R.id.iv_rightbtn_sec);
		// Hidden at start. onPageSelected shows it only while the live page is selected.
		iv_rightSec.setVisibility(View.INVISIBLE);
		onlyImageLive = SPUtils.getBoolean("sp_onlyimagelive");
		if (onlyImageLive) {
			iv_rightSec.setSelected(true);
			// The stored preference decides whether the live search asks for image-only results.
			liveUrl = "services/mobile/live/search2.shtml?imageFilter=true";
		} else {
			iv_rightSec.setSelected(false);
			liveUrl = "services/mobile/live/search2.shtml";
		}
		iv_rightSec.setOnClickListener(new LiveFilterClickListener(this));
	}

	/**
	 * Created lazily the first time the topic page is selected.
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
		// Runs after super.finish so every exit, including the back button, uses the slide-out
		// animation.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * 设计关注话题和关注直播标签
	 */
	private void setupTabs() {
		// 初始化标签位置
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab takes half the screen width. The indicator line moves by this amount.
		halfWidth = dm.widthPixels / 2;

		liveTab = (TextView) findViewById(R.id.tv_live);
		topicTab = (TextView) findViewById(R.id.tv_topic);
		// The live tab maps to page 1 and the topic tab to page 0, matching the page order in
		// setupPager.
		liveTab.setOnClickListener(new TabClickListener(1));
		topicTab.setOnClickListener(new TabClickListener(0));
		if(currentTab == 0){
			initFollowList();
		}
		// performClick goes through the pager, so onPageSelected marks the tab and creates its
		// list.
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

		// Both pages use the same list layout. Adding follow first makes it page 0 and live page
		// 1.
		followPageView = inflater.inflate(R.layout.activity_myattention_topiclist, null);
		pageViews.add(followPageView);
		livePageView = inflater.inflate(R.layout.activity_myattention_topiclist, null);
		pageViews.add(livePageView);
		viewPager.setAdapter(new MyFocusActivity$MyPagerAdapter(this, pageViews));
		// Set before the listener is attached, so no onPageSelected fires for this.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyFocusActivity$MyOnPageChangeListener(this));
	}

}
