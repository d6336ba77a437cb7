/*
 * Hosts the main five-page tab screen: a ViewPager holding find, car-condition, message, mine and
 * sport-main fragments, driven by five bottom buttons bv1 to bv5. The buttons and pager stay in
 * step through sel_btn and setSelectTab. onCreate injects dependencies, builds pages and buttons,
 * and starts auto-login and the start-up data jobs. It then requests permissions, subscribes to
 * event classes through getEvent, wires RongIM listeners, and finally acts on push extras in the
 * launching intent. Events and pushes toggle red dots on the tabs and a QBadgeView on the message
 * button, while a plus button animates a publish menu. mBinding and instance are static, so the
 * static setSelectTab acts on whichever activity ran onCreate last.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.QijiNotify;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.find.FindFragment;
import cc.ralnenex.v3.activity.main.tab.adapter.TabPagerAdapter;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.carcondition.CarCondationFragment;
import cc.ralnenex.v3.carcondition.MessageHomeFragment;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.loc.LocServicePresent;
import cc.ralnenex.v3.function.rxjava.message.EasyEvent;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.rxjava.message.MiPushMsg;
import cc.ralnenex.v3.function.rxjava.message.OfflineMapEvent;
import cc.ralnenex.v3.function.rxjava.message.PushEvent;
import cc.ralnenex.v3.function.rxjava.message.ShowBikeEvent;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.function.rxjava.message.TabFirstPageEvent;
import cc.ralnenex.v3.function.rxjava.message.TabStyleEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.sport.InitAppData;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.rank.RankState;
import cc.ralnenex.v3.module.sportmain.SportMainBiz;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.repository.user.UserRepository;
import cc.ralnenex.v3.view.VoiceBroadcastSettingTipDialog;
import cc.ralnenex.v3.view.VoiceBroadcastTipDialog;
import cc.ralnenex.v3.widgets.MyToast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.clj.fastble.BleManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.Subscription;

public class MainTabActivity extends BaseActivity {
    private String TAG = "MainTabActivity";

    /**
     * 当前选中的底部Tab
     */
    public static int select_btn = 0;

    /**
     * Index of the page this activity considers selected, 0 to 4 in the order of mFragments. It is
     * updated by the bottom-button listeners, by onPageSelected, and by state restore, and it is
     * saved under "selbtn" in onSaveInstanceState.
     */
    private int sel_btn = 0;

    /**
     * Set at the start of onCreate, before super.onCreate, so other code can reach the running tab
     * activity; it is never cleared in the shown code.
     */
    public static MainTabActivity instance = null;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    /**
     * Read in initTabPages from "cache_laboratory_maintabfirstpage", default false. When true,
     * initView shows the plus icon instead of the guide view, and setFindBtnHasNewMsg may show the
     * red dot on bv1.
     */
    private boolean isOldFirstPage;

    /**
     * Set by TabEvent type 2 when its count is exactly 2. onResume consumes it once, resetting it
     * and jumping the pager to page 0.
     */
    private boolean needClickChallenge = false;

    /**
     * Screen height in pixels divided by the pixel size of 640dp. For example, a 1280-pixel-tall
     * screen at density 2 gives 1280 / 1280 = 1.0, and a taller screen gives a ratio above 1.
     */
    private final float screenHeightRatio = DensityUtil.getScreenH() * 1f / DensityUtil.dip2px(640);
    private final float sportmainGuideView1WHRatio = 1f;
    private final float sportmainGuideView2WHRatio = 0.6835994f;

    /**
     * Whether buttons bv1 to bv4 show their text labels; addTabItems applies it, and bv5 never
     * shows text.
     */
    private boolean hasTextTab;

    /**
     * Remembers the last find-tab dot state so addTabItems can reapply it after the tab buttons
     * are rebuilt.
     */
    private boolean hasFindNewMsg = false;

    private RankState state = new RankState();

    /**
     * Static so the static setSelectTab can reach the bottom buttons. Each onCreate replaces it
     * with the binding of the newest activity.
     */
    public static Ir3ActivityMainTabBinding mBinding;

    private MineFragment mineFragment;
    private SportmainFragment sportmainFragment;

    /**
     * Kept so addFragments can remove the old listener before adding a new one when the pages are
     * rebuilt.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Inject
    UserRepository userRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the static reference exists during the base class's
        // own setup.
        instance = this;
        setActivityAnimType(ActivityAnimType.upAnim);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate but before initView and preloadAppData, which depend
        // on the injected userRepository.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent())
                .build().inject(this);

        // Five titles indexed like the pages. Index 2 is an empty string: bv3 takes mTitles[3] and
        // bv5 gets no title, so the empty entry only reaches TabPagerAdapter.
        mTitles = new String[]{ResUtils.getString(R.string.community), ResUtils.getString(R.string.car_condation_title), "", ResUtils.getString(R.string.message), ResUtils.getString(R.string.my)};

        //设置Activity
        mBinding = DataBindingUtil.setContentView(this, R.layout.ir3_activity_main_tab);

        // Below API 19 the status bar cannot be made transparent, so the statusTop placeholder
        // view is shown instead.
        if (Build.VERSION.SDK_INT < 19) {
            mBinding.statusTop.setVisibility(View.VISIBLE);
        }

        // initView must run after mTitles is built, because addTabItems reads the titles by index.
        initView();

        //自动登录
        preloadAppData();
        //判断权限是否获取
        checkPermission();
        addEventListener();

        // Caches the "all" network setting. The TabEvent handler rereads it on every event, so
        // this value is only the starting point.
        allpush = SPUtils.getNetString("all");

        /**添加通知融云收到新消息，显示消息提示小红点*/
        addReceiveMessageListener();
        getUnReadMsg();
        initIMConnectionStatusListener();
        // Connects to IM on launch for logged-in users. The LoginEvent handler calls it again
        // after a later login, and connectIM skips work when already connecting or connected.
        initRongIM();
        MyLogger.d("MyMobPush", "MainTabActivity（onCreate）");
        //处理推送携带数据
        handleIntent(getIntent());

    }

    /**
     * 重写该方法让系统知道 ,不重写getIntent获取的还是之前的旧的Intent
     *
     * @param intent the new intent that was started for the activity
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLogger.d("MyMobPush", "MainTabActivity（onNewIntent）");
        // A launch of the already running activity delivers push extras here rather than through
        // onCreate.
        handleIntent(intent);
    }

    /**
     * 处理推送信息
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // An absent or empty objectType means the intent carries no push, so nothing happens. The
        // 200 ms delay runs the page switch on a later pass of the main looper.
        String objectType = intent.getStringExtra("objectType");
        MyLogger.d("MyMobPush", "handleIntent：objectType=" + objectType);
        if (!TextUtils.isEmpty(objectType)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 车况推送的类型判断
                     */
                    if ("maintenance".equals(objectType) || "upgrade".equals(objectType) || "charge".equals(objectType) || "fully_charged".equals(objectType)) {
                        showBadgeView(false);
                        if (mBinding.viewPager.getCurrentItem() != 2) {
                            mBinding.viewPager.setCurrentItem(2, false);
                        }
                        EventUtils.post(new EventMessage<>(1009, objectType));
                    }
                    /**
                     * 点赞、收藏、关注、评论推送的类型判断
                     */
                    if ("live_praise".equals(objectType) || "live_favorite".equals(objectType) || "follow".equals(objectType) || "live_reply".equals(objectType)) {
                        showBadgeView(false);
                        if (mBinding.viewPager.getCurrentItem() != 2) {
                            mBinding.viewPager.setCurrentItem(2, false);
                        }
                        EventUtils.post(new EventMessage<>(1009, objectType));
                    }
                }
            }, 200);
        }
    }

    /**
     * 观察者模式添加EventBus事件
     */
    private void addEventListener() {
        // A second LoginEvent subscription further down also reacts to type 1, so a logout runs
        // both handlers. This one clears the find dot, shows page 3 and tells MineFragment to log
        // out.
        getEvent(LoginEvent.class)
                .subscribe(it -> {
                    if (it.type == 1) {//退出登录
                        setFindBtnHasNewMsg(false);
                        mBinding.viewPager.setCurrentItem(3, false);
                        if (mineFragment != null) {
                            mineFragment.logout();
                        }
                    }
                }, LogUtil::e);

        getEvent(TabEvent.class)
                .subscribe(it -> {
                    // Type 0 drives the mine-tab dot and type 1 the find-tab dot, both from
                    // it.count > 0. If "all" is missing, the dot follows the count; if it is "1",
                    // the dot also follows the count. Any other value, such as "0", leaves the dot
                    // as it was. Type 2 only records needClickChallenge.
                    switch (it.type) {
                        case 0:
                            String s = SPUtils.getNetString("all");
                            allpush = s;
                            if (s == null) {
                                setMyBtnHasNewMsg(it.count > 0);
                            } else {
                                if (allpush.equals("1")) {
                                    setMyBtnHasNewMsg(it.count > 0);
                                }
                            }
                            break;
                        case 1://消息
                            String s1 = SPUtils.getNetString("all");
                            allpush = s1;
                            if (s1 == null) {
                                setFindBtnHasNewMsg(it.count > 0);
                            } else {
                                if (allpush.equals("1")) {
                                    setFindBtnHasNewMsg(it.count > 0);
                                }
                            }
                            break;
                        case 2:
                            needClickChallenge = it.count == 2;
                            break;

                    }
                }, LogUtil::e);

        // A style change only rebuilds the buttons, while a first-page change rebuilds both
        // fragments and buttons through initTabPages.
        getEvent(TabStyleEvent.class)
                .subscribe(it -> resetTabStyle(), LogUtil::e);
        getEvent(TabFirstPageEvent.class)
                .subscribe(it -> initTabPages(), LogUtil::e);

        // Type 6 sets the mine-tab dot and type 9 sets the find-tab dot from bValue; other types
        // are ignored.
        getEvent(MiPushMsg.class)
                .subscribe(it -> {
                    if (it.type == 6) {
                        setMyBtnHasNewMsg(it.bValue);
                    } else if (it.type == 9) {
                        setFindBtnHasNewMsg(it.bValue);
                    }
                }, LogUtil::e);
        getEvent(EasyEvent.class)
                .subscribe(it -> {
                    if (it.key != null) {
                        if (it.key.equals("mainTab")) {
                            // Only key "mainTab" is handled. Value 1 hides the rlBottomOver view
                            // and every other value, including -1, shows it.
                            switch (it.value) {
                                case -1:
                                    mBinding.rlBottomOver.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    mBinding.rlBottomOver.setVisibility(View.GONE);
                                    break;
                                default:
                                    mBinding.rlBottomOver.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }, LogUtil::e);

        /**
         * 登录事件
         */
        getEvent(LoginEvent.class)
                .subscribe(it -> {
                    // Type 0 (login) starts the IM connection; type 1 clears the message badge,
                    // alongside the first LoginEvent handler.
                    switch (it.type) {
                        case 0://登录

                            initRongIM();
                            break;
                        case 1:
                            showBadgeView(false);
                            break;
                    }
                }, LogUtil::e);

        /**
         * 推送事件
         */
        getEvent(PushEvent.class)
                .subscribe(it -> {
                    // Every push shows the message badge, even for object types that match no
                    // branch below. Car-condition types then post event 1007, and the four social
                    // types post 1008.
                    showBadgeView(true);
                    //将最外层状态改为有未读消息
                    if ("maintenance".equals(it.objectType) || "upgrade".equals(it.objectType) || "charge".equals(it.objectType) || "fully_charged".equals(it.objectType)) {
                        //车况推送
                        EventUtils.post(new EventMessage<>(1007));
                    } else if ("live_praise".equals(it.objectType)) {
                        //点赞
                        EventUtils.post(new EventMessage<>(1008));
                    } else if ("live_favorite".equals(it.objectType)) {
                        //收藏
                        EventUtils.post(new EventMessage<>(1008));
                    } else if ("follow".equals(it.objectType)) {
                        //关注
                        EventUtils.post(new EventMessage<>(1008));
                    } else if ("live_reply".equals(it.objectType)) {
                        //发表评论
                        EventUtils.post(new EventMessage<>(1008));
                    }

                }, LogUtil::e);
    }

    private void checkPermission() {
        // From API 29 up, background location is a separate permission. It is requested only when
        // the "background_location" preference is false or missing. Older versions ask for the
        // four base permissions only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("background_location", false)) {
                PermissionBiz.requestPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                );
            } else {
                PermissionBiz.requestPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                );
            }
        } else {
            PermissionBiz.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
            );
        }
    }

    private void setMyBtnHasNewMsg(boolean hasNewMsg) {
        // Guests never get the mine-tab red dot, whatever hasNewMsg says.
        if (GuestBiz.isGuest() || !hasNewMsg) {
            mBinding.inBottomBtn.bv4.setMyTabBtn_isRed(false);

        } else {
            mBinding.inBottomBtn.bv4.setMyTabBtn_isRed(true);
        }

    }

    private void setFindBtnHasNewMsg(boolean hasFindNewMsg) {

        // Stored before any check so addTabItems can reapply it, even when a guest sees no dot
        // now.
        this.hasFindNewMsg = hasFindNewMsg;

        // bv3 is cleared in every branch here. bv1 turns red only for a non-guest with a new
        // message while isOldFirstPage is true.
        if (GuestBiz.isGuest() || !hasFindNewMsg) {
            mBinding.inBottomBtn.bv1.setMyTabBtn_isRed(false);
            mBinding.inBottomBtn.bv3.setMyTabBtn_isRed(false);
        } else {
            if (isOldFirstPage) {
                mBinding.inBottomBtn.bv1.setMyTabBtn_isRed(true);
                mBinding.inBottomBtn.bv3.setMyTabBtn_isRed(false);
            } else {
                mBinding.inBottomBtn.bv1.setMyTabBtn_isRed(false);

                mBinding.inBottomBtn.bv3.setMyTabBtn_isRed(false);
            }
        }
    }

    private void initTabPages() {
        // The text-tab setting defaults to true here, and the first-page setting defaults to
        // false. Both are read before addFragments and addTabItems use them.
        hasTextTab = SPUserUtils.getBooleanDetrue("os_set_maintabstyle");
        isOldFirstPage = SPUserUtils.getBooleanDefalse("cache_laboratory_maintabfirstpage");
        addFragments();
        addTabItems();
    }

    private void addFragments() {
        // The list is rebuilt from scratch with fresh fragment instances, so mineFragment and
        // sportmainFragment always point at the ones in the current adapter.
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        mFragments.add(new FindFragment());
        mFragments.add(new CarCondationFragment());
        mFragments.add(new MessageHomeFragment());
        // Order matters: onPageSelected casts mFragments.get(position) to CarCondationFragment at
        // 1, MineFragment at 3 and SportmainFragment at 4.
        mFragments.add(mineFragment = new MineFragment());
        mFragments.add(sportmainFragment = new SportmainFragment());
        TabPagerAdapter mVPAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mBinding.viewPager.setAdapter(mVPAdapter);
        // A limit of 5 with five pages keeps every page alive while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(5);
        // Rebuilding always returns to page 0, matching setSelectTab(0) in addTabItems.
        mBinding.viewPager.setCurrentItem(0, false);

        // Each call to addFragments replaces the listener it registered before on the same pager.
        if (pageChangeListener != null) {
            mBinding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update sel_btn but not the static select_btn, which only the button
                // listeners set.
                sel_btn = position;
                setSelectTab(sel_btn);
                initSportmainGuideView();
                //车况
                if (position == 1 && !GuestBiz.isGuest()) {
                    ((CarCondationFragment) mFragments.get(position)).getUserRoute();
                }

                //消息
                if (position == 2 && GuestBiz.isGuest()) {
                    return;
                }

                //我的
                if (position == 3) {
                    // Entering page 3 posts UserInfoEditMsg(14) on IrBus and calls onShow on the
                    // mine fragment; entering page 4 calls getDefault on the sport-main fragment.
                    IrBus.getInstance().post(new UserInfoEditMsg(14));
                    ((MineFragment) mFragments.get(position)).onShow();
                }
                //骑记
                if (position == 4) {
                    ((SportmainFragment) mFragments.get(position)).getDefault();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 设置底部导航高亮
     *
     * @param index
     */
    public static void setSelectTab(int index) {
        // All five buttons are cleared first so exactly one is highlighted afterwards. An index
        // outside 0 to 4 leaves none selected.
        mBinding.inBottomBtn.bv1.setMySelect(false);
        mBinding.inBottomBtn.bv2.setMySelect(false);
        mBinding.inBottomBtn.bv3.setMySelect(false);
        mBinding.inBottomBtn.bv4.setMySelect(false);
        mBinding.inBottomBtn.bv5.setMySelect(false);
        switch (index) {
            case 0:
                mBinding.inBottomBtn.bv1.setMySelect(true);
                break;
            case 1:
                mBinding.inBottomBtn.bv2.setMySelect(true);
                break;
            case 2:
                mBinding.inBottomBtn.bv3.setMySelect(true);
                break;
            case 3:
                mBinding.inBottomBtn.bv4.setMySelect(true);
                break;
            case 4:
                mBinding.inBottomBtn.bv5.setMySelect(true);
                break;

        }
    }

    private void initView() {
        // Must run first, because it sets isOldFirstPage, which the next check reads.
        initTabPages();

        if (isOldFirstPage) {
            mBinding.ivPlus.setVisibility(View.VISIBLE);
        } else {
            initSportmainGuideView();
        }

        // All five views share the click listener, which dispatches on view id.
        mBinding.rlPub.setOnClickListener(click);
        mBinding.ivPlus.setOnClickListener(click);
        mBinding.llLive.setOnClickListener(click);
        mBinding.llTopic.setOnClickListener(click);
        mBinding.llScan.setOnClickListener(click);
    }

    void addTabItems() {
        // Each button bvN maps to page N-1. bv3 is the message page and takes mTitles[3] because
        // mTitles[2] is empty.
        mBinding.inBottomBtn.bv1.setMyTabBtn_src(R.drawable.btn_42_find);
        mBinding.inBottomBtn.bv1.setTitle(mTitles[0]);
        mBinding.inBottomBtn.bv1.setOnClickListener(findClick);

        mBinding.inBottomBtn.bv2.setMyTabBtn_src(R.drawable.btn_42_car_condition);
        mBinding.inBottomBtn.bv2.setTitle(mTitles[1]);
        mBinding.inBottomBtn.bv2.setOnClickListener(carconditionClick);


        mBinding.inBottomBtn.bv3.setMyTabBtn_src(R.drawable.home_bottom_message);
        mBinding.inBottomBtn.bv3.setTitle(mTitles[3]);
        mBinding.inBottomBtn.bv3.setOnClickListener(rankClick);

        mBinding.inBottomBtn.bv4.setMyTabBtn_src(R.drawable.btn_42_my);
        mBinding.inBottomBtn.bv4.setTitle(mTitles[4]);
        mBinding.inBottomBtn.bv4.setOnClickListener(myClick);

        mBinding.inBottomBtn.bv5.setMyTabBtn_src(R.drawable.btn_42_sport_new);
        mBinding.inBottomBtn.bv5.setOnClickListener(sportClick);


        // The mine-tab dot starts from the stored unread-medal count; any count above 0 turns it
        // on.
        if (SPUserUtils.getInt("os_unread_medal", 0) > 0) {
            setMyBtnHasNewMsg(true);
        } else {
            setMyBtnHasNewMsg(false);
        }
        setSelectTab(0);
        // Reapplies a pending find-tab dot that a rebuild would otherwise drop.
        if (hasFindNewMsg) {
            setFindBtnHasNewMsg(true);
        }

        mBinding.inBottomBtn.bv1.setNeedText(hasTextTab);
        mBinding.inBottomBtn.bv2.setNeedText(hasTextTab);
        mBinding.inBottomBtn.bv3.setNeedText(hasTextTab);
        mBinding.inBottomBtn.bv4.setNeedText(hasTextTab);
        mBinding.inBottomBtn.bv5.setNeedText(false);

    }

    /**
     * 重置Tab样式
     */
    private void resetTabStyle() {
        // Reads the same key as initTabPages but with a false default, so a missing value gives
        // icon-only tabs here.
        hasTextTab = SPUserUtils.getBooleanDefalse("os_set_maintabstyle");
        addTabItems();
    }


    private View.OnClickListener findClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tab listener that closes the publish menu does so first, so the menu never
            // stays open over a new page.
            if (isShowPubMenu) {
                showMoreButton(false);
            }
            sel_btn = 0;
            select_btn = 0;
            setSelectTab(sel_btn);
            mBinding.viewPager.setCurrentItem(sel_btn, false);
            // Posts TabEvent type 3 with the page index; the TabEvent handler in this class acts
            // only on types 0 to 2.
            IrBus.getInstance().post(new TabEvent(3, sel_btn));
            MobclickAgent.onEvent(MainTabActivity.this, "Tabbar_Community");
        }
    };
    private View.OnClickListener rankClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guests tapping the message tab go to login and the page does not change; members
            // switch to page 2 and the badge is cleared.
            if (GuestBiz.isGuest()) {
                GuestBiz.startToLogin(MainTabActivity.this);
            } else {
                sel_btn = 2;
                select_btn = 2;
                setSelectTab(sel_btn);
                mBinding.viewPager.setCurrentItem(sel_btn, false);
                MyLogger.d("MyTab", "Tabbar_Ranking");
                MobclickAgent.onEvent(MainTabActivity.this, "Tabbar_Ranking");
                showBadgeView(false);
            }
        }
    };
    private View.OnClickListener carconditionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The car-condition tab is also login-only for guests, checked before the publish menu
            // is touched.
            if (GuestBiz.isGuest()) {
                GuestBiz.startToLogin(MainTabActivity.this);
            } else {
                if (isShowPubMenu) {
                    showMoreButton(false);
                }
                sel_btn = 1;
                select_btn = 1;
                setSelectTab(sel_btn);
                mBinding.viewPager.setCurrentItem(sel_btn, false);
                MobclickAgent.onEvent(MainTabActivity.this, "Tabbar_Car_Condition");
            }

        }
    };
    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowPubMenu) {
                showMoreButton(false);
            }
            sel_btn = 3;
            select_btn = 3;
            setSelectTab(sel_btn);
            mBinding.viewPager.setCurrentItem(sel_btn, false);
            MobclickAgent.onEvent(MainTabActivity.this, "Tabbar_Mine");
        }
    };
    private View.OnClickListener sportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowPubMenu) {
                showMoreButton(false);
            }
            sel_btn = 4;
            select_btn = 4;
            setSelectTab(sel_btn);
            mBinding.viewPager.setCurrentItem(sel_btn, false);
            //如果不是游客，弹出语音播报Dialog
            if (!GuestBiz.isGuest()) showVoiceBroadcastDialog();
            MobclickAgent.onEvent(MainTabActivity.this, "Tabbar_Riding");
        }
    };

    /**
     * Last value of the "all" network setting, used by the TabEvent handler to decide whether
     * counts may change the dots.
     */
    private String allpush;

    private void initSportmainGuideView() {
        // On page 0 the guide key is set, but the guide view is left GONE in both branches.
        if (sel_btn == 0) {
            //首页设置引导key
            mBinding.gvSportmain.setGuideKey("guide_sportmain");
            mBinding.gvSportmain.setVisibility(View.GONE);
        } else {
            //其他页不需要显示这个坑位引导
            mBinding.gvSportmain.setVisibility(View.GONE);
        }
    }

    /**
     * 预加载app数据
     */
    public void preloadAppData() {
        // Auto-login runs only when the launching intent carries "autologin" set to true; a
        // missing extra or false skips it.
        if (this.getIntent() != null && this.getIntent().hasExtra("autologin") && this.getIntent().getBooleanExtra("autologin", false)) {
            autologin();
        }
        NoteUtil.updateNote();
        //如果不在骑行就删除过期记录
        if (!Sport.isOnSport()) {
            InitAppData.deleteExpiredRecords();
        }

        InitAppData.checkForMapUpdate(this);
        //检查同步路线
        InitAppData.checkSyncRoutes(this);

        InitAppData.checkLiveSubject(this);
        //上传IMEI IMSI
        InitAppData.imei(userRepository, Utils.getIMEI(this), Utils.getIMSI(this));

    }

    /**
     * 初始化融云sdk
     */
    private void initRongIM() {
        // Guests never connect. A member with a stored IM token connects directly; otherwise the
        // token is fetched first, and getIMToken then calls connectIM.
        if (!GuestBiz.isGuest()) {
            if (User.single != null && !TextUtils.isEmpty(User.single.getImToken())) {
                MyLogger.d("MyRongIM", "有IM Token，开始进行连接");
                connectIM();
            } else {
                MyLogger.d("MyRongIM", "没有IM Token，从接口获取并进行连接");
                getIMToken();
            }
        }
    }

    /**
     * 监听IM连接状态回调
     */
    private void initIMConnectionStatusListener() {
        // Registered once in onCreate as a static RongIM listener, so it keeps reporting after
        // other screens change the connection.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                MyLogger.d("MyRongIM", "监听IM连接状态:" + connectionStatus);
                // Being kicked by another client is sent as the "cc.ralnenex.mobile.offline"
                // broadcast; other states are only logged.
                if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT){
                    sendBroadcast(new Intent("cc.ralnenex.mobile.offline"));
                }
            }
        });
    }

    /**
     * 登录融云
     */
    private void connectIM() {
        // Connecting is skipped while already CONNECTING or CONNECTED, so the repeated calls from
        // onCreate, login events and token fetches start at most one connection at a time.
        io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus state = RongIM.getInstance().getCurrentConnectionStatus();
        MyLogger.d("MyRongIM", "IM连接状态:" + state);
        if (state != io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING &&
                state != io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            MyLogger.d("MyRongIM", "IM开始登录");
            // Reads the token from User.single at call time. When reached from getIMToken, that is
            // after S.initUserWithSpData has reloaded the user from the updated saved JSON.
            RongIM.connect(User.single.getImToken(), new io.rong.imlib.RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    MyLogger.d("MyRongIM", "IM登录成功:" + s);
                }

                @Override
                public void onError(io.rong.imlib.RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    MyLogger.d("MyRongIM", "IM登录失败:" + connectionErrorCode.getValue());
                    // A failed connection shows a long toast with the numeric error code, using
                    // the fail icon.
                    MyToast.initIconSuccessToastLong(getApplicationContext(), "连接IM失败:" + connectionErrorCode.getValue(), R.drawable.icon_toast_fail);
                }

                @Override
                public void onDatabaseOpened(io.rong.imlib.RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    MyLogger.d("MyRongIM", "IM数据库打开:" + databaseOpenStatus.getValue());
                }
            });
        }
    }

    /**
     * 从后台请求IM的Token
     */
    private void getIMToken() {
        OkGo.<String>get(S.host("https://newapi.example/app/message/getRongCloudToken"))
                .headers("serial", S.serial)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject mjobj = new JSONObject(response.body());
                            // Only code 0 counts as success, and the token is read from "obj". The
                            // saved login JSON must be non-empty, or nothing is saved and no
                            // connection is attempted.
                            if (mjobj.getInt("code") == 0) {
                                //保存Token
                                String loginUserJson = SPUtils.getString("sp_saveLoginUserInfo");
                                if (!TextUtils.isEmpty(loginUserJson)) {
                                    JSONObject loginUserInfo = new JSONObject(loginUserJson);
                                    // The token is written into the saved login JSON, and the user
                                    // is rebuilt from it, before connecting.
                                    loginUserInfo.put("rongCloudToken", mjobj.getString("obj"));
                                    MyLogger.d("MyRongIM", "保存Token到本地");
                                    //保存用户信息
                                    S.initUserWithSpData(loginUserInfo, RalnenexApplication.getContext());
                                    //连接IM
                                    connectIM();
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing "code" or "obj" lands here, so the fetch
                            // fails silently apart from the stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MyLogger.d("sdgf", response.getException().getMessage());
                    }
                });
    }

    /**
     * 自动登录
     */
    private void autologin() {
        HTTPUtils.httpPost("services/mobile/user/autoLogin.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                // There are three outcomes. success true loads the user from "data" and starts
                // JPush. A false success with logout true shows the server message and opens the
                // login screen. Otherwise the saved login JSON, when present, restores the user.
                if (json.optBoolean("success", false)) {
                    try {
                        S.initUserWithLoginResponseJsonData(json.getJSONObject("data"), MainTabActivity.this);
                        S.startJPush();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (json.optBoolean("logout", false)) {
                        ToastUtil.show(json.optString("message", ""));
                        Intent intent = new Intent(MainTabActivity.this, LoginV4Activity.class);
                        startActivity(intent);
                    } else {
                        if (SPUtils.contains("sp_saveLoginUserInfo")) {
                            try {
                                S.initUserWithLoginResponseJsonData(new JSONObject(SPUtils.getString("sp_saveLoginUserInfo")), MainTabActivity.this);
                                S.startJPush();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);
                // On a network failure the saved login JSON, if any, restores the user and starts
                // JPush, the same as the non-logout failure case.
                if (SPUtils.contains("sp_saveLoginUserInfo")) {
                    try {
                        S.initUserWithLoginResponseJsonData(new JSONObject(SPUtils.getString("sp_saveLoginUserInfo")), MainTabActivity.this);
                        S.startJPush();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Back presses are handled in order: close the bike detail, then close the publish menu,
        // then go to the home screen during a ride, and only then count toward exiting. Each
        // earlier case consumes the press.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            //判断点击的是否是后退键

            if (SportMainBiz.showBikeDetail) {
                // Both flags change before the event is posted, so listeners see showBikeDetail
                // false and a pending change.
                SportMainBiz.showBikeDetail = false;
                SportMainBiz.showBikeDetailChanged = true;
                IrBus.getInstance().post(new ShowBikeEvent(0, SportMainBiz.showBikeDetail));
                return true;
            }

            if (mBinding.rlPub.getVisibility() == View.VISIBLE) {
                showMoreButton(false);
                return true;
            }

            // 骑行中时返回桌面
            if (SportSPUtils.getBooleanDefalse("isOnRiding")) {
                // While riding, back sends the task to the home screen instead of finishing, so
                // the ride keeps running.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                return true;
            }

            // 按两次返回键退出应用
            switch (keyBackClickCount++) {
                case 0:

                    break;
                case 1:
                    BleManager.getInstance().disconnectAllDevice();
                    BleManager.getInstance().destroy();
                    MobclickAgent.onPause(this);
                    /**
                     * 取消QijiNotification里的Notification
                     */
                    QijiNotify.getInstance().cancelNotification(RalnenexApplication.getContext());
                    RalnenexApplication.getInstance().exit();
                    break;
                case 2:

                    break;
                case 3:

                    break;
                default:
                    break;
            }
            // The toast and the 3-second reset are scheduled only when this press raised the count
            // to 1, which is the first press of a pair.
            if (keyBackClickCount == 1) {
                MyToast.initIconSuccessToast(this, getString(R.string.MainTabActivity_3), R.drawable.icon_toast_warn);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyBackClickCount = 0;
                    }
                }, 3000);
            }
            // Every back press down is consumed here, so the activity never finishes through the
            // default back handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Anim动画封装
     */
    private int ALP = 0;
    /**
     * ALP, TRAY and ROT are the codes startMyAnim compares to choose the property it animates.
     */
    private int TRAY = 1;
    private int ROT = 2;

    /**
     * Builds an unstarted float animator from startV to endV. It waits delay ms, lasts duration ms
     * and uses an overshoot interpolator of strength OvershootV. On each frame it sets alpha,
     * translationY or rotation, chosen by animType. TRAY also pins translationX to 0.
     */
    private ValueAnimator startMyAnim(View target, float startV, float endV, int duration, long delay, float OvershootV, final int animType) {
        ValueAnimator anim = ValueAnimator.ofFloat(startV, endV).setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(new AnimUtils.OvershootInterpolator(OvershootV));
        anim.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            if (animType == ALP) {
                target.setAlpha(v);
            }
            if (animType == TRAY) {
                target.setTranslationY(v);
                target.setTranslationX(0);
            }
            if (animType == ROT) {
                target.setRotation(v);
            }
        });
        return anim;
    }

    /**
     * Guards showMoreButton so a second open or close is ignored until the running animation's end
     * listener resets it.
     */
    boolean onAnim = false;

    private void showMoreButton(boolean isOpen) {
        // A call during an animation is dropped rather than queued, so the menu state follows the
        // first request.
        if (onAnim) return;
        onAnim = true;
        if (isOpen) {
            mBinding.ivPlus.setSelected(true);
            // The menu is made visible before its fade-in so the animation can be seen;
            // isShowPubMenu becomes true only when the fade ends.
            mBinding.rlPub.setVisibility(View.VISIBLE);
            ValueAnimator anim = startMyAnim(mBinding.rlPub, 0, 1, 300, 0, 0, ALP);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.rlPub.setVisibility(View.VISIBLE);
                    isShowPubMenu = true;
                    onAnim = false;
                }
            });

            AnimatorSet set = new AnimatorSet();
            // Opening rotates the plus icon to 45 degrees and fades the menu in over 300 ms. The
            // logo rises 20dp over 600 ms after 40 ms. Live, scan and topic rise 20dp with 1.5
            // overshoot, staggered at 40, 80 and 120 ms.
            set.play(startMyAnim(mBinding.ivPlus, 0, 45, 300, 0, 0, ROT))
                    .with(anim)
                    .with(startMyAnim(findViewById(R.id.ivQijiLogo), 0, 1, 600, 40, 0, ALP))
                    .with(startMyAnim(findViewById(R.id.ivQijiLogo), 0, -Utils.dp2px(20), 600, 40, 0, TRAY))


                    .with(startMyAnim(mBinding.llLive, 0, -Utils.dp2px(20), 390, 40, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llLive, 0, 1, 390, 40, 0, ALP))

                    .with(startMyAnim(mBinding.llScan, 0, -Utils.dp2px(20), 390, 80, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llScan, 0, 1, 390, 80, 0, ALP))

                    .with(startMyAnim(mBinding.llTopic, 0, -Utils.dp2px(20), 390, 120, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llTopic, 0, 1, 390, 120, 0, ALP));

            set.start();
        } else {

            mBinding.ivPlus.setSelected(false);
            // The menu fade-out waits 160 ms, so the items finish their 160 ms drop and fade
            // first. Only then is the menu set GONE and the state flags reset.
            ValueAnimator anim = startMyAnim(mBinding.rlPub, 1, 0, 300, 160, 0, ALP);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.rlPub.setVisibility(View.GONE);
                    isShowPubMenu = false;
                    onAnim = false;
                }
            });


            AnimatorSet set = new AnimatorSet();
            set.play(startMyAnim(mBinding.ivPlus, 45, 0, 300, 0, 0, ROT))
                    .with(startMyAnim(findViewById(R.id.ivQijiLogo), 1, 0, 160, 0, 0, ALP))


                    .with(startMyAnim(mBinding.llLive, 0, Utils.dp2px(20), 160, 0, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llLive, 1, 0, 160, 0, 0, ALP))

                    .with(startMyAnim(mBinding.llScan, 0, Utils.dp2px(20), 160, 0, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llScan, 1, 0, 160, 0, 0, ALP))

                    .with(startMyAnim(mBinding.llTopic, 0, Utils.dp2px(20), 160, 0, 1.5f, TRAY))
                    .with(startMyAnim(mBinding.llTopic, 1, 0, 160, 0, 0, ALP))
                    .with(anim);
            set.start();

        }
    }

    /**
     * True only after the open animation ends and false after the close animation ends. Tab
     * listeners and the click handler check it before closing the menu.
     */
    private boolean isShowPubMenu = false;
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps on the same view are ignored.
            if (Utils.isShortFastDoubleClick(v)) {
                return;
            }
            switch (v.getId()) {

                case R.id.iv_plus:
                case R.id.rl_pub: {
                    if (isShowPubMenu) {
                        showMoreButton(false);
                    }
                    // Re-applies the current highlight; the pager is set to sel_btn, which this
                    // branch does not change.
                    setSelectTab(sel_btn);
                    mBinding.viewPager.setCurrentItem(sel_btn, false);
                    break;
                }
                case R.id.ll_live: {
                    showMoreButton(false);
                    // The camera screen opens only when both camera and storage are granted; a
                    // refusal asks for the two permissions again.
                    PermissionBiz.requestAllPermission(MainTabActivity.this, granted -> {
                                if (granted) {
                                    Intent intent = new Intent(MainTabActivity.this, CameraAty.class);
                                    isShowPubMenu = false;
                                    GuestBiz.startActivity(MainTabActivity.this, intent);

                                } else {
                                    PermissionBiz.requestPermission(MainTabActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                    break;
                }
                case R.id.ll_topic: {
                    showMoreButton(false);
                    // The shared photo selection is cleared so the topic editor starts empty.
                    PhotoRepository.getInstance().getIrSelPhotos().clear();
                    Intent intent = new Intent(MainTabActivity.this, TopicPostActivity.class).putExtra("fromMainTabAct", true);
                    GuestBiz.startActivity(MainTabActivity.this, intent);
                    isShowPubMenu = false;
                    break;
                }
                case R.id.ll_scan: {
                    showMoreButton(false);
                    // The scan screen needs only the camera. A denial goes to the dedicated
                    // camera-permission prompt instead of repeating the request.
                    PermissionBiz.requestPermission(MainTabActivity.this, permission -> {
                        if (permission.granted) {
                            Intent intent1 = new Intent(MainTabActivity.this, CodeScanActivity.class);
                            GuestBiz.startActivity(MainTabActivity.this, intent1);
                            isShowPubMenu = false;
                        } else {
                            //需要使用相机权限
                            PermissionBiz.AskFor_CAMERA_Permission(MainTabActivity.this);
                        }
                    }, Manifest.permission.CAMERA);
                    break;
                }
            }
        }
    };


    /**
     * 判断点击app状态，重置状态
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("selbtn")) {
                // Pages 0 to 3 are reselected and shown. A saved 4 updates sel_btn only, leaving
                // the pager and highlight as they are.
                sel_btn = savedInstanceState.getInt("selbtn", 0);
                switch (sel_btn) {
                    case 0:
                        setSelectTab(0);
                        mBinding.viewPager.setCurrentItem(0, false);
                        break;
                    case 1:
                        setSelectTab(1);
                        mBinding.viewPager.setCurrentItem(1, false);
                        break;
                    case 2:
                        setSelectTab(2);
                        mBinding.viewPager.setCurrentItem(2, false);
                        break;
                    case 3:
                        setSelectTab(3);
                        mBinding.viewPager.setCurrentItem(3, false);
                        break;
                }
            }

        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super so the tab index is added to the bundle that restore reads back under
        // "selbtn".
        outState.putInt("selbtn", sel_btn);

    }

    private int keyBackClickCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Location lookup starts on every resume until a city is known; GetCityOnPause stops it.
        GetCityOnResume();
        if (needClickChallenge) {
            needClickChallenge = false;
            mBinding.viewPager.setCurrentItem(0, false);
        }

        // Mine data is reloaded on every resume once the fragment and its repository exist.
        if (mineFragment != null && mineFragment.mineRepository != null) {
            mineFragment.mineRepository.loadAllData();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The splash activity is finished only once this window gains focus, so it stays on screen
        // until the tabs are showing.
        if (hasFocus && FlashActivity.instance != null) {
            FlashActivity.instance.finish();
            FlashActivity.instance = null;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        GetCityOnPause();
        // If the publish menu is not fully open, for example mid-animation, it is hidden on pause.
        if (!isShowPubMenu) mBinding.rlPub.setVisibility(View.GONE);
        super.onPause();
    }

    private Subscription locSubscription;

    void GetCityOnPause() {
        // The subscription is released and dropped on pause so no location updates arrive while
        // the activity is hidden.
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
    }

    void GetCityOnResume() {
        //当城市信息获取到，不在进行查询
        if (LocOnSubscribe.city != null) return;

        locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                .subscribe(location -> {
                    // A location without a city is ignored, and the subscription stays active for
                    // the next update.
                    if (location.getCity() != null) {
                        /**
                         *  拿到当前城市
                         */
                        LocOnSubscribe.city = new LocServicePresent().dealCity(location.getCity());

                        //开启获取离线 需要重新更新地图文件 获取城市
                        if (LocOnSubscribe.city != null) {

                            /**
                             *  通知地图页面刷新计时标志位，进而显示是否显示精确离线地图对话框
                             */
                            IrBus.getInstance().post(new OfflineMapEvent());
                            /**
                             * 刷新开屏页
                             */
                            InitAppData.loadAppLoadingPicture(this, User.single.getCityName());
                            /**
                             * 拿到大气压数据
                             */
                            if (S.weather != null && S.weather.getWeather() != null && S.weather.getPressure() != null)
                                SportSPUtils.saveFloat("SealLevelPressure", S.weather.getPressure());
                        }
                    }
                }, LogUtil::e);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GuestBiz handles the result first. After a successful guest login the follow-up depends
        // on the current page: page 4 offers the voice tip, and page 3 refreshes the mine
        // fragment.
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GuestBiz.REQUEST_GUEST_LOGIN
                && resultCode == RESULT_OK) {
            if (mBinding.viewPager.getCurrentItem() == 4) {
                showVoiceBroadcastDialog();
            }

            if (mBinding.viewPager.getCurrentItem() == 3 && mineFragment != null) {
                // The mine refresh is delayed 1000 ms after the login result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mineFragment.onShow();
                    }
                }, 1000);
            }

        }
    }

    /**
     * 设置语音播报弹窗
     **/
    private void showVoiceBroadcastDialog() {
        // There are three guards. Voice-broadcast support must be on, the app version code must
        // equal 50020, and that code must exceed the stored "last_app_version". A missing stored
        // value counts as 0.
        if (!SPUtils.getBooleanDefalse("voice_broadcast_support")) return;
        if (AppUtils.getAppVersionCode() != 50020)
            return;
        if (AppUtils.getAppVersionCode() <= SPUtils.getInt("last_app_version", 0))
            return;

        VoiceBroadcastTipDialog dialog = new VoiceBroadcastTipDialog(this);
        dialog.setButtonClickListener(new VoiceBroadcastTipDialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View v, Dialog dialog) {
                // Storing the current version code makes the third guard fail next time, so a
                // confirmed tip is not shown again for this version.
                SPUtils.saveInt("last_app_version", AppUtils.getAppVersionCode());
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(View v, Dialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * 关闭语音播报弹窗
     **/
    private void showVoiceBroadcastSetTipsDialog() {
        VoiceBroadcastSettingTipDialog dialog = new VoiceBroadcastSettingTipDialog(this);
        dialog.setItemClickListener(new VoiceBroadcastSettingTipDialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View v, Dialog dialog) {
                // Confirming turns the "voice_broadcast_status" preference off.
                SPUtils.saveBoolean("voice_broadcast_status", false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private QBadgeView badgeView;

    private RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;

    /**
     * 是否显示消息提示小红点
     *
     * @param isShow
     */

    public void showBadgeView(boolean isShow) {
        MyLogger.d("MyRongIM", "菜单底部是否显示红点：" + isShow);
        // Showing is skipped while page 2 is current. The QBadgeView is built on first use, bound
        // to bv3 and reused afterwards with a count of 1.
        if (isShow) {
            if (mBinding.viewPager.getCurrentItem() != 2) {
                if (badgeView == null) {
                    badgeView = new QBadgeView(this);
                    badgeView.bindTarget(mBinding.inBottomBtn.bv3)
                            .setBadgeBackground(ContextCompat.getDrawable(this, R.drawable.notice_red_point))
                            .setGravityOffset(8, -2, true)
                            .setBadgeTextSize(5, true)
                            .setBadgeTextColor(ColorUtils.getColor(R.color.toast_text_color))
                            .setShowShadow(false)
                            .setBadgeNumber(1);
                } else {
                    badgeView.setBadgeNumber(1);
                }
            }
        } else {
            // Hiding sets the count to 0 and does nothing when no badge has been created yet.
            if (badgeView != null) {
                MyLogger.d("MyRongIM", "菜单底部红点消失");
                badgeView.setBadgeNumber(0);
            }
        }
    }

    /**
     * 添加融云消息接收监听，收到新消息时发送事件并显示红点
     */
    private void addReceiveMessageListener() {
        receiveMessageListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Every received message, online or offline, posts event 1006 and shows the badge.
                // Returning false reports the message as not consumed here.
                MyLogger.d("MyRongIM", "left:" + left + "  hasPackage:" + hasPackage + "  offline:" + offline);
                EventUtils.post(new EventMessage<>(1006));
                showBadgeView(true);
                return false;
            }
        };
        IMCenter.getInstance().addOnReceiveMessageListener(receiveMessageListener);
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onCreate so IMCenter stops calling into this
        // destroyed activity.
        if (receiveMessageListener != null) {
            IMCenter.getInstance().removeOnReceiveMessageListener(receiveMessageListener);
        }
        super.onDestroy();
    }

    private void getUnReadMsg() {

    }
}
