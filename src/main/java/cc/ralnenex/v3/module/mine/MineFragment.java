/*
 * Shows the signed-in user's profile header, a pager of weekly data, up to three medal images, and
 * red dots for unread notifications and routes waiting to upload. afterOnCreate builds the view
 * once, then builds a Dagger-injected MineRepository, which loads data and calls back into
 * bindMineData, bindWeekData, onScoreChange and onMedalChange. The draggable header rlHead reports
 * drag progress to onDragMove: state 1 moves the name, title, avatar and QR image by offsets that
 * initQrPos computes, and state -1 fades the header into a compact top bar. Event-bus
 * subscriptions keep counts, name, title and login state in step with changes made on other
 * screens. initView must run before any binder callback, because it creates the view models those
 * callbacks write to.
 */
package cc.ralnenex.v3.module.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.ralnenex.cache.LogSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentMineBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.NotificationsActivity;
import cc.ralnenex.v3.activity.PraisesListActivity;
import cc.ralnenex.v3.activity.RouteUploadActivity;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.activity.collect.CollectListActivity;
import cc.ralnenex.v3.activity.my.MyChallengeListActivity;
import cc.ralnenex.v3.activity.my.RelationActivity;
import cc.ralnenex.v3.activity.personal.EditActivity;
import cc.ralnenex.v3.activity.personal.SetActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.adapter.Adapter_em;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.biz.TeamDataBiz;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.fragment.Fragment_FindEvent_V4;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.function.upload.RouteBiz;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Notification;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.transformation.MedalTransform;
import cc.ralnenex.v3.module.club.list.ClubApproveListActivity;
import cc.ralnenex.v3.module.club.list.MyClubListActivity;
import cc.ralnenex.v3.module.community.list.MyCommunityListActivity;
import cc.ralnenex.v3.module.live.MyLiveListActivity;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.routeline.list.MyRouteLineFragment;
import cc.ralnenex.v3.module.score.GoodAddressActivity;
import cc.ralnenex.v3.module.score.MyScoreListActivity;
import cc.ralnenex.v3.module.score.OrderActivity;

import com.blankj.utilcode.util.BarUtils;
import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment<FragmentMineBinding>
        implements MyDragView.OnChangeListener, MineRepository.DataBinder, MineRepository.SingleDataBinder {
    private String TAG = "MineFragment";
    /**
     * Chooses between the two colour schemes in bindMineData: 1 selects the white-text scheme with
     * the VIP marker, 0 the dark-text scheme, and any other value leaves colours as they are.
     */
    private int is_vip = 0;
    private WeekViewModel weekViewModel;
    private MineViewModel mineViewModel;
    private double flag = 11.36;
    private boolean notif = false;
    List<DbBike> bikes = new ArrayList<DbBike>();
    /**
     * Starts true and is cleared by initQrPos when it forces the nickname view to a fixed width;
     * onDragMove then also turns the background nickname black past half progress.
     */
    boolean isnoW = true;
    private View root;

    /**
     * Pixel offsets filled by initQrPos and read by onDragMove, which multiplies each by drag
     * progress, so progress 0 leaves a view in place and progress 1 applies the full offset.
     */
    int qrDeltaX, qrDeltaY;
    int avatarDeltaX, avatarDeltaY;
    int titleDeltaX, titleDeltaY;
    /**
     * Static, so the most recent value computed by any instance is the one every instance uses.
     */
    public static int nameDeltaX, nameDeltaY;
    /**
     * Null until injectData runs; onShow checks for null, but every other use assumes injection
     * has already happened.
     */
    @Inject
    public MineRepository mineRepository;
    Adapter_em adapter_em;
    /**
     * Opened when the fragment is constructed, using the application context; getNews queries it
     * for routes waiting to upload.
     */
    public RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");

    /**
     * A null root means this is the first creation, so initView sets up the binding, view models
     * and layout sizes; both branches then rebuild the repository injection, reload data and add
     * the event subscriptions again.
     */
    @Override
    public void afterOnCreate(View root) {
        ((RelativeLayout.LayoutParams) mDataBinding.statusView.getLayoutParams()).height = BarUtils.getStatusBarHeight();
        BarUtils.addMarginTopEqualStatusBarHeight(mDataBinding.setup);
        Log.i(TAG, "MineFragment_afterOnCreate()");
        if (this.root == null) {
            initView();
            injectData();
            addEventListner();
        } else {
            injectData();
            addEventListner();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Refreshes both red dots on every resume, so counts changed on other screens show up when the
     * user comes back.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "MineFragment_onResume()");
        if (notif) {
            notif = false;
        }
        getNews();
        super.onResume();
    }

    /**
     * Guests get no reload, and the null check covers calls that arrive before injectData has
     * built the repository.
     */
    public void onShow() {
        if (!GuestBiz.isGuest() && mineRepository != null) mineRepository.loadAllData();
    }

    /**
     * Shows the guest overlay with its spinner hidden; for a user who is still signed in nothing
     * changes.
     */
    public void logout() {
        if (GuestBiz.isGuest()) {
            MyLogger.d(TAG, "账号退出，显示登录页");
            mDataBinding.rlGuest.setVisibility(View.VISIBLE);
            mDataBinding.pbLoginLoading.setVisibility(View.GONE);
        }
    }

    /**************************************
     *			DataBinder
     **************************************/
    @Override
    public void bindMineData(MineData data, boolean justReloadMedal) {
        // When data is null the header fields stay as they are, but the medal-reload and
        // guest-overlay steps below still run.
        if (data != null) {
            mineViewModel.setData(data);
            initMedalImages(data.getMedals());
            MineBiz.sendMyNewEventToTab(data);
            MineBiz.postMyDataLoadedMsg(data);

            // 个人顶部数据
            String titleText = data.getUser_title();
            if (titleText.length() >= 8) {
                titleText = titleText.substring(0, 3) + "..." + titleText.substring(titleText.length() - 3);
            } else if (titleText.length() == 0) {
                titleText += getString(R.string.mine_notitle);
            }
            mDataBinding.tvUserTitle.setText(titleText);      //标题
            // Reads the medal count back from the view model, which setData has just loaded with
            // this data.
            mDataBinding.meuserBadge.setText("" + mineViewModel.data.getMedals().size());   //徽章
            mDataBinding.meuserAddress.setText(data.getCity() != null ? data.getCity() : getString(R.string.mine_nothing)); //城市
            // Compares the raw title, not the shortened one, with the placeholder, so a user whose
            // title is literally the placeholder text also has it hidden.
            mDataBinding.tvUserTitle.setVisibility(data.getUser_title().equals(getString(R.string.mine_notitle)) ? View.GONE : View.VISIBLE);

            // A null or empty signature shows the fixed placeholder sentence instead.
            if (data.getSignature() == null || data.getSignature().length() == 0) {
                mDataBinding.meSaies.setText("这个人很懒，什么都没有留下...");    //个性签名
            } else {
                mDataBinding.meSaies.setText("" + data.getSignature());
            }

            mDataBinding.tvNicknameBg.setText("" + data.getName());    //昵称

            //判断vip
            if (is_vip == 1) {
                mDataBinding.minevip.setVisibility(View.VISIBLE);
                mDataBinding.ivHeadBgWhiteBottom.setVisibility(View.GONE);
                mDataBinding.tvNickname.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvUserTitle.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.meSaies.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.ivQrLogo.setImageResource(R.drawable.white_qrcode);

                //1）关注2）粉丝3）车队4）等级：
                mDataBinding.tvFollowCount.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvFollowLab.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvFansCount.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvFansLab.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvgradeeCount.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvgradeeLab.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvClubCount.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvClubLab.setTextColor(Color.parseColor("#ffffff"));
            } else if (is_vip == 0) {
                mDataBinding.minevip.setVisibility(View.GONE);
                mDataBinding.ivHeadBgWhiteBottom.setVisibility(View.VISIBLE);
                mDataBinding.tvNickname.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.tvUserTitle.setTextColor(Color.parseColor("#ffffff"));
                mDataBinding.meSaies.setTextColor(Color.parseColor("#333330"));
                mDataBinding.ivQrLogo.setImageResource(R.drawable.white_qrqrqr);

                //1）关注2）粉丝3）车队4）等级：
                mDataBinding.tvFollowCount.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvFollowLab.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvFansCount.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvFansLab.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvgradeeCount.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvgradeeLab.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvClubCount.setTextColor(Color.parseColor("#333330"));
                mDataBinding.tvClubLab.setTextColor(Color.parseColor("#333330"));
            }

            // The grade counter is always reset to "0" on each bind, whatever the data holds.
            mDataBinding.tvgradeeCount.setText("0");  //等级
            LinearLayoutManager go = new LinearLayoutManager(getContext());
            go.setOrientation(LinearLayoutManager.HORIZONTAL);
            mDataBinding.recyy.setLayoutManager(go);

            // Runs after the name and title texts are set, because initQrPos measures those texts
            // to compute the animation offsets.
            initQrPos();
        }


        // Drag stays disabled from initView, loginReloadMineModel and logoutReloadMineModel until
        // a bind with justReloadMedal turns it on and asks the header to post its view positions.
        if (justReloadMedal) {
            mDataBinding.rlHead.setDragEnable(true);
            updateAnimViewPosition();
        }
        if (GuestBiz.isGuest()) {
            mDataBinding.rlGuest.setVisibility(View.VISIBLE);
            mDataBinding.pbLoginLoading.setVisibility(View.GONE);
        } else {
            // For a signed-in user the overlay and spinner are hidden after 2000 ms. The timer
            // cancels itself after its single run, and the work is sent to the UI thread. It is
            // skipped if the fragment no longer has an activity by then.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    if (getActivity() != null) getActivity().runOnUiThread(() -> {
                        mDataBinding.rlGuest.setVisibility(View.GONE);
                        mDataBinding.pbLoginLoading.setVisibility(View.GONE);
                    });
                }
            }, 2000);

        }
    }

    @Override
    public void bindWeekData(WeekData data) {
        if (data.dataList != null && data.dataList.size() > 0) {
            weekViewModel.setWeekData(data);
            // On first load the stored index becomes the last page. If data is the repository's
            // own weekData object, 10 pages give index 9 and the pager opens on page 8, the same
            // size - 2 position that onWeekPageChanged and onGotoToday treat as the latest week.
            if (mineRepository.weekData.isFirstLoad) {  // 首次加载，设置为当前日期
                mineRepository.weekData.isFirstLoad = false;
                mDataBinding.vpWeekdata.setAdapter(new HorListPagerAdapter(getActivity(), data.dataList));
                mineRepository.weekData.weekPageIndex = data.dataList.size() - 1;
                mDataBinding.vpWeekdata.setCurrentItem(data.weekPageIndex - 1);
            } else {
                // Later loads replace the adapter and advance the stored index by newNum. The
                // pager moves only when data.weekPageIndex is a valid page; otherwise it stays on
                // the new adapter's default page.
                mDataBinding.vpWeekdata.setAdapter(new HorListPagerAdapter(getActivity(), data.dataList));
                mineRepository.weekData.weekPageIndex = data.newNum + data.weekPageIndex;
                if (data.weekPageIndex < data.dataList.size()) mDataBinding.vpWeekdata.setCurrentItem(data.weekPageIndex);
            }
        }
    }

    @Override
    public void onScoreChange(int nui) {
        mineViewModel.setTotalScore();
    }

    @Override
    public void onMedalChange(List<MineData.MedalsBean> medals) {
        initMedalImages(medals);
        MineBiz.sendMyNewEventToTab(mineRepository.mineData);
    }

    private void initMedalImages(List<MineData.MedalsBean> medals) {
        // All six views are hidden first, so a shorter medal list leaves no stale images from an
        // earlier bind.
        mDataBinding.ivRightBg.setVisibility(View.GONE);
        mDataBinding.ivCenterBg.setVisibility(View.GONE);
        mDataBinding.ivLeftBg.setVisibility(View.GONE);
        mDataBinding.ivRightMedalNew.setVisibility(View.GONE);
        mDataBinding.ivCenterMedalNew.setVisibility(View.GONE);
        mDataBinding.ivLeftMedalNew.setVisibility(View.GONE);
        if (medals == null || medals.size() <= 0) return;
        // Only the first three medals are shown: index 0 in the right slot, 1 in the centre and 2
        // on the left. Any further medals are ignored, and the "new" marker appears only when
        // is_new is 1.
        for (int i = 0; i < medals.size(); i++) {
            if (i == 0) {
                mDataBinding.ivRightMedalNew.setVisibility((medals.get(i).getIs_new() == 1) ? View.VISIBLE : View.GONE);
                mDataBinding.ivRightBg.setVisibility(View.VISIBLE);
                loadMedalImage(mDataBinding.ivRightBg, medals.get(i));
            } else if (i == 1) {
                mDataBinding.ivCenterMedalNew.setVisibility((medals.get(i).getIs_new() == 1) ? View.VISIBLE : View.GONE);
                mDataBinding.ivCenterBg.setVisibility(View.VISIBLE);
                loadMedalImage(mDataBinding.ivCenterBg, medals.get(i));
            } else if (i == 2) {
                mDataBinding.ivLeftMedalNew.setVisibility((medals.get(i).getIs_new() == 1) ? View.VISIBLE : View.GONE);
                mDataBinding.ivLeftBg.setVisibility(View.VISIBLE);
                loadMedalImage(mDataBinding.ivLeftBg, medals.get(i));
            }
        }
    }

    public void loadMedalImage(ImageView iv, MineData.MedalsBean medal) {
        // The image path is passed through Utils.dealImageUrl, and the medal's proportion is
        // handed to MedalTransform for the load.
        PhotoTool.load(iv, Utils.dealImageUrl(medal.getImage_path()), new MedalTransform(medal.getProportion()));
    }

    /**************************************
     *			inits
     **************************************/
    private void initView() {
        // Order matters here: the view models and click handler are bound first, and
        // MineBiz.initViewSize must run before its scrollViewBlankHeight, screenWidth and visible
        // heights are read below.
        root = mDataBinding.getRoot();
        mineViewModel = new MineViewModel(getContext());
        weekViewModel = new WeekViewModel();
        mDataBinding.setData(mineViewModel);
        mDataBinding.setWeekData(weekViewModel);
        mDataBinding.setClick(new Click());
        // The QR button starts unselected and the header starts with drag turned off; a medal
        // reload in bindMineData turns drag on.
        mDataBinding.ivQrBtn.setSelected(false);

        mDataBinding.rlHead.setChangeListener(this);
        mDataBinding.rlHead.setDragEnable(false);
        S.minenameW = mDataBinding.tvNickname.getWidth();
        MineBiz.initViewSize();
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mDataBinding.vScrollTopBlank.getLayoutParams();
        // The blank above the scroll content covers both MineBiz's header blank and the status
        // bar, because the header is drawn under the status bar.
        lp1.height = MineBiz.scrollViewBlankHeight + BarUtils.getStatusBarHeight();
        MyLogger.d("rgtyuu", "#:" + MineBiz.scrollViewBlankHeight);
        mDataBinding.vScrollTopBlank.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDataBinding.vpWeekdata.getLayoutParams();
        // The week pager takes 7/9 of the screen width (840 px on a 1080 px screen), and three
        // pages are kept alive on each side of the current page.
        lp.width = MineBiz.screenWidth * 7 / 9;
        mDataBinding.vpWeekdata.setLayoutParams(lp);
        mDataBinding.vpWeekdata.setPageMargin(0);
        mDataBinding.vpWeekdata.setOffscreenPageLimit(3);
        mDataBinding.vpWeekdata.setMyPageChangeListener(this::onWeekPageChanged);

        lp = (RelativeLayout.LayoutParams) mDataBinding.vVisibleHead.getLayoutParams();
        lp.height = MineBiz.headVisibleHeight;
        mDataBinding.vVisibleHead.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) mDataBinding.tvScan.getLayoutParams();
        // Places the scan hint 140dp below the middle of the visible content area, and the close
        // button 22.67dp above that area's bottom edge; onDragMove then fades both in.
        lp.topMargin = MineBiz.contentVisibleHeight / 2 + DensityUtil.dip2px(140);
        mDataBinding.tvScan.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) mDataBinding.ivCloseQr.getLayoutParams();
        lp.topMargin = MineBiz.contentVisibleHeight - DensityUtil.dip2px(22.67f);
        mDataBinding.ivCloseQr.setLayoutParams(lp);

        operateBus();//接收跳转登录页的事件

    }

    /**
     * Listens for plain String events and opens the login screen on "GoLogin" unless it repeats a
     * tap too quickly; other strings and errors are ignored.
     */
    private void operateBus() {
        getEvent(String.class).subscribe(o -> {
            String frgM = o;
            if (frgM.equals("GoLogin")) {
                if (!Utils.isFastDoubleClick()) {
                    GuestBiz.startActivity(getActivity());
                }
            }
        }, throwable -> {
        });
    }

    /**
     * Computes the offsets that onDragMove applies in state 1. Nothing is computed while the
     * repository's name is null or empty, so earlier values stay in place.
     */
    private void initQrPos() {
        if (mineRepository.mineData.getName() == null || mineRepository.mineData.getName().equals("")) return;

        int qrLeft = DensityUtil.dip2px(16);
        int qrTop = DensityUtil.dip2px(133);

        String nickName = mineRepository.mineData.getName();
        float textSize = 22;
        int nameW = TeamDataBiz.getTextWidth(nickName, textSize, null);
        // When the name at 22 is wider than the screen minus 146.36dp, characters are dropped from
        // the end one at a time until the rest fits the screen minus 160.36dp. "..." is then
        // added, and the extra 14dp keeps room for it.
        if (nameW > MineBiz.screenWidth - DensityUtil.dip2px(146.36f)) {
            String nick = mineRepository.mineData.getName();
            for (int i = 0; i < nick.length(); i++) {
                String cutNick = nick.substring(0, nick.length() - i - 1);
                nameW = TeamDataBiz.getTextWidth(cutNick, textSize, null);
                if (nameW <= MineBiz.screenWidth - DensityUtil.dip2px(160.36f)) {
                    cutNick += "...";
                    nameW = TeamDataBiz.getTextWidth(cutNick, textSize, null);
                    mineViewModel.setName(cutNick);
                    break;
                }
            }
        }
        int w = mDataBinding.tvNickname.getWidth();

        mDataBinding.tvUserTitle.getWidth();
        // If the nickname view is wider than half the space left after the avatar, the QR logo and
        // 38dp, it is fixed at a third of the screen. Example: 1080 px screen, 200 px avatar, 60
        // px logo, 38dp = 114 px gives a limit of 353, so a 400 px name is set to 360.
        if (w > (MineBiz.screenWidth - (mDataBinding.aivAvator.getWidth() + mDataBinding.ivQrLogo.getWidth() + DensityUtil.dip2px(38))) / 2) {
            mDataBinding.tvNickname.setWidth(MineBiz.screenWidth / 3);
            isnoW = false;
        }
        int qrOffsetLeft = qrLeft + nameW - MineBiz.screenWidth / 7 * 2;
        // The Point values built here for the name are replaced below; nameDeltaX and nameDeltaY
        // come from the measured background label instead.
        Point point4 = new Point();
        Point point5 = new Point();
        point4.x = (int) (qrLeft + nameW / 2.f);
        point4.y = (int) (qrTop + MineBiz.pullDownStartDistance + mDataBinding.tvNickname.getHeight() / 2.f);
        point5.x = MineBiz.screenWidth / 2;
        point5.y = MineBiz.contentVisibleHeight / 2 - DensityUtil.dip2px(74) - DensityUtil.dip2px(44);

        int nw = (int) mDataBinding.tvNicknameBg.getPaint().measureText((mDataBinding.tvNicknameBg.getText().toString()));

        // Horizontal shift that centres the name: with a 1080 px screen, 200 px avatar, 300 px
        // text and 22dp = 66 px, it is 540 - 416 = 124. The vertical shift is 1.5 label heights
        // using integer division, so 61 px gives 30 * 3 = 90.
        nameDeltaX = MineBiz.screenWidth / 2 - (mDataBinding.aivAvator.getWidth() + nw / 2 + DensityUtil.dip2px(22));
        nameDeltaY = mDataBinding.tvNicknameBg.getHeight() / 2 * 3;
        Log.i("YGB", "mDataBinding.tvNicknameBg.getWidth()=" + nameDeltaX);
        point4.x = (int) (qrOffsetLeft + mDataBinding.ivQrLogo.getWidth() / 2.f);
        point4.y = (int) (DensityUtil.dip2px(150) + MineBiz.pullDownStartDistance + mDataBinding.ivQrLogo.getHeight() / 2.f);
        point5.x = MineBiz.screenWidth / 2;
        point5.y = MineBiz.contentVisibleHeight / 2;

        // qrDeltaY keeps the point difference between the centre of the visible content and the
        // logo's centre. qrDeltaX is replaced by half the screen minus half the logo and 16dp, for
        // example 540 - (30 + 48) = 462, which onDragMove negates to move the QR left.
        qrDeltaX = point5.x - point4.x;
        qrDeltaY = point5.y - point4.y;
        qrDeltaX = MineBiz.screenWidth / 2 - (mDataBinding.ivQrLogo.getWidth() / 2 + DensityUtil.dip2px(16));


        qrLeft = DensityUtil.dip2px(100);
        qrTop = DensityUtil.dip2px(130);
        textSize = 11;
        nameW = TeamDataBiz.getTextWidth(mineRepository.mineData.getUser_title(), textSize, null);
        point4.x = (int) (qrLeft + nameW / 2.f);
        point4.y = (int) (qrTop + MineBiz.pullDownStartDistance + mDataBinding.tvUserTitle.getHeight() / 2.f);
        point5.x = MineBiz.screenWidth / 2;
        point5.y = MineBiz.contentVisibleHeight / 2 - DensityUtil.dip2px(74) - DensityUtil.dip2px(26);

        // The point-based title shifts are replaced on the next two lines: the title moves
        // sideways past the name and avatar, and moves down 1.5 of its own heights below the
        // name's shift.
        titleDeltaX = point5.x - point4.x;
        titleDeltaY = point5.y - point4.y;

        titleDeltaX = MineBiz.screenWidth / 2 - (nw + mDataBinding.aivAvator.getWidth() + DensityUtil.dip2px(29) + mDataBinding.tvUserTitle.getWidth() / 2);
        titleDeltaY = nameDeltaY + mDataBinding.tvUserTitle.getHeight() / 2 * 3;

        qrLeft = MineBiz.screenWidth - DensityUtil.dip2px(16);
        qrTop = DensityUtil.dip2px(120);
        point4.x = (int) (qrLeft + mDataBinding.aivAvator.getWidth() / 2.f);
        point4.y = (int) (qrTop + MineBiz.pullDownStartDistance + mDataBinding.aivAvator.getHeight() / 2.f);
        point5.x = MineBiz.screenWidth / 2;
        point5.y = MineBiz.contentVisibleHeight / 2 - DensityUtil.dip2px(74) - DensityUtil.dip2px(90);

        // Also replaced right away: the avatar moves by half the screen minus half its width and
        // 16dp, and vertically by half its height. onDragMove applies the vertical part upward.
        avatarDeltaX = point5.x - point4.x;
        avatarDeltaY = point5.y - point4.y;
        avatarDeltaX = MineBiz.screenWidth / 2 - (mDataBinding.aivAvator.getWidth() / 2 + DensityUtil.dip2px(16));
        avatarDeltaY = mDataBinding.aivAvator.getHeight() / 2;

    }

    private void updateAnimViewPosition() {
        // Asks the drag header to post its position listener, so the animated views are placed
        // again after their sizes change.
        mDataBinding.rlHead.postPositionListener();
    }

    /**
     * Stores the new page. On page size - 2, the latest week, the "go to today" label is hidden
     * and pager scrolling is turned off; on any other page both are restored. With 10 pages, page
     * 8 hides the label. Each change also asks the repository for more weeks.
     */
    public void onWeekPageChanged(int weekPageIndex) {
        mineRepository.weekData.weekPageIndex = weekPageIndex;
        if (mineRepository.weekData.dataList != null && mineRepository.weekData.weekPageIndex == mineRepository.weekData.dataList.size() - 2) {
            mDataBinding.tvGotoToday.setVisibility(View.INVISIBLE);
            mDataBinding.vpWeekdata.setScrollble(false);
        } else {
            mDataBinding.tvGotoToday.setVisibility(View.VISIBLE);
            mDataBinding.vpWeekdata.setScrollble(true);
        }
        weekViewModel.setWeekData(mineRepository.weekData);
        mineRepository.loadMoreWeekData();
    }

    /**************************************
     *			click
     **************************************/
    public class Click {
        /**
         * Each handler first drops repeated fast taps. Most also stop when GuestBiz.ifStartLogin
         * returns true, so they only open their screen for a signed-in user. The avatar, name and
         * signature are passed as the url, name and str extras.
         */
        public void gotoUserInfoEdit() {   //个人信息编辑
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;
            startActivity(new Intent(getContext(), EditActivity.class)
                    .putExtra("url", mineRepository.mineData.getImage_path())
                    .putExtra("name", mineRepository.mineData.getName())
                    .putExtra("str", mineRepository.mineData.getSignature())

            );
        }

        public void gotoScan() {       //扫描
            if (Utils.isFastDoubleClick()) return;


            // Asks for the camera permission. When it is granted, the scanner opens through
            // GuestBiz.startActivity; when it is refused, PermissionBiz asks the user again.
            PermissionBiz.requestPermission(getActivity(), new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            if (permission.granted) {
                                Intent intent = new Intent(getActivity(), CodeScanActivity.class);
                                GuestBiz.startActivity(getActivity(), intent);
                            } else {
                                // 用户开启权限失败或者忽略
                                PermissionBiz.AskFor_CAMERA_Permission(getActivity());
                            }
                        }
                    },
                    new String[]{Manifest.permission.CAMERA});
        }

        public void gotoFollowList() { //我的关注列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            // Both relation lists share RelationActivity; currIndex 0 opens the follow tab and 1
            // the fans tab.
            startActivity(new Intent(getContext(), RelationActivity.class).putExtra("currIndex", 0));
        }

        public void gotoFansList() {   //粉丝列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), RelationActivity.class).putExtra("currIndex", 1));
        }

        public void gotoClubList() {   //俱乐部列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), MyClubListActivity.class));
        }

        public void gotoPraisesList() { //“我的点赞”列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            Intent intent = new Intent(getContext(), PraisesListActivity.class);
            startActivity(intent);
        }

        public void gotoShopCenter() {   // 兑换中心
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), MyScoreListActivity.class));
        }

        public void gotoOrder() {  //订单
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), OrderActivity.class));
        }

        public void gotoGoodAddress() {  //收获地址
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), GoodAddressActivity.class));
        }

        public void gotoRankList() {   //排行榜
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), RankListActivity.class));
        }

        public void gotoChanllengeList() { // 参与的挑战列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), MyChallengeListActivity.class));
        }

        public void gotoEventList() {  //活动列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            // Opens the event list fragment inside the generic FragmentActivity host, with myevent
            // set so that it lists the user's own events.
            Intent intent = new FragmentActivity.IntentBuilder(getContext(), Fragment_FindEvent_V4.class).create();
            intent.putExtra("myevent", true);
            startActivity(intent);
        }

        public void gotoLiveList() {  // 直播列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), MyLiveListActivity.class));
        }

        public void gotoTopicList() {  // 话题列表
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), MyCommunityListActivity.class));
        }

        public void gotoCollectList() {  // 收藏
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), CollectListActivity.class));
        }

        public void gotoRouteLineList() {   // 我的路线
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            // Hosts the route-line fragment the same way and sets can_close_parent_activity on the
            // intent.
            Intent intent = new FragmentActivity.IntentBuilder(getContext(), MyRouteLineFragment.class).create();
            intent.putExtra("can_close_parent_activity", true);
            startActivity(intent);
        }


        public void gotoSportList() {  // 骑行记录
        }

        public void gotoBikeList() {  // 我的单车
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), EquipMentActivity.class).putExtra("myEquipment", true));
        }

        public void gotoUserDetail() {   // 个人详情页
        }

        public void gotoRegister() {//去注册
            if (!Utils.isFastDoubleClick()) {
                // Passes true as the second argument to GuestBiz.startToRegister; there is no
                // login check, since this path is for guests.
                GuestBiz.startToRegister(getActivity(), true);
            }
        }

        public void gotoLogin() {   //去登陆
            if (!Utils.isFastDoubleClick()) {
                GuestBiz.startActivity(getActivity());
            }
        }

        public void gotoUserAvatar() {      //显示大图
            if (Utils.isFastDoubleClick()) return;
            // Reads the path from the bound view model rather than the repository and has no login
            // check; a blank or null path opens nothing.
            String url = mDataBinding.getData().data.getImage_path();
            if (url == null || url.trim().equals("")) return;
            startActivity(new Intent(getActivity(), PhotoActivity.class).putExtra("url", url));
        }

        public void gotoSetting() {         //设置
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;

            startActivity(new Intent(getContext(), SetActivity.class));
        }

        // QR btn click
        public void clickQrBtn() {
            // Flips the button's selected state and then starts the header animation; onDragChange
            // later sets the state again from the header's reported state.
            if (Utils.isFastDoubleClick()) return;
            mDataBinding.ivQrBtn.setSelected(!mDataBinding.ivQrBtn.isSelected());
            mDataBinding.rlHead.startChangeAnim();
        }

        public void showQrImage() {
            if (Utils.isFastDoubleClick()) return;
            // Starts the same animation as the QR button but leaves the button's selected state
            // for onDragChange to set.
            mDataBinding.rlHead.startChangeAnim();
        }

        public void gotoUseravater() {
            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;
            // Unlike gotoUserAvatar, this one reads the repository's data and requires a login;
            // the URL goes in through a Bundle under the same url key.
            if (mineRepository.mineData.getImage_path() == null || mineRepository.mineData.getImage_path().trim().equals("")) return;
            // 小图展开大图
            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mineRepository.mineData.getImage_path());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        public void cludckeck() {    //俱乐部成员审核

            if (Utils.isFastDoubleClick()) return;
            if (GuestBiz.ifStartLogin(getActivity())) return;
            Intent fragMineIntent = new Intent(getActivity(), ClubApproveListActivity.class);
            startActivity(fragMineIntent);
        }

        public void onGotoToday() {
            if (Utils.isFastDoubleClick()) return;
            // Needs at least two pages. The stored index is set to the page count and the pager
            // jumps to count - 2, for example page 8 of 10, the page where onWeekPageChanged hides
            // this label.
            if (mDataBinding.vpWeekdata != null && mineRepository.weekData.dataList != null && mineRepository.weekData.dataList.size() > 1) {
                mineRepository.weekData.weekPageIndex = mineRepository.weekData.dataList.size();
                mDataBinding.vpWeekdata.setCurrentItem(mineRepository.weekData.weekPageIndex - 2);
            }
        }

        public void ongotoRouteUpLoad() {
            if (Utils.isFastDoubleClick()) return;
            Intent intent = new Intent(getActivity(), RouteUploadActivity.class);
            // Opens the upload screen through GuestBiz.startActivity with no login check of its
            // own; the notifications screen below is opened the same way, but with the fragment as
            // the starting point.
            GuestBiz.startActivity(getActivity(), intent);
        }

        public void ongoNews() {
            if (Utils.isFastDoubleClick()) return;
            //通知
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            GuestBiz.startActivity(MineFragment.this, intent);
        }
    }

    /**************************************
     *			listener
     **************************************/
    @Override
    public void onDragChange(int state) {
        // The QR button reads as selected only while the header reports state 1, the pulled-down
        // QR view.
        mDataBinding.ivQrBtn.setSelected(state == 1);
    }

    @Override
    public void onDragMove(int moveDistance, float progress, int state, boolean isRefreshing) {

        if (state == 1) {

            // Views that do not join the QR card are pushed down by 300dp times progress, so
            // progress 0.5 at density 3 gives 450 px.
            MineFragment.this.setAnimValue(mDataBinding.vHeadTopBottomLine, 0, DensityUtil.dip2px(300) * progress, 1);

            setAnimValue(mDataBinding.meuserAddress, 0, DensityUtil.dip2px(300) * progress, 1);
            setAnimValue(mDataBinding.meuserGrade, 0, DensityUtil.dip2px(300) * progress, 1);
            setAnimValue(mDataBinding.meuserBadge, 0, DensityUtil.dip2px(300) * progress, 1);
            setAnimValue(mDataBinding.meSaies, 0, DensityUtil.dip2px(300) * progress, 1);
            setAnimValue(mDataBinding.rlComm, 0, DensityUtil.dip2px(300) * progress, 1);
            setAnimValue(mDataBinding.ivHeadBgWhiteBottom, 0, DensityUtil.dip2px(300) * progress, 1);
            // The two nickname labels cross-fade: the background label fades in at the rate of
            // progress, and the front label fades twice as fast, reaching 0 at progress 0.5.
            mDataBinding.tvNicknameBg.setAlpha(progress);
            mDataBinding.tvNickname.setAlpha(1 - progress * 2);

            // Name and title colours switch at the halfway mark, and progress exactly 0.5 changes
            // neither. When initQrPos narrowed the name, the background label turns black as well.
            if (isnoW) {
                if (progress < 0.5) {
                    mDataBinding.tvNickname.setTextColor(Color.WHITE);
                    mDataBinding.tvUserTitle.setTextColor(Color.WHITE);
                    mDataBinding.tvUserTitle.setBackgroundResource(R.drawable.mine_title_bg);
                } else if (progress > 0.5) {
                    mDataBinding.tvNickname.setTextColor(Color.BLACK);
                    mDataBinding.tvUserTitle.setTextColor(Color.BLACK);
                    mDataBinding.tvUserTitle.setBackground(null);

                }
            } else {
                if (progress < 0.5) {
                    mDataBinding.tvNickname.setTextColor(Color.WHITE);
                    mDataBinding.tvUserTitle.setTextColor(Color.WHITE);
                    mDataBinding.tvUserTitle.setBackgroundResource(R.drawable.mine_title_bg);
                } else if (progress > 0.5) {
                    mDataBinding.tvNickname.setTextColor(Color.BLACK);
                    mDataBinding.tvUserTitle.setTextColor(Color.BLACK);
                    mDataBinding.tvNicknameBg.setTextColor(Color.BLACK);
                    mDataBinding.tvUserTitle.setBackground(null);

                }
            }
            // At full progress the header details are hidden, and the settings, scan and four
            // counter areas are disabled so that taps do not reach them behind the QR card.
            if (progress == 1) {
                mDataBinding.meuserAddress.setVisibility(View.GONE);
                mDataBinding.meuserGrade.setVisibility(View.GONE);
                mDataBinding.meuserBadge.setVisibility(View.GONE);
                mDataBinding.meSaies.setVisibility(View.GONE);
                mDataBinding.setup.setVisibility(View.INVISIBLE);
                mDataBinding.setup.setEnabled(false);
                mDataBinding.ivNews.setVisibility(View.INVISIBLE);
                mDataBinding.scan.setVisibility(View.GONE);
                mDataBinding.scan.setEnabled(false);

                mDataBinding.llFollow.setEnabled(false);
                mDataBinding.llFans.setEnabled(false);
                mDataBinding.llClub.setEnabled(false);
                mDataBinding.llGradee.setEnabled(false);
                mDataBinding.rlComm.setVisibility(View.GONE);
                mDataBinding.ivQrLogo.setVisibility(View.GONE);

            }
            // Back at progress 0 the controls are enabled again and the red dots refreshed. Any
            // non-zero progress makes the header details, scan, comment row and QR logo visible
            // again.
            if (progress == 0.0) {
                getNews();
                mDataBinding.setup.setEnabled(true);
                mDataBinding.scan.setEnabled(true);

                mDataBinding.llFollow.setEnabled(true);
                mDataBinding.llFans.setEnabled(true);
                mDataBinding.llClub.setEnabled(true);
                mDataBinding.llGradee.setEnabled(true);
            } else {
                mDataBinding.meuserAddress.setVisibility(View.VISIBLE);
                mDataBinding.meuserGrade.setVisibility(View.VISIBLE);
                mDataBinding.meuserBadge.setVisibility(View.VISIBLE);
                mDataBinding.meSaies.setVisibility(View.VISIBLE);
                mDataBinding.setup.setVisibility(View.INVISIBLE);
                mDataBinding.scan.setVisibility(View.VISIBLE);
                mDataBinding.rlComm.setVisibility(View.VISIBLE);
                mDataBinding.ivQrLogo.setVisibility(View.VISIBLE);
            }
            mDataBinding.meuserAddress.setAlpha(1 - progress);
            mDataBinding.meuserGrade.setAlpha(1 - progress);
            mDataBinding.meuserBadge.setAlpha(1 - progress);
            mDataBinding.meSaies.setAlpha(1 - progress);
            mDataBinding.setup.setAlpha(1 - progress);
            mDataBinding.scan.setAlpha(1 - progress);
            mDataBinding.rlComm.setAlpha(1 - progress);

            // The QR card background fades in with progress, while the line under the top bar
            // stays fully transparent throughout this state.
            mDataBinding.ivHeadBgQrbg.setAlpha(progress);
            mDataBinding.vHeadTopBottomLine.setAlpha(0);
            // While the header is refreshing, the name, title, avatar and QR logo simply follow
            // moveDistance at normal scale, and the QR code, scan hint and close button stay
            // hidden.
            if (isRefreshing) {
                setAnimValue(mDataBinding.ivQrCode, 0, moveDistance, 1f);
                setAnimValue(mDataBinding.ivQrLogo, 0, moveDistance, 1f);
                mDataBinding.ivQrLogo.setAlpha(1);
                mDataBinding.ivQrCode.setAlpha(0);
                setAnimValue(mDataBinding.tvNickname, 0, moveDistance, 1f);
                setAnimValue(mDataBinding.tvNicknameBg, 0, moveDistance, 1f);
                setAnimValue(mDataBinding.tvUserTitle, 0, moveDistance, 1f);
                setAnimValue(mDataBinding.aivAvator, 0, moveDistance, 1f);
                mDataBinding.tvScan.setAlpha(0);
                mDataBinding.ivCloseQr.setAlpha(0);
                mDataBinding.aivAvator.setAlpha(1);
            } else {
                // The QR code and logo move left by qrDeltaX and down by qrDeltaY in step with
                // progress, growing to 8.54 times their size at progress 1. The logo fades three
                // times faster, clamped to 0..1: progress 0.2 gives 0.4 and 1/3 or more gives 0.
                setAnimValue(mDataBinding.ivQrCode, -qrDeltaX * progress, MineBiz.pullDownStartDistance + qrDeltaY * progress, 1 + progress * 7.54f);
                setAnimValue(mDataBinding.ivQrLogo, -qrDeltaX * progress, MineBiz.pullDownStartDistance + qrDeltaY * progress, 1 + progress * 7.54f);
                float alpha = 1 - progress * 3;
                if (alpha > 1) {
                    alpha = 1;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                mDataBinding.ivQrLogo.setAlpha(alpha);
                mDataBinding.ivQrCode.setAlpha(progress);
                setAnimValue(mDataBinding.tvNickname, nameDeltaX * progress, MineBiz.pullDownStartDistance + nameDeltaY * progress, 1);
                setAnimValue(mDataBinding.tvNicknameBg, nameDeltaX * progress, MineBiz.pullDownStartDistance + nameDeltaY * progress, 1);
                setAnimValue(mDataBinding.tvUserTitle, titleDeltaX * progress, MineBiz.pullDownStartDistance + titleDeltaY * progress, 1);
                // The avatar and sex icon move up by the pull distance plus their share of
                // avatarDeltaY, while the header background grows up to double its size.
                setAnimValue(mDataBinding.aivAvator, avatarDeltaX * progress, -(MineBiz.pullDownStartDistance + avatarDeltaY * progress), 1);
                setAnimValue(mDataBinding.ivSex, avatarDeltaX * progress, -(MineBiz.pullDownStartDistance + avatarDeltaY * progress), 1);
                setAnimValue(mDataBinding.ivHeadBg, 0, 0, 1 + progress * 1);
                // The scan hint fades in with the square of progress, so progress 0.5 shows it at
                // 0.25.
                mDataBinding.tvScan.setAlpha(progress * progress);
                // Past 0.8 the close button slides up from 80dp / 0.05 * (1 - progress): progress
                // 0.9 places it 160dp down and progress 1 places it at 0. Its alpha is the square
                // root of progress. Below 0.8 both keep their last values.
                if (progress > 0.8f) {
                    float a = DensityUtil.dip2px(80) / (1f - 0.95f) * (1 - progress);
                    setAnimValue(mDataBinding.ivCloseQr, 0, a, 1);
                    mDataBinding.ivCloseQr.setAlpha((float) Math.sqrt(progress));
                }
            }


            // The compact top bar's views stay hidden for the whole pull-down state.
            mDataBinding.topNickname.setVisibility(View.GONE);
            mDataBinding.statusView.setVisibility(View.GONE);
            mDataBinding.topUserTitle.setVisibility(View.GONE);
            mDataBinding.vHeadTopBottomLine.setVisibility(View.GONE);

        } else if (state == -1) {
            // The collapse fades the header's views out by 1 - progress while the compact bar's
            // name, title, status view and line fade in at the rate of progress.
            mDataBinding.vHeadTopBottomLine.setAlpha(progress);
            mDataBinding.ivQrCode.setAlpha(1 - progress);
            mDataBinding.tvNickname.setAlpha(1 - progress);
            mDataBinding.tvNicknameBg.setAlpha(1 - progress);
            mDataBinding.tvUserTitle.setAlpha(1 - progress);
            mDataBinding.aivAvator.setAlpha(1 - progress);
            mDataBinding.ivQrLogo.setAlpha(1 - progress);

            mDataBinding.meuserAddress.setAlpha(1 - progress);
            mDataBinding.meuserGrade.setAlpha(1 - progress);
            mDataBinding.meuserBadge.setAlpha(1 - progress);
            mDataBinding.meSaies.setAlpha(1 - progress);
            mDataBinding.setup.setAlpha(1 - progress);
            mDataBinding.ivNews.setAlpha(1 - progress);
            mDataBinding.scan.setAlpha(1 - progress);
            mDataBinding.topNickname.setAlpha(progress);
            mDataBinding.statusView.setAlpha(progress);
            mDataBinding.topUserTitle.setAlpha(progress);
            mDataBinding.rlComm.setAlpha(1 - progress);
            mDataBinding.ivSex.setAlpha(1 - progress);
            // Overrides the 1 - progress alpha set a few lines above, so the background nickname
            // stays invisible while collapsing.
            mDataBinding.tvNicknameBg.setAlpha(0);

            // Every header view slides up by 300dp times progress, the mirror of the pull-down
            // offset in state 1.
            MineFragment.this.setAnimValue(mDataBinding.tvNickname, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.tvNicknameBg, 0, -DensityUtil.dip2px(300) * progress, 1);

            MineFragment.this.setAnimValue(mDataBinding.vHeadTopBottomLine, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.ivQrCode, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.tvUserTitle, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.aivAvator, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.ivQrLogo, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.meuserAddress, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.meuserGrade, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.meuserBadge, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.meSaies, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.rlComm, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.ivHeadBgWhiteBottom, 0, -DensityUtil.dip2px(300) * progress, 1);
            MineFragment.this.setAnimValue(mDataBinding.ivSex, 0, -DensityUtil.dip2px(300) * progress, 1);


            // Fully collapsed, only the compact bar remains; fully open, the compact bar is
            // hidden. Every value in between shows both and calls getNews, so a notification
            // request is made on each such frame.
            if (progress == 1) {
                mDataBinding.meuserAddress.setVisibility(View.GONE);
                mDataBinding.meuserGrade.setVisibility(View.GONE);
                mDataBinding.meuserBadge.setVisibility(View.GONE);
                mDataBinding.meSaies.setVisibility(View.GONE);
                mDataBinding.setup.setVisibility(View.INVISIBLE);
                mDataBinding.ivNews.setVisibility(View.INVISIBLE);
                mDataBinding.ivSex.setVisibility(View.GONE);
                mDataBinding.scan.setVisibility(View.GONE);
                mDataBinding.aivAvator.setVisibility(View.GONE);
                mDataBinding.rlComm.setVisibility(View.GONE);
                mDataBinding.topNickname.setVisibility(View.VISIBLE);
                mDataBinding.statusView.setVisibility(View.VISIBLE);
                mDataBinding.vHeadTopBottomLine.setVisibility(View.VISIBLE);
                mDataBinding.topUserTitle.setVisibility(View.VISIBLE);
            } else if (progress == 0.0) {
                mDataBinding.topNickname.setVisibility(View.GONE);
                mDataBinding.statusView.setVisibility(View.GONE);
                mDataBinding.topUserTitle.setVisibility(View.GONE);
                mDataBinding.vHeadTopBottomLine.setVisibility(View.GONE);
            } else {
                mDataBinding.meuserAddress.setVisibility(View.VISIBLE);
                mDataBinding.meuserGrade.setVisibility(View.VISIBLE);
                mDataBinding.meuserBadge.setVisibility(View.VISIBLE);
                mDataBinding.meSaies.setVisibility(View.VISIBLE);
                mDataBinding.setup.setVisibility(View.INVISIBLE);
                mDataBinding.ivSex.setVisibility(View.VISIBLE);
                mDataBinding.scan.setVisibility(View.VISIBLE);
                mDataBinding.aivAvator.setVisibility(View.VISIBLE);
                mDataBinding.rlComm.setVisibility(View.VISIBLE);
                mDataBinding.topNickname.setVisibility(View.VISIBLE);
                mDataBinding.statusView.setVisibility(View.VISIBLE);
                mDataBinding.vHeadTopBottomLine.setVisibility(View.VISIBLE);
                mDataBinding.topUserTitle.setVisibility(View.VISIBLE);
                Log.e(TAG, "getNews22222");
                getNews();
            }

        }
        // Runs for every state, moving the arrow with the raw drag distance and fading it out as
        // progress grows.
        MineFragment.this.setAnimValue(mDataBinding.ivAvatarArrow, 0, moveDistance, 1);
        mDataBinding.ivAvatarArrow.setAlpha(1 - progress);

    }

    /**
     * Sets absolute translation and uniform scale rather than adding to the current values, so
     * each frame fully decides where a view is.
     */
    private void setAnimValue(View view, float x, float y, float scale) {
        view.setTranslationX(x);
        view.setTranslationY(y);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**************************************
     *			data logic
     **************************************/
    private void injectData() {
        // Builds an activity component from the application's AppComponent and injects a
        // repository into this fragment, which requires an attached activity. Running again after
        // login gives the binder callbacks a new repository.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getActivity().getApplication()).getAppComponent())
                .build().inject(this);


        // The binders are registered before loadAllData, so the first results already reach
        // bindMineData and bindWeekData.
        mineRepository.setDataBinder(this);
        mineRepository.setSingleDataBinder(this);
        mineRepository.loadAllData();
    }

    /**
     * Subscribes this fragment to the app event bus. This runs from afterOnCreate.
     */
    private void addEventListner() {
        // 用户资料编辑
        this.getEvent(UserInfoEditMsg.class).subscribe(msg -> {
            // Each type changes one part of the profile; types not listed here are ignored, and
            // errors go to LogUtil.e.
            switch (msg.type) {
                case 1:    // 昵称修改
                    // A new name sets both labels and sizes the background label to the measured
                    // text and current height. The same LayoutParams object is then given to the
                    // front label, and initQrPos recomputes the offsets for the new width.
                    mineViewModel.setName(msg.strValue);
                    Log.i("YGB", "----------------------------NAME被修改");
                    mDataBinding.tvNicknameBg.setText("" + msg.strValue);
                    mDataBinding.tvNickname.setText("" + msg.strValue);
                    int nw = (int) mDataBinding.tvNicknameBg.getPaint().measureText((mDataBinding.tvNicknameBg.getText().toString()));     //昵称长度
                    int nh = mDataBinding.tvNicknameBg.getHeight();                        //昵称高度
                    ViewGroup.LayoutParams lp = mDataBinding.tvNicknameBg.getLayoutParams();
                    lp.width = nw;
                    lp.height = nh;
                    mDataBinding.tvNicknameBg.setLayoutParams(lp);
                    mDataBinding.tvNickname.setLayoutParams(lp);

                    initQrPos();
                    break;
                // A pending club-member count updates the badge in the view model and passes the
                // data on to the tab through MineBiz.
                case 11:   // 俱乐部待审核成员
                    mineViewModel.setUnAuditClubMemberCount(msg.intValue);
                    mineViewModel.setHasUnAuditClubMember();
                    MineBiz.sendMyNewEventToTab(mineRepository.mineData);
                    break;
                case 2:    // sex
                    mineViewModel.setSex(msg.intValue);
                    break;
                case 3:    // user title
                    mineViewModel.setUserTitle(msg.strValue);
                    // Shows the new title as it arrives, without the shortening used in
                    // bindMineData, hides it when it equals the placeholder, and recomputes the
                    // title offsets.
                    mDataBinding.tvUserTitle.setText("" + msg.strValue);
                    mDataBinding.tvUserTitle.setVisibility(msg.strValue.equals(getString(R.string.mine_notitle)) ? View.GONE : View.VISIBLE);
                    initQrPos();
                    break;
                case 4:   // join club cnt
                    mineViewModel.setClubCount(msg.intValue);
                    break;
                case 5:   //关注数
                    mineViewModel.setFollowCount(msg.intValue);
                    break;
                case 6:    // join event count
                    mineViewModel.setEventCount(msg.intValue);
                    break;
                case 13:
                    // Types 13 and 14 hand medal and score reloads to the repository, whose
                    // results come back through onMedalChange and onScoreChange.
                    mineRepository.reloadForMedalChange();
                    break;
                case 14:
                    mineRepository.reloadForScoreChange();
                    break;
                case 15:   // 头像
                    // Writes the path into the repository's data as well, so gotoUseravater and
                    // the edit screen get the new avatar.
                    mineRepository.mineData.setImage_path(msg.strValue);
                    MineViewModel.bindAvatarImg(mDataBinding.aivAvator, msg.strValue);
                    break;
                case 19:
                    mineViewModel.setSignature(msg.strValue);
                    // An empty signature shows the placeholder sentence; anything else is shown as
                    // it is.
                    if (mineViewModel.getSignature().equals("")) {
                        mDataBinding.meSaies.setText("这个人很懒，什么都没有留下...");    //个性签名
                    } else {
                        mDataBinding.meSaies.setText("" + mineViewModel.getSignature());
                    }
                    break;
                case 20:   //背景图
                    mineViewModel.setUbackground(msg.strValue);
                    break;
                default:
                    break;
            }
        }, LogUtil::e);

        // 直播
        this.getEvent(LiveEvent.class).subscribe(msg -> {
            // Sends +1 for a new live stream and -1 for a deleted one to the view model; other
            // types are ignored.
            switch (msg.type) {
                case 0:  // 新增直播
                    mineViewModel.setLiveCount(1);
                    break;
                case 1:  // 删除直播
                    mineViewModel.setLiveCount(-1);
                    break;
            }
        }, LogUtil::e);

        // bike
        getEvent(BikeEvent.class).subscribe(msg -> {
            // Equipment count changes skip the update if the view model does not exist yet. Type 1
            // only logs, and errors are dropped without logging.
            switch (msg.type) {
                case 0:  // 删除
                    if (mineViewModel != null)
                        mineViewModel.setEquipmentCount(-1);
                    Log.i("ygb", "DELETE");
                    break;
                case 1:  // 修改
                    Log.i("ygb", "mine_edit");
                    break;
                case 4:  // 新建
                    if (mineViewModel != null)
                        mineViewModel.setEquipmentCount(1);
                    Log.i("ygb", "CREATE");
                    break;
            }
        }, throwable -> {
        });    //我的装备发送广播，对我的装备数量进行改变记录

        // topic
        this.getEvent(CommunityEvent.class).subscribe(msg -> {
            // Sends +1 for an added topic and -1 for a removed one to the view model; other types
            // are ignored.
            switch (msg.type) {
                case 0:     // 添加
                    mineViewModel.setTopicCount(1);
                    break;
                case 1:     // 删除
                    mineViewModel.setTopicCount(-1);
                    break;
            }
        }, LogUtil::e);

        // login / logout
        this.getEvent(LoginEvent.class).subscribe(msg -> {
            // After login the overlay shows with its spinner and the repository is rebuilt and
            // reloaded; bindMineData hides the overlay 2 s after the new data arrives.
            switch (msg.type) {
                case 0:    // login success
                    mDataBinding.rlGuest.setVisibility(View.VISIBLE);
                    mDataBinding.pbLoginLoading.setVisibility(View.VISIBLE);
                    injectData();
                    getNews();
                    if (adapter_em != null) adapter_em.notifyDataSetChanged();
                    break;
                case 1:  // logout
                    // After logout the overlay stays up without a spinner, the header is redrawn,
                    // data is reloaded and the hasmigrate flag is cleared.
                    mDataBinding.rlGuest.setVisibility(View.VISIBLE);
                    mDataBinding.pbLoginLoading.setVisibility(View.GONE);
                    mDataBinding.rlHead.refreshView();
                    logoutReloadMineModel();
                    LogSPUtils.saveBoolean("hasmigrate", false);
                    Log.i("ygb", "logout");
                    break;
            }
        }, LogUtil::e);

        // sport
        this.getEvent(SportFinishEvent.class).subscribe(msg -> {
            // A finished ride reloads the week data so the pager includes it.
            mineRepository.startLoadWeekData();
        }, LogUtil::e);

        // route
        this.getEvent(RouteEvent.class).subscribe(msg -> {
            // Route event types 2 and 3 reload the week data; other types are ignored.
            switch (msg.type) {
                case 2:
                    mineRepository.startLoadWeekData();
                    break;
                case 3:
                    mineRepository.startLoadWeekData();
                    break;
                default:
                    break;
            }
        }, LogUtil::e);
        // Refreshes the red dots once as soon as the subscriptions are in place.
        getNews();
    }

    /**
     * Turns header dragging off until the login data has reloaded the medals, then hands the load
     * to the repository.
     */
    public void loginReloadMineModel() {   //登录刷新我的
        mDataBinding.rlHead.setDragEnable(false);
        mineRepository.loginLoadNewData();
    }

    public void logoutReloadMineModel() {   // 我的注销
        mDataBinding.rlHead.setDragEnable(false);
        mineRepository.loadAllData();
    }

    /**
     * Shared between getNews responses: set when any talk has a positive badge, and cleared once
     * the dot has been shown.
     */
    private boolean isTalk = false;

    public void getNews() {      //通知消息状态
        Log.i(TAG, "通知消息状态");
        // Fetches notification counts on the IO scheduler and handles them on the main thread;
        // errors and completion are ignored, so a failure leaves the dot as it was.
        RetrofitHttp.getRxHttp().getNotification(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<Notification>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Result<Notification> result) {
                        Notification notification = result.getData();

                        for (int i = 0; i < notification.getTalk().size(); i++) {
                            Talk talk = notification.getTalk().get(i);
                            if (talk.getBadge() > 0) {
                                isTalk = true;
                            }
                        }
                        // The dot is hidden only when there are no praises, no comments and no
                        // talk badge; any one of these shows it.
                        if (notification.getPraise_count() <= 0 && notification.getComment_count() <= 0 && !isTalk) {
                            mDataBinding.ivNews.setVisibility(View.INVISIBLE);
                        } else {

                            mDataBinding.ivNews.setVisibility(View.VISIBLE);
                            isTalk = false;

                        }
                    }
                });

        // Runs on the calling thread, the main thread in every call shown here, and lists this
        // user's routes waiting to upload; any result shows the upload dot.
        List<?> uploadRoutes = RouteBiz.selectAllRouteForUpload(dbClient.getSQLiteDatabase(), User.single.getId());
        Log.e(TAG, "轨迹上传红点：" + uploadRoutes.size());
        if (uploadRoutes.size() == 0) {
            mDataBinding.ivUploadReddian.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.ivUploadReddian.setVisibility(View.VISIBLE);
        }
    }
}
