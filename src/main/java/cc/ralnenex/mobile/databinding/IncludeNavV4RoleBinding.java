/*
 * Describes a navigation bar layout as six final view handles plus one bindable View, and makes
 * instances of it. The inflate overloads build a new view tree from include_nav_v4_role, and bind
 * wraps a tree that already exists. Each overload without a component fills one in from
 * DataBindingUtil.getDefaultComponent() and calls the matching deprecated overload. The view
 * handles are set once in the constructor, while mView changes only through setView, which a
 * subclass implements.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class IncludeNavV4RoleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightBtn;

    @NonNull
    public final ImageView ivRole;

    @NonNull
    public final ImageView leftBtn;

    @NonNull
    public final RelativeLayout nav;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView title;

    /**
     * Last value passed to setView; getView returns it, and it is null until the first call.
     */
    @Bindable
    protected View mView;

    protected IncludeNavV4RoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivRightBtn, ImageView ivRole, ImageView leftBtn, RelativeLayout nav,
        TextView rightBtn, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightBtn = ivRightBtn;
        this.ivRole = ivRole;
        this.leftBtn = leftBtn;
        this.nav = nav;
        this.rightBtn = rightBtn;
        this.title = title;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static IncludeNavV4RoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater: with attachToRoot true the new tree is added to root, and with
        // false root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeNavV4RoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeNavV4RoleBinding>inflateInternal(inflater, R.layout.include_nav_v4_role, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeNavV4RoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeNavV4RoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false attachToRoot leave the new tree detached, with no parent layout
        // parameters.
        return ViewDataBinding.<IncludeNavV4RoleBinding>inflateInternal(inflater, R.layout.include_nav_v4_role, null, false, component);
    }

    public static IncludeNavV4RoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeNavV4RoleBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a tree already inflated from include_nav_v4_role rather than inflating a new one.
        return (IncludeNavV4RoleBinding)bind(component, view, R.layout.include_nav_v4_role);
    }
}
