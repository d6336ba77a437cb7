/*
 * Holds the three views of the activity_loadlist layout, a LoadListView, a Toolbar and a TextView.
 * It offers static factories that inflate that layout or bind to a view already inflated from it.
 * Each overload reaches ViewDataBinding with the fixed layout id and casts the result, and
 * overloads with no component argument use DataBindingUtil.getDefaultComponent(). The subclass
 * finds the views and assigns the public final fields once, through the protected constructor.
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

import cc.ralnenex.v3.view.LoadListView;
import cc.ralnenex.v3.view.Toolbar;

public abstract class ActivityLoadlistBinding extends ViewDataBinding {

    public final LoadListView loadListView;

    public final Toolbar toolbar;

    public final TextView tvPost;

    /**
     * The local field count is handed to ViewDataBinding unchanged and sets how many observed
     * fields the subclass tracks.
     */
    protected ActivityLoadlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadListView loadListView, Toolbar toolbar, TextView tvPost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadListView = loadListView;
        this.toolbar = toolbar;
        this.tvPost = tvPost;
    }

    @NonNull
    public static ActivityLoadlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the new tree joins root. If it is false,
        // root only lends layout parameters.
        return ViewDataBinding.<ActivityLoadlistBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoadlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, so the caller must add the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityLoadlistBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist, null, false, component);
    }

    public static ActivityLoadlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityLoadlistBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view is bound as the root of activity_loadlist.
        return (ActivityLoadlistBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_loadlist);
    }
}
