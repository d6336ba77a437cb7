/*
 * Holds a root view with two nested bindings, includeTop and includeBottom, and links each to this
 * binding during construction; mView is a bindable field with no setter in this class.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class DualContentBinding extends ViewDataBinding {

    @NonNull
    public final DetailPanelBinding includeTop;
    @NonNull
    public final ItemInfoBinding includeBottom;
    @Bindable
    protected View mView;

    protected DualContentBinding(Object bindingComponent
            , View view, int localFieldCount, DetailPanelBinding includeTop, ItemInfoBinding includeBottom
    ) {
        super(bindingComponent, view, localFieldCount);
        this.includeTop = includeTop;
        // setContainedBinding reads the field that was just assigned, so each call has to come
        // after its assignment.
        setContainedBinding(this.includeTop);
        this.includeBottom = includeBottom;
        setContainedBinding(this.includeBottom);
    }
}
