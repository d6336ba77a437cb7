/*
 * An Action1 that pairs a fixed UUID with each Observable it receives and passes both to the
 * owner's _lambda$startIndicateSubscription$12. The UUID is captured once at creation, so each
 * instance serves a single UUID.
 */
package cc.ralnenex.rxble.device;

import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;

final /* synthetic */ class IndicateSubscribeAction implements Action1 {
    private final BleDevice2 owner;
    private final UUID uuid;

    private IndicateSubscribeAction(BleDevice2 owner, UUID uuid) {
        this.owner = owner;
        this.uuid = uuid;
    }

    public static Action1 create(BleDevice2 owner, UUID uuid) {
        return new IndicateSubscribeAction(owner, uuid);
    }

    @Override
    public void call(Object value) {
        this.owner._lambda$startIndicateSubscription$12(this.uuid, (Observable) value);
    }
}
