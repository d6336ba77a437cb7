/*
 * Shows an event's participants in a paged pull-to-refresh list, backed by the users list that
 * UserListAdaptor reads. A refresh clears users and resets page to 1, while load-more advances
 * page. Both send one request to the event user list service through EventUserListCallback, and
 * setRefreshing ends the matching indicator.
 */
package cc.ralnenex.event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventUserActivity extends BaseActivity implements XListViewListener {

	XListView listView;

	/**
	 * Shared with the adapter created in onCreate, so clearing or filling this list changes what
	 * the list shows.
	 */
	List<JSONObject> users;
	private int page = 1;
	private String eventId;
	int pageSize = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupuser);
		initNavBar();
		Bundle bundle = getIntent().getExtras();
		// Precondition: the Intent carries extras with "eventId"; without any extras, getExtras
		// returns null and this line throws.
		eventId = bundle.getString("eventId");
		listView = (XListView) findViewById(R.id.listGroupUsers);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		users = new ArrayList<JSONObject>();
		listView.setAdapter(new UserListAdaptor(this, users, UserListAdaptor.Type.eventuser));
		// Load-more starts disabled, overriding the earlier true.
		listView.setPullLoadEnable(false);
		page = 1;
		// onCreate sends no request itself; page is 1 and users is empty when the list enters its
		// refreshing state.
		listView.setRefreshing(true);
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventUserActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}
	
	final void setRefreshing(boolean loadmore){
		if(!loadmore){
			listView.onRefreshComplete();
		}else{
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (users != null) {
			users.clear();
		}
		loadUsers(true);
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the request, so it names the page being asked for; e.g. after
		// the first page, page 2 with rows 15 is sent.
		page++;
		loadUsers(false);
	}

	/**
	 * 分页查询活动的参与用户
	 * 
	 * @param loadmore
	 */
	private void loadUsers(final boolean loadmore) {
		HttpHelper.request("services/mobile/event/searchUserList.shtml",
				new EventUserListCallback(this, loadmore), new RequestParam("id", eventId),new RequestParam("page", page
						+ ""), new RequestParam("rows", pageSize + ""));

	}

	@Override
	public void onScroll() {
		
	}

}
