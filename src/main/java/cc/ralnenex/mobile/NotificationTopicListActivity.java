/*
 * Shows topic notifications in two lists, sent and received, each a MyXListView with its own URL
 * (getSend=true or false), its own JSONObject list and its own TopicListAdapter. initSendList and
 * initReceiveList build those lists and are called through the tab listeners. bindTabButtons
 * clears both tabs, then clicks the left one so a tab is active from the start.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 帖子通知列表，分发出和收到两个标签
 */
public class NotificationTopicListActivity extends BaseActivity  {
	MyXListView sendListView = null;
	MyXListView receiveListView = null;

	List<JSONObject> sendTopics;
	List<JSONObject> receiveTopics;
	/**
	 * Starting page values handed to the adapters: 0 for sent and 1 for received.
	 */
	private int sendPage = 0;
	private int receivePage = 1;
	TopicListAdapter receiveAdapter;
	TopicListAdapter sendAdapter;
	
	
	RalnenexApplication app;
	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_topiclist);
		app = (RalnenexApplication) this.getApplicationContext();

		initNav();
		this.bindTabButtons();
	}

	private void bindTabButtons() {
		findViewById(R.id.btn_left).setSelected(false);
		findViewById(R.id.btn_left).setOnClickListener(
				new LeftTabClickListener(this));
		findViewById(R.id.btn_right).setSelected(false);
		findViewById(R.id.btn_right).setOnClickListener(
				new RightTabClickListener(this));
		// performClick runs the left tab's listener at once, by the same path as a user tap.
		findViewById(R.id.btn_left).performClick();
		
	}

	

	final void initReceiveList() {
		receiveListView = (MyXListView) this.findViewById(R.id.xlv_receivetopic);
		// The list view holds its own URL string; getSend=false selects the received
		// notifications.
		receiveListView.setUrlString("services/mobile/forum/topic/getnotification.shtml?getSend=false");
		// Each init call makes a fresh list and adapter, so calling it again drops the rows loaded
		// before.
		receiveTopics = new ArrayList<JSONObject>();
		receiveAdapter = new TopicListAdapter(this, this, receiveTopics,
				receivePage);
		receiveListView.setAdapter(receiveAdapter);
		receiveListView.setRefreshListener(new ReceiveListRefreshListener(this));
		
	}
	final void  initSendList() {
		sendListView = (MyXListView) this.findViewById(R.id.xlv_sendtopic);
		sendListView.setUrlString("services/mobile/forum/topic/getnotification.shtml?getSend=true");
		sendTopics = new ArrayList<JSONObject>();
		sendAdapter = new TopicListAdapter(this, this, sendTopics,
				sendPage);
		sendListView.setAdapter(sendAdapter);
		sendListView.setRefreshListener(new SendListRefreshListener(this));
		
	}

	

	private void initNav() {

		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(
				R.string.NotificationTopicListActivity_1));
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new BackClickListener3(this));

	}
	@Override
	public void finish() {
		super.finish();
		// Swaps the default exit transition for a right-side slide.
		overridePendingTransition(R.anim.pure_right_in,
				R.anim.pure_right_out);
	}

}
