/*
 * Fragment base that inflates a data-binding layout once and reuses that root view across
 * onCreateView calls. onCreateView is final and calls findViews and then bindClickEvent each time
 * it runs, so subclasses set up their views there.
 */
package cc.ralnenex.v3.activity.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    private View mContentView;
    protected V mDataBinding;

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        mDataBinding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
        return mDataBinding.getRoot();
    }

    public abstract int getContentLayout();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The root is kept in a field, so a recreated view hierarchy gets the same root and
        // binding instead of a new inflation.
        if (mContentView == null) {
            mContentView = inflateView(inflater, container);
        }
        // A reused root may still be attached to its previous container; it is removed first
        // because a view that already has a parent cannot be added to another.
        if (mContentView.getParent() != null) {
            ViewGroup p = (ViewGroup) mContentView.getParent();
            p.removeView(mContentView);
        }
        findViews(mContentView);
        bindClickEvent();
        return mContentView;
    }

    public abstract void findViews(View mContentView);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void bindClickEvent() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
