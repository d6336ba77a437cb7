/*
 * Exposes a header layout's root RelativeLayout and its title TextView as final fields. A concrete
 * subclass maps the inflated views and passes them to the protected constructor. All binding logic
 * and variable handling live in that subclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

abstract public class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvTitle;
    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlRoot, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
    }
}
