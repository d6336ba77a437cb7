/*
 * Holds the views of the activity_loadlist_addfriend layout: a LoadListView, an included search
 * bar binding, a RelativeLayout, an ImageView, three TextViews and one bindable View variable.
 * Static inflate and bind overloads pass the fixed layout id to ViewDataBinding and cast the
 * result. When no component is given they use DataBindingUtil.getDefaultComponent(). The subclass
 * maps the views, passes them through the protected constructor and implements setView, while
 * getView reads the shared mView field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.LoadListView;

public abstract class ActivityLoadlistAddfriendBinding extends ViewDataBinding {

    public final LoadListView loadListView;

    @Bindable
    protected View mView;

    @NonNull
    public final IncludeNavV4SearchBinding searchBar;

    @NonNull
    public final RelativeLayout toolBar;

    @NonNull
    public final android.widget.ImageView toolbarClose;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvPost;

    @NonNull
    public final TextView tvRecommendFriends;

    protected ActivityLoadlistAddfriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadListView loadListView, IncludeNavV4SearchBinding searchBar,
        RelativeLayout toolBar, android.widget.ImageView toolbarClose,
        TextView toolbarTitle, TextView tvPost, TextView tvRecommendFriends) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadListView = loadListView;
        this.searchBar = searchBar;
        // Registers this binding as the container of the included search bar binding, so the
        // search bar's rebind requests go through here.
        setContainedBinding(this.searchBar);
        this.toolBar = toolBar;
        this.toolbarClose = toolbarClose;
        this.toolbarTitle = toolbarTitle;
        this.tvPost = tvPost;
        this.tvRecommendFriends = tvRecommendFriends;
    }

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Implemented by the subclass, which stores the value in mView.
     */
    public abstract void setView(@Nullable View view);

    @NonNull
    public static ActivityLoadlistAddfriendBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityLoadlistAddfriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true and root is non-null, the inflated tree is added to root.
        // Otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityLoadlistAddfriendBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist_addfriend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoadlistAddfriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLoadlistAddfriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, so the caller adds the returned root to a hierarchy.
        return ViewDataBinding.<ActivityLoadlistAddfriendBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_loadlist_addfriend, null, false, component);
    }

    public static ActivityLoadlistAddfriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityLoadlistAddfriendBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as the root of activity_loadlist_addfriend, because the layout id
        // is fixed here.
        return (ActivityLoadlistAddfriendBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_loadlist_addfriend);
    }
}
