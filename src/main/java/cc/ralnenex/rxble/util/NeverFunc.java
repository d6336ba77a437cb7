/*
 * A shared Func1 that ignores its argument and returns Observable.never(). applyTimeout uses it so
 * that items after the first are never timed out.
 */
package cc.ralnenex.rxble.util;


import rx.functions.Func1;

final /* synthetic */ class NeverFunc implements Func1 {
    private static final NeverFunc INSTANCE = new NeverFunc();

    private NeverFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return RetryTimeoutUtils.neverObservable(value);
    }
}
