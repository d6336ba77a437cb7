/*
 * An Observable.Transformer that captures one Observable at creation. Applying it to an upstream
 * Observable returns BleDevice2._lambda$bindUntillStop$18, given the captured Observable and the
 * upstream in that order.
 */
package cc.ralnenex.rxble.device;


import rx.Observable;

final /* synthetic */ class StopBindTransformer implements Observable.Transformer {
    private final Observable observable;

    private StopBindTransformer(Observable observable) {
        this.observable = observable;
    }

    public static Observable.Transformer create(Observable observable) {
        return new StopBindTransformer(observable);
    }

    @Override
    public Object call(Object value) {
        return BleDevice2._lambda$bindUntillStop$18(this.observable, (Observable) value);
    }
}
