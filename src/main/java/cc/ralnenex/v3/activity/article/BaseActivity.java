/*
 * Base for the data-binding activities here. afterOnCreate is final: it runs the parent step,
 * makes the status bar immersive and logs, then calls initData, the one hook subclasses must
 * supply. Progress methods are no-ops.
 */
package cc.ralnenex.v3.activity.article;

import android.util.Log;

import androidx.databinding.ViewDataBinding;

import cc.ralnenex.systembar2.SystemBar;
import cc.ralnenex.v3.activity.base.mvp.BaseBindingActivity;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;

public abstract class BaseActivity<V extends ViewDataBinding, P extends BasePresent> extends BaseBindingActivity<V,P> {


    @Override
    protected void beforeOnCreate() {
    }

    @Override
    protected abstract void initData();

    @Override
    protected final void afterOnCreate() {
        super.afterOnCreate();
        SystemBar.immersiveStatusBar(this);
        Log.i("YGB", "输出=BaseActivity");
        initData();
    }

    public void showProgress(String msg) {

    }

    public void closeProgress() {

    }

    @Override
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
