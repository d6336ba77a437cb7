/*
 * An Action1 bound to one BleDevice2 that passes each error it receives, cast to Throwable, to the
 * owner's onNotificationSetupFailure; a non-Throwable argument raises ClassCastException.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Action1;

final /* synthetic */ class IndicateSetupFailureAction implements Action1 {
    private final BleDevice2 owner;

    private IndicateSetupFailureAction(BleDevice2 owner) {
        this.owner = owner;
    }

    public static Action1 create(BleDevice2 owner) {
        return new IndicateSetupFailureAction(owner);
    }

    @Override
    public void call(Object error) {
        this.owner.onNotificationSetupFailure((Throwable) error);
    }
}
