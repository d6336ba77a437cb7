/*
 * Shows a pull-to-refresh list of recommended friends and links to the Sina and Tencent Weibo
 * friend pages. Click handling lives in separate listener classes that receive this activity.
 * onRefresh clears the friends list, which the UserListAdapter also holds, and then calls
 * loadRecommendedFriends. That method sends the logged-in user's id and city to searchSysFollows.
 * AddFriendRecommendCallback receives isRefresh so it can end the matching indicator through
 * finishLoading.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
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

/**
 * 添加好友页面
 *
 */
public class AddFriendActivity extends BaseActivity implements XListViewListener {

	/**
	 * The same list instance is given to the adapter, so clearing or filling it changes what the
	 * list displays.
	 */
	List<JSONObject> friends;	// 系统推荐好友
	
	XListView listView;			// 列表
	RalnenexApplication app;
	
	private final int sinaType = 1;// 新浪微博
	private final int tencentType = 2;// 腾讯微博

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置页面匹配文件，activity_add_friend
		setContentView(R.layout.activity_add_friend);

		// 初始化响应栏信息
		initTitleBar();

		// The application object supplies the logged-in user whose id and city are sent with the
		// request.
		this.app = ((RalnenexApplication) this.getApplicationContext());

		// 设置按钮点击响应
		findViewById(R.id.nav_leftbtn).setOnClickListener(new AddFriendBackListener(this));					// 后退
		findViewById(R.id.btn_searchbar).setOnClickListener(new AddFriendSearchListener(this));					// 搜索
		findViewById(R.id.lo_sina).setOnClickListener(new AddFriendSinaListener(this));// 点击新浪
		findViewById(R.id.lo_tencent).setOnClickListener(new AddFriendTencentListener(this));// 点击腾讯

		this.listView = (XListView) findViewById(R.id.list);

		this.listView.setXListViewListener(this);
		this.friends = new ArrayList<JSONObject>();
		this.listView.setAdapter(new UserListAdapter(this, this.friends, UserListAdaptor.Type.recommended));
		// Load-more is disabled, so new data is requested only through refresh.
		this.listView.setPullLoadEnable(false);
		this.listView.setRefreshing(true);
	}

	/**
	 * 初始化响应栏信息
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.AddFriendActivity_6));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}

	/**
	 * No items are added, so the menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	public void onScrollEnd() {

	}

	@Override
	public void onLoadMore() {
		loadRecommendedFriends(false);
	}

	@Override
	public void onRefresh() {
		this.friends.clear();
		loadRecommendedFriends(true);
	}

	/**
	 * isRefresh selects which indicator stops: the pull-down refresh or the bottom load-more.
	 */
	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			this.listView.onRefreshComplete();
		} else {
			this.listView.onLoadComplete();
		}
	}

	/**
	 * 获取系统推荐好友
	 */
	private void loadRecommendedFriends(boolean isRefresh) {

		// With no logged-in user no request is sent, and the indicator is stopped at once so the
		// list does not stay in its loading state.
		if (this.app.getUser_2() != null) {
			HttpHelper.request(
					"services/mobile/user/searchSysFollows.shtml",
					new AddFriendRecommendCallback(this, isRefresh),
					new RequestParam("id", this.app.getUser_2().getId() + ""),
					new RequestParam("city", this.app.getUser_2().getCityName()));
		} else {
			finishLoading(isRefresh);
		}
	}
	
	/**
	 * 微博添加好友
	 */
	final void openSinaFriends() {
		Intent intent = new Intent(this, SinaWeiboFriendsActivity.class);
		// Both the Sina and Tencent pages are started with request code 2.
		startActivityForResult(intent, 2);
		// The left-in animation is the reverse of the right-side animation used in finish.
		overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
	}
	
	final void openTencentFriends() {
		Intent intent = new Intent(this, TencentWeiboFriendsActivity.class);
		startActivityForResult(intent, 2);
		overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
	}
}
