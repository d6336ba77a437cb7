/*
 * Lists a club's events, requested from club/events with the club id and page in the query string,
 * for the club id in the intent's "id" extra. Only pull-to-refresh is enabled. onRefresh resets
 * page to 1, clears events and calls loadEvents. ClubEventsCallback receives isRefresh so it can
 * call finishLoading with the right mode. Item clicks go to ClubEventsItemClickListener.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.ClubEventAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社团活动页面
 *
 */
public class ClubEventsActivity extends BaseActivity implements
		XListViewListener {
	/**
	 * Stays null when the intent has no "id" extra, and the request URL then contains id=null.
	 */
	private Integer clubId;
	
	Integer page;
	/**
	 * Set to 10 but not included in the request.
	 */
	Integer pageSize;
	List<Map<String, Object>> events;
	
	private RalnenexApplication app;
	XListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_events);

		this.app = (RalnenexApplication) getApplicationContext();

		Intent intent = getIntent();
		
		// 获取俱乐部Id
		if (intent.hasExtra("id"))
			this.clubId = intent.getIntExtra("id", 0);
		
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubEventsActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
		// 返回按钮
		findViewById(R.id.nav_leftbtn).setOnClickListener(new ClubEventsBackListener(this));

		page = 1;
		pageSize = 10;
		this.listView = (XListView) findViewById(R.id.listView);
		this.listView.setXListViewListener(this);
		this.events = new ArrayList<Map<String, Object>>();
		this.listView.setAdapter(new ClubEventAdapter(this, this.events));
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);

		this.listView.setRefreshing(true);
		listView.setOnItemClickListener(new ClubEventsItemClickListener(this));
	}
	
	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			this.listView.onRefreshComplete();
		} else {
			this.listView.onLoadComplete();
		}
	}

	@Override
	public void onScrollEnd() {
	}

	@Override
	public void onRefresh() {
		this.page = 1;
		// Old events are removed before the request, so the list starts empty for the new data.
		if (this.events != null)
			this.events.clear();
		loadEvents(true);
	}

	@Override
	public void onLoadMore() {
		// Load-more is disabled in onCreate, so this runs only if the list still calls it.
		this.page += 1;
		loadEvents(false);
	}
	
	/**
	 * 加载数据
	 */
	private void loadEvents(boolean isRefresh) {
		
		// The id and page are joined into the URL itself. For example, club 7 and page 2 give
		// events.shtml?id=7&page=2.
		HttpHelper.request("services/mobile/club/events.shtml?id="+ this.clubId + "&page=" + this.page,
				new ClubEventsCallback(this, isRefresh));
	}
}
