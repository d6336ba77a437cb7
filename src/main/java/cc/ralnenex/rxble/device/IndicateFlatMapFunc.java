/*
 * A stateless Func1 reused through one static instance: it casts each incoming value to an
 * Observable, hands it to BleDevice2._lambda$startIndicateSubscription$13 and returns the result.
 */
package cc.ralnenex.rxble.device;


import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class IndicateFlatMapFunc implements Func1 {
    private static final IndicateFlatMapFunc INSTANCE = new IndicateFlatMapFunc();

    private IndicateFlatMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$startIndicateSubscription$13((Observable) value);
    }
}
