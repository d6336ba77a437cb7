/*
 * Shows a pull-to-refresh list of recommended community features, loaded from the community
 * features service through a list view with its own adapter and refresh listener. The nav bar
 * shows only the title and back button.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicRecommendActivity extends BaseActivity {
	private MyXListView listView;
	List<JSONObject> recommendations;
	RecommendListAdapter adapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_main_find_recommend );
		// The nav title is set before the list and back button are wired; both steps look up
		// views, so they need setContentView to run first.
		initNavBar();
		initList();
	}
	
	private void initList(){
		listView = (MyXListView) findViewById(R.id.list);
		listView.setUrlString("services/mobile/community/features.shtml");
		recommendations = new ArrayList<JSONObject>();
		adapter = new RecommendListAdapter(this, this);
		listView.setAdapter(adapter);
		// The back button's listener is attached here rather than in initNavBar.
		listView.setRefreshListener(new RecommendRefreshListener(this) );
		findViewById(R.id.nav_leftbtn).setOnClickListener(new RecommendNavLeftListener(TopicRecommendActivity.this) );
	}
	
	private void initNavBar(){
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicRecommendActivity_1));
		((TextView)findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}
}
