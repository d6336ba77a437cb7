/*
 * Shows a paged list fetched from the getatlist service. Pull-to-refresh resets to page 1 and
 * load-more advances the page, and loadPraises replaces or extends one list shown through a
 * LiveListAdapter. Tapping a row opens a live detail screen, or a riding detail screen when the
 * row carries a route_id, with the ids passed in a bundle. A reply with success false shows the
 * server's message; a network error closes the screen.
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

public class EventsListActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView _atList;
	private LiveListAdapter atAdapter;
	private int _page = 1,_rows = 15;
	private List<Map<String, Object>> listAtArrayData = null;

	private RalnenexApplication appState;
	private List<JSONObject> _praises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atlist);
		appState=(RalnenexApplication)this.getApplicationContext();
		_atList = (XListView) findViewById(R.id.listat);
		_atList.setDivider(null);
		_atList.setXListViewListener(this);
		_atList.setPullLoadEnable(true);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventsListActivity.this.finish();
			}
		});

		_praises = new ArrayList<JSONObject>();
		
		_atList.setPullLoadEnable(true);

		_atList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Taps are ignored during a header refresh, and rows are looked up by id
						// rather than position.
						if (!_atList.onHeadReflashing) {
							Intent in;
							Bundle bundle = new Bundle();
							// A row without route_id is treated as a live entry and opens
							// LiveDetailActivity with only its id.
							if(listAtArrayData.get((int)id).get("route_id")==null){
								in = new Intent(EventsListActivity.this,
										LiveDetailActivity.class);								
								bundle.putString("liveid", listAtArrayData.get((int)id).get("id").toString());
							}else {									
								// The Google map screen is used only when Google maps are enabled
								// and the Gaode map is not the default; otherwise the default
								// riding screen opens.
								if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault()){
									in = new Intent(EventsListActivity.this,
											GMapRidingDetailActivity.class);
								}else {
									in = new Intent(EventsListActivity.this,
											RidingDetailActivity.class);
								}								
								bundle.putString("liveid", listAtArrayData.get((int)id).get("id").toString());
								bundle.putString("routeid", listAtArrayData.get((int)id).get("route_id").toString());
								// showDrop is set only when the row's user_id matches the current
								// user.
								if(listAtArrayData.get((int)id).get("user_id").toString().equals(appState.getUser_2().getId().toString())){
									bundle.putBoolean("showDrop", true);
								}
							}							
							in.putExtras(bundle);
							in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							EventsListActivity.this.startActivity(in);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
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

	/**
	 * Stops the refresh or load-more indicator that started the request, depending on refresh.
	 */
	private void onLoad(boolean refresh) {
		if (refresh) {
			_atList.stopRefreshAndSetRefreshTimeNow();
		} else {
			_atList.stopLoadMore();
		}
	}

	@Override
	public void onLoadMore() {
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

	private void loadPraises(final boolean refresh) {

		// Nothing is requested without a logged-in user; page and rows are read when the request
		// is built.
		if (appState.getUser_2() != null) {
			HTTPUtils.httpPost("services/mobile/user/getatlist.shtml",
					new ResultJSONListener() {
						@Override
						public void getJSON(JSONObject json) {
							onLoad(refresh);
							try {
								JSONArray jsonobjectmsg = null;
								if (json.getBoolean("success")) {
									jsonobjectmsg = json.getJSONArray("data");
									
									// A page shorter than _rows, e.g. 9 of 15, is the last one, so
									// load-more is turned off.
									if (jsonobjectmsg.length() == 0 || jsonobjectmsg.length()<_rows) {
										_atList.setPullLoadEnable(false);
									}else {
										_atList.setPullLoadEnable(true);
									}
									
									if (listAtArrayData == null) {
										listAtArrayData = new ArrayList<Map<String, Object>>();
									}
									// Page 1 clears the rows so a refresh replaces them, while
									// later pages are appended.
									if (_page == 1)
										listAtArrayData.clear();
									Utils.getList(jsonobjectmsg,
												listAtArrayData);
									// The adapter is created once; on page 1 it is set on the list
									// again, otherwise it is notified of the appended rows.
									if (atAdapter == null) {
										atAdapter=new LiveListAdapter(EventsListActivity.this, listAtArrayData);
										_atList.setAdapter(atAdapter);
									} else if (_page == 1) {
										_atList.setAdapter(atAdapter);
									} else {
										atAdapter.notifyDataSetChanged();
									}
									
								}else {
									// The server message is shown when present, otherwise a
									// generic failure text.
									Toast.makeText(EventsListActivity.this, json.has("message")?json.getString("message"):"加载赞失败了",
											Toast.LENGTH_LONG).show();
								}
								

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void getException(Exception ex) {
							super.getException(ex);
							onLoad(refresh);
							Toast.makeText(EventsListActivity.this, "加载数据失败了",
									Toast.LENGTH_LONG).show();
							// A network failure closes the screen after the toast.
							finish();
						}

					},new BNVP("page", String.valueOf(_page)),
					new BNVP("rows", String.valueOf(_rows)));
		}

	}

	@Override
	public void onScrollToTop() {
		
	}

}
