/*
 * Shows the summary of a finished ride, read from a local record database, and lets the user edit
 * a title and text, pick share targets, and then end or abandon the ride. onCreate works in one of
 * two modes: a crashed earlier ride passed in through "laststop" extras, or the ride in progress
 * identified by S.routeIndex. The _isStopLastCrashRoute flag carries that choice to the click
 * handlers, deleteRoute and finish(). A background thread builds Static Maps URLs from the route's
 * records, posts the small one to the Handler for display and stores the large one in the
 * database.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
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
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.RouteOutlineUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EndRidingActivity extends BaseActivity {

	/**
	 * Route loaded for the summary. It stays non-null only in recovered-crash mode, because the
	 * live-ride branch clears it after filling the views; the map thread uses that to choose which
	 * id to query.
	 */
	private Route endRoute;

	/**
	 * Guards the end-ride button so that a second tap returns at once. It is never reset, so each
	 * activity instance handles at most one end request.
	 */
	private boolean _isEndRidingClick = false;

	/**
	 * Set in onCreate when a crashed earlier ride is being closed. It selects the branches taken
	 * in finish(), the give-up dialog, deleteRoute and the end-ride click.
	 */
	private boolean _isStopLastCrashRoute = false;
	/**
	 * Built in a field initializer, so the helper receives the activity as its context before
	 * onCreate has run.
	 */
	private RecordDBClient dbClient = RecordDBClient.getHelper(this, "faildPoint");

	private String _weather;
	private String _temperature;
	private String _brand;
	private String _brandDesc;
	private String _location;
	private RalnenexApplication appState;
	private EditText etContent;
	private EditText etTitle;
	private Button StopRidingbtn;
	private Button btnReturn;
	private Button btnGiveUp;
	private Button btnSina;
	private Button btnTencent;
	private Button btnWeixin;
	private Chronometer cm;
	private TextView tv_distance;
	private TextView tv_maxspeed;
	private TextView tv_avaspeed;
	private TextView tv_maxaltitude;
	private TextView tv_alatitude;
	private Button btn_deletetitle;
	private Button btn_deletecontent;
	private CountProgress countprogressDialog;
	/**
	 * Message code for the map-image update sent by the background thread. The abandon flow uses
	 * the literal 111 for its own message.
	 */
	private final int i_updatemapdress = 10001;
	private final int _textLimitLength = 50;

	@Override
	protected void onDestroy() {
		Log.i("Alarm", "EndRidingActivity onDestroy");
		super.onDestroy();
	}

	@Override
	public void finish() {
		// In recovered mode, every way of closing the screen resets the global riding state, so
		// the crashed ride is no longer treated as active. In live mode this method leaves that
		// state untouched.
		if (_isStopLastCrashRoute) {

			// 更新当前应用状态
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

		Log.i("Alarm", "EndRidingActivity onResume " + this.hashCode());
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_endriding);

		appState = (RalnenexApplication) this.getApplicationContext();
		countprogressDialog = new CountProgress(this);
		// Keeps the soft keyboard hidden on entry, even though the layout contains two EditTexts.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Intent it = getIntent();
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_maxspeed = (TextView) findViewById(R.id.tv_maxspeed);
		tv_avaspeed = (TextView) findViewById(R.id.run_avaspeed);
		tv_maxaltitude = (TextView) findViewById(R.id.tv_maxalaltitude);
		tv_alatitude = (TextView) findViewById(R.id.tv_alatitude);
		cm = (Chronometer) findViewById(R.id.rectime);
		long sporttime = 0;
		// A "laststop" of true with a positive route_index restores the crashed ride's global ids
		// and shows its totals. A "laststop" of false loads nothing, leaving the views at their
		// layout defaults. With no "laststop" extra, the current ride at S.routeIndex is shown.
		if (it.hasExtra("laststop")) {
			if (it.getBooleanExtra("laststop", false)) {

				// A route_index of 0 or a missing one (-1) means there is nothing to recover, so
				// the activity finishes; onCreate still runs the rest of its setup below.
				if (it.getIntExtra("route_index", -1) > 0) {

					S.setRouteId(it.getIntExtra("route_id", -1));
					S.routeIndex = it.getIntExtra("route_index",
							Integer.MAX_VALUE);
					endRoute = dbClient.getRouteResultPar(
							dbClient.getSQLiteDatabase(),
							it.getIntExtra("route_index", -1));
					// Total distance is divided by 1000 and shown with two decimals, so 12345
					// shows as "12.35".
					tv_distance
							.setText(String
									.format("%.2f",
											endRoute
													.getTotalDistance() / 1000.0)
									+ "");
					tv_maxspeed.setText(String.format("%.2f",
							endRoute.getMaxSpeed())
							+ "");
					tv_avaspeed.setText(String.format("%.2f",
							endRoute.getAvaSpeed())
							+ "");
					tv_maxaltitude.setText(String.format("%.2f",
							endRoute.getMaxAltitude())
							+ "");
					tv_alatitude.setText(String.format("%.2f",
							endRoute.getLastLp().getAltitude())
							+ "");
					// Total time is split into hours and minutes as HH:MM, with single digits
					// padded by a leading zero and seconds dropped. For example, 3725 gives
					// 3725/3600 = 1 and (3725/60)%60 = 2, which prints "01:02".
					sporttime = endRoute.getTotalTime();
					String s_time = ((sporttime / 3600) > 9 ? ((sporttime / 3600) + "")
							: "0" + (sporttime / 3600))
							+ ":"
							+ (((sporttime / 60) % 60) > 9 ? (((sporttime / 60) % 60) + "")
									: "0" + ((sporttime / 60) % 60));
					cm.setText(s_time);

					// 标志位
					_isStopLastCrashRoute = true;
				} else {
					this.finish();
				}
			}
		} else {
			// 显示已有活动信息
			endRoute = dbClient.getRouteResultPar(dbClient.getSQLiteDatabase(),
					S.routeIndex);
			tv_distance.setText(String.format("%.2f",
					endRoute.getTotalDistance() / 1000.0)
					+ "");
			tv_maxspeed.setText(String.format("%.2f", endRoute.getMaxSpeed())
					+ "");
			tv_avaspeed.setText(String.format("%.2f", endRoute.getAvaSpeed())
					+ "");
			tv_maxaltitude.setText(String.format("%.2f",
					endRoute.getMaxAltitude())
					+ "");
			tv_alatitude.setText(String.format("%.2f",
					endRoute.getLastLp().getAltitude()) + "");
			sporttime = endRoute.getTotalTime();
			cm.setText(((sporttime / 3600) > 9 ? ((sporttime / 3600) + "")
					: "0" + (sporttime / 3600))
							+ ":"
							+ (((sporttime / 60) % 60) > 9 ? (((sporttime / 60) % 60) + "")
									: "0" + ((sporttime / 60) % 60)));
			// Cleared so that the map thread falls back to S.routeIndex; this mode reads endRoute
			// no further.
			endRoute = null;
		}

		// 此方法就是获得地图地址
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Runs off the UI thread because it queries the database. endRoute has been
				// settled before start(), so the thread picks endRoute.getId() in recovered mode
				// and S.routeIndex otherwise.
				List<Record> recordList;
				if (endRoute != null) {
					recordList = dbClient.selectRecord(
							dbClient.getSQLiteDatabase(), endRoute.getId());
				} else {
					recordList = dbClient.selectRecord(
							dbClient.getSQLiteDatabase(), S.routeIndex);
				}
				// Both URLs come from the same records, thinned to at most 400 points. The 150x150
				// one is posted to the handler to be displayed, and the 444x226 one is written to
				// the route row.
				String address = generateMapAddress(recordList, null, 400, true);
				Message msg = new Message();
				msg.what = i_updatemapdress;
				msg.obj = address;
				handler.sendMessage(msg);

				// The stored-URL update is keyed on S.routeIndex in both modes.
				address = generateMapAddress(recordList, null, 400, false);
				dbClient.updateRouteGoogleMapDress(dbClient.getSQLiteDatabase(),
						S.routeIndex, address);

			}
		}).start();

		// 点击结束骑行
		StopRidingbtn = (Button) findViewById(R.id.endriding_goridingbtn);
		StopRidingbtn.setOnClickListener(clickHandler);
		// 图文内容
		etContent = (EditText) findViewById(R.id.endriding_content);
		// The content argument " " is non-empty to filterWeiboText, so only templates with
		// hascontent "1" qualify and #content# becomes a space. With no cached template or no
		// match, the returned text is just that " ".
		String perContent = convertWeiboText(" ", _location, _weather,
				_temperature, "", _brand, _brandDesc);

		perContent = perContent.replaceAll("#distance#", tv_distance.getText()
				.toString());
		// #time# is filled with hours to one decimal, so 5400 seconds gives "1.5".
		perContent = perContent.replaceAll("#time#", String.format("%.1f",
				sporttime / 3600.0));
		// Collapses the doubled full-width comma that an empty field between two commas leaves
		// behind, then turns a leading comma into a space.
		perContent = perContent.replaceAll("， ，", "，");
		if (perContent.startsWith(" ，") || perContent.startsWith("，")) {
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

		// 标题
		etTitle = (EditText) findViewById(R.id.endriding_title);
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the +1: a month index of 2 prints as 3.
		etTitle.setText(cal.get(Calendar.YEAR) + "."
				+ (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DATE)
				+ "的骑行");
		btn_deletetitle = (Button) findViewById(R.id.endriding_title_delete);
		btn_deletetitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the title, focuses it and opens the keyboard so the user can type a
				// replacement at once. The content delete button below does the same for its own
				// field.
				etTitle.setText("");
				etTitle.requestFocus();
				InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				im.showSoftInput(etTitle, 0);
			}

		});
		// 删除图文
		btn_deletecontent = (Button) findViewById(R.id.endriding_content_delete);
		btn_deletecontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etContent.setText("");
				etContent.requestFocus();
				InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				im.showSoftInput(etContent, 0);
			}

		});
		// 返回按钮
		btnReturn = (Button) findViewById(R.id.endriding_returnbtn);
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// In recovered mode finish() also clears the riding state; in live mode it only
				// closes the screen.
				finish();
			}

		});

		// 放弃骑行按钮
		btnGiveUp = (Button) findViewById(R.id.endriding_giveupbtn);
		btnGiveUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for confirmation before the local records and route row are deleted.
				new AlertDialog.Builder(EndRidingActivity.this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle("请确认")
						.setMessage("放弃骑行将删除轨迹和直播图文")
						.setPositiveButton("放弃骑行",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The "outlineswitch" preference is turned off on every
										// confirmation, before anything is deleted.
										SPUtils.saveBoolean("outlineswitch",
												false);

										// Both modes delete local rows by S.routeIndex. A positive
										// server route id then goes to deleteRoute, which finishes
										// or returns to the map after its request. Without one,
										// recovered mode simply finishes, while live mode sends
										// message 111 to go back with "isdrop".
										if (_isStopLastCrashRoute) {
											dbClient.deleteRecord(
													S.routeIndex,
													dbClient.getSQLiteDatabase());
											dbClient.deleteRoute(
													S.routeIndex,
													dbClient.getSQLiteDatabase());

											if (S.getRouteId() > 0) {
												deleteRoute();
											} else {
												finish();
											}
										} else {
											dbClient.deleteRecord(
													S.routeIndex,
													dbClient.getSQLiteDatabase());
											dbClient.deleteRoute(
													S.routeIndex,
													dbClient.getSQLiteDatabase());
											if (S.getRouteId() > 0) {
												deleteRoute();
											} else {
												handler.sendEmptyMessage(111);
											}
										}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}

		});

		// 下方的三个图标
		btnSina = (Button) findViewById(R.id.endriding_btnSina);
		btnSina.setOnClickListener(clickHandler);

		btnTencent = (Button) findViewById(R.id.endriding_btnTencent);
		btnTencent.setOnClickListener(clickHandler);

		btnWeixin = (Button) findViewById(R.id.btnWeixin);
		btnWeixin.setOnClickListener(clickHandler);

		// 加载默认推送设置
		SharedPreferences sp = getSharedPreferences("usersDefaults",
				Context.MODE_PRIVATE);
		// Restores the share toggles from "usersDefaults". The first two are selected only when
		// their preference is true and the user's account reports that connection; the third needs
		// its preference and a supported installed app. The click handler writes the same keys
		// back.
		if (sp.contains("startRideSendSina")) {
			if (sp.getBoolean("startRideSendSina", false)) {
				if (appState.getUser_2().isSinaWeiboConnected())
					btnSina.setSelected(true);
			}
		}
		if (sp.contains("startRideSendTencent")) {
			if (sp.getBoolean("startRideSendTencent", false)) {
				if (appState.getUser_2().isTencentWeiboConnected())
					btnTencent.setSelected(true);
			}
		}
		if (sp.getBoolean("liveSendToWeixin", false)) {
			if (WeixinUtils.isWXAppSupportAPI(this))
				btnWeixin.setSelected(true);
		}
		// 图片列表
		LinearLayout lrestaurantlist = (LinearLayout) findViewById(R.id.ridingdetail_livelist);
		LayoutInflater mInflater = this.getLayoutInflater();
		// The photo count is taken from the directory, and files are assumed to be named live0.png
		// up to live(n-1).png. A count of zero hides the whole photo section.
		int pnum = BitmapDeal.fileNum(S.livephotopath);
		if (pnum == 0) {
			RelativeLayout rl_photo = (RelativeLayout) findViewById(R.id.rl_endriding_photo);
			rl_photo.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < pnum; i++) {
				View layout = mInflater.inflate(R.layout.item_endriding_livelist,
						null);
				ImageView photo = (ImageView) layout.findViewById(R.id.er_photo);
				photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				photo.setImageBitmap(BitmapDeal.convertToBitmapSmall(
						S.livephotopath + "live" + i + ".png", 80));
				lrestaurantlist.addView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				TextView tv = (TextView) layout.findViewById(R.id.er_text);
				File file = new File(S.livephotopath + "live" + i
						+ ".png");
				// The caption comes from the file's modification time as "M-D hh:mm". Its hour is
				// Calendar.HOUR, which runs from 0 to 11.
				Long time = file.lastModified();
				Calendar calfile = Calendar.getInstance();
				calfile.setTimeInMillis(time);
				tv.setText(calfile.get(Calendar.MONTH) + 1 + "-"
						+ calfile.get(Calendar.DAY_OF_MONTH) + " "
						+ String.format("%02d", calfile.get(Calendar.HOUR))
						+ ":"
						+ String.format("%02d", calfile.get(Calendar.MINUTE)));
			}
		}

	}

	/**
	 * Reads the JSON array cached under "weiboTemplateCache" and picks a random matching template.
	 * It tries a strict filter pass first and a relaxed one second, then fills the placeholders
	 * whose inputs are non-empty. It returns content unchanged when the cache is absent, no
	 * template matches or the JSON cannot be parsed.
	 */
	private String convertWeiboText(String content, String location,
			String weather, String temperature, String rideType, String brand,
			String brandDesc) {

		String weibo = null;
		boolean useDefault = false;
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		if (sp.contains("weiboTemplateCache")) {
			try {
				JSONArray json = new JSONArray(sp.getString(
						"weiboTemplateCache", "[]"));
				List<String> list = filterWeiboText(json, true, content,
						location, weather, temperature, rideType, brand,
						brandDesc);
				if (list.size() < 1) {
					list = filterWeiboText(json, false, content, location,
							weather, temperature, rideType, brand, brandDesc);
				}
				if (list.size() > 0) {
					Random ran = new Random();
					int index = ran.nextInt(list.size());
					weibo = list.get(index);
					Date regDate = Utils.parseDate(appState.getUser_2()
							.getRegisterDate());
					Date now = new Date();
					// Counts whole days since registration by integer division of milliseconds by
					// 86,400,000, so 36 hours gives 1.
					int day = (int) ((now.getTime() - regDate.getTime()) / (24 * 60 * 60 * 1000));

					if (isNotEmpty(content)) {
						weibo = weibo.replaceAll("#content#", content);
					}
					if (isNotEmpty(location)) {
						weibo = weibo.replaceAll("#location#", location);
					}
					if (isNotEmpty(weather)) {
						weibo = weibo.replaceAll("#weather#", weather);
					}
					if (isNotEmpty(temperature)) {
						weibo = weibo.replaceAll("#temperature#", temperature);
					}
					if (isNotEmpty(brand)) {
						weibo = weibo.replaceAll("#brand#", brand);
					}
					if (isNotEmpty(brandDesc)) {
						weibo = weibo.replaceAll("#branddescription#",
								brandDesc);
					}
					if (isNotEmpty(rideType)) {
						weibo = weibo.replaceAll("#ridingtype#", rideType);
					}
					// #day# is replaced in every chosen template, unlike the other placeholders,
					// which depend on their inputs.
					weibo = weibo.replaceAll("#day#", day + "");
				} else {
					useDefault = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				useDefault = true;
			}

		} else {
			useDefault = true;
		}

		if (useDefault) {
			weibo = content;
		}

		return weibo;
	}

	/**
	 * Collects the texts of entries whose "type" is "0" and returns a random one with a leading
	 * space. On a missing cache or a JSON error, it returns " ".
	 */
	private String weiboEndingText() {
		String weibo = "";
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		if (sp.contains("weiboTemplateCache")) {
			try {
				JSONArray json = new JSONArray(sp.getString(
						"weiboTemplateCache", "[]"));
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < json.length(); i++) {
					JSONObject o = json.getJSONObject(i);
					if (o.has("type") && o.getString("type").equals("0")) {
						if (o.has("text")) {
							list.add(o.getString("text"));
						}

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
	 * Keeps the "text" of entries whose "type" is "2". Content must match hascontent in both
	 * passes. For the other fields, an empty value always excludes entries flagged "1", while a
	 * non-empty value requires the flag only in strict mode. For example, with location "Park" and
	 * no weather, strict mode keeps entries that have haslocation "1" and lack hasweather "1".
	 * Relaxed mode also keeps entries without the location flag.
	 */
	private List<String> filterWeiboText(JSONArray json, boolean strictMode,
			String content, String location, String weather,
			String temperature, String rideType, String brand, String brandDesc) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < json.length(); i++) {
			// A flag key that a condition actually reads but the entry lacks makes getString
			// throw. The catch inside the loop drops only that entry and moves on to the next.
			try {
				JSONObject o = json.getJSONObject(i);
				if (o.has("type") && o.getString("type").equals("2")) {
					if (o.has("text")) {

						if (isNotEmpty(content)
								&& !"1".equals(o.getString("hascontent"))) {
							continue;
						}
						if (isEmpty(content)
								&& "1".equals(o.getString("hascontent"))) {
							continue;
						}

						if (strictMode && isNotEmpty(location)
								&& !"1".equals(o.getString("haslocation"))) {
							continue;
						}
						if (isEmpty(location)
								&& "1".equals(o.getString("haslocation"))) {
							continue;
						}

						if (strictMode && isNotEmpty(weather)
								&& !"1".equals(o.getString("hasweather"))) {
							continue;
						}
						if (isEmpty(weather)
								&& "1".equals(o.getString("hasweather"))) {
							continue;
						}

						if (strictMode
								&& isNotEmpty(temperature)
								&& !"1".equals(o.getString("hastemperature"))) {
							continue;
						}
						if (isEmpty(temperature)
								&& "1".equals(o.getString("hastemperature"))) {
							continue;
						}

						if (strictMode && isNotEmpty(brand)
								&& !"1".equals(o.getString("hasbrand"))) {
							continue;
						}
						if (isEmpty(brand)
								&& "1".equals(o.getString("hasbrand"))) {
							continue;
						}

						if (strictMode
								&& isNotEmpty(brandDesc)
								&& !"1".equals(o
										.getString("hasbranddescription"))) {
							continue;
						}
						if (isEmpty(brandDesc)
								&& "1".equals(o
										.getString("hasbranddescription"))) {
							continue;
						}

						if (strictMode
								&& isNotEmpty(rideType)
								&& !"1".equals(o.getString("hasridingtype"))) {
							continue;
						}
						if (isEmpty(rideType)
								&& "1".equals(o.getString("hasridingtype"))) {
							continue;
						}

						list.add(o.getString("text"));
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	/**
	 * Only null or the zero-length string count as empty; a string of spaces is non-empty.
	 */
	private boolean isEmpty(String it) {
		return it == null || ("").equals(it);
	}

	private boolean isNotEmpty(String it) {
		return !isEmpty(it);
	}

	/**
	 * Created while the activity is being constructed on the main thread, so messages from the map
	 * thread are handled on the UI thread. Code 111 opens the Google map screen only when it is
	 * enabled and GaoDe is not the default; otherwise it opens the GaoDe screen.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == i_updatemapdress) {
				String address = (String) msg.obj;
				AsynImageView imag = (AsynImageView) findViewById(R.id.endriding_mapdress);

				imag.loadFromFullUrl(address);
			}else if(111 == msg.what){
				Intent intent_it;
		
				if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()) {
					intent_it = new Intent(EndRidingActivity.this,
							GoogleRunningActivity.class);
				} else {
					intent_it = new Intent(EndRidingActivity.this, GaoDeRunningActivity.class);
				}

				Bundle bundle = new Bundle();
				bundle.putBoolean("isdrop", true);
				intent_it.putExtras(bundle);
				// REORDER_TO_FRONT brings an existing instance of the running activity forward
				// instead of stacking a new one.
				intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				EndRidingActivity.this.startActivity(intent_it);
				EndRidingActivity.this.finish();
				EndRidingActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}

		}

	};

	/**
	 * 分享按钮和结束骑行按钮的点击监听
	 */
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		// These two fields belong to the listener and are overwritten on each end-ride click in
		// live mode.
		Intent intent_it;
		Bundle bundle;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Deselecting always saves false. Selecting needs a stored token; without one a toast
			// is shown and the commit writes nothing.
			case R.id.endriding_btnTencent: {
				SharedPreferences sp = getSharedPreferences("usersDefaults",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				if (btnTencent.isSelected()) {
					btnTencent.setSelected(false);
					ed.putBoolean("startRideSendTencent", false);
				} else {
					if (appState.getUser_2().getTencent_token() == null) {
						Toast.makeText(EndRidingActivity.this, "未关联腾讯微博",
								Toast.LENGTH_LONG).show();
					} else {
						btnTencent.setSelected(true);
						ed.putBoolean("startRideSendTencent", true);
					}
				}
				ed.commit();
				break;
			}
			case R.id.endriding_btnSina: {
				SharedPreferences sp = getSharedPreferences("usersDefaults",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				if (btnSina.isSelected()) {
					btnSina.setSelected(false);
					ed.putBoolean("startRideSendSina", false);
				} else {
					if (appState.getUser_2().getSina_token() == null) {
						Toast.makeText(EndRidingActivity.this, "未关联新浪微博",
								Toast.LENGTH_LONG).show();
					} else {
						btnSina.setSelected(true);
						ed.putBoolean("startRideSendSina", true);
					}
				}
				ed.commit();
				break;
			}
			case R.id.btnWeixin: {

				SharedPreferences sp = getSharedPreferences("usersDefaults",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				// The break skips the commit, so the preference stays as it was when the app
				// cannot handle the API.
				if (!WeixinUtils.isWXAppSupportAPI(EndRidingActivity.this)) {
					Toast.makeText(EndRidingActivity.this, "未安装微信或版本太低",
							Toast.LENGTH_LONG).show();
					break;
				} else {
					if (btnWeixin.isSelected()) {
						btnWeixin.setSelected(false);
						ed.putBoolean("liveSendToWeixin", false);
					} else {
						btnWeixin.setSelected(true);
						ed.putBoolean("liveSendToWeixin", true);
					}
				}
				ed.commit();
				break;

			}
			case R.id.endriding_goridingbtn:
				if (_isEndRidingClick)
					return;
				else
					_isEndRidingClick = true;
				// Recovered mode stores the share choices against endRoute.getId(). It then
				// inserts a closing record with "isStop" "1", zero distance, altitude and speed,
				// and the last known coordinates, timestamped in Asia/Shanghai time.
				if (_isStopLastCrashRoute) {
					// 更新微博微信发送信息
					dbClient.updateRouteWeiboState(dbClient.getSQLiteDatabase(),
							btnSina.isSelected(), btnTencent.isSelected(),
							btnWeixin.isSelected(), endRoute.getId());

					Date nowTime = new Date();
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					String nowTimeStr = format.format(nowTime);
					JSONObject user = new JSONObject();
					try {
						user.put("routeTitle", etTitle.getText().toString());
						user.put("isStop", "1");
						user.put("liveContent", etContent.getText().toString());
						user.put("distance", 0.0);
						user.put("altitude", 0.0);
						user.put("record_time", nowTimeStr);
						user.put("route_id",
								endRoute.getRoute_id());
						user.put("route_index", endRoute.getId());
						user.put("longitude", endRoute.getLastLp()
								.getLongitude());
						user.put("latitude", endRoute.getLastLp().getLatitude());
						user.put("speed", 0.0);
						dbClient.insertRecord(user,
								dbClient.getSQLiteDatabase());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Offline, the route is only marked for a later upload, then the global state
					// is reset and the screen closes.
					if (!S.hasNetWork) {
						Toast.makeText(EndRidingActivity.this,
								"网络异常,当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
						// 保存轨迹上传状态
						dbClient.updateSendRouteSuccessState(
								dbClient.getSQLiteDatabase(),
								S.getRouteId(),
								S.routeIndex);
						
						// 更新当前应用状态
						S.isOnRiding = false;
						S.setRouteId(-1);
						S.routeIndex = Integer.MAX_VALUE;
						SPUtils.saveBoolean("isOnRiding", false);

						finish();
						return;
					}
					// With a server route id, the cached records for the user's route are
					// uploaded, and the callback marks them as sent (1) or unsent (0). Only a
					// route state of "1" returned after success leads to removing the local copies
					// by route id. Either way the state is reset and the screen finishes.
					if (endRoute.getRoute_id() > 0) {

						// 发送实时点，发送完成退出
						countprogressDialog.show("正在结束轨迹");
						List<Record> recordListWaitForSend = dbClient
								.selectRecordWaitForSend(
										dbClient.getSQLiteDatabase(), appState
												.getUser_2().getRouteId());
						// 发送缓存的点
						Utils.sendCacheLocation(appState.getUser_2()
								.getRouteId(), recordListWaitForSend,
								new Utils.onSendCacheLocationCallback() {
									@Override
									public void done(boolean result,
											Bundle callbackBundle) {
										countprogressDialog.dismiss();
										if (!result) {
											Toast.makeText(EndRidingActivity.this,
													"数据发送失败,当前轨迹已保存到离线数据中",
													Toast.LENGTH_LONG).show();
											// 保存点上传状态
											dbClient.updateSendRecordsSuccess(
													dbClient.getSQLiteDatabase(),
													endRoute.getRoute_id(), 0);
											// 保存轨迹上传状态
											dbClient.updateSendRouteSuccessState(
													dbClient.getSQLiteDatabase(),
													endRoute.getRoute_id(),
													S.routeIndex);
										} else {
											// 保存点上传状态
											dbClient.updateSendRecordsSuccess(
													dbClient.getSQLiteDatabase(),
													endRoute.getRoute_id(), 1);
											// 保存轨迹上传状态
											String temp = dbClient.updateSendRouteSuccessState(
													dbClient.getSQLiteDatabase(),
													endRoute.getRoute_id(), -1);
											if(temp.equals("1")){
												dbClient.deleteRecordFromRouteId(endRoute.getRoute_id(),dbClient.getSQLiteDatabase());
												dbClient.deleteRouteFromRouteId(endRoute.getRoute_id(),dbClient.getSQLiteDatabase());
											}
											
											ObservingService
													.postNotification(
															"on_liveReflash",
															null);
										}


										// 更新当前应用状态
										S.routeIndex = Integer.MAX_VALUE;
										S.isOnRiding = false;
										SPUtils.saveBoolean("isOnRiding", false);
										S.setRouteId(-1);
										finish();
									}
								});

						// Returns while the upload is still running; the progress dialog stays up
						// until done() dismisses it.
						return;
					} else {
						// 更新当前应用状态
						S.routeIndex = Integer.MAX_VALUE;
						S.isOnRiding = false;
						SPUtils.saveBoolean("isOnRiding", false);
						S.setRouteId(-1);
						finish();
					}

				} else {

					// 更新微博微信发送信息
					dbClient.updateRouteWeiboState(dbClient.getSQLiteDatabase(),
							btnSina.isSelected(), btnTencent.isSelected(),
							btnWeixin.isSelected(), S.routeIndex);

					// 地图设置
					if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()) {
						intent_it = new Intent(EndRidingActivity.this,
								GoogleRunningActivity.class);
					} else {
						intent_it = new Intent(EndRidingActivity.this, GaoDeRunningActivity.class);
					}

					bundle = new Bundle();
					bundle.putBoolean("hascontent", true);
					String weibo = etContent.getText().toString();
					bundle.putString("content", weibo);
					bundle.putString("weibocontent", weibo);
					bundle.putString("routeTitle", etTitle.getText().toString());

					bundle.putBoolean("isneedstop", true);

					intent_it.putExtras(bundle);
					intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					EndRidingActivity.this.startActivity(intent_it);
					EndRidingActivity.this.finish();
					EndRidingActivity.this.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);

				}

				break;
			}
		}
	};

	/**
	 * Posts the global route id to the drop endpoint. Every outcome ends the same way: success, a
	 * reported failure, an unparsable response, the exception callback or an exception thrown by
	 * the call. Live mode sends 111 and recovered mode clears the route id and finishes. Only
	 * success shows a toast and posts the two refresh notifications.
	 */
	private void deleteRoute() {

		try {
			HTTPUtils.httpPost("services/mobile/dropRoute.shtml",

			new ResultStringListener() {

				@Override
				public void getString(String response) {

					try {
						JSONObject jsonobject = new JSONObject(response);
						Log.i("Alarm", "删除后消息" + response);
						if (jsonobject.getBoolean("success")) {
							Log.i("Alarm", "删除成功!");
							Toast toast = Toast.makeText(
									EndRidingActivity.this, "删除成功!",
									Toast.LENGTH_SHORT);
							toast.show();
							EndRidingActivity.this.overridePendingTransition(
									R.anim.push_right_in, R.anim.push_right_out);
							ObservingService.postNotification("on_liveReflash",
									null);
							ObservingService.postNotification(
									"on_userHistoryReflash", null);
						} else {
							Log.i("Alarm", "放弃失败!");
						}
						if (!_isStopLastCrashRoute) {
							handler.sendEmptyMessage(111);
						} else {
							S.setRouteId(-1);
							EndRidingActivity.this.finish();
						}
					} catch (Exception e1) {
						Log.i("Alarm", "放弃失败!");
						if (!_isStopLastCrashRoute) {
							handler.sendEmptyMessage(111);
						} else {
							S.setRouteId(-1);
							EndRidingActivity.this.finish();
						}
						e1.printStackTrace();
					}

				}

				@Override
				public void getException(Exception ex) {

					Log.i("Alarm", "放弃失败!");
					if (!_isStopLastCrashRoute) {
						handler.sendEmptyMessage(111);
					} else {
						S.setRouteId(-1);
						EndRidingActivity.this.finish();
					}
					// The superclass handling of the exception runs only after the screen has been
					// sent on or finished.
					super.getException(ex);

				}

			}, new BasicNameValuePair("routeId", S.getRouteId() + ""));

		} catch (Exception e) {
			Log.i("Alarm", "放弃失败!");
			if (!_isStopLastCrashRoute) {
				handler.sendEmptyMessage(111);
			} else {
				S.setRouteId(-1);
				EndRidingActivity.this.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Builds a Static Maps URL. It draws the route as an encoded polyline, puts a green marker at
	 * the first drawn point and a red one at the last, and adds purple markers for any live
	 * records. More than length records are thinned with RouteOutlineUtil before drawing.
	 */
	public String generateMapAddress(List<Record> recordList,
			List<Record> liveRecordList, Integer length, boolean isSmall) {
		String bigmapsize = "444x226";
		if (isSmall) {
			bigmapsize = "150x150";
		}

		String markers = "&markers=color:green|";
		String endMarkers = "&markers=color:red|";
		String address = "http://maps.googleapis.com/maps/api/staticmap?language=zh-cn&size="+bigmapsize+"&sensor=false&key=YOUR_GOOGLE_MAPS_API_KEY&path=color:blue|weight:3|enc:";

		String pointString = "";
		List<Record> resultList = new ArrayList<Record>();
		// 地图生成策略
		if (recordList.size() > length) {
			RouteOutlineUtil rl = new RouteOutlineUtil();
			// Keyed by record id, so records sharing an id collapse into one entry.
			HashMap recordMap = new HashMap();
			if (recordList != null && recordList.size() > 0) {
				for (Record r : recordList) {
					if (r != null) {
						recordMap.put(r.getId(), r);
					}
				}
			}
			HashMap resultMap = rl.getRouteOutline(recordMap,
					length);
			resultList = new ArrayList<Record>();
			// Walks the original list rather than the result map, so the thinned points keep their
			// order of travel.
			for (Record r : recordList) {
				if (null != r && resultMap.containsKey(r.getId())) {
					resultList.add((Record) resultMap.get(r.getId()));
				}
			}
		} else {
			resultList = recordList;
		}

		if (resultList != null && resultList.size() > 0) {
			for (int i = 0; i < resultList.size(); i++) {
				Record record = resultList.get(i);
				// Only points with both latitude and longitude above zero are drawn; the rest are
				// skipped.
				if (record != null && record.getLatitude() > 0
						&& record.getLongitude() > 0) {
					// Appending "0000" guarantees at least four digits after the dot before the
					// cut to four decimals. For example, 31.2 becomes "31.20000" and then
					// "31.2000", and 121.473512 becomes "121.4735".
					String lat = record.getLatitude().toString() + "0000";
					String lgt = record.getLongitude().toString() + "0000";
					String location = lat.substring(0, lat.indexOf("."))
							+ lat.substring(lat.indexOf("."),
									lat.indexOf(".") + 5) + ","

							+ lgt.substring(0, lgt.indexOf("."))
							+ lgt.substring(lgt.indexOf("."),
									lgt.indexOf(".") + 5);

					// The first drawn point gets the green start marker and the last drawn point the
					// red end marker.
					if (pointString.equals("")) {
						markers = markers += location;
					}
					// Rewritten for every valid point, so the last valid one keeps the red end
					// marker.
					endMarkers = "&markers=color:red|" + location;
					if (i > resultList.size() - 1) {
						location = location;
					} else {
						location += ";";
					}

					// Each point ends with ";". String.split drops the trailing empty piece, so
					// createEncodings sees only real points.
					pointString += location;
				}
			}
		}

		// When no point passes the filter, no path data is appended and both markers keep their
		// bare prefix.
		address+=pointString.equals("") ? "" : createEncodings(pointString);
		address +=markers;
		address +=endMarkers;
		String liveMarkers="&markers=color:purple";
		if (liveRecordList != null && liveRecordList.size() > 0) {
			for (int i = 0; i < liveRecordList.size(); i++) {
				Record record = liveRecordList.get(i);
				if (record != null && record.getLatitude() > 0
						&& record.getLongitude() > 0) {
					String lat = record.getLatitude().toString() + "0000";
					String lgt = record.getLongitude().toString() + "0000";
					// Live markers use the same four-decimal format, each one prefixed with "|"
					// inside a single purple markers parameter.
					String location = "|"+lat.substring(0, lat.indexOf("."))
							+ lat.substring(lat.indexOf("."),
									lat.indexOf(".") + 5) + ","

							+ lgt.substring(0, lgt.indexOf("."))
							+ lgt.substring(lgt.indexOf("."),
									lgt.indexOf(".") + 5);

					liveMarkers+=location;
				}
			}
			address +=liveMarkers;
		}
		return address;
	}

	/**
	 * Encodes "lat,lng;lat,lng" text as an encoded polyline. Each coordinate is scaled by 1e5 and
	 * floored, and the difference from the previous point is encoded, starting from (0,0). For
	 * example, 31.2000 becomes 3120000 for the first point. An empty input returns null.
	 */
	public String createEncodings(String line) {
		String _result;

		if (line.equals("")) {
			_result = null;
		} else {
			_result = "";
			double lat, lng;
			int plat = 0, plng = 0;
			int late5, lnge5, dlat, dlng;

			String[] _points = line.split(";");
			for (String _point : _points) {
				String[] _latlng = _point.split(",");
				lat = Double.parseDouble(_latlng[0]);
				lng = Double.parseDouble(_latlng[1]);

				late5 = (int) Math.floor(1e5 * lat);
				lnge5 = (int) Math.floor(1e5 * lng);

				// 与上一个点的差值
				dlat = late5 - plat;
				dlng = lnge5 - plng;

				// The previous values are updated even for a skipped duplicate; being equal, they
				// leave the next difference unchanged.
				plat = late5;
				plng = lnge5;

				// 跳过与上一个点重合的点
				if (dlat != 0 || dlng != 0) {
					_result += encodeSignedNumber(dlat)
							+ encodeSignedNumber(dlng);
				}
			}
		}

		return _result;
	}

	/**
	 * Doubling moves the sign into the low bit, and negatives are inverted. So 1 becomes 2, -1
	 * becomes ~(-2) = 1, and 20 becomes 40.
	 */
	private String encodeSignedNumber(int point) {
		// 左移一位，负数取反
		int _point_int = point << 1;

		if (point < 0) {
			_point_int = ~_point_int;
		}

		return encodeNumber(_point_int);
	}

	/**
	 * Emits 5-bit groups, lowest first. Every group except the last has bit 32 set as a
	 * continuation flag, and 63 is added to make the character printable. For example, 40 gives
	 * (40&31)|32 = 40, which is 'g' (103), then 40>>5 = 1, which is '@' (64): "g@".
	 */
	private String encodeNumber(int num) {
		// 每5位一组编码为字符
		int _block;
		char _result;
		String resultString = "";

		while (num >= 32) {
			_block = num & 31;
			_block |= 32;

			_result = (char) (_block + 63);
			resultString += _result;
			num >>= 5;
		}

		return resultString + (char) (num + 63);
	}
}
