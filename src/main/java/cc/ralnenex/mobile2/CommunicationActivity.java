/*
 * Shows four swipeable pages (friends, follows, fans and groups) under a row of four tabs, with an
 * indicator view that slides beneath the selected tab. onCreate reads an optional user id and
 * starting page from the intent, then builds the pager pages, the nav bar and the tabs, in that
 * order. onPageSelected keeps tab selection, nav buttons and the indicator in step with the pager,
 * and builds each page's list the first time that page is shown. The friends, follows and fans
 * lists load themselves from a URL, while the groups list is paged here through onRefresh,
 * onLoadMore and loadGroups, which share page and pageSize. A follow-state observer is added to
 * the event bus in onCreate and removed in onDestroy.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.adapter.FriendListAdapter;
import cc.ralnenex.adapter.GroupListAdaptor;
import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationActivity extends BaseActivity implements
		XListViewListener {

	/**
	 * currentIndex also decides the nav button icon in initNavBar. onPageSelected reads it as the
	 * indicator's start position before overwriting it.
	 */
	int currentIndex = 0;// 当前所在页（初始化为0）

	ViewPager pager;
	/**
	 * tabWidth is a quarter of the screen width in pixels, set in initTabs. Indicator positions
	 * are multiples of it; on a 1080 px screen, tab 2 starts at 540.
	 */
	int tabWidth;
	View indicator;
	private View friendsPage, followsPage, fansPage, groupPage;
	private List<View> pageViews;
	TextView friendsTab, followsTab, fansTab, clubsTab;

	MyXListView friendsList = null;
	MyXListView followsList = null, fansList = null;
	XListView groupList = null;

	/**
	 * Each list is created, together with its adapter, in the matching init method. Until then it
	 * is null, which is why onRefresh checks groups before clearing it.
	 */
	List<JSONObject> friends, follows, fans, groups;
	UserListAdaptor followsAdapter, fansAdapter;
	FriendListAdapter friendsAdapter;
	private GroupListAdaptor groupsAdapter;
	private Observer followStateObserver;
	private RalnenexApplication app;

	// Lets the friends list loader assign sort letters from outside the class.
	static void access$9800(CommunicationActivity activity, List list)
			throws JSONException {
		activity.assignSortLetters(list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communication);
		// The application object supplies the signed-in user's id for the fans and follows URLs.
		app = (RalnenexApplication) getApplicationContext();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// user_id replaces the default -1 only when the key is present. A positive value makes
			// the follows page show that user's follows instead of the signed-in user's.
			if (extras.containsKey("user_id")) {
				userId = extras.getInt("user_id", -1);
			}
			if (extras.containsKey("currIndex")) {
				// currIndex picks the starting page, expected to be 0 to 3. Any other value
				// matches no case in the switch in initTabs, so no tab is clicked.
				currentIndex = extras.getInt("currIndex", 0);
			}
		}
		// This order is required. The list init methods look up views inside the pages that
		// initViewPager inflates, and initTabs, which may call initFriendsList, runs last.
		initViewPager();
		initNavBar();
		initTabs();
		registerFollowObserver(true);
	}

	/**
	 * true builds a new observer and adds it under the key. false removes the instance kept in
	 * followStateObserver, so it relies on an earlier call with true.
	 */
	private void registerFollowObserver(boolean registe) {
		if (registe) {
			followStateObserver = new FollowStateObserver(this);
			EventBus2.addObserver("CommunicationActivity_updateFollowState",
					followStateObserver);
		} else {
			EventBus2.removeObserver("CommunicationActivity_updateFollowState",
					followStateObserver);
		}
	}

	/**
	 * -1 means no other user was given.
	 */
	private int userId = -1;
	/**
	 * page is the 1-based page number sent with each groups request.
	 */
	private int page = 1;
	/**
	 * pageSize is sent as "rows", the number of groups asked for in each request.
	 */
	int pageSize = 15;

	@Override
	protected void onDestroy() {
		registerFollowObserver(false);
		super.onDestroy();
	}

	/**
	 * Builds the groups list and adapter, with this activity as refresh and load-more listener.
	 * page is reset to 1, so a load started from the refreshing state asks for the first page.
	 */
	final void initGroupList() {
		groupList = (XListView) groupPage.findViewById(R.id.listGroups);
		groupList.setXListViewListener(this);
		groupList.setPullLoadEnable(true);
		groups = new ArrayList<JSONObject>();
		GroupListAdaptor adapter = new GroupListAdaptor(this, groups);
		groupsAdapter = adapter;
		groupList.setAdapter(adapter);
		// Pull-up loading ends up off, because this call overrides the enable just above.
		groupList.setPullLoadEnable(false);// 取消上拉
		page = 1;
		groupList.setRefreshing(true);
	}

	/**
	 * The fans URL always uses the signed-in user's id. Unlike follows, it ignores userId. Loading
	 * is left to MyXListView and FansLoadListener.
	 */
	final void initFansList() {
		fansList = (MyXListView) fansPage.findViewById(R.id.listFans);
		fansList.setUrlString("services/mobile/user/fans.shtml?id="
				+ app.getUser_2().getId());
		fans = new ArrayList<JSONObject>();
		fansAdapter = new UserListAdaptor(this, fans, UserListAdaptor.Type.fans);
		fansList.setAdapter(fansAdapter);
		fansList.setOnLoadDataListener(new FansLoadListener(this));
	}

	final void initFollowsList() {
		followsList = (MyXListView) followsPage.findViewById(R.id.listFollows);
		followsList.setUrlString("services/mobile/user/follows.shtml?id="
				+ (userId > 0 ? userId : app.getUser_2().getId().intValue()));
		follows = new ArrayList<JSONObject>();
		followsAdapter = new UserListAdaptor(this, follows, UserListAdaptor.Type.follows);
		followsList.setAdapter(followsAdapter);
		followsList.setOnLoadDataListener(new FollowsLoadListener(this));
	}

	/**
	 * The SideBar shows the touched letter in the dialog TextView and reports letter changes
	 * through FriendsLetterChangedListener. Item clicks go to FriendItemClickListener.
	 */
	final void initFriendsList() {
		SideBar sideBar = (SideBar) friendsPage.findViewById(R.id.sidrbar);
		TextView dialog = (TextView) friendsPage.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new FriendsLetterChangedListener(this));
		friendsList = (MyXListView) friendsPage.findViewById(R.id.listFriends);
		friendsList.setUrlString("services/mobile/user/friends.shtml?");
		friends = new ArrayList<JSONObject>();
		friendsAdapter = new FriendListAdapter(this, friends, false);
		friendsList.setAdapter(friendsAdapter);
		friendsList.setOnLoadDataListener(new FriendsLoadListener(this));
		friendsList.setOnItemClickListener(new FriendItemClickListener(this));
	}

	/**
	 * Writes a "sortletters" key into each item, taken from the first character of "pinyin_code"
	 * in upper case. "zhang" gives "Z". A missing or empty code becomes "#", which fails the [A-Z]
	 * test, as digits and symbols do, and gets "[", the character right after 'Z' in ASCII.
	 */
	private void assignSortLetters(List<JSONObject> list)
			throws JSONException {
		for (JSONObject item : list) {
			String pinyin = item.optString("pinyin_code", "#");
			if (pinyin.equals("")) {
				pinyin = "#";
			}
			// Locale.US keeps upper-casing the same whatever the device's language is set to.
			String sortString = pinyin.substring(0, 1).toUpperCase(Locale.US);
			if (sortString.matches("[A-Z]")) {
				item.put("sortletters", sortString);
			} else {
				item.put("sortletters", "[");
			}
		}
	}

	/**
	 * Hides the forward button. The more button shows the add-club icon only when starting on page
	 * 3, and the share button becomes a search button.
	 */
	private void initNavBar() {
		findViewById(R.id.nav_forwardbtn).setVisibility(View.INVISIBLE);
		if (currentIndex == 3) {
			((ImageView) findViewById(R.id.nav_morebtn))
					.setImageResource(R.drawable.btn_addclub);
		} else {
			((ImageView) findViewById(R.id.nav_morebtn))
					.setImageResource(R.drawable.btn_addfriend);
		}
		((TextView) findViewById(R.id.tv_navtitle))
				.setText(RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.CommunicationActivity_2));
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new CommunicationBackListener(this));
		findViewById(R.id.nav_morebtn).setVisibility(View.VISIBLE);
		findViewById(R.id.nav_morebtn).setOnClickListener(
				new CommunicationAddListener(this));
		((ImageView) findViewById(R.id.nav_sharebtn))
				.setImageResource(R.drawable.nav_search);
		findViewById(R.id.nav_sharebtn).setOnClickListener(
				new CommunicationSearchListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish, this sets the slide-out animation used when the screen
		// closes.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Sets tabWidth, then gives each tab a click listener that carries its index 0 to 3, and
	 * finally clicks the starting tab in code.
	 */
	private void initTabs() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		tabWidth = metrics.widthPixels / 4;
		friendsTab = (TextView) findViewById(R.id.tv_friends);
		followsTab = (TextView) findViewById(R.id.tv_follows);
		fansTab = (TextView) findViewById(R.id.tv_fans);
		clubsTab = (TextView) findViewById(R.id.tv_clubs);
		friendsTab.setOnClickListener(new MyOnClickListener(this, 0));
		followsTab.setOnClickListener(new MyOnClickListener(this, 1));
		fansTab.setOnClickListener(new MyOnClickListener(this, 2));
		clubsTab.setOnClickListener(new MyOnClickListener(this, 3));
		// Only page 0 builds its list here, directly. The other pages are built by onPageSelected
		// when it finds their list still null.
		if (currentIndex == 0) {
			initFriendsList();
		}
		switch (currentIndex) {
		case 0:
			// The search button is shown only for the friends page. onPageSelected hides it on
			// every other page.
			findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
			friendsTab.performClick();
			break;
		case 1:
			followsTab.performClick();
			break;
		case 2:
			fansTab.performClick();
			break;
		case 3:
			clubsTab.performClick();
			break;
		}
	}

	/**
	 * The pages are added in the order friends, follows, fans, groups. That order is the index
	 * used by the tab listeners and by the cases in onPageSelected.
	 */
	private void initViewPager() {
		pager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		indicator = findViewById(R.id.view_line);
		friendsPage = inflater.inflate(R.layout.activity_myfriends, null);
		pageViews.add(friendsPage);
		followsPage = inflater.inflate(R.layout.activity_myfollows, null);
		pageViews.add(followsPage);
		fansPage = inflater.inflate(R.layout.activity_myfans, null);
		pageViews.add(fansPage);
		groupPage = inflater.inflate(R.layout.activity_mygroup, null);
		pageViews.add(groupPage);
		pager.setAdapter(new MyPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (groups != null) {
			groups.clear();
			groupsAdapter.notifyDataSetChanged();
		}
		loadGroups(true);
	}

	@Override
	public void onLoadMore() {
		// page goes up before the request, so after page 1 the next call asks for page 2.
		page++;
		loadGroups(false);
	}

	/**
	 * Sends the page number, rows=pageSize, an empty city, a null team name and
	 * isSearchMyself=myTeam. The refresh flag goes to GroupsResponseHandler.
	 */
	private void loadGroups(boolean refresh) {
		String url = "services/mobile/team/searchAllTeam.shtml";
		HttpHelper.request(url, new GroupsResponseHandler(this, refresh),
				new RequestParam("page", "" + page), new RequestParam(
						"teamName", null), new RequestParam("rows", ""
						+ pageSize), new RequestParam("cityName", ""),
				new RequestParam("isSearchMyself", "myTeam"));
	}

	/**
	 * The refresh flag chooses which indicator to stop: pull-down refresh when true, load-more
	 * footer when false.
	 */
	final void finishGroupLoading(boolean refresh) {
		if (refresh) {
			groupList.stopRefresh();
		} else {
			groupList.stopLoadMore();
		}
	}

	public void onLoadIdle() {
	}

	/**
	 * Serves a fixed list of pages inflated ahead of time. instantiateItem adds the page's view to
	 * the pager and returns that same view as its key, so isViewFromObject compares by identity.
	 * destroyItem removes the view. saveState returns null, so the adapter has no state of its own
	 * to restore.
	 */
	public static class MyPagerAdapter extends PagerAdapter
	{

		public MyPagerAdapter(CommunicationActivity activity, List arg1)
		{
			super();
			this.activity = activity;
			pageViews = arg1;
		}

		public void destroyItem(View arg0, int arg1, Object arg2)
		{
			((ViewPager)arg0).removeView(pageViews.get(arg1));
		}

		public void finishUpdate(View arg0)
		{
		}

		public int getCount()
		{
			return pageViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		public Object instantiateItem(View arg0, int arg1)
		{
			((ViewPager)arg0).addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1)
		{
		}

		public Parcelable saveState()
		{
			return null;
		}

		public void startUpdate(View arg0)
		{
		}

		public List<View> pageViews;
		final CommunicationActivity activity;
	}

	public static class MyOnPageChangeListener
		implements OnPageChangeListener
	{

		public MyOnPageChangeListener(CommunicationActivity activity)
		{
			this.activity = activity;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		public void onPageScrollStateChanged(int arg0)
		{
		}

		/**
		 * Moves the indicator from the old page's offset to the new one. With tabWidth 270, going
		 * from page 3 to page 1 slides it from 810 to 270. Each case also marks one tab selected,
		 * picks the more button's icon (add-club only on page 3), shows search only on page 0, and
		 * builds that page's list if it is still null.
		 */
		public void onPageSelected(int arg0)
		{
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
				activity.findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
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
				activity.findViewById(R.id.nav_sharebtn).setVisibility(View.INVISIBLE);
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
				activity.findViewById(R.id.nav_sharebtn).setVisibility(View.INVISIBLE);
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
				activity.findViewById(R.id.nav_sharebtn).setVisibility(View.INVISIBLE);
				if(activity.groupList == null)
					activity.initGroupList();
				break;
			}
			// This update has to come after the switch, because each case reads the previous index
			// as the animation's start position.
			activity.currentIndex = arg0;
			// fillAfter keeps the indicator at its end position once the 200 ms slide is over.
			animation.setFillAfter(true);
			animation.setDuration(200L);
			activity.indicator.startAnimation(animation);
		}

		final CommunicationActivity activity;
	}
}
