/*
 * Holds final references to a MultiStateView, a LoadRecyclerView and a SwipeRefreshLayout that a
 * subclass passes to the protected constructor. It declares no binding variables, so it only gives
 * typed access to these three views.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cc.ralnenex.v3.view.LoadRecyclerView;

import com.kennyc.view.MultiStateView;

public abstract class BaseRefreshListBinding extends ViewDataBinding {
    @NonNull
    public final MultiStateView stateView;
    @NonNull
    public final LoadRecyclerView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MultiStateView stateView,
        LoadRecyclerView listView,
        SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateView = stateView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
