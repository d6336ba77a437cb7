/*
 * Searches users by the keyword in the search bar, which is prefilled from the "name" extra, and
 * shows the results in an XListView backed by a JSONObject list. A refresh clears the list and
 * requests page 1; load-more requests the next page. Both send the keyword, page, 20 rows and the
 * current user's id. SearchUserResponseListener gets the refresh flag so it can end the matching
 * indicator through finishLoad.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.widget.EditText;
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

public class SearchUserActivity extends BaseActivity implements XListViewListener{

	private RalnenexApplication app;
	XListView listView;
	List<JSONObject> users;
	EditText searchBar;
	int page;
	int rows = 20;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_user);
		app = (RalnenexApplication)getApplicationContext();
		searchBar = (EditText)findViewById(R.id.et_searchbar);
		searchBar.setText(getIntent().getStringExtra("name"));
		listView = (XListView)findViewById(R.id.list);
		listView.setXListViewListener(this);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new SearchBackClickListener(this));
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SearchUserActivity_2));
		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
		findViewById(R.id.btn_searchbar).setOnClickListener(new SearchClickListener2(this));
		users = new ArrayList<JSONObject>();
		listView.setAdapter(new UserListAdapter(this, users, UserListAdaptor.Type.search));
		// Load-more starts disabled.
		listView.setPullLoadEnable(false);
		page = 1;
		listView.setRefreshing(true);
	}

	
	
	@Override
	public void onRefresh() {
		if(users != null)
			users.clear();
		page = 1;
		searchUsers(true);
		
	}



	@Override
	public void onLoadMore() {
		// The page is incremented before the request; a refresh resets it to 1.
		page++;
		searchUsers(false);
		
	}
	
	/**
	 * Ends the pull-to-refresh indicator when refresh is true, otherwise the load-more indicator.
	 */
	final void finishLoad(boolean refresh)
	{
		if(refresh)
			listView.onRefreshComplete();
		else
			listView.onLoadComplete();
	}
	
	private void searchUsers(boolean refresh)
	{
		// app.getUser_2() must be non-null here, because its id is read without a check.
		HttpHelper.get("services/mobile/user/searchuser.shtml", new SearchUserResponseListener(this, refresh),
				new RequestParam("keyword", searchBar.getText().toString()),
				new RequestParam("page", page+""),
				new RequestParam("rows", rows+""),
				new RequestParam("id", app.getUser_2().getId()+""));
	}

	@Override
	public void onLoadComplete() {
		
	}

}
