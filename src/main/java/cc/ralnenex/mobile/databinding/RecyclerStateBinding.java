/*
 * Abstract binding exposing a MultiStateView, a LoadRecyclerView and a SwipeRefreshLayout as
 * public final fields; the protected constructor sets up ViewDataBinding and stores them, and the
 * class declares no bindable variable or nested binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cc.ralnenex.v3.view.LoadRecyclerView;

import com.kennyc.view.MultiStateView;

public abstract class RecyclerStateBinding extends ViewDataBinding {
    @NonNull
    public final MultiStateView stateView;
    @NonNull
    public final LoadRecyclerView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RecyclerStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultiStateView stateView, LoadRecyclerView listView, SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateView = stateView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }
}
