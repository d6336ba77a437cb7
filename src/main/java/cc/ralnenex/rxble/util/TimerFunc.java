/*
 * A Func0 that supplies the first-item timeout for applyTimeout. Each call builds a fresh timer of
 * the given length, so every subscription starts its own countdown.
 */
package cc.ralnenex.rxble.util;

import java.util.concurrent.TimeUnit;

import rx.functions.Func0;

final /* synthetic */ class TimerFunc implements Func0 {
    private final int timeout;
    private final TimeUnit unit;

    private TimerFunc(int timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
    }

    public static Func0 create(int timeout, TimeUnit unit) {
        return new TimerFunc(timeout, unit);
    }

    @Override
    public Object call() {
        return RetryTimeoutUtils.timerObservable(this.timeout, this.unit);
    }
}
