/*
 * An Action1 that passes each received byte array, with the UUID captured at creation, to the
 * owner's _lambda$startNotifySubscription$10. Since the UUID is fixed, each UUID needs its own
 * instance.
 */
package cc.ralnenex.rxble.device;

import java.util.UUID;

import rx.functions.Action1;

final /* synthetic */ class NotifyUuidAction implements Action1 {
    private final BleDevice2 owner;
    private final UUID uuid;

    private NotifyUuidAction(BleDevice2 owner, UUID uuid) {
        this.owner = owner;
        this.uuid = uuid;
    }

    public static Action1 create(BleDevice2 owner, UUID uuid) {
        return new NotifyUuidAction(owner, uuid);
    }

    @Override
    public void call(Object value) {
        this.owner._lambda$startNotifySubscription$10(this.uuid, (byte[]) value);
    }
}
