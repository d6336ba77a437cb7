/*
 * Presenter base that holds its view through a weak reference and records lifecycle events in a
 * BehaviorSubject so that RxJava streams can end with it. The IPresenter calls emit ATTACH, PAUSE,
 * RESUME and DETACH, and streams composed with bindToLifecycle complete once DETACH is emitted
 * after they are bound. onDestroy also drops the view, after which getView returns null.
 */
package cc.ralnenex.v3.activity.base.mvp;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.lang.ref.WeakReference;

import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class BasePresent<T extends IView> implements IPresenter {
    protected static final String TAG = "BasePresent";
    /**
     * The reference is weak so the presenter does not keep a destroyed view alive; getView may
     * return null even before onDestroy.
     */
    private WeakReference<T> weakReference;
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound later still
     * learns the current state.
     */
    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    public BasePresent(T view) {
        setView(view);
    }

    @Override
    public void onCreate() {
        lifecycleSubject.onNext(PresenterEvent.ATTACH);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(PresenterEvent.PAUSE);
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(PresenterEvent.RESUME);
    }

    public T getView() {
        return weakReference != null ? weakReference.get() : null;
    }

    public void setView(T view) {
        weakReference = new WeakReference<>(view);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(PresenterEvent.DETACH);
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Ends bound streams like onDestroy, but keeps the view reference.
     */
    public void forceDetach() {
        lifecycleSubject.onNext(PresenterEvent.DETACH);
    }

    /**
     * Maps the latest event to the one that ends a bound stream. ATTACH, RESUME and PAUSE end at
     * DETACH. If DETACH was last, a newly bound stream reaches this exception.
     */
    private static final Func1<PresenterEvent, PresenterEvent> PRESENTER_LIFECYCLE =
            new Func1<PresenterEvent, PresenterEvent>() {
                @Override
                public PresenterEvent call(PresenterEvent lastEvent) {
                    switch (lastEvent) {
                        case ATTACH:
                        case RESUME:
                        case PAUSE:
                            return PresenterEvent.DETACH;
                    }
                    throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");
                }
            };


    /**
     * This method's T is the stream's item type, not the view type.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, PRESENTER_LIFECYCLE);
    }

    public void subscribe() {
        lifecycleSubject.onNext(PresenterEvent.ATTACH);
    }


    public void unsubscribe() {
        lifecycleSubject.onNext(PresenterEvent.DETACH);
    }

}
