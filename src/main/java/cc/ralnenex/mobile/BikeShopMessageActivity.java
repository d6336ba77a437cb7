/*
 * Lists a shop's bulletins, fetched from shop/bulletins for the shop id in the "id" int extra, 10
 * per page. Only pull-to-refresh is enabled. onRefresh resets page to 1, empties messages, tells
 * the list through ListPages, and calls loadBulletins. BikeShopMessageCallback gets isRefresh so
 * it can call finishLoading with the matching mode. messages is the same list the
 * ShopMessageAdapter holds.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.ShopMessageAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 单车店消息页面
 *
 */
public class BikeShopMessageActivity extends BaseActivity implements XListViewListener {

	/**
	 * Stays 0 when the intent has no "id" extra.
	 */
	private int shopId;
	int page;
	int rows;

	XListView listView;
	List<JSONObject> messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopmessage);

		readIntent(savedInstanceState);

		this.initTitleBar();
		this.initBackButton();

		this.listView = (XListView) findViewById(R.id.listView);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this);
		this.messages = new ArrayList<JSONObject>();
		this.listView.setAdapter(new ShopMessageAdapter(this, this.messages));

		// page and rows are set before setRefreshing, so they are ready for any request that
		// follows.
		this.page = 1;
		this.rows = 10;

		this.listView.setRefreshing(true);
	}

	/**
	 * 读取Bundle
	 */
	private void readIntent(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("id")) {
			this.shopId = bundle.getInt("id");
		}
	}

	@SuppressWarnings("unused")
	private void loadBulletins(boolean isRefresh) {
		// The shop id, page and rows are sent together. For example, the first refresh sends
		// page=1 and rows=10.
		HttpHelper.request("services/mobile/shop/bulletins.shtml",
				new BikeShopMessageCallback(this, isRefresh),
				new BasicNameValuePair("id", "" + shopId),
				new RequestParam("page", "" + page), new RequestParam("rows",
						"" + rows));
	}

	private void initBackButton() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new BikeShopMessageBackListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	private void initTitleBar() {
		TextView title_nav = (TextView) findViewById(R.id.tv_navtitle);
		title_nav.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.BikeShopMessageActivity_2));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}

	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			this.listView.onRefreshComplete();
		} else {
			this.listView.onLoadComplete();
		}
	}

	@Override
	public void onScrollEnd() {

	}

	@Override
	public void onLoadMore() {
		// Load-more is disabled in onCreate, so this path runs only if the list still calls it.
		this.page += 1;
		loadBulletins(false);
	}

	@Override
	public void onRefresh() {
		this.page = 1;
		// The list is emptied and the view notified before the request, so old bulletins disappear
		// while new ones load.
		if (this.messages != null) {
			this.messages.clear();
			ListPages.notify(this.listView);
		}
		loadBulletins(true);
	}
}
