/*
 * Abstract view binding for the item_v4_tab_dynamic layout, holding five nested bindings from
 * included layouts and one bindable View. Instances come only from the static inflate and bind
 * factories, which pass the layout resource to ViewDataBinding so that a concrete subclass can
 * fill the fields. That subclass also implements setView. The shorter overloads forward to the
 * deprecated ones with the default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemV4TabDynamicBinding extends ViewDataBinding {
    @NonNull
    public final IncludeDeviderBinding inDevider;
    /**
     * Holds an InculeV3ItemLiveBinding, not the divider binding type, as does inDevider2.
     */
    @NonNull
    public final InculeV3ItemLiveBinding inDevider1;
    @NonNull
    public final InculeV3ItemLiveBinding inDevider2;
    @NonNull
    public final IncludeDeviderBinding inDevider3;
    @NonNull
    public final IncludeTitleNavBinding inItemNav;
    @Bindable
    protected View mView;

    /**
     * Each include is stored and then registered through setContainedBinding, which makes this
     * binding its parent. _localFieldCount sizes the table of per-field listeners inside
     * ViewDataBinding.
     */
    protected ItemV4TabDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeDeviderBinding inDevider, InculeV3ItemLiveBinding inDevider1,
        InculeV3ItemLiveBinding inDevider2, IncludeDeviderBinding inDevider3,
        IncludeTitleNavBinding inItemNav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inDevider = inDevider;
        setContainedBinding(this.inDevider);
        this.inDevider1 = inDevider1;
        setContainedBinding(this.inDevider1);
        this.inDevider2 = inDevider2;
        setContainedBinding(this.inDevider2);
        this.inDevider3 = inDevider3;
        setContainedBinding(this.inDevider3);
        this.inItemNav = inItemNav;
        setContainedBinding(this.inItemNav);
    }

    /**
     * Implementations store the argument into mView. getView returns whatever was last stored, or
     * null before any call.
     */
    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ItemV4TabDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root only supplies layout params unless
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemV4TabDynamicBinding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemV4TabDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return ViewDataBinding.<ItemV4TabDynamicBinding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic, null, false, component);
    }

    @NonNull
    public static ItemV4TabDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_v4_tab_dynamic. The layout id selects this
        // layout's binding, and the result is cast to this type.
        return (ItemV4TabDynamicBinding)bind(component, view, R.layout.item_v4_tab_dynamic);
    }
}
