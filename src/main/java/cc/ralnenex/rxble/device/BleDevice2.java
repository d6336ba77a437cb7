/*
 * Wraps one Bluetooth LE peripheral, looked up by MAC address through BleManager's RxBleClient, in
 * a start/stop lifecycle built on RxAndroidBle and RxJava 1. Every operation goes through one
 * shared connection observable. start() subscribes to it to open the link, onConnectionReceived
 * then runs service discovery, and notify, indicate, read and write each add their own
 * subscription to the same link. A BehaviorSubject of BleLifeState events is the shared state that
 * ends these chains: STOP ends the connect chain, and DISCONNECTED or STOP ends the rest.
 * Subclasses supply onNotificationReceived and may override the empty read and write hooks, while
 * a ConnectionCallback receives connected, disconnected and ready events.
 */
package cc.ralnenex.rxble.device;

import android.support.annotation.CallSuper;

import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.internal.RxBleLog;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import cc.ralnenex.rxble.BleManager;
import cc.ralnenex.rxble.sensor.callback.ConnectionCallback;
import cc.ralnenex.rxble.util.RetryTimeoutUtils;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * T is the callback type, and mBleCallback may be null; every call to it checks for null first.
 * Construction already watches connection state, but no link opens until something subscribes to
 * mConnectionObservable, as start(), read(), write() and addNotify() do.
 */
public abstract class BleDevice2<T extends ConnectionCallback> {
    private static final String TAG = "BleDevice";
    protected T mBleCallback;
    /**
     * 连接重试间隔
     */
    private int CONNECT_RETRY_TIME_SECOND = 1;
    /**
     * 发现服务重试间隔
     */
    private int SERVICE_DISCOVERY_RETRY_TIME_SECOND = 1;
    /**
     * 通知更新超时
     */
    private int NOTIFY_TIMEOUT_SECOND = 10;
    /**
     * 发送服务发现时间为控制
     */
    private int SERVICE_DISCOVERY_TIMEOUT_SECOND = 10;
    /**
     * 发送连接时间为控制,
     */
    private int CONNECT_TIMEOUT_SECOND = 10;
    /**
     * Starts empty, so a chain bound before any event is not ended by a stale value. After that,
     * each new subscriber first sees the latest event, which is why bindUntillStop and
     * bindlifeCycle can end a chain the moment it is built.
     */
    private final BehaviorSubject<BleLifeState> lifeSubject
            = BehaviorSubject.create();

    private String macAddress;

    private RxBleDevice mRxBleDevice;
    /**
     * One connection observable shared by all operations. While any subscriber holds it, later
     * subscribers get the same RxBleConnection, and a subscriber that arrives when none holds it
     * starts a new establishConnection.
     */
    private Observable<RxBleConnection> mConnectionObservable;

    /**
     * Keyed by characteristic UUID and shared by notify and indicate, so each UUID has at most one
     * live subscription, whichever kind started it. Ended entries stay in the map until they are
     * replaced or removed.
     */
    private HashMap<UUID, Subscription> notifySubscriptions = new HashMap<>();

    /**
     * Subscription of the current start() chain; start() unsubscribes it before it builds a new
     * one.
     */
    private Subscription connectSubscription;

    /**
     * True after start() and false after stop(). It is passed to RetryTimeoutUtils when the
     * connect and notify chains are built, so those chains get the value it had at build time.
     */
    private boolean needAutoConnect;


    /**
     * mRxBleDevice must be set before initObservable and addConnectObserver, which both read it.
     */
    public BleDevice2(String macAddress) {
        this.macAddress = macAddress;
        this.mRxBleDevice = BleManager.getRxBleClient().getBleDevice(macAddress);
        initObservable();
        addConnectObserver();
    }

    /**
     * Forwards library connection-state changes to onConnectionStateChange. bindlifeCycle ends
     * this observer at the first DISCONNECTED or STOP in lifeSubject, and later state changes are
     * not forwarded after that.
     */
    private void addConnectObserver() {
        mRxBleDevice.observeConnectionStateChanges()
                .compose(bindlifeCycle())
                .subscribe(connectionState -> {
                    onConnectionStateChange(connectionState);
                });
    }

    /**
     * establishConnection(false) asks for a direct connection rather than auto-connect. It is
     * cold, so nothing connects here. ConnectionSharingAdapter lets start(), discovery, notify,
     * read and write reuse one RxBleConnection.
     */
    private void initObservable() {
        mConnectionObservable = mRxBleDevice.establishConnection(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(new ConnectionSharingAdapter());

    }

    /**
     * Completes the wrapped stream at the first STOP. Because lifeSubject replays its latest
     * event, a stream bound right after stop() ends at once, which is why start() emits START
     * before it subscribes.
     */
    private <T> Observable.Transformer<T, T> bindUntillStop() {
        return observable ->
                observable.takeUntil(lifeSubject.takeFirst(
                        event -> event.equals(BleLifeState.STOP)));
    }

    /**
     * Like bindUntillStop but also ends on DISCONNECTED. Example: after a disconnect and before
     * any CONNECTED or START, read() completes at once, and neither onReadSuccess nor
     * onReadFailure is called.
     */
    private <T> Observable.Transformer<T, T> bindlifeCycle() {
        return observable ->
                observable.takeUntil(lifeSubject.takeFirst(
                        event -> event.equals(BleLifeState.DISCONNECTED) || event.equals(BleLifeState.STOP)
                ));
    }

    @CallSuper
    protected void onDiscoverServices(RxBleDeviceServices rxBleDeviceServices) {
        RxBleLog.d("发现服务");
        if (mBleCallback != null)
            mBleCallback.onDeviceReady();
    }

    /**
     * Called for each value from a notify or indicate chain, with the characteristic it came from.
     * No observeOn is applied, so it runs on the thread the library emits on.
     */
    protected abstract void onNotificationReceived(UUID characteristicUuid, byte[] bytes);

    /**
     * Empty by default; write() calls it with the bytes that writeCharacteristic emits.
     */
    protected void onWriteSuccess(byte[] bytes) {

    }

    /**
     * Called by write() on any error, including an error from opening the shared connection.
     */
    protected void onWriteFailure(Throwable throwable) {

    }

    /**
     * Empty by default; read() calls it with the value readCharacteristic emits.
     */
    protected void onReadSuccess(byte[] bytes) {

    }

    protected void onReadFailure(Throwable throwable) {

    }

    /**
     * setupIndication yields an inner byte stream, and notificationHasBeenSetUp sees it first. The
     * timeout transformer is placed on the stream of setup results, before the flatMap that
     * unwraps them into bytes. The RetryTimeoutUtils stage then gets a fixed 3 together with
     * needAutoConnect.
     */
    private Subscription startIndicateSubscription(UUID uuid) {
        return mConnectionObservable.flatMap(connection -> {
            return connection.setupIndication(uuid);
        })
                .doOnNext(observable -> {
                    notificationHasBeenSetUp(uuid, observable);
                })
                .compose(RetryTimeoutUtils.timeoutTransformer(NOTIFY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .flatMap(observable -> observable)
                .compose(RetryTimeoutUtils.transformerInSeconds(3, needAutoConnect))
                .compose(bindlifeCycle())
                .subscribe(bytes -> {
                    BleDevice2.this.onNotificationReceived(uuid, bytes);
                }, throwable -> {
                    BleDevice2.this.onNotificationSetupFailure(throwable);
                });
    }

    /**
     * Does nothing while a live subscription exists for uuid, whether addIndicate or addNotify
     * started it; a null or ended entry is replaced. Example: after a disconnect ends the chain
     * and a later CONNECTED arrives, calling this again starts a fresh chain.
     */
    protected void addIndicate(UUID uuid) {
        if (!notifySubscriptions.containsKey(uuid)) {
            notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
        } else {
            Subscription subscription = notifySubscriptions.get(uuid);
            if (subscription == null || subscription.isUnsubscribed()) {
                notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
            }
        }
    }

    /**
     * Same chain as startIndicateSubscription but with setupNotification. Errors end in
     * onNotificationSetupFailure, which only logs, and the ended subscription stays in
     * notifySubscriptions until addNotify replaces it.
     */
    private Subscription startNotifySubscription(UUID uuid) {
        return mConnectionObservable.flatMap(connection -> {
            return connection.setupNotification(uuid);
        })
                .doOnNext(observable -> {
                    BleDevice2.this.notificationHasBeenSetUp(uuid, observable);
                })
                .compose(RetryTimeoutUtils.timeoutTransformer(NOTIFY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .flatMap(observable -> observable)
                .compose(RetryTimeoutUtils.transformerInSeconds(3, needAutoConnect))
                .compose(bindlifeCycle())
                .subscribe(bytes -> {
                    BleDevice2.this.onNotificationReceived(uuid, bytes);
                }, throwable -> {
                    BleDevice2.this.onNotificationSetupFailure(throwable);
                });
    }

    /**
     * Same replace-if-ended rule as addIndicate, on the same shared map.
     */
    protected void addNotify(final UUID uuid) {

        if (!notifySubscriptions.containsKey(uuid)) {
            notifySubscriptions.put(uuid, startNotifySubscription(uuid));
        } else {
            Subscription subscription = notifySubscriptions.get(uuid);
            if (subscription == null || subscription.isUnsubscribed()) {
                notifySubscriptions.put(uuid, startNotifySubscription(uuid));
            }
        }
    }

    /**
     * 添加回调
     */
    public BleDevice2 setBleCallback(T callback) {
        // May be replaced, or cleared with null, at any time.
        this.mBleCallback = callback;
        return this;
    }


    /**
     * 停止(销毁)
     */
    public void stop() {
        RxBleLog.d("stop: ");
        // Cleared first, so chains built after this get false. Chains already running keep the
        // value they were built with.
        needAutoConnect = false;
        // STOP ends every chain bound by bindUntillStop or bindlifeCycle. Ending the start() chain
        // fires its doOnUnsubscribe, which emits DISCONNECTED and calls onDisconnected.
        lifeSubject.onNext(BleLifeState.STOP);
    }

    /**
     * 启动
     */
    public void start() {
        // Set before the early return, so calling start() while connected still sets the flag for
        // chains built later.
        needAutoConnect = true;
        // Checks the library's state, not lifeSubject, so a second start() during a link attempt
        // does nothing.
        if (isConnected() || isConnecting()) {
            RxBleLog.d("Ble is connect or connecting:" + this.getMacAddress());
            return;
        }
        // Unsubscribing the old chain fires its doOnUnsubscribe, which emits DISCONNECTED and
        // calls onDisconnected before the new attempt starts.
        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
            connectSubscription.unsubscribe();
        }
        // Must come before the subscribe below. Otherwise a replayed STOP from an earlier stop()
        // would end the new chain at once through bindUntillStop.
        lifeSubject.onNext(BleLifeState.START);
        // The timeout transformer gets CONNECT_TIMEOUT_SECOND (10 by default), and the retry
        // transformer gets CONNECT_RETRY_TIME_SECOND (1) and needAutoConnect. Only STOP ends this
        // chain, and results arrive on the main thread.
        connectSubscription = mConnectionObservable
                .doOnUnsubscribe(() -> {
                    RxBleLog.d("call: 断开连接");
                    onDeviceDisConnected();
                })
                .doOnSubscribe(() -> {
                    // This doOnSubscribe sits above the RetryTimeoutUtils transformers and the
                    // later one sits below them. Any resubscription those transformers make passes
                    // only this one.
                    RxBleLog.d("call: 开始连接------->call线程:" + Thread.currentThread().getName());
                })
                .compose(RetryTimeoutUtils.timeoutTransformer(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .compose(RetryTimeoutUtils.transformerInSeconds(CONNECT_RETRY_TIME_SECOND, needAutoConnect))
                .doOnSubscribe(() -> {
                    RxBleLog.d("call: 开始连接设备");
                })
                .compose(bindUntillStop())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> {
                    BleDevice2.this.onConnectionReceived(connection);
                }, throwable -> {
                    BleDevice2.this.onConnectionFailure(throwable);
                });
    }

    /**
     * 连接收到
     */
    final void onConnectionReceived(RxBleConnection connection) {

        RxBleLog.d("onConnectionReceived: 已连接");
        // Emits CONNECTED before discovery subscribes, so the bindlifeCycle guards below are not
        // ended at once by a replayed DISCONNECTED.
        onDeviceConnected();
        // Subscribes to the shared connection again and gets the same RxBleConnection while the
        // start() chain holds it. retryWhen resubscribes after every error with no limit. Example:
        // with the default of 1, an error at 0 s retries at 1 s. The chain ends at DISCONNECTED or
        // STOP.
        mConnectionObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    RxBleLog.d("call: 发现服务------->call线程:" + Thread.currentThread().getName());
                })
                .compose(bindlifeCycle())
                .flatMap(connections -> connections.discoverServices())
                .retryWhen(observable -> observable.flatMap(throwable ->
                        Observable.timer(SERVICE_DISCOVERY_RETRY_TIME_SECOND, TimeUnit.SECONDS)))
                .compose(RetryTimeoutUtils.timeoutTransformer(SERVICE_DISCOVERY_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .compose(bindlifeCycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxBleDeviceServices -> {
                    onDiscoverServices(rxBleDeviceServices);
                }, throwable -> {
                    onDiscoverServicesFailure(throwable);
                });
    }

    /**
     * CONNECTED is pushed before the callback, so any chain the callback builds is not ended by a
     * replayed DISCONNECTED.
     */
    private void onDeviceConnected() {
        RxBleLog.d("已连接");
        lifeSubject.onNext(BleLifeState.CONNECTED);
        if (mBleCallback != null)
            mBleCallback.onConnected();
    }

    /**
     * Pushing DISCONNECTED ends every bindlifeCycle chain: notifications, discovery, pending reads
     * and writes, and the state observer.
     */
    private void onDeviceDisConnected() {
        RxBleLog.d("已断开");
        lifeSubject.onNext(BleLifeState.DISCONNECTED);
        if (mBleCallback != null)
            mBleCallback.onDisconnected();
    }

    /**
     * Only RxBleConnection.RxBleConnectionState.DISCONNECTED and RxBleConnection.RxBleConnectionState.CONNECTED change lifeSubject and call back. onDeviceConnected also runs from
     * onConnectionReceived, so CONNECTED can come from both paths.
     */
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
     * Only logs; no lifeSubject event or callback follows a discovery failure.
     */
    final void onDiscoverServicesFailure(Throwable throwable) {
        RxBleLog.d("onConnectionFailure: ", throwable);
    }

    /**
     * Only logs; the failed entry stays in notifySubscriptions as an ended subscription.
     */
    final void onNotificationSetupFailure(Throwable throwable) {
        RxBleLog.d("onNotificationSetupFailure: ###############################################", throwable);
    }

    /**
     * Emits DISCONNECTED, so every bindlifeCycle chain ends, but calls no callback itself.
     */
    final void onConnectionFailure(Throwable throwable) {
        RxBleLog.d("onConnectionFailure: 已断开");
        lifeSubject.onNext(BleLifeState.DISCONNECTED);
        RxBleLog.d("onConnectionFailure: ", throwable);

    }

    /**
     * Receives the inner byte stream as soon as setup emits it, before any bytes arrive; the
     * default only logs.
     */
    public void notificationHasBeenSetUp(UUID characteristicUuid, Observable<byte[]> bytesObservable) {
        RxBleLog.d("notificationHasBeenSetUp: -------------------------------------------------");
    }

    /**
     * Cold: nothing is written until this is subscribed, and each subscription writes again. It
     * completes empty if lifeSubject's latest event is DISCONNECTED or STOP.
     */
    protected Observable<byte[]> startWrite(UUID uuid, byte[] bytes) {
        return mConnectionObservable.compose(bindlifeCycle())
                .flatMap(connection -> {
                    return connection.writeCharacteristic(uuid, bytes);
                });

    }

    /**
     * The Subscription is dropped, so nothing here can cancel the write. Results are not moved to
     * the main thread.
     */
    protected void write(UUID uuid, byte[] bytes) {
        startWrite(uuid, bytes).subscribe(data -> {
            onWriteSuccess(data);
        }, error -> {
            onWriteFailure(error);
        });
    }

    /**
     * Same shape as write: readCharacteristic on the shared connection, results to onReadSuccess
     * or onReadFailure, and no observeOn.
     */
    protected void read(UUID uuid) {
        mConnectionObservable.compose(bindlifeCycle())
                .flatMap(connection -> {
                    return connection.readCharacteristic(uuid);
                })
                .subscribe(bytes -> {
                    onReadSuccess(bytes);
                }, throwable -> {
                    onReadFailure(throwable);
                });
    }

    /**
     * 取消通知更新
     */
    public void removeNotify(UUID uuid) {
        // An unknown uuid does nothing, and a null or already ended entry is just removed.
        if (notifySubscriptions.containsKey(uuid)) {
            Subscription subscription = notifySubscriptions.get(uuid);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            notifySubscriptions.remove(uuid);
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Reads the library's current state, not lifeSubject, so it can differ from the latest
     * BleLifeState event.
     */
    public boolean isConnected() {
        return mRxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return mRxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING;
    }

    /**
     * Setters return this for chaining. A new value is used only by chains built afterwards; for
     * example, setCONNECT_TIMEOUT_SECOND(20) during an attempt takes effect from the next start().
     */
    public BleDevice2 setCONNECT_RETRY_TIME_SECOND(int CONNECT_RETRY_TIME_SECOND) {
        this.CONNECT_RETRY_TIME_SECOND = CONNECT_RETRY_TIME_SECOND;
        return this;
    }

    /**
     * Read when addNotify or addIndicate builds a chain.
     */
    public BleDevice2 setNOTIFY_TIMEOUT_SECOND(int NOTIFY_TIMEOUT_SECOND) {
        this.NOTIFY_TIMEOUT_SECOND = NOTIFY_TIMEOUT_SECOND;
        return this;
    }

    /**
     * Read each time onConnectionReceived starts discovery.
     */
    public BleDevice2 setSERVICE_DISCOVERY_TIMEOUT_SECOND(int SERVICE_DISCOVERY_TIMEOUT_SECOND) {
        this.SERVICE_DISCOVERY_TIMEOUT_SECOND = SERVICE_DISCOVERY_TIMEOUT_SECOND;
        return this;
    }

    /**
     * Read when start() builds the connect chain.
     */
    public BleDevice2 setCONNECT_TIMEOUT_SECOND(int CONNECT_TIMEOUT_SECOND) {
        this.CONNECT_TIMEOUT_SECOND = CONNECT_TIMEOUT_SECOND;
        return this;
    }

    /**
     * Maps each error of observable through flatMap with ErrorHandlerFunc.create(this), the same
     * shape as the retryWhen handler in onConnectionReceived.
     */
    Observable _lambda$onConnectionReceived$4(Observable observable) {
        return observable.flatMap(ErrorHandlerFunc.create(this));
    }

    /**
     * Ignores the throwable and returns a one-shot timer of SERVICE_DISCOVERY_RETRY_TIME_SECOND
     * seconds.
     */
    Observable _lambda$null$3(Throwable throwable) {
        return Observable.timer(SERVICE_DISCOVERY_RETRY_TIME_SECOND, TimeUnit.SECONDS);
    }

    /**
     * Same body as start()'s doOnUnsubscribe: it logs and runs onDeviceDisConnected.
     */
    void _lambda$start$0() {
        RxBleLog.d("call: 断开连接");
        onDeviceDisConnected();
    }

    /**
     * Static log action matching start()'s first doOnSubscribe; it reports the current thread
     * name.
     */
    static void _lambda$start$1() {
        RxBleLog.d("call: 开始连接------->call线程:" + Thread.currentThread().getName());
    }

    static void _lambda$start$2() {
        RxBleLog.d("call: 开始连接设备");
    }

    /**
     * Forwards one value, with its characteristic, to onNotificationReceived.
     */
    void _lambda$startNotifySubscription$10(UUID uuid, byte[] bytes) {
        onNotificationReceived(uuid, bytes);
    }

    /**
     * Asks the given connection to set up indication for uuid.
     */
    static Observable _lambda$startIndicateSubscription$11(UUID uuid, RxBleConnection connection) {
        return connection.setupIndication(uuid);
    }

    void _lambda$startIndicateSubscription$12(UUID uuid, Observable observable) {
        notificationHasBeenSetUp(uuid, observable);
    }

    /**
     * Identity function; flatMap with it unwraps an Observable of Observables into their items.
     */
    static Observable _lambda$startIndicateSubscription$13(Observable observable) {
        return observable;
    }

    void _lambda$startIndicateSubscription$14(UUID uuid, byte[] bytes) {
        onNotificationReceived(uuid, bytes);
    }

    /**
     * True for DISCONNECTED or STOP; a null event throws NullPointerException from equals.
     */
    static Boolean _lambda$bindlifeCycle$15(BleLifeState event) {
        return event.equals(BleLifeState.DISCONNECTED) || event.equals(BleLifeState.STOP);
    }

    /**
     * takeUntil wrapper that takes the subject as a parameter and uses
     * LifecycleBindFunc.getInstance() as the predicate.
     */
    static Observable _lambda$bindlifeCycle$16(Observable lifeSubject, Observable observable) {
        return observable.takeUntil(lifeSubject.takeFirst(LifecycleBindFunc.getInstance()));
    }

    /**
     * True only for STOP.
     */
    static Boolean _lambda$bindUntillStop$17(BleLifeState event) {
        return event.equals(BleLifeState.STOP);
    }

    /**
     * takeUntil wrapper that takes the subject as a parameter and uses StopBindFunc.getInstance()
     * as the predicate.
     */
    static Observable _lambda$bindUntillStop$18(Observable lifeSubject, Observable observable) {
        return observable.takeUntil(lifeSubject.takeFirst(StopBindFunc.getInstance()));
    }

}
