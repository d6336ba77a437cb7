/*
 * Shows a paged, pull-to-refresh list of teams that can be filtered by city, by a search text, and
 * by whether only the user's own teams are wanted. onRefresh and onLoadMore set the page index and
 * call searchTeams. searchTeams posts page, rows, teamName, cityName and the tab choice to the
 * team search service, passing the refreshed flag to TeamSearchCallback. finishLoading ends the
 * matching list state. The groups list is shared with the adapter, so clearing it before a reload
 * drops rows from earlier pages or from another city. Picking a city through onActivityResult
 * resets paging and reloads from page one.
 */
package cc.ralnenex.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.GroupListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupActivity extends BaseActivity implements XListViewListener{
	XListView listView;
	/**
	 * Rows of the current result set, handed to the adapter in initViews; the field stays null
	 * until then, which is why onRefresh checks it.
	 */
	List<JSONObject> groups;
	// 自定义Adapter
	GroupListAdapter adapter;
	// 后台传递的页面索引
	int page = 1;
	// 后台返回数据每页大小
	int rows = 15;
	// 搜索文本
	String teamName = "";
	// 选择城市activity的请求码
	int cityRequestCode = 999;
	// 城市名称
	private String cityName = "";
	//区分如果是从mine里面的club跳转过来的，需要默认为选中我的tab
	boolean showMine = false;

	
	// 顶部右侧控件
	TextView listTab;
	TextView myTab;
	ImageView pushConfigIcon;
	// 申请团队按钮
	private RelativeLayout  applyLayout;
	// 选择左上角城市按钮
	private TextView cityText;
	// 搜索框
	EditText searchEdit;
	
	/**
	 * Assigned in updateCityLabel, which reads the logged-in user's city from it.
	 */
	private RalnenexApplication app;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_group);
		Intent intent = getIntent();
		// showMine becomes true only when the extra is present and true; it decides in initViews
		// which tab starts selected, and so whether searchTeams sends isSearchMyself.
		if (intent.hasExtra("showMine") && intent.getBooleanExtra("showMine", false)){
			showMine = true;
		}
		// initTitle must run before updateCityLabel because it assigns cityText, which
		// updateCityLabel writes to.
		initTitle();	
		updateCityLabel(false);
		initViews();
	}
	
	/**
	 * With clear false and a logged-in user whose city name is set, that city becomes cityName and
	 * the label shows it with a trailing ▼. With clear true, or with no user or no city, cityName
	 * becomes empty and the label shows the GroupActivity_1 string.
	 */
	final void updateCityLabel(boolean clear){
		app = (RalnenexApplication) this
				.getApplicationContext();
		if (app.getUser() != null && app.getUser().getCityName() != null && !clear){
			cityName = app.getUser().getCityName();
			cityText.setText(cityName + "▼");
		} else {
			cityName = "";
			cityText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_1));	
		}
		cityText.setVisibility(View.VISIBLE);
	}
	
	private void initViews() {

		listView = (XListView) findViewById(R.id.listGroups);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		
	
		RelativeLayout cityLayout = (RelativeLayout) findViewById(R.id.rl_title);
		cityLayout.setOnClickListener(new TitleClickListener(this));

		listTab = (TextView) findViewById(R.id.imgList);
		myTab = (TextView) findViewById(R.id.imgMy);
		
		
		TabClickListener tabClickListener = new TabClickListener(this);
		listTab.setOnClickListener(tabClickListener);
		myTab.setOnClickListener(tabClickListener);
		// Exactly one tab starts selected, and searchTeams reads myTab.isSelected() on each
		// request.
		if (showMine)
			myTab.setSelected(true);
		else
			listTab.setSelected(true);
		// 是否接受推送
		pushConfigIcon = (ImageView) findViewById(R.id.imgPushConfig);
		// 申请团队
		applyLayout = (RelativeLayout) findViewById(R.id.ll_applygroup);
		applyLayout.setOnClickListener(new ApplyGroupClickListener(this));

		findViewById(R.id.nav_leftbtn).setOnClickListener(new GroupBackClickListener(this));
		// 确定
		((TextView) findViewById(R.id.nav_rightbtn)).setOnClickListener(new GroupRightClickListener(this));
		// 搜索框
		findViewById(R.id.btn_searchbar).setVisibility(View.GONE);
		findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_searchlabel).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_search).setOnClickListener(new SearchClickListener(this));

		findViewById(R.id.btn_cancel).setOnClickListener(new SearchCancelClickListener(this));
		searchEdit = (EditText) findViewById(R.id.et_searchbar);
		searchEdit.setVisibility(View.GONE);
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		searchEdit.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_2));
		
		// The list is created before the adapter, so the adapter holds the same list that
		// onRefresh and onActivityResult clear.
		groups = new ArrayList<JSONObject>();
		adapter = new GroupListAdapter(this, groups);
		listView.setAdapter(adapter);

		listView.setPullLoadEnable(false);
		// load first page
		page = 1;
		// page is reset to 1 before refreshing is switched on, so the first request asks for page
		// 1.
		listView.setRefreshing(true);
	}

	private void initTitle() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_3));
		((TextView) this.findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_4));
		cityText = (TextView) this.findViewById(R.id.tv_detail);
	}

	/**
	 * Ends the pull-to-refresh state when isRefresh is true, or the load-more state otherwise; the
	 * flag should match the one passed to searchTeams.
	 */
	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			listView.onRefreshComplete();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onScrollIdle() {}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. For example, page 2 becomes 3, which with rows
		// of 15 is the third block of 15 teams.
		page += 1;
		this.searchTeams(false);
	}
	
	@Override
	public void onRefresh() {
		// load first page
		page = 1;
		// The list is cleared before the request so page 1 results do not appear after stale rows.
		if (groups != null)
			groups.clear();
		this.searchTeams(true);
	}

	/**
	 * 加载Teams
	 */
	private void searchTeams(boolean refreshed) {
		// A null or empty search text is sent as a null teamName rather than as an empty string.
		boolean hasName = teamName != null && !teamName.equals("");

		// Create request
		HttpHelper.sendRequest("services/mobile/team/searchAllTeam.shtml",
				new TeamSearchCallback(this, refreshed), new RequestParam("page",
						"" + page), new RequestParam("teamName",
						hasName ? teamName : null), new RequestParam("rows", ""
						+ rows), new RequestParam("cityName", cityName),
				new RequestParam("isSearchMyself", myTab.isSelected() ? "myTeam" : null));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the city picker with RESULT_OK cause a reload; every other result goes
		// straight to super.
		if (requestCode == cityRequestCode && resultCode == RESULT_OK) {// 如果是更换城市，则需要重新加载数据
			cityName = data.getStringExtra("city");
			// Choosing the GroupActivity_5 option shows the default label and sends a null
			// cityName; any other city is shown with a trailing ▼.
			if (cityName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_5))){
				cityText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_1));
				cityName = null;
			}
			else
				cityText.setText(cityName + "▼");
			// Paging restarts at 1, and the adapter is told the list is empty before the new
			// search, so rows from the old city vanish at once.
			page = 1;
			groups.clear();// 清空原有的来自其他地区数据
			adapter.notifyDataSetChanged();
			searchTeams(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void finish() {
		// Hides the soft keyboard used by searchEdit before the activity closes; searchEdit is set
		// in initViews, so this relies on onCreate having finished.
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		super.finish();
	}


}
