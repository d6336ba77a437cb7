/*
 * Shows the user's Sina Weibo friends in a paged, pull-to-refresh list fetched from the Weibo API.
 * onCreate stops with a toast when no Sina token is stored; otherwise it attaches the adapter,
 * disables load-more and puts the list into its refreshing state. onRefresh resets page to 1 and
 * onLoadMore advances it; both call loadFriends. loadFriends turns page into a cursor offset,
 * fills the shared friends list (clearing it on a refresh) and enables load-more only while
 * total_number exceeds what has been requested. stopLoading then ends whichever indicator matches
 * the request kind.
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
 * Lists the user's Sina Weibo followees 20 at a time. Each entry is flagged with isfocus when its
 * id is in ShareUtils.getRalnenexSinaFriends().
 */
public class SinaWeiboFriendsActivity extends BaseActivity implements XListViewListener {

	XListView listView;
	/**
	 * Shared result list. It is cleared only by a successful refresh and appended to on every
	 * successful page.
	 */
	List<JSONObject> friends;
	private RalnenexApplication app;
	/**
	 * 1-based number of the page being requested. onLoadMore raises it before the request, and the
	 * code-400 path lowers it back.
	 */
	private int page = 1;
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sina_weibo_friends);

		app = (RalnenexApplication) getApplicationContext();

		initTitle();
		// finish() does not end onCreate early, so return after the toast.
		if (app.getUser_2().getSina_token() == null || "".equals(app.getUser_2().getSina_token())) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.SinaWeiboFriendsActivity_1), Toast.LENGTH_LONG).show();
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

		listView.setAdapter(new SinaWeiboFriendAdapter(this));
		// Load-more stays off until a successful response reports more entries than have been
		// requested.
		listView.setPullLoadEnable(false);
		page = 1;
		listView.setRefreshing(true);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in,R.anim.pure_right_out);
	}
	
	private void initTitle() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SinaWeiboFriendsActivity_2));

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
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
		// Example: page 3 with pageSize 20 gives cursor 40, so entries 40–59 are requested.
		final int cursor = (page - 1) * pageSize;
		StringBuffer url = new StringBuffer("https://api.weibo.com/2/friendships/friends.json?access_token=");
		url.append(app.getUser_2().getSina_token());
		url.append("&uid=").append(app.getUser_2().getSina_openid());
		url.append("&cursor=").append(cursor);
		url.append("&count=").append(pageSize);
		HttpHelper.requestUrl(url.toString(), new HttpCallback() {

			@Override
			public void onSuccess(Object o) {
				String result = (String) o;
				try {
					JSONObject json = new JSONObject(result);
					int code = json.optInt("code");
					// Any response other than code 400 takes the success path. This includes a
					// response with no code at all, since optInt then returns 0.
					if (code != 400) {
						if (isRefresh)
							friends.clear();
						JSONArray friendsList = json.optJSONArray("users");
						// When "users" is absent, optJSONArray returns null and the length() call
						// throws. Control then goes to the catch block below.
						for (int i = 0; i < friendsList.length(); i++) {
							JSONObject obj = (JSONObject) friendsList.get(i);
							if (ShareUtils.getRalnenexSinaFriends().contains(obj.optString("id"))) {
								obj.put("isfocus", true);
							} else {
								obj.put("isfocus", false);
							}
							friends.add(obj);
						}
						// Example: total_number 45 at page 2 gives 45 > 40, so load-more stays on.
						// At page 3, 45 > 60 is false, so it turns off.
						listView.setPullLoadEnable(json.optInt("total_number") > page * pageSize);
						stopLoading(isRefresh);
						((SinaWeiboFriendAdapter) listView.getAdapter()).notifyDataSetChanged();
					} else {
						// Undoes onLoadMore's increment, so the next load-more requests the same
						// page again.
						if (!isRefresh)
							page--;
						Toast.makeText(SinaWeiboFriendsActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.SinaWeiboFriendsActivity_3), Toast.LENGTH_LONG).show();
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
