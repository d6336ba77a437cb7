/*
 * The transformer returned by timeoutTransformer. Applying it to an Observable returns the version
 * from applyTimeout, which fails with a timeout error if no first item arrives within the given
 * time and subscribes on the main thread.
 */
package cc.ralnenex.rxble.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;

final /* synthetic */ class TimeoutTransformer implements Observable.Transformer {
    private final int timeout;
    private final TimeUnit unit;

    private TimeoutTransformer(int timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
    }

    public static Observable.Transformer create(int timeout, TimeUnit unit) {
        return new TimeoutTransformer(timeout, unit);
    }

    @Override
    public Object call(Object value) {
        return RetryTimeoutUtils.applyTimeout(this.timeout, this.unit, (Observable) value);
    }
}
