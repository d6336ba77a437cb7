/*
 * Runs a team-following panel that lets the user show only themselves, all team members, or one
 * chosen member, and reports each choice to the host activity through TeamDialogClickListener.
 * Opening the panel fetches the troop's member list, drops the current user, and binds it to a
 * RecyclerView; a row tap fetches that member's binary track and decodes it into points, while the
 * all-members row fetches every member's location. A QR code image for the troop is fetched when
 * the view is set up, and can be slid in and out. The fields memberDlgSelectedItem, member_id and
 * selectedTeamUser are shared by the row binding, the click handlers and a background thread
 * started from onResume. That thread repeats the current mode's request every 30 seconds until
 * onPause clears isAutoRefreshing.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Helper;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.TeamUser;
import cc.ralnenex.v3.model.TeamUserLocation;
import cc.ralnenex.v3.widgets.MyToast;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamUiFragment extends Fragment {


    /**
     * Mode icon: its image level is set to 0 for only-me mode and 2 for all-members mode, and it
     * is hidden while a single member is selected.
     */
    private ImageView teambtn;

    private RelativeLayout rlTeamBtn, contentView;

    private RelativeLayout teamLayout;
    private RelativeLayout rl_onlyme;
    private RelativeLayout rl_allmembers;
    private RelativeLayout rlQrPic;
    private ImageView iv_onlyme_ischoosed;
    private ImageView iv_allmembers_ischoosed;
    private View rootView;
    /**
     * Shown in place of teambtn while one member is selected, loaded with that member's avatar.
     */
    private ImageView memberBtn;
    /**
     * Backdrop shown behind the open panel; a tap on it closes the panel.
     */
    private View vTeamDialogBg;
    /**
     * Unrotated size of teamLayout, read after its first layout pass; onOrientationChangeStart
     * swaps the two for quarter turns.
     */
    private int origin_width, origin_height;
    private LinearLayout ll_qr,ll_qrpic;
    private AsynImageView iv_qrpic;
    private ImageView iv_qr;
    private ProgressBar progressBar;
    private TextView tv_errcontent,tv_qr;
    /**
     * Read from the "myteam_troopId" preference, with -1 when none is stored, and passed unchanged
     * to every team request.
     */
    private int troop_id = -1;
    /**
     * Bound to the main looper so listener callbacks and panel closes run on the UI thread,
     * including those started from the refresh thread.
     */
    private Handler mainHandler;
    /**
     * Because the loop checks this only after each sleep, a pause and resume within one 30-second
     * sleep keeps the same thread running.
     */
    private boolean isAutoRefreshing;//记录是否在自动刷新中
    /**
     * Cleared when a refresh thread starts and set again only when that thread leaves its loop, so
     * at most one loop is started per exit.
     */
    private boolean needStartNewAutoRefresh = true;//此标记用于标记是否需要重新开启一个新线程进行自动刷新数据。
    private RecyclerView memberListView;
    /**
     * Rebuilt by initView on every successful member list load.
     */
    private FastAdapter<TeamUser> memberAdaptor;
    public int layout = R.layout.item_team_memberchoice;
    private TeamDialogClickListener listener;
    /**
     * Member list from the server with the current user removed; the adapter is built over this
     * same list object.
     */
    List<TeamUser> memberList;
    /**
     * Read by row binding, initView and the refresh thread to decide the check marks and which
     * request to repeat.
     */
    private int memberDlgSelectedItem = 1;//0:个人模式  1：全部成员(默认)   2：选中了某一个指定的用户
    /**
     * Id of the member picked in mode 2; rows compare their own id to it to show the check mark.
     */
    private int member_id = -1;
    /**
     * Member whose track the refresh thread reloads while mode 2 is active.
     */
    private TeamUser selectedTeamUser;

    /**
     * Stores the inflated root in rootView, which this class's findViewById helper searches, so no
     * lookup works before this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return rootView = inflater.inflate(R.layout.fragment_teamui, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist from this point, so the panel wiring and the QR request start here.
        initTeamLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement TeamDialogClickListener; any other host fails
        // attachment with a ClassCastException.
        try {
            listener = (TeamDialogClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    /*
     * 手机方向改变时，旋转对应的图标
     */
    public void onOrientationChange(OrientationManager.ScreenOrientation orientation, float toDegrees1, float toDegrees2) {
        ViewHelper.setRotation(rlTeamBtn, toDegrees1);
    }

    public void onOrientationChangeStart(float toDegrees) {
        // Turns the panel about a point on its diagonal and swaps width and height for a quarter
        // turn. Example with an origin of 300 by 500: at 90 the pivot is (150,150) and the size
        // becomes 500 by 300; at -90 the pivot is (250,250); at 0 the pivot is (150,150) and the
        // size stays 300 by 500.
        ViewHelper.setPivotX(teamLayout, toDegrees == -90 ? origin_height / 2 : origin_width / 2);
        ViewHelper.setPivotY(teamLayout, toDegrees == -90 ? origin_height / 2 : origin_width / 2);
        ViewHelper.setRotation(teamLayout, toDegrees);
        teamLayout.getLayoutParams().width = toDegrees == 90 || toDegrees == -90 ? origin_height : origin_width;
        teamLayout.getLayoutParams().height = toDegrees == 90 || toDegrees == -90 ? origin_width : origin_height;
                // Applies the changed layout params; without it the new size shows only on the
                // next unrelated layout.
                teamLayout.requestLayout();

    }

    /**
     * 关于团队跟随所需的一些初始化布局
     */
    private void initTeamLayout() {
           teamLayout = (RelativeLayout) findViewById(R.id.teamlayout);

        iv_onlyme_ischoosed = (ImageView) findViewById(R.id.iv_onlyme_ischoosed);
        iv_allmembers_ischoosed = (ImageView) findViewById(R.id.iv_allmembers_ischoosed);
        vTeamDialogBg = findViewById(R.id.vTeamDialogBg);
        vTeamDialogBg.setOnClickListener(v -> setOpen(false));
        teambtn = (ImageView) findViewById(R.id.teambtn);
        memberBtn = (ImageView) findViewById(R.id.memberBtn);
        rlTeamBtn = (RelativeLayout) findViewById(R.id.rlTeamBtn);
        rlTeamBtn.setOnClickListener(v -> setOpen(true));
        // Starting state matches the default all-members mode (memberDlgSelectedItem 1): icon
        // level 2, no member avatar, panel and backdrop hidden.
        teambtn.setVisibility(View.VISIBLE);
        teambtn.setImageLevel(2);
        memberBtn.setVisibility(View.GONE);
        teamLayout.setVisibility(View.INVISIBLE);
        vTeamDialogBg.setVisibility(View.INVISIBLE);
        // Width and height are 0 until the view is laid out, so they are read in a posted
        // runnable; a rotation before it runs would use 0 for both.
        teamLayout.post(() -> {
            origin_width = teamLayout.getWidth();
            origin_height = teamLayout.getHeight();

        });
        // The panel starts at scale 0 so that setOpen(true) can grow it to full size.
        ViewHelper.setScaleX(teamLayout, 0);
        ViewHelper.setScaleY(teamLayout, 0);

        // 初始化跟队模块
        mainHandler = new Handler(Looper.getMainLooper());
        troop_id = SPUserUtils.getInt("myteam_troopId", -1);

        contentView = (RelativeLayout) findViewById(R.id.rl_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        tv_errcontent = (TextView) findViewById(R.id.tv_errcontent);
        ll_qr = (LinearLayout) findViewById(R.id.ll_qr);
        // The QR row and the QR image area share one handler, so a tap on either opens or closes
        // the QR area.
        ll_qr.setOnClickListener(this::onClickQrCode);
        /** 组队二维码图片相关 */
        ll_qrpic = (LinearLayout) findViewById(R.id.ll_qrpic);
        rlQrPic= (RelativeLayout) findViewById(R.id.rlQrPic);
        iv_qrpic = (AsynImageView) findViewById(R.id.iv_qrpic);
        tv_qr = (TextView) findViewById(R.id.tv_qr);
        iv_qr= (ImageView) findViewById(R.id.iv_qr);
        // The selected flag of ll_qrpic records whether the QR area is open; onClickQrCode flips
        // it.
        ll_qrpic.setSelected(false);

        rlQrPic.post(()->{
            // 把二维码区域向下移开，处于收起状态
            rlQrPic.setTranslationY((ll_qrpic.getHeight() + rlQrPic.getHeight()) / 2);
            // 默认不可见，别让他挡住其他的视图
            ll_qrpic.setVisibility(View.GONE);
        });

        rlQrPic.setOnClickListener(this::onClickQrCode);



        /** 添加队员*/
        loadQrCodeImage(troop_id);

        findViewById(R.id.nav_rightiv).setOnClickListener(view -> {
            setOpen(false);
        });
    }



    /**
     * Searches only inside rootView, so it must not be called before onCreateView has returned.
     */
    public View findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * 点击加用户
     * @param v
     */
    private void onClickQrCode(View v) {
        /*
         * 动画参数设置
         */
        final boolean openQr = !ll_qrpic.isSelected();
        ll_qrpic.setSelected(openQr);
        // The area is made visible before sliding in so the motion is seen; on close it is hidden
        // only once the slide has ended.
        if(openQr){
            ll_qrpic.setVisibility(View.VISIBLE);
        }

        // Slides to 0 when opening, and back to the folded offset set in initTeamLayout when
        // closing.
        ViewPropertyAnimator.animate(rlQrPic).translationY((openQr ? 0 : (ll_qrpic.getHeight()+rlQrPic.getHeight()) / 2)).setListener(
            new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // While open, the add icon is hidden and the label reads Collapse; when closed,
                // the icon returns with the add-teammates label.
                iv_qr.setVisibility(openQr?View.GONE:View.VISIBLE);
                tv_qr.setText(Helper.getString(openQr ? R.string.Collapse : R.string.Add_teammates));
                if(!openQr){
                    ll_qrpic.setVisibility(View.GONE);
                }
            }
        }).start();

    }


    public void setOpen(boolean isOpen) {
        if (isOpen) {
            // Views are shown before the grow animation starts; the member list is requested again
            // on every open.
            teamLayout.setVisibility(View.VISIBLE);
            vTeamDialogBg.setVisibility(View.VISIBLE);
            // Clearing the listener keeps the closing listener from firing at the end of this
            // animation, where it would hide the panel again.
            ViewPropertyAnimator.animate(teamLayout).scaleX(1)
                    .scaleY(1).setListener(null).start();
            loadTeamUserList();
        } else {
            ViewPropertyAnimator.animate(teamLayout).scaleX(0)
                    .scaleY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hiding waits for the end of the shrink so that the shrink is visible.
                    teamLayout.setVisibility(View.INVISIBLE);
                    vTeamDialogBg.setVisibility(View.INVISIBLE);
                }
            }).start();
        }

    }



    /**
     * 请求团队的二维码图片
     *
     * @param troopId
     * @param latitude
     * @param longitude
     * @return
     */
    private Observable<Result<String>> requestQrCodeImage(int troopId, double latitude, double longitude) {

        // Nothing is sent until the caller subscribes; the request then runs on the IO scheduler.
        return RetrofitHttp.getRxOldHttp().getTeamQrCodeImage(troopId, latitude, longitude, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }

    /**
     * 加载二维码的图片
     * 使用固定坐标请求二维码链接。
     *
     * @param troopId
     */
    public void loadQrCodeImage(int troopId) {

        // Results come back on the main thread because the callbacks load a view and show toasts.
        // A result that is not a success, or a success with a null or empty URL, changes nothing
        // and shows no message.
        requestQrCodeImage(troopId, 24.528669, 118.163459).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                String codeUrl = result.getData();
                if (codeUrl == null || "".equals(codeUrl)) {
                    return;
                }
                // A false load result and a load error both show the same toast.
                iv_qrpic.loadFromFullUrlHasReturn(codeUrl, new AsynImageView.CallBack() {
                    @Override
                    public void result(boolean isok) {
                        if (!isok){
                            ToastUtil.show(R.string.TeamListActivity_5);
                        }
                    }

                    @Override
                    public void getError(Throwable e) {
                        ToastUtil.show(R.string.TeamListActivity_5);
                        LogUtil.e(e,"#TeamUiFragment_loadQrCodeImage()1#");
                    }
                });
            }
        }, e -> {
            ToastUtil.show(R.string.TeamListActivity_5);
            LogUtil.e(e, "#TeamUiFragment_loadQrCodeImage()2#");
        });
    }


    /**
     * 加载团队用户列表
     */
    private void loadTeamUserList() {
        // Only a successful, non-empty list rebuilds the view; any other result shows the server's
        // message, or a generic error when it has none. A list that held only the current user
        // becomes empty after removeMyself and is still shown.
        requestTeamUserList().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                memberList = result.getData();
                removeMyself(memberList);
                initView();
            }else {
                Log.i("TeamUiFragment","<<<<<<<<<<<<<<<<<<<<");
                MyToast.initIconSuccessToast(
                        getContext(),
                        result.getMessage() != null ? result.getMessage() : getString(R.string.load_data_error),
                        R.drawable.icon_toast_fail
                );
            }
        }, e -> {
            LogUtil.e(e, "#TeamUiFragment_loadTeamUserList()#");
            Log.i("TeamUiFragment",">>>>>>>>>>>>>>>>>>>>>>>>>");
            MyToast.initIconSuccessToast(
                    getContext(),
                    getString(R.string.load_data_error),
                    R.drawable.icon_toast_fail
            );
        });
    }

    private Observable<Result<List<TeamUser>>> requestTeamUserList() {
        return RetrofitHttp.getRxOldHttp().getTeamUserList(troop_id, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }

    /**
     * Removes only the first entry whose id matches the logged-in user and stops, so the index
     * shift from remove never skips an element.
     */
    private void removeMyself(List<TeamUser> users) {
        for (int i = 0; i < users.size(); i++) {
            if (User.single.getId() == users.get(i).getId()) {
                users.remove(i);
                break;
            }
        }
    }

    /**
     * Runs after each successful list load: it shows the content, rebinds both mode rows, and
     * replaces the adapter.
     */
    private void initView() {
        //显示组员列表界面
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv_errcontent.setVisibility(View.GONE);

        rl_onlyme = (RelativeLayout) findViewById(R.id.rl_onlyme);
        rl_onlyme.setOnClickListener(v -> {
            //按钮切换一系列的仪式化，例如：图片变化，单选设置
            teambtn.setVisibility(View.VISIBLE);
            teambtn.setImageLevel(0);
            memberBtn.setVisibility(View.GONE);
            //图标改变之后，通知其他监听器数据改变了
            if (memberDlgSelectedItem == 2 && memberAdaptor != null) {
                memberAdaptor.notifyDataSetChanged();
            }
            memberDlgSelectedItem = 0;
            iv_onlyme_ischoosed.setVisibility(View.VISIBLE);
            iv_allmembers_ischoosed.setVisibility(View.GONE);
            //显示个人位置
            if (listener != null) {
                // Closing the panel and calling the host happen on a later main-thread turn; the
                // icon state is then applied again after the host callback returns.
                mainHandler.post(() -> {
                    setOpen(false);
                    listener.onOnlyMeClick();
                    teambtn.setVisibility(View.VISIBLE);
                    teambtn.setImageLevel(0);
                    memberBtn.setVisibility(View.GONE);
                });
            }
        });
        rl_allmembers = (RelativeLayout) findViewById(R.id.rl_allmembers);
        rl_allmembers.setOnClickListener(v -> {
            //按钮切换一系列的仪式化
            teambtn.setVisibility(View.VISIBLE);
            teambtn.setImageLevel(2);
            memberBtn.setVisibility(View.GONE);
            iv_onlyme_ischoosed.setVisibility(View.GONE);
            iv_allmembers_ischoosed.setVisibility(View.VISIBLE);
            if (memberDlgSelectedItem == 2 && memberAdaptor != null) {
                memberAdaptor.notifyDataSetChanged();
            }
            memberDlgSelectedItem = 1;//1：全部成员
            //显示全部成员位置
            if (listener != null) {
                // Requests the locations only when a host is attached, and closes the panel once
                // the response arrives.
                loadTeamAllUserLoc(troop_id, true);
            }
        });
        // Marks the row for the current mode as selected; in mode 2 neither row is marked, since
        // the choice is a member row.
        switch (memberDlgSelectedItem) {
            case 0://0:个人模式
                rl_onlyme.setSelected(true);
                rl_allmembers.setSelected(false);
                break;
            case 1://1：全部成员
                rl_onlyme.setSelected(false);
                rl_allmembers.setSelected(true);
                break;
            case 2:
                rl_onlyme.setSelected(false);
                rl_allmembers.setSelected(false);
                break;
        }
        memberListView = (RecyclerView) findViewById(R.id.lv_memberlist);
        //初始化Adapter
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        // Binds one member per row; taps on a row switch the fragment to mode 2.
        memberAdaptor = new FastAdapter<TeamUser>(getActivity(), R.layout.item_teamdialog_userlist, memberList) {
            protected void convert(FastAdapterHelper helper, TeamUser item) {
                if (item.getName() != null) {
                    helper.setText(R.id.txtName, item.getName());
                }
                ImageView imgHead = (ImageView) helper.getView(R.id.imgHead);
                String avatar_path = item.getAvatar_path();
                if (avatar_path != null && !"".equals(avatar_path)) {
                    helper.getView().setTag(R.id.tag_ii, avatar_path);
                    PhotoTool.loadAvator(imgHead, avatar_path);
                }
                String sex = item.getSex();
                // Only the sex value "2" gets the female icon; null and every other value get the
                // male icon.
                if (sex != null && "2".equals(sex)) {
                    ((ImageView) helper.getView(R.id.imgGender)).setImageResource(R.drawable.ic_live_female);
                } else {
                    ((ImageView) helper.getView(R.id.imgGender)).setImageResource(R.drawable.ic_live_male);
                }

                int user_id = item.getId();
                // The id and the member are stored on the row view so the click handler reads back
                // the member bound last, not the one captured at first bind.
                helper.getView().setTag(R.id.tag_i, user_id);
                helper.getView().setTag(R.id.tag_ii, item);
                // A check mark appears only in mode 2, and only on the row whose id equals
                // member_id.
                if (memberDlgSelectedItem == 2) {
                    if (user_id == member_id) {
                        helper.getView(R.id.ivSelect).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ivSelect).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ivSelect).setVisibility(View.GONE);
                }
                // A tap swaps the icons, enters mode 2, stores the member, rebinds every row to
                // move the check mark, then loads the member's track and closes the panel.
                helper.getView().setOnClickListener(v -> {
                    teambtn.setVisibility(View.GONE);
                    memberBtn.setVisibility(View.VISIBLE);
                    PhotoTool.loadAvator(memberBtn, avatar_path);
                    if (memberDlgSelectedItem != 2) {
                        memberDlgSelectedItem = 2;
                        iv_allmembers_ischoosed.setVisibility(View.GONE);
                        iv_onlyme_ischoosed.setVisibility(View.GONE);
                    }
                    // This local has the same name as the field, so the field is assigned through
                    // TeamUiFragment.this.
                    int member_id = (int) v.getTag(R.id.tag_i);
                    TeamUser teamUser = (TeamUser) v.getTag(R.id.tag_ii);
                    TeamUiFragment.this.member_id = member_id;
                    selectedTeamUser = teamUser;
                    memberAdaptor.notifyDataSetChanged();
                    if (listener != null) {
                        loadTeamUserRecords(teamUser, true);
                        mainHandler.post(() -> setOpen(false));

                    }
                });

            }
        };
        //设置Adapter
        memberListView.setAdapter(memberAdaptor);
    }

    private Observable<ResponseBody> requestTeamUserRecords(TeamUser user) {
        // The track is fetched by the member's route id and returned as a raw body for binary
        // decoding.
        return RetrofitHttp.getRxResponse().getTeamUserRecords(user.getRoute_id()).subscribeOn(Schedulers.io());
    }

    /**
     * The host is first told with null points so it can react at once, before any track is loaded.
     * Members with a route id of 0 or less get only that first call. The call is posted to the
     * main thread because the refresh thread also calls this method.
     */
    private void loadTeamUserRecords(TeamUser teamUser, boolean shouldCloseListOnLoaded) {
        if (teamUser == null) {
            return;
        }
        if (listener != null) {
            mainHandler.post(() -> {
                listener.onMemberClick(null, teamUser);
            });
        }
        if (teamUser.getRoute_id() <= 0) {
            return;
        }
        // On success the bytes are decoded and the last point becomes the member's position; for
        // points (a,b),(c,d) the member gets latitude c and longitude d. The host then gets the
        // list, which is null when nothing decoded. An IOException from reading the body is only
        // printed, and the host is not called a second time.
        requestTeamUserRecords(teamUser).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            try {
                byte[] data = responseBody.bytes();
                List<LocationPoint> parseGPSDataForPoint = parseGPSDataForPoint(data);
                if (shouldCloseListOnLoaded) {
                    setOpen(false);
                }
                if (parseGPSDataForPoint != null && parseGPSDataForPoint.size() > 0) {
                    LocationPoint locationPoint = parseGPSDataForPoint.get(parseGPSDataForPoint.size() - 1);
                    teamUser.setLatitude(locationPoint.getLatitude());
                    teamUser.setLongitude(locationPoint.getLongitude());
                }
                if (listener != null) {
                    listener.onMemberClick(parseGPSDataForPoint, teamUser);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, e -> {
            LogUtil.e(e, "#TeamUiFragment_loadTeamUserRecords()#");
            ToastUtil.show(R.string.TeamDialog_3);
        });
    }



    private Observable<Result<List<TeamUserLocation>>> requestTeamAllUserLoc(int troop_id) {
        // Runs on the IO scheduler once subscribed.
        return RetrofitHttp.getRxOldHttp().getTeamAllUserLocList(troop_id, RetrofitHttp.getUser()).subscribeOn(Schedulers.io());
    }

    private void loadTeamAllUserLoc(int troop_id, boolean shouldCloseListOnLoaded) {
        // A successful non-empty list goes to the host; a failure or an empty list shows a toast
        // instead. The panel closes in both of those cases when asked to, but not when the request
        // errors.
        requestTeamAllUserLoc(troop_id).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                listener.onAllMembersClick(result.getData());
            } else {
                ToastUtil.show(R.string.TeamDialog_6);
            }
            if (shouldCloseListOnLoaded) {
                setOpen(false);
            }
        }, e -> {
            Log.i("TeamUiFragment","--------------------");
            MyToast.initIconSuccessToast(
                    getContext(),
                    getString(R.string.load_data_error),
                    R.drawable.icon_toast_fail
            );
            LogUtil.e(e, "#TeamUiFragment_loadTeamAllUserLoc()#");
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Set before the check so that a thread still sleeping from before the pause carries on
        // instead of exiting.
        isAutoRefreshing = true;
        if (needStartNewAutoRefresh) {
            needStartNewAutoRefresh = false;
            startAutoRefrash();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops the loop; a request already sent still delivers its result.
        isAutoRefreshing = false;
    }

    /**
     * The first pass runs at once, then one every 30000 ms (30 seconds). Mode 0 posts the host
     * callback, while modes 1 and 2 subscribe from this thread and get their results on the main
     * thread. An interrupt is only printed, and the loop goes on while the flag is set.
     */
    private void startAutoRefrash() {
        isAutoRefreshing = true;
        new Thread(() -> {
            while (isAutoRefreshing) {
                try {
                    switch (memberDlgSelectedItem) {
                        case 0: {
                            //显示个人模式
                            mainHandler.post(() -> {
                                listener.onOnlyMeClick();
                            });
                            break;
                        }
                        case 1: {
                            //显示全体成员模式
                            loadTeamAllUserLoc(troop_id, false);
                            break;
                        }
                        case 2: {
                            //加载当前被选中的成员的轨迹
                            loadTeamUserRecords(selectedTeamUser, false);
                            break;
                        }
                    }
                    Thread.sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Lets the next onResume start a new thread, since this one is about to end.
            needStartNewAutoRefresh = true;
        }).start();
    }

    /**
     * Returns null for null or empty input, for data with no points, and on any exception.
     */
    private List<LocationPoint> parseGPSDataForPoint(byte[] data) {
        try {
            List<LocationPoint> points = new ArrayList<>();
            if (data == null || data.length < 1) {
                return null;
            }
            RecordDealer recordDealer = new RecordDealer(data);
            RecordData preRecordData = recordDealer.minRecordData;
            // Each record is decoded against the previous valid one, starting from minRecordData;
            // the loop relies on decode advancing recordDealer.index.
            while (recordDealer.index < recordDealer.bytes.length) {
                RecordData recordData = recordDealer.decode(preRecordData);
                // Records lacking latitude, longitude or distance are skipped and do not become
                // the previous record.
                if (recordData.longitude != null && recordData.latitude != null && recordData.distance != null) {
                    // A position equal to the previous one is not added but still becomes the
                    // previous one. Example: A, A, B, incomplete, B yields [A, B].
                    if (!(recordData.latitude.equals(preRecordData.latitude) && recordData.longitude.equals(preRecordData.longitude))) {
                        points.add(new LocationPoint(recordData.latitude.doubleValue(), recordData.longitude.doubleValue()));
                    }
                    preRecordData = recordData;
                }
            }
            return points.size() > 0 ? points : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Host contract, called on the main thread.
     */
    public interface TeamDialogClickListener {
        /**
         * Receives only a non-empty list.
         */
        void onAllMembersClick(List<TeamUserLocation> parseAllMembersLocations);

        /**
         * 发送跟随点击事件
         *
         * @param points   轨迹点
         * @param teamUser 组队用户
         */
        void onMemberClick(List<LocationPoint> points, TeamUser teamUser);

        /**
         * Called when only-me is chosen, and again on every refresh pass while that mode is
         * active.
         */
        void onOnlyMeClick();
    }
}
