/*
 * Maps the visibility hint to onVisible/onInvisible callbacks, with onVisible running the
 * subclass's lazyLoad on each visible hint, and exposes bus events bound to the fragment's
 * lifecycle.
 */
package cc.ralnenex.v3.fragment;

import com.trello.rxlifecycle.components.support.RxFragment;

import cc.ralnenex.sdk.irbus.IrBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class LazyFragment extends RxFragment {
    protected boolean isVisible;

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

            // Set before the callback so onVisible and lazyLoad see the new state.
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public <T> Observable<T> getEvent(final Class<T> eventType) {
        // bindToLifecycle ends the subscription with the fragment, and events are delivered on the
        // main thread.
        return IrBus.getInstance().toObservable(eventType)
                .compose(this.<T>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
