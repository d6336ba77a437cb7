/*
 * Switches a MultiStateView between content, loading, empty and error screens for fragments that
 * load data. Setters swap the layout used for each state. The view is found in afterOnCreate.
 * Every show and set method checks it for null and does nothing until it has been found, or if the
 * layout has no view with that id. Subclasses supply reloadData to retry.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

import com.kennyc.view.MultiStateView;
import com.mikepenz.fastadapter.FastAdapter;

public abstract class BaseLoadFragment<V extends ViewDataBinding> extends BaseFragment<V> implements FastAdapter.OnClickListener {
    protected MultiStateView mMultiStateView;
    protected Button mRetryBtn;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void afterOnCreate(View view) {
        // findViewById gives null when the layout lacks this id, and the null checks below allow
        // for that.
        mMultiStateView = view.findViewById(R.id.multiStateView);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //重新加载数据
    public abstract void reloadData();

    public void showContent() {
        Log.e("XXX", "showContent");
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    public void showLoading() {
        Log.e("XXX", "showLoading");
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    public void showEmpty() {
        Log.e("XXX", "showEmpty");
        if (mMultiStateView != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    public void showError() {
        Log.e("XXX", "showError");
        if (mMultiStateView != null) {

            // Both error screens use the single error state, so each one swaps its layout in
            // before switching. The last one of showError, showNetworkError or setErrorView to run
            // decides what the error state shows.
            mMultiStateView.setViewForState(R.layout.not_data_load_fail_layout, MultiStateView.VIEW_STATE_ERROR);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    public void showNetworkError() {
        Log.e("XXX", "showNetworkError");
        if (mMultiStateView != null) {
            mMultiStateView.setViewForState(R.layout.not_network_layout, MultiStateView.VIEW_STATE_ERROR);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Sets the layout for the loading state without switching to it. The new view appears the next
     * time that state is shown.
     */
    public void setLoadingView(int resId) {
        Log.e("XXX", "setLoadingView");
        if (mMultiStateView != null) {
            mMultiStateView.setViewForState(resId, MultiStateView.VIEW_STATE_LOADING);
        }
    }

    public void setEmptyView(int resId) {
        Log.e("XXX", "setEmptyView");
        if (mMultiStateView != null) {
            mMultiStateView.setViewForState(resId, MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    public void setErrorView(int resId) {
        Log.e("XXX", "setErrorView");
        if (mMultiStateView != null) {
            mMultiStateView.setViewForState(resId, MultiStateView.VIEW_STATE_ERROR);
        }
    }
}
