/*
 * A city picker that hands the chosen name back as the "city" extra through setResult with
 * RESULT_OK. The list starts with two fixed rows, "all cities" and the current located city, and
 * loadCity appends server data to them. The same data feeds both the indexed list adapter and the
 * autocomplete suggestions. refreshCity finds the user's position and asks the server for a city
 * name, and updateNowCity rewrites row 1 on the UI thread. Touching the letter sidebar jumps the
 * list and shows a floating letter overlay. OverlayThread hides that overlay 1.5 s after the last
 * touch.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.EventCityListAdaptor;
import cc.ralnenex.config.S;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.MyLetterListView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventChooseCityActivity  extends BaseActivity implements  XListView.IXListViewListener {
	private XListView _eventList;
	/**
	 * Each row is a map with "name" and "pycode". Index 0 is "all cities" and index 1 is the
	 * current-city row that updateNowCity rewrites. Server rows start at index 2.
	 */
	private List<Map<String, Object>> listEventArrayData=null;
	private RalnenexApplication appState;
	private String cityname=null;
	private EventCityListAdaptor cityListAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventchoosecity);
		appState = (RalnenexApplication)this.getApplicationContext();
		textView = (AutoCompleteTextView)this.findViewById(R.id.txtSearchCity);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		handler = new Handler();
		overlayThread = new OverlayThread();
		initOverlay();
		Button btn_choosecity=(Button)this.findViewById(R.id.btn_choose);
		btn_choosecity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent aintent = new Intent(EventChooseCityActivity.this, EventListActivity.class);
					// Returns whatever is typed, even text that matches no listed city or an empty
					// field.
					aintent.putExtra("city", textView.getText().toString()); 
					setResult(Activity.RESULT_OK, aintent);
					finish();
				
			}
		});
		_eventList = (XListView) findViewById(R.id.listevent);
		_eventList.setPullRefreshEnable(false);
		_eventList.setXListViewListener(this);
		_eventList.setPullLoadEnable(false);
		_eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent aintent = new Intent(EventChooseCityActivity.this, EventListActivity.class);
				// A click position n maps to list index n-1: position 1 returns the all-cities
				// value, and position 5 returns index 4, the third server city. Position 2 returns
				// the stored city name rather than the row text, which carries a label prefix.
				if(position==1){
					aintent.putExtra("city", "全部"); 
				}else if(position==2){
					// When no city is known, a new lookup starts and the picker stays open.
					if(appState.getUser_2()!=null&&appState.getUser_2().getCityName()!=null){
						aintent.putExtra("city", appState.getUser_2().getCityName());
					}else{
					// No result is set here; the row shows the locating label until the lookup
					// updates it.
					updateNowCity("正在定位当前城市");
					refreshCity();
					return;
					}
				}
				else{
				aintent.putExtra("city", listEventArrayData.get(position-1).get("name").toString()); 
				
				
				}
				setResult(Activity.RESULT_OK, aintent);
				finish();
			}
		});
		
		Button btnBack=(Button)this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
		
		listEventArrayData=new ArrayList<Map<String, Object>>();
		Map<String, Object> mymaps0=new HashMap<String, Object>();
		mymaps0.put("name", "所有城市");
		mymaps0.put("pycode","#");
		listEventArrayData.add(mymaps0);
		Map<String, Object> mymaps=new HashMap<String, Object>();
		// Row 1 is added in both branches, so index 1 always exists when updateNowCity reads it.
		if(appState.getUser_2()!=null&&appState.getUser_2().getCityName()!=null){
			mymaps.put("name", "当前定位城市:"+appState.getUser_2().getCityName());		
			mymaps.put("pycode","#");
			listEventArrayData.add(mymaps);
		}else{
			mymaps.put("name", "正在定位当前城市");
			mymaps.put("pycode","#");
			listEventArrayData.add(mymaps);
			refreshCity();
		}
		
		
		// Passing true means onLoad stops the refresh indicator when the response arrives.
		loadCity(true);
		
		
	}
	
	/**
	 * While S.isOnRiding is set, the stored S location point is used directly. Otherwise the app
	 * location is started and then stopped at its first callback before the lookup runs. Without
	 * network, or with no point while riding, row 1 shows the retry label.
	 */
	private void refreshCity(){
		if(S.isOnRiding){
			if(S.getUserLocationPoint()!=null&&S.hasNetWork){
				getCityAndWeatherInfo();						
			}else{
				updateNowCity("无法定位当前城市,请点击重新定位");			
			}
		}else{
			if(S.hasNetWork){
				((RalnenexApplication)getApplication()).StartLocation(new RalnenexApplication.GetLocationListener(){
					@Override
					public void onGetLocation() {
						((RalnenexApplication)getApplication()).StopLocation();
						getCityAndWeatherInfo();
					}					
				});					
			}else{
				updateNowCity("无法定位当前城市,请点击重新定位");			
			}	
		}
	}	
	/**
	 * Sends latitude and longitude as query parameters. If "success" is true and a "location" key
	 * is present, the name is stored on the user object when one exists and shown in row 1. A
	 * false "success" or a missing key leaves the row as it was. A JSON error or request exception
	 * shows the retry label.
	 */
	private void getCityAndWeatherInfo(){
		StringBuffer sb=new StringBuffer("services/mobile/location/locationinfo.shtml?latitude=");
		sb.append(S.getUserLocationPoint().getLatitude());
		sb.append("&longitude=");
		sb.append(S.getUserLocationPoint().getLongitude());
		HTTPUtils.httpGet(sb.toString(), new ResultJSONListener(){		
			public void getJSON(JSONObject json) {
				try {
					if(json.getBoolean("success")&&json.has("location")){					
						if(appState.getUser_2()!=null)
							appState.getUser_2().setCityName(json.getString("location"));
						updateNowCity("当前定位城市:"+json.getString("location"));
					}			
				} catch (JSONException e) {
					updateNowCity("无法定位当前城市,请点击重新定位");
					e.printStackTrace();
				}
			}			
			public void getException(Exception ex){
				updateNowCity("无法定位当前城市,请点击重新定位");	
				super.getException(ex);
			}	
		});
	}
	private void updateNowCity(final String cityname){
		// Posted to the UI thread because location and HTTP callbacks can arrive on other threads.
		// The row map is changed in place, so the adapter, which holds this same list, shows the
		// new text after the notify.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Map<String, Object> mymaps2=listEventArrayData.get(1);
				mymaps2.remove("name");
				mymaps2.put("name", cityname);
				if(cityListAdapter!=null)
					cityListAdapter.notifyDataSetChanged();				
			}		
		});
	}
	
	/**
	 * true stops the pull-refresh indicator and stamps the refresh time; false stops load-more.
	 */
	private void onLoad(boolean refresh) {
		if (refresh) {
			_eventList.stopRefreshAndSetRefreshTimeNow();
		} else {
			_eventList.stopLoadMore();
		}
	}

		
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private String[] sections;// 存放存在的汉语拼音首字母
	private MyLetterListView letterListView;// A-Z listview
	private Handler handler;
	private OverlayThread overlayThread;// 隐藏首字母对话框
	private TextView overlay;// 对话框首字母textview

	private AutoCompleteTextView textView;
	private ArrayAdapter<String> cityadapter;
	private String[] cityary;

	/**
	 * Runs only when a user object exists; otherwise the list never gets an adapter. alphaIndexer
	 * and sections are created empty here and handed to the adapter. Until this succeeds
	 * alphaIndexer is null, so letter touches do nothing.
	 */
	private void loadCity(final boolean refresh) {
		if (appState.getUser_2()!= null){
			HTTPUtils.httpPost(
					"services/mobile/location/citydata.shtml",
					new ResultJSONListener() {
						public void getJSON(JSONObject json) {
							onLoad(refresh);
							try {
								if (json.getBoolean("success")) {
									JSONArray jsonobjectmsg = json.getJSONArray("data");
									if (jsonobjectmsg != null){
										Utils.getList(jsonobjectmsg,listEventArrayData);
									}
									alphaIndexer = new HashMap<String, Integer>();
									sections = new String[listEventArrayData.size()];
									cityListAdapter = new EventCityListAdaptor(EventChooseCityActivity.this,listEventArrayData,alphaIndexer, sections);
									_eventList.setAdapter(cityListAdapter);
									                        
									 // Two fewer than the list size because the fixed rows are
									 // skipped; a list of 52 rows gives 50 suggestions.
									 cityary= new String[listEventArrayData.size()-2];       
									 
									 // 跳过前两项（所有城市、当前定位城市）
									 for (int i = 2; i < listEventArrayData.size(); i++) {  
						                    cityary[i-2] = listEventArrayData.get(i).get("name").toString();  
						               }
									 
									 cityadapter= new ArrayAdapter<String>(EventChooseCityActivity.this, R.layout.adapter_autocityname,cityary);  
									 // With a threshold of 1, suggestions appear after the first
									 // typed character.
									 textView.setThreshold(1);
									 textView.setAdapter(cityadapter);  
									 									
								}	
							} catch (JSONException e) {
								e.printStackTrace();
							}					
						}
						  
						public void getException(Exception ex) {
							super.getException(ex);
							onLoad(refresh);
							// Duration 1 is Toast.LENGTH_LONG; the screen then closes without
							// setting a result.
							Toast.makeText(EventChooseCityActivity.this, "加载数据失败了", 1).show();
							finish();
						}
					}, new BNVP("cityname", cityname));
		}
	}

	/**
	 * Left empty because pull refresh and load-more are both turned off in onCreate.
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
	
/**
 * Sorts the list in place by comparing only the first character of each row's "pycode" as a char
 * value, so "#" (35) sorts before uppercase letters (65 and up).
 */
public void listSort(List<Map<String, Object>> resultList) throws Exception {
        
        Collections.sort(resultList, new Comparator<Map<String, Object>>() {
    
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {  
                char Name1=o1.get("pycode").toString().charAt(0);
                char Name2=o2.get("pycode").toString().charAt(0);
                int flag = 0;  
                if (Name1 < Name2) {  
                    flag = -1;  
                } else if(Name1 >= Name2){  
                    flag = 1;  
                }  
                return flag;  

            }  
        });  
        
     }  
	
	
	
	/**
	 * 初始化汉语拼音首字母弹出提示框
	 */
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The overlay is added straight to the window manager as not focusable and not touchable,
		// so touches pass through to the list beneath it.
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	@Override
	protected void onDestroy() {
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
		super.onDestroy();
	}

	
	private class LetterListViewListener implements
	MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				// The indexed position serves both as the list selection and as the index into
				// sections that supplies the overlay text.
				int position = alphaIndexer.get(s);
				_eventList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Removing the pending hide restarts the 1.5 s countdown, so the overlay stays
				// visible while the finger slides across letters.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}

	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			// GONE also drops the overlay from layout, where the initial INVISIBLE only hid it.
			overlay.setVisibility(View.GONE);
		}

	}
}
