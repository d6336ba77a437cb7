package cc.ralnenex.v3.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.EventNotificationListAdapter;
import cc.ralnenex.v3.adapter.IPageDelegate;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.NavView;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventNotificationActivity extends BaseActivity implements IPageDelegate, XListView.IXListViewListener {

	int currentPage = 0;
	XListView listView;
	List<Map<String, Object>> data;
	EventNotificationListAdapter adaptor;
	int rows = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_notification);

		((NavView) findViewById(R.id.navView)).setNavBtn(RalnenexApplication.getAppContext().getResources().getString(R.string.EventNotificationActivity_1));

		listView = (XListView) this.findViewById(R.id.listView);
		data = new ArrayList<Map<String, Object>>();
		adaptor = new EventNotificationListAdapter(this, data, this);

		listView.setAdapter(adaptor);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows with a negative id are ignored. Any other id is used as the index into
				// data.
				if (id >= 0) {
					Map<String, Object> map = data.get((int) id);
					if (map.containsKey("id")) {

						Intent intent = new Intent(EventNotificationActivity.this, EventCommentActivity.class);
						intent.putExtra("id", map.get("id").toString());

						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);

						// Clears the unread marker for this row locally, without waiting for a
						// reload.
						map.put("hasNews", false);
						adaptor.notifyDataSetChanged();
					}
				}
			}
		});

		listView.startRefresh(true);
	}

	@Override
	public void onRefresh() {
		loadData(1);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onScrollToTop() {
	}

	@Override
	public void nextPage() {
		// A new page is requested only while the list length is a multiple of rows (20). A short
		// last page, e.g. 45 items, ends paging. An empty list (0) still passes this check.
		if (data.size() % rows != 0) {
			return;
		}
		loadData(currentPage + 1);
	}

	private void loadData(final int page) {
		String lastWatchEventNotificationsTime = SPUtils.getString("lastWatchEventNotificationsTime");
		// Falls back to a fixed early date when no time has been stored yet.
		if (lastWatchEventNotificationsTime == null || lastWatchEventNotificationsTime.equals("")) {
			lastWatchEventNotificationsTime = "2012-01-01";
		}
		HTTPUtils.httpPost("services/mobile/community/notifications/events.shtml", new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject jobj) throws JSONException {
				listView.stopRefreshAndSetRefreshTimeNow();
				if (jobj.getBoolean("success") == true) {

					// Page 1 replaces the list and stores now as the last-watched time. It also
					// clears the unread flag, so the next refresh sends this time as
					// lastEventTime.
					if (page == 1) {
						data.clear();
						SPUtils.saveString("lastWatchEventNotificationsTime", Utils.getNowTime());
						SPUtils.saveBoolean("haveEventNotifications", false);
						NoteUtil.updateNote();
					}
					Utils.getList(jobj.getJSONArray("data"), data);
					adaptor.notifyDataSetChanged();
					// currentPage moves forward only on success, so a failed load asks for the
					// same page again on the next nextPage.
					currentPage = page;
				} else {
					MyToast.initIconSuccessToast(EventNotificationActivity.this, jobj.has("message") ? jobj.getString("message") : ResUtils.getString(R.string.load_data_error), R.drawable.icon_toast_fail);
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
				listView.stopRefreshAndSetRefreshTimeNow();
			}
		}, new BasicNameValuePair("page", page + ""), new BasicNameValuePair("rows", rows + ""), new BasicNameValuePair("lastEventTime", lastWatchEventNotificationsTime));
	}
}
