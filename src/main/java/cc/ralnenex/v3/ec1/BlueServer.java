/*
 * An Android bound service that connects to one Bluetooth LE device through the FastBle BleManager
 * singleton. A client binds, gets the instance from MyBinder, may register an
 * OnDeviceConnectStateListener, then calls startConnect with a MAC address. startConnect stores
 * the address, initialises BleManager, sets the scan and write rules and connects. On success the
 * device is kept in deviceConnect and notifications are enabled on the serviceUUID/characterUUID
 * characteristic, and each fail, success and disconnect event goes to the listener.
 * subscribeConnectDevice is a static Rx route that connects to any address without touching the
 * service's fields.
 */
package cc.ralnenex.v3.ec1;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlueServer extends Service {
    /**
     * Set only in onConnectSuccess of connectDevice; it keeps the last connected device and is not
     * cleared on disconnect.
     */
    public BleDevice deviceConnect;
    /**
     * Static because the static Notify uses this pair to choose the characteristic whose
     * notifications are enabled.
     */
    public static String serviceUUID = "aa210001-2a75-43c8-9d6f-d757468c80e9";
    public static String characterUUID = "aa210004-2a75-43c8-9d6f-d757468c80e9";
    public String sendFileUUID = "aa210003-2a75-43c8-9d6f-d757468c80e9";
    public String dfuServer = "0000fe59-0000-1000-8000-00805f9b34fb";
    public String dfuIndicate = "8ec90003-f315-4F60-9FB8-838830daea50";
    /**
     * Target address read by searchMacConfigure and connectDevice; it is set by startConnect or by
     * MyBinder.setData.
     */
    private String macAddress;
    /**
     * Optional; every callback checks it for null, so connecting without a listener only logs.
     */
    private OnDeviceConnectStateListener listener;

    /**
     * ConnectState gets true with the device on success, and false on failure or disconnect.
     */
    public interface OnDeviceConnectStateListener {
        void ConnectState(Boolean isSuc, BleDevice bleDevice);

        void ConnectResult(String data);
    }

    private static final int CONNECT_SPACE = 15 * 1000;
    /**
     * Milliseconds passed to setConnectOverTime; CONNECT_OUT_TIME below is used as the scan
     * timeout, and both are 15 000 ms.
     */
    private static final int CONNECT_OVER_TIME = 15 * 1000;
    private static final int CONNECT_OUT_TIME = 15 * 1000;
    /**
     * Chunk size for split writes: BleManager cuts longer writes into packets of at most this many
     * bytes.
     */
    private static final int MAX_CLIENT_BYTE = 500;
    private static final int CONNECT_AGAIN = 5;
    /**
     * One binder per service, so every client that binds reaches the same service instance.
     */
    private MyBinder myBinder = new MyBinder();

    @Override
    public void onCreate() {
        Log.i("jhf", "启动服务！");
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Order matters here: macAddress must be stored before searchMacConfigure builds the scan rule
     * from it, and BleManager must be initialised before any configuration or connect call.
     * Calling it again repeats the whole sequence for the new address.
     */
    public void startConnect(String Mac) {
        Log.i("jhf", "连接服务！");
        macAddress = Mac;
        BleManager.getInstance().init(this.getApplication());

        searchMacConfigure();
        writeConfigure();
        connectDevice();
    }


    public static void closeBle() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.i("jhf", "绑定服务");
        return myBinder;
    }

    /**
     * setData only changes the stored address and does not connect, so startConnect or
     * connectDevice is still needed afterwards.
     */
    public class MyBinder extends Binder {
        public BlueServer getService() {
            return BlueServer.this;
        }

        public void setData(String mac) {
            macAddress = mac;
        }
    }

    //配置连接参数
    public void searchMacConfigure() {
        // The scan rule is limited to macAddress and stops after CONNECT_OUT_TIME.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().
                setDeviceMac(macAddress)  //设备mac，可选
                .setScanTimeOut(CONNECT_OUT_TIME)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public void writeConfigure() {
        // Also sets a 15-second timeout for single BLE operations, on top of the connect timeout.
        BleManager.getInstance()
                .enableLog(true)
                .setSplitWriteNum(MAX_CLIENT_BYTE)
                .setConnectOverTime(CONNECT_OVER_TIME)
                .setOperateTimeout(15 * 1000);
    }


    public void connectDevice() {
        // The connect is asynchronous: results arrive in the callback below, so startConnect
        // returns before the link is up.
        BleManager.getInstance().connect(macAddress, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.i("jhf", "开始连接!");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.i("jhf", "连接失败！" + exception);
                if (listener != null) {
                    listener.ConnectState(false, bleDevice);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.i("jhf", "连接成功!" + bleDevice.getMac());
                // Notifications are requested before the listener hears of success, so a listener
                // reacting to success finds the subscription already under way.
                deviceConnect = bleDevice;
                Notify(bleDevice);
                if (listener != null) {
                    listener.ConnectState(true, bleDevice);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.i("jhf", "断开连接!");
                if (listener != null) {
                    listener.ConnectState(false, device);
                }
            }
        });

    }

    /**
     * Emits the device on success and null, not an error, on failure or disconnect; onCompleted is
     * never called, so a subscriber keeps receiving events for the life of the link. Work is
     * subscribed on the io scheduler and observed on the Android main thread.
     */
    public static Observable<BleDevice> subscribeConnectDevice(String strAddress) {
        return Observable.create(new Observable.OnSubscribe<BleDevice>() {
            @Override
            public void call(final Subscriber<? super BleDevice> subscriber) {
                // Each subscription starts its own connect call, so subscribing twice connects
                // twice.
                BleManager.getInstance().connect(strAddress, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                        Log.i("jhf", "开始连接!");
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        Log.i("jhf", "连接失败！" + exception);
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        Log.i("jhf", "连接成功!" + bleDevice.getMac());
                        subscriber.onNext(bleDevice);
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                        Log.i("jhf", "断开连接!");
                        subscriber.onNext(null);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Incoming data is only logged; nothing is passed on to the listener.
     */
    public static void Notify(BleDevice device) {
        BleManager.getInstance().notify(device, serviceUUID, characterUUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.i("TAG", "通知开启成功!");
            }

            @Override
            public void onNotifyFailure(BleException e) {
                Log.i("TAG", "通知开启失败" + e);
            }

            @Override
            public void onCharacteristicChanged(byte[] bytes) {
                String hex = ByteUtil.bytesToHexString(bytes);
                // Logs hex characters 4 to 11, that is bytes 2 to 5 of the packet; hex shorter
                // than 12 characters, or null, is logged whole. Example: an 8-byte packet gives 16
                // hex characters and characters 4..11 are logged.
                Log.i("TAG", "收到通知!" + (hex != null && hex.length() >= 12 ? hex.substring(4, 12) : hex));

            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    public void setOnDeviceConnectStateListener(OnDeviceConnectStateListener listener) {
        this.listener = listener;
    }
}
