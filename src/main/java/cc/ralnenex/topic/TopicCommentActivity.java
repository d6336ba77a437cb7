/*
 * Shows one reply of a forum topic with its comments and lets the user post a comment to that
 * reply. onCreate reads the reply id and screen metrics, then initViews points the list at a reply
 * URL built from that id. Loading, header taps and the send button go to helper listener classes
 * that get this activity. sendComment posts the input text with targetId and replyId; targetId is
 * never assigned in this class.
 */
package cc.ralnenex.topic;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TopicCommentActivity extends BaseActivity {

	DisplayMetrics metrics;

	MyXListView listView;
	CommentAdapter adapter;
	View headerView;

	private int				replyId;
	String					targetId;
	List<JSONObject>		comments;
	boolean					firstLoad	= true;

	EditText				contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topiccomment);

		// Without the extra, replyId keeps its default 0, so the list URL ends in id=0.
		if (getIntent().hasExtra("reply_id")) {
			replyId = getIntent().getIntExtra("reply_id", 0);
		}

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		initViews();
	}

	private void initViews() {
		contentInput = (EditText) findViewById(R.id.et_sendmessage);
		// A floor of -1 picks a separate title and focuses the input for typing. Any other value
		// is put before a resource string; for example, floor 3 gives "3" followed by that text. A
		// missing extra counts as floor 1.
		int floor = this.getIntent().getIntExtra("floor", 1);
		if (floor == -1) {
			((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_1));
			contentInput.requestFocus();
		} else {
			((TextView) findViewById(R.id.tv_navtitle)).setText(floor + RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_2));
		}
		findViewById(R.id.nav_rightbtn1).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn3).setVisibility(View.GONE);

		findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));

		listView = (MyXListView) findViewById(R.id.list);
		// This relies on onCreate setting replyId before it calls initViews.
		String url = "services/mobile/forum/reply.shtml?withTopicData=true&id=" + replyId;
		listView.setUrlString(url);
		comments = new ArrayList<JSONObject>();
		adapter = new CommentAdapter(this, this);
		headerView = getLayoutInflater().inflate(R.layout.headview_topiccomment, null);
		// The header is added before setAdapter, which list views on older Android versions
		// require.
		listView.addHeaderView(headerView);
		headerView.setOnClickListener(new HeaderClickListener(this));
		listView.setAdapter(adapter);

		// With both pull gestures off, loading is left to the refresh listener set below.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setRefreshListener(new CommentRefreshListener(this));
	}

	/**
	 * 发送评论
	 */
	final void sendComment() {
		// Only exactly empty text is rejected, so input made only of spaces is still sent.
		if (contentInput.getText().toString().equals("")) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_5), Toast.LENGTH_LONG).show();
			return;
		}
		InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow hides the keyboard if it is showing.
		if (im.isActive()) {
			im.hideSoftInputFromWindow(contentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The result is handled by CommentReplyCallback, which gets this activity. withNewData is
		// sent as false.
		HttpHelper.post("services/mobile/forum/topic/commenttoreply.shtml", new CommentReplyCallback(this),
				new BasicNameValuePair("targetId", targetId),
				new BasicNameValuePair("id", "" + replyId),
				new BasicNameValuePair("content", contentInput.getText().toString()),
				new BasicNameValuePair("withNewData", "false"));
	}

}
