/*
 * Builds RxJava transformers that add delayed resubscription on error and a timeout on the first
 * item. retryWith creates a RetryTransformer, which calls applyRetryWhen; that installs retryWhen
 * with RetryWhenFunc, which flatMaps each upstream error through RetryErrorFunc into
 * retryOnThrowable. timeoutTransformer follows the same chain through TimeoutTransformer,
 * applyTimeout, TimerFunc and NeverFunc. Both wrapped streams subscribe on the Android main
 * thread.
 */
package cc.ralnenex.rxble.util;

import com.polidea.rxandroidble.internal.RxBleLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RetryTimeoutUtils {

    /**
     * The cast to Object lets the timer's Long emission act as a timeout signal.
     */
    static Observable timerObservable(int timeout, TimeUnit unit) {
        return Observable.timer(timeout, unit).cast(Object.class);
    }

    static Observable neverObservable(Object throwable) {
        return Observable.never();
    }

    static Observable retryOnThrowable(boolean retryEnabled, int delay, TimeUnit unit,Throwable throwable){
        // Every error is logged before the retry decision, so errors are logged even when retrying
        // is off.
        RxBleLog.e(throwable, "连接");
        // retry after the delay, or pass the error on when retrying is off
        if (retryEnabled) {
            return Observable.timer(delay, unit);
        } else {
            return Observable.error(throwable);
        }
    }

    static Observable applyRetryOnError(boolean retryEnabled, int delay, TimeUnit unit,Observable observable){
       return  observable.flatMap(RetryErrorFunc.create(retryEnabled, delay, unit));
    }

    /**
     * retryWhen resubscribes to the source each time the handler's timer emits; with retryEnabled
     * true, the number of retries has no limit.
     */
    static Observable applyRetryWhen(boolean retryEnabled, int delay, TimeUnit unit,Observable observable){
        return  observable.retryWhen(RetryWhenFunc.create(retryEnabled, delay, unit))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 超时时间
     * @param timeout
     * @param unit
     * @param observable
     */
    static Observable applyTimeout(int timeout, TimeUnit unit, Observable observable) {
        // The first selector times out only the first item; NeverFunc disables timeouts for later
        // items.
        return  observable.timeout(TimerFunc.create(timeout, unit), NeverFunc.getInstance())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T,T> retryInSeconds(int delay){
        return retryWith(delay, TimeUnit.SECONDS,true);
    }


    /**
     * 异常重连
     * @param delay  延迟时间
     * @param retryEnabled  是否延迟重连
     */
    public static <T> Observable.Transformer<T,T> retryWith(int delay, TimeUnit unit, boolean retryEnabled){
        return RetryTransformer.create(retryEnabled, delay, unit);
    }


    public static <T> Observable.Transformer<T,T> transformerInSeconds(int delay,boolean retryEnabled){
        return retryWith(delay, TimeUnit.SECONDS,retryEnabled);
    }

    /**
     * @param timeout 超时时间
     */
    public static <T> Observable.Transformer<T,T> timeoutTransformer(int timeout, TimeUnit unit){
        return TimeoutTransformer.create(timeout, unit);
    }
}
