/*
 * Shows one event's details, map, comments and participant avatars, and lets the user join, quit,
 * edit or share it. afterOnCreate takes the event id from the intent, wires the views, then calls
 * loadEventDetail after a 500 ms delay. That request fills the shared fields event, options,
 * jarrayComment and hasJoinQuestion, wires the join button, and queues a message; the handler then
 * renders the text, the status label, the edit button and the map from those fields. joinEvent and
 * quitEvent post to the server and publish bus messages that make this screen reload itself.
 * onActivityResult routes share callbacks, questionnaire answers and the edit result back into
 * these methods.
 */
package cc.ralnenex.v3.activity.event.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Event;
import cc.ralnenex.entity.EventOption;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityEventdetailBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.GroupDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import cc.ralnenex.v3.activity.event.EventJoinHasQuastionActivity;
import cc.ralnenex.v3.activity.event.EventMoreDetailActivity;
import cc.ralnenex.v3.activity.event.EventPublishActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.event.EventMemberListActivity;
import cc.ralnenex.v3.view.IrMapView;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;
import cc.ralnenex.v3.widgets.MyToast;

import com.blankj.utilcode.util.ClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The event, options, comment array and question flag are written only by loadEventDetail's
 * response and read later by the handler and the click listeners, so any of those paths reached
 * before the first successful load sees null or default values.
 */
public class EventDetailActivity extends BaseActivity {
    private ActivityEventdetailBinding mDataBinding;
    private TextView btnEdit;
    private TextView eventdetail_title, eventdetail_location, eventdetail_time, eventdetail_limit, eventdetail_username, eventdetail_tel, eventdetail_desc;
    private String eventid;
    private Event event;// 本次活动的详细信息
    private Observer updateObserver;
    private JSONArray jarrayComment;
    private String telephoneNum;
    /**
     * Local joined state; it is kept in step with event.getIsJoin() after loading, joining and
     * quitting, and the join button treats the user as joined if either says so.
     */
    private boolean tianru = false;// 默认没有参加活动
    /**
     * Request code for the edit screen. onActivityResult reloads or closes this screen depending
     * on which extra that screen returns.
     */
    private int i_edit = 1001;
    /**
     * Starts from the intent extra, and the handler clears it whenever the event is not in its
     * upcoming state, so the edit button can appear only before the start time.
     */
    private boolean iseditable = false;
    /**
     * Panel where the user types the extra fields the event asks for. Its join button calls
     * joinEvent, and tapping the mask hides it.
     */
    private View vInputUserInfo;// 填写用户信息
    private boolean hasJoinQuestion = false;//是否使用问卷调查
    /**
     * Must differ from i_edit (1001) and from 1, which onActivityResult reserves for the Sina
     * share callback.
     */
    private final int REQUEST_JOINQUESTION = 999;
    /**
     * Set together with telephoneNum from the questionnaire result and sent by joinEvent only when
     * hasJoinQuestion is true.
     */
    private String answerArray;
    private List<EventOption> options;
    private boolean fromBrowser = false;
    private boolean isAutoOpen = false;
    /**
     * These five flags are set by the handler from options and read by joinEvent to decide which
     * inputs to validate and send. They are only ever set to true here, never reset.
     */
    boolean optionNeedName;
    boolean optionNeedIdCard;
    boolean optionNeedEmail;
    boolean optionNeedTelephone;
    boolean optionNeedClubName;
    /**
     * Created during field initialisation on the main thread, so messages run on the UI thread
     * after the response callback that queued them returns. handleMessage renders everything that
     * depends on the parsed event, and returning false leaves the message to any further handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A message queued before any successful load has nothing to render.
            if (event == null) return false;

            // Each option names one user field through getEvent_user_field; a field whose value
            // matches none of the five keys is ignored.
            if (options != null && options.size() > 0) {
                for (EventOption option : options) {
                    if ("real_name".equals(option.getEvent_user_field())) {
                        optionNeedName = true;
                    } else if ("id_card".equals(option.getEvent_user_field())) {
                        optionNeedIdCard = true;
                    } else if ("email".equals(option.getEvent_user_field())) {
                        optionNeedEmail = true;
                    } else if ("telephone".equals(option.getEvent_user_field())) {
                        optionNeedTelephone = true;
                    } else if ("club_name".equals(option.getEvent_user_field())) {
                        optionNeedClubName = true;
                    }
                }

                // Each input whose flag is false is hidden, so the panel shows only the fields
                // joinEvent will validate.
                if (!optionNeedName) {
                    findViewById(R.id.txtRealName).setVisibility(View.GONE);
                }
                if (!optionNeedIdCard) {
                    findViewById(R.id.txtID).setVisibility(View.GONE);
                }
                if (!optionNeedEmail) {
                    findViewById(R.id.txtEmail).setVisibility(View.GONE);
                }
                if (!optionNeedTelephone) {
                    findViewById(R.id.txtPhone).setVisibility(View.GONE);
                }
                if (!optionNeedClubName) {
                    findViewById(R.id.txtClub).setVisibility(View.GONE);
                }

            }
            eventdetail_location.setText(event.getAddress() != null ? event.getAddress() : "");
            eventdetail_username.setText(event.getUsername() != null ? event.getUsername() : "");
            String eventdesc = event.getDescription();
            // Only a preview goes here: a 120-character description shows its first 50 characters,
            // and the llEventDesc click opens the full text on EventMoreDetailActivity.
            if (eventdesc != null && eventdesc.length() > 50)
                eventdesc = eventdesc.substring(0, 50);
            eventdetail_desc.setText(eventdesc == null ? "" : eventdesc);
            ((TextView) findViewById(R.id.tv_commentsum)).setText(event.getCommentCount() != null ? ("" + event.getCommentCount()) : "");
            ((TextView) findViewById(R.id.tv_joinsum)).setText(event.getUserCount() != null ? ("" + event.getUserCount()) : "");
            LinearLayout ll_comment = (LinearLayout) findViewById(R.id.ll_eventcomment);
            // Cleared first so a reload replaces the comment rows instead of appending a second
            // copy.
            ll_comment.removeAllViews();
            if (jarrayComment != null && jarrayComment.length() > 0) {
                for (int i = 0; i < jarrayComment.length(); i++) {
                    JSONObject jobject;
                    try {
                        jobject = jarrayComment.getJSONObject(i);
                        if (jobject != null) {
                            // One row per comment object; keys missing from the object leave that
                            // row's view at its layout default.
                            View v = getLayoutInflater().inflate(R.layout.adapter_event_commentlistitem, null);
                            if (jobject.has("username")) {
                                ((TextView) v.findViewById(R.id.commentlist_username)).setText(jobject.getString("username"));
                            }
                            if (jobject.has("content")) {
                                ((TextView) v.findViewById(R.id.commentlist_content)).setText(jobject.getString("content"));
                            }
                            if (jobject.has("comment_time")) {
                                ((TextView) v.findViewById(R.id.commentlist_posttime)).setText(Utils.DateStringToString(jobject.getString("comment_time")));
                            }
                            ((TextView) v.findViewById(R.id.txtDelete)).setText("");
                            if (jobject.has("avatar_path")) {
                                String userCover = jobject.getString("avatar_path");
                                // isImgUrl decides between loadFixRoundFromUrl when it returns
                                // false and loadFromUrl when it returns true.
                                if (!Utils.isImgUrl(userCover)) {
                                    ((AsynImageView) v.findViewById(R.id.commentlist_useravator)).loadFixRoundFromUrl(userCover);
                                } else {
                                    ((AsynImageView) v.findViewById(R.id.commentlist_useravator)).loadFromUrl(userCover);
                                }
                            }
                            ll_comment.addView(v);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            eventdetail_username.setOnClickListener(view -> {
                // A club event opens the club page, passing club_id under the key groudId.
                // Otherwise the creator's profile opens, unless the event flag is "0", which shows
                // the account-cancellation toast instead.
                if (event.getClub_id() != null) {
                    Intent intent = new Intent(EventDetailActivity.this, GroupDetailActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("groudId", event.getClub_id());
                    intent.putExtras(extras);
                    startActivity(intent);
                } else {
                    if (event.getFlag().equals("0")) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    Intent intent = new Intent(EventDetailActivity.this, PersonalTabActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("user_id", event.getCreator());
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            });

            eventdetail_tel.setText(event.getPhone() != null ? event.getPhone() : "");
            eventdetail_tel.setOnClickListener(v -> {
                // An empty phone does nothing. Otherwise a dialog shows the number; the positive
                // button only dismisses it, and the negative one opens the dialer with a tel: URI,
                // which ACTION_DIAL fills in without placing the call.
                if (event.getPhone() != null && !event.getPhone().equals("")) {
                    new AlertDialog.Builder(EventDetailActivity.this, R.style.AlertDialogTheme).setCancelable(true).setTitle(R.string.EventDetailActivity_3).setIcon(android.R.drawable.ic_dialog_info).setMessage(event.getPhone()).setPositiveButton(R.string.EventDetailActivity_4, null).setNegativeButton(R.string.EventDetailActivity_5, (dialog, which) -> {
                        Uri uri = Uri.parse("tel:" + event.getPhone());
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(it);
                    }).show();
                }
            });
            // Built as the start text, then a newline, "~" and the end text, so both bounds appear
            // on two lines; either part is skipped when its date is missing.
            StringBuffer formartTimeStr = new StringBuffer();
            Date beginDate = null;
            Date endDate = null;

            Long beginTime = null;
            Long endTime = null;


            //begin time
            if (event.getBegin_date() != null) {
                StringBuffer buffer = new StringBuffer();
                // Date and time are joined with a space; a date with no time gets " 00:00:00", so
                // the bound falls at midnight of that day before getChinaFormatDate parses it.
                if (event.getBegin_time() != null) {
                    buffer.append(event.getBegin_date());
                    buffer.append(" ");
                    buffer.append(event.getBegin_time());
                } else {
                    buffer.append(event.getBegin_date());
                    buffer.append(" 00:00:00");
                }
                beginDate = StringHelper.getChinaFormatDate(buffer.toString());
                formartTimeStr.append(StringHelper.getLocalFormatTime(beginDate));
                // The millisecond values are kept for the status decision below. The parsed Date
                // is dereferenced here, so a parse that returns null would throw inside the
                // handler.
                beginTime = beginDate.getTime();
            }


            //end time
            if (event.getEnd_date() != null) {
                StringBuffer buffer = new StringBuffer();
                if (event.getEnd_time() != null) {
                    buffer.append(event.getEnd_date());
                    buffer.append(" ");
                    buffer.append(event.getEnd_time());
                } else {
                    buffer.append(event.getEnd_date());
                    buffer.append(" 00:00:00");
                }
                formartTimeStr.append("\n");
                formartTimeStr.append("~");
                endDate = StringHelper.getChinaFormatDate(buffer.toString());
                formartTimeStr.append(StringHelper.getLocalFormatTime(endDate));
                endTime = endDate.getTime();
            }

            eventdetail_time.setText(formartTimeStr.toString());

            // Status label for the title. Server flags "2", "4" and "3" win; otherwise the label comes
            // from the clock, and the flag is rewritten to "5" (running) or "4" (ended) so later
            // checks such as joinEvent see it.
            String deal = "";
            if (event.getFlag() != null && event.getFlag().equals("2")) {
                deal = ResUtils.getString(R.string.EventDetailActivity_6);
                iseditable = false;
            } else if (event.getFlag() != null && event.getFlag().equals("4")) {
                deal = ResUtils.getString(R.string.EventDetailActivity_7);
                iseditable = false;

            } else if (event.getFlag() != null && event.getFlag().equals("3")) {
                deal = ResUtils.getString(R.string.EventDetailActivity_8);
                iseditable = false;
            } else if (beginTime != null) {
                Long now = new Date().getTime();
                // Before the start the upcoming label is used and iseditable is left as the intent
                // set it; this is the only branch that can keep the edit button.
                if (now < beginTime) {
                    deal = ResUtils.getString(R.string.EventDetailActivity_9);

                } else {
                    iseditable = false;
                    // After the start, an end time still ahead gives the running label and flag
                    // "5". A passed end time, or no end date at all, gives the ended label and
                    // flag "4", which joinEvent then refuses.
                    if (endTime != null) {
                        if (now < endTime) {
                            deal = ResUtils.getString(R.string.EventDetailActivity_10);
                            event.setFlag("5");
                        } else {
                            deal = ResUtils.getString(R.string.EventDetailActivity_7);
                            event.setFlag("4");
                        }
                    } else {
                        deal = ResUtils.getString(R.string.EventDetailActivity_7);
                        event.setFlag("4");
                    }
                }
            } else {
                // No begin date means no label and no edit button.
                iseditable = false;
                deal = "";
            }

            // A label becomes "[label]" in front of the title; the reference comparison works only
            // because deal keeps the "" literal unless a label string was assigned.
            if (deal != "") {
                deal = "[" + deal + "]";
            }

            if (event.getTitle() != null) {
                SpannableString s = new SpannableString(deal + event.getTitle().toString().trim());
                // 初始化不同状态的字体颜色
                if (deal != "") {
                    // Colours at most the first five characters of the combined text, whatever the
                    // label's length, with min guarding titles shorter than that.
                    s.setSpan(new ForegroundColorSpan(Color.argb(0xff, 0xff, 0x57, 0x24)), 0, Math.min(5, s.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                eventdetail_title.setText(s);
            }
            // Hidden first so a reload that finds the event no longer editable removes a button
            // shown by an earlier render.
            btnEdit.setVisibility(View.GONE);
            if (iseditable) {
                btnEdit.setVisibility(View.VISIBLE);
                btnEdit.setText(R.string.EventDetailActivity_12);
                btnEdit.setOnClickListener(view -> {
                    Intent intent = new Intent(EventDetailActivity.this, EventPublishActivity.class);
                    intent.putExtra("eventid", eventid);
                    // Clearing empties the route list on this screen's own event object as well,
                    // so the drawn route data stays empty until the next load, which the edit
                    // result triggers.
                    if (event.getLocs() != null)
                        event.getLocs().clear();// 不传递路线数据
                    Bundle mBundle = new Bundle();
                    // The event is passed as a Serializable extra, so Event must stay serializable
                    // for the edit and more-detail screens.
                    mBundle.putSerializable("event", event);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, i_edit);
                });
            }

            if (event.getLatitude() != null && event.getLongitude() != null) {
                // loadEventDetail clears the map before each request, so every render adds the
                // start marker and route afresh instead of stacking copies.
                mDataBinding.mapView.mMap.addMarker(new SMarkerOptions().setPosition(new GeoPoint(event.getLatitude(), event.getLongitude())).setTitle(getString(R.string.EventDetailActivity_15)).setIcon_resource(R.drawable.routestart));
            }
            if (event.getLatitude() != null && event.getLongitude() != null) {
                // A recorded route is drawn as a 12-pixel line and the camera auto-zooms using the
                // screen width and a 144 dp height. Without a route the camera centres on the
                // event point at zoom 17.
                if (event.getLocs() != null && event.getLocs().size() > 0) {
                    SPolyline splLine = new SPolyline();
                    splLine.setColor(ResUtils.getColor(R.color.v4_orange_fill));
                    splLine.setWidth(12);
                    mDataBinding.mapView.mMap.drawLine(splLine, event.getLocs());
                    mDataBinding.mapView.mMap.autoZoom(new SAutoZoom(DensityUtil.getScreenW(), DensityUtil.dip2px(144)));
                } else {
                    SCameraPosition scp = new SCameraPosition();
                    scp.setLoc(new GeoPoint(event.getLatitude(), event.getLongitude()));
                    scp.setZoom(17f);
                    mDataBinding.mapView.mMap.moveCamera(scp);
                }
            }
            return false;
        }
    });

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        // Must run before initNav and initView, which look up views from the inflated layout.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_eventdetail);
        this.addEventListner();
        initNav();
        Intent intent = getIntent();
        // A browser launch supplies the id under "id" and leaves iseditable false; a normal launch
        // reads "eventid" and "iseditable".
        boolean isHttp = getSchemInfo(intent);
        if (!isHttp) {
            eventid = intent.getStringExtra("eventid");
            iseditable = intent.getBooleanExtra("iseditable", false);
        }
        initView();
        // The first load waits 500 ms on the main looper. The handler and listeners rely on the
        // views initView has already found.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadEventDetail();
            }
        }, 500);
        // The base class's afterOnCreate runs last, after this screen's views and listeners are in
        // place.
        super.afterOnCreate(savedInstanceState);

    }

    private void initView() {
        btnEdit = (TextView) findViewById(R.id.nav_rightbtn);
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> {
            finish();
        });

        eventdetail_title = (TextView) findViewById(R.id.eventdetail_title);
        eventdetail_location = (TextView) findViewById(R.id.eventdetail_location);
        eventdetail_time = (TextView) findViewById(R.id.eventdetail_time);
        eventdetail_limit = (TextView) findViewById(R.id.eventdetail_limit);
        eventdetail_username = (TextView) findViewById(R.id.eventdetail_username);
        eventdetail_tel = (TextView) findViewById(R.id.eventdetail_tel);
        eventdetail_desc = (TextView) findViewById(R.id.txtEventDesc);
        // Only onMapLoaded acts: it sets the map base type once loading finishes.
        mDataBinding.mapView.setOnMapListener(new IrMapView.OnMapListener() {
            @Override
            public void onMapReady() {

            }

            @Override
            public void onMapLoaded() {
                mDataBinding.mapView.mMap.setMapBasicType(6);
            }
        });
        // Tapping an info window closes it; the adapter builds each window from the marker's
        // title, which for this screen is the start-point label.
        mDataBinding.mapView.mMap.setInfoWindowClickListener(option -> {
            mDataBinding.mapView.mMap.hideInfoWindow(option);
        });
        mDataBinding.mapView.mMap.setInfoWindowAdapter(option -> MapUtils.getStarndardInfoWindowView(EventDetailActivity.this, option.getTitle()));

        vInputUserInfo = findViewById(R.id.inUserInfo);
        // The mask around the panel hides it with INVISIBLE; the typed values stay in the fields
        // for a later attempt.
        findViewById(R.id.flMask).setOnClickListener(v -> {
            vInputUserInfo.setVisibility(View.INVISIBLE);
        });
        findViewById(R.id.btnJoinWithUserInfo).setOnClickListener(v -> {
            joinEvent();
        });

        findViewById(R.id.llEventDesc).setOnClickListener(v -> {
            Intent intent = new Intent(this, EventMoreDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("event", event);
            intent.putExtras(extras);
            startActivity(intent);
        });

        // Both comment entries pass through GuestBiz.startActivity; the second adds comment=true
        // so the comment screen opens with that flag set.
        findViewById(R.id.rl_eventcomment).setOnClickListener(view -> {
            Intent intent = new Intent(EventDetailActivity.this, EventCommentActivity.class);
            intent.putExtra("id", eventid);
            GuestBiz.startActivity(this,intent);
        });

        findViewById(R.id.eventdetail_comment).setOnClickListener(view -> {
            Intent intent = new Intent(EventDetailActivity.this, EventCommentActivity.class);
            intent.putExtra("id", eventid);
            intent.putExtra("comment", true);
            GuestBiz.startActivity(this,intent);
        });
        findViewById(R.id.rl_eventjoinuser).setOnClickListener(view -> {
            Intent intent = new Intent(EventDetailActivity.this, EventMemberListActivity.class);
            intent.putExtra("id", eventid);
            startActivity(intent);
        });
    }

    /**
     * Returns true only when the intent carries a fromBrowser extra. It then records the id and
     * the isAutoOpen choice, which loadEventDetail later uses to click join by itself.
     */
    private boolean getSchemInfo(Intent intent) {
        if (intent != null && intent.hasExtra("fromBrowser")) {
            fromBrowser = true;
            eventid = intent.getStringExtra("id");
            isAutoOpen = intent.getBooleanExtra("isAutoOpen", false);
            return true;
        }
        return false;
    }

    /**
     * Types 3 to 6 reload the event on the main thread after a 500 ms Timer wait. This screen
     * posts 5 after joining and 6 after quitting, so it reloads itself as well. Errors are ignored.
     */
    private void addEventListner() {
        getEvent(EvtEvent.class).subscribe(evtEvent -> {
            switch (evtEvent.type) {
                case 3:
                case 4:
                case 5: {
                    // Each matching event gets its own Timer, so several posts within 500 ms cause
                    // several reloads.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> loadEventDetail());
                        }
                    }, 500);
                    break;
                }
                case 6: {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> loadEventDetail());
                        }
                    }, 500);
                    break;
                }
                default:
                    break;
            }
        }, e -> {
        });
    }

    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.EventDetailActivity_1);
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.nav_rightsecbtn)).setText(R.string.EventDetailActivity_2);
        findViewById(R.id.nav_rightsecbtn).setOnClickListener(view -> {
            showShareDialog();
        });

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Holds only the latest detail request, so onDestroy can cancel it; the join and quit requests
     * are not kept here.
     */
    private Call<JSONObject> call;

    /**
     * 加载活动的数据
     */
    final void loadEventDetail() {
        // Clearing before the request matters because the handler adds the marker and route again
        // on every render.
        if (mDataBinding.mapView.mMap != null) {
            mDataBinding.mapView.mMap.clear();
        }
        // memberCount 7 matches the seven avatar slots filled from eventUserList below.
        call = HTTPUtils.httpPost("services/mobile/event/searchEventDetail.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject data) {
                try {
                    // A response arriving while the screen is closing is dropped, since the views
                    // and handler are being torn down.
                    if (isFinishing()) {
                        return;
                    }
                    Log.i("XYZ", "EventDetailActivity " + "data=" + data.toString());
                    // On success=false the server's message is shown if present, otherwise a
                    // generic load-failure text; the previous event and view state are kept.
                    if (data.getBoolean("success")) {
                        if (data.has("options")) {
                            options = EventOption.getOptionsFromJSONArray(data.getJSONArray("options"));
                        }
                        JSONObject jobject = data.getJSONObject("data");
                        // A fresh Event replaces the old one, so fields absent from this response
                        // are not carried over from an earlier load.
                        event = new Event();
                        // hasJoinQuestion is true only when has_questions equals 1, and stays as
                        // it was when the key is absent.
                        if (jobject.has("has_questions")) {
                            if (jobject.getInt("has_questions") == 1) {
                                hasJoinQuestion = true;
                            } else {
                                hasJoinQuestion = false;
                            }
                        }

                        if (jobject.has("routeRecords")) {
                            // Every route record becomes a GeoPoint; org.json's optDouble gives
                            // NaN for a missing latitude or longitude instead of throwing.
                            JSONArray geovoList = jobject.optJSONArray("routeRecords");
                            List<GeoPoint> list = new ArrayList<GeoPoint>();
                            for (int i = 0; i < geovoList.length(); i++) {
                                JSONObject rec = geovoList.getJSONObject(i);
                                list.add(new GeoPoint(rec.optDouble("latitude"), rec.optDouble("longitude")));
                            }
                            event.setLocs(list);
                        }

                        if (jobject.has("route_type")) {
                            // route_type 1 links a plain route using the route_ keys and 2 links a
                            // route book using the routebook_ keys; a missing name becomes "-".
                            // Any other type leaves the related-route fields unset.
                            if (jobject.getInt("route_type") == 1) {
                                event.setRelated_route_isroutebook(false);
                                if (jobject.has("route_id"))
                                    event.setRelated_route_id(jobject.getString("route_id"));
                                if (jobject.has("route_name"))
                                    event.setRelated_route_name(jobject.getString("route_name"));
                                else
                                    event.setRelated_route_name("-");
                            } else if (jobject.getInt("route_type") == 2) {
                                event.setRelated_route_isroutebook(true);
                                if (jobject.has("routebook_id"))
                                    event.setRelated_route_id(jobject.getString("routebook_id"));
                                if (jobject.has("routebook_name"))
                                    event.setRelated_route_name(jobject.getString("routebook_name"));
                                else
                                    event.setRelated_route_name("-");
                            }
                        }

                        if (jobject.has("is_better")) {
                            if (jobject.getBoolean("is_better")) {
                                findViewById(R.id.eventlist_bettet).setVisibility(View.VISIBLE);
                            }
                        }

                        // The share button is made visible only after a successful load, when
                        // showShareDialog has an event to build its link from.
                        findViewById(R.id.nav_rightsecbtn).setVisibility(View.VISIBLE);

                        // The screen shows "0" when the code value is missing, while the event
                        // stores null in that case.
                        if (jobject.has("quick_code")) {
                            ((TextView) findViewById(R.id.tv_eventcode)).setText(jobject.optString("quick_code", "0"));
                            event.setQuick_code(jobject.optString("quick_code", null));
                        }
                        if (jobject.has("id")) {
                            event.setId(jobject.getInt("id"));
                        }
                        if (jobject.has("club_id")) {
                            event.setClub_id(jobject.getInt("club_id"));
                        }
                        if (jobject.has("city")) {
                            event.setCity(jobject.getString("city"));
                            ((TextView) findViewById(R.id.eventdetail_city)).setText(event.getCity());
                        }
                        if (jobject.has("phone")) {
                            event.setPhone(jobject.getString("phone"));
                        }
                        if (jobject.has("title")) {
                            event.setTitle(jobject.getString("title"));
                        }
                        if (jobject.has("begin_time")) {
                            event.setBegin_time(jobject.getString("begin_time"));
                        }
                        if (jobject.has("begin_date")) {
                            event.setBegin_date(jobject.getString("begin_date"));
                        }
                        if (jobject.has("end_time")) {
                            event.setEnd_time(jobject.getString("end_time"));
                        }
                        if (jobject.has("end_date")) {
                            event.setEnd_date(jobject.getString("end_date"));
                        }
                        if (jobject.has("url")) {
                            event.setUrl(jobject.getString("url"));
                        }

                        // A non-empty share_url is passed through Utils.dealUrl. An empty or
                        // missing one falls back to the server host plus "event/<id>.shtml", the
                        // same pattern showShareDialog uses.
                        if (jobject.has("share_url")) {
                            String url = jobject.optString("share_url", "");
                            if (!url.equals(""))
                                event.setShare_url(Utils.dealUrl(EventDetailActivity.this, url));
                            else
                                event.setShare_url(S.getHttpServerHost(EventDetailActivity.this) + "event/" + event.getId() + ".shtml");
                        } else {
                            event.setShare_url(S.getHttpServerHost(EventDetailActivity.this) + "event/" + event.getId() + ".shtml");
                        }
                        // An address is kept only when its text does not contain "null" anywhere,
                        // so the handler shows an empty location instead.
                        if (jobject.has("address") && jobject.getString("address") != null && !jobject.getString("address").contains("null")) {
                            event.setAddress(jobject.getString("address"));
                        }

                        // Coordinates are set only as a pair; if either key is missing both become
                        // 0, which still passes the handler's non-null checks.
                        if (jobject.has("latitude") && jobject.has("longitude")) {
                            event.setLatitude(jobject.getDouble("latitude"));
                            event.setLongitude(jobject.getDouble("longitude"));
                        } else {
                            event.setLatitude(0d);
                            event.setLongitude(0d);
                        }
                        if (jobject.has("description")) {
                            event.setDescription(jobject.getString("description"));
                        }
                        if (jobject.has("publisher_name")) {
                            event.setUsername(jobject.getString("publisher_name"));
                        }
                        if (jobject.has("avatar_path")) {
                            event.setAvatar_path(jobject.getString("avatar_path"));
                        }
                        if (jobject.has("flag")) {
                            event.setFlag(jobject.getString("flag"));
                        }
                        if (jobject.has("creator")) {
                            event.setCreator(jobject.getInt("creator"));
                        }
                        if (jobject.has("commentCount")) {
                            event.setCommentCount(jobject.getInt("commentCount"));
                        }
                        if (jobject.has("commentList")) {
                            jarrayComment = jobject.getJSONArray("commentList");
                        }
                        // When flag is missing it becomes "1", which matches none of the server
                        // states the handler checks ("2", "3", "4"), so the status label is worked
                        // out from the clock.
                        if (jobject.has("flag")) {
                            event.setFlag(jobject.getString("flag"));
                        } else {
                            event.setFlag("1"); // 无状态时的默认值
                        }
                        if (jobject.has("userCount")) {
                            event.setUserCount(jobject.getInt("userCount"));
                        }
                        // isJoin
                        if (jobject.has("isJoin")) {
                            event.setIsJoin(jobject.getInt("isJoin"));
                        }
                        if (jobject.has("limit_count")) {
                            event.setLimit_count(jobject.optInt("limit_count"));
                        }
                        // 参加/已参加
                        if (event.getIsJoin() == 1 && !GuestBiz.isGuest()) { // 游客不显示已参加
                            ((TextView) findViewById(R.id.eventdetail_join)).setText(R.string.EventDetailActivity_16);
                            tianru = true;
                        } else {
                            ((TextView) findViewById(R.id.eventdetail_join)).setText(R.string.EventDetailActivity_17);
                            tianru = false;
                        }
                        // 参加活动
                        findViewById(R.id.eventdetail_join).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                            @Override
                            public void onDebouncingClick(View v) {
                                // Guests are sent to login and nothing else happens.
                                if (GuestBiz.ifStartLogin(EventDetailActivity.this)) return;
                                if (event.getIsJoin() != 1 && !tianru) {
                                    // Extra user fields take precedence: the info panel opens, and
                                    // its button calls joinEvent. With no fields but a
                                    // questionnaire, the question screen opens and its result
                                    // comes back through onActivityResult; otherwise joining
                                    // happens at once.
                                    if (options != null && options.size() > 0) {
                                        vInputUserInfo.setVisibility(View.VISIBLE);
                                    } else if (hasJoinQuestion) {
                                        Intent intent = new Intent(EventDetailActivity.this, EventJoinHasQuastionActivity.class);
                                        intent.putExtra("event_id", eventid);
                                        startActivityForResult(intent, REQUEST_JOINQUESTION);
                                    } else {
                                        joinEvent();
                                    }

                                } else // 已经参加活动，询问是否退出
                                {
                                    // Joined users get a confirmation dialog whose positive button
                                    // calls quitEvent; the negative button only closes it.
                                    new AlertDialog.Builder(EventDetailActivity.this, R.style.AlertDialogTheme).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.EventDetailActivity_18).setMessage(R.string.EventDetailActivity_19).setPositiveButton(R.string.EventDetailActivity_20, (dialog, which) -> quitEvent()).setNegativeButton(R.string.EventDetailActivity_14,null).show();
                                }
                            }
                        });

                        // 参与用户
                        findViewById(R.id.main_fansavator_1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_4).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_5).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_6).setVisibility(View.INVISIBLE);
                        findViewById(R.id.main_fansavator_7).setVisibility(View.INVISIBLE);
                        if (jobject.has("eventUserList")) {
                            JSONArray userlist = jobject.getJSONArray("eventUserList");
                            if (userlist.length() > 0) {
                                addNewJoinedUser(R.id.main_fansavator_1, userlist.getJSONObject(0));
                            }

                            if (userlist.length() > 1) {
                                addNewJoinedUser(R.id.main_fansavator_2, userlist.getJSONObject(1));
                            }

                            if (userlist.length() > 2) {
                                addNewJoinedUser(R.id.main_fansavator_3, userlist.getJSONObject(2));
                            }
                            if (userlist.length() > 3) {
                                addNewJoinedUser(R.id.main_fansavator_4, userlist.getJSONObject(3));
                            }

                            if (userlist.length() > 4) {
                                addNewJoinedUser(R.id.main_fansavator_5, userlist.getJSONObject(4));
                            }

                            if (userlist.length() > 5) {
                                addNewJoinedUser(R.id.main_fansavator_6, userlist.getJSONObject(5));
                            }

                            if (userlist.length() > 6) {
                                addNewJoinedUser(R.id.main_fansavator_7, userlist.getJSONObject(6));
                            }
                        }

                        // Rendering is deferred to the handler message, which runs after this
                        // callback returns.
                        handler.sendEmptyMessage(1);
                        if (fromBrowser) {
                            // The automatic click runs now, before the queued message is handled,
                            // so at that point the option flags and the clock-based status rewrite
                            // from handleMessage have not yet been applied.
                            if (hasJoinQuestion && isAutoOpen) {
                                findViewById(R.id.eventdetail_join).performClick();
                            }

                        }
                    } else {
                        ToastUtil.show(data.has("message") ? data.getString("message") : ResUtils.getString(R.string.Chan_failed_to_load));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ee) {
                super.getException(ee);
                // Any transport failure shows a failure toast and closes the screen, since there
                // is nothing to show.
                MyToast.initIconSuccessToast(EventDetailActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                finish();
            }

        }, new BasicNameValuePair("id", eventid), new BasicNameValuePair("memberCount", "7"));
    }

    /**
     * Shows one participant slot: a round avatar when avatar_path is present, the default avatar
     * drawable otherwise.
     */
    private void addNewJoinedUser(int viewId, JSONObject data) throws JSONException {
        AsynImageView user = (AsynImageView) findViewById(viewId);
        user.setVisibility(View.VISIBLE);
        if (data.has("avatar_path")) {
            user.loadFixRoundFromUrl(data.getString("avatar_path"));
        } else {
            user.setImageResource(R.drawable.avator);
        }
    }

    /**
     * 参与活动
     */
    private void joinEvent() {
        // Guests are sent to login first; this check repeats the join button's check because the
        // info panel and the questionnaire result also call this method directly.
        if (GuestBiz.ifStartLogin(this)) return;
        // Flag "4" means ended, set either by the server or by the handler's clock check, and
        // stops the request.
        if (event.getFlag() != null && event.getFlag().equals("4")) {
            ToastUtil.show(R.string.detail_end);
            return;
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", eventid));

        // Each required field is checked in order and the first failure shows its toast and
        // returns without a request. For example, a one-letter name fails because it needs at
        // least two characters after trimming.
        if (optionNeedName) {
            String name = ((TextView) findViewById(R.id.txtRealName)).getText().toString().trim();
            if (name.length() < 2) {
                ToastUtil.show(R.string.Please_enter_your_real_name_greater_than_or_equal_to__characters);
                return;
            }
            params.add(new BasicNameValuePair("optionValue.real_name", name));
        }
        if (optionNeedIdCard) {
            String id_card = ((TextView) findViewById(R.id.txtID)).getText().toString().trim();
            if (!Utils.isIDCardValid(id_card)) {
                ToastUtil.show(R.string.Please_enter_the_correct_ID_number);
                return;
            }
            params.add(new BasicNameValuePair("optionValue.id_card", id_card));
        }
        if (optionNeedEmail) {
            String email = ((TextView) findViewById(R.id.txtEmail)).getText().toString().trim();
            String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            if (!Pattern.matches(check, email)) {
                ToastUtil.show(R.string.Please_enter_a_valid_email_address);
                return;
            }
            params.add(new BasicNameValuePair("optionValue.email", email));
        }
        if (optionNeedTelephone) {
            String phone = ((TextView) findViewById(R.id.txtPhone)).getText().toString().trim();
            // Accepts exactly eleven digits starting with 1; a number with spaces or a country
            // prefix fails.
            String check = "^1[\\d]{10}$";
            if (!Pattern.matches(check, phone)) {
                ToastUtil.show(R.string.Please_enter_the_correct_phone_number);
                return;
            }
            params.add(new BasicNameValuePair("optionValue.telephone", phone));
        }
        if (optionNeedClubName) {
            String club_name = ((TextView) findViewById(R.id.txtClub)).getText().toString().trim();
            if (club_name.length() < 2) {
                ToastUtil.show(R.string.Please_enter_a_name_in_your_club);
                return;
            }
            params.add(new BasicNameValuePair("optionValue.club_name", club_name));
        }
        // The answers and telephone come from the questionnaire result saved in onActivityResult;
        // they are sent as they are whenever the event has a questionnaire.
        if (hasJoinQuestion) {
            params.add(new BasicNameValuePair("answers", answerArray));
            params.add(new BasicNameValuePair("telephone", telephoneNum));
        }

        // The progress view is dismissed in both callbacks, so it closes on server failure as well
        // as on transport errors.
        SVProgressHUD.showInView(this, ResUtils.getString(R.string.Processing), true);
        HTTPUtils.httpPost("services/mobile/event/joinEvent.shtml", new ResultJSONListener() {
            public void getJSON(JSONObject data) {
                SVProgressHUD.dismiss(EventDetailActivity.this);
                try {
                    // optBoolean treats a missing success key as failure, so only an explicit true
                    // marks the user as joined.
                    if (data.optBoolean("success")) {
                        event.setIsJoin(1);
                        ToastUtil.show(R.string.EventDetailActivity_23);
                        // Join publishes UserInfoEditMsg with +1 and quit with -1 under the same
                        // first argument 6, so listeners can adjust a count in step.
                        IrBus.getInstance().post(new UserInfoEditMsg(6, 1));
                        ((TextView) findViewById(R.id.eventdetail_join)).setText(R.string.EventDetailActivity_16);
                        // EvtEvent type 5 is also received by this screen's addEventListner, which
                        // reloads the details 500 ms later and refreshes counts and avatars.
                        IrBus.getInstance().post(new EvtEvent(5));
                        event.setIsJoin(1);
                        tianru = true;
                        MobclickAgent.onEvent(EventDetailActivity.this, "Wm_Event_ActivityParticipation");
                    } else {
                        ToastUtil.show(data.has("message") ? data.getString("message") : ResUtils.getString(R.string.Add_Event_failure));
                    }

                } catch (JSONException e) {
                    ToastUtil.show(R.string.Add_Event_failure);
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ee) {
                SVProgressHUD.dismiss(EventDetailActivity.this);
                super.getException(ee);
                ToastUtil.show(R.string.EventDetailActivity_24);
            }
        }, params.toArray(new BasicNameValuePair[params.size()]));
    }

    /**
     * 退出活动
     */
    private void quitEvent() {
        // Quitting has no guest or status check; it is reached only from the confirmation dialog
        // shown to joined users.
        SVProgressHUD.showInView(this, ResUtils.getString(R.string.Processing), true);
        HTTPUtils.httpPost("services/mobile/event/quitEvent.shtml", new ResultJSONListener() {
            public void getJSON(JSONObject data) {
                SVProgressHUD.dismiss(EventDetailActivity.this);
                try {
                    // getBoolean throws when success is missing and the exception is only printed;
                    // on an explicit false nothing is shown and the state stays unchanged.
                    if (data.getBoolean("success")) {
                        ToastUtil.show(R.string.EventDetailActivity_25);
                        IrBus.getInstance().post(new UserInfoEditMsg(6, -1));
                        ((TextView) findViewById(R.id.eventdetail_join)).setText(R.string.EventDetailActivity_17);
                        // EvtEvent type 6 makes this screen and any other subscribers reload the
                        // event.
                        IrBus.getInstance().post(new EvtEvent(6));
                        event.setIsJoin(0);
                        tianru = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ee) {
                SVProgressHUD.dismiss(EventDetailActivity.this);
                super.getException(ee);
                ToastUtil.show(R.string.EventDetailActivity_26);
            }
        }, new BasicNameValuePair("id", eventid));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 goes to the Sina share handler and every other code to the Tencent share
        // handler, and GuestBiz also sees every result, before the RESULT_OK filter below.
        if (requestCode == 1) {
            IRSDK.handleSinaShareNewIntent(data);
        } else {
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        }
        GuestBiz.onActivityResult(this,requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        // The join is retried only when both extras are present and non-null, so a questionnaire
        // closed without answers sends nothing.
        if (requestCode == REQUEST_JOINQUESTION) {
            if (data != null && data.hasExtra("answers") && data.hasExtra("telephone")) {
                answerArray = data.getStringExtra("answers");
                telephoneNum = data.getStringExtra("telephone");
                if (answerArray == null || telephoneNum == null) {
                    return;
                }

                joinEvent();
            }
        }

        // An "event" extra means the edit was saved and the details are reloaded; "delete" set to
        // true means the event was removed and this screen closes.
        if (requestCode == i_edit) {// 从修改活动页面面返回
            if (data != null && data.getExtras() != null) {
                if (data.hasExtra("event")) {
                    loadEventDetail();
                } else if (data.hasExtra("delete")) {
                    if (data.getBooleanExtra("delete", false)) {
                        finish();
                    }
                }
            }
        }

    }

    private void showShareDialog() {
        // Sharing before the first successful load does nothing.
        if (event == null) return;

        String url;
        // Uses the link chosen during loading, falling back to the same host plus
        // "event/<id>.shtml" pattern.
        if (event.getShare_url() != null && !event.getShare_url().equals("")) {
            url = event.getShare_url();
        } else {
            url = S.getHttpServerHost(this) + "event/" + event.getId() + ".shtml";
        }

        String title = ResUtils.getString(R.string.EventDetailActivity_33) + event.getTitle();


        // Five targets share one title and link: WeChat moments and chat go through the helpers
        // below, while Weibo, QQ and QQ zone go through IRSDK.share with a logo image URL.
        BottomDialog dialog = new BottomDialog(this).builder().setOrientation(1);
        ShareItem friendsItem = new ShareItem();
        friendsItem.title = ResUtils.getString(R.string.weixin_friends);
        friendsItem.drawableId = R.drawable.ic_share_pyq;
        friendsItem.itemClickListener = (position, view) -> shareToWeixinFriends(title, url);
        dialog.addItem(friendsItem);
        ShareItem friendItem = new ShareItem();
        friendItem.title = ResUtils.getString(R.string.weixin_friend);
        friendItem.drawableId = R.drawable.ic_share_wx;
        friendItem.itemClickListener = (position, view) -> shareToWeixinFriend(title, url);
        dialog.addItem(friendItem);
        ShareItem weiboItem = new ShareItem();
        weiboItem.title = ResUtils.getString(R.string.sina_weibo);
        weiboItem.drawableId = R.drawable.ic_share_wb;
        weiboItem.itemClickListener = (position, view) -> IRSDK.share(IRSDK.IRType.weibo, EventDetailActivity.this, title, "https://image.vendor.example/logo.jpg", url);
        dialog.addItem(weiboItem);
        ShareItem qqItem = new ShareItem();
        qqItem.title = ResUtils.getString(R.string.qq_friend);
        qqItem.drawableId = R.drawable.ic_share_qq;
        qqItem.itemClickListener = (position, view) -> IRSDK.share(IRSDK.IRType.qq, EventDetailActivity.this, title, "https://image.vendor.example/logo.jpg", url);
        dialog.addItem(qqItem);
        ShareItem qzoneItem = new ShareItem();
        qzoneItem.title = ResUtils.getString(R.string.qq_zone);
        qzoneItem.drawableId = R.drawable.ic_share_qqkj;
        qzoneItem.itemClickListener = (position, view) -> IRSDK.share(IRSDK.IRType.qzone, EventDetailActivity.this, title, Utils.dealUrl(EventDetailActivity.this, "images/logo"), url);
        dialog.addItem(qzoneItem);
        dialog.setTitle(ResUtils.getString(R.string.share_to)).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Records a single key and value under the sharing analytics event; the WeChat helpers use it
     * to log a failed share with the target name.
     */
    public static void umShareEventWXPoint(Context context, String paramKey, String paramValue) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(paramKey, paramValue);
        MobclickAgent.onEventObject(context, "Um_Event_ActivitySharing", map);
    }

    private void shareToWeixinFriends(String title, String url) {
        // Without a WeChat app that supports the API, a toast is shown and the failure is logged
        // under the moments label instead of sharing.
        if (!WeixinUtils.isWXAppSupportAPI(this)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareEventWXPoint(this, "share_failed", "朋友圈");
            return;
        }

        // The launcher icon is used as the link thumbnail; the timeline type posts to moments.
        Bitmap img = BitmapDeal.readBitMap(this, R.drawable.ic_launcher3);
        WeixinUtils.sendURL(this, WeixinUtils.WeixinType.timeline, url, img, title, null, "Um_Event_ActivitySharing");

    }

    private void shareToWeixinFriend(String title, String url) {
        // Same check as shareToWeixinFriends, logged under the chat-friend label.
        if (!WeixinUtils.isWXAppSupportAPI(this)) {
            ToastUtil.show(R.string.EventDetailActivity_38);
            umShareEventWXPoint(this, "share_failed", "微信好友");
            return;
        }

        Bitmap img = BitmapDeal.readBitMap(this, R.drawable.ic_launcher3);
        // The session type sends the link to a single chat instead of moments.
        WeixinUtils.sendURL(this, WeixinUtils.WeixinType.session, url, img, title, null, "Um_Event_ActivitySharing");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent detail request, so its callback cannot act on the destroyed
        // screen.
        if (call != null) call.cancel();
    }
}
