/*
 * Paged list of praises for the signed-in user, driven by XListView pull-to-refresh and load-more
 * callbacks. onRefresh resets to page 1 and clears the collected items, onLoadMore advances the
 * page, and both go through requestPraises. requestPraises posts the user id, the page and a page
 * size of 15. PraisesLoadCallback receives the isRefresh flag so the matching list indicator can
 * be stopped through finishLoading.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.CommentListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PraisesListActivity extends BaseActivity implements XListViewListener {
	XListView listView;
	CommentListAdapter adapter;
	int page = 1;
	int pageSize = 15;
	List<JSONObject> praises;
	private RalnenexApplication app;
	List<Map<String,Object>> praiseMaps = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praiselist);
		app=(RalnenexApplication)this.getApplicationContext();
		initTitle();
		listView = (XListView) findViewById(R.id.listPraises);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		
		findViewById(R.id.nav_leftbtn).setOnClickListener(new PraisesBackClickListener(this));
		
		praises = new ArrayList<JSONObject>();
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new PraisesItemClickListener(this));
		page=1;
		// onCreate issues no request itself; fetching happens only in onRefresh and onLoadMore.
		listView.setRefreshing(true);
		
	}
	private void initTitle(){
		((TextView)(findViewById(R.id.tv_navtitle))).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.PraisesListActivity_1));
		((TextView)(findViewById(R.id.nav_rightbtn))).setVisibility(View.GONE);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
	
	
	 /**
	  * isRefresh picks which indicator to stop: the pull-down one after a refresh, the footer one
	  * after a load-more.
	  */
	 final void finishLoading(boolean isRefresh){
		if(isRefresh)
			listView.onRefreshComplete();
		else
			listView.onLoadComplete(); 
	}
	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so after page 1 the next call asks for page 2
		// with rows 15.
		page++;
		requestPraises(false);
	}
	@Override
	public void onRefresh() {
		page=1;
		if(praises!=null)
			praises.clear();
		requestPraises(true);
	}
	private void requestPraises(boolean isRefresh) {
		// With no user there is nothing to query, so the indicator is stopped at once and page
		// keeps whatever value it was given.
		if (app.getUser_2() != null) {
			HttpHelper.post(
					"services/mobile/user/praises.shtml",
					new PraisesLoadCallback(this,isRefresh),
					new RequestParam("id", app.getUser_2().getId() + ""),
					new RequestParam("page", page + ""),
					new RequestParam("rows", pageSize + ""));
		} else {
			finishLoading(isRefresh);
		}

	}
	@Override
	public void onLoadNothing() {
		
	}

}
