/*
 * Shows live sport figures in five configurable data cells, switches the screen between running
 * and paused layouts, and ends the session after a full press-and-hold on the stop button. On view
 * creation, connectUiMode binds each cell to a data type from the selected ride or run mode and
 * stores the cell in the matching ui* field. The SportView callbacks and the location stream then
 * write only into ui* fields that are non-null. A location subscription opened in onResume and
 * closed in onPause delivers sampled events on the main thread. Drag progress of the body layout
 * drives fades and offsets of the header and bottom buttons, while device rotation re-lays and
 * rotates the cells.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SportDataPreloader;
import cc.ralnenex.utils.SportUiModeManager;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.GpsSkyActivity;
import cc.ralnenex.v3.activity.NotificationsActivity;
import cc.ralnenex.v3.activity.SurroundingActivity;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.sport.end.EndSportV4Activity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.function.loc.GpsOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.function.sportuimode.SportDataView;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;
import cc.ralnenex.v3.view.CircleProgressBarView;
import cc.ralnenex.v3.view.TouchMoveRelativeLayout;

import com.selrerix.helper.DisplayUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import app.prefs.SpUtils;

import app.rxbus.RxEventBus;

import ui.view.helper.ViewTransforms;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SportR1UiFragment extends RxFragment implements SportView {
    /**
     * 顶部
     */
    @BindView(R.id.iv_gps_status)
    ImageView iv_gps_status;
    @BindView(R.id.topview)
    SportDataView topview;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_top_door)
    SportR1TopDoorView ivTopDoor;
    /**
     * 中间数据块
     */
    @BindView(R.id.second_left_view)
    SportDataView secondLeftView;
    @BindView(R.id.second_right_view)
    SportDataView secondRightView;
    @BindView(R.id.third_left_view)
    SportDataView thirdLeftView;
    @BindView(R.id.third_right_view)
    SportDataView thirdRightView;
    @BindView(R.id.gv_maindata)
    LinearLayout gv_maindata;
    /**
     * 暂停视图
     */
    @BindView(R.id.pauseline)
    View pauseline;
    @BindView(R.id.rl_continue)
    RelativeLayout rlContinue;
    @BindView(R.id.rl_ridingrunnig_goridingbtn)
    RelativeLayout rlRidingrunnigGoridingbtn;
    @BindView(R.id.rl_ridingrunnig_pauseridingbtn)
    RelativeLayout rlRidingrunnigPauseridingbtn;
    @BindView(R.id.ll_bottombtn)
    LinearLayout ll_bottom_btn;
    @BindView(R.id.iv_circle_bottom)
     LinearLayout iv_circle_bottom;
    /**
     * 结束骑行view
     */
    @BindView(R.id.pb_endriding)
    CircleProgressBarView pb_endriding;
    @BindView(R.id.ridingrunnig_goridingbtn)
    ImageView rl_stop_riding;
    /**
     * 抽屉
     */
     @BindView(R.id.rl_body)
     TouchMoveRelativeLayout rl_body;
     @BindView(R.id.tv_note)
     TextView tvNote;

    /**
     * Kept from onCreateView so the local findViewById can reach views that are not bound by
     * ButterKnife, such as the row containers gv_second and gv_third.
     */
    private View rootView;
    /**
     * Each ui* field holds the cell currently showing that data type, or null when no cell shows
     * it; connectUiView assigns them, and every update method checks for null before writing.
     */
    SportDataView uiSpeed;
    SportDataView uiDistance;
    SportDataView uiAvgSpeed;
    SportDataView uiMaxSpeed;
    SportDataView uiSportTime;
    SportDataView uiPower;
    SportDataView uiCadence;
    SportDataView uiClimbingDist;
    SportDataView uiAltitude;
    SportDataView uiHeartRate;
    SportDataView uiCalorie;
    SportDataView uiDatetime;
    SportDataView uiPitch;
    SportDataView uiPace;
    SportDataView uiDi2;

    /**
     * Time in milliseconds of the last sensor speed, power or bare sensor-time update; it stays 0
     * until the first one, and dealNewLoc compares against it to decide whether location speed may
     * overwrite the speed cell.
     */
    private long lastSensorSpeedTime;
    private MainPannelMoveListner mainPannelMoveListner;

    /**
     * True while the session is paused; dealNewLoc ignores new points while it is set, and the
     * drag listener starts the data block's alpha from 0.5 instead of 1.
     */
    boolean onPause;
    /**
     * Guard so one finished progress ring runs checkToDeleteRoute only once; it is set back to
     * true when the too-short dialog is cancelled or answered No, when offline deletion is
     * refused, and in toEndActivity.
     */
    private boolean _singleClickEnable = true;
    /**
     * Marks the note badge as stale; set by refreshNoteObv or a type-1 TabEvent and consumed in
     * onResume, which redraws the badge once.
     */
    private boolean needRefreshNote = false;

    private Subscription locSubscription;//gps,定位数据订阅者
    final String TAG = "SportR1UiActivity";
    /**
     * Request code for the surroundings screen; it is launched through the host activity, so the
     * result goes to the activity's onActivityResult, not this fragment's.
     */
    static final int REQUEST_ROUTEBOOK_R1=4432;
    /**
     * Last GPS state shown as the status icon's image level; states of 2 and above are treated as
     * having usable location points.
     */
    private int locState=0;
    /**
     * Only marks the badge stale; the actual redraw waits for the next onResume.
     */
    private Observer refreshNoteObv=new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            needRefreshNote=true;
        }
    };

    @OnClick({R.id.rl_aroundbtn, R.id.rl_livepublishbtn,  R.id.iv_gps_status,
             R.id.ridingrunnig_pauseridingbtn, R.id.ll_continue, R.id.iv_bell,
            R.id.iv_close})
    public void OnClick(View v) {
        // Rapid repeat taps are dropped before dispatch, so a double tap cannot open two screens
        // or pause twice.
        if(CommonUtils.isFastClick()) return ;
        switch (v.getId()) {
            /**
             * 继续骑行按钮
             */
            case R.id.ll_continue:
                goOn();
                break;
            case R.id.ridingrunnig_pauseridingbtn:
                // The sport is paused first and the views follow; goOn does the reverse order.
                Sport.pauseSport();                     //悬浮暂停
                setOnPause(true);
                break;
            case R.id.rl_livepublishbtn://直播
                // The camera screen opens only when both camera and storage permissions are
                // granted; on refusal the same two permissions are requested again.
                PermissionBiz.requestAllPermission(getActivity(), suc -> {
                    if (suc) {
                        startActivity(new Intent(getActivity(), CameraAty.class));
                    } else {
                        PermissionBiz.requestPermission(getActivity(), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.rl_aroundbtn:
                Intent intent = new Intent(getActivity(), SurroundingActivity.class);
                getActivity().startActivityForResult(intent,REQUEST_ROUTEBOOK_R1);
                break;
            case R.id.iv_gps_status:    //gps状态
                //查看gps状态
                getActivity().startActivity(new Intent(getActivity(), GpsSkyActivity.class));
                break;
            case R.id.iv_close:  //关闭按钮
                getActivity().finish();
                break;
            case R.id.iv_bell: //查看通知
                // Launch goes through GuestBiz, with this fragment as the starting point.
                GuestBiz.startActivity(this, new Intent(getActivity(), NotificationsActivity.class));
                break;
        }

    }

    /**
     * 判断路书是否有效，无效则删除
     */
    void checkToDeleteRoute() {
        // Reached from the progress ring's onFinish; a route of at least one minute goes to the
        // end screen, anything shorter, or no route at all, gets the too-short dialog.
        LogUtils.log("SportR1UiFragment_checkToDeleteRoute():长按结束运动按钮");

        // The route is loaded on demand; if it is still null afterwards, the too-short dialog is
        // shown.
        if (Sport.route == null) {
            Sport.updataRoute();
        }
        // Sport time is in hours, so times 60 gives minutes: 0.01 h is 0.6 min and shows the
        // dialog, while 0.02 h is 1.2 min and opens the end screen.
        if (Sport.route != null && !(Sport.route.getSportTime_h() * 60 < 1)) {
            toEndActivity();
        } else {//小于1分钟运动小于1分钟就删除
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(R.string.too_short);
            // Cancel and No both re-enable the guard so that a later long press can try again.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    _singleClickEnable = true;
                }
            });
            builder.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _singleClickEnable = true;
                }
            });
            builder.setNegativeButton(R.string.end1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With a positive route id and no network, the route is kept: a toast is
                    // shown, the guard is re-enabled and SportmainFragment.connectDevice is
                    // cleared. Otherwise the route is deleted, the BLE client disconnected and the
                    // activity finished.
                    if (Sport.route != null && Sport.route.getRoute_id() > 0 && !CommonUtils.isNetworkAvailable()) {
                        ToastUtils.show(R.string.nonet_fail);
                        _singleClickEnable = true;
                        SportmainFragment.connectDevice = null;

                    } else {
                        SportBiz.deleteSport(Sport.route);
                        RxBleClientUtils.getInstance().disconnect();
                        getActivity().finish();

                    }
                }
            });
            builder.show();
            // The ring is resumed right after the dialog opens, as toEndActivity also does on the
            // other branch.
            pb_endriding.resume();
        }
    }

    /**
     * 链接控件与数据
     */
    void connectUiMode() {
        // Sport type 0 selects the "ride" mode; every other value selects "run".
        String modelvalue;
        if (Sport.getSportype() == 0) {
            modelvalue = "ride";
        } else {
            modelvalue = "run";
        }
        // The selected mode must hold at least five entries, or get(i) throws
        // IndexOutOfBoundsException; entries 0 to 4 fill the top, second-left, second-right,
        // third-left and third-right cells, and only the top cell uses the two-argument
        // updateView.
        List<UiData> datas = SportUiModeManager.findSelectedMode(modelvalue).getDatas();
        for (int i = 0; i < 5; i++) {
            String type = datas.get(i).getType();
            switch (i) {
                case 0:
                    topview.updateView(true, type);
                    break;
                case 1:
                    secondLeftView.updateView(type);
                    break;
                case 2:
                    secondRightView.updateView(type);
                    break;
                case 3:
                    thirdLeftView.updateView(type);
                    break;
                case 4:
                    thirdRightView.updateView(type);
                    break;
            }
        }
        // Same order as the switch above, so datas.get(i) pairs with uiViews.get(i); setPosition
        // stores the slot index 0 to 4 in each cell.
        List<SportDataView> uiViews = new ArrayList<>();
        uiViews.add(topview);
        uiViews.add(secondLeftView);
        uiViews.add(secondRightView);
        uiViews.add(thirdLeftView);
        uiViews.add(thirdRightView);
        for (int i = 0; i < 5; i++) {
            connectUiView(datas.get(i), uiViews.get(i));
            uiViews.get(i).setPosition(i);
        }
    }

    /**
     * Each matched cell first receives the previous holder of its type through setlastDataView and
     * then becomes the holder. If two slots share a type, for example both "speed", the later slot
     * ends up in uiSpeed and links back to the earlier one. An unknown type changes no field, but
     * the type and UiData are still stored on the cell.
     */
    void connectUiView(UiData uiData, SportDataView sportDataView) {
        String uiViewType = uiData.getType();

        if (uiViewType.equals("distance")) {
            sportDataView.setlastDataView(uiDistance);
            this.uiDistance = sportDataView;
        } else if (uiViewType.equals("sportTime")) {
            sportDataView.setlastDataView(uiSportTime);
            this.uiSportTime = sportDataView;
        } else if (uiViewType.equals("speed")) {
            sportDataView.setlastDataView(uiSpeed);
            this.uiSpeed = sportDataView;
        } else if (uiViewType.equals("avgSpeed")) {
            sportDataView.setlastDataView(uiAvgSpeed);
            this.uiAvgSpeed = sportDataView;
        } else if (uiViewType.equals("maxSpeed")) {
            sportDataView.setlastDataView(uiMaxSpeed);
            this.uiMaxSpeed = sportDataView;
        } else if (uiViewType.equals("altitude")) {
            sportDataView.setlastDataView(uiAltitude);
            this.uiAltitude = sportDataView;
        } else if (uiViewType.equals("cadence")) {
            sportDataView.setlastDataView(uiCadence);
            this.uiCadence = sportDataView;
        } else if (uiViewType.equals("climbingDist")) {
            sportDataView.setlastDataView(uiClimbingDist);
            this.uiClimbingDist = sportDataView;
        } else if (uiViewType.equals("datetime")) {
            sportDataView.setlastDataView(uiDatetime);
            this.uiDatetime = sportDataView;
        } else if (uiViewType.equals("calorie")) {
            sportDataView.setlastDataView(uiCalorie);
            this.uiCalorie = sportDataView;
        } else if (uiViewType.equals("pace")) {
            sportDataView.setlastDataView(uiPace);
            this.uiPace = sportDataView;
        } else if (uiViewType.equals("heartRate")) {
            sportDataView.setlastDataView(uiHeartRate);
            this.uiHeartRate = sportDataView;
        } else if (uiViewType.equals("pitch")) {
            sportDataView.setlastDataView(uiPitch);
            this.uiPitch = sportDataView;
        } else if (uiViewType.equals("di2")) {
            sportDataView.setlastDataView(uiDi2);
            this.uiDi2 = sportDataView;
        } else if (uiViewType.equals("power")) {
            sportDataView.setlastDataView(uiPower);
            this.uiPower = sportDataView;
        }
        sportDataView.setType(uiViewType);
        sportDataView.setUiData(uiData);


    }

    /**
     * Looks up ids inside the inflated root; it works only after onCreateView has set rootView.
     */
    View findViewById(int i) {
        return rootView.findViewById(i);

    }

    /**
     * Views switch to the running layout first, then the sport resumes.
     */
    void goOn() {
        setOnPause(false);//设置为不暂停
        Sport.resumeSport();//继续

    }

    /**
     * 设置按钮
     */
    void initEndRidingView() {
        pb_endriding.setDayMode(false);
        // The guard is cleared before posting, so a second onFinish arriving before the posted
        // runnable runs is ignored; runOnUiThread puts the dialog and the activity launch on the
        // main thread.
        pb_endriding.setOnListen(new CircleProgressBarView.OnListen() {
            @Override
            public void onFinish() {
                if (_singleClickEnable) {
                    _singleClickEnable = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkToDeleteRoute();
                        }
                    });
                }
            }
        });
        // Press and hold: ACTION_DOWN shows and starts the ring, and release or cancel stops it.
        // Returning true consumes every event, so this view never sees them as clicks.
        rl_stop_riding.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pb_endriding.setVisibility(View.VISIBLE);
                        pb_endriding.start();//开始圆圈播放
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        pb_endriding.stop();
                        break;
                }

                return true;
            }
        });


    }

    /**
     * 判断是否下转屏，有的话让他下转
     */
    void initScreenOrientation() {
        // Runs only when auto-rotate is off (a missing setting counts as off); the last saved
        // degree is reapplied with arc 1.0, and a saved 0 needs no change.
        if (android.provider.Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {//未开启自动旋转
            int lastDegree = SpUtils.getInt4("OrientationDegree", 0);
            if (lastDegree != 0) {
                onOrientationChange(null, lastDegree, 1.0f);
            }
        }
    }

    /**
     * 数据获取赋值整合
     */
    void locOnResume() {
        locState=GpsOnSubscribe.state;
        iv_gps_status.setImageLevel(locState);
        // Dropped events are logged as errors, sample keeps only the latest event of each
        // two-second window, and observeOn moves delivery to the main thread so the callback can
        // touch views.
        locSubscription = rx.Observable.create(new GpsOnSubscribe()).onBackpressureDrop(aLong -> {
            LogUtils.logError(new NullPointerException("onBackpressureDrop"),"sportR1Ui->onBackpressureDrop");
        }).sample(2, TimeUnit.SECONDS)//采样率调低
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GpsOnSubscribe.GpsEvent>() {
                    @Override
                    public void call(GpsOnSubscribe.GpsEvent gpsEvent) {
                        // The icon's image level is reset only when the state actually changes.
                        if (locState != gpsEvent.state) {
                            locState = gpsEvent.state;
                            iv_gps_status.setImageLevel(locState);
                        }
                        // Location points are used only at state 2 or above; at lower states only
                        // the icon changes.
                        if (locState >= 2) {
                            if (gpsEvent.locationPoint != null) {
                                dealNewLoc(gpsEvent.locationPoint);
                            }

                        }


                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root takes no LayoutParams from the
        // container.
        View rootview = inflater.inflate(R.layout.activity_sport_r1_ui, null);
        rootView = rootview;
        // Binding must happen here, because onViewCreated already uses the bound views.
        ButterKnife.bind(this, rootView);

        return rootview;
    }

    /**
     * 旋转影响UI
     * @param orientation
     * @param degree
     * @param arc
     */
    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation orientation, float degree, float arc) {
        // Icons and cells turn by degree, while arc scales the layout changes. At arc 1 the top
        // margin becomes dp2px(64) minus dp2px(20), or 44 dp, and each row grows from 101.67 dp to
        // about 121.67 dp. At arc 0 the sizes stay at their base values.
        ViewTransforms.rotate(findViewById(R.id.iv_bell), degree);//通知
        ViewTransforms.rotate(findViewById(R.id.topview), degree);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.topview).getLayoutParams();//整个数据布局
        layoutParams.topMargin = DisplayUtils.dp2px(64) - (int) (DisplayUtils.dp2px(20) * arc);
        findViewById(R.id.topview).setLayoutParams(layoutParams);//布局上边距随角度减少 20*角度

        pb_endriding.setRotation(degree);


        // Sign of the rotation; the second-row cells shift against it. For a width of 1080 px,
        // degree 90 and arc 1, the shift is 1080 × −1 × 0.015 × 1 = −16.2 px.
        int dir = degree >= 0 ? 1 : -1;

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.gv_second).getLayoutParams();//
        layoutParams2.height = DisplayUtils.dp2px(101.67f) + (int) (DisplayUtils.dp2px(20) * arc);                            //第二排
        findViewById(R.id.gv_second).setLayoutParams(layoutParams2);


        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(R.id.gv_third).getLayoutParams();//第三排
        layoutParams3.height = DisplayUtils.dp2px(101.67f) + (int) (DisplayUtils.dp2px(20) * arc);
        findViewById(R.id.gv_third).setLayoutParams(layoutParams3);


        ViewTransforms.rotate(findViewById(R.id.second_left_view), degree);//平移 距离=1.5%*屏幕*角度*(-1)
        ViewTransforms.setTranslationX(findViewById(R.id.second_left_view), ScreenUtils.getScreenWidth() * -dir * 0.015f * arc);

        ViewTransforms.rotate(findViewById(R.id.second_right_view), degree);
        ViewTransforms.setTranslationX(findViewById(R.id.second_right_view), ScreenUtils.getScreenWidth() * -dir * 0.015f * arc);

        float tran = -ScreenUtils.getScreenWidth() * 0.1f * arc;
        Log.i("RotationDebug", "tranX=" + tran);

        ViewTransforms.rotate(findViewById(R.id.third_left_view), degree);
        ViewTransforms.rotate(findViewById(R.id.third_right_view), degree);

        /**
         * 周围等按钮旋转
         */
        ViewTransforms.rotate(findViewById(R.id.aroundbtn), degree);

        //中间stopriding按钮旋转
        ViewTransforms.rotate(findViewById(R.id.ridingrunnig_pauseridingbtn), degree);

        //继续按钮旋转
        ViewTransforms.rotate(findViewById(R.id.ridingrunnig_goridingbtn), degree);
        ViewTransforms.rotate(findViewById(R.id.ll_continue), degree);
        ViewTransforms.rotate(findViewById(R.id.livepublishbtn), degree);

    }

    @Override
    public void onPause() {
        // The subscription is cleared as well as unsubscribed, so the next onResume starts a fresh
        // one and never leaves two running.
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        // A new location subscription is made on every resume and balanced by the teardown in
        // onPause.
        locOnResume();
        if(needRefreshNote){
            needRefreshNote=false;
            refreshNote();
        }
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // connectUiMode runs before setOnPause, so uiSportTime is already bound when the restored
        // pause state is passed to it.
        rl_body.setEnableFullTouch(true);
        connectUiMode();//数据整合
        initDrayLayout();//拖到新的body形式
        initEndRidingView();//结束骑行按钮
        // If the session is already paused when the view is rebuilt, the paused layout is
        // restored.
        if (Sport.isOnPause()) {
            setOnPause(true);
        }
        // The event-bus subscription uses bindToLifecycle, so RxLifecycle ends it at the matching
        // lifecycle event.
        setObservable();
        initScreenOrientation();
    }

    void refreshNote() {
        // A count above 0 selects the badge and shows the number (3 shows "3"), and 0 clears the
        // text.
        int count= SportDataPreloader.panelCount;
        tvNote.setSelected(count>0);
        if(count==0){
            tvNote.setText("");
        }else{
            tvNote.setText(""+count);
        }

    }

    public void setMainPannelMoveListner(MainPannelMoveListner mainPannelMoveListner) {
        this.mainPannelMoveListner = mainPannelMoveListner;
    }
    void setObservable(){
        // Only type-1 tab events mark the badge stale; errors are swallowed, which ends the stream
        // without a crash.
        RxEventBus.getInstance().observeType(TabEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(tabEvent -> {
            if(tabEvent.type==1){
                needRefreshNote=true;
            }
        }, throwable -> {


        });

    }
    /**
     * 数据获取赋值
     * @param locationPoint   位置点
     */
    private void dealNewLoc(LocationPoint locationPoint) {
        double speed = locationPoint.getSpeed(); //获取运动速度

        // While paused no cell is updated from location.
        if(onPause)return;



        // Without sensor speed, location speed fills the speed cell and pace is 60 divided by
        // speed, for example speed 12 gives 5.0. Pace is skipped at speed 0, so there is no
        // division by zero.
        if (Sport.isUserSensorSpeed() == false) {//不是蓝牙传感器则自行判断计算
            if (uiSpeed != null) {
                uiSpeed.setData((float) speed);
            }
            if (uiPace != null ) {
                if( speed>0){
                    uiPace.setData(60.0f / (float) speed);
                }

            }
        } else {
            if (uiSpeed != null) {
                // Location speed is used only when no sensor update came in the last 5 s. Power
                // updates also refresh lastSensorSpeedTime and so hold it back too. Before
                // any sensor update the stamp is 0, so location speed is shown.
                if (System.currentTimeMillis() - lastSensorSpeedTime > 5 * 1000) {//超过五秒，没蓝牙传感器数据，则自行判断计算
                    uiSpeed.setData((float) speed);
                }

            }
        }
    }
        void  initDrayLayout(){
        // Drag progress drives the header. The top door gets 1 − fraction, the arrow turns
        // fraction × 180 degrees and the close icon fades. The data block's alpha is its base (1,
        // or 0.5 when paused) minus 2 × fraction, floored at 0: running at 0.25 gives 0.5, while
        // paused at 0.25 gives 0.
        rl_body.setOnMoveListen((fraction,top)->{
            if(mainPannelMoveListner!=null)mainPannelMoveListner.onMove(fraction,top);
            ivTopDoor.setPar(1-fraction);
            ViewTransforms.setRotationAngle(iv_arrow,fraction*180f);
            // The GPS icon moves left by (density − 1.5 × width) / 2 × fraction.
            iv_gps_status.setTranslationX((DisplayUtils.getDensity()-iv_gps_status.getWidth()*1.5f)/2f*-fraction );

            topview.setMoveFraction(fraction,top);
            iv_close.setAlpha(1-fraction);
            ViewTransforms.setAlpha(gv_maindata,Math.max(0,(onPause?0.5f:1f)-fraction*2));
            // Below 0.5 the bottom circle shrinks vertically and slides down by fraction × its
            // height while the button row stays reset. From 0.5 up the circle is collapsed and the
            // row moves by height × (−0.3865 + 0.773 × fraction). That factor is 0 at 0.5, so the
            // two branches meet, and about 0.3865 at 1. The scroll uses half the height with the
            // same factor.
            if(fraction<0.5d) {

                ViewTransforms.setScaleY(iv_circle_bottom, 1 - fraction * 2);
                ViewTransforms.setTranslationY(iv_circle_bottom, iv_circle_bottom.getHeight() * fraction);
                ViewTransforms.setTranslationY(ll_bottom_btn,0);
                ll_bottom_btn.scrollTo(0,0);
            }else {
                ViewTransforms.setScaleY(iv_circle_bottom,0);
                ViewTransforms.setTranslationY(ll_bottom_btn,(float)(ll_bottom_btn.getHeight()*(-0.3865+0.773*fraction)));
                ll_bottom_btn.scrollTo(0,(int)(ll_bottom_btn.getHeight()/2*(-0.3865+0.773*fraction)));

            }
        });

    }

    /**
     * 设置暂停状态
     * @param onPause
     */
    void setOnPause(boolean onPause) {
        // The data block's alpha is set here only when the body is not at the top; otherwise the
        // drag listener sets it. The continue views and the pause button are always shown in
        // opposite states.
        this.onPause = onPause;
        topview.setOnPause(onPause);
        if(!rl_body.onTop){
            ViewTransforms.setAlpha(gv_maindata,onPause?0.5f:1f);
        }
        pauseline.setVisibility(onPause ? View.VISIBLE : View.GONE);//连接线
        rlContinue.setVisibility(onPause ? View.VISIBLE : View.GONE);//进行操作按钮 继续 ，结束
        rlRidingrunnigGoridingbtn.setVisibility(onPause ? View.VISIBLE : View.GONE);//继续骑行按钮
        rlRidingrunnigPauseridingbtn.setVisibility(onPause ? View.GONE : View.VISIBLE);//暂停骑行按钮
        if (uiSportTime != null) {
            uiSportTime.setOnPause(onPause);
        }
    }

    /**
     * 跳转到结束界面
     */
    void toEndActivity() {

        // The guard is re-enabled before launching, so another long press works after returning.
        // The route must be non-null here, which checkToDeleteRoute ensures, and its local id is
        // sent as "route_index" with request code 8786 through the host activity.
        _singleClickEnable = true;
        pb_endriding.resume();
        LogUtils.log("SportR1UiFragment_toEndActivity:跳转到结束页面");
        Intent intent = new Intent(getActivity(), EndSportV4Activity.class);
        intent.putExtra("route_index", Sport.route.getId());
        getActivity().startActivityForResult(intent, 8786);

    }

    /**
     * Battery, gear and pace callbacks have no effect on this screen.
     */
    @Override
    public void updateBattery(int value) {

    }

    @Override
    public void updateGear(int gear) {

    }

    @Override
    public void updatePace(Route route) {
    }

    @Override
    public void updateSensorSpeedTime() {
        // Marks sensor activity without a value, holding back location speed for the next 5 s.
        lastSensorSpeedTime = System.currentTimeMillis();

    }

    @Override
    public void updateBLEspeedData(float value) {
        // Stamps sensor time, then shows the sensor speed, plus the route's average speed as a
        // second value when a route exists.
        lastSensorSpeedTime = System.currentTimeMillis();
        if (uiSpeed != null) {
            uiSpeed.setData(value);
            if(Sport.route!=null){
                uiSpeed.setData2(Sport.route.getAvaSpeed());
            }

        }

    }
    @Override
    public void updateHrData(float value) {
        if (uiHeartRate != null) {

            // A negative value means no device: the cell is marked disconnected and shows 0, so −1
            // shows 0 while a reading of 0 still counts as connected.
            if (value >= 0) {
                uiHeartRate.setDeviceConnect(true);
                uiHeartRate.setIntData(value);
            } else {
                uiHeartRate.setDeviceConnect(false);
                uiHeartRate.setIntData(0);
            }
        }
    }

    @Override
    public void updateCadenceData(float value) {
        if (uiCadence != null) {
            // Same rule as heart rate: negative marks the cadence device disconnected and shows 0.
            if (value >= 0) {
                uiCadence.setDeviceConnect(true);
                uiCadence.setIntData(value);
            } else {
                uiCadence.setDeviceConnect(false);
                uiCadence.setIntData(0);
            }
        }
    }

    @Override
    public void updateBlePowerData(float value) {
        // Power readings also stamp sensor time, so they too hold back location speed; negative
        // power is shown as 0.
        lastSensorSpeedTime = System.currentTimeMillis();

        if (uiPower != null) {
            uiPower.setIntData(Math.max(value, 0));
        }
    }

    @Override
    public void updateBleDi2Data(String value, int batteryLevel) {
        // Shows the di2 text together with its battery level.
        if (uiDi2 != null) {
            uiDi2.setDataString(value);
            uiDi2.setBattery(batteryLevel);
        }
    }

    @Override
    public void updateUIData(Route route, LocationPoint locationPoint) {
        // A null route skips every route-based cell. Distance adds the route's offset, so 10.2 km
        // total plus 1.5 km offset shows 11.7.
        if (route != null) {
            if (uiDistance != null) {
                uiDistance.setData(route.getTotalDistance_km() + route.offsetDistance_km);
            }

            if (uiAvgSpeed != null) {
                uiAvgSpeed.setData(route.getAvaSpeed());
            }
            if (uiMaxSpeed != null) {
                uiMaxSpeed.setData(route.getMaxSpeed());
            }
            if (uiSportTime != null) {
                uiSportTime.setData(route.getSportTime_h());
            }
            if (uiCalorie != null) {

                uiCalorie.setData((float) route.getCalorie());
            }
        }

        if (locationPoint != null) {
            // Altitude comes from the point's raw altitude and is skipped when the point is null.
            if (uiAltitude != null) {
                uiAltitude.setData((float) locationPoint.getRaw_altitude());
            }
        }

    }
}
