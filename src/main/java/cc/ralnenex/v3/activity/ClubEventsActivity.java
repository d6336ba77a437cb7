/*
 * Shows a paged list of one club's events and opens an event's detail screen when a row is tapped.
 * onCreate reads the club id, builds the list around the shared dataList and starts a refresh.
 * Pull-to-refresh resets to page 1 and clears the list, while load-more bumps the page; both go
 * through loadClubEvents, which appends each returned page to dataList. Load-more is switched on
 * only when a full page arrives, and a failed load-more steps the page back so the same page is
 * asked for again.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.adapter.EventListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubEventsActivity extends BaseActivity implements XListView.IXListViewListener {
	
	private RalnenexApplication appState;
	private Integer clubId;
	private XListView listView;
	private List<Map<String, Object>> dataList;
	private EventListAdapter listAdapter;
	/**
	 * 1-based page number sent with each request; reset to 1 on refresh and moved back one after a
	 * failed load-more.
	 */
	private Integer page;
	/**
	 * Expected page size, never sent to the server; it is only compared with the returned count to
	 * decide whether more pages may exist.
	 */
	private Integer rows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_events);

		appState = (RalnenexApplication) getApplicationContext();

        Intent intent = getIntent();
        // Without an "id" extra clubId stays null and is concatenated into the request URL as is.
        if(intent.hasExtra("id")) {
        	clubId=intent.getIntExtra("id", 0);
        }

		((TextView)findViewById(R.id.tv_navtitle)).setText(String.valueOf(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubEventsActivity_1)));

		TextView rb = (TextView) findViewById(R.id.nav_rightbtn);
		rb.setVisibility(View.GONE);

		View lb = findViewById(R.id.nav_leftbtn);
		lb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		page = 1;
		rows = 10;
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(this);
		dataList = new ArrayList<Map<String, Object>>();
		listAdapter = new EventListAdapter(this, dataList);
		listView.setAdapter(listAdapter);
		// Load-more starts off and is switched on by loadClubEvents once a full page has arrived.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.startRefresh(true);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				
				// Taps are ignored during a refresh because onRefresh has just cleared dataList,
				// and a negative id maps to no data row.
				if(listView.isRefreshing() || id<0){
					return;
				}
				// The row id, not the raw position, is used as the index into dataList.
				Map<String, Object> eventMap = dataList.get((int)id);
				
				Intent intent;

				// Only events whose "type" is "bjbluesky" open the separate detail screen; every
				// other event, including one with no type, opens the default one.
				if (eventMap.containsKey("type")&&eventMap.get("type").toString().equals("bjbluesky")){
					intent = new Intent(ClubEventsActivity.this, EventDetailBlueSkyActivity.class);
				} else {
					intent = new Intent(ClubEventsActivity.this, EventDetailActivity.class);
				}
					
				String eventid = eventMap.get("id").toString();
				// Editable only when the creator value equals the current user's id, both compared
				// as strings.
				boolean iseditable = eventMap.get("creator").toString().equals(User.single.getId().toString());
				intent.putExtra("eventid", eventid);
				intent.putExtra("iseditable", iseditable);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Stops whichever indicator started the load: the refresh header, stamped with the current
	 * time, or the load-more footer.
	 */
	private void onLoad(boolean isrefresh) {
		if(isrefresh){
			listView.stopRefreshAndSetRefreshTimeNow();
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		page=1;
		// The list is cleared before the request, so page 1 replaces the old rows when it is
		// appended.
		if(dataList != null){
			dataList.clear();
			listAdapter.notifyDataSetChanged();
		}
		loadClubEvents(true);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadClubEvents(false);
	}
	private void loadClubEvents(final boolean refresh) {
		// Only id and page are sent; for example, club 7 on page 3 gives "...?id=7&page=3".
		String url = "services/mobile/club/events.shtml"+"?id="+clubId+"&page="+page;
		HTTPUtils.httpGet(url, new ResultJSONListener(){
			@Override
			public void getJSON(JSONObject json) {
				// The indicator is stopped first, so it ends whether the body reports success,
				// failure or fails to parse.
				onLoad(refresh);
				try {
					Log.i("CZJ", "club event list="+json.toString());
					if (json.has("success") && json.getBoolean("success")) {
						JSONArray jaData = json.getJSONArray("data");
						// A page shorter than rows is taken as the last page: with rows 10, 7
						// items turn load-more off and 10 turn it on. The toast is skipped on page
						// 1, so a short or empty first page ends quietly.
						if(jaData.length()==0 || jaData.length()<rows){
							listView.setPullLoadEnable(false);
							if(page!=1){
								ToastUtil.show(R.string.nomoredata);
							}
						} else {
							listView.setPullLoadEnable(true);
						}

						ArrayList<Map<String, Object>> eventList = new ArrayList<Map<String, Object>>();
						Utils.getList(jaData, eventList);
						dataList.addAll(eventList);
						listAdapter.notifyDataSetChanged();

					} else {
						// Undo onLoadMore's increment so the next pull asks for the same page
						// again; a refresh has already reset page to 1.
						if(!refresh){
							page--;
						}
						ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.ClubEventsActivity_2));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void getException(Exception ex) {
				onLoad(refresh);
				// A network failure is handled the same way as a failure reported in the body,
				// including the page rollback after a load-more.
				if(!refresh){
					page--;
				}
				ToastUtil.show(R.string.ClubEventsActivity_2);
			}
		});
	}

	@Override
	public void onScrollToTop() {
	}
}
