/*
 * Shows the live posts of a route in a list. For the user's own routes, entries are read from the
 * local store when route_index is positive, and server entries are added after them when route_id
 * is positive. Other users' routes load from the server only. On finish, the activity returns
 * RESULT_OK if the adapter reports deleted items or a child activity returned OK.
 */
package cc.ralnenex.ui.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.LiveAdapter;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunDetailLiveListActivity extends BaseActivity {

	private int user_id = -1;
	private int route_id = -1;
	private int route_index = -1;
	private String type;
	LiveAdapter liveListAdapter;
	ListView mxlv_mylive;
	int position = -1;
	List<JSONObject> liveListData = new ArrayList<JSONObject>();
	/**
	 * Request code matched in onActivityResult to reload the list.
	 */
	private int REQUAST_LIVE = 8888;
	/**
	 * Set when the list changed, so finish reports RESULT_OK to the caller.
	 */
	private boolean deleteFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livelist_rundetail);
		initData();
		initNav();
		initView();

	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// type must be present, since initNav and initView call equals on it. The values are
			// "my_local", "my_server" or "other_server".
			if (intent.hasExtra("type")) {
				this.type = intent.getStringExtra("type");
			}
			if (intent.hasExtra("route_id")) {
				// Ids arrive as string extras and are parsed; non-numeric text throws
				// NumberFormatException.
				this.route_id = Integer.valueOf(intent.getStringExtra("route_id"));
			}
			if (intent.hasExtra("route_index")) {
				this.route_index = Integer.valueOf(intent.getStringExtra("route_index"));
			}
			if (intent.hasExtra("position")) {
				position = Integer.valueOf(intent.getStringExtra("position"));
			}
		}
	}

	private void initNav() {
		TextView textRight = (TextView) findViewById(R.id.tv_navtitle);
		textRight.setVisibility(View.VISIBLE);
		textRight.setText("直播");
		if (type.equals("my_local") || type.equals("my_server"))
			textRight.setText("我的直播");
		if (type.equals("other_server"))
			textRight.setText("个人直播");

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RunDetailLiveListActivity.this.finish();
			}
		});
	}

	private void initView() {
		mxlv_mylive = (ListView) findViewById(R.id.mxlv_mylive);
		if (type.equals("my_local") || type.equals("my_server")) {
			// 我的运动
			String username = null;
			if (RalnenexApplication.getCurrentUser() != null)
				username = RalnenexApplication.getCurrentUser().getName();
			if (username == null) {
				username = "";
			}
			// Local entries are loaded first and belong to the current user's name, or to an empty
			// name when no user is logged in.
			if (route_index > 0) {
				FailedPointStore dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
				liveListData = dbClient.getLiveList(username, route_index, dbClient.getDatabase());
				liveListAdapter = new LiveAdapter(this, liveListData);
				mxlv_mylive.setAdapter(liveListAdapter);
				// Scrolls to the requested entry only when the index is within the loaded list.
				if (position < liveListData.size()) {
					mxlv_mylive.setSelection(position);
				}
				liveListAdapter.notifyDataSetChanged();
			}
			// Can run after the local load, so the server entries then come after the local ones.
			if (route_id > 0) {
				LoadLiveDate(route_id);
			}

		} else if (type.equals("other_server")) {
			LoadLiveDate(route_id);
		}

	}

	/**
	 * Fetches the route detail, keeps the posts that are not end-of-sport entries, and rebuilds
	 * the adapter with the merged list.
	 */
	private void LoadLiveDate(int route_id) {
		HttpHelper.sendRequest("services/mobile/route/routedetail.shtml?localRecords=true",
				new JsonCallback() {
					@Override
					public void getJSON(JSONObject theJson) {
						try {
							if (theJson.getBoolean("success")) {
								JSONObject data = theJson.getJSONObject("data");
								JSONArray livelist = data.getJSONArray("liveList");
								List<JSONObject> liveListServerData = convertLiveDatas(livelist);

								// Appends to a non-empty local list and otherwise replaces it. For
								// example, 3 local and 2 server entries give 5 rows, local first.
								if (liveListData != null && liveListData.size() > 0) {
									liveListData.addAll(liveListServerData);
								} else {
									liveListData = liveListServerData;
								}

								liveListAdapter = new LiveAdapter(RunDetailLiveListActivity.this, liveListData);
								mxlv_mylive.setAdapter(liveListAdapter);
								if (position < liveListData.size()) {
									mxlv_mylive.setSelection(position);
								}
								liveListAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void getException(Exception e) {
						super.getException(e);
					}
				}, new BasicNameValuePair("id", String.valueOf(route_id)));

	}

	/**
	 * Keeps every entry except those whose isEndSportLive is the string "1". Entries without that
	 * key are kept, so of {"isEndSportLive":"1"}, {"isEndSportLive":"0"} and {} only the first is
	 * dropped.
	 */
	public List<JSONObject> convertLiveDatas(JSONArray liveList) throws JSONException {
		List<JSONObject> lstPoints = new ArrayList<JSONObject>();
		if (liveList != null && liveList.length() > 0) {
			for (int i = 0; i < liveList.length(); i++) {
				JSONObject object = liveList.getJSONObject(i);
				if (object.has("isEndSportLive")) {
					if (!"1".equals(object.getString("isEndSportLive")))
						lstPoints.add(object);
				} else {
					lstPoints.add(object);
				}
			}

		}
		return lstPoints;
	}

	@Override
	public void finish() {
		// Deletions made through the adapter also count as a change to report back.
		if (liveListAdapter != null && liveListAdapter.hasDeletedItems()) {
			deleteFlag = true;
		}
		if (deleteFlag)
			setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUAST_LIVE) {
			// A fresh list lets initView reload local and server entries without appending to the
			// old rows.
			liveListData = new ArrayList<JSONObject>();
			initView();
			deleteFlag = true;
		}

	}
}
