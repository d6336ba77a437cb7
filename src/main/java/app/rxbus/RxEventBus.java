/*
 * A process-wide event bus. post sends any object through a serialized PublishSubject, so calls
 * from different threads reach subscribers one at a time. observeType passes on only instances of
 * the given class, and only events posted after subscribing.
 */
package app.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxEventBus {

    private static final RxEventBus instance = new RxEventBus();
    private Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxEventBus getInstance() {
        return instance;
    }

    private RxEventBus() {
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> observeType(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
