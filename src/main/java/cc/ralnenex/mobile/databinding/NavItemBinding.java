/*
 * Holds the icon, container, divider, title and subtitle views of a navigation item layout in
 * public final fields. The protected constructor fills them once, after ViewDataBinding is
 * initialised.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NavItemBinding extends ViewDataBinding {
    /**
     * Bindable view slot, protected and not set by the constructor, so it stays null until a
     * subclass assigns it.
     */
    @Bindable
    protected View mBindableView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    protected NavItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , RelativeLayout rlContainer
        , View viewDivider
        , TextView tvTitle
        , TextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.rlContainer = rlContainer;
        this.viewDivider = viewDivider;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
