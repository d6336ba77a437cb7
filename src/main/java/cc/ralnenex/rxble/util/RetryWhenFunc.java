/*
 * The notification handler given to retryWhen. It receives the Observable of source errors and
 * returns it flatMapped through RetryErrorFunc with the same flag, delay and unit. Each emission
 * triggers a resubscription, and an error ends the retried stream.
 */
package cc.ralnenex.rxble.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class RetryWhenFunc implements Func1 {
    private final boolean retryEnabled;
    private final int delay;
    private final TimeUnit unit;

    private RetryWhenFunc(boolean retryEnabled, int delay, TimeUnit unit) {
        this.retryEnabled = retryEnabled;
        this.delay = delay;
        this.unit = unit;
    }

    public static Func1 create(boolean retryEnabled, int delay, TimeUnit unit) {
        return new RetryWhenFunc(retryEnabled, delay, unit);
    }

    @Override
    public Object call(Object value) {
        return RetryTimeoutUtils.applyRetryOnError(this.retryEnabled, this.delay, this.unit, (Observable) value);
    }
}
