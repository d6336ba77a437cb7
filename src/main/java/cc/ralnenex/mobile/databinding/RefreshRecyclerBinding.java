/*
 * Holds a FastRecyclerView, a SwipeRefreshLayout, an ImageView, a RelativeLayout, three TextViews
 * and a nested SearchBinding named includeLoading, all stored by the constructor; mView is
 * bindable with no setter here.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.fastadapter.FastRecyclerView;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    @Bindable
    protected View mView;
    @NonNull
    public final FastRecyclerView rvList;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final SearchBinding includeLoading;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvFooter;

    /**
     * Arguments are positional, and tvTitle, tvSubtitle and tvFooter share a type, so swapping
     * them still compiles.
     */
    protected RefreshRecyclerBinding(Object bindingComponent
            , View view, int localFieldCount, FastRecyclerView rvList, ImageView ivEmpty, SearchBinding includeLoading, RelativeLayout rlContent
            , SwipeRefreshLayout swipeRefresh, TextView tvTitle, TextView tvSubtitle, TextView tvFooter
    ) {
        super(bindingComponent, view, localFieldCount);
        this.rvList = rvList;
        this.ivEmpty = ivEmpty;
        this.includeLoading = includeLoading;
        // Links includeLoading to this binding so its rebind requests go through here; the call
        // must follow the assignment because it reads the field.
        setContainedBinding(this.includeLoading);
        this.rlContent = rlContent;
        this.swipeRefresh = swipeRefresh;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvFooter = tvFooter;
    }
}
