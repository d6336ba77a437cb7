/*
 * Keeps one BLE peripheral, found by its MAC address, connected through a shared RxAndroidBle
 * connection and reports its state to a callback of type T. start() opens a retrying connection
 * chain. When a connection arrives, services are discovered and the callback's onDeviceReady
 * fires. Service discovery, notify, indicate, read and write all reuse the same shared connection
 * observable and are bound to lifeSubject, so a DISCONNECTED or STOP event ends them. The
 * connection chain itself ends only on STOP. Subclasses add notifications and I/O, and override
 * the protected hooks to receive results.
 */
package cc.ralnenex.rxble.module;

import cc.ralnenex.rxble.BleManager;
import cc.ralnenex.rxble.device.imp.BleCallback;
import cc.ralnenex.rxble.util.HexString;
import cc.ralnenex.rxble.util.RxHelper;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.internal.RxBleLog;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

public abstract class BleDevice<T extends BleCallback> {

    //基础变量
    private static final String TAG = "BleDevice";
    /**
     * Holds the chain built by start(); it is unsubscribed before a new one is assigned, so a
     * second start() does not leave the previous chain running.
     */
    private Subscription connectSubscription;

    private RxBleDevice mRxBleDevice;
    //交给实现类---用于回调
    protected T mBleCallback;
    private String mac;
    //连接检测的时间-------------单位秒
    private int CONNECT_RETRY_TIME_SECOND = 1;
    /**
     * These timing values are read when a chain is built, so a setter affects only chains built
     * afterwards; for example setCONNECT_TIMEOUT_SECOND(5) after start() leaves the running
     * connection chain at its old timeout.
     */
    private int SERVICE_DISCOVERY_RETRY_TIME_SECOND = 1;
    private int NOTIFY_TIMEOUT_SECOND = 10;
    private int SERVICE_DISCOVERY_TIMEOUT_SECOND = 10;
    private int CONNECT_TIMEOUT_SECOND = 10;


    //连接控制
    private boolean needAutoConnect;
    /**
     * ConnectionSharingAdapter makes subscribers share one underlying connection, so discovery,
     * notify, read and write subscriptions ride on the same link instead of each opening its own.
     */
    private Observable<RxBleConnection> mConnectionObservable;
    //支持-多个notify
    private HashMap<UUID, Subscription> notifySubscriptions = new HashMap<>();

    //生命周期控制
    private final BehaviorSubject<BleDeviceEvent> lifeSubject = BehaviorSubject.create();

    public BleDevice(String mac) {
        this.mac = mac;
        mRxBleDevice = BleManager.getRxBleClient().getBleDevice(mac);

        // Passing false to establishConnection requests a direct connection rather than background
        // auto-connect.
        mConnectionObservable = mRxBleDevice.establishConnection(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(new ConnectionSharingAdapter());

        // Bound to the lifecycle, this state watcher stops at the first DISCONNECTED or STOP
        // event, and only the constructor creates it, so it is not set up again afterwards.
        mRxBleDevice.observeConnectionStateChanges()
                .compose(bindlifeCycle())
                .subscribe(state -> onConnectionStateChange(state));
    }

    final void onConnectionStateChange(RxBleConnection.RxBleConnectionState state) {
        RxBleLog.d("连接状态 onConnectionStateChange: " + state.toString());
        if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            onDeviceDisConnected();
        } else if (state == RxBleConnection.RxBleConnectionState.CONNECTED) {
            onDeviceConnected();
        } else if (state == RxBleConnection.RxBleConnectionState.CONNECTING) {
            RxBleLog.d("连接中");
        } else if (state == RxBleConnection.RxBleConnectionState.DISCONNECTING) {
            RxBleLog.d("断开中");
        } else {
            RxBleLog.d("其他");
        }
    }

    /**
     * CONNECTED is emitted before the callback runs, so the latest lifecycle event is no longer
     * DISCONNECTED or STOP and chains bound from now on are not cut off at once.
     */
    private void onDeviceConnected() {
        RxBleLog.d("已连接");
        lifeSubject.onNext(BleDeviceEvent.CONNECTED);
        if (mBleCallback != null) {
            mBleCallback.onConnected();
        }
    }

    /**
     * Emitting DISCONNECTED ends every chain bound with bindlifeCycle, including notify
     * subscriptions, which then stay in notifySubscriptions as unsubscribed entries until
     * addNotify or addIndicate replaces them.
     */
    private void onDeviceDisConnected() {
        RxBleLog.d("已断开");
        lifeSubject.onNext(BleDeviceEvent.DISCONNECTED);
        if (mBleCallback != null) {
            mBleCallback.onDisconnected();
        }
    }

    //判断连接
    public boolean isConnected() {
        return mRxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return mRxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING;
    }

    //获取mac
    public String getMacAddress() {
        return mac;
    }

    //设置回调
    public BleDevice setBleCallback(T mBleCallback) {
        this.mBleCallback = mBleCallback;
        return this;
    }


    //生命周期开始
    public void start() {
        // Set before the chain is built because its current value is passed into retryDelay by
        // value; stop() clearing it later does not reach this chain, which the STOP event ends
        // instead.
        needAutoConnect = true;
        // A connection that is already up or in progress is left alone, so repeated start() calls
        // do not restart it.
        if (!isConnected() && !isConnecting()) {
            if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
                connectSubscription.unsubscribe();
            }
            // START becomes the latest lifecycle event, so the BehaviorSubject no longer replays
            // an earlier STOP or DISCONNECTED to chains bound from here on.
            lifeSubject.onNext(BleDeviceEvent.START);
            connectSubscription = mConnectionObservable
                    .doOnUnsubscribe(() -> {
                        RxBleLog.d("call: 断开连接");
                        onDeviceDisConnected();
                    })
                    .doOnSubscribe(() -> {
                        RxBleLog.d("call: 开始连接------->call线程:" + Thread.currentThread().getName());
                    })
                    .compose(RxHelper.timeoutJustFirstEmit(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS))
                    .compose(RxHelper.retryDelay(CONNECT_RETRY_TIME_SECOND, needAutoConnect))
                    .doOnSubscribe(() -> {
                        RxBleLog.d("call: 开始连接设备");
                    })
                    .compose(bindUntillStop())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connection -> onConnectionReceived(connection), error -> {
                        onConnectionFailure(error);
                    });
        } else {
            RxBleLog.d("Ble is connect or connecting:" + getMacAddress());
        }

    }

    final void onConnectionReceived(RxBleConnection connection) {
        RxBleLog.d("onConnectionReceived: 已连接");
        // CONNECTED must be emitted before the discovery chain below subscribes; if the latest
        // event were still DISCONNECTED, bindlifeCycle would end that chain immediately.
        onDeviceConnected();
        // Subscribing again to the shared observable reuses the connection just received.
        // Discovery errors are retried after SERVICE_DISCOVERY_RETRY_TIME_SECOND with no limit on
        // attempts, and the timeout applies only until the first set of services arrives.
        mConnectionObservable.subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        RxBleLog.d("call: 发现服务------->call线程:" + Thread.currentThread().getName());
                    }
                })
                .compose(bindlifeCycle())
                .flatMap(conn -> conn.discoverServices())
                .retryWhen(observable -> observable.flatMap(throwable -> Observable.timer(SERVICE_DISCOVERY_RETRY_TIME_SECOND, TimeUnit.SECONDS)))
                .compose(RxHelper.timeoutJustFirstEmit(SERVICE_DISCOVERY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .compose(bindlifeCycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(services -> onDiscoverServices(services), error -> {
                    onDiscoverServicesFailure(error);
                });

    }

    /**
     * Only emits DISCONNECTED and logs; the callback is not told, and the connection chain has
     * already terminated with this error.
     */
    final void onConnectionFailure(Throwable e) {
        RxBleLog.d("onConnectionFailure: 已断开");
        lifeSubject.onNext(BleDeviceEvent.DISCONNECTED);
        RxBleLog.d("onConnectionFailure: ", e);
    }


    /**
     * Nothing is unsubscribed directly: the STOP event ends the connection chain and every
     * lifecycle-bound chain, and clearing needAutoConnect affects only retry policies built after
     * this call.
     */
    public void stop() {
        RxBleLog.d("stop: ");
        needAutoConnect = false;
        lifeSubject.onNext(BleDeviceEvent.STOP);
    }


    protected void addNotify(UUID uuid) {
        // At most one live subscription is kept per UUID. A duplicate call while the previous one
        // is active does nothing, while an unsubscribed entry, such as one ended by a disconnect,
        // is replaced. Indications share this map, so addIndicate on a UUID that already has a
        // live notification does nothing.
        if (!notifySubscriptions.containsKey(uuid)) {
            notifySubscriptions.put(uuid, startNotifySubscription(uuid));
        } else {
            Subscription lastSubscription = notifySubscriptions.get(uuid);
            if (null == lastSubscription || lastSubscription.isUnsubscribed()) {
                notifySubscriptions.put(uuid, startNotifySubscription(uuid));
            }
        }
    }

    protected void addIndicate(UUID uuid) {
        if (!notifySubscriptions.containsKey(uuid)) {
            notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
        } else {
            Subscription lastSubscription = notifySubscriptions.get(uuid);
            if (null == lastSubscription || lastSubscription.isUnsubscribed()) {
                notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
            }
        }
    }

    protected void write(UUID uuid, byte[] data) {
        // The write takes place only because it is subscribed here; results go to onWriteSuccess
        // or onWriteFailure.
        startWrite(uuid, data).subscribe(bytes -> onWriteSuccess(bytes), throwable -> onWriteFailure(throwable));
    }

    /**
     * Returns a cold observable: nothing is written until a caller subscribes, and the chain
     * completes without writing if the latest lifecycle event is DISCONNECTED or STOP.
     */
    protected Observable<byte[]> startWrite(UUID uuid, byte[] data) {
        return mConnectionObservable
                .compose(bindlifeCycle())
                .flatMap(connection -> connection.writeCharacteristic(uuid, data));
    }

    protected void read(UUID uuid) {
        mConnectionObservable
                .compose(bindlifeCycle())
                .flatMap(connection -> connection.readCharacteristic(uuid))
                .subscribe(bytes -> onReadSuccess(bytes), throwable -> onReadFailure(throwable));
    }

    /**
     * Removing an absent UUID does nothing; a present entry is removed even when its subscription
     * had already ended.
     */
    public void removeNotify(UUID uuid) {
        if (notifySubscriptions.containsKey(uuid)) {
            Subscription lastSubscription = notifySubscriptions.get(uuid);
            if (lastSubscription != null && !lastSubscription.isUnsubscribed()) {
                lastSubscription.unsubscribe();
            }
            notifySubscriptions.remove(uuid);
        }
    }

    /**
     * setupNotification emits an inner observable of values. The hook sees it first, the timeout
     * covers only that first emission, and flatMap then flattens it into the byte arrays passed to
     * onNotificationReceived. needAutoConnect is read now, so the retry policy reflects whether
     * start() or stop() was called last.
     */
    private Subscription startNotifySubscription(UUID uuid) {
        return mConnectionObservable
                .flatMap(connection -> connection.setupNotification(uuid))
                .doOnNext(notificationObservable -> notificationHasBeenSetUp(uuid, notificationObservable))
                .compose(RxHelper.timeoutJustFirstEmit(NOTIFY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .flatMap(notificationObservable -> notificationObservable)
                .compose(RxHelper.retryDelay(3, needAutoConnect))
                .compose(bindlifeCycle())
                .subscribe(bytes -> onNotificationReceived(uuid, bytes), throwable -> onNotificationSetupFailure(throwable));

    }

    /**
     * Same pipeline as startNotifySubscription but built on setupIndication, feeding the same
     * received and failure handlers.
     */
    private Subscription startIndicateSubscription(UUID uuid) {
        return mConnectionObservable
                .flatMap(connection -> connection.setupIndication(uuid))
                .doOnNext(notificationObservable -> notificationHasBeenSetUp(uuid, notificationObservable))
                .compose(RxHelper.timeoutJustFirstEmit(NOTIFY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .flatMap(notificationObservable -> notificationObservable)
            .compose(RxHelper.retryDelay(3, needAutoConnect))
                .compose(bindlifeCycle())
                .subscribe(bytes -> onNotificationReceived(uuid, bytes), throwable -> onNotificationSetupFailure(throwable));

    }


    final void onDiscoverServicesFailure(Throwable e) {
        RxBleLog.d("onConnectionFailure: ", e);
    }

    /**
     * Runs after discovery succeeds; a subclass override that skips the super call stops
     * onDeviceReady from reaching the callback.
     */
    protected void onDiscoverServices(RxBleDeviceServices services) {
        RxBleLog.d("发现服务");
        if (mBleCallback != null)
            mBleCallback.onDeviceReady();
    }

    //-----------------子类可重写---------------检测通知
    protected void onNotificationReceived(UUID uuid, byte[] bytes) {
        RxBleLog.d("onNotificationReceived: Change: " + HexString.bytesToHex(bytes));
    }

    final void onNotificationSetupFailure(Throwable e) {
        RxBleLog.d("onNotificationSetupFailure: ###############################################", e);
    }

    /**
     * Called on every successful setup, including each one after a retry, with the inner
     * observable whose values are also delivered to onNotificationReceived.
     */
    public void notificationHasBeenSetUp(UUID uuid, Observable<byte[]> onNotifyUUIDObservable) {
        RxBleLog.d("notificationHasBeenSetUp: -------------------------------------------------");
    }

    protected void onReadSuccess(byte[] bytes) {
    }

    protected void onReadFailure(Throwable throwable) {
    }

    protected void onWriteSuccess(byte[] bytes) {

    }

    protected void onWriteFailure(Throwable throwable) {
    }

    /**
     * Setters return this for chaining; each value takes effect only in chains built after the
     * call.
     */
    public BleDevice setNOTIFY_TIMEOUT_SECOND(int time) {
        this.NOTIFY_TIMEOUT_SECOND = time;
        return this;
    }

    public BleDevice setSERVICE_DISCOVERY_TIMEOUT_SECOND(int time) {
        this.SERVICE_DISCOVERY_TIMEOUT_SECOND = time;
        return this;
    }

    public BleDevice setCONNECT_TIMEOUT_SECOND(int time) {
        this.CONNECT_TIMEOUT_SECOND = time;
        return this;
    }

    public BleDevice setCONNECT_RETRY_TIME_SECOND(int time) {
        this.CONNECT_RETRY_TIME_SECOND = time;
        return this;
    }

    /**
     * Ends the source at the first DISCONNECTED or STOP. lifeSubject is a BehaviorSubject and
     * replays its latest event on subscription, so a chain bound while that event is DISCONNECTED
     * or STOP ends at once, while START or CONNECTED lets it run.
     */
    private <T> Observable.Transformer<T, T> bindlifeCycle() {
        Observable<BleDeviceEvent> lifeCycleEnd = this.lifeSubject.takeFirst(event -> event.equals(BleDeviceEvent.DISCONNECTED) || event.equals(BleDeviceEvent.STOP));
        return (Observable<T> tObservable) -> tObservable.takeUntil(lifeCycleEnd);
    }

    /**
     * Ends only on STOP, so the connection chain is not cut by DISCONNECTED events and stays under
     * its retry policy.
     */
    private <T> Observable.Transformer<T, T> bindUntillStop() {
        Observable<BleDeviceEvent> lifeCycleEnd = this.lifeSubject.takeFirst(event -> event.equals(BleDeviceEvent.STOP));
        return (Observable<T> tObservable) -> tObservable.takeUntil(lifeCycleEnd);
    }

}
