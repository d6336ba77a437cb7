/*
 * Lists stored failed points from the FailedPointStore database "faildPoint" through a
 * FailedPointAdapter, under a clickable header view. initList opens the store, reads the current
 * user's failed ids into selectedIds and loads all points into the list. The header and both
 * title-bar buttons each get a listener that holds the activity.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.FailedPointAdapter;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.FailedPoint;

import java.util.List;

/**
 * 离线数据列表
 */
public class OffLineDataActivity extends BaseActivity {

	RalnenexApplication app;

	FailedPointStore failedPointDb;

	List<FailedPoint> failedPoints;
	FailedPointAdapter adapter;
	List<Integer> selectedIds;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_offlinedata);
		app = (RalnenexApplication) this.getApplicationContext();
		initTitleBar();
		initList();

	}

	// 初始化列表数据
	private void initList() {
		this.failedPointDb = FailedPointStore.open(RalnenexApplication.getAppContext(),
				"faildPoint");
		// Needs app.getUser_2() to return a user, since its id selects which failed ids are read.
		selectedIds = this.failedPointDb.queryFailedIds(failedPointDb.getDb(),
				app.getUser_2().getId());
		listView = (ListView) this.findViewById(R.id.xl_offlinedate);

		View headview = getLayoutInflater().inflate(
				R.layout.headview_outlinedata, null);
		// The header is added before setAdapter and takes list position 0, so item positions are
		// offset by one.
		listView.addHeaderView(headview);
		headview.setOnClickListener(new HeaderClickListener(this));

		// queryAll reads every stored point, with no filter by user.
		failedPoints = failedPointDb.queryAll(failedPointDb.getDb());

		adapter = new FailedPointAdapter(this, failedPoints);
		listView.setAdapter(adapter);
	}


	// 初始化标题栏

	private void initTitleBar() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new LeftButtonClickListener2(this));
		TextView titleView = (TextView) findViewById(R.id.tv_navtitle);// 标题
		titleView
				.setText(RalnenexApplication.getAppContext().getResources().getString(
						R.string.OffLineDataActivity_1));

		TextView rightButton = (TextView) findViewById(R.id.nav_rightbtn);
		rightButton.setText(RalnenexApplication.getAppContext().getResources().getString(
				R.string.OffLineDataActivity_2));

		// The right button, titled from OffLineDataActivity_2, gets its own listener.
		findViewById(R.id.nav_rightbtn).setOnClickListener(
				new RightButtonClickListener(this));

	};

}
