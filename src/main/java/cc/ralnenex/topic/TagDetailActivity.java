/*
 * Shows a tag or club page: a header with counts and a follow or join button, above a three-page
 * ViewPager whose pages each hold a pull-to-refresh topic list (publish, reply and best tabs).
 * onCreate reads the club flag and the id from the intent. It then builds the pages and their
 * URLs, the nav bar and the tabs in that order, and registers two event-bus observers that
 * onDestroy removes. Selecting a page slides the underline indicator with a translate animation
 * and rebuilds that page's item list and adapter. Topic events patch the comment and praise counts
 * of the visible tab's items in place.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.TopicListAdapter;
import cc.ralnenex.entity.FilterItemType;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.MyScrollLinearLayout;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.ScrollTopOrDownListener;
import org.dialog.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TagDetailActivity extends BaseActivity {

	/**
	 * Switched to club in onCreate when the intent's boolean extra "club" is true; the type
	 * chooses the header layout, the button drawable and the list URLs.
	 */
	FilterItemType tagType = FilterItemType.tag;

	private ScrollTopOrDownListener scrollListener;
	private List<View> pageViews;
	ViewPager viewPager;
	/**
	 * Index of the selected page: 0 publish, 1 reply, 2 best. onPageSelected reads it as the
	 * previous page before overwriting it, and handleTopicEvent uses it to pick the list to patch.
	 */
	int currentTab;
	/**
	 * Set in initViewPager to a fifth of the screen width (0.6 / 3), so a 1080 px screen gives
	 * 216; the indicator offsets are built from it.
	 */
	int tabWidth;
	int screenWidth;
	TextView publishTab;
	TextView replyTab;
	TextView bestTab;

	boolean scrollReady;
	MyScrollLinearLayout scrollLayout;
	View indicator;
	private View bestPage;
	private View replyPage;
	private View publishPage;

	/**
	 * Holds -1 when the intent has no "id" extra; it is appended to every list URL and sent with
	 * follow and join requests.
	 */
	private int tagId;

	/**
	 * When true, the next onResume clears it and refreshes all three lists once.
	 */
	boolean needsRefresh = false;
	JSONObject tagInfo;

	MyXListView publishList;
	private MyXListView bestList;
	private MyXListView replyList;
	/**
	 * Backing lists of the three adapters. Each is replaced together with its adapter in the
	 * matching init method, so a reference kept from before a page switch no longer feeds the
	 * list.
	 */
	ArrayList<JSONObject> bestItems;
	ArrayList<JSONObject> replyItems;
	ArrayList<JSONObject> publishItems;
	TopicListAdapter bestAdapter;
	TopicListAdapter replyAdapter;
	TopicListAdapter publishAdapter;
	private Observer topicObserver;
	private Observer praiseObserver;

	public TagDetailActivity() {
		super();
		// Created here rather than in onCreate so it already exists when initViewPager attaches it
		// to all three lists.
		scrollListener = new TagDetailScrollListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tagdetail);

		// The club flag is read only when present; a missing or false extra keeps the default tag
		// type.
		if (getIntent() != null && getIntent().hasExtra("club")
				&& getIntent().getBooleanExtra("club", false)) {
			tagType = FilterItemType.club;
		}

		tagId = getIntent().getIntExtra("id", -1);

		currentTab = 0;
		// Order matters: tagType and tagId must be known before initViewPager builds the URLs, and
		// initTabs needs publishList from initViewPager before it calls initPublishList.
		initViewPager();
		initNavBar();
		initTabs();
		registerObservers();
	}

	/**
	 * Both observers are kept in fields so onDestroy can remove the same instances under the same
	 * keys.
	 */
	private void registerObservers() {
		topicObserver = new TopicListObserver(this);
		EventBus2.addObserver("TagDetailActivity_TopicListUpdate", topicObserver);
		praiseObserver = new PraiseReplyObserver2(this);
		EventBus2.addObserver("TagDetailActivity_updatetopiclistPraiseOrReply", praiseObserver);
	}

	// message is "<action> <position>"; updates the counters of that topic in the current tab
	void handleTopicEvent(Object arg) {
		// Splits on spaces, so "addTopicPraise 3" gives the action addTopicPraise and position 3;
		// the position indexes the items of whichever tab currentTab names.
		String[] msgStrArr = ((String) arg).split(" ");
		String action = msgStrArr[0];
		int position = Integer.valueOf(msgStrArr[1]);
		if (action != null) {
			try {
				switch (currentTab) {
				case 0:
					// An out-of-range position, such as 5 on a list of 5 items, leaves the data
					// untouched.
					if (position < 0 || position >= publishItems.size())
						break;
					// 评论
					if (action.equals("addTopicReply")) {
						// Counts are stored as strings in the JSON: "4" is parsed, raised to 5 and
						// written back as "5", and then the adapter redraws.
						int count = Integer.valueOf(publishItems.get(position)
								.get("comment_count").toString()) + 1;
						publishItems.get(position).put("comment_count",
								count + "");
						publishAdapter.notifyDataSetChanged();
					}
					// 取消评论
					else if (action.equals("deleteTopicReply")) {
						int count = Integer.valueOf(publishItems.get(position)
								.get("comment_count").toString()) - 1;
						publishItems.get(position).put("comment_count",
								count + "");
						publishAdapter.notifyDataSetChanged();
					}
					// 赞
					else if (action.equals("addTopicPraise")) {
						// Praise also flips isPraised, so the row's praised state changes along
						// with the new count.
						publishItems.get(position).put("isPraised", true);
						int count = Integer.valueOf(publishItems.get(position)
								.get("praise_count").toString()) + 1;
						publishItems.get(position).put("praise_count",
								count + "");
						publishAdapter.notifyDataSetChanged();
					}
					// 取消赞
					else if (action.equals("deleteTopicPraise")) {
						int count = Integer.valueOf(publishItems.get(position)
								.get("praise_count").toString()) - 1;
						publishItems.get(position).put("praise_count",
								count + "");
						publishItems.get(position).put("isPraised", false);
						publishAdapter.notifyDataSetChanged();
					}
					break;
				// Cases 1 and 2 repeat the same four actions against the reply and best lists and
				// their adapters.
				case 1:
					if (position < 0 || position >= replyItems.size())
						break;
					// 评论
					if (action.equals("addTopicReply")) {
						int count = Integer.valueOf(replyItems.get(position)
								.get("comment_count").toString()) + 1;
						replyItems.get(position).put("comment_count",
								count + "");
						replyAdapter.notifyDataSetChanged();
					}
					// 取消评论
					else if (action.equals("deleteTopicReply")) {
						int count = Integer.valueOf(replyItems.get(position)
								.get("comment_count").toString()) - 1;
						replyItems.get(position).put("comment_count",
								count + "");
						replyAdapter.notifyDataSetChanged();
					}
					// 赞
					else if (action.equals("addTopicPraise")) {
						replyItems.get(position).put("isPraised", true);
						int count = Integer.valueOf(replyItems.get(position)
								.get("praise_count").toString()) + 1;
						replyItems.get(position).put("praise_count", count + "");
						replyAdapter.notifyDataSetChanged();
					}
					// 取消赞
					else if (action.equals("deleteTopicPraise")) {
						int count = Integer.valueOf(replyItems.get(position)
								.get("praise_count").toString()) - 1;
						replyItems.get(position).put("praise_count", count + "");
						replyItems.get(position).put("isPraised", false);
						replyAdapter.notifyDataSetChanged();
					}
					break;
				case 2:
					if (position < 0 || position >= bestItems.size())
						break;
					// 评论
					if (action.equals("addTopicReply")) {
						int count = Integer.valueOf(bestItems.get(position)
								.get("comment_count").toString()) + 1;
						bestItems.get(position).put("comment_count", count + "");
						bestAdapter.notifyDataSetChanged();
					}
					// 取消评论
					else if (action.equals("deleteTopicReply")) {
						int count = Integer.valueOf(bestItems.get(position)
								.get("comment_count").toString()) - 1;
						bestItems.get(position).put("comment_count", count + "");
						bestAdapter.notifyDataSetChanged();
					}
					// 赞
					else if (action.equals("addTopicPraise")) {
						bestItems.get(position).put("isPraised", true);
						int count = Integer.valueOf(bestItems.get(position)
								.get("praise_count").toString()) + 1;
						bestItems.get(position)
								.put("praise_count", count + "");
						bestAdapter.notifyDataSetChanged();
					}
					// 取消赞
					else if (action.equals("deleteTopicPraise")) {
						int count = Integer.valueOf(bestItems.get(position)
								.get("praise_count").toString()) - 1;
						bestItems.get(position)
								.put("praise_count", count + "");
						bestItems.get(position).put("isPraised", false);
						bestAdapter.notifyDataSetChanged();
					}
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		// The flag is cleared before refreshing, so one resume triggers a single refresh of each
		// list.
		if (needsRefresh) {
			needsRefresh = false;
			if (publishList != null) {
				publishList.onRefresh();
			}
			if (replyList != null) {
				replyList.onRefresh();
			}
			if (bestList != null) {
				bestList.onRefresh();
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters with the same keys and instances that registerObservers used.
		EventBus2.removeObserver("TagDetailActivity_TopicListUpdate", topicObserver);
		EventBus2.removeObserver("TagDetailActivity_updatetopiclistPraiseOrReply", praiseObserver);
		super.onDestroy();
	}

	private void bindTagHeader(JSONObject responseJson) throws JSONException {

		ImageView ivBg = (ImageView) findViewById(R.id.iv_headbg);
		RelativeLayout rlHeads = (RelativeLayout) findViewById(R.id.rl_head);
		if (tagType.equals(FilterItemType.tag)) {
			findViewById(R.id.aiv_avator).setVisibility(View.GONE);
			ivBg.setVisibility(View.VISIBLE);
			ivBg.setImageResource(R.drawable.topic_tag_bg);
			ViewGroup.LayoutParams pa = rlHeads.getLayoutParams();
			pa.height = (int) (screenWidth * 0.27);
			rlHeads.setLayoutParams(pa);

			((TextView) findViewById(R.id.detail)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_followlabel))
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.TagDetailActivity_1));
			if (responseJson.has("followCount")) {
				((TextView) findViewById(R.id.tv_follownum))
						.setText(responseJson.getString("followCount"));
			}
			((TextView) findViewById(R.id.tv_topiclabel))
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.TagDetailActivity_2));
			if (responseJson.has("itemCountToday")) {
				((TextView) findViewById(R.id.tv_topicnum))
						.setText(responseJson.getString("itemCountToday"));
			}
		} else {
			findViewById(R.id.aiv_avator).setVisibility(View.VISIBLE);
			String avatopath = responseJson.optString("avatar_path", "");
			if (avatopath != null && !avatopath.equals("")) {
				((AsynImageView) findViewById(R.id.aiv_avator))
						.loadFixRoundFromUrl(avatopath);
			}
			ivBg.setVisibility(View.VISIBLE);
			ivBg.setImageResource(R.drawable.topic_clubtag_bg);

			((TextView) findViewById(R.id.detail)).setVisibility(View.VISIBLE);
			if (responseJson.has("city")) {
				((TextView) findViewById(R.id.detail)).setText("@"
						+ responseJson.getString("city"));
			}
			((TextView) findViewById(R.id.tv_followlabel))
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.TagDetailActivity_3));
			if (responseJson.has("userCount")) {
				((TextView) findViewById(R.id.tv_follownum))
						.setText(responseJson.getString("userCount"));
			}
			((TextView) findViewById(R.id.tv_topiclabel))
					.setText(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.TagDetailActivity_4));
			if (responseJson.has("count")) {
				((TextView) findViewById(R.id.tv_topicnum))
						.setText(responseJson.getString("count"));
			}
		}

		// A tag uses a follow selector whose selected state mirrors "followed"; a club uses a join
		// selector driven by userStatus.
		if (tagType.equals(FilterItemType.tag)) {
			findViewById(R.id.btn_follow).setBackgroundResource(
					R.drawable.slt_tag_follow);
			findViewById(R.id.btn_follow).setVisibility(View.VISIBLE);
			if (responseJson.optBoolean("followed")) {
				findViewById(R.id.btn_follow).setSelected(true);
			} else {
				findViewById(R.id.btn_follow).setSelected(false);
			}
		} else {
			findViewById(R.id.btn_follow).setBackgroundResource(
					R.drawable.slt_club_join);
			// userStatus defaults to 0 when absent. 0 shows the button unselected, 1 shows it
			// selected, and 2 hides the button while keeping its space and shows the auditing
			// label; any other value leaves both views as they were.
			int userStatus = responseJson.optInt("userStatus", 0);
			if (userStatus == 0) {
				findViewById(R.id.btn_follow).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_follow).setSelected(false);
			} else if (userStatus == 1) {
				findViewById(R.id.btn_follow).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_follow).setSelected(true);
			} else if (userStatus == 2) {
				findViewById(R.id.tv_auditing).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_follow).setVisibility(View.INVISIBLE);
			}
		}

		((TextView) findViewById(R.id.tv_navtitle)).setText(responseJson
				.optString("name", ""));

		((TextView) findViewById(R.id.name)).setText(responseJson.optString(
				"name", ""));
	}

	/**
	 * A selected button means already followed, so it sends cancel=true; an unselected one sends
	 * cancel=false. The tag id goes with both, and FollowResponseListener receives the same view.
	 */
	final void toggleFollow(View view) {
		HttpHelper.sendRequest("services/mobile/community/tag/follow.shtml",
				new FollowResponseListener(this, view), new BasicNameValuePair(
						"cancel", view.isSelected() ? "true" : "false"),
				new BasicNameValuePair("id", tagId + ""));
	}

	/**
	 * Runs after initViewPager because it needs publishList. The publish list is built and its tab
	 * preselected before the click for currentTab is replayed.
	 */
	private void initTabs() {
		scrollLayout = (MyScrollLinearLayout) findViewById(R.id.myscrolllinearlayout);
		scrollReady = true;
		findViewById(R.id.btn_follow).setOnClickListener(
				new FollowClickListener(this));
		publishTab = (TextView) findViewById(R.id.tv_lastpublish);
		replyTab = (TextView) findViewById(R.id.tv_lastreply);
		bestTab = (TextView) findViewById(R.id.tv_best);
		publishTab.setOnClickListener(new TabClickListener2(this, 0));
		replyTab.setOnClickListener(new TabClickListener2(this, 1));
		bestTab.setOnClickListener(new TabClickListener2(this, 2));
		initPublishList();
		findViewById(R.id.tv_lastpublish).setSelected(true);
		// currentTab is 0 when this runs from onCreate, so this replays a click on the publish tab
		// through TabClickListener2.
		switch (currentTab) {
		case 0:
			publishTab.performClick();
			break;
		case 1:
			replyTab.performClick();
			break;
		case 2:
			bestTab.performClick();
			break;
		}
	}

	// 加入或退出球队
	protected void joinOrQuitTeam(View view) {
		// A selected button means already joined, so it sends the quit request; otherwise it sends
		// the join request. A loading dialog is shown first, the request carries teamId and
		// flag=audit, and the join flag is passed to the response listener.
		boolean join = !view.isSelected();
		String urlStr = join ? "services/mobile/team/joinTeam.shtml"
				: "services/mobile/team/quitTeam.shtml";
		LoadingDialogUtil.showLoading(
				this,
				RalnenexApplication.getAppContext().getResources()
						.getString(R.string.TagDetailActivity_7), true);
		RequestParam param1 = new RequestParam("teamId", tagId + "");
		RequestParam param2 = new RequestParam("flag", "audit");
		HttpHelper.sendRequest(urlStr, new JoinTeamResponseListener(this, join), param1,
				param2);
	}

	/**
	 * Shows the publish button on the right, hides the pull-down and the second right button, and
	 * wires the back button.
	 */
	private void initNavBar() {
		ImageView ivPublish = (ImageView) findViewById(R.id.nav_right);
		ivPublish.setVisibility(View.VISIBLE);
		ivPublish.setImageResource(R.drawable.slt_nav_topic_publish);
		ivPublish.setOnClickListener(new PublishClickListener2(this));
		findViewById(R.id.tv_pulldown).setVisibility(View.GONE);
		findViewById(R.id.nav_right_second).setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new NavBackClickListener(
				this));
	}

	/**
	 * Sets screenWidth, which initTabs and bindTagHeader rely on. The three pages are inflated
	 * from one layout and added in the order publish, reply, best, which fixes their page indices
	 * at 0, 1 and 2.
	 */
	private void initViewPager() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		tabWidth = (int) (screenWidth * 0.6 / 3);
		viewPager = (ViewPager) findViewById(R.id.vPager);

		ViewTreeObserver vto = viewPager.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
		pageViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		indicator = findViewById(R.id.view_line);
		publishPage = mInflater.inflate(R.layout.activity_myattention_topiclist,
				null);
		pageViews.add(publishPage);
		replyPage = mInflater.inflate(R.layout.activity_myattention_topiclist,
				null);
		pageViews.add(replyPage);
		bestPage = mInflater.inflate(R.layout.activity_myattention_topiclist,
				null);
		pageViews.add(bestPage);

		bestList = (MyXListView) bestPage.findViewById(R.id.list);
		replyList = (MyXListView) replyPage.findViewById(R.id.list);
		publishList = (MyXListView) publishPage.findViewById(R.id.list);
		publishList.setOnScrollTopOrDown(scrollListener);
		replyList.setOnScrollTopOrDown(scrollListener);
		bestList.setOnScrollTopOrDown(scrollListener);
		// URLs are set once here from tagType and tagId, which onCreate resolves before this call.
		initUrls();
		viewPager.setAdapter(new MyPagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	/**
	 * Publish gets the plain URL, reply adds isUpdate=true and best adds isFine=true. With id 7
	 * and type tag, best loads tag.shtml?withTagData=true&isFine=true&id=7. A type that is neither
	 * tag nor club leaves all three at the bare prefix.
	 */
	private void initUrls() {
		String urlStr1 = "services/mobile/community/";
		String urlStr2 = "services/mobile/community/";
		String urlStr3 = "services/mobile/community/";
		if (tagType.equals(FilterItemType.tag)) {
			urlStr2 = "services/mobile/community/tag.shtml?withTagData=true&isFine=true&id="
					+ tagId;
			urlStr1 = "services/mobile/community/tag.shtml?withTagData=true&isUpdate=true&id="
					+ tagId;
			urlStr3 = "services/mobile/community/tag.shtml?withTagData=true&id="
					+ tagId;
		} else if (tagType.equals(FilterItemType.club)) {
			urlStr2 = "services/mobile/community/club.shtml?withClubData=true&isFine=true&id="
					+ tagId;
			urlStr1 = "services/mobile/community/club.shtml?withClubData=true&isUpdate=true&id="
					+ tagId;
			urlStr3 = "services/mobile/community/club.shtml?withClubData=true&id="
					+ tagId;
		}
		bestList.setUrlString(urlStr2);
		replyList.setUrlString(urlStr1);
		publishList.setUrlString(urlStr3);
	}

	/**
	 * Each init method makes a new item list and adapter, turns off pull-to-load-more and sets a
	 * refresh listener. onPageSelected calls them on every page selection, so any items already
	 * shown on that page are dropped.
	 */
	final void initBestList() {
		bestItems = new ArrayList<JSONObject>();
		bestAdapter = new TopicListAdapter(this, bestItems);
		bestList.setAdapter(bestAdapter);
		bestList.setPullLoadEnable(false);
		bestList.setRefreshListener(new BestListRefreshListener(this));
	}

	final void initReplyList() {
		replyItems = new ArrayList<JSONObject>();
		replyAdapter = new TopicListAdapter(this, replyItems);
		replyList.setAdapter(replyAdapter);
		replyList.setPullLoadEnable(false);
		replyList.setRefreshListener(new ReplyListRefreshListener(this));
	}

	final void initPublishList() {
		publishItems = new ArrayList<JSONObject>();
		publishAdapter = new TopicListAdapter(this, publishItems);
		publishList.setPullLoadEnable(false);
		publishList.setAdapter(publishAdapter);
		publishList.setRefreshListener(new PublishListRefreshListener(this));
	}

	/**
	 * Serves the three prebuilt page views. The view itself is the page key, so isViewFromObject
	 * is an identity check.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		public List<View> items;

		final TagDetailActivity activity;

		public MyPagerAdapter(TagDetailActivity activity, List items) {
			this.activity = activity;
			this.items = items;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(items.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Re-adds the same prebuilt view instead of inflating a new one, so each page's list keeps
		 * its adapter across destroy and re-add.
		 */
		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(items.get(position), 0);
			return items.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader cl) {
		}

		/**
		 * No state is saved, so the adapter restores nothing when the pager is recreated.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		final TagDetailActivity activity;

		public MyOnPageChangeListener(TagDetailActivity activity) {
			this.activity = activity;
		}

		/**
		 * Indicator x positions: 0 for publish, tabWidth plus 3% of the screen for reply, and 2 *
		 * tabWidth plus 8% for best. On a 1080 px screen these are 0, 216 + 32 = 248 and 432 + 86
		 * = 518, so moving from page 0 to page 2 animates from 0 to 518. The indicator is 16% wide
		 * for the first two tabs (172 px) and 8% for best (86 px).
		 */
		@Override
		public void onPageSelected(int i) {
			Animation animation = null;
			switch (i) {
			case 0:
				ViewGroup.LayoutParams l0 = activity.indicator
						.getLayoutParams();
				l0.width = (int) (activity.screenWidth * 0.16);
				activity.indicator.setLayoutParams(l0);
				// The start of the animation depends on the previous tab, so currentTab must still
				// hold the old index here.
				if (activity.currentTab == 1) {
					animation = new TranslateAnimation(activity.tabWidth
							+ (int) (activity.screenWidth * 0.03), 0, 0, 0);
				} else if (activity.currentTab == 2) {
					animation = new TranslateAnimation(
							activity.tabWidth * 2
									+ (int) (activity.screenWidth * 0.08), 0, 0,
							0);
				} else if (activity.currentTab == 0) {
					animation = new TranslateAnimation(0, 0, 0, 0);
				}
				activity.publishTab.setSelected(true);
				activity.replyTab.setSelected(false);
				activity.bestTab.setSelected(false);
				activity.initPublishList();
				break;
			case 1:
				ViewGroup.LayoutParams l1 = activity.indicator
						.getLayoutParams();
				l1.width = (int) (activity.screenWidth * 0.16);
				activity.indicator.setLayoutParams(l1);
				if (activity.currentTab == 0) {
					animation = new TranslateAnimation(0, activity.tabWidth
							+ (int) (activity.screenWidth * 0.03), 0, 0);
				} else if (activity.currentTab == 2) {
					animation = new TranslateAnimation(
							activity.tabWidth * 2
									+ (int) (activity.screenWidth * 0.08),
							activity.tabWidth
									+ (int) (activity.screenWidth * 0.03), 0, 0);
				} else if (activity.currentTab == 1) {
					animation = new TranslateAnimation(
							activity.tabWidth
									+ (int) (activity.screenWidth * 0.03),
							activity.tabWidth
									+ (int) (activity.screenWidth * 0.03), 0, 0);
				}
				activity.publishTab.setSelected(false);
				activity.replyTab.setSelected(true);
				activity.bestTab.setSelected(false);
				activity.initReplyList();
				break;
			case 2:
				ViewGroup.LayoutParams l2 = activity.indicator
						.getLayoutParams();
				l2.width = (int) (activity.screenWidth * 0.08);
				activity.indicator.setLayoutParams(l2);
				if (activity.currentTab == 1) {
					animation = new TranslateAnimation(
							activity.tabWidth * 1
									+ (int) (activity.screenWidth * 0.03),
							activity.tabWidth * 2
									+ (int) (activity.screenWidth * 0.08), 0, 0);
				} else if (activity.currentTab == 0) {
					animation = new TranslateAnimation(0, activity.tabWidth * 2
							+ (int) (activity.screenWidth * 0.08), 0, 0);
				} else if (activity.currentTab == 2) {
					animation = new TranslateAnimation(
							activity.tabWidth * 2
									+ (int) (activity.screenWidth * 0.06),
							activity.tabWidth * 2
									+ (int) (activity.screenWidth * 0.08), 0, 0);
				}
				activity.publishTab.setSelected(false);
				activity.replyTab.setSelected(false);
				activity.bestTab.setSelected(true);
				activity.initBestList();
				break;
			}
			// Updated only after the switch, because the switch needed the old value.
			activity.currentTab = i;
			// setFillAfter keeps the indicator at its end position after the 200 ms animation,
			// since a view animation does not move the view's layout.
			animation.setFillAfter(true);
			animation.setDuration(200);
			activity.indicator.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}

		@Override
		public void onPageScrolled(int i, float f, int j) {
		}
	}
}
