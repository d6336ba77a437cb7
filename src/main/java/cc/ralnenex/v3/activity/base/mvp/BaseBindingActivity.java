/*
 * Adds a presenter to the data-binding activity and forwards lifecycle calls to it. The presenter
 * is created in afterOnCreate, after the layout is bound, and must be non-null, because pause,
 * resume and destroy call it without a check.
 */
package cc.ralnenex.v3.activity.base.mvp;

import android.util.Log;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<V extends ViewDataBinding, P extends BasePresent> extends BaseActivity<V> {
    protected static final String TAG = "BaseBindingActivity";
    protected P mPresent;

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        // getPresent is called once per creation, and initData runs only after the presenter has
        // emitted ATTACH.
        mPresent = getPresent();
        mPresent.onCreate();
        Log.i("YGB", "输出=BaseBindingActivity");
        initData();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        // The presenter pauses and is destroyed before the activity's own callbacks, but resumes
        // after them.
        mPresent.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
        mPresent.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        mPresent.onDestroy();
        super.onDestroy();
    }

    protected abstract P getPresent();

    protected void initData() {

    }

}
