/*
 * Describes the small included image layout as a single ItemImageViewRectangle handle plus one
 * bindable View. inflate builds a new tree from include_v4_tab_subject_imageview, and bind wraps
 * an existing one. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts. The topic card binding holds an instance of this type as its
 * included child.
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

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.ItemImageViewRectangle;

public abstract class IncludeV4TabSubjectImageviewBinding extends ViewDataBinding {
    @NonNull
    public final ItemImageViewRectangle ivArticleBg;

    /**
     * Set only through the subclass's setView and read by getView; null until then.
     */
    @Bindable
    protected View mView;

    protected IncludeV4TabSubjectImageviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ItemImageViewRectangle ivArticleBg) {
        // The base binding is set up first, then the single view handle is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArticleBg = ivArticleBg;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static IncludeV4TabSubjectImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, only layout parameters are
        // taken from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeV4TabSubjectImageviewBinding>inflateInternal(inflater, R.layout.include_v4_tab_subject_imageview, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeV4TabSubjectImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeV4TabSubjectImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no root, the tree comes back unattached and without parent layout parameters.
        return ViewDataBinding.<IncludeV4TabSubjectImageviewBinding>inflateInternal(inflater, R.layout.include_v4_tab_subject_imageview, null, false, component);
    }

    public static IncludeV4TabSubjectImageviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeV4TabSubjectImageviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a tree already inflated from include_v4_tab_subject_imageview.
        return (IncludeV4TabSubjectImageviewBinding)bind(component, view, R.layout.include_v4_tab_subject_imageview);
    }
}
