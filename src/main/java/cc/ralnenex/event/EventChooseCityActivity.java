/*
 * Shows a city picker for events: a list that starts with two fixed entries, a letter sidebar, and
 * a letter overlay floated over the window. onCreate builds the views and the two entries, then
 * either starts locating the user's city or shows the city already stored on the user, and finally
 * posts a request for city data. A location fix is used in one of two ways, chosen by
 * AppConfig.useGoogleMap: an existing fix is reverse-geocoded, or a fresh fix is requested. The
 * overlay is added to the WindowManager in onCreate and must be removed in onDestroy.
 */
package cc.ralnenex.event;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cc.ralnenex.adapter.EventCityListAdaptor;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.MyLetterListView;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择赛事所在的城市
 */
public class EventChooseCityActivity extends BaseActivity implements XListViewListener {
	RalnenexApplication app;
	/**
	 * 选择城市的列表
	 */
	XListView eventList;
	String[] cityNames;
	private MyLetterListView letterListView;
	ArrayAdapter<String> adapter;
	AutoCompleteTextView searchInput;
	TextView overlayText;
	HashMap<String, Integer> letterIndex;
	String[] letters;
	Handler handler;
	CityIndexHandler cityHandler;
	EventCityListAdaptor cityAdapter = null;

	/**
	 * 创建活动，初始化加载的视图 ： 1 设置主界面 2 设置字母索引和浮层 3 设置选择按钮的点击事件 4 设置选择城市列表点击事件 5 设置返回按钮的点击事件
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventchoosecity);
		// The application object supplies the current user, whose presence gates both the second
		// entry's text and the city data request.
		app = (RalnenexApplication) this.getApplicationContext();
		initTitleBar();
		searchInput = (AutoCompleteTextView) findViewById(R.id.txtSearchCity);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		// The sidebar listener receives this activity, so letter touches can reach its fields such
		// as overlayText.
		letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener(
						this));
		handler = new Handler();
		cityHandler = new CityIndexHandler(this);
		// Adds a view directly to the window, outside the layout; onDestroy removes it again.
		addOverlay();
		// 选择城市的按钮
		findViewById(R.id.btn_choose).setOnClickListener(
				new ChooseCityClickListener(this));
		eventList = (XListView) findViewById(R.id.listevent);
		eventList.setPullRefreshEnable(false); // 设置是否允许下拉刷新
		eventList.setXListViewListener(this);
		eventList.setPullLoadEnable(false); // 设置是否上划加载更多
		eventList.setOnItemClickListener(new CityItemClickListener(this));
		// 左上角返回按钮
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new CityBackClickListener(this));
		// 城市列表的前两项：全部城市和当前定位城市
		cityList = new ArrayList<Map<String, Object>>();
		// Both fixed entries carry "#" as their pycode instead of a letter.
		Map<String, Object> item1 = new HashMap<String, Object>();
		item1.put("name", RalnenexApplication.getAppContext().getResources()
				.getString(R.string.EventChooseCityActivity_3));
		item1.put("pycode", "#");
		cityList.add(item1);
		Map<String, Object> item2 = new HashMap<String, Object>();
		// With no user or no stored city name the entry shows the EventChooseCityActivity_2 text
		// and a lookup starts; otherwise it shows the EventChooseCityActivity_4 text followed by
		// the stored city name.
		if (app.getUser_2() == null || app.getUser_2().getCityName() == null) {
			item2.put("name", RalnenexApplication.getAppContext().getResources()
					.getString(R.string.EventChooseCityActivity_2));
			item2.put("pycode", "#");
			cityList.add(item2);
			locateCity();
		} else {
			item2.put(
					"name",
					RalnenexApplication.getAppContext().getResources()
							.getString(R.string.EventChooseCityActivity_4)
							+ app.getUser_2().getCityName());
			item2.put("pycode", "#");
			cityList.add(item2);
		}
		// Runs after both fixed entries have been added to cityList.
		loadCities(true);
	}

	private void initTitleBar() {

		TextView tv = (TextView) findViewById(R.id.tv_navtitle);
		tv.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.EventChooseCityActivity_5));

		tv = (TextView) findViewById(R.id.nav_rightbtn);
		tv.setVisibility(View.GONE);
	}

	/**
	 * Holds the fixed entries in their order: all cities first, then the current city.
	 */
	List<Map<String, Object>> cityList = null;

	/**
	 * 请求城市数据时使用的城市名
	 */
	private String cityName = null;

	final void locateCity() {
		// The Google branch only reuses a fix that already exists. The other branch asks
		// LocationRequester for a new one. Either branch shows the relocate toast when location is
		// turned off, and the Google branch also shows it when there is no fix yet.
		if (AppConfig.useGoogleMap == true) {
			// 如果运行界面的时候已经开启了定位功能，那么直接调用geocoder就可以定位当前城市
			if (AppConfig.getLocation() != null && AppConfig.locationEnabled) {
				new CityGeocoder(this).geocode(AppConfig.getLocation());
				return;
			} else {
				showToast(RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.Unable_to_locate_the_current_city_click_relocate));
			}
			return;
		} else {
			if (AppConfig.locationEnabled) {
				// The requester is also passed to the callback, so the callback holds the same
				// instance that made the request.
				final LocationRequester requester = new LocationRequester(this,
						5000);
				requester.request(new CityLocationCallback(this, requester));
			} else {
				showToast(RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.Unable_to_locate_the_current_city_click_relocate));
			}
			return;
		}
	}

	/**
	 * 定义在界面显示Toast提示
	 */
	private void showToast(String msg) {
		// Posting to the UI thread lets location and geocoding callbacks call this from any
		// thread.
		runOnUiThread(new ShowToastRunnable(this, msg));
	}

	/**
	 * 完成加载的方法，下拉或上划到最后加载结束时停止刷新／加载，即去除那个边上的小转轮
	 */
	private void finishLoading(boolean refresh) {
		if (refresh) {
			eventList.onRefreshComplete();
		} else {
			eventList.onLoadComplete();
		}
	}

	/**
	 * 加载城市数据
	 */
	private void loadCities(boolean initialVisbility) {
		// Without a user nothing is requested, and the list keeps only the two fixed entries.
		if (app.getUser_2() == null) {
			return;
		}
		HttpHelper.post("services/mobile/location/citydata.shtml",
				new CityDataCallback(this, initialVisbility), new RequestParam(
						"cityname", cityName));
	}

	/**
	 * Left empty because onCreate turns off both pull-to-refresh and load-more.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onScrollChanged() {

	}

	@Override
	protected void onDestroy() {
		// The null check and the reset mean removeView runs at most once for the view that
		// addOverlay added.
		if (overlayText != null) {
			WindowManager windowManager = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayText);
			overlayText = null;
		}
		super.onDestroy();
	}

	/**
	 * 在窗口上添加一个浮层，用于显示当前触摸的字母
	 */
	private void addOverlay() {
		// Inflated with no parent, so its size comes from the WindowManager.LayoutParams below.
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay,
				null);
		overlayText.setVisibility(View.INVISIBLE);
		// FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus pass through to the
		// views underneath, and TRANSLUCENT gives the window a format that supports transparency.
		WindowManager.LayoutParams param = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, param);
	}
}
