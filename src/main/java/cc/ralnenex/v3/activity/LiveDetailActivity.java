/*
 * Shows one live post in a single RecyclerView and lets the user praise, collect, comment, reply,
 * follow, share, report or delete it. onCreate reads intent extras and saved state, builds the
 * header and content items, wires the toolbar and list, then calls LoadLiveDateGet. Its success
 * runs initLive, which parses on an io thread, refreshes the first two rows on the main thread and
 * only then calls LoadOtherLiveDateGet for praises and comments. mLiveId, mLiveJsonObject and the
 * item objects are shared by the requests and handlers. Item clicks arrive as EventBus events
 * while the screen is resumed, and results go out to other screens as IrBus LiveEvent posts.
 */
package cc.ralnenex.v3.activity;

import cc.ralnenex.config.S;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.LiveStateUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.article.adapter.CommentAdapter;
import cc.ralnenex.v3.activity.article.adapter.ContentAdapter;
import cc.ralnenex.v3.activity.article.adapter.PraiseAdapter;
import cc.ralnenex.v3.activity.article.item.PraiseItem;
import cc.ralnenex.v3.activity.live.LiveCommentItem;
import cc.ralnenex.v3.activity.live.LiveContentItem;
import cc.ralnenex.v3.activity.live.LiveHeaderItem;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.ImageUtils;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.model.find.FriendDynamicBean;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.PraiseUser;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.SelectBtnView;
import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import com.blankj.utilcode.util.ClickUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LiveDetailActivity extends BaseActivity {
    /**
     * Created in initView, which onCreate always reaches, so onDestroy can dismiss it without a
     * null check. It is shown while a top-level comment is sent and while a comment is deleted.
     */
    private CountProgress progressDialog;

    private TextView btnsendcomment;
    private EditText commentText;

    /**
     * Index of the post in the list screen that opened this one, read from the
     * "currentClickedItem" extra and -1 when absent. Every LiveEvent posted here carries it so the
     * receiver can find the row to update.
     */
    private int currentClickedItem = -1;

    /**
     * Local praise state. initLive takes the LiveStateUtils cache first and the server's
     * ispraiselive flag only when the cache has no entry. doPraise flips it after each successful
     * request.
     */
    private boolean mIsPraisedLive = false;
    /**
     * Boxed so that null can mean neither the cache nor the server gave a value. The UI treats
     * null like false because it checks with Boolean.TRUE.equals.
     */
    private Boolean mIsCollect;
    /**
     * mLiveId is sent as "id" in most requests and is also parsed as an int in
     * LoadOtherLiveDateGet and collectArticle, so it must hold plain digits by then. mRouteId
     * stays null for posts without a route, and the title click handler then does nothing.
     */
    private String mLiveId, mRouteId;
    /**
     * publisherSex is only a fallback for when the server data has no "sex": 2 marks the header as
     * not male, and any other value, including the default -1, as male. SportType is handed to the
     * content item for posts that end a sport session.
     */
    private int publisherSex = -1, SportType = 0;
    /**
     * Both come from intent extras. initLive overwrites mEquipmentImage when the server sends
     * equ_image, while mEquipmentName keeps the intent value.
     */
    private String mEquipmentImage, mEquipmentName;
    /**
     * Request code checked in onActivityResult. A RESULT_OK with this code replaces the post text
     * with the returned "content" extra.
     */
    private final int REQ_EDITLIVE = 11169;

    /**
     * Picks what the more button does, delete for the owner and report for others, and how the nav
     * buttons are marked. It starts from intent and saved state and is recomputed from the
     * server's user_id in initLive.
     */
    private boolean isMyLive = false;
    /**
     * mLiveJsonObject starts as the intent's "data" JSON, is replaced by the server's "data" in
     * initLive, and is replaced again by the "obj" of a successful comment response. The share
     * menu reads url, content, image_path, video_path and video_id from whatever it holds at that
     * moment. mRefJsonObject holds the relayed post and is set only when hasref is true.
     */
    private JSONObject mLiveJsonObject, mRefJsonObject;
    private String mLiveUserId;
    /**
     * The praise request in flight. A new tap cancels it before starting another, and both
     * callbacks set it back to null.
     */
    private Call<JSONObject> mPraiseCall;
    private RecyclerView mRvContent;
    /**
     * True when the post relays another post. It switches initLive between parsing the post's own
     * media and parsing mRefJsonObject.
     */
    private boolean mHasRef;
    /**
     * The collect request in flight. A new tap unsubscribes it first, and both result paths clear
     * it.
     */
    private Subscription mCollectSubscription;
    /**
     * Four adapters wrapped around one FastAdapter in collectArticle-independent order: one header
     * row, then one content row, one praise row, and then the comment rows. The code that
     * refreshes rows 0 and 1 relies on this layout.
     */
    private HeaderAdapter<LiveHeaderItem> userItemHeaderAdapter;
    private ContentAdapter<LiveContentItem> mContentAdapter;
    private PraiseAdapter<PraiseItem> mPraiseAdapter;
    private CommentAdapter<LiveCommentItem> mCommentAdapter;
    private LiveContentItem mContentItem;
    /**
     * Header and content rows are built once in onCreate and mutated in place. Changes become
     * visible only after the adapter is notified.
     */
    private LiveHeaderItem mHeaderItem;
    private SelectBtnView btnPraise, ivCollect;
    private RelativeLayout rlCollectbtn, rl_praisebtn;
    private int userFlag;

    /**
     * Set from the server's praiseCount when a praise list is returned, and raised or lowered by
     * one on each successful praise toggle.
     */
    private int praiseCount = 0;

    /**
     * Read from the "needreply" extra and checked after the praise and comment lists load.
     */
    private boolean needOpenReply = false;
    /**
     * Set when the intent has "fromBrowser". In that case the post id comes from the "id" extra
     * rather than "liveid".
     */
    private boolean fromBrowser = false;

    /**
     * Boxed so that null means the extra was not passed. When set, these values win over the
     * server's distance, sportTime and avg_speed.
     */
    private Double mDistance, mSportTime, mAvgSpeed;

    /**
     * Keeps the share-button enable subscription from onCreate so onDestroy can dispose it.
     */
    private Disposable mShareBtnClickableObserver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share SDK results come back here. Request code 1 goes to the Weibo handler, and any
        // other code goes to both the Tencent and QQ handlers. GuestBiz is also given every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            IRSDK.handleSinaShareNewIntent(data); // 新浪微博分享 。。。
        } else {
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
            SocialUtils.handleQQActivityResult(requestCode, resultCode, data);
        }
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);

        // Only a RESULT_OK with REQ_EDITLIVE updates the text. data must be non-null on that path
        // because the extra is read without a check.
        if (requestCode == REQ_EDITLIVE) {
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("content");
                if (mContentItem != null) {
                    mContentItem.setContent(content);
                    // Position 1 is the content row, because the header adapter holds exactly one
                    // item at position 0.
                    mRvContent.getAdapter().notifyItemChanged(1);
                }
            }
        }
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // liveid, routeid and mylive are saved. In onCreate, a key missing from the bundle reads back
        // as null or false.
        outState.putString("liveid", mLiveId);
        outState.putString("routeid", mRouteId);
        outState.putBoolean("mylive", isMyLive);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration follows resume and pause, so the onEventMainThread item-click handlers
        // below run only while this screen is in the foreground. This EventBus finds them by their
        // onEvent name prefix.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set after a successful deleteLive so that finish always reports RESULT_OK to the caller.
     */
    private boolean deleteFlag;

    @Override
    protected void onDestroy() {
        // Also stops any content download and disposes the share-button subscription before the
        // activity goes away.
        progressDialog.dismiss();
        if (mContentItem != null)
            mContentItem.cancelDownload();

        if (mShareBtnClickableObserver != null) {
            mShareBtnClickableObserver.dispose();
            mShareBtnClickableObserver = null;
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        // A post deletion overrides the result 1 that the toolbar close button sets just before
        // calling finish.
        if (deleteFlag) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Reloads only when the new intent carries a different "liveid". mLiveId must be non-null
        // here because equals is called on it. Only mLiveId changes, and the other fields are
        // overwritten when initLive parses the new response.
        if ((bundle != null) && (bundle.containsKey("liveid"))
                && (!mLiveId.equals(bundle.getString("liveid")))) {
            mLiveId = bundle.getString("liveid");
            LoadLiveDateGet();
        }
        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livedetail_new);
        // Runs before initIntent, which compares the intent's user_id with User.single.
        SystemUtils.loadUserCacheInfo(this);
        initIntent();

        // Saved values override whatever initIntent read from the intent.
        if (savedInstanceState != null) {
            mLiveId = savedInstanceState.getString("liveid");
            mRouteId = savedInstanceState.getString("routeid");
            isMyLive = savedInstanceState.getBoolean("mylive");
        }

        // Header and content rows must exist before initView adds them to the adapters and before
        // any response callback fills them. The header takes isMyLive, so this line comes after
        // intent and saved state are read.
        mHeaderItem = new LiveHeaderItem(isMyLive);
        mContentItem = new LiveContentItem();
        // The content item reports whether sharing is possible, and the share button's enabled
        // state follows it on the main thread.
        mShareBtnClickableObserver = mContentItem.observableShareBtnClickable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> findViewById(R.id.nav_sharebtn).setEnabled(bool)); // 分享按钮是否可点击随内容项状态变化
        initNav();
        initView();
        // Loading starts last because its callbacks touch the RecyclerView adapter that initView
        // sets up.
        LoadLiveDateGet();
    }

    /**
     * Fills the fields from intent extras, with later sources winning. The browser "id" comes
     * first, then the "data" JSON, then the explicit liveid/routeid/mylive/sex extras. For
     * example, data with id "12" plus a liveid extra of "34" leaves mLiveId as "34".
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromBrowser")) { // 在浏览器打开
                fromBrowser = true;
                mLiveId = intent.getStringExtra("id");
            }
            if (intent.hasExtra("data")) {
                try {
                    // A malformed "data" string throws, and the catch below skips only the rest of
                    // this block. The plain extras after it are still read.
                    mLiveJsonObject = new JSONObject(intent.getStringExtra("data"));
                    if (mLiveJsonObject.has("id")) {
                        mLiveId = mLiveJsonObject.getString("id");
                    }
                    if (mLiveJsonObject.has("route_id")) {
                        mRouteId = mLiveJsonObject.getString("route_id");
                    }
                    // Assumes User.single is non-null whenever the data contains a user_id.
                    if (mLiveJsonObject.has("user_id") && mLiveJsonObject.getInt("user_id") == User.single.getId()) {
                        isMyLive = true;
                    }
                    if (mLiveJsonObject.has("sex")) {
                        publisherSex = mLiveJsonObject.getInt("sex");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (intent.hasExtra("liveid"))
                mLiveId = intent.getStringExtra("liveid");
            if (intent.hasExtra("routeid"))
                mRouteId = intent.getStringExtra("routeid");
            // This extra can only set isMyLive to true. A false value leaves what the data JSON
            // decided.
            if (intent.hasExtra("mylive") && intent.getBooleanExtra("mylive", false))
                isMyLive = true;
            if (intent.hasExtra("sex"))
                publisherSex = intent.getIntExtra("sex", 0);
            if (intent.hasExtra("SportType"))
                SportType = intent.getIntExtra("SportType", 0);
            if (intent.hasExtra("Image_path")) {
                intent.getStringExtra("Image_path");
            }
            if (intent.hasExtra("Equ_image"))
                mEquipmentImage = intent.getStringExtra("Equ_image");
            if (intent.hasExtra("Equ_name"))
                mEquipmentName = intent.getStringExtra("Equ_name");
            // The default 0 is never used, because hasExtra is checked first. The boxed field
            // stays null when the extra is absent.
            if (intent.hasExtra("Distance"))
                mDistance = intent.getDoubleExtra("Distance", 0);
            if (intent.hasExtra("Sport_time"))
                mSportTime = intent.getDoubleExtra("Sport_time", 0);
            if (intent.hasExtra("Avg_speed"))
                mAvgSpeed = intent.getDoubleExtra("Avg_speed", 0);

            // Any extra that is missing keeps the field's default: -1 for the item index and false
            // for the reply flag.
            if (intent.hasExtra("currentClickedItem")) {
                currentClickedItem = intent.getIntExtra("currentClickedItem", -1);
            }
            if (intent.hasExtra("needreply")) {
                needOpenReply = intent.getBooleanExtra("needreply", false);
            }
        }
    }

    /**
     * Binds the comment bar and the praise and collect buttons, creates the progress dialog, and
     * builds the stacked adapters that give the list its row order.
     */
    private void initView() {
        btnPraise = findViewById(R.id.ivPraise);
        ivCollect = findViewById(R.id.ivCollect);
        rl_praisebtn = findViewById(R.id.rlPraisebtn);
        rlCollectbtn = findViewById(R.id.rlCollectbtn);

        btnsendcomment = findViewById(R.id.btnsendcomment);
        commentText = findViewById(R.id.inputcomment);
        commentText.setHint(R.string.LiveDetailActivity_1);
        // The send button and cursor show only while the box has text, so an empty box shows the
        // praise button area and no send button.
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    btnsendcomment.setVisibility(View.VISIBLE);
                    commentText.setCursorVisible(true);
                } else {
                    btnsendcomment.setVisibility(View.GONE);
                    commentText.setCursorVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        rl_praisebtn.setOnClickListener(v -> doPraise());
        rlCollectbtn.setOnClickListener(this::collectArticle);
        btnsendcomment.setOnClickListener(v -> sendComment());

        // Hidden at start so it matches the empty comment box before any text is typed.
        btnsendcomment.setVisibility(View.GONE);
        progressDialog = new CountProgress(this);

        mRvContent = (RecyclerView) findViewById(R.id.rv_content);

        userItemHeaderAdapter = new HeaderAdapter<LiveHeaderItem>();
        mContentAdapter = new ContentAdapter<LiveContentItem>();
        mPraiseAdapter = new PraiseAdapter<PraiseItem>();
        mCommentAdapter = new CommentAdapter<LiveCommentItem>();

        FastAdapter footerAdapter = new FastAdapter();

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Without an item animator, the notifyItemChanged calls that refresh the header, content
        // and follow state redraw rows without change animations.
        mRvContent.setItemAnimator(null);
        // The innermost wrap runs first, which places header rows first, then content, praise and
        // comments. getPreItemCountByOrder in the comment code counts the rows ahead of the
        // comment adapter in this order.
        mRvContent.setAdapter(
                mCommentAdapter.wrap(
                        mPraiseAdapter.wrap(
                                mContentAdapter.wrap(
                                        userItemHeaderAdapter.wrap(
                                                footerAdapter)))));

        // 绑定 Item
        userItemHeaderAdapter.add(mHeaderItem);
        mContentAdapter.add(mContentItem);
    }

    /**
     * Sets up the toolbar close, more and share buttons. The close button returns result 1 unless
     * a deletion has set RESULT_OK.
     */
    private void initNav() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setCloseListener(view -> {
            setResult(1);
            finish();
        });
        toolbar.setTitle("");

        findViewById(R.id.nav_morebtn).setOnClickListener(v -> {
            // The owner gets the delete confirmation and everyone else gets the report screen.
            // isMyLive is read at tap time, so a value corrected by initLive is used.
            if (isMyLive) {
                showMoreBtnMenu();
            } else {
                showReportActivity();
            }
        });
        // The debouncing listener drops rapid repeated taps, so only one share sheet opens.
        findViewById(R.id.nav_sharebtn).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                showNewShareBtnMenu();
            }
        });

        updateMyLiveBtn();
    }

    /**
     * The share button is shown in both cases. Only the selected state of the nav buttons marks
     * the owner's view. initLive calls this again after it recomputes isMyLive.
     */
    private void updateMyLiveBtn() {
        if (isMyLive) {
            findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
            findViewById(R.id.nav_sharebtn).setSelected(true);
            findViewById(R.id.nav_morebtn).setSelected(true);
        } else {
            findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
            findViewById(R.id.nav_morebtn).setSelected(false);
        }
    }

    /**
     * Asks for confirmation first. Only the positive button calls deleteLive.
     */
    private void showMoreBtnMenu() {
        new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog)
                .setTitle(R.string.LiveDetailActivity_37)
                .setMessage(R.string.LiveDetailActivity_38)
                .setPositiveButton(R.string.Determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLive();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * Sends the post id with type "live" to the report screen through GuestBiz.startActivity.
     */
    private void showReportActivity() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("id", mLiveId);
        intent.putExtra("type", "live");
        GuestBiz.startActivity(LiveDetailActivity.this, intent);
    }

    /**
     * Starts the progress animation. Each request pairs it with onLoaded in both its success and
     * error callbacks.
     */
    private void onLoading() {
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
    }

    private void onLoaded() {
        ((MyProgressView) findViewById(R.id.iv_progress)).pause();
    }

    /**
     * 状态详情 1
     */
    private void LoadLiveDateGet() {
        onLoading(); //加载-
        HTTPUtils.httpPost("services/mobile/live/searchLiveDetail2.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                onLoaded();
                try {
                    if (json.getBoolean("success")) {
                        initLive(json);
                    } else {
                        ToastUtil.show((json.has("message") ? json.getString("message") : ResUtils.getString(R.string.LiveDetailActivity_8)));
                        // The sleep runs off the main thread so the UI keeps working while the
                        // toast stays visible before finish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    LiveDetailActivity.this.finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getException(Exception ex) {
                onLoaded(); //取消加载
                super.getException(ex);
                ToastUtil.show(R.string.LiveDetailActivity_9);
                LiveDetailActivity.this.finish();

            }
        }, new BasicNameValuePair("id", mLiveId));

    }

    /**
     * 解析数据 2
     */
    private void initLive(JSONObject json) throws JSONException {

        Observable.create((Subscriber<? super Boolean> s) -> {
            try {
                mLiveJsonObject = json.getJSONObject("data");
                Log.i("CZJ", "jsonobjectmsg=" + mLiveJsonObject.toString());

                // With route_name, the title is a prefix string plus that name. Otherwise it is
                // built from the first ten characters of post_time between two resource strings.
                if (mLiveJsonObject.has("route_name"))
                    mHeaderItem.setRouteName(ResUtils.getString(R.string.LiveDetailActivity_5) + mLiveJsonObject.optString("route_name"));
                else if (mLiveJsonObject.has("post_time"))
                    mHeaderItem.setRouteName(ResUtils.getString(R.string.LiveDetailActivity_5) + mLiveJsonObject.getString("post_time").subSequence(0, 10) + ResUtils.getString(R.string.LiveDetailActivity_6));

                if (mLiveJsonObject.has("route_id")) {
                    mRouteId = mLiveJsonObject.getString("route_id");
                    mHeaderItem.setRouteId(mRouteId);
                }

                // Recomputed only when both the user_id and a logged-in user are present.
                // Otherwise the value from the intent or saved state stays.
                if (mLiveJsonObject.has("user_id") && User.single != null) {
                    if (mLiveJsonObject.getInt("user_id") == User.single.getId()) {
                        isMyLive = true;
                    } else {
                        isMyLive = false;
                    }
                }

                // A cached entry wins over the server flag, so a praise made on this device is
                // shown even if the server response does not yet reflect it.
                Boolean isPraise = LiveStateUtils.isPraise(mLiveId);
                if (isPraise == null) {
                    mIsPraisedLive = false;
                    if (mLiveJsonObject.has("ispraiselive") && 1 == mLiveJsonObject.getInt("ispraiselive")) {
                        mIsPraisedLive = true;
                    }
                } else {
                    mIsPraisedLive = isPraise;
                }

                // "hasref" is required. Without it the parse stops here and the remaining fields
                // are not set.
                mHasRef = json.getBoolean("hasref");

                if (mHasRef) {
                    mRefJsonObject = json.getJSONObject("reflive");
                }

                if (mLiveJsonObject.has("equ_image")) {
                    mEquipmentImage = mLiveJsonObject.getString("equ_image");
                }
                mContentItem.setHasRef(mHasRef);
                Log.i("CZJ", "initLive():jsonobjectmsg=" + mLiveJsonObject.toString());

                mLiveUserId = mLiveJsonObject.getString("user_id");
                // Same order as praise: cache first, then is_favorite == 1. With neither,
                // mIsCollect stays null and the collect button shows unselected.
                mIsCollect = LiveStateUtils.isCollect(mLiveId);
                if (mIsCollect == null && mLiveJsonObject.has("is_favorite")) {
                    mIsCollect = 1 == mLiveJsonObject.getInt("is_favorite");
                }

                if (mLiveJsonObject.has("avatar_path")) {
                    mHeaderItem.setUserAvatar(mLiveJsonObject.getString("avatar_path"));
                }
                mHeaderItem.setName(mLiveJsonObject.getString("username"));
                if (mLiveJsonObject.has("sex")) {
                    // Only sex 2 marks the publisher as not male. For example, 1 or 0 both give
                    // setMale(true).
                    mHeaderItem.setMale(mLiveJsonObject.getInt("sex") != 2);
                } else {
                    mHeaderItem.setMale(publisherSex != 2);
                }

                if (mLiveJsonObject.has("content")) {
                    String content = mLiveJsonObject.getString("content");
                    if (content.length() > 0) {
                        // For relayed posts, a resource string is removed from the text. If
                        // nothing remains, another resource string is shown instead. An empty
                        // content leaves the item's text unset.
                        if (mHasRef) {
                            content = content.replace(getString(R.string.LiveDetailActivity_3), "");
                            if (content.length() == 0) {
                                content = getString(R.string.LiveDetailActivity_4);
                            }
                        }

                        mContentItem.setContent(content);
                    }
                }
                if (mLiveJsonObject.has("video_path")) {
                    String path = mLiveJsonObject.getString("video_path");
                    // A path ending in "needmp4-" is completed with the video id. For example,
                    // ".../needmp4-" with video_id "77" becomes ".../needmp4-77.mp4". video_id
                    // must then exist, or getString throws.
                    if (path.endsWith("needmp4-")) {
                        path += mLiveJsonObject.getString("video_id") + ".mp4";
                    }
                    mContentItem.setVideoPath(path);
                }

                if (mLiveJsonObject.has("thumbnail_path")) {
                    mContentItem.setThumbPath(mLiveJsonObject.getString("thumbnail_path"));
                }
                if (mLiveJsonObject.has("thumbnailWidth")) {
                    mContentItem.setThumbWidth(mLiveJsonObject.getInt("thumbnailWidth"));
                }
                if (mLiveJsonObject.has("thumbnailHeight")) {
                    mContentItem.setThumbHeight(mLiveJsonObject.getInt("thumbnailHeight"));
                }
                if (mLiveJsonObject.has("image_path")) {
                    mContentItem.setImagePath(mLiveJsonObject.getString("image_path"));
                }
                if (mLiveJsonObject.has("width")) {
                    mContentItem.setWidth(mLiveJsonObject.getInt("width"));
                }
                if (mLiveJsonObject.has("height")) {
                    mContentItem.setHeight(mLiveJsonObject.getInt("height"));
                }

                if (!mHasRef) {
                    boolean isSport = false;
                    // The flag arrives as a string and only "1" counts. The image list is read
                    // only for non-relayed posts.
                    if (mLiveJsonObject.has("isEndSportLive") && (mLiveJsonObject.getString("isEndSportLive").equals("1"))) {
                        isSport = true;
                    }

                    mContentItem.setEndSportLive(isSport);

                    if (mLiveJsonObject.has("images")) {
                        JSONArray imagearray = mLiveJsonObject.getJSONArray("images");
                        int jsonarraylength = imagearray.length();
                        ArrayList<String> data = new ArrayList<>(imagearray.length());
                        for (int i = 0; i < jsonarraylength; i++) {

                            JSONObject jb = imagearray.getJSONObject(i);
                            // Empty image objects are skipped, so the list can be shorter than the
                            // array. A non-empty object without image_path throws and ends the
                            // parse.
                            if (jb.length() == 0) {
                                Log.i("ygb", "imagearray==null");
                            } else {
                                data.add(jb.getString("image_path"));
                            }

                        }
                        mContentItem.setImagePaths(data);
                    }

                    // Sport numbers are filled only for sport-ending posts. Each value uses the
                    // intent extra when present and the server key otherwise. Equipment fields are
                    // passed even when null.
                    if (isSport) {
                        if (mDistance != null) {
                            mContentItem.setDistance(mDistance);
                        } else if (mLiveJsonObject.has("distance")) {
                            mContentItem.setDistance(mLiveJsonObject.getDouble("distance"));
                        }
                        if (mSportTime != null) {
                            mContentItem.setSportTime(mSportTime);
                        } else if (mLiveJsonObject.has("sportTime")) {
                            mContentItem.setSportTime(mLiveJsonObject.getDouble("sportTime"));
                        }
                        if (mAvgSpeed != null) {
                            mContentItem.setAvgSpeed(mAvgSpeed);
                        } else if (mLiveJsonObject.has("avg_speed")) {
                            mContentItem.setAvgSpeed(mLiveJsonObject.getDouble("avg_speed"));
                        }
                        mContentItem.setSportType(SportType);
                        mContentItem.setEquipmentName(mEquipmentName);
                        mContentItem.setEquipmentImage(mEquipmentImage);
                    }
                } else {
                    // The relayed post's username is required. Its image and thumbnail paths are
                    // read only when both width and height are present, and both paths must then
                    // exist.
                    mContentItem.setRefUser(mRefJsonObject.getString("username"));
                    if (mRefJsonObject.has("content"))
                        mContentItem.setRefContent(mRefJsonObject.getString("content"));
                    if (mRefJsonObject.has("width") && mRefJsonObject.has("height")) {
                        mContentItem.setRefWidth(mRefJsonObject.getInt("width"));
                        mContentItem.setRefHeight(mRefJsonObject.getInt("height"));
                        mContentItem.setRefImagePath(mRefJsonObject.getString("image_path"));
                        mContentItem.setRefThumbPath(mRefJsonObject.getString("thumbnail_path"));
                    }
                }

                if (mLiveJsonObject.has("address"))
                    mContentItem.setAddress(mLiveJsonObject.getString("address"));

                // The follow state is true only when is_follow is present and equals 1. The follow
                // handler later flips it locally.
                mHeaderItem.setFollow(mLiveJsonObject.has("is_follow") && mLiveJsonObject.getInt("is_follow") == 1);

                if (mLiveJsonObject.has("user_title")) {
                    mHeaderItem.setHonor(mLiveJsonObject.getString("user_title"));
                } else {
                    mHeaderItem.setHonor(getString(R.string.no_touxian));
                }


                // post_time is required here and is formatted by Utils.DateStringToString.
                mContentItem.setPostTime(Utils.DateStringToString(mLiveJsonObject.getString("post_time")));

            } catch (JSONException e) {
                LogUtil.e(e);
            }
            // Reached whether or not parsing failed, so the main-thread refresh below always runs
            // after a successful response.
            s.onNext(true);
            s.onCompleted();

        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(result -> {
            // Posts that end a sport session hide the collect button.
            if (mContentItem.isEndSportLive())
                rlCollectbtn.setVisibility(View.GONE);

            updateMyLiveBtn();
            //收藏 点赞
            btnPraise.setSelected(mIsPraisedLive);
            ivCollect.setSelected(Boolean.TRUE.equals(mIsCollect));

            // Refreshes the header (0) and content (1) rows. The praise and comment request starts
            // only after this detail has loaded.
            mRvContent.getAdapter().notifyItemRangeChanged(0, 2);
            LoadOtherLiveDateGet();
        });
    }

    /**
     * 获取点赞和评论 3
     */
    private void LoadOtherLiveDateGet() {
        onLoading(); //加载-
        HTTPUtils
                .httpPost("services/mobile/live/getlivepraisescomments.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        onLoaded(); //取消加载
                        try {
                            if (json.getBoolean("success")) {
                                JSONObject data = json.getJSONObject("data");
                                ArrayList<PraiseUser> praiseUserList = new ArrayList<>();
                                JSONArray joPraise;
                                if (data.has("praiseLiveList")) {
                                    joPraise = data.getJSONArray("praiseLiveList");
                                    for (int i = 0; i < joPraise.length(); i++) {
                                        JSONObject item = joPraise.getJSONObject(i);
                                        String avatarPath = null;
                                        if (item.has("avatar_path")) {
                                            avatarPath = item.getString("avatar_path");
                                        }

                                        // name, user_id and user_flag are required for each praise
                                        // entry, and avatar_path may be missing. A missing key
                                        // aborts the rest of the parse, comments included.
                                        praiseUserList.add(new PraiseUser(avatarPath, item.getString("name"), item.getInt("user_id"), item.getString("user_flag"))); //赞列表
                                    }
                                    // Updated only inside this branch, so a response without
                                    // praiseLiveList keeps the previous count.
                                    praiseCount = data.getInt("praiseCount");
                                }

                                // 绑定赞 Item
                                mPraiseAdapter.clear();
                                Article.Header header = new Article.Header();
                                header.setPraise_count(praiseCount);
                                // mLiveId must be an integer string here. Type 1 is the value this
                                // screen passes into the praise row header.
                                header.setId(Integer.valueOf(mLiveId));
                                header.setType(1);
                                PraiseItem praiseItem = new PraiseItem(LiveDetailActivity.this, praiseUserList, header);
                                mPraiseAdapter.add(praiseItem);

                                if (data.has("commentList")) {
                                    initCommentListView(data.getJSONArray("commentList")); //评论列表
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.closeProgress(); //关闭提示框
                        // The flag from the "needreply" extra is checked once the praise and
                        // comment lists are done.
                        if (needOpenReply) {

                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        onLoaded(); //取消加载
                        progressDialog.closeProgress(); //关闭提示框
                        super.getException(ex);
                        ToastUtil.show(R.string.LiveDetailActivity_9);
                        LiveDetailActivity.this.finish();

                    }
                }, new BasicNameValuePair("id", mLiveId));
    }

    /**
     * 评论数据转为 LiveCommentItem
     */
    private LiveCommentItem jsonObject2LiveCommentItem(JSONObject o) throws JSONException {
        LiveCommentItem item = new LiveCommentItem();
        item.setId(o.getInt("id"));
        if (o.has("avatar_path")) {
            item.setAvatarPath(o.getString("avatar_path"));
        }
        if (o.has("username")) {
            item.setUsername(o.getString("username"));
        }

        if (o.has("comment_time")) {
            item.setCommentTime(Utils.DateStringToString(o.getString("comment_time")));
        }
        if (o.has("content")) {
            item.setContent(o.getString("content"));
        }
        if (o.has("object_type")) {
            item.setObjectType(o.getString("object_type"));
        }

        if (o.has("sex")) {
            item.setSex(o.getInt("sex"));
        }
        if (o.has("user_title")) {
            item.setUserTitle(o.getString("user_title"));
        } else {
            item.setUserTitle(getString(R.string.no_title));
        }

        if (o.has("role")) {
            item.setRole(o.getInt("role"));
        }

        if (o.has("user_id")) {
            item.setUserId(o.getInt("user_id"));
            item.setDeleteable(item.getUserId() == User.single.getId());
        }
        if (o.has("target_user_name")) {
            item.setTargetUserName(o.getString("target_user_name"));
        }
        if (o.has("target_user_id")) {
            item.setTargetUserId(o.getInt("target_user_id"));
        }
        if (o.has("user_flag")) {
            // user_flag arrives as text and must be numeric, because Integer.valueOf throws
            // NumberFormatException otherwise.
            item.setUser_flag(Integer.valueOf(o.getString("user_flag")));
        }

        if (o.has("userImagePath")) {
            item.setUserImagePath(o.getString("userImagePath"));
        }

        return item;
    }

    /**
     * 评论数据转为 LiveCommentItem（驼峰字段）
     */
    private LiveCommentItem jsonObject2LiveCommentItemNew(JSONObject o) throws JSONException {
        LiveCommentItem item = new LiveCommentItem();
        item.setId(o.getInt("id"));
        if (o.has("avatar_path")) {
            item.setAvatarPath(o.getString("avatar_path"));
        }
        if (o.has("username")) {
            item.setUsername(o.getString("username"));
        }

        if (o.has("commentTime")) {
            item.setCommentTime(Utils.DateStringToString(o.getString("commentTime")));
        }
        if (o.has("content")) {
            item.setContent(o.getString("content"));
        }
        if (o.has("objectType")) {
            item.setObjectType(o.getString("objectType"));
        }

        if (o.has("sex")) {
            item.setSex(o.getInt("sex"));
        }
        if (o.has("user_title")) {
            item.setUserTitle(o.getString("user_title"));
        } else {
            item.setUserTitle(getString(R.string.no_title));
        }

        if (o.has("role")) {
            item.setRole(o.getInt("role"));
        }
        if (o.has("userId")) {
            item.setUserId(o.getInt("userId"));
            item.setDeleteable(item.getUserId() == User.single.getId());
        }
        if (o.has("targetUserName")) {
            item.setTargetUserName(o.getString("targetUserName"));
        }
        if (o.has("targetUserId")) {
            item.setTargetUserId(o.getInt("targetUserId"));
        }
        if (o.has("user_flag")) {
            item.setUser_flag(Integer.valueOf(o.getString("user_flag")));
        }

        if (o.has("userImagePath")) {
            item.setUserImagePath(o.getString("userImagePath"));
        }

        return item;
    }


    /**
     * 评论列表
     */
    private void initCommentListView(JSONArray commentarray) {
        mCommentAdapter.clear();
        if (commentarray == null || commentarray.length() == 0) {
            return;
        }

        io.reactivex.Observable
                .range(0, commentarray.length())
                .map(i -> jsonObject2LiveCommentItem(commentarray.getJSONObject(i)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<LiveCommentItem>>() {
                    @Override
                    public void accept(List<LiveCommentItem> liveCommentItems) throws Exception {
                        mCommentAdapter.add(liveCommentItems);
                    }
                });

    }

    /**
     * Reply state set by the ClickCommentEvent handler. While isCommentToComment is true, the next
     * send posts a reply to mCommentId instead of a top-level comment.
     */
    private boolean isCommentToComment = false;
    private String mCommentId;
    private String mCommentName;
    private int mCommentUserId;

    /**
     * Sends the typed text as a top-level comment, or hands off to sendCommentToComment in reply
     * mode. The reply flag and hint are reset right after the reply is dispatched, before its
     * response arrives. Guests are sent to login by GuestBiz.ifStartLogin and nothing is posted.
     */
    private void sendComment() { // service /comment
        if (Utils.isFastDoubleClick())
            return;

        if (GuestBiz.ifStartLogin(LiveDetailActivity.this))
            return;
        if (isCommentToComment) {
            sendCommentToComment();
            isCommentToComment = false;
            commentText.setHint(R.string.LiveDetailActivity_1);
            return;
        }
        if (commentText.getText().toString().equals("")) {

            ToastUtil.show(R.string.LiveDetailActivity_49);
            return;
        }

        // The keyboard is hidden before the request so the new comment row is visible when it is
        // inserted.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        progressDialog.setMessage(ResUtils.getString(R.string.LiveDetailActivity_50));
        progressDialog.show();
        // The comment text in the trailing arguments is read now, when the call is made, so
        // clearing the box in the success callback does not change what was sent.
        HTTPUtils.httpPostJava(S.host("http://api.example/app/live/comment"), new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                onLoaded();
                try {
                    // code 0 means success for these newer endpoints, unlike the older ones that
                    // return a "success" boolean.
                    if (json.getInt("code") == 0) {
                        MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_DynamicComments");
                        mLiveJsonObject = new JSONObject(json.get("obj").toString());

                        commentText.setText("");
                        btnsendcomment.setVisibility(View.GONE);
                        rl_praisebtn.setVisibility(View.VISIBLE);
                        // The server object supplies id, content and type. Name, avatar and sex
                        // come from the logged-in user, whose sex must be a numeric string, and
                        // the time is a fixed resource string.
                        LiveCommentItem commentItem = jsonObject2LiveCommentItemNew(json.getJSONObject("obj"));
                        commentItem.setUsername(User.single.getName());
                        commentItem.setAvatarPath(User.single.getUseravatar());
                        commentItem.setSex(Integer.parseInt(User.single.getSex()));
                        commentItem.setCommentTime(getString(R.string.livedetail_ganggang));
                        // The number of rows ahead of the comment adapter is the global position
                        // of its first row, so the new comment is inserted at the top of the
                        // comment list.
                        int count = mCommentAdapter.getFastAdapter().getPreItemCountByOrder(mCommentAdapter.getOrder());
                        mCommentAdapter.add(count, commentItem);

                        JSONObject datajb = json.getJSONObject("obj");

                        FriendDynamicBean.CommentsBean bean = new FriendDynamicBean.CommentsBean();
                        bean.setAvatar_path(User.single.getUseravatar());
                        bean.setUsername(User.single.getName());
                        bean.setSex(Integer.parseInt(User.single.getSex()));
                        bean.setComment_time(datajb.getString("commentTime"));
                        bean.setContent(datajb.getString("content"));
                        bean.setId(datajb.getInt("id"));
                        bean.setObject_type(datajb.getString("objectType"));
                        bean.setUser_id(datajb.getInt("userId"));

                        // LiveEvent 4 carries a comment bean so the list screen at
                        // currentClickedItem can show the new comment without reloading.
                        IrBus.getInstance().post(new LiveEvent<>(4, currentClickedItem, bean));
                    } else {

                        ToastUtil.show(json.has("msg") && json.getString("msg") != null ? json.getString("msg") : getString(R.string.senddatafailed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }

            @Override
            public void getException(Exception ex) {
                progressDialog.dismiss();
                super.getException(ex);
            }
        }, new BasicNameValuePair("id", mLiveId), new BasicNameValuePair("comment", commentText.getText().toString()), new BasicNameValuePair("type", "live"));
    }

    /**
     * Posts a reply with commentId set to the tapped comment. It runs without the progress dialog,
     * marks the new row with user_flag 1, and names the replied-to user as target when
     * mCommentName is non-empty. mCommentName is non-null on this path because the click handler
     * sets it together with the reply flag.
     */
    private void sendCommentToComment() {
        Log.i("YGB", "id====" + mCommentId);
        if (commentText.getText().toString().equals("")) {

            ToastUtil.show(R.string.LiveDetailActivity_49);
            return;
        }


        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(commentText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        HTTPUtils
                .httpPostJava(S.host("http://api.example/app/live/comment"), new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {

                        try {
                            if (json.getInt("code") != 0) {
                                ToastUtil.show(json.has("msg") && json.getString("msg") != null ? json.getString("msg") : getString(R.string.senddatafailed));
                                return;
                            }
                            mLiveJsonObject = new JSONObject(json.get("obj").toString());

                            commentText.setText("");
                            LiveCommentItem commentItem = jsonObject2LiveCommentItemNew(json.getJSONObject("obj"));
                            commentItem.setUsername(User.single.getName());
                            commentItem.setUser_flag(1);
                            commentItem.setAvatarPath(User.single.getUseravatar());
                            commentItem.setSex(Integer.parseInt(User.single.getSex()));
                            commentItem.setCommentTime(getString(R.string.livedetail_ganggang));
                            if (!mCommentName.equals("")) {
                                commentItem.setTargetUserName(mCommentName);
                            }

                            int count = mCommentAdapter.getFastAdapter().getPreItemCountByOrder(mCommentAdapter.getOrder());
                            mCommentAdapter.add(count, commentItem);

                            JSONObject datajb = json.getJSONObject("obj");
                            FriendDynamicBean.CommentsBean bean = new FriendDynamicBean.CommentsBean();
                            bean.setAvatar_path(User.single.getUseravatar());
                            bean.setUsername(User.single.getName());
                            bean.setSex(Integer.parseInt(User.single.getSex()));
                            bean.setComment_time(datajb.getString("commentTime"));
                            bean.setContent(datajb.getString("content"));
                            bean.setId(datajb.getInt("id"));
                            bean.setObject_type(datajb.getString("objectType"));
                            // targetUserId and targetUserName must be in the response object. A
                            // non-empty mCommentName then overrides both with the tapped comment's
                            // user.
                            bean.setTarget_user_id(datajb.getString("targetUserId"));
                            bean.setTarget_user_name(datajb.getString("targetUserName"));
                            bean.setUser_id(datajb.getInt("userId"));
                            if (!mCommentName.equals("")) {
                                bean.setTarget_user_id(mCommentUserId + "");
                                bean.setTarget_user_name(mCommentName);
                            }

                            IrBus.getInstance().post(new LiveEvent<>(4, currentClickedItem, bean));

                            MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_DynamicComments");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        super.getException(ex);
                    }
                }, new BasicNameValuePair("commentId", mCommentId), new BasicNameValuePair("id", mLiveId),
                        new BasicNameValuePair("comment", commentText.getText().toString()), new BasicNameValuePair("type", "live"));

    }

    /**
     * 点赞
     */
    private void doPraise() {
        if (User.single == null || GuestBiz.ifStartLogin(LiveDetailActivity.this))
            return;

        if (mPraiseCall != null) {
            mPraiseCall.cancel();
        }

        btnPraise.startAnim(true);
        mPraiseCall = HTTPUtils
                .httpPostJava(S.host("http://api.example/app/live/praise"),
                        new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject json) {
                                try {
                                    // Cleared first so a later tap does not cancel a call that has
                                    // already finished.
                                    mPraiseCall = null;

                                    if (json.getInt("code") == 0) {
                                        if (!mIsPraisedLive) {
                                            IrBus.getInstance().post(new LiveEvent<>(2, currentClickedItem));
                                            mIsPraisedLive = true;
                                            if (btnPraise.isSelected() == false) {
                                                btnPraise.startAnim(true);
                                            }
                                            LiveStateUtils.setPraise(mLiveId, true);
                                            addPraiseItemData();

                                            MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_DynamicLikes");
                                        } else {
                                            IrBus.getInstance().post(new LiveEvent<>(3, currentClickedItem));
                                            mIsPraisedLive = false;
                                            if (btnPraise.isSelected()) {
                                                btnPraise.startAnim(true);
                                            }
                                            LiveStateUtils.setPraise(mLiveId, false);
                                            removePraiseItemData();
                                        }
                                    } else {
                                        btnPraise.startAnim(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void getException(Exception ex) {
                                mPraiseCall = null;
                                btnPraise.startAnim(true);
                                super.getException(ex);
                            }
                        }, new BasicNameValuePair("id", mLiveId), new BasicNameValuePair("type", "live"));
    }

    /**
     * Raises the count and adds the current user to the praise row at adapter index 0, which
     * LoadOtherLiveDateGet must already have created.
     */
    private void addPraiseItemData() {
        praiseCount++;
        PraiseUser data = new PraiseUser();
        data.setAvatarPath(User.single.getUseravatar());
        data.setId(User.single.getId());
        data.setName(User.single.getName());
        mPraiseAdapter.getAdapterItem(0).addPraise(data);
    }

    /**
     * Removes the current user by id from the same praise row and lowers the count by one.
     */
    private void removePraiseItemData() {
        mPraiseAdapter.getAdapterItem(0).removePraise(User.single.getId());
        praiseCount--;
    }

    /**
     * 删除直播状态
     */
    private void deleteLive() {
        String requestUrl = "services/mobile/live/deletelive.shtml";
        HTTPUtils.httpPost(requestUrl, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.LiveDetailActivity_52);
                        deleteFlag = true;

                        if (mLiveUserId != null && mLiveUserId.equals("" + User.single.getId())) {
                            IrBus.getInstance().post(new LiveEvent<>(1, currentClickedItem));
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);
            }
        }, new BasicNameValuePair("id", mLiveId));
    }

    /**
     * 删除评论
     */
    private void deleteComment(String comment_id, final int pos) {

        progressDialog.setMessage(ResUtils.getString(R.string.LiveDetailActivity_54));
        progressDialog.show();
        HTTPUtils.httpPost("services/mobile/comment/delete.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        int type = 5;
                        int id = currentClickedItem;
                        String comment_count = "" + json.getInt("data");
                        IrBus.getInstance().post(new LiveEvent<>(type, id, comment_count));

                        ToastUtil.show(R.string.LiveDetailActivity_52);

                        // 位置加上当前评论项前面各项的总数
                        if (pos == 2) {
                            mCommentAdapter.remove(pos + 1
                                    + mCommentAdapter.getFastAdapter().getPreItemCount(pos));
                        } else if (pos == 1) {
                            mCommentAdapter.remove(pos + 2
                                    + mCommentAdapter.getFastAdapter().getPreItemCount(pos));
                        } else {
                            mCommentAdapter.remove(pos
                                    + mCommentAdapter.getFastAdapter().getPreItemCount(pos));
                        }
                        Log.i("ygb", "pos=" + mCommentAdapter.getFastAdapter().getPreItemCount(pos) + ",POS2=" + pos);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.closeProgress();
            }

            @Override
            public void getException(Exception ex) {

                progressDialog.closeProgress();
                super.getException(ex);
            }
        }, new BasicNameValuePair("comment_id", comment_id));
    }

    /**
     * 收藏文章
     */
    private void collectArticle(View v) {
        if (mLiveId == null || mLiveId.equals("")) {
            return;
        }
        if (GuestBiz.ifStartLogin(LiveDetailActivity.this)) {
            return;
        }

        if (mCollectSubscription != null) {
            mCollectSubscription.unsubscribe();
        }
        ivCollect.startAnim(true);
        mCollectSubscription =
                RetrofitHttp.getRxJSONJava().collectFavorite(Integer.parseInt(mLiveId), "live")
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((json) -> {
                            if (json != null && json.getInteger("code") == 0) {
                                // 修改缓存后再发送通知
                                if (ivCollect.isSelected()) {
                                    LiveStateUtils.setCollect(mLiveId, true);
                                    IrBus.getInstance().post(new CollectEvent(1));
                                    Toast.makeText(RalnenexApplication.getContext(), ResUtils.getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
                                } else {
                                    LiveStateUtils.setCollect(mLiveId, false);
                                    IrBus.getInstance().post(new CollectEvent(2, Integer.valueOf(mLiveId)));
                                    Toast.makeText(RalnenexApplication.getContext(), ResUtils.getString(R.string.cancel_collect), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ivCollect.startAnim(true);

                                if (json.containsKey("message")) {
                                    ToastUtil.show(json.getString("message"));
                                } else {
                                    ToastUtil.show(R.string.operationfailure);
                                }
                                // 收藏失败
                                ToastUtil.show(R.string.collect_fail);
                            }
                            // The subscription is released inside its own callback. Both callbacks
                            // run after the assignment above, so the field is set by then.
                            mCollectSubscription.unsubscribe();
                            mCollectSubscription = null;
                        }, (e) -> {
                            mCollectSubscription.unsubscribe();
                            mCollectSubscription = null;
                            ToastUtil.show(R.string.operationfailure);
                            ivCollect.startAnim(true);
                            LogUtil.e(e, "###ArticleActivity_collectArticle()###");
                        });
    }

    /**
     * Shows a message dialog with a title and no buttons, built from the AlertDialogTheme style.
     */
    protected void dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(R.string.LiveDetailActivity_47);
        builder.setTitle(R.string.LiveDetailActivity_48);
        builder.create().show();
    }

    /**
     * Builds the share sheet with five targets that all share one link, produced by Utils.dealUrl
     * from the post's "url". It does nothing until a post JSON is present.
     */
    private void showNewShareBtnMenu() {
        if (mLiveJsonObject == null)
            return;

        final String _url = Utils.dealUrl(this, mLiveJsonObject.optString("url", null));
        final BottomDialog dialog = new BottomDialog(this)
                .builder()
                .setOrientation(1);

        ShareItem itemWechatTimeline = new ShareItem();
        itemWechatTimeline.title = ResUtils.getString(R.string.weixin_friends);
        itemWechatTimeline.drawableId = R.drawable.ic_share_pyq;
        itemWechatTimeline.itemClickListener = (pos, view) -> shareToWechatMoments(_url);
        dialog.addItem(itemWechatTimeline);

        ShareItem itemWechat = new ShareItem();
        itemWechat.title = ResUtils.getString(R.string.weixin_friend);
        itemWechat.drawableId = R.drawable.ic_share_wx;
        itemWechat.itemClickListener = (pos, view) -> shareToWeixin(_url);
        dialog.addItem(itemWechat);

        ShareItem itemSinaWeibo = new ShareItem();
        itemSinaWeibo.title = ResUtils.getString(R.string.sina_weibo);
        itemSinaWeibo.drawableId = R.drawable.ic_share_wb;
        itemSinaWeibo.itemClickListener = (pos, view) -> shareToSinaWeibo(_url);
        dialog.addItem(itemSinaWeibo);

        ShareItem itemQQ = new ShareItem();
        itemQQ.title = ResUtils.getString(R.string.qq_friend);
        itemQQ.drawableId = R.drawable.ic_share_qq;
        itemQQ.itemClickListener = (pos, view) -> shareToQQ(IRSDK.IRType.qq, _url);
        dialog.addItem(itemQQ);

        ShareItem itemQZone = new ShareItem();
        itemQZone.title = ResUtils.getString(R.string.qq_zone);
        itemQZone.drawableId = R.drawable.ic_share_qqkj;
        itemQZone.itemClickListener = (pos, view) -> shareToQQ(IRSDK.IRType.qzone, _url);
        dialog.addItem(itemQZone);

        dialog.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();

    }

    /**
     * Shares to WeChat moments. With an image, it downloads the image and sends a video share when
     * video_id exists, or an image share otherwise. Without an image, it sends the post text as
     * title, description and body. An unsupported WeChat install, or a failed download, shows a
     * toast and records a share_failed analytics event.
     */
    private void shareToWechatMoments(final String url) {
        if (WeixinUtils.isWXAppSupportAPI(this)) {
            try {
                final String title = mLiveJsonObject.optString("content", "");
                final String image_path = mLiveJsonObject.optString("image_path", null);

                if (image_path != null) {
                    String _image_path = Utils.dealImageUrl(this, image_path);
                    ImageUtils.getImageUtils().downloadImage(_image_path, new ImageUtils.Callback() {
                        @Override
                        public void done(Bitmap bmp) {
                            // mLiveJsonObject is read when the download finishes, not when the
                            // share started.
                            if (mLiveJsonObject.has("video_id")) {
                                WeixinUtils.sendVideo(LiveDetailActivity.this, WeixinUtils.WeixinType.timeline, url, bmp, title, ResUtils.getString(R.string.LiveDetailActivity_29), mLiveId, "Um_Event_DynamicSharing");
                            } else {
                                WeixinUtils.sendImage(LiveDetailActivity.this, WeixinUtils.WeixinType.timeline, bmp, ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31), mLiveId, "Um_Event_DynamicSharing");
                            }
                        }

                        @Override
                        public void getError(Throwable ex) {
                            ToastUtil.show(R.string.LiveDetailActivity_33);
                            umLiveDetailSharePoint("share_failed", "朋友圈");
                            super.getError(ex);
                        }
                    });
                } else {
                    WeixinUtils.sendText(LiveDetailActivity.this, WeixinUtils.WeixinType.timeline, title, title, title, mLiveId, "Um_Event_DynamicSharing");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(R.string.LiveDetailActivity_34);

            umLiveDetailSharePoint("share_failed", "朋友圈");
        }
    }

    /**
     * Same flow as shareToWechatMoments, but the WeChat session (chat) target is used for every
     * send.
     */
    private void shareToWeixin(final String url) {
        if (WeixinUtils.isWXAppSupportAPI(this)) {
            try {
                final String title = mLiveJsonObject.optString("content", "");
                final String image_path = mLiveJsonObject.optString("image_path", null);

                if (image_path != null) {
                    String _image_path = Utils.dealImageUrl(this, image_path);
                    ImageUtils.getImageUtils().downloadImage(_image_path, new ImageUtils.Callback() {
                        @Override
                        public void done(Bitmap bmp) {
                            if (mLiveJsonObject.has("video_id")) {
                                WeixinUtils.sendVideo(LiveDetailActivity.this, WeixinUtils.WeixinType.session, url, bmp, title, ResUtils.getString(R.string.LiveDetailActivity_29), mLiveId, "Um_Event_DynamicSharing");
                            } else {
                                WeixinUtils.sendImage(LiveDetailActivity.this, WeixinUtils.WeixinType.session, bmp, ResUtils.getString(R.string.LiveDetailActivity_30), ResUtils.getString(R.string.LiveDetailActivity_31), mLiveId, "Um_Event_DynamicSharing");
                            }
                        }

                        @Override
                        public void getError(Throwable ex) {
                            ToastUtil.show(R.string.LiveDetailActivity_33);
                            umLiveDetailSharePoint("share_failed", "微信好友");
                            super.getError(ex);
                        }
                    });
                } else {
                    WeixinUtils.sendText(LiveDetailActivity.this, WeixinUtils.WeixinType.session, title, title, title, mLiveId, "Um_Event_DynamicSharing");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(R.string.LiveDetailActivity_34);

            umLiveDetailSharePoint("share_failed", "微信好友");
        }
    }

    /**
     * Shares to Weibo with the post text as title. Blank text falls back to a video or a non-video
     * resource string, depending on video_path. sharesuccess runs as soon as IRSDK.share returns
     * without throwing. A thrown exception shows its message and records share_failed.
     */
    private void shareToSinaWeibo(String url) {
        try {
            final String text = mLiveJsonObject.optString("content", "");
            final String image_path = mLiveJsonObject.optString("image_path", null);//ImageURL
            final String share_title = "".equals(text.trim()) ?
                    (mLiveJsonObject.has("video_path") ?
                            ResUtils.getString(R.string.LiveDetailActivity_18)
                            : ResUtils.getString(R.string.LiveDetailActivity_19))
                    : text;
            String image_url = image_path != null ? Utils.dealImageUrl(this, image_path) : image_path;
            IRSDK.share(IRSDK.IRType.weibo, this, share_title, image_url, url);
            sharesuccess();
        } catch (Exception ex) {
            ToastUtil.show(ex.getMessage());
            umLiveDetailSharePoint("share_failed", "新浪微博");
        }
    }

    /**
     * Builds the title and image the same way as shareToSinaWeibo, then sends to QQ or to Qzone
     * according to irtype. It calls sharesuccess after the SDK call returns.
     */
    private void shareToQQ(IRSDK.IRType irtype, String url) {
        try {
            final String text = mLiveJsonObject.optString("content", "");
            final String image_path = mLiveJsonObject.optString("image_path", null);//ImageURL
            final String share_title = "".equals(text.trim()) ?
                    (mLiveJsonObject.has("video_path") ?
                            ResUtils.getString(R.string.LiveDetailActivity_18)
                            : ResUtils.getString(R.string.LiveDetailActivity_19))
                    : text;
            String image_url = image_path != null ? Utils.dealImageUrl(this, image_path) : image_path;
            if (irtype == IRSDK.IRType.qq) {
                IRSDK.shareToQQ(this, share_title, image_url, url);
            } else {
                IRSDK.shareToQzone(this, share_title, image_url, url);
            }
            sharesuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享成功调起http请求
    private void sharesuccess() {
        String rs = "services/mobile/live/updateForwardCount.shtml";
        HTTPUtils.httpPost(rs, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        Log.i("ygb", "sharesuccess");
                        int type = 6;
                        int id = currentClickedItem;
                        String comment_count = "" + json.getInt("data");
                        IrBus.getInstance().post(new LiveEvent<>(type, id, comment_count));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {

                super.getException(ex);
            }
        }, new BasicNameValuePair("liveid", mLiveId));
    }

    /**
     * 点击图片
     */
    public void onEventMainThread(LiveContentItem.ImageClickEvent event) {
        if (Utils.isFastDoubleClick()) return;
        Intent intent = new Intent(this, cc.ralnenex.v3.activity.photo.PhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", event.getClickImagePath());
        if (event.getImagePaths() != null && event.getImagePaths().size() > 0)
            bundle.putStringArrayList("urls", event.getImagePaths());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击直播
     */
    public void onEventMainThread(LiveContentItem.LiveClickEvent event) {
        if (Utils.isFastDoubleClick()) return;
        Intent intent = new Intent(this, RunDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("liveid", mLiveId);
        bundle.putString("routeid", mRouteId);
        if (isMyLive)
            bundle.putBoolean("mylive", true);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击转播的状态
     */
    public void onEventMainThread(LiveContentItem.RelayClickEvent event) {
        if (Utils.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        try {
            if (!mRefJsonObject.has("route_id")) {
                finish();
                Intent intent = new Intent(this, LiveDetailActivity.class);
                bundle.putString("liveid", mRefJsonObject.get("id").toString());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, RunDetailNewActivity.class);
                bundle.putString("liveid", mRefJsonObject.get("id").toString());
                bundle.putString("routeid", mRefJsonObject.get("route_id").toString());
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击关注
     */
    public void onEventMainThread(LiveHeaderItem.FollowClickEvent event) {
        if (Utils.isFastDoubleClick()) return;
        if (GuestBiz.isGuest()) {
            GuestBiz.startToLogin(this);
            return;
        }

        if (!mHeaderItem.isFollow()) {
            // 关注
            HTTPUtils.httpPostJava(S.host("http://api.example/app/user/follow"), new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject json) {
                    try {
                        if (json.getInt("code") == 0) {
                            IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
                            mHeaderItem.setFollow(true);

                            MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_DynamicAttentionClick");
                            mRvContent.getAdapter().notifyItemChanged(0, true);
                        } else {
                            ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(R.string.operationfailure);
                    }
                }

                @Override
                public void getException(Exception ex) {
                    super.getException(ex);
                    ToastUtil.show(R.string.operationfailure);
                }
            }, new BasicNameValuePair("id", mLiveUserId));
        } else {
            // 取消关注
            QiDialog.show(this, getString(R.string.cancal_attention),
                    new OnDialogClick() {
                        @Override
                        public void OnConfirm() {
                            HTTPUtils.httpPostJava(S.host("http://api.example/app/user/follow"), new ResultJSONListener() {
                                @Override
                                public void getJSON(JSONObject json) {
                                    try {
                                        if (json.getInt("code") == 0) {
                                            IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
                                            mHeaderItem.setFollow(false);

                                            mRvContent.getAdapter().notifyItemChanged(0, false);
                                        } else {
                                            ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.operationfailure));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastUtil.show(R.string.operationfailure);
                                    }
                                }

                                @Override
                                public void getException(Exception ex) {
                                    super.getException(ex);
                                    ToastUtil.show(R.string.operationfailure);
                                }
                            }, new BasicNameValuePair("id", mLiveUserId));
                        }
                    });

        }


    }

    /**
     * 点击直播标题
     */
    public void onEventMainThread(LiveHeaderItem.LiveTitleClickEvent event) {
        if (mRouteId == null)
            return;

        if (Utils.isFastDoubleClick()) return;
        Intent intent = new Intent(this, RunDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("liveid", mLiveId);
        bundle.putString("routeid", mRouteId);
        if (isMyLive)
            bundle.putBoolean("mylive", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击头像
     */
    public void onEventMainThread(LiveHeaderItem.HeadClickEvent event) {
        if (Integer.valueOf(mLiveUserId) == 0) {
            ToastUtil.show(R.string.account_cancellation);
            return;
        }
        MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_UserInfo");
        Intent intent = new Intent(this, PersonalTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", Integer.valueOf(mLiveUserId));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击用户(评论列表头像评论)
     */
    public void onEventMainThread(LiveCommentItem.ClickUserInfoEvent event) {
        if (event.getCommentItem().getUser_flag() == 0) {
            ToastUtil.show(R.string.account_cancellation);
            return;
        }
        MobclickAgent.onEvent(LiveDetailActivity.this, "Um_Event_UserInfo");
        Intent intent = new Intent(this, PersonalTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", event.getCommentItem().getUserId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 点击评论列表
     */
    public void onEventMainThread(LiveCommentItem.ClickCommentEvent event) {
        isCommentToComment = true;
        mCommentId = String.valueOf(event.getCommentItem().getId());
        commentText.setHint(ResUtils.getString(R.string.LiveDetailActivity_45) + event.getCommentItem().getUsername() + ResUtils.getString(R.string.LiveDetailActivity_46));
        mCommentName = event.getCommentItem().getUsername().toString();
        mCommentUserId = event.getCommentItem().getUserId();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 删除评论
     */
    public void onEventMainThread(LiveCommentItem.ClickDeleteEvent event) {
        new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog)
                .setTitle(R.string.please_confirm)
                .setMessage(R.string.delete_comment)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int index = mCommentAdapter.getAdapterPosition(event.getCommentItem());
                        deleteComment(String.valueOf(event.getCommentItem().getId()), index);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Records a sharing analytics event with one key-value pair, used here for share_failed with
     * the target's label.
     */
    void umLiveDetailSharePoint(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventObject(this, "Um_Event_DynamicSharing", map);
    }

}
