/*
 * Searches users by keyword one page at a time and shows the results in a pull-to-refresh list.
 * The list view's refresh and load-more callbacks set _page and call loadData, which posts the
 * keyword, page, page size and current user id. The response appends rows to _list, which is the
 * list the adapter displays. The same response switches load-more on or off depending on whether a
 * full page came back.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索用户
 */
public class SearchUserActivity extends BaseActivity implements XListView.IXListViewListener {
	private RalnenexApplication appState;
	
	private int _page;
	/**
	 * Page size sent to the server. A reply shorter than this is taken as the last page.
	 */
	private int _rows = 20;
	/**
	 * Shared with the UserListAdaptor, so rows are added here and then shown by notifying the
	 * adapter.
	 */
	private List<JSONObject> _list;
	private XListView _listUser;
	
	private EditText _txtName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search_user);
		
    	appState = (RalnenexApplication) getApplicationContext();
		
		this._txtName = (EditText)findViewById(R.id.et_searchbar);
		// The search box starts with the "name" extra, so the first refresh searches for it right
		// away.
		this._txtName.setText(getIntent().getStringExtra("name"));

		this._listUser = (XListView)findViewById(R.id.list);
		this._listUser.setXListViewListener(this);
		
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				SearchUserActivity.this.finish();
			}
		});
		
		TextView tvNavTitle = (TextView)this.findViewById(R.id.tv_navtitle); 
		tvNavTitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SearchUserActivity_2));

		TextView tvNavrightbtn = (TextView) this.findViewById(R.id.nav_rightbtn);
		tvNavrightbtn.setText("");

		this.findViewById(R.id.btn_searchbar).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// An empty keyword only shows a toast. A non-empty one resets to page 1 with a new
				// list and a new adapter before refreshing.
				if(SearchUserActivity.this._txtName.length() == 0){
					ToastUtil.show(R.string.input_user_name_forsearch);
					return;
				}
				SearchUserActivity.this._page = 1;
				SearchUserActivity.this._list = new ArrayList<JSONObject>();
				_listUser.setAdapter(new UserListAdaptor(SearchUserActivity.this, _list, UserListAdaptor.Type.search));
				SearchUserActivity.this._listUser.setPullLoadEnable(false);
				SearchUserActivity.this._listUser.startRefresh(true);
			}
		});

		this._list = new ArrayList<JSONObject>();
		this._listUser.setAdapter(new UserListAdaptor(this, this._list, UserListAdaptor.Type.search));
		this._listUser.setPullLoadEnable(false);
		this._page = 1;
		this._listUser.startRefresh(true);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page with an empty list.
		if(this._list != null)
			this._list.clear();
		this._page = 1;

		this.loadData(true);
	}
	
	@Override
	public void onLoadMore() {
		// The page is advanced before the request. getException moves it back if the load fails.
		this._page++;
		
		this.loadData(false);
	}
	
	@Override
	public void onScrollToTop() {
	}
	
	private void onLoaded(boolean refresh){
		if(refresh) {
			Log.i("CZJ","SearchUser_onLoaded1");
			// Refresh and load-more have separate indicators, so the matching one is stopped.
			this._listUser.stopRefreshAndSetRefreshTimeNow();
		}
		else {
			Log.i("CZJ","SearchUser_onLoaded2");
			this._listUser.stopLoadMore();
		}
	}
	
	private void loadData(final boolean refresh)
    {    
    	HTTPUtils.httpPost("services/mobile/user/searchuser.shtml", new ResultJSONListener(){ 
			@Override
			public void getJSON(JSONObject jsonObject) { 
				// The indicator stops before the JSON is parsed, so it clears even when parsing
				// throws.
				SearchUserActivity.this.onLoaded(refresh);

				try { 
					if(jsonObject.getBoolean("success")){
						Log.i("CZJ","SearchUser_loadData1");
						JSONArray array = jsonObject.getJSONArray("data");
						// Example: with _rows 20, a reply of 13 users disables load-more and shows
						// the "no more data" toast; exactly 20 keeps load-more enabled.
						if(array.length() == 0 || array.length() < SearchUserActivity.this._rows){
							Log.i("CZJ","SearchUser_loadData2");
							SearchUserActivity.this._listUser.setPullLoadEnable(false);
							Log.i("CZJ","SearchUser_loadData3");
							ToastUtil.show(R.string.nomoredata);
						}
						else {
							Log.i("CZJ","SearchUser_loadData4");
							SearchUserActivity.this._listUser.setPullLoadEnable(true);
						}
						Log.i("CZJ","SearchUser_loadData5");
						SearchUserActivity.this._list.addAll(Utils.convertJSONArrayToJSONObjectList(array));
						ListAdapter adapter = SearchUserActivity.this._listUser.getAdapter();
						// The list view can wrap the adapter to add headers, so it is unwrapped to
						// reach the adapter that can be notified.
						if(adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
						if(adapter instanceof BaseAdapter) ((BaseAdapter)adapter).notifyDataSetChanged();
					}
					else{
						Log.i("CZJ","SearchUser_loadData6");
						// The server message is shown when there is one; otherwise a generic
						// failure text.
						ToastUtil.show(jsonObject.has("message") ? jsonObject.getString("message") : SearchUserActivity.this.getString(R.string.operationfailure));
					}
				} 
				catch (JSONException e) {
					Log.i("CZJ","SearchUser_loadData7");
					e.printStackTrace();
					ToastUtil.show(R.string.operationfailure);
				}
			}
 
			@Override
	        public void getException(Exception e) {
	            super.getException(e);  
	            SearchUserActivity.this.onLoaded(refresh);
	            // Worked example: a load-more for page 3 fails, _page goes back to 2, and the next
	            // load-more asks for page 3 again.
	            if(!refresh && SearchUserActivity.this._page > 1) SearchUserActivity.this._page--;
	            ToastUtil.show(R.string.operationfailure);
	        } 
		},
				new BasicNameValuePair("keyword", this._txtName.getText().toString()),
				new BasicNameValuePair("page", this._page+""),
				new BasicNameValuePair("rows", this._rows+""),
				new BasicNameValuePair("id", this.appState.getUser_2().getId()+"")
		);
	}
}
