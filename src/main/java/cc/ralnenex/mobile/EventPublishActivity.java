/*
 * Lets the user create a new event or edit an existing one, collecting each field through
 * InputActivity screens, a location chooser and date and time pickers, then posting the result to
 * the server. onCreate wires every click handler. When the launching Intent has extras, it fills
 * the views from the passed Event and adapts the bottom buttons to its flag; otherwise it starts
 * from a blank Event with flag "0". Child screens report back through onActivityResult, and the
 * picker listeners write dates and times; both copy each value into its view and into the shared
 * event. The publish button validates the event and calls addEvent or editEvent, while the delete
 * button confirms before cancelEvent or simply closes; hasPub stops those three requests from
 * overlapping.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.entity.Event;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.ObservingService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class  EventPublishActivity extends BaseActivity {

	private TextView tv_title, tv_location, tv_detail, tv_link, tv_tel,
			tv_chooseday, tv_choosetime, tv_chooseday_end, tv_choosetime_end;

	private ImageView iv_state;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they must
	 * stay distinct so each result lands in the right view and Event field.
	 */
	private int i_title =10001, i_detail =10002, i_link =10003, i_tel=10004, i_location=10005;

	private RelativeLayout rl_delete, rl_pub;
	private ImageView iv_line;
	private ImageButton ibtn_delete;

	/**
	 * True when the activity was launched with extras; decides edit versus add on publish, and
	 * server cancel versus plain close on delete.
	 */
	private boolean isEdit = false;
	/**
	 * The model that the views mirror: every child result and picker writes into it and every
	 * request reads from it. onCreate sets it either from the Intent or as a new Event.
	 */
	private Event event;
	private RalnenexApplication appState;

	/**
	 * Guard set before a request is posted and cleared only when that request fails, so extra taps
	 * while a request is pending send nothing.
	 */
	private boolean hasPub = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventpublish);
		// The cast needs the application class to be RalnenexApplication; appState supplies the
		// user name and whether Google Maps is enabled.
		appState = (RalnenexApplication) getApplicationContext();
		// 初始化
		tv_title = (TextView) findViewById(R.id.tv_eventtitle);
		tv_detail = (TextView) findViewById(R.id.tv_eventdetail);
		tv_link = (TextView) findViewById(R.id.tv_eventlink);
		tv_location = (TextView) findViewById(R.id.tv_eventlocation);
		tv_tel = (TextView) findViewById(R.id.tv_eventtel);
		
		TextView tv_eventusername = (TextView) findViewById(R.id.tv_eventusername);
		tv_eventusername.setText(appState.getUser_2().getName());

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		LinearLayout ll_eventpublish_title = (LinearLayout) findViewById(R.id.ll_eventpublish_title);
		ll_eventpublish_title.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(EventPublishActivity.this,
						InputActivity.class);
				// Only the title passes a length limit; the other InputActivity screens get no
				// maxtext.
				in.putExtra("maxtext", 20);
				in.putExtra("type", "text");
				in.putExtra("title", "主题");
				in.putExtra("hint", "请输入活动主题");
				// The current text is passed so the input screen starts from it; the edited value
				// comes back under "content" with request code i_title.
				in.putExtra("content", tv_title.getText().toString());
				startActivityForResult(in, i_title);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});

		tv_chooseday = (TextView) findViewById(R.id.tv_eventday);
		tv_chooseday.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Reopens the picker at the date already shown, read by fixed positions of
				// yyyy-MM-dd text: characters 0-4 are the year, 5-7 the month, 8-10 the day. The
				// month is lowered by one because DatePickerDialog months start at zero, so month
				// text "03" becomes 2.
				if (tv_chooseday.getText() != null
						&& !tv_chooseday.getText().toString().equals("")) {
					String data = tv_chooseday.getText().toString();
					int Year = Integer.parseInt(data.substring(0, 4));
					int Month = Integer.parseInt(data.substring(5, 7)) - 1;
					int Day = Integer.parseInt(data.substring(8, 10));
					new DatePickerDialog(EventPublishActivity.this,
							startDateListener, Year, Month, Day).show();
				} else {
					// With no date shown, the picker opens at dateAndTime. That is the current
					// date, unless either date listener has already moved it, because the start
					// and end listeners share one Calendar.
					new DatePickerDialog(EventPublishActivity.this,
							startDateListener, dateAndTime.get(Calendar.YEAR),
							dateAndTime.get(Calendar.MONTH),
							dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});

		tv_choosetime = (TextView) findViewById(R.id.tv_eventtime);
		tv_choosetime.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Times are stored as HH:mm:ss, so characters 0-2 give the hour and 3-5 the
				// minute, and the seconds are ignored; "09:05:00" opens the picker at 9 and 5. The
				// final true selects the 24-hour picker.
				if (tv_choosetime.getText() != null
						&& !tv_choosetime.getText().toString().equals("")) {
					String data = tv_choosetime.getText().toString();
					int Hour = Integer.parseInt(data.substring(0, 2));
					int Minute = Integer.parseInt(data.substring(3, 5));
					new TimePickerDialog(EventPublishActivity.this,
							startTimeListener, Hour, Minute, true).show();
				} else {
					// The time listeners never write to dateAndTime, so this opens at the hour and
					// minute the Calendar was created with.
					new TimePickerDialog(EventPublishActivity.this,
							startTimeListener, dateAndTime
									.get(Calendar.HOUR_OF_DAY), dateAndTime
									.get(Calendar.MINUTE), true).show();
				}

			}
		});

		tv_chooseday_end = (TextView) findViewById(R.id.tv_eventday_end);
		tv_chooseday_end.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same parsing as the start date, but the result goes through endDateListener into
				// the end fields.
				if (tv_chooseday_end.getText() != null
						&& !tv_chooseday_end.getText().toString().equals("")) {
					String data = tv_chooseday_end.getText().toString();
					int Year = Integer.parseInt(data.substring(0, 4));
					int Month = Integer.parseInt(data.substring(5, 7)) - 1;
					int Day = Integer.parseInt(data.substring(8, 10));
					new DatePickerDialog(EventPublishActivity.this,
							endDateListener, Year, Month, Day).show();
				} else {
					new DatePickerDialog(EventPublishActivity.this,
							endDateListener, dateAndTime.get(Calendar.YEAR),
							dateAndTime.get(Calendar.MONTH),
							dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});

		tv_choosetime_end = (TextView) findViewById(R.id.tv_eventtime_end);
		tv_choosetime_end.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same parsing as the start time, but the result goes through endTimeListener into
				// the end fields.
				if (tv_choosetime_end.getText() != null
						&& !tv_choosetime_end.getText().toString().equals("")) {
					String data = tv_choosetime_end.getText().toString();
					int Hour = Integer.parseInt(data.substring(0, 2));
					int Minute = Integer.parseInt(data.substring(3, 5));
					new TimePickerDialog(EventPublishActivity.this,
							endTimeListener, Hour, Minute, true).show();
				} else {
					new TimePickerDialog(EventPublishActivity.this,
							endTimeListener, dateAndTime
									.get(Calendar.HOUR_OF_DAY), dateAndTime
									.get(Calendar.MINUTE), true).show();
				}

			}
		});

		// Holds the status image chosen from the event flag further down in onCreate.
		iv_state = (ImageView) findViewById(R.id.eventpublish_state);

		LinearLayout ll_eventpublish_detail = (LinearLayout) findViewById(R.id.ll_eventpublish_detail);
		ll_eventpublish_detail.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(EventPublishActivity.this,
						InputActivity.class);
				in.putExtra("type", "text");
				in.putExtra("title", "活动介绍");
				in.putExtra("hint", "请输入活动介绍");
				in.putExtra("content", tv_detail.getText().toString());
				startActivityForResult(in, i_detail);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});

		LinearLayout ll_eventpublish_link = (LinearLayout) findViewById(R.id.ll_eventpublish_link);
		ll_eventpublish_link.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(EventPublishActivity.this,
						InputActivity.class);
				// Each input screen gets its own type extra, but all of them return the value
				// under "content".
				in.putExtra("type", "link");
				in.putExtra("title", "官方链接");
				in.putExtra("hint", "请输入活动官方链接");
				in.putExtra("content", tv_link.getText().toString());
				startActivityForResult(in, i_link);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});

		LinearLayout ll_eventpublish_tel = (LinearLayout) findViewById(R.id.ll_eventpublish_tel);
		ll_eventpublish_tel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(EventPublishActivity.this,
						InputActivity.class);
				in.putExtra("type", "tel");
				in.putExtra("title", "联系电话");
				in.putExtra("hint", "请输入活动联系电话");
				in.putExtra("content", tv_tel.getText().toString());
				startActivityForResult(in, i_tel);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});

		LinearLayout ll_eventpublish_location = (LinearLayout) findViewById(R.id.ll_eventpublish_location);
		ll_eventpublish_location.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent in;
				// Opens EventChooseLocation when the stored isneedfixloc value is 0 or Google Maps
				// is disabled, and EventChooseLocationGoogle otherwise. The chooser receives the
				// current event, and onActivityResult reads back content, city, latitude and
				// longitude.
				if (SPUtils.getInt("isneedfixloc", 0) == 0
						|| !appState.isGoogleMapEnable()) {
					in = new Intent(EventPublishActivity.this,
							EventChooseLocation.class);
				} else {
					in = new Intent(EventPublishActivity.this,
							EventChooseLocationGoogle.class);
				}
				in.putExtra("event", (java.io.Serializable) event);
				startActivityForResult(in, i_location);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);

			}
		});

		rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
		rl_pub = (RelativeLayout) findViewById(R.id.rl_pub);
		iv_line = (ImageView) findViewById(R.id.eventpublish_line);

		ImageButton ibtn_pub = (ImageButton) findViewById(R.id.ibtn_pub);

		ibtn_pub.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The checks run in order, and the first one that fails shows its toast and sends
				// nothing. A null phone is caught here, while an empty phone reaches checkPhone.
				// The link field is never checked.
				if (event == null) {
					Toast.makeText(EventPublishActivity.this, "活动不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getTitle() == null
						|| event.getTitle().equals("")) {
					Toast.makeText(EventPublishActivity.this, "活动标题不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getAddress() == null
						|| event.getAddress().equals("")) {
					Toast.makeText(EventPublishActivity.this, "活动集合点不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getBegin_date() == null
						|| event.getBegin_time() == null
						|| event.getBegin_time().equals("")
						|| event.getBegin_date().equals("")) {
					Toast.makeText(EventPublishActivity.this, "活动开始时间不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getEnd_date() == null
						|| event.getEnd_time() == null
						|| event.getEnd_time().equals("")
						|| event.getEnd_date().equals("")) {
					Toast.makeText(EventPublishActivity.this, "活动结束时间不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getDescription() == null
						|| event.getDescription().equals("")) {
					Toast.makeText(EventPublishActivity.this, "活动介绍不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (event.getPhone() == null) {
					Toast.makeText(EventPublishActivity.this, "电话号码不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (!checkPhone(event.getPhone())) {
					Toast.makeText(EventPublishActivity.this, "无效的电话号码",
							Toast.LENGTH_SHORT).show();
				} else {
					// The date and time are joined into yyyy-MM-dd HH:mm:ss before comparing. Only
					// an end strictly earlier than the start is rejected, so equal start and end
					// times pass.
					final String FORMAT_0 = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat simple = new SimpleDateFormat(FORMAT_0);
					try {
						Date start_date = simple.parse(event.getBegin_date()
								+ " " + event.getBegin_time());
						Date end_date = simple.parse(event.getEnd_date() + " "
								+ event.getEnd_time());
						if (end_date.getTime() < start_date.getTime()) {
							Toast.makeText(EventPublishActivity.this,
									"结束日期不能早于开始日期", Toast.LENGTH_SHORT)
									.show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// In edit mode, an event whose flag ends in "2" is confirmed and then sent
					// through addEvent as a new publication; any other edited event goes to
					// editEvent. A new event always goes to addEvent.
					if (isEdit) {
						if (event.getFlag().endsWith("2"))// 是已取消活动
						{
							Dialog alert = new AlertDialog.Builder(
									EventPublishActivity.this)
									.setTitle("提示")
									.setMessage("是否重新发布该活动?")
									.setIcon(null)
									.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													addEvent();
												}

											})
									.setNegativeButton("取消", null).create();
							alert.show();
						} else {
							editEvent();
						}
					} else {
						addEvent();
					}

				}
			}
		});

		ibtn_delete = (ImageButton) findViewById(R.id.ibtn_delete);
		ibtn_delete.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// For an existing event, confirming calls cancelEvent on the server; for a new
				// event, confirming only closes the screen, and the unsent draft is dropped.
				if (isEdit) {
					Dialog alert = new AlertDialog.Builder(
							EventPublishActivity.this)
							.setTitle("提示")
							.setMessage("确认取消本次活动?")
							.setIcon(null)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											cancelEvent();
										}
									}).setNegativeButton("取消", null).create();
					alert.show();
				} else {
					Dialog alert = new AlertDialog.Builder(
							EventPublishActivity.this)
							.setTitle("提示")
							.setMessage("确认删除本次活动?")
							.setIcon(null)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											finish();
										}
									}).setNegativeButton("取消", null).create();
					alert.show();
				}
			}
		});

		// 初始化数据
		if (getIntent().getExtras() != null) {
			isEdit = true;
			TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
			tv_navtitle.setText("活动修改");
			event = (Event) getIntent().getSerializableExtra("event");
			tv_title.setText(event.getTitle());
			tv_location.setText(event.getAddress());
			tv_choosetime.setText(event.getBegin_time());
			tv_chooseday.setText(event.getBegin_date());
			tv_choosetime_end.setText(event.getEnd_time());
			tv_chooseday_end.setText(event.getEnd_date());
			tv_detail.setText(event.getDescription());
			tv_link.setText(event.getUrl());
			tv_tel.setText(event.getPhone());
			// The flag decides which controls stay. "1" keeps both rows and uses the cancel image
			// on the delete button. "2" and "4" hide the delete row and its divider. "5" also
			// hides the publish row, so nothing can be submitted. Any other flag keeps the default
			// layout.
			if (event.getFlag().equals("1")) // 未开始活动
			{
				iv_state.setBackgroundResource(R.drawable.eventpublish_unstart);
				ibtn_delete.setBackgroundResource(R.drawable.slt_btn_event_cancel);

			} else if (event.getFlag().equals("2"))// 活动已取消
			{
				iv_state.setBackgroundResource(R.drawable.eventpublish_cancelstate);
				ibtn_delete.setBackgroundResource(R.drawable.slt_btn_event_cancel);
				rl_delete.setVisibility(View.GONE);
				iv_line.setVisibility(View.GONE);
			} else if (event.getFlag().equals("4"))// 已结束活动
			{
				iv_state.setBackgroundResource(R.drawable.eventpublish_finish);
				rl_delete.setVisibility(View.GONE);
				iv_line.setVisibility(View.GONE);
			} else if (event.getFlag().equals("5"))// 进行中的活动
			{
				iv_state.setBackgroundResource(R.drawable.eventpublish_doing);
				rl_delete.setVisibility(View.GONE);
				iv_line.setVisibility(View.GONE);
				rl_pub.setVisibility(View.GONE);
			}

		} else {
			TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
			tv_navtitle.setText("活动发布");
			event = new Event();
			// Flag "0" marks a new event; addEvent's success branch tests for "2", so a new event
			// just finishes without setting a result.
			event.setFlag("0");
		}

	}

	/**
	 * When the stored isneedfixloc value is nonzero, any input is accepted. Otherwise the phone
	 * must match either an 11-digit number starting with 1, or a landline of 7-8 digits with an
	 * optional area code, optional hyphen and an optional extension of 1-4 digits. An empty string
	 * matches neither pattern and is rejected.
	 */
	private boolean checkPhone(String phone) {
		if (SPUtils.getInt("isneedfixloc", 0) != 0) {
			return true;
		} else {
			Pattern p = Pattern.compile("^1[3|4|5|8][0-9]\\d{8}$");
			Pattern p1 = Pattern
					.compile("^(01[0-9]|02[0-9]|0[3-9][0-9]{2})?-?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?$");
			if (phone != null) {
				return p.matcher(phone).matches() | p1.matcher(phone).matches();
			}
		}
		return false;
	}

	/**
	 * Every close path, including the success callbacks and the back button, goes through here and
	 * plays the right-slide exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Results apply only on RESULT_OK with a "content" extra, so a cancelled child screen leaves
	 * both the view and the event unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == i_title) {
				if (data != null && data.hasExtra("content")) {
					tv_title.setText(data.getStringExtra("content"));
					event.setTitle(data.getStringExtra("content"));
				}
			} else if (requestCode == i_detail) {
				if (data != null && data.hasExtra("content")) {
					tv_detail.setText(data.getStringExtra("content"));
					event.setDescription(data.getStringExtra("content"));
				}
			} else if (requestCode == i_link) {
				if (data != null && data.hasExtra("content")) {
					tv_link.setText(data.getStringExtra("content"));
					event.setUrl(data.getStringExtra("content"));
				}
			} else if (requestCode == i_tel) {
				if (data != null && data.hasExtra("content")) {
					tv_tel.setText(data.getStringExtra("content"));
					event.setPhone(data.getStringExtra("content"));
				}
			} else if (requestCode == i_location) {
				if (data != null && data.hasExtra("content")) {
					tv_location.setText(data.getStringExtra("content"));
					event.setCity(data.getStringExtra("city"));
					// Missing coordinates default to 0.
					event.setLatitude(data.getDoubleExtra("latitude", 0));
					event.setLongitude(data.getDoubleExtra("longitude", 0));
					// The address set here is the value the publish check requires to be
					// non-empty.
					event.setAddress(data.getStringExtra("content"));
				}
			}

		}
	}

	DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
	/**
	 * Shared by both date listeners and used as the default when a picker opens with an empty
	 * field; it is created with the current time in the China locale.
	 */
	Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

	DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, monthOfYear);
			dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// Produces the yyyy-MM-dd text that the click handlers slice by position and that the
			// publish check parses.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			String str = sf.format(dateAndTime.getTime());
			tv_chooseday.setText(str);
			event.setBegin_date(str);
		}
	};

	TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Pads single digits and fixes seconds at 00, so hour 9 and minute 5 give "09:05:00",
			// matching the HH:mm:ss parse at publish time.
			String str = (hourOfDay > 9 ? hourOfDay : "0" + hourOfDay) + ":"
					+ (minute > 9 ? minute : "0" + minute) + ":00";
			tv_choosetime.setText(str);
			event.setBegin_time(str);
		}
	};

	DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, monthOfYear);
			dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			// Same format as the start date, so both ends can be compared after joining with their
			// times.
			String str = sf.format(dateAndTime.getTime());
			tv_chooseday_end.setText(str);
			event.setEnd_date(str);
		}
	};

	TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Same padding as the start time: hour 14 and minute 30 give "14:30:00".
			String str = (hourOfDay > 9 ? hourOfDay : "0" + hourOfDay) + ":"
					+ (minute > 9 ? minute : "0" + minute) + ":00";
			tv_choosetime_end.setText(str);
			event.setEnd_time(str);
		}
	};

	private void deleteEvent() {
		HTTPUtils.httpPost("services/mobile/event/deleteEvent.shtml",
				new ResultJSONListener() {

					public void getJSON(JSONObject json) {
						try {
							if (json.getBoolean("success")) {
								Toast.makeText(EventPublishActivity.this,
										"活动删除成功", Toast.LENGTH_SHORT).show();
								ObservingService.postNotification("on_eventlistReflash", null);
								Intent it = new Intent();
								it.putExtra("delete", true);
								setResult(RESULT_OK, it);
								finish();
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Toast.makeText(EventPublishActivity.this, "活动删除失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void getException(Exception ex) {
						Toast.makeText(EventPublishActivity.this, "活动删除失败",
								Toast.LENGTH_SHORT).show();
						super.getException(ex);
					}
				}, new BNVP("id", "" + event.getId()));
	}

	private void editEvent() {
		// hasPub is set before posting and stays set on success, because the activity then
		// finishes. On success the updated event is returned under "event" with RESULT_OK, and
		// on_eventlistReflash is posted so event lists reload. Unlike addEvent, this request also
		// carries the event id, and latitude and longitude go as strings built by concatenation.
		if (hasPub == false) {
			hasPub = true;
			HTTPUtils.httpPost("services/mobile/event/updateEvent.shtml",
					new ResultJSONListener() {

						public void getJSON(JSONObject json) {
							try {
								if (json.getBoolean("success")) {
									Toast.makeText(EventPublishActivity.this,
											"活动修改成功", Toast.LENGTH_SHORT).show();
									 ObservingService.postNotification("on_eventlistReflash",
									 null);
									Intent it = new Intent();
									it.putExtra("event", (java.io.Serializable) event);
									setResult(RESULT_OK, it);
									finish();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached when "success" is false or missing; clearing hasPub allows
							// another attempt.
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动修改失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void getException(Exception ex) {
							// A network or parsing exception also re-enables submitting before the
							// base listener handles the exception.
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动修改失败", Toast.LENGTH_SHORT).show();
							super.getException(ex);
						}
					}, new BNVP("event.title", event.getTitle()),
					new BNVP("event.description", event
							.getDescription()),
					new BNVP("event.begin_date", event
							.getBegin_date()),
					new BNVP("event.begin_time", event
							.getBegin_time()),
					new BNVP(
							"event.end_date",
							event.getEnd_date()),
					new BNVP(
							"event.end_time",
							event.getEnd_time()),
					new BNVP("event.address",
							event.getAddress()), new BNVP(
							"event.phone", event.getPhone()),
					new BNVP("event.latitude", ""
							+ event.getLatitude()), new BNVP(
							"event.longitude", "" + event.getLongitude()),
					new BNVP("event.city", event.getCity()),
					new BNVP("event.url", event.getUrl()),
					new BNVP("event.id", "" + event.getId()));
		}
	}

	private void cancelEvent() {
		// Sends only the event id; on success the caller receives RESULT_OK with delete set to
		// true, and event lists are told to reload.
		if (hasPub == false) {
			hasPub = true;
			HTTPUtils.httpPost("services/mobile/event/cancelEvent.shtml",
					new ResultJSONListener() {

						public void getJSON(JSONObject json) {
							try {
								if (json.getBoolean("success")) {
									Toast.makeText(EventPublishActivity.this,
											"活动取消成功", Toast.LENGTH_SHORT).show();
									 ObservingService.postNotification("on_eventlistReflash",
									 null);
									Intent it = new Intent();
									it.putExtra("delete", true);
									setResult(RESULT_OK, it);
									finish();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached when the server reports failure or the reply has no
							// "success" field; clearing hasPub lets the user retry.
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动取消失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void getException(Exception ex) {
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动取消失败", Toast.LENGTH_SHORT).show();
							super.getException(ex);
						}
					}, new BNVP("id", "" + event.getId()));
		}
	}

	private void addEvent() {
		// Posts every field except the id, using the same hasPub guard as editEvent.
		if (hasPub == false) {
			hasPub = true;
			HTTPUtils.httpPost("services/mobile/event/addEvent.shtml",
					new ResultJSONListener() {

						public void getJSON(JSONObject json) {
							try {
								if (json.getBoolean("success")) {
									Toast.makeText(EventPublishActivity.this,
											"活动发布成功", Toast.LENGTH_SHORT).show();
									 ObservingService.postNotification("on_eventlistReflash",
									 null);
									// A republished event whose flag is exactly "2" returns
									// RESULT_OK with delete set to true. Any other success closes
									// without a result.
									if (event != null
											&& event.getFlag() != null
											&& event.getFlag().equals("2")) {
										Intent it = new Intent();
										it.putExtra("delete", true);
										setResult(RESULT_OK, it);
										finish();
									} else {
										finish();
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A failed reply clears hasPub so the user can tap publish again.
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动发布失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void getException(Exception ex) {
							// An exception also re-enables publishing, and then the base listener
							// handles it.
							hasPub = false;
							Toast.makeText(EventPublishActivity.this,
									"活动发布失败", Toast.LENGTH_SHORT).show();
							super.getException(ex);
						}
					}, new BNVP("event.title", event.getTitle()),
					new BNVP("event.description", event
							.getDescription()),
					new BNVP("event.begin_date", event
							.getBegin_date()),
					new BNVP("event.begin_time", event
							.getBegin_time()),
					new BNVP(
							"event.end_date",
							event.getEnd_date()),
					new BNVP("event.end_time", event.getEnd_time()),
					new BNVP("event.address",
							event.getAddress()), new BNVP(
							"event.phone", event.getPhone()),
					new BNVP("event.latitude", ""
							+ event.getLatitude()), new BNVP(
							"event.longitude", "" + event.getLongitude()),
					new BNVP("event.city", event.getCity()),
					new BNVP("event.url", event.getUrl()));
		}
	}

}
