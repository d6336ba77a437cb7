/*
 * Shows the users who praised one topic, in a pull-to-refresh list that loads from the
 * praised-users service for the topic id passed as the "id" extra. It also registers an observer
 * for follow-state updates on the shared bus while open and removes it in onDestroy.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class TopicPraiselistActivity extends BaseActivity {
	private MyXListView listView;
	UserListAdaptor adapter;
	List<JSONObject> praisers;
	private Observer followObserver;
	private String topicId = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_topic_praiselist );
		
		// The id comes from the launching intent and is placed in the list's request URL in
		// loadPraisers, so it must be read first.
		this.topicId = getIntent().getStringExtra("id");
		initNavBar();
		loadPraisers();
		
		registerFollowObserver(true);
	}
	
	/**
	 * The same observer instance is used to register and unregister, so the bus drops exactly the
	 * one added here.
	 */
	private void registerFollowObserver(boolean regeist){
		if( regeist ){
			followObserver = new FollowUpdateObserver(this);
			EventBus2.register("TopicPraiselistActivity_updateFollowState", followObserver);
		} else {
			EventBus2.unregister("TopicPraiselistActivity_updateFollowState", followObserver);
		}
	}
	
	@Override
	protected void onDestroy(){
		registerFollowObserver(false);
		super.onDestroy();
	}
	
	private void initNavBar(){
		findViewById(R.id.nav_leftbtn).setOnClickListener(new PraiselistNavLeftListener(this) );
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPraiselistActivity_1));
		// Hides all three right-hand nav buttons; only the back button and title remain.
		findViewById(R.id.nav_rightbtn1).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn3).setVisibility(View.GONE);
	}
	
	final void loadPraisers(){
		listView = (MyXListView) findViewById(R.id.mxlv_praise);
		listView.setUrlString("services/mobile/forum/topic/praisedusers.shtml?id="+this.topicId);
		// The adapter gets this list instance, so entries added to praisers show up in the list
		// once the adapter is notified.
		praisers = new ArrayList<JSONObject>();
		adapter = new UserListAdaptor(this, praisers, UserListAdaptor.Type.follows);
		listView.setAdapter(adapter);
		listView.setRefreshListener(new PraiseRefreshListener(this) );
	}

}
