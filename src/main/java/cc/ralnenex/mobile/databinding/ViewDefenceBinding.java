/*
 * Gives typed access to five views of the view_defence layout: a GoBgView, three ImageViews and a
 * TextView. Unlike the chart bindings, it declares no bindable variable. The inflate overloads and
 * the bind overloads pass R.layout.view_defence to ViewDataBinding, which builds the concrete
 * binding and fills these fields through the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.main.sportmain.view.GoBgView;

public abstract class ViewDefenceBinding extends ViewDataBinding {
    @NonNull
    public final GoBgView goBgView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivProcessing;
    @NonNull
    public final ImageView ivSportMainShadowYellow;
    @NonNull
    public final TextView tvState;

    /**
     * Stores the views in parameter order. _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected ViewDefenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GoBgView goBgView, ImageView icon, ImageView ivProcessing,
        ImageView ivSportMainShadowYellow, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goBgView = goBgView;
        this.icon = icon;
        this.ivProcessing = ivProcessing;
        this.ivSportMainShadowYellow = ivSportMainShadowYellow;
        this.tvState = tvState;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless set. When attachToRoot is
     * true, the inflated view is added to root.
     */
    @NonNull
    public static ViewDefenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDefenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a root all end in inflateInternal with this layout id.
        return ViewDataBinding.<ViewDefenceBinding>inflateInternal(inflater, R.layout.view_defence, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDefenceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved during inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDefenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and false, so the result is not attached anywhere.
        return ViewDataBinding.<ViewDefenceBinding>inflateInternal(inflater, R.layout.view_defence, null, false, component);
    }

    /**
     * Wraps an existing view from this layout and casts the base bind's result.
     */
    public static ViewDefenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDefenceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewDefenceBinding)bind(component, view, R.layout.view_defence);
    }
}
