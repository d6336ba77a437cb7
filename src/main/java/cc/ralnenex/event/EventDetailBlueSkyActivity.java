/*
 * Shows an event's detail screen with a monthly or yearly distance ranking that can be limited to
 * friends. The event id arrives from either the normal or the browser-link extras. loadEventDetail
 * sends it with the fixed type "bjbluesky" and the current user's city, and on success calls
 * loadRank. loadRank reads the month tab's selected state and friendsOnly, so the tab views
 * themselves hold the ranking state that the four tab listeners update. Joining validates the
 * optional personal fields, and onActivityResult re-enters joinEvent after extra answers or the
 * user list come back, or applies edit and delete results.
 */
package cc.ralnenex.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.entity.EventMember;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ShareUtils;

import com.common.android.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.widget.LoadingDialogUtil;

public class EventDetailBlueSkyActivity extends BaseActivity {

	String eventId;
	EventEntity event;
	JSONArray jsonData;
	TextView titleView, usernameView, timeView, limitView, telView, rightButton,commentNumView,yearTab,monthTab,allTab,friendTab;
	View userInfoView;
	private String[] shareOptions = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_1),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_2),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_3),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_4),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_5),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_6),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_7)};
	int editRequestCode = 1001; // 编辑活动时对应的request code
	boolean editable = false;
	/**
	 * Messages 0 and 1 both reload the details; 1 does so only when an event is cached.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				// 加载活动详情
				loadEventDetail();
				break;
			case 1:
				// 编辑活动返回数据显示
				if (event != null) {
					loadEventDetail();
				}
				break;
			}
		}

	};
	/**
	 * A RESULT_OK with this code either joins directly or opens the user-info form, depending on
	 * participants.
	 */
	private final int userListRequestCode = 111;
	/**
	 * Null until set; when non-null it drives the count label and the user-list branch in
	 * onActivityResult.
	 */
	List<EventMember> participants;
	List<RoutePoint> rankList = new ArrayList<RoutePoint>();
	RoutePoint selectedRank = null;
	boolean requireRealName;
	boolean requireIdCard;
	boolean requireEmail;
	boolean requirePhone;
	boolean requireClub;
	/**
	 * Current all/friends filter, sent as rankFriends; it starts false to match the all tab
	 * selected below.
	 */
	boolean friendsOnly = false;
	boolean needsAnswers = false;
	private final int joinRequestCode = 999;
	private String answers, telephone;
	/**
	 * Set only by handleBrowserIntent; it makes join success reload instead of updating the cached
	 * count.
	 */
	boolean fromBrowser = false;
	boolean autoOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail_bluesky);
		initTitleBar();

		Intent intent = getIntent();
		if (!handleBrowserIntent(intent)) {
			// 启动元数据
			eventId = getIntent().getStringExtra("eventid");
			editable = getIntent().getBooleanExtra("iseditable", false);
		}
		// 刷新
		rightButton = (TextView) findViewById(R.id.nav_rightbtn);
		// The right button's text is cleared.
		rightButton.setText("");
		loadEventDetail();

		// 返回
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventDetailBlueSkyActivity.this.finish();
			}
		});

		yearTab = (TextView) findViewById(R.id.tv_tag_orderbyyear);
		monthTab = (TextView) findViewById(R.id.tv_tag_orderbymonth);
		allTab = (TextView) findViewById(R.id.btn_all);
		friendTab = (TextView) findViewById(R.id.btn_friend);
		// Month and all start selected, so the first ranking request asks for the monthly,
		// everyone list.
		yearTab.setSelected(false);
		monthTab.setSelected(true);
		allTab.setSelected(true);
		friendTab.setSelected(false);
		friendsOnly = false;

		// Selects month, re-applies the filter tabs from friendsOnly and reloads even if month was
		// already selected.
		monthTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				yearTab.setSelected(false);
				monthTab.setSelected(true);

				allTab.setSelected(!friendsOnly);
				friendTab.setSelected(friendsOnly);
				loadRank();
			}
		});

		// Does nothing when already showing everyone. Otherwise it clears the filter and also
		// resets the period to month, so a yearly friends view becomes monthly everyone.
		allTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!friendsOnly) {
					return;
				}
				friendsOnly = false;
				yearTab.setSelected(false);
				monthTab.setSelected(true);
				allTab.setSelected(true);
				friendTab.setSelected(false);
				loadRank();

			}
		});
		// Does nothing when already filtered. Otherwise it sets the filter and resets the period
		// to month, as the all tab does.
		friendTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (friendsOnly) {
					return;
				}
				friendsOnly = true;
				yearTab.setSelected(false);
				monthTab.setSelected(true);
				allTab.setSelected(false);
				friendTab.setSelected(true);
				loadRank();

			}
		});
		// Selects year and keeps the current filter, reloading each time.
		yearTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				yearTab.setSelected(true);
				monthTab.setSelected(false);
				allTab.setSelected(!friendsOnly);
				friendTab.setSelected(friendsOnly);
				loadRank();

			}
		});
		commentNumView = (TextView)findViewById(R.id.iv_eventdetail_commtent_num);

		titleView = (TextView) findViewById(R.id.eventdetail_title);
		limitView = (TextView) findViewById(R.id.eventdetail_limit);
		timeView = (TextView) findViewById(R.id.eventdetail_time);
		usernameView = (TextView) findViewById(R.id.eventdetail_username);
		telView = (TextView) findViewById(R.id.eventdetail_tel);
		userInfoView = findViewById(R.id.inUserInfo);

		findViewById(R.id.flMask).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userInfoView.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.btnJoinWithUserInfo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				joinEvent();
			}
		});

		findViewById(R.id.rl_eventcomment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventCommmentActivity.class);
				intent.putExtra("eventId",eventId);
				startActivity(intent);
			}
		});

		// The full ranking screen gets only the event id.
		findViewById(R.id.ll_allrank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventRankDetailMapActivity.class);
				intent.putExtra("eventId",eventId);
				startActivity(intent);
			}
		});
		findViewById(R.id.eventdetail_comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventCommmentActivity.class);
				intent.putExtra("eventId",eventId);
				startActivity(intent);
			}
		});
	}

	/**
	 * 处理分享出来的连接
	 */
	private boolean handleBrowserIntent(Intent intent) {
		// A browser launch is marked by "fromBrowser" and takes its id from "id" and the auto-open
		// flag from "isAutoOpen".
		if (!intent.hasExtra("fromBrowser")) {
			return false;
		}
		fromBrowser = true;
		eventId = intent.getStringExtra("id");
		autoOpen = intent.getBooleanExtra("isAutoOpen", false);

		return true;
	}

	/**
	 * Sets only the title text.
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_8));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Sends the id, the fixed type "bjbluesky" and the current user's city, or an empty city when
	 * no user is signed in.
	 */
	private void loadEventDetail() {
		RequestParam[] params = new RequestParam[] { new RequestParam("id", eventId),
				new RequestParam("type", "bjbluesky"),
				new RequestParam("city", RalnenexApplication.getCurrentUser() != null ? RalnenexApplication.getCurrentUser().getCityName() : "")
		};
		HttpHelper.request("services/mobile/event/searchEventDetail.shtml", new HttpHelper.JsonResponseHandler(this) {
			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				if (json != null && json.getInt("status") == 1) {
					if (autoOpen) {
						// Cleared before the click so later reloads, such as the one after a
						// browser join, do not click again.
						autoOpen = false;
						findViewById(R.id.btnJoinWithUserInfo).performClick();
					}

					//是否加载所有用户排行
					loadRank();


				} else {
					ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.find_not_match_information));
				}
				// The count label is updated whatever the status, whenever participants is set:
				// three members show "(3)".
				if (participants != null) {
					TextView textView = ((TextView) findViewById(R.id.tv_nav_user_count));
					textView.setText("(" + participants.size() + ")");
				}

			}

		}, params);
	}

	/**
	 * Shows the response's message, then copies data.userCount into the cached event.
	 */
	final void quitEvent() {
		HttpHelper.request("services/mobile/event/quitEvent.shtml", new HttpHelper.JsonResponseHandler(this) {

			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				ToastUtil.show(EventDetailBlueSkyActivity.this, json.getString("message"));
				event.setUserCount(json.getJSONObject("data").getInt("userCount"));
			}

		}, new RequestParam("id", eventId));

	}

	/**
	 * Same checks as the form fields below in order; the first invalid field shows a toast and
	 * stops before any request or loading dialog.
	 */
	final void joinEvent() {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("id", eventId));

		if (requireRealName) {
			String realName = ((TextView) findViewById(R.id.txtRealName)).getText().toString().trim();
			if (realName.length() < 2) {
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_your_real_name_greater_than_or_equal_to__characters));
				return;
			}
			params.add(new RequestParam("optionValue.real_name", realName));

		}
		if (requireIdCard) {
			String idCard = ((TextView) findViewById(R.id.txtID)).getText().toString().trim();
			if (!AppUtils.isValidIdCard(idCard)) {
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_ID_number));
				return;
			}
			params.add(new RequestParam("optionValue.id_card", idCard));

		}
		if (requireEmail) {
			String email = ((TextView) findViewById(R.id.txtEmail)).getText().toString().trim();
			if (!java.util.regex.Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", email)) {
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_valid_email_address));
				return;
			}
			params.add(new RequestParam("optionValue.email", email));

		}
		if (requirePhone) {
			String phone = ((TextView) findViewById(R.id.txtPhone)).getText().toString().trim();
			// Exactly "1" plus ten digits; "12345678901" passes, and anything with spaces or a
			// prefix fails.
			if (!java.util.regex.Pattern.matches("^1[\\d]{10}$", phone)) {
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_phone_number));
				return;
			}
			params.add(new RequestParam("optionValue.telephone", phone));
		}
		if (requireClub) {
			String clubName = ((TextView) findViewById(R.id.txtClub)).getText().toString().trim();
			if (clubName.length() < 2) {
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_name_in_your_club));
				return;
			}
			params.add(new RequestParam("optionValue.club_name", clubName));

		}
		// The values come from onActivityResult and are sent even if none has arrived.
		if (needsAnswers) {

			params.add(new RequestParam("answers", answers));
			params.add(new RequestParam("telephone", telephone));
		}
		// Shown only once validation has passed.
		LoadingDialogUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Processing), true);
		HttpHelper.request("services/mobile/event/joinEvent.shtml", new HttpHelper.JsonResponseHandler(EventDetailBlueSkyActivity.this) {
			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				// A null response or a status other than 1 counts as failure here.
				if (json == null || json.optInt("status") != 1) {
					ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_9));
					return;
				}
				// Browser launches reload; others update the cached count from data.userCount and
				// return RESULT_OK to the caller.
				if (fromBrowser) {

					loadEventDetail();
				} else {
					if (event != null) {
						event.setUserCount(json.getJSONObject("data").getInt("userCount"));
					}
					setResult(RESULT_OK);
				}
				ToastUtil.show(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_15));

			}

		}, params.toArray(new RequestParam[params.size()]));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results end here for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Joins again only when both extras exist and are non-null.
		if (requestCode == joinRequestCode && data != null) {
			if (data.hasExtra("answers") && data.hasExtra("telephone")) {
				// 填完附加选项以后，调用报名
				answers = data.getStringExtra("answers");
				telephone = data.getStringExtra("telephone");
				if (answers != null && telephone != null) {
					joinEvent();
				}
			}
		}

		// An edited event is stored and reloaded through the handler; a delete flag of true closes
		// the screen.
		if (requestCode == editRequestCode && data != null && data.getExtras() != null) {
			//编辑活动返回数据,删除活动也返回
			if (data.hasExtra("event")) {
				// 更新活动信息
				event = (EventEntity) data.getSerializableExtra("event");
				handler.sendEmptyMessage(1);
			} else if (data.hasExtra("delete")) {
				if (data.getBooleanExtra("delete", false)) {
					// 删除了活动
					finish();
				}
			}

		}

		// With no known participants it joins at once; otherwise it shows the user-info form so
		// the fields are filled before the join button is pressed.
		if (requestCode == userListRequestCode && resultCode == RESULT_OK) {
			if (participants == null || participants.size() <= 0) {
				joinEvent();
			} else {
				userInfoView.setVisibility(View.VISIBLE);
			}


		}
	}

	/**
	 * "myRank" is optional, but "data" must be an array or this throws. The list is cleared and
	 * rebuilt with one row per entry, numbered by position rather than by a server value. A
	 * distance of 3.456 shows as "3.5km", and missing fields leave the row's layout defaults.
	 */
	private void renderRankList(JSONObject json) throws JSONException {
		JSONArray rankArray;
		if (json.has("myRank")) {
			((TextView) findViewById(R.id.tv_rank)).setText(json.getString("myRank"));
		}
		rankArray = json.getJSONArray("data");

		LinearLayout container = (LinearLayout) findViewById(R.id.ll_ranklist);
		container.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < rankArray.length(); i++) {

			// Inflated without a parent; the layout params are supplied by addView below.
			View view = inflater.inflate(R.layout.items_event_user_rank, null);

			JSONObject jsonObject = rankArray.getJSONObject(i);
			if (jsonObject.has("avatar_path")) {
				((AsynImageView) view.findViewById(R.id.aiv_avator)).loadFromUrl(jsonObject.getString("avatar_path"));
			}
			((TextView) view.findViewById(R.id.tv_rank)).setText((i + 1) + "");
			if (jsonObject.has("name")) {
				((TextView) view.findViewById(R.id.tv_username)).setText(jsonObject.getString("name"));
			}
			if (jsonObject.has("distance")) {
				((TextView) view.findViewById(R.id.tv_distance)).setText(String.format(Locale.CHINA, "%.1f", jsonObject.getDouble("distance")) + "km");
			}
			container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * 查找排名
	 */
	final void loadRank() {
		final RequestParam[] params;
		// rankMonth follows the month/year tabs and rankFriends the all/friends tabs.
		params = new RequestParam[] { new RequestParam("id", eventId), new RequestParam("rankMonth", monthTab.isSelected() ? "true" : "false"), new RequestParam("rankFriends", friendsOnly ? "true" : "false") };
		// Only status 1 redraws the list; any other status keeps the previous rows.
		HttpHelper.request("services/mobile/event/searchEventRank.shtml", new HttpHelper.JsonResponseHandler(this) {

			@Override
			public void onSuccess(JSONObject body) throws Exception {
				if (body.getInt("status") == 1) {
					renderRankList(body);
				}

			}
		}, params);
	}

	final void showShareDialog() {
		String[] shareItems = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_34),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_35),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_36),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_37),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_38),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_39)};
		// Example: an event with id 42 and no share URL gives the web base URL + "event/42.shtml".
		final String url = (event.getShareUrl() != null && !event.getShareUrl().equals("")) ? event.getShareUrl() : AppConfig.getWebBaseUrl(this) + "event/" + event.getId() + ".shtml";
		final String text = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_40) + event.getTitle();
		// The positive button only closes the dialog.
		new AlertDialog.Builder(EventDetailBlueSkyActivity.this).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_26), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setItems(shareItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The tapped row's index is passed directly, so the order of shareItems decides
				// what is shared.
				ShareUtils.share(EventDetailBlueSkyActivity.this, which, text, url);
			}
		}).create().show();
	}
}
