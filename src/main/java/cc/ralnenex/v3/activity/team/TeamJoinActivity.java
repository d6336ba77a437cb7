/*
 * Shows a team's member roster and lets the user join that team. Data comes from the launching
 * Bundle, is refreshed by pull-down search requests and grows through "troop" MessageBus messages.
 * onCreate loads the bundle into memberList and the join and unjoin parameters, builds the list
 * and a pulsing placeholder animation, then subscribes to the bus; bus messages reach
 * updateMemberList through the Handler. The join button builds a URL with getUrl and posts it.
 * Success stores the troop locally, updates a running sport route, posts bus events and opens
 * TeamListActivity. Whenever members are loaded, a "blank" placeholder entry is appended last, and
 * the adapter draws it as the animated empty slot.
 */
package cc.ralnenex.v3.activity.team;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MessageBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.TeamEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamJoinActivity extends BaseActivity {
    private String TAG = "TeamJoinActivity";

    private ProgressDialog progressDialog;

    /**
     * Parsed member objects plus the trailing placeholder. The adapter holds the same list
     * reference, so in-place edits show up after notifyDataSetChanged, but replacing the reference
     * needs a new adapter.
     */
    private List<JSONObject> memberList;
    private ListView memberListView;
    private MyAdapter memberAdaptor;

    /**
     * Message.what value the Handler uses to recognise member updates forwarded from the socket
     * listener.
     */
    private int MSG_UPDATE_MEMBERLIST = 1111;

    /**
     * Only used after a successful join during sport, to mark the current route row as online with
     * the troop id.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");

    /**
     * The join query parameter is either index_id or qr_code, depending on what the bundle or a
     * search supplied. A null joinUrlParamValue makes getUrl return null, and the join button then
     * shows an error toast instead of posting.
     */
    private String joinAddress = "services/mobile/troop/jointroop.shtml?";
    private String[] joinUrlParamNames = {"index_id", "qr_code"};
    private String joinUrlParamName = joinUrlParamNames[0];
    private String joinUrlParamValue = null;

    /**
     * The unjoin value is only filled from an index_id. While it is null, sendUnjoinReqestToServer
     * sends nothing.
     */
    private String unjoinAddress = "services/mobile/troop/back.shtml?";
    private String unjoinUrlParamName = "index_id";
    private String unjoinUrlParamValue = null;

    private MessageBus.MessageListener socketListener;
    /**
     * Origin for team searches; when it is null the search uses a fixed fallback coordinate pair.
     */
    private LocationPoint currentLocationPt = null;
    /**
     * Row cap passed to the adapter, computed from screen size by getShowMax.
     */
    private int showNumOfListView;
    /**
     * Holds "INPUT_CODE" or "QR_CODE" from the bundle and picks the search variant on
     * pull-to-refresh. When it is null, a refresh just ends the spinner.
     */
    private String codyTypes;
    /**
     * Search term re-sent on every pull-to-refresh.
     */
    String code;
    PullToRefreshLayout pullToRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamjoin);
        // Computed before initView because the adapter constructor takes this cap.
        showNumOfListView = getShowMax();

        // Must run before initView: initView only creates an empty list when the bundle did not
        // supply members.
        initDataFromBundle(getIntent().getExtras());

        initNav();
        initView();

        openSocketForJoinMessage();
    }

    /**
     * Estimates how many rows fit below a header about 0.57 screen-widths tall, with rows 0.18
     * screen-widths tall. For example, 1080x1920 gives listH = 1920 - 615.6 = 1304.4 and itemH =
     * 194.4, so 1304.4 / 194.4 = 6.71, truncated to 6.
     */
    private int getShowMax() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        double listH = screenHeight - 0.57 * screenWidth;
        double itemH = screenWidth * 0.18;
        return (int) (listH / itemH);
    }

    /**
     * Reads optional keys independently. A JSONException inside join_inf skips the rest of that
     * block but the later keys are still read. qr_code is checked after join_inf, so it overrides
     * the join parameter, while the unjoin value stays the index_id.
     */
    private void initDataFromBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("join_inf")) {
                try {
                    JSONObject json = new JSONObject(bundle.getString("join_inf"));
                    if (json.has("users")) {
                        JSONArray array = json.getJSONArray("users");
                        memberList = Utils.convertJSONArrayToJSONObjectList(array);
                        Log.e("TAG", "memberList:" + memberList.toString());

                        // Placeholder row appended after the members; the adapter recognises it by
                        // blank_user == "blank".
                        JSONObject blankJson = new JSONObject();
                        blankJson.put("blank_user", "blank");
                        memberList.add(blankJson);
                    }

                    if (json.has("index_id")) {
                        joinUrlParamName = joinUrlParamNames[0];
                        // The integer index_id becomes a string used for both join and unjoin
                        // requests.
                        joinUrlParamValue = String.valueOf(json.getInt("index_id"));
                        unjoinUrlParamValue = String.valueOf(json.getInt("index_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (bundle.containsKey("qr_code")) {
                joinUrlParamName = joinUrlParamNames[1];
                joinUrlParamValue = bundle.getString("qr_code");
            }
            if (bundle.containsKey("code")) {
                code = bundle.getString("code");
                Log.e(TAG, "code:" + code);
            }
            if (bundle.containsKey("codeType")) {
                codyTypes = bundle.getString("codeType");
                Log.e(TAG, "codyTypes:" + codyTypes);
            }
        }
    }

    /**
     * Builds a search URL keyed by code or qr_code, plus latitude and longitude. A null type
     * leaves the address null and takes the error path. On success with joined == 0 the member
     * list is rebuilt from the response. With joined == 1, a non-negative troop_id is only logged,
     * and a missing or negative one shows an error toast.
     */
    public void sendReqestForSearchTeam(String str, CodeType type, LocationPoint from) {

        // Fallback coordinates used when no location point is given.
        double fromLa = (from == null) ? 24.462014 : from.getLatitude();
        double fromLo = (from == null) ? 118.096355 : from.getLongitude();

        String myAddress = null;
        if (type == CodeType.INPUT_CODE) {
            // Both the input code and the QR value go through Uri.encode.
            myAddress = "services/mobile/troop/search.shtml?" + "&code=" + Uri.encode(str) + "&latitude=" + fromLa + "&longitude=" + fromLo;
        } else if (type == CodeType.QR_CODE) {
            myAddress = "services/mobile/troop/search.shtml?" + "&qr_code=" + Uri.encode(str) + "&latitude=" + fromLa + "&longitude=" + fromLo;
        }

        // Ends the dialog and the refresh spinner, so the UI does not stay busy when no request is
        // sent.
        if (myAddress == null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            pullToRefreshLayout.finishRefresh();
            ToastUtil.show(R.string.TeamCreateActivity_3);
            return;
        }
        HTTPUtils.httpGet(myAddress, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject data) throws JSONException {
                // Stopped first so every response branch, including a null body, ends the spinner.
                pullToRefreshLayout.finishRefresh();
                if (data == null) {
                    ToastUtil.show("搜索小队失败");
                    return;
                }
                int joined = 0;
                int groupID = 0;

                // success false shows message _5. Success without a joined field, or joined == 1
                // without a valid troop_id, shows _4.
                if (data.has("success") && data.getBoolean("success")) {

                    if (data.has("joined")) {
                        joined = data.getInt("joined");
                        if (joined == 0) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (data.has("index_id") && data.has("users")) {
                                Log.e(TAG, "json:" + data.toString());
                                // The old list is cleared and replaced with a freshly parsed one
                                // plus a new placeholder.
                                if (memberList != null) {
                                    memberList.clear();
                                    memberList = null;
                                }
                                memberList = Utils.convertJSONArrayToJSONObjectList(data.getJSONArray("users"));

                                JSONObject blankJson = new JSONObject();
                                blankJson.put("blank_user", "blank");
                                memberList.add(blankJson);
                                memberAdaptor.notifyDataSetChanged();
                                // A new adapter is needed because memberList now points to a new
                                // object; the old adapter still holds the previous list.
                                memberAdaptor = new MyAdapter(TeamJoinActivity.this, memberList, showNumOfListView);
                                memberListView.setAdapter(memberAdaptor);
                                memberListView.setEnabled(false);
                                pullToRefreshLayout.finishRefresh();
                            }
                            // Only typed-code searches take index_id from the response as the join
                            // and unjoin value. QR searches keep the qr_code parameter set from
                            // the bundle.
                            if (type == CodeType.INPUT_CODE) {
                                if (data.has("index_id")) {
                                    joinUrlParamName = joinUrlParamNames[0];
                                    joinUrlParamValue = String.valueOf(data.getInt("index_id"));
                                    unjoinUrlParamValue = String.valueOf(data.getInt("index_id"));
                                }
                            }
                        } else if (joined == 1) {
                            Log.i("CZJ", "TeamCreateActivity_sendReqestForSearchTeam()_joined=1");
                            if (data.has("troop_id") && data.getInt("troop_id") >= 0) {
                                groupID = data.getInt("troop_id");
                                Log.i("CZJ", "TeamCreateActivity_sendReqestForSearchTeam()_troop_id=" + groupID);
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ToastUtil.show(R.string.TeamCreateActivity_4);
                            }
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.show(R.string.TeamCreateActivity_4);
                    }

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.show(R.string.TeamCreateActivity_5);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                pullToRefreshLayout.finishRefresh();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (e.getMessage() != null) {
                    // Messages containing network-like substrings get the connection toast (_6).
                    // Any other message gets _7 followed by the parsed throwable text. A null
                    // message shows nothing.
                    if (e.getMessage().contains("java.net") || e.getMessage().contains("host") || e.getMessage().contains("connect") || e.getMessage().contains("http") || e.getMessage().contains("apache")) {
                        ToastUtil.show(R.string.TeamCreateActivity_6);
                    } else {
                        ToastUtil.show(ResUtils.getString(R.string.TeamCreateActivity_7) + ThrowableUtil.parseThrowableMessage(e));
                    }
                }
            }
        });
    }

    private void initNav() {
        TextView tv_title = (TextView) findViewById(R.id.nav_lefttv);
        tv_title.setText(R.string.runteam_joinlabel);
        TextView tv_center = (TextView) findViewById(R.id.nav_centertv);
        tv_center.setText(R.string.TeamJoinActivity_2);
        View right = findViewById(R.id.nav_rightiv);
        right.setVisibility(View.GONE);
        // The unjoin request is fire-and-forget; the activity finishes without waiting for its
        // response.
        findViewById(R.id.nav_leftrl).setOnClickListener(v -> {
            sendUnjoinReqestToServer();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops bus delivery to this destroyed activity. The animator is cancelled because its
        // infinite repeat would otherwise keep running.
        MessageBus.unListen("troop", socketListener);
        if (animator != null) {
            animator.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sends the unjoin call only when a value exists; both callbacks ignore the outcome beyond the
     * base handling.
     */
    public void sendUnjoinReqestToServer() {
        String url = getUrl(unjoinAddress, unjoinUrlParamName, unjoinUrlParamValue);

        if (url != null) {
            HTTPUtils.httpGet(url, new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject data) throws JSONException {

                }

                @Override
                public void getException(Exception e) {
                    super.getException(e);
                }
            });
        }
    }


    /**
     * Wires the list, the placeholder animation, the join button and pull-to-refresh.
     */
    private void initView() {
        memberListView = (ListView) findViewById(R.id.list_teamlist);
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        memberAdaptor = new MyAdapter(this, memberList, showNumOfListView);
        memberListView.setAdapter(memberAdaptor);
        memberListView.setEnabled(false);

        // Started before any rows exist. getView sets contentView and bgView later, and each
        // animation frame checks them for null.
        startAnim();


        findViewById(R.id.iv_joinbtn).setOnClickListener(v -> {
            // Ignores rapid repeated taps so a single join request is sent.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            String url = getUrl(joinAddress, joinUrlParamName, joinUrlParamValue);
            if (url != null) {
                sendJoinRequstToServer(url, ResUtils.getString(R.string.TeamJoinActivity_7));
            } else {
                ToastUtil.show(R.string.TeamJoinActivity_6);
            }
        });

        // More entries than cap + 1 means some members are hidden. For example, cap 6 with 7
        // members plus the placeholder (8 entries) shows the note, and getCount limits the list to
        // 6 rows.
        if (memberList.size() > showNumOfListView + 1) {
            findViewById(R.id.tv_notshowall).setVisibility(View.VISIBLE);
        }

        pullToRefreshLayout = findViewById(R.id.pl_event_new);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                Log.e(TAG, "onPullDown:--下拉");
                // Refresh repeats the original search with the stored code and location.
                if (codyTypes != null) {
                    if (codyTypes.equals("INPUT_CODE")) {
                        sendReqestForSearchTeam(code, CodeType.INPUT_CODE, currentLocationPt);
                    } else if (codyTypes.equals("QR_CODE")) {
                        sendReqestForSearchTeam(code, CodeType.QR_CODE, currentLocationPt);
                    }
                } else {
                    pullToRefreshLayout.finishRefresh();
                }

            }

            @Override
            public void loadMore() {
                Log.e(TAG, "onPullDown:--上拉");
            }
        });
    }

    enum CodeType {
        INPUT_CODE, QR_CODE;
    }

    /**
     * Appends name=encoded value to the address and returns null when the value is null. During
     * sport, the route id is reloaded from preferences (default -1) and appended only when
     * positive. For example, address "services/mobile/troop/back.shtml?", name "index_id" and
     * value "42" give ".../back.shtml?index_id=42", plus "&route_id=5" if a route 5 is active.
     */
    public String getUrl(String address, String name, String value) {
        String url = null;
        if (value != null) {
            url = address + name + "=" + Uri.encode(value);

            if (Sport.isOnSport()) {
                S.setRouteId(cc.ralnenex.cache.SportSPUtils.getInt("routeid", -1));
                if (S.getRouteId() > 0) {
                    Log.i("CZJ", "route_id" + S.getRouteId());
                    LogUtil.e(null, "join team route_id" + S.getRouteId());
                    url += "&route_id=" + S.getRouteId();
                }
            }
        }
        return url;
    }


    /**
     * The dialog is made cancellable right after showing. groupID is a one-element array so the
     * anonymous callback can write to it.
     */
    public void sendJoinRequstToServer(String url, String prompt) {
        Log.i("CZJ", "url=" + url);
        progressDialog = ProgressDialog.show(this, null, prompt, true, false);
        progressDialog.setCancelable(true);
        final int[] groupID = {0};
        HTTPUtils.httpPost(url, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject data) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                int troopID = 0;
                // Success alone is not enough; the response must also carry troop_id, otherwise
                // toast _8 is shown.
                if (data.has("success") && data.getBoolean("success")) {
                    if (data.has("troop_id")) {
                        groupID[0] = data.getInt("troop_id");
                        troopID = groupID[0];
                        TeamUtils.saveJoinInfoToLocal(troopID);

                        // The previous outline setting is read before saveOutlineSet overwrites
                        // it, so the broadcast can still tell whether to switch back online. The
                        // outlineswitch preference is then cleared.
                        boolean outlineSet = TeamUtils.getOutlineSet();
                        TeamUtils.saveOutlineSet();
                        SportSPUtils.saveBoolean("outlineswitch", false);

                        // Only during sport: the location-side broadcast carries the troop id,
                        // plus change_online when the outline setting was on.
                        if (Sport.isOnSport()) {
                            Intent intent = new Intent();
                            intent.setAction("ralnenex.locutils.action.online");
                            if (outlineSet) {
                                Log.i("CZJ", "isOnRiding=" + S.isOnRiding + " isOutline=" + outlineSet);
                                Log.i("CZJ", "join team change to online");
                                intent.putExtra("change_online", "online");
                            }
                            intent.putExtra("troop_id", troopID);
                            sendBroadcast(intent);

                            // routeIndex is refreshed from preferences, keeping the current value
                            // as default. A row is updated only for a positive index that is not
                            // Integer.MAX_VALUE, and offline "0" marks the route as recorded
                            // online.
                            S.routeIndex = cc.ralnenex.cache.SportSPUtils.getInt("routeIndex", S.routeIndex);
                            if (S.routeIndex != null && S.routeIndex > 0 && S.routeIndex != Integer.MAX_VALUE) {
                                Log.i("CZJ", "update route tab online flag and troop id");
                                Route record = new Route();
                                record.setOffline("0");//开启在线记录
                                record.setId(S.routeIndex);
                                record.setTroop_id(troopID);
                                dbClient.updateRouteOffLineStatus(record);
                            }
                        }

                        IrBus.getInstance().post(new TeamEvent(0));//更新小队列表
                        IrBus.getInstance().post("TeamJoin");//小队index更新

                        // Finishing here skips the back-button listener, so no unjoin request is
                        // sent after a successful join.
                        Intent intent = new Intent(TeamJoinActivity.this, TeamListActivity.class);
                        intent.putExtra("troop_id", troopID);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(R.string.TeamJoinActivity_8);
                    }
                } else {
                    ToastUtil.show(R.string.TeamJoinActivity_9);
                }
            }

            @Override
            public void getException(Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                super.getException(e);
                if (e.getMessage() != null) {
                    // The test is inverted compared with search: messages without network
                    // substrings show _11, network-like ones show _10, and a null message shows
                    // nothing.
                    if (!e.getMessage().contains("java.net") && !e.getMessage().contains("host") && !e.getMessage().contains("connect") && !e.getMessage().contains("http") && !e.getMessage().contains("apache")) {
                        ToastUtil.show(R.string.TeamJoinActivity_11);
                    } else {
                        ToastUtil.show(R.string.TeamJoinActivity_10);
                    }
                }
            }
        });
    }


    /**
     * Skips a member whose id already appears. Entries without an id never match and are always
     * appended. The placeholder is removed, the member is added tagged "blanked", and a new
     * placeholder is added. For example, [A, B, blank] plus C gives [A, B, C, blank].
     */
    public void updateMemberList(JSONObject json) throws JSONException {
        if (memberList != null) {
            int listSize = memberList.size();
            for (int i = 0; i < listSize; i++) {
                JSONObject item = memberList.get(i);
                if (item.has("id") && json.has("id")) {
                    if (item.getInt("id") == json.getInt("id")) {
                        return;
                    }
                }
            }
            // Relies on the last entry, if any, being the placeholder row: it is dropped, the new member
            // appended, then a fresh placeholder re-added so the placeholder always stays last.
            if (!memberList.isEmpty()) memberList.remove(memberList.size() - 1);
            // The "blanked" tag tells getView to draw this entry as a real member with the blank
            // avatar hidden.
            json.put("blank_user", "blanked");
            memberList.add(json);

            JSONObject blankJson = new JSONObject();
            blankJson.put("blank_user", "blank");
            memberList.add(blankJson);
            if (memberList.size() > showNumOfListView + 1) {
                findViewById(R.id.tv_notshowall).setVisibility(View.VISIBLE);
            }
            memberAdaptor.notifyDataSetChanged();
        }
    }


    /**
     * The listener only wraps the payload in a Message. The Handler, created with the activity,
     * then applies the list change on the main thread.
     */
    public void openSocketForJoinMessage() {
        socketListener = data -> {
            Message msg = new Message();
            msg.what = MSG_UPDATE_MEMBERLIST;
            msg.obj = data;
            handler.sendMessage(msg);
        };

        MessageBus.listen("troop", socketListener);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_UPDATE_MEMBERLIST) {
                JSONObject json = (JSONObject) message.obj;
                // The member arrives as a JSON string under "data" and is parsed a second time.
                // Payloads without "data" are ignored.
                if (json.has("data")) {
                    try {
                        String str = json.getString("data");
                        JSONObject data = new JSONObject(str);
                        updateMemberList(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    View contentView, bgView;

    ValueAnimator animator = null;

    /**
     * Fades alpha 0→1→0 with one-second legs, reversing forever. It only affects the views most
     * recently captured by the placeholder branch of getView.
     */
    public void startAnim() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            float values = (float) animation.getAnimatedValue();

            if (contentView != null) {
                contentView.setAlpha(values);
            }
            if (bgView != null) {
                bgView.setAlpha(values);
            }
        });
        animator.start();
    }

    /**
     * Row adapter for member JSON objects. showNum -1 means no row cap.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        List<JSONObject> list;
        int showNum = -1;

        public MyAdapter() {
        }

        public MyAdapter(Context ct, List<JSONObject> lt) {
            context = ct;
            list = lt;
        }

        public MyAdapter(Context context, List<JSONObject> list, int num) {
            this.context = context;
            this.list = list;
            this.showNum = num;
        }

        /**
         * Returns min(size, showNum) when capped. For example, 3 entries with cap 6 give 3 rows,
         * and 9 entries give 6. An empty or null list gives 0.
         */
        @Override
        public int getCount() {
            if (list != null && list.size() > 0) {
                if (showNum != -1) {
                    return Math.min(list.size(), showNum);
                } else {
                    return list.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled view when one is given. The placeholder branch returns early after
         * handing its content and avatar views to the animation. Member rows reset alpha and text
         * colour because the recycled view may have been a placeholder.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ImageView headView;
            View v = view;
            if (v == null) {
                v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_team_userlist, null);
            }
            try {
                JSONObject data = list.get(i);
                Log.i("CZJ", "userData=" + data);
                ImageView iv_blankavator = v.findViewById(R.id.iv_blankavator);
                if (data.has("blank_user") && data.getString("blank_user").equals("blank")) {
                    iv_blankavator.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.imgHead).setVisibility(View.GONE);

                    TextView txtName = (TextView) v.findViewById(R.id.txtName);
                    txtName.setTextColor(Color.parseColor("#80202020"));

                    contentView = v.findViewById(R.id.lo_content);
                    bgView = iv_blankavator;
                    return v;
                } else {
                    v.findViewById(R.id.lo_content).setAlpha(1f);
                    iv_blankavator.setAlpha(1f);

                    TextView txtName = (TextView) v.findViewById(R.id.txtName);
                    txtName.setTextColor(Color.parseColor("#202020"));
                }
                // Members added through the socket show their content and hide the blank avatar
                // image.
                if (data.has("blank_user") && data.getString("blank_user").equals("blanked")) {
                    v.findViewById(R.id.lo_content).setVisibility(View.VISIBLE);
                    iv_blankavator = v.findViewById(R.id.iv_blankavator);
                    iv_blankavator.setImageResource(R.color.white);
                    iv_blankavator.setVisibility(View.GONE);
                }

                iv_blankavator.setVisibility(View.GONE);
                v.findViewById(R.id.tv_jointype).setVisibility(View.GONE);

                TextView txtName = (TextView) v.findViewById(R.id.txtName);
                txtName.setVisibility(View.VISIBLE);
                if (data.has("name"))
                    txtName.setText(data.getString("name"));

                // The default avatar is set before loading, so a recycled row never keeps the
                // previous user's picture; empty paths skip loading.
                headView = (ImageView) v.findViewById(R.id.imgHead);
                headView.setImageResource(R.drawable.avator);
                headView.setVisibility(View.VISIBLE);
                if (data.has("avatar_path")) {
                    if (!data.getString("avatar_path").equals("")) {
                        PhotoTool.loadAvator(headView, data.getString("avatar_path"));
                    }
                }
                // The tags give followClick the user id and list position. The button starts
                // hidden and unclickable, and the checks below decide whether to show it.
                ImageView btn_isfollow = (ImageView) v.findViewById(R.id.btn_isfollow);
                btn_isfollow.setVisibility(View.VISIBLE);

                if (data.has("id"))
                    btn_isfollow.setTag(R.id.tag_i, data.getInt("id"));
                btn_isfollow.setTag(R.id.tag_ii, i);

                btn_isfollow.setOnClickListener(followClick);
                btn_isfollow.setClickable(false);
                btn_isfollow.setVisibility(View.GONE);

                // The signed-in user's own row never shows a follow button.
                if (data.has("id") && data.getInt("id") == User.single.getId()) {
                    btn_isfollow.setVisibility(View.GONE);
                } else {

                    // When otherFollow == 1: isFollow 1 shows the mutual icon, unclickable.
                    // isFollow 0 shows a clickable follow icon. A missing isFollow sets the icon
                    // clickable but leaves it hidden.
                    if (data.has("otherFollow") && data.getInt("otherFollow") == 1) {
                        if (data.has("isFollow")) {
                            btn_isfollow.setVisibility(View.VISIBLE);
                            if (data.getInt("isFollow") == 1) {
                                btn_isfollow.setImageResource(R.drawable.falloweachother_relation);
                            } else {
                                btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);
                                btn_isfollow.setClickable(true);
                            }
                        } else {
                            btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);
                            btn_isfollow.setClickable(true);
                        }
                    } else {
                        // Otherwise, isFollow 0 shows a clickable follow icon, 1 shows the
                        // followed icon without a click, and a missing value keeps the button
                        // hidden.
                        if (data.has("isFollow")) {
                            btn_isfollow.setVisibility(View.VISIBLE);
                            if (data.getInt("isFollow") == 0) {
                                btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);
                                btn_isfollow.setClickable(true);
                            } else if (data.getInt("isFollow") == 1) {
                                btn_isfollow.setImageResource(R.drawable.ic_v4_follow);
                            }
                        }

                    }
                }

                ImageView imgGender = (ImageView) v.findViewById(R.id.imgGender);
                imgGender.setVisibility(View.VISIBLE);
                if (data.has("sex")) {
                    imgGender.setVisibility(View.VISIBLE);
                    // sex 2 selects the female icon; any other value selects the male icon.
                    if (data.getInt("sex") == 2)
                        imgGender.setImageResource(R.drawable.ic_live_female);
                    else
                        imgGender.setImageResource(R.drawable.ic_live_male);
                }

                v.findViewById(R.id.v_bottomline).setVisibility(View.VISIBLE);

                if (data.has("id"))
                    v.setTag(R.id.tag_i, data.getInt("id"));
                v.setTag(R.id.tag_ii, i);

                // user_flag is read with getInt, so a missing key throws, is caught below, and
                // leaves the row without a click listener.
                v.setTag(R.id.tag_flag, data.getInt("user_flag"));
                v.setOnClickListener(userInfoClick);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return v;
        }

        /**
         * Posts the user id to the follow endpoint. Code 0 marks the entry isFollow = 1, redraws
         * the list and posts a UserInfoEditMsg. Any other code shows the server message, or a
         * generic failure when there is none.
         */
        private View.OnClickListener followClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(R.id.tag_i) == null || view.getTag(R.id.tag_ii) == null)
                    return;
                final int id = (Integer) view.getTag(R.id.tag_i);
                final int position = (Integer) view.getTag(R.id.tag_ii);

                progressDialog = ProgressDialog.show(TeamJoinActivity.this, null, ResUtils.getString(R.string.UserListAdaptor_2), true, false);

                HTTPUtils.httpPostJava(S.host("http://newapi.example/app/user/follow"), new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject data) {
                        try {
                            if (data.getInt("code") == 0) {
                                MyAdapter.this.list.get(position).put("isFollow", 1);
                                notifyDataSetChanged();
                                IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                                ToastUtil.show(R.string.attention_ok);
                            } else {
                                String msg = "";
                                if (data.has("message")) {
                                    msg = data.getString("message");
                                } else {
                                    msg = context.getString(R.string.operationfailure);
                                }
                                ToastUtil.show(msg);
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        progressDialog.dismiss();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, new BasicNameValuePair("id", "" + id));
            }
        };

        /**
         * A user_flag of 0 shows a cancellation toast instead of opening the profile. Otherwise
         * the user id and row position are passed to PersonalTabActivity.
         */
        private View.OnClickListener userInfoClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(R.id.tag_i) == null || view.getTag(R.id.tag_ii) == null || view.getTag(R.id.tag_flag) == null)
                    return;
                int id = (Integer) view.getTag(R.id.tag_i);
                int position = (Integer) view.getTag(R.id.tag_ii);
                int user_flag = (Integer) view.getTag(R.id.tag_flag);
                if (user_flag == 0) {
                    ToastUtil.show(R.string.account_cancellation);
                    return;
                }
                Intent intent = new Intent(context, PersonalTabActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", id);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
    }
}
