/*
 * Typed binding for the activity_list layout. It exposes the toolbar and the tvPostlive text view,
 * and static inflate and bind methods return the generated implementation. It declares no
 * variables. The overloads without a component fetch the default DataBindingComponent and delegate
 * to the deprecated ones that take one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.Toolbar;

public abstract class ActivityListBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvPostlive;

    /**
     * The parameters follow alphabetical field order: toolbar first, then tvPostlive.
     */
    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView tvPostlive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvPostlive = tvPostlive;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree.
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_list, null, false, component);
    }
    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_list layout for this cast to hold.
        return (ActivityListBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_list);
    }
}
