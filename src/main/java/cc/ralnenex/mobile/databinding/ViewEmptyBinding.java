/*
 * Gives typed access to the two views of the view_empty layout: a RelativeLayout and a TextView,
 * with no bindable variable. The inflate overloads and the bind overloads pass R.layout.view_empty
 * to ViewDataBinding, which returns the concrete binding with both fields set through the
 * protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ViewEmptyBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvNone;

    /**
     * Stores the two views as given. _localFieldCount passes straight to ViewDataBinding.
     */
    protected ViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlContainer, TextView tvNone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlContainer = rlContainer;
        this.tvNone = tvNone;
    }

    /**
     * DataBindingUtil's default component is null unless set. When attachToRoot is true, the new
     * view is added to root.
     */
    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewEmptyBinding>inflateInternal(inflater, R.layout.view_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout params are not resolved when it is inflated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewEmptyBinding>inflateInternal(inflater, R.layout.view_empty, null, false, component);
    }

    /**
     * For a view already inflated from view_empty. The base bind's result is cast to this type.
     */
    public static ViewEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEmptyBinding)bind(component, view, R.layout.view_empty);
    }
}
