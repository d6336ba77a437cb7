/*
 * Screen where the signed-in user turns push notifications on or off, one switch per kind plus two
 * grouping switches. Cached values are read first, then the server configuration is fetched behind
 * a progress dialog. On success the values are cached and posted to a main-thread Handler that
 * copies the is_cb_* flags into the switches; on a failed or unreadable reply the screen falls
 * back to the cached values. Each switch listener sends its own pushswitch request, and sendHtml
 * caches a result once the server confirms it. sw_all reacts only to user presses and needs
 * confirmation to turn off, while sw_news cascades its state to the four child switches.
 */
package cc.ralnenex.v3.activity.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.dialog.MessageDiaLog;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送页面
 */
public class MessageActivity extends BaseActivity {

    /**
     * The message code the handler checks before calling updateUI; loadConfig sends it after a
     * successful load.
     */
    private static final int OK = 1;

    private TextView tv_back;
    /**
     * Field names and layout ids differ: sw_talk is bound to R.id.sw_toone, sw_team_talk to
     * R.id.sw_toall, sw_comment to R.id.sw_talk and sw_all to R.id.sw_notice.
     */
    private SwitchButton sw_comment, sw_good, sw_team_talk, sw_talk, sw_news, sw_all;

    /**
     * Local mirror of each push setting, shared by the listeners, loadConfig, updateUI and
     * uploadConfig; all start true, and is_cb_event_comment and is_cb_comment_comment are never
     * read from the server, only changed by the sw_comment listener.
     */
    private Boolean is_cb_talk = true, is_cb_team_talk = true, is_cb_event_comment = true,
            is_cb_good = true, is_cb_comment = true, is_cb_comment_live = true,
            is_cb_comment_comment = true, is_cb_all = true,is_cb_news=true;
    private TextView nav_rightbtn;
    private LinearLayout layout_personalHead;
    private LinearLayout ll_receive_news;
    private Handler mHandler;
    private ProgressDialog dialog;
    /**
     * Cached "1"/"0" strings read once by loadsp before the server request; noNetwork uses them as
     * the fallback state.
     */
    private String allPush;
    private String talkPush;
    private String goodPush;
    private String teamtalkPush;
    private String commentPush;
    private MessageDiaLog messageDiaLog;
    private TextView tv_title;
    private boolean isfirst=true;
    private boolean hasLoaded=false;
    private boolean isfirst2=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message);

        // initview must come first, because initdata attaches listeners to the switches it finds
        // and loadConfig's fallback path writes to those views.
        initview();
        initdata();

        // Created on the main thread without a Looper argument, so it binds to the main looper and
        // updateUI always runs on the UI thread, whatever thread loadConfig's callback sends from.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == OK) {
                    updateUI();
                }
            }
        };
    }

    /**
     * Copies the flags into the switches; each change reaches that switch's listener, so children
     * whose state changes send pushswitch requests, while sw_all ignores it as unpressed and
     * sw_news may drop it as its first event. Layouts are only hidden here, never made visible.
     */
    private void updateUI() {
        sw_all.setChecked(is_cb_all);
        sw_news.setChecked(is_cb_news);
        sw_talk.setChecked(is_cb_talk);
        sw_team_talk.setChecked(is_cb_team_talk);
        sw_good.setChecked(is_cb_good);
        sw_comment.setChecked(is_cb_comment);

        if (!is_cb_news){
            layout_personalHead.setVisibility(View.GONE);
        }
        if (!is_cb_all){
            ll_receive_news.setVisibility(View.GONE);
        }
    }

    private void initdata() {
        loadsp();
        loadConfig();
        // Master switch: turning it off goes through a confirmation dialog, turning it on applies
        // at once.
        sw_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Drops programmatic changes from updateUI, noNetwork and the cancel button, so
                // none of them sends an "all" request or opens another dialog.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (!b){

                    // A new dialog is built on each off-press; the field keeps the latest one so
                    // the on-branch can dismiss a dialog that is still showing.
                    messageDiaLog = new MessageDiaLog(MessageActivity.this);
                    messageDiaLog.setYesOnclickListener( "仍要关闭", new MessageDiaLog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            // Confirmed off: sw_news.setChecked(false) runs the sw_news listener,
                            // which sends new_message 0 and unchecks the four child switches, each
                            // of which then sends its own request.
                            is_cb_all=b;
                            sw_news.setChecked(b);
                            ll_receive_news.setVisibility(View.GONE);
                            sendHtml("0","all");
                            messageDiaLog.dismiss();

                        }
                    });
                    messageDiaLog.setNoOnclickListener( "取消", new MessageDiaLog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {

                            // Cancel puts the switch back on; this change is not a press, so the
                            // listener returns early and is_cb_all keeps its previous value.
                            sw_all.setChecked(true);
                            messageDiaLog.dismiss();
                        }
                    });
                    messageDiaLog.show();
                }else {
                    // Turning on needs no confirmation, and sw_news is switched on together with
                    // it, cascading to the children the same way.
                    is_cb_all=b;
                    sw_news.setChecked(b);
                    sendHtml("1","all");
                    ll_receive_news.setVisibility(View.VISIBLE);
                    if (messageDiaLog!=null){
                        messageDiaLog.dismiss();
                    }
                }
            }
        });
        sw_news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The first change event after creation is dropped unless it comes from a user tap,
                // so the first programmatic setChecked (from updateUI or noNetwork) neither sends
                // new_message nor cascades to the four child switches. loadConfig clears this flag
                // when all four child settings are off, so that later change is handled in full.
                if (isfirst2){
                    isfirst2=false;
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                }
                // new_message is sent even when the event comes from the cascade started by
                // sw_all.
                if (b){
                    sendHtml("1","new_message");
                    layout_personalHead.setVisibility(View.VISIBLE);
                }else {
                    sendHtml("0","new_message");
                    layout_personalHead.setVisibility(View.GONE);
                }
                // One change to this switch sets all four child flags and switches, for example
                // turning it off from all-on sends new_message 0, then message, teamMessage,
                // livePraise, eventComment, liveComment and topicComment 0, seven requests.
                is_cb_news=b;
                is_cb_talk=b;
                is_cb_team_talk=b;
                is_cb_good=b;
                is_cb_comment=b;
                sw_talk.setChecked(b);
                sw_team_talk.setChecked(b);
                sw_good.setChecked(b);
                sw_comment.setChecked(b);
            }
        });
        // There is no isPressed guard here or in the other child listeners, so every change,
        // including setChecked from updateUI, noNetwork or the sw_news cascade, sets the flag and
        // sends a request.
        sw_talk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                is_cb_talk=b;
                if (b){
                    sendHtml("1","message");
                }else {
                    sendHtml("0","message");
                }

            }
        });
        sw_team_talk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                is_cb_team_talk=b;
                if (b){
                    sendHtml("1","teamMessage");
                }else{
                    sendHtml("0","teamMessage");
                }
            }
        });
        sw_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                is_cb_good=b;
                if (b){
                    sendHtml("1","livePraise");
                }else{
                    sendHtml("0","livePraise");
                }
            }
        });
        // One switch stands for three server types and four local flags; of the three types,
        // sendHtml caches only liveComment.
        sw_comment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    sendHtml("1","eventComment");
                    sendHtml("1","liveComment");
                    sendHtml("1","topicComment");
                }else {
                    sendHtml("0","eventComment");
                    sendHtml("0","liveComment");
                    sendHtml("0","topicComment");
                }
                is_cb_comment = b;
                is_cb_comment_live = b;
                is_cb_comment_comment = b;
                is_cb_event_comment = b;
            }
        });
    }

    /**
     * Runs before loadConfig, so noNetwork sees the values cached before this visit even though a
     * successful load overwrites the cache afterwards.
     */
    private void loadsp() {
        allPush = SPUtils.getNetString("all");
        talkPush =SPUtils.getNetString("message");
        teamtalkPush = SPUtils.getNetString("teamMessage");
        goodPush = SPUtils.getNetString("livePraise");
        commentPush = SPUtils.getNetString("liveComment");
    }

    private void initview() {
        layout_personalHead =  findViewById(R.id.layout_personalHead);
        ll_receive_news = findViewById(R.id.ll_receive_news);
        /**
         * 标题栏文本
         */
        tv_back= (TextView) findViewById(cc.ralnenex.mobile.R.id.title);
        // tv_back holds the title bar text view, not a back button; the back button is left_btn.
        tv_back.setText(R.string.privacyagreement_two_notice);
        /**
         * 返回键
         */
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        /**
         * 开启微动页面消息推送开关实现清单类型
         */
        sw_news = (SwitchButton)findViewById(R.id.sw_news);
        /**
         * 会话推送开关
         */
        sw_talk = (SwitchButton)findViewById(R.id.sw_toone);
        /**
         * 群会话推送开关
         */
        sw_team_talk = (SwitchButton)findViewById(R.id.sw_toall);
        /**
         * 赞
         */
        sw_good = (SwitchButton)findViewById(R.id.sw_good);
        /**
         * 评论与回复
         */
        sw_comment = (SwitchButton)findViewById(R.id.sw_talk);
        /**
         * 所有推送总开关
         */
        sw_all = (SwitchButton)findViewById(R.id.sw_notice);
    }

    @Override
    public void finish() {
        // Setting the field to null also makes the delayed dismiss threads in loadConfig skip
        // their dismiss after the screen closes.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        super.finish();
    }

    /**
     * 无网络时根据上次保存的状态进行显示
     */
    private void noNetwork() {
        // All five cached values empty is treated as nothing saved yet, and every switch is shown
        // on.
        if(allPush.equals("")&&talkPush.equals("")&&teamtalkPush.equals("")&&goodPush.equals("")&&commentPush.equals("")){
            sw_all.setChecked(true);
            sw_news.setChecked(true);
            sw_talk.setChecked(true);
            sw_team_talk.setChecked(true);
            sw_good.setChecked(true);
            sw_comment.setChecked(true);
        }else {

            // Only "0" counts as off; any other cached value, such as "1", shows the switch on.
            if (allPush.equals("0")){
                sw_all.setChecked(false);
                ll_receive_news.setVisibility(View.GONE);
            }else {
                sw_all.setChecked(true);
                ll_receive_news.setVisibility(View.VISIBLE);
            }
            // sw_news is off only when all four child values are "0"; for example message "1" with
            // the other three "0" shows it on.
            if(talkPush.equals("0")&&teamtalkPush.equals("0")&&goodPush.equals("0")&&commentPush.equals("0")){
                sw_news.setChecked(false);
                layout_personalHead.setVisibility(View.GONE);
            }else{
                sw_news.setChecked(true);
                layout_personalHead.setVisibility(View.VISIBLE);
            }
            // These setChecked calls reach the child listeners, so a change here sends a request
            // and updates that child's flag; is_cb_all and is_cb_news are not touched by this
            // method.
            if (talkPush.equals("0")){
                sw_talk.setChecked(false);
            }else {
                sw_talk.setChecked(true);
            }
            if (teamtalkPush.equals("0")){
                sw_team_talk.setChecked(false);
            }else {
                sw_team_talk.setChecked(true);
            }
            if (goodPush.equals("0")){
                sw_good.setChecked(false);
            }else {
                sw_good.setChecked(true);
            }
            if (commentPush.equals("0")){
                sw_comment.setChecked(false);
            }else {
                sw_comment.setChecked(true);
            }
        }
    }

    /**
     * 加载个性化推送配置
     */
    private void loadConfig() {
        Log.i("CZJ","获取到的值："+SPUtils.getNetString("all"));
        // Indeterminate progress shown while the server configuration loads; both callback paths
        // dismiss it after a one-second delay.
        dialog = new ProgressDialog(this);
        dialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UserPushConfigActivity_2));
        dialog.setIndeterminate(true);
        dialog.show();

        // The request carries only the user id; the reply's data.iosPushConfig object holds the
        // settings.
        HTTPUtils.httpPost("services/mobile/user/information.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {

                /**
                 * 延迟一秒关闭加载框
                 */
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // Sleeps one second on its own thread before dismissing, and checks for
                        // null because finish may already have cleared the field.
                        try {
                            Thread.sleep(1000);
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                try {
                    // getBoolean on message, team_message and live_comment throws JSONException
                    // when a key is absent, which leads to noNetwork; live_praise and flag use
                    // optBoolean and become false when absent.
                    if (json.getBoolean("success")){
                        JSONObject dataObject = json.getJSONObject("data");
                        //读通知配置
                        JSONObject configObject = dataObject.getJSONObject("iosPushConfig");

                        //是否接收会话
                        is_cb_talk = configObject.getBoolean("message");
                        //是否接收群会话
                        is_cb_team_talk = configObject.getBoolean("team_message");
                        //是否接收评论
                        is_cb_comment_live = configObject.getBoolean("live_comment");
                        //是否接收赞
                        is_cb_good =configObject.optBoolean("live_praise");
                        //是否接收微动消息推送
                        is_cb_all =configObject.optBoolean("flag");

                        //如果单行评论和赛事评论都打开则为打开
                        if(is_cb_comment_live&&is_cb_event_comment){
                            // is_cb_event_comment is not in the reply, so on a first load it is
                            // still true and is_cb_comment simply equals live_comment.
                            is_cb_comment = true;
                        }else{
                            is_cb_comment = false;
                        }
                        //如果评论、赞、消息、群消息平都关闭及微动消息推送关闭
                        if(!is_cb_talk&&!is_cb_team_talk&&!is_cb_good&&!is_cb_comment){
                            // Clearing isfirst2 lets the sw_news listener act fully on the off
                            // state that updateUI is about to set.
                            is_cb_news=false;
                            isfirst = false;
                            isfirst2 = false;
                        }
                        //如果评论、赞、消息、群消息平都打开则开启微动消息推送开
                        if(is_cb_talk&&is_cb_team_talk&&is_cb_good&&is_cb_comment){
                            // Mixed settings leave is_cb_news unchanged; for example message true
                            // and the other three false keeps the starting value true.
                            is_cb_news=true;
                        }

                        //保存到本地
                        if(is_cb_all){
                            // Five keys are cached as "1" or "0", the keys loadsp reads;
                            // liveComment stores the raw live_comment value, not the combined
                            // is_cb_comment.
                            SPUtils.saveNewString("all","1");
                        }else{
                            SPUtils.saveNewString("all","0");
                        }
                        if(is_cb_talk){
                            SPUtils.saveNewString("message","1");
                        }else{
                            SPUtils.saveNewString("message","0");
                        }
                        if(is_cb_team_talk){
                            SPUtils.saveNewString("teamMessage","1");
                        }else{
                            SPUtils.saveNewString("teamMessage","0");
                        }
                        if(is_cb_comment_live){
                            SPUtils.saveNewString("liveComment","1");
                        }else{
                            SPUtils.saveNewString("liveComment","0");
                        }
                        if(is_cb_good){
                            SPUtils.saveNewString("livePraise","1");
                        }else{
                            SPUtils.saveNewString("livePraise","0");
                        }
                // Queues updateUI on the main thread; the switch changes it causes may then send
                // pushswitch requests for settings that changed.
                mHandler.sendEmptyMessage(OK);
                hasLoaded=true;
                    }else{
                        Log.i("Message","失败111111");
                        // A reply without success falls back to the state cached before this
                        // visit.
                        noNetwork();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("Message","失败22222222");
                    // A missing field or malformed data also falls back to the cached state.
                    noNetwork();
                }

            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                /**
                 * 延迟一秒关闭加载框
                 */
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                // A network error shows the cached state without updating the flags read by
                // updateUI.
                noNetwork();
            }
        }, new BasicNameValuePair("id", String.valueOf(User.single.getId())));
    }

    /**
     * Sends one setting as pushflag "1" or "0" with pushtype and the device serial, and caches it
     * once the server confirms it.
     */
    private void sendHtml(final String pushflag, final  String pushtype) {
        HTTPUtils.httpPost("services/mobile/user/pushswitch.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                // A missing success field counts as false and shows the failure toast.
                if (json.optBoolean("success")){
                    Log.i("ygb","1233333333333");
                    // Only all, message, teamMessage, livePraise and liveComment are cached, and
                    // only for flags "1" or "0"; new_message, eventComment and topicComment are
                    // sent but never cached.
                    if(pushtype.equals("all")){
                        if(pushflag.equals("1")){
                            SPUtils.saveNewString("all","1");
                        }else if(pushflag.equals("0")){
                            SPUtils.saveNewString("all","0");
                        }
                    }else if(pushtype.equals("message")){
                        if(pushflag.equals("1")){
                            SPUtils.saveNewString("message","1");
                        }else if(pushflag.equals("0")){
                            SPUtils.saveNewString("message","0");
                        }
                    }else if(pushtype.equals("teamMessage")){
                        if(pushflag.equals("1")){
                            SPUtils.saveNewString("teamMessage","1");
                        }else if(pushflag.equals("0")){
                            SPUtils.saveNewString("teamMessage","0");
                        }
                    }else if(pushtype.equals("livePraise")){
                        if(pushflag.equals("1")){
                            SPUtils.saveNewString("livePraise","1");
                        }else if(pushflag.equals("0")){
                            SPUtils.saveNewString("livePraise","0");
                        }
                    }else if(pushtype.equals("liveComment")){
                        if(pushflag.equals("1")){
                            SPUtils.saveNewString("liveComment","1");
                        }else if(pushflag.equals("0")){
                            SPUtils.saveNewString("liveComment","0");
                        }
                    }
                }else{
                    // The listener has already changed the local flag and the switch, and neither
                    // is reverted when the request fails.
                    ToastUtil.show(R.string.UserPushConfigActivity_5);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                ToastUtil.show(R.string.UserPushConfigActivity_5);
            }
        },new BasicNameValuePair("pushflag",pushflag),new BasicNameValuePair("pushtype",pushtype),new BasicNameValuePair("serial", S.serial));
    }

    /**
     * 上传个性化推送配置
     */
    private void uploadConfig() {
        // Sends all eight flags in one request as "true"/"false" strings from boolean
        // concatenation; userjpush.flag carries is_cb_news and userjpush.new_message carries
        // is_cb_all.
        if(is_cb_all){
            Log.i("Message","is_cb_all==true");
        }else{
            Log.i("Message","is_cb_all==false");
        }
        Log.i("Message","uploadConfig()运行");
        /**
         * 上传数据，个性化设置
         */
        HTTPUtils.httpPost("services/mobile/user/changepushconfigs.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    // S.allPush is set from is_cb_all as it stands when the reply arrives, not
                    // when the request was sent.
                    if (json.getBoolean("success")){
                        if(is_cb_all){
                            S.allPush= "YES";
                            Log.i("Message","allPush==true");
                        }else{
                            S.allPush= "NO";
                            Log.i("Message","allPush==false");
                        }
                    }else{
                        // Shows the server's message when the reply has one, otherwise the default
                        // failure text.
                        ToastUtil.show(json.has("message")?json.getString("message"):ResUtils.getString(R.string.UserPushConfigActivity_5));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.UserPushConfigActivity_5);
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                ToastUtil.show(R.string.UserPushConfigActivity_5);
            }
        },
                new BasicNameValuePair("userjpush.talk", is_cb_talk + ""),
                new BasicNameValuePair("userjpush.team_talk", is_cb_team_talk + ""),
                new BasicNameValuePair("userjpush.comment_live", is_cb_comment_live + ""),
                new BasicNameValuePair("userjpush.comment_comment", is_cb_comment_comment + ""),
                new BasicNameValuePair("userjpush.event_comment", is_cb_event_comment + ""),
                new BasicNameValuePair("userjpush.praise", is_cb_good + ""),
                new BasicNameValuePair("userjpush.flag", is_cb_news + ""),
                new BasicNameValuePair("userjpush.new_message", is_cb_all + ""));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is consumed and routed through finish so the progress
        // dialog is cleaned up; its up action and all other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
