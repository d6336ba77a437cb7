/*
 * Exposes a search bar's views as final fields that a subclass fills through the protected
 * constructor: an AutoCompleteTextView input, a clear icon, its layout, a divider and a cancel
 * label.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView cancelLabel;
    @Bindable
    protected android.view.View rootView;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoCompleteTextView searchInput
        , ImageView clearIcon
        , RelativeLayout searchLayout
        , View divider
        , TextView cancelLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.searchLayout = searchLayout;
        this.divider = divider;
        this.cancelLabel = cancelLabel;
    }

}
