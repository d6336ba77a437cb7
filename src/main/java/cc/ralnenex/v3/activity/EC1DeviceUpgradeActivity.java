/*
 * Runs a Bluetooth LE firmware upgrade for bikes of model "EC1". Once Bluetooth is on, it loads
 * the user's bikes and keeps the EC1 ones. It connects to the chosen bike's BLE address and turns
 * on two notify channels: version replies on the first build the update list, and replies on the
 * second drive a chunked file transfer in transferResult. Choosing list row 0 takes another route:
 * a one-byte frame is written through an indicate channel, a device named "DfuTarg" is scanned
 * for, and a zip is passed to the Nordic DFU service, whose listener reports progress. The
 * callbacks share bleDevice, datas, currentPos, currentPath, file, offset and maxsize.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.adapter.BikeUpgradeAdapter;
import cc.ralnenex.v3.adapter.DeviceUpdateAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.ec1.BlueClient;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.DFUResult;
import cc.ralnenex.v3.ec1.DfuService;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.SNModel;
import cc.ralnenex.v3.ec1.Slip;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.UpdateRoutes;
import cc.ralnenex.v3.view.ProgressBarView;
import cc.ralnenex.v3.view.Toolbar;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.ResponseBody;

public class EC1DeviceUpgradeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.circlePercentView)
    ProgressBarView circlePercentView;
    @BindView(R.id.list_update)
    ListView listUpdate;

    String TAG = EC1DeviceUpgradeActivity.class.getSimpleName();
    BleDevice bleDevice;
    DeviceUpdateAdapter deviceUpdateAdapter;
    List<UpdateRoutes> datas;
    String address;
    /**
     * Index into datas of the row being sent by the file-transfer protocol; transferResult uses it
     * to update progress. Row 0 never sets it, because row 0 goes through the DFU service.
     */
    int currentPos;
    /**
     * Local firmware path for currentPos; notifySendFile reloads file from it on every valid
     * notification.
     */
    String currentPath;

    BleScanRuleConfig scanRuleConfig;
    /**
     * Collects the EC1 bikes that loadBikes keeps, and backs both the selection dialog and the
     * single-bike auto-connect.
     */
    List<DbBike> dbBikeList = new ArrayList<>();

    /**
     * Registered in onResume and unregistered in onPause, so DFU progress reaches the UI only
     * while the screen is in front. Its callbacks touch only datas row 0, since only row 0 starts
     * the DFU service.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.i("UpgradeLog", "onDeviceConnecting: " + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.i("UpgradeLog", "onDeviceConnected: " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.i("UpgradeLog", "onDfuProcessStarting: " + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.i("UpgradeLog", "onDfuProcessStarted: " + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.i("UpgradeLog", "onEnablingDfuMode: " + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed,
                                      float avgSpeed, int currentPart, int partsTotal) {
            Log.i("UpgradeLog", "onProgressChanged: " + deviceAddress + "百分比" + percent + ",speed " + speed
                    + ",avgSpeed " + avgSpeed + ",currentPart " + currentPart + ",partTotal " + partsTotal);
            // datas is already set here, because the DFU path can only start from a row click in
            // the adapter that setUpdateAdapter built.
            datas.get(0).setProgress(percent);
            deviceUpdateAdapter.notifyDataSetChanged();
            tvLog.setText("更新进度" + percent + "%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.i("UpgradeLog", "onFirmwareValidating: " + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.i("UpgradeLog", "onDeviceDisconnecting: " + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.i("UpgradeLog", "onDeviceDisconnected: " + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.i("UpgradeLog", "onDfuCompleted: " + deviceAddress);
            tvLog.setText("升级成功！请手动重启表头...");
            // Moves row 0 from status 2, which was set when its upgrade began, to status 3. A row
            // in status 2 blocks new upgrade clicks, so this lifts that block.
            datas.get(0).setStatus(3);
            deviceUpdateAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.i("UpgradeLog", "onDfuAborted: " + deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.i("UpgradeLog", "onError: " + deviceAddress + ",message:" + message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_upgrade);
        ButterKnife.bind(this);

        // init must run before the configuration and before any scan, connect, notify or write.
        // Writes larger than 200 bytes are split into 200-byte packets; connect times out after
        // 10000 ms and other operations after 5000 ms.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);

        toolbar.setTitle(R.string.ec1_utils_title);
        startBle();
        initView();
        // Fetches the explanation file to BlueClient.PATH_EXPLAIN at startup so the version
        // handler in initBleNotify can read it later. Both subscriber callbacks are empty, so a
        // failed download only shows up later as the read-failure log.
        downCurrentNeedFile("http://files.example/bike/explain.txt", BlueClient.PATH_EXPLAIN).subscribe(aLong -> {

        }, throwable -> {

        });
    }

    public void SynchroTime() {
        // Builds a two-byte command followed by a two-byte argument and passes it to write for
        // framing.
        write(FileSizeUtil.addBytes(new byte[]{(byte) 0x00, (byte) 0x83}, new byte[]{0x00, 0x01}));
    }

    public void write(byte[] writeByte) {
        // The framing is: append a CRC, then SLIP-encode. The notify handlers reverse it with
        // Slip.decode and CRCUtil.isCRCValid. In this method both forms are only logged.
        byte[] toCRC = CRCUtil.addCRC(writeByte);
        byte[] tiChi = Slip.encode(toCRC);
        Log.i("UpgradeLog", "转换CRC1:" + CRCUtil.ByteArrayToString(toCRC));
        Log.i("UpgradeLog", "转换Slip1：" + CRCUtil.ByteArrayToString(tiChi));
    }

    private void initView() {
        // Tapping the log line reconnects only while it shows the retry text, which onConnectFail
        // sets. It reuses the address of the last chosen bike.
        tvLog.setOnClickListener(v -> {
            if (tvLog.getText().toString().equals(getString(R.string.ec1_retry))) {
                requestConnectDevices(address);
            }
        });
    }

    private void startBle() {
        // Emits true when Bluetooth is off. The filter passes it only above API 18, and then the
        // enable request is launched with request code 100 and onActivityResult continues the
        // flow. Otherwise the stream is empty, and switchIfEmpty calls enableBluetooth and loads
        // bikes right away.
        Observable.just(!BleManager.getInstance().isBlueEnable())
                .filter(aBoolean -> aBoolean && Build.VERSION.SDK_INT > 18)
                .switchIfEmpty(observer -> {
                    BleManager.getInstance().enableBluetooth();
                    loadBikes();
                })
                .subscribe(aBoolean -> startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 100));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK passes takeWhile. Any other result leaves the
        // stream empty, and switchIfEmpty closes the screen.
        Observable.just(requestCode)
                .takeWhile(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 100 && resultCode == Activity.RESULT_OK;
                    }
                })
                .switchIfEmpty(new ObservableSource<Integer>() {
                    @Override
                    public void subscribe(Observer<? super Integer> observer) {
                        finish();
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Integer integer) throws Exception {
                        // Waits 2 seconds before loading bikes. loadBikes then runs on an io
                        // thread, and its own pipeline moves back to the main thread before
                        // touching views.
                        return Observable.timer(2, TimeUnit.SECONDS);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadBikes();
                    }
                });
    }

    private void loadBikes() {
        BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
            @Override
            public void OnSuccess(List<DbBike> dbBikes) {
                super.OnSuccess(dbBikes);
                // Created before filtering so the single subscriber can use it as the dialog's
                // content view.
                ListView listView = new ListView(EC1DeviceUpgradeActivity.this);

                // Every EC1 bike is appended to dbBikeList, and each append emits that same list.
                // The size filter passes only lists with more than one bike, and takeLast(1) keeps
                // the final emission, so the dialog opens once. Example: three EC1 bikes give
                // sizes 1, 2 and 3; sizes 2 and 3 pass, and one dialog lists all three.
                Observable.fromIterable(dbBikes)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Predicate<DbBike>() {
                            @Override
                            public boolean test(DbBike bike) throws Exception {
                                //筛选出EC1
                                return bike.getModel() != null && bike.getModel().equals("EC1");
                            }
                        })
                        .flatMap(dbBike -> {
                            dbBikeList.add(dbBike);
                            return Observable.just(dbBikeList);
                        })
                        .filter(dbBikeList1 -> dbBikeList1.size() > 1)
                        .takeLast(1)
                        .switchIfEmpty(observer -> {
                            // Reached when no emission had more than one bike. With exactly one
                            // EC1 bike it connects to it directly; with none it shows a toast and
                            // closes.
                            if (dbBikeList != null && dbBikeList.size() != 0) {
                                address = dbBikeList.get(0).getR1_ble_address();
                                requestConnectDevices(address);
                            } else {
                                ToastUtil.show(R.string.ec1_request_bike_fail);
                                finish();
                            }
                        })
                        .subscribe(dbBikeList1 -> {
                            listView.setAdapter(new BikeUpgradeAdapter(EC1DeviceUpgradeActivity.this, dbBikeList));
                            // The dialog cannot be cancelled by tapping outside, so the user must
                            // either pick a bike or press cancel, which closes the screen.
                            AlertDialog alertDialog = new AlertDialog.Builder(EC1DeviceUpgradeActivity.this)
                                    .setCancelable(false)
                                    .setTitle(getString(R.string.ec1_choice_devices))
                                    .setView(listView)
                                    .setNeutralButton(getString(R.string.api_cancel), (dialog, which) -> {
                                        finish();
                                    })
                                    .show();
                            listView.setOnItemClickListener((parent, view, position, id) -> {
                                // The dialog is dismissed before connecting. The chosen address is
                                // saved so the retry tap can reuse it.
                                alertDialog.dismiss();
                                address = dbBikeList.get(position).getR1_ble_address();
                                requestConnectDevices(address);
                            });
                        });
            }

            @Override
            public void OnError(String error) {
                super.OnError(error);
                // A failed bike request ends the screen, because there is no device to upgrade
                // without the list.
                ToastUtil.show(R.string.ec1_request_bike_fail);
                finish();
            }
        });
    }

    public void requestConnectDevices(String address) {
        tvLog.setText(R.string.ec1_connect_progress);
        // The scan rule is limited to the chosen MAC with a timeout of 15 and is installed
        // globally before connect. connectDfu later replaces it with its own rule.
        scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(address)
                .setScanTimeOut(15)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToastUtil.show(R.string.device_disconnected);
                // Sets the text that the tap listener from initView checks, which makes the log
                // line act as a retry button.
                tvLog.setText(R.string.ec1_retry);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                EC1DeviceUpgradeActivity.this.bleDevice = bleDevice;
                Log.e(TAG, "device1111:" + bleDevice.getDevice());
                tvLog.setText(R.string.ec1_connect_success_upgrade);
                // BlueClient gets the same device, because its query and file-transfer commands
                // used later in this class go to that device.
                BlueClient.getInstance().setBleDevice(bleDevice);
                // concat subscribes to notifySendFile only after initBleNotify completes, so the
                // two notify channels are enabled one after the other. initBleNotify emits
                // nothing, so the single true from notifySendFile arrives after a 500 ms delay and
                // sends the version query. Its reply comes back on the channel from initBleNotify.
                // If either setup fails, the error is only logged.
                Observable.concat(initBleNotify(), notifySendFile())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribe(aBoolean -> BlueClient.getInstance().AssemblyVersionQuery(), throwable -> Log.e(TAG, "throwable:" + throwable.getMessage()));
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }

    /**
     * Returns a cold RxJava 1 Observable: nothing is downloaded until it is subscribed. The
     * response stream is written to writePath on the computation scheduler, and the Observable
     * then emits a single Long after 500 ms.
     */
    private rx.Observable<Long> downCurrentNeedFile(String downPath, String writePath) {
        return RetrofitHttp.getRxJSON()
                .downZip(downPath)
                .compose(RxHelper.io2ui())
                .map(ResponseBody::byteStream)
                .observeOn(rx.schedulers.Schedulers.computation())
                .flatMap(inputStream -> {
                    FileUtils.writeFile(inputStream, writePath);
                    return rx.Observable.timer(500, TimeUnit.MILLISECONDS);
                })
                .doOnError(throwable -> {
                    downCurrentNeedFile(downPath, writePath);
                    Log.i("UpgradeLog", "下载更新文件出错:" + throwable.toString());
                });
    }


    /**
     * dfu升级
     *
     * @param information 数据
     */

    private void writeByteInDFU(byte[] information) {
        // Indication must be turned on first; the frame is written to the same characteristic only
        // after that succeeds. If indication fails, only a log line is written and no frame is
        // sent.
        BleManager.getInstance().indicate(
                bleDevice,
                "0000fe59-0000-1000-8000-00805f9b34fb",
                "8ec90003-f315-4F60-9FB8-838830daea50",
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        Log.i("UpgradeLog", "成功");
                        writeDFU(information);
                    }

                    @Override
                    public void onIndicateFailure(BleException exception) {
                        Log.i("UpgradeLog", "失败" + exception);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                    }
                });

    }

    /**
     * 写数据
     */
    public void writeDFU(byte[] writerData) {
        BleManager.getInstance().write(
                bleDevice,
                "0000fe59-0000-1000-8000-00805f9b34fb",
                "8ec90003-f315-4F60-9FB8-838830daea50",
                writerData,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("UpgradeLog", getString(R.string.ec1_dfu_connect));
                        tvLog.setText(R.string.ec1_dfu_connect);
                        // Waits 3 seconds after the write succeeds and then scans for the DFU
                        // target with connectDfu.
                        rx.Observable.timer(3, TimeUnit.SECONDS)
                                .subscribe(aLong -> connectDfu());
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                    }
                });
    }

    /**
     * 设备基础通讯通知
     */

    private Observable<Boolean> initBleNotify() {
        // On success it completes without emitting any item. Inside the concat in
        // requestConnectDevices it therefore only sets the order and adds nothing to the stream.
        return Observable.create(emitter -> {
            BleManager.getInstance().notify(
                    bleDevice,
                    "aa210001-2a75-43c8-9d6f-d757468c80e9",
                    "aa210004-2a75-43c8-9d6f-d757468c80e9",
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            Log.i("UpgradeLog", "设备基础通讯通知开启成功！");
                            emitter.onComplete();
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            emitter.onError(new Throwable(exception.toString()));
                            Log.i("UpgradeLog", "设备基础通讯通知开启失败,失败原因:\n" + exception);
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            Log.e(TAG, "onCharacteristicChanged--data:" + data);
                            // Each frame is SLIP-decoded and CRC-checked, and invalid frames are
                            // dropped silently. In the hex string, characters 2 to 4 hold the
                            // command byte; frames with "86" there are not handled.
                            byte[] bytes = Slip.decode(data);
                            if (!CRCUtil.isCRCValid(bytes)) {
                                return;
                            }
                            String hex = ByteUtil.bytesToHexString(bytes);
                            if (hex != null && !hex.substring(2, 4).equals("86")) {
                                Log.i("UpgradeLog", "设备基础通讯收到通知:" + hex);
                                // Frames whose hex starts with "0122" carry version data. The
                                // explanation file must contain '}' at index 1 or later. The text
                                // between its first character and the first '}' is compared
                                // against the device versions. Example: "{abc}x" gives "abc".
                                if (hex.substring(0, 4).equals("0122")) {
                                    List<SNModel> version = DFUResult.querySNVersion(hex);
                                    String externalString = FileUtils.readExternal(BlueClient.PATH_EXPLAIN);
                                    if (externalString == null || externalString.indexOf("}") < 1) {
                                        Log.i("UpgradeLog", "说明文件读取失败");
                                        return;
                                    }
                                    String update = externalString.substring(1, externalString.indexOf("}"));
                                    // Every matching reply replaces datas and builds a new
                                    // adapter, which also resets the status and progress of every
                                    // row.
                                    datas = DFUResult.getCurrentNewestVersion(version, update);
                                    setUpdateAdapter();
                                }
                            }
                        }
                    });
        });
    }

    public void setUpdateAdapter() {
        deviceUpdateAdapter = new DeviceUpdateAdapter(datas, this);
        listUpdate.setAdapter(deviceUpdateAdapter);
        deviceUpdateAdapter.notifyDataSetChanged();

        // If any row has status 2, the click is refused, so only one upgrade runs at a time.
        deviceUpdateAdapter.setOnUpdateListener((position, view) -> {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == 2) {
                    ToastUtil.show(R.string.ec1_dfu_wait);
                    return;
                }
            }
            tvLog.setText(R.string.ec1_dfu_download_update);
            // Downloads the firmware for the clicked row from DFUResult.getServerDownload, saves
            // it to getLocalPath, then waits an extra second before acting.
            downCurrentNeedFile(DFUResult.getServerDownload(position), DFUResult.getLocalPath(position))
                    .delay(1, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        // Row 0 uses the DFU route. It sends the one-byte frame 0x01, framed with
                        // CRC and SLIP, through the indicate channel, and writeDFU then goes on to
                        // connectDfu.
                        if (position == 0) {
                            writeByteInDFU(Slip.encode(CRCUtil.addCRC(new byte[]{0x01})));
                            return;
                        }
                        currentPos = position;
                        currentPath = DFUResult.getLocalPath(position);
                        // Files under 15000 bytes are refused with a toast. Larger files start the
                        // file-transfer protocol through FileClientSendMessage, and the device
                        // answers on the notifySendFile channel.
                        if ((int) FileSizeUtil.getFileOrFilesSize(DFUResult.getLocalPath(position)) < 15000) {
                            ToastUtil.show("固件包大小异常，请重试");
                        } else {
                            BlueClient.getInstance().FileClientSendMessage(DFUResult.getLocalPath(position));
                        }
                    }, throwable -> Log.i("UpgradeLog", "下载固件包出错:" + throwable.toString()));
            // The status is set right after subscribing, before the download finishes, so extra
            // clicks are blocked immediately.
            datas.get(position).setStatus(2);
            deviceUpdateAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 传输文件通讯通知
     */

    public Observable<Boolean> notifySendFile() {
        // Emits true once and completes when notification is on. That single item makes
        // requestConnectDevices send the version query.
        return Observable.create(emitter -> BleManager.getInstance().notify(
                bleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210003-2a75-43c8-9d6f-d757468c80e9",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.i("UpgradeLog", "传输文件通讯通知开启成功");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.i("UpgradeLog", "传输文件通讯通知开启失败，失败原因:\n" + exception);
                        emitter.onError(new Throwable(exception.toString()));
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.i("UpgradeLog", data.toString());
                        // Uses the same decode and CRC gate as initBleNotify. The command byte
                        // comes from hex characters 2 to 4, and "86" frames are ignored.
                        byte[] bytes = Slip.decode(data);
                        if (!CRCUtil.isCRCValid(bytes)) {
                            return;
                        }
                        String hex = ByteUtil.bytesToHexStrings(bytes);
                        String cmd = hex.substring(2, 4);
                        // file is reloaded from currentPath on every valid frame, before
                        // transferResult uses it to send chunks.
                        file = BlueClient.getInstance().FilePathToByte(currentPath);
                        if (hex != null && !cmd.equals("86")) {
                            Log.i("UpgradeLog", "传输文件通讯通知收到通知:" + hex);
                            transferResult(hex);
                        }
                    }
                }));
    }

    /**
     * 连接dfu
     */

    public void connectDfu() {
        // Matches only devices named "DfuTarg", with auto-connect on and a timeout of 10000. This
        // rule replaces the MAC rule set in requestConnectDevices.
        BleScanRuleConfig dfuScanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, "DfuTarg")
                .setAutoConnect(true)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(dfuScanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.i("TAG", "扫描完成");
            }

            @Override
            public void onScanStarted(boolean success) {
                Log.i("TAG", "开始扫描");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.i("UpgradeLog", "扫描中" + bleDevice.getName());
                // Every scanned device with this name starts a connect attempt. A failed attempt
                // is only logged.
                if (bleDevice.getName().equals("DfuTarg")) {
                    BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                        @Override
                        public void onStartConnect() {
                            Log.i("TAG", "开始连接");
                        }

                        @Override
                        public void onConnectFail(BleDevice bleDevice, BleException exception) {
                            Log.i("UpgradeLog", "连接失败");
                        }

                        @Override
                        public void onConnectSuccess(BleDevice connectDevice, BluetoothGatt gatt, int status) {
                            Log.i("UpgradeLog", "连接成功");
                            tvLog.setText("连接DFU设备成功，正在准备更新包");
                            // From here on, bleDevice refers to the DFU target rather than the
                            // bike. devicesUpgrade and onDestroy both use this new value.
                            EC1DeviceUpgradeActivity.this.bleDevice = connectDevice;
                            devicesUpgrade();
                        }

                        @Override
                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device1, BluetoothGatt gatt, int status) {
                        }
                    });
                }
            }
        });
    }

    /**
     * DFU升级处理
     */

    private void devicesUpgrade() {
        // The DFU service is pointed at the MAC and name of the DFU target that connectDfu stored.
        // The bond is kept, and the buttonless-in-secure-DFU flag is turned on.
        final DfuServiceInitiator starter = new DfuServiceInitiator(bleDevice.getMac())
                .setDeviceName(bleDevice.getName())
                .setKeepBond(true);

        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The package is the zip at BlueClient.PATH_EC1L. Progress and completion come back
        // through dfuProgressListener.
        starter.setZip(BlueClient.PATH_EC1L);
        starter.start(this, DfuService.class);

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // The notification channel is created only on API 26 and above, where channels exist.
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void onDestroy() {
        // Disconnects whichever device bleDevice holds at the end, which may be the bike or the
        // DFU target.
        if (bleDevice != null) {
            BleManager.getInstance().disconnect(bleDevice);
        }
        super.onDestroy();
    }

    /**
     * Raw bytes of the firmware being sent. notifySendFile refreshes it before each call to
     * transferResult.
     */
    byte[] file;
    /**
     * offset is where the chunk most recently sent or acknowledged begins, counted in bytes.
     * maxsize is the payload size per chunk, taken from the D1 reply and set before any D2 reply
     * is handled.
     */
    int offset = 0, maxsize = 0;

    /**
     * 传输文件回调通知处理
     *
     * @param notifyData 通知数据
     */
    public void transferResult(String notifyData) {
        //start
        if (notifyData.substring(3, 8).equals("00000")) {
            // This reply answers FileClientSendMessage. Asking for the maximum size leads to the
            // D1 reply handled below.
            BlueClient.getInstance().FileClientGetMaxSize();
            tvLog.setText("设备允许发送信息");
        }
        //go
        else if (notifyData.substring(2, 4).equalsIgnoreCase("D1")) {
            offset = 0;
            // The hex digits at characters 4 to 8 give the device's maximum frame size, and 20 is
            // subtracted to get the payload size. Example: if hexToDec returns 244, maxsize is
            // 224. The first chunk then starts at offset 0.
            maxsize = FileSizeUtil.hexToDec(notifyData.substring(4, 8)) - 20;
            Log.i("UpgradeLog", "硬件最大传输字节=" + (maxsize + 20));
            BlueClient.getInstance().FileClientSendFile(file, maxsize, offset);
            tvLog.setText("开始传输");
        }
        //to handle continue to send file.
        else if (notifyData.substring(2, 4).equalsIgnoreCase("D2")) {
            int filLength = BlueClient.getInstance().FilePathToByte(currentPath).length;
            // This is the length of the final short chunk. Example: 1000 bytes with maxsize 224
            // gives 1000 % 224 = 104.
            int residue = filLength % maxsize;
            String after;
            // Hex characters 16 to 20 carry the device's verdict on the last chunk.
            switch ((after = notifyData.substring(16, 20))) {
                //rx handle this frame code success
                //next frame
                case "0000":
                    // Worked example for 1000 bytes with maxsize 224. The acks move offset to 224,
                    // 448 and 672, sending a full chunk each time. At 672, only 104 bytes remain
                    // after the next chunk, so this branch sends 104 bytes from 896 and sets
                    // offset to 1000. The next ack finds filLength equal to offset and stops.
                    if (filLength - (offset + maxsize) < maxsize && filLength - (offset + maxsize) > 0) {//send the last, shorter frame
                        BlueClient.getInstance().FileClientSendFile(file, residue, offset + maxsize);
                        offset = offset + residue + maxsize;
                    } else if (filLength == offset) {
                        BlueClient.getInstance().FileClientStop();
                    } else {
                        // If the length is an exact multiple of maxsize, the last full chunk moves
                        // offset to filLength and the transfer stops without a short chunk.
                        // Example: 448 bytes with maxsize 224.
                        offset = offset + maxsize;
                        if (offset == filLength) {
                            BlueClient.getInstance().FileClientStop();
                        } else {
                            BlueClient.getInstance().FileClientSendFile(file, maxsize, offset);
                        }
                    }
                    // Progress is offset as a percentage of the file length. In the 1000-byte
                    // example it goes 22.4, 44.8, 67.2 and then 100.
                    datas.get(currentPos).setProgress((float) offset / (float) filLength * 100f);
                    deviceUpdateAdapter.notifyDataSetChanged();
                    tvLog.setText("传输中");
                    break;
                case "0001":
                    ToastUtil.show("设备信息：停止传输");
                    tvLog.setText("设备信息：停止传输");
                    break;
                case "0002":
                    // Sends the chunk at the current offset again; offset itself does not change.
                    BlueClient.getInstance().FileClientSendFile(file, maxsize, offset);
                    ToastUtil.show("设备信息：传输上一帧");
                    tvLog.setText("设备信息：传输上一帧");
                    break;
                case "0003":
                    // Restarts the whole file from byte 0 with full-size chunks.
                    offset = 0;
                    BlueClient.getInstance().FileClientSendFile(file, maxsize, offset);
                    ToastUtil.show("设备信息：重新传输");
                    tvLog.setText("设备信息：重新传输");
                    break;
                default:
                    ToastUtil.show("传输异常");
                    tvLog.setText("传输异常");
                    break;
            }
        }
        //stop
        else if (notifyData.substring(2, 4).equalsIgnoreCase("D3")) {
            // When the stop reply reports success, the transfer result is requested. That request
            // produces the D4 reply below.
            if (notifyData.substring(4, 8).equals("0000")) {
                BlueClient.getInstance().FileClientGetResult();
                tvLog.setText("传输结束");
            }
        }
        //result
        else if (notifyData.substring(2, 4).equalsIgnoreCase("D4")) {
            // Only a success code produces a message. Any other D4 code is ignored.
            if (notifyData.substring(4, 8).equals("0000")) {
                ToastUtil.show("升级成功");
                tvLog.setText("传输成功");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the exit dialog. Confirming closes the screen and disconnects
        // every BLE device; cancelling just closes the dialog.
        rx.Observable.just(keyCode)
                .filter(integer -> keyCode == KeyEvent.KEYCODE_BACK)
                .subscribe(integer -> new AlertDialog.Builder(EC1DeviceUpgradeActivity.this)
                        .setCancelable(false)
                        .setTitle(getString(R.string.ec1_dfu_exit_title))
                        .setMessage(getString(R.string.ec1_dfu_exit_content))
                        .setNeutralButton(getString(R.string.api_cancel), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                            finish();
                            BleManager.getInstance().disconnectAllDevice();
                        })
                        .show());
        // Returns false for every key and does not call super.
        return false;
    }
}
