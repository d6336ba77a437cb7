/*
 * Typed holder for the two id'd views of the fragment_car_condation layout, a RecyclerView and a
 * plain View, with static ways to create or attach it. inflate builds a new tree from
 * R.layout.fragment_car_condation, and bind wraps one that already exists. Both route through
 * ViewDataBinding, which supplies the concrete subclass that fills the two final fields. No
 * bindable variables are declared, so these references are the only state.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;

public abstract class FragmentCarCondationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recordLv;

    @NonNull
    public final View statusbarView;

    /**
     * The subclass passes the views in this order, the list first and then the status bar view.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentCarCondationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RecyclerView recordLv, View statusbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordLv = recordLv;
        this.statusbarView = statusbarView;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, the caller adds the root
     * view to the parent itself.
     */
    @NonNull
    public static FragmentCarCondationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarCondationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCarCondationBinding>inflateInternal(inflater, R.layout.fragment_car_condation, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root's layout parameters are not resolved against a container and
     * the caller must attach getRoot().
     */
    @NonNull
    public static FragmentCarCondationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCarCondationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCarCondationBinding>inflateInternal(inflater, R.layout.fragment_car_condation, null, false, component);
    }

    public static FragmentCarCondationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result to this class.
     */
    @Deprecated
    public static FragmentCarCondationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCarCondationBinding) bind(component, view, R.layout.fragment_car_condation);
    }
}
