/*
 * Holds typed references to a list layout made of a MultiStateView, a RecyclerView and a
 * SwipeRefreshLayout, so callers reach each through a field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;

public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final MultiStateView stateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The three views arrive already resolved from a subclass and are fixed in final fields after
     * ViewDataBinding is initialized.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultiStateView stateView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateView = stateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
