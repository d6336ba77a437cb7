/*
 * Declares the typed handle for the topic item layout. Its only exposed part is a title-nav
 * include, plus a bindable mView set through the abstract setView. The static inflate and bind
 * methods create or attach an instance for item_v4_tab_topic, using the default
 * DataBindingComponent unless one is given.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemV4TabTopicBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected View mView;

    @NonNull
    public final IncludeTitleNavBinding inItemNav;

    /**
     * _localFieldCount is passed through to the base; the concrete type uses 1, for the include.
     */
    protected ItemV4TabTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleNavBinding inItemNav
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inItemNav = inItemNav;
        // Registers the include as contained so its rebind requests pass through this binding.
        setContainedBinding(this.inItemNav);
    }

    public abstract void setView(@Nullable android.view.View View);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ItemV4TabTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree joins root; otherwise root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemV4TabTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemV4TabTopicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_tab_topic, root, attachToRoot, component);
    }
    @NonNull
    public static ItemV4TabTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemV4TabTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the tree is inflated detached.
        return (ItemV4TabTopicBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_tab_topic, null, false, component);
    }
    public static ItemV4TabTopicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemV4TabTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast assumes it was inflated from item_v4_tab_topic.
        return (ItemV4TabTopicBinding)bind(component, view, cc.ralnenex.mobile.R.layout.item_v4_tab_topic);
    }
}
