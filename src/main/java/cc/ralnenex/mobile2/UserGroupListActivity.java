/*
 * Lists the clubs a user has joined, in a pull-loading list view that fetches from the club list
 * service. With an int "user_id" extra above 0 it shows that friend's clubs, and otherwise those
 * of the logged-in user. The adapter form is chosen by whether the list is the user's own.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.GroupListAdaptor;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户加入的俱乐部列表
 */
public class UserGroupListActivity extends BaseActivity {

	List<JSONObject> clubs;

	GroupListAdaptor adapter;

	private MyXListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usergroup);
		app = (RalnenexApplication) getApplicationContext();
		// Without the extra, userId stays -1, which initListView treats as the logged-in user; app
		// and userId must be set here because initListView reads both.
		if (getIntent() != null && getIntent().hasExtra("user_id")) {
			userId = getIntent().getIntExtra("user_id", -1);// 查看好友的俱乐部
		}
		initTitleBar();
		initListView();
	}

	private RalnenexApplication app;// 应用程序对象
	private int userId = -1;// 好友对象

	private void initListView() {
		listView = (MyXListView) findViewById(R.id.listFans);
		// For example, userId 42 gives ...?id=42; at -1 the logged-in user's id is used instead,
		// so a logged-in user is required in that case.
		listView.setUrlString("services/mobile/club/getuserclublist.shtml?id="
				+ (userId > 0 ? userId : app.getUser_2().getId().intValue()));
		clubs = new ArrayList<JSONObject>();

		// The two-argument adapter is used when the logged-in user's own clubs are listed.
		if (userId <= 0 || userId == User.single.getId()) {
			adapter = new GroupListAdaptor(this, clubs);
		} else {
			adapter = new GroupListAdaptor(this, clubs, false);
		}
		listView.setAdapter(adapter);
		// Both callbacks only tell the adapter to redraw from clubs; nothing here copies the
		// loaded array into that list.
		listView.setOnLoadListener(new MyXListView.OnLoadListener() {

			@Override
			public void onLoadCompleted(JSONArray array) {
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();

			}

			@Override
			public void onRefreshCompleted() {
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();

			}

		});

		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.UserGroupListActivity_1));

		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
	}

	@Override
	public void finish() {
		// Every close that goes through finish(), including the nav bar's back button, plays the
		// right-slide animation.
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
}
