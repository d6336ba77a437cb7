/*
 * Adapts a BleDevice2 method to an RxJava Func1: each call casts its argument to Throwable and
 * returns whatever the owner's _lambda$null$3 produces.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Func1;

final /* synthetic */ class ErrorHandlerFunc implements Func1 {
    private final BleDevice2 owner;

    private ErrorHandlerFunc(BleDevice2 owner) {
        this.owner = owner;
    }

    public static Func1 create(BleDevice2 owner) {
        return new ErrorHandlerFunc(owner);
    }

    @Override
    public Object call(Object value) {
        return this.owner._lambda$null$3((Throwable) value);
    }
}
