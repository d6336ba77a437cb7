/*
 * Shows the summary screen for a finished ride, where the user can title the ride, edit a share
 * text and choose share targets before the ride is closed or handed back to a running screen.
 * onCreate fills the statistics either from intent extras or, for a ride stopped earlier, from the
 * route stored in the local record database. It also builds a default share text from cached
 * templates and starts a thread that builds static map URLs, posting the small one to the handler.
 * Clicks go through clickHandler and the give-up dialog, and the _isStopLastCrashRoute flag
 * decides whether they close the stored ride locally or return to a running activity through
 * message 111. generateMapAddress and the encoding helpers turn record coordinates into a map
 * request with an encoded path.
 */
package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.RouteOutlineUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.Utils.onSendCacheLocationCallback;
import cc.ralnenex.utils.WeixinUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EndRidingActivityCopyOf extends BaseActivity {

	private Button StopRidingbtn;
	/**
	 * Set on the first tap of the end-ride button and never cleared in this class, so every later
	 * tap on that button is ignored for the life of the screen.
	 */
	private boolean _isEndRidingClick = false;
	private CountProgress countprogressDialog;
	private TextView tv_distance;
	private TextView tv_maxspeed;
	private TextView tv_avaspeed;
	private TextView tv_maxaltitude;
	private TextView tv_alatitude;
	private Chronometer cm;
	private RalnenexApplication appState;
	private EditText etContent;
	private EditText etTitle;
	
	private Button btn_deletetitle, btn_deletecontent;

	/**
	 * Local record store opened with "faildPoint". It is used both on the UI thread and from the
	 * map thread started in onCreate.
	 */
	private RecordDBClient dbClient = new RecordDBClient(EndRidingActivityCopyOf.this, "faildPoint");
	/**
	 * Message code for the handler; the message object carries the small map URL built on the
	 * background thread.
	 */
	private final int i_updatemapdress = 10001;
	
	private Route endRoute;
	
	private Button btnReturn;

	private Button btnGiveUp;

	private Button btnSina;

	private Button btnTencent;

	private Button btnWeixin;
	/**
	 * True only when onCreate loaded a stored route through the "laststop" extra. It switches end,
	 * give-up and finish behaviour from returning to a running screen to closing the stored ride
	 * here.
	 */
	private boolean _isStopLastCrashRoute = false;
	
	/**
	 * Filled only by getCityAndWeatherInfo. While null, convertWeiboText treats location, weather
	 * and temperature as absent and drops templates that require them.
	 */
	private String _location;

	private String _weather;

	private String _temperature;

	private String _brand;

	private String _brandDesc;
	
	private final int _textLimitLength = 50;

	@Override
	protected void onDestroy() {
		Log.i("Alarm", "EndRidingActivity onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// Any exit from a screen showing a stored ride clears the global riding state, both in
		// memory and in the persisted isOnRiding flag, so the ride is not resumed later.
		if(_isStopLastCrashRoute){
			S.isOnRiding = false;
			S.setRouteId(-1);
			S.routeIndex = Integer.MAX_VALUE;
			SPUtils.saveBoolean("isOnRiding", false);
		}
		Log.i("Alarm", "EndRidingActivity onfinish");
		super.finish();
	}

	@Override
	protected void onResume() {
		Log.i("Alarm","EndRidingActivity onResume " + hashCode());
		super.onResume();
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_endriding);
		appState = (RalnenexApplication) getApplicationContext();
		countprogressDialog = new CountProgress(EndRidingActivityCopyOf.this);
		// Keeps the keyboard hidden on entry even though the layout has editable fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		Intent it = getIntent();
		// 距离
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		// 最大速度
		tv_maxspeed = (TextView) findViewById(R.id.tv_maxspeed);
		// 平均速度
		tv_avaspeed = (TextView) findViewById(R.id.run_avaspeed);
		// 最大海拔
		tv_maxaltitude = (TextView) findViewById(R.id.tv_maxalaltitude);
		// 平均海拔
		tv_alatitude = (TextView) findViewById(R.id.tv_alatitude);
		cm = (Chronometer) findViewById(R.id.rectime);
		long sporttime = 0l;
		
		// Three cases: "laststop" true loads the stored route, "laststop" false leaves the fields
		// empty and sporttime at 0, and no "laststop" extra reads preformatted values from the
		// intent.
		if(it.hasExtra("laststop")){
			if(it.getBooleanExtra("laststop", false)){
				// Only a positive route_index names a stored route; zero or the default -1 closes
				// the screen instead.
				if(it.getIntExtra("route_index", -1)> 0 ){
					endRoute = dbClient.getRouteResultPar(dbClient.getSQLiteDatabase(),it.getIntExtra("route_index", -1));
					tv_distance.setText(String.format("%.2f", (endRoute.getTotalDistance() / 1000.0)));
					tv_maxspeed.setText(String.format("%.2f", endRoute.getMaxSpeed()));
					tv_avaspeed.setText(String.format("%.2f", endRoute.getAvaSpeed()));
					tv_maxaltitude.setText(String.format("%.2f", endRoute.getMaxAltitude()));
					// The altitude field is filled from the last recorded point of the stored
					// route.
					tv_alatitude.setText(String.format("%.2f", endRoute.getLastLp().getAltitude()));
					sporttime = endRoute.getTotalTime(); 
					// Formats whole seconds as two-digit hours and minutes, e.g. 3725 s gives
					// 3725/3600 = 1 → "01" and (3725/60)%60 = 62%60 = 2 → "02", so "01:02".
					String s_time = (sporttime / 3600 > 9 ? sporttime / 3600+"" : "0" + sporttime / 3600) + ":"+ ((sporttime / 60) % 60 > 9 ? (sporttime / 60) % 60 +"" : "0" + (sporttime / 60) % 60);
					cm.setText(s_time);
					_isStopLastCrashRoute = true;
				}else{
					// finish only schedules closing; the rest of onCreate still runs with endRoute
					// null, so the map thread falls back to S.routeIndex.
					this.finish();
				}
				
				
			}
		}else{
			// In this mode the statistics arrive as display strings and the elapsed time as a
			// double number of seconds in "time".
			tv_distance.setText(it.getStringExtra("distance"));
			tv_maxspeed.setText(it.getStringExtra("maxspeed"));
			tv_avaspeed.setText(it.getStringExtra("avaspeed"));
			tv_maxaltitude.setText(it.getStringExtra("maxalatitude"));
			tv_alatitude.setText(it.getStringExtra("alatitude"));
			// Truncated to whole seconds; later used for the hours value in the share text.
			sporttime = (long)(it.getDoubleExtra("time", 0));
			cm.setText(it.getStringExtra("tv_time"));
		}
	
		// Database reads and URL building run off the UI thread. The small URL is handed to the
		// handler, which runs on the main thread because it was created with the activity.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				List<Record> recordList =null;
				if (endRoute != null) {
					recordList = dbClient.selectRecord(
									dbClient.getSQLiteDatabase(),
									endRoute.getId());
								
				} else {
					recordList = dbClient.selectRecord(
									dbClient.getSQLiteDatabase(),
									S.routeIndex);
				}
				// The small 150x150 map is built first so the thumbnail can load before the larger
				// 444x226 URL is built and stored with the route.
				String address = generateMapAddress(recordList, null, 400 , true);
				Message msg = new Message();
				msg.what = i_updatemapdress;
				msg.obj = address;
				handler.sendMessage(msg);
				
				address = generateMapAddress(recordList, null, 400 , false);
				// The large URL is saved against S.routeIndex in the route table.
				dbClient.updateRouteGoogleMapDress(dbClient.getSQLiteDatabase(), S.routeIndex, address);
				
			}
		}).start();
		
		StopRidingbtn = (Button) findViewById(R.id.endriding_goridingbtn);
		StopRidingbtn.setOnClickListener(clickHandler);

		etContent = (EditText) findViewById(R.id.endriding_content);
		// Passing " " as content makes the content non-empty, so only templates flagged hascontent
		// "1" qualify, and their #content# placeholder becomes a single space.
		String perContent = convertWeiboText(" ", _location, _weather, _temperature, "", _brand, _brandDesc);
		perContent = perContent.replaceAll("#distance#", tv_distance.getText().toString());
		// Hours are shown with one decimal, e.g. 5400 s gives 5400/3600.0 = 1.5 → "1.5".
		perContent = perContent.replaceAll("#time#", String.format("%.1f", sporttime/3600.0));
		
		// Collapses the full-width comma pair left when a placeholder became a blank, and turns a
		// leading comma into a space so the text does not open with punctuation.
		perContent = perContent.replaceAll("， ，", "，");
		if(perContent.startsWith(" ，") || perContent.startsWith("，")){
			perContent = perContent.replaceFirst("，", " ");
		}
		etContent.setText(perContent);
		etContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etTitle = (EditText) findViewById(R.id.endriding_title);
		Calendar cal = Calendar.getInstance();
		// Default title is year.month.day plus a suffix; Calendar.MONTH is zero-based, hence +1
		// (month index 2 shows as 3).
		etTitle.setText(cal.get(Calendar.YEAR) + "." + (cal.get(Calendar.MONTH)+1) + "." + cal.get(Calendar.DAY_OF_MONTH) + "的骑行");
		
		btn_deletetitle = (Button) findViewById(R.id.endriding_title_delete);
		btn_deletetitle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clearing the title also focuses the field and opens the keyboard so the user
					// can type a new one straight away.
					etTitle.setText("");
					etTitle.requestFocus();
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.showSoftInput(etTitle, 0);
					
				}
			});
		btn_deletecontent = (Button) findViewById(R.id.endriding_content_delete);
		btn_deletecontent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					etContent.setText("");
					etContent.requestFocus();
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.showSoftInput(etContent, 0);
				}
			});
		btnReturn = (Button)findViewById(R.id.endriding_returnbtn);
		btnReturn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EndRidingActivityCopyOf.this.finish();
			}
		});
		
		btnGiveUp = (Button)findViewById(R.id.endriding_giveupbtn);
		btnGiveUp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirmation before giving up, since local records and the route are deleted and
				// cannot be restored from this screen.
				new AlertDialog.Builder(EndRidingActivityCopyOf.this)
			     .setIcon(android.R.drawable.ic_dialog_info)
			     .setTitle("请确认")
			     .setMessage("放弃骑行将删除轨迹和直播图文")
			     .setPositiveButton("放弃骑行",new DialogInterface.OnClickListener(){
			    	 public void onClick(DialogInterface dialog, int which) {
			    		 
			    		 	// The outline switch is turned off on both give-up paths and on the
			    		 	// end-ride path.
			    		 	SPUtils.saveBoolean("outlineswitch", false);
			    		 
			    		 // Both branches delete local data for S.routeIndex first. A positive
			    		 // server route id then goes through deleteRoute; otherwise a stored ride
			    		 // just finishes, and a live ride goes back to the running screen through
			    		 // message 111.
			    		 if(_isStopLastCrashRoute){
			    			 dbClient.deleteRecord(S.routeIndex, dbClient.getSQLiteDatabase());
			    			 dbClient.deleteRoute(S.routeIndex, dbClient.getSQLiteDatabase());
			    			 if(S.getRouteId() > 0){
			    				 deleteRoute();
				    		 }else{
								EndRidingActivityCopyOf.this.finish();
				    		 }
			    		 }else{
			    			 dbClient.deleteRecord(S.routeIndex, dbClient.getSQLiteDatabase());
			    			 dbClient.deleteRoute(S.routeIndex, dbClient.getSQLiteDatabase());
		    				 
		    				 if(S.getRouteId() > 0){
		    					deleteRoute();
			    			 }else{
		    					handler.sendEmptyMessage(111);
			    			 }
			    		 }
					  }
					  })
			     .setNegativeButton("取消",new DialogInterface.OnClickListener(){
			     	public void onClick(DialogInterface dialog, int which) {
			     	}
			    })
			     .show();
			}
			
		});
		
		btnSina = (Button)findViewById(R.id.endriding_btnSina);
		btnSina.setOnClickListener(clickHandler);
		btnTencent = (Button)findViewById(R.id.endriding_btnTencent);
		btnTencent.setOnClickListener(clickHandler);
		btnWeixin = (Button)findViewById(R.id.btnWeixin);
		btnWeixin.setOnClickListener(clickHandler);
		SharedPreferences sp = getSharedPreferences("usersDefaults", 0);
		// A share toggle starts selected only when its saved preference is true and the matching
		// account is connected.
		if(sp.contains("startRideSendSina")){
			boolean flag = sp.getBoolean("startRideSendSina", false);
			if(flag && appState.getUser_2().isSinaWeiboConnected()){
				btnSina.setSelected(true);
			}
		}
		if(sp.contains("startRideSendTencent")){
			boolean flag = sp.getBoolean("startRideSendTencent", false);
			if(flag && appState.getUser_2().isTencentWeiboConnected()){
				btnTencent.setSelected(true);
			}
		}
		// The Weixin toggle starts selected only if the preference is set and the installed app
		// supports the API.
		if(sp.getBoolean("liveSendToWeixin", false)){
			if(WeixinUtils.isWXAppSupportAPI(this)){
				btnWeixin.setSelected(true);
			}
		}
		
		LinearLayout lrestaurantlist = (LinearLayout)findViewById(R.id.ridingdetail_livelist);
		LayoutInflater inflater = getLayoutInflater();
		// Photos are expected as live0.png up to live(n-1).png in S.livephotopath, where n is the
		// file count; with none, the photo section is hidden.
		int pnum = BitmapDeal.fileNum(S.livephotopath);
		if(pnum == 0)
		{
			RelativeLayout rl_photo = (RelativeLayout)findViewById(R.id.rl_endriding_photo);
			rl_photo.setVisibility(View.GONE);
		}
		else 
		{
			for(int i = 0; i< pnum ; i++)
			{
				View layout = inflater.inflate(R.layout.item_endriding_livelist, null);				
				ImageView photo = (ImageView)layout.findViewById(R.id.er_photo);
				photo.setScaleType(ScaleType.CENTER_CROP);
				// Each thumbnail is decoded from the numbered file at a reduced size of 80.
				photo.setImageBitmap(BitmapDeal.convertToBitmapSmall(S.livephotopath+ "live" + i+ ".png", 80));
				lrestaurantlist.addView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				TextView tv = (TextView)layout.findViewById(R.id.er_text);
				File file = new File(S.livephotopath+ "live" + i+ ".png");
			    Long time = file.lastModified();
			    Calendar calfile = Calendar.getInstance();
			    calfile.setTimeInMillis(time);
			    // Calendar.HOUR is the 12-hour field (0–11) with no AM/PM marker, so a photo taken
			    // at 14:05 is labelled "02:05".
			    tv.setText((calfile.get(Calendar.MONTH) + 1) + "-" 
						+ calfile.get(Calendar.DAY_OF_MONTH)+" " + 
						String.format("%02d", calfile.get(Calendar.HOUR))+":"+String.format("%02d", calfile.get(Calendar.MINUTE)));
			}
		}
	}
	
	/**
	 * Builds share text from the cached template list: strict filtering first, loose filtering if
	 * nothing matches, then a random template with its placeholders filled. It returns content
	 * unchanged when there is no cache, the JSON fails to parse, or no template survives.
	 */
	private String convertWeiboText(String content, String location, String weather, String temperature, String rideType, String brand, String brandDesc){
		String weibo = null;
		boolean useDefault = false;
		SharedPreferences sp = getSharedPreferences("user", 0);
		if (sp.contains("weiboTemplateCache")) {
			try {
				// The cache is a JSON array stored under "weiboTemplateCache" in the "user"
				// preferences.
				JSONArray json = new JSONArray(sp.getString("weiboTemplateCache", "[]"));
				List<String> list = filterWeiboText(json, true, content, location, weather, temperature, rideType, brand, brandDesc);
				// Strict mode also drops templates that ignore a supplied value; loose mode only
				// drops templates that need a value that is missing.
				if(list.size() < 1){
					//如果按照严格模式无法选择出微博话术模板，则按照松散模式
					list = filterWeiboText(json, false, content, location, weather, temperature, rideType, brand, brandDesc);
				}
				if(list.size() > 0){
					Random ran = new Random();
					// Picks uniformly among the matching templates, so the same inputs can give
					// different text on each call.
					int index = ran.nextInt(list.size());
					weibo = list.get(index);
					//开始解析模板参数内容
					Date regDate = Utils.parseDate(appState.getUser_2().getRegisterDate());
					Date now = new Date();
					// Whole days since registration, truncated, e.g. 36 hours gives
					// 129600000/86400000 = 1.
					int day = (int) ((now.getTime() - regDate.getTime())/86400000L);//加入天数相关参数
					// A placeholder is only replaced when its value is non-empty, so tags for
					// absent values stay in the text.
					if(isNotEmpty(content)){
						weibo = weibo.replaceAll("#content#", content);
					}
					if(isNotEmpty(location)){
						weibo = weibo.replaceAll("#location#", location);
					}
					if(isNotEmpty(weather)){
						weibo = weibo.replaceAll("#weather#", weather);
					}
					if(isNotEmpty(temperature)){
						weibo = weibo.replaceAll("#temperature#", temperature);
					}
					if(isNotEmpty(brand)){
						weibo = weibo.replaceAll("#brand#", brand);
					}
					if(isNotEmpty(brandDesc)){
						weibo = weibo.replaceAll("#branddescription#", brandDesc);
					}
					if(isNotEmpty(rideType)){
						weibo = weibo.replaceAll("#ridingtype#", rideType);
					}
					// #day# is always filled, unlike the optional placeholders above.
					weibo = weibo.replaceAll("#day#", day + "");//加入天数相关参数
				}else{
					useDefault = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				useDefault = true;
			}
		}else{
			useDefault = true;
		}
		if(useDefault){
			return content;
		}else{
			return weibo;
		}
	}
	
	/**
	 * Returns a random type "0" template text with a leading space, or just " " when no cache is
	 * stored or the cache fails to parse.
	 */
	private String weiboEndingText(){
		String weibo = "";
		SharedPreferences sp = getSharedPreferences("user", 0);
		if (sp.contains("weiboTemplateCache")) {
			try {
				JSONArray json = new JSONArray(sp.getString("weiboTemplateCache", "[]"));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < json.length(); i++) {
					JSONObject o = json.getJSONObject(i);
					// Only entries with type "0" and a text field are candidates here; type "2"
					// entries are used by filterWeiboText.
					if (o.has("type") && o.getString("type").equals("0") && o.has("text")) {
						list.add(o.getString("text"));
					}
				}
				Random ran = new Random();
				int index = ran.nextInt(list.size());
				weibo = list.get(index);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return " " + weibo;
	}
	
	
	
	/**
	 * Keeps the text of every type "2" template whose has* flags agree with the supplied values,
	 * checking content first and then location, weather, temperature, brand, description and ride
	 * type.
	 */
	private List<String> filterWeiboText(JSONArray json, boolean strictMode, String content, String location, String weather, String temperature, String rideType, String brand, String brandDesc) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject o = null;
			try {
				o = json.getJSONObject(i);
				if (o.has("type") && o.getString("type").equals("2") && o.has("text")) {
					// The content rule applies in both modes: supplied content needs hascontent
					// "1", and missing content rejects templates with hascontent "1".
					if(isNotEmpty(content) && !"1".equals(o.getString("hascontent"))){
						continue;
					}
					if(isEmpty(content) && "1".equals(o.getString("hascontent"))){
						continue;
					}
					// For the other fields, strict mode rejects a template that omits a supplied
					// value, and both modes reject one that needs a missing value.
					if(strictMode && isNotEmpty(location) && !"1".equals(o.getString("haslocation"))){
						continue;
					}
					if(isEmpty(location) && "1".equals(o.getString("haslocation"))){
						continue;
					}
					if(strictMode && isNotEmpty(weather) && !"1".equals(o.getString("hasweather"))){
						continue;
					}
					if(isEmpty(weather) && "1".equals(o.getString("hasweather"))){
						continue;
					}
					if(strictMode && isNotEmpty(temperature) && !"1".equals(o.getString("hastemperature"))){
						continue;
					}
					if(isEmpty(temperature) && "1".equals(o.getString("hastemperature"))){
						continue;
					}
					if(strictMode && isNotEmpty(brand) && !"1".equals(o.getString("hasbrand"))){
						continue;
					}
					if(isEmpty(brand) && "1".equals(o.getString("hasbrand"))){
						continue;
					}
					if(strictMode && isNotEmpty(brandDesc) && !"1".equals(o.getString("hasbranddescription"))){
						continue;
					}
					if(isEmpty(brandDesc) && "1".equals(o.getString("hasbranddescription"))){
						continue;
					}
					if(strictMode && isNotEmpty(rideType) && !"1".equals(o.getString("hasridingtype"))){
						continue;
					}
					if(isEmpty(rideType) && "1".equals(o.getString("hasridingtype"))){
						continue;
					}
					list.add(o.getString("text"));
				}
			} catch (JSONException e) {
				// getString throws when a flag key is missing from an entry, so such a template is
				// skipped and the loop goes on with the next one.
				e.printStackTrace();
			}
		}
		return list;
	}
	
	private boolean isEmpty(String it){
		// Null and the empty string both count as empty; a single space does not.
		return it == null || "".equals(it);
	}
	
	private boolean isNotEmpty(String it){
		return !isEmpty(it);
	}
	
	/**
	 * Asks the server for location details at the user's current point and, on success, stores any
	 * of location, weather and temperature it returns for use in the share text.
	 */
	private void getCityAndWeatherInfo(){
		StringBuffer sb = new StringBuffer("services/mobile/location/locationinfo.shtml?latitude=");
		sb.append(S.getUserLocationPoint().getLatitude());
		sb.append("&longitude=").append(S.getUserLocationPoint().getLongitude());
		HTTPUtils.httpGet(sb.toString(), new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					// Fields are only overwritten when success is true and the key is present, so
					// earlier values survive a partial answer.
					if(json.getBoolean("success")){
						if(json.has("location")) _location = json.getString("location");
						if(json.has("weather")) _weather = json.getString("weather");
						if(json.has("temperature")) _temperature = json.getString("temperature");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
			}
		});
	}
	
	
	
	private void deleteRoute() {
		try {
			// Deletes the server route S.getRouteId(). Every outcome (success, success false,
			// parse error, failure callback or thrown exception) ends the same way: a live ride
			// goes back through message 111, and a stored ride resets the route id to -1 and
			// finishes.
			HTTPUtils.httpPost(
					"services/mobile/dropRoute.shtml",
					new ResultStringListener() {

						@Override
						public void getString(String str) {
							try {
								JSONObject jsonobject = new JSONObject(str);
								Log.i("Alarm", "删除后消息" + str);
								if (jsonobject.getBoolean("success")) {
									Log.i("Alarm", "删除成功!");
									Toast toast = Toast.makeText(
											EndRidingActivityCopyOf.this,
											"删除成功!",
											Toast.LENGTH_SHORT);
									toast.show();
									// The success path also refreshes the live and history views
									// through notifications before leaving.
									overridePendingTransition(
											R.anim.push_right_in,
											R.anim.push_right_out);
									ObservingService
											.postNotification("on_liveReflash",
													null);
									ObservingService.postNotification("on_userHistoryReflash", null);
								} else {
									Log.i("Alarm", "放弃失败!");
								}
								if(!_isStopLastCrashRoute )handler.sendEmptyMessage(111);
								else {
									S.setRouteId(-1);
									EndRidingActivityCopyOf.this.finish();
								}
							} catch (Exception e1) {
								Log.i("Alarm", "放弃失败!");
								if(!_isStopLastCrashRoute)handler.sendEmptyMessage(111);
								else {
									S.setRouteId(-1);
									EndRidingActivityCopyOf.this.finish();
								}
								e1.printStackTrace();
							}
						}

						@Override
						public void getException(Exception ex) {
							Log.i("Alarm", "放弃失败!");
							if(!_isStopLastCrashRoute)handler.sendEmptyMessage(111);
							else {
								S.setRouteId(-1);
								EndRidingActivityCopyOf.this.finish();
							}
							super.getException(ex);
						}

					},
					new BasicNameValuePair("routeId", S.getRouteId()
							+ ""));
		} catch (Exception e) {
			Log.i("Alarm", "放弃失败!");
			if(!_isStopLastCrashRoute)handler.sendEmptyMessage(111);
			else {
				S.setRouteId(-1);
				EndRidingActivityCopyOf.this.finish();
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the end-ride button and the three share toggles; intent and bundle are reused fields
	 * of this listener.
	 */
	private OnClickListener clickHandler = new OnClickListener() {
		
		Intent intent;
		Bundle bundle;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.endriding_goridingbtn:
				// Guards against double taps while the end request is in flight.
				if(_isEndRidingClick) break;
				_isEndRidingClick = true;
				
				SPUtils.saveBoolean("outlineswitch", false);
				
				// A stored ride is closed here by adding a final stop record and then sending, or
				// keeping offline, its pending records.
				if(_isStopLastCrashRoute){
					Date nowTime = new Date();
					// Record times are written in the Asia/Shanghai zone in the same yyyy-MM-dd
					// HH:mm:ss form the map comparator parses.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					String nowTimeStr = format.format(nowTime);
					JSONObject user = new JSONObject();
					try {
						user.put("routeTitle", etTitle.getText().toString());
						// The stop record marks isStop "1", carries zero distance, altitude and
						// speed, and reuses the coordinates of the route's last point.
						user.put("isStop", "1");
						user.put("liveContent", etContent.getText().toString());
						user.put("distance", 0.0);
						user.put("altitude", 0.0);
						user.put("record_time", nowTimeStr);
						user.put("route_id", endRoute.getRoute_id());
						user.put("route_index", endRoute.getId());
						user.put("longitude", endRoute.getLastLp().getLongitude());
						user.put("latitude", endRoute.getLastLp().getLatitude());
						user.put("speed", 0.0);
						dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Without network the route is marked in the database and left offline, and
					// the riding state is reset at once.
					if(!S.hasNetWork){
						Toast.makeText(EndRidingActivityCopyOf.this, "网络异常,当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
						dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
						S.isOnRiding = false;
						S.setRouteId(-1);
						S.routeIndex = Integer.MAX_VALUE;
						SPUtils.saveBoolean("isOnRiding", false);
						EndRidingActivityCopyOf.this.finish();
					}else if (endRoute.getRoute_id() > 0) {
						countprogressDialog.show("正在结束轨迹");
						// Waiting records are looked up and sent by the user's current route id,
						// while the update calls after sending use S.getRouteId().
						List<Record> recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient.getSQLiteDatabase(),appState.getUser_2().getRouteId());
						Utils.sendCacheLocation(appState.getUser_2().getRouteId(), recordListWaitForSend, new onSendCacheLocationCallback() {
							@Override
							public void done(boolean result, Bundle b) {
								countprogressDialog.dismiss();
								// Records are marked with send flag 0 on failure and 1 on success;
								// the route state is updated in both cases.
								if (!result) { 
									Toast.makeText(EndRidingActivityCopyOf.this, "数据发送失败,当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
									dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), 
											S.getRouteId(),0);
									dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
								} else {
									dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), 
											S.getRouteId(), 1);
									dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
									ObservingService.postNotification("on_liveReflash",null);
								}
								// The reset runs only after the send finishes, so the route ids
								// above still hold their values during the callback.
								S.routeIndex = Integer.MAX_VALUE;
								S.isOnRiding = false;
								SPUtils.saveBoolean("isOnRiding", false);
								S.setRouteId(-1);
								EndRidingActivityCopyOf.this.finish();
							}
						});
					} else {
						S.routeIndex = Integer.MAX_VALUE;
						S.isOnRiding = false;
						SPUtils.saveBoolean("isOnRiding", false);
						S.setRouteId(-1);
						EndRidingActivityCopyOf.this.finish();
					}
					
				}else{
					// Google's running screen is used only when Google maps is enabled and GaoDe
					// is not the default; every other case uses GaoDe.
					if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()){
						intent = new Intent(EndRidingActivityCopyOf.this, GoogleRunningActivity.class);
					}else{
						intent = new Intent(EndRidingActivityCopyOf.this, GaoDeRunningActivity.class);
					}
					bundle = new Bundle();
					bundle.putBoolean("hascontent", true);
					String weibo = etContent.getText().toString();
					bundle.putString("content", weibo);
					bundle.putString("weibocontent", weibo);
					bundle.putString("routeTitle", etTitle.getText().toString());
					// isneedstop true and the text extras let the running screen carry out the
					// stop with the user's title and share text.
					bundle.putBoolean("isneedstop", true);
					intent.putExtras(bundle);
					// REORDER_TO_FRONT brings an existing running activity forward instead of
					// starting a second one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					EndRidingActivityCopyOf.this.finish();
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
				break;
			case R.id.endriding_btnSina:
				SharedPreferences sp = getSharedPreferences("usersDefaults", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				// The selected state and the saved preference are changed together and committed
				// at the end of the case.
				if(btnSina.isSelected()){
					btnSina.setSelected(false);
					ed.putBoolean("startRideSendSina", false);
				}else{
					// A Sina account without a token cannot be selected; the toast explains why
					// and the preference stays unchanged.
					if(appState.getUser_2().getSina_token() == null){
						Toast.makeText(EndRidingActivityCopyOf.this, "未关联新浪微博", Toast.LENGTH_LONG).show();
					}else{
						btnSina.setSelected(true);
						ed.putBoolean("startRideSendSina", true);
					}
				}
				ed.commit();
				break;
			case R.id.endriding_btnTencent:
				SharedPreferences sp2 = getSharedPreferences("usersDefaults", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed2 = sp2.edit();
				if(btnTencent.isSelected()){
					btnTencent.setSelected(false);
					ed2.putBoolean("startRideSendTencent", false);
				}else{
					if(appState.getUser_2().getTencent_token() == null){
						Toast.makeText(EndRidingActivityCopyOf.this, "未关联腾讯微博", Toast.LENGTH_LONG).show();
					}else{
						btnTencent.setSelected(true);
						ed2.putBoolean("startRideSendTencent", true);
					}
				}
				ed2.commit();
				break;
			case R.id.btnWeixin:
				SharedPreferences sp3 = getSharedPreferences("usersDefaults", Context.MODE_PRIVATE);
				SharedPreferences.Editor ed3 = sp3.edit();
				// When the app is missing or too old, the case breaks before commit, so neither
				// button nor preference changes.
				if(!WeixinUtils.isWXAppSupportAPI(EndRidingActivityCopyOf.this)){
					Toast.makeText(EndRidingActivityCopyOf.this, "未安装微信或版本太低", Toast.LENGTH_LONG).show();
					break;
				}else{
					if(btnWeixin.isSelected()){
						btnWeixin.setSelected(false);
						ed3.putBoolean("liveSendToWeixin", false);
					}else{
						btnWeixin.setSelected(true);
						ed3.putBoolean("liveSendToWeixin", true);
					}
				}
				ed3.commit();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Created with the activity on the main thread, so its messages run there and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Loads the small map thumbnail from the URL posted by the map thread.
			if(msg.what == i_updatemapdress){
				String address = (String) msg.obj;
				AsynImageView firstimg = (AsynImageView) findViewById(R.id.endriding_mapdress);
				firstimg.loadFromFullUrl(address);
			}
			else if(111 == msg.what)
			{
				// Message 111 returns to the running screen with isdrop true after a give-up on a
				// live ride.
				Intent intent;
				if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()){
					intent = new Intent(EndRidingActivityCopyOf.this, GoogleRunningActivity.class);
				}else{
					intent = new Intent(EndRidingActivityCopyOf.this, GaoDeRunningActivity.class);
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("isdrop", true);//放弃骑行跳转设置为true
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				EndRidingActivityCopyOf.this.finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
								
			}
	}
	};


	/**
	 * <div>
	 * 功能：基于Google Map Static API得到请求轨迹的的地址
	 * </div>
	 * @param recordList 所有轨迹的速度详情信息
	 */
	public String generateMapAddress(List<Record> recordList,final List<Record> liveRecordList, Integer length, boolean isSmall) {
		
		// A downsampled point list is drawn as an encoded blue path, with a green marker on the
		// first drawn point, a red marker on the last, and purple markers for live records.
		String bigmapsize = "444x226";
		if(isSmall)
		{
			bigmapsize = "150x150";
		}
		String markers = "&markers=color:green|";
		String endMarkers = "&markers=color:red|";
		String pointString = "";
		String address = "http://maps.googleapis.com/maps/api/staticmap?language=zh-cn&size="+bigmapsize+"&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY&path=color:blue|weight:3|enc:";
		//取指定数量的定位点
		List<Record> resultList = new ArrayList<Record>();
		// Only lists longer than length are reduced; shorter lists are used as given, including
		// their order.
		if(recordList.size() > length)
		{
			RouteOutlineUtil rl = new RouteOutlineUtil();
			HashMap recordMap = new HashMap<Integer, Record>();
			if(recordList != null && recordList.size() > 0){
				for (int i = 0; i < recordList.size(); i++)
				{
					Record r = recordList.get(i);
					if(r != null)
					{
						recordMap.put(r.getId(), r);
					}
				}
			}
			// Records are keyed by id and passed to RouteOutlineUtil, which returns at most a map
			// of points for the given length.
			HashMap resultMap = rl.getRouteOutline(recordMap, length);
			resultList = new ArrayList(resultMap.values());
			//对list进行排序
			Collections.sort(resultList, new Comparator<Record>() {
				// The map values have no order, so the reduced list is sorted by record_time
				// parsed as yyyy-MM-dd HH:mm:ss to restore the path order.
				int res;
				public int compare(Record d1, Record d2) {
					try {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date date1 = df.parse(d1.getRecord_time());
						Date date2 = df.parse(d2.getRecord_time());
						res = date1.compareTo(date2);
					} catch (Exception e) {
					}
					return res;
				}
			});
			
		}else
		{
			resultList = recordList;
		}
		
		if(resultList != null && resultList.size() > 0){
			for (int i = 0; i < resultList.size(); i++)
			{
				Record record = resultList.get(i);
				// Only points with both latitude and longitude above zero are drawn. The start
				// marker takes the first drawn point and the end marker the last drawn point.
				if(record != null && record.getLatitude() > 0 && record.getLongitude() > 0)
				{
					// Padding with "0000" guarantees four decimals exist, e.g. 31.2 becomes
					// "31.20000" and is cut to "31.2000".
					String lat = record.getLatitude().toString()+"0000";
					String lgt =  record.getLongitude().toString()+"0000";
					String location = lat.substring(0,lat.indexOf(".")) + lat.substring(lat.indexOf("."), lat.indexOf(".")+5) + "," + lgt.substring(0,lgt.indexOf(".")) + lgt.substring(lgt.indexOf("."), lgt.indexOf(".")+5);
					// While pointString is still empty this is the first drawn point, so it
					// becomes the green start marker.
					if(pointString.equals("")){
						markers += location;
					}
					// Overwritten for each drawn point, so the red marker ends on the last one.
					endMarkers = "&markers=color:red|" + location;
					// The condition holds for every index in the loop, so each point ends with ";"
					// and the trailing empty piece is dropped by split in createEncodings.
					if(i <= resultList.size() - 1)
					{
						location += ";";
					}
					pointString += location;
				}
			}
		}
		// An empty point string adds nothing after "enc:", which also keeps createEncodings from
		// returning null here.
		address += pointString.equals("") ? "" : createEncodings(pointString);
		address += markers;
		address += endMarkers;
		// All live markers share one purple markers parameter, with each point appended after "|".
		String liveMarkers = "&markers=color:purple";//直播的标注统一为紫色
		if(liveRecordList != null && liveRecordList.size() > 0)
		{
			for (int i = 0; i < liveRecordList.size(); i++)
			{
				Record record = liveRecordList.get(i);
				if(record != null && record.getLatitude() > 0 && record.getLongitude() > 0)
				{
					String lat = record.getLatitude().toString()+"0000";
					String lgt =  record.getLongitude().toString()+"0000";
					String location = "|"+lat.substring(0,lat.indexOf(".")) + lat.substring(lat.indexOf("."), lat.indexOf(".")+5) + "," + lgt.substring(0,lgt.indexOf(".")) + lgt.substring(lgt.indexOf("."), lgt.indexOf(".")+5);
					liveMarkers += location;
				}
			}
			address += liveMarkers;
		}
		
		
		return address;
	}
	/**
	 * <div>功能：将当前轨迹定位点列表转化成编码</div>
	 *
	 * @param line
	 * @return
	 */
	public String createEncodings(String line) {
		// Turns "lat,lng;lat,lng" text into the encoded polyline form used by the map path. Each
		// coordinate is scaled by 1E5 and floored, and only its change from the previous point is
		// encoded.
		if (line.isEmpty()) {
			return null;
		}
		String _result = "";
		int plat = 0;
		int plng = 0;
		int late5;
		int lnge5;
		int dlat;
		int dlng;
		// Points are separated by ";" and coordinates by ","; each piece must parse as a double.
		String[] _points = line.split(";");
		for (String _point : _points) {
			String[] _latlng = _point.split(",");
			dlat = 0;
			dlng = 0;
			// Both previous values start at 0, so the first point is encoded as its full scaled
			// value.
			late5 = (int) Math.floor(1E5 * Double.parseDouble(_latlng[0]));
			lnge5 = (int) Math.floor(1E5 * Double.parseDouble(_latlng[1]));
			dlat = late5 - plat;
			dlng = lnge5 - plng;
			plat = late5;
			plng = lnge5;
			// A point equal to the previous one after scaling adds no characters, but still
			// becomes the new reference.
			if (dlat != 0 || dlng != 0) {
			_result += encodeSignedNumber(dlat) + encodeSignedNumber(dlng);
			}
		}
		return _result;
	}

	private String encodeSignedNumber( int point) {
		// Doubling makes room for the sign in the lowest bit, and negatives are inverted, e.g. -1
		// → -2 → 1, which encodes as "@", while +1 → 2 encodes as "A".
		int _point_int = point << 1;
		if (point < 0) {
			_point_int = _point_int ^ 0xFFFFFFFF;
		}
		return encodeNumber(_point_int);
	}

	private String encodeNumber( int num) {
		String resultString = "";
		// Emits 5-bit groups from the lowest up, adding the 0x20 continuation bit and 63 to each.
		// For example, 37 gives block 5 → char 100 'd', then 1 → char 64 '@', so "d@".
		while (num >= 0x20) {
			int _block = num & 0x1f;
			char _result = (char) ((0x20 | _block) + 63);
			resultString += _result;
			num = num >> 5;
		}
		return resultString += (char) (num + 63);
	}

	
}
