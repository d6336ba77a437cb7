/*
 * Shows the user's Tencent Weibo friends in a paged, pull-to-refresh list fetched from the Tencent
 * open API. onCreate stops with a toast when no Tencent token is stored; otherwise it attaches the
 * adapter, disables load-more and puts the list into its refreshing state. onRefresh resets page
 * to 1 and onLoadMore advances it; both call loadFriends. loadFriends turns page into a
 * startindex, fills the shared friends list (clearing it on a refresh) and sets load-more from the
 * response's hasnext field. stopLoading ends whichever indicator matches the request kind.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpCallback;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's Tencent Weibo followees 20 at a time. Each entry is flagged with isfocus when
 * its openid is in ShareUtils.getRalnenexTencentFriends().
 */
public class TencentWeiboFriendsActivity extends BaseActivity implements XListViewListener {

	XListView listView;
	/**
	 * Shared result list. It is cleared only by a successful refresh and appended to on every
	 * successful page.
	 */
	List<JSONObject> friends;
	private RalnenexApplication app;
	/**
	 * 1-based number of the page being requested. onLoadMore raises it before the request, and the
	 * non-zero ret path lowers it back.
	 */
	private int page = 1;
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tencent_weibo_friends);

		app = (RalnenexApplication) getApplicationContext();

		initTitle();
		// finish() does not end onCreate early, so return after the toast.
		if (app.getUser_2().getTencent_token() == null || "".equals(app.getUser_2().getTencent_token())) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TencentWeiboFriendsActivity_1), Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		listView = (XListView) findViewById(R.id.list);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}

		});

		friends = new ArrayList<JSONObject>();

		listView.setAdapter(new TencentWeiboFriendAdapter(this));
		// Load-more stays off until the first successful response sets it from hasnext.
		listView.setPullLoadEnable(false);
		page = 1;
		listView.setRefreshing(true);
	}

	private void initTitle() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TencentWeiboFriendsActivity_2));

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		page++;
		loadFriends(false);
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		page = 1;
		loadFriends(true);
	}

	@Override
	public void onPullCancel() {

	}

	/**
	 * true ends the pull-to-refresh indicator; false ends the load-more indicator.
	 */
	final void stopLoading(boolean res) {
		if (res)
			listView.onRefreshComplete();
		else
			listView.onLoadComplete();
	}

	private void loadFriends(final boolean isRefresh) {
		// Example: page 2 with pageSize 20 gives startindex 20 and reqnum 20.
		final int cursor = (page - 1) * pageSize;
		// The fixed query parameters are sent unchanged on every request. Token, app key, openid
		// and paging values are appended after them.
		StringBuffer url = new StringBuffer("https://open.t.qq.com/api/friends/idollist?mode=0&install=0&format=json&oauth_version=2.a&scope=all");
		url.append("&access_token=").append(app.getUser_2().getTencent_token());
		url.append("&oauth_consumer_key=").append(ShareUtils.tencentAppKey);
		url.append("&openid=").append(app.getUser_2().getTencent_openid());
		url.append("&startindex=").append(cursor);
		url.append("&reqnum=").append(pageSize);
		HttpHelper.requestUrl(url.toString(), new HttpCallback() {

			@Override
			public void onSuccess(Object o) {
				String result = (String) o;
				try {
					JSONObject json = new JSONObject(result);
					// Only ret 0 counts as success. A response with no ret also reads as 0 through
					// optInt.
					int code = json.optInt("ret");
					if (code == 0) {
						if (isRefresh)
							friends.clear();
						// getJSONObject throws when "data" is absent, and the same happens for a
						// missing "info" at length(). Both cases end in the catch block.
						JSONObject data = json.getJSONObject("data");
						JSONArray friendsList = data.optJSONArray("info");
						for (int i = 0; i < friendsList.length(); i++) {
							JSONObject obj = (JSONObject) friendsList.get(i);
							if (ShareUtils.getRalnenexTencentFriends().contains(obj.optString("openid"))) {
								obj.put("isfocus", true);
							}
							else {
								obj.put("isfocus", false);
							}
							friends.add(obj);
						}
						// Load-more is on only when hasnext reads 0. That includes a response
						// without hasnext, since optInt then returns 0.
						listView.setPullLoadEnable(data.optInt("hasnext") == 0);
						stopLoading(isRefresh);
						((TencentWeiboFriendAdapter) listView.getAdapter()).notifyDataSetChanged();
					} else {
						// Undoes onLoadMore's increment, so the next load-more requests the same
						// page again.
						if (!isRefresh)
							page--;
						Toast.makeText(TencentWeiboFriendsActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.TencentWeiboFriendsActivity_3), Toast.LENGTH_LONG).show();
						stopLoading(isRefresh);
					}
				} catch (Exception e) {
					// Parse errors and malformed responses end loading and turn load-more off,
					// leaving the list as it was.
					listView.setPullLoadEnable(false);
					stopLoading(isRefresh);
				}
			}

			@Override
			public void onFailure(Throwable t, int strMsg) {
				listView.setPullLoadEnable(false);
				stopLoading(isRefresh);
			}
		});

	}
}
