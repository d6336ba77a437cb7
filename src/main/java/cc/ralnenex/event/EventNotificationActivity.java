/*
 * Lists event notifications in pages of 20 rows, loaded through HttpHelper with a
 * NotificationCallback that is told which page it requested. Pull-to-refresh loads page 1. The
 * adapter is given this activity as its IPageDelegate, so its nextPage calls go through
 * onReachEnd. Pull-to-load is turned off, so further pages come only through that delegate path.
 */
package cc.ralnenex.event;

import android.os.Bundle;

import cc.ralnenex.v3.adapter.EventNotificationListAdapter;
import cc.ralnenex.v3.adapter.IPageDelegate;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;
import cc.ralnenex.v3.view.NavView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventNotificationActivity extends BaseActivity implements IPageDelegate,XListViewListener{

	XListView listView;
	EventNotificationListAdapter notificationAdapter;
	List<Map<String, Object>> notifications;
	/**
	 * No code here changes it, so onReachEnd requests currentPage + 1 from whatever value it
	 * holds.
	 */
	int currentPage= 0;
	int pageSize= 20;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_event_notification);
	    ((NavView)findViewById(R.id.navView)).setNavBtn(RalnenexApplication.getAppContext().getResources().getString(R.string.EventNotificationActivity_1));
	    
	    listView= (XListView)findViewById(R.id.listView);
	    
	    notifications= new ArrayList<Map<String,Object>>();
	    notificationAdapter= new EventNotificationListAdapter(EventNotificationActivity.this, notifications,this);
	    listView.setAdapter(notificationAdapter);
	    listView.setXListViewListener(this);
	    listView.setPullLoadEnable(false);
	    listView.setOnItemClickListener(new NotificationItemClickListener(EventNotificationActivity.this ));
	    
	    listView.setRefreshing(true);
	    
	}

	@Override
	public void onLoadMore(){
		
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onListIdle(){

	}
	
	@Override
	public void nextPage() {
		onReachEnd();
	}

	/** Loads the next page only when the current pages are full */
	@Override
	public void onReachEnd(){
		// A full last page means more may follow: with 20 per page, 40 items load the next page
		// and 35 do not. An empty list also passes, since 0 % 20 is 0.
		if(notifications.size()%pageSize== 0) {
			loadPage(currentPage+ 1);
		}
	}
	
	private void loadPage(int page) {
			String lastEventTime= SPUtils.getString("lastWatchEventNotificationsTime");
			// With no saved time, a fixed default date is sent as lastEventTime.
			if(lastEventTime== null || lastEventTime.equals("")) {
				lastEventTime= "2012-01-01";
			}
			HttpHelper.request("services/mobile/community/notifications/events.shtml",
					new NotificationCallback(EventNotificationActivity.this ,page),
					new RequestParam("page", ""+page),
					new RequestParam("rows", pageSize+""),
					new RequestParam("lastEventTime", lastEventTime));
	}
}
