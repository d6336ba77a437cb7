/*
 * Single shared event bus: post pushes any object into one subject, and toObservable filters that
 * stream by class for each subscriber.
 */
package cc.ralnenex.sdk.irbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 */
public class IrBus {

    private static final IrBus sRxBus = new IrBus();

    public static IrBus getInstance(){
        return sRxBus;
    }

    private IrBus(){

    }

    /**
     * Serialized so posts from several threads reach observers one at a time; late subscribers
     * miss earlier events.
     */
    private Subject<Object,Object> mSubject= new SerializedSubject<>(PublishSubject.create());

    public void post(Object object){
        mSubject.onNext(object);
    }

    public <T> Observable<T> toObservable(Class<T> tClass){
        return  mSubject.ofType(tClass);
    }

    public boolean hasObservers(){
        return mSubject.hasObservers();
    }

}
