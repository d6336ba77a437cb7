/*
 * Builds RxJava 1 Transformers for compose(): one puts a deadline on only the first emission, and
 * the others resubscribe after each error once a delay has passed.
 */
package cc.ralnenex.rxble.util;

import com.polidea.rxandroidble.internal.RxBleLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxHelper {

    /**
     * 第一次可以用超时，后面不行
     */
    public static <T> Observable.Transformer<T, T> timeoutJustFirstEmit(final int timeout, final TimeUnit unit) {
        // Only the first item has a deadline: the timer fails the stream if it fires first, and
        // never() leaves later items without one. Subscription runs on the Android main thread.
        return observable -> observable.timeout(() -> Observable.timer(timeout, unit)
                .cast(Object.class), o -> Observable.never())
                .subscribeOn(AndroidSchedulers.mainThread());
    }


    public static <T> Observable.Transformer<T, T> retryDelay(final int delay) {
        return retryDelay(delay, TimeUnit.SECONDS, true);
    }

    public static <T> Observable.Transformer<T, T> retryDelay(final int delay, boolean retry) {
        return retryDelay(delay, TimeUnit.SECONDS, retry);
    }

    /**
     * @param delay  时间间隔多久再次重试
     * @param unit   单位时间 秒 分钟 小时。。。
     * @param retry  是否重试，否则直接返回错误
     * @param <T>    默认泛型
     * @return Observable.Transformer<T, T>
     */
    public static <T> Observable.Transformer<T, T> retryDelay(final int delay, final TimeUnit unit, boolean retry) {
        return observable -> observable
                .retryWhen(errors -> errors.flatMap(e -> {
                            RxBleLog.e(e, "连接");
                            if (retry) {
                                return Observable.timer(delay, unit);
                            } else {
                                return Observable.error(e);
                            }
                        }
                )).subscribeOn(AndroidSchedulers.mainThread());
    }
}
