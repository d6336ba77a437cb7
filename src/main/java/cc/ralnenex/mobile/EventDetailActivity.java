/*
 * Shows one event's details, fetched from the server by id, with its comments, a status badge and
 * a map preview, and lets the owner open it in the editor. onCreate reads the id and the editable
 * flag, binds the views and starts the request. The response listener fills the shared event and
 * jarrayComment fields, then sends a message to handler, which draws everything on the main
 * thread. When the editor returns an updated event, the same message is sent again, so drawing
 * must work on repeated runs. Clicks on the name, avatar, map, link and comment label open other
 * screens for the loaded event.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.entity.Event;
import cc.ralnenex.entity.Record;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends BaseActivity {

	private TextView eventdetail_title;
	private ImageView upState;

	private TextView eventdetail_location;
	private TextView eventdetail_time;
	private TextView eventdetail_time_end;
	private TextView eventdetail_username;
	private TextView eventdetail_detail;
	private TextView eventdetail_tel;
	private TextView eventdetail_url;
	private TextView eventdetail_commentnum;
	
	private AsynImageView event_locationmap;
	private AsynImageView useravatar;
	private TextView eventdetail_commtent_clickshow;
	/**
	 * Comments from the last successful load; it is only replaced when a response contains
	 * commentList, so a later response without it keeps the previous rows.
	 */
	private JSONArray jarrayComment;
	private String eventid;
	private Event event;
	/**
	 * Request code for the editor, checked again in onActivityResult.
	 */
	private int i_edit = 1001;
	private RalnenexApplication appState;
	private Button btnEdit;
	/**
	 * A value of -1 means nothing has been drawn yet; after the first draw it holds the number of
	 * static children in the comment container, and dynamic comment rows are placed after them.
	 */
	private int commentBaseCount = -1;

	/**
	 * Holds exactly one Record with the event's coordinates, rebuilt on every draw and used to
	 * build the map image address.
	 */
	private List<Record> RecordList = new ArrayList<Record>();
	/**
	 * Stays null until the first draw, so map clicks before the data arrives do nothing.
	 */
	private Record record = null;

	private String[] dayNames = new String[] { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };

	/**
	 * Created with no Looper argument while the activity is built on the main thread, so messages
	 * run on the main thread after the current one finishes. That lets onCreate start the load
	 * before it looks up the views that handleMessage uses.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			eventdetail_title
					.setText(event.getTitle() != null ? event.getTitle() : "");
			eventdetail_location
					.setText(event.getAddress() != null ? event.getAddress()
							: "");
			eventdetail_username.setText(event.getUsername());
			eventdetail_commentnum
					.setText(event.getCommentCount() > 0 ? "共"
							+ event.getCommentCount() + "条" : "目前没有留言");
			// 动态生成留言项目
			LinearLayout llcomment = (LinearLayout) findViewById(R.id.ll_eventcomment);
			// On the first draw, record how many children the layout already has. Later draws
			// remove only the rows added after that count. Example: 2 static children plus 3
			// comments gives 5, and the next draw removes 3 views starting at index 2, so comments
			// never pile up.
			if (commentBaseCount < 0) {
				commentBaseCount = llcomment.getChildCount();
			} else {
				llcomment.removeViews(commentBaseCount, llcomment.getChildCount() - commentBaseCount);
			}
			if (null != jarrayComment && jarrayComment.length() > 0) {
				for (int i = 0; i < jarrayComment.length(); i++) {
					try {
						JSONObject js = jarrayComment.getJSONObject(i);
						View layout = getLayoutInflater().inflate(
								R.layout.items_event_commentlist, null);

						// With org.json, get throws JSONException for a missing key. That lands in
						// the catch below, so a comment missing avatar_path, username or content
						// adds no row at all.
						if (js.get("avatar_path") != null) {
							String imageString = js.getString("avatar_path");
							AsynImageView useravator = (AsynImageView) layout
									.findViewById(R.id.commentlist_useravator);
							useravator.loadFromUrl(imageString);
						}

						if (js.get("username") != null
								&& js.get("content") != null) {
							TextView username = (TextView) layout
									.findViewById(R.id.commentlist_username);
							username.setText(js.getString("username") + ":"
									+ js.getString("content"));
						}

						llcomment.addView(layout, new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Listeners are set again on every draw, so they always read the event currently held
			// in the field.
			eventdetail_username.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(EventDetailActivity.this,
							UserHistoryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("user_id", event.getCreator());
					in.putExtras(bundle);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}
			});

			eventdetail_detail.setText(event.getDescription() != null ? event
					.getDescription() : "");
			eventdetail_tel.setText(event.getPhone() != null ? event.getPhone()
					: "");

			// 8 is the value of View.GONE, so an empty phone hides the whole row, and a later draw
			// that has a phone shows it again.
			if (null == event.getPhone() || event.getPhone().equals("")) {
				LinearLayout ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
				ll_phone.setVisibility(8);
			} else {
				findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
			}

			if (null != event.getUrl() && !event.getUrl().equals("")) {
				eventdetail_url.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						if (null != event.getUrl()
								&& !event.getUrl().equals("")) {
							if (event.getUrl().length() > 7) {
								if (!event.getUrl().substring(0, 7)
										.equals("http://")
										&& !event.getUrl().startsWith("https://")) {
									event.setUrl("http://" + event.getUrl());
								}
							} else {
								event.setUrl("http://" + event.getUrl());
							}

							Uri content_url = Uri.parse(event.getUrl());
							intent.setData(content_url);
							startActivity(intent);
						}
					}
				});
			} else {
				LinearLayout ll_event_link = (LinearLayout) findViewById(R.id.ll_event_link);
				ll_event_link.setVisibility(8);
				eventdetail_url.setVisibility(8);
			}
			useravatar.loadFromUrl(event.getAvatar_path());
			useravatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(EventDetailActivity.this,
							UserHistoryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("user_id", event.getCreator());
					in.putExtras(bundle);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}
			});

			// 设置赛事起止时间
			Long begintime = null;
			Long endtime = null;
			// A missing time counts as midnight, both in the displayed text and in the millisecond
			// value used for the status below.
			if (event.getBegin_date() != null) {
				if (event.getBegin_time() != null) {
					eventdetail_time
							.setText(event.getBegin_date()
									+ " "
									+ toWeekDay(event.getBegin_date())
									+ " "
									+ event.getBegin_time());
					begintime = Utils.parseDate(
							event.getBegin_date() + " "
									+ event.getBegin_time()).getTime();
				} else {
					eventdetail_time.setText(event.getBegin_date()
							+ " "
							+ toWeekDay(event.getBegin_date())
							+ " "
							+ "00:00:00");
					begintime = Utils.parseDate(
							event.getBegin_date() + " 00:00:00").getTime();
				}
			}
			if (event.getEnd_date() != null) {
				if (event.getEnd_time() != null) {
					eventdetail_time_end.setText(event.getEnd_date()
							+ " "
							+ toWeekDay(event.getEnd_date())
							+ " "
							+ event.getEnd_time());
					endtime = Utils.parseDate(
							event.getEnd_date() + " " + event.getEnd_time())
							.getTime();
				} else {
					eventdetail_time_end.setText(event.getEnd_date() + " "
							+ toWeekDay(event.getEnd_date()) + " "
							+ "00:00:00");
					endtime = Utils.parseDate(event.getEnd_date() + " 00:00:00")
							.getTime();
				}
			}

			// 判断赛事的状态
			if (null != event.getFlag() && event.getFlag().equals("2")) // 取消状态
			{
				upState.setImageResource(R.drawable.eventdetail_cancel);
			} else if (null != begintime) {

				// Compares the current time with the parsed start and end values. Before the start
				// shows not started; between start and end shows in progress. After the end, the
				// edit button is hidden and the flag becomes "5". A start that has passed with no
				// end becomes finished with flag "4". These flags change only the in-memory event,
				// which the edit button passes on.
				Long nowtime = new Date().getTime();
				if (nowtime < begintime) {
					upState.setImageResource(R.drawable.eventdetail_unstart);
				} else {
					if (null != endtime) {
						if (nowtime < endtime) {
							upState.setImageResource(R.drawable.eventdetail_doing);
						} else {
							btnEdit.setVisibility(View.GONE);
							upState.setImageResource(R.drawable.eventdetail_finish);
							event.setFlag("5");
						}
					} else {
						upState.setImageResource(R.drawable.eventdetail_finish);
						event.setFlag("4");
					}
				}

			}

			RecordList.clear();
			record = new Record();
			record.setLatitude(event.getLatitude());
			record.setLongitude(event.getLongitude());
			RecordList.add(record);

			// Posting to a fresh main-thread Handler delays the map request until this draw
			// finishes.
			Handler mHandler = new Handler();

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					String address;
					boolean isPoint = true;
					// 默认按网络地址生成图片
					address = Utils
							.generateMapAddress(RecordList, null, 600, isPoint);
					// Builds the map address at sizes 600, 400, 300, 200, 100 and finally 50,
					// moving to the next size only while the address is longer than 1890
					// characters. After the last try, the address is used whatever its length.
					if (address != null && address.length() > 1890) {
						address = Utils.generateMapAddress(RecordList, null,
								400, isPoint);
						if (address != null && address.length() > 1890) {
							address = Utils.generateMapAddress(RecordList,
									null, 300, isPoint);
							if (address != null && address.length() > 1890) {
								address = Utils.generateMapAddress(RecordList,
										null, 200, isPoint);
								if (address != null && address.length() > 1890) {
									address = Utils.generateMapAddress(
											RecordList, null, 100, isPoint);
									if (address != null
											&& address.length() > 1890) {
										address = Utils.generateMapAddress(
												RecordList, null, 50, isPoint);
									}
								}
							}
						}
					}
					event_locationmap.loadFromUrl(address);
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail);
		// Cast to the application class so the map click can ask whether the Google map screen is
		// available.
		appState = (RalnenexApplication) getApplicationContext();
		eventid = getIntent().getStringExtra("eventid");
		boolean iseditable = getIntent().getBooleanExtra("iseditable", false);

		btnEdit = (Button) findViewById(R.id.btn_Edit);
		// The edit button is made visible only when the caller passes iseditable as true. A
		// finished event hides it again during drawing.
		if (iseditable)
		{
			btnEdit.setVisibility(View.VISIBLE);
			btnEdit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent in = new Intent(EventDetailActivity.this,
							EventPublishActivity.class);

					in.putExtra("eventid", eventid);
					// Sends the event as loaded and as changed by drawing, including any status
					// flag set there; it is null if clicked before the first response.
					in.putExtra("event", event);
					in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivityForResult(in, i_edit);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			});
		}
		// Called before the views below are looked up. This works because the response is only
		// drawn through handler, whose message runs after onCreate returns.
		loadEventDetail();
		Button btnBack = (Button) findViewById(R.id.nav_leftbtn);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventDetailActivity.this.finish();
			}
		});

		Button btnZoomout = (Button) findViewById(R.id.eventdetail_zoomout);
		btnZoomout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		eventdetail_commentnum = (TextView) findViewById(R.id.iv_eventdetail_commtent_num);
		eventdetail_title = (TextView) findViewById(R.id.eventdetail_title);
		eventdetail_location = (TextView) findViewById(R.id.eventdetail_location);
		eventdetail_time = (TextView) findViewById(R.id.eventdetail_time);
		eventdetail_time_end = (TextView) findViewById(R.id.eventdetail_time_end);
		eventdetail_username = (TextView) findViewById(R.id.eventdetail_username);
		eventdetail_detail = (TextView) findViewById(R.id.eventdetail_detail);
		eventdetail_tel = (TextView) findViewById(R.id.eventdetail_tel);
		eventdetail_url = (TextView) findViewById(R.id.eventdetail_link);
		useravatar = (AsynImageView) findViewById(R.id.aiv_avator);
		upState = (ImageView) findViewById(R.id.iv_pubstate);
		event_locationmap = (AsynImageView) findViewById(R.id.eventdetail_map);
		eventdetail_commtent_clickshow = (TextView) findViewById(R.id.iv_eventdetail_commtent_clickshow);
		eventdetail_commtent_clickshow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EventDetailActivity.this,
						EventCommentActivity.class);
				it.putExtra("id", eventid);
				EventDetailActivity.this.startActivity(it);
				EventDetailActivity.this.overridePendingTransition(
						R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});

		event_locationmap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != record) {
					Intent it;
					// Opens the Google map screen only when the saved isneedfixloc setting is
					// non-zero and the application reports Google maps as enabled; otherwise it
					// opens the other location screen. Both get the single record and the address.
					if (SPUtils.getInt("isneedfixloc", 0) != 0
							&& appState.isGoogleMapEnable()) {
						it = new Intent(EventDetailActivity.this,
								EventShowLocationGoogle.class);
					} else {
						it = new Intent(EventDetailActivity.this,
								EventShowLocation.class);
					}

					it.putExtra("record", record);
					it.putExtra("address", event.getAddress());
					EventDetailActivity.this.startActivity(it);
					EventDetailActivity.this.overridePendingTransition(
							R.anim.pure_left_in, R.anim.pure_left_out);
				}
			}
		});

	}

	/**
	 * Every way of closing this screen (back button, delete from the editor, load failure) passes
	 * through here and gets the right-slide transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	private void loadEventDetail() {

		// The event id is sent as the id parameter. On success, a new Event is built only from the
		// keys present, and then handler is asked to draw it.
		HTTPUtils.httpPost("services/mobile/event/searchEventDetail.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject json) {
						try {

							if (json.getBoolean("success")) {
								JSONObject jsonObject = json
										.getJSONObject("data");
								event = new Event();
								if (jsonObject.has("id")) {
									event.setId(jsonObject.getInt("id"));
								}
								if (jsonObject.has("city")) {
									event.setCity(jsonObject.getString("city"));
								}
								if (jsonObject.has("phone")) {
									event.setPhone(jsonObject
											.getString("phone"));
								}
								if (jsonObject.has("title")) {
									event.setTitle(jsonObject
											.getString("title"));
								}
								if (jsonObject.has("begin_time")) {
									event.setBegin_time(jsonObject
											.getString("begin_time"));
								}
								if (jsonObject.has("begin_date")) {
									event.setBegin_date(jsonObject
											.getString("begin_date"));
								}
								if (jsonObject.has("end_time")) {
									event.setEnd_time(jsonObject
											.getString("end_time"));
								}
								if (jsonObject.has("end_date")) {
									event.setEnd_date(jsonObject
											.getString("end_date"));
								}
								if (jsonObject.has("url")) {
									event.setUrl(jsonObject.getString("url"));
								}
								if (jsonObject.has("address")) {
									event.setAddress(jsonObject
											.getString("address"));
								}
								// Coordinates are set only when both keys are present, otherwise
								// the Event keeps its defaults, which the map record then copies.
								if (jsonObject.has("latitude")
										&& jsonObject.has("longitude")) {
									event.setLatitude(jsonObject
											.getDouble("latitude"));
									event.setLongitude(jsonObject
											.getDouble("longitude"));
								}

								if (jsonObject.has("description")) {
									event.setDescription(jsonObject
											.getString("description"));
								}
								if (jsonObject.has("username")) {
									event.setUsername(jsonObject
											.getString("username"));
								}
								if (jsonObject.has("avatar_path")) {
									event.setAvatar_path(jsonObject
											.getString("avatar_path"));
								}
								if (jsonObject.has("flag")) {
									event.setFlag(jsonObject.getString("flag"));
								}
								if (jsonObject.has("creator")) {
									event.setCreator(jsonObject
											.getInt("creator"));
								}
								if (jsonObject.has("commentCount")) {
									event.setCommentCount(jsonObject
											.getInt("commentCount"));
								}
								if (jsonObject.has("commentList")) {
									jarrayComment = jsonObject
											.getJSONArray("commentList");
								}
								// Flag is read a second time here, and when absent it defaults to
								// "1". The drawing code then compares against "2" for cancelled.
								if (jsonObject.has("flag")) {
									event.setFlag(jsonObject.getString("flag"));
								} else {
									event.setFlag("1");
								}
								handler.sendEmptyMessage(1);
							} else {
								// Shows the server's message when one is given, otherwise a fixed
								// fallback text; the screen stays open with empty fields.
								Toast.makeText(
										EventDetailActivity.this,
										json.has("message") ? json
												.getString("message") : "加载赞失败了",
										Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e) {
							// A malformed response, such as success true without data, is only
							// printed, so nothing is drawn and no toast is shown.
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						// A failed request shows a toast and closes the screen.
						super.getException(ex);
						Toast.makeText(EventDetailActivity.this, "加载数据失败了",
								Toast.LENGTH_LONG).show();
						EventDetailActivity.this.finish();
					}
				}, new BNVP("id", eventid));
	}

	// 当编辑Activity返回时
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the editor request counts. An edited event replaces the
		// field and is redrawn, using the comments already held. A delete result closes this
		// screen too.
		if (resultCode == RESULT_OK && requestCode == i_edit && data != null
				&& data.getExtras() != null) {
			if (data.hasExtra("event")) {
				this.event = (Event) data.getSerializableExtra("event");
				handler.sendEmptyMessage(1);
			} else if (data.hasExtra("delete") && data.getBooleanExtra("delete", false)) {
				finish();
			}
		}
	}

	// 转为星期
	private String toWeekDay(String text) {
		Calendar objCalendar = Calendar.getInstance();
		// java.sql.Date.valueOf accepts only year-month-day text separated by hyphens and throws
		// IllegalArgumentException otherwise, so begin_date and end_date must arrive in that form.
		objCalendar.setTime(java.sql.Date.valueOf(text));
		int dayOfWeek = objCalendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames.
		// Sunday gives index 0, the first name, and Saturday gives index 6, the last.
		String dayOfWeekName = (String) dayNames[dayOfWeek - 1];
		return dayOfWeekName;
	}
}
