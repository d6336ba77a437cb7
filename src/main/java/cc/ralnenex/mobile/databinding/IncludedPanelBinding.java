/*
 * Exposes a panel layout whose header and footer are themselves bindings of included layouts, next
 * to one relative container view, and keeps a bindable View variable that subclasses may set and
 * report changes on.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class IncludedPanelBinding extends ViewDataBinding {
    @Bindable
    protected View mPanelView;
    @NonNull
    public final HeaderBinding includedHeader;
    @NonNull
    public final ItemInfoBinding includedFooter;
    @NonNull
    public final RelativeLayout rlContainer;

    protected IncludedPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderBinding includedHeader, ItemInfoBinding includedFooter, RelativeLayout rlContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        // Each included binding is registered as contained right after assignment, so its rebind
        // requests are passed up to this binding.
        setContainedBinding(this.includedHeader);
        this.includedFooter = includedFooter;
        setContainedBinding(this.includedFooter);
        this.rlContainer = rlContainer;
    }
}
