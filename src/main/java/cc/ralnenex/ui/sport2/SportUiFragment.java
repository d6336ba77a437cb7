/*
 * Fragment for the riding screen. It inflates its layout, looks up its views, binds each
 * configured data slot from DataManager to one of six display views, and applies the pause,
 * night-theme, height and orientation adjustments. LocationService delivers updates through
 * serviceListener, which is attached in onResume and detached in onPause and onDestroy. Callers
 * push readings through updateData, setSpeed, setCadence and setHeartRate, which write into
 * whichever DataView currently holds each data type. onViewCreated must call initViews before
 * setupViews, because setupViews and every later method dereference the view fields.
 */
package cc.ralnenex.ui.sport2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.GpsDataListener;
import cc.ralnenex.service.LocationService;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.DataManager;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.NoteCounter;
import cc.ralnenex.utils.Orientation;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SettingsUtil;
import cc.ralnenex.view.CircleProgressBarView;
import cc.ralnenex.view.TouchMoveRelativeLayout;
import cc.ralnenex.view.sport.AutoBikeControlView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 骑行界面
 *
 */
public class SportUiFragment extends  Fragment {

    /**
     * Each style array holds a color, a float text size and a font file name, in that order;
     * applyNightTheme rewrites index 0 of the two day arrays.
     */
    Object[] dimDayStyle = new Object[]{Color.argb(76, 255, 255, 255), 13.3F, ""};
    Object[] valueDayStyle = new Object[]{Color.WHITE, 33.0F, "AkzidenzGrotConBQ-Bold.otf"};
    Object[] dimNightStyle = new Object[]{Color.argb(76, 255, 255, 255), 13.3F, ""};
    Object[] valueNightStyle = new Object[]{Color.WHITE, 43.3F, "AkzidenzGrotConBQ-Bold.otf"};
    Object[] grayStyle = new Object[]{Color.rgb(171, 171, 171), 13.3F, ""};
    /**
     * True when RidingStatus.getMode() returns 1 at view creation.
     */
    boolean landscapeMode;


    /**
     * Per-type display slots. Each stays null until bindDataView assigns a view of that type, and
     * the setters check for null, so readings for unconfigured types are dropped.
     */
    private DataView

            distanceView, avgSpeedView, maxSpeedView, altitudeView, cadenceView, climbingDistView,
            datetimeView, calorieView, heartRateView, pitchView;
    
    DataView sportTimeView, speedView, paceView;
    
    /**
     * The five text slots are filled by list position in setupViews, after circleView at position
     * 0.
     */
    private UiTextView centerLeftView, centerRightView, bottomLeftView, bottomCenterView, bottomRightView;

    AutoBikeControlView circleView;
    private View rootView;
    LinearLayout bottomButtonsLayout, circleBottomLayout, sensorLayout;
    TouchMoveRelativeLayout bodyLayout;
    ImageView gpsStatusIcon, pauseRidingButton, toastIcon, leftButton, circleTopImage;
    View pauseLine;
    private ImageView continueButton, aroundButton, goRidingButton, livePublishButton;
    private TextView noteText;
    CircleProgressBarView endRidingProgress;
    boolean visible = true;
    private int currentState = 0;
    /**
     * Registered under the "os_noteutil_socialnote" key in onViewCreated and removed under the
     * same key in onDestroy.
     */
    private Observer dataObserver = new DataObserver(this);

    /**
     * 最后一个点时间
     */
    long lastTouchTime;
    /**
     * When true at resume, onResume clears it and refreshes the note count exactly once.
     */
    boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findView can search it; findView throws a NullPointerException if called before
        // this assignment.
        rootView = inflater.inflate(R.layout.fragment_sportui, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only mode 1 counts as landscape; every other value leaves this false.
        landscapeMode = RidingStatus.getMode() == 1;
        initViews();
        setupViews();
        // Runs after setupViews, so the compressed bottom area overrides whatever the layout file
        // set.
        adjustLayoutHeight();
        EventBus2.addObserver("os_noteutil_socialnote", dataObserver);
        // May rotate the views 90 degrees, so it runs last, once every view field is assigned.
        checkOrientation();
    }

    @Override
    public void onPause() {
        // The listener is cleared before updates stop, so no callback reaches the fragment while
        // it is paused.
        LocationService.instance.setListener(null);
        LocationService.instance.stopUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The GPS icon is set from the current level before the listener is attached, so it is
        // correct before the first callback arrives.
        gpsStatusIcon.setImageLevel(LocationService.instance.getGpsLevel());
        LocationService.instance.setListener(serviceListener);
        LocationService.instance.startUpdates();

        if (pendingRefresh) {
            pendingRefresh = false;
            refreshNoteCount();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the listener again in case the fragment is destroyed without a matching onPause,
        // and balances the addObserver call made in onViewCreated.
        LocationService.instance.setListener(null);
        EventBus2.removeObserver("os_noteutil_socialnote", dataObserver);
        super.onDestroy();
    }

    /**
     * Each cast assumes the view type declared in the layout; a mismatch throws ClassCastException
     * here rather than later.
     */
    private void initViews() {
        bodyLayout = (TouchMoveRelativeLayout) findView(R.id.rl_body);
        circleView = (AutoBikeControlView) findView(R.id.abcv_circle);
        gpsStatusIcon = (ImageView) findView(R.id.iv_gpsstatus);
        circleTopImage = (ImageView) findView(R.id.iv_circle_top);
        circleBottomLayout = (LinearLayout) findView(R.id.iv_circle_bottom);
        bottomButtonsLayout = (LinearLayout) findView(R.id.ll_bottombtn);
        pauseRidingButton = (ImageView) findView(R.id.ridingrunnig_pauseridingbtn);
        endRidingProgress = (CircleProgressBarView) findView(R.id.pb_endriding);
        continueButton = (ImageView) findView(R.id.ll_continue);
        pauseLine = findView(R.id.pauseline);
        toastIcon = (ImageView) findView(R.id.tv_toast);
        livePublishButton = (ImageView) findView(R.id.livepublishbtn);
        noteText = (TextView) findView(R.id.tv_note);
        leftButton = (ImageView) findView(R.id.nav_leftbtn);
        aroundButton = (ImageView) findView(R.id.aroundbtn);
        goRidingButton = (ImageView) findView(R.id.ridingrunnig_goridingbtn);
        centerLeftView = (UiTextView) findView(R.id.tv_center_left);
        centerRightView = (UiTextView) findView(R.id.tv_center_right);
        bottomLeftView = (UiTextView) findView(R.id.tv_bottom_left);
        bottomRightView = (UiTextView) findView(R.id.tv_bottom_right);
        bottomCenterView = (UiTextView) findView(R.id.tv_bottom_center);
        sensorLayout = (LinearLayout) findView(R.id.ll_sensor);
    }

    /**
     * A null info skips every route field, and a null point skips only the altitude. Calorie and
     * altitude are cast to float before display.
     */
    public void updateData(RouteInfo info, GpsPoint point) {
        if (info != null) {
            if (distanceView != null)
                distanceView.setData(info.getDistance());
            if (avgSpeedView != null)
                avgSpeedView.setData(info.getAvgSpeed());
            if (maxSpeedView != null)
                maxSpeedView.setData(info.getMaxSpeed());
            if (sportTimeView != null)
                sportTimeView.setData(info.getSportTime());
            if (calorieView != null)
                calorieView.setData((float) info.getCalorie());
        }

        if (point != null && altitudeView != null)
            altitudeView.setData((float) point.getAltitude());
    }

    /**
     * A negative cadence means no sensor: the view is marked disconnected and shows 0. Zero itself
     * counts as connected, so -1 gives "disconnected, 0" while 0 gives "connected, 0".
     */
    public void setCadence(float cadence) {
        if (cadenceView != null) {
            if (cadence >= 0) {
                if (cadenceView instanceof UiTextView) {
                    ((UiTextView) cadenceView).setDeviceConnect(true);
                }
                cadenceView.setData(cadence);
            } else {
                if (cadenceView instanceof UiTextView) {
                    ((UiTextView) cadenceView).setDeviceConnect(false);
                }
                cadenceView.setData(0f);
            }
        }
    }

    /**
     * 更新骑行时间
     */
    public void touchLastTime() {
        // Only records the current time; no view changes.
        lastTouchTime = System.currentTimeMillis();
    }

    public void setSpeed(float speed) {
        // Each speed reading also counts as activity and refreshes lastTouchTime.
        lastTouchTime = System.currentTimeMillis();
        if (speedView != null)
            speedView.setData(speed);
    }

    /**
     * Uses the same rule as setCadence: a negative value marks the sensor disconnected and shows
     * 0, and any value of 0 or more marks it connected.
     */
    public void setHeartRate(float heartRate) {
        if (heartRateView != null) {
            if (heartRate >= 0) {
                if (heartRateView instanceof UiTextView) {
                    ((UiTextView) heartRateView).setDeviceConnect(true);
                }
                heartRateView.setData(heartRate);
            } else {
                if (heartRateView instanceof UiTextView) {
                    ((UiTextView) heartRateView).setDeviceConnect(false);
                }
                heartRateView.setData(0f);
            }
        }
    }

    /**
     * The new view keeps a link to the previous holder of its type through setlastDataView, and
     * then takes over the field. For example, two "speed" slots A then B leave speedView = B, with
     * B linked to A. An unknown type assigns no field but still gets its type and UiData set. A
     * null type throws on equals.
     */
    private void bindDataView(UiData uiData, DataView newView) {
        String type = uiData.getType();
        if (type.equals("distance")) {
            newView.setlastDataView(distanceView);
            distanceView = newView;
        } else if (type.equals("sportTime")) {
            newView.setlastDataView(sportTimeView);
            sportTimeView = newView;
        } else if (type.equals("speed")) {
            newView.setlastDataView(speedView);
            speedView = newView;
        } else if (type.equals("avgSpeed")) {
            newView.setlastDataView(avgSpeedView);
            avgSpeedView = newView;
        } else if (type.equals("maxSpeed")) {
            newView.setlastDataView(maxSpeedView);
            maxSpeedView = newView;
        } else if (type.equals("altitude")) {
            newView.setlastDataView(altitudeView);
            altitudeView = newView;
        } else if (type.equals("cadence")) {
            newView.setlastDataView(cadenceView);
            cadenceView = newView;
        } else if (type.equals("climbingDist")) {
            newView.setlastDataView(climbingDistView);
            climbingDistView = newView;
        } else if (type.equals("datetime")) {
            newView.setlastDataView(datetimeView);
            datetimeView = newView;
        } else if (type.equals("calorie")) {
            newView.setlastDataView(calorieView);
            calorieView = newView;
        } else if (type.equals("pace")) {
            newView.setlastDataView(paceView);
            paceView = newView;
        } else if (type.equals("heartRate")) {
            newView.setlastDataView(heartRateView);
            heartRateView = newView;
        } else if (type.equals("pitch")) {
            newView.setlastDataView(pitchView);
            pitchView = newView;
        }

        // Set for every type, matched or not.
        newView.setType(type);
        newView.setUiData(uiData);
    }

    /**
     * With the body layout closed, the data bar is dimmed to half alpha; with it open, the circle
     * view is scaled to 45% instead.
     */
    final void pauseUi() {

        circleView.setOnPause(true);
        pauseRidingButton.setSelected(true);

        if (!bodyLayout.opened) {
            com.nineoldandroids.view.ViewHelper.setAlpha(findView(R.id.rl_databar), 0.5f);
        } else {
            com.nineoldandroids.view.ViewHelper.setScaleX(circleView, 0.45f);
            com.nineoldandroids.view.ViewHelper.setScaleY(circleView, 0.45f);
        }

        com.nineoldandroids.view.ViewHelper.setAlpha(sensorLayout, 0.5f);
        com.nineoldandroids.view.ViewHelper.setAlpha(findView(R.id.iv_arrow_up), 0.5f);

        toastIcon.setVisibility(View.INVISIBLE);
        pauseLine.setVisibility(View.VISIBLE);

        // Swaps the button row: the continue and end buttons become visible and the pause button
        // is removed from layout.
        findView(R.id.rl_continue).setVisibility(View.VISIBLE);
        findView(R.id.rl_ridingrunnig_goridingbtn).setVisibility(View.VISIBLE);
        findView(R.id.rl_ridingrunnig_pauseridingbtn).setVisibility(View.GONE);
    }

    private void setupViews() {
        // Applied first, so a screen rebuilt during a paused ride starts in the paused state.
        if (RidingStatus.isPaused()) pauseUi();

        // List order fixes the slot positions: 0 circle, 1 center left, 2 center right, 3 bottom
        // left, 4 bottom center, 5 bottom right.
        List<View> views = new ArrayList<>();
        views.add(circleView);
        views.add(centerLeftView);
        views.add(centerRightView);
        views.add(bottomLeftView);
        views.add(bottomCenterView);
        views.add(bottomRightView);

        List<UiData> uiDatas = DataManager.getInstance().getDatas();
        // Iterates the configured entries, not the views. More than six entries throws
        // IndexOutOfBoundsException, and fewer leaves the trailing views unbound. circleView is
        // cast to DataView here as well.
        for (int i = 0; i < uiDatas.size(); i++) {
            bindDataView(uiDatas.get(i), (DataView) views.get(i));
            ((DataView) views.get(i)).setPosition(i);
        }

        if (!SettingsUtil.isDayMode()) {
            applyNightTheme();
        }

        // Sensor-backed text views start disconnected until setCadence or setHeartRate receives a
        // value of 0 or more.
        if(cadenceView!=null && cadenceView instanceof UiTextView) {
            ((UiTextView) cadenceView).setDeviceConnect(false);
        }

        if(heartRateView!=null && heartRateView instanceof UiTextView) {
            ((UiTextView) heartRateView).setDeviceConnect(false);
        }

        // All five text slots start at zero whatever type they show; circleView is not reset here.
        centerLeftView.setData(0f);
        centerRightView.setData(0f);
        bottomLeftView.setData(0f);
        bottomCenterView.setData(0f);
        bottomRightView.setData(0f);


        // The time view is checked before pace mode, so a circle that reports both gets the 1062
        // margin. Values pass through dpToPx, that is ScreenUtils.scaleToScreen, not toPixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findView(R.id.rl_databar).getLayoutParams();
        if (circleView.isTimeView()) {
            params.topMargin = dpToPx(1062f);
        } else if (circleView.isPaceMode()) {
            params.topMargin = dpToPx(1012f);
        } else {
            params.topMargin = dpToPx(980f);
        }
        findView(R.id.rl_databar).setLayoutParams(params);


        // Both branches give 750, so the sensor margin does not depend on the circle mode.
        RelativeLayout.LayoutParams sensorParams = (RelativeLayout.LayoutParams) sensorLayout.getLayoutParams();
        if (circleView.isTimeView()) {
            sensorParams.topMargin = dpToPx(750f);
        } else {
            sensorParams.topMargin = dpToPx(750f);
        }
        sensorLayout.setLayoutParams(sensorParams);
        sensorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));


        noteText.setOnClickListener(new NoteClickListener(this));
        refreshNoteCount();

        findView(R.id.rl_livepublishbtn).setOnClickListener(new LivePublishListener(this));
        findView(R.id.rl_aroundbtn).setOnClickListener(new AroundClickListener(this));

        leftButton.setOnClickListener(new LeftClickListener(this));

        // A GPS level below 2 freezes the sport-time view and switches the circle to flat mode.
        if (LocationService.instance.getGpsLevel() < 2) {
            if (sportTimeView != null)
                sportTimeView.setOnPause(true);
            circleView.setFlatMode(true);
        }

        // Each listener receives this fragment, so the handlers can reach the package-private
        // fields such as circleView and bodyLayout.
        bodyLayout.setOnMoveListen(new MoveListener(this));

        pauseRidingButton.setOnClickListener(new PauseClickListener(this));

        goRidingButton.setOnTouchListener(new GoTouchListener(this));

        continueButton.setOnClickListener(new ContinueClickListener(this));

        endRidingProgress.setOnListen(new EndRidingListener(this));


    }

    /**
     * Rotates the interactive views by rotaion degrees and forwards rotaion and ratio to the
     * circle view. The bottom-center view is also shifted down by 10% of the screen width times
     * ratio, for example 1080 px wide and ratio 1 gives 108 px.
     */
    public void rotateViews(Orientation orientation, float rotaion, float ratio) {
        circleView.onRatioChanged(rotaion, ratio);
        endRidingProgress.setRotation(rotaion);

        com.nineoldandroids.view.ViewHelper.setRotation(findView(R.id.tv_bottom_left), rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(findView(R.id.tv_bottom_center), rotaion);
        com.nineoldandroids.view.ViewHelper.setTranslationY(findView(R.id.tv_bottom_center), (float) (ScreenUtils.getScreenWidth(getActivity()) * 0.1 * ratio));
        com.nineoldandroids.view.ViewHelper.setRotation(findView(R.id.tv_bottom_right), rotaion);

        com.nineoldandroids.view.ViewHelper.setRotation(aroundButton, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(pauseRidingButton, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(goRidingButton, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(continueButton, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(livePublishButton, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(sensorLayout, rotaion);
        com.nineoldandroids.view.ViewHelper.setRotation(noteText, rotaion);
    }


    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Scales through ScreenUtils.scaleToScreen, which is separate from the AppUtils.dipToPx
     * conversion used by toPixels.
     */
    public int dpToPx(float dp) {
        return ScreenUtils.scaleToScreen(getActivity(), dp);
    }

    /**
     * 无缝切换主题命令
     */
    private void applyNightTheme() {
        // The sums give rgb(45, 46, 52) for the main button background and rgb(41, 41, 47) for the
        // secondary buttons.
        int bg = Color.rgb(34 + 11, 35 + 11, 41 + 11);
        int buttonBg = Color.rgb(32 + 9, 32 + 9, 38 + 9);

        // Writes the same values the day arrays were initialised with.
        dimDayStyle[0] = Color.argb(76, 255, 255, 255);
        valueDayStyle[0] = Color.WHITE;

        // Every view that has its own theme is switched to night mode before the backgrounds and
        // images below are replaced.
        circleView.setDayMode(false);
        centerLeftView.setDayMode(false);
        centerRightView.setDayMode(false);
        bottomLeftView.setDayMode(false);
        bottomCenterView.setDayMode(false);
        bottomRightView.setDayMode(false);
        endRidingProgress.setDayMode(false);

        leftButton.setImageResource(R.drawable.running_leftarrow_day);
        findView(R.id.ll_blank).setBackgroundColor(Color.rgb(50, 50, 56));
        circleTopImage.setBackgroundResource(R.drawable.door_top);
        circleBottomLayout.setBackgroundResource(R.drawable.door_bottom);

        findView(R.id.view_bottombtn_line1).setBackgroundColor(Color.BLACK);
        findView(R.id.view_bottombtn_line2).setBackgroundColor(Color.BLACK);
        pauseLine.setBackgroundColor(Color.BLACK);
        aroundButton.setImageResource(R.drawable.run_roundbtn);
        pauseRidingButton.setImageResource(R.drawable.run_stopbtn);
        livePublishButton.setImageResource(R.drawable.run_livebtn);
        goRidingButton.setImageResource(R.drawable.run_endbtn);
        continueButton.setImageResource(R.drawable.run_continuebtn);

        aroundButton.setBackgroundColor(buttonBg);
        pauseRidingButton.setBackgroundColor(bg);
        livePublishButton.setBackgroundColor(buttonBg);
        goRidingButton.setBackgroundColor(bg);
        continueButton.setBackgroundColor(bg);
        noteText.setBackgroundResource(R.drawable.slt_icon_note);

        findView(R.id.v_bottom_line1).setBackgroundColor(Color.BLACK);
        findView(R.id.v_bottom_line2).setBackgroundColor(Color.BLACK);

        findView(R.id.rl_aroundbtn).setBackgroundColor(buttonBg);

        findView(R.id.rl_ridingrunnig_pauseridingbtn).setBackgroundColor(bg);
        findView(R.id.rl_ridingrunnig_goridingbtn).setBackgroundColor(bg);
        findView(R.id.rl_continue).setBackgroundColor(bg);
        findView(R.id.rl_livepublishbtn).setBackgroundColor(buttonBg);

        ((ImageView) findView(R.id.iv_arrow_up)).setImageResource(R.drawable.icon_arrow_gray_up);
    }

    /**
     * Reads the shared NoteCounter.count. The view is selected only when the count is positive,
     * and the count is shown as its decimal text.
     */
    void refreshNoteCount() {
        int count = NoteCounter.count;

        noteText.setSelected(count > 0);
        noteText.setText("" + count);
    }

    /**
     * Converts with AppUtils.dipToPx against the root view's context, so it needs rootView to be
     * inflated.
     */
    private int toPixels(float dp) {
        return AppUtils.dipToPx(rootView.getContext(), dp);

    }

    /**
     * Dividing by density turns pixels into dp, so the check compares dp with dp. The threshold is
     * width × 1062/1080 + 210. For a 360 dp wide screen that gives 354 + 210 = 564 dp, so 540 dp
     * of usable height triggers the compression.
     */
    private void adjustLayoutHeight() {
        float d = getResources().getDisplayMetrics().density;
        float width = ScreenUtils.getScreenWidth(getActivity()) / d;
        float usableHeight = (ScreenUtils.getScreenHeight((Context) getActivity()) - ScreenUtils.getStatusBarHeight()) / d;

        // 屏幕高度不足时压缩底部按钮区域
        if (usableHeight < width * 1062f / 1080 + 70f + 108.67f + 31.33f) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomButtonsLayout.getLayoutParams();
            // Each term is converted separately, so the result is 108.67 and 28.67 dp rounded one
            // by one and then subtracted, about 80 dp.
            param.height = toPixels(108.67f) - toPixels(28.67f);
            bottomButtonsLayout.setLayoutParams(param);

            RelativeLayout.LayoutParams body = (RelativeLayout.LayoutParams) bodyLayout.getLayoutParams();
            // Shrinks the body's bottom margin by the same 28.67 dp, so the body stays flush with
            // the shorter button row.
            body.bottomMargin = toPixels(106.67f) - toPixels(28.67f);
            bodyLayout.setLayoutParams(body);
        }
    }


    /**
     * Single instance: onResume attaches it and onPause and onDestroy pass null in its place.
     */
    GpsDataListener serviceListener = new ServiceCallback(this);

    private void checkOrientation() {
        String orientationSettingKey = "OrientationSetting_mode";
        // Only mode 1 is acted on. With any other stored value, or no stored value (read as 0), no
        // rotation is applied.
        int mode = SPUtils.getInt(orientationSettingKey, 0);
        if (mode == 1) {
            // A stored non-portrait setting rotates the views by 90 degrees with ratio 1 and
            // passes no Orientation object.
            if (!SPUtils.getBoolean("OrientationSetting_isPortrait")) {
                // 横屏
                rotateViews(null, 90F, 1);
            }
        }
    }


}
