/*
 * Shows two paged event lists, all events and the user's own, switched by two tab buttons and
 * sharing one header that shows the chosen city. A refresh resets the current list's page counter
 * to 1 and load-more advances it. loadEvents then sends city, page, rows and searchParameter, and
 * an EventListCallback handles the reply. A city chosen on another screen comes back through
 * onActivityResult, which updates the header and refreshes. An observer is registered under
 * on_eventlistReflash in onCreate and removed in onDestroy.
 */
package cc.ralnenex.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.ralnenex.adapter.EventListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;
import cc.ralnenex.view.MyProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class EventListActivity extends BaseActivity implements XListViewListener {

	// UI
	ImageButton allEventButton,myEventButton;
	XListView eventListView,myEventListView;
	EventListAdapter allAdapter,myAdapter;
	TextView cityText,noCityText;

	// APP
	private RalnenexApplication app;
	/**
	 * Null means no city filter and is sent as is in the city parameter.
	 */
	String cityName;
	
    // Page Data
    int allPage= 1;
    /**
     * allPage and myPage are separate counters; loadEvents picks one according to searchParameter.
     */
    int myPage= 1;
    int pageSize= 15;
    List<Map<String, Object>> allEvents= null;
    List<Map<String, Object>> myEvents= null;
    /**
     * "All" selects the all-events counter; any other value, such as "self", uses the my-events
     * counter.
     */
    String searchParameter= "All";
	boolean allLoadable= true;
	boolean myLoadable= true;

	private Observer reflashObserver;
	
	/**
	 * Request code for choosing a city
	 */
	int cityRequestCode= 999;
	
	View.OnClickListener tabClickListener= new TabClickListener(EventListActivity.this );
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventlist);
		
        app= (RalnenexApplication)getApplicationContext();

		initTitleBar();

		// HeaderView
		View header = getLayoutInflater().inflate(R.layout.headview_eventlist_creatbtn, null);
		noCityText= (TextView) header.findViewById(R.id.tv_nav_nocitytext);
		cityText= (TextView) header.findViewById(R.id.tv_nav_city);
		// With no user or no stored city, cityName stays null and the header shows only the
		// no-city text.
		if(app.getUser_2()== null || app.getUser_2().getCityName()== null){
			cityText.setText("");
			noCityText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_1));
		}else {
			cityName= app.getUser_2().getCityName();
			cityText.setText(cityName);
			noCityText.setText(",");
		}

		header.setOnClickListener(new HeaderClickListener(EventListActivity.this ));
		
		allEvents = new ArrayList<Map<String ,Object>>();
		myEvents= new ArrayList<Map<String ,Object>>();
		eventListView = (XListView)findViewById(R.id.listevent);
		eventListView.setDivider(null);
		eventListView.setXListViewListener(this);
		eventListView.setPullLoadEnable(true);
		myEventListView= (XListView)findViewById(R.id.mylistevent);
		myEventListView.setDivider(null);
		myEventListView.setXListViewListener(this);
		myEventListView.setPullLoadEnable(true);

		// The same header view is added to both lists.
		eventListView.addHeaderView(header);
		myEventListView.addHeaderView(header);

		findViewById(R.id.nav_leftbtn).setOnClickListener(new NavBackListener(EventListActivity.this ));
		
		allEventButton = (ImageButton) findViewById(R.id.ib_allevent);
		allEventButton.setOnClickListener(tabClickListener);
		
		myEventButton = (ImageButton) findViewById(R.id.ib_myevent);
		myEventButton.setOnClickListener(tabClickListener);
		
		eventListView.setPullLoadEnable(true);
		eventListView.setOnItemClickListener(new AllEventItemClickListener(EventListActivity.this ));
		myEventListView.setPullLoadEnable(true);
		myEventListView.setOnItemClickListener(new MyEventItemClickListener(EventListActivity.this ));
		
		allPage = 1;
		// searchParameter is set before the simulated tab click, so the tab listener runs with
		// that value already in place.
		if (getIntent() != null
				&& getIntent().hasExtra("myevent")
				&& getIntent().getBooleanExtra("myevent", false)) {
			searchParameter= "All";
			myEventButton.performClick();
		}else{
			searchParameter= "self";
			allEventButton.performClick();
		}
		
		cityText.setVisibility(View.VISIBLE);
		noCityText.setVisibility(View.VISIBLE);
		
		reflashObserver = new ReflashObserver(EventListActivity.this );
		// Registered under the same key and observer that onDestroy later removes.
		EventBus2.addObserver("on_eventlistReflash", reflashObserver);

	}
	
	/**
	 * Cancel observe the eventBus.
	 */
    @Override
	protected void onDestroy(){
		EventBus2.deleteObserver("on_eventlistReflash", reflashObserver);
		super.onDestroy();
	}

	@Override
	public void onListIdle(){
		
	}
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.tv_navtitle);
		title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_2));
	
		TextView right = (TextView) findViewById(R.id.nav_rightbtn);
		right.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_3));
		findViewById(R.id.nav_rightbtn).setOnClickListener(new NavRightClickListener(EventListActivity.this ));
	}

	/**
	 * true ends the pull-to-refresh state and false ends the load-more state, on both lists at
	 * once.
	 */
	final void stopLoading(boolean isAll){
		if(isAll) {
			myEventListView.onRefreshComplete();
			eventListView.onRefreshComplete();
		} else{
			myEventListView.onLoadComplete();
			eventListView.onLoadComplete();
		}
	}

	/**
	 * Finish current activity with animation.
	 */
	@Override
	public void finish() {
		// The transition is set after super.finish() so that it applies to leaving this screen.
		super.finish();
		this
				.overridePendingTransition(R.anim.pure_right_in,
						R.anim.pure_right_out);
	}
	
	/**
	 * Refresh the listviews after a city has been chosen.
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == cityRequestCode) {
			if (resultCode == RESULT_OK
					&& intent.hasExtra("city")
					&& intent.getStringExtra("city") != null) {
				cityName = intent.getStringExtra("city");
				// The all-cities string clears the filter: cityName becomes null and the header
				// shows the all-cities text.
				if(cityName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListActivity_6))){
					cityText.setText("");
					noCityText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.All_cities_));
					cityName= null;
				} else{
					cityText.setText(cityName);
					noCityText.setText(",");
				}
				// The list for the current tab reloads from page 1 with the new city.
				onRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Load more for listview.
	 */
	@Override
	public void onLoadMore() {
		// The counter is raised before the request, for example allPage 1 becomes 2 and page 2 of
		// 15 rows is requested.
		if("All".equals(searchParameter)) {
			allPage+= 1;
			loadEvents(false);
		} else{
			myPage+= 1;
			loadEvents(false);
		}
	}
	
	/**
	 * Refresh the listview.
	 */
	@Override
	public void onRefresh() {
		if("All".equals(searchParameter)) {
			allPage = 1;
			loadEvents(true);
		} else{
			myPage = 1;
			loadEvents(true);
		}
	}
	
	/**
	 * 根据所在城市和Page发送请求，更新活动列表
	 */
	final void loadEvents(final boolean isReflash) {
		// Without a user from getUser_2 nothing is requested and the progress view is not shown.
		if(app.getUser_2()!=null) {
			((MyProgressView)findViewById(R.id.iv_progress)).show();
			HttpHelper.request("services/mobile/event/searchEventList.shtml",
					new EventListCallback(this, isReflash),
					new RequestParam("city", cityName),
					new RequestParam("page", ("All".equals(searchParameter) ? allPage : myPage) + ""),
					new RequestParam("searchParameter", searchParameter),
					new RequestParam("rows", pageSize + ""));
		}
	}
}
