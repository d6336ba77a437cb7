/*
 * Presenter for the bike edit and add screen that runs repository calls and reports their results
 * to the view. Each subscribed call is tied to the view's lifecycle and switched to the UI thread
 * before its callback runs, while edit and delete hand the raw observable back to the caller.
 */
package cc.ralnenex.v3.activity.bike.editoradd;

import android.util.Log;

import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.repository.bike.BikeRepository;

import com.alibaba.fastjson.JSONObject;

import rx.Observable;

public class EquipmentEditAddPresent extends BasePresent<EquipmentEditAddView> {
  private BikeRepository mBikeRepository;

  public EquipmentEditAddPresent(EquipmentEditAddView view, BikeRepository mBikeRepository) {
    super(view);
    this.mBikeRepository = mBikeRepository;
  }

  //更新灯的状态
  public void updateLight(String serverId, boolean on){
    // A thrown error is reported the same way as an unsuccessful response: success false plus a
    // message parsed from the throwable.
    mBikeRepository
            .updateQicycleXc650Light(serverId, on)
            .compose(bindToLifecycle())
            .compose(RxHelper.io2ui())
            .subscribe(
                    data -> getView().onSetLightResult(data.isSuccess(), data.getMessage()),
                    throwable -> getView().onSetLightResult(false, ThrowableUtil.parseThrowableMessage(throwable))
            );
  }

  /**
   * 自动防盗
   */
  public void autoDefance(String serverId, boolean do_auto_defence) {
    mBikeRepository.updateQicycleXc650AutoDefence(serverId, do_auto_defence)
            .compose(bindToLifecycle())
            .compose(RxHelper.io2ui())
            .subscribe(data -> {
              Log.i("XXX", "swDefence result = " + data.isSuccess());
              getView().onSetAutoDefenceResult(data.isSuccess(), data.getMessage());
            }, throwable -> {
              Log.i("XXX", "swDefence error = " + throwable.getMessage());
              getView().onSetAutoDefenceResult(false, ThrowableUtil.parseThrowableMessage(throwable));
            });
  }

  public void requestMountainBikeState(String serverId) {
    mBikeRepository.requestMountainBikeState(serverId)
            .compose(bindToLifecycle())
            .compose(RxHelper.io2ui())
            .subscribe(data -> {
              getView().updateMountainBikeStateSuccess(data);
            }, throwable -> {
              // The throwable is dropped here; the view only learns that the request failed.
              getView().updateMountainBikeStateFailed();
            });
  }

  public void save(Bike bike) {
    mBikeRepository
        .addBike(bike)
        .compose(bindToLifecycle())
        .compose(RxHelper.io2ui())
        .subscribe(data -> {
          getView().onAddBikeResult(true, data, null);
        }, throwable -> {
          // Unlike the light and defence calls, the raw throwable is passed on so the view decides
          // how to present it.
          getView().onAddBikeResult(false, null, throwable);
        });
  }
  public Observable<JSONObject> edit(Bike bike) {
    // Nothing is subscribed here and no lifecycle binding or thread switching is applied; the
    // caller subscribes and picks the threads.
    return mBikeRepository.putEditBike(bike);
  }

  public Observable<JSONObject> delete(Bike bike) {
    return mBikeRepository.deleteBike(bike);
  }
}
