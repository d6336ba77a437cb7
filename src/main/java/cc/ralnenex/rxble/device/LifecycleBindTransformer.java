/*
 * An Observable.Transformer that keeps one Observable captured at creation. When applied to an
 * upstream Observable, it returns BleDevice2._lambda$bindlifeCycle$16 called with the captured
 * Observable first and the upstream second.
 */
package cc.ralnenex.rxble.device;


import rx.Observable;

final /* synthetic */ class LifecycleBindTransformer implements Observable.Transformer {
    private final Observable observable;

    private LifecycleBindTransformer(Observable observable) {
        this.observable = observable;
    }

    public static Observable.Transformer create(Observable observable) {
        return new LifecycleBindTransformer(observable);
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$bindlifeCycle$16(this.observable, (Observable) value);
    }
}
