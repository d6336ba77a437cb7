/*
 * Lists a team's members page by page, for the team id read from the int "groudId" extra.
 * onRefresh resets to page 1 and clears users, and onLoadMore moves to the next page. Both call
 * loadUsers, which posts teamId, page and rows to the team member service with GroupUsersCallback.
 * finishLoading ends the list's refresh or load-more state.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.adapter.UserListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupUserActivity extends BaseActivity implements XListViewListener{
	XListView listView;
	List<JSONObject> users;
	int groupId;
	private int page = 1;
	int rows = 15;
	TextView rightButton;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_groupuser);
		initTitle();
		// getExtras must not be null here; if the key is missing, groupId becomes 0.
		groupId = this.getIntent().getExtras().getInt("groudId");
		listView = (XListView) findViewById(R.id.listGroupUsers);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new UserBackClickListener(this));
		// 完成按钮
		this.rightButton = (TextView) findViewById(R.id.nav_rightbtn);
		this.rightButton.setOnClickListener(new UserRightClickListener(this));
		
		users = new ArrayList<JSONObject>();
		
		// The adapter is built on the users list, which is the same list that onRefresh clears.
		listView.setAdapter(new UserListAdapter(this, users, UserListAdaptor.Type.groupuser));
		
		listView.setPullLoadEnable(false);

		// load first page
		page = 1;
		listView.setRefreshing(true);

	}
	
	private void initTitle() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupUserActivity_1));
		((TextView) this.findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupUserActivity_2));
	}
	
	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			listView.onRefreshComplete();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onScrollIdle() {}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. For example, page 1 becomes 2, which with rows
		// of 15 asks for the next 15 members.
		page += 1;
		this.loadUsers(false);
	}
	
	@Override
	public void onRefresh() {
		// load first page
		page = 1;
		if (users != null)
			users.clear();
		// Clearing happens before the request so the first page does not follow stale rows.
		this.loadUsers(true);
	}
	
	private void loadUsers(boolean refreshed) {

		// Create request
		HttpHelper.sendRequest("services/mobile/team/searchTeamUser.shtml",
				new GroupUsersCallback(this, refreshed), new RequestParam("teamId", "" + groupId),
				new RequestParam("page", "" + page),
				new RequestParam("rows", "" + rows));
	}
}
