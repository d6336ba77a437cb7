/*
 * A Func1 that captures a UUID and, for each RxBleConnection it receives, returns the result of
 * the static BleDevice2._lambda$startIndicateSubscription$11 called with that UUID and connection.
 */
package cc.ralnenex.rxble.device;

import java.util.UUID;

import rx.functions.Func1;

final /* synthetic */ class IndicateUuidFunc implements Func1 {
    private final UUID uuid;

    private IndicateUuidFunc(UUID uuid) {
        this.uuid = uuid;
    }

    public static Func1 create(UUID uuid) {
        return new IndicateUuidFunc(uuid);
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$startIndicateSubscription$11(this.uuid, (com.polidea.rxandroidble.RxBleConnection) value);
    }
}
