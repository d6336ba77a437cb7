/*
 * Shows one event's details, fetched by id, with a join/quit button, a ranking list with
 * month/year and all/friends tabs, the latest comments and a share menu. onCreate takes the id
 * from the launch intent, wires the static click listeners and starts loadEventDetail, whose
 * success callback builds the Event, sets up the join button, calls searchRank and sends a message
 * to handler, which renders every event field. Joining can pass through an agreement screen, an
 * inline user-info form and a question screen before joinEvent posts, and onActivityResult resumes
 * the flow after each screen returns. The callbacks, handler and listeners all share the event,
 * options, hasJoinQuestion, option flags and answer fields, so they work only after a detail load
 * has succeeded.
 */
package cc.ralnenex.v3.activity.event.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Event;
import cc.ralnenex.entity.EventOption;
import cc.ralnenex.entity.Record;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import cc.ralnenex.v3.activity.event.EventJoinHasQuastionActivity;
import cc.ralnenex.v3.activity.event.EventMoreDetailActivity;
import cc.ralnenex.v3.activity.event.EventPublishActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;
import cc.ralnenex.v3.widgets.MyToast;

import com.blankj.utilcode.util.ClickUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state lives in fields that network callbacks fill in, so a listener that reads event
 * does not work until the first successful detail reply has assigned it.
 */
public class EventDetailBlueSkyActivity extends BaseActivity {
    /**
     * Request code for the agreement screen. onActivityResult matches it to move the join flow on
     * to the form, the questions or the join request.
     */
    private final int req_agreement = 111;
    /**
     * Seven day names that toWeekDay indexes with Calendar.DAY_OF_WEEK minus one, so index 0 pairs
     * with Calendar.SUNDAY (value 1) and index 6 with SATURDAY (value 7). The strings are read
     * from the application context when the instance is created.
     */
    private String[] dayNames = {RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_1), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_2), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_3), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_4), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_5), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_6), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_7)};

    /**
     * Rebuilt from scratch on each successful detail reply, and replaced by the Event the edit
     * screen returns. It stays null until then.
     */
    private Event event;    //活动信息
    //活动位置
    private List<Record> RecordList = new ArrayList<Record>();
    /**
     * handler clears RecordList on each render and refills it with this one Record carrying the
     * event's latitude and longitude.
     */
    private Record record = null;
    /**
     * The tabs' selected flags are the ranking query state. searchRank reads
     * tv_bymonth.isSelected() directly, while the all/friends choice is mirrored in rankFriends.
     */
    private TextView tv_byyear;
    private TextView tv_bymonth;
    private TextView tv_all;
    private TextView tv_friend;
    /**
     * The navigation bar's right button. handler later turns it into an edit button or a share
     * button, or leaves it blank.
     */
    private TextView btnEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail_bluesky);
        initNav();
        // A browser launch takes the id from "id" and leaves iseditable false. Any other launch
        // reads "eventid" and "iseditable", with editing off by default.
        if (!getSchemInfo(getIntent())) {
            eventid = getIntent().getStringExtra("eventid");
            iseditable = getIntent().getBooleanExtra("iseditable", false);
        }
        btnEdit = (TextView) findViewById(R.id.nav_rightbtn);
        // Cleared so no label appears until handler decides between edit and share.
        btnEdit.setText("");
        loadEventDetail();
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailBlueSkyActivity.this.finish();
            }
        });
        //年月排行榜
        tv_byyear = (TextView) findViewById(R.id.tv_tag_orderbyyear);
        tv_bymonth = (TextView) findViewById(R.id.tv_tag_orderbymonth);
        tv_all = (TextView) findViewById(R.id.btn_all);
        tv_friend = (TextView) findViewById(R.id.btn_friend);
        // Starts on the monthly, all-users board. A selected tv_byyear means the year board, and a
        // selected tv_bymonth makes searchRank send rankMonth "true".
        tv_byyear.setSelected(false); //true代表年榜
        tv_bymonth.setSelected(true);
        tv_all.setSelected(true);
        tv_friend.setSelected(false);
        rankFriends = false;
        // Each tab listener returns at once when its tab is already selected, so tapping the
        // current tab sends no request. Otherwise it flips the pair and reloads the list.
        tv_bymonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;
                tv_bymonth.setSelected(true);
                tv_byyear.setSelected(false);
                searchRank();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;
                // rankFriends has to be updated before searchRank, which reads it when it builds
                // the request parameters.
                rankFriends = false;
                tv_all.setSelected(true);
                tv_friend.setSelected(false);
                searchRank();
            }
        });

        tv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;
                rankFriends = true;
                tv_friend.setSelected(true);
                tv_all.setSelected(false);
                searchRank();
            }
        });
        tv_byyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;
                tv_bymonth.setSelected(false);
                tv_byyear.setSelected(true);
                searchRank();
            }
        });
        eventdetail_commentnum = (TextView) findViewById(R.id.iv_eventdetail_commtent_num); //评论数量
        eventdetail_title = (TextView) findViewById(R.id.eventdetail_title);//活动标题
        eventdetail_limit = (TextView) findViewById(R.id.eventdetail_limit);//人数限制
        eventdetail_time = (TextView) findViewById(R.id.eventdetail_time);//活动时间
        eventdetail_username = (TextView) findViewById(R.id.eventdetail_username);//活动发起人
        eventdetail_tel = (TextView) findViewById(R.id.eventdetail_tel);//联系电话
        // Overlay holding the user-info form. It is shown when the event has options, and a tap on
        // flMask hides it again without joining.
        vInputUserInfo = findViewById(R.id.inUserInfo);
        findViewById(R.id.flMask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vInputUserInfo.setVisibility(View.INVISIBLE);
            }
        });
        // Submitting the form with join questions pending opens the question screen first. That
        // screen's result comes back through onActivityResult, which calls joinEvent, and
        // joinEvent then reads and checks the form fields still filled in here.
        findViewById(R.id.btnJoinWithUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //需要参赛问题
                if (hasJoinQuestion) {
                    Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventJoinHasQuastionActivity.class);
                    intent.putExtra("event_id", eventid);
                    startActivityForResult(intent, REQUEST_JOINQUESTION);
                } else {
                    joinEvent();
                }
            }
        });
        findViewById(R.id.rl_eventcomment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both comment screens are started through GuestBiz.startActivity, while the
                // ranking screen below uses startActivity directly.
                Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventCommentActivity.class);
                intent.putExtra("id", eventid);
                GuestBiz.startActivity(EventDetailBlueSkyActivity.this, intent);
            }
        });

        findViewById(R.id.ll_allrank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full ranking screen always opens with searchScope "YEAR", whichever
                // month/year tab is selected. Only the relation follows the all/friends tab.
                Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventdetailRank.class);
                intent.putExtra("event_id", eventid);
                intent.putExtra("relation", rankFriends ? "friends" : "all");
                intent.putExtra("type", "event");
                intent.putExtra("searchScope", "YEAR");
                startActivity(intent);
            }
        });
        findViewById(R.id.eventdetail_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventCommentActivity.class);
                intent.putExtra("id", eventid);
                intent.putExtra("comment", true);
                GuestBiz.startActivity(EventDetailBlueSkyActivity.this, intent);
            }
        });
    }

    /**
     * Header views filled by handler. Their lookups in onCreate come after loadEventDetail is
     * started.
     */
    private TextView eventdetail_title, eventdetail_time, eventdetail_limit, eventdetail_username, eventdetail_commentnum, eventdetail_tel;
    private String eventid;
    /**
     * Latest comments from the detail reply, rendered by handler. A reply without "commentList"
     * leaves the previous array in place.
     */
    private JSONArray jarrayComment;//活动评论
    /**
     * telephoneNum and answerArray come back from the question screen in onActivityResult.
     * joinEvent sends them only when hasJoinQuestion is set.
     */
    private String telephoneNum;//参赛问题中填写的电话
    /**
     * Only the launch intent can set this true. handler forces it false for flags "2", "3" and
     * "4", once the begin time has passed, and when there is no begin date.
     */
    private boolean iseditable = false;
    /**
     * Null until a detail reply includes "options". A non-empty list means the user-info form must
     * be shown before joining.
     */
    private List<EventOption> options;
    private View vInputUserInfo;
    //用户信息
    boolean optionNeedName;
    boolean optionNeedIdCard;
    boolean optionNeedEmail;
    boolean optionNeedTelephone;
    boolean optionNeedClubName;
    private boolean rankFriends = false;
    /**
     * True when the detail data's "has_questions" equals 1. It sends the join flow through the
     * question screen and adds answers to the join request.
     */
    private boolean hasJoinQuestion = false;
    /**
     * Request code for the question screen. Its result must carry both "answers" and "telephone"
     * for the join to continue.
     */
    private final int REQUEST_JOINQUESTION = 999;
    private String answerArray;

    /**
     * Returns true only for a browser launch, which the "fromBrowser" extra marks. It then fills
     * eventid and isAutoOpen itself, so the caller skips the normal extras.
     */
    private boolean getSchemInfo(Intent intent) {
        if (intent.hasExtra("fromBrowser")) {
            fromBrowser = true;
            eventid = intent.getStringExtra("id");
            isAutoOpen = intent.getBooleanExtra("isAutoOpen", false);
            return true;
        }
        return false;
    }

    /**
     * When both flags are set and the event has join questions, the detail callback clicks the
     * join button automatically after loading.
     */
    private boolean fromBrowser = false;//url跳转
    private boolean isAutoOpen = false;//url自动打开

    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_8));
    }

    @Override
    public void finish() {
        super.finish();
    }


    //加载活动详情
    private void loadEventDetail() {
        HTTPUtils.httpPost("services/mobile/event/searchEventDetail.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        // options is replaced only when the key is present, so a reply without it
                        // keeps the earlier list.
                        if(json.has("options")){
                            options=EventOption.getOptionsFromJSONArray(json.getJSONArray("options"));
                        }
                        JSONObject jdata = json.getJSONObject("data");
                        event = new Event();
                        event.setAgreement_url(jdata.optString("agreement_url"));
                        if (jdata.has("has_questions")) {
                            hasJoinQuestion = jdata.getInt("has_questions") == 1;
                        }
                        if (jdata.has("is_better") && jdata.getBoolean("is_better")) {
                            findViewById(R.id.eventlist_bettet).setVisibility(View.VISIBLE);
                        }
                        // totalDistance, myScore, myDistance and options are read from the
                        // top-level reply. The other event fields come from its "data" object.
                        if (json.has("totalDistance")) {
                            event.setTotalDistance(json.getDouble("totalDistance"));
                        }
                        // userCount is stored twice: as the total count, which handler shows as
                        // the participant count, and again as the user count further down.
                        if (jdata.has("userCount")) {
                            event.setTotalCount(jdata.getInt("userCount"));
                        }
                        if (jdata.has("id")) {
                            event.setId(jdata.getInt("id"));
                        }
                        if (jdata.has("city")) {
                            event.setCity(jdata.getString("city"));
                            ((TextView) findViewById(R.id.eventdetail_city)).setText(event.getCity());
                        }
                        if (jdata.has("phone")) {
                            event.setPhone(jdata.getString("phone"));
                        }
                        if (jdata.has("title")) {
                            event.setTitle(jdata.getString("title"));
                        }
                        if (jdata.has("limit_count")) {
                            event.setLimit_count(jdata.optInt("limit_count"));
                        }
                        if (jdata.has("begin_time")) {
                            event.setBegin_time(jdata.getString("begin_time"));
                        }
                        if (jdata.has("begin_date")) {
                            event.setBegin_date(jdata.getString("begin_date"));
                        }
                        if (jdata.has("end_time")) {
                            event.setEnd_time(jdata.getString("end_time"));
                        }
                        if (jdata.has("end_date")) {
                            event.setEnd_date(jdata.getString("end_date"));
                        }
                        if (jdata.has("url")) {
                            event.setUrl(jdata.getString("url"));
                        }
                        // A non-empty share_url goes through Utils.dealUrl. An empty or missing
                        // one falls back to host + "event/" + id + ".shtml", so id 42 gives host +
                        // "event/42.shtml". That is why the id is set above, before this step.
                        if (jdata.has("share_url")) {
                            String share_url = jdata.optString("share_url", "");
                            if (!share_url.equals("")) {
                                event.setShare_url(Utils.dealUrl(EventDetailBlueSkyActivity.this, share_url));
                            } else {
                                event.setShare_url(S.getHttpServerHost(EventDetailBlueSkyActivity.this) + "event/" + event.getId() + ".shtml");
                            }
                        } else {
                            event.setShare_url(S.getHttpServerHost(EventDetailBlueSkyActivity.this) + "event/" + event.getId() + ".shtml");
                        }
                        if (jdata.has("address")) {
                            event.setAddress(jdata.getString("address"));
                        }
                        // Both coordinates must be present. Otherwise the record gets 0,0 rather
                        // than a single real coordinate.
                        if (jdata.has("latitude") && jdata.has("longitude")) {
                            event.setLatitude(jdata.getDouble("latitude"));
                            event.setLongitude(jdata.getDouble("longitude"));
                        } else {
                            event.setLatitude(0d);
                            event.setLongitude(0d);
                        }
                        if (jdata.has("description")) {
                            event.setDescription(jdata.getString("description"));
                        } else {
                            event.setDescription("");
                        }
                        if (jdata.has("username")) {
                            event.setUsername(jdata.getString("username"));
                        }
                        if (jdata.has("avatar_path")) {
                            event.setAvatar_path(jdata.getString("avatar_path"));
                        }
                        if (jdata.has("flag")) {
                            event.setFlag(jdata.getString("flag"));
                        }
                        if (jdata.has("creator")) {
                            event.setCreator(jdata.getInt("creator"));
                        }
                        if (jdata.has("commentCount")) {
                            event.setCommentCount(jdata.getInt("commentCount"));
                        }
                        if (jdata.has("commentList")) {
                            jarrayComment = jdata.getJSONArray("commentList");
                        }
                        // When "flag" is absent it defaults to "1". That value matches none of the
                        // fixed states in handler, so the status is then worked out from the begin
                        // and end times.
                        if (jdata.has("flag")) {
                            event.setFlag(jdata.getString("flag"));
                        } else {
                            event.setFlag("1");
                        }
                        if (jdata.has("userCount")) {
                            event.setUserCount(jdata.getInt("userCount"));
                        }
                        // isJoin 1 shows the user's own rank panel. Any other value, or a missing
                        // key, hides it.
                        if (jdata.has("isJoin")) {
                            event.setIsJoin(jdata.getInt("isJoin"));
                            if (jdata.getInt("isJoin") == 1) {
                                findViewById(R.id.rl_myrankmsg).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.rl_myrankmsg).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.rl_myrankmsg).setVisibility(View.GONE);
                        }
                        if (jdata.has("can_join")) {
                            event.setCanJoin(jdata.getBoolean("can_join"));
                        }
                        // route_type 1 marks the related route as not a route book, and any other
                        // value marks it as one. Without the key the Event keeps its default.
                        if(jdata.has("route_type")){
                            if(jdata.getInt("route_type")==1){
                                event.setRelated_route_isroutebook(false);
                            }else{
                                event.setRelated_route_isroutebook(true);
                            }
                        }
                        if(jdata.has("route_id")){
                            event.setRelated_route_id(jdata.getString("route_id"));
                        }
                        if (event.getIsJoin() == 1) {
                            ((TextView) findViewById(R.id.eventdetail_join)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_20));
                        } else {
                            ((TextView) findViewById(R.id.eventdetail_join)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_21));
                        }
                        // Debounced so a quick double tap cannot start two joins. The checks run
                        // in this order: login, can_join, already joined (confirm a quit), then
                        // the join path.
                        findViewById(R.id.eventdetail_join).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                // When GuestBiz.ifStartLogin returns true, the click ends here and
                                // nothing else runs.
                                if (GuestBiz.ifStartLogin(EventDetailBlueSkyActivity.this)) return;
                                if (!event.isCanJoin()) {
                                    // An event that cannot be joined shows a message in the
                                    // progress HUD, passing 2 as its last argument, and goes no
                                    // further.
                                    SVProgressHUD.showInViewWithoutIndicator(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_22), 2);
                                } else {
                                    if (event.getIsJoin() == 1) {
                                        new AlertDialog.Builder(EventDetailBlueSkyActivity.this, R.style.AlertDialogTheme)
                                                .setIcon(android.R.drawable.ic_dialog_info)
                                                .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_23))
                                                .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_24))
                                                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_25), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        quitEvent();
                                                    }
                                                })
                                                .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_26), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).show();
                                    } else {
                                        // A non-empty agreement URL opens EventdetailBlueskyJoin
                                        // for a result. The form, the questions and the join then
                                        // continue in onActivityResult under req_agreement.
                                        if (event.getAgreement_url() != null && !"".equals(event.getAgreement_url())) {
                                            Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventdetailBlueskyJoin.class);
                                            intent.putExtra("url", event.getAgreement_url());
                                            intent.putExtra("eventid", "" + event.getId());
                                            startActivityForResult(intent, req_agreement);
                                        } else if (options != null && options.size() > 0) {
                                            vInputUserInfo.setVisibility(View.VISIBLE);
                                        } else {
                                            //需要参赛问题
                                            if (hasJoinQuestion) {
                                                Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventJoinHasQuastionActivity.class);
                                                intent.putExtra("event_id", eventid);
                                                startActivityForResult(intent, REQUEST_JOINQUESTION);
                                            } else {
                                                joinEvent();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        // myScore is shown as the server sent it. myDistance is formatted with
                        // S.formatStr2 under Locale.CHINA, which fixes the decimal separator
                        // whatever the device locale.
                        if (json.has("myScore"))
                            ((TextView) findViewById(R.id.tv_score)).setText(json.getString("myScore"));
                        if (json.has("myDistance")) {
                            double temp = json.getDouble("myDistance");
                            ((TextView) findViewById(R.id.tv_distance)).setText(String.format(Locale.CHINA, S.formatStr2, temp));
                        }
                        if (RalnenexApplication.getAppUser().getUseravatar() != null) {
                            ((AsynImageView) findViewById(R.id.aiv_avator)).loadFromUrl(RalnenexApplication.getAppUser().getUseravatar());
                        }
                        // Runs only after event is fully built, because handler reads event,
                        // options and jarrayComment when it renders.
                        searchRank();
                        handler.sendEmptyMessage(1);
                        // performClick runs the same debounced join listener, so the login and
                        // can_join checks can still stop an automatic join.
                        if (fromBrowser && isAutoOpen && hasJoinQuestion) {
                            findViewById(R.id.eventdetail_join).performClick();
                            Log.i("CZJ", "auto click join event");
                        }
                    } else {
                        // Shows the server's "message" when the reply has one, or a fixed resource
                        // string otherwise.
                        ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.EventDetailBlueSkyActivity_27));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);
                // A failed request toasts and closes the screen, because there is no event to
                // show.
                MyToast.initIconSuccessToast(EventDetailBlueSkyActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                EventDetailBlueSkyActivity.this.finish();
            }
        }, new BasicNameValuePair("id", eventid), new BasicNameValuePair("type", "bjbluesky")
                , new BasicNameValuePair("city", RalnenexApplication.getAppUser() != null ? RalnenexApplication.getAppUser().getCityName() : "")
        );

    }

    /**
     * On success it hides the rank panel, resets the button label and sets isJoin to 0, so the
     * next tap takes the join path. A reply with success false changes nothing on screen.
     */
    private void quitEvent() {
        HTTPUtils.httpPost("services/mobile/event/quitEvent.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                findViewById(R.id.rl_myrankmsg).setVisibility(View.GONE);
                                ToastUtil.show(R.string.EventDetailBlueSkyActivity_29);
                                ((TextView) findViewById(R.id.eventdetail_join)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_21));
                                event.setIsJoin(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        super.getException(ex);
                        ToastUtil.show(R.string.EventDetailBlueSkyActivity_30);
                    }
                }, new BasicNameValuePair("id", eventid)
        );
    }

    /**
     * Checks login first, then builds the parameters starting with the id. Each required field is
     * validated in turn (name, ID card, email, phone, club), and the first one that fails shows a
     * toast and returns before any request is sent.
     */
    private void joinEvent() {

        if (GuestBiz.ifStartLogin(this)) return;
        List<NameValuePair> lstParams = new ArrayList<>();
        lstParams.add(new BasicNameValuePair("id", eventid));
        if (optionNeedName) {
            String name = ((TextView) findViewById(R.id.txtRealName)).getText().toString().trim();
            // The trimmed name needs at least two characters: "Li" passes, and "L" or a run of
            // spaces fails.
            if (name.length() < 2) {
                ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_your_real_name_greater_than_or_equal_to__characters));
                return;
            }
            lstParams.add(new BasicNameValuePair("optionValue.real_name", name));
        }
        if (optionNeedIdCard) {
            String IDCard = ((TextView) findViewById(R.id.txtID)).getText().toString().trim();
            if (!Utils.isIDCardValid(IDCard)) {
                ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_ID_number));
                return;
            }
            lstParams.add(new BasicNameValuePair("optionValue.id_card", IDCard));
        }
        if (optionNeedEmail) {
            String Email = ((TextView) findViewById(R.id.txtEmail)).getText().toString().trim();
            // The local part is runs of letters or digits, each optionally followed by '-', '|' or
            // '.', and it must end in a letter or digit. The domain is labels with at most one
            // hyphen segment each, ending in a top-level part of two or more letters, so
            // "a.b@x-y.com" matches.
            if (!Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", Email)) {
                ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_valid_email_address));
                return;
            }
            lstParams.add(new BasicNameValuePair("optionValue.email", Email));
        }
        if (optionNeedTelephone) {
            String Phone = ((TextView) findViewById(R.id.txtPhone)).getText().toString().trim();
            // Exactly eleven digits that start with 1, with nothing else allowed after trimming.
            if (!Pattern.matches("^1[\\d]{10}$", Phone)) {
                ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_the_correct_phone_number));
                return;
            }
            lstParams.add(new BasicNameValuePair("optionValue.telephone", Phone));
        }
        if (optionNeedClubName) {
            String clubName = ((TextView) findViewById(R.id.txtClub)).getText().toString().trim();
            if (clubName.length() < 2) {
                ToastUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.Please_enter_a_name_in_your_club));
                return;
            }
            lstParams.add(new BasicNameValuePair("optionValue.club_name", clubName));
        }

        //需要回答参赛问题
        if (hasJoinQuestion) {
            lstParams.add(new BasicNameValuePair("answers", answerArray));
            lstParams.add(new BasicNameValuePair("telephone", telephoneNum));
        }

        // The blocking HUD is shown before the request and dismissed first in both callbacks.
        SVProgressHUD.showInView(EventDetailBlueSkyActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Processing), true);
        HTTPUtils.httpPost("services/mobile/event/joinEvent.shtml", new ResultJSONListener() {
            public void getJSON(JSONObject json) {
                SVProgressHUD.dismiss(EventDetailBlueSkyActivity.this);
                try {
                    // optBoolean treats a missing "success" as false. On success,
                    // setResult(RESULT_OK) lets the caller see that a join happened once this
                    // screen closes.
                    if (json.optBoolean("success")) {
                        event.setIsJoin(1);
                        findViewById(R.id.rl_myrankmsg).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.eventdetail_join)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_20));
                        ToastUtil.show(R.string.EventDetailBlueSkyActivity_31);
                        setResult(RESULT_OK);
                    } else {
                        ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.Add_Event_failure));
                        return;
                    }
                } catch (JSONException e) {
                    ToastUtil.show(R.string.EventDetailBlueSkyActivity_32);
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                SVProgressHUD.dismiss(EventDetailBlueSkyActivity.this);
                super.getException(ex);
                ToastUtil.show(R.string.EventDetailBlueSkyActivity_32);
            }
        }, lstParams.toArray(new BasicNameValuePair[lstParams.size()]));
    }

    /**
     * Request code for the edit screen. Its result either replaces event or, when "delete" is
     * true, closes this screen.
     */
    private int i_edit = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IRSDK.handleSinaShareNewIntent(data);
        IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both extras must be present and non-null. Otherwise the join is not sent and the user
        // stays on this screen.
        if (requestCode == REQUEST_JOINQUESTION && data != null && data.hasExtra("answers") && data.hasExtra("telephone")) {
            answerArray = data.getStringExtra("answers");
            telephoneNum = data.getStringExtra("telephone");
            if (answerArray != null && telephoneNum != null) {
                joinEvent();
            }
        }

        // An edited event replaces the current one and is re-rendered through handler. A deletion
        // closes the screen.
        if (requestCode == i_edit && data != null && data.getExtras() != null) {
            if (data.hasExtra("event")) {
                event = (Event) data.getSerializableExtra("event");
                handler.sendEmptyMessage(1);
            } else if (data.hasExtra("delete") && data.getBooleanExtra("delete", false)) {
                finish();
            }

        }
        // Once the agreement is accepted, the user-info form is shown if options exist; otherwise
        // the join questions follow when required, or the join is sent at once.
        if (requestCode == req_agreement && resultCode == RESULT_OK) {
            if (options != null && options.size() > 0) {
                vInputUserInfo.setVisibility(View.VISIBLE);
            } else if (hasJoinQuestion) {
                Intent intent = new Intent(EventDetailBlueSkyActivity.this, EventJoinHasQuastionActivity.class);
                intent.putExtra("event_id", eventid);
                startActivityForResult(intent, REQUEST_JOINQUESTION);
            } else {
                joinEvent();
            }
        }
    }


    /**
     * A no-argument Handler posts to the looper of the thread that built the activity, so
     * rendering runs there. handleMessage ignores msg.what and renders the whole screen from event
     * each time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each option's event_user_field is matched against five known names and sets the
            // matching flag. Unknown names are skipped. Then any input whose flag is still false
            // is hidden, and with no options the form keeps every input but is never shown.
            if(options!=null&&options.size()>0){
                for(EventOption option:options){
                    if("real_name".equals(option.getEvent_user_field())){
                        optionNeedName=true;
                        continue;
                    }
                    if("id_card".equals(option.getEvent_user_field())){
                        optionNeedIdCard=true;
                        continue;
                    }
                    if("email".equals(option.getEvent_user_field())){
                        optionNeedEmail=true;
                        continue;
                    }
                    if("telephone".equals(option.getEvent_user_field())){
                        optionNeedTelephone=true;
                        continue;
                    }
                    if("club_name".equals(option.getEvent_user_field())){
                        optionNeedClubName=true;
                        continue;
                    }
                }
                if(!optionNeedName){
                    findViewById(R.id.txtRealName).setVisibility(View.GONE);
                }
                if(!optionNeedIdCard){
                    findViewById(R.id.txtID).setVisibility(View.GONE);
                }
                if(!optionNeedEmail){
                    findViewById(R.id.txtEmail).setVisibility(View.GONE);
                }
                if(!optionNeedTelephone){
                    findViewById(R.id.txtPhone).setVisibility(View.GONE);
                }
                if(!optionNeedClubName){
                    findViewById(R.id.txtClub).setVisibility(View.GONE);
                }
            }
            eventdetail_username.setText(event.getUsername());
            //活动评论数量
            eventdetail_commentnum.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_9) + event.getCommentCount() + ")");
            //参赛人数
            ((TextView) findViewById(R.id.tv_joinuser_count)).setText("" + event.getTotalCount());
            //总里程数
            ((TextView) findViewById(R.id.tv_kilometre)).setText(String.format(Locale.CHINA, S.formatStr2, event.getTotalDistance()));
            //活动介绍
            View.OnClickListener onclickEventDetail = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty event url opens in WebActivity with the title. Otherwise the
                    // serialized event goes to EventMoreDetailActivity.
                    if (event.getUrl() != null && !"".equals(event.getUrl())) {
                        //外部链接
                        Intent intent = new Intent(EventDetailBlueSkyActivity.this, WebActivity.class);
                        intent.putExtra("title", event.getTitle());
                        intent.putExtra("url", event.getUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EventDetailBlueSkyActivity.this,
                                EventMoreDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event", event);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            };
            ((TextView) findViewById(R.id.tv_eventdetail)).setText(event.getDescription());
            ((RelativeLayout) findViewById(R.id.llEventDesc)).setOnClickListener(onclickEventDetail);
            //活动最新评论
            LinearLayout llComment = (LinearLayout) findViewById(R.id.ll_eventcomment);
            // Cleared first so repeated renders do not stack duplicate comment rows. A comment
            // that throws JSONException is skipped and the rest are still added.
            llComment.removeAllViews();
            if (jarrayComment != null && jarrayComment.length() > 0)
                for (int i = 0; i < jarrayComment.length(); i++) {
                    try {
                        JSONObject jobj = jarrayComment.getJSONObject(i);
                        View view = getLayoutInflater().inflate(R.layout.adapter_event_commentlistitem, null);
                        ((TextView) view.findViewById(R.id.commentlist_username)).setText(jobj.getString("username"));
                        ((TextView) view.findViewById(R.id.commentlist_content)).setText(jobj.getString("content"));
                        ((TextView) view.findViewById(R.id.commentlist_posttime)).setText(Utils.DateStringToString(jobj.getString("comment_time")));
                        ((TextView) view.findViewById(R.id.txtDelete)).setText("");
                        if (jobj.has("avatar_path")) {
                            String url = jobj.getString("avatar_path");
                            ((AsynImageView) view.findViewById(R.id.commentlist_useravator)).loadFromUrl(url);
                        }
                        llComment.addView(view);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            eventdetail_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user_flag of 0 only shows a toast. Any other value opens the creator's
                    // profile using the creator id.
                    if(event.getUser_flag()==0){
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Intent intent = new Intent(EventDetailBlueSkyActivity.this,
                            PersonalTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", event.getCreator());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            //活动联系人信息
            eventdetail_tel.setText((event.getPhone() != null ? event.getPhone() : ""));
            // Nothing happens for an empty phone. Otherwise a dialog shows the number; its
            // positive button just closes, and its negative button opens the dialer with the
            // number filled in through ACTION_DIAL.
            eventdetail_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event.getPhone() != null && !event.getPhone().equals("")) {
                        //电话确定alert
                        new AlertDialog.Builder(EventDetailBlueSkyActivity.this, R.style.AlertDialogTheme)
                                .setCancelable(true)
                                .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_10))
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(event.getPhone())
                                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_11), null)
                                .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_12), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Uri uri = Uri.parse("tel:" + event.getPhone());
                                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                        startActivity(it);
                                    }
                                })
                                .show();
                    }
                }
            });

            //活动时间
            Long compareBegin = null, compareEnd = null;
            // The begin and end dates are each joined with their time, or with " 00:00:00"
            // (midnight) when there is no time. They are parsed with
            // StringHelper.getChinaFormatDate and shown in local format, and their millisecond
            // values are kept for the status check below.
            StringBuffer activitytime = new StringBuffer();
            if (event.getBegin_date() != null) {
                StringBuffer sb = new StringBuffer();
                if (event.getBegin_time() != null) {
                    sb.append(event.getBegin_date());
                    sb.append(" ");
                    sb.append(event.getBegin_time());
                } else {
                    sb.append(event.getBegin_date());
                    sb.append(" 00:00:00");
                }
                Date date = StringHelper.getChinaFormatDate(sb.toString());
                activitytime.append(StringHelper.getLocalFormatTime(date));
                compareBegin = date.getTime();
            }
            if (event.getEnd_date() != null) {
                StringBuffer sb = new StringBuffer();
                if (event.getEnd_time() != null) {
                    sb.append(event.getEnd_date());
                    sb.append(" ");
                    sb.append(event.getEnd_time());
                } else {
                    sb.append(event.getEnd_date());
                    sb.append(" 00:00:00");
                }
                // The end time goes on a new line after "~", below the begin time.
                activitytime.append("\n");
                activitytime.append("~");
                Date date = StringHelper.getChinaFormatDate(sb.toString());
                activitytime.append(StringHelper.getLocalFormatTime(date));
                compareEnd = date.getTime();
            }
            eventdetail_time.setText(activitytime.toString());

            // A null limit shows the "Any" string instead of a number.
            if (event.getLimit_count() != null) {
                eventdetail_limit.setText(event.getLimit_count() + "");
            } else {
                eventdetail_limit.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Any));
            }

            //活动状态
            String titleMode = "";
            // Flags "2", "4" and "3" give fixed titles and turn editing off. Otherwise, before the
            // begin time the event stays editable; between begin and end the flag becomes "5";
            // after the end, or when there is no end date, it becomes "4". With no begin date
            // there is no status and editing is off.
            if (event.getFlag() != null && event.getFlag().equals("2")) {
                titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_13);
                iseditable = false;
            } else if (event.getFlag() != null && event.getFlag().equals("4")) {
                titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_14);
                iseditable = false;
            } else if (event.getFlag() != null && event.getFlag().equals("3")) {
                titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_15);
                iseditable = false;
            } else if (compareBegin != null) {
                long compareNow = new Date().getTime();
                if (compareNow < compareBegin) {
                    titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_16);
                } else {
                    iseditable = false;
                    if (compareEnd != null) {
                        if (compareNow < compareEnd) {
                            titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_17);
                            event.setFlag("5");
                        } else {
                            titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_14);
                            event.setFlag("4");
                        }
                    } else {
                        titleMode = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_14);
                        event.setFlag("4");
                    }
                }
            } else {
                iseditable = false;
            }
            // A non-empty status is wrapped in square brackets and placed before the title.
            if (titleMode != "") {
                titleMode = ("[" + titleMode + "]");
            }

            if (event.getTitle() != null) {
                SpannableString ss1 = new SpannableString(titleMode + event.getTitle().toString().trim());
                // The colour covers the first five characters, meant to cover the bracketed status
                // prefix, and only when there is one. Math.min keeps the span end inside titles
                // shorter than five characters.
                if (titleMode != "") {
                    ss1.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0x57, 0x24)), 0, Math.min(5, ss1.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                eventdetail_title.setText(ss1);
            }


            // A null title clears the view, so no text is left over from an earlier render.
            if (event.getTitle() == null) {
                eventdetail_title.setText("");
            }

            // Editable events get an edit button that opens EventPublishActivity for a result
            // under i_edit. Other events get a share button only when they have a non-empty url.
            if (iseditable) {
                btnEdit.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_18));
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EventDetailBlueSkyActivity.this,
                                EventPublishActivity.class);
                        intent.putExtra("eventid", eventid);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event", event);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(intent, i_edit);
                    }
                });
            } else {
                if (event.getUrl() != null && !"".equals(event.getUrl())) {
                    btnEdit.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_19));
                    btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareBtnMenu();
                        }
                    });
                }
            }


            // Reset so that each render leaves exactly one Record with the current coordinates.
            RecordList.clear();
            record = new Record();
            record.setLatitude(event.getLatitude());
            record.setLongitude(event.getLongitude());
            RecordList.add(record);
        }

    };


    /**
     * java.sql.Date.valueOf needs a "yyyy-[m]m-[d]d" string and throws IllegalArgumentException
     * for anything else. DAY_OF_WEEK runs from 1 to 7 and maps to dayNames indexes 0 to 6.
     */
    private String toWeekDay(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(java.sql.Date.valueOf(date));
        return dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "myRank" is optional, but "data" is required: getJSONArray throws when it is missing, and
     * searchRank catches that. Rows are numbered by their position, i + 1, not by any rank field,
     * and each distance gets "km" added.
     */
    private void initRankList(JSONObject json) throws JSONException {
        if (json.has("myRank"))
            ((TextView) findViewById(R.id.tv_rank)).setText(json.getString("myRank"));
        JSONArray jRanks = json.getJSONArray("data");
        LinearLayout llRankList = (LinearLayout) findViewById(R.id.ll_ranklist);
        llRankList.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < jRanks.length(); i++) {
            View v = inflater.inflate(R.layout.items_event_user_rank, null);
            JSONObject jobj = jRanks.getJSONObject(i);
            if (jobj.has("avatar_path")) {
                ((AsynImageView) v.findViewById(R.id.aiv_avator)).loadFromUrl(jobj.getString("avatar_path"));
            }
            ((TextView) v.findViewById(R.id.tv_rank)).setText((i + 1) + "");
            if (jobj.has("name"))
                ((TextView) v.findViewById(R.id.tv_username)).setText(jobj.getString("name"));
            if (jobj.has("distance"))
                ((TextView) v.findViewById(R.id.tv_distance)).setText(String.format(Locale.CHINA, S.formatStr2, (jobj.getDouble("distance"))) + "km");
            llRankList.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * rankMonth and rankFriends are sent as the strings "true" or "false" and reflect the
     * month/year and all/friends tabs.
     */
    private void searchRank() {
        // A reply with success false leaves the previous list on screen. A failed request only
        // shows a toast.
        HTTPUtils.httpPost("services/mobile/event/searchEventRank.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                initRankList(json);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        super.getException(ex);
                        ToastUtil.show(R.string.EventDetailBlueSkyActivity_33);
                    }
                }, new BasicNameValuePair("id", eventid)
                , new BasicNameValuePair("rankMonth", (tv_bymonth.isSelected() ? "true" : "false")), new BasicNameValuePair("rankFriends", (rankFriends ? "true" : "false"))

        );
    }

    /**
     * Builds five share entries. The url falls back to host + "event/" + id + ".shtml" when
     * share_url is empty, and text is a resource prefix followed by the title.
     */
    private void showShareBtnMenu() {
        String[] listbtnItems;
        listbtnItems = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_34), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_36), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_37), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_38), RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_39)};
        final String url = (event.getShare_url() != null && !event.getShare_url().equals("") ? event.getShare_url() : S.getHttpServerHost(this) + "event/" + event.getId() + ".shtml");
        final String text = RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_40) + event.getTitle();
        // The positive button only closes the dialog. Choosing a list item does the sharing.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_26), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setItems(listbtnItems,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 分享类型（0.新浪微博，1.QQ，2.QQ空间，3.微信好友，4.朋友圈）
                                if (which == 0) {
                                    // Entry 0 puts the url at the end of the text and passes it
                                    // again on its own. Entries 1 and 2 pass a logo address built
                                    // by Utils.dealUrl, followed by the url.
                                    IRSDK.share(IRSDK.IRType.weibo, EventDetailBlueSkyActivity.this,
                                            text + " " + url,
                                            url,
                                            null);
                                } else if (which == 1) {
                                    IRSDK.share(IRSDK.IRType.qq, EventDetailBlueSkyActivity.this,
                                            text,
                                            Utils.dealUrl(EventDetailBlueSkyActivity.this, "images/logo"),
                                            url);
                                } else if (which == 2) {
                                    IRSDK.share(IRSDK.IRType.qzone, EventDetailBlueSkyActivity.this,
                                            text,
                                            Utils.dealUrl(EventDetailBlueSkyActivity.this, "images/logo"),
                                            url);
                                } else if (which == 3) {
                                    // Entries 3 and 4 first check WeixinUtils.isWXAppSupportAPI
                                    // and stop with a toast when it fails. Both send the launcher
                                    // icon as the thumbnail and differ only in WeixinType session
                                    // versus timeline.
                                    if (!WeixinUtils.isWXAppSupportAPI(EventDetailBlueSkyActivity.this)) {
                                        ToastUtil.show(R.string.EventDetailBlueSkyActivity_45);
                                        return;
                                    }
                                    Bitmap thumb = BitmapDeal.readBitmap(EventDetailBlueSkyActivity.this, R.drawable.ic_launcher3);
                                    WeixinUtils.sendURL(EventDetailBlueSkyActivity.this,
                                            WeixinUtils.WeixinType.session,
                                            url,
                                            thumb, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_40) + event.getTitle(), null);
                                } else if (which == 4) {
                                    if (!WeixinUtils.isWXAppSupportAPI(EventDetailBlueSkyActivity.this)) {
                                        ToastUtil.show(R.string.EventDetailBlueSkyActivity_45);
                                        return;
                                    }
                                    Bitmap thumb = BitmapDeal.readBitmap(EventDetailBlueSkyActivity.this, R.drawable.ic_launcher3);
                                    WeixinUtils.sendURL(EventDetailBlueSkyActivity.this,
                                            WeixinUtils.WeixinType.timeline,
                                            url,
                                            thumb, RalnenexApplication.getAppContext().getResources().getString(R.string.EventDetailBlueSkyActivity_40) + event.getTitle(), null);
                                }
                            }
                        }
                ).create().
                show();
    }

}
