/*
 * Holds the root RelativeLayout and label TextView of a navigation bar item, set once by the
 * protected constructor, plus a bindable navView field that only subclasses can assign.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NavBarItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvLabel;

    @Bindable
    protected View navView;

    protected NavBarItemBinding(Object bindingComponent, View root, int localFieldCount,
                                RelativeLayout rlRoot, TextView tvLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rlRoot = rlRoot;
        this.tvLabel = tvLabel;
    }

}
