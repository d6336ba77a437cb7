/*
 * Declares the typed binding for include_v4_tab_subject_more: one TextView field, a bindable View
 * variable and static factories. The inflate overloads without a component fill in
 * DataBindingUtil's default component. They then delegate to the overloads that take one, which
 * inflate the layout id through ViewDataBinding. bind works the same way for a view that is
 * already inflated. The concrete subclass supplies setView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class IncludeV4TabSubjectMoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMore;
    /**
     * Read by getView and written only through the subclass's setView. It stays null until a value
     * is set.
     */
    @Bindable
    protected View mView;
    protected IncludeV4TabSubjectMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMore = tvMore;
    }
    public abstract void setView(@Nullable View View);
    @Nullable
    public View getView() {
        return mView;
    }
    @NonNull
    public static IncludeV4TabSubjectMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflation. A null root with attachToRoot false
        // leaves the view detached, which the two-argument overload relies on.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_v4_tab_subject_more, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeV4TabSubjectMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates without a parent, so the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<IncludeV4TabSubjectMoreBinding>inflateInternal(inflater, R.layout.include_v4_tab_subject_more, null, false, component);
    }
    @NonNull
    public static IncludeV4TabSubjectMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeV4TabSubjectMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The parent class's bind result is cast to this type, so view must come from
        // include_v4_tab_subject_more.
        return (IncludeV4TabSubjectMoreBinding)bind(component, view, R.layout.include_v4_tab_subject_more);
    }
}
