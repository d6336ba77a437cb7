/*
 * Hosts four swipeable pages (live, topic, event and club) under a row of tab labels and a note
 * counter. The optional from_publish extra picks the starting page and sub-list. onCreate stores
 * it in pendingTab and pendingSubTab, initViewPager turns it into a selectIndex argument for the
 * live or topic page, and initTabs turns it into the pager's first item. When the activity already
 * exists, onNewIntent handles the same extra by switching pages and tapping the sub-tab. A note
 * observer is added in onCreate and removed in onDestroy.
 */
package cc.ralnenex.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.NoteCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class FindTabActivity extends FragmentActivity {
	ViewPager viewPager;
	
	List<Fragment> fragments;
	private FragmentPagerAdapter pagerAdapter;
	private TabPageChangeListener pageChangeListener;
	
	private RelativeLayout noteLayout;
	private ImageView noteIcon;
	private TextView noteText;
	
	TextView liveTab;
	TextView topicTab;
	TextView eventTab;
	TextView clubTab;
	
	View lineView;
	private DisplayMetrics metrics;

	int selectedTab = 0;
	int lastTab = 0;
	boolean isVisible = false;
	int index = 0;
	boolean ready = false;
	/**
	 * Page to open, from 0 for live to 3 for club; it stays 0 when the extra is missing or
	 * unknown.
	 */
	private int pendingTab = 0;
	/**
	 * Sub-list inside the live or topic page: live uses 2 for its attention list, and topic uses 1
	 * for its selected list.
	 */
	private int pendingSubTab = 0;
	private LiveFragment liveFragment;
	private TopicFragment topicFragment;
	private EventFragment eventFragment;
	private ClubFragment clubFragment;
	private Observer noteObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findtab);
		if (getIntent() != null) {
			Intent intent = getIntent();
			if (intent.hasExtra("from_publish")) {
				String keyString = intent.getStringExtra("from_publish");
				if (keyString.equals("live")) {
					pendingTab = 0;
					pendingSubTab = 2;
				} else if (keyString.equals("topic")) {
					pendingTab = 1;
					pendingSubTab = 1;
				} else if (keyString.equals("event")) {
					pendingTab = 2;
				} else if (keyString.equals("club")) {
					pendingTab = 3;
				}
			}
		}
		initViewPager();
		initTabs();
		setNoteObserver(true);
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			if (intent.hasExtra("from_publish")) {
				String keyString = intent.getStringExtra("from_publish");
				if (keyString.equals("live")) {
					pendingTab = 0;
					pendingSubTab = 2;
					// The pages exist already, so the page is turned first (which makes its view) and
					// the sub-list is picked by its tab's tap.
					viewPager.setCurrentItem(pendingTab);
					liveFragment.attentionTab.performClick();
				} else if (keyString.equals("topic")) {
					pendingTab = 1;
					pendingSubTab = 1;
					viewPager.setCurrentItem(pendingTab);
					// The tap is made only when that list is not already selected, so a page
					// already showing it is left as is.
					if (!topicFragment.selectedLayout.isSelected()) {
						topicFragment.selectedLayout.performClick();
					}
				} else if (keyString.equals("event")) {
					pendingTab = 2;
				} else if (keyString.equals("club")) {
					pendingTab = 3;
				}
				// Event and club have no sub-list, so only the page is switched; for live and
				// topic this repeats the earlier switch.
				viewPager.setCurrentItem(pendingTab);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		setNoteObserver(false);
		super.onDestroy();
	}

	/**
	 * Passing false removes the observer made by the last call with true; onCreate and onDestroy
	 * each call it once.
	 */
	private void setNoteObserver(boolean willSet) {
		if (willSet) {
			noteObserver = new NoteObserver(this);
			EventBus2.addObserver("os_noteutil_socialnote", noteObserver);
		} else {
			EventBus2.removeObserver("os_noteutil_socialnote", noteObserver);
		}
	}
	
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// A limit of 4 keeps all four page fragments alive once they are made.
		viewPager.setOffscreenPageLimit(4);
		liveFragment = new LiveFragment();
		topicFragment = new TopicFragment();
		eventFragment = new EventFragment();
		clubFragment = new ClubFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(liveFragment);
		fragments.add(topicFragment);
		fragments.add(eventFragment);
		fragments.add(clubFragment);
		
		Bundle bundle = new Bundle();
		// Only the live and topic pages take a starting sub-list. The arguments are set here,
		// before initTabs gives the pager its adapter, because a fragment's arguments must be set
		// before it is added.
		switch (pendingTab) {
		case 0:
			if (pendingSubTab == 1) {
				bundle.putInt("selectIndex", 1);
			} else if (pendingSubTab == 2) {
				bundle.putInt("selectIndex", 2);
			} else {
				bundle.putInt("selectIndex", 0);
			}
			liveFragment.setArguments(bundle);
			break;
		case 1:
			if (pendingSubTab == 1) {
				bundle.putInt("selectIndex", 1);
			} else {
				bundle.putInt("selectIndex", 0);
			}
			topicFragment.setArguments(bundle);
			break;
		default:
			break;
		}
	}
	
	private void initTabs() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
		noteIcon = (ImageView) findViewById(R.id.iv_note);
		noteText = (TextView) findViewById(R.id.tv_note);
		liveTab = (TextView) findViewById(R.id.tv_tab_live);
		topicTab = (TextView) findViewById(R.id.tv_tab_topic);
		eventTab = (TextView) findViewById(R.id.tv_tab_event);
		clubTab = (TextView) findViewById(R.id.tv_tab_club);
		
		liveTab.getPaint().setFakeBoldText(true);
		liveTab.setOnClickListener(new TabClickListener(this, 0));
		topicTab.setOnClickListener(new TabClickListener(this, 1));
		eventTab.setOnClickListener(new TabClickListener(this, 2));
		clubTab.setOnClickListener(new TabClickListener(this, 3));
		liveTab.setSelected(true);
		lineView = findViewById(R.id.view_line);
		
		lineView.setAnimation(new TranslateAnimation(0, 0, 0, 0));
		
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pageChangeListener = new TabPageChangeListener(this);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// Same as setCurrentItem(pendingTab) for 0 to 3; it runs after the adapter is set, so the
		// pager has pages to move to.
		switch (pendingTab) {
		case 0:
			viewPager.setCurrentItem(0);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			break;
		case 2:
			viewPager.setCurrentItem(2);
			break;
		case 3:
			viewPager.setCurrentItem(3);
			break;
		default:
			break;
		}
		
		noteLayout.setOnClickListener(new NoteClickListener(this));
		viewPager.setOnTouchListener(new NoteTouchListener(this));
		refreshNoteCount();
	}
	
	private int dp2px(int dp) {
		return AppUtils.dip2px(this, dp);
	}
	
	/**
	 * Reads the shared NoteCounter.count; the icon is lit only above zero, and the text shows the
	 * number, so 0 shows "0" with the icon unlit.
	 */
	final void refreshNoteCount() {
		int total = NoteCounter.count;
		noteIcon.setSelected(total > 0);
		noteText.setText("" + total);
	}
}
