/*
 * Holds the root RelativeLayout and label TextView of a simple item layout, assigned once by the
 * protected constructor; unlike NavBarItemBinding it declares no bindable value.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvLabel;

    protected SimpleItemBinding(Object bindingComponent, View root, int localFieldCount,
                                RelativeLayout rlRoot, TextView tvLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rlRoot = rlRoot;
        this.tvLabel = tvLabel;
    }

}
