/*
 * Shows three paged route lists (routes of the user's city, favourite routes, and the user's route
 * books) in three XListViews that the three tab buttons switch between, each with its own
 * JSONObject list and page counter. onCreate picks the starting tab and adapter from intent
 * extras, prepends cached city routes, and starts the first load. loadRoute, loadFavRoute and
 * loadRouteBook each send an HTTP GET with page and rows and pass the reply to a response
 * listener. Pull-to-refresh resets the selected tab's page to 1 and clears its list, while
 * load-more advances the page. onActivityResult handles a chosen city, a route picked for an
 * event, and route books that were created or deleted.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RouteListAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.OnXListViewListener;
import cc.ralnenex.view.XListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteListActivity extends BaseActivity implements
		OnXListViewListener{

	/**
	 * Page counters, one per tab, all starting at 1; each is reset to 1 on refresh and incremented
	 * before a load-more request.
	 */
	int _page = 1;
	int _favpage = 1;
	int _routebookpage = 1;
	/**
	 * Page size sent as "rows" for every list; loadNativeRouteBook also compares against it to
	 * decide whether load-more stays enabled.
	 */
	int _rows = 15;
	Button btn_samecity;
	Button btn_myfavroute;
	Button btn_myroutebook;

	List<JSONObject> _routes;
	List<JSONObject> _myfavroutes;
	List<JSONObject> _myroutebook;

	/**
	 * Read from the "isroutebook" extra only when a positive "followRoute_id" was passed;
	 * otherwise it stays false.
	 */
	boolean isselroutebook;
	/**
	 * Starts as cityfavroute, so when neither the "myroutebook" nor the "myfavroute" extra is
	 * present, the end of onCreate falls through to loadCityRoute.
	 */
	private RouteType type = RouteType.cityfavroute;
	XListView xlv_samecity;
	XListView xlv_myfav;
	XListView xlv_mybook;
	boolean needReload = false;
	RalnenexApplication appState;
	boolean iseventchooseroute = false;
	/**
	 * Becomes null after a city choice matching the RouteListActivity_10 string, and loadRoute
	 * sends whatever value it holds as the "city" parameter.
	 */
	String cityname = "";
	/**
	 * -1 when no "followRoute_id" extra was given; onCreate treats only values above 0 as a
	 * selected route.
	 */
	int slt_routeid;
	private View headView;
	RelativeLayout rl_headview;
	View headViewLine;
	private Animation operatingAnim;
	private ImageView iv_reash;
	TextView tv_nav_nocitytext;
	/**
	 * Request codes checked in onActivityResult.
	 */
	final int EVENT_CHOOSE_ROUTE = 3900;
	int CHOOSECITY = 999;
	int CREATEROOTBOOK = 1999;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_routelist);
		appState = (RalnenexApplication) getApplicationContext();

		initNav();
		// init must run before anything below, because it creates the three XListViews, the tab
		// buttons and the _routes, _myfavroutes and _myroutebook lists used here.
		init();
		slt_routeid = this.getIntent().getIntExtra("followRoute_id", -1);
		// With a selected route, the route book list gets an adapter over _routes that knows the
		// selected id; otherwise the city list gets one, built with the event-choose flag.
		if (slt_routeid > 0) {
			isselroutebook = this.getIntent().getBooleanExtra("isroutebook",
					false);
			xlv_mybook
					.setAdapter(new RouteListAdapter(this, _routes,
							slt_routeid, handler, isselroutebook));
		} else {
			iseventchooseroute = getIntent().getBooleanExtra(
					"iseventchooseroute", false);
			xlv_samecity.setAdapter(new RouteListAdapter(this,
					iseventchooseroute, _routes, handler));
			// 如果采用跳转过来则直接进行活动路线的查询
			if (iseventchooseroute)
				btn_samecity.performClick();

		}
		// The city tab is the default selection; the extras checked next may override it.
		btn_samecity.setSelected(true);
		btn_myfavroute.setSelected(false);
		btn_myroutebook.setSelected(false);
		if (getIntent() != null) {
			if (this.getIntent().hasExtra("myroutebook")) {
				rl_headview.setVisibility(View.VISIBLE);
				headViewLine.setVisibility(View.VISIBLE);
				type = RouteType.myroutebook;
				btn_samecity.setSelected(false);
				btn_myfavroute.setSelected(false);
				btn_myroutebook.setSelected(true);
				xlv_mybook.setAdapter(new RouteListAdapter(
						iseventchooseroute, this, _myroutebook, handler, true));
				btn_myroutebook.performClick();

			} else if (this.getIntent().hasExtra("myfavroute")) {
				type = RouteType.myfavroute;
				btn_samecity.setSelected(false);
				btn_myfavroute.setSelected(true);
				btn_myroutebook.setSelected(false);
				xlv_myfav.setAdapter(new RouteListAdapter(this,
						iseventchooseroute, _myfavroutes, handler));
				btn_myfavroute.performClick();
			}
		}
		// Cached city routes stored under "sp_samecityroute" are appended to _routes before any
		// network load; if the JSON fails to parse, the exception is printed and the list keeps
		// whatever it already held.
		String cityRouteList = SPUtils.getString("sp_samecityroute");
		if (cityRouteList != null) {
			try {
				JSONArray cityRoutes = new JSONArray(cityRouteList);
				_routes.addAll(AppUtils.parseRoutes(cityRoutes));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The selection is cleared first, so the click listener runs with the button unselected.
		if (type == RouteType.myroutebook) {
			btn_myroutebook.setSelected(false);
			btn_myroutebook.performClick();
		} else if (type == RouteType.myfavroute) {
			btn_myfavroute.setSelected(false);
			btn_myfavroute.performClick();
		} else
			loadCityRoute();
		AppUtils.showGuide(this, R.layout.guide_routecity, "cityRoute");
		this.addObserver("os_noteutil_rf_routebook", new RouteBookRefreshObserver(this));

	}

	/**
	 * Shared by every RouteListAdapter created in onCreate.
	 */
	Handler handler = new RouteHandler(this);

	/**
	 * Shows only the city list and hides the route book header, then loads page 1 for the user's
	 * city. Without a user it stops after switching views. Without a known city it locates first
	 * when AppConfig.cityLocateEnabled allows it, and it loads nothing when it does not. If a
	 * location is already known, it only geocodes that location.
	 */
	final void loadCityRoute() {
		rl_headview.setVisibility(View.GONE);
		headViewLine.setVisibility(View.GONE);
		xlv_samecity.setVisibility(View.VISIBLE);
		xlv_mybook.setVisibility(View.GONE);
		xlv_myfav.setVisibility(View.GONE);
		if (appState.getUser_2() == null)
			return;
		if (appState.getUser_2().getCityName() == null) {
			if (AppConfig.cityLocateEnabled) {
				if (AppConfig.getLocation() == null) {
					// 未定位，开始定位
					LocationRequester requester = new LocationRequester(this,
							5000);
					requester.request(new CityLocateListener(this, requester));
				} else {
					CityGeocoder geocoder = new CityGeocoder(this);
					geocoder.geocode(AppConfig.getLocation(),
							new CityQueryListener(this));
				}
			}

		} else {
			cityname = appState.getUser_2().getCityName();
			// A fresh city load starts from page 1 with load-more turned off.
			xlv_samecity.setPullLoadEnable(false);
			_page = 1;
			loadRoute(true);
		}
	}

	/**
	 * Sets the title and title click handler, then shows the user's city followed by "▼", or the
	 * RouteListActivity_3 string when there is no user or no city; cityname is "" in the latter
	 * case.
	 */
	private void initNav() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.RouteListActivity_2));
		
		((RelativeLayout)findViewById(R.id.rl_title)).setOnClickListener(new TitleClickListener2(this));
		
		tv_nav_nocitytext = (TextView) findViewById(R.id.tv_detail);
		appState = (RalnenexApplication) getApplicationContext();
		if (appState.getUser_2() != null
				&& appState.getUser_2().getCityName() != null) {
			cityname = appState.getUser_2().getCityName();
			tv_nav_nocitytext.setText(cityname + "▼");

		} else {
			cityname = "";
			tv_nav_nocitytext.setText(RalnenexApplication.getAppContext()
					.getResources().getString(R.string.RouteListActivity_3));
		}
		tv_nav_nocitytext.setVisibility(View.VISIBLE);
		if (appState.getUser_2() != null
				&& appState.getUser_2().getCityName() != null) {
			cityname = appState.getUser_2().getCityName();
		}
	}

	/**
	 * The "create" header view goes to the route book list; the other two lists get an empty
	 * header of their own in its place, since a view may have only one parent. Headers are added
	 * before onCreate sets the adapters. The data lists are created at the end of init, so
	 * onCreate can use them only after init has run.
	 */
	private void init() {

		headView = getLayoutInflater().inflate(
				R.layout.headview_routelist_creatroutebook, null);
		rl_headview = (RelativeLayout) headView
				.findViewById(R.id.item_container);
		rl_headview.setVisibility(View.GONE);

		headViewLine = headView.findViewById(R.id.bottomline);

		headViewLine.setVisibility(View.GONE);
		headView.findViewById(R.id.btn_createevent).setOnClickListener(
				new CreateEventClickListener(this));
		iv_reash = (ImageView) findViewById(R.id.iv_refrash);
		iv_reash.setOnClickListener(new RefreshClickListener(this));
		// Rotating refresh icon: every loader starts this animation and onLoad clears it; the
		// linear interpolator keeps the rotation speed even.
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		LinearLayout ll_mainnav = (LinearLayout) findViewById(R.id.ll_mainnav);
		RelativeLayout.LayoutParams layout_ll_nav = (RelativeLayout.LayoutParams) ll_mainnav
				.getLayoutParams();
		// The tab bar spans the screen and its height is 10.9% of that width, truncated; for
		// example, a width of 1080 px gives (int) 117.72 = 117 px.
		layout_ll_nav.width = screenWidth;
		layout_ll_nav.height = (int) (layout_ll_nav.width * 0.109);
		ll_mainnav.setLayoutParams(layout_ll_nav);
		btn_samecity = (Button) findViewById(R.id.routelist_samecity);
		btn_myfavroute = (Button) findViewById(R.id.routelist_myfavroute);
		btn_myroutebook = (Button) findViewById(R.id.routelist_myroutebook);
		btn_samecity.setOnClickListener(new SameCityClickListener(this));
		btn_myfavroute.setOnClickListener(new FavRouteClickListener(this));
		btn_myroutebook.setOnClickListener(new RouteBookClickListener(this));
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new BackClickListener6(this));
		xlv_samecity = (XListView) findViewById(R.id.xlv_samecity);
		xlv_samecity.setXListViewListener(this);
		xlv_samecity.setPullLoadEnable(true);
		xlv_samecity.addHeaderView(new View(this));
		xlv_samecity
				.setOnItemClickListener(new SameCityItemClickListener(this));
		xlv_myfav = (XListView) findViewById(R.id.xlv_myfav);
		xlv_myfav.setXListViewListener(this);
		xlv_myfav.setPullLoadEnable(true);
		xlv_myfav.addHeaderView(new View(this));
		xlv_myfav.setOnItemClickListener(new FavItemClickListener(this));
		xlv_mybook = (XListView) findViewById(R.id.xlv_mybook);
		xlv_mybook.setXListViewListener(this);
		xlv_mybook.setPullLoadEnable(true);
		xlv_mybook.addHeaderView(headView);
		xlv_mybook
				.setOnItemClickListener(new RouteBookItemClickListener(this));
		_routes = new ArrayList<JSONObject>();
		_myfavroutes = new ArrayList<JSONObject>();
		_myroutebook = new ArrayList<JSONObject>();

	}

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-right transition when the screen closes, including when finish is called
		// from onActivityResult.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Only the tab whose button is selected is refreshed. The city tab goes through loadCityRoute,
	 * so a refresh may start locating when no city is set.
	 */
	@Override
	public void onRefresh() {
		if (btn_samecity.isSelected()) {
			_page = 1;
			if (_routes != null)
				_routes.clear();
			loadCityRoute();
		} else if (btn_myfavroute.isSelected()) {
			_favpage = 1;
			if (_myfavroutes != null)
				_myfavroutes.clear();
			loadFavRoute(true);
		} else if (btn_myroutebook.isSelected()) {
			_routebookpage = 1;
			if (_myroutebook != null)
				_myroutebook.clear();
			loadRouteBook(true);
		}
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the request, so the first load-more after a refresh asks
		// for page 2.
		if (btn_samecity.isSelected()) {
			_page++;
			loadRoute(false);
		} else if (btn_myfavroute.isSelected()) {
			_favpage++;
			loadFavRoute(false);
		} else if (btn_myroutebook.isSelected()) {
			_routebookpage++;
			loadRouteBook(false);
		}
	}

	/**
	 * flag selects the list: 1 city, 2 favourites, 3 route books. true stops pull-to-refresh and
	 * stamps the current time in medium date-time format; false only stops the load-more
	 * indicator. The spinner is cleared in both cases, including for any other flag.
	 */
	final void onLoad(boolean success, int flag) {
		iv_reash.clearAnimation();
		if (success) {
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM);
			switch (flag) {
			case 1:
				xlv_samecity.stopRefresh();
				xlv_samecity.setRefreshTime(df.format(new Date()));
				break;
			case 2:
				xlv_myfav.stopRefresh();
				xlv_myfav.setRefreshTime(df.format(new Date()));
				break;
			case 3:
				xlv_mybook.stopRefresh();
				xlv_mybook.setRefreshTime(df.format(new Date()));
				break;
			}
		} else {
			switch (flag) {
			case 1:
				xlv_samecity.stopLoadMore();
				break;
			case 2:
				xlv_myfav.stopLoadMore();
				break;
			case 3:
				xlv_mybook.stopLoadMore();
				break;
			}
		}
	}

	/**
	 * Sends nothing when there is no user. Otherwise it sends the current _page, _rows and
	 * cityname to the city route search.
	 */
	private void loadRoute(boolean refresh) {
		if (appState.getUser_2() != null) {
			if (operatingAnim != null)
				iv_reash.startAnimation(operatingAnim);
			HttpHelper.get("services/mobile/searchCityRoute.shtml",
					new CityRouteResponseListener(this, refresh),
					new RequestParam("page", _page + ""), new RequestParam(
							"rows", _rows + ""), new RequestParam("city",
							cityname));
		}
	}

	/**
	 * Same as loadRoute but without a city; it pages through the user's favourites with _favpage.
	 */
	final void loadFavRoute(boolean refresh) {
		if (appState.getUser_2() != null) {
			if (operatingAnim != null)
				iv_reash.startAnimation(operatingAnim);
			HttpHelper.get("services/mobile/searchFavoriteRoute.shtml",
					new FavRouteResponseListener(this, refresh),
					new RequestParam("page", _favpage + ""),
					new RequestParam("rows", _rows + ""));
		}
	}

	/**
	 * Reads every entry under every key of the "faildPoint" store and appends it to _myroutebook
	 * without clearing it first. Load-more is turned off when there are fewer than _rows entries
	 * (for example 7 < 15) and on for 15 or more. An empty store turns load-more off and shows a
	 * toast.
	 */
	final void loadNativeRouteBook() {
		 FailedPointStore store = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
		 JSONArray nativerouts = store.loadPoints(store.getKeys());
		if (nativerouts.length() == 0) {
			xlv_mybook.setPullLoadEnable(false);
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		} else {
			if (nativerouts.length() < _rows)
				xlv_mybook.setPullLoadEnable(false);
			else
				xlv_mybook.setPullLoadEnable(true);
			try {
				_myroutebook.addAll(AppUtils.parseRoutes(nativerouts));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Pages through the user's route books with _routebookpage; nothing is sent without a user.
	 */
	final void loadRouteBook(boolean refresh) {
		if (appState.getUser_2() != null) {
			if (operatingAnim != null)
				iv_reash.startAnimation(operatingAnim);
			HttpHelper.get("services/mobile/routebook/searchMyRouteBooks.shtml",
					new RouteBookResponseListener(this, refresh),
					new RequestParam("page", _routebookpage + ""),
					new RequestParam("rows", _rows + ""));
		}
	}

	/**
	 * The three request-code checks are independent ifs, so each result is matched on its own.
	 * super is called last except on the early return below.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == CHOOSECITY && resultCode == RESULT_OK
				&& data.hasExtra("city") && data.getStringExtra("city") != null) {

			// Choosing the RouteListActivity_10 entry only shows the RouteListActivity_11 toast
			// and returns, so no reload happens and super.onActivityResult is skipped.
			if (data.getStringExtra("city").equals(
					RalnenexApplication.getAppContext().getResources()
							.getString(R.string.RouteListActivity_10))) {
				Toast.makeText(
						RouteListActivity.this,
						RalnenexApplication.getAppContext().getResources()
								.getString(R.string.RouteListActivity_11),
						Toast.LENGTH_LONG).show();
				return;
			}

			cityname = data.getStringExtra("city");
			if (cityname
					.equals(RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(R.string.RouteListActivity_10))) {
				tv_nav_nocitytext.setText(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.RouteListActivity_3));
				cityname = null;
			} else {
				tv_nav_nocitytext.setText(cityname + "▼");
			}
			// A new city restarts the city list from page 1 as a refresh.
			_routes.clear();
			_page = 1;
			loadRoute(true);

		}

		if (requestCode == EVENT_CHOOSE_ROUTE && resultCode == RESULT_OK) {
			// A chosen route book is posted as "RunMainActivity_RouteBookUpdate" and this screen
			// closes; a route chosen for an event is handed back unchanged as this screen's
			// result.
			if (data != null && data.hasExtra("useRouteBook")) {
				EventBus2.post("RunMainActivity_RouteBookUpdate",data.getStringExtra("useRouteBook"));
				finish();
			} else if (data != null && data.hasExtra("iseventchooseroute")
					&& data.getBooleanExtra("iseventchooseroute", false)) {
				setResult(RESULT_OK, data);
				finish();

			} else if (data != null && data.hasExtra("deleteRouteBook")) {
				// After a deletion the route book list reloads, and the update event is posted
				// only when the returned value is the literal "未选择".
				xlv_mybook.triggerRefresh(true);
				if (data.getStringExtra("deleteRouteBook").equals("未选择")) {
					EventBus2.post("RunMainActivity_RouteBookUpdate",data.getStringExtra("deleteRouteBook"));
				}
			}
		}
		
		if(requestCode == CREATEROOTBOOK && resultCode == RESULT_OK){
			
			// A route book created from the header button reloads the route book list.
			xlv_mybook.triggerRefresh(true);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
