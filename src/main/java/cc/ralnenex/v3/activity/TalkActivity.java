/*
 * Runs a one-to-one or team chat screen: the launching intent supplies the conversation, club
 * details are fetched first when a team name is missing, and then unread messages load over HTTP,
 * older history pages in on pull-to-refresh, and live messages arrive through MessageBus. Outgoing
 * text is pushed over MessageBus as a JSON envelope and also appended locally to mDataArrays, the
 * one list that every path adds to or inserts into before the ChatMsgViewAdapter is rebuilt or
 * notified. Incoming bus messages pass through handler before any view is touched. A
 * notification-config request sets isShield, which send() checks, and lastdate carries a
 * three-minute rule that decides which rows show a timestamp.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.ChatMsgEntity;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MessageBus;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.ChatMsgViewAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ReadMsgEvent;
import cc.ralnenex.v3.function.rxjava.message.callMessage;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.mapper.MapperUtil;
import cc.ralnenex.v3.module.talk.TalkSettingActivity;
import cc.ralnenex.v3.repository.club.ClubRepository;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for the send button and as the XListView listener; of the list
 * callbacks only onRefresh does any work.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    private static final String TAG = "My_talk";
    private XListView mListView;
    private ChatMsgViewAdapter mAdapter;
    /**
     * Backing list for the chat rows, oldest first. Each adapter is built on this same list, so
     * adding to it and then calling notifyDataSetChanged is enough to show a new row.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<>();
    private TextView mBtnSend;
    private EditText mEditTextContent;

    private String targetid;
    private String targetusername;
    /**
     * Scratch buffer shared by both HTTP loaders. Each response clears it and refills it before
     * its rows are converted, so it only ever holds the latest response.
     */
    private List<Map<String, Object>> listTalkArrayData = null;
    /**
     * The what code that marks bus messages for handler. Its value only has to match between
     * messageListener and handleMessage.
     */
    private int getTalkMessage = 11111;
    /**
     * Time of the previous row added by any path. A new row shows its time only when it comes at
     * least three minutes after this one. loadLastTalk resets it to null so the first row of a
     * history page always shows its time.
     */
    private Date lastdate = null;
    private Date nowdate = null;
    /**
     * Set only from the "notifications" intent extra. When false, initNav hides the settings icon
     * whatever the target id is.
     */
    private boolean isNotifications = false;
    /**
     * Set when a history page comes back with fewer than _rows entries. Once true, onRefresh shows
     * a toast instead of requesting more.
     */
    private boolean isNoMore = false;
    /**
     * One-shot flag read by the scroll listener in initView. Tapping the input box or a successful
     * unread load sets it, and the next scroll change in the view tree jumps the list to its last
     * row and clears the flag.
     */
    private boolean isLoading = false;
    /**
     * Next history page to request, starting at 1. It advances only when a full page arrives: with
     * _rows 10, a 10-row reply moves it to 2, and a 7-row reply leaves it unchanged and sets
     * isNoMore.
     */
    int _page = 1;
    int _rows = 10;
    int role = 0;
    Talk talk = null;
    /**
     * Written asynchronously by getNotificationConfig. send() reads whatever value the last
     * finished response left, and true blocks sending.
     */
    Boolean isShield = false;
    private boolean isTeamMessage;
    /**
     * Runs on whatever thread MessageBus delivers on, so it touches no views. It hands the JSON to
     * handler under getTalkMessage, then reports status through updatemMsgStatus for every message
     * it gets, even ones that handler later filters out. It is registered in getMessageOnTime and
     * removed in onDestroy with the same key.
     */
    MessageBus.MessageListener messageListener = new MessageBus.MessageListener() {
        @Override
        public void messageReceived(JSONObject pObject) {
            Message msg = new Message();
            msg.what = getTalkMessage;
            msg.obj = pObject;
            handler.sendMessage(msg);
            updatemMsgStatus();
        }
    };
    /**
     * Either "team_message" or "message". It is sent as the type argument of
     * getNotificationConfig.
     */
    String targetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("CZJ", "TalkActivity_onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);
        SystemUtils.loadUserCacheInfo(this);
        initIntent();
        if (talk != null && talk.getIsTeamMessage() == 1 && (talk.getTeamname() == null || talk.getTeamname().isEmpty())) {
            getClubDetail(talk.getTarget_id());
        } else {
            init();
        }

    }

    /**
     * Assumes targetid is already set, because Integer.parseInt throws on null or non-numeric
     * text. initView must come before loadUnreadMessage, since that callback uses mListView. Each
     * callMessage event of type 1 loads unread messages again and appends them to mDataArrays.
     */
    private void init() {
        initNav();
        initView();
        getNotificationConfig(targetType, Integer.parseInt(targetid));
        getMessageOnTime();
        loadUnreadMessage();
        getEvent(callMessage.class).subscribe(callMessage -> {
            if (callMessage.type == 1) {
                loadUnreadMessage();
            }
        }, LogUtil::e);
    }


    @Override
    protected void onDestroy() {
        // Removes the listener under the same key and instance used in getMessageOnTime, so the
        // bus stops feeding this handler after the screen is gone.
        MessageBus.unListen("sendMessage", messageListener);
        super.onDestroy();
    }

    /**
     * When the talk targets the current user, finish() only schedules closing. init(talk) and the
     * rest of onCreate still run. The notifications flag is only ever raised here, never cleared.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("talk")) {
            talk = (Talk) intent.getSerializableExtra("talk");
            if (talk.getTarget_id() == User.single.getId())
                finish();
            init(talk);
        }
        if ( intent.hasExtra("notifications")) {
            boolean status = intent.getBooleanExtra("notifications", false);
            if(status){
                isNotifications = true;
            }
        }
    }

    /**
     * Derives every per-conversation field from the Talk. targetid is the decimal text of the
     * target id, the title name is the team name or the user name, and targetType follows
     * isTeamMessage.
     */
    private void init(Talk talk) {
        targetid = "" + talk.getTarget_id();
        targetusername = talk.getIsTeamMessage() == 1 ? talk.getTeamname() : talk.getUsername();
        isTeamMessage = talk.getIsTeamMessage() == 1;
        targetType = isTeamMessage ? "team_message" : "message";
        this.role = talk.getRole();
    }

    private void getClubDetail(int target_id) {
        // On failure init() is never called, so the error is shown and the chat closes.
        new ClubRepository().getClubDetail(target_id).compose(RxHelper.io2ui()).subscribe(result -> {
            // The requested id is written back onto the mapped Talk, so targetid stays the club id
            // that was asked for. init(talk) must run before init(), because init() parses
            // targetid and reads isTeamMessage.
            talk = MapperUtil.clubDto2Talk(result.getData());
            talk.setTarget_id(target_id);
            init(talk);
            init();
        }, throwable -> {
            throwable.printStackTrace();
            MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.load_data_error),
                    R.drawable.icon_toast_fail);
            finish();
        });
    }

    /**
     * The settings icon shows only when the target id is not "144" and the notifications extra was
     * true. Otherwise one of the two checks hides it. The title is set to a resource string first
     * and then overwritten below. For a team with 12 members the title reads "Name(12)", and a
     * count of 0 drops the suffix.
     */
    private void initNav() {
        TextView title = findViewById(R.id.title);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TalkActivity_2));
        TextView txRight = findViewById(R.id.right_btn);
        txRight.setVisibility(View.GONE);
        if (targetid != null && targetid.equals("144")) {
            findViewById(R.id.iv_right_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_right_btn).setVisibility(View.VISIBLE);
        }
        if(!isNotifications){
            findViewById(R.id.iv_right_btn).setVisibility(View.GONE);
        }
        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TalkActivity.this.finish();
            }
        });
        findViewById(R.id.iv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(TalkActivity.this, TalkSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("talk", talk);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        // Uses talk directly, so this needs init(Talk) to have run with a non-null talk.
        TextView tvTitle = findViewById(R.id.title);
        if (isTeamMessage && talk.getUser_count() != 0) {
            tvTitle.setText(targetusername + "(" + talk.getUser_count() + ")");
        } else {
            tvTitle.setText(targetusername);
        }
        ImageView roleView = findViewById(R.id.iv_role);
        roleView.setVisibility(View.GONE);
        if (talk.getIsTeamMessage() == 1) {
            roleView.setVisibility(View.VISIBLE);
            roleView.setImageResource(R.drawable.ic_role_7);
        }
    }


    /**
     * Registers messageListener under "sendMessage". onDestroy removes it under the same key.
     */
    public void getMessageOnTime() {
        MessageBus.listen("sendMessage", messageListener);
    }

    /**
     * Sends the envelope {"type":"updatemMsgStatus","userid":<own
     * id>,"data":{"userid":<targetid>}}. It uses the same type/data/userid shape as
     * sendTalkMessage, and it runs after each received bus message, each send, and each
     * hasGetLastMessage call.
     */
    public void updatemMsgStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", targetid);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("data", jsonObject);
            jsonObject1.put("type", "updatemMsgStatus");
            jsonObject1.put("userid", User.single.getId());
            MessageBus.send(jsonObject1.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-up loading is turned off, so only pull-down reaches onRefresh. The send button starts
     * unclickable and unselected, and the first valid getNotificationConfig response enables it.
     */
    public void initView() {

        mListView = findViewById(R.id.listview);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mBtnSend.setClickable(false);
        mBtnSend.setSelected(false);

        mEditTextContent = findViewById(R.id.et_sendmessage);
        mEditTextContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isLoading = true;

            }
        });

        // Any scroll change in the input's view tree checks isLoading. Only the first change after
        // the flag is raised moves the list to the bottom, because the flag is cleared at once.
        mEditTextContent.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (isLoading) {
                            isLoading = false;
                            mListView.setSelection(mListView.getCount() - 1);
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * Each tap fires a new config request, but that result arrives later. The shield check below
     * therefore uses the value from an earlier response.
     */
    private void send() {
        mBtnSend.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_btn));

        getNotificationConfig(targetType, Integer.parseInt(targetid));
        MyLogger.d(TAG, "isShield:" + isShield);
        // For target "144" a shield flag is always cleared, so sending goes ahead.
        if (targetid != null && targetid.equals("144")) {
            if (isShield) {
                isShield = false;
            }
        }

        if (isShield) {
            ToastUtil.show("对方把你屏蔽了哟~");
            return;
        }
        String contString = mEditTextContent.getText().toString();
        // Only the exact empty string is rejected. Text made only of spaces passes through and is
        // sent.
        if (contString.equals("")) {
            ToastUtil.show(R.string.TalkActivity_3);
        } else {
            if (Utils.isNetworkAvailable()) {
                // Must run before the input is cleared below, because sendTalkMessage reads the
                // text straight from mEditTextContent.
                sendTalkMessage();
                if (contString.length() > 0) {
                    ChatMsgEntity entity = new ChatMsgEntity();
                    // Shows the first 16 characters of the formatted local send time. The server
                    // is not asked for a time.
                    entity.setDate(Utils.parseDateToString(new Date()).substring(0, 16));
                    nowdate = new Date();
                    // 3 * 60 * 1000 = 180000 ms. A previous row at 10:00:00 hides the time on a
                    // row at 10:02:59 but shows it at 10:03:00.
                    if (lastdate != null && nowdate.getTime() - lastdate.getTime() < 3 * 60 * 1000) {
                        entity.setShowMessageTime(false);
                    } else {
                        entity.setShowMessageTime(true);
                    }
                    lastdate = nowdate;

                    entity.setUser_id(User.single.getId());
                    entity.setName(User.single.getName());
                    // false marks the user's own outgoing row. The loaders and handler use true
                    // for rows from others.
                    entity.setMsgType(false);
                    entity.setText(contString);
                    entity.setUser_flag(1);
                    if (User.single.getUseravatar() != null)
                        entity.setUserhead(User.single.getUseravatar());

                    mDataArrays.add(entity);
                    // The adapter is created lazily, since no load may have built one yet. After
                    // that, the shared list only needs a notify.
                    if (mAdapter == null) {
                        mAdapter = new ChatMsgViewAdapter(this, mDataArrays);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    mEditTextContent.setText("");
                    mListView.setSelection(mListView.getCount() - 1);
                    // After one second, a timer thread posts ReadMsgEvent(3) and then cancels its
                    // own timer. Each send makes a new timer.
                    Timer timer = new Timer();
                    TimerTask task=new TimerTask() {
                        @Override
                        public void run() {
                            IrBus.getInstance().post(new ReadMsgEvent(3));
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 1000);
                }
            } else {
                ToastUtil.show(R.string.ConnectionChangeReceiver_1);
            }
        }
    }

    /**
     * Requests page _page of _rows older messages. Rows are inserted at the front of mDataArrays,
     * so pulling down shows earlier history above what is already listed.
     */
    private void loadLastTalk() {
        String url = isTeamMessage ? "services/mobile/message/searchHistoryTeamMessage.shtml"
                : "services/mobile/searchHistoryMessage.shtml";
        HTTPUtils.httpPost(url,
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            Log.i("CZJ", "loadLastTalk()=" + json.toString());
                            if (json.getBoolean("success")) {
                                JSONArray arr = json.getJSONArray("data");
                                // Captured before the list changes, so the scroll position can be
                                // restored after the prepend.
                                int firstShowId = mListView.getFirstVisiblePosition();
                                if (listTalkArrayData == null)
                                    listTalkArrayData = new ArrayList<>();

                                listTalkArrayData.clear();
                                Utils.getList(arr, listTalkArrayData);
                                // The first page replaces whatever the list holds, including rows
                                // added earlier by the unread load or by sending.
                                if (_page == 1) {
                                    mDataArrays.clear();
                                }
                                if (listTalkArrayData.size() == _rows) {
                                    _page++;
                                } else {
                                    isNoMore = true;
                                }

                                // The reset makes the first row of every page show its time,
                                // whatever came before it.
                                lastdate = null;
                                for (int i = 0; i < listTalkArrayData.size(); i++) {
                                    ChatMsgEntity entity = new ChatMsgEntity();
                                    // The first 19 characters of send_time are parsed for the gap
                                    // rule, and the first 16 are displayed.
                                    nowdate = Utils.parseDate(listTalkArrayData.get(i).get("send_time").toString().substring(0, 19));

                                    if (lastdate != null && nowdate.getTime() - lastdate.getTime() < 3 * 60 * 1000) {
                                        entity.setShowMessageTime(false);
                                    } else {
                                        entity.setShowMessageTime(true);
                                    }
                                    lastdate = nowdate;
                                    entity.setDate(listTalkArrayData.get(i).get("send_time").toString().substring(0, 16));
                                    entity.setUser_id(Integer.parseInt(listTalkArrayData.get(i).get("user_id").toString()));

                                    // Compares ids as strings. A match is shown with the user's
                                    // own name as an outgoing row. Otherwise a team row uses the
                                    // server's username and a direct chat uses the target's name.
                                    if (listTalkArrayData.get(i).get("user_id").toString().equals(User.single.getId().toString())) {
                                        entity.setName(User.single.getName());
                                        entity.setMsgType(false);
                                    } else {
                                        if (isTeamMessage) {
                                            entity.setName(listTalkArrayData.get(i).get("username").toString());
                                        } else {
                                            entity.setName(targetusername);
                                        }
                                        entity.setMsgType(true);
                                    }

                                    if (listTalkArrayData.get(i).get("avatar_path") != null) {
                                        entity.setUserhead(listTalkArrayData.get(i).get("avatar_path").toString());
                                    }
                                    entity.setText(listTalkArrayData.get(i).get("content").toString());
                                    // Inserting at i keeps the server's order inside the page.
                                    // With 5 rows present and 10 fetched, the new rows fill
                                    // indexes 0 to 9 and the old ones move to 10 to 14.
                                    mDataArrays.add(i, entity);
                                    if (listTalkArrayData.get(i).get("user_flag") != null) {
                                        entity.setUser_flag(Integer.parseInt(listTalkArrayData.get(i).get("user_flag").toString()));
                                    }

                                }

                                // A new adapter is built on every page instead of a notify, so the
                                // selection is set again below.
                                mAdapter = new ChatMsgViewAdapter(TalkActivity.this, mDataArrays);
                                mListView.setAdapter(mAdapter);
                                if (mDataArrays != null && mDataArrays.size() > 0) {
                                    mListView.setSelection(0);
                                    // keep the previously visible item in place after prepending older messages
                                    int s = firstShowId + listTalkArrayData.size();
                                    // With firstShowId 2 and 10 new rows, s is 12, the same
                                    // message that was at position 2 before. Values past the end
                                    // are skipped.
                                    if (s < mDataArrays.size() && s >= 0)
                                        mListView.setSelection(s);
                                }
                            } else {
                                if (json.has("message")) {
                                    ToastUtil.show(json.getString("message"));
                                } else {
                                    ToastUtil.show(ResUtils.getString(R.string.TalkActivity_4));
                                }
                            }
                            // Runs on success, on a server error, and on a JSON error, so the
                            // refresh header always stops.
                            onLoad();
                        } catch (JSONException e) {
                            onLoad();
                            e.printStackTrace();
                        }
                    }

                    // A network failure only stops the header and shows a toast. The screen stays
                    // open and _page is unchanged, so pulling again retries the same page.
                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        onLoad();
                        MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.load_data_error),
                                R.drawable.icon_toast_fail);
                    }
                },

                new BasicNameValuePair("id", targetid), new BasicNameValuePair("page", _page + ""),
                new BasicNameValuePair("rows", _rows + ""), new BasicNameValuePair("target_id", User.single.getId() + ""));
    }

    /**
     * Stops both the refresh and load-more indicators. The header then shows the current time in
     * the default locale's medium date-time format.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        Date nowTime = new Date();
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        String sDateTime = format.format(nowTime);
        mListView.setRefreshTime(sDateTime);
    }

    /**
     * Fetches unread messages without paging and appends them after the existing rows. Unlike
     * loadLastTalk, it leaves lastdate as it was, so the gap rule carries on from the last row
     * shown.
     */
    private void loadUnreadMessage() {
        String url = isTeamMessage ? "services/mobile/message/searchTeamMessage.shtml"
                : "services/mobile/searchUnreadMessage.shtml";
        HTTPUtils.httpPost(url,
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            Log.i("CZJ", "loadUnreadMessage()=" + json.toString());
                            if (json.getBoolean("success")) {
                                // Raises the one-shot flag so the next scroll change also jumps to
                                // the bottom. hasGetLastMessage then reports the messages as read
                                // over the bus.
                                isLoading = true;
                                hasGetLastMessage();
                                JSONArray arr = json.getJSONArray("data");

                                if (listTalkArrayData == null)
                                    listTalkArrayData = new ArrayList<>();
                                listTalkArrayData.clear();
                                Utils.getList(arr, listTalkArrayData);

                                for (int i = 0; i < listTalkArrayData.size(); i++) {
                                    ChatMsgEntity entity = new ChatMsgEntity();
                                    entity.setUser_id(Integer.parseInt(listTalkArrayData.get(i).get("user_id").toString()));
                                    nowdate = Utils.parseDate(listTalkArrayData.get(i).get("send_time").toString().substring(0, 19));

                                    if (lastdate != null && nowdate.getTime() - lastdate.getTime() < 3 * 60 * 1000) {
                                        entity.setShowMessageTime(false);
                                    } else {
                                        entity.setShowMessageTime(true);
                                    }
                                    lastdate = nowdate;

                                    entity.setDate(listTalkArrayData.get(i).get("send_time").toString().substring(0, 16));
                                    if (listTalkArrayData.get(i).get("user_id").toString().equals(User.single.getId().toString())) {
                                        entity.setName(User.single.getName());
                                        entity.setMsgType(false);
                                    } else {
                                        if (isTeamMessage) {
                                            entity.setName(listTalkArrayData.get(i).get("username").toString());
                                        } else {
                                            entity.setName(targetusername);
                                        }
                                        entity.setMsgType(true);
                                    }
                                    if (listTalkArrayData.get(i).get("avatar_path") != null) {
                                        entity.setUserhead(listTalkArrayData.get(i).get("avatar_path").toString());
                                    }
                                    if (listTalkArrayData.get(i).get("user_flag") != null) {
                                        entity.setUser_flag(Integer.parseInt(listTalkArrayData.get(i).get("user_flag").toString()));
                                    }
                                    entity.setText(listTalkArrayData.get(i).get("content").toString());
                                    mDataArrays.add(entity);
                                }
                                // Rebuilds the adapter over the whole list and selects the last
                                // row, so the newest unread message is visible.
                                mAdapter = new ChatMsgViewAdapter(TalkActivity.this, mDataArrays);
                                mListView.setAdapter(mAdapter);
                                mListView.setSelection(mDataArrays.size() - 1);

                                // The read event and note update happen only when the Talk arrived
                                // with a positive badge count.
                                if (talk != null && talk.getBadge() > 0) {
                                    IrBus.getInstance().post(new ReadMsgEvent(3));
                                    NoteUtil.updateNote();
                                }
                            } else {
                                if (json.has("message")) {
                                    ToastUtil.show(json.getString("message"));
                                } else {
                                    ToastUtil.show(ResUtils.getString(R.string.TalkActivity_4));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure here closes the whole screen, while the same failure in
                    // loadLastTalk only shows a toast.
                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.load_data_error),
                                R.drawable.icon_toast_fail);
                        finish();
                    }
                }, new BasicNameValuePair("id", targetid), new BasicNameValuePair("target_id", User.single.getId() + ""));
    }

    /**
     * Builds {"type":"sendMessage"|"sendTeamMessage","userid":<own id>,"data":{...}}. The target
     * goes under "teamId" for a team and "target_id" for a direct chat, and the content is the raw
     * input text with flag "0".
     */
    private void sendTalkMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", mEditTextContent.getText().toString());
            jsonObject.put("flag", "0");

            jsonObject.put(isTeamMessage ? "teamId" : "target_id", targetid);
            jsonObject.put("user_id", User.single.getId());

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("type", isTeamMessage ? "sendTeamMessage" : "sendMessage");
            jsonObject1.put("data", jsonObject);
            jsonObject1.put("userid", User.single.getId());
            MessageBus.send(jsonObject1.toString());
            updatemMsgStatus();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-down loads the next older page until a short page has set isNoMore. After that it shows
     * a toast and stops the header without any request.
     */
    @Override
    public void onRefresh() {
        if (!isNoMore) {
            loadLastTalk();
        } else {
            ToastUtil.show(R.string.TalkActivity_6);
            onLoad();
        }
    }

    /**
     * Does nothing, because initView turns off pull-up loading.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Does nothing. History loads through onRefresh instead.
     */
    @Override
    public void onScrollToTop() {

    }

    /**
     * Builds the same envelope that updatemMsgStatus sends and then also calls updatemMsgStatus,
     * so each call puts that status message on the bus twice.
     */
    private void hasGetLastMessage() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", targetid);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("type", "updatemMsgStatus");
            jsonObject1.put("data", jsonObject);
            jsonObject1.put("userid", User.single.getId());
            MessageBus.send(jsonObject1.toString());
            updatemMsgStatus();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the activity's construction thread, so handleMessage runs there and may update
     * the list directly. It drops messages not meant for this conversation before it adds a row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == getTalkMessage) {
                JSONObject jo = (JSONObject) msg.obj;
                Log.i("MessageBus", "talk get msg = " + jo.toString());
                if (jo != null && jo.has("data")) {
                    try {
                        // Reads "data" as a string and parses it again. A nested object is turned
                        // into its JSON text by getString, so both forms give the same inner
                        // object.
                        jo = new JSONObject(jo.getString("data"));
                        // The user's own echoes are dropped, because send() has already added them
                        // locally.
                        if (jo.has("user_id") && jo.getInt("user_id") == User.single.getId()) {
                            return;
                        }
                        // A team chat keeps only messages whose teamId equals targetid, and drops
                        // ones with no teamId. A direct chat drops any team message and any
                        // message whose user_id differs from targetid. A message with no user_id
                        // passes the check.
                        if (isTeamMessage ) {
                            if (jo.has("teamId")) {
                                if (jo.getString("teamId") != null && !(jo.getString("teamId").equals(targetid))) {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            if (jo.has("teamId")) {
                                return;
                            } else {
                                if (jo.has("user_id")) {
                                    if (jo.getString("user_id") != null && !(jo.getString("user_id").equals(targetid))) {
                                        return;
                                    }
                                }
                            }
                        }
                        String contString = null;
                        if (jo.has("content")) {
                            contString = jo.getString("content");
                        }

                        // Missing or empty content adds no row, although updatemMsgStatus has
                        // already been sent for it.
                        if (contString != null && contString.length() > 0) {
                            ChatMsgEntity entity = new ChatMsgEntity();
                            // Uses the local receive time for both the label and the gap rule, not
                            // any time carried in the message.
                            entity.setDate(Utils.parseDateToString(new Date()).substring(0, 16));
                            nowdate = new Date();
                            if (lastdate != null && nowdate.getTime() - lastdate.getTime() < 3 * 60 * 1000) {
                                entity.setShowMessageTime(false);
                            } else {
                                entity.setShowMessageTime(true);
                            }
                            lastdate = nowdate;

                            if (jo.has("user_id")) {
                                entity.setUser_id(jo.getInt("user_id"));
                            }
                            if (jo.has("username")) {
                                entity.setName(jo.getString("username"));
                            }
                            if (jo.has("avatar_path")) {
                                entity.setUserhead(jo.getString("avatar_path"));
                            }

                            entity.setMsgType(true);
                            entity.setText(contString);
                            mDataArrays.add(entity);
                            // Creates the adapter if no load has done it yet, then notifies in
                            // either case so the new row appears.
                            if (mAdapter == null) {
                                mAdapter = new ChatMsgViewAdapter(TalkActivity.this,
                                        mDataArrays);
                                mListView.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                            mListView.setSelection(mListView.getCount() - 1);
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * The request runs on the IO scheduler and results come back on the main thread. onError only
     * logs, which leaves isShield and the send button as they were.
     */
    public void getNotificationConfig(String type, int id) {
        RetrofitHttp.getRxJSON().getNotificationConfig(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onCompleted() {
                        Log.i("CZJ", "getNotificationConfig() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("CZJ", "getNotificationConfig() e=" + e.getMessage());
                    }

                    @Override
                    public void onNext(com.alibaba.fastjson.JSONObject json) {
                        Log.i("CZJ", "getNotificationConfig() json=" + json.toString());
                        if (json != null) {
                            // A missing or false "success" shows the server's message if there is
                            // one, or a generic error toast otherwise.
                            if (!json.containsKey("success") || !json.getBoolean("success")) {
                                if (json.containsKey("message")) {
                                    ToastUtil.show(json.getString("message"));
                                } else {
                                    MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.data_load_error),
                                            R.drawable.icon_toast_fail);
                                }
                            } else if (json.containsKey("data") && json.getJSONObject("data") != null) {
                                com.alibaba.fastjson.JSONObject dataJsonObject = json.getJSONObject("data");

                                // Either is_shield_me == 1 or is_official == 1 sets isShield. Both
                                // branches enable the send button, so any valid response makes it
                                // clickable, and the block is applied later inside send().
                                if ((dataJsonObject.containsKey("is_shield_me") && dataJsonObject.getInteger("is_shield_me") == 1)
                                        || (dataJsonObject.containsKey("is_official") && dataJsonObject.getInteger("is_official") == 1)
                                ) {
                                    //不可发送消息
                                    isShield = true;
                                    mBtnSend.setSelected(true);
                                    mBtnSend.setClickable(true);
                                } else {
                                    //可发送
                                    isShield = false;
                                    mBtnSend.setSelected(true);
                                    mBtnSend.setClickable(true);
                                }

                            } else {
                                MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.data_load_error),
                                        R.drawable.icon_toast_fail);

                            }
                        } else {
                            MyToast.initIconSuccessToast(TalkActivity.this, getString(R.string.data_load_error),
                                    R.drawable.icon_toast_fail);

                        }
                    }
                });
    }
}
