/*
 * Shows the talk list in a MyXListView backed by a TalkListAdapter over the talks list, with the
 * list view given the server path to load from. onCreate registers an observer on EventBus2's
 * "TalkList_UpdateTalkList" event, and each notification calls listView.initUser. onDestroy
 * removes that observer, so registration spans exactly the activity's lifetime.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.TalkListAdapter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class TalkListActivity extends BaseActivity {

	MyXListView listView;
	TalkListAdapter adapter;
	List<Map<String, Object>> talks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talklist);
		initTitle();
		initList();
		
		registerObserver(true);
	}
	
	/**
	 * Kept in a field so that removeObserver in onDestroy receives the same instance that was
	 * registered.
	 */
	private Observer observer;
	
	private void registerObserver(boolean register){
		if(register){
			observer = new Observer(){

				@Override
				public void update(Observable observable, Object data) {
					listView.initUser();
				}
				
			};
			EventBus2.addObserver("TalkList_UpdateTalkList", observer);
		}else
			EventBus2.removeObserver("TalkList_UpdateTalkList", observer);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so no later event reaches this activity's list view.
		registerObserver(false);
		super.onDestroy();
	}

	private void initTitle() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText("对话列表");

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initList() {
		talks = new ArrayList<Map<String, Object>>();
		adapter = new TalkListAdapter(this, talks);
		listView = (MyXListView) findViewById(R.id.mxlv_talklist);
		listView.setAdapter(adapter);
		listView.setUrlString("services/mobile/message/getTalkList.shtml");

		// Item clicks are handled by TalkListItemClickListener, which is given this activity.
		listView.setItemListener(new TalkListItemClickListener(this));
	}

}
