/*
 * Presenter for the sport main screen's bike state. When the bike changes to an XC650, it fetches
 * device status and writes battery and defence onto that same DbBike object, then asks the view to
 * redraw. requestUndefanceMountainBike turns defence off through the repository and reports
 * success or a message to the view. Both chains are bound to the lifecycle and composed with
 * RxHelper.io2ui before subscribing.
 */
package cc.ralnenex.v3.activity.main.sportmain;

import android.util.Log;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.dto.DevStatusDto;
import cc.ralnenex.v3.model.vo.DevStatus;
import cc.ralnenex.v3.repository.bike.BikeRepository;

import rx.functions.Action1;
import rx.functions.Func1;

public class SportMainPresent extends BasePresent<SportMainView> {
    private static final String TAG = "SportMainPresent";
    private BikeRepository mBikeRepository;


    public SportMainPresent(SportMainView view, BikeRepository bikeRepository) {
        super(view);
        this.mBikeRepository = bikeRepository;
    }

    /**
     * Other bike types send no request, so their battery and defence fields stay as they were.
     */
    public void onBikeChange(DbBike bike) {
        if (bike.isQicycleXC650()) {
            requestMountainBikeState(bike);
        }
    }

    private void requestMountainBikeState(DbBike item) {
        RetrofitHttp.getRxHttp()
                .getDevStatus(item.getImei())
                .compose(bindToLifecycle())
                .map(new Func1<Result<DevStatusDto>, DevStatus>() {
                    @Override
                    public DevStatus call(Result<DevStatusDto> result) {
                        // A failed Result is turned into an exception, so it skips the success
                        // action and reaches the error action. That action only logs, leaving the
                        // bike unchanged.
                        if (result.isSuccess()) {
                            DevStatusDto data = result.getData();
                            return data.transform();
                        } else {
                            throw new NullPointerException(result.getMessage());
                        }
                    }
                })
                .compose(RxHelper.io2ui())
                .subscribe(new Action1<DevStatus>() {
                    @Override
                    public void call(DevStatus status) {
                        // Mutates the caller's DbBike in place; notifyBikeView is what makes the
                        // view pick up the new values.
                        item.battery = status.getPower();
                        item.defense = status.isDefense();
                        SportMainView view = getView();
                        // The view may be gone by the time the response arrives, so the redraw is
                        // skipped then.
                        if (view != null) {
                            view.notifyBikeView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i(TAG, "requestMountainBikeState: ", throwable);
                    }
                });
    }

    /**
     * On success the local defence flag is cleared before the view is told. Both a failed Result
     * and a thrown error report false, with the server message or the parsed throwable message.
     */
    public void requestUndefanceMountainBike(DbBike item) {
        mBikeRepository.updateQicycleXc650Defence(item.getImei(), false)
                .compose(bindToLifecycle())
                .compose(RxHelper.io2ui())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        item.defense = false;
                        getView().onUnDefenceResult(true, null);
                    } else {
                        getView().onUnDefenceResult(false, result.getMessage());
                    }
                }, throwable -> {
                    getView().onUnDefenceResult(false, ThrowableUtil.parseThrowableMessage(throwable));
                });
    }
}
