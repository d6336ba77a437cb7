/*
 * The error callback for the notify path: each value received is cast to Throwable and passed to
 * the owner's onNotificationSetupFailure, the same handler that IndicateSetupFailureAction calls.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Action1;

final /* synthetic */ class NotifySetupFailureAction implements Action1 {
    private final BleDevice2 owner;

    private NotifySetupFailureAction(BleDevice2 owner) {
        this.owner = owner;
    }

    public static Action1 create(BleDevice2 owner) {
        return new NotifySetupFailureAction(owner);
    }

    @Override
    public void call(Object error) {
        this.owner.onNotificationSetupFailure((Throwable) error);
    }
}
