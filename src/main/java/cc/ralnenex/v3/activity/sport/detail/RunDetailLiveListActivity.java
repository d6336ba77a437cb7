/*
 * Shows a pull-to-refresh list of live entries for one route. Intent extras set the mode (type)
 * and the ids. In the "my_local" and "my_server" modes, entries are first read from the local
 * record database by route_index; then, when route_id is positive, entries fetched from the server
 * route endpoint are appended. In "other_server" mode only the server is asked. Each load rebuilds
 * LiveListAdapterNew and scrolls to the requested position, and the result code set on exit tells
 * the caller whether the list was changed.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.LiveListAdapterNew;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunDetailLiveListActivity extends BaseActivity{

	private ListView mxlv_mylive;
	private LiveListAdapterNew liveListAdapter;
	private int user_id = -1;
	/**
	 * Server route id, -1 when the extra is absent; in the "my" modes a fetch happens only when it
	 * is positive.
	 */
	private int route_id = -1;
	/**
	 * Key for the local database lookup; only a positive value triggers that lookup.
	 */
	private int route_index = -1;
	/**
	 * Row to scroll to after each load, applied only when it falls within the loaded list.
	 */
	private int position = -1;
	private List<JSONObject> liveListData = new ArrayList<>();
	private String type;

	/**
	 * Request code that onActivityResult matches to reload the list and mark it as changed.
	 */
	private int REQUAST_LIVE = 8888;

	/**
	 * Once true, finish reports RESULT_OK to the caller.
	 */
	private boolean deleteFlag = false;

	private SwipeRefreshLayout mSwipeRefreshWidget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livelist_rundetail);
		initData();
		initNav();
		initView();
	}

	/**
	 * Extras arrive as strings and are parsed to int. A missing extra keeps the -1 default, while
	 * a non-numeric one makes Integer.valueOf throw NumberFormatException.
	 */
	private void initData() {
		Intent intent = getIntent();
		if(intent == null){
			return;
		}
		if(intent.hasExtra("type")){
			type = intent.getStringExtra("type");
		}
		if (intent.hasExtra("route_id")) {
			route_id = Integer.valueOf(intent.getStringExtra("route_id"));
		}
		if (intent.hasExtra("route_index")) {
			route_index = Integer.valueOf(intent.getStringExtra("route_index"));
		}
		if (intent.hasExtra("position")) {
			position = Integer.valueOf(intent.getStringExtra("position"));
		}
	}

	private void initNav() {
		TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
		tv_navtitle.setVisibility(View.VISIBLE);
		tv_navtitle.setText(R.string.live);
		if(type.equals("my_local") || type.equals("my_server")){
			tv_navtitle.setText(R.string.mylive);
		}
		if(type.equals("other_server")){
			tv_navtitle.setText(R.string.personallive);
		}
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		// The nav back button always reports RESULT_OK, whether or not anything was deleted.
		findViewById(R.id.nav_leftbtn).setOnClickListener((lisenter)->{
			setResult(Activity.RESULT_OK);
			finish();
		});
	}

	private void initView() {
		mxlv_mylive = findViewById(R.id.mxlv_mylive);
		mSwipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeColors(getResources().getColor(R.color.toast_text_color));
		mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		// Sets the spinner's end offset to 24dp, converted to pixels for this screen's density.
		mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				24, getResources().getDisplayMetrics())));
		// The spinner shown here is cleared either by the server callback or, when no fetch
		// starts, at the end of loadLiveData.
		mSwipeRefreshWidget.setRefreshing(true);
		loadLiveData();
	}

	private void refresh() {
		mSwipeRefreshWidget.setRefreshing(true);
		// A fresh list is needed because the server callback appends to a non-empty list; without
		// it, a refresh in "other_server" mode would repeat every row.
		liveListData = new ArrayList<>();
		loadLiveData();
	}

	private void loadLiveData() {
		if(type.equals("my_local") || type.equals("my_server")){
			String user_id = null;
			// The user's name is the key for the local query; with no logged-in user, an empty
			// string is passed.
			if (RalnenexApplication.getAppUser() != null) {
				user_id = RalnenexApplication.getAppUser().getName();
			}
			if (user_id == null) {
				user_id = "";
			}
			//从本地或线上主动加载
			if (route_index > 0) {
				RecordDBClient dh = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
				liveListData = dh.searchRouteLiveJsonFromRouteIndex(user_id, route_index, dh.getSQLiteDatabase());
				liveListAdapter = new LiveListAdapterNew(this,liveListData);
				mxlv_mylive.setAdapter(liveListAdapter);
				if (position >= 0 && position < liveListData.size()) {
					mxlv_mylive.setSelection(position);
				}
				liveListAdapter.notifyDataSetChanged();
			}

			// When a fetch starts, the spinner stays on until its callback; otherwise it stops
			// here.
			if(route_id > 0){
				LoadServicdLiveDate(route_id);
			}else{
				mSwipeRefreshWidget.setRefreshing(false);
			}
		}else if(type.equals("other_server")){
			// Fetches without checking route_id, so the -1 default is sent as is.
			LoadServicdLiveDate(route_id);
		}
	}

	private void LoadServicdLiveDate(final int _route_id){
		// The id goes both into the path and into an "id" parameter.
		String url = "/route/" + String.valueOf(_route_id);
		HTTPNewUtils.httpGet(url, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject result) {
				// Cleared before parsing, so the spinner stops even when the response is
				// unsuccessful or malformed.
				mSwipeRefreshWidget.setRefreshing(false);
				try {
					// A false success flag leaves the list untouched. A missing data or liveList
					// key throws JSONException, which is caught below with the same effect.
					if(result.getBoolean("success")){
						JSONObject jsResult = result.getJSONObject("data");
						JSONArray js = jsResult.getJSONArray("liveList");
						String city = null;
						if(jsResult.has("city")){
							city = jsResult.getString("city");
						}
						List<JSONObject> tempList =  convertLiveDatas(js);

						// Server rows are appended after any local rows: 3 local and 2 kept server
						// rows give 5 rows, local first. The local list itself is extended, not
						// copied.
						if(liveListData != null && liveListData.size() >0 ){
							liveListData.addAll(tempList);
						}else{
							liveListData = tempList;
						}

						// city is null when the response has no city field.
						liveListAdapter = new LiveListAdapterNew(RunDetailLiveListActivity.this,liveListData,city);
						mxlv_mylive.setAdapter(liveListAdapter);
						if (position >= 0 && position < liveListData.size()) {
							mxlv_mylive .setSelection(position);
						}
						liveListAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception error) {
				mSwipeRefreshWidget.setRefreshing(false);
				super.getException(error);
			}
		}, new BasicNameValuePair("id",String.valueOf(_route_id)));
	}

	/**
	 * Drops every entry whose isEndSportLive is "1" and keeps the rest in order, including entries
	 * without that key; a null or empty array gives an empty list. Example: entries with "1", with
	 * "0" and with no key yield the last two.
	 */
	public List<JSONObject> convertLiveDatas(JSONArray js) throws JSONException {
		List<JSONObject> LiveList = new ArrayList<>();
		if (js != null && js.length() > 0) {
			for (int i = 0; i < js.length(); i++) {
				JSONObject jo = js.getJSONObject(i);
				if(jo.has("isEndSportLive") && "1".equals(jo.getString("isEndSportLive"))){
					continue;
				}else{
					LiveList.add(jo);
				}
			}
		}
		return LiveList;
	}

	@Override
	public void finish() {
		// The adapter's own flag covers deletions made from its rows.
		if (liveListAdapter != null && liveListAdapter.getDeleteFlag()) {
			deleteFlag = true;
		}
		if (deleteFlag) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GuestBiz sees every result first; -1 equals Activity.RESULT_OK.
		GuestBiz.onActivityResult(this, requestCode, resultCode, data);
		if (resultCode == -1) {
			if (requestCode == REQUAST_LIVE) {
				refresh();
				deleteFlag = true;
			}
		}
	}

	//监控Back键的动作
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Sets RESULT_OK on a back-key press, so the caller sees OK even when deleteFlag is false;
		// the event is still passed on to the default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN){//按下
				setResult(Activity.RESULT_OK);
			}
		}
		return super.dispatchKeyEvent(event);
	}


}
