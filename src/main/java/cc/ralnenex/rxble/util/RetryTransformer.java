package cc.ralnenex.rxble.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * The transformer returned by retryWith. Applying it to an Observable returns the stream wrapped
 * by applyRetryWhen. With retryEnabled true, the source is resubscribed after each error once the
 * delay elapses; with it false, the first error passes through to the subscriber.
 */
final /* synthetic */ class RetryTransformer implements Observable.Transformer {
    private final boolean retryEnabled;
    private final int delay;
    private final TimeUnit unit;

    private RetryTransformer(boolean retryEnabled, int delay, TimeUnit unit) {
        this.retryEnabled = retryEnabled;
        this.delay = delay;
        this.unit = unit;
    }

    public static Observable.Transformer create(boolean retryEnabled, int delay, TimeUnit unit) {
        return new RetryTransformer(retryEnabled, delay, unit);
    }

    @Override
    public Object call(Object value) {
        return RetryTimeoutUtils.applyRetryWhen(this.retryEnabled, this.delay, this.unit, (Observable) value);
    }
}
