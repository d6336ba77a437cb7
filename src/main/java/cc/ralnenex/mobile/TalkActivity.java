package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.ChatMessageAdapter;
import cc.ralnenex.entity.ChatMessage;
import cc.ralnenex.http.HttpCallback;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.ActivityHelper;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.TroopListener;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen with a single user or a team. New messages arrive over EventBus, unread messages
 * load on open, and older history loads on pull-down.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, XListViewListener {
	RalnenexApplication app;
	private Button sendButton;
	private EditText inputEdit;

	XListView listView;
	/**
	 * One list backs the adapter: history is inserted at the front and new messages are appended.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	List<Map<String, Object>> historyList = null;
	ChatMessageAdapter adapter;
	int messageCode = 11111;
	/**
	 * Timestamp of the previous message, used to decide whether the next message shows its time.
	 */
	Date lastSendTime = null;
	Date sendTime = null;

	String targetUsername;
	String targetId;
	boolean isTeamMessage;
	boolean historyEnd = false;
	int page = 1;
	int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_talk);

		app = (RalnenexApplication) getApplicationContext();

		initTitle();
		ActivityHelper.setup((Context) TalkActivity.this);

		Bundle bundle = getIntent().getExtras();
		
		// The intent must carry targetid, targetusername and isTeamMessage. A missing extras
		// bundle throws here.
		targetId = bundle.getString("targetid");
		targetUsername = bundle.getString("targetusername");
		isTeamMessage = bundle.getBoolean("isTeamMessage");
		TextView targetName = (TextView) findViewById(R.id.tv_navtitle);
		targetName.setText(targetUsername);

		initViews();
		Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.TalkActivity_1));
		registerMessageListener();

		loadUnread();
	}

	private void initTitle() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TalkActivity_2));

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
	}

	/**
	 * Only "sendMsg" pushes change the list; the other known types are ignored.
	 */
	TroopListener messageListener = new TroopListener() {
		public void onReceiveMessage(String content) {
			try {
				JSONObject json = new JSONObject(content);
				String type = json.optString("type");
				if ("connectSuccess".equals(type)) {
				} else if ("updateMsgStatus".equals(type)) {
					// do nothing
				} else if ("sendMsg".equals(type)) {
					JSONObject msg = json.optJSONObject("msg");
					ChatMessage message = new ChatMessage();
					message.setUserId(msg.optInt("id"));
					message.setSenderid(msg.optInt("sender_id"));
					message.setSendusername(msg.optString("sender_username"));
					message.setContent(msg.optString("msg_mc"));
					message.setAvatar(msg.optString("sender_useravatar"));
					try {
						Date time = new Date(msg.optLong("intime"));
						if (lastSendTime == null)
							lastSendTime = time;
						sendTime = time;
						// 300000 * 2 = 600000 ms, which is 10 minutes. The time is shown only when
						// the gap to the previous message is at least that long.
						if (sendTime.getTime() - lastSendTime.getTime() < 300000 * 2)//10分钟
							message.setShowTime(false);
						else
							message.setShowTime(true);

						// Keeps the first 16 characters of the formatted date. A shorter string
						// throws, and the catch then adds the message without a time.
						message.setTime(AppUtils.formatDate(time).substring(0, 16));
					} catch (Exception e) {
					}
					messages.add(message);
					adapter.notifyDataSetChanged();

					listView.setSelection(listView.getCount() - 1);
					lastSendTime = sendTime;
				} else if ("sendSuccess".equals(type)) {
					// do nothing
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	Handler handler = new TalkHandler(this);

	@Override
	protected void onDestroy() {
		// Unregister here so the bus stops delivering to this destroyed activity.
		EventBus.unregister("sendMessage", messageListener);
		super.onDestroy();
	}

	public void registerMessageListener() {
		EventBus.register("sendMessage", messageListener);
	}

	/**
	 * The type string "updatemMsgStatus" is sent exactly as spelled here; the receiving side
	 * matches on it.
	 */
	public void sendReadStatus() {
		JSONObject data = new JSONObject();
		try {
			data.put("userid", targetId);
			JSONObject json = new JSONObject();
			json.put("data", data);
			json.put("type", "updatemMsgStatus");
			json.put("userid", app.getUser_2().getId());
			EventBus.send(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		findViewById(R.id.nav_leftbtn).setOnClickListener(this);

		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send:
			sendMessage();
			break;
		case R.id.nav_leftbtn:
			finish();
			break;
		default:
			break;
		}
	}

	private void sendMessage() {
		String content = inputEdit.getText().toString();
		if (content.equals(""))
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TalkActivity_3), Toast.LENGTH_LONG).show();
		else {
			// Must run before the input is cleared below, because the request reads its content
			// from the input box.
			sendMessageRequest();
			if (content.length() > 0) {
				ChatMessage message = new ChatMessage();
				message.setTime(AppUtils.formatDate(new Date()).substring(0, 16));
				sendTime = new Date();

				// The client's own messages use a 3-minute gap (180000 ms), compared with 10
				// minutes for received ones.
				if (lastSendTime != null && sendTime.getTime() - lastSendTime.getTime() < 180000L)//3分钟
					message.setShowTime(false);
				else
					message.setShowTime(true);
				lastSendTime = sendTime;

				message.setUserId(app.getUser_2().getId());
				message.setUserName(app.getUser_2().getName());
				message.setIncoming(false);
				message.setContent(content);
				if (app.getUser_2().getUseravatar() != null)
					message.setAvatar(app.getUser_2().getUseravatar());
				messages.add(message);
				// The adapter is created lazily by whichever of this method or loadUnread adds the
				// first message.
				if (adapter == null) {
					adapter = new ChatMessageAdapter(this, messages);
					listView.setAdapter(adapter);
				} else
					adapter.notifyDataSetChanged();
				inputEdit.setText("");
				listView.setSelection(listView.getCount() - 1);
			}
		}
	}

	private void loadHistory() {
		HttpHelper.request(isTeamMessage ? "services/mobile/message/searchHistoryTeamMessage.shtml" : "services/mobile/searchHistoryMessage.shtml", new HttpCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object o) {
				try {
					JSONObject res = (JSONObject) o;
					JSONArray data = res.getJSONArray("data");
					JSONObject json = null;
					// A page with fewer than pageSize rows means history is exhausted; later pulls
					// show a toast instead of requesting again.
					historyEnd = data.length() < pageSize;
					// Walking backwards while inserting at index 0 keeps the server's order. For
					// example, [a,b,c] inserts c, b, a and ends as a,b,c ahead of the existing
					// messages.
					for (int i = data.length() - 1; i >= 0; i--) {
						json = data.getJSONObject(i);
						ChatMessage message = new ChatMessage();
						message.setUserId(json.optInt("id"));
						message.setSenderid(json.optInt("sender_id"));
						message.setSendusername(json.optString("sender_username"));
						message.setContent(json.optString("msg_mc"));
						message.setAvatar(json.optString("sender_useravatar"));

						Date time = new Date(json.optLong("intime"));
						if (lastSendTime == null)
							lastSendTime = time;
						sendTime = time;
						if (sendTime.getTime() - lastSendTime.getTime() < 300000 * 2)//10分钟
							message.setShowTime(false);
						else
							message.setShowTime(true);

						message.setTime(AppUtils.formatDate(time).substring(0, 16));
						messages.add(0, message);

						adapter.notifyDataSetChanged();
						listView.setSelection(0);
						lastSendTime = sendTime;
					}
				} catch (Exception e) {

				}
				// Reached after both success and a swallowed parse error, so the header always
				// resets.
				refreshComplete();
			}

			@Override
			public void onFailure(Throwable t, int strMsg) {
				refreshComplete();
			}
		}, new RequestParam("id", targetId), new RequestParam("page", "" + page), new RequestParam("rows", "" + pageSize), new RequestParam("target_id", "" + app.getUser_2().getId()));
	}

	/**
	 * Resets both the header and the footer, then stamps the current time as the last refresh.
	 */
	final void refreshComplete() {
		listView.stopRefresh2();
		listView.onLoadComplete();
		Date date = new Date();
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		listView.setRefreshTime(format.format(date));
	}

	private void loadUnread() {
		HttpHelper.request(isTeamMessage ? "services/mobile/message/searchTeamMessage.shtml" : "services/mobile/searchUnreadMessage.shtml", new HttpCallback() {

			@Override
			public void onSuccess(Object o) {
				try {
					JSONObject res = (JSONObject) o;
					JSONArray data = res.getJSONArray("data");
					JSONObject json = null;
					for (int i = 0; i < data.length(); i++) {
						json = data.getJSONObject(i);
						ChatMessage message = new ChatMessage();
						message.setUserId(json.optInt("id"));
						message.setSenderid(json.optInt("sender_id"));
						message.setSendusername(json.optString("sender_username"));
						message.setContent(json.optString("msg_mc"));
						message.setAvatar(json.optString("sender_useravatar"));

						Date time = new Date(json.optLong("intime"));
						if (lastSendTime == null)
							lastSendTime = time;
						sendTime = time;
						if (sendTime.getTime() - lastSendTime.getTime() < 300000 * 2)//10分钟
							message.setShowTime(false);
						else
							message.setShowTime(true);

						message.setTime(AppUtils.formatDate(time).substring(0, 16));
						lastSendTime = sendTime;
						messages.add(message);
						if (adapter == null) {
							adapter = new ChatMessageAdapter(TalkActivity.this, messages);
							listView.setAdapter(adapter);
						} else
							adapter.notifyDataSetChanged();

						listView.setSelection(listView.getCount() - 1);
					}
					// Read status is sent only when the list holds at least one message.
					if (messages.size() > 0)
						markAsRead();
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Throwable t, int strMsg) {

			}
		}, new RequestParam("id", targetId), new RequestParam("target_id", "" + app.getUser_2().getId()));
	}

	private void sendMessageRequest() {
		JSONObject data = new JSONObject();
		try {
			data.put("content", inputEdit.getText().toString());
			data.put("flag", "0");
			// Team messages key the target as teamId; direct messages use target_id.
			data.put(isTeamMessage ? "teamId" : "target_id", targetId);
			data.put("user_id", app.getUser_2().getId());
			JSONObject json = new JSONObject();
			json.put("type", isTeamMessage ? "sendTeamMessage" : "sendMessage");
			json.put("data", data);
			json.put("userid", app.getUser_2().getId());
			EventBus.send(json.toString());
			sendReadStatus();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		if (!historyEnd)
			loadHistory();
		else {
			Toast.makeText(TalkActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.TalkActivity_6), Toast.LENGTH_LONG).show();
			refreshComplete();
		}
	}

	// 加载更多
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPullCancel() {

	}

	/**
	 * Also posts "myactivity_reload" so observers of that key reload.
	 */
	final void markAsRead() {
		JSONObject json;
		try {
			JSONObject data = new JSONObject();
			data.put("userid", targetId);
			json = new JSONObject();
			json.put("type", "updatemMsgStatus");
			json.put("data", data);
			json.put("userid", app.getUser_2().getId());
			EventBus.send(json.toString());
			sendReadStatus();
			EventBus2.notifyObservers("myactivity_reload", (Object) null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
