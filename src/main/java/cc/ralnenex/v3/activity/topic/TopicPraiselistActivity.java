/*
 * Shows the users who praised a topic in a paging list loaded from the topic id passed as "id".
 * initView builds a fresh list, adapter and loader; it runs on create and again whenever a
 * RelationEvent of type 0 or 1 arrives, so relation changes reload the whole list. Activity
 * results are handed to GuestBiz.
 */
package cc.ralnenex.v3.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.RelationEvent;
import cc.ralnenex.v3.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPraiselistActivity extends BaseActivity {
	/** 点赞列表 */
	private MyXListView praiselistView;
	/** 点赞列表数据 */
	private List<JSONObject> praiselist;
	/** 点赞列表适配器 */
	private UserListAdaptor praiselistAdapter;
	/**
	 * Topic id from the intent; appended to the load URL.
	 */
	private String topicId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_praiselist);
		topicId=getIntent().getStringExtra("id");
		initNav();
		initView();
		registerObserver();
	}
	private void registerObserver() {
		// Event errors are swallowed so the subscription does not crash the screen.
		getEvent(RelationEvent.class).subscribe(event -> {
			int type = event.type;
			if (type == 0 || type == 1) {
				initView();
			}
		}, e -> {
		});
	}
	/** 加载navigation bar */
	private void initNav() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvNavtitle = (TextView) findViewById(R.id.tv_navtitle);
		tvNavtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPraiselistActivity_1));
		findViewById(R.id.nav_rightbtn1).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn3).setVisibility(View.GONE);
	}

	private void initView() {

		praiselistView=(MyXListView)findViewById(R.id.mxlv_praise);
		praiselistView.setUrlString("services/mobile/forum/topic/praisedusers.shtml?id="+topicId);
		// Each call creates a new backing list and adapter, so a reload starts from an empty list
		// rather than reusing old rows.
		praiselist = new ArrayList<>();
		praiselistAdapter = new UserListAdaptor(this, praiselist, UserListAdaptor.Type.follows);
		praiselistView.setAdapter(praiselistAdapter);
		praiselistView.startLoadData(new MyXListView.CallBackListener() {
			@Override
			public void onCallBack(JSONArray msgList, boolean hasHead) {
				try {
					// A response without a header replaces the current rows; otherwise rows are
					// appended.
					if (!hasHead) {
						praiselist.clear();
					}
					Log.i("CZJ", "topic praise list="+msgList);
					praiselist.addAll(Utils.convertJSONArrayToJSONObjectList(msgList));
					praiselistAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCallBack(boolean success) {

			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets GuestBiz handle results from screens it started, after the base class.
		GuestBiz.onActivityResult(this,requestCode,resultCode,data);
	}
}
