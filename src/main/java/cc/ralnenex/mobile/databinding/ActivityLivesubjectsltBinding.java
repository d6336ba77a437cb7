/*
 * Holds the views of the activity_livesubjectslt layout, including the binding of an included
 * layout, plus one bindable variable of type View. Static inflate and bind overloads pass the
 * fixed layout id to ViewDataBinding and cast the result. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(). The subclass supplies the views and the included
 * binding through the protected constructor and implements setView, while getView here reads the
 * shared mView field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.LoadListView;

public abstract class ActivityLivesubjectsltBinding extends ViewDataBinding {

    public final LoadListView loadListView;

    @Bindable
    protected View mView;

    @NonNull
    public final IncludeNavV4IttBinding nav;

    protected ActivityLivesubjectsltBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadListView loadListView, IncludeNavV4IttBinding nav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadListView = loadListView;
        this.nav = nav;
        // Registers this binding as the container of the included one, so the nav binding's rebind
        // requests go through this binding.
        setContainedBinding(this.nav);
    }

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * The subclass stores the value in mView.
     */
    public abstract void setView(@Nullable View view);

    @NonNull
    public static ActivityLivesubjectsltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLivesubjectsltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLivesubjectsltBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_livesubjectslt, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLivesubjectsltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityLivesubjectsltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view to
        // a hierarchy.
        return ViewDataBinding.<ActivityLivesubjectsltBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_livesubjectslt, null, false, component);
    }

    public static ActivityLivesubjectsltBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityLivesubjectsltBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as the root of activity_livesubjectslt, because the layout id is
        // fixed here.
        return (ActivityLivesubjectsltBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_livesubjectslt);
    }
}
