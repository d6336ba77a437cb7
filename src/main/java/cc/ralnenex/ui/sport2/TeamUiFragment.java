/*
 * Shows a team panel that scales open and closed, a join QR code and a member list for the current
 * troop. When the view is created, initViews finds the views, reads the saved troop id and calls
 * loadTroopLocation. That method either uses a last point no more than 120 seconds old or asks
 * LocationRequester for a fresh fix, and then requests the QR code from the server. Opening the
 * panel requests the realtime user list. Listeners and response handlers are separate classes that
 * receive this fragment and use its package-private fields and methods, such as showMemberList.
 * The first onResume starts a background thread running LocationUpdateRunnable; isResumed is true
 * between onResume and onPause.
 */
package cc.ralnenex.ui.sport2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.gson.TeamUser;
import cc.ralnenex.http.HTTPNewUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.preference.FeatureFlags;
import cc.ralnenex.preference.PrefStore;
import cc.ralnenex.record.RecordData;
import cc.ralnenex.record.RecordDealer;
import cc.ralnenex.storage.FailedPointStore;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.Orientation;
import cc.ralnenex.utils.ScreenUtils;

import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamUiFragment extends Fragment {
    private View rootView; // 缓存Fragment view
    int teamLayoutWidth; // 通讯录的宽度
    int teamLayoutHeight; // 通讯录的高度
    /**
     * Set in onAttach, so any hosting activity must implement TeamFragmentListener or attaching
     * fails.
     */
    TeamFragmentListener listener;
    boolean isResumed;
    Handler mainHandler;
    List<TeamUser> teamUsers; // 用户列表-roop-list
    private LinearLayout qrPicLayout;

    /**
     * 记录选择的用户
     */
    TeamUser selectedUser;
    RelativeLayout teamLayout; // 充当通讯录的layout
    ImageView teamButton; // 通讯录打开关闭的按钮
    /**
     * -1 means no troop; initViews replaces it with the stored "myteam_troopId", and
     * requestRealtimeUserList sends it as troop_id.
     */
    int troopId = -1; // 当前行队ID
    TextView qrText;
    ImageView qrImage;
    LocationRequester qrTimeoutTask;
    /**
     * Makes startLocationThread run only on the first onResume of this fragment instance, not
     * after every pause and resume.
     */
    boolean firstResume = true;
    RelativeLayout onlyMeLayout; // 选择自己
    RelativeLayout allMembersLayout; // 选择所有人
    // 用户列表-ui
    public int itemLayoutRes = R.layout.item_team_memberchoice;
    int displayMode = 1; // 现在正在显示列表状态 0 选择显示自己，1 选择显示所有人，2 选择具体某个人
    int lastDisplayMode = -1; // 上一次显示列表状态 与 displayMode 配合使用
    QuickAdapter<TeamUser> memberAdapter; // 通讯录用户填充适配器
    private LinearLayout qrLayout;
    private TextView errorText; // 错误状态
    private RelativeLayout contentLayout; // 正常信息
    private ListView memberListView; // 队员列表
    ProgressBar loadingBar;
    AsynImageView qrPicView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teamui, container, false);
        return rootView;
    }

    /**
     * onViewCreated在onCreateView之后用于处理rootView,
     * findViewById
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * 与activity建立中间通讯
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 这里的Activity就是依赖的Activity
        try {
            // An activity that does not implement the interface makes the cast throw; it is
            // rethrown with the activity's name in the message.
            listener = (TeamFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 根据方向旋转通讯录按钮
     */
    public void rotateTeamButton(Orientation direction, float rotationAngle, float duration) {
        // Only rotationAngle is applied, and the rotation is set at once rather than animated.
        com.nineoldandroids.view.ViewHelper.setRotation(teamButton, rotationAngle);
    }

    /**
     * 旋转通讯录自身
     */
    public void setTeamLayoutRotation(float rotationAngle) {
        int centerX;
        int centerY;
        // Both pivot coordinates use the same half-size, so the pivot sits on the layout's
        // diagonal: half the height for -90, otherwise half the width. Example: width 300, height
        // 500, angle 90 gives pivot (150,150).
        if (rotationAngle == -90) {
            centerX = teamLayoutHeight / 2;
            centerY = teamLayoutHeight / 2;
        } else {
            centerX = teamLayoutWidth / 2;
            centerY = teamLayoutWidth / 2;
        }
        com.nineoldandroids.view.ViewHelper.setPivotX(teamLayout, centerX);
        com.nineoldandroids.view.ViewHelper.setPivotY(teamLayout, centerY);
        com.nineoldandroids.view.ViewHelper.setRotation(teamLayout, rotationAngle);
        // 横向时宽高互换
        teamLayout.getLayoutParams().width = rotationAngle == 90 || rotationAngle == -90 ? teamLayoutHeight : teamLayoutWidth;
        teamLayout.getLayoutParams().height = rotationAngle == 90 || rotationAngle == -90 ? teamLayoutWidth : teamLayoutHeight;
        teamLayout.requestLayout();
    }

    private void initViews() {
        teamLayout = (RelativeLayout) findViewById(R.id.teamlayout);
        teamButton = (ImageView) findViewById(R.id.teambtn);
        teamButton.setOnClickListener(new TeamButtonClickListener(this));
        teamButton.setVisibility(View.VISIBLE);
        // The panel starts invisible and scaled to 0, so showTeamLayout(true) can make it visible
        // and animate the scale up to 1.
        teamLayout.setVisibility(View.INVISIBLE);
        // Queued with post so the task runs later on the UI thread, after this setup has finished.
        teamLayout.post(new TeamLayoutMeasureTask(this));
        com.nineoldandroids.view.ViewHelper.setScaleX(teamLayout, 0.0F);
        com.nineoldandroids.view.ViewHelper.setScaleY(teamLayout, 0.0F);
        mainHandler = new Handler(Looper.getMainLooper());
        // Read before loadTroopLocation below, which needs the troop id for its requests.
        troopId = PrefStore.getInt("myteam_troopId", -1);

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        errorText = (TextView) findViewById(R.id.tv_errcontent);
        qrLayout = (LinearLayout) findViewById(R.id.ll_qr);
        qrLayout.setOnClickListener(new QrLayoutClickListener(this));
        qrPicLayout = (LinearLayout) findViewById(R.id.ll_qrpic);
        qrPicView = (AsynImageView) findViewById(R.id.iv_qrpic);

        qrText = (TextView) findViewById(R.id.tv_qr);
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        // The QR picture starts selected; toggleQrPic reads the clicked view's state and flips it.
        qrPicLayout.setSelected(true);
        qrPicLayout.setOnClickListener(new QrPicClickListener(this));

        loadTroopLocation(troopId);

        findViewById(R.id.nav_rightiv).setOnClickListener(new NavRightClickListener(this));
    }

    /**
     * Delegates to rootView, so it works only after onCreateView has inflated the layout; before
     * that rootView is null.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    private void toggleQrPic(View v) {
        // The new state is the inverse of the clicked view's state. When selected, the picture
        // slides up by 266 dp; otherwise it returns to 0. QrPicAnimatorListener receives the same
        // flag.
        boolean selected = !v.isSelected();
        qrLayout.setSelected(selected);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(qrPicLayout).translationY(selected ? ScreenUtils.dpToPx(getActivity(), -266.0F) : 0.0F).setListener(new QrPicAnimatorListener(this, selected)).start();
    }

    /**
     * 显示/隐藏通讯录
     */
    public void showTeamLayout(boolean show) {
        if (show) {
            teamLayout.setVisibility(View.VISIBLE);
            com.nineoldandroids.view.ViewPropertyAnimator.animate(teamLayout).scaleX(1.0F).scaleY(1.0F).setListener((com.nineoldandroids.animation.Animator.AnimatorListener) null).start();
            // The member list is fetched again each time the panel opens, so it is not stale.
            requestRealtimeUserList(); // 更新通讯录的显示内容
        } else {
            // Hiding scales the panel to 0; TeamLayoutHideListener is told when the animation
            // ends, whereas showing clears any listener.
            com.nineoldandroids.view.ViewPropertyAnimator.animate(teamLayout).scaleX(0.0F).scaleY(0.0F).setListener(new TeamLayoutHideListener(this)).start();
        }
    }

    public void loadTroopLocation(int troopId) {
        // restore the last saved point
        if (AppConfig.restoreFailedPoint) {
            FailedPointStore store = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
            AppConfig.routeIndex = FeatureFlags.getInt("routeIndex", AppConfig.routeIndex);
            AppConfig.routeId = FeatureFlags.getInt("routeid", AppConfig.getRouteId());
            RoutePoint pp = store.getPoint(store.getStoreKey(), AppConfig.routeIndex);
            if (pp != null) {
                AppConfig.setLastPoint(new GpsPoint(pp));
                AppConfig.setLastPointTime(System.currentTimeMillis());
            }
        }
        if (AppConfig.getLastPoint() != null) {
            // Age of the last point in whole seconds. Example: 150000 ms old gives 150 s, which is
            // over 120, so a new location is requested instead of using the old point.
            long duration = (System.currentTimeMillis() - AppConfig.getLastPointTime()) / 1000;
            if (duration > 120) {
                startQrTimeout(troopId);
            } else {
                GpsPoint point = AppConfig.getLastPoint();
                requestJoinQrCode(troopId, point.getLatitude(), point.getLongitude());
            }
        } else {
            startQrTimeout(troopId);
        }
    }

    private void startQrTimeout(final int troopId) {
        // Kept in qrTimeoutTask so stopQrTimeout can cancel it; the callback receives troopId for
        // the QR request that follows.
        qrTimeoutTask = new LocationRequester(getActivity(), 5000);
        qrTimeoutTask.requestLocation(new QrLocationCallback(this, troopId));

    }

    // 读取二维码
    public void requestJoinQrCode(final int troopId, final double lat, final double lng) {
        // Coordinates are appended as Java's default double text, for example 31.2 and 121.5.
        HttpHelper.request("services/mobile/troop/createjointroopqrcode.shtml?troop_id=" + troopId + "&latitude=" + lat + "&longitude=" + lng, new QrCodeResponseHandler(this));
    }

    private void requestRealtimeUserList() {
        String path = "services/mobile/troop/getrealtimetroopuserlist.shtml?troop_id=" + troopId;
        HttpHelper.request(path, new UserListResponseHandler(this));
    }

    public void stopQrTimeout() {
        // The null check lets stopQrTimeout be called repeatedly, and clearing the field lets a
        // later startQrTimeout store a new requester.
        if (qrTimeoutTask != null) {
            qrTimeoutTask.cancel();
            qrTimeoutTask = null;
        }
    }

    /**
     * Switches from the loading and error state to the content, rebinds the mode listeners and
     * builds a new adapter over teamUsers each time it is called.
     */
    final void showMemberList() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        onlyMeLayout = (RelativeLayout) findViewById(R.id.rl_onlyme);
        // 选择自己状态的监听
        onlyMeLayout.setOnClickListener(new OnlyMeClickListener(this));
        allMembersLayout = (RelativeLayout) findViewById(R.id.rl_allmembers);
        // 选择所有队友状态的监听
        allMembersLayout.setOnClickListener(new AllMembersClickListener(this));
        // 根据保存的状态来变化选中的背景图
        switch (displayMode) {
            case 0:
                onlyMeLayout.setSelected(true);
                allMembersLayout.setSelected(false);
                break;
            case 1:
                onlyMeLayout.setSelected(false);
                allMembersLayout.setSelected(true);
                break;
            case 2:
                onlyMeLayout.setSelected(false);
                allMembersLayout.setSelected(false);
                break;
        }

        memberListView = (ListView) findViewById(R.id.lv_memberlist);
        // teamUsers can still be null if no list has arrived, so an empty list is given to the
        // adapter instead.
        if (teamUsers == null) {
            teamUsers = new ArrayList<TeamUser>();
        }
        memberAdapter = new MemberListAdapter(this, getActivity(), R.layout.item_teamdialog_userlist, teamUsers);
        memberListView.setAdapter(memberAdapter);
        memberListView.setSelection(0);

    }

    public void loadUserRecords(TeamUser selectUser, boolean select) {
        // Users without a positive route id are ignored, and no request is made for them.
        if (selectUser != null && selectUser.getRoute_id() > 0) {
            final boolean changeStatus = select;
            final TeamUser selectUserF = selectUser;
            HTTPNewUtils.get("route/" + selectUser.getRoute_id() + "/records", new UserRecordsResponseHandler(this, changeStatus, selectUserF));
        }
    }

    public void requestUserLocation(final int troopId, boolean select) {
        final boolean go = select;
        HttpHelper.request("services/mobile/troop/gettroopuserrealtimelocation.shtml?troop_id=" + troopId, new UserLocationResponseHandler(this, go));
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (firstResume) {
            firstResume = false;
            startLocationThread();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    private void startLocationThread() {
        // Set here as well so the flag is already true when the thread starts.
        isResumed = true;
        new Thread(new LocationUpdateRunnable(this)).start();
    }

    /**
     * Decodes each record relative to the previous complete one, starting from
     * dealer.minRecordData. Returns null for null or empty input, when no point is added, or on
     * any exception, so callers never get an empty list.
     */
    private List<GpsPoint> decodeGpsPoints(byte[] record) {
        List<GpsPoint> gpsPoints=null;
        try {
            gpsPoints = new ArrayList<GpsPoint>();
            if (record != null && record.length >= 1) {
                RecordDealer dealer = new RecordDealer(record);
                RecordData oldData = dealer.minRecordData;
                int length = 0;
                while (dealer.index < dealer.bytes.length) {
                    RecordData data = dealer.decode(oldData);
                    // An incomplete record is skipped without updating oldData, so the next record
                    // is still decoded against the last complete one.
                    if (data.longitude == null || data.latitude == null || data.distance == null) {
                        continue;
                    }
                    // skip duplicated points
                    if (!data.latitude.equals(oldData.latitude) || !data.longitude.equals(oldData.longitude)) {
                        gpsPoints.add(new GpsPoint(data.latitude, data.longitude));
                        length++;
                    }
                    oldData = data;
                }
                Log.i("dev", "update gps length=" + length);
                ErrorReporter.report(null, "update gps length=" + length);
                // An empty result becomes null, matching the null returned for empty input.
                gpsPoints = gpsPoints.size() > 0 ? gpsPoints : null;
            } else {
                gpsPoints = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            gpsPoints = null;
        }
        return gpsPoints;
    }
}
