/*
 * Shows a user's profile screen for the id passed in the launching Intent. onCreate reads that id
 * and starts three independent network loads: user detail, the medal list and a favorite count.
 * Their callbacks fill the header views. onCreate then picks the controls for the own profile, a
 * guest or another user, and builds a three-tab ViewPager. The user and praisenum fields are the
 * shared state: loadUserDetail stores them, initUserDetail renders them, and the follow,
 * praise-dialog and chat handlers read them later. Follow and unfollow update the button and post
 * event 1005 and a RelationEvent, while a collapsing AppBarLayout fades in a compact navigation
 * bar.
 */
package cc.ralnenex.v3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.AttentionStatusEntity;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.personal.EditActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.adapter.FindBannerPagerAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.fragment.FragmentUserEquipmentsPage;
import cc.ralnenex.v3.fragment.Fragment_HistroyRoute;
import cc.ralnenex.v3.fragment.Fragment_UserLive;
import cc.ralnenex.v3.function.rxjava.message.RelationEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.MyMedal;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.UserDetail;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;
import cc.ralnenex.v3.view.dialog.FriendPersonalDialog;
import cc.ralnenex.v3.widgets.BottomMenuDialog;
import cc.ralnenex.v3.widgets.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalTabActivity extends MyBaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Id of the profile shown. initIntent fills it before any request, and it stays 0 when no
     * usable extra is present.
     */
    int user_id;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.topView_bottom)
    LinearLayout topViewBottom;
    @BindView(R.id.iv_talk)
    ImageView ivTalk;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.iv_role)
    ImageView ivRole;


    @BindView(R.id.tv_nav_username)
    TextView tvNavUsername;
    @BindView(R.id.tv_nav_city)
    TextView tvNavCity;

    @BindView(R.id.ll_nav)
    LinearLayout llNav;
    @BindView(R.id.tv_club_count)
    TextView tvClubCount;

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_nav_bar)
    RelativeLayout rlNavBar;
    @BindView(R.id.me_saies)
    TextView tvMesaies;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ImageView iv_back_black;

    private ImageView iv_talk_black;
    private View vNavBottomLine;
    private ImageView iv_report;
    private ImageView  iv_report_black;

    private TextView tvUserTitle;
    @BindView(R.id.talk_tv)
    TextView talkTv;
    private TextView  tvNavUserName;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Latest detail parsed by loadUserDetail. It is null until that response arrives, so handlers
     * that read it can run while it is still unset.
     */
    UserDetail user;
    /**
     * Praise total from the same detail response. It is rendered into tvgradeeCount and shown in
     * the praise dialog.
     */
    int praisenum;
    private TextView tvgradeeCount;
    private TextView meuser_badge;
    private RelativeLayout rlreport;

    private FindBannerPagerAdapter bannerAdapter;
    private List<BannerData> bannerDatas;
    private int bannerCount = 0;
    /**
     * Replaced wholesale by each medals response; only its size is displayed.
     */
    List<MyMedal> myMedals = new ArrayList<>();

    /**
     * onCreate makes the status bar transparent, so the nav bar is pushed down by the status bar
     * height to stay clear of it.
     */
    @Override
    protected void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlNav);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Created once by inipopup and kept for the screen's lifetime.
     */
    private PopupWindow popupWindow;

    /**
     * List position the launcher passes as item_position, echoed back in both follow events. It
     * stays 0 when the extra is absent.
     */
    private int mPosition;

    /**
     * Builds a focusable popup from the more-button layout. It hides the shield entry and wires
     * report to open ReportActivity, through GuestBiz, with this user's id as a string and type
     * user.
     */
    private void inipopup() {
        @SuppressLint("InflateParams")
        View mMoreButton = getLayoutInflater().inflate(R.layout.more_button, null, false);
        popupWindow = new PopupWindow(mMoreButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tv_report = mMoreButton.findViewById(R.id.tv_report2);
        TextView tv_shield = mMoreButton.findViewById(R.id.tv_shield);
        tv_shield.setVisibility(View.GONE);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalTabActivity.this, ReportActivity.class);
                intent.putExtra("id", user_id + "");
                intent.putExtra("type", "user");
                GuestBiz.startActivity(PersonalTabActivity.this, intent);
            }
        });

    }
    /**
     * True when the shown id equals the logged-in user's id. onCreate sets it before
     * setupViewPager so the tab fragments receive the right value.
     */
    boolean isMyself = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_personal_tab);
        // initIntent must run first, because every load below and every tab fragment reads
        // user_id.
        initIntent();
        inipopup();
        tvUserTitle = findViewById(R.id.tvUserTitle);
        tvNavUserName = findViewById(R.id.tvNavUserName);
        iv_back_black = findViewById(R.id.iv_back_black);
        iv_talk_black = findViewById(R.id.iv_talk_black);
        vNavBottomLine = findViewById(R.id.vNavBottomLine);
        iv_report = findViewById(R.id.iv_report);
        iv_report_black = findViewById(R.id.iv_report_black);
        meuser_badge = findViewById(R.id.meuser_badge);
        rlreport = findViewById(R.id.rl_report);
        tvgradeeCount = findViewById(R.id.tvgradeeCount);
        // The three loads run in parallel, and each fills only its own views when its callback
        // fires; none waits for another.
        loadUserDetail();
        loadDataMedals();
        getUserRoute();
        // Own profile hides follow, chat and report. A guest only loses the follow button. Any
        // other viewer gets follow, the chat text and report.
        if (User.single != null && User.single.getId() != null && user_id == User.single.getId()) {
            tvAttention.setVisibility(View.GONE);
            ivTalk.setImageResource(R.drawable.editbtn_my);
            iv_talk_black.setImageResource(R.drawable.editbtn_my_black);
            ivTalk.setVisibility(View.GONE);
            iv_talk_black.setVisibility(View.GONE);
            rlreport.setVisibility(View.GONE);
            talkTv.setVisibility(View.GONE);
            isMyself = true;
        } else if (GuestBiz.isGuest()){
            tvAttention.setVisibility(View.GONE);
        }else {
            tvAttention.setVisibility(View.VISIBLE);
            ivTalk.setImageResource(R.drawable.news_white);
            iv_talk_black.setImageResource(R.drawable.news_black);
            ivTalk.setVisibility(View.GONE);
            talkTv.setVisibility(View.VISIBLE);
            iv_talk_black.setVisibility(View.GONE);
            rlreport.setVisibility(View.VISIBLE);
        }
        initBarLayout();
        setupViewPager();
        // Collapse distance in pixels for the nav fade. The offset listener reads this field on
        // each callback, so assigning it after initBarLayout still takes effect.
        maxVerticalOffset = DensityUtil.dip2px(97);

        iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });

    }

    /**
     * Browser launches pass the id as the string extra id, and a non-numeric value is caught,
     * leaving user_id unchanged. An int extra user_id, when present, wins because it is read
     * afterwards.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean fromBrowser = intent.hasExtra("fromBrowser");
            if (fromBrowser) {
                this.fromBrowser = true;
                try {
                    user_id = Integer.valueOf(intent.getStringExtra("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intent.hasExtra("user_id")){
                user_id = intent.getIntExtra("user_id",-1);
            }
            if (intent.hasExtra("item_position")){
                mPosition = intent.getIntExtra("item_position",-1);
            }
        }
    }

    /**
     * Guests are sent to login and nothing else happens. A selected button means already
     * following, so unfollowing first asks for confirmation; otherwise follow is sent at once.
     */
    @OnClick(R.id.tv_attention)
    public void onClick() {
        if (GuestBiz.ifStartLogin(this)){
            return;
        }
        if (tvAttention.isSelected()) {

            QiDialog.show(this, getString(R.string.cancal_attention), new OnDialogClick() {
                @Override
                public void OnConfirm() {
                    unFollow();
                }
            });

        } else {
            follow();
        }
    }
/**
 * Kept in a field so the confirm callback can dismiss the same dialog.
 */
FriendPersonalDialog fDialog;
    /**
     * Dispatches the back, praise, chat, edit-or-talk, follow-list and fan-list taps by view id.
     */
    @OnClick({2131297677, 2131297676, 2131297673, 2131297333, 2131297521, 2131297739, 2131299042})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Shows the praise count in a dialog titled with the user's name; its confirm button
            // only dismisses it.
            case R.id.ll_gradee:
                if (GuestBiz.ifStartLogin(this)){
                    return;
                }
                fDialog = new FriendPersonalDialog(
                        this);
                fDialog.setMessage(""+praisenum);
                fDialog.setTitle(user.getName());
                fDialog.setYesOnclickListener("知道了",
                        new FriendPersonalDialog.onYesOnclickListener() {
                            @Override
                            public void onYesOnclick() {
                                fDialog.dismiss();
                            }
                        });
                fDialog.show();
                break;
            // Opens a private conversation with user_id as the target id, after the guest login
            // check.
            case R.id.talk_tv:
                if (GuestBiz.ifStartLogin(this)){
                    return;
                }
                RouteUtils.routeToConversationActivity(PersonalTabActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf(user_id));
                break;
            // On the own profile this opens EditActivity with the current avatar and name, using
            // request code 100 so onActivityResult reloads the detail. Otherwise it opens
            // TalkActivity with a one-to-one Talk whose team flag is 0.
            case R.id.iv_talk:
                if(isMyself){
                    intent = new Intent(this, EditActivity.class);
                    if(user != null && user.getImage_path() != null){
                        intent.putExtra("url",user.getImage_path());
                    }
                    if(user != null && user.getName() != null){
                        intent.putExtra("name",user.getName());
                    }
                    startActivityForResult(intent, 100);
                }else {
                    if (GuestBiz.ifStartLogin(this)){
                        return;
                    }

                    Talk talk = new Talk();
                    talk.setTarget_id(Integer.parseInt(user_id+""));
                    talk.setUsername(tvUsername.getText().toString());
                    if(user != null && user.getImage_path() != null){
                        talk.setAvatar_path(user.getImage_path());
                    }
                    talk.setIsTeamMessage(0);
                    intent = new Intent();
                    intent.setClass(PersonalTabActivity.this, TalkActivity.class);
                    Bundle bd = new Bundle();
                    bd.putSerializable("talk", talk);
                    intent.putExtras(bd);
                    startActivity(intent);
                }
                break;
            // Both list screens receive the shown user's id as the int extra id.
            case R.id.llFollow:
                startActivity(new Intent(this, UserFollowListActivity.class).putExtra("id",user_id));
                break;
            case R.id.llFans:
                startActivity(new Intent(this, UserFansListActivity.class).putExtra("id",user_id));
                break;
            default:
                break;
        }
    }


    /**
     * Posts RelationEvent 0 after a follow and 1 after an unfollow, so follow true maps to 0.
     */
    void updateFollowState(boolean follow){
    //RelationEvent
        IrBus.getInstance().post(new RelationEvent(!follow ? 1 : 0));
    }


    /**
     * Success needs an HTTP success, a body and a body code of 0. Then the button becomes selected
     * and a success toast shows. Event 1005 carries mPosition with status 1, and a RelationEvent
     * follows. Any other outcome, including a network failure, shows the attention-failed toast.
     */
    void follow(){
        RetrofitHttp.getRxJSONJava().follow(user_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getInteger("code") == 0){
                    // The followed argument only matters when follow is false, so here the chat
                    // text ends up visible either way.
                    updateAttentionState(true, user != null && user.getOtherFollow() == 1);
                    toastWithIconSuccess(R.string.attention_ok);
                    EventUtils.post(new EventMessage<AttentionStatusEntity>(1005,new AttentionStatusEntity(mPosition, 1)));
                    updateFollowState(true);
                }else {
                    toastWithIconfail(R.string.attention_failed);
                }
            }
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                toastWithIconfail(R.string.attention_failed);
            }
        });
    }
    /**
     * On a response with code 0 it shows the success toast, posts event 1005 with status 0, resets
     * the button and posts RelationEvent 1. Any other outcome shows the unfollow failure toast.
     */
    void unFollow(){
        RetrofitHttp.getRxJSONJava().follow(user_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getInteger("code") == 0){
                    toastWithIconSuccess(R.string.cancal_attrntion_ok);
                    EventUtils.post(new EventMessage<AttentionStatusEntity>(1005,new AttentionStatusEntity(mPosition, 0)));
                    // After unfollowing, the chat text stays visible only if the other user
                    // follows this user back.
                    updateAttentionState(false, user != null && user.getOtherFollow() == 1);
                    updateFollowState(false);
                }else {
                    toastWithIconfail(R.string.cancal_attrntion_failed);
                }
            }
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                toastWithIconfail(R.string.cancal_attrntion_failed);
            }
        });
    }
    /**
     * Button selection mirrors the follow state. Chat is hidden only when neither side follows:
     * follow false with followed false hides it, and either one true shows it.
     */
    void updateAttentionState(boolean follow, boolean followed){
        tvAttention.setSelected(follow);
        tvAttention.setText(getString(follow ? R.string.attentioned : R.string.attention));
        //关注对方和对方关注你都显示私信按钮
        if (!follow && !followed){
            talkTv.setVisibility(View.GONE);
        }else {
            talkTv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Renders a loaded detail into the header and the nav bar. It runs on every successful detail
     * load, including after editing, so each step overwrites the earlier values.
     */
    void initUserDetail(UserDetail user) {

        // Refreshes RongIM's cached name and avatar for this user id; an empty avatar path becomes
        // a null Uri.
        io.rong.imlib.model.UserInfo rcUser = new io.rong.imlib.model.UserInfo(String.valueOf(user.getId()),user.getName(), TextUtils.isEmpty(user.getAvatar_path()) ? null : Uri.parse(user.getAvatar_path()));
        RongUserInfoManager.getInstance().refreshUserInfoCache(rcUser);

        ivRole.setVisibility(View.GONE);
        tvUsername.setText(user.getName());
        tvNavUserName.setText(user.getName());
        tvCity.setText(user.getCity() != null ? user.getCity() : getString(R.string.mine_nothing));
        tvNavUsername.setText(user.getName());
        tvNavCity.setText(user.getCity() != null ? user.getCity() : getString(R.string.mine_nothing));

        // Counts of 10000 or more are shown in units of 万 with two truncated decimals. 123456
        // gives 12, then 3456/1000 = 3, then 456/100 = 4, so the text is 12.34万. Smaller counts
        // show as plain numbers.
        if (praisenum / 10000 > 0){
            tvgradeeCount.setText(praisenum / 10000+ "." + (praisenum % 10000) / 1000 +(praisenum % 1000) / 100+ "万");
        }else {
            tvgradeeCount.setText("" + praisenum);
        }
        // Same 万 formatting for fans and follows: 9999 stays 9999, while 10050 gives 1, then
        // 50/1000 = 0 and 50/100 = 0, so 1.00万.
        if (user.getFansCount() / 10000 > 0){
            tvFansCount.setText(user.getFansCount() / 10000+ "." + (user.getFansCount() % 10000) / 1000 +(user.getFansCount() % 1000) / 100+ "万");
        }else {
            tvFansCount.setText("" + user.getFansCount());
        }
        if (user.getFollowCount() / 10000 > 0){
            tvFollowCount.setText(user.getFollowCount() / 10000+ "." + (user.getFollowCount() % 10000) / 1000 +(user.getFollowCount() % 1000) / 100+ "万");
        }else {
            tvFollowCount.setText("" + user.getFollowCount());
        }
        // A sex value of "2" picks one icon; any other value, including null, picks the other.
        ivGender.setImageResource("2".equals(user.getSex()) ? R.drawable.sex_000000 : R.drawable.sex_111111);
        String userTitle = user.getUser_title();
        // Titles of 8 or more characters keep the first and last three characters around an
        // ellipsis, so abcdefghij becomes abc...hij. A null title hides the view.
        if(userTitle != null){
            tvUserTitle.setVisibility(View.VISIBLE);
            if(user.getUser_title().length()>=8){
                String title = user.getUser_title().substring(0,3);
                String title2 = user.getUser_title().substring(user.getUser_title().length()-3);
                tvUserTitle.setText(title + "..." + title2);
            }else {
                tvUserTitle.setText(user.getUser_title());
            }
        }else {
            tvUserTitle.setText(R.string.no_touxian);
            tvUserTitle.setVisibility(View.GONE);
        }
        // A null or empty signature falls back to a fixed placeholder sentence.
        if (user.getSignature() == null || user.getSignature().length() == 0){
            tvMesaies.setText("这个人很懒，什么都没有留下...");
        }else {
            tvMesaies.setText(user.getSignature());
        }
        // Follow state comes from isFollow and otherFollow, each compared with 1.
        updateAttentionState(user.getIsFollow() == 1, user.getOtherFollow() == 1);
        // The avatar url passes through Utils.dealImageUrl, and a load error shows the round
        // default avatar.
        Glide.with(this)
                .load(Utils.dealImageUrl(user.getImage_path()))
                .error(R.drawable.avator_circle)
                .into(ivAvator);
        // A blurred default header image is set first so the background is never empty. If a
        // background url exists, its blurred bitmap replaces the default once Glide delivers it.
        Bitmap blurBitmap = ImageUtils.fastBlur(BitmapFactory.decodeResource(getResources(), R.drawable.headbg), 1, 20);
        ivBg.setImageBitmap(blurBitmap);
        if (user.getUbackground() != null){
            Glide.with(this)
                    .asBitmap()
                    .load(user.getUbackground())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap blurBitmap1 = ImageUtils.fastBlur(resource, 1, 20);
                            ivBg.setImageBitmap(blurBitmap1);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        // Tapping the avatar opens PhotoActivity with the raw image path, but only when that path
        // is not blank.
        ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getImage_path() != null && !user.getImage_path().trim().equals("")){

                    Intent intent = new Intent(PersonalTabActivity.this, PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", user.getImage_path());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Requests the detail for user_id together with the current user. A successful body sets user
     * from the user key and praisenum from the praisenum key, and the views are rendered only if
     * user parsed to a non-null value. Failures are only logged.
     */
    void loadUserDetail() {
        RetrofitHttp.getOldJSON().getUserDetail(user_id, RetrofitHttp.getUser()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.e("XXX", "11111");
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject jSONObject = response.body();
                    user = JSONObject.parseObject(jSONObject.getString("user"),UserDetail.class);
                    praisenum = response.body().getIntValue("praisenum");
                    if (user != null) {
                        initUserDetail(user);//初始化数据
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("XXX", "22222");
            }
        });
    }

    /**
     * Returns true whenever the intent has fromBrowser, even if the id fails to parse and user_id
     * keeps its earlier value.
     */
    private boolean getSchemInfo(Intent intent) {
        if (intent != null) {
            boolean fromBrowser = intent.hasExtra("fromBrowser");
            if (fromBrowser) {
                this.fromBrowser = true;
                try {
                    this.user_id = Integer.valueOf(intent.getStringExtra("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Set when the screen is launched from a browser link, by initIntent or getSchemInfo.
     */
    private boolean fromBrowser = false;
    int maxVerticalOffset;

    /**
     * verticalOffset is 0 with the header fully expanded and grows negative as it collapses, so
     * the alpha is -offset / maxVerticalOffset. The dark nav controls therefore fade in from 0,
     * reaching 0.5 at half the distance and 1 at the full distance.
     */
    void initBarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float a = -verticalOffset * 1f / maxVerticalOffset;
                llNav.setAlpha(a);
                iv_talk_black.setAlpha(a);
                iv_report_black.setAlpha(a);
                iv_back_black.setAlpha(a);
                vNavBottomLine.setAlpha(a);
            }
        });
    }

    /**
     * The tabs are bound after the adapter is set, so TabLayout takes its titles from
     * getPageTitle.
     */
    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each tab fragment receives user_id and isMyself, and the tab order follows the addFrag
     * order: live, sport, equipment.
     */
    private void setupViewPager(ViewPager viewPager) {
        Fragment fragment_huodong = Fragment_UserLive.newInstance(user_id, isMyself, false, true);
        Fragment fragment_myprofile = Fragment_HistroyRoute.newInstance(user_id, isMyself, false, true);
        Fragment routeLineFragment = new MyRouteLineFragment();
        Bundle routeLineArgs = new Bundle();
        routeLineArgs.putBoolean("only_mine", true);
        routeLineArgs.putBoolean("need_header",false);
        routeLineArgs.putInt("user_id",user_id);
        routeLineFragment.setArguments(routeLineArgs);
        Fragment equipmentsFragment = FragmentUserEquipmentsPage.newInstance(user_id, isMyself, false, true);
        PersonalTabActivity.ViewPagerAdapter adapter = new PersonalTabActivity.ViewPagerAdapter(this.getSupportFragmentManager());
        adapter.addFrag(fragment_huodong, getString(R.string.live));
        adapter.addFrag(fragment_myprofile, getString(R.string.sport));
        adapter.addFrag(equipmentsFragment, getString(R.string.equipment1));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so index i yields
     * the page and its matching title.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList;
        private final List<String> mFragmentTitleList;

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
            mFragmentList = new ArrayList<>();
            mFragmentTitleList = new ArrayList<>();
        }

        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * GuestBiz sees every result first. Request code 100 comes from the EditActivity launch and
     * triggers a fresh detail load to show the edits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GuestBiz.onActivityResult(this,requestCode, resultCode, data);
        if(requestCode==100){
            loadUserDetail();
        }
    }

    /**
     * On a successful result the medal list is replaced by the response data, with null becoming
     * an empty list, and the badge shows its size. A failed call shows the load-error toast with a
     * fail icon.
     */
    private void  loadDataMedals(){
        RetrofitHttp.getObject().getMyMetals(user_id).enqueue(new Callback<Result<List<MyMedal>>>() {
            @Override
            public void onResponse(Call<Result<List<MyMedal>>> call, Response<Result<List<MyMedal>>> response) {
                if(response.body() != null && response.body().isSuccess()){
                    if(myMedals.size() >0){
                        myMedals.clear();
                    }
                    myMedals = response.body().getData();
                    if (myMedals == null) myMedals = new ArrayList<>();
                    meuser_badge.setText(myMedals.size()+"");


                }
            }

            @Override
            public void onFailure(Call<Result<List<MyMedal>>> call, Throwable t) {
                MyToast.initIconSuccessToast(PersonalTabActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
            }
        });

    }
    /**
     * Sends the setting on an io thread and handles the reply on the main thread. A toast appears
     * only when the reply lacks success or has it false and also carries a message; errors and
     * completion are ignored.
     */
    public void configNotification(String action, String user, int setting_id, int start_time, int end_time) {
        RetrofitHttp.getRxJSON().configNotification(action, user, setting_id, start_time, end_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(com.alibaba.fastjson.JSONObject jsonObject) {
                        if (jsonObject != null && (!jsonObject.containsKey("success") || !jsonObject.getBoolean("success"))) {
                            if (jsonObject.containsKey("message")) {
                                toastWithIconSuccess(jsonObject.getString("message"));
                            }
                        }
                    }
                });
    }

    /**
     * 个人主页俱乐部数量
     */
    private void getUserRoute() {
        // Fetches a count for user_id with the serial header, and on code 0 shows
        // obj.favoriteCount in tvClubCount. Parse errors are caught and printed, leaving the view
        // as it was. The sumUserRoute tag lets onDestroy cancel the request.
        String url = S.host("http://api.example/app/route/sumUser");
        OkGo.<String>get(url)
                .headers("serial", S.serial)
                .params("userId", user_id)
                .tag("sumUserRoute")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response.body());
                            if (jsonObject.getInt("code") == 0) {
                                org.json.JSONObject shareJson = jsonObject.getJSONObject("obj");
                                int favoriteCount = shareJson.getInt("favoriteCount");
                                tvClubCount.setText("" + favoriteCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Opens the bottom menu with a single menu type. Its report entry launches ReportActivity with
     * the same extras the popup uses.
     */
    private void showBottomMenu() {
        int[] mTypes = {4};
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(this, mTypes);
        bottomMenuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.report_tv:
                        Intent intent = new Intent(PersonalTabActivity.this, ReportActivity.class);
                        intent.putExtra("id", user_id + "");
                        intent.putExtra("type", "user");
                        GuestBiz.startActivity(PersonalTabActivity.this, intent);
                        break;
                }
            }
        });
        bottomMenuDialog.show();
    }
    /**
     * Cancels any pending count request by its tag so it does not carry on after the screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("sumUserRoute");
    }
}
