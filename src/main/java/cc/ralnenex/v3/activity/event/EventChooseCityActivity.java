/*
 * Shows a city picker and hands the chosen name back to the caller as the "city" extra with
 * RESULT_OK. The list starts with two fixed rows, a first entry and a current-city row, and server
 * cities fetched by loadCity are appended after them. Location runs through an Rx subscription
 * whose callbacks rewrite the current-city row. The static LocOnSubscribe.city keeps the located
 * city outside this screen. An auto-complete box checks typed names against the fetched cities,
 * and a side letter bar jumps the list while a floating overlay shows the touched section.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MyLetterListView;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.EventCityListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.loc.LocServicePresent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EventChooseCityActivity extends BaseActivity implements XListView.IXListViewListener {
	private XListView _eventList;
	/**
	 * Rows 0 and 1 are the fixed entries with pycode "#", and server cities start at index 2;
	 * updateNowCity, the item click mapping and the cityary copy all rely on this layout.
	 */
	private List<Map<String, Object>> listEventArrayData = null;
	/**
	 * Created empty in loadCity and passed to the adapter along with sections; the letter listener
	 * reads it as letter to list position, so before the list loads a touch does nothing.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private Handler handler;
	private OverlayThread overlayThread;
	private String[] sections;
	private TextView overlay;
	private MyLetterListView letterListView;
	private String cityname=null;
	/**
	 * Holds only the server city names, taken from index 2 onward, and serves both as
	 * auto-complete suggestions and as the set a typed name must match.
	 */
	private String[] cityary;
	private ArrayAdapter<String> cityadapter;
	private AutoCompleteTextView textView;
	private EventCityListAdaptor cityListAdapter=null;
	private Subscription locSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActivityAnimType(ActivityAnimType.upAnim);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventchoosecity);
		initNav();
		textView = (AutoCompleteTextView) findViewById(R.id.txtSearchCity);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());

		handler = new Handler();
		overlayThread = new OverlayThread();
		initOverlay();
		// The typed text must equal an entry exactly, case included; while cityary is still null
		// the loop never runs, so every entry is rejected with a toast.
		findViewById(R.id.btn_choose).setOnClickListener(v -> {
			boolean isInList = false;
			for (int i = 0; cityary != null && i < cityary.length; i++){
				if (textView.getText().toString().equals(cityary[i])){
					isInList = true;
					break;
				}
			}
			if (isInList){
				Intent resultintent = new Intent(EventChooseCityActivity.this, EventListActivity.class);
				resultintent.putExtra("city", textView.getText().toString());
				setResult(RESULT_OK ,
						resultintent);
				finish();
			}else {
				ToastUtil.show(R.string.nocity_retry);
			}
		});
		_eventList = (XListView) findViewById(R.id.listevent);
		_eventList.setPullRefreshEnable(false);
		_eventList.setXListViewListener(this);
		_eventList.setPullLoadEnable(false);
		// The list header takes position 0, so position p maps to data index p-1. For example,
		// tapping position 3 returns listEventArrayData.get(2), the first server city. Position 1
		// returns a fixed string rather than the row's shown text, and position 2 is the
		// current-city row.
		_eventList.setOnItemClickListener((parent, view, position, id) -> {
            Intent resultintent = new Intent(EventChooseCityActivity.this, EventListActivity.class);
            if(position<1) 	return ;
            else if(position==1)resultintent.putExtra("city", ResUtils.getString(R.string.EventChooseCityActivity_1));
            else if(position==2) {
				// The raw city is returned here, not the row text, because the row text carries a
				// label prefix.
				if (LocOnSubscribe.city!=null){
					resultintent.putExtra("city", LocOnSubscribe.city);
				}else {
					// With no located city, locating starts again and the screen stays open.
					updateNowCity(ResUtils.getString(R.string.locating_now_city));
					refreshCity();
					return;
				}
            }else resultintent.putExtra("city", listEventArrayData.get(position-1).get("name").toString());
            if(resultintent.hasExtra("city")) {
                setResult(RESULT_OK ,
                        resultintent);
                finish();
            }else {
                setResult(RESULT_CANCELED,resultintent);
                finish();
            }
        });
		findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
		// The fixed rows are added before loadCity runs so that the server rows land after them at
		// index 2.
		listEventArrayData = new ArrayList<>();
		HashMap<String, Object> areamap = new HashMap<>();
		areamap.put("name", ResUtils.getString(R.string.EventChooseCityActivity_3));
		areamap.put("pycode", "#");
		listEventArrayData.add(areamap);
		HashMap<String, Object> nowcitymap = new HashMap<>();
		// If a city was already located, for example on an earlier visit, the row shows it at
		// once; otherwise it shows a placeholder and locating starts.
		if (LocOnSubscribe.city != null) {
			//当前城市
			nowcitymap.put("name", ResUtils.getString(R.string.EventChooseCityActivity_4)
					+ LocOnSubscribe.city);
			nowcitymap.put("pycode", "#");
			listEventArrayData.add(nowcitymap);
		} else {
			nowcitymap.put("name", ResUtils.getString(R.string.locating_now_city));
			nowcitymap.put("pycode", "#");
			listEventArrayData.add(nowcitymap);
			refreshCity();
		}
		loadCity(true);
	}
	private void initNav() {
		((ImageView)findViewById(R.id.nav_leftbtn)).setImageResource(R.drawable.icon_close);
		((TextView)findViewById(R.id.tv_navtitle)).setText(R.string.EventChooseCityActivity_5);
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
	}
	@Override
	protected void onDestroy() {
		// Unsubscribing stops a late location result from calling into this finished screen.
		if (locSubscription!=null&&!locSubscription.isUnsubscribed()){
			locSubscription.unsubscribe();
			locSubscription = null;
		}
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
		super.onDestroy();
	}
	/**
	 * Cleared in both the success and the error callback, so a failed fix still allows another
	 * try.
	 */
	private boolean isLocating = false;

	/*********************************************************
     * 方法名：refreshCity()<br>
     * 功能：刷新当前城市
     *********************************************************/
	private void refreshCity() {
		// A second request while one is running only shows a toast, so two location subscriptions
		// never overlap.
		if (isLocating){
			ToastUtil.show(R.string.locating_now_city);
			return;
		}
		isLocating = true;
		locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(locationPoint -> {
					// dealCity can still yield null, and that case is handled as a failed fix.
					if (locationPoint.getCity() != null) {
						/*
						 * 处理城市
						 */
						LocOnSubscribe.city = new LocServicePresent().dealCity(locationPoint.getCity());
						if (LocOnSubscribe.city != null) {
							updateNowCity(ResUtils.getString(R.string.EventChooseCityActivity_4)
									+ LocOnSubscribe.city);
						} else {
							updateNowCity(ResUtils.getString(R.string.Unable_to_locate_the_current_city_click_relocate));
							ToastUtil.show(R.string.now_city_locate_fail);
						}
					} else {
						updateNowCity(ResUtils.getString(R.string.Unable_to_locate_the_current_city_click_relocate));
						ToastUtil.show(R.string.now_city_locate_fail);
					}
					isLocating = false;
				},throwable -> {
					LogUtil.e(throwable,"#EventChooseCityActivity_refreshCity()#");
					updateNowCity(ResUtils.getString(R.string.Unable_to_locate_the_current_city_click_relocate));
					ToastUtil.show(R.string.now_city_locate_fail);
					isLocating = false;
				});
	}
	/**
	 * Only the name in data row 1 changes. It runs on the UI thread because it may be called from
	 * the location callback, and the adapter is only notified once loadCity has created it.
	 */
	private void updateNowCity(String cityname) {
		runOnUiThread(() -> {
            Map<String, Object> map = listEventArrayData.get(1);
            map.remove("name");
            map.put("name", cityname);
            if (cityListAdapter!= null) {
                cityListAdapter.notifyDataSetChanged();
            }
        });
	}
	/*********************************************************
	 * 方法名：onLoad()<br>
	 * 功能：控制刷新后ui变化
	 *********************************************************/
	private void onLoad(boolean isrefresh) {
		if (isrefresh) {
			_eventList.stopRefreshAndSetRefreshTimeNow();
		} else _eventList.stopLoadMore();
	}
	private void loadCity(boolean isrefresh) {
		HTTPUtils.httpPost("services/mobile/location/citydata.shtml", new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject data) {
				// The list's loading state is stopped first, so it ends even when the JSON has no
				// success flag or fails to parse.
				onLoad(isrefresh);
				try {
					if (data.getBoolean("success")) {
						JSONArray jsonData = data.getJSONArray("data");
						if (jsonData != null) {
							Utils.getList(jsonData, listEventArrayData);
						}
						// The adapter is built anew with a fresh indexer and a sections array
						// sized to the whole list, including the two fixed rows.
						alphaIndexer = new HashMap<String, Integer>();
						sections = new String[listEventArrayData.size()];
						cityListAdapter = new EventCityListAdaptor(EventChooseCityActivity.this,
								listEventArrayData, alphaIndexer, sections);
						_eventList.setAdapter(cityListAdapter);
						// The two fixed rows are left out. For example, with 30 server cities the
						// list holds 32 rows and cityary gets 30 names copied from indexes 2 to
						// 31.
						cityary = new String[listEventArrayData.size() - 2];
						for (int i = 2; i < listEventArrayData.size(); i++) {
							cityary[i - 2] = listEventArrayData.get(i).get("name").toString();
						}
						cityadapter = new ArrayAdapter<String>(EventChooseCityActivity.this,
								R.layout.adapter_autocityname,
							cityary);
						// Suggestions appear after the first typed character.
						textView.setThreshold(1);
						textView.setAdapter(cityadapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			@Override
			public void getException(Exception e) {
				// On a network error the screen shows a failure toast and closes itself, so the
				// caller gets no result.
				super.getException(e);
				onLoad(isrefresh);
					MyToast.initIconSuccessToast(EventChooseCityActivity.this, getString(R.string.load_data_error),
						R.drawable.icon_toast_fail);
					finish();
			}
		}, new BasicNameValuePair("cityname", cityname));
	}
	/**
	 * The overlay lives in its own window. It is not focusable and not touchable, so touches reach
	 * the list below it, and it starts out invisible.
	 */
	private void initOverlay() {
		// 得到一个LayoutInflater用来将XML布局文件实例化为View
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters with no entry in the indexer are ignored, so a touch neither moves the list
			// nor shows the overlay.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				_eventList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Any pending hide is cancelled before the new one is posted, so while the finger
				// keeps sliding the overlay stays up, and it hides only after the last letter
				// change.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	/**
	 * Despite the name this is a plain Runnable posted to the main-thread handler, not a separate
	 * thread.
	 */
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Pull refresh and load more are turned off in onCreate, so these listener callbacks have
	 * nothing to do.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onScrollToTop() {

	}
}
