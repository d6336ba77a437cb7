/*
 * Lets the user build a route by placing start, midway and end points at the map's screen centre,
 * draws planned segments between neighbouring points, and uploads the finished route under a title
 * the user types. Points live in the injected repository's plans list. The map view model changes
 * that list, and the click handlers read it by index: index 0 is the start and, once an end
 * exists, the last index is the end. Keyword tips and geocoding move the camera, and a location
 * fix seeds the shared latest location. Each successful plan callback recomputes the distance
 * label.
 */
package cc.ralnenex.v3.module.routeline.publish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRoutebookPostBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.module.routeline.publish.model.PlanRoute;
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;
import cc.ralnenex.v3.view.IrMapView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 路书发布
 */
public class RouteBookPublishActivity extends BaseActivity implements MapViewModel.OnPlanListener {

    /**
     * Filled by injectData before initView builds the view model from it; holds the plans list and
     * selected index that every handler reads.
     */
    @Inject
    RouteBookPubRepository repository;
    ActivityRoutebookPostBinding bind;
    MapViewModel mapVm;
    private ProgressDialog progress;
    private Subscription locSubscription;
    private Subscription publishSubscription;
    RouteSearch mRouteSearch;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_routebook_post);
        // Injection must come before initView, which passes repository to the MapViewModel;
        // swapping them would hand the view model a null repository.
        injectData();
        initView();
        initMapView();
        // Runs after the map listeners and the view model exist, because a location fix moves the
        // camera through mapVm.
        locateMyPosition();
        super.afterOnCreate(savedInstanceState);
    }

    private void initView() {
        bind.setClick(new ClickEvent());
        mapVm = new MapViewModel(repository, bind.mapView);
        bind.setData(mapVm);
        // The back button asks for confirmation only once a start point exists, since leaving
        // drops the unsaved plan; the "no" button just closes the dialog.
        bind.nav.findViewById(R.id.nav_leftbtn).setOnClickListener(v -> {
            if (repository.hasStartPlan())
                new AlertDialog.Builder(this)
                        .setTitle(R.string.if_finish_will_lose_edited_content)
                        .setPositiveButton(R.string.no, (dialog, which) -> {
                        }).setNegativeButton(R.string.leave, (dialog, which) -> finish()).create().show();
            else
                finish();
        });
        final AutoCompleteTextView atv_keyword = (AutoCompleteTextView) bind.nav.findViewById(R.id.atv_keyword);
        atv_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new async tips request; a reply replaces the adapter
                // with its own list only while its keyword is still the text in the box.
                String newText = s.toString().trim();
                InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                Inputtips inputTips = new Inputtips(RouteBookPublishActivity.this, inputquery);
                inputTips.setInputtipsListener((tipList, rCode) -> {
                    if (!newText.equals(atv_keyword.getText().toString().trim()))
                        return;
                    if (rCode == 1000) {// 正确返回
                        List<String> listString = new ArrayList<>();
                        // A null list leaves the previous adapter in place, while an empty list
                        // installs an empty adapter.
                        if (tipList != null) {
                            for (int i = 0; i < tipList.size(); i++) {
                                listString.add(tipList.get(i).getName());
                            }
                            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.adapter_autocityname, listString);
                            atv_keyword.setAdapter(aAdapter);
                            aAdapter.notifyDataSetChanged();
                        }
                    }

                });
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Picking a suggestion geocodes its text. The progress dialog is dismissed on any reply,
        // and only the first address of a successful, non-empty result moves the camera; every
        // other reply shows the failure toast.
        atv_keyword.setOnItemClickListener((parent, view, position, id) -> {
            TextView tv_query = (TextView) view;
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.RouteBookGenerateActivity_5));
            dialog.show();
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    dialog.dismiss();
                    if (rCode == 1000) {
                        if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = result.getGeocodeAddressList().get(0);
                            GeoPoint geoPoint = new GeoPoint(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                            mapVm.moveCamera(geoPoint);
                        } else {
                            ToastUtil.show(R.string.getaddressfailed);
                        }
                    } else {
                        ToastUtil.show(R.string.getaddressfailed);
                    }
                }
            });
            GeocodeQuery query = new GeocodeQuery(tv_query.getText().toString(), "");
            geocoderSearch.getFromLocationNameAsyn(query);
        });
    }

    private void initMapView() {
        bind.mapView.setOnMapListener(new IrMapView.OnMapListener() {
            @Override
            public void onMapLoaded() {
                bind.mapView.mMap.setMapBasicType(6);
                // Centres on a cached fix if one exists when the map finishes loading; a fix that
                // arrives later is applied by locateMyPosition instead.
                LocationPoint locationPoint = LocOnSubscribe.getLatestLocation();
                if (locationPoint != null)
                    mapVm.moveCamera(locationPoint);
            }

            @Override
            public void onMapReady() {
            }
        });
        bind.mapView.mMap.setMarkerClickListener(options -> {
            // Tapping a marker makes its plan the selected one, which the info-window handler
            // below acts on.
            mapVm.changeSelectPlan(options);
            return false;
        });
        bind.mapView.mMap.setInfoWindowClickListener(options -> {
            PlanRoute planRoute = repository.getSelectPlan();
            // Start and end points cannot be removed here, so their window is only hidden. A
            // midway point is deleted, and the distance label is refreshed when the deletion
            // callback runs, whatever its result.
            if (planRoute.getPointType() == PlanRoute.PointType.START
                    || planRoute.getPointType() == PlanRoute.PointType.END)
                mapVm.hideSelectInfoWindow();
            else
                mapVm.deleteSelectPlan(success -> updateTotalDistance());
        });
        bind.mapView.mMap.setInfoWindowAdapter(options -> mapVm.getInfoWindowView(RouteBookPublishActivity.this, options));
    }

    private void injectData() {
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    private void locateMyPosition() {
        // A location is fetched only when none is cached. A saved user location is reused as the
        // cached one, without moving the camera and without a location request.
        if (LocOnSubscribe.latestLocation == null) {
            if (S.getUserLocationPoint() != null) {
                LocOnSubscribe.latestLocation = S.getUserLocationPoint();
                return;
            }
            // The subscription is kept so onDestroy can stop it. Results are delivered on the main
            // thread because they touch the map, and errors are only logged.
            locSubscription = Observable.create(new LocOnSubscribe(LocOnSubscribe.getCityLocationOption()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(locationPoint -> {
                        if (locationPoint != null) {
                            LocOnSubscribe.latestLocation = locationPoint;
                            mapVm.moveCamera(locationPoint);
                        }
                        // The city is updated only when the fix carries one, so an earlier city
                        // survives a fix without it.
                        if (locationPoint != null && locationPoint.getCity() != null)
                            LocOnSubscribe.city = locationPoint.getCity();
                    }, (LogUtil::e));
        }
    }

    @Override
    public void onPlan(boolean success) {
        // Called back by the view model after a segment is planned; a failed plan leaves the
        // distance label unchanged.
        if (success)
            updateTotalDistance();
    }

    private void updateTotalDistance() {
        double totalDistance = RouteBookPubBiz.recountTotalDistance(repository.plans);
        // The total is in metres and is shown in kilometres, so 12345 becomes 12.345 before
        // S.formatStr2 formats it and "km" is appended. Locale.CHINA keeps the decimal separator a
        // point.
        String m = String.format(Locale.CHINA, S.formatStr2, totalDistance / 1000) + "km";
        bind.tvDistance.setText(m);
    }

    private GeoPoint getScreenCenterPoint() {
        int centerX = bind.mapView.getWidth() / 2;
        int centerY = bind.mapView.getHeight() / 2;
        Point centerPoint = new Point(centerX, centerY);
        // Converts the pixel at the middle of the map view to coordinates; new and moved points
        // are placed at this position.
        GeoPoint geoPoint = bind.mapView.mMap.fromScreenLocation(centerPoint);
        return geoPoint;
    }

    private void publish() {
        // The checks run in order: an end point must exist, then no failed segment and no
        // temporary segment may remain. The first failing check shows its toast and stops.
        if (!repository.hasEndPlan()) {
            ToastUtil.show(R.string.RouteBookGenerateActivity_12);
            return;
        }
        if (repository.checkErrorPlan()) {
            ToastUtil.show(R.string.Failed_planned_line_black_dashed_line_Untreated_handle_and_then_upload);
            return;
        }
        if (repository.checkTempPlan()) {
            ToastUtil.show(R.string.There_are_not_planning_line_red_dotted_line_Untreated_handle_and_then_upload);
            return;
        }

        final EditText title = new EditText(this);
        title.setSingleLine();// 单排输入
        String titleStr = ResUtils.getString(R.string.RouteBookGenerateActivity_10);
        title.setText(titleStr);
        // The positive button gets no listener here and is wired after show(), so that an empty
        // title can keep the dialog open instead of letting the button close it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.RouteBookGenerateActivity_8))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(title)
                .setPositiveButton(getString(R.string.RouteBookGenerateActivity_9), null)
                .setNegativeButton(getString(R.string.RouteBookGenerateActivity_11), null).create();
        dialog.show();
        // getButton only returns the button once the dialog has been shown, so this must follow
        // show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String titleString = title.getText().toString().trim();
                // A blank or whitespace-only title keeps the dialog open and shows a toast;
                // otherwise the upload starts and the dialog closes.
                if (titleString.length() == 0) {
                    ToastUtil.show("请输入路书标题");
                } else {
                    postToRalnenex(titleString);
                    dialog.dismiss();
                }
            }
        });
    }

    private void postToRalnenex(String title) {
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.Uploading_road_book_please_wait));
        // Cancelling only hides the dialog; the upload subscription keeps running until onDestroy
        // unsubscribes it.
        progress.setCancelable(true);
        progress.show();

        // The publish stream emits a status string. "success" posts an event on the bus and closes
        // the screen, "failed" shows a generic toast, and any other text is shown as is.
        publishSubscription = RouteBookPubBiz.publish(repository, title).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // All three callbacks close the progress dialog, so it goes away whether
                        // the stream emits, completes or fails.
                        if (progress != null && progress.isShowing()) {
                            progress.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged and closes the dialog; the user gets no toast.
                        Log.i("CZJ", "路书上传失败：" + e.getMessage());
                        if (progress != null && progress.isShowing()) {
                            progress.cancel();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (progress != null && progress.isShowing()) {
                            progress.cancel();
                        }
                        if ("success".equals(s)) {
                            ToastUtil.show("路书上传成功!");
                            IrBus.getInstance().post(new RouteBookEvent(7));
                            finish();
                        } else if ("failed".equals(s))
                            ToastUtil.show("路书上传失败!");
                        else
                            ToastUtil.show(s);
                    }
                });
    }

    /**
     * The layout calls these handlers through setClick. Each placement handler ignores a repeat
     * tap that comes too soon after the last one and works on the repository's plans by index.
     */
    public class ClickEvent {
        public void onStartClick() {
            if (Utils.isShortFastDoubleClick())
                return;
            GeoPoint screenCenterPoint = getScreenCenterPoint();
            PlanRoute planRoute;
            // An existing start is moved rather than added again, and the segment to the second
            // point is redrawn because its origin changed. The selection then goes to index 0, the
            // start.
            if (repository.hasStartPlan()) {
                planRoute = repository.plans.get(0);
                mapVm.updateMarkerPosition(screenCenterPoint, planRoute);
                if (repository.hasSecondPlan()) {
                    PlanRoute secondRoute = repository.plans.get(1);
                    mapVm.drawNewPlanRoute(secondRoute, planRoute.getPosition(), secondRoute.getPosition(), RouteBookPublishActivity.this);
                }
            } else {
                planRoute = mapVm.addNewPlan(screenCenterPoint, PlanRoute.PointType.START);
            }
            mapVm.changeSelectPlan(0);
        }

        public void onMidWayClick() {
            if (Utils.isShortFastDoubleClick())
                return;
            if (!repository.hasStartPlan()) {
                ToastUtil.show(R.string.RouteBookGenerateActivity_19);
                return;
            }
            // Midway points are counted by taking start and end off the total, and adding is
            // refused once more than 7 exist. For example, with start, end and 7 midways (9 plans)
            // an eighth is still allowed, but with 8 midways the next is blocked.
            if (repository.plans.size() - (repository.hasStartPlan() ? 1 : 0) - (repository.hasEndPlan() ? 1 : 0) > 7) {
                ToastUtil.show(R.string.RouteBookGenerateActivity_20);
                return;
            }
            GeoPoint screenCenterPoint = getScreenCenterPoint();
            PlanRoute selectPlanRoute = repository.plans.get(repository.selectPlanIndex);
            PlanRoute newCenterRoute;
            // When the selection is not the last point, the code expects the new point right after
            // it, so the old next point is now at selectPlanIndex + 2. Both segments around the
            // new point are redrawn: selecting index 1 of 4 puts the new point at 2 and redraws
            // into index 3.
            if (!repository.selectIsLastPlan()) {
                newCenterRoute = mapVm.addNewPlan(screenCenterPoint, PlanRoute.PointType.MID);
                PlanRoute nextPlan = repository.plans.get(repository.selectPlanIndex + 2);
                mapVm.drawNewPlanRoute(newCenterRoute, selectPlanRoute.getPosition(), newCenterRoute.getPosition(), RouteBookPublishActivity.this);
                mapVm.drawNewPlanRoute(nextPlan, newCenterRoute.getPosition(), nextPlan.getPosition(), RouteBookPublishActivity.this);
            } else {
                // After the last point, only the segment from it to the new point needs drawing.
                newCenterRoute = mapVm.addNewPlan(screenCenterPoint, PlanRoute.PointType.MID);
                mapVm.drawNewPlanRoute(newCenterRoute, selectPlanRoute.getPosition(), newCenterRoute.getPosition(), RouteBookPublishActivity.this);
            }
            // The selection moves to the new point, one past the old selection.
            mapVm.changeSelectPlan(repository.selectPlanIndex + 1);
        }

        public void onEndClick() {
            if (Utils.isShortFastDoubleClick())
                return;
            if (!repository.hasStartPlan()) {
                ToastUtil.show(R.string.RouteBookGenerateActivity_19);
                return;
            }
            PlanRoute planRoute;
            GeoPoint screenCenterPoint = getScreenCenterPoint();
            // Without an end, one is added; otherwise the last plan is the end and is moved.
            // Either way the segment from the point before it (size - 2) is redrawn; with only a
            // start, that point is index 0.
            if (!repository.hasEndPlan()) {
                planRoute = mapVm.addNewPlan(screenCenterPoint, PlanRoute.PointType.END);
            } else {
                planRoute = repository.plans.get(repository.plans.size() - 1);
                mapVm.updateMarkerPosition(screenCenterPoint, planRoute);
            }
            PlanRoute prevRoute = repository.plans.get(repository.plans.size() - 2);
            mapVm.drawNewPlanRoute(planRoute, prevRoute.getPosition(), planRoute.getPosition(), RouteBookPublishActivity.this);
        }

        public void moveToMyPosition() {
            // Uses only the cached fix; until one arrives, a toast asks the user to wait.
            if (LocOnSubscribe.latestLocation != null)
                mapVm.moveCamera(LocOnSubscribe.latestLocation);
            else
                ToastUtil.show(R.string.Is_located_please_wait);
        }

        public void publishRouteBook() {
            publish();
        }

        public void createRouteBook() {
            // Only reports the point count in a toast and logs the coordinates; nothing is built
            // or saved.
            ToastUtil.show("当前有" + mapVm.plans.size() + "个点");
            Log.e("TAG", "点的坐标" + mapVm.plans + "        ");
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping both subscriptions keeps late location or upload results from reaching the map
        // or dialogs of a destroyed activity.
        if (locSubscription != null)
            locSubscription.unsubscribe();
        if (publishSubscription != null)
            publishSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any keyboard the keyword box opened whenever the screen leaves the foreground.
        hideSoftKeyBoard();
    }

    // 隐藏软键盘
    private void hideSoftKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever view holds
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
