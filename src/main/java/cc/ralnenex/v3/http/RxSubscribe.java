/*
 * Base RxJava subscriber that forwards each item to _onNext and turns any error into one message
 * for _onError. A ServerException has its text parsed out; other errors are logged and replaced by
 * a fixed generic message. Completion is ignored.
 */
package cc.ralnenex.v3.http;

import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.v3.exception.ServerException;

import rx.Subscriber;

/**
 * 自定义subscriber
 */

public abstract class RxSubscribe<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // 自定义ServerException--通常是后台返回的错误异常
        if (e instanceof ServerException) {
            _onError(ThrowableUtil.parseThrowableMessage(e));
        } else {
            //其他异常
            LogUtil.e(e);
            _onError("请求失败，请稍后再试...(可能是 onnext的其他错误)");
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

}
