package cc.ralnenex.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class RxSchedulerUtil {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Fails the stream with a TimeoutException when no item comes within the time.
     */
    public static <T> Observable.Transformer<T, T> timeout(final long time, final TimeUnit unit) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.timeout(time, unit);
            }
        };
    }
}
