package cc.ralnenex.v3.activity.sport.sporting;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentSportuiBinding;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.ToastUtils;
import cc.ralnenex.v3.activity.SurroundingActivity;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.sport.end.EndSportV4Activity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.function.loc.GpsOnSubscribe;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Ride panel of the sporting screen for an ordinary bike (the R1 has SportR1UiFragment): the six
 * data slots of fragment_sportui show the selected ride/run mode, fed by SportActivity and the GPS.
 */
public class SportUiFragment extends RxFragment implements SportView {

    FragmentSportuiBinding binding;
    /**
     * Slot per data type; a type shown twice chains the earlier slot through setlastDataView.
     */
    private final Map<String, UiDataView> uiViews = new HashMap<>();
    private View[] slots;
    /**
     * Time of the last sensor update, used for the 5-second fallback to location speed.
     */
    private long lastSensorSpeedTime;
    private MainPannelMoveListner mainPannelMoveListner;
    private Subscription locSubscription;
    private boolean _singleClickEnable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSportuiBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slots = new View[]{binding.tvCenter, binding.tvCenterLeft, binding.tvCenterRight,
                binding.tvBottomLeft, binding.tvBottomCenter, binding.tvBottomRight};
        // the data screen chosen on SportUiModeActivity, as SportActivity reads it
        List<UiData> datas = SportUiMode.getDefaultUIModeByType().getDatas();
        for (int i = 0; i < slots.length && i < datas.size(); i++) {
            UiDataView slot = (UiDataView) slots[i];
            String type = datas.get(i).getType();
            slot.setlastDataView(uiViews.put(type, slot));
            slot.setType(type);
            slot.setUiData(datas.get(i));
            slot.setPosition(i);
        }
        binding.ridingrunnigPauseridingbtn.setOnClickListener(this::OnClick);
        binding.llContinue.setOnClickListener(this::OnClick);
        binding.rlAroundbtn.setOnClickListener(this::OnClick);
        binding.rlLivepublishbtn.setOnClickListener(this::OnClick);
        initEndRidingView();
        // The plain layout shows every button, so the running state is applied too.
        setOnPause(Sport.isOnPause());
    }

    public void OnClick(View v) {
        if (CommonUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_continue://继续骑行
                setOnPause(false);
                Sport.resumeSport();
                break;
            case R.id.ridingrunnig_pauseridingbtn://暂停
                Sport.pauseSport();
                setOnPause(true);
                break;
            case R.id.rl_livepublishbtn://直播
                PermissionBiz.requestAllPermission(getActivity(), suc -> {
                    if (suc) {
                        startActivity(new Intent(getActivity(), CameraAty.class));
                    } else {
                        PermissionBiz.requestPermission(getActivity(), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.rl_aroundbtn:
                // The route book result goes to the hosting activity, as for the R1 panel.
                getActivity().startActivityForResult(new Intent(getActivity(), SurroundingActivity.class), SportR1UiFragment.REQUEST_ROUTEBOOK_R1);
                break;
        }
    }

    /**
     * Pause shows continue and end (long press) in place of the pause button.
     */
    void setOnPause(boolean onPause) {
        binding.tvCenter.setOnPause(onPause);
        binding.rlContinue.setVisibility(onPause ? View.VISIBLE : View.GONE);
        binding.rlRidingrunnigGoridingbtn.setVisibility(onPause ? View.VISIBLE : View.GONE);
        binding.rlRidingrunnigPauseridingbtn.setVisibility(onPause ? View.GONE : View.VISIBLE);
        if (uiViews.get("sportTime") != null) {
            uiViews.get("sportTime").setOnPause(onPause);
        }
    }

    /**
     * Holding the end button fills stopSeekbar; when full the ride ends (same time as the R1 ring,
     * 360 x 3.47 ms). Letting go earlier empties it.
     */
    void initEndRidingView() {
        binding.ridingrunnigGoridingbtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.stopSeekbar.showAnimation2(0, 100, 1250, animation -> {
                        int progress = (int) animation.getAnimatedValue();
                        binding.stopSeekbar.setProgress(progress);
                        if (progress == 100 && _singleClickEnable) {
                            _singleClickEnable = false;
                            checkToDeleteRoute();
                        }
                    });
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    binding.stopSeekbar.cancelAnimation();
                    binding.stopSeekbar.setProgress(0);
                    break;
            }
            return true;
        });
    }

    /**
     * A ride under one minute (or no route) asks before deleting it; otherwise the end screen opens.
     */
    void checkToDeleteRoute() {
        LogUtils.log("SportUiFragment_checkToDeleteRoute():长按结束运动按钮");
        if (Sport.route == null) {
            Sport.updataRoute();
        }
        if (Sport.route != null && !(Sport.route.getSportTime_h() * 60 < 1)) {
            toEndActivity();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(R.string.too_short);
            builder.setOnCancelListener(dialog -> _singleClickEnable = true);
            builder.setPositiveButton(R.string.no, (dialog, which) -> _singleClickEnable = true);
            builder.setNegativeButton(R.string.end1, (dialog, which) -> {
                if (Sport.route != null && Sport.route.getRoute_id() > 0 && !CommonUtils.isNetworkAvailable()) {
                    ToastUtils.show(R.string.nonet_fail);
                    _singleClickEnable = true;
                    SportmainFragment.connectDevice = null;
                } else {
                    SportBiz.deleteSport(Sport.route);
                    RxBleClientUtils.getInstance().disconnect();
                    getActivity().finish();
                }
            });
            builder.show();
            binding.stopSeekbar.setProgress(0);
        }
    }

    void toEndActivity() {
        _singleClickEnable = true;
        binding.stopSeekbar.setProgress(0);
        LogUtils.log("SportUiFragment_toEndActivity:跳转到结束页面");
        Intent intent = new Intent(getActivity(), EndSportV4Activity.class);
        intent.putExtra("route_index", Sport.route.getId());
        getActivity().startActivityForResult(intent, SportActivity.REQUEST_END_SPORT);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.ivGpsstatus.setImageLevel(GpsOnSubscribe.state);
        locSubscription = Observable.create(new GpsOnSubscribe()).onBackpressureDrop()
                .sample(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gpsEvent -> {
                    binding.ivGpsstatus.setImageLevel(gpsEvent.state);
                    if (gpsEvent.state >= 2 && gpsEvent.locationPoint != null) {
                        dealNewLoc(gpsEvent.locationPoint);
                    }
                });
    }

    @Override
    public void onPause() {
        if (locSubscription != null && !locSubscription.isUnsubscribed()) {
            locSubscription.unsubscribe();
            locSubscription = null;
        }
        super.onPause();
    }

    /**
     * Location speed is shown unless a speed sensor reported in the last 5 s; pace only without one.
     */
    private void dealNewLoc(LocationPoint locationPoint) {
        if (Sport.isOnPause()) return;
        float speed = locationPoint.getSpeed();
        if (!Sport.isUserSensorSpeed() || System.currentTimeMillis() - lastSensorSpeedTime > 5 * 1000) {
            show("speed", speed);
        }
        if (!Sport.isUserSensorSpeed() && speed > 0) {
            show("pace", 60.0f / speed);
        }
    }

    private void show(String type, float value) {
        UiDataView view = uiViews.get(type);
        if (view != null) {
            view.setData(value);
        }
    }

    /**
     * A negative sensor value means no device: the slot shows disconnected and 0.
     */
    private void showSensor(String type, float value) {
        UiDataView view = uiViews.get(type);
        if (view instanceof UiTextView) {
            ((UiTextView) view).setDeviceConnect(value >= 0);
        } else if (view instanceof UiTextViewCircle) {
            ((UiTextViewCircle) view).setDeviceConnect(value >= 0);
        }
        show(type, Math.max(value, 0));
    }

    public void setMainPannelMoveListner(MainPannelMoveListner mainPannelMoveListner) {
        this.mainPannelMoveListner = mainPannelMoveListner;
    }

    /**
     * Called on every touch of the sporting screen; this panel has nothing that reacts to it.
     */
    public void touchScreen() {
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation orientation, float degree, float arc) {
        if (slots == null) return;
        for (View slot : slots) {
            slot.setRotation(degree);
        }
    }

    @Override
    public void updateUIData(Route route, LocationPoint locationPoint) {
        if (route != null) {
            show("distance", route.getTotalDistance_km() + route.offsetDistance_km);
            show("avgSpeed", route.getAvaSpeed());
            show("maxSpeed", route.getMaxSpeed());
            show("sportTime", route.getSportTime_h());
            show("calorie", (float) route.getCalorie());
        }
        if (locationPoint != null) {
            show("altitude", (float) locationPoint.getRaw_altitude());
        }
    }

    @Override
    public void updatePace(Route route) {
    }

    @Override
    public void updateHrData(float value) {
        showSensor("heartRate", value);
    }

    @Override
    public void updateSensorSpeedTime() {
        lastSensorSpeedTime = System.currentTimeMillis();
    }

    @Override
    public void updateBlePowerData(float value) {
        lastSensorSpeedTime = System.currentTimeMillis();
        show("power", Math.max(value, 0));
    }

    @Override
    public void updateCadenceData(float value) {
        showSensor("cadence", value);
    }

    @Override
    public void updateGear(int gear) {
    }

    @Override
    public void updateBLEspeedData(float value) {
        lastSensorSpeedTime = System.currentTimeMillis();
        show("speed", value);
    }

    @Override
    public void updateBattery(int power) {
    }

    @Override
    public void updateBleDi2Data(String value, int batteryLevel) {
        UiDataView view = uiViews.get("di2");
        if (view != null) {
            view.setText(value);
            view.setBattery(batteryLevel);
        }
    }
}
