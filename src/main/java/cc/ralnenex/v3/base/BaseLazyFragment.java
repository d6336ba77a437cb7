/*
 * Holds back a fragment's first data load until two things are true: the fragment is visible to
 * the user and onActivityCreated has run. initData is then called at most once per instance. The
 * hint setter and onActivityCreated each set one of these two flags, while lazyLoad checks both.
 * Visibility changes are also reported through onVisible and onInvisible.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLazyFragment<V extends ViewDataBinding> extends BaseFragment<V> {
    private static final String TAG = "BaseLazyFragment";

    //是否第一次加载
    private boolean isFirst = true;

    @Override
    public void afterOnCreate(View view) {
    }

    //是否可见
    protected boolean isVisible;
    //标志View是否已经初始化完成。
    private boolean isPrepared;

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
            onVisible();
        } else {
            // onInvisible fires only when visibility goes from true to false.
            if (isVisible) {
                onInvisible();
            }
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaying the hint on resume runs lazyLoad again. A page that was already visible before
        // its view was ready still gets its first load this way.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

    }

    public void onVisible() {

    }

    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    protected abstract void onInvisible();

    protected abstract void initData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the flag is set here, without calling lazyLoad. The load waits for the next visible
        // hint or for onResume.
        isPrepared = true;
        initPrepare();
    }

    protected abstract void initPrepare();
}
