/*
 * Suggests accounts for a new user to follow and lets them follow the selected ones in one
 * request. A refresh clears the users list shown by UserListAdapter and posts searchSysFollows.
 * RecommendedLoadCallback handles the reply, and stopListLoading ends the indicators. followAll
 * builds the id list and either posts followMultiUser or, with nothing selected, calls
 * finishWithResult, which sets RESULT_OK and closes the screen.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.adapter.UserListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedUserActivity extends BaseActivity implements
		XListViewListener {
	
	private XListView listView;
	List<JSONObject> users;
	UserListAdapter userAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended_user);
		listView=(XListView)this.findViewById(R.id.list);
		listView.setXListViewListener(this);
		// Load-more is off, so onLoadMore stays a no-op and the list holds a single batch.
		listView.setPullLoadEnable(false);
		users = new ArrayList<JSONObject>();
		userAdapter = new UserListAdapter(this, users, UserListAdaptor.Type.recommendedForNewUser);
		listView.setAdapter(userAdapter);
		
		((TextView)(findViewById(R.id.nav_rightbtn))).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RecommendedUserActivity_1));
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RecommendedUserActivity_2));
		((ImageView)(findViewById(R.id.nav_leftbtn))).setVisibility(View.GONE);
		
		findViewById(R.id.nav_rightbtn).setOnClickListener(new RecommendedSkipClickListener(this));
		
		findViewById(R.id.btnFollowAll).setOnClickListener(new FollowAllClickListener(this));
		
		listView.setRefreshing(true);
	}
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
	
	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void onRefresh() {
		
		users.clear();
		requestRecommended();
	}
	
	/**
	 * Stops both the footer and the pull-down indicator, whichever one is running.
	 */
	final void stopListLoading(){
		listView.onLoadComplete();
		listView.stopRefresh2();
	}
	
	private void requestRecommended(){
		HttpHelper.post(
				"services/mobile/user/searchSysFollows.shtml",
				new RecommendedLoadCallback(this));
	}
	
	 final void followAll(){
		int len = users.size();
		// The separator is added after every index but the last, whether or not that user was
		// selected. Users with ids 5 (isrelationid 1), 6 (0) and 7 (1) give "5,,7".
		StringBuffer sb=new StringBuffer();
		boolean anySelected=false;
		try{
			for(int i=0;i<len;i++){
				JSONObject user = users.get(i);
				// A user counts as selected only when isrelationid is present and equals 1; a
				// missing key or any other value is skipped.
				if(user!=null&&user.has("isrelationid")&& user.getInt("isrelationid")==1){
					sb.append(user.getInt("id"));
					anySelected=true;
				}
				if(i<len-1)
					sb.append(",");
			}
			if(anySelected){
				org.dialog.LoadingDialogUtil.show(this,RalnenexApplication.getAppContext().getResources().getString(R.string.RecommendedUserActivity_4), true);
				HttpHelper.post(
						"services/mobile/user/followMultiUser.shtml",
						new FollowAllCallback(this),
						new RequestParam("parameter",sb.toString()));
			}
			else
				finishWithResult();
		}catch(JSONException e){
			// On a JSON error neither the request nor finishWithResult runs, so the screen stays
			// open.
			e.printStackTrace();
		}
	}

	 final void finishWithResult(){
		// finish() already requests the right-slide transition; the down-slide pair is requested
		// again after it.
		RecommendedUserActivity.this.setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.pure_down_in,R.anim.pure_down_out);
	}

	@Override
	public void onLoadNothing() {
		
	}

	// Back navigation is disabled on this screen.
	@Override
	public void onBackPressed() {
		
	}

}
