/*
 * A shared, stateless Func1 that maps each BleLifeState value through the static
 * BleDevice2._lambda$bindlifeCycle$15 and returns the result; one instance is reused for every
 * call.
 */
package cc.ralnenex.rxble.device;


import rx.functions.Func1;

final /* synthetic */ class LifecycleBindFunc implements Func1 {
    private static final LifecycleBindFunc INSTANCE = new LifecycleBindFunc();

    private LifecycleBindFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$bindlifeCycle$15((BleLifeState) value);
    }
}
