/*
 * An Action0 bound to a BleDevice2 that invokes the owner's _lambda$start$0 each time it is
 * called.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Action0;

final /* synthetic */ class StartAction2 implements Action0 {
    private final BleDevice2 owner;

    private StartAction2(BleDevice2 owner) {
        this.owner = owner;
    }

    public static Action0 create(BleDevice2 owner) {
        return new StartAction2(owner);
    }

    @Override
    public void call() {
        this.owner._lambda$start$0();
    }
}
