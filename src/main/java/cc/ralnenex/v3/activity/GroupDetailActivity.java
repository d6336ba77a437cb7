/*
 * Shows one club's detail screen. On creation it reads the club id from the launching intent,
 * wires the click handlers, and posts a detail request. The response fills in the name, total
 * distance, event badge, member avatars, membership state and a rotating event ticker. The join
 * row's view tag, set by changeJoinStatus, is the state shared by the response handler, the row's
 * click handler and joinOrQuitClub. Event lines are stored in live_res and cycled every five
 * seconds by a timer that onDestroy cancels. Join and quit results are broadcast on the event bus
 * together with the list position the screen was opened from.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ClubEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.module.club.list.ClubEventListActivity;
import cc.ralnenex.v3.module.club.list.ClubMemberListActivity;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends BaseActivity {
    /**
     * Ticker lines built from the "events" array, one per event, each formatted as "[begin_date
     * begin_time]\ntitle"; i_liveindex is the next line to show and wraps back to 0.
     */
    private String[] live_res;
    private int i_liveindex = 0;
    private TextSwitcher bulletins_switcher;
    private LiveView bulletins_liveview;

    private String name;
    private String remark;
    /**
     * Club id sent with every request and passed to the event and member lists; it stays 0 when no
     * usable extra arrives.
     */
    private int group_id;
    /**
     * Member total from "memberCount", copied into each Talk so the chat screen receives it; it is
     * 0 until the detail response arrives.
     */
    private int user_count = 0;

    /**
     * Created once in updataBar and cancelled in onDestroy; null means no ticker is running.
     */
    private Timer updateTextTimer;
    //标示是否允许退出俱乐部
    private boolean couldQuitGroup = false;
    //是否来自邀请次链接
    private boolean fromBrowser = false;
    /**
     * Set to true in loadClubData when the first member's id equals User.single's id.
     */
    private boolean isGroupman = false;

    /**
     * Stays -1 unless the caller passed "itemPosition"; it is echoed in every ClubEvent so the
     * receiver can find its row.
     */
    private int itemPosition = -1;

    /**
     * Order matters: initIntent must set group_id before loadClubData puts it in the request body,
     * and initView must configure the switcher before the response can feed it text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupdetail);
        initIntent();
        initView();
        loadClubData();
    }

    /**
     * Two id sources are supported. A browser invite carries "id" as a string, parsed with
     * Integer.valueOf; if parsing fails the error is printed and group_id keeps its value. The int
     * extra "groudId" is read afterwards, so it wins when both are present.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromBrowser")) {
                fromBrowser = true;
                try {
                    group_id = Integer.valueOf(intent.getStringExtra("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intent.hasExtra("groudId")) {
                group_id = intent.getIntExtra("groudId", -1);
            }
            if (intent.hasExtra("itemPosition")) {
                itemPosition = intent.getIntExtra("itemPosition", -1);
            }

        }
    }

    /**
     * These listeners read name, remark, group_id and couldQuitGroup at click time, so they see
     * the values loadClubData writes later.
     */
    private void initView() {
        bulletins_switcher = (TextSwitcher) findViewById(R.id.tv_event_detail);
        // The null check keeps the factory from being installed twice; the factory builds the
        // views the switcher alternates between.
        if (bulletins_liveview == null) {
            bulletins_liveview = new LiveView();
            bulletins_switcher.setFactory(bulletins_liveview);
        }
        bulletins_switcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_in));
        bulletins_switcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_out));
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加入或退出
        findViewById(R.id.rlJoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the detail response has set couldQuitGroup and
                // changeJoinStatus has set a tag; couldQuitGroup being false blocks joining as
                // well as quitting.
                if (!couldQuitGroup || v.getTag() == null) return;
                int tag = (int) v.getTag();
                // Tag 10 means not joined, so confirming sends a join; tag 1 means joined, so
                // confirming sends a quit; tag 2 (under review) shows no dialog.
                if (tag == 10) {
                    new AlertDialog.Builder(GroupDetailActivity.this, R.style.AlertDialogTheme).setCancelable(true)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage(R.string.GroupDetailActivity_1)
                            .setPositiveButton(R.string.GroupDetailActivity_2,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            joinOrQuitClub(true);
                                        }
                                    })
                            .setNegativeButton(R.string.GroupDetailActivity_3, null)
                            .show();
                } else if (tag == 1) {
                    new AlertDialog.Builder(GroupDetailActivity.this, R.style.AlertDialogTheme).setCancelable(true)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage(R.string.GroupDetailActivity_4)
                            .setPositiveButton(R.string.GroupDetailActivity_5,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            joinOrQuitClub(false);
                                        }
                                    })
                            .setNegativeButton(R.string.GroupDetailActivity_3, null)
                            .show();
                }

            }
        });

        //俱乐部活动
        findViewById(R.id.rl_groupevent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupDetailActivity.this, ClubEventListActivity.class);
                intent.putExtra("id", group_id);
                startActivity(intent);
            }
        });

        //俱乐部简介
        findViewById(R.id.rl_groupdetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name means the detail response has not supplied one yet, so the intro
                // screen is not opened.
                if (name == null)
                    return;
                Intent intent = new Intent(GroupDetailActivity.this, ClubIntroActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("remark", remark);
                startActivity(intent);
            }
        });
        // The talk row and its divider start hidden; loadClubData shows both only for a joined
        // user with at least one chat message.
        View rlTalk = findViewById(R.id.rlTalk);
        rlTalk.setVisibility(View.GONE);
        findViewById(R.id.vTalkBottomLine).setVisibility(View.GONE);
        rlTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Talk talk = new Talk();
                // The team name falls back to "" if the name hasn't arrived; isTeamMessage 1 marks
                // a group chat, while the official-user contact below uses 0.
                talk.setTarget_id(Integer.parseInt("" + group_id));
                talk.setTeamname(name != null ? name : "");
                talk.setIsTeamMessage(1);
                talk.setUser_count(user_count);

                Intent intent = new Intent();
                intent.setClass(GroupDetailActivity.this, TalkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("talk", talk);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds the views the TextSwitcher swaps between: gray TextViews capped at two lines, which
     * fit the two-line "[date time]\ntitle" ticker text and ellipsize anything longer at the end.
     */
    private class LiveView implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            TextView live_text = new TextView(GroupDetailActivity.this);
            live_text.setEllipsize(TextUtils.TruncateAt.END);
            live_text.setMaxLines(2);
            live_text.setTextColor(getResources().getColor(R.color.run_text_gray));
            return live_text;
        }
    }

    /**
     * Maps status 0 to tag 10, 1 to tag 1 and 2 to tag 2, updating the label and icon; the click
     * handler in initView reads that tag. Other status values change nothing.
     */
    private void changeJoinStatus(int status) {
        RelativeLayout rlJoin = (RelativeLayout) findViewById(R.id.rlJoin);
        ImageView imgJoinIcon = (ImageView) findViewById(R.id.imgJoinIcon);
        TextView txtJoin = (TextView) findViewById(R.id.txtJoin);
        if (status == 0) {//0 未加入 1 已加入 2 审核中
            rlJoin.setTag(10);
            txtJoin.setText(R.string.applyjoin);
            imgJoinIcon.setVisibility(View.VISIBLE);
            imgJoinIcon.setImageResource(R.drawable.btnplus);
        } else if (status == 1) {
            rlJoin.setTag(1);
            txtJoin.setText(R.string.quitclub);
            imgJoinIcon.setVisibility(View.VISIBLE);
            imgJoinIcon.setImageResource(R.drawable.btnsub);
        } else if (status == 2) {
            rlJoin.setTag(2);
            txtJoin.setText(R.string.auditing);
            imgJoinIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The callback runs when the response arrives; every field is optional and checked with has.
     * All parsing shares one try, so an exception partway through, such as a missing key inside an
     * event, skips every later UI update and is only printed. If "success" is false, nothing is
     * updated.
     */
    private void loadClubData() {
        HTTPUtils.httpPost("services/mobile/club/detail.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                JSONObject obj = json.getJSONObject("data");
                                //是否允许退出俱乐部
                                if (obj.has("role_type") && obj.getInt("role_type") == 8) {
                                    couldQuitGroup = false;
                                } else {
                                    couldQuitGroup = true;
                                }
                                if (obj.has("avatar_path")) {

                                }
                                if (obj.has("name")) {
                                    name = obj.getString("name");
                                    ((TextView) findViewById(R.id.tv_club_name)).setText(name);
                                }
                                // Locale.CHINA fixes the number formatting regardless of the
                                // device locale.
                                if (obj.has("memberTotalDistance")) {
                                    ((TextView) findViewById(R.id.tv_club_totaldistance)).setText(String.format(Locale.CHINA, S.formatStr2, obj.getDouble("memberTotalDistance")));
                                }

                                // The badge is made INVISIBLE, which keeps its layout space, when
                                // the count is absent or 0. Counts of 100 or more are capped: 150
                                // shows "99", while 42 shows "42".
                                if (obj.has("eventCount") && obj.getInt("eventCount") != 0) {
                                    findViewById(R.id.group_event_dyn).setVisibility(View.VISIBLE);
                                    if (obj.getInt("eventCount") < 100) {
                                        ((TextView) findViewById(R.id.group_event_dyn)).setText(obj.getString("eventCount"));
                                    } else {
                                        ((TextView) findViewById(R.id.group_event_dyn)).setText("99");
                                    }

                                } else {
                                    findViewById(R.id.group_event_dyn).setVisibility(View.INVISIBLE);
                                }
                                if (obj.has("events")) {
                                    JSONArray array = obj.getJSONArray("events");
                                    // live_res is replaced as a whole; the ticker reads the field
                                    // on each tick, so it picks up the new array.
                                    live_res = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jo = array.getJSONObject(i);
                                        live_res[i] = "[" + jo.getString("begin_date") + " " + jo.getString("begin_time") + "]\n" + jo.getString("title");
                                    }

                                    // updataBar starts the timer only on its first call; later
                                    // calls reuse the running timer.
                                    updataBar();
                                }
                                if (obj.has("remark")) {
                                    remark = obj.getString("remark");
                                    TextView tv = (TextView) findViewById(R.id.tv_club_detail);
                                    // The label is limited to one line; the full remark is passed
                                    // to ClubIntroActivity when the intro row is tapped.
                                    tv.setMaxLines(1);
                                    tv.setText(remark);
                                }
                                // memberCount is read twice: as a string for the label, for
                                // example "(25" followed by a resource suffix, and as an int for
                                // user_count.
                                if (obj.has("memberCount")) {
                                    ((TextView) findViewById(R.id.tv_fans_sum)).setText("(" + obj.getString("memberCount") + RalnenexApplication.getAppContext().getString(R.string.GroupDetailActivity_6));
                                    user_count = obj.getInt("memberCount");
                                } else {
                                    ((TextView) findViewById(R.id.tv_fans_sum)).setText("");
                                }
                                if (obj.has("officialUser")) {
                                    // Declared final so the click listener can read the official
                                    // user's id and name when it is tapped; the id arrives as a
                                    // string and is parsed to an int.
                                    final JSONObject jo = obj.getJSONObject("officialUser");
                                    findViewById(R.id.lo_contact).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                Talk talk = new Talk();
                                                talk.setTarget_id(Integer.parseInt(jo.getString("id")));
                                                talk.setTeamname(jo.getString("name"));
                                                talk.setIsTeamMessage(0);
                                                talk.setUser_count(user_count);

                                                Intent intent = new Intent();
                                                intent.setClass(GroupDetailActivity.this, TalkActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("talk", talk);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }

                                // The member-list row becomes clickable only after a successful
                                // response.
                                findViewById(R.id.rl_groupfans).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GroupDetailActivity.this, ClubMemberListActivity.class);
                                        intent.putExtra("id", group_id);
                                        startActivity(intent);
                                    }
                                });

                                // Up to four avatar slots are filled from the first four members.
                                // Each slot is made visible even when that member has no
                                // avatar_path, which leaves the image view without a loaded
                                // avatar.
                                if (obj.has("members")) {
                                    JSONArray array = obj.getJSONArray("members");
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            if (array.length() > 0) {
                                                if (array.getJSONObject(i).has("id") && array.getJSONObject(0).getInt("id") == User.single.getId()) {
                                                    isGroupman = true;
                                                }
                                                if (array.getJSONObject(0).has("avatar_path"))
                                                    ((AsynImageView) findViewById(R.id.main_fansavator_1)).loadFixRoundFromUrl(array.getJSONObject(0).getString("avatar_path"));
                                                findViewById(R.id.main_fansavator_1).setVisibility(View.VISIBLE);
                                            }
                                            if (array.length() > 1) {
                                                if (array.getJSONObject(1).has("avatar_path"))
                                                    ((AsynImageView) findViewById(R.id.main_fansavator_2)).loadFixRoundFromUrl(array.getJSONObject(1).getString("avatar_path"));
                                                findViewById(R.id.main_fansavator_2).setVisibility(View.VISIBLE);
                                            }
                                            if (array.length() > 2) {
                                                if (array.getJSONObject(2).has("avatar_path"))
                                                    ((AsynImageView) findViewById(R.id.main_fansavator_3)).loadFixRoundFromUrl(array.getJSONObject(2).getString("avatar_path"));
                                                findViewById(R.id.main_fansavator_3).setVisibility(View.VISIBLE);
                                            }
                                            if (array.length() > 3) {
                                                if (array.getJSONObject(3).has("avatar_path"))
                                                    ((AsynImageView) findViewById(R.id.main_fansavator_4)).loadFixRoundFromUrl(array.getJSONObject(3).getString("avatar_path"));
                                                findViewById(R.id.main_fansavator_4).setVisibility(View.VISIBLE);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                View rlTalk = findViewById(R.id.rlTalk);
                                // "joined" sets status 1 and, when chatMessages is non-empty,
                                // shows the talk row with the first message as "username:content";
                                // "audit" sets 2; any other value sets 0. Without userStatus the
                                // row gets no tag, so its clicks stay ignored.
                                if (obj.has("userStatus")) {
                                    String userStatus = obj.getString("userStatus");
                                    if ("joined".equals(userStatus)) {
                                        changeJoinStatus(1);
                                        if (obj.has("chatMessages") && obj.getJSONArray("chatMessages").length() > 0) {
                                            JSONArray jsonArray = obj.getJSONArray("chatMessages");
                                            rlTalk.setVisibility(View.VISIBLE);
                                            findViewById(R.id.vTalkBottomLine).setVisibility(View.VISIBLE);
                                            TextView textView = (TextView) findViewById(R.id.txtTalk);
                                            JSONObject objTalk = jsonArray.getJSONObject(0);
                                            if (objTalk != null) {
                                                textView.setText(objTalk.getString("username") + ":" + objTalk.getString("content"));
                                            }
                                        }

                                    } else if ("audit".equals(userStatus)) {
                                        changeJoinStatus(2);
                                    } else {
                                        changeJoinStatus(0);
                                    }
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Prints the failure, then leaves further handling to the base listener.
                    @Override
                    public void getException(Exception exception) {
                        exception.printStackTrace();
                        super.getException(exception);
                    }
                }, new BasicNameValuePair("id", group_id + ""));
    }

    private void updataBar() {
        if (updateTextTimer == null) {
            updateTextTimer = new Timer(true);
            updateTextTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Skips the tick while no events have loaded or the events array is
                            // empty.
                            if (live_res != null && live_res.length > 0) {
                                if (i_liveindex >= live_res.length)
                                    i_liveindex = 0;
                                bulletins_switcher.setText(live_res[i_liveindex]);
                                i_liveindex++;
                            }
                        }
                    });
                }
            }, 0, 5000);
        }
    }

    /**
     * Posts a join or quit request for group_id with flag "audit". The progress HUD is dismissed
     * on both response and failure. On a successful response, a join moves the row to under review (2) and
     * posts ClubEvent(0, itemPosition); a quit moves it to not joined (0) and posts ClubEvent(1,
     * itemPosition).
     */
    public void joinOrQuitClub(final boolean join) {
        // Join and quit use different endpoints but send the same parameters.
        String url = (join) ? "services/mobile/team/joinTeam.shtml" : "services/mobile/team/quitTeam.shtml";
        // The HUD is shown before the request; both callbacks below dismiss it.
        SVProgressHUD.showInView(GroupDetailActivity.this, ResUtils.getString(R.string.GroupDetailActivity_9), true);
        HTTPUtils
                .httpPost(
                        url,
                        new ResultJSONListener() {

                            @Override
                            public void getJSON(JSONObject json) {
                                SVProgressHUD.dismiss(GroupDetailActivity.this);
                                // optBoolean returns false when "success" is missing, so that case
                                // gets the same failure toast.
                                if (!json.optBoolean("success")) {
                                    ToastUtil.show(R.string.GroupDetailActivity_10);
                                    return;
                                }
                                if (join) {
                                    changeJoinStatus(2);
                                    IrBus.getInstance().post(new ClubEvent(0, itemPosition));
                                } else {
                                    changeJoinStatus(0);
                                    IrBus.getInstance().post(new ClubEvent(1, itemPosition));
                                }

                            }

                            @Override
                            public void getException(
                                    Exception exception) {
                                SVProgressHUD.dismiss(GroupDetailActivity.this);
                                ToastUtil.show(R.string.GroupDetailActivity_10);
                            }
                        },
                        new BasicNameValuePair("teamId", group_id + ""),
                        new BasicNameValuePair("flag", "audit"));
    }

    /**
     * Cancelling the timer stops further ticks; otherwise its thread would keep posting text
     * updates after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (updateTextTimer != null) {
            updateTextTimer.cancel();
            updateTextTimer = null;
        }
        super.onDestroy();
    }
}
