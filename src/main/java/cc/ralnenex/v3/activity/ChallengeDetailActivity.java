/*
 * Shows the detail screen for one challenge. It reads the challenge id from the launching intent,
 * fetches a ChallengeDetail through Retrofit, and builds the header, description, prizes, two
 * ranking pages and the bottom status bar from it. onCreate runs initIntent, initView and loadData
 * in that order, so the id and every view reference exist before the request is sent. The network
 * callback stores the response in the shared data field and then calls updateView; the share,
 * bottom-bar and ranking click handlers all read that field. Joining posts a request, reloads the
 * detail when it succeeds and broadcasts a ChallengeEvent on IrBus.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.ChallengeBiz;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.ChallengeEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.ChallengeDetail;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.ListnerScrollView;
import cc.ralnenex.v3.view.MyViewPager;
import cc.ralnenex.v3.view.MyViewPagerAdapter;
import cc.ralnenex.v3.view.StatusBarView;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 挑战详情页
 */
public class ChallengeDetailActivity extends BaseActivity {

    //容器滑动监听
    private ListnerScrollView svMain;
    //背景透明
    private StatusBarView statusView;
    //透明背景
    private View vNavBg;

    /**
     * Fades in with the dark back and share icons, the status view and the nav background; only
     * the scroll listener in initView changes its alpha.
     */
    private View vNavBottomLine;
    //后退 黑色按钮
    private ImageView ivBackBlack;
    //分享 黑色按钮
    private ImageView ivShareBlack;

    //挑战中Layout
    private RelativeLayout rlSending;
    /**
     * Spinner inside rlSending. joinChallenge and the back-key handler toggle the overlay's
     * visibility, not this view.
     */
    private ProgressBar pbSending;


    //headview  上部view   图片logo  标题  挑战人数  挑战状态  描述等
    //挑战总计Layout
    private RelativeLayout rlHeadTotalValue;
    //挑战总计Text
    private TextView tvHeadTotalValue;
    /**
     * Label for the challenge total. updateView fills it from total_distance_title, and only for
     * challenges that are not day-based.
     */
    private TextView tvHeadTotalLab;

    //全部排名
    private TextView tvAllChartBtn;
    //好友排名
    private TextView tvMyFollowChartBtn;
    //全部排名Layout
    private LinearLayout llAllChart;
    //好友排名Layout
    private LinearLayout llMyFollowChart;

    //当前允许排名 0 全部 1 好友
    private int currentPagerIndex = 0;
    //全部排名 好友排名 Layout List
    private List<View> listViews = new ArrayList<>();
    //排名 ViewPager
    private MyViewPager vpChart;


    //挑战Layout
    private LinearLayout llChallengeContent;
    //挑战详情 图片
    private List<ChallengeDetail.ImagesBean> imageList;

    //查看大图用 图片list
    private ArrayList<String> imagePaths;

    //挑战奖励Layout
    private LinearLayout llChallengePrize;

    //底部状态Layout
    private TextView tvLeftLab;
    /**
     * Shows the user's own rank number. Its text size shrinks for larger ranks through
     * getRankTextSize, so long numbers still fit the bar.
     */
    private TextView tvLeftLab_rank;
    /**
     * Shown and hidden together with tvLeftLab_rank whenever the bottom bar displays the user's
     * rank.
     */
    private TextView tvLeftLab_me;
    /**
     * Right-hand label. It shows status_content when the server sends one, and for a joined
     * challenge that has not started it falls back to the countdown text.
     */
    private TextView tvRightLab;
    /**
     * Center label. It shows the join prompt, or a summary of completed users for an ended
     * challenge the user never joined.
     */
    private TextView tvCenterLab;


    //挑战数据
    private ChallengeDetail data;
    //挑战ID
    private int challengeId = -1;
    //挑战描述 按行list
    private List<String> contentStrs;

    //挑战运动状态
    enum CHALLENGE_TYPE {
        /**
         * NONE is the fallback for any statistic_type other than 1, 2 or 3. In that case ranking
         * rows get no value text, and the total panel is still shown.
         */
        NONE,
        DISTANCE,
        CLIMB_UP,
        DAYS,
    }

    //挑战目标状态
    enum TARGET_TYPE {
        /**
         * NONE covers any target code other than 0, 1 or 2. Ranking rows then leave tvValue
         * untouched, and updateProgressView is not called.
         */
        NONE,
        ONCE_TARGET,
        ONCE_NO_TARGET,
        TIMES_TARGET,
        TIMES_NO_TARGET,
    }

    //挑战运动状态
    private CHALLENGE_TYPE sportType = CHALLENGE_TYPE.NONE;
    //挑战目标状态
    private TARGET_TYPE targetType = TARGET_TYPE.NONE;


    /**
     * These colors are resolved from the application context when the activity object is
     * constructed, before onCreate runs. goldColor marks the in-progress header state, and
     * grayColor marks the not-started and ended states.
     */
    private int goldColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_orange_text);
    private int rankSelectColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private int grayColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);
    private int rankUnselectColor = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challengedetail);
        setSystemBarEnable(false);
        // Order matters. initIntent sets challengeId, which loadData sends. initView must come
        // before loadData because the response handler writes into the views that initView looks
        // up.
        initIntent();
        initView();
        loadData();
    }


    /**
     * 分享 弹出对话框
     */
    private void showShareDialog() {
        // The dialog is opened only after data has loaded, because the share button returns early
        // while data is null. Each item's listener reads the title and share_url from data when it
        // is tapped.
        BottomDialog builder = new BottomDialog(this).builder().setOrientation(LinearLayout.VERTICAL);
        ShareItem shareItem1 = new ShareItem();
        shareItem1.title = ResUtils.getString(R.string.weixin_friends);
        shareItem1.drawableId = R.drawable.ic_share_pyq;
        // Every share target gets the same caption, built from the localized challenge-square
        // prefix followed by the challenge title, together with the challenge's share URL.
        shareItem1.itemClickListener = (tag, view) -> ChallengeBiz.shareToWeixinAllFriends(this, getString(R.string.square_ralnenex_challenge_square) + data.getTitle(), data.getShare_url());
        builder.addItem(shareItem1);

        ShareItem shareItem2 = new ShareItem();
        shareItem2.title = ResUtils.getString(R.string.weixin_friend);
        shareItem2.drawableId = R.drawable.ic_share_wx;
        shareItem2.itemClickListener = (tag, view) -> ChallengeBiz.shareToWeixinFriend(this, getString(R.string.square_ralnenex_challenge_square) + data.getTitle(), data.getShare_url());
        builder.addItem(shareItem2);

        ShareItem shareItem3 = new ShareItem();
        shareItem3.title = ResUtils.getString(R.string.sina_weibo);
        shareItem3.drawableId = R.drawable.ic_share_wb;
        // Only the Sina Weibo entry also passes the background image path; the four other targets
        // send just the caption and the URL.
        shareItem3.itemClickListener = (tag, view) -> ChallengeBiz.shareToSina(this, getString(R.string.square_ralnenex_challenge_square) + data.getTitle(), data.getShare_url(), data.getBackground_image_path());
        builder.addItem(shareItem3);

        ShareItem shareItem4 = new ShareItem();
        shareItem4.title = ResUtils.getString(R.string.qq_friend);
        shareItem4.drawableId = R.drawable.ic_share_qq;
        shareItem4.itemClickListener = (tag, view) -> ChallengeBiz.shareToQQ(this, getString(R.string.square_ralnenex_challenge_square) + data.getTitle(), data.getShare_url());
        builder.addItem(shareItem4);

        ShareItem shareItem5 = new ShareItem();
        shareItem5.title = ResUtils.getString(R.string.qq_zone);
        shareItem5.drawableId = R.drawable.ic_share_qqkj;
        shareItem5.itemClickListener = (tag, view) -> ChallengeBiz.shareToQZone(this, getString(R.string.square_ralnenex_challenge_square) + data.getTitle(), data.getShare_url());
        builder.addItem(shareItem5);

        // The dialog can be dismissed by cancel or by touching outside it, so choosing no target
        // has no effect.
        builder.setTitle(ResUtils.getString(R.string.share_to))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Reads the launch extras. A normal launch carries id as an int. A launch with the fromBrowser
     * extra carries id as a string: reading it as an int falls back to -1, and the string is then
     * parsed. A missing or non-numeric string makes Integer.valueOf throw; the exception is
     * printed and challengeId keeps its earlier value, -1 in that case.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            //挑战ID
            if (intent.hasExtra("id")) {
                challengeId = intent.getIntExtra("id", -1);
            }
            //全部排名 好友排名 选择
            if (intent.hasExtra("show_myfollow")) {
                // Takes effect in updateView only after the friends ranking has rows; an empty
                // friends list leaves the pager on the all-users page.
                showMyfollow = intent.getBooleanExtra("show_myfollow", false);
            }
            //其他应用跳转
            if (intent.hasExtra("fromBrowser")) {
                fromBrowser = true;
                try {
                    challengeId = Integer.valueOf(intent.getStringExtra("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean fromBrowser;
    /**
     * When true and the friends ranking is non-empty, updateView moves the pager to page 1 after
     * building that page.
     */
    private boolean showMyfollow;

    /**
     * 初始化页面
     */
    private void initView() {
        //背景透明
        statusView = findViewById(R.id.status);
        // The dark icons, the status view and the nav background are faded as a group by the
        // scroll listener below, so the header changes from transparent to solid as content
        // scrolls under it.
        vNavBg = findViewById(R.id.vNavBg);
        vNavBottomLine = findViewById(R.id.vNavBottomLine);
        ivBackBlack = findViewById(R.id.ivBackBlack);
        ivShareBlack = findViewById(R.id.ivShareBlack);


        //后退Btn
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        //分享Btn
        findViewById(R.id.ivShare).setOnClickListener(v -> {
            // Ignores rapid repeat taps and taps that arrive before the detail has loaded, since
            // the share listeners read data.
            if (Utils.isFastDoubleClick() || data == null) {
                return;
            }
            showShareDialog();
        });

        svMain = findViewById(R.id.svMain);
        // Overscroll is turned off, and the listener still treats a negative offset as fully
        // transparent.
        svMain.setOverScrollMode(View.OVER_SCROLL_NEVER);
        svMain.setScrollViewScrollListener(new ListnerScrollView.ScrollViewScrollListener() {
            @Override
            public void onScrollChanged(ScrollView observableScrollView, int l, int t, int oldl, int oldt) {
                // Alpha grows linearly with the vertical offset t. If SCOLL_DISTANCE is 129px, t =
                // 64 gives about 0.5 and t = 129 gives 1.0; below zero everything is hidden.
                if (t < 0) {
                    ivBackBlack.setAlpha(0.0f);
                    ivShareBlack.setAlpha(0.0f);
                    statusView.setAlpha(0.0f);
                    vNavBg.setAlpha(0.0f);
                    vNavBottomLine.setAlpha(0.0f);
                } else if (t >= 0 && t <= SCOLL_DISTANCE) {
                    ivBackBlack.setAlpha(t * 1.0f / SCOLL_DISTANCE);
                    ivShareBlack.setAlpha(t * 1.0f / SCOLL_DISTANCE);
                    statusView.setAlpha(t * 1.0f / SCOLL_DISTANCE);
                    vNavBg.setAlpha(t * 1.0f / SCOLL_DISTANCE);
                    vNavBottomLine.setAlpha(t * 1.0f / SCOLL_DISTANCE);
                } else if (t > SCOLL_DISTANCE) {
                    // Past the fade distance all five views stay fully opaque, so further
                    // scrolling does not change them.
                    ivBackBlack.setAlpha(1.0f);
                    ivShareBlack.setAlpha(1.0f);
                    statusView.setAlpha(1.0f);
                    vNavBg.setAlpha(1.0f);
                    vNavBottomLine.setAlpha(1.0f);
                }
            }
        });

        //提交中 Layout
        rlSending = findViewById(R.id.rlSending);
        pbSending = findViewById(R.id.pbSending);

        //挑战总计 Layout
        rlHeadTotalValue = findViewById(R.id.rlHeadTotalValue);
        tvHeadTotalValue = findViewById(R.id.tvHeadTotalValue);
        tvHeadTotalLab = findViewById(R.id.tvHeadTotalLab);

        //好友排名 btn
        tvMyFollowChartBtn = findViewById(R.id.tvMyFollowChartBtn);
        // A tab tap only moves the pager. Tab colors, the recorded index and the pager height are
        // updated in onPageSelected.
        tvMyFollowChartBtn.setOnClickListener(view -> vpChart.setCurrentItem(1));

        //全部排名 btn
        tvAllChartBtn = findViewById(R.id.tvAllChartBtn);
        tvAllChartBtn.setOnClickListener(view -> vpChart.setCurrentItem(0));

        //底部状态文字 左
        tvLeftLab = findViewById(R.id.tvLeftLab);
        //底部状态文字 左
        tvLeftLab_rank = findViewById(R.id.tvLeftLab_rank);
        //底部状态文字 左
        tvLeftLab_me = findViewById(R.id.tvLeftLab_me);
        //底部状态文字 中
        tvCenterLab = findViewById(R.id.tvCenterLab);
        //底部状态文字 右
        tvRightLab = findViewById(R.id.tvRightLab);

        //已挑战 Progress View
        vChallengeProgress = findViewById(R.id.vChallengeProgress);


        //底部状态点击事件
        findViewById(R.id.rlBottomBar).setOnClickListener(v -> {
            // When GuestBiz.ifStartLogin returns true, the tap ends here and no join request is
            // sent.
            if (GuestBiz.ifStartLogin(this)) {
                return;
            }
            if (data != null) {
                // A join request starts only when the challenge requires joining and the user has
                // not yet joined. In every other state the bottom bar does nothing when tapped.
                if (data.getNeed_join() == 1) {
                    if (data.getIs_challenge() == 0) {
                        //参加活动
                        joinChallenge();
                    }
                }
            }
        });

        //挑战备注 Layout
        llChallengeContent = findViewById(R.id.llChallengeContent);
        //挑战奖励 Layout
        llChallengePrize = findViewById(R.id.llChallengePrize);

        //挑战排名列表 viewPager
        vpChart = findViewById(R.id.vpChart);
        // Both pages inflate the same layout with no parent, and each page's llChart is kept so
        // updateView can fill the two rankings separately. The order of listViews fixes the pager
        // index: 0 for all users, 1 for friends.
        View rankListView1 = LayoutInflater.from(this).inflate(R.layout.container_chart_challengedetail, null);
        llAllChart = rankListView1.findViewById(R.id.llChart);
        listViews.add(rankListView1);
        View rankListView2 = LayoutInflater.from(this).inflate(R.layout.container_chart_challengedetail, null);
        llMyFollowChart = rankListView2.findViewById(R.id.llChart);
        listViews.add(rankListView2);
        vpChart.setAdapter(new MyViewPagerAdapter(listViews));
        // currentPagerIndex starts at 0. It drives the all-ranking button's is_myfollow extra and
        // the height calculation in updateView.
        currentPagerIndex = 0;
        vpChart.setCurrentItem(currentPagerIndex);
        // The listener is attached after setCurrentItem(0), so that initial selection does not run
        // onPageSelected.
        vpChart.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    //Header 背景切换
    private final int SCOLL_DISTANCE = DensityUtil.dip2px(43);

    /**
     * ViewPager 全部排名 和 好友排名 切换 监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only onPageSelected has work to do; the two scroll callbacks are required by the
         * interface and stay empty.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Records the selected page, recolors the two tabs and resizes the pager to 50dp per row
         * of the list now showing. A missing or empty list leaves the previous height in place, so
         * switching to an empty friends page keeps the all-users height.
         */
        @Override
        public void onPageSelected(int index) {
            //排名变换
            currentPagerIndex = index;
            switch (index) {
                case 0:
                    tvAllChartBtn.setTextColor(rankSelectColor);
                    tvMyFollowChartBtn.setTextColor(rankUnselectColor);
                    if (data != null && data.getUsers() != null && data.getUsers().size() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpChart.getLayoutParams();
                        // At density 2, dip2px(50) is 100px, so 7 users give a pager height of
                        // 700px. The row height must match the inflated ranking item, or rows get
                        // clipped or leave a gap.
                        layoutParams.height = DensityUtil.dip2px(50) * data.getUsers().size();
                        vpChart.setLayoutParams(layoutParams);
                    }
                    break;
                case 1:
                    tvAllChartBtn.setTextColor(rankUnselectColor);
                    tvMyFollowChartBtn.setTextColor(rankSelectColor);
                    if (data != null && data.getFollow_users() != null && data.getFollow_users().size() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpChart.getLayoutParams();
                        layoutParams.height = DensityUtil.dip2px(50) * data.getFollow_users().size();
                        vpChart.setLayoutParams(layoutParams);
                    }
                    break;
            }

        }

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The call is added to the inherited calls list before it is enqueued, and onFailure stays
        // silent for calls that were canceled.
        Call<Result<ChallengeDetail>> call = RetrofitHttp.getObject().getChallengeDetail(challengeId);
        calls.add(call);
        call.enqueue(new Callback<Result<ChallengeDetail>>() {
            @Override
            public void onResponse(Call<Result<ChallengeDetail>> call, Response<Result<ChallengeDetail>> response) {
                // Only a successful result with non-null data replaces the data field. A null body
                // does nothing, and an unsuccessful result shows a generic failure toast while any
                // earlier data stays on screen.
                if (response != null) {
                    Result<ChallengeDetail> result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                data = result.getData();
                                //处理挑战备注文字 描述
                                if (data.getContent() != null) {
                                    // contentStrs and imageList are prepared before updateView,
                                    // because the description renderer pairs placeholder lines
                                    // with images by their index strings.
                                    contentStrs = ChallengeBiz.initBoardDetail(data.getContent());
                                }
                                //处理挑战备注图片
                                if (data.getImages() != null) {
                                    imageList = data.getImages();
                                    // imagePaths holds every description image, so the photo
                                    // viewer can page through all of them from whichever image was
                                    // tapped.
                                    imagePaths = ChallengeBiz.getImagePathList(imageList);
                                }
                                //填充数据
                                updateView();
                            }
                        } else {
                            // A server-reported failure shows only the generic text; this request
                            // never shows the server's message.
                            ToastUtil.show(R.string.operationfailure);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<ChallengeDetail>> call, Throwable t) {
                // Canceled calls produce no toast, so a call that is canceled while the screen
                // closes shows no error.
                if (!call.isCanceled()) {
                    ToastUtil.show(R.string.operationfailure);
                }
            }
        });
    }

    /**
     * 加入挑战
     */
    private void joinChallenge() {
        // Shows the sending overlay while the request is in flight; both callbacks hide it again
        // before handling the result.
        rlSending.setVisibility(View.VISIBLE);
        // Sends the challenge id together with the current city name from S.
        Call<JSONObject> call = RetrofitHttp.getJSON().joinChallenge(challengeId, S.getcityname());
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                rlSending.setVisibility(View.GONE);
                if (response != null) {
                    JSONObject result = response.body();
                    if (result == null) {
                        return;
                    }
                    // A body whose success is true reloads the detail, so the bottom bar and
                    // rankings reflect the new membership. It also shows a confirmation toast and
                    // posts ChallengeEvent(1) on IrBus for other screens. Otherwise the server's
                    // message is shown if there is one; a null body ends silently.
                    if (result.containsKey("success") && result.getBoolean("success")) {
                        //加入挑战 成功 刷新数据
                        loadData();
                        ToastUtil.show(R.string.had_accepted_challenge);
                        IrBus.getInstance().post(new ChallengeEvent(1));
                    } else if (result.containsKey("message")) {
                        ToastUtil.show(result.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A transport failure hides the overlay and shows the generic failure toast.
                // Unlike loadData, it does not check whether the call was canceled.
                rlSending.setVisibility(View.GONE);
                ToastUtil.show(R.string.operationfailure);
            }
        });
    }


    /**
     * updateProgressView sets its width as a multiple of the screen width; it is used only for the
     * joined states with challenge_status "1".
     */
    private View vChallengeProgress;

    /**
     * 填充数据
     */
    private void updateView() {
        //判断挑战状态
        sportType = getSportType(data.getStatistic_type());
        // Both enums are recomputed from each response, so after a join-triggered reload the
        // ranking values and the progress bar follow the latest statistic_type and target.
        targetType = getTargetType(data.getTarget());

        //挑战logo
        ImageView ivHeadLogo = findViewById(R.id.ivHeadLogo);
        if (data.getImage_path() != null) {
            // The logo loads only when image_path is present; otherwise the image view keeps
            // whatever it showed before.
            Picasso.with(this).load(Utils.dealImageUrl(data.getImage_path())).into(ivHeadLogo);
        }
        //挑战标题
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(data.getTitle());
        //描述
        TextView tvDesc = findViewById(R.id.tvDesc);
        tvDesc.setText(data.getDescription());
        //挑战状态文字
        TextView tvHeadState = findViewById(R.id.tvHeadState);
        //默认关闭挑战总计
        rlHeadTotalValue.setVisibility(View.GONE);
        //非天数挑战 显示挑战总计
        switch (sportType) {
            // Day challenges keep the total panel hidden. Every other sport type shows it,
            // including NONE, and a null text or title leaves that view's earlier content in
            // place.
            case DAYS:
                break;
            default:
                rlHeadTotalValue.setVisibility(View.VISIBLE);
                //设置挑战总计
                if (data.getTotal_distance_text() != null) {
                    tvHeadTotalValue.setText(data.getTotal_distance_text());
                }
                if (data.getTotal_distance_title() != null) {
                    tvHeadTotalLab.setText(data.getTotal_distance_title());
                }
                break;
        }
        //设置标记
        if (data.getFlag() != null) {
            // flag "1" shows the in-progress label in gold, and "2" and "3" show the not-started
            // and ended labels in gray. Any other value leaves the header state text unchanged.
            if (data.getFlag().equals("1")) {
                tvHeadState.setText(getString(R.string.progress));
                tvHeadState.setTextColor(goldColor);
            } else if (data.getFlag().equals("2")) {
                tvHeadState.setText(getString(R.string.near_start));
                tvHeadState.setTextColor(grayColor);
            } else if (data.getFlag().equals("3")) {
                tvHeadState.setText(getString(R.string.has_end));
                tvHeadState.setTextColor(grayColor);
            }
        }
        //人数
        TextView tvHeadJoinnum = findViewById(R.id.tvHeadJoinnum);
        // Concatenating an empty string turns the int count into text; passing the int straight to
        // setText would treat it as a string resource id.
        tvHeadJoinnum.setText(data.getChallenge_user_count() + "");


        //挑战备注
        if (contentStrs != null && contentStrs.size() > 0) {
            // The container is cleared first because updateView runs again after a successful
            // join; without this every line would be added twice.
            llChallengeContent.removeAllViews();
            for (int i = 0; i < contentStrs.size(); i++) {
                String str = contentStrs.get(i);
                if (str != null) {
                    // A line made only of the localized image word plus digits in square brackets
                    // is a placeholder. It is compared whole against each image's index, and only
                    // the first match is inserted.
                    if (str.matches("(\\[" + getString(R.string.image) + "\\d+\\])")) {
                        //图片
                        for (int j = 0; j < imageList.size(); j++) {
                            ChallengeDetail.ImagesBean imageBean = imageList.get(j);
                            if (str.equals(imageBean.getIndex()) && imageBean.getImage_path() != null) {
                                ImageView iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_imagecontent_challengedetail, null);
                                llChallengeContent.addView(iv);
                                if (imageBean.getHeight() > 0 && imageBean.getWidth() > 0) {
                                    // The layout params are read after addView. The view was
                                    // inflated with a null parent and gets LinearLayout params
                                    // only from the container, which this cast relies on.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                    // The image spans the screen width minus 32dp and keeps its
                                    // aspect ratio. On a 1080px screen at density 3 the width is
                                    // 984px, so an 800×600 image gets 984 × 0.75 = 738px of
                                    // height. Images without positive dimensions keep the inflated
                                    // size.
                                    layoutParams.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
                                    layoutParams.height = (int) (layoutParams.width * (imageBean.getHeight() * 1.0f / imageBean.getWidth()));
                                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                    layoutParams.topMargin = DensityUtil.dip2px(8);
                                    iv.setLayoutParams(layoutParams);
                                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // The light gray background fills the reserved area until
                                    // Picasso delivers the bitmap.
                                    iv.setBackgroundColor(Color.rgb(240, 240, 240));
                                }
                                Picasso.with(this).load(Utils.dealImageUrl(imageBean.getImage_path())).into(iv);
                                //点击查看图片
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the photo viewer on the tapped URL and, when the
                                        // list is non-empty, also passes every description image
                                        // under "urls".
                                        Intent intent = new Intent(ChallengeDetailActivity.this, PhotoActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("url", imageBean.getImage_path());
                                        if (imagePaths != null && imagePaths.size() > 0) {
                                            b.putStringArrayList("urls", imagePaths);
                                        }
                                        intent.putExtras(b);
                                        startActivity(intent);
                                    }
                                });
                                // Stops after the first image whose index matches, so a duplicated
                                // index shows only the earliest image.
                                break;
                            }
                        }
                    } else {
                        //文本
                        if (!str.equals("")) {
                            View item = LayoutInflater.from(this).inflate(R.layout.item_textcontent_challengedetail, null);
                            TextView tvContent = item.findViewById(R.id.tvContent);
                            tvContent.setText(str);
                            llChallengeContent.addView(item);
                        }
                    }
                }

            }
        }

        //挑战奖励
        //奖励标记 及 分割线 默认隐藏
        findViewById(R.id.tvChallengePrizeTitle).setVisibility(View.GONE);
        // The prize heading and divider are hidden on every update and shown again only when the
        // prize list is non-empty; the divider uses INVISIBLE, which keeps its space.
        findViewById(R.id.vPrizeDividerLine).setVisibility(View.INVISIBLE);
        if (data.getPrizes() != null && data.getPrizes().size() > 0) {
            //有奖励显示标记 及 分割线
            findViewById(R.id.tvChallengePrizeTitle).setVisibility(View.VISIBLE);
            findViewById(R.id.vPrizeDividerLine).setVisibility(View.VISIBLE);
            List<ChallengeDetail.PrizesBean> prizes = data.getPrizes();
            // Cleared before rebuilding for the same reason as the description: a reload after
            // joining would otherwise duplicate the prize rows.
            llChallengePrize.removeAllViews();
            for (int i = 0; i < prizes.size(); i++) {
                ChallengeDetail.PrizesBean bean = prizes.get(i);
                View item = LayoutInflater.from(this).inflate(R.layout.item_prize_challengedetail, null);
                llChallengePrize.addView(item);
                //奖章logo
                ImageView ivLogo = item.findViewById(R.id.ivLogo);
                if (bean.getImage_path() != null) {
                    Picasso.with(this).load(Utils.dealImageUrl(bean.getImage_path())).into(ivLogo);
                }
                //奖章标题
                tvTitle = item.findViewById(R.id.tvTitle);
                tvTitle.setText("");
                if (bean.getTitle() != null) {
                    tvTitle.setText(bean.getTitle());
                }
                //奖品
                List<ChallengeDetail.PrizesBean.PrizesBeanBean> prizes1 = bean.getPrizes();
                if (prizes1 != null && prizes1.size() > 0) {
                    for (int j = 0; j < prizes1.size(); j++) {
                        // Each named prize becomes a small gray TextView in this prize's llPrize.
                        // Its top margin is set after addView, because the params exist only once
                        // the view is in the LinearLayout.
                        LinearLayout llPrize = item.findViewById(R.id.llPrize);
                        ChallengeDetail.PrizesBean.PrizesBeanBean bean2 = prizes1.get(j);
                        if (bean2 != null) {
                            if (bean2.getName() != null) {
                                TextView tvPrize = new TextView(this);
                                tvPrize.setText(bean2.getName());
                                tvPrize.setTextColor(Color.rgb(120, 120, 120));
                                tvPrize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.6f);
                                llPrize.addView(tvPrize);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvPrize.getLayoutParams();
                                layoutParams.topMargin = DensityUtil.dip2px(3);
                                tvPrize.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }
        }


        //挑战排行列表
        //挑战排名列表 Layout
        boolean shoAllChart = false;
        // The chart container starts hidden. Either ranking section shows it again when its list
        // has entries, so it appears if at least one list is non-empty.
        findViewById(R.id.rlChart).setVisibility(View.GONE);
        if (data.getUsers() != null && data.getUsers().size() > 0) {
            // Exactly 10 entries in either list turns on the full-ranking button; the flag is only
            // ever set to true, so a 10-row friends list shows the button too.
            if (data.getUsers().size() == 10) {
                shoAllChart = true;
            }
            findViewById(R.id.rlChart).setVisibility(View.VISIBLE);
            // Clears the all-users page before rebuilding, so reloads do not stack rows.
            llAllChart.removeAllViews();
            for (int i = 0; i < data.getUsers().size(); i++) {
                ChallengeDetail.UsersBean bean = data.getUsers().get(i);
                if (bean != null) {
                    View itemRank = LayoutInflater.from(this).inflate(R.layout.item_chart_challengedetail, null);
                    llAllChart.addView(itemRank);
                    //名次
                    TextView tvRank = itemRank.findViewById(R.id.tvRank);
                    // The rank shown is the position in the server list plus one. The first three
                    // positions get medal circle drawables, and later rows keep the icon hidden
                    // with a white background.
                    tvRank.setText((i + 1) + "");
                    ImageView ivRank = itemRank.findViewById(R.id.ivRank);
                    ivRank.setVisibility(View.GONE);
                    switch (i) {
                        case 0:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_1);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_2);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_3);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ivRank.setBackgroundColor(Color.rgb(255, 255, 255));
                            break;
                    }

                    //头像
                    ImageView ivAtatar = itemRank.findViewById(R.id.ivAtatar);
                    // Avatars go through AvatorTransform(0) before display; rows without an avatar
                    // path keep the layout's default image.
                    if (bean.getAvatar_path() != null) {
                        Picasso.with(this).load(Utils.dealImageUrl(bean.getAvatar_path()))
                                .transform(new AvatorTransform(0))
                                .into(ivAtatar);
                    }
                    //昵称
                    TextView tvName = itemRank.findViewById(R.id.tvName);
                    if (bean.getName() != null) {
                        tvName.setText(bean.getName());
                    }
                    //运动结果
                    TextView tvValue = itemRank.findViewById(R.id.tvValue);
                    //根据挑战运动状态 显示运动结果
                    switch (targetType) {
                        //按运动类型 显示天数 距离 或 爬升
                        case ONCE_NO_TARGET:
                        case TIMES_NO_TARGET:
                        case TIMES_TARGET:
                            // For every target type except ONCE_TARGET, the value depends on the
                            // sport type. Days show day_count with the days suffix, distance uses
                            // S.formatStr2 plus km, and climb shows whole meters through %.0f, so
                            // 352.6 becomes 353m.
                            switch (sportType) {
                                case DAYS:
                                    tvValue.setText(bean.getDay_count() + getString(R.string.days));
                                    break;
                                case DISTANCE:
                                    tvValue.setText(String.format(S.formatStr2, bean.getDistance()) + "km");
                                    break;
                                case CLIMB_UP:
                                    tvValue.setText(String.format("%.0f", bean.getDistance()) + "m");
                                    break;
                            }
                            break;
                        //显示挑战次数
                        case ONCE_TARGET:
                            // ONCE_TARGET rows show how many times the user completed the target,
                            // followed by the localized times suffix.
                            tvValue.setText(bean.getComplete_count() + getString(R.string.times));
                            break;
                        case NONE:
                            break;
                    }
                    //点击事件
                    if (bean.getUser_id() > 0) {
                        int userId = bean.getUser_id();
                        itemRank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bean.getUser_flag() == 0) {
                                    ToastUtil.show(R.string.account_cancellation);
                                    return;
                                }
                                Intent intent = new Intent(ChallengeDetailActivity.this, PersonalTabActivity.class);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
            //设置排行榜高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpChart.getLayoutParams();
            // The pager gets 50dp per row of the list on the selected page, e.g. 10 rows at density
            // 3 give 1500px. onPageSelected recomputes this whenever the page changes.
            layoutParams.height = DensityUtil.dip2px(50) * (currentPagerIndex == 1 && data.getFollow_users() != null && data.getFollow_users().size() > 0 ? data.getFollow_users().size() : data.getUsers().size());
            vpChart.setLayoutParams(layoutParams);
            //全部排名 btn 点击事件
            findViewById(R.id.rlAllRankBtn).setOnClickListener(new View.OnClickListener() {
                // Attached only when the all-users list is non-empty. It passes currentPagerIndex
                // as is_myfollow, so the extra reflects the page showing at tap time, along with
                // the raw statistic_type and target codes.
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChallengeDetailActivity.this, ChallengeRankListActivity.class);
                    intent.putExtra("id", challengeId);
                    intent.putExtra("is_myfollow", currentPagerIndex);
                    intent.putExtra("sport_type", data.getStatistic_type());
                    intent.putExtra("target_type", data.getTarget());
                    startActivity(intent);
                }
            });

        }

        //挑战好友排行榜
        if (data.getFollow_users() != null && data.getFollow_users().size() > 0) {
            if (data.getFollow_users().size() == 10) {
                shoAllChart = true;
            }
            findViewById(R.id.rlChart).setVisibility(View.VISIBLE);
            // Clears the friends page before rebuilding; rows are laid out exactly like the
            // all-users page, with medals for the first three positions.
            llMyFollowChart.removeAllViews();
            //创建UI
            for (int i = 0; i < data.getFollow_users().size(); i++) {
                ChallengeDetail.FollowUsersBean bean = data.getFollow_users().get(i);
                if (bean != null) {
                    View itemRank = LayoutInflater.from(this).inflate(R.layout.item_chart_challengedetail, null);
                    llMyFollowChart.addView(itemRank);
                    //名次
                    TextView tvRank = itemRank.findViewById(R.id.tvRank);
                    tvRank.setText((i + 1) + "");
                    //奖章
                    ImageView ivRank = itemRank.findViewById(R.id.ivRank);
                    ivRank.setVisibility(View.GONE);
                    switch (i) {
                        //金
                        case 0:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_1);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        //银
                        case 1:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_2);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        //铜
                        case 2:
                            ivRank.setImageResource(R.drawable.shape_circle_challengdetail_3);
                            ivRank.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ivRank.setBackgroundColor(Color.rgb(255, 255, 255));
                            break;
                    }

                    //头像
                    ImageView ivAtatar = itemRank.findViewById(R.id.ivAtatar);
                    if (bean.getAvatar_path() != null) {
                        Picasso.with(this).load(Utils.dealImageUrl(bean.getAvatar_path()))
                                .transform(new AvatorTransform(0))
                                .into(ivAtatar);
                    }
                    //昵称
                    TextView tvName = itemRank.findViewById(R.id.tvName);
                    if (bean.getName() != null) {
                        tvName.setText(bean.getName());
                    }
                    //运动结果
                    TextView tvValue = itemRank.findViewById(R.id.tvValue);
                    //根据挑战运动状态 显示运动结果
                    switch (targetType) {
                        // Value formatting matches the all-users list, with the cases listed in a
                        // different order.
                        case ONCE_TARGET:
                            tvValue.setText(bean.getComplete_count() + getString(R.string.times));
                            break;
                        case ONCE_NO_TARGET:
                        case TIMES_NO_TARGET:
                        case TIMES_TARGET:
                            switch (sportType) {
                                case DAYS:
                                    tvValue.setText(bean.getDay_count() + getString(R.string.days));
                                    break;
                                case DISTANCE:
                                    tvValue.setText(String.format(S.formatStr2, bean.getDistance()) + "km");
                                    break;
                                case CLIMB_UP:
                                    tvValue.setText(String.format("%.0f", bean.getDistance()) + "m");
                                    break;
                            }
                            break;
                        case NONE:
                            break;
                    }
                    //点击事件
                    if (bean.getUser_id() > 0) {
                        int userId = bean.getUser_id();
                        itemRank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bean.getUser_flag() == 0) {
                                    ToastUtil.show(R.string.account_cancellation);
                                    return;
                                }
                                Intent intent = new Intent(ChallengeDetailActivity.this, PersonalTabActivity.class);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            }
                        });
                    }
                }

            }

            //默认显示好友排名
            if (showMyfollow) {
                // Moving to page 1 after the rows exist runs onPageSelected when the page actually
                // changes, which sizes the pager to the friends list. If page 1 was already
                // showing, the height was computed for it earlier.
                currentPagerIndex = 1;
                vpChart.setCurrentItem(currentPagerIndex);
            }

        }
        //显示全部排名btn
        if (shoAllChart) {
            // The button's visibility is recomputed on every update, so a reload whose lists no
            // longer have 10 entries hides it again.
            findViewById(R.id.rlAllRankBtn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rlAllRankBtn).setVisibility(View.GONE);
        }


        //底部状态
        if (data.getFlag() != null) {
            // The bottom bar shows only when flag is present. Each combination of flag and
            // is_challenge decides which of the five labels are visible, and a combination with no
            // branch leaves the labels as they were.
            findViewById(R.id.rlBottomBar).setVisibility(View.VISIBLE);
            ChallengeBiz.getChallengeTypeDesc(data.getType());
            if (data.getFlag().equals("1")) {
                //进行中
                if (data.getIs_challenge() == 0) {
                    //未加入
                    tvCenterLab.setVisibility(View.VISIBLE);
                    // Not joined: only the centered join prompt is visible, and the bottom bar's
                    // click handler then starts joinChallenge.
                    tvLeftLab.setVisibility(View.GONE);
                    tvRightLab.setVisibility(View.GONE);
                    tvLeftLab_rank.setVisibility(View.GONE);
                    tvLeftLab_me.setVisibility(View.GONE);
                    tvCenterLab.setText(getString(R.string.join_challenge));
                } else if (data.getIs_challenge() == 1) {
                    //已有挑战数据
                    tvCenterLab.setVisibility(View.GONE);
                    // Joined and in progress: the bar shows the user's rank, sized by
                    // getRankTextSize, and status_content on the right.
                    tvRightLab.setVisibility(View.VISIBLE);
                    tvLeftLab.setVisibility(View.GONE);
                    tvLeftLab_rank.setVisibility(View.VISIBLE);
                    tvLeftLab_me.setVisibility(View.VISIBLE);
                    tvLeftLab_rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, getRankTextSize(data.getMy_rank()));
                    tvLeftLab_rank.setText(data.getMy_rank() + "");
                    if (data.getStatus_content() != null) {
                        tvRightLab.setText(data.getStatus_content());
                    }
                    // challenge_status "1" draws the progress bar. Target challenges pass
                    // proportion; no-target challenges pass 100, which makes the width 100 screen
                    // widths, so the bar is never narrower than the screen.
                    if (data.getChallenge_status().equals("1")) {
                        //未达成 显示进行中
                        //运动状态
                        switch (targetType) {
                            case ONCE_TARGET:
                            case TIMES_TARGET:
                                updateProgressView(data.getProportion());
                                break;
                            case ONCE_NO_TARGET:
                            case TIMES_NO_TARGET:
                                updateProgressView(100);
                                break;
                        }
                    }
                }
            } else if (data.getFlag().equals("2")) {
                //未开始
                if (data.getIs_challenge() == 0) {
                    //未加入
                    tvCenterLab.setVisibility(View.VISIBLE);
                    tvLeftLab.setVisibility(View.GONE);
                    tvRightLab.setVisibility(View.GONE);
                    tvLeftLab_rank.setVisibility(View.GONE);
                    tvLeftLab_me.setVisibility(View.GONE);
                    tvCenterLab.setText(getString(R.string.join_challenge));

                } else if (data.getIs_challenge() == 1) {
                    //已加入
                    tvCenterLab.setVisibility(View.GONE);
                    // Joined but not started: the left label says the user has joined. The right
                    // label uses status_content, or falls back to the countdown that
                    // getTargetTimeDesc builds from start_time.
                    tvLeftLab.setVisibility(View.VISIBLE);
                    tvRightLab.setVisibility(View.VISIBLE);
                    tvLeftLab_rank.setVisibility(View.GONE);
                    tvLeftLab_me.setVisibility(View.GONE);
                    tvLeftLab.setText(getString(R.string.has_join_challenge));
                    if (data.getStatus_content() != null) {
                        tvRightLab.setText(data.getStatus_content());
                    } else {
                        tvRightLab.setText(getTargetTimeDesc(data.getStart_time()));
                    }
                }
            } else if (data.getFlag().equals("3")) {
                //已结束
                if (data.getIs_challenge() == 0) {
                    //未加入
                    tvCenterLab.setVisibility(View.VISIBLE);
                    tvLeftLab.setVisibility(View.GONE);
                    tvRightLab.setVisibility(View.GONE);
                    tvLeftLab_rank.setVisibility(View.GONE);
                    tvLeftLab_me.setVisibility(View.GONE);
                    if (data.getStatus_content() != null) {
                        tvCenterLab.setText(data.getStatus_content());
                    } else {
                        // Without status_content, an ended challenge the user did not join shows
                        // the number of users who completed it between two localized strings.
                        tvCenterLab.setText(getString(R.string.Already_existing) + data.getComplete_user_count() + getString(R.string.challengedetail_peopleyes));
                    }
                } else if (data.getIs_challenge() == 1) {
                    tvCenterLab.setVisibility(View.GONE);
                    tvRightLab.setVisibility(View.VISIBLE);
                    //未达成 显示文字 未完成
                    if (data.getChallenge_status().equals("1")) {
                        tvLeftLab.setVisibility(View.VISIBLE);
                        tvLeftLab_rank.setVisibility(View.GONE);
                        tvLeftLab_me.setVisibility(View.GONE);
                        tvLeftLab.setText(getString(R.string.hasnot_complete_challenge));
                        //右lable
                        if (data.getStatus_content() != null) {
                            tvRightLab.setText(data.getStatus_content());
                        }
                        //运动状态
                        switch (targetType) {
                            case ONCE_TARGET:
                            case TIMES_TARGET:
                                updateProgressView(data.getProportion());
                                break;
                            case ONCE_NO_TARGET:
                            case TIMES_NO_TARGET:
                                updateProgressView(100);
                                break;
                        }
                    } else if (data.getChallenge_status().equals("2")) {
                        tvLeftLab.setVisibility(View.GONE);
                        tvLeftLab_rank.setVisibility(View.VISIBLE);
                        tvLeftLab_me.setVisibility(View.VISIBLE);
                        tvLeftLab_rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, getRankTextSize(data.getMy_rank()));
                        tvLeftLab_rank.setText(data.getMy_rank() + "");
                        if (data.getStatus_content() != null) {
                            tvRightLab.setText(data.getStatus_content());
                        }
                    }
                }
            }

        }
    }

    /**
     * 挑战中 设置进度View
     */
    private void updateProgressView(double proportion) {
        // The width is the screen width times proportion, truncated to an int. A proportion of
        // 0.35 on a 1080px screen gives 378px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vChallengeProgress.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getScreenW() * proportion);
        vChallengeProgress.setLayoutParams(layoutParams);
    }

    /**
     * 计算 距离挑战开始时间
     */
    private String getTargetTimeDesc(String startTime) {
        // Turns the seconds until start into a label. Under one hour, including negative values
        // and a null result, gives the almost-start text; under one day gives whole hours;
        // anything longer gives whole days plus one.
        String str = "";
        Long seconds = Utils.howLongToTargetDate(startTime);
        if (seconds != null) {
            double secondsDouble = seconds.longValue() * 1.0;
            double HourDouble = secondsDouble / 3600.0;
            double DayDouble = secondsDouble / 86400.0;
            int Hour = (int) HourDouble;
            // Truncation decides the band: 3,599 seconds gives Hour 0 and the almost-start text,
            // while 7,200 seconds gives 2 hours.
            if (Hour < 1) {
                str = getString(R.string.almost_start);
            } else {
                int Day = (int) DayDouble;
                if (Day < 1) {
                    str = Hour + getString(R.string.Hours_later);
                } else {
                    // One is added to the truncated day count, so 90,000 seconds (Day 1) reads as
                    // 2 days, and exactly 172,800 seconds reads as 3.
                    str = (Day + 1) + getString(R.string.Later_in_the_day);
                }
            }
        } else {
            str = getString(R.string.almost_start);
        }
        return str;
    }

    /**
     * Maps the server's target code: 0 to TIMES_NO_TARGET, 1 to ONCE_TARGET, 2 to TIMES_TARGET,
     * and anything else to NONE. The ranking rows and the bottom progress bar both branch on the
     * result.
     */
    private TARGET_TYPE getTargetType(int type) {
        switch (type) {
            case 0:
                return TARGET_TYPE.TIMES_NO_TARGET;
            case 1:
                return TARGET_TYPE.ONCE_TARGET;
            case 2:
                return TARGET_TYPE.TIMES_TARGET;
        }
        return TARGET_TYPE.NONE;
    }

    /**
     * Maps statistic_type 1, 2 and 3 to distance, climb and days. Any other value gives NONE,
     * which leaves ranking values blank but still shows the total panel.
     */
    private CHALLENGE_TYPE getSportType(int type) {
        switch (type) {
            case 1:
                return CHALLENGE_TYPE.DISTANCE;
            case 2:
                return CHALLENGE_TYPE.CLIMB_UP;
            case 3:
                return CHALLENGE_TYPE.DAYS;
        }
        return CHALLENGE_TYPE.NONE;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key code 4 with action 0 is KeyEvent.KEYCODE_BACK pressed down. While the sending
        // overlay is visible, back only hides it and consumes the event, so the page stays open;
        // the join request keeps running and its callback hides the overlay again.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0) {
            //返回键点击事件
            if (rlSending.getVisibility() == View.VISIBLE) {
                rlSending.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    //分享回掉
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GuestBiz sees every result first, for its login flow. After that, request code 1 goes to
        // the Sina share handler and every other code goes to the Tencent handler.
        super.onActivityResult(requestCode, resultCode, data);

        GuestBiz.onActivityResult(this, requestCode, resultCode, data);

        if (requestCode == 1) {
            IRSDK.handleSinaShareNewIntent(data);
        } else {
            IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shrinks the rank font as the number grows: below 100 uses 16sp, 100 to 999 uses 14sp, 1000
     * to 9999 uses 12sp, and 10000 or more uses 10sp. Zero and negative ranks also get 16sp.
     */
    private int getRankTextSize(int rank) {
        int size = 16;
        if (rank >= 10000) {
            size = 10;
        } else if (rank >= 1000) {
            size = 12;
        } else if (rank >= 100) {
            size = 14;
        }
        return size;
    }



}
