package cc.ralnenex.bug;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class BugListActivity extends BaseActivity{
	
	MyXListView bugList;
	BugListAdapter adapter;
	List<JSONObject> bugs;
	private Observer refreshObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buglist);
		initNavBar();
		initList();
		registerRefreshListener();
	}

	private void registerRefreshListener() {
		refreshObserver = new BugListRefreshObserver(this);
		EventBus2.addObserver("BugListActivity_listRefresh", refreshObserver);
	}
	
	@Override
	protected void onDestroy() {
		EventBus2.removeObserver("BugListActivity_listRefresh", refreshObserver);
		super.onDestroy();
	}

	private void initNavBar() {
		ImageView btn_left = (ImageView) findViewById(R.id.nav_leftbtn);
		btn_left.setImageResource(R.drawable.slt_btn_community_return);
		btn_left.setOnClickListener(new ListBackClickListener(this));
		View btn_right = findViewById(R.id.nav_rightbtn);
		btn_right.setVisibility(View.GONE);
		TextView tv_right = (TextView) findViewById(R.id.nav_rightbtn_tv);
		tv_right.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugListActivity_1));
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new NewBugClickListener(this));
	}

	private void initList() {
		bugList = (MyXListView) findViewById(R.id.list_mybug);
		bugs = new ArrayList<JSONObject>();
		adapter = new BugListAdapter(this, this, bugs);
		bugList.setAdapter(adapter);
		bugList.setUrlString("services/mobile/feedback/mylist.shtml?");
		bugList.setPullLoadEnable(false);
		bugList.setListener(new BugListListener(this));
	}

}
