/*
 * Holds the views of the activity_loadlist_myclub layout: a LoadListView, a RelativeLayout, two
 * ImageViews and two TextViews. Static inflate and bind overloads pass the fixed layout id to
 * ViewDataBinding and cast the result. When no component is given they fall back to
 * DataBindingUtil.getDefaultComponent(). The subclass fills the view references once, through the
 * protected constructor, and the layout has no bindable variables or included bindings.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.LoadListView;

public abstract class ActivityLoadlistMyclubBinding extends ViewDataBinding {

    public final LoadListView loadListView;

    public final RelativeLayout toolBar;

    public final ImageView toolbarAction;

    public final ImageView toolbarClose;

    public final TextView toolbarTitle;

    public final TextView tvPost;

    /**
     * Arguments arrive in field order. The local field count goes to ViewDataBinding unchanged.
     */
    protected ActivityLoadlistMyclubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadListView loadListView, RelativeLayout toolBar, ImageView toolbarAction,
        ImageView toolbarClose, TextView toolbarTitle, TextView tvPost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadListView = loadListView;
        this.toolBar = toolBar;
        this.toolbarAction = toolbarAction;
        this.toolbarClose = toolbarClose;
        this.toolbarTitle = toolbarTitle;
        this.tvPost = tvPost;
    }

    @NonNull
    public static ActivityLoadlistMyclubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadlistMyclubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the inflated tree is added to root. If it
        // is false, root is used only for layout parameters.
        return ViewDataBinding.<ActivityLoadlistMyclubBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist_myclub, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoadlistMyclubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadlistMyclubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, leaving the caller to attach the returned root view.
        return ViewDataBinding.<ActivityLoadlistMyclubBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist_myclub, null, false, component);
    }

    public static ActivityLoadlistMyclubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityLoadlistMyclubBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view is bound as the root of activity_loadlist_myclub.
        return (ActivityLoadlistMyclubBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_loadlist_myclub);
    }
}
