/*
 * Supplies bike and user positions and planned routes to a FindBikeView. After onMaploaded, it
 * polls the server for the bike's latest GPS by imei and listens for the phone's own location,
 * storing each latest value and pushing it to the view. checkAutoZoom runs after every update and
 * fires the first-fix callback once, when both positions first exist. doStartRoutePlanning uses
 * the stored user and bike positions as the start and end of a directions request, then draws the
 * result; both positions must already be set.
 */
package cc.ralnenex.v3.activity.bike.findbike;

import android.util.Log;

import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.DirectionDto;
import cc.ralnenex.v3.model.dto.QicycleXC650PointDTO;
import cc.ralnenex.v3.view.MyToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class FindBikePresent extends BasePresent<FindBikeView> {

    private static final String TAG = "FindBikePresent";
    private String mImei;
    private GeoPoint userLoc;
    private GeoPoint bikeLoc;
    /**
     * Guards the one-time first-fix callback.
     */
    private boolean hasFirstAutoZoom;

    FindBikePresent(FindBikeView iView, String imei) {
        super(iView);
        this.mImei = imei;
    }


    /**
     * Fires when both positions are known for the first time, whichever one arrives last, then
     * never again.
     */
    private void checkAutoZoom() {
        if (!hasFirstAutoZoom) {
            if (userLoc != null && bikeLoc != null) {
                hasFirstAutoZoom = true;
                FindBikeView findBikeView = getView();
                if (findBikeView != null) {
                    findBikeView.onFirstGetBikeAndUserGPS(bikeLoc, userLoc);
                }
            }
        }
    }

    /**
     * 地图初始化完成后，开始通过Observables不断请求车辆和用户位置
     */
    void onMaploaded() {
        requestMountainBikeLatestGps();
        requestUserPosition();
    }

    /**
     * 获取用户的位置
     */
    private void requestUserPosition() {
        // Bound to the presenter lifecycle. Each emitted location replaces userLoc before the view
        // is told, and may then trigger the first fit.
        Observable.unsafeCreate(new LocOnSubscribe(LocOnSubscribe.getOption(1001)))
                .compose(bindToLifecycle())
                .subscribe(locationPoint -> {
                    userLoc = new GeoPoint(locationPoint.getLatitude(), locationPoint.getLongitude());
                    FindBikeView findBikeView = getView();
                    if (findBikeView != null) {
                        findBikeView.onGetUserLatestGPS(userLoc);
                    }
                    checkAutoZoom();
                }, LogUtil::e);
    }

    /**
     * 获取自行车的位置
     */
    private void requestMountainBikeLatestGps() {
        // The first poll runs after 1 s and then every 5 s, so requests go out at 1, 6, 11 s and
        // so on. Each tick becomes a getLatestGps call, and results are handled on the UI thread.
        Observable.interval(1, 5, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .flatMap(new Func1<Long, Observable<Result<QicycleXC650PointDTO>>>() {
                    @Override
                    public Observable<Result<QicycleXC650PointDTO>> call(Long aLong) {
                        return RetrofitHttp.getRxHttp()
                                .getLatestGps(mImei);
                    }
                })
                .compose(RxHelper.io2ui())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        bikeLoc = new GeoPoint(result.getData().getLat(), result.getData().getLng());
                        FindBikeView findBikeView = getView();
                        if (findBikeView != null) {
                            findBikeView.onGetBikeLatestGPS(bikeLoc);
                        }
                        checkAutoZoom();
                    } else {
                        // On a failed result the stored position stays unchanged and the server's
                        // message is shown.
                        MyToast.show(result.getMessage());
                    }
                }, e -> {
                    MyToast.show(ThrowableUtil.parseThrowableMessage(e));
                });
    }


    /**
     * @param isCar 是否是驾车模式
     */
    void doStartRoutePlanning(boolean isCar) {
        // The start is the user and the end is the bike. Both must be non-null, which the view's
        // click guard ensures.
        GeoPoint startGeo = this.userLoc;
        GeoPoint endGeo = this.bikeLoc;
        if (getView()!=null){
            getView().showProgressHUD(true);
        }
        // Coordinates are sent as "lat,lng" strings, so latitude 31.2 and longitude 121.5 become
        // "31.2,121.5". isCar false sends walking mode and true sends driving, with zh-CN as the
        // language.
        RetrofitHttp.getRxHttp()
                .getDirections(startGeo.getLatitude() + "," +
                                startGeo.getLongitude(),
                        endGeo.getLatitude() + "," +
                                endGeo.getLongitude(),
                        null,
                        "false",
                        isCar ? "driving" : "walking",
                        "zh-CN")
                .map(DirectionDto::transform)
                .compose(RxHelper.io2ui())
                .subscribe(direction -> {
                    Log.i(TAG, "doStartRoutePlanning: ");
                    // The HUD is hidden on both success and error, but only if the view is still
                    // attached.
                    FindBikeView findBikeView = getView();
                    if (findBikeView != null) {
                        findBikeView.drawPlanningLine(direction.getGeoPoints());
                        findBikeView.showProgressHUD(false);
                    }
                }, throwable -> {
                    Log.e(TAG, "doStartRoutePlanning: ", throwable);
                    if (getView()!=null) {
                        getView().showProgressHUD(false);
                    }
                });
    }
}
