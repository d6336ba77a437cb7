/*
 * Shows a paged list of entries fetched from the server, 15 rows per page, with pull-to-refresh
 * and load-more. onRefresh resets _page to 1 and onLoadMore increments it. Both then call
 * loadPraises, which posts page and rows, adds the returned rows to listAtArrayData and decides
 * whether load-more stays enabled. Tapping a row opens either a live detail screen or a riding
 * detail screen, depending on whether the row carries a route_id.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import cc.ralnenex.adapter.LiveListAdapter;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtListActivity extends BaseActivity implements XListView.IXListViewListener{

	private int _page = 1; // 页码
	/**
	 * Page size. A reply shorter than this marks the last page.
	 */
	private int _rows = 15; // 每页多少条数据
	private XListView _atList;
	private List<JSONObject> _praises;
	private RalnenexApplication appState;

	private LiveListAdapter atAdapter;
	private List<Map<String, Object>> listAtArrayData= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlist);
		appState = (RalnenexApplication) getApplicationContext();// 借助Application类实现应用程序内部的数据共享，使用应用程序的Context来设置和获取。
		_atList = (XListView)findViewById(R.id.listat);
		_atList.setDivider(null);
        _atList.setXListViewListener(this);
        _atList.setPullLoadEnable(true);
		
		Button btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        _praises = new ArrayList<JSONObject>();
        _atList.setPullLoadEnable(true);

		_atList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Taps are ignored while the head of the list is refreshing.
				if (_atList.onHeadReflashing == false) {
										Intent in;
					Bundle bundle = new Bundle();
					// The row is looked up by using the id argument as an index into
					// listAtArrayData.
					if(listAtArrayData.get((int)arg3).get("route_id") == null){
						in = new Intent( AtListActivity.this,LiveDetailActivity.class);
						bundle.putString("liveid", listAtArrayData.get((int)arg3).get("id").toString());
					}else{
						// The Google map screen opens only when Google maps are enabled and the
						// other map is not the default. Otherwise the standard riding screen
						// opens.
						if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()){
							in = new Intent( AtListActivity.this,GMapRidingDetailActivity.class);
						}else{
							in = new Intent( AtListActivity.this,RidingDetailActivity.class);
						}
						bundle.putString("liveid",listAtArrayData.get((int)arg3).get("id").toString());
						bundle.putString("routeid", listAtArrayData.get((int)arg3).get("route_id").toString()); 
						// showDrop is set only when the row's user_id matches the signed-in user's
						// id.
						if(listAtArrayData.get((int)arg3).get("user_id").toString().equals(appState.getUser_2().getId().toString())){
							bundle.putBoolean("showDrop", true);	
						}
					}
					in.putExtras(bundle);
					// If the target activity already exists in the task, it is brought to the
					// front instead of a new one being stacked.
					in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(in);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					
				}
			}

		});	
		
		_page = 1;
		_atList.startRefresh(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	private void onLoad(boolean downToRefresh) {
		if (downToRefresh) {
			_atList.stopRefreshAndSetRefreshTimeNow();
		} else {
			_atList.stopLoadMore();
		}
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request goes out.
		_page++;
		loadPraises(false);
	}

	@Override
	public void onRefresh() {
		_page = 1;
		if (_praises != null)
			_praises.clear();
		loadPraises(true);
	}
	
	private void loadPraises(final boolean downToRefresh) {
		// Without a signed-in user, no request is made.
		if (appState.getUser_2() != null) {
			String urlString = "services/mobile/user/getatlist.shtml";
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject json) {
					onLoad(downToRefresh);
					try {
						if (json.getBoolean("success")) {
							JSONArray jsonobjectmsg = json.getJSONArray("data");
							// Example: with 15 rows per page, a reply of 15 keeps load-more on,
							// while a reply of 7 or 0 turns it off.
							if(jsonobjectmsg.length()==0||jsonobjectmsg.length()<_rows)
							_atList.setPullLoadEnable(false);
							else
							_atList.setPullLoadEnable(true);
							if (listAtArrayData == null) {
								listAtArrayData = new ArrayList<Map<String, Object>>();
							}
							// Page 1 replaces the list's contents, while later pages append to it.
							if(_page == 1)listAtArrayData.clear();
						
							Utils.getList(jsonobjectmsg, listAtArrayData);
						
							if(atAdapter == null){
								atAdapter = new LiveListAdapter(AtListActivity.this, listAtArrayData);
								_atList.setAdapter(atAdapter);
							}else{
								if(_page == 1){
									// Setting the adapter again on page 1 redraws the list from
									// its start. Later pages only notify the adapter of the
									// appended rows.
									_atList.setAdapter(atAdapter);
								}else{
									 atAdapter.notifyDataSetChanged();
								}
							}
						}
						else {
							Toast.makeText(AtListActivity.this, json.has("message") ? json.getString("message") : "加载赞失败了", Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void getException(Exception ex) {
					super.getException(ex);
					onLoad(downToRefresh);
					Toast.makeText(AtListActivity.this, "加载数据失败了", Toast.LENGTH_LONG).show();
					// Any transport error closes the screen after the toast.
					finish();
				}
			}, new BNVP("page", _page + ""), new BNVP("rows", _rows + ""));
		}
	}

	@Override
	public void onScrollToTop() {
	}

}
