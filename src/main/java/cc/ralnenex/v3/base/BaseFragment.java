/*
 * Base data-binding fragment. onCreateView inflates the layout from getLayoutId once, runs
 * afterOnCreate on it and reuses that view on later calls, and the subscribe and unSubscribe hooks
 * bracket each view's life. It also enables an options menu when getMenuLayoutId is positive, and
 * shows a single progress dialog. A CompositeSubscription is released in onDestroy, and Retrofit
 * calls are cancelled on pause. It provides empty and error views for lists and lifecycle-bound
 * IrBus events. Every resume and pause is reported to Umeng analytics.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 基本Fragment
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends RxFragment {

    /**
     * View实例
     */
    private View mContentView;

    /**
     * ViewDataBinding实例
     */
    public V mDataBinding;

    /**
     * Rx使用Item
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * 进度框
     */
    MaterialDialog mProgressDialog;
    /**
     * Calls added here are cancelled and removed in each onPause.
     */
    public List<Call<?>> calls = new ArrayList<Call<?>>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The options menu is enabled only for a positive id; the default of -1 leaves it off.
        setHasOptionsMenu(getMenuLayoutId() > 0);
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook called at the end of every onCreateView, including when the cached view is reused.
     */
    protected void subscribe() {

    }

    /**
     * Hook called from onDestroyView before the superclass teardown.
     */
    protected void unSubscribe() {

    }

    /**
     * 获取布局XML的ID
     * @return 布局XML的ID
     */
    public abstract int getLayoutId();

    /**
     * Fragment在View创建完成后进行的一些操作
     */
    public abstract void afterOnCreate(View view);

    /**
     * 获取菜单的XML的ID
     * @return 菜单的XML的ID
     */
    public int getMenuLayoutId() {
        return -1;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        return mDataBinding.getRoot();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, and afterOnCreate runs, only once per fragment instance. Later
        // calls return the same view.
        if (mContentView == null) {
            mContentView = this.inflateView(inflater, container);
            afterOnCreate(mContentView);
        }

        ViewGroup parent = (ViewGroup) mContentView.getParent();
        // A reused view may still sit in its previous parent, and a View can have only one parent,
        // so it is detached before being returned.
        if (parent != null) {
            parent.removeView(mContentView);
        }

        subscribe();

        return mContentView;
    }

    //添加方法获取耐返回的监听，
    public <T> Observable<T> getEvent(Class<T> eventType) {
        // bindToLifecycle from RxFragment ends the subscription at the matching lifecycle event,
        // and events are delivered on the main thread.
        return IrBus.getInstance().toObservable(eventType)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public <T> T findViewById(int viewId) {
        // The cast is unchecked, so a wrong type fails with ClassCastException where the result is
        // assigned. The search needs onCreateView to have run.
        return (T) mContentView.findViewById(viewId);
    }
    @Deprecated
    public View FindViewById(int viewId) {
        return mContentView.findViewById(viewId);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getMenuLayoutId() > 0) {
            // Inflates with the activity's menu inflater rather than the one passed in.
            getActivity().getMenuInflater().inflate(getMenuLayoutId(), menu);
        }
    }

    public void showProgress(int resId) {
        // Dismissing first keeps at most one dialog showing, and progress(true, 0) makes it
        // indeterminate.
        dismissProgress();
        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(resId)
                .progress(true, 0).show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 简单管理Subscription
     */
    public void addSubscription(Subscription subscription) {
        // Created on first use. onDestroy unsubscribes everything added to it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public View getNotDataView(RecyclerView recycler) {
        // The recycler's parent supplies only the layout params; the view is returned unattached.
        return getLayoutInflater().inflate(R.layout.not_data_layout_two, (ViewGroup) recycler.getParent(), false);
    }
    public View getNotDataView(RecyclerView recycler,String content) {
        View view = getLayoutInflater().inflate(R.layout.not_data_layout_two, (ViewGroup) recycler.getParent(), false);
        // A null or empty text keeps the layout's own tips text.
        if(!TextUtils.isEmpty(content)){
            TextView tv = (TextView) view.findViewById(R.id.tips_content_tv);
            tv.setText(content);

        }
        return  view;
    }

    public View getNotNetworkView(RecyclerView recycler) {
        return getLayoutInflater().inflate(R.layout.not_network_layout, (ViewGroup) recycler.getParent(), false);
    }

    public View getNotDataForSearchView(RecyclerView recycler) {
        return getLayoutInflater().inflate(R.layout.not_data_search_layout, (ViewGroup) recycler.getParent(), false);
    }

    public View getNotDataForSearchView(RecyclerView recycler,String msg) {
        View view = getLayoutInflater().inflate(R.layout.not_data_search_layout, (ViewGroup) recycler.getParent(), false);
        if(!TextUtils.isEmpty(msg)){
            TextView textView = view.findViewById(R.id.tips_content_tv);
            textView.setText(msg);
        }
        return view;
    }
    public View getLoadFailView(RecyclerView recycler) {
        return getLayoutInflater().inflate(R.layout.not_data_load_fail_layout, (ViewGroup) recycler.getParent(), false);
    }


    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Call<?> request : calls) {
            if (request != null) {
                if (! request.isCanceled()) {
                    request.cancel();
                }
            }
        }
        calls.clear();

        // Unlike BaseActivity, reporting here is not gated by a stored flag.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onDestroyView() {
        unSubscribe();
        super.onDestroyView();
    }

}
