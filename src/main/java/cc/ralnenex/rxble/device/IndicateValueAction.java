/*
 * An Action1 that receives byte arrays and passes each one, with the UUID fixed at creation, to
 * the owner's _lambda$startIndicateSubscription$14. Values that are not byte[] fail the cast with
 * ClassCastException.
 */
package cc.ralnenex.rxble.device;

import java.util.UUID;

import rx.functions.Action1;

final /* synthetic */ class IndicateValueAction implements Action1 {
    private final BleDevice2 owner;
    private final UUID uuid;

    private IndicateValueAction(BleDevice2 owner, UUID uuid) {
        this.owner = owner;
        this.uuid = uuid;
    }

    public static Action1 create(BleDevice2 owner, UUID uuid) {
        return new IndicateValueAction(owner, uuid);
    }

    @Override
    public void call(Object value) {
        this.owner._lambda$startIndicateSubscription$14(this.uuid, (byte[]) value);
    }
}
