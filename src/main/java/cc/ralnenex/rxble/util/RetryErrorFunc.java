/*
 * A Func1 applied to each error emitted inside retryWhen. It captures the retry flag, delay and
 * unit, and returns the Observable from retryOnThrowable for that error. A timer result makes
 * retryWhen resubscribe after the delay; an error result ends the stream.
 */
package cc.ralnenex.rxble.util;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

final /* synthetic */ class RetryErrorFunc implements Func1 {
    private final boolean retryEnabled;
    private final int delay;
    private final TimeUnit unit;

    private RetryErrorFunc(boolean retryEnabled, int delay, TimeUnit unit) {
        this.retryEnabled = retryEnabled;
        this.delay = delay;
        this.unit = unit;
    }

    public static Func1 create(boolean retryEnabled, int delay, TimeUnit unit) {
        return new RetryErrorFunc(retryEnabled, delay, unit);
    }

    @Override
    public Object call(Object value) {
        return RetryTimeoutUtils.retryOnThrowable(this.retryEnabled, this.delay, this.unit, (Throwable) value);
    }
}
