/*
 * Shows one event's detail screen on top of a map base activity. The map provider is chosen from a
 * stored switch before the base setup runs. The event id comes from either the normal extras or a
 * browser-link intent, and every request uses it: loading details, joining with optional personal
 * fields, quitting, and building the share link. onActivityResult re-enters joinEvent once extra
 * answers come back, and it takes the edit screen's result to either replace the cached event and
 * reload through the handler or close the screen. A comment observer is registered in onCreate and
 * removed in onDestroy, so the two calls stay paired.
 */
package cc.ralnenex.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.entity.EventMember;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.map.MapBasicActivity;
import cc.ralnenex.map.MapProvider;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ShareUtils;

import com.amap.api.maps.MapsInitializer;
import com.common.android.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.widget.LoadingDialogUtil;

public class EventDetailActivity extends MapBasicActivity {
	
	/**
	 * Id sent with every request; it is read from "eventid" on a normal launch or from "id" on a
	 * browser launch.
	 */
	String eventId;
	/**
	 * Cached event used for the share text and link and for user-count updates; it is assigned
	 * from the edit screen's result and can be null, which is why join and share check it first.
	 */
	EventEntity event;
	JSONArray jsonData;
	TextView titleView, organizerView, locationView, timeView, limitView, telView, descriptionView, rightButton;
	View userInfoView;
	/**
	 * onActivityResult matches this code to take either an edited event or a delete flag.
	 */
	int editRequestCode = 1001; // 编辑活动时对应的request code
	boolean editable = false;
	/**
	 * Messages 0 and 1 both end in loadEventDetail; 1 reloads only when an event is cached, and
	 * onActivityResult sends it right after storing the edited event. Returning true marks every
	 * message, including a null one, as handled.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg == null) {
				return true;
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
			return true;
		}

	});

	/**
	 * The require flags below choose which form fields joinEvent validates and sends; a false flag
	 * skips its field entirely.
	 */
	List<EventMember> joinedUsers;
	boolean requireRealName;
	boolean requireIdCard;
	boolean requireEmail;
	boolean requirePhone;
	boolean requireClub;
	/**
	 * When true, joinEvent also sends the answers and telephone received through onActivityResult.
	 */
	boolean needsAnswers = false;
	/**
	 * Results with this code carry "answers" and "telephone" and lead straight into joinEvent.
	 */
	private final int joinRequestCode = 999;
	private String answers, telephone;
	/**
	 * Set only by handleBrowserIntent; after a join or quit it makes the screen reload instead of
	 * updating the cached count and setting a result.
	 */
	boolean fromBrowser = false;
	/**
	 * While true, each successful detail load performs a click on the join button.
	 */
	boolean autoOpen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The provider and layout are handed to setup before super.onCreate; with the "GaoDeMap"
		// switch on, the map SDK's cache directory is pointed at the app's map cache first.
		if (SportSPUtils.isEnabled("GaoDeMap")) {
			MapsInitializer.sdcardDir = AppConfig.mapCacheDir;
			setup(MapProvider.gaode, R.layout.activity_eventdetail);
		} else {
			setup(MapProvider.google, R.layout.activity_eventdetail);
		}
		super.onCreate(savedInstanceState);

		//启动评论监听
		registerCommentObserver(true);

		initTitleBar();
		Intent intent = getIntent();
		// Browser launches fill eventId and autoOpen from their own extras; "eventid" and
		// "iseditable" are read only otherwise, so editable stays false for browser links.
		if (!handleBrowserIntent(intent)) {
			// 启动元数据
			eventId = intent.getStringExtra("eventid");
			editable = intent.getBooleanExtra("iseditable", false);
		}

		// 刷新
		rightButton = (TextView) findViewById(R.id.nav_rightbtn);
		loadEventDetail();

		// 返回
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventDetailActivity.this.finish();
			}
		});
		titleView = (TextView) findViewById(R.id.eventdetail_title);
		locationView = (TextView) findViewById(R.id.eventdetail_location);
		timeView = (TextView) findViewById(R.id.eventdetail_time);
		limitView = (TextView) findViewById(R.id.eventdetail_limit);
		organizerView = (TextView) findViewById(R.id.eventdetail_username);
		telView = (TextView) findViewById(R.id.eventdetail_tel);
		descriptionView = (TextView) findViewById(R.id.txtEventDesc);
		userInfoView = findViewById(R.id.inUserInfo);

		// Tapping the mask hides the user-info form without sending anything.
		findViewById(R.id.flMask).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userInfoView.setVisibility(View.GONE);
			}
		});
		// The same button that autoOpen clicks after a load, so an auto-opened link goes through
		// the same validation.
		findViewById(R.id.btnJoinWithUserInfo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				joinEvent();
			}
		});
		// The cached event is passed as is and may be null.
		findViewById(R.id.llEventDesc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailActivity.this, EventMoreDetailActivity.class);
				intent.putExtra("event", event);
				startActivity(intent);
			}
		});

		// This row and the comment button below open the same comment screen with the same
		// "eventId" extra.
		findViewById(R.id.rl_eventcomment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailActivity.this, EventCommmentActivity.class);
				intent.putExtra("eventId",eventId);
				startActivity(intent);
			}
		});

		findViewById(R.id.eventdetail_comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailActivity.this, EventCommmentActivity.class);
				intent.putExtra("eventId",eventId);
				startActivity(intent);
			}
		});

		// The join list screen takes the id under the key "id", not "eventId".
		findViewById(R.id.rl_eventjoinuser).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventDetailActivity.this, EventUserJoinActivity.class);
				intent.putExtra("id",eventId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns true only when the intent carries "fromBrowser"; a null intent counts as a normal
	 * launch.
	 */
	private boolean handleBrowserIntent(Intent intent) {
		if (intent == null || !intent.hasExtra("fromBrowser")) {
			return false;
		}
		fromBrowser = true;
		eventId = intent.getStringExtra("id");
		autoOpen = intent.getBooleanExtra("isAutoOpen", false);

		return true;
	}
	@Override
	protected void onDestroy() {

		//注销评论监听
		registerCommentObserver(false);

		super.onDestroy();
	}

	private Observer commentObserver;
	/**
	 * True adds a new observer under the "EventCommmentActivity" key; false removes the instance
	 * stored by the earlier true call.
	 */
	private void registerCommentObserver(boolean isRegister){
		if(isRegister){
			commentObserver = new Observer() {
				@Override
				public void update(Observable observable, Object data) {
				}
			};
			EventBus2.addObserver("EventCommmentActivity",commentObserver);
		}else{
			EventBus2.removeObserver("EventCommmentActivity",commentObserver);
		}
	}
	/**
	 * Clears the right button text and wires the second right button to the share dialog.
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
		((TextView) findViewById(R.id.nav_rightsecbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_2));
		((TextView) findViewById(R.id.nav_rightsecbtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});

	}

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-out animation on every exit, including the finish after a delete.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Requests the event by eventId with memberCount "7"; on status 1 it clicks the join button
	 * when autoOpen is set.
	 */
	final void loadEventDetail() {
		RequestParam[] params = new RequestParam[] { new RequestParam("id", eventId), new RequestParam("memberCount", "7")};
		HttpHelper.request("services/mobile/event/searchEventDetail.shtml", new HttpHelper.JsonResponseHandler(this) {
			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				if (json != null && json.getInt("status") == 1) {
					if (autoOpen) {
						findViewById(R.id.btnJoinWithUserInfo).performClick();
					}
				}

			}
		}, params);
	}

	/**
	 * Builds the join request with the id first, then each required field in order, and stops at
	 * the first invalid one with a toast. Example: with requireRealName, input "A " trims to "A",
	 * whose length 1 is below 2, so nothing is sent and no loading dialog appears.
	 */
	final void joinEvent() {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("id", eventId));

		if (requireRealName) {
			String realName = ((TextView) findViewById(R.id.txtRealName)).getText().toString().trim();
			if (realName.length() < 2) {
				ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_your_real_name_greater_than_or_equal_to__characters));
				return;
			}
			params.add(new RequestParam("optionValue.real_name", realName));

		}
		if (requireIdCard) {
			String idCard = ((TextView) findViewById(R.id.txtID)).getText().toString().trim();
			if (!AppUtils.isValidIdCard(idCard)) {
				ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_ID_number));
				return;
			}
			params.add(new RequestParam("optionValue.id_card", idCard));


		}
		if (requireEmail) {
			String email = ((TextView) findViewById(R.id.txtEmail)).getText().toString().trim();
			if (!java.util.regex.Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", email)) {
				ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_valid_email_address));
				return;
			}
			params.add(new RequestParam("optionValue.email", email));


		}
		if (requirePhone) {
			String phone = ((TextView) findViewById(R.id.txtPhone)).getText().toString().trim();
			// Exactly "1" followed by ten digits: "12345678901" passes; a leading "+" or country
			// code fails.
			if (!java.util.regex.Pattern.matches("^1[\\d]{10}$", phone)) {
				ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_phone_number));
				return;
			}
			params.add(new RequestParam("optionValue.telephone", phone));


		}
		if (requireClub) {
			String clubName = ((TextView) findViewById(R.id.txtClub)).getText().toString().trim();
			if (clubName.length() < 2) {
				ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_name_in_your_club));
				return;
			}
			params.add(new RequestParam("optionValue.club_name", clubName));

		}
		// answers and telephone are the values stored by onActivityResult and are sent even if
		// none has arrived yet.
		if (needsAnswers) {
			params.add(new RequestParam("answers", answers));
			params.add(new RequestParam("telephone", telephone));
		}
		// The loading dialog appears only after every check has passed.
		LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Processing), true);
		HttpHelper.request("services/mobile/event/joinEvent.shtml", new HttpHelper.JsonResponseHandler(EventDetailActivity.this) {
			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				// On status 1 a browser launch reloads the details; otherwise the cached count is
				// taken from data.userCount and RESULT_OK is set for the caller.
				if (json != null && json.getInt("status") == 1) {
					if (fromBrowser) {
						loadEventDetail();
					} else {
						if (event != null) {
							event.setUserCount(json.getJSONObject("data").getInt("userCount"));
						}
						setResult(RESULT_OK);
					}
					ToastUtil.show(EventDetailActivity.this,RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_15));
				} else {
					ToastUtil.show(EventDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_16));
				}

			}

		}, params.toArray(new RequestParam[params.size()]));
	}

	/**
	 * On status 1 shows the server message, then either reloads for browser launches or copies
	 * data.userCount into the cached event.
	 */
	final void quitEvent() {
		HttpHelper.request("services/mobile/event/quitEvent.shtml", new HttpHelper.JsonResponseHandler(this) {

			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				if (json != null && json.getInt("status") == 1) {
					ToastUtil.show(EventDetailActivity.this,json.getString("message"));
					if (fromBrowser) {
						loadEventDetail();
					} else {
						event.setUserCount(json.getJSONObject("data").getInt("userCount"));
					}
				}

			}

		}, new RequestParam("id", eventId));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored for both request codes.
		if (resultCode != RESULT_OK) {
			return;
		}

		// Joins again only when both extras are present and non-null.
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

		// "event" is checked before "delete"; a delete flag of true closes the screen.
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
	}

	@SuppressWarnings("deprecation")
	final void showShareDialog() {

		String[] shareOptions = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_27),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_28),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_29),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_30),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_31),RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_32)};
		// Example: with no cached event and eventId "42", the link is the web base URL +
		// "event/42.shtml"; a non-empty share URL on the event wins over this.
		final String url = (event != null && event.getShareUrl() != null && !event.getShareUrl().equals("")) ? event.getShareUrl() : AppConfig.getWebBaseUrl(this) + "event/" + (event != null ? event.getId() : eventId) + ".shtml";
		final String text = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_33) + (event != null ? event.getTitle() : "");
		// The positive button does nothing beyond closing the dialog.
		new AlertDialog.Builder(EventDetailActivity.this).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailActivity_14), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setItems(shareOptions, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The tapped row's index is passed as is, so the order of shareOptions decides
				// what is sent.
				ShareUtils.share(EventDetailActivity.this, which, text, url);
			}
		}).create().show();
	}
}
