/*
 * Lists events for a city under a banner of featured events. initView reads screen metrics and the
 * user's city. initListView then sizes the banner from the screen width, binds the event adapter,
 * fetches up to three official events for the banner and starts a refresh of the list. Both
 * requests read the same cityName and searchParameter fields, so a city picked in onActivityResult
 * reloads the banner and the list together. The banner auto-scrolls only between onStart and
 * onStop, and the nested page listener keeps the indicator dots in step with the banner.
 */
package cc.ralnenex.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import com.autoscrollview.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventFragment extends Fragment {
	private View rootView;
	private LinearLayout subtitleLayout;

	AutoScrollViewPager bannerPager;
	XListView listView;
	LinearLayout indicatorLayout;

	List<JSONObject> events;
	EventAdapter adapter;

	View headView;
	TextView addressView;
	DisplayMetrics metrics;
	String cityName = "";
	/**
	 * Sent unchanged as searchParameter in both the list request and the banner request.
	 */
	String searchParameter = "All";
	/**
	 * Last selected banner page; the page listener writes it and uses it to pick the lit dot.
	 */
	int currentItem = 0;
	
	/**
	 * Number of banner pages, used as the modulus when picking the lit indicator dot.
	 */
	int pageCount = 0;
	private final int cityRequestCode = 999;

	int page = 1;
	int rows = 15;
	List<JSONObject> headlines;
	/**
	 * Banner height as a fraction of its width.
	 */
	private final float headRatio = 0.5584615F;
	private final float titleRatio = (float) 22 / 65;
	private final float itemRatio = 0.44508672F;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.find_fragment_event, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		RalnenexApplication mApp = RalnenexApplication.getInstance();
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		addressView = (TextView) rootView.findViewById(R.id.tv_address);
		if (mApp.getUser_2() != null && mApp.getUser_2().getCityName() != null) {
			cityName = mApp.getUser_2().getCityName();
			addressView.setText(cityName);
		} else {
			addressView.setText(RalnenexApplication.getAppContext()
					.getResources()
					.getString(R.string.Not_targeting_Current_City));
		}
		subtitleLayout = (LinearLayout) rootView.findViewById(R.id.rl_subtitle);
		subtitleLayout.setOnClickListener(new SubtitleClickListener(this));
		initListView();
	}

	private void initListView() {

		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.headview_eventlist, null);

		bannerPager = (AutoScrollViewPager) headView
				.findViewById(R.id.view_pager);
		// Turns off manual swiping of the banner.
		bannerPager.setScrollEnable(false);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)bannerPager.getLayoutParams();
		lp.width = metrics.widthPixels;
		// For example, a 1080 px wide screen gives a banner (int)(1080 * 0.5584615) = 603 px tall.
		lp.height = (int) (lp.width * headRatio);
		bannerPager.setLayoutParams(lp);
		
		
		listView = (XListView) rootView.findViewById(R.id.mxlv_event);
		
		events = new ArrayList<JSONObject>();
		adapter = new EventAdapter(this, getActivity(), events);
		listView.setAdapter(adapter);
		
		// The banner request goes out before the list refresh starts, and each has its own
		// callback.
		loadHeadEvents();
		
		listView.setXListViewListener(new EventRefreshListener(this));
		listView.setPullLoadEnable(true);
		listView.startRefresh(true);
	}

	/**
	 * Requests one page of non-official events. When no user is logged in, no request is sent and
	 * no callback runs.
	 */
	final void loadEvents(boolean refresh) {
		if (RalnenexApplication.getInstance().getUser_2() != null) {
			HttpHelper.sendRequest(
					"services/mobile/event/geteventlist.shtml",
					new EventLoadCallback(this, refresh),
					new RequestParam("city", cityName), new RequestParam(
							"page", "" + page), new RequestParam(
							"searchParameter", searchParameter),
					new RequestParam("rows", "" + rows), new RequestParam(
							"isIndex", "true"), new RequestParam("isOfficial",
							"false"));
		}
	}

	final void finishRefresh(boolean refresh) {
		if (refresh == true) {
			listView.stopRefresh();
		} else {
			listView.finishLoadMore();
		}
	}

	/**
	 * Always asks for page 1 with 3 rows and isOfficial true, so the banner holds at most three
	 * official events whatever the list's paging.
	 */
	public void loadHeadEvents() {
		HttpHelper.sendRequest(
				"services/mobile/event/geteventlist.shtml",
				new HeadEventCallback(this), new RequestParam("city",
						cityName), new RequestParam("page", "1"),
				new RequestParam("searchParameter", searchParameter),
				new RequestParam("rows", "3"), new RequestParam("isIndex",
						"true"), new RequestParam("isOfficial", "true"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compares with the literal 999, the same value held by cityRequestCode.
		if (requestCode == 999 && resultCode == getActivity().RESULT_OK) {
			if (data.hasExtra("city") && data.getStringExtra("city") != null) {
				cityName = data.getStringExtra("city");
				// The all-cities choice is stored as an empty city, so both requests then send an
				// empty city.
				if (cityName.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.EventListActivity_6))) {
					addressView.setText(RalnenexApplication.getAppContext()
							.getResources().getString(R.string.All_cities));
					cityName = "";
				} else {
					addressView.setText(cityName);
				}
				// adapter is set in initListView, so the banner reload waits until the list has
				// been built.
				if (adapter != null) {
					loadHeadEvents();
				}
				listView.startRefresh(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skips when the banner view has not been created yet.
		if (bannerPager != null) {
			bannerPager.startAutoScroll();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	/**
	 * Keeps the fragment's currentItem and its indicator dots in step with the selected banner
	 * page, reading indicatorLayout and pageCount straight from the fragment.
	 */
	public static class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		final EventFragment fragment;
		public MyOnPageChangeListener(EventFragment fragment) {
			this.fragment = fragment;
		}
	
		/**
		 * Hides the indicator when it has one child or less, otherwise marks the
		 * dot of the selected page.
		 */
		@Override
		public void onPageSelected(int position) {
			fragment.currentItem = position;
			if (fragment.indicatorLayout != null) {
				int ct = 0;
				// If reading the child count throws, ct stays 0 and the indicator ends up hidden.
				try {
					ct = fragment.indicatorLayout.getChildCount();
				} catch (Exception ex) {
					ex.printStackTrace();
					fragment.indicatorLayout.setVisibility(View.GONE);
				}
				if (ct <= 1) {
					fragment.indicatorLayout.setVisibility(View.GONE);
				} else {
					fragment.indicatorLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < ct; i++) {
						ImageView indicator = (ImageView) fragment.indicatorLayout
								.getChildAt(i);
						// For example, position 7 with pageCount 3 lights dot 1, so a banner with
						// more positions than items still wraps its dots.
						if (i == fragment.currentItem % fragment.pageCount)
							indicator.setSelected(true);
						else
							indicator.setSelected(false);
					}
				}
			}
		}
	}
}
