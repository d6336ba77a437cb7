/*
 * Lists one shop's bulletins, for the shop whose id arrives as the int "id" extra, in a
 * pull-to-refresh list that loads ten rows per page. A refresh resets the page to 1 and clears the
 * list before requesting. Loading more increments the page first. Each reply appends its rows to
 * dataList, which backs the adapter. Load-more is enabled only after a full page arrives, and a
 * failed load-more rolls the page number back.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.BikeShopMessageListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BikeShopMessageActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private int shop_id; // 商家ID
	private XListView listView;
	private List<JSONObject> dataList;
	private BikeShopMessageListAdapter adapter;
	/**
	 * The page number starts at 1 and is sent with rows on every request.
	 */
	private int page;
	private int rows;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_bikeshopmessage);
		initPar(paramBundle);
		initNav();
		initView();
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		dataList = new ArrayList<JSONObject>();
		adapter = new BikeShopMessageListAdapter(this, dataList);
		listView.setAdapter(adapter);
		page = 1;
		rows = 10;
		listView.startRefresh(true);
	}

	private void initPar(Bundle paramBundle) {
		Bundle localBundle = getIntent().getExtras();
		if (localBundle.containsKey("id")) {
			this.shop_id = localBundle.getInt("id");
		}
	}

	private void loadData(final boolean refresh) {
		HTTPUtils.httpPost("services/mobile/shop/bulletins.shtml",
				new ResultJSONListener() {
					public void getJSON(JSONObject input) {
						// Stopping the spinner first ensures it stops even if parsing the reply
						// fails.
						onLoad(refresh);
						try {
							if (input.getBoolean("success")) {
								JSONArray jarray = input.getJSONArray("data");
								// With rows at 10, a reply of 7 items is taken as the last page
								// and load-more is turned off. The toast appears only past page 1,
								// so an empty first page shows no message.
								if (jarray.length() == 0
										|| jarray.length() < rows) {
									listView.setPullLoadEnable(false);
									if (page > 1) {
										ToastUtil
												.show(R.string.nomoredata);
									}
								} else
									listView.setPullLoadEnable(true);
								List<JSONObject> list = Utils
										.convertJSONArrayToJSONObjectList(jarray);
								dataList.addAll(list);
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					public void getException(Exception exception){
						onLoad(refresh);
						// Undoes the increment from onLoadMore so the next attempt asks for the
						// same page again.
						if (!refresh && page > 1) {
							page--;
						}
						Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
						super.getException(exception);
					}
				}, new BasicNameValuePair[] {
						new BasicNameValuePair("id", shop_id + ""),
						new BasicNameValuePair("page", page + ""),
						new BasicNameValuePair("rows", rows + "") });
	}

	private void initView() {
		View localView = findViewById(R.id.nav_leftbtn);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				finish();
			}
		});
	}

	public void finish() {
		super.finish();
	}

	private void initNav() {
		TextView localTextView = (TextView) findViewById(R.id.tv_navtitle);
		localTextView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopMessageActivity_2));
		localTextView = (TextView) findViewById(R.id.nav_rightbtn);
		localTextView.setVisibility(View.GONE);
	}

	private void onLoad(boolean refresh) {
		if (refresh) {
			listView.stopRefreshAndSetRefreshTimeNow();
		} else {
			listView.stopLoadMore();
		}
	}

	public void onLoadMore() {
		page++;
		loadData(false);
	}

	public void onRefresh() {
		// The list is cleared before the request, so the rows from the reply replace the old ones
		// instead of being appended after them.
		page = 1;
		if (dataList != null) {
			dataList.clear();
			adapter.notifyDataSetChanged();
		}
		loadData(true);
	}

	@Override
	public void onScrollToTop() {
	}
}
