/*
 * A single shared, stateless Func1 that passes each BleLifeState to the static
 * BleDevice2._lambda$bindUntillStop$17 and returns what that method returns.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Func1;

final /* synthetic */ class StopBindFunc implements Func1 {
    private static final StopBindFunc INSTANCE = new StopBindFunc();

    private StopBindFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$bindUntillStop$17((BleLifeState) value);
    }
}
