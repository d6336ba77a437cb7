/*
 * Screen shown before a bike is unbound. On start it loads the unbind notice text from the
 * server's config endpoint into contentTv. The delete button opens a confirmation dialog that asks
 * the presenter to delete the bike. After a successful delete it posts a BikeEvent, clears
 * model-specific UI modes and stored settings and reloads bikes; EF1 bikes also have the current
 * day's rides deleted by a second request before the screen finishes. A separate routine ends the
 * running sport and, for some bike types, reads mileage records over BLE to correct the saved
 * route.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.util.StringUtils;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.v3.activity.bike.add.AddBikeBiz;
import cc.ralnenex.v3.activity.bike.editoradd.EquipmentEditAddPresent;
import cc.ralnenex.v3.activity.bike.editoradd.EquipmentEditAddView;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.ble.T2DataSender;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.ec1.Slip;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DevStatus;
import cc.ralnenex.v3.repository.bike.BikeRepository;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.polidea.rxandroidble.RxBleConnection;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class UnbindingNoticeActivity extends MyBaseActivity implements EquipmentEditAddView {

    @BindView(R.id.delete_equipment_btn)
    TextView deleteEquipmentBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * Bike from the "bike" extra. Its model picks the dialog text and the cleanup done after
     * deletion, and its server id keys the event, the ride deletion and the preferences that are
     * removed.
     */
    private Bike bike;
    /**
     * List position from the "position" extra, -1 when absent; it is only passed on inside the
     * BikeEvent.
     */
    private int position;
    private EquipmentEditAddPresent mPresent;

    /**
     * Route database helper opened under the name "faildPoint"; intiMileageTime uses it to write
     * endRoute's sport values.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Route handed to SportBiz.finishSport in intiMileageTime; its distances can be overwritten by
     * the BLE mileage reply.
     */
    Route endRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbinding_notice);

    }

    @Override
    protected void init() {

        setToolBarBackground(R.color.page_bg_color_gray2);

        bike = getIntent().getParcelableExtra("bike");

        position = getIntent().getIntExtra("position", -1);
        BikeRepository bikeRepository = ((RalnenexApplication) this.getApplication()).getBikeRepository();
        mPresent = new EquipmentEditAddPresent(this, bikeRepository);
        // deleteBike relies on the presenter created and subscribed here.
        mPresent.subscribe();


    }

    @Override
    protected void initListener() {
        // The debounced listener keeps rapid taps from opening several confirmation dialogs.
        deleteEquipmentBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                deleteBike();
            }
        });
    }

    @Override
    protected void initData() {
        // Only the notice text is loaded at start; nothing about the bike is fetched.
        getConfig();
    }

    private void deleteBike() {
        // Unbinding is refused while a sport is running, before any dialog is shown.
        if (Sport.isOnSport()) {
            toastWithIconfail("运动中不能解绑车辆");
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog);
        // EF1 bikes get their own warning text, which matches the extra ride deletion done for
        // them after a successful unbind.
        builder.setTitle(R.string.EquipMentActivity_2)
                .setMessage("EF1".equals(bike.getModel()) ? R.string.EquipMentActivity_3_ef1 : R.string.EquipMentActivity_3)
                .setPositiveButton(R.string.EquipMentActivity_4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete result is a JSON object. It is observed on the main thread
                        // because the callbacks show toasts and finish the activity.
                        mPresent.delete(bike)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object -> {
                                    if (object.getBoolean("success")) {
                                        if (bike != null && ("T2".equals(bike.getModel()) || "T2-G".equals(bike.getModel()))) {
                                            //如果是T2 ，强制蓝牙关闭
                                            MyLogger.d("my_ble", "解绑T2，发送关闭经典蓝牙命令");
                                            T2DataSender.getInstance().setClassicBluetoothStatus(0);
                                        }
                                        // At most one UI mode is removed, and the R1 check is
                                        // tried first.
                                        if (AddBikeBiz.needDeleteR1UIMode(bike)) {
                                            SportUiMode.deleteR1Mode();
                                        } else if (AddBikeBiz.needDeleteEF1UIMode(bike)) {
                                            SportUiMode.deleteEF1Mode();
                                        }
                                        // This screen posts type 0 with the bike's server id and
                                        // list position; subscribers on IrBus decide what to do
                                        // with it.
                                        BikeEvent e = new BikeEvent();
                                        e.id = Integer.valueOf(bike.getServer_id());
                                        e.type = 0;
                                        e.position = position;
                                        IrBus.getInstance().post(e);
                                        toastWithIconSuccess(R.string.delete_success);
                                        // Bikes are reloaded before either finishing branch, so
                                        // the reload happens even if the EF1 ride deletion later
                                        // fails.
                                        AddBikeBiz.loadBikes();
                                        // For EF1 the activity is not finished here;
                                        // deleteCurrentDateRoute finishes it from its own
                                        // callbacks.
                                        if ("EF1".equals(bike.getModel())) {
                                            deleteCurrentDateRoute();
                                        } else {
                                            // This branch and both callbacks in
                                            // deleteCurrentDateRoute set RESULT_OK and send the
                                            // finish.addbikeactivity broadcast.
                                            setResult(RESULT_OK);
                                            MobclickAgent.onEvent(UnbindingNoticeActivity.this, "Um_Event_unbindthevehicle");
                                            sendBroadcast(new Intent("finish.addbikeactivity"));
                                            if ("T2".equals(bike.getModel()) || "T2-G".equals(bike.getModel())) {
                                                // The T2 preferences are stored per bike, under a
                                                // name followed by the server id. They are removed
                                                // so they do not carry over if the same server id is
                                                // bound again.
                                                SPUtils.getInstance().remove("one_key_unlock" + bike.getServer_id());
                                                SPUtils.getInstance().remove("charging_reminder" + bike.getServer_id());
                                                SPUtils.getInstance().remove("charging_reminder_value" + bike.getServer_id());
                                                SPUtils.getInstance().remove("full_battery_reminder" + bike.getServer_id());
                                            }
                                            finish();
                                        }

                                    } else {
                                        // A false success flag and an error from the delete
                                        // request show the same failure toast and leave the screen
                                        // open.
                                        toastWithIconfail(R.string.delete_fail);
                                    }
                                }, e -> {
                                    toastWithIconfail(R.string.delete_fail);
                                });
                    }
                })
                .setNegativeButton(R.string.EquipMentActivity_5, null)
                .show();
    }

    /**
     * The remaining EquipmentEditAddView callbacks have no use on this screen and stay empty.
     */
    @Override
    public void onSetLightResult(boolean success, String err) {

    }

    @Override
    public void onSetAutoDefenceResult(boolean success, String err) {


    }

    @Override
    public void onAddBikeResult(boolean success, Bike bike, Throwable throwable) {

    }

    @Override
    public void updateRearWheelPerimeter(int perimeter) {

    }

    @Override
    public void updateMountainBikeStateSuccess(DevStatus devStatus) {

    }

    @Override
    public void updateMountainBikeStateFailed() {

    }


    /**
     * 删除当日骑行记录
     */
    private void deleteCurrentDateRoute() {
        // Deletes the user's current-day rides for this bike. Code 0 or a request error ends the
        // screen with RESULT_OK. Any other code toasts the server message and leaves the screen open.
        OkGo.<String>delete(S.host("http://api.example/app/route/deleteCurrentDateRoute"))
                .tag(this)
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .params("equipmentId", bike.getServer_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that is not JSON, or that lacks code or msg, lands in the catch.
                        // It shows the parse error and does not finish the screen.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                setResult(RESULT_OK);
                                MobclickAgent.onEvent(UnbindingNoticeActivity.this, "Um_Event_unbindthevehicle");
                                sendBroadcast(new Intent("finish.addbikeactivity"));
                                finish();
                            } else {
                                toastWithIconfail(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            toastWithIconfail(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The bike is already unbound, so the failure is shown and the screen
                        // still ends.
                        super.onError(response);
                        toastWithIconfail(R.string.delete_fail);
                        setResult(RESULT_OK);
                        sendBroadcast(new Intent("finish.addbikeactivity"));
                        finish();
                    }
                });
    }


    /**
     * 获取服务器配置
     */
    private void getConfig() {
        // Requests the config with code "unbind". On code 0, obj.richText is passed through
        // StringUtils.getHtmlCode and rendered as HTML into contentTv.
        OkGo.<String>get(S.host("http://api.example/app/config/getConfig"))
                .tag(this)
                .headers("serial", S.serial)
                .params("code", "unbind")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                jsonObject = jsonObject.getJSONObject("obj");
                                String richText = jsonObject.getString("richText");
                                contentTv.setText(Html.fromHtml(StringUtils.getHtmlCode(richText)));
                            } else {
                                // On a non-zero code the server's msg is toasted and contentTv
                                // keeps the text from the layout.
                                toastWithIconfail(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            toastWithIconfail(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows nothing, and contentTv keeps the text from the
                        // layout.
                        super.onError(response);
                    }
                });
    }

    /**
     * 结束当前运动，并从设备读取里程更新记录
     */
    private void intiMileageTime() {
        // The route line id is saved, sport updates are closed and the sport is stopped before
        // endRoute is finished and written to the database. The BLE read below may write it a
        // second time.
        SportBiz.saveUsingRoutelineIdToRouteTab(Sport.getRouteIndex());
        SportBiz.closeSportUpdate();
        Sport.stopSport();
        SportBiz.finishSport(endRoute);
        dbClient.updateRouteSportPar(endRoute, dbClient.getSQLiteDatabase());
        // The BLE mileage read runs only for an EF2 with a non-empty R1 BLE address, or for any
        // EC1 or EC2; other bikes keep the values saved above. Every case connects to the current
        // bike's R1 BLE address.
        if ((SportActivity.bikes.getCurrentBike().isEF2() && SportActivity.bikes.getCurrentBike().getR1_ble_address() != null && !SportActivity.bikes.getCurrentBike().getR1_ble_address().equals("")) || SportActivity.bikes.getCurrentBike().isEC1() || SportActivity.bikes.getCurrentBike().isEC2()) {
            final int numberStart = 0x04;
            final int numberEnd = 0x08;
            byte[] command = new byte[]{0x00, (byte) 0x83, 0x00, 0x01};
            // The four command bytes get a CRC appended and are then SLIP-framed before being
            // written.
            byte[] notification = Slip.encode(CRCUtil.addCRC(command));
            // Each connection state change of the device fetches the current connection again;
            // DISCONNECTED also clears the static connection and device held in RxBleClientUtils.
            RxBleClientUtils.getInstance().getDevice(SportActivity.bikes.getCurrentBike().getR1_ble_address())
                    .observeConnectionStateChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .concatMap(new Func1<RxBleConnection.RxBleConnectionState, Observable<RxBleConnection>>() {
                        @Override
                        public Observable<RxBleConnection> call(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
                            if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTED)) {
                            } else if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED)) {
                                RxBleClientUtils.rxBleConnection = null;
                                RxBleClientUtils.rxBleDevice = null;
                            } else if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTING)) {
                            }
                            return RxBleClientUtils.getInstance().getCurrentConnectBike(SportActivity.bikes.getCurrentBike().getR1_ble_address());
                        }
                    }).flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9")),
                    new Func2<RxBleConnection, Observable<byte[]>, Observable<byte[]>>() {
                        @Override
                        public Observable<byte[]> call(RxBleConnection rxBleConnection, Observable<byte[]> notificationObservable) {
                            // 写入命令，只返回通知数据
                            return Observable.combineLatest(
                                    rxBleConnection.writeCharacteristic(UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9"), notification),
                                    notificationObservable,
                                    new Func2<byte[], byte[], byte[]>() {
                                        @Override
                                        public byte[] call(byte[] writeResult, byte[] notificationResult) {
                                            // combineLatest emits nothing until the write has
                                            // produced a value. After that, each notification is
                                            // passed through and the write bytes are dropped.
                                            return notificationResult;
                                        }
                                    }
                            );
                        }
                    })
                    .flatMap(new Func1<Observable<byte[]>, Observable<? extends byte[]>>() {
                        @Override
                        public Observable<? extends byte[]> call(Observable<byte[]> observable) {
                            // Flattens the per-connection stream so the subscriber receives the
                            // raw notification bytes.
                            return observable;
                        }
                    })
                    .map(ByteUtil::bytesToHexString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String hexString) {
                            // Replies shorter than 40 hex characters (20 bytes) are ignored.
                            if (hexString.length() >= 40) {
                                float mileageCount = 0.0f;
                                // Hex characters 4 to 7, which are bytes 2 and 3 of the reply,
                                // hold the number of mileage records.
                                String mileageTotalNumberStr = hexString.substring(numberStart, numberEnd);
                                int mileageTotalNumberDec = FileSizeUtil.hexToDec(mileageTotalNumberStr);
                                for (int i = 0; i < mileageTotalNumberDec; i++) {
                                    // Records are 26 hex characters apart, starting at character
                                    // 22. For i = 0 the time field is characters 22..25 and the
                                    // mileage field 26..29; for i = 1 they are 48..51 and 52..55.
                                    int mileageRangeStart = i * 26 + 22;
                                    int mileageRangeEnd = mileageRangeStart + 4;
                                    String mileageTimeHex = hexString.substring(mileageRangeStart, mileageRangeEnd);
                                    FileSizeUtil.hexToDec(mileageTimeHex);
                                    String mileageHex = hexString.substring(mileageRangeEnd, mileageRangeEnd + 4);
                                    // Each mileage field counts tenths, so a field of 0x0064 (100)
                                    // adds 10.0 to mileageCount.
                                    mileageCount = mileageCount + FileSizeUtil.hexToDec(mileageHex) * 0.1f;
                                }
                                // A record count of zero leaves the earlier distances in place,
                                // but the route is still written again.
                                if (mileageTotalNumberDec != 0) {
                                    endRoute.setTotalDistance_km(mileageCount);
                                    endRoute.setValid_distance(mileageCount);
                                }
                                dbClient.updateRouteSportPar(endRoute, dbClient.getSQLiteDatabase());
                            }
                        }
                    }, e -> {

                    });
        }
        // Sync and the SportFinishEvent run right after subscribing, without waiting for the BLE
        // reply.
        SyncTool.single.startSync();
        IrBus.getInstance().post(new SportFinishEvent());
    }
}
