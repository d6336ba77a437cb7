/*
 * Shows the route books of the user whose id arrives as the "user_id" intent extra. initViews
 * points a MyXListView at the search URL for that id. It backs the list with an initially empty
 * list shared with RouteListAdapter, and attaches refresh, item-click and back listeners.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.RouteListAdapter;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoutebooklistActivity extends BaseActivity {

	private int userId;

	private MyXListView listView;
	List<JSONObject> routeBooks;
	RouteListAdapter routeBookAdapter;

	private Handler handler = new RouteBookHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_routebooklist);

		// The id is -1 when the extra is missing. A negative id returns right after the layout is
		// set, so the title bar and the list are never initialized.
		this.userId = this.getIntent().getIntExtra("user_id", -1);
		if (userId < 0) {
			return;
		}

		initTitleBar();

		initViews();
	}

	private void initViews() {
		listView = (MyXListView) this.findViewById(R.id.list);
		// The user id is appended as the "id" query parameter, e.g. user 42 gives
		// "...searchMyRouteBooks.shtml?id=42".
		listView.setUrlString("services/mobile/routebook/searchMyRouteBooks.shtml?id=" + userId);

		routeBooks = new ArrayList<JSONObject>();

		// The adapter receives the same routeBooks list and this activity's RouteBookHandler.
		this.routeBookAdapter = new RouteListAdapter(false, this, routeBooks, handler, true);
		listView.setAdapter(this.routeBookAdapter);

		listView.setRefreshListener(new RefreshListener(this));

		listView.setOnItemClickListener(new RouteItemClickListener(this));

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BackClickListener(this));
	}

	private void initTitleBar() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RoutebooklistActivity_1));
		((TextView) this.findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}
}
