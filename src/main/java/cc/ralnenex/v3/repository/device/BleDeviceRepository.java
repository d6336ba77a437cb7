/*
 * Turns Bluetooth LE connection requests into observables that talk to a background connector
 * through PublishEvent. Each connect path publishes a connect BleEvent, then relays only those
 * PublishEvent.connectEvent items whose address matches the device. It publishes a disconnect
 * event when the subscriber unsubscribes, so disposing the subscription is how a caller drops the
 * link. Bikes with no stored address are first located by scanning, through one lazily built scan
 * observable that all callers share. The heart-rate path reads its device address from the LitePal
 * Device table.
 */
package cc.ralnenex.v3.repository.device;

import android.util.Log;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.function.rxble.BleDeviceType;
import cc.ralnenex.v3.function.rxble.BleEvent;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;

/**
 * 自行车、心率表连接
 *
 */
public class BleDeviceRepository {

    private static final String TAG = "BleDeviceRepository";

    private RxBleClient rxBleClient;

    /**
     * Built on first use and shared, so concurrent address lookups reuse one scan; share() starts
     * scanning at the first subscriber and stops when the last one unsubscribes.
     */
    private Observable<RxBleScanResult> scanObservable;

    public BleDeviceRepository(RxBleClient rxBleClient) {
        this.rxBleClient = rxBleClient;
    }

    private Observable<RxBleScanResult> getScanObservable() {
        if (scanObservable == null) {
            scanObservable = rxBleClient.scanBleDevices()
                    .doOnSubscribe(() -> Log.i(TAG, "call: ------------------>"))
                    .doOnUnsubscribe(() -> Log.i(TAG, "call: +++++++++++++++++++>"))
                    .share();
        }
        return scanObservable;
    }


    /**
     * 连接心率
     */
    public Observable<ConnectEvent>  connectHrDevice(){
        // Only the first stored device of type 120 is used; with none, the caller gets an empty
        // observable that completes at once.
        List<Device> find = DataSupport.where("type =  120").find(Device.class);
        if(find!=null && find.size() >0){
            return connectDevice(find.get(0).getAddress(), 120);
        }else{
            return Observable.empty();
        }
    }

    /**
     * Type codes map to device kinds: 120 heart rate, 121 CSC, 124 power. Any other type publishes
     * no connect event but still relays and filters connect events for the address.
     */
    public Observable<ConnectEvent> connectDevice(String address,int type) {
        return Observable.just(address)
                .doOnNext(add -> {
                    switch (type){
                        case 120:Log.i(TAG, "connectDevice: 通知后台连接");
                            PublishEvent.bleEvent.onNext(BleEvent.connectBle(address, BleDeviceType.HEARTRATE.getIntValue()));
                            break;
                        case 121:
                            PublishEvent.bleEvent.onNext(BleEvent.connectBle(address, BleDeviceType.CSC.getIntValue()));
                            break;
                        case 124:
                            PublishEvent.bleEvent.onNext(BleEvent.connectBle(address, BleDeviceType.POWER.getIntValue()));
                            break;
                        default:Log.i(TAG, "connectDevice: 其他设备");break;
                    }
                })
                .flatMap(s -> PublishEvent.connectEvent).filter(connectEvent -> connectEvent.address.equals(address))
                .doOnUnsubscribe(()-> {
                    Log.e("XXX", "---------------");
                    PublishEvent.bleEvent.onNext(BleEvent.disconnectBle(address));}
                );
    }

    /**
     * 扫描获取Bike address
     *
     * @param vin
     */
    public Observable<String> getBikeR1AddressObservable(final String vin) {
        // Non-matching scan results map to never() so they emit nothing, and take(1) unsubscribes
        // after the first match, which ends the shared scan if no other subscriber holds it.
        return getScanObservable().flatMap(rxBleScanResult -> {
            String address = BikeBiz.isQiCYCLER1Bike(vin, rxBleScanResult);
            if (address == null) {
                return Observable.never();
            }
            return Observable.just(address);
        })
                //获取一次即可关闭扫描
                .take(1);
    }


    /**
     * Same as the R1 lookup but matches with the EF rule.
     */
    public Observable<String> getBikeEFAddressObservable(String vin ) {
        return getScanObservable()
                .flatMap(rxBleScanResult -> {
                    String address = BikeBiz.isQicycleEFBike(vin, rxBleScanResult);
                    if (address == null) {
                        return Observable.never();
                    }
                    return Observable.just(address);
                })
                //获取一次即可关闭扫描
                .take(1);
    }

    /**
     * 连接自行车
     * @param bike
     */
    public Observable<ConnectEvent> connectBike(DbBike bike) {
        // Bikes that are not Qicycle BLE get never(), which emits nothing and never ends.
        if (!bike.isQicycleBLE()) {
            return Observable.never();
        }
        // A stored address is used directly; a null address triggers a scan, with the EF matcher
        // for EF1 bikes and the R1 matcher otherwise.
        return Observable.just(bike.getR1_ble_address())
                .doOnUnsubscribe(() -> {
                    Log.e(TAG, "call: ----------1 ");
                })
                .concatMap(address -> {
                    if (address == null) {
                        if (bike.isEF1()) {
                            return getBikeEFAddressObservable(bike.getVin());
                        } else {
                            return getBikeR1AddressObservable(bike.getVin());
                        }

                    } else {
                        return Observable.just(address);
                    }
                })
                .doOnUnsubscribe(() -> {
                    Log.e(TAG, "call: ----------2 ");
                })
                .doOnNext(address -> {
                    // Saving the found address lets later connections skip the scan.
                    bike.setR1_ble_address(address);
                    bike.save();
                    BleDeviceType type = BleDeviceType.R1;
                    if (bike.isEF1()) {
                        type = BleDeviceType.EF;
                    }
                    PublishEvent.bleEvent.onNext(BleEvent.connectBle(address, type.getIntValue()));
                })
                .doOnUnsubscribe(() -> {
                    // The address is still null if the scan was unsubscribed before a match, so no
                    // disconnect is sent then; the filter below also reads the saved address.
                    if(bike.getR1_ble_address()!=null) {
                        PublishEvent.bleEvent.onNext(BleEvent.disconnectBle(bike.getR1_ble_address()));
                    }
                })
                .flatMap(s -> PublishEvent.connectEvent)
                .filter(connectEvent -> connectEvent.address.equals(bike.getR1_ble_address()));
    }
}
