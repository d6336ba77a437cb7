package cc.ralnenex.rxble.device;

import android.support.annotation.CallSuper;

import com.polidea.rxandroidble.internal.RxBleLog;
import com.polidea.rxandroidble.u;
import com.polidea.rxandroidble.v;
import com.polidea.rxandroidble.w;
import com.polidea.rxandroidble.z.a;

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
 * Base for one BLE peripheral addressed by MAC. Subclasses must implement onNotificationReceived.
 * The callback is optional and every call to it is null-checked. Most Rx chains here end when
 * lifeSubject emits DISCONNECTED or STOP.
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
     * BehaviorSubject replays the latest state to each new subscriber. A chain built while the
     * last state is STOP or DISCONNECTED therefore ends at once, so emit START or CONNECTED first.
     */
    private final BehaviorSubject<BleLifeState> lifeSubject
            = BehaviorSubject.create();

    private String macAddress;

    private v mRxBleDevice;
    private Observable<u> mConnectionObservable;

    /**
     * Holds at most one live subscription per characteristic. Notify and indicate share this map,
     * so a live entry of either kind blocks the other for that UUID.
     */
    private HashMap<UUID, Subscription> notifySubscriptions = new HashMap<>();

    private Subscription connectSubscription;

    private boolean needAutoConnect;


    public BleDevice2(String macAddress) {
        this.macAddress = macAddress;
        this.mRxBleDevice = BleManager.getClient().b(macAddress);
        initObservable();
        addConnectObserver();
    }

    /**
     * Built once per instance. It ends on the first DISCONNECTED or STOP and start() does not
     * rebuild it.
     */
    private void addConnectObserver() {
        mRxBleDevice.e()
                .compose(bindlifeCycle())
                .subscribe(connectionState -> {
                    onConnectionStateChange(connectionState);
                });
    }

    private void initObservable() {
        mConnectionObservable = mRxBleDevice.a(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(new a());

    }

    private <T> Observable.Transformer<T, T> bindUntillStop() {
        return observable ->
                observable.takeUntil(lifeSubject.takeFirst(
                        event -> event.equals(BleLifeState.STOP)));
    }

    private <T> Observable.Transformer<T, T> bindlifeCycle() {
        return observable ->
                observable.takeUntil(lifeSubject.takeFirst(
                        event -> event.equals(BleLifeState.DISCONNECTED) || event.equals(BleLifeState.STOP)
                ));
    }

    /**
     * Overrides must call this, or onDeviceReady never reaches the callback.
     */
    @CallSuper
    protected void onDiscoverServices(w rxBleDeviceServices) {
        RxBleLog.b("发现服务");
        if (mBleCallback != null)
            mBleCallback.onDeviceReady();
    }

    protected abstract void onNotificationReceived(UUID characteristicUuid, byte[] bytes);

    protected void onWriteSuccess(byte[] bytes) {

    }

    protected void onWriteFailure(Throwable throwable) {

    }

    protected void onReadSuccess(byte[] bytes) {

    }

    protected void onReadFailure(Throwable throwable) {

    }

    /**
     * The timeout is composed before the flatten, so it sees the setup observables, not the
     * received bytes. needAutoConnect is read when this chain is built, so a later stop() does not
     * change it here.
     */
    private Subscription startIndicateSubscription(UUID uuid) {
        return mConnectionObservable.flatMap(connection -> {
            return connection.b(uuid);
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

    protected void addIndicate(UUID uuid) {
        // A completed, failed or lifecycle-ended subscription reports isUnsubscribed and is
        // replaced. A live one is kept, so one UUID never gets two subscriptions.
        if (!notifySubscriptions.containsKey(uuid)) {
            notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
        } else {
            Subscription subscription = notifySubscriptions.get(uuid);
            if (subscription == null || subscription.isUnsubscribed()) {
                notifySubscriptions.put(uuid, startIndicateSubscription(uuid));
            }
        }
    }

    private Subscription startNotifySubscription(UUID uuid) {
        return mConnectionObservable.flatMap(connection -> {
            return connection.c(uuid);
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
        this.mBleCallback = callback;
        return this;
    }


    /**
     * 停止(销毁)
     */
    public void stop() {
        RxBleLog.b("stop: ");
        // Cleared before STOP, so chains built afterwards get false. STOP ends the connect chain
        // and every lifecycle-bound chain.
        needAutoConnect = false;
        lifeSubject.onNext(BleLifeState.STOP);
    }

    /**
     * 启动
     */
    public void start() {
        // Set before the early return, so a call while connected still turns auto connect on for
        // later chains.
        needAutoConnect = true;
        if (isConnected() || isConnecting()) {
            RxBleLog.b("Ble is connect or connecting:" + this.getMacAddress());
            return;
        }
        // Unsubscribing the old chain runs its doOnUnsubscribe, which emits DISCONNECTED.
        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
            connectSubscription.unsubscribe();
        }
        // START must come after that and before the chain below, because bindUntillStop reads the
        // replayed state. A leftover STOP would end the new connection at once.
        lifeSubject.onNext(BleLifeState.START);
        connectSubscription = mConnectionObservable
                .doOnUnsubscribe(() -> {
                    RxBleLog.b("call: 断开连接");
                    onDeviceDisConnected();
                })
                .doOnSubscribe(() -> {
                    RxBleLog.b("call: 开始连接------->call线程:" + Thread.currentThread().getName());
                })
                .compose(RetryTimeoutUtils.timeoutTransformer(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS))
                .compose(RetryTimeoutUtils.transformerInSeconds(CONNECT_RETRY_TIME_SECOND, needAutoConnect))
                .doOnSubscribe(() -> {
                    RxBleLog.b("call: 开始连接设备");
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
    final void onConnectionReceived(u connection) {

        RxBleLog.b("onConnectionReceived: 已连接");
        // CONNECTED is emitted before the discovery chain is built, so its bindlifeCycle does not
        // see a replayed DISCONNECTED.
        onDeviceConnected();
        mConnectionObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    RxBleLog.b("call: 发现服务------->call线程:" + Thread.currentThread().getName());
                })
                .compose(bindlifeCycle())
                .compose(RetryTimeoutUtils.retryInSeconds(SERVICE_DISCOVERY_TIMEOUT_SECOND))
                .flatMap(connections -> connections.b())
                .retryWhen(observable -> observable.flatMap(throwable ->
                        Observable.timer(SERVICE_DISCOVERY_RETRY_TIME_SECOND, TimeUnit.SECONDS)))
                .compose(bindlifeCycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxBleDeviceServices -> {
                    onDiscoverServices(rxBleDeviceServices);
                }, throwable -> {
                    onDiscoverServicesFailure(throwable);
                });
    }

    private void onDeviceConnected() {
        RxBleLog.b("已连接");
        lifeSubject.onNext(BleLifeState.CONNECTED);
        if (mBleCallback != null)
            mBleCallback.onConnected();
    }

    private void onDeviceDisConnected() {
        RxBleLog.b("已断开");
        lifeSubject.onNext(BleLifeState.DISCONNECTED);
        if (mBleCallback != null)
            mBleCallback.onDisconnected();
    }

    /**
     * Only u.b_2.d and u.b_2.c change lifeSubject and call back. onDeviceConnected also runs from
     * onConnectionReceived, so CONNECTED can come from both paths.
     */
    final void onConnectionStateChange(u.b_2 state) {
        RxBleLog.b("连接状态 onConnectionStateChange: " + state.toString());
        if (state == u.b_2.d) {
            onDeviceDisConnected();
        } else if (state == u.b_2.c) {
            onDeviceConnected();
        } else if (state == u.b_2.b) {
            RxBleLog.b("连接中");
        } else if (state == u.b_2.e) {
            RxBleLog.b("断开中");
        } else {
            RxBleLog.b("其他");
        }
    }

    final void onDiscoverServicesFailure(Throwable throwable) {
        RxBleLog.b("onConnectionFailure: ", throwable);
    }

    final void onNotificationSetupFailure(Throwable throwable) {
        RxBleLog.b("onNotificationSetupFailure: ###############################################", throwable);
    }

    final void onConnectionFailure(Throwable throwable) {
        RxBleLog.b("onConnectionFailure: 已断开");
        // Emitting DISCONNECTED ends every chain bound with bindlifeCycle.
        onDeviceDisConnected();
        RxBleLog.b("onConnectionFailure: ", throwable);

    }

    /**
     * Runs for each setup emission, before its bytes are flattened.
     */
    public void notificationHasBeenSetUp(UUID characteristicUuid, Observable<byte[]> bytesObservable) {
        RxBleLog.b("notificationHasBeenSetUp: -------------------------------------------------");
    }

    protected Observable<byte[]> startWrite(UUID uuid, byte[] bytes) {
        // If the last state is DISCONNECTED or STOP, the write completes without a value, so
        // neither write hook runs.
        return mConnectionObservable.compose(bindlifeCycle())
                .flatMap(connection -> {
                    return connection.e(uuid, bytes);
                });

    }

    protected void write(UUID uuid, byte[] bytes) {
        startWrite(uuid, bytes).subscribe(data -> {
            onWriteSuccess(data);
        }, error -> {
            onWriteFailure(error);
        });
    }

    protected void read(UUID uuid) {
        // Same rule as startWrite: there is no retry, and a read after a disconnect calls no hook.
        mConnectionObservable.compose(bindlifeCycle())
                .flatMap(connection -> {
                    return connection.d(uuid);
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
        // An unknown UUID is ignored. Removal emits no lifecycle state.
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

    public boolean isConnected() {
        return mRxBleDevice.c() == u.b_2.c;
    }

    public boolean isConnecting() {
        return mRxBleDevice.c() == u.b_2.b;
    }

    /**
     * These values are read when a chain is built, so a change applies only to chains built
     * afterwards.
     */
    public BleDevice2 setCONNECT_RETRY_TIME_SECOND(int CONNECT_RETRY_TIME_SECOND) {
        this.CONNECT_RETRY_TIME_SECOND = CONNECT_RETRY_TIME_SECOND;
        return this;
    }

    public BleDevice2 setNOTIFY_TIMEOUT_SECOND(int NOTIFY_TIMEOUT_SECOND) {
        this.NOTIFY_TIMEOUT_SECOND = NOTIFY_TIMEOUT_SECOND;
        return this;
    }

    public BleDevice2 setSERVICE_DISCOVERY_TIMEOUT_SECOND(int SERVICE_DISCOVERY_TIMEOUT_SECOND) {
        this.SERVICE_DISCOVERY_TIMEOUT_SECOND = SERVICE_DISCOVERY_TIMEOUT_SECOND;
        return this;
    }

    public BleDevice2 setCONNECT_TIMEOUT_SECOND(int CONNECT_TIMEOUT_SECOND) {
        this.CONNECT_TIMEOUT_SECOND = CONNECT_TIMEOUT_SECOND;
        return this;
    }

}
