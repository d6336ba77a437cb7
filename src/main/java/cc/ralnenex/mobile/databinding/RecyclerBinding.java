/*
 * Abstract data-binding holder that wraps a RecyclerView together with header and footer views, a
 * container, an icon and three text views, all stored as final public fields by the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final View footerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from the field declaration order, so callers must pass views in the
     * order declared here; recyclerView, for example, comes second.
     */
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              View footerView, RecyclerView recyclerView, View headerView, RelativeLayout container, ImageView icon, TextView actionText, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerView = footerView;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.container = container;
        this.icon = icon;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
