package cc.ralnenex.v3.activity.base.mvp;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * Presenter fragment that loads its data once, the first time it is both created and visible
 * (e.g. a pager page the user turns to).
 */
public abstract class BaseLazyFragment<V extends ViewDataBinding, P extends BasePresent> extends BaseBindingFragment<V, P> {

    private boolean isFirst = true;
    private boolean isPrepared;

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint() && isFirst) {
            isFirst = false;
            initData();
        }
    }
}
