/*
 * Gives a data-binding fragment a presenter that is rebuilt each time the fragment's view is
 * created and that receives pause, resume and destroy calls.
 */
package cc.ralnenex.v3.activity.base.mvp;

import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<V extends ViewDataBinding, P extends BasePresent> extends BaseFragment<V> {
    protected static final String TAG = "BaseBindingFragment";
    protected P mPresent;

    @Override
    public void findViews(View mContentView) {
        // onCreateView can run again on a cached view, so the old presenter is destroyed first,
        // emitting DETACH to end its bound streams, before a fresh one from getPresent is
        // attached.
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        mPresent = getPresent();
        mPresent.onCreate();
    }

    protected abstract P getPresent();

    @Override
    public void onPause() {
        Log.i(TAG, "onPause: ");
        mPresent.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
        mPresent.onResume();

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        mPresent.onDestroy();
        super.onDestroy();
    }

}
