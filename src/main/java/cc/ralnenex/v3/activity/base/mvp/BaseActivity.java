/*
 * Base activity that inflates its layout through data binding and offers fixed hooks around
 * creation, plus long toasts. onCreate is final: beforeOnCreate runs before the platform onCreate,
 * then the binding is set from getContentLayout, and then findViews and afterOnCreate run in that
 * order.
 */
package cc.ralnenex.v3.activity.base.mvp;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<T extends ViewDataBinding> extends cc.ralnenex.v3.base.BaseActivity {
    protected T mDataBinding;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, getContentLayout());
        findViews();
        afterOnCreate();
    }

    protected void afterOnCreate() {
    }

    void findViews() {
    }

    protected abstract int getContentLayout();

    protected void beforeOnCreate() {
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void toast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
    }

}
