/*
 * Abstract binding exposing an ImageView, a RelativeLayout, a plain View, a second ImageView and a
 * TextView as public final fields, plus a protected bindable item View.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected View itemView;

    /**
     * icon and badge are both ImageView, with two parameters between them; the constructor stores
     * by position, so a subclass must keep this order.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, RelativeLayout container, View divider, ImageView badge
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.divider = divider;
        this.badge = badge;
        this.titleText = titleText;
    }
}
